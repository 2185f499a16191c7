/*
 * Handles the buttons of the eKYC success status dialog. Confirm and cancel both dismiss it and
 * finish VerifyMobileActivity with a verified result, and retry and close do nothing.
 */
package `in`.dravivo.merchant.ui.ybl_flow

import `in`.dravivo.merchant.ui.dialog.AepsEkycStatusDialog
import unnamed.DialogButtonListener

internal class EkycSuccessDialogListener(private val dialog: AepsEkycStatusDialog, private val activity: VerifyMobileActivity) : DialogButtonListener {

    override fun onConfirm() {
        dialog.dismiss()
        activity.finishWithIntent(true)
    }

    override fun onRetry() {
    }

    override fun onCancel() {
        dialog.dismiss()
        activity.finishWithIntent(true)
    }

    override fun onClose() {
    }
}
