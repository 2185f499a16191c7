/*
 * Selects which field, if any, ObservableTxnCode filters its Realm query on.
 */
package in.dravivo.merchant.utils.observabletxn;

public enum TxnCodeType {
    TxnItemCode,
    TxnItemGroupId,
    TxnItemAll,
    TxnGroupCode,
    TxnGroupWhereToShow,
    TxnGroupAll
}
