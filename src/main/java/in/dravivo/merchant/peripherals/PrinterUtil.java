/*
 * Builds printer jobs as PrintableData objects from lists of label/value receipt rows.
 * generatePrintData and generatePrintDataForMiniStmt treat each inner row list as one slip, laid
 * out as a header image or text, an upper-cased title, one label line per row, then footer items.
 * A slip whose Status row reports anything other than SUCCESS or TXN_QUEUED adds nothing. The
 * mini-statement variant also adds a free-text message wrapped into 35-character lines, while the
 * third builder lays out statement entries as four labelled lines each. The first two builders
 * look up an optional note for the transaction type in a static map that is filled once when the
 * class loads.
 */
package in.dravivo.merchant.peripherals;

import android.text.TextUtils;

import com.evolute.printer.models.PrintAPI;
import com.evolute.printer.models.PrintableBitmap;
import com.evolute.printer.models.PrintableData;
import com.evolute.printer.models.PrintableLabel;
import com.evolute.printer.models.PrintableText;

import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.MiniStmtResponseForIdfc;
import in.dravivo.network.response.PrintData;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterUtil {

    /**
     * Maps a transaction type key to the note printed near the end of a slip. It is filled once by
     * the static block and read only through getBottomText.
     */
    private static final HashMap<String, String> bottomTextHashmap = new HashMap<>();
    static {
        addBottomText();
    }

    /**
     * Registers the same note under three keys; any other transaction type gets no note.
     */
    private static void addBottomText() {
        bottomTextHashmap.put("RBL_BANKING_BALANCE", "Note: Pls do not pay any charges/fee for this txn");
        bottomTextHashmap.put("RBL_BANKING_DEPOSIT", "Note: Pls do not pay any charges/fee for this txn");
        bottomTextHashmap.put("RBL_BANKING_WITHDRAWAL", "Note: Pls do not pay any charges/fee for this txn");
    }

    /**
     * Appends one slip per entry of items to a single PrintableData, so several receipts go out in
     * one print job. imageType chooses the header and footer: the text-header type gets a bold
     * bank-name line at both ends, and any other non-empty value gets a bitmap with that name. b2c
     * hides the Total and Charges rows. A null inner list still yields the header, title and
     * footer, with no rows.
     */
    public static PrintableData generatePrintData(String imageType, String headerName, String transactionType, ArrayList<ArrayList<PrintData>> items, boolean b2c) {
        PrintableData printableData = new PrintableData();
        PrintableBitmap printableBitmapHeader;
        // Declared outside the loop, so a text header built for a slip is reused unchanged as that
        // slip's footer.
        PrintableText printableText = new PrintableText();

        for (ArrayList<PrintData> printDataArrayList : items) {
            // Reset for each slip, so a bitmap from an earlier slip is never added again.
            printableBitmapHeader = null;

            if (!TextUtils.isEmpty(imageType)) {
                if (imageType.equalsIgnoreCase("EQUITAS")) {
                    printableText = new PrintableText(PrintAPI.FontType.LARGE_BOLD, "EQUITAS SMALL FINANCE BANK");
                } else {
                    printableBitmapHeader = new PrintableBitmap();
                    printableBitmapHeader.setName(imageType);
                }
            }

            PrintableText printableHeader = new PrintableText(PrintAPI.FontType.LARGE_BOLD, headerName.toUpperCase());
            boolean isFailed = false;
            ArrayList<PrintableLabel> printableLabelArrayList = new ArrayList<>();

            if (printDataArrayList != null) {
                for (PrintData slipData : printDataArrayList) {
                    // A Status row whose value is neither SUCCESS nor TXN_QUEUED, compared without
                    // case, marks the slip failed. Rows already collected are then dropped,
                    // because no part of a failed slip is added. Example: Status=FAILED removes
                    // the whole slip, while Status=txn_queued prints it.
                    if (slipData.getPrintLabel().equals("Status") &&
                            !slipData.getPrintValue().equalsIgnoreCase("SUCCESS") &&
                            slipData.getPrintLabel().equals("Status") &&
                            !slipData.getPrintValue().equalsIgnoreCase("TXN_QUEUED")) {
                        isFailed = true;
                        break;
                    }

                    // Customer-facing slips leave out the Total and Charges rows, whatever their
                    // letter case.
                    if (b2c) {
                        if (slipData.getPrintLabel().equalsIgnoreCase("Total") ||
                                slipData.getPrintLabel().equalsIgnoreCase("Charges")) {
                            continue;
                        }
                    }
                    // An empty or null value becomes a single space, so the label still prints
                    // with a blank value.
                    printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, slipData.getPrintLabel(), !TextUtils.isEmpty(slipData.getPrintValue()) ? slipData.getPrintValue() : " "));
                }
                // These fixed contact and payment rows follow the slip's own rows only when the
                // inner list is non-null. The b2c filter does not apply to them.
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Mobile Number", "9000000000"));
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Email id", "user@mail.example"));
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Customer Helpdesk", "9000000000"));
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Payment Mode", "9000000000"));
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Payment Channel", "9000000000"));
                printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Customer Convenience Fee", "9000000000"));
            }

            // The footer bitmap reuses the header image name, so the same image closes the slip.
            PrintableBitmap printableBitmapFooter = new PrintableBitmap();
            printableBitmapFooter.setName(imageType);

            if (!isFailed) {
                if (printableBitmapHeader != null) {
                    printableData.addPrintableItem(printableBitmapHeader);
                } else {
                    // When there is no header bitmap, only the text-header type gets a top line;
                    // an empty imageType gets none.
                    if (imageType.equalsIgnoreCase("EQUITAS"))
                        printableData.addPrintableItem(printableText);
                }
                printableData.addPrintableItem(printableHeader);
                for (PrintableLabel printableLabel : printableLabelArrayList) {
                    printableData.addPrintableItem(printableLabel);
                }

                // Order within a slip: header, title, rows, optional note, footer, then a dashed
                // separator between slips.
                String bottomText = getBottomText(transactionType);
                if (bottomText != null)
                    printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.LARGE_BOLD, bottomText));

                if (imageType.equalsIgnoreCase("EQUITAS")) {
                    printableData.addPrintableItem(printableText);
                } else {
                    printableData.addPrintableItem(printableBitmapFooter);
                }
                printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.LARGE_BOLD, "--------------------"));
            }
        }
        return printableData;
    }


    /**
     * Uses the same per-slip layout as generatePrintData, but without the fixed contact rows or
     * the text-header case: any non-empty imageType becomes a header bitmap. printMessageData, the
     * note, the footer bitmap and a single separator are added once, after all slips. They appear
     * at the very end even with several slips, and even when every slip failed.
     */
    public static PrintableData generatePrintDataForMiniStmt(String imageType, String headerName, String transactionType, ArrayList<ArrayList<PrintData>> items, String printMessageData, boolean b2c) {
        PrintableData printableData = new PrintableData();
        PrintableBitmap printableBitmapHeader;
        for (ArrayList<PrintData> printDataArrayList : items) {
            printableBitmapHeader = null;

            if (!TextUtils.isEmpty(imageType)) {
                printableBitmapHeader = new PrintableBitmap();
                printableBitmapHeader.setName(imageType);
            }

            PrintableText printableHeader = new PrintableText(PrintAPI.FontType.LARGE_BOLD, headerName.toUpperCase());
            boolean isFailed = false;
            ArrayList<PrintableLabel> printableLabelArrayList = new ArrayList<>();

            if (printDataArrayList != null) {
                for (PrintData slipData : printDataArrayList) {
                    if (slipData.getPrintLabel().equals("Status") &&
                            !slipData.getPrintValue().equalsIgnoreCase("SUCCESS") &&
                            slipData.getPrintLabel().equals("Status") &&
                            !slipData.getPrintValue().equalsIgnoreCase("TXN_QUEUED")) {
                        isFailed = true;
                        break;
                    }

                    if (b2c) {
                        if (slipData.getPrintLabel().equalsIgnoreCase("Total") ||
                                slipData.getPrintLabel().equalsIgnoreCase("Charges")) {
                            continue;
                        }
                    }
                    printableLabelArrayList.add(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, slipData.getPrintLabel(), !TextUtils.isEmpty(slipData.getPrintValue()) ? slipData.getPrintValue() : " "));
                }
            }

            if (!isFailed) {
                if (printableBitmapHeader != null) {
                    printableData.addPrintableItem(printableBitmapHeader);
                }
                printableData.addPrintableItem(printableHeader);
                for (PrintableLabel printableLabel : printableLabelArrayList) {
                    printableData.addPrintableItem(printableLabel);
                }
            }
        }
        // Wraps the message into lines of at most 35 characters. Example: a length of 80 gives the
        // substrings 0–35, 35–70 and 70–80, and an empty message adds no lines.
        int maxLength = 35;
        int length = printMessageData.length();

        for (int i=0; i<length; i+=maxLength) {
            String subString = "";
            try {
                // The last piece is cut at length, so substring never runs past the end of the
                // string.
                if (i + maxLength <= length) {
                    subString = printMessageData.substring(i, i + maxLength);
                    printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.SMALL_NORMAL, subString));
                } else {
                    subString = printMessageData.substring(i, length);
                    printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.SMALL_NORMAL, subString));
                }
            } catch (Exception e) {
                // Any failure stops the wrapping, and lines already added stay in the job.
                break;
            }
        }
        // Unlike the header, the footer is added even when imageType is empty.
        PrintableBitmap printableBitmapFooter = new PrintableBitmap();
        printableBitmapFooter.setName(imageType);

        String bottomText = getBottomText(transactionType);
        if (bottomText != null)
            printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.LARGE_BOLD, bottomText));
        printableData.addPrintableItem(printableBitmapFooter);
        printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.LARGE_BOLD, "--------------------"));

        return printableData;
    }

    /**
     * Lays out one statement: a header bitmap named by imageType, the header text as given (not
     * upper-cased), the customer name and balance, then four labelled lines per entry, and a fixed
     * footer bitmap. Amounts pass through Utils.parseAmount, and empty fields print as a single
     * space. No status check or bottom note applies here.
     */
    public static PrintableData generatePrintDataForMiniStmtIdfc(String imageType, String headerName, ArrayList<MiniStmtResponseForIdfc.StatementData> items, String balance, String customerName) {
        PrintableData printableData = new PrintableData();
        PrintableBitmap printableBitmapHeader;
        printableBitmapHeader = new PrintableBitmap();
        printableBitmapHeader.setName(imageType);

        printableData.addPrintableItem(printableBitmapHeader);
        printableData.addPrintableItem(new PrintableText(PrintAPI.FontType.LARGE_BOLD, headerName));
        printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "CustomerName", !TextUtils.isEmpty(customerName) ? customerName : " "));
        printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "Balance", !TextUtils.isEmpty(balance) ? Utils.parseAmount(balance) : " "));

        // A null items list prints only the top block and the footer.
        if (items != null) {
            for (MiniStmtResponseForIdfc.StatementData statementData : items) {
                    printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "amount", !TextUtils.isEmpty(statementData.getAmount()) ? Utils.parseAmount(statementData.getAmount()) : " "));
                    printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "description", !TextUtils.isEmpty(statementData.getDescription()) ? statementData.getDescription() : " "));
                    printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "date", !TextUtils.isEmpty(statementData.getDate()) ? statementData.getDate() : " "));
                    printableData.addPrintableItem(new PrintableLabel(PrintAPI.FontType.SMALL_NORMAL, "type", !TextUtils.isEmpty(statementData.getType()) ? statementData.getType() : " "));
            }
        }

        PrintableBitmap printableBitmapFooter = new PrintableBitmap();
        printableBitmapFooter.setName("DRAVIVO");

        printableData.addPrintableItem(printableBitmapFooter);

        return printableData;
    }

    /**
     * Returns the note for the exact, case-sensitive key. An unknown or null key returns null,
     * since a HashMap accepts a null lookup.
     */
    public static String getBottomText(String transactionType) {
        return bottomTextHashmap.containsKey(transactionType)?bottomTextHashmap.get(transactionType):null;
    }
}
