package unnamed;

/**
 * An mPOS transaction screen that hosts the submit dialog.
 */
public interface MposRetryListener extends MposCallback {
}
