package unnamed;

/**
 * Both answers of the refund confirmation dialog.
 */
public interface TransactionActionListener extends ConfirmRefundCallback {

    void onConfirmRefundDismissClicked();
}
