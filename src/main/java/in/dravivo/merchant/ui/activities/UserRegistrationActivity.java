/*
 * Drives a merchant self-registration screen in stages. First a mobile number is checked with an
 * agent profile lookup. Then an OTP is generated and validated. Last, name and pin code are
 * collected and the agent is created. Requests go out through APIManager and ApiClient, and their
 * answers come back as EventBus events to the two onEventMainThread methods, which route them by
 * API name and by the generateOtp and validateOtp flags. Those flags, officeId, the name parts
 * from FullNameActivity and the debounce timestamp are the state the stages share, and the
 * register button's listener is swapped as the flow advances.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.receivers.OTPSMSReceiver;
import in.dravivo.merchant.services.MockLocationAppsDataDownloadService;
import in.dravivo.merchant.ui.fragment.ProgressDialogFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.HandleList;
import in.dravivo.network.request.CreateLeadsRequest;
import in.dravivo.network.request.GoldAgentProfile;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.CreateAndUpdateAgentRequest;
import in.dravivo.networklib.request.GenerateOTPRequest;
import in.dravivo.networklib.request.PinCodeClusterRequest;
import in.dravivo.networklib.response.ClusterPinCodeResponse;
import in.dravivo.networklib.response.CreateAndUpdateResponse;
import in.dravivo.networklib.response.GenerateOTPResponse;
import in.dravivo.networklib.response.ValidateOTPResponse;
import in.dravivo.sob.ui.activities.common.LocationActivity;
import in.dravivo.sob.utils.DeviceUtil;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.OTPListener;

/**
 * Implements the Play services connection and location callbacks with empty bodies; only the
 * OTPListener callbacks act, releasing the SMS receiver or reporting a timeout.
 */
public class UserRegistrationActivity<OTPReceiveListener> extends LocationActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OTPListener, LocationListener {

    private EditText mobileNumberEditText;
    private EditText registerPinCodeEditText;
    private EditText mFullNameEditText;
    private Button mRegisterBtn;
    private HandleList handleList;
    private TextView checkbox_tv;
    private CheckBox checkbox_tc;
    private TextView pin_code_tv;
    private CheckBox mcheckBox;
    /**
     * Name parts as returned by FullNameActivity; these, not the text shown in mFullNameEditText,
     * go into the create-agent request.
     */
    private String firstNameText;
    private String middleNameText;
    private String lastNameText;
    /**
     * Static, so the last submitted number outlives this instance; it is set on each register tap
     * that passes validation.
     */
    public static String mobileNumber;
    public String mPinCode;
    public static String mFullName;
    public CreateLeadsRequest.Request createLeadRequest;
    public TextView mLoginTextView;
    public TextView mVersionText;
    public LinearLayout mTermsnCondLayout;
    private PackageManager packageManager;
    /**
     * This list lives as long as the activity and holds only the entry of the latest lead request.
     */
    private final List<HandleList> handleLists = new ArrayList<>();
    /**
     * Every dialog of the flow is shown on this manager and looked up by tag on it.
     */
    public final FragmentManager fm = getSupportFragmentManager();
    /**
     * Progress dialog of the create-agent step, dismissed by the create-agent response handler or
     * by the send-failure path.
     */
    private ProgressDialogFragment dialogFragment;
    private LinearLayout mParentLayout;
    /**
     * Non-null from registerSMSReceiver until onOTPReceived; onResume uses that to decide whether
     * to register again.
     */
    private OTPSMSReceiver otpSMSReceiver;
    /**
     * Overwritten in onCreate by the launching intent's extra, which is null when the intent lacks
     * it.
     */
    public static String smsSenderCode = "NOV";
    /**
     * generateOtp and validateOtp decide how onEventMainThread reads selfOnboardAgent answers.
     * generateOtp turns true after a successful OTP generation, and validateOtp turns true once
     * the OTP is validated.
     */
    public boolean generateOtp = false;
    public boolean validateOtp = false;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; shared by every register
     * listener, so the debounce holds across listener swaps.
     */
    public long mLastClickTime = 0;
    /**
     * Set only by a successful pin code lookup and reset to 0 on every pin code edit; 0 blocks
     * account creation.
     */
    private int officeId;

