package in.dravivo.merchant.jobs.loans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.SignedIn;

/** L.5 HDFC loan products: an agent not yet onboarded with HDFC gets the loan's page of the account services site. */
@RunWith(RobolectricTestRunner.class)
public class HdfcLoanProductsTest {

    private SignedIn agent;

    @Before
    public void signIn() throws Exception {
        agent = SignedIn.start();
    }

    @After
    public void stop() {
        agent.stop();
    }

    @Test
    public void homeLoanOpensItsPage() throws Exception {
        agent.tapText(agent.home, "Home\nLoan");
        Activity page = agent.next();
        assertEquals("https://example.com/hdfc-account-services/14", page.getIntent().getStringExtra("URL"));
        assertEquals("Home Loan", page.getIntent().getStringExtra("TITLE"));
    }
}
