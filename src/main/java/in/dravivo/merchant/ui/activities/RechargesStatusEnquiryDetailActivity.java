/*
 * Shows the transactions found by a mobile-number status enquiry and lets the user check the
 * current status of one of them. The list arrives under the "KEY" extra from the enquiry screen
 * and is shown through StatusHistoryAdapter. onItemClicked sends a reference lookup with the fetch
 * flag set. Its reply comes back through onEventMainThread, and parseBillPay routes it to the same
 * success, pending, fail or refund screens that the enquiry screen uses. It passes the response
 * and print-data lists under the same keys. The main action button is hidden here, so requests
 * start only through onItemClicked.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.StatusHistoryAdapter;

public class RechargesStatusEnquiryDetailActivity extends TransactionActivity {


    private RecyclerView statusEnquiryRecyclerView;
    private String customerMobileNumber;
    public TextView custMobileNumber;
    public List<BillPayStatusEnquiryModelResponse.Response> billPayResponse;
    private ProgressBar progressBar;
    private String dateTime;
    private String customerName;
    private List<PartnerStatusScreenResposne> partnerStatusScreenResposnes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_enquiry_detail);
        setDataOnUi();
    }
    public void setDataOnUi() {
        setTitle(R.string.recharges);
        statusEnquiryRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_status_enquiry);
        // Hidden because callToMainActionButton does nothing on this screen.
        actionButton.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        custMobileNumber = (TextView) findViewById(R.id.cust_mobile_number);

        Bundle bundle = getIntent().getExtras();
        // Without extras, both fields stay null, and the label on the next line then ends in the
        // text "null".
        if (bundle != null) {
            billPayResponse = (ArrayList<BillPayStatusEnquiryModelResponse.Response>) bundle.getSerializable("KEY");
            customerMobileNumber = bundle.getString("MOBILE_NUMBER");
        }
        custMobileNumber.setText(getString(R.string.cust_mobile_no) + customerMobileNumber);
        loadConsumerListHistory(billPayResponse, partnerStatusScreenResposnes);
    }

    /**
     * Binds the given list to a new StatusHistoryAdapter with a vertical LinearLayoutManager and
     * turns off nested scrolling for the list.
     */
    public void loadConsumerListHistory(List<BillPayStatusEnquiryModelResponse.Response> consumerListList, List<PartnerStatusScreenResposne> partnerStatusScreenResposnes) {
        StatusHistoryAdapter statusHistoryAdapter = new StatusHistoryAdapter(RechargesStatusEnquiryDetailActivity.this, consumerListList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(RechargesStatusEnquiryDetailActivity.this);
        statusEnquiryRecyclerView.setLayoutManager(mLayoutManager);
        statusEnquiryRecyclerView.setNestedScrollingEnabled(false);
        statusEnquiryRecyclerView.setAdapter(statusHistoryAdapter);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        // Back always closes this screen at once and returns to the previous one.
        finish();
        }


    /**
     * Sends the same kind of reference lookup that the enquiry screen sends when only a reference
     * is entered. Progress is shown until the reply or an IOException clears it.
     */
    public void onItemClicked(String referenceNumber) {
        showProgress();
        PayBillStatusEnquiryRequest payeeStstuenquery = getPayBillStatus(referenceNumber, Boolean.TRUE);
        getStatusEnquiryApiCall(payeeStstuenquery);
    }

    /**
     * Despite its name, isTxnId is stored as the request's fetch flag.
     */
    private PayBillStatusEnquiryRequest getPayBillStatus(String id, Boolean isTxnId) {
        PayBillStatusEnquiryRequest.Request request = new PayBillStatusEnquiryRequest.Request();
        request.settransactionId(id);
        request.setFetch(isTxnId);
        request.setAgentHandleValue(AppPreferences.getInstance(RechargesStatusEnquiryDetailActivity.this).getMobile(RechargesStatusEnquiryDetailActivity.this));
        PayBillStatusEnquiryRequest payeeStatusEnquiry = new PayBillStatusEnquiryRequest(request);
        return payeeStatusEnquiry;
    }

    private void getStatusEnquiryApiCall(PayBillStatusEnquiryRequest payBillStatusEnquiryRequest) {
        try {
            CMSAPIManager.getInstance(getApplicationContext(),
                    AppPreferences.getInstance(RechargesStatusEnquiryDetailActivity.this).getMobile(RechargesStatusEnquiryDetailActivity.this)).checkRechargeStatus(payBillStatusEnquiryRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
            // Progress is cleared here because a request that fails to send produces no reply
            // event to clear it.
            hideProgress();
            return;
        }
    }

    private void goBackToLoginSceen(){
        AppHelper.clearUserData(RechargesStatusEnquiryDetailActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(RechargesStatusEnquiryDetailActivity.this,  LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Progress is hidden on entry. The success, pending and fail branches show it again just
     * before opening their result screen, and onRestart clears it when the user returns.
     */
    private void parseBillPay(ApiResponseEvent event) {
        hideProgress();
        PartnerStatusScreenResposne partnerStatusScreenResposne = null;
        // status codes: 1 success, 2 not found, 3 and 4 errors with a message
        switch (event.getStatus()) {
            case 1:
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                partnerStatusScreenResposne = gson.fromJson(
                        event.getResponseBody(), PartnerStatusScreenResposne.class);
                List<PartnerStatusScreenResposne.Response> listResponse = partnerStatusScreenResposne.getResponse();
                Intent intent=null;
                Bundle bundle = new Bundle();
                ArrayList<PartnerStatusScreenResposne.Response> response = new ArrayList<PartnerStatusScreenResposne.Response>();
                ArrayList<PartnerStatusScreenResposne.PrintData> printData = new ArrayList<PartnerStatusScreenResposne.PrintData>();

                // Routing matches the enquiry screen. The first entry decides, so the list must be
                // non-empty. REVERSED needs partner FAILED and Dravivo REVERSED to open the refund
                // screen, and any other status opens the success screen.
                if(listResponse.get(0).getTransactionStatus().equalsIgnoreCase(TXN_SUCCESS)) {
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryDetailActivity.this, BIllPaymentSucessActivity.class);
                } else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_PENDING)) {
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryDetailActivity.this, BIllPaymentPendingActivity.class);
                }else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase(TXN_FAIL)) {
                    showProgress();
                    intent = new Intent(RechargesStatusEnquiryDetailActivity.this, RechargesFailActivity.class);
                }else if(partnerStatusScreenResposne.getResponse().get(0).getTransactionStatus().equalsIgnoreCase("REVERSED") &&
                        partnerStatusScreenResposne.getResponse().get(0).getPartnerServiceStatus().equalsIgnoreCase(TXN_FAIL) && partnerStatusScreenResposne.getResponse().get(0).getDravivoServiceStatus().equalsIgnoreCase("REVERSED")) {
                    intent = new Intent(RechargesStatusEnquiryDetailActivity.this, RechargesRefundActivity.class);
                }else {
                    intent = new Intent(RechargesStatusEnquiryDetailActivity.this, BIllPaymentSucessActivity.class);
                }
                // The entries are copied into ArrayLists because the extras need Serializable
                // values, and the result screens read them back under "KEY" and "LIST_PRINT_DATA".
                for (int i = 0; i < partnerStatusScreenResposne.getResponse().size(); i++) {
                    response.add(partnerStatusScreenResposne.getResponse().get(i));
                }
                for (int i = 0; i < partnerStatusScreenResposne.getPrintData().size(); i++) {
                    printData.add(partnerStatusScreenResposne.getPrintData().get(i));
                }
                bundle.putSerializable("KEY", response);
                bundle.putSerializable("LIST_PRINT_DATA", printData);
                intent.putExtras(bundle);
                RechargesStatusEnquiryDetailActivity.this.startActivity(intent);
                break;
            case 2:
                hideProgress();
                UXUtils.showMessage(RechargesStatusEnquiryDetailActivity.this,getString(R.string.search_not_fount));
                gson = new Gson();
                partnerStatusScreenResposne = gson.fromJson(
                        event.getResponseBody(), PartnerStatusScreenResposne.class);

                break;
            // Statuses 3 and 4 show only the error message and do not touch progress, which
            // parseBillPay already hid on entry.
            case 3:
                UXUtils.showMessage(RechargesStatusEnquiryDetailActivity.this,event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(RechargesStatusEnquiryDetailActivity.this,event.getErrorMessage());
        }
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String url = event.getUrl();
        // Progress is shown for every event. For a matching URL, parseBillPay hides it straight
        // away.
        showProgress();
        if (url != null) {
            if (url.endsWith("recharge/statusEnquiry")) {
                parseBillPay(event);
            }
            // Removed for every non-null URL, so the same sticky reply is not handled again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    /**
     * These match the enquiry screen's values and are compared ignoring case.
     */
    public static final String TXN_SUCCESS = "SUCCESS";
    public static final String TXN_PENDING = "PENDING";
    public static final String TXN_FAIL = "FAILED";

    @Override
    public void onRestart() {
        super.onRestart();

        // Clears the progress that was left showing when a result screen was opened.
        hideProgress();
    }

    @Override
    public void retry(boolean retryCall, String tag) {

    }
}
