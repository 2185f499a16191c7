// Stand-in for the Evolute Impress printer SDK class com.evolute.printer.models.PrintableData: an
// ordered print job of texts, label/value rows and named bitmaps, parcelable so that it travels to
// the printer app as the "dataToPrint" intent extra.
package com.evolute.printer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PrintableData implements Parcelable {

    /**
     * One entry of a print job.
     */
    public interface PrintableItem {
        /** The line a printer puts on paper for this item. */
        String toPrintLine();
    }

    private static final int KIND_TEXT = 1;
    private static final int KIND_LABEL = 2;
    private static final int KIND_BITMAP = 3;

    private final List<PrintableItem> printableItems = new ArrayList<>();

    public PrintableData() {
    }

    public void addPrintableItem(PrintableText text) {
        printableItems.add(text);
    }

    public void addPrintableItem(PrintableLabel label) {
        printableItems.add(label);
    }

    public void addPrintableItem(PrintableBitmap bitmap) {
        printableItems.add(bitmap);
    }

    public List<PrintableItem> getPrintableItems() {
        return printableItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(printableItems.size());
        for (PrintableItem item : printableItems) {
            if (item instanceof PrintableText) {
                PrintableText text = (PrintableText) item;
                dest.writeInt(KIND_TEXT);
                dest.writeString(text.getFontType() != null ? text.getFontType().name() : null);
                dest.writeString(text.getText());
            } else if (item instanceof PrintableLabel) {
                PrintableLabel label = (PrintableLabel) item;
                dest.writeInt(KIND_LABEL);
                dest.writeString(label.getFontType() != null ? label.getFontType().name() : null);
                dest.writeString(label.getLabel());
                dest.writeString(label.getValue());
            } else {
                PrintableBitmap bitmap = (PrintableBitmap) item;
                dest.writeInt(KIND_BITMAP);
                dest.writeString(bitmap.getName());
            }
        }
    }

    private static PrintAPI.FontType fontOf(String name) {
        return name != null ? PrintAPI.FontType.valueOf(name) : null;
    }

    public static final Creator<PrintableData> CREATOR = new Creator<PrintableData>() {
        @Override
        public PrintableData createFromParcel(Parcel in) {
            PrintableData data = new PrintableData();
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                int kind = in.readInt();
                if (kind == KIND_TEXT) {
                    PrintAPI.FontType font = fontOf(in.readString());
                    data.addPrintableItem(new PrintableText(font, in.readString()));
                } else if (kind == KIND_LABEL) {
                    PrintAPI.FontType font = fontOf(in.readString());
                    String label = in.readString();
                    String value = in.readString();
                    data.addPrintableItem(new PrintableLabel(font, label, value));
                } else {
                    PrintableBitmap bitmap = new PrintableBitmap();
                    bitmap.setName(in.readString());
                    data.addPrintableItem(bitmap);
                }
            }
            return data;
        }

        @Override
        public PrintableData[] newArray(int size) {
            return new PrintableData[size];
        }
    };
}
