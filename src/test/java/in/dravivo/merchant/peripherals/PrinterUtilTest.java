/*
 * Checks that a receipt built by PrinterUtil reaches the printer library intact. The printer setup
 * is stored, a print job is built from two slips and put in an intent as a Parcelable extra. The
 * intent is written to a Parcel and read back, as happens between processes, and the job is
 * printed through the library's PrintAPI. The expected lines are a bitmap line, the upper-cased
 * title, one label and value line per row, a fee note and a closing rule, with the slip marked
 * FAILED left out.
 */
package in.dravivo.merchant.peripherals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.evolute.printer.models.PrintAPI;
import com.evolute.printer.models.PrintableData;

import in.dravivo.network.response.PrintData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrinterUtilTest {

    @Test
    public void printerReceivesTheReceiptLines() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores the printer model and name; getPrinterDevice then gives the name used for the
        // intent action.
        PeripheralsSettingsUtil.setDeviceConfiguration(context, PeripheralsSettingsUtil.EVOLUTE_IMPRESS, null, "Impress 01", null);

        ArrayList<ArrayList<PrintData>> slips = new ArrayList<>();
        slips.add(slip("Txn Id", "TXN123", "Amount", "500.00", "Status", "SUCCESS"));
        slips.add(slip("Txn Id", "TXN999", "Status", "FAILED"));

        // As ActivityHistory.doPrint does: build the job and send it to the printer app as the
        // "dataToPrint" extra of the print intent.
        PrintableData job = PrinterUtil.generatePrintData("YBL", "Cash Withdrawal", "RBL_BANKING_WITHDRAWAL", slips, false);
        String printer = PeripheralsSettingsUtil.getPrinterDevice(context).getName();
        // The device name is upper-cased with spaces turned to underscores, so a two-word name
        // becomes two words joined by an underscore, as the action assertion expects.
        Intent intent = new Intent("com.lantelio.printer.ACTION_PRINT_" + printer.toUpperCase().replace(" ", "_"));
        intent.putExtra("DEVICE_NAME", PeripheralsSettingsUtil.getPrinterBTDeviceName(context));
        intent.putExtra("dataToPrint", job);

        // The printer app receives the intent in another process.
        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the intent makes PrintableData go through its own parcelling, so
        // a field it does not write is missing on the receiving side.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras need a class loader that can see PrintableData before getParcelableExtra can
        // rebuild it.
        received.setExtrasClassLoader(PrintableData.class.getClassLoader());
        assertEquals("com.lantelio.printer.ACTION_PRINT_EVOLUTE_IMPRESS", received.getAction());

        PrintAPI printerApi = new PrintAPI();
        printerApi.print((PrintableData) received.getParcelableExtra("dataToPrint"));
        List<String> lines = printerApi.getPrintedLines();

        assertEquals(Arrays.asList("[bitmap YBL]", "CASH WITHDRAWAL", "Txn Id : TXN123", "Amount : 500.00", "Status : SUCCESS"),
                lines.subList(0, 5));
        assertTrue(lines.contains("Note: Pls do not pay any charges/fee for this txn"));
        assertEquals("--------------------", lines.get(lines.size() - 1));
        // The failed slip is not printed.
        assertFalse(lines.contains("Txn Id : TXN999"));
    }

    /**
     * Pairs alternating label and value arguments into rows; an odd count throws on the last
     * label.
     */
    private static ArrayList<PrintData> slip(String... labelsAndValues) {
        ArrayList<PrintData> rows = new ArrayList<>();
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            PrintData row = new PrintData();
            row.setPrintLabel(labelsAndValues[i]);
            row.setPrintValue(labelsAndValues[i + 1]);
            rows.add(row);
        }
        return rows;
    }
}
