/*
 * Shows the field list handed over by the launching intent, lets the agent edit the editable
 * fields under length and regex checks, then runs a collection payment. The adapter binds each row
 * and registers its EditText in editTextList at the row's position. Text watchers call
 * checkValidation, which switches the action button on or off. Pressing it rebuilds the field map
 * in createMapRequest. Then either the generate-OTP call runs (its EventBus reply opens the OTP
 * dialog, whose submit opens the wallet dialog) or the wallet dialog opens directly. Wallet
 * proceed launches MPIN entry, and onActivityResult sends the transaction request; editTextList
 * and finoFetchDetailsResponse must stay aligned by index throughout.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.NewWelcomeFragment;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FinoGenerateOtpRequest;
import in.dravivo.network.request.FinoTransactionApiRequest;
import in.dravivo.network.response.FinoFetchDetailsResponse;
import in.dravivo.network.response.FinoGenerateOTPResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;

public class FinoCMSFetchDetailsActivity extends TransactionActivity implements OTPOnclickListener, WalletProceedListener {

    private RecyclerView mRecyclerView;
    /**
     * Read from the "KEY" intent extra; index i here is the adapter position of row i and the
     * index of its EditText in editTextList.
     */
    private ArrayList<FinoFetchDetailsResponse.Response.DisplayData.PrintData> finoFetchDetailsResponse;
    /**
     * Filled by onBindViewHolder, one entry per bound position; checkValidation, createMapRequest
     * and both attribute builders read it by the same index as finoFetchDetailsResponse, so only
     * rows already bound take part.
     */
    public ArrayList<EditText> editTextList = new ArrayList<>();
    /**
     * Field index to current text, rebuilt on every createMapRequest and sent as partner details
     * in both the OTP request and the transaction request.
     */
    private HashMap<Object, Object> map;
    private OTPDialog otpDialog;
    private String enteredOtpValue;
    /**
     * Taken from a successful generate-OTP reply and sent back as the reference number in the
     * customer auth block.
     */
    private String generateOTPReferenceID;
    private CardView cardView;
    /**
     * Comes from the "OTP" extra; Bundle.getBoolean gives false when the key is absent, so the OTP
     * step is then skipped.
     */
    private Boolean isOtpRequired;
    private String partnerId, sessionId;
    private ArrayList<FinoTransactionApiRequest.Request.CustomerAttributes> customerAttributes;
    private byte[] mpinForDeposit;
    /**
     * Set true only by saveMpinForDeposit and false on a failed MPIN result; submitAmount and
     * getAmountCF send nothing unless it is true.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Kept equal to invalidPatternPositions.isEmpty() by updatePatternMatch, so it is true only
     * while no regex-checked row is recorded as failing.
     */
    private boolean patternMatcher = true;
    private final HashSet<Integer> invalidPatternPositions = new HashSet<>();
    private String walletType;
    /**
     * Filled by createMapRequest from the rows whose field index is "Field23" (amount) and
     * "Field6" (customer mobile); they stay null when no such row exists.
     */
    private String amountField, mobileField;
    private EditText etSetError;
    private int optionalFieldCount = 0;
    /**
     * From the "Subpartner" extra; shown as the biller name on the result screen and sent with the
     * background-process analytics event.
     */
    private String subPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before actionButtonDisable touches actionButton and before
        // setViewOnUI looks up views; the button starts disabled until checkValidation finds every
        // field acceptable.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_fino_cmsfetch_details);
        actionButtonDisable();
        setViewOnUI();
    }

    @Override
    public void retry(boolean b, String s) {

    }

    /**
     * Buttons of the OTP dialog arrive here because showOTPDialog registers this activity as its
     * listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resend_otp:
                // Resend dismisses the current dialog and rebuilds the request from the current
                // fields; a new dialog appears only when the next successful reply reaches
                // FinoGenerateOtpResponseParsing.
                otpDialog.dismiss();
                generateOtpRequestApiCall(finoGenerateOtpRequest());
                break;
            case R.id.submit_otp:
                // The OTP is stored only after the dialog's own validation passes;
                // finoTransactionApiRequest later sends it with the reference id.
                if (otpDialog.validate()) {
                    otpDialog.dismiss();
                    enteredOtpValue = otpDialog.getEnteredOTP();
                    hideKeyboard(this);
                    showWalletDialog();
                }
                break;
            case R.id.cancel:
                otpDialog.dismiss();
                break;
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused a new View is used, so the hide call still has a view to take a
        // window token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * EventBus calls this on the main thread; only API names ending in "fino/generateOtp" are
     * parsed, yet any event with a name is removed as sticky so it is not delivered again, while
     * events without a name are left alone.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        final String eventType = event.getApiName();
        if (eventType != null) {
            if (eventType.endsWith("fino/generateOtp")) {
                FinoGenerateOtpResponseParsing(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * function to parse and validate the response from Fetch Generate Otp API call.
     *
     * @param event
     */
    private void FinoGenerateOtpResponseParsing(ApiResponseEvent event) {
        showProgress();
        // Status 1 parses the body and, on a "SUCCESS" status compared without case, opens the OTP
        // dialog; 2 shows the message from the parsed body; 3 and 4 show the event's own message.
        switch (event.getStatus()) {
            case 1:
                hideProgress();
                FinoGenerateOTPResponse finoGenerateOTPResponse = new Gson().fromJson(event.getResponseBody(), FinoGenerateOTPResponse.class);
                if (finoGenerateOTPResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // The reference id is stored in the same handler call right after the dialog
                    // is shown, so it is set before any submit click can reach onClick.
                    showOTPDialog();
                    generateOTPReferenceID = finoGenerateOTPResponse.getResponse().getResponse().getOTPReferenceId();
                } else {
                    hideProgress();

                }
                break;
            case 2:
                hideProgress();
                FinoGenerateOTPResponse eventfailure = new Gson().fromJson(event.getResponseBody(), FinoGenerateOTPResponse.class);
                UXUtils.showMessage(this, eventfailure.getResponseStatus().getMessage());
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 4:
                hideProgress();
                FinoGenerateOTPResponse EventJsonResponse = new Gson().fromJson(event.getResponseBody(), FinoGenerateOTPResponse.class);
                UXUtils.showMessage(this, event.getMessage());
                break;
        }
    }

    @Override
    public void onWalletProceedClicked(Boolean aBooleanFlag, String walletType) {
        // The wallet type is kept even when the flag is false; MPIN entry starts only when it is
        // true.
        this.walletType = walletType;
        if (aBooleanFlag) launchMPINActivity();
    }

    /**
     * Launch MPIN entry with the Results
     */
    public void launchMPINActivity() {
        // The inherited flag lets only the first call start MPIN entry until something clears it.
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    private void saveMpinForDeposit(byte[] byteArray) {
        isMpinEntrySucess = true;
        mpinForDeposit = byteArray;
    }


    public void setViewOnUI() {
        mRecyclerView = findViewById(R.id.consumer_fetch_partner_recycler_view);
        TextView cmsPartnerDetails = findViewById(R.id.partner_details);
        cmsPartnerDetails.setText(getString(R.string.confirm_the_details));
        cardView = findViewById(R.id.card_view);
        this.setTitle(R.string.toolbar_collection);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast of the serialized list; setFetchFinoPartnerDetails then hands this
            // same list to the adapter.
            finoFetchDetailsResponse = (ArrayList<FinoFetchDetailsResponse.Response.DisplayData.PrintData>) bundle.getSerializable("KEY");
            isOtpRequired = bundle.getBoolean("OTP");
            partnerId = bundle.getString("PARTNER_ID");
            sessionId = bundle.getString("SESSION_ID");
            subPartner=bundle.getString("Subpartner");
        }
        setFetchFinoPartnerDetails();
        // Starts the list at its first row after the adapter is attached.
        mRecyclerView.scrollToPosition(0);
    }

    private void setFetchFinoPartnerDetails() {
        FinoCMSFetchDetailsAdapter mFinoFetchDetailsAdapter = new FinoCMSFetchDetailsAdapter(this, finoFetchDetailsResponse);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0);
        mRecyclerView.setAdapter(mFinoFetchDetailsAdapter);
    }

    /**
     * adapter which help in populating the pair key-value in the view
     */
    public class FinoCMSFetchDetailsAdapter extends RecyclerView.Adapter<FinoCMSFetchDetailsAdapter.FinoCMSDetailsViewHolder> {

        /**
         * The same list object the activity holds, so positions here match the activity's indexes.
         */
        public ArrayList<FinoFetchDetailsResponse.Response.DisplayData.PrintData> finoFetchDetailsResponse;
        private final Context mContext;
        private String billAmount;


        public FinoCMSFetchDetailsAdapter(Context context, ArrayList<FinoFetchDetailsResponse.Response.DisplayData.PrintData> finoFetchDetailsResponse) {
            mContext = context;
            this.finoFetchDetailsResponse = finoFetchDetailsResponse;
        }

        @Override
        public FinoCMSDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fino_fetch_details_key_value, parent, false);

            return new FinoCMSDetailsViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return finoFetchDetailsResponse.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FinoCMSDetailsViewHolder holder, int position) {
            // A recycled holder still carries the watcher from its previous row; removing it first
            // stops that watcher, which captured the old position, from firing on the setText
            // calls below.
            final String regularExpression = finoFetchDetailsResponse.get(position).getRegExp();
            final EditText textValue = holder.textValue;
            if (holder.textWatcher != null) {
                textValue.removeTextChangedListener(holder.textWatcher);
            }

            ///For opening keyboard when clicking on edittext
            textValue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Makes the field focusable and focuses it; returning false lets the normal
                    // touch handling place the cursor and show the keyboard.
                    textValue.setFocusableInTouchMode(true);
                    textValue.requestFocus();
                    return false;
                }
            });
            String isOptional = finoFetchDetailsResponse.get(position).getIsOptional();
            if (isOptional.equalsIgnoreCase("true")) {
                optionalFieldCount = optionalFieldCount + 1;
            }
            // Only an isOptional of "false", ignoring case, marks the label with "*" as mandatory;
            // any other value shows the plain label.
            if (isOptional.equalsIgnoreCase("false")) {
                holder.textKey.setText(finoFetchDetailsResponse.get(position).getPrintLabel() + "*");
            } else {
                holder.textKey.setText(finoFetchDetailsResponse.get(position).getPrintLabel());
            }
            // A numeric keyboard is used only when the row has no regex and its data type is
            // NUMERIC; any regex forces text input, so a row with pattern "[0-9]{10}" still gets a
            // text keyboard.
            if (regularExpression.equalsIgnoreCase("")) {
                if (finoFetchDetailsResponse.get(position).getDataType().equalsIgnoreCase("NUMERIC")) {
                    textValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    textValue.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } else {
                textValue.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Integer.valueOf throws NumberFormatException when the server sends a non-numeric
            // length.
            final int minLength = Integer.valueOf(finoFetchDetailsResponse.get(position).getMinLength());
            final int maxLength = Integer.valueOf(finoFetchDetailsResponse.get(position).getMaxLength());
            // Editable rows are white, show the print value when there is one, and otherwise show
            // a required hint on mandatory rows.
            if (finoFetchDetailsResponse.get(position).getIsEditable()) {
                holder.mCardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                if(!finoFetchDetailsResponse.get(position).getPrintValue().equalsIgnoreCase("")){
                    textValue.setText(finoFetchDetailsResponse.get(position).getPrintValue());
                }else {
                    if(isOptional.equalsIgnoreCase("false")){
                        textValue.setHint(getString(R.string.required_field));
                    }
                }
                textValue.setMinMaxLength(minLength, maxLength);
                textValue.setEnabled(true);
                //// here if user edit amount from edittext sio check for validation in that scenario ,
                if (!textValue.getValue().isEmpty()) {
                    // Kept on the holder so the next bind of this holder can remove it.
                    textValue.addTextChangedListener(holder.textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            if (editable.length() >= Integer.parseInt(finoFetchDetailsResponse.get(position).getMinLength()) && editable.length() <= Integer.parseInt(finoFetchDetailsResponse.get(position).getMaxLength())) {
                                textValue.setMaxCharacters(maxLength);
                                if (!regularExpression.equalsIgnoreCase("")) {
                                    // Pattern.matches needs the whole text to match. For example,
                                    // "[0-9]{10}" accepts "9876543210" but rejects "98765432101".
                                    // The result is kept per position, and the patternMatcher
                                    // that checkValidation reads holds whether every checked
                                    // field matches.
                                    boolean fieldMatches = Pattern.matches(regularExpression, editable);
                                    updatePatternMatch(position, fieldMatches);
                                    if (!fieldMatches) {
                                        // The error is shown on the EditText registered for this
                                        // position, and the failure recorded above keeps
                                        // patternMatcher false, so checkValidation leaves the
                                        // button disabled.
                                        etSetError = editTextList.get(position);
                                        etSetError.setError("Invalid Format");

                                    }
                                }
                                // Checks all rows, not only this one, because the button needs
                                // every field to pass.
                                checkValidation();
                            } else {
                                textValue.setMaxCharacters(maxLength);
                                // An out-of-range length disables the button directly and leaves
                                // the recorded pattern result as it was.
                                actionButtonDisable();
                            }
                        }
                    });
                    // here if have na empty field sio check for validation in that scenario ,
                } else if (textValue.getValue().isEmpty()) {
                    textValue.addTextChangedListener(holder.textWatcher = new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                            if (editable.length() >= Integer.parseInt(finoFetchDetailsResponse.get(position).getMinLength())) {
                                textValue.setMaxCharacters(maxLength);
                                if (!regularExpression.equalsIgnoreCase("")) {
                                    boolean fieldMatches = Pattern.matches(regularExpression, editable);
                                    updatePatternMatch(position, fieldMatches);
                                    if (!fieldMatches) {
                                        etSetError = editTextList.get(position);
                                        etSetError.setError("Invalid Format");

                                    }
                                }
                                checkValidation();
                            } else {
                                actionButtonDisable();
                            }
                        }
                    });
                }
            } else {
                // Read-only rows are grey, disabled, show the print value and get no watcher; they
                // still pass checkValidation when that value is not empty or "0".
                holder.mCardView.setCardBackgroundColor(getResources().getColor(R.color.step_pager_next_tab_color));
                textValue.setEnabled(false);
                textValue.setText(finoFetchDetailsResponse.get(position).getPrintValue());
            }
            // A rebind replaces the entry at its position, and a first bind appends; indexes match
            // positions only while positions are first bound in order from 0, as in binding 0, 1
            // and 2 giving a list of size 3.
            if (position < editTextList.size()) {
                editTextList.set(position, textValue);
            } else {
                editTextList.add(textValue);
            }

        }

        /**
         * textWatcher holds the watcher last attached through this holder, null until its first
         * editable bind.
         */
        public class FinoCMSDetailsViewHolder extends RecyclerView.ViewHolder {
            public TextView textKey;
            public EditText textValue;
            public TextWatcher textWatcher;
            public LinearLayout mLinarLayout;
            public CardView mCardView;

            public FinoCMSDetailsViewHolder(final View view) {
                super(view);
                textKey = view.findViewById(R.id.text_key);
                textValue = view.findViewById(R.id.text_value);
                mLinarLayout = view.findViewById(R.id.linear_layout_parent);
                mCardView = view.findViewById(R.id.card_view);

            }
        }
    }

    /**
     * function to enable and disable views on UI
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    @Override
    public void callToMainActionButton(View view) {
        // An amount value of exactly "0" blocks submission. Otherwise the OTP step runs first when
        // required, else wallet selection directly.
        createMapRequest();
        // String.valueOf turns a null amount into "null", so a missing amount row does not block;
        // only the exact text "0" does, while "0.00" passes.
        if (!String.valueOf(amountField).equalsIgnoreCase("0")) {
            if (isOtpRequired) {
                generateOtpRequestApiCall(finoGenerateOtpRequest());
            } else {
                showWalletDialog();
            }
        } else {
            actionButtonDisable();
        }
    }

    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    /**
     * With positions 1 and 3 failing the set is {1, 3} and patternMatcher is false; fixing 1
     * leaves {3}, still false; fixing 3 empties the set and makes it true.
     */
    private void updatePatternMatch(int position, boolean matches) {
        if (matches) {
            invalidPatternPositions.remove(position);
        } else {
            invalidPatternPositions.add(position);
        }
        patternMatcher = invalidPatternPositions.isEmpty();
    }

    /**
     * function to check for the Validation of Fields
     */

    public void checkValidation() {
        // The counter stops at the first mandatory field that is empty or "0". For example, with 3
        // fields and the second mandatory one empty, the counter ends at 1, not 3, and the button
        // stays disabled.
        int counter = 0;
        if (editTextList != null) {
            for (int i = 0; i < editTextList.size(); i++) {
                // A mandatory field fails when its text is empty or exactly "0"; optional rows
                // always count, even when blank.
                if ((editTextList.get(i).getText().toString().isEmpty() && finoFetchDetailsResponse.get(i).getIsOptional().equalsIgnoreCase("false")) || (editTextList.get(i).getText().toString().equalsIgnoreCase("0") && finoFetchDetailsResponse.get(i).getIsOptional().equalsIgnoreCase("false"))) {
                    break;
                }
                counter = counter + 1;
            }
        }
        // Enabling also needs every regex-checked field to have passed.
        if (counter == editTextList.size() && patternMatcher) {
            actionButtonEnabled();
        } else {
            actionButtonDisable();
        }
    }


    /**
     * function to create a map and srtores data in it which we have to send in API Call
     */

    public void createMapRequest() {
        // Each response row i is stored under its field index, such as "Field23", with the text of
        // editTextList entry i; the inner loop repeats the same reads for row i, so editTextList
        // needs an entry for every row whenever it is not empty.
        map = new HashMap<>();
        String finoFetchDetailsData = null;
        for (int i = 0; i < finoFetchDetailsResponse.size(); i++) {
            String fieldIndex = String.valueOf(finoFetchDetailsResponse.get(i).getFieldIndex());
            if (editTextList != null) {
                for (int j = 0; j < editTextList.size(); j++) {
                    if (finoFetchDetailsResponse.get(i).getFieldIndex().equalsIgnoreCase("Field6")) {
                        mobileField = editTextList.get(i).getValue();
                    }
                    if (finoFetchDetailsResponse.get(i).getFieldIndex().equalsIgnoreCase("Field23")) {
                        Double mBillAmount = StringUtils.isEmpty(finoFetchDetailsResponse.get(i).getPrintValue()) ? null : Double.valueOf(finoFetchDetailsResponse.get(i).getPrintValue());
                        amountField = editTextList.get(i).getText().toString();
                    }
                    finoFetchDetailsData = editTextList.get(i).getText().toString();
                }
            }
            // When editTextList is empty no text is read and every key maps to null.
            map.put(fieldIndex, finoFetchDetailsData);
        }
        // Customer attributes are rebuilt each time the map is, so both reflect the same field
        // texts.
        buildCustomerAttributesList();
    }


    /**
     * function to build Customer Attribute List which we have to send in API Call
     */

    private void buildCustomerAttributesList() {
        customerAttributes = new ArrayList<>();
        for (int i = 0; i < editTextList.size(); i++) {
            // A row is skipped by its server label and print value, not by what was typed, so a
            // row with an empty print value is left out even if the agent filled it; kept rows
            // send the label with the current text.
            if (!shouldRemoveFromSuccessPairs(finoFetchDetailsResponse.get(i).getPrintLabel(), finoFetchDetailsResponse.get(i).getPrintValue())) {

                customerAttributes.add(new FinoTransactionApiRequest.Request.CustomerAttributes(finoFetchDetailsResponse.get(i).getPrintLabel(), editTextList.get(i).getText().toString()));
            }

        }
    }

    private boolean shouldRemoveFromSuccessPairs(String finoPrintLabel, String printValue) {
        // Lower-case checks drop labels such as "R1 Name" (starts with "r1"), "Ref R2" (contains
        // "r2") or "Customer Email", plus any row with an empty label or value.
        return (StringUtils.isEmpty(finoPrintLabel) || StringUtils.isEmpty(printValue) || finoPrintLabel.toLowerCase().startsWith("r1") || finoPrintLabel.toLowerCase().contains("r2") || finoPrintLabel.toLowerCase().contains("email"));
    }


    private LinkedHashMap<String, String> buildSuccessPairsForSuccessScreen() {
        // Insertion order is kept, so the biller name comes first and then the rows in position
        // order; a repeated trimmed label overwrites the earlier value but keeps the first slot.
        LinkedHashMap<String, String> pairMap = new LinkedHashMap<>();

        pairMap.put(getString(R.string.cms_biller_name_generic), subPartner);

        for (int i = 0; i < editTextList.size(); i++) {
            FinoFetchDetailsResponse.Response.DisplayData.PrintData printData = finoFetchDetailsResponse.get(i);

            if (!shouldRemoveFromSuccessPairs(printData.getPrintLabel(), printData.getPrintValue())) {

                // Trims only non-empty labels; after the filter above every label reaching here is
                // non-empty.
                String key = !StringUtils.isEmpty(printData.getPrintLabel()) ? printData.getPrintLabel().trim() : printData.getPrintLabel();
                pairMap.put(key, editTextList.get(i).getValue());
            }
        }

        return pairMap;
    }


    /**
     * function to submit and pass the parames to the api
     *
     * @return FinoTransactionApiRequest
     */

    public FinoTransactionApiRequest finoTransactionApiRequest() {
        // Rebuilds the map first so the amount, mobile and attributes match the current field
        // texts.
        createMapRequest();
        FinoTransactionApiRequest.Request request = new FinoTransactionApiRequest.Request();
        request.setTransactingWalletType(walletType);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setPartnerId(partnerId);
        request.setSessionId(sessionId);
        request.setTransactionAmount(amountField);
        FinoTransactionApiRequest.Request.DepositorDetails depositorDetails = new FinoTransactionApiRequest.Request.DepositorDetails();
        depositorDetails.setDepositorIdType("MSISDN");
        // The depositor is identified by the agent's own mobile number, sent as an MSISDN.
        depositorDetails.setDepositorIdValue(AppPreferences.getInstance(this).getMobile(this));
        request.setDepositorDetails(depositorDetails);
        request.setCustomerAttributes(customerAttributes);
        FinoTransactionApiRequest.Request.PartnerDetails partnerDetails = new FinoTransactionApiRequest.Request.PartnerDetails();
        // The same field map is sent as both common and grid data.
        partnerDetails.setCommonDataField(map);
        partnerDetails.setGridDataField(map);
        // Customer auth carries the "Field6" mobile, the typed OTP and the OTP reference, and is
        // added only on the OTP path.
        if (isOtpRequired) {
            FinoTransactionApiRequest.Request.PartnerDetails.CustomerAuth customerAuth = new FinoTransactionApiRequest.Request.PartnerDetails.CustomerAuth();
            customerAuth.setCustomerMobileNo(mobileField);
            customerAuth.setOTPPin(enteredOtpValue);
            customerAuth.setReferenceNo(generateOTPReferenceID);
            partnerDetails.setCustomerAuth(customerAuth);
        }


        FinoTransactionApiRequest.Request.PayerDetails payerDetails = new FinoTransactionApiRequest.Request.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // Base64 of the MPIN bytes saved in onActivityResult, which runs before submitAmount
        // builds this request.
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        request.setPayerDetails(payerDetails);
        request.setAgentId(AppPreferences.getInstance(this).getOrgCode(getApplicationContext()));
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        // Agent and shop names are sent only when a stored profile exists.
        if (profileInfoEntity != null) {
            request.setAgentName(profileInfoEntity.getFirstName());
            request.setShopName(profileInfoEntity.getShopName());
        }
        request.setPartnerDetails(partnerDetails);
        return new FinoTransactionApiRequest(request);
    }

    /**
     * function to do a Generateotp API Call
     *
     * @param createOTPRequest
     */
    private void generateOtpRequestApiCall(FinoGenerateOtpRequest createOTPRequest) {
        // On success the progress stays up until the EventBus reply reaches
        // FinoGenerateOtpResponseParsing; an IOException hides it here and shows the message.
        showProgress();
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).generateFinoOtp(createOTPRequest);
        } catch (IOException e) {
            hideProgress();
            String errormessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errormessage);
        }
    }

    /**
     * show OTP Dailog in case ni required
     */

    private void showOTPDialog() {
        hideProgress();
        otpDialog = OTPDialog.newInstance("Enter customer OTP", 4, 6);
        // This activity is the listener, so the dialog's resend, submit and cancel buttons reach
        // onClick.
        otpDialog.setOnclickListener(this);
        otpDialog.show(getSupportFragmentManager(), "otp");
    }

    /**
     * function to create finoGenerateOtpRequest
     *
     * @return FinoGenerateOtpRequest
     */
    public FinoGenerateOtpRequest finoGenerateOtpRequest() {
        // Sends the agent mobile, partner id and the freshly rebuilt field map.
        createMapRequest();
        FinoGenerateOtpRequest.Request request = new FinoGenerateOtpRequest.Request();

        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setPartnerId(partnerId);
        request.setPartnerDetails(map);

        return new FinoGenerateOtpRequest(request);

    }

    /**
     * handles the result of the MPIN entry and submits the payment on success
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the MPIN request code with result data is handled; STATUS defaults to false when it
        // is missing.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            boolean success = bundle.getBoolean("STATUS", false);
            if (success) {
                byte[] mpin = bundle.getByteArray("MPIN");
                // Saving first sets isMpinEntrySucess, which submitAmount needs before it sends
                // anything.
                saveMpinForDeposit(mpin);
                submitAmount();
            } else {
                String message = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), message);
                isMpinEntrySucess = false;
            }
        }
    }

    private void showWalletDialog() {
        // Rebuilt so the amount passed to the wallet dialog is the current "Field23" text; a
        // missing amount is passed as "null".
        createMapRequest();
        WalletDialog wallerDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(amountField));
        wallerDialog.setArguments(bundle);
        wallerDialog.show(getSupportFragmentManager(), "");
    }

    private void getAmountCF() {
        // Same as submitAmount except that it shows progress before sending.
        if (isMpinEntrySucess) {
            showProgress();
            submitPayRequest(finoTransactionApiRequest());
        } else
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
    }

    private void submitAmount() {
        if (isMpinEntrySucess) {

            submitPayRequest(finoTransactionApiRequest());
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }
    }

    /**
     * function to do a API Call for Fino CMS Collection
     *
     * @param requestPay
     */
    private void submitPayRequest(FinoTransactionApiRequest requestPay) {

        // Analytics are recorded before the request, using the wallet's display name and the
        // balance held in NewWelcomeFragment.
        AnalyticsTracker.trackTransactionInitiated("FINO", "CMS", null, AnalyticsTracker.getWalletTypeName(requestPay.getRequest().getTransactingWalletType()), NewWelcomeFragment.balance, requestPay.getRequest().getTransactionAmount());
        AnalyticsTracker.trackCategory("CMS");
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).requestFinoTransaction(requestPay);
            // The result screen opens as soon as the request is handed to the API manager, with a
            // "Process In Background" status and the success pairs, without waiting for the
            // transaction reply; an IOException shows only a message.
            openTransactionResultActivityForClevertapDataWithSuccessPairs("fino/transactionRequest", "", "Process In Background", buildHashForProcessInBackgroundEvent(AnalyticsTracker.getWalletTypeName(requestPay.getRequest().getTransactingWalletType())), Boolean.TRUE, buildSuccessPairsForSuccessScreen());

        } catch (IOException e) {
            String errormessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errormessage);
        }
    }

    private HashMap<String, Object> buildHashForProcessInBackgroundEvent(String walletType) {
        // Background-process event attributes: partner and transaction type both "FINO", plus
        // subpartner and wallet name.
        HashMap<String, Object> processInBackgroundHash = new HashMap<>();
        processInBackgroundHash.put("Partner", "FINO");
        processInBackgroundHash.put("Transaction Type", "FINO");
        processInBackgroundHash.put("Subpartner", subPartner);
        processInBackgroundHash.put("Wallet Type", walletType);
        return processInBackgroundHash;
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                FinoCMSFetchDetailsActivity.this.finish();

            }
        };
        // Back closes the screen at once, without asking for confirmation.
        finish();
    }

}
