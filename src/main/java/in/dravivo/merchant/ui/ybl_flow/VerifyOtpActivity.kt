/*
 * Runs an Aadhaar OTP check followed by a fingerprint eKYC, then returns the outcome to the
 * activity that started it. On creation it sends an OTP request and starts a resend countdown.
 * Every network reply comes back as an event to one of the two onEventMainThread handlers, which
 * route it by URL type. A SEND or RESEND reply stores reference ids, a VALIDATE reply starts a
 * wadh value fetch, and a wadh reply opens the fingerprint dialog, whose proceed button sends the
 * final eKYC call. The shared field functionSubCode must be set before each initiate call because
 * it decides how that call's reply is handled.
 */
package `in`.dravivo.merchant.ui.ybl_flow

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import `in`.dravivo.merchant.R
import `in`.dravivo.merchant.common.utils.UXUtils
import `in`.dravivo.merchant.ui.dialog.AepsEkycStatusDialog
import `in`.dravivo.merchant.utils.AppFunctions
import `in`.dravivo.network.APIManager
import `in`.dravivo.network.request.AgentDetails2
import `in`.dravivo.network.request.GetWadhValue2Request
import `in`.dravivo.network.response.GetAgentOnboardingDetailsResponse
import `in`.dravivo.network.response.GetWadhValueResponse
import `in`.dravivo.network.response.RblAepsEkycResponse
import `in`.dravivo.networklib.request.AadhaarAuthDataFingpay
import `in`.dravivo.networklib.request.AepsEkycFingpayRequest
import `in`.dravivo.networklib.request.AepsInitiateKycFingpayRequest
import `in`.dravivo.networklib.request.AgentDetails
import `in`.dravivo.networklib.request.AuthDetailss
import `in`.dravivo.networklib.response.AepsInitiateEkycFingpayResponse
import `in`.dravivo.sob.ui.activities.common.TransactionActivity
import `in`.dravivo.sob.utils.Log
import `in`.dravivo.uicontrollibrary.components.FingerPrintScannerControl
import `in`.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView
import `in`.dravivo.uicontrollibrary.validator.VerhoeffValidator

import java.io.IOException
import java.util.HashMap

import unnamed.ApiClient
import unnamed.ApiResponseEvent
import unnamed.AppPreferences
import unnamed.DialogButtonListener
import unnamed.GeoFenceResponseEvent
import unnamed.LocationHelper
import unnamed.MaskedTransformation
import unnamed.NetworkUtils
import unnamed.ViewDataBindingBase

/**
 * Screen that verifies the OTP and then the fingerprint. Network work is started through ApiClient
 * or APIManager and finished in the event handlers, so state passes between steps only through the
 * fields below.
 */
class VerifyOtpActivity : TransactionActivity(), OnFingerPrintFaceAuthResetView {

    /**
     * Timer for countdown.
     */
    private var timer: CountDownTimer? = null
    /**
     * Assigned in onCreate before anything else touches it, so any use before setContentView would
     * throw an uninitialized-property error.
     */
    lateinit private var binding: ViewDataBindingBase

