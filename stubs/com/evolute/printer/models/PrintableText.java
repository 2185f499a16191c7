// Stand-in for the Evolute Impress printer SDK class com.evolute.printer.models.PrintableText: a
// line of text in a given font.
package com.evolute.printer.models;

public class PrintableText implements PrintableData.PrintableItem {

    private PrintAPI.FontType fontType;
    private String text;

    public PrintableText() {
    }

    public PrintableText(PrintAPI.FontType fontType, String text) {
        this.fontType = fontType;
        this.text = text;
    }

    public PrintAPI.FontType getFontType() {
        return fontType;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toPrintLine() {
        return text != null ? text : "";
    }
}
