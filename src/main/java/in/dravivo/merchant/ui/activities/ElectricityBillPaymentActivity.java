/*
 * Drives an electricity bill payment screen: the merchant types a customer mobile number, the
 * screen looks up that payer's saved billers, and then shows either a horizontal history list or a
 * biller spinner whose selected biller decides which input rows appear. Three server calls go out
 * through CMSAPIManager and come back as ApiResponseEvent objects to onEventMainThread, which
 * routes them by URL suffix to the getPayerDetails, getBillers and fetchBill parsers. The parsers,
 * the spinner adapter and the history click all write shared fields such as billerDetailsId,
 * account and billerIdFromSpinnnerAfterSelection. Those fields are read later, when the fetch
 * request and the next screen's bundle are built. The biller list is requested in onCreate; if it
 * has not been parsed by the time the no-history view is needed, that view requests it again. A
 * successful fetch opens ConsumerPayBillScreenActivity, and a RESULT_OK from it closes this screen
 * as well.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.FetchBillModelRequest;
import in.dravivo.network.request.PayerDetailsModelRequest;
import in.dravivo.network.response.ElectricityBillModelResponse;
import in.dravivo.network.response.FetchBillModelResponse;
import in.dravivo.network.response.PayerDetailsModelResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.PayerHistoryAdapter;

/**
 * actionButton, showProgress, hideProgress, setTransactionLayout and the event and retry hooks
 * overridden here are not declared in this class; they come from TransactionActivity's hierarchy.
 */
public class ElectricityBillPaymentActivity extends TransactionActivity {
    /**
     * The customer mobile field, typed as the component library's EditText so it offers getValue
     * and setError; its text drives the payer lookup and is sent as the depositor id.
     */
    private EditText customerMobileNumber;
    /**
     * The framework EditText for the customer name; its text is copied into consumerName when the
     * action button is pressed.
     */
    private android.widget.EditText customerName;
    private RecyclerView recyclerView;
    private Spinner billerSpinner;
    private LinearLayout linearLayout;
    private TextView textPayNewBills, textRecentBills, textOrBills;
    /**
     * The last parsed getBillers body. It stays null until that reply arrives, which
     * setViewIfConsumerHistoryNotFound checks for. The result-code 2 branch also stores its parsed
     * body here.
     */
    public ElectricityBillModelResponse electricityBillModelResponse;
    /**
     * The last parsed getPayerDetails body; setViewIfConsumerResponseIsFound reads its response
     * list to fill the history list.
     */
    public PayerDetailsModelResponse payerDetailsModelResponse;
    public String mobileNumber;
    /**
     * Assigned by every ElectricityBillPaymentViewHolder constructor, so it refers to the field of
     * the most recently created row. onBindViewHolder configures whatever it points at, and
     * callToMainActionButton checks only this field for a value.
     */
    private EditText nameEditText;
    private CardView spinerContainerCardView;
    private RecyclerView customerHistoryListRecyclerView;
    /**
     * Written by BillerListAdapter.getView for the row at the spinner's selected position, and
     * sent as the biller id of every fetch request.
     */
    private String billerIdFromSpinnnerAfterSelection;
    private String consumerMobileNumber;
    private String consumerName;
    /**
     * Flags that start as "No"; checkDataEntered switches them to "Yes" and nothing here resets
     * them.
     */
    private String mobileNumberEntered = "No", operatorNameEntered = "No";
    private LinearLayout linerLayoutContainer;
    private ElectricityBillPaymentAdapter electricityBillPaymentAdapter;
    /**
     * Snapshot of the input row values from the adapter's getTextList. Its size (1, 2 or 3)
     * decides which bill detail fields sendFetchRequestToServer fills.
     */
    private ArrayList<String> manualEnterEditValue;
    /**
     * Apart from nameFiledAfterSelection, these hold the values the payer lookup loop leaves from
     * its last pass. nameFiledAfterSelection holds the saved NUMBER of the history item that was
     * picked. All of them are copied into the next screen's bundle.
     */
    private String name, nameFiledAfterSelection, billerDetailsId, authenticatores, catogery, account, number, billerId, billerSavedDetailsId;
    /**
     * The spinner index that onClickCalled matched to the picked saved biller. The listener
     * installed there compares against it to tell a different biller from the matched one.
     */
    private int selectedPosition;
    private RelativeLayout spinnerLayoutContainer;
    /**
     * Request code for ConsumerPayBillScreenActivity; onActivityResult finishes this screen only
     * for this code with RESULT_OK.
     */
    private static final int REQUEST_CODE_NEXT_ACTIVITY = 1003;