    /**
     * handleLists is a field and is cleared on every call, so the request carries only the number
     * passed in.
     */
    private void callCreateLeadsApi(String phoneNumber) {
        // With no last known location the lead goes out with 0.0 for both coordinates.
        double latitude = 0.0;
        double longitude = 0.0;
        if (LocationHelper.getLastLocation(UserRegistrationActivity.this) != null) {
            latitude = LocationHelper.getLastLocation(UserRegistrationActivity.this).getLatitude();
            longitude = LocationHelper.getLastLocation(UserRegistrationActivity.this).getLongitude();
        }
        try {
            CreateLeadsRequest createLeadsRequest = new CreateLeadsRequest();
            CreateLeadsRequest.Request request = createLeadsRequest.getRequest();
            // A fresh HandleList is made per call and replaces any entry sent earlier.
            handleList = new HandleList();
            handleList.setMobileNumber(phoneNumber);
            try {
                handleList.setLatitude(String.valueOf(latitude));
                handleList.setLongitude(String.valueOf(longitude));
            } catch (Exception ignored) {

            }
            handleLists.clear();
            handleLists.add(handleList);
            request.setHandleList(handleLists);
            // The API client is keyed by the mobile number stored in preferences, which the
            // register tap saves just before calling this.
            APIManager.getInstance(UserRegistrationActivity.this, AppPreferences.getInstance(UserRegistrationActivity.this).getMobile(UserRegistrationActivity.this)).createLead2(createLeadsRequest);
        } catch (IOException ex) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_ui);
        packageManager = getPackageManager();

