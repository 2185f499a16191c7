/*
 * Shows the merchant profile screen: the holder's name, initial and mobile number, tappable
 * entries that open other screens, two KYC cards and an upgrade-to-banking entry whose visibility
 * depends on stored onboarding values. onViewCreated reads the stored profile and preferences once
 * and keeps the onboarding status, stage, KYC flag and parsed onboarding response in fields, which
 * checkKYCFlow and onClick read later. The referral entry works in two steps: callGetRefCodeApi
 * sends a request, and the reply comes back as a GeoFenceResponseEvent in onEventMainThread, which
 * hands it to parseRefCodeResponse to choose a dialog. Logout and upgrade both act only after a
 * confirmation dialog's positive button is tapped.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.AboutSectionActivity;
import in.dravivo.merchant.ui.activities.AccountStatementActivity;
import in.dravivo.merchant.ui.activities.CompleteYourFullKYCActivity;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;
import in.dravivo.merchant.ui.activities.HelpSupportActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.MyEarningsActivity;
import in.dravivo.merchant.ui.activities.SettingsActivity;
import in.dravivo.merchant.ui.activities.StatusEnquiryProfileScreenActivity;
import in.dravivo.merchant.ui.activities.SupportRequestActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.network.response.GetAgentOnBoardingProfileResponse;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.GetReferralCodeRequest;
import in.dravivo.networklib.response.GetReferralCodeResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Preferences;

import io.realm.internal.SyncObjectServerFacade;

import unnamed.AppHelper;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

/**
 * The fragment is its own click listener for every widget wired in onViewCreated, so all taps go
 * into the single onClick, which dispatches on the view id.
 */
public class ProfileScreenFragment extends EventFragment implements View.OnClickListener {

