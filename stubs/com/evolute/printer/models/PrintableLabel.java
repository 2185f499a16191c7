// Stand-in for the Evolute Impress printer SDK class com.evolute.printer.models.PrintableLabel: a
// "label : value" row in a given font.
package com.evolute.printer.models;

public class PrintableLabel implements PrintableData.PrintableItem {

    private final PrintAPI.FontType fontType;
    private final String label;
    private final String value;

    public PrintableLabel(PrintAPI.FontType fontType, String label, String value) {
        this.fontType = fontType;
        this.label = label;
        this.value = value;
    }

    public PrintAPI.FontType getFontType() {
        return fontType;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toPrintLine() {
        return (label != null ? label : "") + " : " + (value != null ? value : "");
    }
}
