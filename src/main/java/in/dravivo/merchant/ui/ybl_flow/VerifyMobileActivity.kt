/*
 * Runs a phone-OTP plus Aadhaar eKYC on one screen: it sends an OTP, confirms it with the Aadhaar
 * number, fetches a wadh value, captures a fingerprint, submits the eKYC and returns a verified
 * flag to the caller. Each server call is started through APIManager and returns nothing directly.
 * Replies arrive in onEventMainThread, which routes them by event type to a parse method. OTP send
 * and OTP confirm use the same initiate call, so the shared functionCode field decides how a
 * successful reply is handled. The token and reference number saved from each reply feed the next
 * request, so the steps only work in this order.
 */
package `in`.dravivo.merchant.ui.ybl_flow

import android.app.Activity
import android.content.Context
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
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import `in`.dravivo.merchant.R
import `in`.dravivo.merchant.common.utils.UXUtils
import `in`.dravivo.merchant.ui.dialog.AepsEkycStatusDialog
import `in`.dravivo.merchant.utils.AppFunctions
import `in`.dravivo.network.APIManager
import `in`.dravivo.network.request.AadhaarAuthData2
import `in`.dravivo.network.request.AepsEkyc2Request
import `in`.dravivo.network.request.AepsEkycRequest
import `in`.dravivo.network.request.AepsInitiateEkyc2Request
import `in`.dravivo.network.request.AgentDetails2
import `in`.dravivo.network.request.AssistorDetails
import `in`.dravivo.network.request.AuthDetails
import `in`.dravivo.network.request.BasicActorAssistorDetails
import `in`.dravivo.network.request.GetWadhValue2Request
import `in`.dravivo.network.response.AepsInitiateEkyc2Response
import `in`.dravivo.network.response.GetAgentOnboardingDetailsResponse
import `in`.dravivo.network.response.GetWadhValueResponse
import `in`.dravivo.network.response.RblAepsEkycResponse
import `in`.dravivo.sob.ui.activities.common.TransactionActivity
import `in`.dravivo.sob.utils.Log
import `in`.dravivo.uicontrollibrary.components.FingerPrintScannerControl
import `in`.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView
import `in`.dravivo.uicontrollibrary.validator.VerhoeffValidator
import java.io.IOException
import unnamed.ApiResponseEvent
import unnamed.AppPreferences
import unnamed.DataBindingBase
import unnamed.MaskTransformationMethod
import unnamed.NetworkUtils

/**
 * Within this class, only finishWithIntent calls setResult, with RESULT_OK and
 * is_ybl_ekyc_verified. The other paths that close the screen call finish without setting a result
 * here.
 */
class VerifyMobileActivity : TransactionActivity(), OnFingerPrintFaceAuthResetView {

    private lateinit var binding: DataBindingBase

    private var isKycVerified = false
    private var isYblEkycVerified = false
    private var customerAadhaarControl: FingerPrintScannerControl? = null
    /**
     * Maps each scanner's controlId to its control, so onActivityResult can hand a result back to
     * the scanner whose controlId equals the request code. It is filled by addFingerPrintControl.
     */
    private var fingerPrintControlHashMap = HashMap<Int, FingerPrintScannerControl>()
    /**
     * The fingerprint dialog's inflated view. addFingerPrintControl looks controls up inside it,
     * so it must be inflated before subscribeForOnActivityResult runs.
     */
    private var fingerPrintView: View? = null
    /**
     * Stops openKycVerificationDialog from stacking a second fingerprint dialog while one is
     * already open.
     */
    private var isKycVerificationDialogShowing = false
    /**
     * The resend-OTP countdown. It is cancelled before a new one starts and in onDestroy, so no
     * tick updates the button after that.
     */
    private var timer: CountDownTimer? = null
    /**
     * Reference number from the latest initiate reply, sent with the eKYC request. It holds an
     * empty string rather than null when the reply has none.
     */
    private var dravivo_ref_number: String? = ""
    /**
     * Token from the first metaData entry of the latest initiate reply. The confirm request
     * carries the token from the OTP send reply, while the wadh and eKYC requests carry the token
     * from the confirm reply.
     */
    private var kycToken: String? = ""
    /**
     * Filled from the wadh reply and copied into the fingerprint auth data before the eKYC is
     * submitted.
     */
    private var wadhValue = ""
    /**
     * Set to INITIATE before an OTP send and to DEFAULT before an OTP confirm. parseInitiateKyc
     * reads it to decide which handler gets a successful reply, so it reflects only the most
     * recent request.
     */
    private var functionCode = "INITIATE"
    private var functionSubCode = "DEFAULT"
    /**
     * True from a send that did not throw until any initiate reply arrives. While it is true,
     * callAespConfirmForOtpAdhar refuses to confirm.
     */
    private var isSendOtpPending = false
    private var dravivoRefNo: String? = null