    /**
     * Parsed from the onboarding profile JSON kept in AppPreferences; Gson yields null for a null
     * JSON string, and in that case a tap on the KYC upload card starts nothing.
     */
    private GetAgentOnBoardingProfileResponse getAgentOnBoardingProfileResponse;
    /**
     * Read from Preferences in onViewCreated; either may be null, which is why onViewCreated
     * checks the status before calling checkKYCFlow and before showing the upgrade layout.
     */
    private String onboardingStatus, onboardingStage;
    /**
     * Compared through toString() in checkKYCFlow, so it has to be non-null before that call;
     * onViewCreated checks this first.
     */
    private Boolean isKyCRequired;
    /**
     * Set by parseRefCodeResponse on a success reply and read by showReferDialog, so it holds the
     * last received code and stays null until the first successful reply.
     */
    private String refCode;
    /**
     * The text sent by the share button in showReferDialog, stored from the same success reply as
     * refCode.
     */
    private String refMsg;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; passing the container still lets the layout's root parameters be resolved.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_screen, container, false);
    }

    /**
     * Whenever an event is dispatched on Event Bus,
     * onEventMainThread(ToBeSubscribedClass) is hit if it is subscribed here.
     *
     * @param event - GeoFenceResponseEvent
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {
        String action = event.getAction();
        // Only actions whose name ends in "getReferralCode" are parsed; any other action is
        // ignored here but is still removed below.
        if (action != null && action.endsWith("getReferralCode")) {
            parseRefCodeResponse(event);
        }
        // The sticky copy is removed whatever the action, so a later sticky registration is not
        // handed the same reply again, which would otherwise open the referral dialog a second
        // time.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Looks up the widgets, registers this fragment as their click listener, fills the header from
     * the stored profile and mobile number, then sets the visibility of the KYC cards and the
     * upgrade layout from stored preferences; the superclass call runs last, after all fields are
     * set.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        TextView textViewAccountState = (TextView) view.findViewById(R.id.tv_account_statement);
        TextView textViewSupportRequest = (TextView) view.findViewById(R.id.tv_support_request);
        TextView textViewStartQuickAccess = (TextView) view.findViewById(R.id.profile_setting_text_view);
        TextView textViewContactUs = (TextView) view.findViewById(R.id.tv_contact_us);
        TextView textViewHelpSupport = (TextView) view.findViewById(R.id.text_help_and_support);
        TextView textViewAboutSection = (TextView) view.findViewById(R.id.tv_about_section);
        TextView textViewLogout = (TextView) view.findViewById(R.id.profile_logout_text_view);
        TextView profileHolderNumber = (TextView) view.findViewById(R.id.profile_holder_numnber);
        TextView profileHolderName = (TextView) view.findViewById(R.id.profile_holder_name);
        TextView nameCirclePic = (TextView) view.findViewById(R.id.name_circle_pic);
        TextView textViewStatus = (TextView) view.findViewById(R.id.status_enq_tv);
        TextView textViewQrCode = (TextView) view.findViewById(R.id.qr_code_tv);
        TextView textViewUpgrade = (TextView) view.findViewById(R.id.tv_upgrade);
        LinearLayout upgradeToBankingLayout = (LinearLayout) view.findViewById(R.id.upgrade_to_banking);
        TextView textViewMyEarnings = (TextView) view.findViewById(R.id.tv_my_earnings);
        TextView textViewbbps = (TextView) view.findViewById(R.id.bbps_text_view);

        // The two KYC cards are kept in fields because checkKYCFlow changes their visibility
        // outside this method.
        initiateKycUploadDialog = (CardView) view.findViewById(R.id.initiate_kyc_upload_dialog);
        kycUploadDialog = (CardView) view.findViewById(R.id.kyc_upload_dialog);

        textViewAccountState.setOnClickListener(this);
        textViewLogout.setOnClickListener(this);
        textViewHelpSupport.setOnClickListener(this);
        textViewContactUs.setOnClickListener(this);
        textViewSupportRequest.setOnClickListener(this);
        textViewStartQuickAccess.setOnClickListener(this);
        textViewHelpSupport.setOnClickListener(this);
        textViewAboutSection.setOnClickListener(this);
        textViewStatus.setOnClickListener(this);
        textViewQrCode.setOnClickListener(this);
        textViewUpgrade.setOnClickListener(this);
        textViewMyEarnings.setOnClickListener(this);
        textViewbbps.setOnClickListener(this);
        initiateKycUploadDialog.setOnClickListener(this);
        kycUploadDialog.setOnClickListener(this);

        // Null when no profile is stored; the name and the circle initial then keep whatever text
        // the layout gives them.
        ProfileInfoEntity profileData = ProfileInfoEntityDao.getCurrentProfileData();

        if (profileData != null) {

            profileHolderName.setText(profileData.getFirstName());
            // The circle shows the first character of the first name, so "Asha" gives "A";
            // substring(0, 1) needs a first name of at least one character.
            nameCirclePic.setText(profileData.getFirstName().substring(0, 1));

        }

        // The country prefix is prepended to the stored number, so a stored "9876543210" is shown
        // as "+919876543210".
        profileHolderNumber.setText("+91" + AppPreferences.getInstance(getContext()).getMobile(getContext()));

        // These values and the parsed response go into fields because checkKYCFlow and onClick use
        // them after this method returns.
        onboardingStatus = Preferences.getInstance(getContext()).getOnBoardingStatus(getActivity());
        onboardingStage = Preferences.getInstance(getContext()).getOnboardingStage(getActivity());
        isKyCRequired = Preferences.getInstance(getContext()).getKYCRequiredStatus(getActivity());

        // The stored profile JSON is parsed once here; the KYC upload card later reads its
        // document list and address from this object.
        getAgentOnBoardingProfileResponse = new Gson().fromJson(AppPreferences.getInstance(getContext()).getOnboardingProfileResponse(getActivity()), GetAgentOnBoardingProfileResponse.class);

        // checkKYCFlow dereferences both values, so it runs only when both are present.
        if (isKyCRequired != null && onboardingStatus != null) {
            checkKYCFlow();
        } else
//Hide the KYC widgets when the KYC required status or the onboarding status is not available
        {
            initiateKycUploadDialog.setVisibility(View.GONE);
            kycUploadDialog.setVisibility(View.GONE);
        }
//Hide the upgrade to banking widget if the onboarding status is null or the onboarding stage is not L2
        if (onboardingStatus != null && "L2".equalsIgnoreCase(onboardingStage)) {
            upgradeToBankingLayout.setVisibility(View.VISIBLE);
        } else {
            upgradeToBankingLayout.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Public and assigned only in onViewCreated, so both cards are null until the view has been
     * created.
     */
    public CardView initiateKycUploadDialog;

    public CardView kycUploadDialog;

    /**
     * Chooses the live complaints page when the stored domain URL starts with the live domain
     * prefix and the test page for any other domain; the result becomes the URL extra for
     * WebviewActivity in onClick. startsWith is called on the stored domain, so it must not be
     * null.
     */
    private String buildBBPSWebviewUrl() {
        boolean isProd = AppPreferences.getInstance(getContext()).getDomainUrl(getContext()).startsWith("https://live.merchantpay.example");
        return isProd ? getString(R.string.live_bbps_complaints_info_url) :
                getString(R.string.test_bbps_complaints_info_url);
    }

    /**
     * Runs only from onViewCreated with both isKyCRequired and onboardingStatus non-null. Each
     * branch matches one flag and status pair and hides both KYC cards; a pair that matches no
     * branch leaves them at the layout's visibility. PENDING_KYC_VERIFICATION and KYC_VERIFIED are
     * compared case-sensitively, SENT_BACK and MOBILE_NUMBER_VERFIED ignore case: flag true with
     * "sent_back" takes the first branch, while "kyc_verified" or flag true with
     * MOBILE_NUMBER_VERFIED matches none.
     */
    public void checkKYCFlow() {

        if (isKyCRequired.toString().equalsIgnoreCase("true") && (onboardingStatus.equals("PENDING_KYC_VERIFICATION") ||
                onboardingStatus.equalsIgnoreCase("SENT_BACK"))) {
            initiateKycUploadDialog.setVisibility(View.GONE);
            kycUploadDialog.setVisibility(View.GONE);

        } else if (onboardingStatus.equalsIgnoreCase("MOBILE_NUMBER_VERFIED") &&
                isKyCRequired.toString().equalsIgnoreCase("false")) {
            initiateKycUploadDialog.setVisibility(View.GONE);
            kycUploadDialog.setVisibility(View.GONE);
        } else if (onboardingStatus.equals("KYC_VERIFIED")) {
            initiateKycUploadDialog.setVisibility(View.GONE);
            kycUploadDialog.setVisibility(View.GONE);
        } else if (isKyCRequired.toString().equalsIgnoreCase("false") && (onboardingStatus.equals("PENDING_KYC_VERIFICATION") ||
                onboardingStatus.equalsIgnoreCase("SENT_BACK"))) {
            initiateKycUploadDialog.setVisibility(View.GONE);
            kycUploadDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the stored user data and records the logout code, then starts LoginActivity with
     * NEW_TASK and CLEAR_TASK so the existing task, this screen included, is removed and Back
     * cannot return to it. getActivity() is dereferenced, so this has to run while the fragment is
     * attached; it is reached from the logout dialog's positive button.
     */
    public void goBackToLoginSceen() {
        AppHelper.clearUserData(getContext());
        AppHelper.putLogoutCode("DONE");
        Intent loginIntent = new Intent(getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(loginIntent);
        getActivity().finish();

    }

    /**
     * Each branch handles one view id: most start an activity, the upgrade and logout entries open
     * a confirmation dialog, and the QR entry starts the referral request.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_account_statement) {
            startActivity(new Intent(getContext(), AccountStatementActivity.class));

        } else if (v.getId() == R.id.tv_support_request) {
            SupportRequestActivity.start(getContext());

        } else if (v.getId() == R.id.bbps_text_view) {
            // The page URL, title and cookie flag travel as extras to WebviewActivity; the same
            // three keys are used by the upgrade flow in showCommonActionDialog.
            Intent bbpsInfoIntent = new Intent(requireContext(), WebviewActivity.class);
            bbpsInfoIntent.putExtra("URL", buildBBPSWebviewUrl());
            bbpsInfoIntent.putExtra("TITLE", getString(R.string.bbps_complaints_title));
            bbpsInfoIntent.putExtra("REQUIRES_COOKIE", true);
            startActivity(bbpsInfoIntent);

        } else if (v.getId() == R.id.profile_setting_text_view) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        } else if (v.getId() == R.id.status_enq_tv) {
            startActivity(new Intent(getContext(), StatusEnquiryProfileScreenActivity.class));
        } else if (v.getId() == R.id.qr_code_tv) {
            // Nothing is returned here; the reply arrives later through onEventMainThread, which
            // decides which referral dialog, if any, is shown.
            callGetRefCodeApi();
        } else if (v.getId() == R.id.tv_upgrade) {
            // The "Upgrade" action tag and the TRUE dismiss flag go to CommonActionDialog; the
            // upgrade page opens only after its positive button is tapped.
            showCommonActionDialog(getString(R.string.upgrade), getString(R.string.upgrade_confirmation_msg), getString(R.string.yes), getString(R.string.no), "Upgrade", Boolean.TRUE);
        } else if (v.getId() == R.id.tv_my_earnings) {
            Intent myEarningsIntent = new Intent(getContext(), MyEarningsActivity.class);
            // The "ALL" value is passed to MyEarningsActivity under the TXN key.
            myEarningsIntent.putExtra("TXN", "ALL");
            startActivity(myEarningsIntent);
        } else if (v.getId() == R.id.tv_contact_us) {
            ContactSupportDetailsActivity.start(getContext());
        } else if (v.getId() == R.id.text_help_and_support) {
            startActivity(new Intent(getContext(), HelpSupportActivity.class));
        } else if (v.getId() == R.id.tv_about_section) {
            startActivity(new Intent(getContext(), AboutSectionActivity.class));
        } else if (v.getId() == R.id.profile_logout_text_view) {

            // The listener is attached only to the positive (yes) button; null is passed for the
            // negative button, so choosing no does not log out.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goBackToLoginSceen();
                }
            };

            UXUtils.showDialog(getContext(), getString(R.string.logout),
                    getString(R.string.logout_confirmation_msg),
                    false, android.R.string.yes,
                    dialogClickListener, android.R.string.no, null);
        } else if (v.getId() == R.id.initiate_kyc_upload_dialog) {

            // Opens the full-KYC screen with no document extras, unlike the kyc_upload_dialog
            // branch, which starts the same activity with both bundles filled.
            Intent intent = new Intent(getActivity(), CompleteYourFullKYCActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (v.getId() == R.id.kyc_upload_dialog) {
            // Both bundles are merged into one intent, so their key names have to stay distinct:
            // Aadhaar keys are plain, such as DOB and NAME, while PAN keys carry a PAN prefix or
            // suffix, such as PAN_STATE_CODE and DOB_PAN.
            Bundle aadharBundle = new Bundle();
            Bundle panBundle = new Bundle();
            // With no parsed onboarding response this branch starts nothing and shows nothing.
            if (getAgentOnBoardingProfileResponse != null) {
                // Entry 1 of the document list is read as the Aadhaar document and entry 0 as PAN;
                // the list needs at least two entries, each with at least one document file, or
                // get() throws IndexOutOfBoundsException before any activity starts.
                Intent intent = new Intent(getActivity(), CompleteYourFullKYCActivity.class);

                //Aadhar Details
                String dobAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDob();
                String identifierAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getIdentifier();
                String nameAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getName();
                String statusAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getStatus();
                String typeAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getType();
                String urnAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getUrn();
                String documentAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getName();
                String pageAadhar = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getDocumentFiles().get(0).getPage());
                // The address values come from the profile's single address object, so the PAN
                // bundle below receives the same address values under its own keys.
                String districtAadhar = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                String subDistrictAadhar = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                String line1Aadhar = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                String line2Aadhar = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                String pincodeAadhar = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                String stateAadhar = getAgentOnBoardingProfileResponse.getAddress().getState();
                String vtcAadhar = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                String vtcCodeAadhar = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();
                String stateCodeAadhar = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                String districtCodeAadhar = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                String subDistrictCodeAadhar = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();
                String remarksAadhar = getAgentOnBoardingProfileResponse.getDocumentDetails().get(1).getRemarks();


                // Extras for Aadhar Details
                if (vtcCodeAadhar != null){
                    // Each null value is replaced with the literal "NA", so every key in this
                    // bundle is present; a null VTC code, for example, is stored as VTC_CODE =
                    // "NA".
                    aadharBundle.putString("VTC_CODE",vtcCodeAadhar);
                }else{
                    aadharBundle.putString("VTC_CODE","NA");
                }
                if (subDistrictCodeAadhar != null){
                    aadharBundle.putString("SUBDISTRICT_CODE",subDistrictCodeAadhar);
                }else{
                    aadharBundle.putString("SUBDISTRICT_CODE","NA");
                }
                if (districtCodeAadhar != null){
                    aadharBundle.putString("DISTRICT_CODE",districtCodeAadhar);
                }else{
                    aadharBundle.putString("DISTRICT_CODE","NA");
                }
                if (stateCodeAadhar != null){
                    aadharBundle.putString("STATE_CODE",stateCodeAadhar);
                }else{
                    aadharBundle.putString("STATE_CODE","NA");
                }
                if (dobAadhar != null){
                    aadharBundle.putString("DOB", dobAadhar);
                }else{
                    aadharBundle.putString("DOB","NA");
                }
                if (remarksAadhar != null){
                    aadharBundle.putString("REMARKS",remarksAadhar);
                }else{
                    aadharBundle.putString("REMARKS","NA");
                }
                if (identifierAadhar != null){
                    aadharBundle.putString("IDENTIFIER", identifierAadhar);
                }else{
                    aadharBundle.putString("IDENTIFIER","NA");
                }
                if (nameAadhar != null){
                    aadharBundle.putString("NAME", nameAadhar);
                }else{
                    aadharBundle.putString("NAME","NA");
                }
                if (typeAadhar != null){
                    aadharBundle.putString("TYPE",typeAadhar);
                }else{
                    aadharBundle.putString("TYPE","NA");
                }
                if (urnAadhar != null){
                    aadharBundle.putString("URN", urnAadhar);
                }else{
                    aadharBundle.putString("URN","NA");
                }
                if (statusAadhar != null){
                    aadharBundle.putString("STATUS",statusAadhar);
                }else{
                    aadharBundle.putString("STATUS","NA");
                }
                if (documentAadhar != null){
                    aadharBundle.putString("DOCUMENT", documentAadhar);
                }else{
                    aadharBundle.putString("DOCUMENT", "NA");
                }
                    // String.valueOf never returns null (a null object becomes "null"), so PAGE is
                    // stored without the "NA" check used for the other keys.
                    aadharBundle.putString("PAGE", pageAadhar);
                if (districtAadhar != null){
                    aadharBundle.putString("DISTRICT", districtAadhar);
                }else{
                    aadharBundle.putString("DISTRICT", "NA");
                }
                if (subDistrictAadhar != null){
                    aadharBundle.putString("SUBDISTRICT", subDistrictAadhar);
                }else{
                    aadharBundle.putString("SUBDISTRICT", "NA");
                }
                if (line1Aadhar != null){
                aadharBundle.putString("LINE1", line1Aadhar);
                }else{
                    aadharBundle.putString("LINE1", "NA");
                }
                if (line2Aadhar != null){
                    aadharBundle.putString("LINE2", line2Aadhar);
                }else{
                    aadharBundle.putString("LINE2", "NA");
                }
                if (pincodeAadhar != null){
                    aadharBundle.putString("PINCODE", pincodeAadhar);
                }else{
                    aadharBundle.putString("PINCODE", "NA");
                }
                if (stateAadhar != null){
                    aadharBundle.putString("STATE", stateAadhar);
                }else{
                    aadharBundle.putString("STATE", "NA");
                }
                if (vtcAadhar != null){
                    aadharBundle.putString("VTC", vtcAadhar);
                }else{
                    aadharBundle.putString("VTC", "NA");
                }


                // PAN Card

                String dobPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDob();
                // The PAN values come from entry 0 of the document list and from the same shared
                // address object read above.
                String identifierPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getIdentifier();
                String namePan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getName();
                String statusPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getStatus();
                String typePan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getType();
                String urnPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getUrn();
                String documentPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getName();
                String pagePan = String.valueOf(getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getDocumentFiles().get(0).getPage());
                String districtPan = getAgentOnBoardingProfileResponse.getAddress().getDistrict();
                String subDistrictPan = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrict();
                String line1Pan = getAgentOnBoardingProfileResponse.getAddress().getLine1();
                String line2Pan = getAgentOnBoardingProfileResponse.getAddress().getLine2();
                String pincodePan = getAgentOnBoardingProfileResponse.getAddress().getPincode();
                String statePan = getAgentOnBoardingProfileResponse.getAddress().getState();
                String vtcPan = getAgentOnBoardingProfileResponse.getAddress().getVtc();
                String remarksPan = getAgentOnBoardingProfileResponse.getDocumentDetails().get(0).getRemarks();
                String stateCodePan = getAgentOnBoardingProfileResponse.getAddress().getStateCode();
                String subdistrictCodePan = getAgentOnBoardingProfileResponse.getAddress().getSubsdistrictCode();
                String districtCodePan = getAgentOnBoardingProfileResponse.getAddress().getDistrictCode();
                String vtcCodePan = getAgentOnBoardingProfileResponse.getAddress().getVtcCode();

                    // Extras for Pan Details

                if (stateCodePan != null){
                    // The same null-to-"NA" rule applies here; the code keys use a PAN_ prefix
                    // while the remaining keys use a _PAN suffix.
                    panBundle.putString("PAN_STATE_CODE", stateCodePan);
                }else{
                    panBundle.putString("PAN_STATE_CODE", "NA");
                }
                if (districtCodePan != null){
                    panBundle.putString("PAN_DISTRICT_CODE", districtCodePan);
                }else{
                    panBundle.putString("PAN_DISTRICT_CODE", "NA");
                }
                if (subdistrictCodePan != null){
                    panBundle.putString("PAN_SUB_DISTRICT_CODE", subdistrictCodePan);
                }else{
                    panBundle.putString("PAN_SUB_DISTRICT_CODE", "NA");
                }
                if (vtcCodePan != null){
                    panBundle.putString("PAN_VTC_CODE", vtcCodePan);
                }else{
                    panBundle.putString("PAN_VTC_CODE", "NA");
                }
                if (dobPan != null){
                    panBundle.putString("DOB_PAN",dobPan);
                }else{
                    panBundle.putString("DOB_PAN", "NA");
                }
                if (remarksPan != null){
                    panBundle.putString("REMARKS_PAN",remarksPan);
                }else{
                    panBundle.putString("REMARKS_PAN","NA");
                }
                if (identifierPan != null){
                    panBundle.putString("IDENTIFIER_PAN",identifierPan);
                }else{
                    panBundle.putString("IDENTIFIER_PAN","NA");
                }
                if (namePan != null){
                    panBundle.putString("NAME_PAN",namePan);
                }else{
                    panBundle.putString("NAME_PAN","NA");
                }
                if (typePan != null){
                    panBundle.putString("TYPE_PAN",typePan);
                }else{
                    panBundle.putString("TYPE_PAN","NA");
                }
                if (urnPan != null){
                    panBundle.putString("URN_PAN",urnPan);
                }else{
                    panBundle.putString("URN_PAN","NA");
                }
                if (statusPan != null){
                    panBundle.putString("STATUS_PAN",statusPan);
                }else{
                    panBundle.putString("STATUS_PAN","NA");
                }
                if (documentPan != null){
                    panBundle.putString("DOCUMENT_PAN",documentPan);
                }else{
                    panBundle.putString("DOCUMENT_PAN","NA");
                }
                // Like PAGE above, this value comes from String.valueOf and so is never null.
                panBundle.putString("PAGE_PAN",pagePan);
                if (districtPan != null){
                    panBundle.putString("DISTRICT_PAN",districtPan);
                }else{
                    panBundle.putString("DISTRICT_PAN","NA");
                }
                if (subDistrictPan != null){
                    panBundle.putString("SUBDISTRICT_PAN",subDistrictPan);
                }else{
                    panBundle.putString("SUBDISTRICT_PAN","NA");
                }
                if (line1Pan != null){
                panBundle.putString("LINE1_PAN",line1Pan);
                }else{
                    panBundle.putString("LINE1_PAN","NA");
                }
                if (line2Pan != null){
                    panBundle.putString("LINE2_PAN",line2Pan);
                }else{
                    panBundle.putString("LINE2_PAN","NA");
                }
                if (pincodePan != null){
                    panBundle.putString("PINCODE_PAN",pincodePan);
                }else{
                    panBundle.putString("PINCODE_PAN","NA");
                }
                if (statePan != null){
                    panBundle.putString("STATE_PAN",statePan);
                }else{
                    panBundle.putString("STATE_PAN","NA");
                }
                if (vtcPan != null){
                    panBundle.putString("VTC_PAN",vtcPan);
                }else{
                    panBundle.putString("VTC_PAN","NA");
                }
                // putExtras copies every key of a bundle into the intent's extras and replaces any
                // key already present; the distinct names keep the PAN bundle from overwriting
                // Aadhaar values.
                intent.putExtras(aadharBundle);
                intent.putExtras(panBundle);
                startActivity(intent);
        }


    } else

    {
        // Because this else closes the chain of id checks, the toast appears only for a clicked
        // view whose id matches none of the branches above.
        Toast.makeText(getActivity(), "Please logout and login the app", Toast.LENGTH_SHORT).show();
    }

}

    /**
     * Builds a referral request with handle type MSISDN and the stored mobile number as its value,
     * and passes it to ApiClient only when NetworkUtils reports a connection; otherwise a
     * no-connectivity message is shown and no request is made. Every call here uses the
     * application context from SyncObjectServerFacade, not the fragment's context, and the reply
     * comes back later as an event.
     */
    private void callGetRefCodeApi() {

        GetReferralCodeRequest getReferralCodeRequest = new GetReferralCodeRequest(SyncObjectServerFacade.getApplicationContext());
        getReferralCodeRequest.getRequest().setHandle_type("MSISDN");

        getReferralCodeRequest.getRequest().setHandle_value(AppPreferences
                .getInstance(SyncObjectServerFacade.getApplicationContext())
                .getMobile(SyncObjectServerFacade.getApplicationContext()));

        if (NetworkUtils.isNetworkAvailable(SyncObjectServerFacade.getApplicationContext())) {
            ApiClient.getInstance(SyncObjectServerFacade.getApplicationContext(), AppPreferences
                    .getInstance(SyncObjectServerFacade.getApplicationContext())
                    .getMobile(SyncObjectServerFacade.getApplicationContext())).getReferralCode(getReferralCodeRequest);
        } else {
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    /**
     * Status 0 is handled as success, 2 as a server failure whose message sits inside the response
     * body, and 3 as a failure carrying its own error message; any other status is ignored without
     * a message.
     */
    private void parseRefCodeResponse(GeoFenceResponseEvent event) {

        BaseResponse response;
        switch (event.getStatusCode()) {
            case 0: // success
                // The parsed reply is held in a BaseResponse variable, so it is cast back to
                // GetReferralCodeResponse to read the referral fields.
                response = new Gson().fromJson(event.getResponse(), GetReferralCodeResponse.class);
                // The code and message are stored in fields before a dialog is chosen, because
                // showReferDialog reads them from there.
                refCode = ((GetReferralCodeResponse) response).getRefCode();
                refMsg = ((GetReferralCodeResponse) response).getReferralMessage();
                // A null or empty code opens the one-button popup instead of the share dialog.
                if (refCode != null && !refCode.isEmpty()) {
                    showReferDialog();
                } else {
                    showPopup();
                }
                break;
            case 2: // server-side failure
                response = new Gson().fromJson(event.getResponse(), GetReferralCodeResponse.class);
                // For a server failure the text shown is the message inside the response's status
                // object.
                UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), response.getResponseStatus().getMessage());
                break;

            case 3: // failure with an error message
                UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), event.getErrorMessage());
                break;
        }
    }

    /**
     * Creates a CommonActionDialog and attaches a listener: the negative button only dismisses it,
     * while the positive button dismisses it and opens the upgrade_banking_url page in
     * WebviewActivity with the cookie flag set.
     */
    private void showCommonActionDialog(final String title, final String message, final String positiveButtonLabel,
                                         final String negativeButtonLabel, final String actionToDo, final Boolean dismissOnPositiveBtnClick) {
        final CommonActionDialog commonActionDialog =
                CommonActionDialog.newInstance(title, message, positiveButtonLabel, negativeButtonLabel, actionToDo, dismissOnPositiveBtnClick);
        commonActionDialog.setOnClickListener(new CommonActionDialog.CommonActionDialogListener() {
            @Override
            public void onCommonActionDialogNegativeButtonClicked(String actionToDo) {
                commonActionDialog.dismiss();
            }

            @Override
            public void onCommonActionDialogPositiveButtonClicked(String actionToDo) {
                commonActionDialog.dismiss();
                String domainUrl = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
                Intent subscriptionWebIntent = new Intent(getActivity(), WebviewActivity.class);
                if (domainUrl.startsWith("https://live.merchantpay.example") || domainUrl.startsWith("https://pilot-live.merchantpay.example")) {
                    subscriptionWebIntent.putExtra("URL", getString(R.string.upgrade_banking_url));
                } else {
                    subscriptionWebIntent.putExtra("URL", getString(R.string.upgrade_banking_url));
                }
                subscriptionWebIntent.putExtra("TITLE", "Upgrade to Banking");
                subscriptionWebIntent.putExtra("REQUIRES_COOKIE", true);
                startActivity(subscriptionWebIntent);
            }
        });
        // The fragment's class name is used as the dialog's fragment tag.
        commonActionDialog.show(getFragmentManager(), getClass().getName());
    }

    /**
     * Shows a single OK button that only dismisses the dialog; used when a success reply carries
     * no referral code.
     */
    private void showPopup() {
        UXUtils.showDialogWithoutNegativeButton(getActivity(), "Alert",
                "Your referral code will be assigned soon.", false, R.string.ok, (dialog, which) -> dialog.dismiss());
    }

    /**
     * Opens the refer-and-earn dialog from its own layout, showing the code from the last success
     * reply, with a cancel link, tap-to-copy on the code and a share button.
     */
    private void showReferDialog() {
        final Dialog refDialog = new Dialog(requireContext());
        refDialog.setContentView(R.layout.refer_earn_dialog);
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        refDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refDialog.setCancelable(true);

        TextView refCodeTv = refDialog.findViewById(R.id.refer_code);
        TextView cancelTv = refDialog.findViewById(R.id.dialog_cancel);
        Button shareBtn = refDialog.findViewById(R.id.share);

        // The lambda below needs an effectively final local, and this copy keeps the code that is
        // on screen even if a later reply replaces refCode while the dialog is open.
        String refCodeTxt = refCode;
        refCodeTv.setText(refCodeTxt);

        cancelTv.setOnClickListener(v -> refDialog.dismiss());

        // Tapping the code puts it on the clipboard as plain text under the label "Referral Code"
        // and confirms with a toast.
        refCodeTv.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral Code", refCodeTxt);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Referral code copied to clipboard", Toast.LENGTH_SHORT).show();
        });


        // Shares refMsg rather than the bare code, as text/plain through a chooser so the user
        // picks the target app.
        shareBtn.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, refMsg);
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        });

        refDialog.show();
    }


}
