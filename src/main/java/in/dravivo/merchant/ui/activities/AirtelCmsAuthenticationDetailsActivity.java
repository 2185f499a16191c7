/*
 * Shows a CMS biller's input params as a form, lets drop-downs load more params, then requests the
 * collection amount and opens the customer-details screen with the reply. The biller and its
 * biller info come from the intent. Params with visible=false are taken out of the list shown and
 * are added back only when the form passes validation. Requests go out through CMSAPIManager, and
 * their replies come back as ApiResponseEvent to onEventMainThread, which routes each one by API
 * name to a parser that updates the adapter or moves on. positionWhereDropDownApiIsCalled and
 * selectedParamName are recorded when a drop-down acts and are read when the matching reply is
 * handled.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.AirtelCmsGetCollectionAmountRequest;
import in.dravivo.network.request.AirtelCmsPayCollectionAmountRequest;
import in.dravivo.network.request.AirtelGetBillerDetailsRequest;
import in.dravivo.network.request.GetEntityDataForInputParamRequest;
import in.dravivo.network.response.AirtelCmsGetCollectionAmountResponse;
import in.dravivo.network.response.AirtelEntityDataResponse;
import in.dravivo.network.response.AirtelGetBillerDetailsResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.InputParamAdapter;
import unnamed.InputValidationResult;

/**
 * Acts as the InputParamAdapter's ChildrenListener, so drop-down rows call back into fetchChildren
 * and onChildrenSelected.
 */
public class AirtelCmsAuthenticationDetailsActivity extends TransactionActivity implements InputParamAdapter.ChildrenListener {

