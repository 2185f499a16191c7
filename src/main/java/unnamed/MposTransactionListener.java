package unnamed;

/**
 * An mPOS enquiry screen that hosts the submit dialog.
 */
public interface MposTransactionListener extends MposCallback {
}
