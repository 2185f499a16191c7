package unnamed;

/**
 * "Proceed" on the refund confirmation dialog.
 */
public interface ConfirmRefundCallback {

    void onConfirmRefundProceedClicked();
}
