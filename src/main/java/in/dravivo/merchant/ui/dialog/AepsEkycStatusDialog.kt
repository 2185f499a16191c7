/*
 * Shows the result of an eKYC check in a dialog, driven by the fragment arguments "status",
 * "errordesc" and "retry_enabled", and passes button taps and cancellation to a
 * DialogButtonListener. A status equal to "success" in any letter case shows the firstText action
 * with a green icon. Any other status, including a missing one, shows the close action, shows the
 * retry action only when "retry_enabled" is true, and uses a red icon. The listener is read only
 * when a tap or cancel happens, so it must be assigned before the dialog can be tapped or
 * cancelled.
 */
package `in`.dravivo.merchant.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import `in`.dravivo.merchant.R
import unnamed.DialogButtonListener
import unnamed.VerifyEkycConfirmationDialog2Binding

class AepsEkycStatusDialog : DialogFragment() {
    /**
     * Receives onConfirm, onRetry, onClose and onCancel; it is lateinit, so a tap or cancel before
     * assignment throws.
     */
    lateinit var dialogButtonClickListeners: DialogButtonListener
    lateinit var fragmentBinding: VerifyEkycConfirmationDialog2Binding

   override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogButtonClickListeners.onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        fragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.verify_ekyc_confirmation_dialog2, container, false)

        // requestFeature only works before the dialog's content is set, so this setup is done in
        // onCreateView rather than later.
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
                // Only outside taps are blocked; the back key still cancels and reaches onCancel
                // above.
                dialog!!.setCanceledOnTouchOutside(false)
            }
        }

        val status = arguments?.getString("status")

        val errorMessage = arguments?.getString("errordesc")
        // A missing or empty "errordesc" hides secondText entirely instead of leaving a blank
        // line.
        if (errorMessage.isNullOrEmpty()) {
            fragmentBinding.secondText.visibility = View.GONE
        } else {
            fragmentBinding.secondText.visibility = View.VISIBLE
            fragmentBinding.secondText.text = errorMessage
        }

        // Kotlin's nullable equals with ignoreCase true returns false for a null status, so no
        // arguments at all leads to the failure branch; "SUCCESS" or "Success" both match.
        if (status.equals("success",true))
        {
            fragmentBinding.firstText.visibility = View.VISIBLE
            fragmentBinding.fifthText.text="Your EKYC is completed, and the services will be enabled soon. For more info, contact customer care at 01234567890."
            context?.let {
                fragmentBinding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_success_green
                    )
                )
            }

        }else{
            // Bundle.getBoolean gives false when the key is absent, which hides the retry action.
            val isRetryEnabled = arguments?.getBoolean("retry_enabled")
            if (isRetryEnabled!!) {
                fragmentBinding.fourthText.visibility = View.VISIBLE
            } else
                fragmentBinding.fourthText.visibility = View.GONE
            fragmentBinding.thirdText.visibility = View.VISIBLE
            fragmentBinding.fifthText.text = "KYC Verification Failed!"
            context?.let {
                fragmentBinding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_fail_red
                    )
                )
            }
        }

        // firstText is made visible only in the success branch, so confirm is reachable only after
        // success.
        fragmentBinding.firstText.setOnClickListener {
            dialogButtonClickListeners.onConfirm()
        }

        fragmentBinding.fourthText.setOnClickListener {
            dialogButtonClickListeners.onRetry()
        }

       // thirdText is the close action shown on failure.
       fragmentBinding.thirdText.setOnClickListener { v: View? ->
            dialogButtonClickListeners.onClose()
        }

        return fragmentBinding.root
    }
}
