/*
 * A mutable holder that pairs a TransactionGroupEntityPojo with an enabled flag and an untyped
 * data payload. The fields are public and also reachable through plain getters and setters, and
 * none of them checks for null.
 */
package unnamed;

import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;

public class TransactionGroupItem {

    public boolean enabled;
    public TransactionGroupEntityPojo transactionGroup;

    /**
     * Declared as Object, so callers must cast it back to whatever type they stored.
     */
    public Object data;

    public TransactionGroupItem(boolean enabled, Object data,TransactionGroupEntityPojo transactionGroup) {
        this.enabled = enabled;
        this.data = data;
        this.transactionGroup = transactionGroup;
    }

    public TransactionGroupEntityPojo getTransactionGroup() {
        return transactionGroup;
    }

    public Object getData() {
        return data;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTransactionGroup(TransactionGroupEntityPojo transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
