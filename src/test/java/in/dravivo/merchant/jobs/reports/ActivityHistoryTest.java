package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ActivityHistory;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/**
 * N.6 Activity history: the history screen, whose only caller is the legacy home screen that
 * nothing opens (the system starts it by its manifest entry), lists the agent's earlier
 * withdrawal as the server keeps it; a filter whose from date is after its to date is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityHistoryTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void earlierWithdrawalIsListed() throws Exception {
        session = SignedIn.start();
        session.harness.serverCall("rblAepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"1500.00\",\"bankId\":\"607153\"}}");
        Activity history = session.harness.launch(new Intent(session.home, ActivityHistory.class));
        session.settle();
        String shown = SignedIn.texts(history);
        assertTrue(shown, shown.contains("1,500") || shown.contains("1500"));

        // a filter from today back to two days ago is refused
        session.tapText(history, "Filter");
        Calendar day = Calendar.getInstance();
        ((DatePickerView) history.findViewById(R.id.from_date)).setDate(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, -2);
        ((DatePickerView) history.findViewById(R.id.to_date)).setDate(day.getTime());
        session.click(history, R.id.button);
        assertEquals("From date has to be lesser than to date",
                String.valueOf(((DatePickerView) history.findViewById(R.id.from_date)).getError()));
    }
}
