package in.dravivo.network.response;

import java.io.Serializable;

/**
 * One label/value line of a receipt. Serializable, because the responses that carry it are.
 */
public class PrintData implements Serializable {

    private String printLabel;
    private String printValue;

    public String getPrintLabel() {
        return printLabel;
    }

    public String getPrintValue() {
        return printValue;
    }

    public void setPrintLabel(String printLabel) {
        this.printLabel = printLabel;
    }

    public void setPrintValue(String printValue) {
        this.printValue = printValue;
    }
}
