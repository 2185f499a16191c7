package in.dravivo.merchant.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import in.dravivo.merchant.R;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;

/**
 * O.2 Printer settings: the agent picks the printer type and its paired Bluetooth printer, and the
 * test print goes to the printer's helper app with that device and the test page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterTestPrintTest {

    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    @Test
    public void testPageGoesToPairedPrinter() throws Exception {
        session = SignedIn.start();
        // The phone: the printer's helper app installed and an Evolute printer paired.
        SettingsRoute.phone(session, "com.lantelio.evoluteimpress", 3, "com.lantelio.printer.ACTION_PRINT_EVOLUTE_IMPRESS",
                "ESYS-P25", "00:11:22:33:44:55");

        Activity settings = SettingsRoute.settings(session);
        Activity screen = SettingsRoute.open(session, settings, settings.getString(R.string.pref_printer_settings));
        SettingsRoute.choose(session, screen, "Printer type", 0);
        SettingsRoute.choose(session, screen, screen.getString(R.string.select_device), 0);
        // The agent scrolls down to the last row.
        ListView rows = screen.findViewById(android.R.id.list);
        rows.setSelection(rows.getCount() - 1);
        session.tapText(screen, "Print a test page");

        Intent print = shadowOf(session.harness.app).getNextStartedActivity();
        assertEquals("com.lantelio.printer.ACTION_PRINT_EVOLUTE_IMPRESS", print.getAction());
        assertEquals("ESYS-P25", print.getStringExtra("DEVICE_NAME"));
        assertNotNull(print.getExtras().get("dataToPrint"));
        assertEquals(PeripheralsSettingsUtil.EVOLUTE_IMPRESS, PeripheralsSettingsUtil.getPrinterDevice(screen).getName());
        assertTrue(SettingsRoute.page(screen).findPreference("test_printer").isEnabled());

        // on a phone set to Turkish, the AEM printer's test page still goes to its helper app
        SettingsRoute.phone(session, "com.lantelio.aem", 1, "com.lantelio.printer.ACTION_PRINT_AEM_PRINTER",
                "BTprinter-7", "00:11:22:33:44:66");
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            SettingsRoute.choose(session, screen, "Printer type", 2);
            SettingsRoute.choose(session, screen, screen.getString(R.string.select_device), 0);
            session.tapText(screen, "Print a test page");
            assertEquals("com.lantelio.printer.ACTION_PRINT_AEM_PRINTER", shadowOf(session.harness.app).getNextStartedActivity().getAction());
        } finally {
            Locale.setDefault(before);
        }
    }
}
