/*
 * Checks the history screen against withdrawals booked directly on the backend, starting it
 * through the harness with an explicit intent. The first test reads the listed amount and then
 * tries a date filter whose from date lies after its to date. The second makes a printer helper
 * app visible to the package manager and picks it in the default shared preferences. It then
 * follows a history row's print dialog through to the intent sent to that app. Each test starts
 * its own session, and tearDown stops it only when it was made.
 */
package in.dravivo.merchant.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Calendar;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.ActivityHistory;
import in.dravivo.uicontrollibrary.components.DatePickerView;

/**
 * N.6 Activity history: the history screen, whose only caller is the legacy home screen that
 * nothing opens (the system starts it by its manifest entry), lists the agent's earlier
 * withdrawal as the server keeps it and re-prints its receipt; a filter whose from date is after
 * its to date is refused.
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
        // The withdrawal is booked without screens, so the history must list it as the server
        // keeps it.
        session.harness.serverCall("rblAepsWithdrawalTxn",
                "{\"request\":{\"customerIdValue\":\"234567890123\",\"transactionAmount\":\"1500.00\",\"bankId\":\"607153\"}}");
        Activity history = session.harness.launch(new Intent(session.home, ActivityHistory.class));
        session.settle();
        String shown = SignedIn.texts(history);
        // Either form of 1500 is accepted, with or without the thousands separator.
        assertTrue(shown, shown.contains("1,500") || shown.contains("1500"));

        // a filter from today back to two days ago is refused
        session.tapText(history, "Filter");
        // The from date is today and the to date two days earlier, so from is after to. Applying
        // the filter must put the error on the from picker.
        Calendar day = Calendar.getInstance();
        ((DatePickerView) history.findViewById(R.id.from_date)).setDate(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, -2);
        ((DatePickerView) history.findViewById(R.id.to_date)).setDate(day.getTime());
        session.click(history, R.id.button);
        assertEquals("From date has to be lesser than to date",
                String.valueOf(((DatePickerView) history.findViewById(R.id.from_date)).getError()));
    }

    @Test
    public void withdrawalReceiptIsPrintedAgain() throws Exception {
        session = SignedIn.start();
        // A 5000.00 balance for this bank and account lets the 1200 withdrawal below succeed.
        session.harness.backend.setCustomerBalance("607152", "612345987617", "5000.00");
        session.transact("RBL_BANKING_WITHDRAWAL", "9123456780", "612345987617", "HDFC Bank", "1200");
        // The phone: the Evolute printer's helper app installed and its printer chosen in settings.
        PackageInfo printerApp = new PackageInfo();
        printerApp.packageName = "com.lantelio.evoluteimpress";
        printerApp.versionCode = 3;
        ShadowPackageManager packages = shadowOf(session.harness.app.getPackageManager());
        // The installed package alone is not enough. The activity added below with the print
        // action is what an implicit intent for that action resolves to.
        packages.installPackage(printerApp);
        ComponentName printerScreen = new ComponentName(printerApp.packageName, printerApp.packageName + ".MainActivity");
        packages.addActivityIfNotPresent(printerScreen);
        IntentFilter printAction = new IntentFilter("com.lantelio.printer.ACTION_PRINT_EVOLUTE_IMPRESS");
        // Android adds CATEGORY_DEFAULT to implicit intents passed to startActivity, so the filter
        // must declare it to match.
        printAction.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(printerScreen, printAction);
        // commit writes synchronously, so the printer type and device are stored under the app's
        // preference keys before the history screen starts.
        PreferenceManager.getDefaultSharedPreferences(session.harness.app).edit()
                .putString(session.harness.app.getString(R.string.key_printer_device_type), "Evolute Impress")
                .putString(session.harness.app.getString(R.string.key_printer_device), "ESYS-P25").commit();

        Activity history = session.harness.launch(new Intent(session.home, ActivityHistory.class));
        session.settle();
        RecyclerView rows = history.findViewById(R.id.list);
        // Tapping the first row opens a dialog offering to print its receipt.
        session.click(rows.findViewHolderForAdapterPosition(0).itemView);
        // Clears the activities started so far, so getNextStartedActivity below returns the print
        // intent and nothing earlier.
        shadowOf(session.harness.app).clearNextStartedActivities();
        session.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // The receipt's details are asked for the withdrawal, then go to the printer's helper app.
        assertEquals("AEPS_WITHDRAWAL", session.harness.backend.last("activityInquiry").json()
                .getAsJsonObject("request").get("activityApiName").getAsString());
        Intent print = shadowOf(session.harness.app).getNextStartedActivity();
        assertEquals("com.lantelio.printer.ACTION_PRINT_EVOLUTE_IMPRESS", print.getAction());
        // The device name stored in preferences reaches the helper app as DEVICE_NAME, and the
        // receipt content goes in dataToPrint.
        assertEquals("ESYS-P25", print.getStringExtra("DEVICE_NAME"));
        assertNotNull(print.getExtras().get("dataToPrint"));
    }
}
