/*
 * Handles the buttons of the eKYC failure status dialog. Retry only dismisses the dialog so the
 * user can try again, while close and cancel also finish VerifyMobileActivity.
 */
package `in`.dravivo.merchant.ui.ybl_flow

import `in`.dravivo.merchant.ui.dialog.AepsEkycStatusDialog
import unnamed.DialogButtonListener

internal class EkycFailureDialogListener(private val dialog: AepsEkycStatusDialog, private val activity: VerifyMobileActivity) : DialogButtonListener {

    override fun onConfirm() {
    }

    override fun onRetry() {
        dialog.dismissAllowingStateLoss()
    }

    override fun onClose() {
        dialog.dismissAllowingStateLoss()
        activity.finish()
    }

    override fun onCancel() {
        dialog.dismiss()
        activity.finish()
    }
}
