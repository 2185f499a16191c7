// Stand-in for the Evolute Impress printer SDK class com.evolute.printer.models.PrintableBitmap:
// a bitmap that the printer app holds under a name (a bank logo, for example).
package com.evolute.printer.models;

public class PrintableBitmap implements PrintableData.PrintableItem {

    private String name;

    public PrintableBitmap() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toPrintLine() {
        return "[bitmap " + name + "]";
    }
}
