/*
 * Runs the partner-selection step of an Airtel collection. In onPostCreate the activity requests
 * the partner list through CMSAPIManager, and each reply arrives later as an ApiResponseEvent in
 * onEventMainThread, which routes it by the API name's suffix. A partner reply fills the spinner,
 * and each spinner selection is stored in selectedPartner. On proceed, the customer mobile and
 * partner are checked, and each DROPDOWN input param of the partner must hold children. Empty
 * dropdowns are fetched one at a time, and each entity reply attaches its children and checks
 * again. The authentication details screen opens with the partner and mobile once no dropdown is
 * left empty.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetEntityDataForInputParamRequest;
import in.dravivo.network.request.GetPartnersForAirtelRequest;
import in.dravivo.network.response.AirtelEntityDataResponse;
import in.dravivo.network.response.CmsPartnersResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.CmsPartnerAdapter;

/**
 * AirtelCmsCustomerInformationActivity holds the customer mobile number
 * and the partner selected for the payment.
 */
public class AirtelCmsCustomerInformationActivity extends TransactionActivity {

    /**
     * The four view fields are assigned by ButterKnife.bind in onCreate through the binding class,
     * so they are null before that call.
     */
    @BindView(R.id.spinner_billers)
    public Spinner spinnerBillers;
    @BindView(R.id.et_customer_mobile)
    public EditText etCustomerMobile;
    @BindView(R.id.cv_biller_selection)
    public CardView cvBillerSelection;
    @BindView(R.id.tv_partner_error_message)
    public TextView tvPartnerErrorMessage;

    // Adapter for the partner spinner
    public CmsPartnerAdapter airtelCmsAdapter;
    //Selected partner from spinner
    public CmsPartnersResponse.Partner selectedPartner;
    /**
     * Holds the same list that was passed to the adapter, so a spinner position indexes it
     * directly. It stays null until a successful partner reply is parsed.
     */
    public List<CmsPartnersResponse.Partner> partners;

