/*
 * Collects a support request for one category and sub-category, creates a ticket through the
 * ticket API manager, and then sends the created ticket's details in a save request through the
 * app's API client. On creation it reads the category codes from the launching intent, builds the
 * form and asks for that sub-category's field settings. The settings reply can set up to three
 * extra text fields, whether a description or an attachment is required, and the ticket priority.
 * The main action button collects and validates the form, then sends the ticket with or without
 * files. Replies arrive as bus events routed by URL suffix: the settings reply fills the form, a
 * successful ticket reply starts the save call, and the save call opens the result screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.freshdesk.FreshDeskApiManager;
import in.dravivo.networklib.freshdesk.request.SupportAdditionalDetails;
import in.dravivo.networklib.freshdesk.request.SupportConsoleModel;
import in.dravivo.networklib.freshdesk.request.SupportCreateTicketRequest;
import in.dravivo.networklib.freshdesk.response.FreshDeskCreateTicketResponse;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.networklib.request.SaveSupportTicketRequest;
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.photo_control.Document;
import in.dravivo.uicontrollibrary.photo_control.GetDocumentActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.ApiClient;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

public class SupportRequestSubmitActivity extends TransactionActivityWithoutNestedScrollView
        implements View.OnClickListener {

    /**
     * Extra key under which the document picker returns its selection; onActivityResult reads it
     * with getSerializableExtra.
     */
    public static final String IMAGE_URIS = "IMAGE_URIS";
    /**
     * Size limit handed to the document picker: 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long MAX_ALLOWED_SIZE = 10 * 1024 * 1024;
    /**
     * Prefix shared by every settings code that describes an extra text field, such as
     * TEXT_FIELD_2_LABEL.
     */
    private static final String KEY_TEXT_FIELD = "TEXT_FIELD";
    private static final String KEY_HAS_ATTACHMENT = "HAS_ATTACHMENT";
    private static final String KEY_HAS_DESCRIPTION = "HAS_DESCRIPTION";
    private static final String KEY_PRIORITY = "PRIORITY";
    private static final int SUCCESS = 1;
    private static final int FAILURE = 0;
    private static final int GET_SUPPORT_ATTACHMENTS = 150;
    private static final int SOURCE_PORTAL = 2;
    private static final int SOURCE_PHONE = 3;
    private static final int DEFAULT_PRIORITY = 2;
    /**
     * Fixed source code sent to the ticket API; the create request receives it in two argument
     * positions.
     */
    private final int source = SOURCE_PORTAL;
    /**
     * Current attachment selection. The picker starts from it and replaces it as a whole, and the
     * ticket model holds this same list instance.
     */
    private final ArrayList<File> mSupportingAttachments = new ArrayList<>();
    private String email;
    private String categoryCode;
    private String subCategoryCode;
    private String description;
    private String categoryValue;
    private String subCategoryValue;
    private String textFieldOneLabel;
    private String textFieldTwoLabel;
    private String textFieldThreeLabel;
    private String textFieldOne;
    private String textFieldTwo;
    private String textFieldThree;
    /**
     * Used as the ticket priority unless the settings reply carries a PRIORITY code.
     */
    private int priorityInfo = DEFAULT_PRIORITY;
    /**
     * An empty pattern means no pattern was configured, and validate then only checks that the
     * field is not empty.
     */
    private String textFieldOneRegex = "";
    private String textFieldTwoRegex = "";
    private String textFieldThreeRegex = "";
    /**
     * Set from HAS_DESCRIPTION; when true, an empty description fails validation.
     */
    private boolean descriptionMandatoryInfo = false;
    /**
     * Set from HAS_ATTACHMENT; when true, the attachment section is shown and at least one file is
     * required.
     */
    private boolean attachmentShowInfo = false;
    private EditText emailEditText;
    private EditText textFieldOneEditText;
    private EditText textFieldTwoEditText;
    private EditText textFieldThreeEditText;
    private EditText descriptionEditText;
    private TextView textFieldOneTextView;
    private TextView textFieldTwoTextView;
    private TextView textFieldThreeTextView;
    private LinearLayout textFieldOneContainer;
    private LinearLayout textFieldTwoContainer;
    private LinearLayout textFieldThreeContainer;
    private LinearLayout supportRequestSubmitLayout;
    private RelativeLayout emptyViewLayout;
    private LinearLayout serverSideFieldsLinearLayout;
    private LinearLayout attachmentContainer;
    private LinearLayout attachmentErrorContainer;
    private LinearLayout uiScanNewImageLayout;
    private RelativeLayout attachmentAddedContainer;
    private ImageView agreementImageView1;
    private ImageView agreementImageView2;
    private ImageView agreementImageView3;
    private TextView moreAgreementText;
    private GetBulkDataTypeMasterResponse getBulkDataTypeMasterResponse;
    private FreshDeskCreateTicketResponse freshDeskCreateTicketResponse;
    /**
     * Keeps the last assembled ticket model, request plus details plus files, that was passed to
     * the create call.
     */
    private SupportConsoleModel mSupportConsoleModel = null;


    /**
     * Copies the form into fields before validation. Values from hidden extra fields are not read,
     * so they keep their earlier value (null at first), and later steps only use them while the
     * container is visible.
     */
    private void collectData() {
        email = emailEditText.getValue();
        description = descriptionEditText.getText().toString();
        if (textFieldOneContainer.getVisibility() == View.VISIBLE) {
            textFieldOne = textFieldOneEditText.getValue();
        }
        if (textFieldTwoContainer.getVisibility() == View.VISIBLE) {
            textFieldTwo = textFieldTwoEditText.getValue();
        }
        if (textFieldThreeContainer.getVisibility() == View.VISIBLE) {
            textFieldThree = textFieldThreeEditText.getValue();
        }
    }

    /**
     * A case-insensitive YES gives true and any other text gives false. Choice must not be null,
     * or equalsIgnoreCase throws.
     */
    private boolean getBoolean(String choice) {
        return choice.equalsIgnoreCase("YES");
    }

    /**
     * Builds a single-entry query whose datatype is the category code and whose subtype is the
     * sub-category code. Because there is one query, setFieldLevelData reads only the first result
     * list.
     */
    private GetBulkDataTypeMasterRequest getBulkMasterDataRequest() {
        GetBulkDataTypeMasterRequest.Request request = new GetBulkDataTypeMasterRequest.Request();

        GetBulkDataTypeMasterRequest.Request.QueryList[] queryLists = new GetBulkDataTypeMasterRequest.Request.QueryList[1];

        GetBulkDataTypeMasterRequest.Request.QueryList query = new GetBulkDataTypeMasterRequest.Request.QueryList();

        query.setDatatype(categoryCode);
        query.setDatasubtype(subCategoryCode);
        queryLists[0] = query;
        request.setQueryList(queryLists);
        GetBulkDataTypeMasterRequest getBulkDataTypeMasterRequest = new GetBulkDataTypeMasterRequest(this);
        getBulkDataTypeMasterRequest.setRequest(request);
        getBulkDataTypeMasterRequest.getHeaders().setUser_id("1");
        return getBulkDataTypeMasterRequest;
    }

    /**
     * Binds every view this screen uses. It must run after setTransactionLayout, or findViewById
     * returns null.
     */
    private void initViews() {
        hidePartnerLogo(View.GONE);
        emailEditText = findViewById(R.id.et_email);
        textFieldOneEditText = findViewById(R.id.et_text_field_1);
        textFieldTwoEditText = findViewById(R.id.et_text_field_2);
        textFieldThreeEditText = findViewById(R.id.et_text_field_3);
        descriptionEditText = findViewById(R.id.et_description);
        textFieldOneContainer = findViewById(R.id.text_field_1_container);
        textFieldTwoContainer = findViewById(R.id.text_field_2_container);
        textFieldThreeContainer = findViewById(R.id.text_field_3_container);
        textFieldOneTextView = findViewById(R.id.tv_text_field_1);
        textFieldTwoTextView = findViewById(R.id.tv_text_field_2);
        textFieldThreeTextView = findViewById(R.id.tv_text_field_3);
        supportRequestSubmitLayout = findViewById(R.id.main_container);
        serverSideFieldsLinearLayout = findViewById(R.id.dynamic_support_liner_layout);
        attachmentContainer = findViewById(R.id.attachmentContainer);
        uiScanNewImageLayout = findViewById(R.id.ui_scan_new_image_layout);
        attachmentAddedContainer = findViewById(R.id.attachment_added_container);
        attachmentErrorContainer = findViewById(R.id.attachment_error_container);
        agreementImageView1 = findViewById(R.id.agreement_img1);
        agreementImageView2 = findViewById(R.id.agreement_img2);
        agreementImageView3 = findViewById(R.id.agreement_img3);
        moreAgreementText = findViewById(R.id.more_agreement_text);
        emailEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_grey));
        textFieldOneEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_grey));
        textFieldTwoEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_grey));
        textFieldThreeEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_grey));
        descriptionEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_grey));
        emptyViewLayout = findViewById(R.id.empty_view);
        uiScanNewImageLayout.setOnClickListener(this);
        attachmentAddedContainer.setOnClickListener(this);
        // Prefills the email box with the stored agent email; the user can still change it before
        // submitting.
        String agentEmail = AppPreferences.getInstance(this).getAgentEmailId();
        emailEditText.setText(agentEmail);
        // Caps the description at 1000 characters and allows it to span several lines.
        descriptionEditText.setInputLength(1000);
        descriptionEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /**
     * Hands the picker the current files as documents with only a path, so the user edits the
     * existing selection rather than starting over.
     */
    private void initiateAttachmentPicker() {
        ArrayList<Document> docUrl = new ArrayList<>();
        for (File file : mSupportingAttachments) {
            docUrl.add(new Document(null, file.getAbsolutePath()));
        }
        GetDocumentActivity.show(SupportRequestSubmitActivity.this,
                docUrl,
                GET_SUPPORT_ATTACHMENTS,
                MAX_ALLOWED_SIZE);
    }

    /**
     * Builds the ticket from form values that collectData has already stored. Example: category
     * Payments, sub-category Refund and org code X1 give the subject "New Ticket: Payments |
     * Refund | Org Code: X1".
     */
    private void initiateCreateTicketAPI() {
        SupportCreateTicketRequest request;
        // Same list object as mSupportingAttachments, not a copy.
        ArrayList<File> files = mSupportingAttachments;
        String organizationCode = AppPreferences.getInstance(this).getOrgCode(this);
        String mobileNumber = AppConfig.getInstance(this).getMobileNumber(this);
        String subject = "New Ticket: " + categoryValue + " | " + subCategoryValue + " | Org Code: " + organizationCode;
        // This local shadows the description field, so the user's own text is read below as
        // this.description.
        StringBuilder description = new StringBuilder();
        // Description lines are separated with HTML breaks. Fixed lines come first, then one line
        // for each visible extra field, then the user's text.
        description.append("Support Request Category: ").append(categoryValue)
                .append("<br />").append("Support Request Sub-category: ").append(subCategoryValue)
                .append("<br />").append("Org Code: ").append(organizationCode)
                .append("<br />").append("Mobile No: ").append(mobileNumber)
                .append("<br />").append("Email ID: ").append(email);
        if (textFieldOneContainer.getVisibility() == TextView.VISIBLE) {
            description.append("<br />").append(textFieldOneLabel).append(": ").append(textFieldOne);
        }
        if (textFieldTwoContainer.getVisibility() == TextView.VISIBLE) {
            description.append("<br />").append(textFieldTwoLabel).append(": ").append(textFieldTwo);
        }
        if (textFieldThreeContainer.getVisibility() == TextView.VISIBLE) {
            description.append("<br />").append(textFieldThreeLabel).append(": ").append(textFieldThree);
        }
        // The issue line is added only when the user typed something; descriptionMandatoryInfo has
        // already been enforced in validate.
        if (!this.description.isEmpty()) {
            description.append("<br />").append("Issue Description: ").append(this.description);
        }
        request = new SupportCreateTicketRequest(email,
                subject,
                description.toString(),
                source,
                priorityInfo,
                source);
        // Carries the raw codes, org code and mobile number next to the readable request, for use
        // with the attachment call.
        SupportAdditionalDetails additionalDetails = new SupportAdditionalDetails(organizationCode,
                mobileNumber,
                categoryCode,
                subCategoryCode);

        mSupportConsoleModel = new SupportConsoleModel(request, additionalDetails, files);
        initiateCreateTicketProcess(mSupportConsoleModel);
    }

    /**
     * Chooses the endpoint by whether any files are attached: the plain create call gets only the
     * request, and the attachment call gets the whole model. Neither call returns a result here;
     * the reply comes back through onEventMainThread.
     */
    private void initiateCreateTicketProcess(SupportConsoleModel supportConsoleModel) {
        boolean isEmpty = supportConsoleModel.getFiles().isEmpty();
        try {
            if (isEmpty) {
                // When offline, no progress indicator is shown and only a message appears, so the
                // user can press submit again.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showProgress();
                    FreshDeskApiManager
                            .getFreshDeskApiManager(this)
                            .createTicketConsole(supportConsoleModel.getSupportCreateTicketRequest());
                } else
                    UXUtils.showMessage(getApplicationContext(),
                            getString(R.string.no_internet_connectivity));
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showProgress();
                    FreshDeskApiManager
                            .getFreshDeskApiManager(this)
                            .createTicketWithAttachmentsConsole(supportConsoleModel);
                } else
                    UXUtils.showMessage(getApplicationContext(),
                            getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // If the call cannot be started, the progress indicator is hidden and the retry or
            // exit dialog is shown.
            hideProgress();
            showWarning();

        }

    }

    /**
     * Handles the field-settings reply. Status 0 parses the body and configures the form. Statuses
     * 2, 3 and 4 replace the form with the empty view. Any other status only hides the progress
     * indicator.
     */
    private void parseBulkMasterData(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        switch (geoFenceResponseEvent.getStatus()) {
            case 0: {
                getBulkDataTypeMasterResponse = new Gson().fromJson(geoFenceResponseEvent.getResponse(),
                        GetBulkDataTypeMasterResponse.class);
                setFieldLevelData();
                break;
            }
            case 3: {
                setErrorOnUi();
                UXUtils.showMessage(SupportRequestSubmitActivity.this, geoFenceResponseEvent.getErrorMessage());
                break;
            }
            case 4: {
                setErrorOnUi();
                UXUtils.showMessage(SupportRequestSubmitActivity.this, geoFenceResponseEvent.getErrorMessage());
                break;
            }
            // For status 2, the body is parsed only to read its status message. A message equal to
            // the session-expired text, ignoring case, logs the user out before the same message
            // is shown.
            case 2: {
                setErrorOnUi();
                BaseResponse.ResponseStatus responseStatus =
                        new Gson().fromJson(geoFenceResponseEvent.getResponse(),
                                GetBulkDataTypeMasterResponse.class).getResponseStatus();
                if (responseStatus.getMessage()
                        .equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    AppHelper.logoutAndRedirect(SupportRequestSubmitActivity.this);
                }
                UXUtils.showMessage(SupportRequestSubmitActivity.this,
                        responseStatus.getMessage());
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Handles the ticket-creation reply. Only status 0 continues, by storing the parsed ticket and
     * starting the save call. Statuses 2, 3 and 4 show the retry or exit dialog.
     */
    private void parseFreshdeskResponse(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();
        switch (geoFenceResponseEvent.getStatus()) {
            case 0: {
                freshDeskCreateTicketResponse = new Gson().fromJson(geoFenceResponseEvent.getResponse(),
                        FreshDeskCreateTicketResponse.class);
                saveSupportTicketApiCall();
                break;
            }
            case 2: {
                showWarning();
                break;
            }
            case 4: {
                showWarning();
                break;
            }
            case 3: {
                showWarning();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Precondition: freshDeskCreateTicketResponse is set. The ticket's description, priority,
     * status, requester id and id are copied from it as strings, and the actor is identified by
     * the stored mobile number with handle type MSISDN.
     */
    private SaveSupportTicketRequest saveSupportTicketRequest() {
        SaveSupportTicketRequest.Request request = new SaveSupportTicketRequest.Request();
        SaveSupportTicketRequest.Request.ActorDetails actorDetails = new SaveSupportTicketRequest.Request.ActorDetails();
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setActorDetails(actorDetails);
        SaveSupportTicketRequest.Request.SupportTicketDetails supportTicketDetails =
                new SaveSupportTicketRequest.Request.SupportTicketDetails();
        supportTicketDetails.setCategoryCode(categoryCode);
        supportTicketDetails.setSubCategoryCode(subCategoryCode);
        supportTicketDetails.setDescription(freshDeskCreateTicketResponse.getDescriptionText());
        supportTicketDetails.setPriority(String.valueOf(freshDeskCreateTicketResponse.getPriority()));
        supportTicketDetails.setStatus(String.valueOf(freshDeskCreateTicketResponse.getStatus()));
        supportTicketDetails.setRequesterId(String.valueOf(freshDeskCreateTicketResponse.getRequesterId()));
        supportTicketDetails.setRequestId(String.valueOf(freshDeskCreateTicketResponse.getId()));
        request.setSupportTicketDetails(supportTicketDetails);
        request.setEmailId(email);
        request.setOrgCode(AppPreferences.getInstance(this).getOrgCode(this));
        SaveSupportTicketRequest saveSupportTicketRequest = new SaveSupportTicketRequest(this);
        saveSupportTicketRequest.setRequest(request);
        saveSupportTicketRequest.getHeaders().setUser_id("1");
        return saveSupportTicketRequest;
    }

    /**
     * Hides the whole form and shows the empty view in its place. It is used when the field
     * settings cannot be loaded.
     */
    private void setErrorOnUi() {
        supportRequestSubmitLayout.setVisibility(View.GONE);
        emptyViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the settings for the requested sub-category. Codes starting with TEXT_FIELD are
     * grouped by field number, and the flag and priority codes set the state that validate and the
     * ticket request use. The prefix test is case-sensitive, while the other codes are matched
     * ignoring case. A non-numeric PRIORITY value makes Integer.parseInt throw.
     */
    private void setFieldLevelData() {
        ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> codeValues =
                getBulkDataTypeMasterResponse.getResultList().get(0).getCodevalues();
        ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFields = new ArrayList<>();
        if (codeValues != null && !codeValues.isEmpty()) {
            for (GetBulkDataTypeMasterResponse.ResultList.Codevalue codeValue : codeValues) {
                if (codeValue.getCode().startsWith(KEY_TEXT_FIELD)) {
                    textFields.add(codeValue);
                } else if (codeValue.getCode().equalsIgnoreCase(KEY_HAS_ATTACHMENT)) {
                    attachmentShowInfo = getBoolean(codeValue.getValue());
                } else if (codeValue.getCode().equalsIgnoreCase(KEY_HAS_DESCRIPTION)) {
                    descriptionMandatoryInfo = getBoolean(codeValue.getValue());
                } else if (codeValue.getCode().equalsIgnoreCase(KEY_PRIORITY)) {
                    priorityInfo = Integer.parseInt(codeValue.getValue());
                }
            }
            if (!textFields.isEmpty()) {
                serverSideFieldsLinearLayout.setVisibility(View.VISIBLE);
                ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFieldOne = new ArrayList<>();
                ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFieldTwo = new ArrayList<>();
                ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFieldThree = new ArrayList<>();
                for (GetBulkDataTypeMasterResponse.ResultList.Codevalue textField : textFields) {
                    // Example: TEXT_FIELD_2_MANDATORY goes to group two, and setTextFieldTwo then
                    // matches it against TEXT_FIELD_2_MANDATORY.
                    if (textField.getCode().startsWith(KEY_TEXT_FIELD + "_1")) {
                        textFieldOne.add(textField);
                    } else if (textField.getCode().startsWith(KEY_TEXT_FIELD + "_2")) {
                        textFieldTwo.add(textField);
                    } else if (textField.getCode().startsWith(KEY_TEXT_FIELD + "_3")) {
                        textFieldThree.add(textField);
                    }
                }
                if (!textFieldOne.isEmpty()) {
                    setTextFieldOne(textFieldOne);
                }
                if (!textFieldTwo.isEmpty()) {
                    setTextFieldTwo(textFieldTwo);
                }
                if (!textFieldThree.isEmpty()) {
                    setTextFieldThree(textFieldThree);
                }
            } else {
                // With no text-field codes, the whole dynamic section stays hidden, and the three
                // containers keep their layout visibility.
                serverSideFieldsLinearLayout.setVisibility(View.GONE);
            }

            // The attachment section is only ever shown here, never hidden, so its visibility in
            // the layout applies when the flag is false.
            if (attachmentShowInfo) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows container one and applies its label, mandatory flag and regex, matching the codes
     * ignoring case. The label text is kept because it is reused in the ticket description and in
     * error messages.
     */
    private void setTextFieldOne(ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFields) {
        String fieldLabel = KEY_TEXT_FIELD + "_1" + "_LABEL";
        String fieldMandatory = KEY_TEXT_FIELD + "_1" + "_MANDATORY";
        String fieldRegex = KEY_TEXT_FIELD + "_1" + "_REGEX";

        textFieldOneContainer.setVisibility(View.VISIBLE);
        for (GetBulkDataTypeMasterResponse.ResultList.Codevalue textField : textFields) {
            if (textField.getCode().equalsIgnoreCase(fieldLabel)) {
                textFieldOneLabel = textField.getValue();
                textFieldOneTextView.setText(textFieldOneLabel);
            } else if (textField.getCode().equalsIgnoreCase(fieldMandatory)) {
                boolean isMandatory = getBoolean(textField.getValue());
                textFieldOneEditText.setMandatoryIfNonEmpty(isMandatory);
            } else if (textField.getCode().equalsIgnoreCase(fieldRegex)) {
                textFieldOneRegex = textField.getValue();
            }
        }
    }

    /**
     * Same handling as field one, for the TEXT_FIELD_3 codes.
     */
    private void setTextFieldThree(ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFields) {
        String fieldLabel = KEY_TEXT_FIELD + "_3" + "_LABEL";
        String fieldMandatory = KEY_TEXT_FIELD + "_3" + "_MANDATORY";
        String fieldRegex = KEY_TEXT_FIELD + "_3" + "_REGEX";

        textFieldThreeContainer.setVisibility(View.VISIBLE);
        for (GetBulkDataTypeMasterResponse.ResultList.Codevalue textField : textFields) {
            if (textField.getCode().equalsIgnoreCase(fieldLabel)) {
                textFieldThreeLabel = textField.getValue();
                textFieldThreeTextView.setText(textFieldThreeLabel);
            } else if (textField.getCode().equalsIgnoreCase(fieldMandatory)) {
                boolean isMandatory = getBoolean(textField.getValue());
                textFieldThreeEditText.setMandatoryIfNonEmpty(isMandatory);
            } else if (textField.getCode().equalsIgnoreCase(fieldRegex)) {
                textFieldThreeRegex = textField.getValue();
            }
        }
    }

    /**
     * Same handling as field one, for the TEXT_FIELD_2 codes.
     */
    private void setTextFieldTwo(ArrayList<GetBulkDataTypeMasterResponse.ResultList.Codevalue> textFields) {
        String fieldLabel = KEY_TEXT_FIELD + "_2" + "_LABEL";
        String fieldMandatory = KEY_TEXT_FIELD + "_2" + "_MANDATORY";
        String fieldRegex = KEY_TEXT_FIELD + "_2" + "_REGEX";

        textFieldTwoContainer.setVisibility(View.VISIBLE);
        for (GetBulkDataTypeMasterResponse.ResultList.Codevalue textField : textFields) {
            if (textField.getCode().equalsIgnoreCase(fieldLabel)) {
                textFieldTwoLabel = textField.getValue();
                textFieldTwoTextView.setText(textFieldTwoLabel);
            } else if (textField.getCode().equalsIgnoreCase(fieldMandatory)) {
                boolean isMandatory = getBoolean(textField.getValue());
                textFieldTwoEditText.setMandatoryIfNonEmpty(isMandatory);
            } else if (textField.getCode().equalsIgnoreCase(fieldRegex)) {
                textFieldTwoRegex = textField.getValue();
            }
        }
    }

    /**
     * Error dialog for ticket failures. Try again reruns the whole collect, validate and submit
     * path, and Exit opens the support category screen.
     */
    private void showWarning() {
        UXUtils.showDialog(SupportRequestSubmitActivity.this,
                getString(R.string.error),
                getString(R.string.something_went_wrong),
                true,
                R.string.try_again_uppercase,
                retry(),
                R.string.exit, gotoSupportCategoryScreen(this));
    }

    /**
     * Opens the result screen with the email and a status code; the only caller passes SUCCESS.
     */
    private void startSupportResultActivity(int resultStatus) {
        Intent supportResultIntent = new Intent(this, SupportRequestResultActivity.class);
        supportResultIntent.putExtra("EXTRA_EMAIL", email);
        supportResultIntent.putExtra("EXTRA_RESULT_STATUS", resultStatus);
        startActivity(supportResultIntent);
    }

    /**
     * Entry for both the main button and the retry dialog. Form values are re-read each time, so
     * edits made before a retry are included.
     */
    private void submitCreateTicket() {
        collectData();
        if (validate()) {
            initiateCreateTicketAPI();
        }
    }

    private boolean validate() {
        boolean isValid = true;
        if (!AppHelper.findRegexIgnoreCase(email, "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$")) {
            emailEditText.setError("Please enter a valid Email Id");
            isValid = false;
        }
        // Extra fields are only checked when visible and marked mandatory. A configured regex is
        // tried first, and an empty value is rejected only when no regex mismatch was reported.
        if (textFieldOneContainer.getVisibility() == View.VISIBLE &&
                textFieldOneEditText.isMandatoryIfNonEmpty()) {
            if (!textFieldOneRegex.isEmpty() &&
                    !AppHelper.findRegexIgnoreCase(textFieldOne, textFieldOneRegex)) {
                textFieldOneEditText.setError("Please enter a valid " + textFieldOneLabel);
                isValid = false;
            } else if (textFieldOne.isEmpty()) {
                textFieldOneEditText.setError("Please enter a valid " + textFieldOneLabel);
                isValid = false;
            }
        }
        if (textFieldTwoContainer.getVisibility() == View.VISIBLE &&
                textFieldTwoEditText.isMandatoryIfNonEmpty()) {
            if (!textFieldTwoRegex.isEmpty() &&
                    !AppHelper.findRegexIgnoreCase(textFieldTwo, textFieldTwoRegex)) {
                textFieldTwoEditText.setError("Please enter a valid " + textFieldTwoLabel);
                isValid = false;
            } else if (textFieldTwo.isEmpty()) {
                textFieldTwoEditText.setError("Please enter a valid " + textFieldTwoLabel);
                isValid = false;
            }
        }
        if (textFieldThreeContainer.getVisibility() == View.VISIBLE &&
                textFieldThreeEditText.isMandatoryIfNonEmpty()) {
            if (!textFieldThreeRegex.isEmpty() &&
                    !AppHelper.findRegexIgnoreCase(textFieldThree, textFieldThreeRegex)) {
                textFieldThreeEditText.setError("Please enter a valid " + textFieldThreeLabel);
                isValid = false;
            } else if (textFieldThree.isEmpty()) {
                textFieldThreeEditText.setError("Please enter a valid " + textFieldThreeLabel);
                isValid = false;
            }
        }
        if (descriptionMandatoryInfo && description.isEmpty()) {
            descriptionEditText.setError("Please enter details about the Support Request");
            isValid = false;
        }
        // Shows the attachment error line. onActivityResult hides it again after a successful
        // pick.
        if (attachmentShowInfo && mSupportingAttachments.isEmpty()) {
            attachmentErrorContainer.setVisibility(View.VISIBLE);
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void callToMainActionButton(View v) {
        submitCreateTicket();
    }

    /**
     * Requests the field settings for the current category. When offline, only a message is shown
     * and the form stays in its default state. A failure to start the call shows the empty view.
     */
    public void getInputFieldDetailsApiCall() {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                ApiClient.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).fetchBulkDataTypeMaster(
                        getBulkMasterDataRequest());
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            setErrorOnUi();
            UXUtils.showMessage(SupportRequestSubmitActivity.this, getString(R.string.something_went_wrong));

        }

    }

    /**
     * Builds the Exit action for the error dialog; it opens the support category screen with the
     * given context.
     */
    public DialogInterface.OnClickListener gotoSupportCategoryScreen(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                SupportRequestActivity.start(context);
            }
        };
    }

    /**
     * Any result other than RESULT_OK leaves the current attachments and views untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GET_SUPPORT_ATTACHMENTS:
                uiScanNewImageLayout.setVisibility(View.GONE);
                attachmentAddedContainer.setVisibility(View.VISIBLE);
                attachmentErrorContainer.setVisibility(View.GONE);
                @SuppressWarnings("unchecked")
                ArrayList<Document> parcelableArrayListExtra =
                        (ArrayList<Document>) data.getSerializableExtra(IMAGE_URIS);
                ArrayList<File> fileList = new ArrayList<>();
                // The returned list replaces the whole selection. Documents without a URL are
                // dropped, and an empty or missing list clears the attachments and brings back the
                // add button.
                if (parcelableArrayListExtra != null
                        && parcelableArrayListExtra.size() > 0) {
                    for (Document imageUrl : parcelableArrayListExtra) {
                        if (imageUrl.getDocUrl() != null) {
                            fileList.add(new File(imageUrl.getDocUrl()));
                        }
                    }
                    mSupportingAttachments.clear();
                    mSupportingAttachments.addAll(fileList);
                    // Previews are shown for the first three attachments only
                    agreementImageView1.setVisibility(View.GONE);
                    agreementImageView2.setVisibility(View.GONE);
                    agreementImageView3.setVisibility(View.GONE);
                    moreAgreementText.setVisibility(View.GONE);
                    // Example: five files fill the three previews, each resized to 50 by 50, and
                    // the text shows "2 more".
                    for (int i = 0; i < fileList.size(); i++) {
                        File newFile = fileList.get(i);
                        ImageView imageView = null;
                        switch (i) {
                            case 0:
                                imageView = agreementImageView1;
                                break;
                            case 1:
                                imageView = agreementImageView2;
                                break;
                            case 2:
                                imageView = agreementImageView3;
                                break;
                            default:
                                break;
                        }
                        if (imageView != null) {
                            Picasso.with(this)
                                    .load(newFile)
                                    .resize(50, 50)
                                    .into(imageView);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (fileList.size() > 3) {
                        moreAgreementText.setVisibility(View.VISIBLE);
                        String additionalCountText = fileList.size() - 3 + " more";
                        moreAgreementText.setText(additionalCountText);
                    }
                } else {
                    mSupportingAttachments.clear();
                    uiScanNewImageLayout.setVisibility(View.VISIBLE);
                    attachmentAddedContainer.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The empty add area and the filled preview area both open the picker, so an existing
     * selection can be changed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.attachment_added_container || id == R.id.ui_scan_new_image_layout) {
            initiateAttachmentPicker();
        }
    }

    /**
     * Order matters: the layout is set before initViews binds its views, and the settings request
     * is sent last because its reply updates those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_support_submit_request);
        setTitle("Submit Support Request");
        Intent intent = getIntent();
        if (intent != null) {
            // These extras supply the query codes for the settings call and the readable names for
            // the ticket subject; any missing extra stays null.
            categoryCode = intent.getStringExtra("EXTRA_CATEGORY_CODE");
            categoryValue = intent.getStringExtra("EXTRA_CATEGORY_VALUE");
            subCategoryCode = intent.getStringExtra("EXTRA_SUB_CATEGORY_CODE");
            subCategoryValue = intent.getStringExtra("EXTRA_SUB_CATEGORY_VALUE");
        }
        onPostCreate();
        initViews();
        getInputFieldDetailsApiCall();
    }

    /**
     * The event bus delivers replies on the main thread. They are routed by the end of their URL,
     * and each event is removed as sticky afterwards, whether or not it matched, so it is not
     * delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        String eventName = geoFenceResponseEvent.getUrl();
        if (eventName != null) {
            if (eventName.endsWith("getBulkDatatypeMaster")) {
                parseBulkMasterData(geoFenceResponseEvent);
            } else if (eventName.endsWith("tickets")) {
                parseFreshdeskResponse(geoFenceResponseEvent);
            } else if (eventName.endsWith("saveSupportTicket")) {

            }
        }
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);
    }

    /**
     * Builds the Try again action for the error dialog; it resubmits through
     * submitCreateTicketFor.
     */
    public DialogInterface.OnClickListener retry() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                submitCreateTicketFor(SupportRequestSubmitActivity.this);
            }
        };
    }

    /**
     * Sends the save request built from the created ticket. The finally block opens the result
     * screen with SUCCESS in every case, including when the device is offline or the call throws.
     */
    public void saveSupportTicketApiCall() {
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showProgress();
                ApiClient.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this))
                        .saveSupportTicket(saveSupportTicketRequest());
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {

        } finally {
            startSupportResultActivity(SUCCESS);
        }
    }

    @Override
    public void retry(boolean b, String s) {

    }

    /**
     * Static entry into the same collect, validate and submit path that the main action button
     * uses.
     */
    public static void submitCreateTicketFor(SupportRequestSubmitActivity supportRequestSubmitActivity) {
        supportRequestSubmitActivity.submitCreateTicket();
    }
}
