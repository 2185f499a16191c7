/*
 * Shows the entries of a mobile-number status lookup in a list and, for a given transaction id,
 * sends a by-id status enquiry and opens the matching outcome screen. The entries, the mobile
 * number and a txn code arrive as the extras KEY, MOBILE_NUMBER and TXN from
 * BillPayStatusEnquiryActivity. onItemClicked sends the request, and onEventMainThread hands the
 * status-enquiry reply to parseBillPay. parseBillPay picks the screen with the same rules as the
 * parent screen and forwards the entries, print data, header name and txn code.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.PayBillStatusEnquiryRequest;
import in.dravivo.network.response.BillPayStatusEnquiryModelResponse;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.BillPayStatusAdapter;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class BillPayStatusEnquiryDetailActivity extends TransactionActivity {

    private static final String TAG = "BillPayStatusEnquiry";

    public static final String BUNDLE_HEADER_NAME = "header_name_bundle";

    /**
     * Filled from the KEY extra and given to the adapter; it stays null when the intent has no
     * extras.
     */
    public List<BillPayStatusEnquiryModelResponse.Response> billPayResponse;

    private List<PartnerStatusScreenResposne> partnerStatusScreenResposnes;
    private String customerMobileNumber, customerName;
    /**
     * Read from the TXN extra and passed on unchanged as TXN to the outcome screen.
     */
    private String txnCode;
    private ProgressBar progressBar;
    public static final String TXN_FAIL = "FAILED";
    public static final String TXN_SUCCESS = "SUCCESS";
    public static final String TXN_PENDING = "PENDING";
    public static final String TXN_REFUND = "REFUND";

    private RecyclerView statusEnquiryRecyclerView;


    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(BillPayStatusEnquiryDetailActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Back closes this screen directly with finish(), without calling super.
     */
    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener positiveButton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
                finish();
            }

        };

        finish();

    }

    /**
     * Left empty because setDataOnUi hides the action button.
     */
    @Override
    public void callToMainActionButton(View button) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_enquiry_detail);
        setDataOnUi();

    }


    public void setDataOnUi() {
        setTitle(R.string.bill_payment);
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);
        statusEnquiryRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_status_enquiry);
        // The main action button is hidden, and requests are sent through onItemClicked instead.
        actionButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        TextView customer_mobile_number = (TextView) findViewById(R.id.cust_mobile_number);

        // Without extras all three values stay null, and the label then reads the cust_mobile_no
        // text followed by "null".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            billPayResponse = (ArrayList<BillPayStatusEnquiryModelResponse.Response>) bundle.getSerializable("KEY");
            customerMobileNumber = bundle.getString("MOBILE_NUMBER");
            txnCode = bundle.getString("TXN");
        }

        customer_mobile_number.setText(getString(R.string.cust_mobile_no) + customerMobileNumber);

        loadConsumerListHistory(billPayResponse, partnerStatusScreenResposnes);

    }


    @Override
    public void onRestart() {
        super.onRestart();
        hideProgress();

    }


    @Override
    public void retry(boolean isLast, String retryURL) {

    }

    /**
     * Builds a by-id request with the given fetch flag and the stored agent mobile; no payer
     * mobile is set.
     */
    public PayBillStatusEnquiryRequest getPayBillStatus(String transactionId, Boolean fetch) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.settransactionId(transactionId);
        request.setFetch(fetch);
        request.setAgentHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(BillPayStatusEnquiryDetailActivity.this));
        return new PayBillStatusEnquiryRequest(request);
    }

    //PayBill Status Enquiry Api Call


    public void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequest) {
        // Sends the request, and the reply arrives through onEventMainThread. Only an IOException
        // thrown while sending is handled here, by hiding progress and showing its message.
        try {
            String mobileNumber = AppPreferences.getInstance(getApplicationContext()).getMobile(this);
            CMSAPIManager.getInstance(getApplicationContext(), mobileNumber).checkBillPaymentStatus(payBillStatusEnquiryRequest);
        } catch (IOException e) {
            hideProgress();
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }

    // Parsing Bill Pay Status Enquiry Response and moving it to next screen

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Only status-enquiry replies are parsed, but any event with a non-null URL has its sticky
        // copy removed.
        String url = event.getUrl();
        if (url != null) {
            if (url.endsWith("billPay/statusEnquiry")) {
                parseBillPay(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    // Status 1 carries a successful response, 2 a failed one; 3 and 4 carry an error message
    private void parseBillPay(ApiResponseEvent eventObj) {
        PartnerStatusScreenResposne partnerStatusScreenResposne = null;
        // hideProgress runs before the switch, so every status, unknown ones included, clears the
        // progress started by onItemClicked.
        hideProgress();
        switch (eventObj.getStatus()) {

            case 1:
                progressBar.setVisibility(View.GONE);
                partnerStatusScreenResposne = new Gson().fromJson(eventObj.getResponseBody(), PartnerStatusScreenResposne.class);
                // The header name is logged at debug level and later sent as the HEADER_NAME
                // extra.
                Log.d(TAG, "parseBillPay: " + partnerStatusScreenResposne.getHeaderName());
                Intent intent;
                // The first response entry alone picks the screen, so the list must not be empty.
                // The REVERSED rule is the same as on the parent screen: partner FAILED and
                // Dravivo REVERSED lead to the refund screen, and unknown statuses fall back to
                // success.
                int remark = 0;
                List<PartnerStatusScreenResposne.Response> responses = partnerStatusScreenResposne.getResponse();
                if (responses.get(remark).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS)) {
                    intent = new Intent(BillPayStatusEnquiryDetailActivity.this, BIllPaymentSucessActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase(TXN_PENDING)) {
                    intent = new Intent(BillPayStatusEnquiryDetailActivity.this, BIllPaymentPendingActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase(TXN_FAIL)) {
                    intent = new Intent(BillPayStatusEnquiryDetailActivity.this, BIllPaymentFailActivity.class);
                } else if (partnerStatusScreenResposne.getResponse().get(remark).getTransactionStatus().equalsIgnoreCase("REVERSED") &&
                        partnerStatusScreenResposne.getResponse().get(remark).getPartnerServiceStatus().equalsIgnoreCase(TXN_FAIL) &&
                        partnerStatusScreenResposne.getResponse().get(remark).getDravivoServiceStatus().equalsIgnoreCase("REVERSED")) {
                    intent = new Intent(BillPayStatusEnquiryDetailActivity.this, RechargesRefundActivity.class);
                } else {
                    intent = new Intent(BillPayStatusEnquiryDetailActivity.this, BIllPaymentSucessActivity.class);
                }
                Bundle args = new Bundle();

                ArrayList<PartnerStatusScreenResposne.Response> billPayResponseArrayList = new ArrayList<>();
                ArrayList<PartnerStatusScreenResposne.PrintData> printData = new ArrayList<>();
                for (int i = 0; i < partnerStatusScreenResposne.getResponse().size(); i++) {
                    billPayResponseArrayList.add(partnerStatusScreenResposne.getResponse().get(i));
                }

                for (int j = 0; j < partnerStatusScreenResposne.getPrintData().size(); j++) {
                    printData.add(partnerStatusScreenResposne.getPrintData().get(j));
                }

                args.putSerializable("KEY", billPayResponseArrayList);
                args.putSerializable("LIST_PRINT_DATA", printData);
                // The extras are the parent screen's KEY and LIST_PRINT_DATA, plus HEADER_NAME and
                // TXN.
                args.putSerializable("HEADER_NAME", partnerStatusScreenResposne.getHeaderName());
                args.putString("TXN", txnCode);
                intent.putExtras(args);

                startActivity(intent);
                break;

            case 2:
                partnerStatusScreenResposne = new Gson().fromJson(eventObj.getResponseBody(), PartnerStatusScreenResposne.class);
                // Shows a fixed not-found string rather than the server's message, and no
                // session-expired check is made here.
                UXUtils.showMessage(this, getString(R.string.search_not_fount));

                break;

            case 3:
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, eventObj.getErrorMessage());
                break;
        }
    }


    /**
     * Lays the entries out with a LinearLayoutManager, which is vertical by default. Nested
     * scrolling is turned off, so the RecyclerView does not dispatch nested scroll events to a
     * scrolling parent.
     */
    public void loadConsumerListHistory(List<BillPayStatusEnquiryModelResponse.Response> billPayResponse,
                                        List<PartnerStatusScreenResposne> statusResponse) {

        BillPayStatusAdapter billPayStatusAdapter = new BillPayStatusAdapter(this, billPayResponse);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        statusEnquiryRecyclerView.setLayoutManager(layoutManager);
        statusEnquiryRecyclerView.setNestedScrollingEnabled(false);
        statusEnquiryRecyclerView.setAdapter(billPayStatusAdapter);
    }

    /**
     * A null or empty id is sent as "" rather than null. Progress stays visible until parseBillPay
     * hides it when the reply arrives, or until the call fails with an I/O error.
     */
    public void onItemClicked(String txnID) {
        showProgress();
        String transactionId = null;
        if (TextUtils.isEmpty(txnID)) {
            transactionId = "";
        } else {
            transactionId = txnID;
        }

        // The fetch flag is always true for item lookups, which matches the parent screen's by-id
        // request.
        getStatusEnquiryApiCall(getPayBillStatus(transactionId, true));

    }

}