    /**
     * Progress is shown before validating. A number that ModelsUtils.isValidNumber accepts,
     * together with a non-empty value in nameEditText, starts the fetch, and the progress stays up
     * until the fetchBill reply is handled. Otherwise progress is hidden and the error is shown on
     * the failing field.
     */
    @Override
    public void callToMainActionButton(View v) {
        consumerMobileNumber = customerMobileNumber.getText().toString().trim();
        consumerName = customerName.getText().toString();
        showProgress();
        if (ModelsUtils.isValidNumber(consumerMobileNumber)) {
            if (nameEditText.getValue() != null && !nameEditText.getValue().isEmpty()) {
                fetchElectricityBill(sendFetchRequestToServer(consumerMobileNumber));
            } else {
                hideProgress();
                nameEditText.setError("required field");
            }
        } else {
            hideProgress();
            ModelsUtils.showError(customerMobileNumber, getString(R.string.enter_a_valid_mobile_number));
        }
    }


    /**
     * Left empty, so the retry hook does nothing on this screen.
     */
    @Override
    public void retry(boolean check, String url) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTransactionLayout runs before setLayoutOnUiForPayElectricityBill so the findViewById
        // calls made there can find the views of this layout.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_electricity_bill_payment);
        setLayoutOnUiForPayElectricityBill();
        sendDataToCleverTap("ELECTRICITY");
    }


    /**
     * Watches the mobile field and starts the payer lookup when a complete valid number has been
     * typed.
     */
    public void initViews() {
        customerMobileNumber.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sets this on every edit; afterTextChanged clears it when it starts
            // a lookup.
            public boolean proceed = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                proceed = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lookup starts only at exactly 10 characters that isValidNumber accepts. For
                // example, typing the tenth digit sends getPayerDetails for that text, while 9 or
                // 11 characters set the error instead. The error also appears while the first nine
                // digits are being typed.
                if (s.length() == 10 && proceed && ModelsUtils.isValidNumber(s.toString())) {
                    proceed = false;
                    getPayerDetailsApiCall(getPayerDetaileRequest(s.toString()));
                } else {
                    customerMobileNumber.setError(getString(R.string.enter_a_valid_mobile_number));
                }

            }
        });
    }

    /**
     * listing biller here
     *
     * @param electricityBillModelResponse from biller api response
     *                                     Every biller list here.
     */
    public void loadBillerInDropDown(List<ElectricityBillModelResponse.Response> electricityBillModelResponse) {
        // The adapter is replaced only when ModelsUtils.isNotEmpty accepts the list; otherwise the
        // spinner keeps its current adapter.
        if(ModelsUtils.isNotEmpty(electricityBillModelResponse)) {
            BillerListAdapter billerListAdapter = new BillerListAdapter(this, electricityBillModelResponse, recyclerView);
            billerSpinner.setAdapter(billerListAdapter);
        }
    }

    /**
     * Shows the payer's history as a horizontal list through PayerHistoryAdapter, which receives
     * this activity as its context.
     */
    public void loadConsumerListHistory(List<PayerDetailsModelResponse.Response> electricityBillModelResponse) {
        PayerHistoryAdapter billerListAdapter = new PayerHistoryAdapter(this, electricityBillModelResponse);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        customerHistoryListRecyclerView.setLayoutManager(linearLayoutManager);
        customerHistoryListRecyclerView.setAdapter(billerListAdapter);
    }

    /**
     * @return payer details post request here
     */
    private PayerDetailsModelRequest getPayerDetaileRequest(String s) {
        // The payer handle is the typed customer number; the agent handle is the logged-in
        // merchant's mobile from AppPreferences.
        PayerDetailsModelRequest.Request request = new PayerDetailsModelRequest.Request();
        request.setPayerHandleValue(s);
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        return new PayerDetailsModelRequest(request);
    }

    /**
     * The reply is handled in onEventMainThread under the getPayerDetails URL. Only an IOException
     * thrown by this call is reported directly, as a message.
     */
    private void getPayerDetailsApiCall(PayerDetailsModelRequest payerDetailsModelRequest) {
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).getPayerDetails(payerDetailsModelRequest);
        } catch (IOException e) {

            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Progress is shown here again and is hidden only on IOException; otherwise onEventMainThread
     * hides it after parsing the fetchBill reply.
     */
    private void fetchElectricityBill(FetchBillModelRequest fetchBillModelRequest) {
        try {
            showProgress();
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).fetchElectricityBill(fetchBillModelRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
            hideProgress();
        }
    }

    /**
     * Builds the fetch request from the agent's mobile, the depositor (the customer's number and
     * name), the agent id stored in AppPreferences, and a bill detail filled from the input rows.
     */
    public FetchBillModelRequest sendFetchRequestToServer(String number) {
        // Re-read here so the request carries what the user has typed since the rows were built.
        manualEnterEditValue = electricityBillPaymentAdapter.getTextList();
        FetchBillModelRequest.Request request = new FetchBillModelRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        FetchBillModelRequest.Request.DepositorDetails depositorDetails = new FetchBillModelRequest.Request.DepositorDetails();
        // The depositor id type comes from a string resource. The value is the customer number
        // passed in, and the name is the consumerName captured in callToMainActionButton.
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        depositorDetails.setDepositorIdValue(number);
        depositorDetails.setDepositorName(consumerName);
        request.setDepositorDetails(depositorDetails);
        request.setBillavenueAgentId(AppPreferences.getInstance(this).getBillavenueAgentId(getApplicationContext()));
        FetchBillModelRequest.Request.BillDetail billDetail = new FetchBillModelRequest.Request.BillDetail();

        // billerDetailsId is set only by the payer lookup loop. Both the saved and the new-biller
        // branches fill the request the same way, from the row values in row order.
        if (billerDetailsId == null) {
            // Two rows map to NUMBER and ACCOUNT. For example, rows "123" and "456" give
            // NUMBER=123 and ACCOUNT=456, with the electricity category and the spinner's biller
            // id. A row count other than 1 to 3 leaves both the bill detail and the biller id
            // unset.
            if (manualEnterEditValue.size() == 2) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setCategory(getString(R.string.electricity));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 1) {
                billDetail.setCategory(getString(R.string.electricity));
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 3) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setAuthenticator3(manualEnterEditValue.get(2));
                billDetail.setCategory(getString(R.string.electricity));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            }
        } else if (billerDetailsId != null) {
            if (manualEnterEditValue.size() == 2) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setCategory(getString(R.string.electricity));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 1) {
                billDetail.setCategory(getString(R.string.electricity));
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            } else if (manualEnterEditValue.size() == 3) {
                billDetail.setNUMBER(manualEnterEditValue.get(0));
                billDetail.setACCOUNT(manualEnterEditValue.get(1));
                billDetail.setAuthenticator3(manualEnterEditValue.get(2));
                billDetail.setCategory(getString(R.string.electricity));
                request.setBillerId(billerIdFromSpinnnerAfterSelection);
                request.setBillDetail(billDetail);
            }
        } else {
            billDetail.setAuthenticator3(authenticatores);
            billDetail.setACCOUNT(account);
            billDetail.setNUMBER(nameFiledAfterSelection);
            billDetail.setCategory(getString(R.string.electricity));
            request.setBillerId(billerIdFromSpinnnerAfterSelection);
            request.setBillDetail(billDetail);
        }
        return new FetchBillModelRequest(request);
    }

    /**
     * Switches to the history view: the saved list is shown, the spinner and input rows are
     * hidden, and the action button and mobile field are disabled until a history item or "pay new
     * bills" is chosen. The name field stays editable only when it is empty.
     */
    public void setViewIfConsumerResponseIsFound() {
        customerHistoryListRecyclerView.setVisibility(View.VISIBLE);
        actionButtonDisable();
        spinerContainerCardView.setVisibility(View.GONE);
        loadConsumerListHistory(payerDetailsModelResponse.getResponse());
        customerMobileNumber.setEnabled(false);
        billerSpinner.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.VISIBLE);
        textRecentBills.setVisibility(View.VISIBLE);
        textOrBills.setVisibility(View.VISIBLE);
        customerName.setEnabled(customerName.getText().toString().isEmpty());
    }

    public void setViewIfConsumerHistoryNotFound() {
        // Shows the first biller's input rows before the list is filled. Without a parsed
        // getBillers result, the biller list is requested again and nothing else changes.
        if (electricityBillModelResponse == null) {
            getElectricityBill();
            return;
        }
        // Index 0 matches the first biller, which a freshly set spinner adapter also shows, so the
        // rows and the spinner agree until the user picks another biller.
        setInputValuesRecyclerview(0);
        loadBillerInDropDown(electricityBillModelResponse.getResponse());
        // name is set only by the payer lookup loop, so this shows whatever that loop last stored.
        customerName.setText(name);
        actionButtonEnabled();
        customerHistoryListRecyclerView.setVisibility(View.GONE);
        spinerContainerCardView.setVisibility(View.VISIBLE);
        billerSpinner.setVisibility(View.VISIBLE);
        textPayNewBills.setVisibility(View.GONE);
        textRecentBills.setVisibility(View.GONE);
        textOrBills.setVisibility(View.GONE);
        customerName.setFocusable(true);
    }

    /**
     * Routes a server reply by the end of its URL. Each parser path hides the progress shown at
     * the top.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent postEvent) {
        showProgress();
        String url = postEvent.getEventUrl();

        if (url != null) {
            if (url.endsWith("electricity/getPayerDetails")) {
                hideProgress();
                parseElectricityPayerBillResponse(postEvent);
            } else if (url.endsWith("electricity/getBillers")) {
                hideProgress();
                parseAllBillersListInDropDown(postEvent);
            } else if (url.endsWith("electricity/fetchBill")) {
                // For fetchBill, progress is hidden only after parsing, which may already have
                // started the next screen.
                parseFetchElectricityBill(postEvent);
                hideProgress();
            }
            // Removing the sticky event stops EventBus from delivering the same reply again to a
            // later subscriber. Events with a null URL are left in place.
            EventBus.getDefault().removeStickyEvent(postEvent);
        }

    }


    /**
     * Result code 1 parses the biller list and fills the spinner when the status is SUCCESS. Code
     * 2 shows the server's message and sends the user to login when it equals the session-expired
     * string. Codes 3 and 4 show the event's error message.
     */
    private void parseAllBillersListInDropDown(ApiResponseEvent response) {
        showProgress();
        int resultCode = response.getResultCode();
        switch (resultCode) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                String json = response.getResponseBody();
                electricityBillModelResponse = gson.fromJson(json, ElectricityBillModelResponse.class);
                // The status is compared to "SUCCESS" ignoring case; any other status leaves the
                // spinner unchanged without a message.
                if (electricityBillModelResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    for (int i = 0; i < electricityBillModelResponse.getResponse().size(); i++) {
                        electricityBillModelResponse.getResponse().get(i).getId();
                    }
                    loadBillerInDropDown(electricityBillModelResponse.getResponse());
                }
                break;
            case 2:
                hideProgress();
                Gson gson1 = new Gson();
                String json1 = response.getResponseBody();
                electricityBillModelResponse = gson1.fromJson(json1, ElectricityBillModelResponse.class);
                ResponseStatus responseStatus = electricityBillModelResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // The server message is compared with the session-expired string resource ignoring
                // case; only a match logs the user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
        }

    }

    /**
     * Clears the stored user data, records the logout code, and starts LoginActivity with NEW_TASK
     * and CLEAR_TASK so the existing back stack is removed. Back therefore cannot return to this
     * screen, and finish closes it too.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Same result-code layout as the biller parser. On code 1, the payer counts as known only when
     * the status is non-null, equals "SUCCESS" ignoring case, and the code is not 404. For
     * example, SUCCESS with code 404 takes the no-history branch.
     */
    private void parseElectricityPayerBillResponse(ApiResponseEvent response) {
        int resultCode = response.getResultCode();
        switch (resultCode) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                String json = response.getResponseBody();
                payerDetailsModelResponse = gson.fromJson(json, PayerDetailsModelResponse.class);
                ResponseStatus status = payerDetailsModelResponse.getResponseStatus();
                if (status.getStatus() != null && status.getStatus().equalsIgnoreCase("SUCCESS") && status.getCode() != 404) {
                    // The loop runs over the payer responses but reads the saved setting at the
                    // same index i from response 0, so it stops at whichever of the two lists
                    // ends first. After the loop, the fields hold
                    // the last iteration's values, which the fetch result later passes on.
                    for (int i = 0; i < payerDetailsModelResponse.getResponse().size() && i < payerDetailsModelResponse.getResponse().get(0).getSavedSetting().size(); i++) {
                        name = payerDetailsModelResponse.getResponse().get(i).getName();
                        billerDetailsId = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getId();
                        billerId = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getBillerId().getId();
                        authenticatores = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getAuthenticator3();
                        account = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getACCOUNT();
                        catogery = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getCategory();
                        number = payerDetailsModelResponse.getResponse().get(0).getSavedSetting().get(i).getNUMBER();

                        customerName.setText(name);

                        hideProgress();

                        // Net effect of these two lines: the name field stays editable only when
                        // the returned name is empty.
                        customerName.setEnabled(true);

                        customerName.setEnabled(customerName.getText().toString().isEmpty() && customerName.getText().toString().equalsIgnoreCase(""));
                    }
                    setViewIfConsumerResponseIsFound();
                } else {
                    setViewIfConsumerHistoryNotFound();
                    // initialising the spinner to get the index of selection.
                    billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // In the no-history view, every spinner choice rebuilds the input rows
                            // for that biller, with nothing prefilled.
                            setInputValuesRecyclerview(position);
                            billerSpinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                break;
            case 2:
                hideProgress();
                Gson gson1 = new Gson();
                String json1 = response.getResponseBody();
                payerDetailsModelResponse = gson1.fromJson(json1, PayerDetailsModelResponse.class);
                ResponseStatus responseStatus = payerDetailsModelResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
        }
    }

    /**
     * On code 1 with SUCCESS status, the fetched bill and every value gathered on this screen go
     * into a bundle for ConsumerPayBillScreenActivity, started for a result. A non-SUCCESS status
     * only re-enables the mobile field. Code 2 handles the message and session expiry as the other
     * parsers do, and codes 3 and 4 show the error message.
     */
    private void parseFetchElectricityBill(ApiResponseEvent response) {
        showProgress();
        int resultCode = response.getResultCode();
        switch (resultCode) {
            case 1:
                Gson gson = new Gson();
                String json = response.getResponseBody();

                FetchBillModelResponse fetchBillModelResponse = gson.fromJson(json, FetchBillModelResponse.class);

                if (fetchBillModelResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    hideProgress();
                    // The mobile field is locked once a bill has been fetched, so the number in
                    // the bundle matches the one on screen.
                    customerMobileNumber.setEnabled(false);
                    String sessionId = fetchBillModelResponse.getResponse().getSessionId();
                    String fetchDocId = fetchBillModelResponse.getResponse().getFetchDocId();

                    Intent intent = new Intent(this, ConsumerPayBillScreenActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<Object> fetchBillModelResponses = new ArrayList<>();
                    fetchBillModelResponses.add(fetchBillModelResponse.getResponse());
                    // Picks the charge to show from the transaction details. Each entry whose
                    // accounting type is DISPLAY_TO_CUSTOMER writes its amount, so with two such
                    // entries, amounts 5 and 10, the bundle keeps 10.
                    for (int i = 0; i < fetchBillModelResponse.getResponse().getTransactionDetails().size(); i++) {
                        String displayTocustomer = fetchBillModelResponse.getResponse().getTransactionDetails().get(i).getAccountingType();
                        if (displayTocustomer.equalsIgnoreCase("DISPLAY_TO_CUSTOMER")) {
                            bundle.putString("DISPLAY_TO_CUSTOMER_CHARGES", fetchBillModelResponse.getResponse().getTransactionDetails().get(i).getComponentAmount());
                            bundle.putString("DISPLAY_TO_CUSTOMER_KEY", displayTocustomer);
                        }
                    }
                    // The fetched response travels as the single element of a list under "KEY".
                    bundle.putSerializable("KEY", fetchBillModelResponses);
                    bundle.putString("BILLER_DETAILS_ID", billerDetailsId);
                    bundle.putString("CONSUMER_MOBILE_NUMBER", consumerMobileNumber);
                    bundle.putString("CATOGERY", catogery);
                    bundle.putString("AUTHENTICATORES", authenticatores);
                    bundle.putString("ACCOUNT", account);
                    bundle.putString("NAME_FIELD_AFTER_SELECTION", nameFiledAfterSelection);
                    bundle.putString("BILLER_ID", billerId);
                    bundle.putString("NUMBER", number);
                    bundle.putString("CONSUMER_NAME", consumerName);
                    bundle.putString("BILLER_FROM_SPINNER_DROP", billerIdFromSpinnnerAfterSelection);
                    bundle.putString("SESSION_ID", sessionId);
                    bundle.putString("SAVED_BILLER_ID", billerSavedDetailsId);
                    bundle.putString("FETCH_DOC_ID", fetchDocId);
                    // A fresh getTextList call, so the next screen sees the row values as they
                    // were when the fetch succeeded.
                    bundle.putStringArrayList("ENTER_MENUAL_VALUE", electricityBillPaymentAdapter.getTextList());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_NEXT_ACTIVITY);
                } else {
                    // Returns without a message; the user can edit the number and press the action
                    // button again.
                    this.customerMobileNumber.setEnabled(true);
                    return;
                }
                break;
            case 2:
                Gson gson1 = new Gson();
                String json1 = response.getResponseBody();
                FetchBillModelResponse modelResponse = gson1.fromJson(json1, FetchBillModelResponse.class);
                ResponseStatus responseStatus = modelResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 3:
                showProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 4:
                showProgress();
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
        }
    }

    /**
     * Here, spinner value selected one by one in recylerview
     *
     * @param position
     */
    private void setInputValuesRecyclerview(int position) {
        // Replaces the row adapter with one built from the biller's InputParams at this index, so
        // electricityBillModelResponse must be parsed and the position must lie within its list.
        ModelsUtils.hideKeyboard(this);
        recyclerView.setVisibility(View.VISIBLE);
        electricityBillPaymentAdapter = new ElectricityBillPaymentAdapter(this, electricityBillModelResponse.getResponse().get(position).getInputParams(), null, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Taken before any row is bound, so it is empty at this point; sendFetchRequestToServer
        // reads the list again.
        manualEnterEditValue = electricityBillPaymentAdapter.getTextList();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(electricityBillPaymentAdapter);
    }

    /**
     * Called when a saved biller is picked from the history list;
     * selects that biller in the spinner and shows its saved values.
     */
    public void onClickCalled(List<PayerDetailsModelResponse.Response> id, int idListening) {
        // idListening indexes the saved settings of response 0, as the payer lookup loop does. The
        // saved biller id and NUMBER are kept for the fetch and the bundle.
        billerSavedDetailsId = id.get(0).getSavedSetting().get(idListening).getBillerId().getId();
        nameFiledAfterSelection = id.get(0).getSavedSetting().get(idListening).getNUMBER();
        int size = electricityBillModelResponse.getResponse().size();
        // Finds the spinner entry whose id equals the saved biller's id, ignoring case. When there
        // is no match, the spinner and rows stay as they are, while the history list is still
        // hidden below.
        for (int i = 0; i < size; i++) {
            if (id.get(0).getSavedSetting().get(idListening).getBillerId().getId().equalsIgnoreCase(electricityBillModelResponse.getResponse().get(i).getId())) {
                billerSpinner.setVisibility(View.VISIBLE);
                spinerContainerCardView.setVisibility(View.VISIBLE);
                // Selects the matched biller with animation and remembers its index. Its rows are
                // then built from the saved setting so they come prefilled.
                billerSpinner.setSelection(i, true);
                selectedPosition = i;
                setExistingCustomerIDValues(id, idListening);
                // initialising the spinner to get the index of selection.
                billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
                        // Choosing a different biller gives blank rows for it. For example, if the
                        // match was index 3 and the user picks 5, the rows for biller 5 are shown
                        // empty. Choosing the matched index refills the saved values only when
                        // saved setting 0's biller is the first listed biller.
                        if (selectedPosition != position) {
                            setInputValuesRecyclerview(position);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else if (id.get(0).getSavedSetting().get(0).getBillerId().getId().equalsIgnoreCase(electricityBillModelResponse.getResponse().get(0).getId()))
                            setExistingCustomerIDValues1(id, idListening);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        // Switches from the history list to the spinner and input rows, whether or not a biller
        // matched.
        customerHistoryListRecyclerView.setVisibility(View.GONE);
        spinnerLayoutContainer.setVisibility(View.VISIBLE);
        linerLayoutContainer.setVisibility(View.VISIBLE);
        textRecentBills.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.GONE);
        textOrBills.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Same body as setExistingCustomerIDValues; this copy is called from the spinner listener when
     * the matched biller is chosen again.
     */
    private void setExistingCustomerIDValues1(List<PayerDetailsModelResponse.Response> id, int selectedPosition) {
        if (id != null) {
            electricityBillPaymentAdapter = new ElectricityBillPaymentAdapter(this, null, id.get(0).getSavedSetting().get(selectedPosition).getBillerId().getInputParams(), id.get(0).getSavedSetting().get(selectedPosition));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(electricityBillPaymentAdapter);
            manualEnterEditValue = electricityBillPaymentAdapter.getTextList();
        }
    }

    /**
     * Builds rows from the saved biller's own input params and passes the saved setting so each
     * row is prefilled. A null list leaves the current rows in place.
     */
    private void setExistingCustomerIDValues(List<PayerDetailsModelResponse.Response> id, int selectedPosition) {
        if (id != null) {
            electricityBillPaymentAdapter = new ElectricityBillPaymentAdapter(this, null, id.get(0).getSavedSetting().get(selectedPosition).getBillerId().getInputParams(), id.get(0).getSavedSetting().get(selectedPosition));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(electricityBillPaymentAdapter);
            manualEnterEditValue = electricityBillPaymentAdapter.getTextList();
        }
    }

    /**
     * Puts the action name under "Transaction Type" in a local map.
     */
    private void sendDataToCleverTap(String myActionName) {
        HashMap<String, Object> prodViewAction = new HashMap<>();
        prodViewAction.put("Transaction Type", myActionName);
    }


    /**
     * One input row per biller parameter, in two modes. With the first list non-null, rows are
     * empty and take their limits from the getBillers params. Otherwise the saved-biller params
     * and saved setting are used and the rows come prefilled. getItemCount follows the same
     * choice.
     */
    public class ElectricityBillPaymentAdapter extends RecyclerView.Adapter<ElectricityBillPaymentAdapter.ElectricityBillPaymentViewHolder> {
        private final List<ElectricityBillModelResponse.Response.InputParam> electricityBillModelResponses;
        private final List<PayerDetailsModelResponse.Response.SavedSetting.BillerId.InputParam> payerBillModelResponses;
        private final PayerDetailsModelResponse.Response.SavedSetting responses;
        private final Context mContext;
        /**
         * Collects the field of each bound row, in bind order. Each bind appends, so getTextList
         * reports one value per bind.
         */
        private final ArrayList<EditText> editTextList;
        /**
         * maxChar and minChar are set in saved mode; setMinChar is set in new-biller mode.
         */
        private Integer maxChar, minChar, setMinChar;

        public ElectricityBillPaymentAdapter(Context context, List<ElectricityBillModelResponse.Response.InputParam> electricityBillModelResponses, List<PayerDetailsModelResponse.Response.SavedSetting.BillerId.InputParam> savedSettings, PayerDetailsModelResponse.Response.SavedSetting savedSetting) {
            this.electricityBillModelResponses = electricityBillModelResponses;
            this.payerBillModelResponses = savedSettings;
            this.mContext = context;
            this.responses = savedSetting;
            editTextList = new ArrayList<>();
        }

        @NonNull
        @Override
        public ElectricityBillPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.electricity_bill_payment_row, parent, false);
            return new ElectricityBillPaymentViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onBindViewHolder(@NonNull ElectricityBillPaymentViewHolder holder, final int position) {

            if (electricityBillModelResponses != null) {

                // A NUMERIC data type, compared ignoring case, gives a number keyboard; any other
                // type gives text.
                if(electricityBillModelResponses.get(position).getDataType().equalsIgnoreCase("NUMERIC"))
                    nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);

                int setMaxChar = electricityBillModelResponses.get(position).getMaxLength();
                setMinChar = electricityBillModelResponses.get(position).getMinLength();

                // The LengthFilter stops typing past the maximum, so the watchers below only ever
                // see lengths up to it.
                nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(setMaxChar)});
                nameEditText.setMaxCharacters(setMaxChar);

                // Required parameters get a trailing "*" on their hint.
                if (!electricityBillModelResponses.get(position).getIsOptional())
                    nameEditText.setHint(electricityBillModelResponses.get(position).getDisplayName() + "*");
                else
                    nameEditText.setHint(electricityBillModelResponses.get(position).getDisplayName());

                // Both branches install the same length check; an empty field also starts with the
                // button disabled. For example, with min 5 and max 12, 4 characters disable the
                // button, while 5 to 12 enable it.
                if (!nameEditText.getValue().isEmpty()) {
                    nameEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if ((s.length() >= electricityBillModelResponses.get(position).getMinLength()) && s.length() <= electricityBillModelResponses.get(position).getMaxLength()) {
                                nameEditText.setMaxCharacters(setMaxChar);
                                actionButtonEnabled();
                            } else {
                                nameEditText.setMaxCharacters(setMaxChar);
                                actionButtonDisable();
                            }
                        }
                    });
                } else {
                    if (nameEditText.getValue().isEmpty()) {
                        actionButtonDisable();
                        nameEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if ((s.length() >= electricityBillModelResponses.get(position).getMinLength()) && s.length() <= electricityBillModelResponses.get(position).getMaxLength()) {
                                    nameEditText.setMaxCharacters(setMaxChar);
                                    actionButtonEnabled();
                                } else {
                                    actionButtonDisable();
                                    nameEditText.setMaxCharacters(setMaxChar);
                                }

                            }
                        });

                    }
                }

            } else {
                // Saved rows come prefilled, so the button starts enabled; each row is filled
                // with the saved value for its position (NUMBER, ACCOUNT, then Authenticator3).
                actionButtonEnabled();
                maxChar = payerBillModelResponses.get(position).getMaxLength();

                minChar = payerBillModelResponses.get(position).getMinLength();

                nameEditText.setMaxCharacters(maxChar);
                nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChar)});

                // In saved mode the keyboard is chosen by parameter name: only "NUMBER" gets the
                // number keyboard.
                if (payerBillModelResponses != null && payerBillModelResponses.get(position).getParamName() != null && payerBillModelResponses.get(position).getParamName().equalsIgnoreCase("NUMBER"))
                    nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                nameEditText.setHint(payerBillModelResponses.get(position).getDisplayName());
                nameEditText.setText(position == 0 ? responses.getNUMBER() : position == 1 ? responses.getACCOUNT() : responses.getAuthenticator3());

                if (!payerBillModelResponses.get(position).getIsOptional())
                    nameEditText.setHint(payerBillModelResponses.get(position).getDisplayName() + "*");
                else
                    nameEditText.setHint(payerBillModelResponses.get(position).getDisplayName());
            }
            editTextList.add(nameEditText);

            if (!nameEditText.getValue().isEmpty()) {
                nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if ((s.length() >= payerBillModelResponses.get(position).getMinLength()) && s.length() <= payerBillModelResponses.get(position).getMaxLength()) {
                            nameEditText.setMaxCharacters(maxChar);
                            actionButtonEnabled();
                        } else {
                            nameEditText.setMaxCharacters(maxChar);
                            actionButtonDisable();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Uses the new-biller list when present; otherwise the saved-biller list, which must
            // then be non-null.
            return electricityBillModelResponses != null ? electricityBillModelResponses.size() : payerBillModelResponses.size();
        }

        /**
         * Returns a new list of the current values, in the order the fields were added.
         */
        private ArrayList<String> getTextList() {
            ArrayList<String> textList = new ArrayList<>();
            for (int i = 0; i < editTextList.size(); i++) {
                textList.add(editTextList.get(i).getValue());
            }

            return textList;
        }

        /**
         * Stores the row's field in the activity's nameEditText instead of in the holder.
         */
        public class ElectricityBillPaymentViewHolder extends RecyclerView.ViewHolder {
            public ElectricityBillPaymentViewHolder(@NonNull View itemView) {
                super(itemView);
                nameEditText = itemView.findViewById(R.id.name_edit_text);
            }
        }
    }


    /**
     * Spinner adapter listing billers by name; each item id is simply its position.
     */
    public class BillerListAdapter extends BaseAdapter {
        private final List<ElectricityBillModelResponse.Response> electricityBillModelResponses;
        private final Context context;
        private final LayoutInflater inflater;

        public BillerListAdapter(Context context, List<ElectricityBillModelResponse.Response> electricityBillModelResponses, RecyclerView recyclerView) {
            this.electricityBillModelResponses = electricityBillModelResponses;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return electricityBillModelResponses.size();
        }

        @Override
        public Object getItem(int position) {
            return electricityBillModelResponses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the holder stored in its tag, and inflates a new row only
         * when there is none to reuse.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final BillerListAdapter.ViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.item_payabill_list, parent, false);
                holder = new ViewHolder();

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.billerNameTextView = view.findViewById(R.id.biller_list_text_view);
            // Each row shows the biller's name; its id is what gets sent to the server.
            holder.billerNameTextView.setText(electricityBillModelResponses.get(position).getName());
            // Only the row at the spinner's selected position sets billerIdFromSpinnnerAfterSelection,
            // which sendFetchRequestToServer sends as the biller id.
            if (position == billerSpinner.getSelectedItemPosition())
                billerIdFromSpinnnerAfterSelection = electricityBillModelResponses.get(position).getId();
            return view;
        }

        public class ViewHolder {
            public TextView billerNameTextView;
        }
    }

    /**
     * Switches a flag to "Yes" when the mobile field has a value or a biller id has been taken
     * from the spinner.
     */
    private void checkDataEntered() {
        if (customerMobileNumber.getValue() != null && !customerMobileNumber.getValue().isEmpty())
            mobileNumberEntered = "Yes";
        if (billerIdFromSpinnnerAfterSelection != null && !billerIdFromSpinnnerAfterSelection.isEmpty())
            operatorNameEntered = "Yes";
    }

    /**
     * Records what was entered and then finishes without calling super, so this screen always
     * closes on back.
     */
    @Override
    public void onBackPressed() {
        checkDataEntered();
        sendExitTXNDetailsToCleverTap(mobileNumberEntered, operatorNameEntered);
        finish();
    }

    /**
     * Places the two flags in a local map under two event keys.
     */
    private void sendExitTXNDetailsToCleverTap(String mobileNumberEntered, String operatorNameEntered) {
        HashMap<String, Object> prodViewAction = new HashMap<>();
        prodViewAction.put("Selection Of Electricity Board", mobileNumberEntered);
        prodViewAction.put("Mobile Number Entered", operatorNameEntered);
    }


    /**
     * Disabled state: grey background with white text.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    /**
     * Enabled state: the primary colour background with white text.
     */
    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
    }

    /**
     * Only RESULT_OK from the pay screen closes this one too; any other result leaves it open so
     * the user can try again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_CODE_NEXT_ACTIVITY:

                if (resultCode == RESULT_OK) {

                    finish();
                }
                break;

            default:
                break;
        }
    }

    // Set layout here for electricity bill payment
    public void setLayoutOnUiForPayElectricityBill() {
        // The button starts disabled and is enabled only once input rows are shown or their
        // lengths pass the checks.
        setActionButtonText(R.string.proceed_button);
        setTitle(R.string.bill_payment);
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);
        actionButtonDisable();
        customerMobileNumber = findViewById(R.id.customer_mobile_number_edit_text);
        customerName = findViewById(R.id.customer_name_edit_text);
        customerHistoryListRecyclerView = findViewById(R.id.customer_history_list_recycler_view);
        linerLayoutContainer = findViewById(R.id.liner_layout_card_view_container);
        spinnerLayoutContainer = findViewById(R.id.spinner_container_relative_layout);
        recyclerView = findViewById(R.id.recycler_view);
        spinerContainerCardView = findViewById(R.id.spinner_card_view);
        billerSpinner = findViewById(R.id.biller_list_spinner);
        textPayNewBills = findViewById(R.id.text_pay_new_bills);
        textRecentBills = findViewById(R.id.recent_paid_bills);
        textOrBills = findViewById(R.id.or_text_view);
        //initialising here edittext value with validation.
        initViews();
        // The biller list is requested at start so it is ready when a payer has no history.
        getElectricityBill();

        // "Pay new bills" locks the mobile field and switches to the biller spinner. The listener
        // set here replaces any earlier one, so each selection rebuilds blank rows for that
        // biller.
        textPayNewBills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerMobileNumber.setEnabled(false);
                setViewIfConsumerHistoryNotFound();
                // initialising the spinner to get the index of selection.
                billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        setInputValuesRecyclerview(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    /**
     * The reply comes back to onEventMainThread under the getBillers URL; only an IOException
     * thrown here is shown directly.
     */
    private void getElectricityBill() {
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).fetchElectricityBillers();
        } catch (IOException e) {

            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

}
