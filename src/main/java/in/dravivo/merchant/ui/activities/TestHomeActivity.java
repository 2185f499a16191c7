/*
 * Builds a screen with grids of biller categories and cash-management billers, both read from the
 * local entity DAOs, and routes a tap on either grid to the next step. onCreate attaches the
 * adapters before the two fetch methods submit lists to them, so that order of calls is required.
 * A category tap opens the generic bill-payment screen. A cash-management tap is dispatched on the
 * biller's partner code to a dedicated activity, a biller-info API request, or a
 * service-unavailable dialog. The selectedBiller field carries the chosen biller to the screen and
 * request that read it.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetCmsBillerInfoRequest;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.sob.utils.CustomRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.BillerCategoryAdapter;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.CmsBillerAdapter;

/**
 * Serves as the listener for both adapters: each adapter is built with this activity, so category
 * taps arrive in onSelected and biller taps arrive in onBillerSelected.
 */
public class TestHomeActivity extends AppCompatActivity implements BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2{

    private BillerCategoryAdapter billersCategoryAdapter;
    /**
     * Holds the category list last read from the DAO, and is replaced on each fetch.
     */
    private ArrayList<BillerCategoryEntity> primaryBillersList;
    private CmsBillerAdapter cmsBillersAdapter;
    /**
     * Holds the biller chosen by the branches that need it later. The generic customer-info screen
     * and the biller-info request read it, so it must be assigned before either runs. Branches
     * that pass the name and logo directly leave it unchanged.
     */
    private CMSBillerEntity selectedBiller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testss);

        // This grid only gets a four-column layout manager in this class.
        RecyclerView utilityRecyclerView = findViewById(R.id.recyclerViewAeps);
        utilityRecyclerView.setLayoutManager(new GridLayoutManager(TestHomeActivity.this, 4));
        // Both adapters must exist before the fetch calls below, because those calls submit lists
        // to them.
        initAdapter();
        initBillerAdapter();
        fetchBillersFromRealm();
        fetchCMSFromRealm();
    }

    /**
     * Submits the categories only when ModelsUtils reports the list as non-empty. Otherwise the
     * adapter is left as it was and the fetch-failure message is shown.
     */
    private void fetchBillersFromRealm() {
        primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
        if (ModelsUtils.isNotEmpty(primaryBillersList)) {
            billersCategoryAdapter.submitList(primaryBillersList);
        } else {
            showErrorMessage(getString(R.string.fetch_category_failed));
        }
    }

    private void fetchCMSFromRealm() {

        // Unlike the category fetch, this list is submitted before any check, even when it is null
        // or empty, and the error message follows.
        ArrayList<CMSBillerEntity> billerList = CMSBillerEntityDao.getAllCmsBillersFromRealm();
        cmsBillersAdapter.submitList(billerList);
        if (billerList == null || billerList.isEmpty()) {
            showErrorMessage(getString(R.string.cms_biller_list_failure_msg));
        }

    }

    private void initAdapter() {

        // The category grid uses four columns, and its adapter reports taps back to this activity.
        final RecyclerView billerRecyclerView = findViewById(R.id.recyclerViewUtility);
        billerRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        billersCategoryAdapter = new BillerCategoryAdapter(TestHomeActivity.this);
        billerRecyclerView.setAdapter(billersCategoryAdapter);
    }

    private void initBillerAdapter() {
        // Created before its RecyclerView is looked up, because fetchCMSFromRealm submits to it
        // right after.
        cmsBillersAdapter = new CmsBillerAdapter(this);
        RecyclerView cmsRecyclerView = findViewById(R.id.recyclerViewCashManagment);
        cmsRecyclerView.setLayoutManager(new GridLayoutManager(TestHomeActivity.this, 4));
        cmsRecyclerView.setAdapter(cmsBillersAdapter);
    }


    /**
     * Ignores a null category. Otherwise it hands the category to
     * GenericBillPaymentActivity.start.
     */
    @Override
    public void onSelected(BillerCategoryEntity billerCategories) {
        if (billerCategories != null) {
            GenericBillPaymentActivity.start(this, billerCategories);
        }
    }

    /**
     * Builds a biller-info request using the stored mobile number as the agent handle, plus the
     * biller's partner and biller codes. It then sends the request through the CMSAPIManager
     * instance obtained for that mobile. Nothing is returned here. An IOException thrown while
     * getting or calling the manager is shown to the user as its message.
     */
    private void initiateGetBillerInfoApi(CMSGetBillersListResponse.Biller selectedCmsBiller) {

        // Create a new request
        GetCmsBillerInfoRequest getCmsBillerInfoRequest = new GetCmsBillerInfoRequest();
        GetCmsBillerInfoRequest.Request request = new GetCmsBillerInfoRequest.Request();

        // provide request parameters
        String mobile = AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                .getMobile(DravivoApplication.instance.getApplicationContext());
        request.setAgentHandleValue(mobile);
        request.setPartnerCode(selectedCmsBiller.getPartnerCode());
        request.setBillerCode(selectedCmsBiller.getBillerCode());

        // attach request to getcmsBillerInfoRequest
        getCmsBillerInfoRequest.setRequest(request);

        // Send request through SDk Manager
        CMSAPIManager cmsApiManager = null;
        try {
            String mSdkMobile = AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext())
                    .getMobile(DravivoApplication.instance.getApplicationContext());
            // Placed inside the try because either getInstance or getCmsBillerInfo2 may throw
            // IOException.
            cmsApiManager = CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), mSdkMobile);
            cmsApiManager.getCmsBillerInfo2(getCmsBillerInfoRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Matches the partner code exactly and case-sensitively, so "TataCapital" matches only with
     * that capitalisation. A null code throws NullPointerException when the String switch runs.
     */
    private void navigateCmsBiller(CMSBillerEntity biller) {
        String partnerCode = biller.getPartnerCode();
        switch (partnerCode) {
            case "flipkart":
                // This is the only branch that opens the generic customer-info screen, which sends
                // selectedBiller, so the field is set first.
                selectedBiller = biller;
                showCustomerInfoScreenWithoutBillerInfo();
                break;
            case "shriram_life":
                selectedBiller = biller;
                showActivityWithBillerNameAndLogo(ShriramCustomerInfoActivity.class, selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "icici":
                selectedBiller = biller;
                showActivityWithBillerNameAndLogo(ICICICustomerInfoActivity.class, selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "capital_first_agent":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstActivity.class, biller.getBillerName(), biller.getLogoUrl());
                break;
            case "pidge":
                selectedBiller = biller;
                showActivityWithBillerNameAndLogo(PidgeCustomerInfoActivity.class, selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "airtel":
                selectedBiller = biller;
                // Three partner codes share this path. The stored entity is converted to the API
                // biller type, and a biller-info request is sent instead of opening a screen.
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(selectedBiller));
                break;

            case "bajaj_auto_fin":
                selectedBiller = biller;
                showActivityWithBillerNameAndLogo(BajajAutoCustomerInfoActivity.class, selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "tvse":
                showActivityWithBillerNameAndLogo(CMSTvsActivity.class, biller.getBillerName(),
                        biller.getLogoUrl());
                break;

            case "swiggy":

                showActivityWithBillerNameAndLogo(CMSSwiggyActivity.class, biller.getBillerName(),
                        biller.getLogoUrl());
                break;

            case "TataCapital":
                selectedBiller = biller;
                showActivityWithBillerNameAndLogo(TataCapitalCMSActivity.class, selectedBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;

            case "capital_first_cust":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstCustomerActivity.class, biller.getBillerName(),
                        biller.getLogoUrl());
                break;

            case "setu":
                selectedBiller = biller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(selectedBiller));
                break;
            case "fino":
                selectedBiller = biller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(selectedBiller));
                break;

            case "fullerton":
                // Forwards the TXN_CODE extra from the intent that started this activity. That
                // value is null if the extra was absent.
                FullertonCmsActivity.start(TestHomeActivity.this, this.getIntent().getStringExtra("TXN_CODE"), biller.getBillerName());
                break;

            default:
                // Any partner code not listed above gets the service-unavailable dialog, naming
                // the biller.
                showServiceUnavailablePopUp(biller.getBillerName());
                break;
        }
    }

    /**
     * Displays a service unavailable pop up message on particular biller.
     *
     * @param billerName
     */
    private void showServiceUnavailablePopUp(String billerName) {

        // Inflated without a parent, so the dialog supplies the layout parameters when it becomes
        // the content view.
        View dialogDetailView = LayoutInflater.from(this).inflate(R.layout.cms_service_unavailable_popup, null, false);

        // Marked non-cancelable, so only the Cancel button closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setCancelable(false).setView(dialogDetailView);

        TextView header = dialogDetailView.findViewById(R.id.tv_header);
        TextView body = dialogDetailView.findViewById(R.id.tv_msg_body);

        // The header string is rendered as HTML. The body string is formatted with billerName as
        // its argument.
        header.setText(Html.fromHtml(getString(R.string.service_unavailable_header)));
        body.setText(getString(R.string.service_unavailable_biller, billerName));

        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Method to display message
     *
     * @param message
     */
    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    public void showCustomerInfoScreenWithoutBillerInfo() {
        Intent intent = new Intent(this, CMSCustomerInfoActivity.class);
        // Sends the whole selected entity under cms_biller_bundle. This putExtra overload resolves
        // only if CMSBillerEntity is Parcelable or Serializable.
        intent.putExtra("cms_biller_bundle", selectedBiller);
        startActivity(intent);
    }

    /**
     * Common method to share the Biller name and Image url to containing activity.
     *
     * @param activityClass
     * @param billerName
     * @param logoUrl
     */
    private void showActivityWithBillerNameAndLogo(Class activityClass, String billerName, String logoUrl) {
        // Passes only the display name and logo URL, under bundle_biller_name and
        // bundle_biller_logo. The target activity class is chosen by the caller.
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("bundle_biller_name", billerName);
        intent.putExtra("bundle_biller_logo", logoUrl);
        startActivity(intent);
    }

    /**
     * Callback from the cash-management grid. A null biller is dropped before partner-code
     * dispatch.
     */
    @Override
    public void onBillerSelected(CMSBillerEntity biller) {
        if (biller != null) {
            navigateCmsBiller(biller);
        }
    }
}