    val transactionKeys: List<String>
        get() = emptyList()

    companion object {
        private const val OTP_TOKEN = "otp_token"
        private const val AGENT_PHONE_NO = "agent_phone_no"
        private const val AGENT_ONOARDING_DETAILS = "agent_onboarding_details"
        // Starts this screen for a result under requestCode. On success, the caller's
        // onActivityResult receives is_ybl_ekyc_verified set to true.
        fun launch(activity: Activity, phone: String, response: GetAgentOnboardingDetailsResponse.Default,
                   otpToken: String, requestCode: Int) {
            val intent = Intent(activity, VerifyMobileActivity::class.java)

            intent.putExtra(AGENT_PHONE_NO, phone)
            intent.putExtra(AGENT_ONOARDING_DETAILS, response)
            intent.putExtra(OTP_TOKEN, otpToken)

            activity.startActivityForResult(intent, requestCode)
        }
    }

    val context: Context
        get() = applicationContext

    /**
     * Prefills and locks the mobile field from preferences, masks the Aadhaar field and caps it at
     * 14 characters. It then starts the 60 second countdown, which also sends the first OTP
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mobileInput.setTextInputLayout(binding.mobileLayout)
        binding.otpEditText.setTextInputLayout(binding.otpLayout)
        binding.etAadharNumber.setTextInputLayout(binding.aadhaarLayout)
        binding.mobileInput.setText(AppPreferences.getInstance(context).getMobile(context))
        // The mobile comes from stored preferences rather than user input, so the field is made
        // non-focusable.
        binding.mobileInput.isFocusable = false
        binding.mobileLayout.hint=getString(R.string.mobile_number)
        binding.etAadharNumber.transformationMethod = MaskTransformationMethod()
        binding.proceedButton.setOnClickListener {
            proceedClicked()
        }
        AppPreferences.getInstance(this@VerifyMobileActivity).setYblKyc(this@VerifyMobileActivity, true)

        // Clears any Aadhaar error as soon as the text changes, so a stale message does not stay
        // under corrected input.
        binding.etAadharNumber.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.aadhaarLayout.isErrorEnabled = false
                binding.aadhaarLayout.error = ""
            }

            override fun afterTextChanged(s: Editable?) {


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        binding.etAadharNumber.setMaxLength(14)


        binding.resendOtpButton.visibility = View.VISIBLE

        // This call sends the first OTP request as well as starting the resend countdown.
        startCowndownForRetryOtp(60)
        setColorStatusBar()
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        AppFunctions.geoFenceChecked = false
        AppPreferences.getInstance(this@VerifyMobileActivity).setYblKyc(this@VerifyMobileActivity, true)
    }

    private fun proceedClicked() {

        // Both validations run before any early return, so the OTP and Aadhaar fields can show
        // their errors together.
        val isOtpValid = binding . otpEditText . validate ()
        val isAadharNumber= isAadhaarOrVidValid()

        val otpLength = binding.otpEditText.length()
        // An OTP of 1 to 5 characters gets a blocking error dialog and stops here. An empty OTP
        // skips this dialog and is left to validate(), and 6 or more characters go on.
        if (otpLength in 1..5) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Error")
            builder.setMessage(R.string.invalid_otp_try_again)
            builder.setPositiveButton(R.string.retry) { dialog, which ->
                dialog.dismiss()

            }
                    .setNegativeButton("Cancel") { dialog, which ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
            builder.show()
            return
        }


        // The confirm request goes out only when both the OTP and the Aadhaar number pass.
        if(isOtpValid&&isAadharNumber){
            callAespConfirmForOtpAdhar(getConfirmKYCRequest())

        }

    }

    /**
     * Sends the OTP request with functionCode INITIATE. isSendOtpPending is set only after the
     * call returns without throwing, so a send that throws does not block a later confirm.
     */
    private fun callAepsInitiateForInitiateOtp(request: AepsInitiateEkyc2Request) {
        functionCode="INITIATE"
        try {
            showProgress()
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchAepsInitiateEkycForYbl(functionCode, functionSubCode, request)
            isSendOtpPending = true

        } catch (e: IOException) {

            UXUtils.showMessage(this, e.message)

        }

    }