    /**
     * Builds an entity-data request for one input param. The agent handle is the stored mobile,
     * and the type and fetch URL are copied from the param. The reply does not come back here: it
     * arrives as an event whose API name ends in "getEntityData" and goes through
     * parseEntityResponse.
     */
    private void fetchChildrenForInputParam(CmsPartnersResponse.InputParams inputParamsFetchDetails) {
        showProgress();
        GetEntityDataForInputParamRequest entityRequest = new GetEntityDataForInputParamRequest();
        GetEntityDataForInputParamRequest.Request request = new GetEntityDataForInputParamRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        entityRequest.setRequest(request);
        entityRequest.setType(inputParamsFetchDetails.getFieldType());
        entityRequest.setFetchUrl(inputParamsFetchDetails.getFetchUrl());

        try {
            // Only an IOException thrown synchronously hides the progress indicator here;
            // otherwise onEventMainThread hides it when the reply event arrives.
            CMSAPIManager.getInstance(
                    DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelEntityData(entityRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Method to call get partner list service with mobile number
     */
    private void initiatePartnersFetchApi() {
        // Same pattern as the entity fetch: the result arrives asynchronously as an event ending
        // in "getPartnerList", which parsePartnersResponse handles.
        showProgress();
        GetPartnersForAirtelRequest getCmsPartnersRequest = new GetPartnersForAirtelRequest();
        GetPartnersForAirtelRequest.Request request = new GetPartnersForAirtelRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        getCmsPartnersRequest.setRequest(request);
        try {
            CMSAPIManager.getInstance(
                    DravivoApplication.instance.getApplicationContext(),
                    AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelPartners(getCmsPartnersRequest);

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Method to parse response , set adapter and show spinner of partner names
     */
    private void setPartnersInUi(CmsPartnersResponse partnersResponse) {
        // The adapter and the partners field get the same list from the response. Spinner
        // positions therefore line up with partners.get(position).
        airtelCmsAdapter = new CmsPartnerAdapter(partnersResponse.getPartnerList());
        partners = partnersResponse.getPartnerList();
        spinnerBillers.setAdapter(airtelCmsAdapter);
        // The biller selection card is made visible only after a partner list has been loaded into
        // the spinner.
        cvBillerSelection.setVisibility(View.VISIBLE);
        spinnerBillers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // selectedPartner stays null until the spinner reports a selection, and
                // validateCustomerInfo rejects the form while it is null.
                selectedPartner = partners.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Method to show Authentication Details Screen
     */
    private void showAuthenticationDetailsScreen() {
        Intent airtelCmsAuthDetailsIntent = new Intent(this, AirtelCmsAuthenticationDetailsActivity.class);
        // The partner object carries any children attached by entity fetches, so the next screen
        // receives the filled dropdown options with it.
        airtelCmsAuthDetailsIntent.putExtra("airtel_partner", selectedPartner);
        airtelCmsAuthDetailsIntent.putExtra("customer_mobile", etCustomerMobile.getValue());
        startActivity(airtelCmsAuthDetailsIntent);
    }

    /**
     * Copies each fetched entry into a Children item. The list is attached to the selected
     * partner's params that share the response's fetch URL. The next screen opens once no other
     * dropdown still needs a fetch, or when the fetched list is empty.
     */
    private void updateSelectedPartnerWithChildrenData(AirtelEntityDataResponse entityDataResponse) {
        ArrayList<AirtelEntityDataResponse.DataList> airtelDataList = entityDataResponse.getDataList();
        ArrayList<CmsPartnersResponse.Children> childrenList = new ArrayList<>();

        // Each DataList entry becomes one Children item with its text, fetch code, fetch URL and
        // blocked flag copied over; for example, a reply with three entries yields a list of
        // three.
        for (AirtelEntityDataResponse.DataList data : airtelDataList) {
            CmsPartnersResponse.Children childrenItem = new CmsPartnersResponse.Children();
            childrenItem.setText(data.getText());
            childrenItem.setFetchCode(data.getFetchCode());
            childrenItem.setFetchUrl(data.getFetchUrl());
            childrenItem.setBlocked(data.getBlocked());
            childrenList.add(childrenItem);
        }
        // Each input param of the selected partner whose fetch URL equals the reply's gets the
        // same list instance, and params with other URLs are left as they were.
        for (CmsPartnersResponse.InputParams inputParam : selectedPartner.getInputParams()) {
            if (entityDataResponse.getFetchUrl().equals(inputParam.getFetchUrl())) {
                inputParam.setChildren(childrenList);
            }
        }
        // The children are attached before this check, so validateChildrenForDropDowns sees this
        // param as filled and moves on. Example with dropdowns A and B both empty: proceed fetches
        // A, A's reply fills A and the check starts B's fetch, then B's reply fills B and the
        // screen opens.
        if (childrenList.isEmpty() || validateChildrenForDropDowns()) {
            showAuthenticationDetailsScreen();
        }
    }

    /**
     * Walks the input params in order, and the first DROPDOWN param with no children starts a
     * fetch and returns false; calling this therefore can send a network request. The field type
     * must equal "DROPDOWN" exactly. Returns true only when no DROPDOWN param is empty.
     */
    private boolean validateChildrenForDropDowns() {
        for (CmsPartnersResponse.InputParams inputParamsDetails : selectedPartner.getInputParams()) {
            if (inputParamsDetails.getFieldType().equals("DROPDOWN")) {
                if (inputParamsDetails.getChildren().isEmpty()) {
                    fetchChildrenForInputParam(inputParamsDetails);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void callToMainActionButton(View view) {
        // Because && short-circuits, no dropdown fetch starts while the customer info is invalid.
        // If a fetch does start, the screen opens later from the entity reply path instead of
        // here.
        if (validateCustomerInfo() && validateChildrenForDropDowns()) {
            showAuthenticationDetailsScreen();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_airtel_customer_information);
        // Binding must follow setTransactionLayout, because the required view lookups throw if the
        // IDs are not yet in the window.
        ButterKnife.bind(this);
        actionButton.setText(R.string.proceed);
        setTitle(R.string.toolbar_collection);
        AnalyticsTracker.setPartnerName("AIRTEL");
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every event, including ones whose API name matches neither
        // branch.
        hideProgress();
        // Events with an empty API name are ignored, and the rest are routed by the suffix of the
        // name.
        if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("getPartnerList")) {
            parsePartnersResponse(event);
        } else if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("getEntityData")) {
            parseEntityResponse(event);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The partner fetch starts after onCreate has bound the views, so setPartnersInUi can
        // safely use the spinner and card when the reply arrives.
        initiatePartnersFetchApi();
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void retry(boolean b, String s) {
    }


    public void parseEntityResponse(ApiResponseEvent event) {

        // Result code 1 parses the body; 2, 3 and 4 show the event's error message; any other code
        // is ignored.
        switch (event.getResultCode()) {
            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;

            case 1:
                Gson childrenAirtelRequest = new Gson();
                // Gson maps the response body onto AirtelEntityDataResponse, and the result goes
                // straight to updateSelectedPartnerWithChildrenData.
                AirtelEntityDataResponse entityDataResponse = childrenAirtelRequest.fromJson(event.getResponseBody(), AirtelEntityDataResponse.class);
                updateSelectedPartnerWithChildrenData(entityDataResponse);
                break;
        }
    }

    public void parsePartnersResponse(ApiResponseEvent event) {

        // Same result-code routing as parseEntityResponse, but a success fills the partner
        // spinner.
        switch (event.getResultCode()) {
            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;

            case 1:
                Gson airtelPartnersRequest = new Gson();
                CmsPartnersResponse cmsPartnersResponse = airtelPartnersRequest.fromJson(event.getResponseBody(), CmsPartnersResponse.class);
                setPartnersInUi(cmsPartnersResponse);
                break;
        }
    }

    /**
     * Method to show the error message returned on failure
     */
    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    /**
     * Method to validate user entered data
     */
    public Boolean validateCustomerInfo() {
        // validate() runs first, and the number is then compared with the agent's stored mobile.
        // If the two are equal, the field error is set and the result is false even when
        // validate() passed.
        boolean flag = etCustomerMobile.validate();
        if (etCustomerMobile.getValue().equals(AppPreferences.getInstance(this).getMobile(this))) {
            etCustomerMobile.setError(getString(R.string.enter_cus_mob_error));
            flag = false;
        }
        // With no partner selected the result is false whatever the field checks gave, and no
        // message is shown for the missing partner.
        return selectedPartner != null ? flag : false;
    }
}