        smsSenderCode = getIntent().getStringExtra("SMS_SENDER_CODE");
        // initViews must run first, because the two calls after it attach listeners to views it
        // looks up.
        initViews();
        showClusterPinCodeCityName();
        enterFullNameFragmentCallBack();

    }

    private void enterFullNameFragmentCallBack() {

        // The name is not typed here: a tap opens FullNameActivity with request code 2, and
        // onActivityResult fills the field.
        mFullNameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent fullName = new Intent(UserRegistrationActivity.this, FullNameActivity.class);
                startActivityForResult(fullName, 2);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);

        // 2 is the request code used for FullNameActivity
        if ((requestCode == 2)
                && data != null) {

            firstNameText = data.getStringExtra("FIRST_NAME");
            middleNameText = data.getStringExtra("MIDDLE_NAME");
            lastNameText = data.getStringExtra("LAST_NAME");
            // Parts are joined with single spaces, so an empty middle name leaves two spaces
            // between the first and last name.
            mFullNameEditText.setText(firstNameText + " " + middleNameText + " " + lastNameText);

        }

    }

    @Override
    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so Back does not return to an earlier screen.
        this.finishAffinity();
        super.onBackPressed();
    }

    /**
     * Handles the answer to getUserDetails. Cases 1, 2 and 4 each act; any other status code only
     * hides progress.
     */
    private void parseAgentProfileResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getStatusCode()) {
            // A SUCCESS status shows the AlreadyRetailer dialog and the flow stops; generateOtp is
            // cleared, so a later selfOnboardAgent answer is read as OTP generation.
            case 1:
                final GoldAgentProfileResponse agentProfileResponse = new Gson().fromJson(event.getResponseJson(), GoldAgentProfileResponse.class);
                final ResponseStatus responseStatus = agentProfileResponse.getResponseStatus();
                generateOtp = false;
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                    final ProgressDialogFragment fragment = new ProgressDialogFragment();
                    fragment.show(fm, "AlreadyRetailer");
                }
                break;
            // The SMS retriever and receiver are set up before generateOTPApiCall, so listening
            // has begun by the time the OTP request goes out.
            case 2:
                final GoldAgentProfileResponse agentProfileResponse2 = new Gson().fromJson(event.getResponseJson(), GoldAgentProfileResponse.class);
                agentProfileResponse2.getResponseStatus();
                final ProgressDialogFragment fragment2 = new ProgressDialogFragment();
                fragment2.show(fm, "VerifyMobile");
                startSMSListener();
                registerSMSReceiver(UserRegistrationActivity.smsSenderCode);

                generateOTPApiCall();
                break;
            case 4:
                // The event's own message is shown and no further step starts.
                UXUtils.showMessage(this, event.getMessage());
                break;
        }

    }

    /**
     * EventBus delivers each ApiResponseEvent to this method on the main thread; only answers
     * whose API name ends with getAgentProfile are parsed. Every event, matched or not, is removed
     * from the sticky store so it is not delivered again to a later subscriber.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        final String apiName = event.getApiName();
        if (apiName != null && apiName.endsWith("getAgentProfile")) {
            parseAgentProfileResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Reveals the name, pin code and terms controls after OTP validation and disables the mobile
     * field, so the verified number cannot change before the agent is created.
     */
    private void callNextStepforRegistration() {
        mFullNameEditText.setVisibility(View.VISIBLE);
        checkbox_tv.setVisibility(View.VISIBLE);
        mcheckBox.setVisibility(View.VISIBLE);
        registerPinCodeEditText.setVisibility(View.VISIBLE);
        pin_code_tv.setVisibility(View.VISIBLE);
        mTermsnCondLayout.setVisibility(View.VISIBLE);
        mobileNumberEditText.setEnabled(false);


        // This listener replaces whatever the button had and performs the final create-agent
        // submission.
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 3000 ms of the last accepted one are dropped. For example, taps at
                // 10000 ms and 12500 ms are 2500 ms apart, so the second is ignored, while a tap
                // at 13100 ms passes.
                long now = SystemClock.elapsedRealtime();
                if (now - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // validateMockData returns true when a mock-location warning was shown, hence the
                // negation; with short-circuiting, the download check runs only for a valid
                // number.
                if (validate() && checkMockLocationDataDownloaded() && !validateMockData()) {
                    boolean checked = mcheckBox.isChecked();
                    if (checked) {
                        mobileNumber = mobileNumberEditText.getValue();
                        // Saved so the API clients, which read the number from preferences, are
                        // keyed by the number being registered.
                        AppPreferences.getInstance(getApplicationContext()).setMobile(mobileNumberEditText.getValue());
                        mFullName = mFullNameEditText.getValue();
                        mPinCode = registerPinCodeEditText.getValue();
                        if (mFullNameEditText.getValue() != null && !mFullNameEditText.getValue().isEmpty()) {
                            // officeId is 0 until a lookup for the current six-digit pin code
                            // succeeds, so an unknown or edited pin code ends in a toast instead
                            // of a request.
                            if (officeId != 0) {
                                // Kept in dialogFragment so the response handler or the
                                // send-failure path can dismiss it.
                                dialogFragment = new ProgressDialogFragment();
                                dialogFragment.show(fm, "CreatingDravivoAccount");
                                callCreateAndUpdateAgentApi();
                            } else {
                                Toast.makeText(UserRegistrationActivity.this, R.string.valid_pincode_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            mFullNameEditText.setError(getString(R.string.valid_name_error));
                        }
                    } else {
                        Snackbar.make(mParentLayout, "Please read and agree to the T&C!", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * When the master data is missing, this starts its download and returns false. The dialog's
     * button dismisses the dialog and finishes this activity, so the user has to relaunch after
     * the download.
     */
    private boolean checkMockLocationDataDownloaded() {
        if (!Preferences.getInstance(this).hasDownloadedMockData(this)) {
            MockLocationAppsDataDownloadService.startDownloadOfMockLocationApps(this, true);
            UXUtils.showDialogWithoutNegativeButton(this, "Alert", "mandatory master data not found " +
                            "please wait and restart application", false,
                    R.string.dismiss, UXUtils.getDismissAndFinishDialogOnClickListener(this));

            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the getClusterByPinCode request with DEFAULT function and sub codes around the given
     * pin code.
     */
    private PinCodeClusterRequest setPinCodeClusterRequest(String pinCode) {
        PinCodeClusterRequest pinCodeClusterRequest = new PinCodeClusterRequest(this);
        PinCodeClusterRequest.Request MyRequest = new PinCodeClusterRequest.Request();
        MyRequest.setPincode(pinCode);
        pinCodeClusterRequest.getHeaders().setFunction_sub_code("DEFAULT");
        pinCodeClusterRequest.getHeaders().setFunction_code("DEFAULT");
        pinCodeClusterRequest.setRequest(MyRequest);
        return pinCodeClusterRequest;
    }

    /**
     * Builds the CREATE/L1 request. The name parts come from the FullNameActivity result and the
     * office from the pin code lookup, so both steps must have run first.
     */
    private CreateAndUpdateAgentRequest setCreateAndUpdateAgentRequest() {
        CreateAndUpdateAgentRequest createAndUpdateAgentRequest = new CreateAndUpdateAgentRequest(this);
        CreateAndUpdateAgentRequest.Request MyRequest = new CreateAndUpdateAgentRequest.Request();
        CreateAndUpdateAgentRequest.Request.AgentDetails agentDetails = new CreateAndUpdateAgentRequest.Request.AgentDetails();
        createAndUpdateAgentRequest.getHeaders().setFunction_code("CREATE");
        createAndUpdateAgentRequest.getHeaders().setFunction_sub_code("L1");
        agentDetails.setFirstName(firstNameText);
        agentDetails.setMiddleName(middleNameText);
        agentDetails.setLastName(lastNameText);
        // officeId is sent as text; for example, 42 becomes "42".
        agentDetails.setOfficeId(String.valueOf(officeId));
        MyRequest.setHandleType("MSISDN");
        MyRequest.setHandleValue(mobileNumberEditText.getValue());
        MyRequest.setAgentDetails(agentDetails);
        createAndUpdateAgentRequest.setRequest(MyRequest);
        return createAndUpdateAgentRequest;
    }

    /**
     * The GENERATE-OTP request names the number currently in the field, with handle type MSISDN.
     */
    private GenerateOTPRequest setGenerateOTPRequest() {
        final GenerateOTPRequest.Request request = new GenerateOTPRequest.Request();
        request.setHandle_type("MSISDN");
        request.setHandle_value(mobileNumberEditText.getValue());
        final GenerateOTPRequest generateOTPRequest = new GenerateOTPRequest(this);
        generateOTPRequest.getHeaders().setFunction_code("CREATE");
        generateOTPRequest.getHeaders().setFunction_sub_code("GENERATE-OTP");
        generateOTPRequest.setRequest(request);
        return generateOTPRequest;
    }

    /**
     * These location and connection callbacks are left empty; the lead request reads location on
     * demand through LocationHelper instead.
     */
    @Override
    public void updateLocationChanged(Location location) {

    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A receiver exists only while an OTP is awaited; a fresh one is registered because
        // onPause unregistered the old one.
        if (otpSMSReceiver != null) {
            registerSMSReceiver(smsSenderCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering a receiver that is not registered throws; the empty catch absorbs that,
        // which is the usual case before the OTP step and after onOTPReceived.
        try {
            unregisterReceiver(otpSMSReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * The answer arrives as a selfOnboardAgent event and is read by parseGenerateOtpResponse while
     * generateOtp is false.
     */
    public void generateOTPApiCall() {
        try {
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getMobileNumberOtp(setGenerateOTPRequest());
        } catch (IOException e) {
            Toast.makeText(this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {

        mobileNumberEditText = (EditText) findViewById(R.id.register_mobile_et);
        registerPinCodeEditText = (EditText) findViewById(R.id.register_pin_code_et);
        mFullNameEditText = (EditText) findViewById(R.id.register_name_et);
        mTermsnCondLayout = (LinearLayout) findViewById(R.id.terms_cond_layout);
        mcheckBox = (CheckBox) findViewById(R.id.checkbox_tc_aeps);
        mParentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        checkbox_tv = (TextView) findViewById(R.id.checkbox_tv);
        // The terms text and checkbox stay hidden until callNextStepforRegistration shows them.
        checkbox_tv.setVisibility(View.GONE);
        mcheckBox.setVisibility(View.GONE);
        pin_code_tv = (TextView) findViewById(R.id.pin_code);
        final SpannableString spannableString = new SpannableString("I agree to the Terms & Conditions");
        spannableString.setSpan(new UnderlineSpan(), 15, spannableString.length(), 31);
        final SpannableString termsAndCondition = new SpannableString(getString(R.string.i_agree_to_terms_condition));
        ClickableSpan termsclickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                Intent myAeps = new Intent(UserRegistrationActivity.this, WebviewActivity.class);
                myAeps.putExtra("URL", "https://www.company.example/T-And-C");
                myAeps.putExtra("TITLE", getString(R.string.Checkbox_tc));
                myAeps.putExtra("REQUIRES_COOKIE", true);
                startActivity(myAeps);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        checkbox_tv.setText(spannableString);
        checkbox_tv.setMovementMethod(LinkMovementMethod.getInstance()); // important: to detect the touch
        checkbox_tv.setHighlightColor(Color.BLUE);

        checkbox_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms page opens from a plain click only when the text reports no selection,
                // that is, when the selection start is -1.
                if (checkbox_tv.getSelectionStart() != -1) return;
                Intent myAeps = new Intent(UserRegistrationActivity.this, WebviewActivity.class);
                myAeps.putExtra("URL", "https://www.company.example/T-And-C");
                myAeps.putExtra("TITLE", getString(R.string.Checkbox_tc));
                myAeps.putExtra("REQUIRES_COOKIE", true);
                startActivity(myAeps);
            }
        });

        // When the device reports a number, it prefills the field.
        if (DeviceUtil.getMobileNumber(getApplicationContext()) != "N/A") {
            mobileNumberEditText.setText(DeviceUtil.getMobileNumber(getApplicationContext()));
        }
        mLoginTextView = (TextView) findViewById(R.id.login_text_view);
        mLoginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent login = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(login);
                finish();

            }
        });
        mVersionText = (TextView) findViewById(R.id.version_text);
        TextView textView = (TextView) findViewById(R.id.textViewNewUser);
        String versionText = "Version 3.8.55";
        mVersionText.setText(versionText);

        if (DeviceUtil.getMobileNumber(getApplicationContext()) != "N/A") {
            mobileNumberEditText.setText(DeviceUtil.getMobileNumber(getApplicationContext()));
        }
        // Stored options pass through a HashSet, so duplicates collapse and their order in the
        // dropdown is not fixed.
        Set<String> mobileNumberOptionsList = new HashSet<>(AppPreferences.getInstance(this).getMobileOptions(UserRegistrationActivity.this));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>(mobileNumberOptionsList));
        mobileNumberEditText.setAdapter(arrayAdapter);
        // Exactly one stored option overrides the device number set above; with none or several,
        // the field keeps that value and the dropdown offers the rest.
        if (mobileNumberOptionsList.size() == 1) {
            mobileNumberEditText.setText(mobileNumberOptionsList.iterator().next());
        }

        // setting field on click listeners
        mobileNumberEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileNumberEditText.showDropDown();
            }
        });
        mRegisterBtn = (Button) findViewById(R.id.register_now_btn);

        // The first-stage listener is chosen while the views are built; later stages install their
        // own listeners on the same button.
        if (!validateOtp) {
            mRegisterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long now = SystemClock.elapsedRealtime();
                    if (now - mLastClickTime < 3000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (validate() && checkMockLocationDataDownloaded()) {
                        // Cleared before the lookup so the coming selfOnboardAgent answer, if any,
                        // is routed as OTP generation.
                        generateOtp = false;
                        if (!validateMockData()) {
                            mobileNumber = mobileNumberEditText.getValue();
                            AppPreferences.getInstance(getApplicationContext()).setMobile(mobileNumberEditText.getValue());
                            // The lead is recorded before the profile lookup, and the lookup's
                            // answer decides whether the OTP step begins.
                            callCreateLeadsApi(mobileNumberEditText.getValue());
                            getUserDetails(mobileNumberEditText.getValue());
                        }
                    }
                }
            });
        } else {
            if (validateOtp) {
                mRegisterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long now = SystemClock.elapsedRealtime();
                        if (now - mLastClickTime < 3000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if (validate() && checkMockLocationDataDownloaded() && !validateMockData()) {

                            mobileNumber = mobileNumberEditText.getValue();
                            AppPreferences.getInstance(getApplicationContext()).setMobile(mobileNumberEditText.getValue());
                            mFullName = mFullNameEditText.getValue();
                            mPinCode = registerPinCodeEditText.getValue();
                            callCreateAndUpdateAgentApi();

                        }
                    }
                });
            }
        }

    }

    private void callCreateAndUpdateAgentApi() {
        try {
            ApiClient.getInstance(this, AppPreferences.getInstance(UserRegistrationActivity.this).getMobile(UserRegistrationActivity.this)).createAndUpdateAgent(setCreateAndUpdateAgentRequest());
        } catch (IOException e) {
            // No response event follows a failed send, so the progress dialog is dismissed here.
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
            Toast.makeText(this, "Unable to create account, please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Looks the agent up by MSISDN; the answer returns through onEventMainThread to
     * parseAgentProfileResponse.
     */
    private void getUserDetails(String agentNumber) {

        try {
            final GoldAgentProfile agentProfile = new GoldAgentProfile();
            final GoldAgentProfile.Request request = agentProfile.getRequest();
            request.setHandleType("MSISDN");
            request.setHandleValue(agentNumber);
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchAgentActivationValue(agentProfile);
        } catch (IOException ex) {
            Toast.makeText(this, "Unable to verify the number, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the mobile field's own validation gates each tap; name, pin code and office are checked
     * separately in the later listeners.
     */
    private boolean validate() {
        return mobileNumberEditText.validate();
    }

    private boolean validateMockData() {
        return AppHelper.showMockLocationWarning(this, packageManager, false);
    }

    /**
     * Watches the pin code field and asks for the cluster as soon as exactly six characters are
     * present.
     */
    private void showClusterPinCodeCityName() {
        registerPinCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pincode = editable.toString();
                // Every edit drops the previous office, so an officeId from an older pin code
                // cannot be submitted with a changed one.
                officeId = 0;
                // Only a length of six triggers a lookup: "12345" shows the cluster hint, "123456"
                // sends a request, and a seventh character brings the hint back.
                if (!pincode.equals("") && editable.length() == 6) {
                    getClusterPinCodeApiCall(pincode);

                } else {
                    pin_code_tv.setText(R.string.for_cluster_assignment);
                }
                pin_code_tv.setTextColor(getResources().getColor(R.color.white));

            }
        });
    }

    /**
     * If sending fails, officeId stays at the 0 set by the watcher, so creation remains blocked.
     */
    public void getClusterPinCodeApiCall(String pincode) {

        try {
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getClusterByPinCode(setPinCodeClusterRequest(pincode));
        } catch (IOException e) {

        }

    }

    /**
     * Starts the Play services SMS Retriever, which broadcasts SMS_RETRIEVED_ACTION when a
     * matching message arrives; only a failure to start is reported.
     */
    private void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                Toast.makeText(UserRegistrationActivity.this, "Error while verifying sms", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registerSMSReceiver(String smsSenderCode) {
        // The receiver of an earlier try would read this try's SMS too and validate it again.
        try {
            unregisterReceiver(otpSMSReceiver);
        } catch (Exception e) {

        }
        otpSMSReceiver = new OTPSMSReceiver(this);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Maximum priority puts this receiver ahead of lower-priority ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Only broadcasters holding SmsRetriever.SEND_PERMISSION can deliver to this receiver.
        registerReceiver(otpSMSReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    @Override
    public void onOTPReceived(String otp) {
        if (otpSMSReceiver != null) {
            try {
                unregisterReceiver(otpSMSReceiver);
            } catch (Exception e) {

            }
            otpSMSReceiver = null;
        }

    }

    @Override
    public void otpTimeOut() {
        // Reports that the retriever's wait ended with no message; the receiver stays registered
        // until onOTPReceived runs.
        Toast.makeText(this, " SMS retriever API Timeout", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the create-agent answer once validateOtp is set. Every listed case hides progress
     * and dismisses dialogFragment, whatever else it shows.
     */
    private void parseCreateorUpdateResponsepResponse(GeoFenceResponseEvent geoFenceEvent) {
        hideProgress();
        switch (geoFenceEvent.getStatusCode()) {
            case 0:
                final CreateAndUpdateResponse createAndUpdateResponse = new Gson().fromJson(geoFenceEvent.getResponseJson(), CreateAndUpdateResponse.class);
                if (createAndUpdateResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    Intent aadhaarCongratulationsScreen = new Intent(UserRegistrationActivity.this, SilverRetailerCongratulationsScreen.class);
                    // CLEAR_TASK with NEW_TASK starts the congratulations screen in a fresh task,
                    // so no registration screen stays beneath it.
                    aadhaarCongratulationsScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    aadhaarCongratulationsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(aadhaarCongratulationsScreen);
                    finish();
                    dialogFragment.dismiss();
                } else {
                    UXUtils.showMessage(this, createAndUpdateResponse.getResponseStatus().getMessage());
                    dialogFragment.dismiss();
                }
                break;
            case 2:
                final CreateAndUpdateResponse createAndUpdateResponse2 = new Gson().fromJson(geoFenceEvent.getResponseJson(), CreateAndUpdateResponse.class);
                // The pin code failure is told apart only by this exact message text, compared
                // ignoring case; any other message shows the OTP validation failure dialog.
                if (createAndUpdateResponse2.getResponseStatus().getMessage().equalsIgnoreCase("Invalid pincode value. Please enter a correct pincode")) {
                    final ProgressDialogFragment fragment = new ProgressDialogFragment();
                    fragment.show(fm, "PinCodeValidationFail");
                } else {
                    final ProgressDialogFragment fragment = new ProgressDialogFragment();
                    fragment.show(fm, "OTPValodationFail");
                }
                dialogFragment.dismiss();
                break;
            case 3:
                UXUtils.showMessage(this, geoFenceEvent.getMessage());
                dialogFragment.dismiss();
                break;
            case 4:
                UXUtils.showMessage(this, geoFenceEvent.getMessage());
                dialogFragment.dismiss();
                break;
        }

    }

    /**
     * Fills officeId and the cluster label from the lookup answer; unlike the other parsers, it
     * does not call hideProgress.
     */
    private void parsePinCodeResponse(GeoFenceResponseEvent geoFenceResponseEvent) {

        switch (geoFenceResponseEvent.getStatusCode()) {

            case 0:
                final ClusterPinCodeResponse clusterPinCodeResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), ClusterPinCodeResponse.class);

                // Both cluster and office must be present; otherwise officeId keeps the 0 set by
                // the text watcher, and the label keeps its text.
                if (clusterPinCodeResponse.getCluster() != null && clusterPinCodeResponse.getOfficeId() != null) {
                    pin_code_tv.setVisibility(View.VISIBLE);
                    pin_code_tv.setText(clusterPinCodeResponse.getCluster());
                    officeId = clusterPinCodeResponse.getOfficeId();
                    pin_code_tv.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case 2:
                // Cases 2 and 3 act alike: officeId is cleared, the label turns red and the
                // field's error is set to an empty text.
                pin_code_tv.setText(R.string.unable_to_fetch_pincode);
                officeId = 0;
                pin_code_tv.setTextColor(getResources().getColor(R.color.common_red));
                registerPinCodeEditText.setError("");
                break;
            case 3:
                pin_code_tv.setText(R.string.unable_to_fetch_pincode);
                officeId = 0;
                pin_code_tv.setTextColor(getResources().getColor(R.color.common_red));
                registerPinCodeEditText.setError("");
                break;
        }
    }

    /**
     * Handles the OTP validation answer, which is routed here while generateOtp is true and
     * validateOtp is false.
     */
    private void parseValidateOtpResponse(GeoFenceResponseEvent geoFenceResponseEvent) {

        hideProgress();
        switch (geoFenceResponseEvent.getStatusCode()) {
            case 0:
                final ValidateOTPResponse validateOTPResponse = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), ValidateOTPResponse.class);
                if (validateOTPResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // The number is verified, so the SMS receiver is released and not registered
                    // again at resume.
                    onOTPReceived(null);
                    // The VerifyMobile dialog shown when the OTP step began is closed before the
                    // success dialog opens.
                    DialogFragment prev = (ProgressDialogFragment) (fm).findFragmentByTag("VerifyMobile");
                    if (prev != null) {
                        prev.dismiss();
                    }
                    final ProgressDialogFragment mtpAuthenticateDialog = new ProgressDialogFragment();
                    mtpAuthenticateDialog.show(fm, "OTPValidationSuccess");
                    // From here on, selfOnboardAgent answers go to
                    // parseCreateorUpdateResponsepResponse.
                    validateOtp = true;

                    mRegisterBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            long now = SystemClock.elapsedRealtime();
                            if (now - mLastClickTime < 3000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (validate() && checkMockLocationDataDownloaded() && !validateMockData()) {
                                mobileNumber = mobileNumberEditText.getValue();
                                AppPreferences.getInstance(getApplicationContext()).setMobile(mobileNumberEditText.getValue());
                                mFullName = mFullNameEditText.getValue();
                                mPinCode = registerPinCodeEditText.getValue();
                                // A tap with no looked-up office returns without any message.
                                if (officeId == 0) {
                                    return;
                                } else {
                                    callCreateAndUpdateAgentApi();
                                }
                            }
                        }
                    });
                    callNextStepforRegistration();
                }
                break;
            case 2:
                // A rejected OTP shows the failure dialog and the server's message; validateOtp
                // stays false, so a later answer is still read here.
                ProgressDialogFragment geoFailureDialog = new ProgressDialogFragment();
                geoFailureDialog.show(fm, "OTPValidationFail");
                final ValidateOTPResponse validateOTPResponse2 = new Gson().fromJson(geoFenceResponseEvent.getResponseJson(), ValidateOTPResponse.class);
                UXUtils.showMessage(this, validateOTPResponse2.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(this, geoFenceResponseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, geoFenceResponseEvent.getMessage());
                break;
        }
    }

    /**
     * Success sets generateOtp, after which selfOnboardAgent answers are read as OTP validation;
     * every failure case clears it, so the next answer is read as generation again.
     */
    private void parseGenerateOtpResponse(GeoFenceResponseEvent geoFenceEvent) {
        hideProgress();
        switch (geoFenceEvent.getStatusCode()) {
            case 0:
                final GenerateOTPResponse generateOTPResponse = new Gson().fromJson(geoFenceEvent.getResponseJson(), GenerateOTPResponse.class);
                final BaseResponse.ResponseStatus responseStatus = generateOTPResponse.getResponseStatus();
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS")) {
                    generateOtp = true;
                }
                break;
            case 2:
                final GenerateOTPResponse generateOTPResponse2 = new Gson().fromJson(geoFenceEvent.getResponseJson(), GenerateOTPResponse.class);
                final BaseResponse.ResponseStatus responseStatus2 = generateOTPResponse2.getResponseStatus();
                generateOtp = false;
                UXUtils.showMessage(this, responseStatus2.getMessage());
                break;
            case 3:
                UXUtils.showMessage(this, geoFenceEvent.getMessage());
                generateOtp = false;
                break;
            case 4:
                UXUtils.showMessage(this, geoFenceEvent.getMessage());
                generateOtp = false;
                break;
        }
    }

    /**
     * Order matters. A pin code answer is matched by name alone. For selfOnboardAgent, generateOtp
     * false picks generation first, then validateOtp true picks account creation, then generateOtp
     * true picks validation. For example, generateOtp true with validateOtp false reaches
     * parseValidateOtpResponse, while both true reach parseCreateorUpdateResponsepResponse.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceEvent) {
        final String apiName = geoFenceEvent.getApiName();
        if (apiName != null) {
            if (apiName.endsWith("getClusterByPinCode")) {
                parsePinCodeResponse(geoFenceEvent);
            } else if (apiName.endsWith("selfOnboardAgent") && generateOtp == false) {
                parseGenerateOtpResponse(geoFenceEvent);
            } else if (apiName.endsWith("selfOnboardAgent") && validateOtp) {
                parseCreateorUpdateResponsepResponse(geoFenceEvent);
            } else if (apiName.endsWith("selfOnboardAgent") && generateOtp) {
                parseValidateOtpResponse(geoFenceEvent);
            }
        }
        // Removed whether matched or not, so a sticky copy is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(geoFenceEvent);

    }

}
