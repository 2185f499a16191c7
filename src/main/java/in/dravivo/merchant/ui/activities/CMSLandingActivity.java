/*
 * Lists CMS billers from a local cache in a four-column grid and filters them by the typed query.
 * A tapped biller is routed one of three ways: straight to a partner screen, through a biller-info
 * request, or through a chain of partner lookup, settlement-account choice, onboarding, e-KYC
 * check and SDK launch. Requests go out through the API managers and clients. Their replies come
 * back as sticky EventBus events, which are dispatched by event-name suffix to parse methods that
 * start the next step. Fields such as selectedBiller, the partner lookup results and the chosen
 * settlement account carry state between these asynchronous steps, so each later step relies on an
 * earlier reply having set them.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.ybl_flow.VerifyOtpActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetCmsBillerInfoRequest;
import in.dravivo.network.request.GetCmsEncryptedRequest;
import in.dravivo.network.request.GetPartnerForTxnRequest;
import in.dravivo.network.request.GetSettlementInfoRequest;
import in.dravivo.network.response.CMSEncryptedResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.network.response.GetRBlPartnerForTxnResponse;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.core.GetMerchantDetailsResponse;
import in.dravivo.networklib.request.CertificateApiRequest;
import in.dravivo.networklib.request.FingpayOnboardingRequest;
import in.dravivo.networklib.request.IsEkycCompletedRequest;
import in.dravivo.networklib.response.FingpayOnboardingResponse;
import in.dravivo.networklib.response.IsEkycCompletedResponse;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.MaterialEditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.LocationHelper;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.CmsBillerAdapter;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;
import unnamed.BillerSelectionListener2;

/**
 * Implements onBillerSelected from BillerSelectionListener2 and passes itself to CmsBillerAdapter
 * when the adapter is built; each selection is routed by navigateCmsBiller.
 */