    @BindView(R.id.recycler_view_customer_params)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_partner_name)
    public TextView tvPartnerName;
    /**
     * The biller's own params with visible=false are kept here, out of the adapter list.
     * validateInputParams appends them back before the request is built.
     */
    public ArrayList<CMSGenericBiller.InputParams> hiddenParams=new ArrayList<>();
    /**
     * The visible=false params of each fetched tail, by the row of the drop-down that fetched it.
     * validateInputParams appends them after hiddenParams.
     */
    private TreeMap<Integer, ArrayList<CMSGenericBiller.InputParams>> tailHiddenParams = new TreeMap<>();
    public ArrayList<Integer> lastChildrenFetchedPositions=new ArrayList<>();
    public InputParamAdapter airtelCmsAuthenticationDetailsAdapter;
    public String customerMobileNumber;
    private CMSBillerEntity selectedBiller;
    private CMSGenericBiller genericBillerInfo;
    /**
     * Fetch URL from the last biller-details reply. getCollectionAmount uses it only when the
     * biller info has no fetch URL of its own.
     */
    private String updatedFetchUrl;
    /**
     * Set on the first drop-down pick that loads biller details, and replaced only when that same
     * param is picked again. It is passed on to the customer-details screen.
     */
    private AirtelCmsPayCollectionAmountRequest.PartnerCategory partnerCategory;
    private String selectedParamName;
    /**
     * Row of the drop-down that last acted. updateAdapter keeps the rows up to it and replaces
     * every row after it.
     */
    public Integer positionWhereDropDownApiIsCalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_airtel_authentication_details);
        // Binding must come first, because initAdapter uses recyclerView and setDataInUi writes
        // tvPartnerName.
        ButterKnife.bind(this);
        // The adapter must exist before getDataFromIntent, since setDataInUi submits the list to
        // it.
        initAdapter();
        getDataFromIntent();
        setTitle(R.string.toolbar_collection);
        actionButton.setText(R.string.proceed);

    }

    private void getDataFromIntent() {
        this.selectedBiller = getIntent().getParcelableExtra("cms_selected_biller_entity");
        this.genericBillerInfo = getIntent().getParcelableExtra("cms_generic_biller_info_bundle");
        this.customerMobileNumber = getIntent().getStringExtra("customer_mobile");
        setDataInUi(this.genericBillerInfo);
    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }


    @Override
    public void callToMainActionButton(View view) {
        // Only a form that passes validation, with its hidden params appended back, goes on to the
        // collection-amount request.
        if (validateInputParams()) {
            getCollectionAmount();
        }
    }

    @Override
    public void retry(boolean requiredAction, String tryAgainMsg) {

    }

    @Override
    public void onBackPressed(){
        // Ends the screen with finish() and does not call super.onBackPressed.
        finish();}

    /*
      Drop-down item selected
   */
    @Override
    public void onChildrenSelected(CMSGenericBiller.Children children,String paramName,int position,Boolean isLastParent) {
        // Both values are stored on every pick, even when no fetch follows, so getBillerDetails
        // and updateAdapter see the latest drop-down.
        positionWhereDropDownApiIsCalled=position;
        this.selectedParamName=paramName;
        // Biller details are loaded only when the picked row is the last parent in the chain.
        if (isLastParent)
            getBillerDetails(children);
    }

    private void getBillerDetails(CMSGenericBiller.Children children) {
        showProgress();
        AirtelGetBillerDetailsRequest airtelGetBillerDetailsRequest = new AirtelGetBillerDetailsRequest();

        AirtelGetBillerDetailsRequest.Request request = new AirtelGetBillerDetailsRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        airtelGetBillerDetailsRequest.setRequest(request);
        airtelGetBillerDetailsRequest.setFetchUrl(children.getFetchUrl());
        airtelGetBillerDetailsRequest.setType(children.getFetchCode());

        // Once partnerCategory has been set from one param, picks on other drop-downs leave it as
        // it is. For example, a first pick on param A sets it, and a later pick on B keeps A's
        // text and code.
        if(partnerCategory==null || selectedParamName.equals(partnerCategory.getParamName())) {
            partnerCategory = new AirtelCmsPayCollectionAmountRequest.PartnerCategory();
            partnerCategory.setText(children.getText());
            partnerCategory.setCode(children.getCode());
            partnerCategory.setParamName(selectedParamName);
        }

        // The reply arrives later as an event, so progress is hidden here only when sending fails.
        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelBillerDetails(airtelGetBillerDetailsRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }



    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every event, including events with other API names.
        hideProgress();
        // Routing matches the end of the API name, so any prefix on the name is ignored.
        if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("getBillerDetails")) {
            parseBillerDetailsResponse(event);
        } else if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("getEntityData")) {
            parseEntityDataResponse(event);
        } else if (!TextUtils.isEmpty(event.getApiName()) && event.getApiName().endsWith("getCollectionAmount")) {
          parseGetCollectionAmountResponse(event);
        }

        // Removing the sticky copy stops the same reply from being delivered again to a later
        // sticky registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void parseGetCollectionAmountResponse(ApiResponseEvent event) {
        // Status 1 means success, and statuses 2, 3 and 4 show the event's error message. Any
        // other status is ignored without a message.
        switch (event.getStatus()) {
            case 1:
                Gson gson = new Gson();
                AirtelCmsGetCollectionAmountResponse getCollectionAmountResponse = gson.fromJson(event.getResponseJson(), AirtelCmsGetCollectionAmountResponse.class);
                showCustomerDetailsScreen(getCollectionAmountResponse);
                break;

            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    private void parseEntityDataResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                Gson gson = new Gson();
                AirtelEntityDataResponse airtelEntityDataResponse = gson.fromJson(event.getResponseJson(), AirtelEntityDataResponse.class);
                updateChildrenDataForInputParam(airtelEntityDataResponse);
                break;

            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    private void parseBillerDetailsResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                Gson gson = new Gson();
                AirtelGetBillerDetailsResponse airtelGetBillerDetailsResponse = gson.fromJson(event.getResponseJson(), AirtelGetBillerDetailsResponse.class);
                // The reply's params become the new tail below the drop-down, and the biller's
                // current list is edited in place.
                updateAdapter(airtelGetBillerDetailsResponse.getBillerDetails().getInputParams(),genericBillerInfo.getBillerInfo().getInputParams());
                this.updatedFetchUrl=airtelGetBillerDetailsResponse.getBillerDetails().getFetchUrl();
                break;

            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }


    private void getCollectionAmount() {
        showProgress();
        sendDataToCleverTapForFetchDetails();
        AirtelCmsGetCollectionAmountRequest airtelCmsGetCollectionAmountRequest = new AirtelCmsGetCollectionAmountRequest();

        AirtelCmsGetCollectionAmountRequest.Request request = new AirtelCmsGetCollectionAmountRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));

        // Uses the biller info's own fetch URL when it has one. When that is null, it falls back
        // to the URL from the last biller-details reply, which is still null if no such reply has
        // arrived.
        this.updatedFetchUrl=genericBillerInfo.getBillerInfo().getFetchUrl()==null? updatedFetchUrl : genericBillerInfo.getBillerInfo().getFetchUrl();

        request.setFetchUrl(this.updatedFetchUrl);

        // Post keys built from the biller's input params
        request.setPostKeys((ArrayList)
                CustomRequestBuilder.getPostKeysForGetCollectionAmountRequest(genericBillerInfo.getBillerInfo().getInputParams(),null).first);

        airtelCmsGetCollectionAmountRequest.setRequest(request);

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelCollectionAmount(airtelCmsGetCollectionAmountRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    private void sendDataToCleverTapForFetchDetails(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("CMS Partner Name", "AIRTEL");
        params.put("AIRTEL Partner Name", genericBillerInfo.getBillerInfo().getName());
    }

    private void setDataInUi(CMSGenericBiller genericBillerInfo) {
        // Hidden params are removed in place, so afterwards the biller info's list and the list
        // shown hold only visible params. hiddenParams keeps the hidden ones in their original
        // order.
        Iterator<CMSGenericBiller.InputParams> iterator = genericBillerInfo.getBillerInfo().getInputParams().iterator();
        while (iterator.hasNext()) {
            CMSGenericBiller.InputParams input_params = iterator.next();
            if (!input_params.getVisible()) {
                hiddenParams.add(input_params);
                iterator.remove();
            }
        }
        airtelCmsAuthenticationDetailsAdapter.submitList(genericBillerInfo.getBillerInfo().getInputParams());
        this.tvPartnerName.setText(selectedBiller.getBillerName());
        focusShift();
    }

    private void initAdapter() {
        this.airtelCmsAuthenticationDetailsAdapter = new InputParamAdapter(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        // With no item animator, the manual remove and insert notifications in updateAdapter
        // change rows without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(airtelCmsAuthenticationDetailsAdapter);
    }

    @Override
    public void fetchChildren(int position, CMSGenericBiller.InputParams inputParam) {
        fetchChildrenForInputParam( inputParam);
        // The position is stored after the request is sent, and it is read when the reply event is
        // handled.
        this.positionWhereDropDownApiIsCalled=position;
    }

    private void fetchChildrenForInputParam( CMSGenericBiller.InputParams inputParams) {

        showProgress();
        GetEntityDataForInputParamRequest getEntityDataForInputParamRequest = new GetEntityDataForInputParamRequest();

        GetEntityDataForInputParamRequest.Request request = new GetEntityDataForInputParamRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));

        getEntityDataForInputParamRequest.setRequest(request);
        getEntityDataForInputParamRequest.setType(inputParams.getFieldType());

        getEntityDataForInputParamRequest.setFetchUrl(inputParams.getFetchUrl());

        try {
            CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getAirtelEntityData(getEntityDataForInputParamRequest);
        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }

    }

    private void showCustomerDetailsScreen(AirtelCmsGetCollectionAmountResponse getCollectionAmountResponse) {
        Intent intent=new Intent(this,AirtelCmsCustomerDetailsActivity.class);
        intent.putExtra("airtel_biller_details",getCollectionAmountResponse.getBillDetails());
        // The cast picks the Parcelable overload of putExtra. By this point the biller info holds
        // the validated params with the hidden ones appended.
        intent.putExtra("cms_generic_biller_info_bundle",(Parcelable) genericBillerInfo);
        intent.putExtra("customer_mobile", this.customerMobileNumber);
        intent.putExtra("partner_category",partnerCategory);
        startActivity(intent);

    }

    private void updateChildrenDataForInputParam(AirtelEntityDataResponse airtelEntityDataResponse) {
        airtelCmsAuthenticationDetailsAdapter.applyFetchedChildren(airtelEntityDataResponse);
    }

    private void updateAdapter(ArrayList<CMSGenericBiller.InputParams> updatedParams,ArrayList<CMSGenericBiller.InputParams> existingParams) {
        // fromIndex is the old list length, and toIndex is the first row after the drop-down. For
        // example, five rows with the drop-down at row 1 give toIndex 2 and fromIndex 5, so rows 2
        // to 4 are replaced.
        Integer fromIndex=existingParams.size();
        Integer toIndex= positionWhereDropDownApiIsCalled+1;
        //The new tail replaces the tails fetched at this drop-down and below it, with their hidden params
        tailHiddenParams.tailMap(positionWhereDropDownApiIsCalled).clear();
        ArrayList<CMSGenericBiller.InputParams> tailHidden = new ArrayList<>();
        // An empty list is stored even when the new tail has no hidden params, so this row's entry
        // always matches its latest fetch.
        tailHiddenParams.put(positionWhereDropDownApiIsCalled, tailHidden);



        // Hidden params are removed from updatedParams here, so only visible ones are added below.
        // For example, if one of four fetched params is hidden, three rows are added.
        Iterator<CMSGenericBiller.InputParams> iterator = updatedParams.iterator();
        while (iterator.hasNext()) {
            CMSGenericBiller.InputParams inputParams = iterator.next();
            if (!inputParams.getVisible()) {
                tailHidden.add(inputParams);
                iterator.remove();
            }
        }

        //Remove the params below the changed drop-down
        existingParams.subList(toIndex, fromIndex).clear();
        // Now add the newly fetched visible params
        existingParams.addAll(updatedParams);
        // The biller info and the adapter both receive the edited list.
        genericBillerInfo.getBillerInfo().setInputParams(existingParams);
        airtelCmsAuthenticationDetailsAdapter.submitList(existingParams);

        //Notify the adapter of the removed and inserted rows
        try {
            // Each pass removes the row now at toIndex, because later rows shift up after each
            // removal. The i > position test holds for every i, since i starts at position + 1. In
            // the example, three removals at row 2 are sent, followed by inserts at rows 2, 3 and
            // 4.
            for (int i = toIndex; i < fromIndex; i++) {
                if(i>positionWhereDropDownApiIsCalled)
                    airtelCmsAuthenticationDetailsAdapter.notifyItemRemoved(toIndex);
            }

            for (int i = toIndex; i < existingParams.size()  ; i++) {
                airtelCmsAuthenticationDetailsAdapter.notifyItemInserted(i);
            }
        }
        catch(Exception e)
        {e.getLocalizedMessage();}
    }

    private Boolean validateInputParams() {
        InputValidationResult result = airtelCmsAuthenticationDetailsAdapter.validateInputs();
        if (result.hasError()) {
            showErrorMessage(result.getErrorMessage());
            return false;
        } else if(!result.isInvalid()) {
            ArrayList<CMSGenericBiller.InputParams> visibleList=result.getInputParams();
            // After validation the order is: the adapter's visible params, then the biller's
            // hidden params, then each tail's hidden params by ascending drop-down row, since
            // TreeMap values iterate in key order.
            visibleList.addAll(hiddenParams);
            for (ArrayList<CMSGenericBiller.InputParams> hidden : tailHiddenParams.values())
                visibleList.addAll(hidden);
            genericBillerInfo.getBillerInfo().setInputParams(visibleList);
            return true;
        }
        return false;
    }


    private void focusShift()
    {
        // The 300 ms delay gives the RecyclerView time to lay out row 0. If row 0 still has no
        // holder, or has no et_value field, nothing is focused.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);

                if(holder != null) {
                    EditText mAmount = (EditText) holder.itemView.findViewById(R.id.et_value);
                    if (mAmount != null) {
                        mAmount.requestFocus();
                        mAmount.setFocusable(true);
                    }
                }
            }
        }, 300);
    }

}
