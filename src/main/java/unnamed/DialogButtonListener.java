package unnamed;

/**
 * Buttons of the AEPS eKYC status dialog (AepsEkycStatusDialog): confirm on success, retry and
 * close on failure, and cancel when the dialog is cancelled.
 */
public interface DialogButtonListener {
    void onConfirm();

    void onRetry();

    void onCancel();

    void onClose();
}
