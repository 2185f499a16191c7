package unnamed;

/**
 * Implemented by the host activity of the bank account list; receives the settlement id of the
 * account to make primary or to delete.
 */
public interface BankAccountActionListener {

    void onPrimaryAccountSelected(Integer settlementId);

    void onDeleteAccountSelected(Integer settlementId);
}
