/*
 * Collects the authentication inputs for the collection biller passed in through the launching
 * Intent, checks them as the user types, and sends them to the server to fetch partner details.
 * onCreate reads the biller info and builds a RecyclerView whose adapter renders one input row per
 * input parameter and keeps the bound EditTexts in a list. Text watchers on those rows re-run
 * validation and switch the proceed button on or off. Pressing proceed copies the row values into
 * up to five fields of a fetch request and hands it to the API manager. The reply comes back as an
 * event-bus event filtered by URL, and a successful reply opens the fetch-details screen for
 * result.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FinoCmsFetchPartnerRequest;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.FinoFetchDetailsResponse;
import in.dravivo.network.response.FinoGetPartnerResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class FinoCMSActivity extends TransactionActivity {
    /**
     * Request code for the fetch-details screen; onActivityResult matches on it to close this
     * screen once that screen reports success.
     */
    private static final int REQUEST_CODE_NEXT_ACTIVITY = 1003;
    /**
     * Snapshot of the row values in the order the rows were added to the adapter's list; it is
     * taken again on each proceed press.
     */
    private ArrayList<String> manualEnterEditValue;
    private Spinner partnerListSpinner;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private TextView mTextView;
    private LinearLayout mParentLayout;
    private String billerIdFromSpinnerDropDown;
    private FinoDynamicPartnerDetailsAdapter finoDynamicPartnerDetailsAdapter;
    public FinoGetPartnerResponse finoGetPartnerResponse;
    private List<String> paramIndex;
    private String value1;
    /**
     * isVerification is overwritten on every row bind with that row's flag and is read back
     * straight away to decide whether the row is shown.
     */
    private Boolean isVerification, isOtpRequired, isVerifiyedPartner, isEditable;
    private String partnerId;
    private String partnerName = "";
    /**
     * Biller info parcelled in by the launcher; its id, name, OTP flag and input parameter list
     * drive the whole screen.
     */
    private CMSGenericBiller cmsBillerInfoResponse;

    @Override
    public void callToMainActionButton(View view) {
        // The progress shown here is hidden in the IOException branch of fetchPartnerDetailsList
        // or when the response event is handled.
        showProgress();
        // The agent handle sent with the request is the mobile number stored in preferences.
        String agentHandleValue = AppPreferences.getInstance(FinoCMSActivity.this).getMobile(FinoCMSActivity.this);
        FinoCmsFetchPartnerRequest finoCmsFetchPartnerRequest = sendFetchRequestToServer(agentHandleValue);
        fetchPartnerDetailsList(finoCmsFetchPartnerRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_fino_cms);
        progressBar = findViewById(R.id.progressBar);
        partnerListSpinner = findViewById(R.id.select_partner_spinner_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mParentLayout = findViewById(R.id.parent_layout);
        mTextView = findViewById(R.id.text_header);
        setTitle(R.string.toolbar_collection);
        setActionButtonText(R.string.proceed);
        // The button starts disabled, and only checkValidation, reached through the rows' text
        // watchers, can enable it.
        actionButtonDisable();
        mTextView.setText(getString(R.string.enter_auth_details));
        AnalyticsTracker.trackScreen("FINO");
        // The extra key must match the one the launching screen used, because the biller fields
        // are read from it right after.
        cmsBillerInfoResponse = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
        partnerId = cmsBillerInfoResponse.getBillerInfo().get_id();
        partnerName = cmsBillerInfoResponse.getBillerInfo().getName();
        // This may be null; fetchFinoPartnerResponse turns null into false before passing it on.
        isOtpRequired = cmsBillerInfoResponse.getBillerInfo().getOTPRequired();
        setInputValuesRecyclerview(0);
    }


    /**
     * The text stays white in both states and only the background changes: dark gray while
     * disabled, primary color while enabled.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    /*get input values to the paramDetails model*/
    public FinoCmsFetchPartnerRequest sendFetchRequestToServer(String agentHandleValue) {
        // Values are read fresh from the adapter's EditTexts and mapped by position onto field1 to
        // field5, with the rest padded with empty strings. For example, the three values A, B and
        // C give field1=A, field2=B, field3=C, field4="" and field5="". With zero values, or more
        // than five, no branch matches and no partner details are set on the request. The adapter
        // must already exist, which onCreate ensures.
        manualEnterEditValue = finoDynamicPartnerDetailsAdapter.getTextList();
        FinoCmsFetchPartnerRequest.Request request = new FinoCmsFetchPartnerRequest.Request();
        request.setPartnerId(partnerId);
        request.setAgentHandleValue(agentHandleValue);
        FinoCmsFetchPartnerRequest.Request.PartnerDetails partnerDetails = new FinoCmsFetchPartnerRequest.Request.PartnerDetails();
        if (manualEnterEditValue.size() == 2) {
            partnerDetails.setField1(manualEnterEditValue.get(0));
            partnerDetails.setField2(manualEnterEditValue.get(1));
            partnerDetails.setField3("");
            partnerDetails.setField4("");
            partnerDetails.setField5("");
            request.setPartnerDetails(partnerDetails);
        } else if (manualEnterEditValue.size() == 1) {
            partnerDetails.setField1(manualEnterEditValue.get(0));
            partnerDetails.setField2("");
            partnerDetails.setField3("");
            partnerDetails.setField4("");
            partnerDetails.setField5("");
            request.setPartnerDetails(partnerDetails);

        } else if (manualEnterEditValue.size() == 3) {
            partnerDetails.setField1(manualEnterEditValue.get(0));
            partnerDetails.setField2(manualEnterEditValue.get(1));
            partnerDetails.setField3(manualEnterEditValue.get(2));
            partnerDetails.setField4("");
            partnerDetails.setField5("");
            request.setPartnerDetails(partnerDetails);
        } else if (manualEnterEditValue.size() == 4) {
            partnerDetails.setField1(manualEnterEditValue.get(0));
            partnerDetails.setField2(manualEnterEditValue.get(1));
            partnerDetails.setField3(manualEnterEditValue.get(2));
            partnerDetails.setField4(manualEnterEditValue.get(3));
            partnerDetails.setField5("");
            request.setPartnerDetails(partnerDetails);
        } else if (manualEnterEditValue.size() == 5) {
            partnerDetails.setField1(manualEnterEditValue.get(0));
            partnerDetails.setField2(manualEnterEditValue.get(1));
            partnerDetails.setField3(manualEnterEditValue.get(2));
            partnerDetails.setField4(manualEnterEditValue.get(3));
            partnerDetails.setField5(manualEnterEditValue.get(4));
            request.setPartnerDetails(partnerDetails);
        }
        return new FinoCmsFetchPartnerRequest(request);
    }

    @Override
    public void retry(boolean hasFailed, String requestTag) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result closes this screen; any other result leaves the entered values
        // in place for another try.
        if (requestCode == REQUEST_CODE_NEXT_ACTIVITY && resultCode == RESULT_OK) {
            finish();
        }
    }

    /*adapter class for the dynamic partner input fields*/
    public class FinoDynamicPartnerDetailsAdapter extends RecyclerView.Adapter<FinoDynamicPartnerDetailsAdapter.ElectricityBillPaymentViewHolder> {
        /**
         * The biller's input parameters, one row each; the name matches the activity's field but
         * this list is a separate value.
         */
        private final List<CMSGenericBiller.InputParams> finoGetPartnerResponse;
        private final Context mContext;
        /**
         * EditTexts gathered during binding, in first-bind order. Both getTextList and
         * checkValidation read only this list, so a row that was never bound or was hidden is
         * neither validated nor sent.
         */
        private final ArrayList<EditText> editTextList;
        /**
         * Set by each ViewHolder constructor, so it holds the field of the most recently created
         * holder.
         */
        private EditText nameEditText;
        private Integer setMinChar;
        private Integer maxChar;
        private Integer minChar;


        public FinoDynamicPartnerDetailsAdapter(Context context, List<CMSGenericBiller.InputParams> list) {
            this.finoGetPartnerResponse = list;
            this.mContext = context;
            editTextList = new ArrayList<>();
        }

        @NonNull
        @Override
        public ElectricityBillPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.electricity_bill_payment_row, parent, false);
            return new ElectricityBillPaymentViewHolder(itemView);
        }

        /**
         * Returns the values in editTextList order. It is private, but the enclosing activity can
         * still call it because Java lets an outer class use a nested class's private members.
         */
        private ArrayList<String> getTextList() {
            ArrayList<String> textForEditexts = new ArrayList<>();
            for (int i = 0; i < editTextList.size(); i++) {
                textForEditexts.add(editTextList.get(i).getValue());

            }
            return textForEditexts;
        }

        /**
         * Counting stops at the first field that is empty or shorter than its minimum length, so
         * the button is enabled only when every collected field passes. With no collected fields, the count of 0 equals the size of 0,
         * so the button is enabled.
         */
        public void checkValidation() {
            int count = 0;
            if (editTextList != null) {
                for (int i = 0; i < editTextList.size(); i++) {
                    // The minimum length comes from the tag set during binding; if the tag is not
                    // an Integer, only emptiness is checked for that field.
                    Object minLength = editTextList.get(i).getTag();
                    if (editTextList.get(i).getText().toString().isEmpty() || (minLength instanceof Integer && editTextList.get(i).getText().toString().length() < (Integer) minLength)) {
                        break;
                    } else {
                        count++;
                    }
                }
            }
            if (count == editTextList.size()) {
                actionButtonEnabled();

            } else {
                actionButtonDisable();
            }

        }

        @Override
        public int getItemCount() {
            return finoGetPartnerResponse.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ElectricityBillPaymentViewHolder holder, int position) {
            final Integer positionValue;
            // The position is taken from the holder and captured as final so the watchers below
            // can look up this row's parameters later.
            positionValue = holder.getAdapterPosition();
            final EditText nameEditText = holder.itemView.findViewById(R.id.name_edit_text);
            // This row's verification flag is stored on the activity and read back below to decide
            // whether the row is shown and collected.
            setIsVerification(FinoCMSActivity.this, finoGetPartnerResponse.get(positionValue).getVerification());
            nameEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Makes the field focusable on touch and takes focus; returning false lets
                    // normal touch handling, such as cursor placement, still run.
                    nameEditText.setFocusableInTouchMode(true);
                    nameEditText.requestFocus();
                    return false;
                }
            });


            if (finoGetPartnerResponse != null) {
                // Only a NUMERIC data type, in any letter case, gets a number keyboard; a null or
                // any other type gets text input.
                if (finoGetPartnerResponse.get(positionValue).getDataType() != null && finoGetPartnerResponse.get(positionValue).getDataType().equalsIgnoreCase("NUMERIC")) {
                    nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                final Integer setMaxChar = finoGetPartnerResponse.get(positionValue).getMaxLength();
                setMinChar = finoGetPartnerResponse.get(positionValue).getMinLength();
                // The LengthFilter stops typing at the maximum; when the maximum is null no filter
                // or counter is set.
                if (setMaxChar != null) {
                    nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(setMaxChar)});
                    nameEditText.setMaxCharacters(setMaxChar);

                }

                Boolean optionalValue = finoGetPartnerResponse.get(positionValue).getOptional();


                // Rows whose verification flag is true are shown, get a watcher and are collected;
                // any other row is hidden and never added to editTextList.
                if (getIsVerification(FinoCMSActivity.this).toString().equalsIgnoreCase("true")) {

                    setIsEditable(FinoCMSActivity.this, finoGetPartnerResponse.get(positionValue).getEditable());
                    nameEditText.setVisibility(View.VISIBLE);

                    // Required fields get an asterisk after their display name in the hint.
                    if (!optionalValue) {
                        nameEditText.setHint(finoGetPartnerResponse.get(positionValue).getDisplayName() + "*");
                    } else {
                        nameEditText.setHint(finoGetPartnerResponse.get(positionValue).getDisplayName());
                    }

                    // Both branches attach a watcher with the same effect. On each edit, a length
                    // within [min, max] for this row runs the full check over all rows, and any
                    // other length disables the button. For example, with min 10 and max 12, nine
                    // characters disable the button, while ten characters enable it only if every
                    // other collected row also passes.
                    if (!nameEditText.getValue().isEmpty()) {
                        nameEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                                if (editable.length() >= finoGetPartnerResponse.get(positionValue).getMinLength() && editable.length() <= finoGetPartnerResponse.get(positionValue).getMaxLength()) {
                                    nameEditText.setMaxCharacters(setMaxChar);
                                    // This range test covers only this row; checkValidation then
                                    // applies the emptiness and minimum tests to every collected
                                    // row.
                                    checkValidation();

                                } else {
                                    nameEditText.setMaxCharacters(setMaxChar);
                                    actionButtonDisable();
                                }
                            }
                        });
                    } else if (nameEditText.getValue().isEmpty()) {
                        nameEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (editable.length() >= finoGetPartnerResponse.get(positionValue).getMinLength() && editable.length() <= finoGetPartnerResponse.get(positionValue).getMaxLength()) {
                                    nameEditText.setMaxCharacters(setMaxChar);
                                    checkValidation();
                                } else {
                                    actionButtonDisable();
                                    nameEditText.setMaxCharacters(setMaxChar);
                                }
                            }
                        });

                    }
                    // checkValidation reads this tag as the row's minimum length.
                    nameEditText.setTag(finoGetPartnerResponse.get(positionValue).getMinLength());
                    // Stops a view that is bound again from being collected twice, which would
                    // double its value in the request.
                    if (!editTextList.contains(nameEditText)) {
                        editTextList.add(nameEditText);
                    }

                } else {
                    nameEditText.setVisibility(View.GONE);
                }
            }
        }

        public class ElectricityBillPaymentViewHolder extends RecyclerView.ViewHolder {
            public ElectricityBillPaymentViewHolder(View itemView) {
                super(itemView);
                // This writes the adapter's shared field, not a field of the holder.
                nameEditText = itemView.findViewById(R.id.name_edit_text);
            }
        }
    }


    private void setInputValuesRecyclerview(int itemSelected) {
        // Old child views are cleared and the keyboard is hidden before a new adapter is
        // installed, so editTextList starts empty.
        mRecyclerView.removeAllViews();
        ModelsUtils.hideKeyboard(FinoCMSActivity.this);
        mRecyclerView.setVisibility(View.VISIBLE);
        finoDynamicPartnerDetailsAdapter = new FinoDynamicPartnerDetailsAdapter(FinoCMSActivity.this, cmsBillerInfoResponse.getBillerInfo().getInputParams());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FinoCMSActivity.this);
        // No rows are bound yet at this point, so this snapshot is empty; it is replaced when
        // proceed is pressed.
        manualEnterEditValue = finoDynamicPartnerDetailsAdapter.getTextList();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(finoDynamicPartnerDetailsAdapter);
    }

    /*Event bus response call method for paramDetails fetching details*/
    @Override
    public void onEventMainThread(ApiResponseEvent response) {

        // Only responses whose URL ends with fino/verifyDetail are handled, but the sticky event
        // is removed for any non-null URL so EventBus does not deliver it again.
        final String url = response.getUrl();
        if (url != null) {
            if (url.endsWith("fino/verifyDetail")) {
                // fetchFinoPartnerResponse hides this progress as its first step.
                showProgress();
                fetchFinoPartnerResponse(response);
                sendDataToCleverTapForSuccessFullyFetchingDetails();
            }
            EventBus.getDefault().removeStickyEvent(response);
        }
    }


    /*Fetching partner details API call */
    private void fetchPartnerDetailsList(FinoCmsFetchPartnerRequest cmsInitFinoPartnerRequest) {
        try {
            // The manager is obtained with the application context and the stored mobile number.
            CMSAPIManager cmsApiManager
                    = CMSAPIManager.getInstance(
                    FinoCMSActivity.this.getApplicationContext(),
                    AppPreferences.getInstance(
                            FinoCMSActivity.this).getMobile(FinoCMSActivity.this));
            cmsApiManager.fetchFinoPartnerDetails(cmsInitFinoPartnerRequest);

        } catch (IOException e) {
            hideProgress();
            String exceptionMessage = e.getMessage();
            UXUtils.showMessage(FinoCMSActivity.this.getApplicationContext(), exceptionMessage);
        }
    }
    private void fetchFinoPartnerResponse(ApiResponseEvent fetchPartnerDetails) {
        hideProgress();
        int status = fetchPartnerDetails.getStatus();

        // Status 1 opens the details screen; status 2 shows the message and logs out when the
        // response status message equals the session-expired string; statuses 3 and 4 only show
        // the message; any other value does nothing further.
        switch (status) {
            case 3:
                UXUtils.showMessage(FinoCMSActivity.this, fetchPartnerDetails.getMessage());
                break;
            case 2:
                String response = fetchPartnerDetails.getResponse();
                FinoFetchDetailsResponse fetchDetailsResponse = new Gson().fromJson(response, FinoFetchDetailsResponse.class);
                ResponseStatus responseStatus = fetchDetailsResponse.getResponseStatus();
                UXUtils.showMessage(FinoCMSActivity.this, fetchPartnerDetails.getMessage());
                // The server message is compared, ignoring case, with the session-expired string
                // resource to decide whether to log out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                hideProgress();
                progressBar.setVisibility(View.INVISIBLE);
                String fetchResponse = fetchPartnerDetails.getResponse();
                FinoFetchDetailsResponse fetchFinoPartnerResponse = new Gson().fromJson(fetchResponse, FinoFetchDetailsResponse.class);
                ResponseStatus responseStatusValue = fetchFinoPartnerResponse.getResponseStatus();
                Intent intent = new Intent(FinoCMSActivity.this, FinoCMSFetchDetailsActivity.class);
                ArrayList paramDetails = new ArrayList<>();
                // Only the first display-data entry's print data is forwarded, together with the
                // partner id, the partner name, the session id and the OTP flag.
                paramDetails.addAll(fetchFinoPartnerResponse.getResponse().getDisplayData().get(0).getPrintData());
                String sessionId = fetchFinoPartnerResponse.getResponse().getSessionId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY", paramDetails);
                bundle.putString("PARTNER_ID", partnerId);
                bundle.putString("Subpartner", partnerName);
                String OtpRequired = "OTP";
                bundle.putString("SESSION_ID", sessionId);
                // A null flag becomes false so putBoolean gets a primitive; this also overwrites
                // the field.
                isOtpRequired = isOtpRequired != null && isOtpRequired;
                bundle.putBoolean(OtpRequired, isOtpRequired);
                intent.putExtras(bundle);
                // Started for result so onActivityResult can close this screen when that screen
                // succeeds.
                startActivityForResult(intent, REQUEST_CODE_NEXT_ACTIVITY);
                break;
            case 4:
                UXUtils.showMessage(FinoCMSActivity.this, fetchPartnerDetails.getMessage());
                break;
        }

    }


    private void goBackToLoginSceen() {
        // User data is cleared and the logout code stored before the login screen opens.
        AppHelper.clearUserData(FinoCMSActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to this
        // screen after logout.
        Intent loginScreen = new Intent(FinoCMSActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginScreen);
        this.finish();
    }

    /**
     * These static accessors take the activity so the adapter can read and write its flags.
     */
    public static void setIsVerification(FinoCMSActivity activity, Boolean verification) {
        activity. isVerification = verification;
    }

    public static Boolean getIsVerification(FinoCMSActivity activity) {
        return activity.isVerification;
    }

    public static void setIsEditable(FinoCMSActivity activity, Boolean isEditable) {
        activity. isEditable = isEditable;
    }

    private void sendDataToCleverTapForSuccessFullyFetchingDetails() {


        // The properties hold this screen's partner name and the fixed CMS partner label.
        Map<String, Object> prodView = new HashMap<>();
        prodView.put("FINO Partner Name", partnerName);
        prodView.put("CMS Partner Name", "FINO");

    }


}