    /**
     * Builds the OTP send request: the customer is identified by the stored mobile as MSISDN, and
     * auth details are null because no OTP exists yet.
     */
    private fun getInitiateKYCRequest(): AepsInitiateEkyc2Request {
        val request = AepsInitiateEkyc2Request.Request(
                "YBL", "AEPS",
                AssistorDetails("CUSTOMER", "MSISDN", AppPreferences.getInstance(this).getMobile(this), AppFunctions
                        .getResponseMessage()),
                null)

        return AepsInitiateEkyc2Request(request)

    }


    /**
     * Stores the value, then opens the fingerprint dialog, which is the next step of the flow.
     */
    private fun onWadhValueResponse(wadhValue: String) {
        this.wadhValue = wadhValue
        openKycVerificationDialog()
        hideProgress()
    }

    /**
     * Retry starts the flow again from the OTP send request, which later produces a new token for
     * the wadh request. Cancel closes the screen.
     */
    private fun onWadhErrorResponse() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        builder.setMessage("Oops! Something went wrong. Please retry. If issue persists, Please contact Acme Customer Care")
        builder.setPositiveButton(R.string.retry) { dialog, which ->
            dialog.dismiss()
            callAepsInitiateForInitiateOtp(getInitiateKYCRequest())

        }
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
        builder.show()
    }

    /**
     * The buttons get null listeners when the dialog is built and are rewired in the show
     * listener. The default AlertDialog button handler always dismisses, whereas this lets Proceed
     * keep the dialog open when the capture is not valid.
     */
    private fun openKycVerificationDialog() {
        if (isKycVerificationDialogShowing) return
        val inflater = LayoutInflater.from(this)
        fingerPrintView = inflater.inflate(R.layout.ybl_ekyc_dialog, null, false)
        var dialog = AlertDialog.Builder(this)
                .setView(fingerPrintView)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.proceed), null)
                .setNegativeButton(getString(R.string.cancel), null)
                .create()

        customerAadhaarControl = fingerPrintView?.findViewById<View>(R.id.customer_aadhaar_auth) as FingerPrintScannerControl

        val layoutFPS = fingerPrintView?.findViewById<LinearLayout>(R.id.fpsLayout)
        // Registers every FingerPrintScannerControl directly inside fpsLayout, so activity results
        // for their request codes reach them.
        subscribeForOnActivityResult(layoutFPS!!);
        dialog.setOnShowListener { dialogIterface ->
            val buttonProceed = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val buttonCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            buttonProceed.setOnClickListener {
                // Submits the eKYC only when the scanner control holds valid capture data.
                // Otherwise the dialog stays open.
                if (customerAadhaarControl!!.validate()) {

                    binding.progressView.visibility = View.VISIBLE
                    callAespKycApi()
                    dialog.dismiss()
                    isKycVerificationDialogShowing = false
                }
            }

            // Cancel closes the whole screen, not just this dialog, and clears the capture first
            // if it is not valid.
            buttonCancel.setOnClickListener {
                if (!isValid()) customerAadhaarControl?.clearData()
                dialog.dismiss()
                finish()
                isKycVerificationDialogShowing = false
            }
        }
        isKycVerificationDialogShowing = true
        dialog.show()
    }

    private fun isValid(): Boolean {
        return (customerAadhaarControl!= null && customerAadhaarControl!!.validate())
    }

    /**
     * Uses the kycToken stored by aepsConfirmEkycResponse, so it must be built only after a
     * successful OTP confirm reply.
     */
    private fun getWadhValueRequest(): GetWadhValue2Request {
        val request = GetWadhValue2Request.Request(AgentDetails2("CUSTOMER", "MSISDN",
                AppPreferences.getInstance(applicationContext).getMobile(this)), null, "AEPS", kycToken, "YBL")
        return GetWadhValue2Request(request)
    }

    override fun retry(showRadioOption: Boolean, message: String?) {
        TODO("Not yet implemented")
    }

    override fun isFingerPrintEnable(isEnable: Boolean) {
    }

    /**
     * Scans only the direct children of the given group. Scanner controls nested deeper are not
     * registered and would not receive their activity results.
     */
    override fun subscribeForOnActivityResult(viewGroup: ViewGroup) {

        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            if (view is FingerPrintScannerControl) {
                addFingerPrintControl(view.id)
            }
        }
    }

    override fun callToMainActionButton(view: View?) {

    }

    /**
     * A request code equal to a registered controlId goes to that scanner. Request code 1010 with
     * RESULT_CANCELED or result 1111 is consumed here, and every other result goes to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (fingerPrintControlHashMap.containsKey(requestCode)) {
            val fingerPrintControl = fingerPrintControlHashMap[requestCode]
            fingerPrintControl?.onActivityResult(requestCode, resultCode, data)
        } else {
            if (requestCode == 1010 && (resultCode == Activity.RESULT_CANCELED || resultCode == 1111)) {
                // This result is consumed without further handling
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    /**
     * The view is found by its view id, but the map key is the control's own controlId, which
     * onActivityResult compares with request codes. A controlId of -1 throws, because such a
     * control could never be matched.
     */
    override fun addFingerPrintControl(@IdRes controlId: Int) {
        val fingerPrintControl = fingerPrintView?.findViewById<FingerPrintScannerControl>(controlId)
        if (fingerPrintControl!!.controlId == -1) throw UnsupportedOperationException("Please provide a control id to all your pin entry controls. Add following line to your view in the your layout.xml =>app:ppc_control_id=\"100\"")
        fingerPrintControlHashMap[fingerPrintControl.controlId] = fingerPrintControl
    }

    @Throws(IOException::class)
    override fun onEventMainThread(event: ApiResponseEvent) {
        hideProgress()
        val type = event.typeString
        if (type.startsWith("aepsInitiateEkyc")) {
            parseInitiateKyc(event)


        } else if (type.startsWith("getWadhValue")) {
            parseGetWadhValue(event)
        } else if (type.startsWith("aepsEkyc")) {
            parseAepsEkyc(event)

        }

    }


    /**
     * Paints the action bar with the dark primary color and, on Lollipop and later, the status bar
     * too. Drawing the status bar color needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    private fun setColorStatusBar() {
        val actionBar = supportActionBar
        val colorDrawable = ColorDrawable(resources.getColor(R.color.dravivo_color_primary_dark))
        actionBar!!.setBackgroundDrawable(colorDrawable)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.dravivo_color_primary_dark)
        }
    }

    /**
     * Each call sends a new OTP request before restarting the timer, so pressing resend means
     * calling this again. With 60 the button text counts down once a second from about 59 and then
     * reads the resend text.
     */
    private fun startCowndownForRetryOtp(numberOfSecond: Int) {
        val activity = this@VerifyMobileActivity
        callAepsInitiateForInitiateOtp(getInitiateKYCRequest())
        timer?.cancel()
        timer = object : CountDownTimer(numberOfSecond * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.resendOtpButton.text = "Retry in " + (millisUntilFinished / 1000).toInt() + " Sec"

            }

            override fun onFinish() {
                binding.resendOtpButton.setText(getString(R.string.resend_otp))
                // The resend button only gets its click listener when a countdown finishes.
                binding.resendOtpButton.setOnClickListener {
                    if (activity.intent != null) {
                        activity.startCowndownForRetryOtp(60)
                    }


                }
            }
        }
        timer?.start()

    }

    /**
     * Reads enteredValue rather than the masked display text. An empty entry or a failed Verhoeff
     * checksum sets an error on the layout and returns false.
     */
    private fun isAadhaarOrVidValid(): Boolean {
        if (TextUtils.isEmpty(binding.etAadharNumber.enteredValue)) {
            binding.aadhaarLayout.isErrorEnabled = true
            binding.aadhaarLayout.error = "This is a required field"
            return false
        }
        val verhoeffValidator = VerhoeffValidator("null")
        val isAadhaar = verhoeffValidator.isValid(binding.etAadharNumber.enteredValue, false)

        if (!isAadhaar) {
            binding.aadhaarLayout.isErrorEnabled = true
            binding.aadhaarLayout.error = "Enter a valid Aadhaar/ VID"
            return false
        }
        return true
    }

    fun hideOtpLoading() {
        val progressBar = findViewById<ProgressBar>(R.id.progress)
        progressBar?.visibility = View.GONE
    }

    /**
     * Shows the failure status dialog with retry enabled and the given message. Its listener's
     * retry only dismisses it, so the user starts again from the Proceed button.
     */
    fun aepsKycResponseError(error_desc: String?) {


        binding.progressView.visibility = View.GONE

        val aepsEkycStatusDialog = AepsEkycStatusDialog()

        val bundleLink = Bundle()
        bundleLink.putString("status", "failure")
        bundleLink.putString("errordesc", error_desc)
        bundleLink.putBoolean("retry_enabled", true)
        aepsEkycStatusDialog.arguments = bundleLink

        aepsEkycStatusDialog.dialogButtonClickListeners = EkycFailureDialogListener(aepsEkycStatusDialog, this)
        aepsEkycStatusDialog.show(this.supportFragmentManager, "aeps ekyc status failed")

    }

    /**
     * Marks the eKYC verified and shows the success dialog. Its listener calls
     * finishWithIntent(true) on confirm or cancel.
     */
    private fun aepsKycResponse() {

        binding.progressView.visibility = View.GONE
        isYblEkycVerified = true


        val aepsEkycStatusDialog = AepsEkycStatusDialog()

        val bundleLink = Bundle()
        bundleLink.putString("status", "success")
        aepsEkycStatusDialog.arguments = bundleLink

        aepsEkycStatusDialog.dialogButtonClickListeners = EkycSuccessDialogListener(aepsEkycStatusDialog, this)
        aepsEkycStatusDialog.show(this.supportFragmentManager, "aeps ekyc status success")
    }

    /**
     * Stores the reference number and token from an OTP send reply. A null metaData gives an empty
     * token, and a non-null one is read at index 0.
     */
    fun aepsInitiateEkycResponse(aepsInitiateEkycResponse: AepsInitiateEkyc2Response) {
        this.dravivo_ref_number = aepsInitiateEkycResponse.dravivoRefNumber ?: ""

        this.kycToken = if (aepsInitiateEkycResponse.metaData == null) "" else aepsInitiateEkycResponse.metaData!![0].dataValue
    }

    fun otpInitiated() {
        startCowndownForRetryOtp(60)
    }

    fun showRequestOtpLoading() {
        val progressBar = findViewById<ProgressBar>(R.id.progress)
        progressBar?.visibility = View.VISIBLE
    }

    private fun buildExtraHashForSuccess(mobileNumberEntered: String, customerName: String): HashMap<String, String> {
        val extra = HashMap<String, String>()
        extra["CUSTOMER_MOBILE"] = mobileNumberEntered
        extra["CUSTOMER_NAME"] = customerName
        return extra
    }

    /**
     * AlertDialog dismisses the dialog on any button press, so Retry only closes it. Cancel also
     * closes the screen.
     */
    fun notifyError(desc: String) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        builder.setMessage(desc)
        builder.setPositiveButton(R.string.retry) { dialog, which -> }
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                    finish()
                }
                .setCancelable(false)
        builder.show()

    }

    /**
     * The only path that reports success to the caller. It also resets geoFenceChecked, as
     * onDestroy does.
     */
    internal fun finishWithIntent(yblEkycVerificationStatus: Boolean) {
        AppFunctions.geoFenceChecked = false
        val resultIntent = Intent()
        resultIntent.putExtra("is_ybl_ekyc_verified", yblEkycVerificationStatus)
        setResult(Activity.RESULT_OK, resultIntent)
        this.finish()
    }

    /**
     * On status 1, a non-null wadh value replaces the stored one and is saved to preferences. A
     * null value keeps the previous one, and the fingerprint dialog opens either way. Any other
     * status shows the retry dialog.
     */
    private fun parseGetWadhValue(event: ApiResponseEvent) {
        if (event.status == 1) {
            val getWadhValueResponse = Gson().fromJson(event.payload, GetWadhValueResponse::class.java)
            if (getWadhValueResponse.wadhValue != null) {
                this.wadhValue = getWadhValueResponse.wadhValue
                AppPreferences.getInstance(this).setKycWadhValue(this, wadhValue)
            }
            onWadhValueResponse(this.wadhValue)
        } else {
            onWadhErrorResponse()
        }
    }

    /**
     * Status 1 counts as success without reading the payload. Any other status parses the payload
     * and shows its responseStatus message in the failure dialog.
     */
    private fun parseAepsEkyc(event: ApiResponseEvent) {
        hideProgress()

        val rblAepsEkycResponse = RblAepsEkycResponse()
        if (event.status == 1) {
            aepsKycResponse()
        } else {
            val aepsEkycReponse = Gson().fromJson(event.payload, RblAepsEkycResponse::class.java)
            aepsKycResponseError(aepsEkycReponse.responseStatus.message)
        }
    }

    /**
     * isSendOtpPending is cleared for every status. Status 1 goes to the OTP send or OTP confirm
     * handler according to functionCode. Status 2 shows the reply's status message, except for
     * code 220762, which shows nothing. Statuses 3 and 4 show the event message, and any other
     * status does nothing.
     */
    @Throws(IOException::class)
    private fun parseInitiateKyc(event: ApiResponseEvent) {
        isSendOtpPending = false
        when (event.status) {
            1 -> {

                val initiateAepsResponse = Gson().fromJson(event.payload, AepsInitiateEkyc2Response::class.java)
                if (functionCode == "INITIATE")
                    aepsInitiateEkycResponse(initiateAepsResponse)
                else
                    aepsConfirmEkycResponse(initiateAepsResponse)
            }
            2 -> {
                val aepsInitiateResponse = Gson().fromJson(event.payload, AepsInitiateEkyc2Response::class.java)
                var statusCOde = aepsInitiateResponse.responseStatus


                if (statusCOde.code == 220762) {

                    // No message is shown for code 220762

                } else {
                    UXUtils.showMessage(this, statusCOde.message)

                }
            }
            3, 4 -> UXUtils.showMessage(this, event.message)
        }
    }

    /**
     * Refused while an OTP send is still pending, because the confirm must carry the token that
     * the send reply provides. Otherwise it sends the initiate call again with functionCode
     * DEFAULT.
     */
    private fun callAespConfirmForOtpAdhar(request: AepsInitiateEkyc2Request) {
        if (isSendOtpPending) {
            UXUtils.showMessage(this, "Please wait until the OTP has been sent")
            return
        }
        functionCode="DEFAULT"
        try {
            showProgress()
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchAepsInitiateEkycForYbl(functionCode, functionSubCode, request)
        } catch (e: IOException) {
            UXUtils.showMessage(this, e.message)

        }

    }

    /**
     * Replaces the token and reference number with those from the confirm reply, then asks for the
     * wadh value right away. That request uses the new token, and its reply opens the fingerprint
     * dialog.
     */
    @Throws(IOException::class)
    private fun aepsConfirmEkycResponse(aepsInitiateEkycResponse: AepsInitiateEkyc2Response) {
        showProgress()
        this.dravivo_ref_number = aepsInitiateEkycResponse.dravivoRefNumber ?: ""
        this.kycToken = if (aepsInitiateEkycResponse.metaData == null) "" else aepsInitiateEkycResponse.metaData!![0].dataValue
        APIManager.getInstance(this, AppPreferences.getInstance(applicationContext).getMobile(this)).fetchWadhValue2(getWadhValueRequest())

    }

    /**
     * Pairs the typed OTP with the token saved from the OTP send reply, for the same customer
     * mobile.
     */
    private fun getConfirmKYCRequest(): AepsInitiateEkyc2Request {
        val phoneNo: String? = AppPreferences.getInstance(this).getMobile(this)
        val mobile = AssistorDetails("CUSTOMER", "MSISDN", phoneNo)
        val otp = AuthDetails("OTP", binding.otpEditText.enteredValue, kycToken)
        val request = AepsInitiateEkyc2Request.Request("YBL", "AEPS", mobile, otp)
        return AepsInitiateEkyc2Request(request)
    }

    /**
     * An IOException is shown through the failure dialog, so the user can retry or close instead
     * of being left with the progress view.
     */
    private fun callAespKycApi() {
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchAepsEkyc2(getAespKycRequest())
        } catch (e: IOException) {
            Log.d(e.message)
            aepsKycResponseError(e.message)
        }

    }

    /**
     * Fills the scanner's own auth data object in place, builds the older request type and
     * converts it. An entry of exactly 12 characters gets aadhaarType 0, and any other length gets
     * 2.
     */
    private fun getAespKycRequest(): AepsEkyc2Request {
        val aepsEkycRequest = AepsEkycRequest()

        val aadhaarAuthData = customerAadhaarControl?.aadhaarAuthData!!
        val aadhaarNo: String = binding.etAadharNumber.enteredValue
        aadhaarAuthData.aadhaarNumber = encryptedAadhaar(aadhaarNo)

        aadhaarAuthData.fingerType = "2"
        aadhaarAuthData.kycToken = kycToken
        aadhaarAuthData.wadhValue = wadhValue

        if (binding.etAadharNumber.enteredValue.length == 12) {

            aadhaarAuthData.aadhaarType = "0"
        } else
            aadhaarAuthData.aadhaarType = "2"

        // Client reference is the device identifier, an underscore and the current time in
        // milliseconds, for example <device id>_<millis>.
        val txnRefId = NetworkUtils.deviceIdentifier(this) + "_" + System.currentTimeMillis()
        aepsEkycRequest.setDataInRequest("ASSISTED", "YBL", aadhaarAuthData, System.currentTimeMillis(), txnRefId, dravivo_ref_number, "")


        aepsEkycRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createCustomerWithActor("AGENT", "MSISDN", binding.mobileInput.enteredValue))

        return convertToOther(aepsEkycRequest)
    }

    /**
     * Copies field by field from the scanner's auth data, which getAespKycRequest has just filled,
     * into the newer request type. rdServiceParameters is copied only when present, and the
     * transaction date is sent as the string form of the millisecond timestamp.
     */
    private fun convertToOther(aepsReq: AepsEkycRequest): AepsEkyc2Request {
        val aepsReq2 = AepsEkyc2Request()
        val aadhaarReq1 = customerAadhaarControl?.aadhaarAuthData!!
        val aadhaarReq2 = AadhaarAuthData2()
        aadhaarReq2.kycToken = aadhaarReq1.kycToken
        aadhaarReq2.wadhValue = aadhaarReq1.wadhValue
        aadhaarReq2.rdServiceEnabled = aadhaarReq1.isRdServiceEnabled.toString()
        aadhaarReq2.cardAuthData = aadhaarReq1.cardAuthData
        aadhaarReq2.aadhaarNumber = aadhaarReq1.aadhaarNumber
        aadhaarReq2.aadhaarType = aadhaarReq1.aadhaarType
        aadhaarReq2.deviceMetaData = aadhaarReq1.deviceMetaData
        aadhaarReq2.certificateIdentifier = aadhaarReq1.certificateIdentifier
        aadhaarReq2.encryptedHMAC = aadhaarReq1.encryptedHMAC
        aadhaarReq2.encryptedPID = aadhaarReq1.encryptedPID
        aadhaarReq2.fingerType = aadhaarReq1.fingerType
        aadhaarReq2.pidTs = aadhaarReq1.pidTs
        aadhaarReq2.pidType = aadhaarReq1.pidType
        aadhaarReq2.sessionKey = aadhaarReq1.sessionKey

        aadhaarReq1.rdServiceParameters?.let {
            var rdserviceParams = AadhaarAuthData2.RdServiceParameters()
            rdserviceParams.apply {
                udc = it.udc
                dpId = it.dpId
                rdsVer = it.rdsVer
                rdsId = it.rdsId
                dc = it.dc
                mi = it.mi
                mc = it.mc
                srno = it.srno
                nmpoints = it.nmpoints
                qscore = it.qscore
                pi = it.pi
                pa = it.pa
                pfa = it.pfa
                bio = it.bio
                bt = it.bt
                pin = it.pin
                geoloclat = it.geoloclat
                geoloclong = it.geoloclong
                pincode = it.pincode
                ipaddress = it.ipaddress
                networkcarrier = it.networkcarrier
                networkstrength = it.networkstrength
                osversion = it.osversion
                authversion = it.authversion
                otp = it.otp
                apiversion = it.apiversion
                appversion = it.appversion
            }
            aadhaarReq2.rdServiceParameters = rdserviceParams
        }
        aepsReq2.setDataInRequest(aepsReq.request.operationMode, "AEPS", aepsReq.request.partnerid, aadhaarReq2, aepsReq.request.transactionValueDate.toString(),
                aepsReq.request.clientRefNumber, aepsReq.request.dravivoRefNumber)
        aepsReq2.setAssitorDetailsInRequest(BasicActorAssistorDetails.createCustomerWithActor("AGENT", "MSISDN", binding.mobileInput.enteredValue))
        return aepsReq2
    }


    /**
     * Base64 of the UTF-8 bytes with newlines stripped, so the value stays on one line. For
     * example, "1234" becomes "MTIzNA==", and an empty input gives an empty string.
     */
    private fun encryptedAadhaar(aadhaarNumber: String): String {
        return if (aadhaarNumber.isNotEmpty()) Base64.encodeToString(aadhaarNumber.toByteArray(Charsets.UTF_8), Base64.DEFAULT).replace("\n", "") else ""
    }

}
