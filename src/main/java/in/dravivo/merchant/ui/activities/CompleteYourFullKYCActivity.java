/*
 * Collects PAN details and then Aadhaar details through two sub-screens, each started for a
 * result. It then sends both in one agent update request. Values from the launching intent first
 * go to handleWarningResponse, which uses their type and status to choose which parts must be
 * redone and which show as already fetched. onActivityResult then overwrites the m-prefixed fields
 * with what each sub-screen returns. callCreateAndUpdateAgentApi builds the request only from
 * those m-prefixed fields. The reply arrives through onEventMainThread, and submitting needs both
 * mPanUrn and mAadharUrn to be non-null.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.KycSubmittedDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.UpdateAgentRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SetImageResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

/**
 * Screen that gathers and submits both identity documents; layout and action-button plumbing come
 * from TransactionActivity.
 */
public class CompleteYourFullKYCActivity extends TransactionActivity {


    /**
     * The m-prefixed strings hold the values that are actually submitted. They are filled from
     * sub-screen results in onActivityResult or copied from the intent values in
     * handleWarningResponse.
     */
    public String mLine2;
    public String mPanDob;
    public String mPanName;
    public LinearLayout mLinearLayoutPanDetails;
    public String mLine1;
    public String mAadharDob;
    public LinearLayout mLinearLayoutAadharDetails;
    public String mAadharName;
    public String mAadharUrn;
    public String mPinCode;
    /**
     * Aadhaar and address values exactly as received in the launching intent under unsuffixed
     * keys; submission never reads these directly, only their m-prefixed copies.
     */
    private String urn;
    private String remarks;
    private String line1;
    private String line2;
    public String mPanUrn;
    private String vtc;
    private String district;
    private String subdistrict;
    private String dob;
    private String pincode;
    private String state;
    private String status;
    private String type;
    private String name;
    private String page;
    public String mVtcName;
    public String mSubDistrictName;
    private String identifire;
    private String document;
    public String mDistrictName;
    public String mStateName;
    public String mAadharcard;
    private ImageView partnerLogo;
    private ProgressDialog pd;
    public String mPancardNumber;
    private TextView panWarnTextView;
    private TextView adharWarnTextView;
    public String documentName;
    public String mStateCode;
    public String mSubDistrictCode;
    public String mVtcCode;
    public String mDistrictCode;
    private String stateCode;
    private String subDistrictCode;
    private String vtcCode;
    private String districtCode;
    /**
     * PAN values from the launching intent, read under suffixed keys and forwarded unchanged to
     * PanCardDetailsActivity when the PAN tab is tapped.
     */
    private String PanDob;
    private String PanIdentifire;
    private String PanName;
    private String PanStatus;
    private String PanDocumentName;
    private String PanType;
    private String PanUrn ;
    private String PanPage;
    private String PanDistrict ;
    private String PanSubdistrict;
    private String PanLine1 ;
    private String PanLine2 ;
    private String PanPincode ;
    private String PanState;
    private String PanVtc;
    private String PanRemarks;
    private String PanStateCode;
    private String PanDistrictCode;
    private String PanVTCCode;
    private String PanSubDistrictCode;

    public TextView mFetchedAadharNameText;
    public TextView mFetchedAadharNumberText;
    public TextView mFetchedPanNameText;
    public TextView mFetchedPanNumberText;
    public LinearLayout mLinearAadharFetchedDetails;
    public LinearLayout mLinearPanFetchedDetails;
    public Button mSubmitKycButton;
    /**
     * These lists are fields reused by every submit, so clearList must run before each request is
     * built or entries would pile up.
     */
    private final List<UpdateAgentRequest.Request.DocumentDetailsEntity> documentDetailsEntityList = new ArrayList<>();
    private final List<UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity> fileDetailsEntityList = new ArrayList<>();
    private final List<UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity> attributeDetailsEntityList = new ArrayList<>();

