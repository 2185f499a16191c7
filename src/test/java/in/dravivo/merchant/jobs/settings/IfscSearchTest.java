/*
 * Goes from the home screen through wallet management and the settlement bank account list to the
 * add-account form, then opens the IFSC search from the IFSC field's search button as a screen
 * started for a result. A two-letter district must be refused with a field error. A full district
 * sends a search whose request carries the bank name, and tapping the found branch then returning
 * sets the IFSC field's text.
 */
package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.IFSCSearchActivity;

/**
 * O.8 IFSC search: adding a settlement bank account, the agent does not know the IFSC, searches it
 * by bank, state and district from the IFSC field, and taps the branch found; the field takes its
 * IFSC. A district shorter than three letters is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IfscSearchTest {

    private SignedIn agent;

    @After
    public void tearDown() {
        if (agent != null) agent.stop();
    }

    @Test
    public void branchFoundByBankStateAndDistrictFillsTheIfsc() throws Exception {
        agent = SignedIn.start();
        agent.click(agent.home, R.id.manage_wallet_layout);
        Activity wallet = agent.next();
        agent.tapText(wallet, "SETTLEMENT");
        agent.tapText(wallet, "Settlement bank account");
        Activity settlement = agent.next();
        agent.click(settlement, R.id.btn_add_acc);
        Activity add = agent.next();
        IfscControl ifsc = add.findViewById(R.id.account_info_ifsc_number);
        // The hint's asterisk marks the field as required.
        assertEquals("IFSC code*", String.valueOf(ifsc.getAutoCompleteTextView().getHint()));
        agent.click(ifsc.findViewById(R.id.imageSearchButton));
        // Started for a result from the add screen, which is why the branch chosen later can be
        // handed back to it.
        Activity search = agent.nextForResult(add);
        assertTrue(String.valueOf(search), search instanceof IFSCSearchActivity);

        SignedIn.type(search, R.id.et_bankName, "HDFC Bank");
        SignedIn.type(search, R.id.state, "Karnataka");
        // "Be" has two letters, one short of the three the search needs, so the tap below must set
        // the district error.
        SignedIn.type(search, R.id.et_district, "Be");
        agent.click(search, R.id.search);
        assertEquals("Enter at least 3 characters of the district", String.valueOf(((TextView) search.findViewById(R.id.et_district)).getError()));

        SignedIn.type(search, R.id.et_district, "Bengaluru");
        agent.click(search, R.id.search);
        // The bank name is read from the request object inside the JSON body of the latest
        // searchIFSCCode call.
        assertEquals("HDFC Bank", agent.harness.backend.last("searchIFSCCode").json().getAsJsonObject("request").get("bankName").getAsString());
        agent.tapText(search, "HDFC0000001");
        // Hands the search screen's result back to the add screen, which puts the chosen branch's
        // IFSC into the field.
        agent.back(add, search);
        assertEquals("HDFC0000001", ifsc.getAutoCompleteTextView().getText().toString());
    }
}