public class CMSLandingActivity extends AppCompatActivity implements BillerSelectionListener2 {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btn_back)
    public ImageView ivBackButton;
    @BindView(R.id.toolbar_header)
    public TextView toolbarHeader;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.iv_status_enq)
    public ImageView ivStatusEnq;
    @BindView(R.id.rv_billers)
    public RecyclerView rvBillers;
    @BindView(R.id.no_res_found_screen)
    public ConstraintLayout noResultsLayout;

    /**
     * Biller stored by the routing cases that assign it. parseGetBillerInfoResponse and the
     * customer-info launchers read it after the asynchronous reply arrives. Cases that don't
     * assign it leave any earlier pick in place.
     */
    private CMSBillerEntity selectedBiller;
    private CmsBillerAdapter cmsBillersAdapter;
    /**
     * Unfiltered list from the local cache. The search filter scans it, and it is put back into
     * the adapter whenever the query is empty or shorter than three characters.
     */
    private ArrayList<CMSBillerEntity> primaryBillersList;
    /**
     * Taken from the launching intent's TXN_CODE extra and forwarded as the TXN extra to the
     * biller screens started here.
     */
    private String txnCode;
    /**
     * Taken from the AGENT_ID extra; in this class it is read only as the agent id of the
     * onboarding request.
     */
    private String agentId;
    /**
     * This field and the next three are filled only when a self account is picked in the
     * settlement dialog's dropdown. fingpayOnboardingRequest copies all four into the agent
     * details, so before any pick they are still null.
     */
    private String holderName;
    private String companyBankAcNo;
    private String companyBankName;
    private String bankIfsc;
    /**
     * Accounts from the latest settlement reply. The list is kept so that an onboarding reply of
     * FAILED_NO_ACC_AVAILABLE can reopen the settlement dialog without fetching again.
     */
    private ArrayList<GetSettlementInfoResponse.SettlementInfoDetail> settlementList;
    /**
     * Error holder of the identity-number field in the e-KYC dialog. It is reassigned each time
     * openFingpayPopUp builds a new dialog.
     */
    public TextInputLayout aadhaarNumberEdittextInputLayout;
    /**
     * This field and the three below are filled from a SUCCESS partner lookup reply. They decide
     * between the e-KYC dialog, the e-KYC status check and the settlement fetch. partnerName is
     * also sent in the e-KYC, onboarding and OTP steps.
     */
    private boolean kycApplicable;
    private String partnerName;
    private String fpOnboardingStatus;
    private boolean fpOnboardingStatusPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates with the no-action-bar theme; applying
        // it after inflation would not restyle views that already exist.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_cms_landing);
        // Binding must follow setContentView, because the bound views only exist after inflation
        // and every setup call below uses them.
        ButterKnife.bind(this);

        txnCode = getIntent().getStringExtra("TXN_CODE");
        agentId = getIntent().getStringExtra("AGENT_ID");

        // The adapter is created first because fetchBillersFromRealm submits its list to it
        // straight away.
        initAdapter();
        searchViewCustomizations();
        searchViewListener();
        fetchBillersFromRealm();

        // Sends the toolbar back arrow through onBackPressed, so it shows the same exit
        // confirmation as the system back button.
        ivBackButton.setOnClickListener(view -> onBackPressed());
    }

    private void initAdapter() {
        cmsBillersAdapter = new CmsBillerAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Four columns per row; this layout manager is the one attached to the grid.
        rvBillers.setLayoutManager(new GridLayoutManager(this, 4));
        rvBillers.setAdapter(cmsBillersAdapter);
    }

    /**
     * The header is set to GONE to free its space for the expanded search field, while the status
     * icon is INVISIBLE and keeps its slot in the toolbar.
     */
    private void onSearchViewExpanded() {
        toolbarHeader.setVisibility(View.GONE);
        ivStatusEnq.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses onSearchViewExpanded. Both the custom close icon and the SearchView close listener
     * call it.
     */
    private void onSearchViewClosed() {
        toolbarHeader.setVisibility(View.VISIBLE);
        ivStatusEnq.setVisibility(View.VISIBLE);
    }

    /**
     * Reads every cached biller through CMSBillerEntityDao and shows them unfiltered.
     */
    private void fetchBillersFromRealm() {
        primaryBillersList = CMSBillerEntityDao.getAllCmsBillersFromRealm();
        // The list is submitted before the check below, so a null or empty result clears the grid
        // and then the failure message is shown.
        cmsBillersAdapter.submitList(primaryBillersList);

        if (primaryBillersList == null || primaryBillersList.isEmpty()) {
            showErrorMessage(getString(R.string.cms_biller_list_failure_msg));
        }
    }

    private void searchViewCustomizations() {
        // Looks up the SearchView's own close button and query field by their appcompat ids, so
        // their look and behaviour can be changed.
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setImageResource(R.drawable.ic_close_grey_24dp);

        // Replacing the close button's click handler bypasses SearchView's default close handling.
        // The view is collapsed here directly, and then the header and status icon are restored.
        closeIcon.setOnClickListener(view -> {
            searchView.onActionViewCollapsed();
            onSearchViewClosed();
        });

        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setHintTextColor(getResources().getColor(R.color.grey));
        searchPlate.setTextColor(getResources().getColor(R.color.black_primary_text_color));

        // The status icon sits next to the search field and opens the status enquiry screen.
        ivStatusEnq.setOnClickListener(view -> showStatusEnquiryScreen());
    }

    private void searchViewListener() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Queries shorter than three characters show the full list again. For example,
                // "ab" restores everything, while "fin" runs the filter. billerFound hides a
                // no-results screen left over from an earlier query.
                if (StringUtils.isEmpty(s) || s.length() < 3) {
                    cmsBillersAdapter.submitList(primaryBillersList);
                    billerFound();
                } else {
                    searchAndUpdateBillersList(s);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });

        searchView.setOnSearchClickListener(view -> onSearchViewExpanded());

        // Returning false from the close listener keeps SearchView's default close behaviour and
        // only adds the header and icon restore.
        searchView.setOnCloseListener(() -> {
            onSearchViewClosed();
            return false;
        });
    }

    /**
     * Does a linear, case-insensitive substring match on the biller name. For example, the query
     * "Fin" lower-cases to "fin" and matches a biller named "Home Finance".
     */
    private void searchAndUpdateBillersList(String s) {
        List<CMSBillerEntity> filteredBillersList = new ArrayList<>();

        for (CMSBillerEntity billerEntity : primaryBillersList) {
            if (billerEntity.getBillerName().toLowerCase().contains(s.toLowerCase())) {
                filteredBillersList.add(billerEntity);
            }
        }

        // The visibility is switched before the list is submitted, so an empty result shows the
        // no-results layout instead of a blank grid.
        if (filteredBillersList.isEmpty()) {
            onNoBillersFound();
        } else {
            billerFound();
        }

        cmsBillersAdapter.submitList(filteredBillersList);
    }

    private void onNoBillersFound() {
        rvBillers.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.VISIBLE);
    }

    private void billerFound() {
        rvBillers.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the stored mobile as agent handle together with the biller's partner and biller codes.
     * The reply arrives later as an ApiResponseEvent whose name ends with "getBillerInfo", and
     * parseGetBillerInfoResponse handles it.
     */
    private void initiateGetBillerInfoApi(CMSGetBillersListResponse.Biller biller) {
        GetCmsBillerInfoRequest apiRequest = new GetCmsBillerInfoRequest();
        GetCmsBillerInfoRequest.Request request = new GetCmsBillerInfoRequest.Request();

        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).
                getMobile(DravivoApplication.instance.getApplicationContext()));
        request.setPartnerCode(biller.getPartnerCode());
        request.setBillerCode(biller.getBillerCode());

        apiRequest.setRequest(request);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext()
                    , AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext())).getCmsBillerInfo2(apiRequest);
        } catch (IOException e) {
            // An IOException from the call is shown to the user as a message.
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Sends the stored mobile and an amount of "1". In this class it is called only after the
     * e-KYC check reports both flags as YES. The reply arrives as an ApiResponseEvent ending with
     * "getEncryptedRequest".
     */
    private void initiateCmsEncryptedApi() {
        GetCmsEncryptedRequest apiRequest = new GetCmsEncryptedRequest();
        GetCmsEncryptedRequest.Request request = new GetCmsEncryptedRequest.Request();
        request.setMobile(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                .getMobile(DravivoApplication.instance.getApplicationContext()));

        request.setAmount("1");
        apiRequest.setRequest(request);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext()
                    , AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext())).
                    getCmsEncryptedRequest2(apiRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Does not call super, so back never closes the screen directly. The listener bound to the yes
     * label dismisses the dialog and finishes the activity; the cancel label has no listener and
     * only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener onNegativeButtonClickedListener = (dialog, which) -> {
            dialog.dismiss();
            finish();
        };

        UXUtils.showDialog(this,
                getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn),
                true,
                android.R.string.yes, onNegativeButtonClickedListener,
                android.R.string.cancel,
                null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers sticky events posted while this activity was not
        // registered, such as replies that arrived while another screen was on top. The
        // isRegistered guard matters because EventBus throws an exception on a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume. Events posted while the activity is stopped
        // stay sticky until the next onResume.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls this on the main thread for each ApiResponseEvent and routes it by the suffix
     * of its event name. The sticky copy is removed first, so the same reply is not handled again
     * on the next registerSticky.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        EventBus.getDefault().removeStickyEvent(event);
        if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getBillerInfo")) {
            parseGetBillerInfoResponse(event);
        } else if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getPartnerForTxn")) {
            parseGetPartnerForAepsTxnResponse(event);
        } else if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getEncryptedRequest")) {
            parseGetEncryptedResponse(event);
        } else if (eventName.endsWith("getSettlementInfo")) {
            parseSettlementResponse(event);
        }
    }

    /**
     * Status 1 parses the body; statuses 2, 3 and 4 show the event's own message. A SUCCESS
     * status, compared case-insensitively, requests the merchant details through ApiClient. That
     * reply comes back as a GeoFenceResponseEvent ending with "getFpMerchantDetails".
     */
    private void parseGetEncryptedResponse(ApiResponseEvent event) {
        int status = event.getStatus();
        switch (status) {
            case 3:
                showErrorMessage(event.getMessage());
                break;
            case 1:
                CMSEncryptedResponse response = new Gson().fromJson(event.getResponse(), CMSEncryptedResponse.class);
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    ApiClient.getInstance(CMSLandingActivity.this, AppPreferences.getInstance(CMSLandingActivity.this)
                            .getMobile(CMSLandingActivity.this)).getFpMerchantDetails(merchantDetailsRequest());
                } else {
                    showErrorMessage(response.getResponseStatus().getMessage());
                }
                break;
            case 4:
                showErrorMessage(event.getMessage());
                break;
            case 2:
                showErrorMessage(event.getMessage());
                break;
        }
    }

    /**
     * Status 1 parses the reply into a CMSGenericBiller. The other listed statuses show the
     * event's message.
     */
    private void parseGetBillerInfoResponse(ApiResponseEvent event) {
        int status = event.getStatus();
        switch (status) {
            case 3:
                showErrorMessage(event.getMessage());
                break;

            case 1:
                CMSGenericBiller cmsGenericBiller = new Gson().fromJson(event.getResponse(), CMSGenericBiller.class);
                // The null checks come first because selectedBiller or its partner code may be
                // unset. Only the partner code named in this comparison opens FinoCMSActivity; the
                // other biller-info cases go to CMSCustomerInfoActivity.
                if (selectedBiller != null && selectedBiller.getPartnerCode() != null &&
                        selectedBiller.getPartnerCode().equals("fino")) {
                    openFinoCmsActivity(cmsGenericBiller);
                } else {
                    showCustomerInfoScreenForCms(cmsGenericBiller);
                }
                break;

            case 2:
                showErrorMessage(event.getMessage());
                break;

            case 4:
                showErrorMessage(event.getMessage());
                break;
        }
    }

    /**
     * Every error path in this class that uses the activity context shows its message through this
     * wrapper.
     */
    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }


    @Override
    public void onBillerSelected(CMSBillerEntity singleBillerSelected) {
        navigateCmsBiller(singleBillerSelected);
    }

    /**
     * A Java switch on a String throws NullPointerException when the value is null, so the partner
     * code must be set. Cases open a partner screen directly, request biller info, start the
     * partner lookup, or open customer info without biller info. Unknown codes show the
     * unavailable popup.
     */
    private void navigateCmsBiller(CMSBillerEntity singleBillerSelected) {
        switch (singleBillerSelected.getPartnerCode()) {
            case "shriram_life":
                selectedBiller = singleBillerSelected;
                showActivityWithBillerNameAndLogo(ShriramCustomerInfoActivity.class,
                        selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "TataCapital":
                selectedBiller = singleBillerSelected;
                showActivityWithBillerNameAndLogo(TataCapitalCMSActivity.class,
                        selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "bajaj_auto_fin":
                selectedBiller = singleBillerSelected;
                showActivityWithBillerNameAndLogo(BajajAutoCustomerInfoActivity.class,
                        selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "swiggy":
                showActivityWithBillerNameAndLogo(CMSSwiggyActivity.class, singleBillerSelected.getBillerName(),
                        singleBillerSelected.getLogoUrl());
                break;

            case "icici":
                selectedBiller = singleBillerSelected;
                showActivityWithBillerNameAndLogo(ICICICustomerInfoActivity.class,
                        selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "airtel":
                selectedBiller = singleBillerSelected;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(singleBillerSelected));
                break;

            case "fullerton":
                // Reads TXN_CODE from the intent again, the same source as txnCode, and starts the
                // screen through its static start helper with only the biller name.
                FullertonCmsActivity.start(this, getIntent().getStringExtra("TXN_CODE"), singleBillerSelected.getBillerName());
                break;
            case "tvse":
                showActivityWithBillerNameAndLogo(CMSTvsActivity.class, singleBillerSelected.getBillerName(),
                        singleBillerSelected.getLogoUrl());
                break;

            case "capital_first_agent":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstActivity.class, singleBillerSelected.getBillerName(),
                        singleBillerSelected.getLogoUrl());
                break;

            case "capital_first_cust":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstCustomerActivity.class, singleBillerSelected.getBillerName(),
                        singleBillerSelected.getLogoUrl());
                break;

            case "setu":
                selectedBiller = singleBillerSelected;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(singleBillerSelected));
                break;

            case "fino":
                selectedBiller = singleBillerSelected;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(singleBillerSelected));
                break;

            case "capital_first_jlg_agent":
                showActivityWithBillerNameAndLogo(CMSIdfcJlgAgentActivity.class, singleBillerSelected.getBillerName(),
                        singleBillerSelected.getLogoUrl());
                break;
            case "fingpay":
                selectedBiller = singleBillerSelected;
                // Starts the partner lookup that begins the onboarding and e-KYC chain; its reply
                // ends with "getPartnerForTxn".
                getPartnerForAepsTxnApiCall(getAepsPartnerForTxnRequest());
                break;

            case "flipkart":
                selectedBiller = singleBillerSelected;
                // Skips the biller-info call and opens customer info with only the stored biller.
                showCustomerInfoScreenWithoutBillerInfo();
                break;

            case "pidge":
                selectedBiller = singleBillerSelected;
                showActivityWithBillerNameAndLogo(PidgeCustomerInfoActivity.class,
                        selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            default:
                // Any partner code without a case lands here.
                showServiceUnavailablePopUp(singleBillerSelected.getBillerName());
                break;
        }
    }

    /**
     * Builds the lookup from the stored org code, transaction type CMS and a fixed partner name.
     */
    private GetPartnerForTxnRequest getAepsPartnerForTxnRequest() {
        GetPartnerForTxnRequest.Request request = new GetPartnerForTxnRequest.Request();
        request.setOrgCode(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setTxnType("CMS");
        request.setPartner("FINGPAY");
        return new GetPartnerForTxnRequest(request);
    }

    public void getPartnerForAepsTxnApiCall(GetPartnerForTxnRequest getRblPartnerForAepsTxnRequest) {
        try {
            APIManager.getInstance(DravivoApplication.instance.getApplicationContext()
                    , AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                            .getMobile(DravivoApplication.instance.getApplicationContext()))
                    .fetchRblPartnerForTxn(getRblPartnerForAepsTxnRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }
    /**
     * Request code 1 matches the SDK launch in handleFPSDKIntegration. On RESULT_OK the result
     * message and status are logged, and the message is shown in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String response = data.getStringExtra("MESSAGE");
            boolean transactionStatus = data.getBooleanExtra("TRANS_STATUS", false);
            String transactionId = data.getStringExtra("TXN_ID");
            String timestamp = data.getStringExtra("TRANS_TIMESTAMP");
            Utils.logD("onactivityresult :" + response + " " + transactionStatus);
            Toast.makeText(this, "response :" + response, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles replies sent through ApiClient. A null event name skips dispatch, but the sticky
     * copy is still removed afterwards, so the reply is not delivered again.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseEvent) {
        String actionName = responseEvent.getEventName();
        if (actionName != null) {
            if (actionName.endsWith("getFpMerchantDetails")) {
                parseMerchantDetailsResponse(responseEvent);
            } else if (actionName.endsWith("fingpayOnboarding")) {
                parseFingpaOnboardingResponse(responseEvent);
            } else if (actionName.endsWith("isEkycCompleted")) {
                parseIsEkycCompletedRequestAPIResponse(responseEvent);
            }
        }
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Only status 0 is handled; other statuses do nothing. Both flags must equal YES, ignoring
     * case. For example, completed YES with verified NO shows the not-verified popup instead of
     * starting the encrypted request.
     */
    private void parseIsEkycCompletedRequestAPIResponse(GeoFenceResponseEvent responseEvent) {
        switch (responseEvent.getStatus()) {
            case 0:
                IsEkycCompletedResponse isEkycCompletedResponse = new Gson().fromJson(responseEvent.getResponse(), IsEkycCompletedResponse.class);
                if (isEkycCompletedResponse.getIs_ekyc_completed().equalsIgnoreCase("YES") &&
                        isEkycCompletedResponse.getIs_verified().equalsIgnoreCase("YES")) {
                    initiateCmsEncryptedApi();
                } else {
                    showEkycNotVerifiedPopup();
                }
                break;
        }
    }

    /**
     * Statuses 2 and 3 show the message from the body parsed at the top. Status 0 reads the
     * onboarding status from the activation details; a value other than the three tested strings
     * does nothing.
     */
    private void parseFingpaOnboardingResponse(GeoFenceResponseEvent responseEvent) {
        FingpayOnboardingResponse fingpayOnboardingResponse = new Gson().fromJson(responseEvent.getResponse(), FingpayOnboardingResponse.class);
        switch (responseEvent.getStatus()) {
            case 0:
                FingpayOnboardingResponse response = new Gson().fromJson(responseEvent.getResponse(), FingpayOnboardingResponse.class);
                // This local variable shadows the field, so the status stored by the partner
                // lookup is not changed by this reply.
                String fpOnboardingStatus = response.getActivation_details().getFingpayOnboardedStatus();
                if (fpOnboardingStatus.equalsIgnoreCase("FAILED_NO_ACC_AVAILABLE")) {
                    // Reopens the account picker with the list kept from the last settlement
                    // reply, so the user can choose another self account.
                    showSettlementPopup(settlementList);
                } else if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDING_FAILED")) {
                    showContractPopup();
                } else if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                    // Once onboarded, the flow takes the same branch as the partner lookup: the
                    // identity-number dialog when KYC applies for the expected partner, otherwise
                    // the e-KYC status check.
                    if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                        openFingpayPopUp();
                    } else {
                        isEkycCompletedRequestAPI();
                    }
                }
                break;
            case 2:
                UXUtils.showMessage(getApplicationContext(), fingpayOnboardingResponse.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), fingpayOnboardingResponse.getResponseStatus().getMessage());
                break;
        }
    }

    /**
     * Status 1 with a SUCCESS response status stores the KYC flag, partner name and onboarding
     * status for the later steps. If the partner name does not match the expected one, nothing
     * further happens.
     */
    private void parseGetPartnerForAepsTxnResponse(ApiResponseEvent event) {
        int status = event.getStatus();
        switch (status) {
            case 3:
                showErrorMessage(event.getMessage());
                break;

            case 1:
                GetRBlPartnerForTxnResponse response = new Gson().fromJson(event.getResponse(),
                        GetRBlPartnerForTxnResponse.class);
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    kycApplicable = response.isKycApplicable();
                    partnerName = response.getPartner();
                    fpOnboardingStatus= response.getPartnerOnboardingStatus();
                    // A missing onboarding status is treated like ONBOARDED: both branches below
                    // choose between the e-KYC dialog and the status check.
                    fpOnboardingStatusPresent = response.getPartnerOnboardingStatus() != null;
                    if (partnerName.equalsIgnoreCase("FINGPAY") && !fpOnboardingStatusPresent) {
                        if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                            openFingpayPopUp();
                        } else {
                            isEkycCompletedRequestAPI();
                        }
                    } else if (partnerName.equalsIgnoreCase("FINGPAY") && fpOnboardingStatusPresent) {
                        if (fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                            if (kycApplicable && partnerName.equalsIgnoreCase("FINGPAY")) {
                                openFingpayPopUp();
                            } else {
                                isEkycCompletedRequestAPI();
                            }
                        } else {
                            // Any status other than ONBOARDED, such as ONBOARDING_FAILED, fetches
                            // settlement accounts so one can be picked before onboarding is
                            // called.
                            if(!fpOnboardingStatus.equalsIgnoreCase("ONBOARDED")) {
                                initiateFetchDataApi();
                            }
                        }
                    }
                }
                break;

            case 2:
                // Status 2 parses the body for its own status message and shows it in an error
                // dialog rather than as a short message.
                ResponseStatus responseStatus = new Gson().fromJson(event.getResponse(), GetRBlPartnerForTxnResponse.class)
                        .getResponseStatus();
                UXUtils.showDialog(CMSLandingActivity.this, getString(R.string.error),
                        responseStatus.getMessage());
                break;

            case 4:
                showErrorMessage(event.getMessage());
                break;
        }
    }

    /**
     * The Parcelable cast selects that overload of putExtra, so CMSGenericBiller must be
     * Parcelable at runtime. selectedBiller has been set by the biller-info routing cases before
     * this runs.
     */
    public void showCustomerInfoScreenForCms(CMSGenericBiller cmsGenericBiller) {
        Intent intent = new Intent(this, CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) cmsGenericBiller);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    /**
     * Same extras as showCustomerInfoScreenForCms except the generic biller info.
     */
    public void showCustomerInfoScreenWithoutBillerInfo() {
        Intent intent = new Intent(this, CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    /**
     * Passes only the parsed biller info and the transaction code, not selectedBiller.
     */
    private void openFinoCmsActivity(CMSGenericBiller cmsGenericBiller) {
        Intent intent = new Intent(this, FinoCMSActivity.class);
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) cmsGenericBiller);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    /**
     * The dialog is not cancelable, so only its Cancel button closes it. The header comes from an
     * HTML string, and the body is formatted with the biller name.
     */
    private void showServiceUnavailablePopUp(String serviceName) {
        View view = LayoutInflater.from(this).inflate(R.layout.cms_service_unavailable_popup, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setCancelable(false)
                .setView(view);
        TextView txtViewHeader = view.findViewById(R.id.tv_header);
        TextView txtMsgBody = view.findViewById(R.id.tv_msg_body);

        txtViewHeader.setText(Html.fromHtml(getString(R.string.service_unavailable_header)));
        txtMsgBody.setText(getString(R.string.service_unavailable_biller, serviceName));

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showScreen(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Opens status enquiry with the "Cash Services" option preselected.
     */
    private void showStatusEnquiryScreen() {
        Intent intent = new Intent(this, StatusEnquiryProfileScreenActivity.class);
        intent.putExtra("status_enq_default_selection", "Cash Services");
        startActivity(intent);
    }

    /**
     * Shared launcher for the partner screens: biller name, logo URL and transaction code under
     * fixed extra keys.
     */
    private void showActivityWithBillerNameAndLogo(Class<?> cls, String billerName, String billerLogoUrl) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", billerLogoUrl);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    /**
     * The OK listener dismisses the dialog and finishes this activity, which ends the flow after a
     * failed onboarding.
     */
    private void showContractPopup() {
        UXUtils.showDialogWithoutNegativeButton(this, "Alert",
                "Service activation failed! Please contact customer care at 08000000000.", false,
                R.string.ok, UXUtils.getDismissAndFinishDialogOnClickListener(this));
    }

    /**
     * The dialog only has an OK button that dismisses it, and the user stays on this screen.
     */
    private void showEkycNotVerifiedPopup() {
        UXUtils.showDialog(CMSLandingActivity.this, "Alert!",
                "Your EKYC is completed, and the AEPS services will be enabled soon. For more info, contact customer care.",
                true, android.R.string.ok,
                (dialog, which) ->
                        dialog.dismiss(), -1,
                null);
    }

    /**
     * The merchant details request carries only the stored mobile number.
     */
    private CertificateApiRequest merchantDetailsRequest() {
        CertificateApiRequest request = new CertificateApiRequest(CMSLandingActivity.this);
        CertificateApiRequest.Request requestData = new CertificateApiRequest.Request();
        requestData.setMobileNumber(AppPreferences.getInstance(CMSLandingActivity.this).getMobile
                (CMSLandingActivity.this));
        request.setRequest(requestData);
        return request;
    }

    /**
     * Parses the reply again from the event. The last known location is looked up up to three
     * times and falls back to 0.0, 0.0 when none is available. Amount and remarks are empty
     * strings. The SDK login screen starts with request code 1, so onActivityResult receives its
     * result.
     */
    private void handleFPSDKIntegration(GeoFenceResponseEvent responseEvent) {
        GetMerchantDetailsResponse merchantDetailsResponse = new Gson().fromJson(responseEvent.getResponse(), GetMerchantDetailsResponse.class);
        double lat = 0.0;
        double longi = 0.0;
        if (LocationHelper.getLastKnownLocation(CMSLandingActivity.this) != null) {
            lat = LocationHelper.getLastKnownLocation(CMSLandingActivity.this).getLatitude();
            longi = LocationHelper.getLastKnownLocation(CMSLandingActivity.this).getLongitude();
        }
        Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
        intent.putExtra("MERCHANT_ID", merchantDetailsResponse.getMerchant_login_id());
        intent.putExtra("SUPER_MERCHANTID", merchantDetailsResponse.getSuper_merchant_id());
        intent.putExtra("SECRET KEY", merchantDetailsResponse.getSecretKey());
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE", longi);
        intent.putExtra("MOBILE_NUMBER", merchantDetailsResponse.getMobile_number());
        intent.putExtra("NAME", merchantDetailsResponse.getFirst_name());
        intent.putExtra("AMOUNT", "");
        intent.putExtra("REMARKS", "");
        intent.putExtra("TYPE_REF", 101);
        intent.putExtra("IMEI", NetworkUtils.getImei(CMSLandingActivity.this));
        startActivityForResult(intent, 1);
    }

    /**
     * Unlike the ApiResponseEvent parsers, a parsed reply arrives here as status 0. A non-null
     * body launches the SDK; statuses 2, 3 and 4 show the event's message.
     */
    private void parseMerchantDetailsResponse(GeoFenceResponseEvent event) {
        int status = event.getStatus();
        switch (status) {
            case 3:
                showErrorMessage(event.getMessage());
                break;

            case 0:
                GetMerchantDetailsResponse merchantDetailsResponse = new Gson().fromJson(event.getResponse(), GetMerchantDetailsResponse.class);
                if (merchantDetailsResponse != null) {
                    handleFPSDKIntegration(event);
                }
                break;

            case 2:
                showErrorMessage(event.getMessage());
                break;

            case 4:
                showErrorMessage(event.getMessage());
                break;
        }

    }
    /**
     * Collects the identity number for e-KYC before the OTP screen opens.
     */
    private void openFingpayPopUp() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View dialogView = inflater.inflate(R.layout.fingpay_ekyc_popup, null);
        final MaterialEditText editTextAadhar = (MaterialEditText) dialogView.findViewById(R.id.et_aadhar_number);
        aadhaarNumberEdittextInputLayout = (com.google.android.material.textfield.TextInputLayout) dialogView.findViewById(R.id.aadhaarNumberEdittextInputLayout);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setTitle("Proceed for E-KYC");
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        final DialogInterface.OnClickListener proceedListener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // For example, an entry of 12 characters fails the length check and shows
                        // the error without dismissing. Only a non-empty entry of exactly 14
                        // characters dismisses the dialog and continues.
                        String aadharNo = editTextAadhar.getText().toString();
                        if (TextUtils.isEmpty(aadharNo)) {
                            aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                            aadhaarNumberEdittextInputLayout.setError("This is a required field");
                            Toast.makeText(getApplicationContext(), "Please enter a valid Aadhaar/ VID", Toast.LENGTH_SHORT).show();
                        } else if (aadharNo.length() != 14) {
                            aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                            aadhaarNumberEdittextInputLayout.setError("Enter a valid Aadhaar/ VID");
                            Toast.makeText(getApplicationContext(), "Please enter a valid Aadhaar/ VID", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            proceedFingpayKyc(aadharNo);
                        }

                    }
                };
        // The positive button gets a null listener and is rewired after show. The default listener
        // would close the dialog even when input is invalid; the rewired one keeps it open to show
        // the error.
        builder.setPositiveButton("Proceed", null);
        // Showing a dialog on a finishing activity fails because its window is going away, so the
        // dialog is built only while the activity is still active.
        if (!isFinishing()) {
            AlertDialog ekycDialog = builder.create();
            ekycDialog.show();
            ekycDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    v -> proceedListener.onClick(ekycDialog, DialogInterface.BUTTON_POSITIVE));
        }

    }

    /**
     * Opens VerifyOtpActivity with the partner name from the lookup and the entered number.
     */
    private void proceedFingpayKyc(String aadhar) {
        Intent email = new Intent(this, VerifyOtpActivity.class);
        email.putExtra("PARTNER", partnerName);
        email.putExtra("AADHARNUMBER", aadhar);
        startActivity(email);
    }
    /**
     * Offline, no request is sent and a no-connectivity message is shown. Online, the reply
     * arrives as a GeoFenceResponseEvent ending with "isEkycCompleted".
     */
    public void isEkycCompletedRequestAPI() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ApiClient.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).isEkycCompleted(isEkycCompletedRequest());
        } else {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    /**
     * Called from the settlement dialog's Proceed button. The reply arrives as a
     * GeoFenceResponseEvent ending with "fingpayOnboarding".
     */
    public void callOnboardingApi() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ApiClient.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext())).fingpayOnboarding(fingpayOnboardingRequest());

        } else {
            UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        }
    }

    private FingpayOnboardingRequest fingpayOnboardingRequest() {
        FingpayOnboardingRequest.Request request = new FingpayOnboardingRequest.Request();
        // The agent details object is created if absent, so the setters below have an object to
        // fill.
        if (request.getAgentDetails() == null) {
            request.setAgentDetails(new FingpayOnboardingRequest.AgentDetails());
        }
        request.getAgentDetails().setAgentId(agentId);
        // The stored mobile is the handle value and MSISDN its type. The bank fields come from the
        // self account picked in the settlement dialog.
        request.getAgentDetails().setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
        request.getAgentDetails().setHandleType("MSISDN");
        request.getAgentDetails().setPartnerId(partnerName);
        request.getAgentDetails().setClientPublicIp(NetworkUtils.getClientPublicIp(true));
        request.getAgentDetails().setBankIfscCode(bankIfsc);
        request.getAgentDetails().setAccountHolderName(holderName);
        request.getAgentDetails().setCompanyBankName(companyBankName);
        request.getAgentDetails().setCompanyBankAccountNumber(companyBankAcNo);
        FingpayOnboardingRequest fingpayOnboardingRequest = new FingpayOnboardingRequest(getApplicationContext());
        fingpayOnboardingRequest.setRequest(request);
        return fingpayOnboardingRequest;
    }

    /**
     * Sends the stored org code as corporate code and the partner name from the lookup, with both
     * function codes set to DEFAULT.
     */
    private IsEkycCompletedRequest isEkycCompletedRequest() {
        IsEkycCompletedRequest.Request request = new IsEkycCompletedRequest.Request();

        request.setCorporate_code(AppPreferences.getInstance(getApplicationContext()).getOrgCode(getApplicationContext()));
        request.setPartner_id(partnerName);
        IsEkycCompletedRequest ekycRequest = new IsEkycCompletedRequest(getApplicationContext());
        ekycRequest.getHeaders().setFunction_sub_code("DEFAULT");
        ekycRequest.getHeaders().setFunction_code("DEFAULT");
        ekycRequest.setRequest(request);
        return ekycRequest;
    }
    private void showSettlementPopup(List<GetSettlementInfoResponse.SettlementInfoDetail> settlementInfoDetailList) {
        // The finishing and destroyed checks run again inside the Runnable because the activity
        // may close between posting it and its run on the UI thread.
        if (!CMSLandingActivity.this.isFinishing() && !CMSLandingActivity.this.isDestroyed()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!CMSLandingActivity.this.isFinishing() && !CMSLandingActivity.this.isDestroyed()) {
                        View view = LayoutInflater.from(CMSLandingActivity.this).inflate(R.layout.settlemet_account_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(CMSLandingActivity.this, R.style.CustomAlertDialog)
                                .setCancelable(false)
                                .setView(view);

                        TextView txtAddAcc = view.findViewById(R.id.add_bank_ac);
                        TextView noselfAccMsg = view.findViewById(R.id.no_self);
                        LinearLayout spinnerLayout = view.findViewById(R.id.spinner_layoutt);
                        MaterialAutoCompleteTextView spinner = view.findViewById(R.id.spinner);

                        // selfAccList and selfAccName are filled in step with each other, so a
                        // dropdown position indexes the matching account in selfAccList.
                        List<GetSettlementInfoResponse.SettlementInfoDetail> selfAccList = new ArrayList<>();
                        List<String> selfAccName = new ArrayList<>();

                        // Populate list of self accounts
                        if (settlementInfoDetailList != null) {
                            for (GetSettlementInfoResponse.SettlementInfoDetail account : settlementInfoDetailList) {
                                if (account.getSelfAccount()) {
                                    selfAccList.add(account);
                                    selfAccName.add(account.getAccountHolderName() + " - " + account.getAccountNumber());
                                }
                            }
                        }

                        // With no self accounts the dropdown is hidden and a message is shown in
                        // its place; Proceed then stays disabled, and adding an account is the
                        // only way forward.
                        if (selfAccList.isEmpty()) {
                            spinnerLayout.setVisibility(View.GONE);
                            noselfAccMsg.setVisibility(View.VISIBLE);
                        } else {
                            spinnerLayout.setVisibility(View.VISIBLE);
                            noselfAccMsg.setVisibility(View.GONE);
                        }

                        // Add dialog buttons
                        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                        builder.setPositiveButton(getString(R.string.proceed), null); // Null listener to override later

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Get reference to the positive button after dialog is shown
                        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                        // Stays disabled until a self account is chosen from the dropdown
                        positiveButton.setEnabled(false);

                        // Configure the spinner adapter
                        if (!selfAccList.isEmpty()) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                                    android.R.layout.simple_dropdown_item_1line, selfAccName);
                            spinner.setAdapter(adapter);


                            spinner.setOnItemClickListener((parent, view1, position, id) -> {
                                // For example, with three accounts where only the first and third
                                // are self accounts, position 1 selects the third account. Its
                                // number, bank, IFSC and holder are stored for the onboarding
                                // request.
                                GetSettlementInfoResponse.SettlementInfoDetail selectedAccount = selfAccList.get(position);
                                companyBankAcNo = selectedAccount.getAccountNumber();
                                companyBankName = selectedAccount.getBankName();
                                bankIfsc = selectedAccount.getIfscCode();
                                holderName = selectedAccount.getAccountHolderName();
                                positiveButton.setEnabled(true); // Enable the Proceed button
                            });
                        }

                        // Add new account click listener
                        txtAddAcc.setOnClickListener(vieww -> {
                            dialog.dismiss(); // Dismiss dialog before launching activity
                            Intent intent = new Intent(getApplicationContext(), AddNewBankAccountActivity.class);
                            startActivity(intent);
                        });

                        // Proceed button click listener
                        positiveButton.setOnClickListener(v -> {
                            if (!selfAccList.isEmpty()) {
                                callOnboardingApi(); // Proceed only when self accounts are present
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * Status 1 stores the list for later reuse by the onboarding reply, then shows the picker or a
     * toast when the list is null or empty. Statuses 2, 3 and 4 show the event's message.
     */
    private void parseSettlementResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                GetSettlementInfoResponse response = new Gson().fromJson(event.getResponse(), GetSettlementInfoResponse.class);
                settlementList =  response.getSettlementInfoDetailList();
                if (response.getSettlementInfoDetailList() == null || response.getSettlementInfoDetailList().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "No Settlement Data Found", Toast.LENGTH_LONG).show();
                } else {
                    showSettlementPopup(settlementList);
                }
                break;
            case 2:
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;
            case 3:
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(getApplicationContext(), event.getMessage());
                break;
        }

    }
    /**
     * Asks for user account settlement entries with status PENDING_VERIFIED, using the shared page
     * offset and size constants.
     */
    private void initiateFetchDataApi() {
        initGetSettlementInfoApi("USER", "ACCOUNT",
                CustomRequestBuilder.generateGetSettlementInfoRequestForAccountInfoScreen("PENDING_VERIFIED",
                        AppConstants.PAGE_OFFSET, AppConstants.PAGE_SIZE, getApplicationContext()));
    }
    /**
     * The reply arrives as an ApiResponseEvent ending with "getSettlementInfo", and
     * parseSettlementResponse handles it.
     */
    private void initGetSettlementInfoApi(String accountHolderType, String accountType, GetSettlementInfoRequest request) {
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                    .fetchSettlementInfo(accountHolderType, accountType, request);
        } catch (IOException e) {
            // An IOException from the call is shown as a message through the application context.
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

}