    companion object {

        private const val OTP_TOKEN = "otp_token"

        private const val AGENT_PHONE_NO = "agent_phone_no"
        private const val AGENT_ONOARDING_DETAILS = "agent_onboarding_details"

        /**
         * Opens this screen for a result. The caller reads the boolean extra
         * "is_ybl_ekyc_verified" set in finishWithIntent. The response's Aadhaar is passed under
         * "AADHARNUMBER", which onCreate reads back with spaces removed.
         */
        fun start2(activity: Activity, phone: String, response: GetAgentOnboardingDetailsResponse.Default, otpToken: String, requestCode: Int) {
            val intent = Intent(activity, VerifyOtpActivity::class.java)
            intent.putExtra(AGENT_PHONE_NO, phone)
            intent.putExtra(AGENT_ONOARDING_DETAILS, response)
            intent.putExtra(OTP_TOKEN, otpToken)
            intent.putExtra("AADHARNUMBER", response.aadhaar)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set only when the fingerprint dialog is inflated. convertToOther and getAespKycRequest
     * dereference it with !!, so they need that dialog to have been opened first.
     */
    private var customerAadhaarControl: FingerPrintScannerControl? = null
    private var fingerPrintView: View? = null
    /**
     * Guards openKycVerificationDialog against stacking a second dialog. It is cleared again when
     * proceed succeeds or cancel is pressed.
     */
    private var isKycVerificationDialogShowing: Boolean = false

    private var dravivoRefNo: String? = null
    private var isKycVerified: Boolean = false
    private var isYblEkycVerified: Boolean = false
    private var fingerPrintControlHashMap: HashMap<Int, FingerPrintScannerControl> = HashMap()
    /**
     * These three ids are copied from each initiate or validate reply. They are sent back in the
     * validate request and in the final eKYC request, so the server can tie the steps together.
     */
    private var dravivo_ref_number: String? = ""
    private var encode_fp_txn_id: String? = ""
    private var primary_key_id: String? = ""
    private var kycToken: String? = ""
    /**
     * Taken from the wadh reply. It is copied into the fingerprint auth data in getAespKycRequest.
     */
    private var wadhValue: String = ""
    /**
     * Every initiate call sends INITIATE. The sub code is rewritten by each call helper and read
     * again in parseInitiateKyc to pick a handler for the reply.
     */
    private var functionCode: String = "INITIATE"
    private var functionSubCode: String = "SEND"
    /**
     * True from the moment a SEND or RESEND call is issued until its reply is parsed. While it is
     * true, callAespConfirmForOtpAdhar refuses to validate.
     */
    private var isSendOtpPending: Boolean = false
    private var partner: String = ""
    /**
     * Holds the intent's Aadhaar with spaces stripped. For example, "1234 5678 9012" becomes
     * "123456789012". encryptedAadhaar encodes this field for both the SEND request and the final
     * eKYC request.
     */
    private var aadharNumber: String = ""

    /**
     * The application context, used for location and preference lookups that do not need the
     * activity.
     */
    val context: Context
        get() = applicationContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ViewDataBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mobileEditText.setTextInputLayout(binding.mobileInputLayout)
        binding.otpEditText.setTextInputLayout(binding.otpInputLayout)
        binding.aadhaarEditText.setTextInputLayout(binding.aadhaarInputLayout)

        // The mobile number comes from stored preferences and is made non-focusable, so the user
        // cannot edit it. convertToOther later reads it as the assistor's number.
        binding.mobileEditText.setText(AppPreferences.getInstance(context).getMobile(context))
        binding.mobileEditText.setFocusable(false)
        binding.mobileInputLayout.hint = getString(R.string.mobile_number)
        // Masks the Aadhaar field on screen. The length limit of 14 set below leaves room for
        // spaces in a 12-digit number.
        binding.aadhaarEditText.transformationMethod = MaskedTransformation()
        partner = intent.getStringExtra("PARTNER") ?: ""
        aadharNumber = intent.getStringExtra("AADHARNUMBER") ?: ""
        aadharNumber = aadharNumber.replace(" ", "")

        binding.proceedButton.setOnClickListener {
            proceedClicked()
        }

        AppPreferences.getInstance(this).setFingpayKyc(this, true)
        // Clears any error shown by isAadhaarOrVidValid as soon as the user edits the Aadhaar
        // field.
        binding.aadhaarEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.aadhaarInputLayout.isErrorEnabled = false
                binding.aadhaarInputLayout.error = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.aadhaarEditText.setMaxLength(14)
        binding.resendOtpText.visibility = View.VISIBLE
        // Sends the first OTP at once, with no button press, and starts the 60-second wait before
        // a resend is offered.
        startCountdownForRetryOtp(60)
        setColorStatusBar()
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops its tick and finish callbacks from writing to views after the
        // activity is destroyed.
        timer?.cancel()
        AppFunctions.instance.setGeoFenceChecked(false)
        AppPreferences.getInstance(this).setFingpayKyc(this, true)
    }

    /**
     * Handles ApiResponseEvent replies, which here means only the wadh value fetch started in
     * aepsConfirmEkycResponse. The progress indicator is hidden for every event, matched or not.
     */
    override fun onEventMainThread(event: ApiResponseEvent) {
        hideProgress()
        val urlType = event.urlType
        if (urlType.startsWith("getWadhValue")) {
            parseGetWadhValue(event)
        }
    }

    override fun callToMainActionButton(view: View?) {
    }

    override fun retry(retryEnabled: Boolean, message: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Handles GeoFenceResponseEvent replies from ApiClient, which cover the initiate or validate
     * OTP calls and the final eKYC call, matched by URL type prefix.
     */
    @Throws(IOException::class)
    fun onEventMainThread(event: GeoFenceResponseEvent) {
        hideProgress()
        val urlType = event.urlType
        if (urlType.startsWith("aepsInitiateEkyc")) {
            parseInitiateKyc(event)
        } else if (urlType.startsWith("aepsEkyc")) {
            parseAepsEkyc(event)
        }
    }

    // Response code 0 is a success, 2 a failure carrying a response body, 3 and 4 carry only a message.
    @Throws(IOException::class)
    private fun parseInitiateKyc(event: GeoFenceResponseEvent) {
        // The sticky "_start_io" marker, delivered again on resume, is not the reply.
        if (!event.urlType.endsWith(ApiClient.START_IO_SUFFIX)) isSendOtpPending = false
        // A code-0 reply is sent to a handler chosen by the sub code in force when the reply is
        // parsed. SEND and RESEND only store the ids, while any other value, which here is
        // VALIDATE, continues to the wadh fetch.
        when (event.responseCode) {
            0 -> {
                val aepsInitiateEkycResponse = Gson().fromJson(event.responseBody, AepsInitiateEkycFingpayResponse::class.java)
                if (functionSubCode == "SEND") {
                    aepsInitiateEkycResponse(aepsInitiateEkycResponse)
                } else if (functionSubCode == "RESEND") {
                    aepsInitiateEkycResponse(aepsInitiateEkycResponse)
                } else
                    aepsConfirmEkycResponse(aepsInitiateEkycResponse)
            }

            2 -> {
                val aepsInitiateEkycResponse = Gson().fromJson(event.responseBody, AepsInitiateEkycFingpayResponse::class.java)
                val responseStatus = aepsInitiateEkycResponse.responseStatus
                // For a code-2 reply, the server's message is shown for every status code except
                // 220762, which is passed over without any message.
                if (responseStatus.code != 220762) {
                    UXUtils.showMessage(this, responseStatus.message)
                }
            }

            3 -> UXUtils.showMessage(this, event.message)

            4 -> UXUtils.showMessage(this, event.message)
        }
    }

    /**
     * Parses the final eKYC reply. Code 0 opens the success dialog, and any other code opens the
     * failure dialog with the event's message.
     */
    private fun parseAepsEkyc(event: GeoFenceResponseEvent) {
        hideProgress()
        val aepsEkycResponse = RblAepsEkycResponse()
        when (event.responseCode) {
            0 -> {
                aepsKycResponse()
            }
            2 -> aepsKycResponseError(event.message)
            else -> aepsKycResponseError(event.message)
        }
    }


    /**
     * Shows the success dialog. Both confirm and cancel end the screen with a verified result, so
     * the caller sees success however the dialog is closed.
     */
    private fun aepsKycResponse() {
        binding.loadingLayout.setVisibility(View.GONE)
        isYblEkycVerified = true
        val fragmentManager = supportFragmentManager
        val dialog = AepsEkycStatusDialog()
        val bundle = Bundle()
        bundle.putString("status", "success")
        dialog.arguments = bundle
        dialog.dialogButtonClickListeners = object : DialogButtonListener {
            override fun onConfirm() {
                dialog.dismiss()
                finishWithIntent(true)
            }

            override fun onRetry() {

            }

            override fun onCancel() {
                dialog.dismiss()
                finishWithIntent(true)
            }

            override fun onClose() {

            }
        }
        dialog.show(fragmentManager, "aeps ekyc status success")
    }

    /**
     * Returns RESULT_OK with the given flag and closes the screen. Paths that call finish()
     * without this return the platform default, RESULT_CANCELED, with no data.
     */
    fun finishWithIntent(isVerified: Boolean) {
        AppFunctions.instance.setGeoFenceChecked(false)
        val intent = Intent()
        intent.putExtra("is_ybl_ekyc_verified", isVerified)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Handles the response of the OTP validation call and requests the wadh value.
     */
    @Throws(IOException::class)
    private fun aepsConfirmEkycResponse(aepsInitiateEkycResponse: AepsInitiateEkycFingpayResponse) {
        hideProgress()
        dravivo_ref_number = aepsInitiateEkycResponse.dravivoRefNumber ?: ""
        primary_key_id = aepsInitiateEkycResponse.primaryKeyId ?: ""
        encode_fp_txn_id = aepsInitiateEkycResponse.encodeFpTxnId ?: ""
        // The wadh request is built fresh from the current mobile number. Its reply arrives later
        // through onEventMainThread(ApiResponseEvent) and parseGetWadhValue.
        val getWadhValue2Request = wadhValueRequest
        val apiManager = APIManager.getInstance(this, AppPreferences.getInstance(applicationContext).getMobile(this))
        apiManager.fetchWadhValue2(getWadhValue2Request)
    }

    /**
     * Packs the customer mobile and name into a map under the keys CUSTOMER_MOBILE and
     * CUSTOMER_NAME.
     */
    private fun buildExtraHashForSuccess(customerMobile: String, customerName: String): HashMap<String, String> {
        val extra = HashMap<String, String>()
        extra["CUSTOMER_MOBILE"] = customerMobile
        extra["CUSTOMER_NAME"] = customerName
        return extra
    }

    /**
     * Sends the first OTP. The sub code is set before the call so the reply is routed to
     * aepsInitiateEkycResponse. The pending flag is raised only if the call did not throw.
     */
    private fun callAepsInitiateForInitiateOtp(aepsInitiateKycRequest: AepsInitiateKycFingpayRequest) {
        functionSubCode = "SEND"
        try {
            showProgress()
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fingpayAepsInitiateEkyc(functionCode, functionSubCode, aepsInitiateKycRequest)
            isSendOtpPending = true
        } catch (e: IOException) {
            UXUtils.showMessage(this, e.message)
        }

    }

    /**
     * Same as the SEND helper, but uses the RESEND sub code. Its reply is handled in the same way,
     * storing the ids again.
     */
    private fun callAepsInitiateForResendOtp(aepsInitiateKycRequest: AepsInitiateKycFingpayRequest) {
        functionSubCode = "RESEND"
        try {
            showProgress()
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fingpayAepsInitiateEkyc(functionCode, functionSubCode, aepsInitiateKycRequest)
            isSendOtpPending = true
        } catch (e: IOException) {
            UXUtils.showMessage(this, e.message)
        }

    }

    /**
     * Sends the entered OTP for validation. It returns early with a message while a send or resend
     * reply is still outstanding, so the validate reply is not confused with the send reply.
     */
    private fun callAespConfirmForOtpAdhar(aepsInitiateKycRequest: AepsInitiateKycFingpayRequest) {
        if (isSendOtpPending) {
            UXUtils.showMessage(this, "Please wait until the OTP has been sent")
            return
        }
        functionSubCode = "VALIDATE"
        try {
            showProgress()
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fingpayAepsInitiateEkyc(functionCode, functionSubCode, aepsInitiateKycRequest)
        } catch (e: IOException) {
            UXUtils.showMessage(this, e.message)
        }

    }

    /**
     * Stores the ids from a SEND or RESEND reply, replacing null values with empty strings. The
     * next validate request reads them through confirmKYCRequest.
     */
    fun aepsInitiateEkycResponse(aepsInitiateEkycResponse: AepsInitiateEkycFingpayResponse) {
        hideProgress()
        dravivo_ref_number = aepsInitiateEkycResponse.dravivoRefNumber ?: ""
        primary_key_id = aepsInitiateEkycResponse.primaryKeyId ?: ""
        encode_fp_txn_id = aepsInitiateEkycResponse.encodeFpTxnId ?: ""
    }

    /**
     * Builds a new validate request on every access. It reads the last known location, the stored
     * mobile, the current ids and the OTP text, and passes no Aadhaar value.
     */
    private val confirmKYCRequest: AepsInitiateKycFingpayRequest
        get() {
            val latitude = LocationHelper.lastKnownLocation(context).latitude
            val longitude = LocationHelper.lastKnownLocation(context).longitude
            val agentDetails = AgentDetails("CUSTOMER", "MSISDN", AppPreferences.getInstance(this).getMobile(this), null,
                    encode_fp_txn_id, primary_key_id, NetworkUtils.getDeviceId(this),
                    latitude.toString(), longitude.toString())
            val authDetails = AuthDetailss("OTP", binding.otpEditText.enteredValue)
            val requestObject = AepsInitiateKycFingpayRequest.Request("FINGPAY", "AEPS", agentDetails, authDetails)
            val kycRequest = AepsInitiateKycFingpayRequest(requestObject, this)
            kycRequest.headers.function_sub_code = "VALIDATE"
            kycRequest.headers.function_code = "INITIATE"
            return kycRequest
        }

    /**
     * Builds a new SEND request on every access. It includes the encoded Aadhaar and the device
     * IMEI. The OTP field is read too, and it is still blank when onCreate first uses this
     * request.
     */
    private val initiateKYCRequest: AepsInitiateKycFingpayRequest
        get() {
            val latitude = LocationHelper.lastKnownLocation(context).latitude
            val longitude = LocationHelper.lastKnownLocation(context).longitude
            val agentDetails = AgentDetails("CUSTOMER", "MSISDN", AppPreferences.getInstance(this).getMobile(this), encryptedAadhaar(aadharNumber),
                    encode_fp_txn_id, primary_key_id, NetworkUtils.getDeviceImei(this),
                    latitude.toString(), longitude.toString())
            val authDetails = AuthDetailss("OTP", binding.otpEditText.enteredValue)
            val requestObject = AepsInitiateKycFingpayRequest.Request("FINGPAY", "AEPS", agentDetails, authDetails)
            val kycRequest = AepsInitiateKycFingpayRequest(requestObject, this)
            kycRequest.headers.function_sub_code = "SEND"
            kycRequest.headers.function_code = "INITIATE"
            return kycRequest
        }

    /**
     * Builds the wadh request from the stored mobile and the kycToken field, with AEPS and FINGPAY
     * as the fixed values.
     */
    private val wadhValueRequest: GetWadhValue2Request
        get() {
            val agentDetails2 = AgentDetails2("CUSTOMER", "MSISDN", AppPreferences.getInstance(applicationContext).getMobile(this))
            val request = GetWadhValue2Request.Request(agentDetails2, null, "AEPS", kycToken, "FINGPAY")
            return GetWadhValue2Request(request)
        }

    /**
     * Shows the view with id progress if the layout has one. findViewById returns null otherwise,
     * and the safe call then does nothing.
     */
    fun showRequestOtpLoading() {
        val mProgressBar = findViewById<ProgressBar>(R.id.progress)
        mProgressBar?.visibility = View.VISIBLE
    }

    fun hideOtpLoading() {
        val mProgressBar = findViewById<ProgressBar>(R.id.progress)
        mProgressBar?.visibility = View.GONE
    }

    private fun setColorStatusBar() {
        val actionBar = supportActionBar
        // The !! means this throws if the activity's theme provides no action bar.
        actionBar!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.dravivo_color_primary_dark)))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            // statusBarColor has no effect without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.dravivo_color_primary_dark)
        }
    }

    /**
     * Sends the OTP and starts the countdown after which it can be resent.
     */
    private fun startCountdownForRetryOtp(seconds: Int) {
        // The OTP request goes out before the timer starts, so every call to this method also
        // sends a SEND request.
        callAepsInitiateForInitiateOtp(initiateKYCRequest)
        if (timer != null)
            timer!!.cancel()
        // Counts down in one-second steps. For 60 seconds the total is 60000 ms, and a tick with
        // 59400 ms left shows "Retry in 59 Sec" because of integer division.
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onFinish() {
                binding.resendOtpText.text = getString(R.string.resend_otp)
                // The resend click handler is attached only when this first countdown ends, so the
                // user cannot resend before 60 seconds have passed.
                binding.resendOtpText.setOnClickListener {
                    if (intent != null) {
                        startCountDownForRetryOtpFP(60)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.resendOtpText.text = "Retry in " + (millisUntilFinished / 1000).toInt() + " Sec"
            }
        }.start()
    }

    /**
     * Shows a toast, sends a RESEND request, and restarts a countdown of the same kind. The click
     * handler set by the first countdown stays on the resend text.
     */
    private fun startCountDownForRetryOtpFP(seconds: Int) {
        Toast.makeText(this, "OTP sent to your Mobile", Toast.LENGTH_SHORT).show()
        callAepsInitiateForResendOtp(initiateKYCRequest)
        if (timer != null)
            timer!!.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onFinish() {
                binding.resendOtpText.text = getString(R.string.resend_otp)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.resendOtpText.text = "Retry in " + (millisUntilFinished / 1000).toInt() + " Sec"
            }
        }.start()
    }

    /**
     * Shows the failure dialog with the error text. Retry only dismisses it and keeps the user on
     * this screen. Cancel and close finish without setting a result.
     */
    fun aepsKycResponseError(message: String?) {
        binding.loadingLayout.setVisibility(View.GONE)
        val fragmentManager = supportFragmentManager
        val dialog = AepsEkycStatusDialog()
        val bundle = Bundle()
        bundle.putString("status", "failure")
        bundle.putString("errordesc", message)
        bundle.putBoolean("retry_enabled", true)
        dialog.arguments = bundle
        dialog.dialogButtonClickListeners = object : DialogButtonListener {
            override fun onConfirm() {

            }

            override fun onRetry() {
                dialog.dismissAllowingStateLoss()
            }

            override fun onCancel() {
                dialog.dismiss()
                finish()
            }

            override fun onClose() {
                dialog.dismissAllowingStateLoss()
                finish()
            }
        }
        dialog.show(fragmentManager, "aeps ekyc status failed")
    }

    /**
     * Shows an error with two buttons. Retry only closes the dialog, because AlertDialog buttons
     * dismiss it by default. Cancel also finishes the screen.
     */
    fun notifyError(desc: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        builder.setMessage(desc)
        builder.setPositiveButton(R.string.retry) { dialogInterface, i -> }
                .setNegativeButton("Cancel") { dialogInterface, i ->
                    dialogInterface.dismiss()
                    finish()
                }
                .setCancelable(false)
        builder.show()
    }

    /**
     * Called when the proceed button is clicked.
     */
    private fun proceedClicked() {
        // validate() runs first for every click. The length check below then catches 1 to 5
        // digits: for example, 4 digits shows the invalid-OTP dialog. An empty field falls through
        // to the else branch, where the result of validate() decides.
        val validate = binding.otpEditText.validate()
        if (binding.otpEditText.length() in 1 until 6) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Error")
            builder.setMessage(R.string.invalid_otp_try_again)
            builder.setPositiveButton(R.string.retry) { dialogInterface, i -> dialogInterface.dismiss() }
                    .setNegativeButton("Cancel") { dialogInterface, i -> dialogInterface.dismiss() }
                    .setCancelable(false)
            builder.show()
        } else {
            if (validate) {
                callAespConfirmForOtpAdhar(confirmKYCRequest)
            }
        }
    }

    /**
     * open the aadhar authentication dialog on success of the wadhvalue.
     */
    private fun openKycVerificationDialog() {
        // Returns if a dialog is already showing, so repeated wadh replies do not stack
        // fingerprint dialogs.
        if (isKycVerificationDialogShowing) {
            return
        }
        val inflater = LayoutInflater.from(this)
        fingerPrintView = inflater.inflate(R.layout.ybl_ekyc_dialog, null, false)
        // The buttons are given null listeners here and real ones in the show listener. This keeps
        // the dialog open when the proceed click fails validation, instead of it closing
        // automatically.
        val dialog = AlertDialog.Builder(this)
                .setView(fingerPrintView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.proceed), null)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
        customerAadhaarControl = fingerPrintView?.findViewById<View>(R.id.customer_aadhaar_auth) as FingerPrintScannerControl
        val containerGroup = fingerPrintView?.findViewById<View>(R.id.fpsLayout) as LinearLayout
        // Registers the fingerprint controls inside fpsLayout by control id, so onActivityResult
        // can hand the scanner result back to the right control.
        subscribeForOnActivityResult(containerGroup as ViewGroup)
        val activity = this
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            confirmButton.setOnClickListener {

                // Only valid fingerprint data starts the eKYC call. The dialog closes after the
                // call is issued, and the loading overlay stays up until the reply arrives.
                if (customerAadhaarControl!!.validate()) {
                    binding.loadingLayout.visibility = View.VISIBLE

                    callAespKycApi()

                    dialog.dismiss()
                    isKycVerificationDialogShowing = false
                }
            }
            cancelButton.setOnClickListener {
                // Clears partial scanner data when the capture is not valid, then closes the
                // dialog and ends the whole screen without a result.
                if (!isValid) {
                    customerAadhaarControl?.clearData()
                }
                dialog.dismiss()
                activity.finish()
                isKycVerificationDialogShowing = false
            }
        })

        isKycVerificationDialogShowing = true
        dialog.show()
    }

    /**
     * Whether the customer Aadhaar control is present and valid.
     */
    private val isValid: Boolean
        get() = if (customerAadhaarControl != null) {
            customerAadhaarControl!!.validate()
        } else {
            false
        }

    /**
     * Checks that an Aadhaar number or VID was entered and passes the Verhoeff check.
     */
    private fun isAadhaarOrVidValid(): Boolean {
        // An empty field and a value that fails the Verhoeff check each show an error on the input
        // layout and return false. The text watcher set in onCreate clears these errors on the
        // next edit.
        if (TextUtils.isEmpty(binding.aadhaarEditText.enteredValue)) {
            binding.aadhaarInputLayout.isErrorEnabled = true
            binding.aadhaarInputLayout.error = "This is a required field"
            return false
        }
        val validator = VerhoeffValidator("null")
        if (!validator.isValid(binding.aadhaarEditText.enteredValue, false)) {
            binding.aadhaarInputLayout.isErrorEnabled = true
            binding.aadhaarInputLayout.error = "Enter a valid Aadhaar/ VID"
            return false
        }
        return true
    }

    /**
     * Stores the received wadh value and opens the Aadhaar authentication dialog.
     */
    private fun onWadhValueResponse(wadh: String) {
        // Stores the value before opening the dialog, because getAespKycRequest reads it when
        // proceed is pressed.
        wadhValue = wadh
        openKycVerificationDialog()
        hideProgress()
    }

    private fun onWadhErrorResponse() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        // Retry sends a new SEND request, which starts the flow again from the OTP step without
        // restarting the resend timer. Cancel ends the screen without a result.
        builder.setMessage("Oops! Something went wrong. Please retry. If issue persists, Please contact Brightleaf Customer Care")
        builder.setPositiveButton(R.string.retry) { dialogInterface, i ->
            dialogInterface.dismiss()
            callAepsInitiateForInitiateOtp(initiateKYCRequest)
        }
                .setNegativeButton("Cancel") { dialogInterface, i ->
                    dialogInterface.dismiss()
                    finish()
                }
                .setCancelable(false)
        builder.show()
    }

    /**
     * Base64-encodes the UTF-8 bytes of the number and strips the line breaks that Base64.DEFAULT
     * adds. For example, "1234" gives "MTIzNA==", and an empty input gives an empty string.
     */
    private fun encryptedAadhaar(aadhaarNumber: String): String {
        var aadhaarBytes: ByteArray
        var encoded: String
        if (aadhaarNumber.length > 0) {
            aadhaarBytes = aadhaarNumber.toByteArray(Charsets.UTF_8)
            encoded = Base64.encodeToString(aadhaarBytes, Base64.DEFAULT)
            encoded = encoded.replace("\n", "")
        } else {
            encoded = ""
        }
        return encoded
    }

    /**
     * called to parse the getwadhvalue response; response code 1 is a success.
     */
    private fun parseGetWadhValue(event: ApiResponseEvent) {
        // Only code 1 counts as a success here. If the reply has no wadh value, the previously
        // held value, stored or not, is still passed on and the dialog still opens.
        when (event.responseCode) {
            1 -> {
                val getWadhValueResponse = Gson().fromJson(event.responseBody, GetWadhValueResponse::class.java)
                if (getWadhValueResponse.wadhValue != null) {
                    wadhValue = getWadhValueResponse.wadhValue
                    AppPreferences.getInstance(this).setKycWadhValue(this, wadhValue)
                }
                onWadhValueResponse(wadhValue)
            }
            2 -> onWadhErrorResponse()
            else -> onWadhErrorResponse()
        }
    }

    /**
     * Returns an empty list, so this screen supplies no transaction keys.
     */
    fun getTransactionKeys(): List<String> {
        return emptyList()
    }

    override fun isFingerPrintEnable(b: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This uses the map held by the base activity, not the private field of the same name
        // declared here. Results for a registered control id go to that control.
        if (super.fingerPrintControlHashMap.containsKey(requestCode)) {
            if (super.fingerPrintControlHashMap[requestCode] != null) {
                super.fingerPrintControlHashMap[requestCode]?.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 1010 && (resultCode == Activity.RESULT_CANCELED || resultCode == 1111)) {
            // These results of request 1010 are ignored.
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun addFingerPrintControl(@IdRes resId: Int) {
        // The lookup is done in the inflated dialog view, so this works only after
        // openKycVerificationDialog has created fingerPrintView. A control without a control id,
        // which is -1, is rejected with an exception.
        val fps = fingerPrintView?.findViewById<View>(resId)
        if ((fps as FingerPrintScannerControl).controlId == -1) {
            throw UnsupportedOperationException("Please provide a " + "control id to all your pin entry controls. Add following line to your view in the your layout" +
                    ".xml =>app:ppc_control_id=\"100\"")
        }
        super.fingerPrintControlHashMap.put(fps.controlId, fps)
    }

    override fun subscribeForOnActivityResult(viewGroup: ViewGroup) {
        // Only direct children are scanned. A scanner control nested deeper inside the group would
        // not be registered.
        val size = viewGroup.childCount
        for (i in 0..size - 1) {
            val childView = viewGroup.getChildAt(i)
            if (childView is FingerPrintScannerControl) {
                addFingerPrintControl(childView.id)
            }
        }
    }


    /**
     * Copies the fingerprint auth data field by field into a new request. The RD service
     * parameters are copied only when present. The assistor details are then set to the agent's
     * mobile from the screen.
     */
    private fun convertToOther(aepsRequest: AepsEkycFingpayRequest): AepsEkycFingpayRequest {
        val aepsEkycRequest = AepsEkycFingpayRequest(this)
        // The !! throws if the dialog control or its auth data is missing, so this runs only after
        // a successful proceed in the fingerprint dialog.
        val aadhaarAuthData = customerAadhaarControl?.aadhaarAuthDataFingpay!!
        val authData = AadhaarAuthDataFingpay()
        authData.wadhValue = aadhaarAuthData.wadhValue
        authData.aadhaarNumber = aadhaarAuthData.aadhaarNumber
        authData.deviceMetaData = aadhaarAuthData.deviceMetaData
        authData.certificateIdentifier = aadhaarAuthData.certificateIdentifier
        authData.encryptedHMAC = aadhaarAuthData.encryptedHMAC
        authData.encryptedPID = aadhaarAuthData.encryptedPID
        authData.fingerType = aadhaarAuthData.fingerType
        authData.pidTs = aadhaarAuthData.pidTs
        authData.pidType = aadhaarAuthData.pidType
        authData.sessionKey = aadhaarAuthData.sessionKey

        authData.err_code = aadhaarAuthData.err_code
        authData.err_info = aadhaarAuthData.err_info
        authData.f_count = aadhaarAuthData.f_count
        authData.i_count = aadhaarAuthData.i_count
        authData.p_count = aadhaarAuthData.p_count
        authData.nm_points = aadhaarAuthData.nm_points
        authData.q_score = aadhaarAuthData.q_score

        authData.i_type = aadhaarAuthData.i_type
        authData.p_type = aadhaarAuthData.p_type
        authData.f_type = aadhaarAuthData.f_type
        authData.aadhaar_type = aadhaarAuthData.aadhaar_type

        if (aadhaarAuthData.rdServiceParameters != null) {
            val rdServiceParameters = AadhaarAuthDataFingpay.RdServiceParameters()
            rdServiceParameters.dpId = aadhaarAuthData.rdServiceParameters.dpId
            rdServiceParameters.rdsVer = aadhaarAuthData.rdServiceParameters.rdsVer
            rdServiceParameters.rdsId = aadhaarAuthData.rdServiceParameters.rdsId
            rdServiceParameters.dc = aadhaarAuthData.rdServiceParameters.dc
            rdServiceParameters.mi = aadhaarAuthData.rdServiceParameters.mi
            rdServiceParameters.mc = aadhaarAuthData.rdServiceParameters.mc
            rdServiceParameters.ci = aadhaarAuthData.rdServiceParameters.ci
            rdServiceParameters.device_type = aadhaarAuthData.rdServiceParameters.device_type
            authData.rdServiceParameters = rdServiceParameters
        }
        aepsEkycRequest.setDataInRequest(
                aepsRequest.request.operation_mode, aepsRequest.request.dravivo_ref_number, aepsRequest.request.primary_key_id,
                aepsRequest.request.device_imei, aepsRequest.request.encode_fp_txn_id, aepsRequest.request.client_ref_number,
                authData, aepsRequest.request.partner_id)

        val assistorDetailsFingpay = AepsEkycFingpayRequest.AssistorDetailsFingpay.createWithoutActorAssitorType("MSISDN"
                , "AGENT", binding.mobileEditText.enteredValue)
        aepsEkycRequest.request.assistorDetails = assistorDetailsFingpay
        return aepsEkycRequest
    }

    private fun getAespKycRequest() : AepsEkycFingpayRequest{
        val aepsEkycRequest = AepsEkycFingpayRequest(this)
        // This edits the control's own auth data object in place before it is copied. The Aadhaar
        // number becomes the encoded intent value, and the wadh value comes from the earlier
        // reply.
        val authData = customerAadhaarControl?.aadhaarAuthDataFingpay!!
        authData.aadhaarNumber = encryptedAadhaar(aadharNumber)
        authData.f_type = "2"
        authData.wadhValue = wadhValue
        // The Aadhaar type is "0" when the on-screen Aadhaar field holds exactly 12 characters and
        // "2" for any other length.
        if(binding.aadhaarEditText.enteredValue.length == 12){
            authData.setAadhaarType("0")
        }else authData.setAadhaarType("2")

        // Makes a client reference from the device IMEI and the current time in milliseconds. For
        // example, IMEI "X" at time 1000 gives "X_1000".
        var clientRefNumber = NetworkUtils.getDeviceImei(this) + "_" + System.currentTimeMillis()

        aepsEkycRequest.setDataInRequest("ASSISTED", dravivo_ref_number, primary_key_id,
                NetworkUtils.getDeviceImei(this), encode_fp_txn_id, clientRefNumber,
                authData, "FINGPAY")

        val assistorDetailsFingpay = aepsEkycRequest.request.assistorDetails
        var assistorDetailsFingpay1 = AepsEkycFingpayRequest.AssistorDetailsFingpay.createWithoutActorAssitorType("MSISDN", "AGENT", binding.mobileEditText.enteredValue)

        var newRequest = convertToOther(aepsEkycRequest)

        return newRequest
    }

    /**
     * Sends the final eKYC request built from the scan. An IOException hides progress and goes
     * straight to the failure dialog, with no reply event.
     */
    private fun callAespKycApi() {
        try {
            showProgress()
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).aepsEkyc(getAespKycRequest())
        } catch (e: IOException) {
            Log.d(e.message)
            hideProgress()
            aepsKycResponseError(e.message)
        }

    }
}
