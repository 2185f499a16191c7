/*
 * Checks the status of a FINO AePS cash withdrawal and shows the result on one of several overlaid
 * layouts. onCreate binds the views, reads a FINO wait time from Realm master data, copies the
 * transaction details from the launching intent, and then sends one status-enquiry request.
 * Response events reach onEventMainThread. It filters them by process id and passes them to
 * razorPayStatusAfterSuccessFullTxn, which shows the success, pending, failed or network layout.
 * Each SUCCESS response adds its receipt rows to printDataLists, which the print button sends to
 * an external printer app. The exit and done buttons clear the task and return to the home screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evolute.printer.models.PrintableData;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.merchant.peripherals.PrinterType;
import in.dravivo.merchant.peripherals.PrinterUtil;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.FINOAepsStatusEnquiryRequest;
import in.dravivo.network.response.FinoStatusEnquiryResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class FinoStatusEnquiryActivity extends EventActivity implements View.OnClickListener {

    /**
     * Parsed from the FINO WAIT_TIME master-data entry in onCreate; it stays 0 when no such entry
     * exists.
     */
    private int time;
    /**
     * orderID comes from the ORDER_ID extra and is used both in the request and on the pending
     * screen; rupees is the currency-symbol string placed before the amount.
     */
    private String orderID, rupees;
    private TextView dateTime, orderIdValue, pendingAmountTextView, successAmountTextView, pendingOrderIdTextView;
    private RelativeLayout networkHolderParentLayout;
    private TextView mErrorMsg_tv;
    private Button pendingDoneButton, statusEnqCheckButton;
    public RelativeLayout pendingContentLayout,success_content_layout, mProcessingScreenLayout;
    public LinearLayout failed_content_layout;
    /**
     * Built on each enquiry as device id, an underscore and the current epoch milliseconds, for
     * example "DEV1_1234567890".
     */
    public String clientRefNo;
    /**
     * Copied from the intent extras in onCreate; each one is null when its extra is absent.
     */
    private String mFinoSdkResponseStatus,mMobileNumber,mAadhar,mAmount,mRRN;
    private Button FinopendingDoneButton;
    public TextView successMessage;
    /**
     * One inner list is added per SUCCESS response, and doPrint passes the whole outer list to the
     * receipt generator.
     */
    private final ArrayList<ArrayList<PrintData>> printDataLists = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Nothing happens, and no message is shown, when the printer app is not installed. Otherwise
     * the receipt is built from every collected list and sent through an implicit intent with
     * request code 11.
     */
    private void doPrint(ArrayList<ArrayList<PrintData>> printDataList) {
        try {
            if (AppUtils.isPrinterAppInstalled(FinoStatusEnquiryActivity.this)) {
                String printerName = PeripheralsSettingsUtil.getPrinterDevice(this.getApplicationContext()).getName();
                String headerName = "ACME";
                String subHeader = "CASH WITHDRAWAL FINO";
                PrintableData data = PrinterUtil.generatePrintData(headerName, subHeader,"FINO_AEPS_WITHDRAWL", printDataList, false);
                // Printing needs both a configured printer type and non-null receipt data; the
                // else branch tells the user which of the two is missing.
                if (PeripheralsSettingsUtil.getPrinterTypeFromString(printerName) != PrinterType.TYPE_NONE_SET && data != null) {
                    // The device name becomes the action suffix: upper-cased with the US locale
                    // and with spaces turned into underscores, so "Blue Printer 2" becomes
                    // "BLUE_PRINTER_2".
                    printerName = printerName.toUpperCase(Locale.US).replace(" ", "_");
                    String mPrinterBTDeviceName = PeripheralsSettingsUtil.getPrinterBTDeviceName(getApplicationContext());
                    String actionName = "com.lantelio.printer.ACTION_PRINT_" + printerName;
                    Intent print = new Intent(actionName);
                    print.putExtra("DEVICE_NAME", mPrinterBTDeviceName);
                    print.putExtra("dataToPrint", data);
                    startActivityForResult(print, 11);
                } else {
                    if (data == null) {
                        UXUtils.showMessage(getApplicationContext(), "No data available for print");
                    } else {
                        UXUtils.showMessage(getApplicationContext(), "Printer settings has not been configured");
                    }
                }

            }
        } catch (SecurityException ex) {
            UXUtils.showMessage(getApplicationContext(), ex.getMessage());
        }
    }

    /**
     * The three flags start the home screen in a fresh task with the old back stack cleared, so
     * back navigation cannot return here.
     */
    private void goBackToHomeScreen() {
        Intent featureDashActivity = new Intent(FinoStatusEnquiryActivity.this, NewHomeScreenActivity.class);
        featureDashActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        featureDashActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        featureDashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(featureDashActivity);
        finish();
    }

    /**
     * Prints nothing; it only stores the response's receipt rows for a later press of the print
     * button.
     */
    private void print(FinoStatusEnquiryResponse response) {
        ArrayList<PrintData> printData = response.getPrintData();
        printDataLists.add(printData);
    }

    /**
     * Dispatches on the event status: 5 and 1 parse the body as a status response, 2 reads the
     * server error, 4 shows the network-error holder and 3 shows the event message as a toast. Any
     * other status is ignored.
     */
    private void razorPayStatusAfterSuccessFullTxn(ApiResponseEvent event) {
        FinoStatusEnquiryResponse response;
        switch (event.getStatus()) {
            case 5 :
                // Response still in progress: show the pending screen with the server's values
                response = new Gson().fromJson(event.getResponse(), FinoStatusEnquiryResponse.class);
                pendingContentLayout.setVisibility(View.VISIBLE);
                hideProgress();
                success_content_layout.setVisibility(View.INVISIBLE);
                failed_content_layout.setVisibility(View.INVISIBLE);
                pendingOrderIdTextView.setText(response.getTransactionRefNumber());
                // Html.fromHtml lets the server's amount string carry markup or character
                // entities.
                pendingAmountTextView.setText(Html.fromHtml(response.getTxnAmount()));
                break;
            case 1 :
                // Request succeeded: route on the reported transaction status
                response = new Gson().fromJson(event.getResponse(), FinoStatusEnquiryResponse.class);
                ResponseStatus responseStatus = response.getResponseStatus();
                  // The comparison ignores case, so "success" or "Success" also selects this
                  // branch. The status string must be non-null here.
                  if(response.getTransactionStatus().equalsIgnoreCase("SUCCESS")){
                      // Only a SUCCESS response adds receipt data. It is added before the success
                      // views are filled, and any exception while filling them is logged.
                      print(response);
                      try {
                          success_content_layout.setVisibility(View.VISIBLE);
                          mProcessingScreenLayout.setVisibility(View.INVISIBLE);
                          pendingContentLayout.setVisibility(View.GONE);
                          dateTime.setText(response.getTxnDateTime());
                          orderIdValue.setText(response.getTransactionRefNumber());
                          successAmountTextView.setText(String.valueOf(Html.fromHtml(response.getTxnAmount())));
                      }catch (Exception e){
                          Log.d(e.getMessage());
                      }
                  }
                  else if(response.getTransactionStatus().equalsIgnoreCase("PENDING") || (responseStatus.getCode() == 220000)){
                      pendingContentLayout.setVisibility(View.VISIBLE);
                      hideProgress();
                      success_content_layout.setVisibility(View.INVISIBLE);
                      failed_content_layout.setVisibility(View.INVISIBLE);
                      pendingOrderIdTextView.setText(orderID);
                      // With amount "500", the text is the rupees_symbol string followed by "500".
                      pendingAmountTextView.setText(Html.fromHtml(rupees + mAmount));
                  }
                  else if(response.getTransactionStatus().equalsIgnoreCase("FAILED")){
                      mProcessingScreenLayout.setVisibility(View.INVISIBLE);
                      failed_content_layout.setVisibility(View.VISIBLE);
                      mErrorMsg_tv.setText(mFinoSdkResponseStatus);
                      success_content_layout.setVisibility(View.GONE);
                      hideProgress();
                  }
                break;
            case 2 :
                // Error reported by the server: code 220000 still means pending
                response = new Gson().fromJson(event.getResponse(), FinoStatusEnquiryResponse.class);
                ResponseStatus responseStatus1 = response.getResponseStatus();
                if (responseStatus1.getCode() == 220000) {
                    pendingContentLayout.setVisibility(View.VISIBLE);
                    hideProgress();
                    success_content_layout.setVisibility(View.INVISIBLE);
                    failed_content_layout.setVisibility(View.INVISIBLE);
                    pendingOrderIdTextView.setText(orderID);
                    pendingAmountTextView.setText(Html.fromHtml(rupees + mAmount));
                } else {
                    // Any other server error code shows the failed layout with the server's
                    // message text.
                    failed_content_layout.setVisibility(View.VISIBLE);
                    mErrorMsg_tv.setText(responseStatus1.getMessage());
                    mProcessingScreenLayout.setVisibility(View.INVISIBLE);
                    success_content_layout.setVisibility(View.GONE);
                    hideProgress();
                }
                break;
            case 4 :
                // Network error
                networkHolderParentLayout.setVisibility(View.VISIBLE);
                successMessage.setText(R.string.fino_network_error_message);
                // The listener is attached only once a network-error event arrives, so the done
                // button inside the network holder does nothing before then.
                FinopendingDoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingDoneButton.setBackground(getResources().getDrawable(R.drawable.white_button_shape));
                        statusEnqCheckButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                        pendingDoneButton.setTextColor(getResources().getColor(R.color.black_primary_text_color));
                        statusEnqCheckButton.setTextColor(getResources().getColor(R.color.white));
                        goBackToHomeScreen();
                        finish();
                    }
                });
                break;
            case 3 :
                // Status 3 only shows the event's message as a toast and changes no layout.
                UXUtils.showMessage(this, event.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Builds an assisted FINO enquiry keyed by order id, Aadhaar and RRN. The customer is
     * identified by mobile number (MSISDN), and the agent is identified by the mobile number
     * stored in AppPreferences.
     */
    private void statusEnquiryRequest() {
        FINOAepsStatusEnquiryRequest finoStatusEnquiryRequest = new FINOAepsStatusEnquiryRequest();
        clientRefNo = NetworkUtils.getDeviceId(getApplicationContext()) + "_" + System.currentTimeMillis();
        finoStatusEnquiryRequest.setDataInRequest("ASSISTED","FINO", orderID, mAadhar, mRRN);
        finoStatusEnquiryRequest.getRequest().setActorDetails(BasicActorAssistorDetails.createCustomerWithoutAuth("MSISDN", mMobileNumber));
        // The comparison is case-sensitive, so any value other than exactly "Success" is sent as
        // partner remarks. mFinoSdkResponseStatus must be non-null here.
        if(!mFinoSdkResponseStatus.equals("Success")){
            finoStatusEnquiryRequest.getRequest().setpartnerTxnRemarks(mFinoSdkResponseStatus);
        }
        finoStatusEnquiryRequest.setAssitorDetailsInRequest(BasicActorAssistorDetails.createAgent("MSISDN", AppPreferences.getInstance(FinoStatusEnquiryActivity.this).getMobile(getApplicationContext()), null));
        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(FinoStatusEnquiryActivity.this).getMobile(getApplicationContext())).finoStatusEnquiry("REAL", AppPreferences.getInstance(FinoStatusEnquiryActivity.this).getMobile(getApplicationContext()), finoStatusEnquiryRequest);
        } catch (IOException e) {
            Log.d(e.getMessage());
            mProcessingScreenLayout.setVisibility(View.INVISIBLE);
            failed_content_layout.setVisibility(View.VISIBLE);
            mErrorMsg_tv.setText(e.getMessage());
            success_content_layout.setVisibility(View.GONE);
            hideProgress();
        }
    }

    /**
     * Sends the enquiry at once; this method applies no wait of its own.
     */
    public void apiCallAfterDelay(){
        statusEnquiryRequest();
    }

    public void internetConnectivityDialog() {
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FinoStatusEnquiryActivity.this.finish();
                dialog.dismiss();
            }
        };
    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.status_enq_check) {
            statusEnqCheckButton.setBackground(getResources().getDrawable(R.drawable.white_button_shape));
            statusEnqCheckButton.setTextColor(getResources().getColor(R.color.black_primary_text_color));
            pendingDoneButton.setTextColor(getResources().getColor(R.color.white));
            pendingDoneButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
            // Opens the RRN enquiry screen with the order id under TXN_ID and a FINO_STATUS_ENQ
            // marker. This activity is not finished, so it remains underneath.
            Intent intent = new Intent(this, FinoStatusEnquiryRrn.class);
            Bundle bundle = new Bundle();
            bundle.putString("TXN_ID", orderID);
            bundle.putString("FINO_STATUS_ENQ","FINO_STATUS_ENQ");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.pending_done_button) {
            pendingDoneButton.setBackground(getResources().getDrawable(R.drawable.white_button_shape));
            statusEnqCheckButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
            pendingDoneButton.setTextColor(getResources().getColor(R.color.black_primary_text_color));
            statusEnqCheckButton.setTextColor(getResources().getColor(R.color.white));
            goBackToHomeScreen();
            finish();
        } else if (v.getId() == R.id.success_exit) {
            goBackToHomeScreen();
            finish();
        } else if (v.getId() == R.id.failed_exit) {
            goBackToHomeScreen();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar_InProgress);
        setContentView(R.layout.fino_aeps_status_enquiry);
        success_content_layout = findViewById(R.id.success_content_layout_rz);
        failed_content_layout = findViewById(R.id.failed_screen_layout_fino);
        networkHolderParentLayout = findViewById(R.id.network_holder_parent_layout);
        pendingContentLayout =  findViewById(R.id.pending_content_layout);
        FinopendingDoneButton = findViewById(R.id.fino_pending_done_button);

        mProcessingScreenLayout = (RelativeLayout) findViewById(R.id.main_content);
        // The Realm instance is opened and closed within this method. Integer.parseInt throws
        // NumberFormatException if the stored value is not a plain integer.
        final Realm realm = Realm.getDefaultInstance();

        MasterData masterDataValue = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and().equalTo("type", "WAIT_TIME").
                and().equalTo("dataSubType", "FINO").findFirst();
        if(masterDataValue != null) {
            time = Integer.parseInt(masterDataValue.getValue());
        }
        realm.close();

        //Elements from the layout are found
        final Button successExitLayout = findViewById(R.id.success_exit);
        mErrorMsg_tv = findViewById(R.id.failed_msg_fino);
        final Button failedExitLayout = findViewById(R.id.failed_exit);
        Button printButton = findViewById(R.id.print_fino_aeps_btn);
        successExitLayout.setOnClickListener(this);
        failedExitLayout.setOnClickListener(this);
        dateTime =  findViewById(R.id.date_time_value);
        TextView pendingDateTime = findViewById(R.id.pending_date_time_value);
        orderIdValue =  findViewById(R.id.order_id_value);
        successMessage = findViewById(R.id.success_msg_text_view);
        statusEnqCheckButton = findViewById(R.id.status_enq_check);
        pendingDoneButton = findViewById(R.id.pending_done_button);
        Button goToHomeScreen = findViewById(R.id.process_in_background);
        // Leaves through the same cleared-task path as the exit buttons, which also finishes this
        // activity.
        goToHomeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToHomeScreen();
            }
        });
        // Prints whatever SUCCESS receipts have been collected so far; before any success, doPrint
        // gets an empty list.
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(printDataLists);
            }
        });
        pendingAmountTextView = findViewById(R.id.pending_load_amount_text_view);
        successAmountTextView = findViewById(R.id.load_amount_text_view);
        pendingOrderIdTextView = findViewById(R.id.pending_order_id_value);
        pendingDoneButton.setOnClickListener(this);
        statusEnqCheckButton.setOnClickListener(this);
        // Loaded once here, because the pending-screen branches prefix it to mAmount.
        rupees = getResources().getString(R.string.rupees_symbol);
        Intent extras = getIntent();
        // Each getStringExtra returns null when its key is missing, and later code uses these
        // values without checking for null.
        if (extras != null) {
            this.orderID = extras.getStringExtra("ORDER_ID");
            this.mFinoSdkResponseStatus = extras.getStringExtra("FINO_SDK_RESPONSE");
            this.mMobileNumber = extras.getStringExtra("MOBILE_NUMBER");
            this.mAadhar = extras.getStringExtra("AADHAR");
            this.mAmount = extras.getStringExtra("AMOUNT");
            this.mRRN = extras.getStringExtra("RRN");

        }
        // Runs last so that every view and field the request and its response handler use is
        // already set.
        apiCallAfterDelay();
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so the layout
     * changes in the handler run on the UI thread.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String processId = event.getProcessId();
        if (processId != null) {

            // Both process-id suffixes go to the same handler; the longer suffix is checked first,
            // and events with other ids are ignored.
            if (processId.endsWith("aepsRRNStatusTxn_start_io")) {
                razorPayStatusAfterSuccessFullTxn(event);
            } else if (processId.endsWith("aepsRRNStatusTxn")) {
                razorPayStatusAfterSuccessFullTxn(event);
            }
        }
        // The sticky event is removed whether or not it was handled, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
