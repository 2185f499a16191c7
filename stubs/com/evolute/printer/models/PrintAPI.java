// Stand-in for the Evolute Impress printer SDK class com.evolute.printer.models.PrintAPI: the font
// types the app's receipts use, and a printer that accepts a PrintableData and records each line
// it prints so that it can be read back.
package com.evolute.printer.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintAPI {

    public enum FontType {
        SMALL_NORMAL,
        LARGE_NORMAL,
        LARGE_BOLD
    }

    private final List<String> printedLines = new ArrayList<>();

    /**
     * Prints every item of the job in order, one line per item, and returns the number of lines
     * printed.
     */
    public int print(PrintableData data) {
        int count = 0;
        if (data == null) {
            return count;
        }
        for (PrintableData.PrintableItem item : data.getPrintableItems()) {
            printedLines.add(item.toPrintLine());
            count++;
        }
        return count;
    }

    public List<String> getPrintedLines() {
        return Collections.unmodifiableList(printedLines);
    }

    public void clear() {
        printedLines.clear();
    }
}
