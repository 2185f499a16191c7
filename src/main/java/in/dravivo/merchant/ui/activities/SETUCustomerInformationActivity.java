/*
 * Collects a customer mobile number and a partner choice, then opens
 * SETUAuthenticationDetailsActivity with both. After creation it asks CMSAPIManager for the
 * partner list, and the reply comes back as an ApiResponseEvent on the main thread. A success
 * status fills the spinner and reveals its card. The spinner selection is kept in selectedPartner,
 * which validation requires before the proceed button moves on. Progress is shown before the
 * request and is hidden either in the IOException branch or when a response event arrives.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetPartnersForSetuRequest;
import in.dravivo.network.response.PartnersForSetuResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.SetuPartnersAdapter;

public class SETUCustomerInformationActivity extends TransactionActivity {

    @BindView(R.id.spinner_billers)
    public Spinner spinnerBillers;

    @BindView(R.id.et_customer_mobile)
    public EditText etCustomerMobile;

    @BindView(R.id.cv_biller_selection)
    public CardView cvBillerSelection;

    public SetuPartnersAdapter setuPartnersAdapter;
    /**
     * Stays null until the spinner reports a selection, and isValidDataEntered treats null as no
     * partner chosen.
     */
    public PartnersForSetuResponse.Partner selectedPartner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_setu_customer_information);
        ButterKnife.bind(this);
        initUiComponents();
        sendDataToClevertap("SETU");
    }

    @Override
    public void onPostCreate() {
        super.onPostCreate();
        // This runs after onCreate, so the views are already bound when the partner list arrives
        // and fills the spinner.
        getPartnersForSetu();
    }

    private void getPartnersForSetu() {
        showProgress();
        GetPartnersForSetuRequest request = new GetPartnersForSetuRequest();
        GetPartnersForSetuRequest.Request req = new GetPartnersForSetuRequest.Request();
        req.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(this));
        request.setRequest(req);

        try {
            CMSAPIManager
                    .getInstance(DravivoApplication.instance.getApplicationContext(),
                            AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getSetuPartners(request);
        } catch (IOException e) {
            // An IOException is reported here, and the progress is hidden here too, since this
            // branch shows the failure itself.
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    private void initUiComponents() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.proceed_button));
        etCustomerMobile.setMinMaxLength(11, 11);
        etCustomerMobile.setHint(getString(R.string.customer_mobile_number));
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        hideProgress();
        String endPoint = event.getEndpoint();
        // Events for other endpoints still hide the progress and are removed as sticky, but
        // nothing else happens. Only an endpoint ending in getPartnerList is parsed.
        if (!TextUtils.isEmpty(endPoint)) {
            if (endPoint.endsWith("getPartnerList")) {
                parseSetuPartnersResponse(event);
            }
        }
        // Removing the sticky event stops EventBus from delivering the same response again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void parseSetuPartnersResponse(ApiResponseEvent event) {
        // Status 1 is parsed as a partner list. Statuses 2, 3 and 4 show the event's error
        // message, and any other value does nothing. For example, status 3 shows its error text
        // and leaves the spinner untouched.
        int statusContentMarker = event.getStatus();
        switch (statusContentMarker) {
            case 1:
                PartnersForSetuResponse objResponse = new Gson().fromJson(event.getResponseBody(), PartnersForSetuResponse.class);
                setUpPartnersSpinner(objResponse.getPartnerList());
                break;
            case 2:
            case 3:
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
        }
    }

    private void setUpPartnersSpinner(final List<PartnersForSetuResponse.Partner> partners) {
        // The listener indexes the same list that is handed to the adapter, so spinner position 2
        // maps to partners.get(2).
        setuPartnersAdapter = new SetuPartnersAdapter(partners);
        spinnerBillers.setAdapter(setuPartnersAdapter);
        // The biller card becomes visible only after a partner list has arrived.
        cvBillerSelection.setVisibility(View.VISIBLE);
        spinnerBillers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPartner = partners.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @Override
    public void callToMainActionButton(View view) {
        // Nothing is started unless both the number and the partner pass validation.
        if (isValidDataEntered()) {
            Intent intent = new Intent(SETUCustomerInformationActivity.this, SETUAuthenticationDetailsActivity.class);
            intent.putExtra("setu_partner", selectedPartner);
            intent.putExtra("customer_mobile", etCustomerMobile.getValue());
            startActivity(intent);
        }
    }

    /**
     * checks if valid data has been entered.
     *
     * @return true if all entered data is valid.
     */
    public boolean isValidDataEntered() {
        @SuppressWarnings("UnnecessaryBoxing")
        Boolean isDataValid = Boolean.valueOf(true);
        // The mobile number is checked first, and the partner is checked only when the number
        // passes, so one error is shown at a time. An invalid number with no partner sets only the
        // field error.
        if (!etCustomerMobile.validate()) {
            etCustomerMobile.setError(getString(R.string.enter_a_valid_mobile_number));
            isDataValid = Boolean.valueOf(false);
        } else if (selectedPartner == null) {
            showErrorMessage(getString(R.string.valid_partner_error_message));
            isDataValid = Boolean.valueOf(false);
        }

        return isDataValid.booleanValue();
    }

    /**
     * shows an error message to user.
     */
    public void showErrorMessage(String errorMessage) {
        UXUtils.showMessage(this, errorMessage);
    }

    /**
     * prepares clevertap data as a hashmap; it is not sent anywhere.
     */
    private void sendDataToClevertap(String serviceType) {
        HashMap<String, Object> clevertapHashMap = new HashMap<>();
        clevertapHashMap.put("Transaction Type", serviceType);
    }

    @Override
    public void retry(boolean retry, String endPoint) {

    }
}