    /**
     * Aadhaar gets its own file and attribute lists so its two pages and attributes stay apart
     * from the PAN document's lists.
     */
    private final List<UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity> aadhaarFileDetailsEntityList = new ArrayList<>();
    private final List<UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity> aadhaarAttributeDetailsEntityList = new ArrayList<>();



    /**
     * Binds views, reads the intent bundle, wires the three click listeners and only then calls
     * handleWarningResponse, because that method needs both the views and the bundle values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.complete_full_kyc_ui);
        mLinearLayoutPanDetails=(LinearLayout)findViewById(R.id.pan_card_details_tab);
        mLinearLayoutAadharDetails=findViewById(R.id.aadhar_details);
        mSubmitKycButton=findViewById(R.id.submit_kyc);
        mLinearPanFetchedDetails=findViewById(R.id.pan_card_fetched_tab);
        mLinearAadharFetchedDetails=findViewById(R.id.aadhar_card_fetched_tab);
        mFetchedAadharNameText=findViewById(R.id.fetched_aadhar_card_name);
        mFetchedAadharNumberText=findViewById(R.id.fetched_aadhar_card_number);
        mFetchedPanNameText=findViewById(R.id.fetched_pancard_name);
        mFetchedPanNumberText=findViewById(R.id.fetched_pancard_number);
        panWarnTextView=findViewById(R.id.pan_warn_tv);
        adharWarnTextView=findViewById(R.id.aadhar_warning_tv);

        partnerLogo=(ImageView) findViewById(R.id.partner_logo);
        partnerLogo.setVisibility(View.GONE);
        // The inherited action button is hidden; submission goes through mSubmitKycButton instead.
        actionButton.setVisibility(View.GONE);
        setTitle("Complete Your KYC");
        pd=new ProgressDialog(this);
        // Not cancellable, so it stays up until parseCreateOrUpdateResponse or the IOException
        // path in callCreateAndUpdateAgentApi dismisses it.
        pd.setCancelable(false);
        pd.setMessage("Completing your KYC…");
        /**
        load PAN DETAILS and aadhar details data from the intent
         starts here*****/
        Bundle mBundle = getIntent().getExtras();
        // Without extras every intent-derived field stays null, so handleWarningResponse does
        // nothing and the user must fill in both tabs from scratch.
        if (mBundle != null) {
            dob = mBundle.getString("DOB");
            identifire= mBundle.getString("IDENTIFIER");
            name= mBundle.getString("NAME");
            status= mBundle.getString("STATUS");
            document= mBundle.getString("DOCUMENT");
            type= mBundle.getString("TYPE");
            urn= mBundle.getString("URN");
            page= mBundle.getString("PAGE");
            district= mBundle.getString("DISTRICT");
            subdistrict= mBundle.getString("SUBDISTRICT");
            line1= mBundle.getString("LINE1");
            line2=mBundle.getString("LINE2");
            pincode=mBundle.getString("PINCODE");
            state=mBundle.getString("STATE");
            vtc= mBundle.getString("VTC");
            remarks=mBundle.getString("REMARKS");
            stateCode=mBundle.getString("STATE_CODE");
            subDistrictCode=mBundle.getString("SUBDISTRICT_CODE");
            vtcCode=mBundle.getString("VTC_CODE");
            districtCode=mBundle.getString("DISTRICT_CODE");

            // PAN keys carry a _PAN suffix or PAN_ prefix so they can share one bundle with the
            // Aadhaar keys read above.
            PanDob= mBundle.getString("DOB_PAN");
            PanIdentifire= mBundle.getString("IDENTIFIER_PAN");
            PanName= mBundle.getString("NAME_PAN");
            PanStatus= mBundle.getString("STATUS_PAN");
            PanDocumentName= mBundle.getString("DOCUMENT_PAN");
            PanType= mBundle.getString("TYPE_PAN");
            PanUrn= mBundle.getString("URN_PAN");
            PanPage= mBundle.getString("PAGE_PAN");
            PanDistrict= mBundle.getString("DISTRICT_PAN");
            PanSubdistrict= mBundle.getString("SUBDISTRICT_PAN");
            PanLine1= mBundle.getString("LINE1_PAN");
            PanLine2=mBundle.getString("LINE2_PAN");
            PanPincode=mBundle.getString("PINCODE_PAN");
            PanState=mBundle.getString("STATE_PAN");
            PanVtc= mBundle.getString("VTC_PAN");
            PanRemarks=mBundle.getString("REMARKS_PAN");
            PanStateCode=mBundle.getString("PAN_STATE_CODE");
            PanDistrictCode=mBundle.getString("PAN_DISTRICT_CODE");
            PanVTCCode=mBundle.getString("PAN_VTC_CODE");
            PanSubDistrictCode=mBundle.getString("PAN_SUB_DISTRICT_CODE");
        }
        /**
         load PAN DETAILS and aadhar details data from the intent
         ends here*****/

        mLinearLayoutAadharDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aadhaar entry is gated on mPanUrn, which is set only by a PAN result or by the
                // Aadhaar-only sent-back branch of handleWarningResponse, so PAN has to be done
                // first.
                if(mPanUrn!=null){
                    Intent mIntent=new Intent(getApplicationContext(),AadharDetailsActivity.class);
                    Bundle mBundle=new Bundle();
                    // Only the name, date and address values are forwarded; the four code values
                    // read from the intent stay here and reach the request only through
                    // handleWarningResponse or the Aadhaar result.
                    mBundle.putString("DOB",dob);
                    mBundle.putString("IDENTIFIER",identifire);
                    mBundle.putString("NAME",name);
                    mBundle.putString("TYPE",type);
                    mBundle.putString("URN",urn);
                    mBundle.putString("STATUS",status);
                    mBundle.putString("DOCUMENT",document);
                    mBundle.putString("PAGE",page);
                    mBundle.putString("DISTRICT",district);
                    mBundle.putString("LINE1",line1);
                    mBundle.putString("PINCODE",pincode);
                    mBundle.putString("STATE",state);
                    mBundle.putString("VTC",vtc);
                    mBundle.putString("LINE2",line2);
                    mBundle.putString("SUBDISTRICT",subdistrict);
                    mBundle.putString("REMARKS",remarks);
                    mIntent.putExtras(mBundle);
                    // Request code 2 routes the returned data to the Aadhaar branch of
                    // onActivityResult.
                    startActivityForResult(mIntent,2);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Please enter PAN details",Toast.LENGTH_LONG).show();                }

            }
        });

        mLinearLayoutPanDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getApplicationContext(),PanCardDetailsActivity.class);
                Bundle mBundle =new Bundle();
                mBundle.putString("DOB_PAN",PanDob);
                mBundle.putString("IDENTIFIER_PAN",PanIdentifire);
                mBundle.putString("NAME_PAN",PanName);
                mBundle.putString("TYPE_PAN",PanType);
                mBundle.putString("URN_PAN",PanUrn);
                mBundle.putString("STATUS_PAN",PanStatus);
                mBundle.putString("DOCUMENT_PAN",PanDocumentName);
                mBundle.putString("PAGE_PAN",PanPage);
                mBundle.putString("DISTRICT_PAN",PanDistrict);
                mBundle.putString("LINE1_PAN",PanLine1);
                mBundle.putString("PINCODE_PAN",PanPincode);
                mBundle.putString("STATE_PAN",PanState);
                mBundle.putString("VTC_PAN",PanVtc);
                mBundle.putString("LINE2_PAN",PanLine2);
                mBundle.putString("SUBDISTRICT_PAN",PanSubdistrict);
                mBundle.putString("REMARKS_PAN",PanRemarks);
                mIntent.putExtras(mBundle);
                // Request code 1 routes the returned data to the PAN branch of onActivityResult;
                // this tab has no precondition.
                startActivityForResult(mIntent,1);

            }
        });

        mSubmitKycButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the same order as the screens: a missing PAN URN is reported
                // before a missing Aadhaar URN.
                if(mPanUrn==null){
                  Toast.makeText(getApplicationContext(),"Please enter PAN details",Toast.LENGTH_LONG).show();

                }
                else if(mAadharUrn==null){
                    Toast.makeText(getApplicationContext(),"Please enter Aadhaar details",Toast.LENGTH_LONG).show();
                }
                else{
                    // The dialog is shown before the request is built so it also covers the
                    // IOException path, which dismisses it.
                    pd.show();
                    callCreateAndUpdateAgentApi();
                }


            }
        });
        // Runs last in onCreate, after the views and bundle fields it reads are set.
        handleWarningResponse();

    }
    /**
     * Builds one UpdateAgentRequest with top-level identity, an address block and a two-entry
     * document list, then hands it to APIManager; the reply is handled later in
     * parseCreateOrUpdateResponse.
     */
    private void callCreateAndUpdateAgentApi() {
        try {
            // Clearing first matters because the lists are fields. On a second submit, add(0, ...)
            // would otherwise insert in front of the previous entries and double every document.
            clearList();
            UpdateAgentRequest agentRequest = new UpdateAgentRequest();
            UpdateAgentRequest.Request request = agentRequest.getRequest();
            request.setMobileNumber(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
            request.setAadhar(mAadharcard);
            request.setPan(mPancardNumber);
            // Top-level name and date of birth come from the PAN values; the Aadhaar name and date
            // go only into the Aadhaar document's attributes.
            request.setName(mPanName);
            request.setDob(mPanDob);

            // Address values come from the Aadhaar result or from intent values copied by
            // handleWarningResponse. The subdistrict is sent by name only.
            UpdateAgentRequest.Request.AddressDetailsEntity addressDetailsEntity=new UpdateAgentRequest.Request.AddressDetailsEntity();
            addressDetailsEntity.setLine1(mLine1);
            addressDetailsEntity.setLine2(mLine2);
            addressDetailsEntity.setVtc(mVtcName);
            addressDetailsEntity.setVtcCode(mVtcCode);
            addressDetailsEntity.setSubdistrict(mSubDistrictName);
            addressDetailsEntity.setDistrict(mDistrictName);
            addressDetailsEntity.setDistrictCode(mDistrictCode);
            addressDetailsEntity.setState(mStateName);
            addressDetailsEntity.setStateCode(mStateCode);
            addressDetailsEntity.setPincode(mPinCode);

            UpdateAgentRequest.Request.DocumentDetailsEntity panCardDocument=new UpdateAgentRequest.Request.DocumentDetailsEntity();
            panCardDocument.setUrn(mPanUrn);
            panCardDocument.setPurpose("Verification");
            panCardDocument.setVersion("1");
            panCardDocument.setType("PAN");
            panCardDocument.setDescription("PAN Card");
            panCardDocument.setIdentifier(mPancardNumber);

            // The PAN document carries a single file entry, named PAN, at page 0.
            UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity fileDetails=new UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity();
            fileDetails.setName("PAN");
            fileDetails.setPage(0);

            UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity nameDetails=new UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity();
            nameDetails.setAttrKey("NAME");
            nameDetails.setAttrValue(mPanName);

            UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity dobDetails=new UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity();
            dobDetails.setAttrKey("DOB");
            dobDetails.setAttrValue(mPanDob);

            request.setAddressDetails(addressDetailsEntity);
            fileDetailsEntityList.add(fileDetails);
            panCardDocument.setFileDetails(fileDetailsEntityList);
            // On a freshly cleared list, add(0) then add(1) simply appends, giving NAME at index 0
            // and DOB at index 1.
            attributeDetailsEntityList.add(0,nameDetails);
            attributeDetailsEntityList.add(1,dobDetails);
            panCardDocument.setAttributeDetails(attributeDetailsEntityList);
            panCardDocument.setFileDetails(fileDetailsEntityList);


            // aadhar card
            UpdateAgentRequest.Request.DocumentDetailsEntity aadharCardDocument=new UpdateAgentRequest.Request.DocumentDetailsEntity();
            aadharCardDocument.setUrn(mAadharUrn);
            aadharCardDocument.setPurpose("Verification");
            aadharCardDocument.setVersion("1");
            aadharCardDocument.setType("AADHAR");
            aadharCardDocument.setDescription("Aadhaar Card");
            aadharCardDocument.setIdentifier(mAadharcard);

            // Aadhaar carries two file entries: the front at page 0 and the back at page 1.
            UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity fileDetailsLineOne=new UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity();
            fileDetailsLineOne.setName("Aadhaar_Front");
            fileDetailsLineOne.setPage(0);

            UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity fileDetailsLineTwo=new UpdateAgentRequest.Request.DocumentDetailsEntity.FileDetailsEntity();
            fileDetailsLineTwo.setName("Aadhaar_Back");
            fileDetailsLineTwo.setPage(1);

            UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity nameAadharDetails=new UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity();
            nameAadharDetails.setAttrKey("NAME");
            nameAadharDetails.setAttrValue(mAadharName);

            UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity dobAadharDetails=new UpdateAgentRequest.Request.DocumentDetailsEntity.AttributeDetailsEntity();
            dobAadharDetails.setAttrKey("DOB");
            dobAadharDetails.setAttrValue(mAadharDob);

            // After clearList the list is empty, so these indexed adds leave front before back.
            aadhaarFileDetailsEntityList.add(0,fileDetailsLineOne);
            aadhaarFileDetailsEntityList.add(1,fileDetailsLineTwo);

            aadharCardDocument.setFileDetails(aadhaarFileDetailsEntityList);
            aadhaarAttributeDetailsEntityList.add(0,nameAadharDetails);
            aadhaarAttributeDetailsEntityList.add(1,dobAadharDetails);
            aadharCardDocument.setAttributeDetails(aadhaarAttributeDetailsEntityList);
            aadharCardDocument.setFileDetails(aadhaarFileDetailsEntityList);

            /**
             * Adding both documents to the request
             */
             documentDetailsEntityList.add(0,panCardDocument);
            // The PAN document sits at index 0 and Aadhaar at index 1 in the submitted list.
            documentDetailsEntityList.add(1,aadharCardDocument);

            request.setDocumentDetails(documentDetailsEntityList);
            // The mobile number is read again here to pick the APIManager instance. The result is
            // not returned but comes back as an ApiResponseEvent.
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).updateAgent2(agentRequest);
        } catch (IOException e) {
            pd.dismiss();
            Toast.makeText(getApplicationContext(),"Unable to complete your KYC, please try again",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empties all five reused lists; called at the start of every request build.
     */
    private void clearList(){
        documentDetailsEntityList.clear();
        fileDetailsEntityList.clear();
        attributeDetailsEntityList.clear();
        aadhaarFileDetailsEntityList.clear();
        aadhaarAttributeDetailsEntityList.clear();
    }

    /**
     * Branches on the event's response type. Type 1 is parsed as a SetImageResponse and acted on
     * only when its status is SUCCESS. Types 3 and 4 show the event's own error message. Type 2
     * parses the body for a status message. Other types are ignored.
     */
    private void parseCreateOrUpdateResponse(ApiResponseEvent response) {
        switch (response.getResponseType()) {
            case 1:
                    SetImageResponse fileUploadResponse = new Gson().fromJson(response.getResponseBody(), SetImageResponse.class);
                    // Status is compared case-insensitively, so "success" also matches. On a match
                    // the dialog closes, KycSubmittedDialog is shown and two onboarding
                    // preferences are cleared.
                    if (fileUploadResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                        pd.dismiss();
                        FragmentManager fragmentManager=getSupportFragmentManager();
                        KycSubmittedDialog mKycSubmittedDialog =new KycSubmittedDialog();
                        mKycSubmittedDialog.show(fragmentManager,"");
                        Preferences.getInstance(this).clearActionDialog(this);
                        Preferences.getInstance(this).clearOnBoardingStatus(this);

                    }
                break;
            case 3:
            case 4:
                pd.dismiss();
                    UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 2:
                SetImageResponse errorResponse = new Gson().fromJson(response.getResponseBody(), SetImageResponse.class);
                ResponseStatus status = errorResponse.getResponseStatus();
                pd.dismiss();
                // When the server message equals the session-expired string resource, the user is
                // sent to login. The message is still shown afterwards at the next step.
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                UXUtils.showMessage(this, status.getMessage());
                break;

            default:
                break;
        }
    }
    /**
     * Clears stored user data and records a logout code. The new-task and clear-task flags make
     * LoginActivity the only activity in the task, so back cannot return here.
     */
    private void goBackToLoginSceen(){
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent=new Intent(this,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Decides from the intent's document types and statuses which tabs are open again and which
     * show as fetched. Example: type AADHAR and status SENT-BACK with PanStatus set to anything
     * else takes the second branch. PAN then shows as fetched with mPanUrn set, while mAadharUrn
     * stays null until the Aadhaar screen returns.
     */
    public void handleWarningResponse(){
        try {
            // Needs the Aadhaar type and status; if either is null nothing runs, even when the PAN
            // values say sent back.
            if (type != null && status != null) {

                // Both sent back: both entry tabs open with their remarks. Values are prefilled
                // but neither URN is set, so both sub-screens must return before submit passes.
                if (type.equalsIgnoreCase("AADHAR" ) && status.equalsIgnoreCase("SENT-BACK") && PanType.equalsIgnoreCase("PAN") && PanStatus.equalsIgnoreCase("SENT-BACK") ) {

                    mLinearPanFetchedDetails.setVisibility(View.GONE);
                    mLinearAadharFetchedDetails.setVisibility(View.GONE);
                    mLinearLayoutPanDetails.setVisibility(View.VISIBLE);
                    mLinearLayoutAadharDetails.setVisibility(View.VISIBLE);
                    adharWarnTextView.setVisibility(View.VISIBLE);
                    adharWarnTextView.setText(this.remarks);
                    panWarnTextView.setVisibility(View.VISIBLE);
                    panWarnTextView.setText(PanRemarks);
                    // Copying intent values into the m-fields lets a submit use them wherever a
                    // sub-screen result does not overwrite them.
                    this.mAadharcard = this.identifire;
                    this.mPancardNumber = this.PanIdentifire;
                    this.mAadharName = name;
                    this.mLine1 = line1;
                    this.mLine2 = line2;
                    this.mVtcName = vtc;
                    this.mVtcCode = vtcCode;
                    this.mDistrictCode = districtCode;
                    this.mSubDistrictName = subdistrict;
                    this.mStateName = state;
                    this.mSubDistrictCode = subDistrictCode;
                    this.mStateCode = stateCode;
                    this.mDistrictName = district;
                    this.mPinCode = pincode;
                    this.mPanName = PanName;
                    this.mPanDob = PanDob;
                    this.mAadharDob = dob;

                } else if(type.equalsIgnoreCase("AADHAR") && status.equalsIgnoreCase("SENT-BACK")){
                    adharWarnTextView.setVisibility(View.VISIBLE);
                    adharWarnTextView.setText(remarks);
                    mLinearAadharFetchedDetails.setVisibility(View.GONE);
                    mLinearLayoutPanDetails.setVisibility(View.GONE);
                    mLinearPanFetchedDetails.setVisibility(View.VISIBLE);
                    mLinearLayoutAadharDetails.setVisibility(View.VISIBLE);
                    mFetchedPanNameText.setText(PanName + " \t " + PanDob);
                    // If PanIdentifire is null, toUpperCase throws; the outer catch then skips
                    // every assignment below, including mPanUrn.
                    mFetchedPanNumberText.setText(PanIdentifire.toUpperCase());
                    mPancardNumber = PanIdentifire;
                    this.mAadharcard = this.identifire;
                    mPancardNumber = PanIdentifire;
                    this.mAadharName = name;
                    this.mLine1 = line1;
                    this.mLine2 = line2;
                    this.mVtcName = vtc;
                    this.mVtcCode = vtcCode;
                    this.mDistrictCode = districtCode;
                    this.mSubDistrictName = subdistrict;
                    this.mStateName = state;
                    this.mDistrictName = district;
                    this.mSubDistrictCode = subDistrictCode;
                    this.mStateCode = stateCode;
                    this.mPinCode = pincode;
                    // Setting mPanUrn here opens the Aadhaar tab and passes the first submit check
                    // without reopening the PAN screen.
                    this.mPanUrn = PanUrn;
                    this.mPanName = PanName;
                    this.mPanDob = PanDob;
                this.mAadharDob=dob;
                } else if(PanType.equalsIgnoreCase("PAN") && PanStatus.equalsIgnoreCase("SENT-BACK") ) {
                    panWarnTextView.setVisibility(View.VISIBLE);
                    panWarnTextView.setText(PanRemarks);
                    mLinearAadharFetchedDetails.setVisibility(View.VISIBLE);
                    mLinearLayoutPanDetails.setVisibility(View.VISIBLE);
                    mLinearPanFetchedDetails.setVisibility(View.GONE);
                    mLinearLayoutAadharDetails.setVisibility(View.GONE);
                    mFetchedAadharNumberText.setText(identifire);
                    // The Aadhaar name and date share one line, separated by a tab, as in the
                    // other fetched summaries.
                    mFetchedAadharNameText.setText(name + " \t " + dob);
                    this.mAadharcard = this.identifire;
                    this.mPancardNumber = this.PanIdentifire;
                    this.mAadharName = name;
                    this.mLine1 = line1;
                    this.mLine2 = line2;
                    this.mVtcName = vtc;
                    this.mVtcCode = vtcCode;
                    this.mDistrictCode = districtCode;
                    this.mSubDistrictName = subdistrict;
                    this.mStateName = state;
                    this.mSubDistrictCode = subDistrictCode;
                    this.mStateCode = stateCode;
                    this.mDistrictName = district;
                    this.mPinCode = pincode;
                    this.mPanName = PanName;
                    this.mPanDob = PanDob;
                    // Reusing the intent's Aadhaar URN means only the PAN screen must return
                    // before submit; mPanUrn stays null until it does.
                    this.mAadharUrn=urn;
                    this.mAadharDob=dob;
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Results are matched by request code: 1 for PAN, 2 for Aadhaar. Any result other than
     * RESULT_OK is ignored, leaving earlier values and views as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1:
                if(resultCode==Activity.RESULT_OK){
                    // The returned intent is read without a null check, so these lines assume any
                    // RESULT_OK comes with data.
                    mPancardNumber=data.getStringExtra("pancard");
                    mPanName=data.getStringExtra("panname");
                    mPanDob=data.getStringExtra("pandob");
                    mPanUrn=data.getStringExtra("panurn");
                    mLinearLayoutPanDetails.setVisibility(View.GONE);
                    mLinearPanFetchedDetails.setVisibility(View.VISIBLE);
                    // The PAN number is shown upper-cased; mPancardNumber itself keeps the case
                    // the sub-screen returned.
                    mFetchedPanNumberText.setText(mPancardNumber.toUpperCase());
                    mFetchedPanNameText.setText(mPanName+" \t "+mPanDob);
                    // If the launching intent already carried an Aadhaar URN that was not sent
                    // back, it is reused here.
                    // That makes submit possible without reopening the Aadhaar screen, and the
                    // button is recoloured to show it.
                    if(urn!=null && !"SENT-BACK".equalsIgnoreCase(status)){
                        mAadharUrn=urn;
                        mSubmitKycButton.setBackgroundColor(getResources().getColor(R.color.blue));
                        mSubmitKycButton.setTextColor(getResources().getColor(R.color.color_yellow));
                    }
                    // A freshly returned PAN replaces the sent-back one, so its warning is hidden.
                    panWarnTextView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(resultCode==Activity.RESULT_OK){
                    // Every Aadhaar and address field, codes included, is replaced from the
                    // result, overriding the intent values copied by handleWarningResponse.
                    mAadharcard=data.getStringExtra("aadharcard");
                    mAadharName=data.getStringExtra("aadharname");
                    mAadharDob=data.getStringExtra("aadhardob");
                    mAadharUrn=data.getStringExtra("aadharurn");
                    mStateCode=data.getStringExtra("statecode");
                    mDistrictCode=data.getStringExtra("districtcode");
                    mSubDistrictCode=data.getStringExtra("subdistrictcode");
                    mVtcCode=data.getStringExtra("vtccode");
                    mStateName=data.getStringExtra("statename");
                    mDistrictName=data.getStringExtra("districtname");
                    mSubDistrictName=data.getStringExtra("subdistricname");
                    mVtcName=data.getStringExtra("vtcname");
                    mPinCode=data.getStringExtra("pincode");
                    mLine1=data.getStringExtra("lineOne");
                    mLine2=data.getStringExtra("lineTwo");
                    mLinearLayoutAadharDetails.setVisibility(View.GONE);
                    // With both results in hand, both entry tabs are hidden and both fetched
                    // summaries shown.
                    mLinearLayoutPanDetails.setVisibility(View.GONE);
                    mLinearPanFetchedDetails.setVisibility(View.VISIBLE);
                    mLinearAadharFetchedDetails.setVisibility(View.VISIBLE);
                    mLinearPanFetchedDetails.setVisibility(View.VISIBLE);
                    adharWarnTextView.setVisibility(View.GONE);
                    panWarnTextView.setVisibility(View.GONE);
                    // The PAN summary is redrawn from the current PAN fields, which the PAN result
                    // or handleWarningResponse set before the Aadhaar tab could be opened.
                    mFetchedPanNumberText.setText(mPancardNumber.toUpperCase());
                    mFetchedPanNameText.setText(mPanName+" \t "+mPanDob);
                    mFetchedAadharNumberText.setText(mAadharcard);
                    mFetchedAadharNameText.setText(mAadharName+" \t "+mAadharDob);
                    // The blue and yellow colouring marks the submit button as ready, as the PAN
                    // branch does when it reuses an intent URN.
                    mSubmitKycButton.setBackgroundColor(getResources().getColor(R.color.blue));
                    mSubmitKycButton.setTextColor(getResources().getColor(R.color.color_yellow));
                }
                break;

        }
    }

    /**
     * Back simply finishes this screen without any confirmation or saved state.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Only replies whose URL ends with createOrUpdateAgent are parsed. The sticky event is removed
     * whatever its endpoint, so EventBus does not deliver it again to a later registration.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String endPoint = responseEvent.getUrl();
        if (endPoint != null) {
            if (endPoint.endsWith("createOrUpdateAgent")) {
                parseCreateOrUpdateResponse(responseEvent);
            }
        }
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Left empty; the inherited action button is hidden in onCreate.
     */
    @Override
    public void callToMainActionButton(View view) {
    }

    /**
     * Left empty, so retry callbacks have no effect on this screen.
     */
    @Override
    public void retry(boolean flag, String value) {
    }


}
