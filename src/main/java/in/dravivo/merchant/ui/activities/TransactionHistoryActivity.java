/*
 * Lets the user search transaction history by product, optional transaction id, customer mobile
 * number and a date range, then opens the results screen. onCreate binds the views and sets them
 * up, and each date field opens a picker limited to the last year. The main action button runs
 * validateParams first, and only when it passes does callTransactionHistoryAPI build a request
 * from the current field values. The reply arrives asynchronously as an ApiResponseEvent on the
 * main thread, and only events whose name ends in getAEPSTransactionHistory are handled. txnType
 * is set while the request is built and is later forwarded, with partner, to
 * TransactionHistoryDetailsActivity.
 */
package in.dravivo.merchant.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.TxnHistoryRequest;
import in.dravivo.network.response.TxnHistoryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.MaskedTransformationMethod;

public class TransactionHistoryActivity extends TransactionActivityWithoutNestedScrollView{
    /**
     * Partner code read from the PARTNER_ID extra in onCreate. It picks the logo and is forwarded
     * to the details screen, and it becomes null when the extra is absent.
     */
    public String partner="";
    @BindView(R.id.spinner_product)
    public AppCompatAutoCompleteTextView spinnerProduct;
    @BindView(R.id.et_acc_number)
    public EditText etTxnId;
    @BindView(R.id.et_confirm_acc_number)
    public EditText etMobileNumber;
    @BindView(R.id.et_from_date)
    public EditText etFromDate;
    @BindView(R.id.et_to_date)
    public EditText etToDate;
    @BindView(R.id.acc_number)
    public TextInputLayout acc_number;
    @BindView(R.id.from_date)
    public TextInputLayout from_date;
    @BindView(R.id.to_date)
    public TextInputLayout to_date;
    @BindView(R.id.confirm_acc_number)
    public TextInputLayout confirm_acc_number;
    /**
     * Product code derived from the dropdown label in txnHistoryRequest. It keeps its last value
     * when the label matches none of the four options, so on a new instance it stays an empty
     * string.
     */
    public String txnType = "";
    /**
     * This Method is to initialize UI components
     */
    private void setDataInUI() {
        setTitle(this.getString(R.string.txn_history));
        etTxnId.setHint("");
        // A transformation method changes only how the typed id is displayed, not the underlying
        // text.
        etTxnId.setTransformationMethod(new MaskedTransformationMethod());
        etTxnId.setHideUnderline(true);
        etTxnId.setIconLeft(0);
        etMobileNumber.setHint("");
        etMobileNumber.setHideUnderline(true);
        etMobileNumber.setIconLeft(0);
        etFromDate.setHint("");
        etFromDate.setHideUnderline(true);
        etFromDate.setIconLeft(0);
        etToDate.setHint("");
        etToDate.setHideUnderline(true);
        etToDate.setIconLeft(0);
        // Each date field passes the other one to the picker, so choosing today as From can also
        // fill To.
        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(TransactionHistoryActivity.this,etFromDate,etToDate,true);
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(TransactionHistoryActivity.this,etToDate,etFromDate,false);
            }
        });
    }

    private void setupSpinner()
    {
        // These labels must match the strings compared in txnHistoryRequest (case aside),
        // otherwise no product code is set.
        String[] txnList = { "Cash Withdrawal", "Cash Deposit","Mini Statement","Balance Enquiry" };
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.custom_dropdown, txnList);
        spinnerProduct.setAdapter(arrayAdapter);
    }


    private void showDatePickerDialog(EditText currentEditText, EditText otherEditText, boolean isFrom) {
        // currentDate is both the dialog's starting date and its upper bound. previousdate, one
        // year back, is the lower bound, so a range can start at most a year ago.
        Calendar currentDate = Calendar.getInstance();
        Calendar previousdate = Calendar.getInstance();
        previousdate.add(Calendar.YEAR,-1);
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedDate = Calendar.getInstance();
                // Only year, month and day are replaced, so the time of day stays at now; the
                // yyyy-MM-dd text drops it anyway.
                selectedDate.set(year,month,dayOfMonth);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                currentEditText.setText(simpleDateFormat.format(selectedDate.getTime()));
                // When From is set to today, To is also set to today, because no later date can be
                // picked; any other From date leaves To unchanged.
                if(isFrom&&
                        ((selectedDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR))
                &&(selectedDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH))
                &&(selectedDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)))) {
                    otherEditText.setText(simpleDateFormat.format(selectedDate.getTime()));
                }
            }
        }, year, month, day);

        datePickerDialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(previousdate.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * this method call txn hitory api
     */
    private void callTransactionHistoryAPI() {
        try {
            // Progress stays visible until onEventMainThread hides it on the reply, or until the
            // catch below hides it if the call throws.
            showProgress();
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchTxnHistory(txnHistoryRequest());
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            showErrorMessage(e.getMessage());
        }
    }

    /**
     * This method returns new TxnRequest
     */
    private TxnHistoryRequest txnHistoryRequest() {
        TxnHistoryRequest txnHistoryRequest = new TxnHistoryRequest();
        TxnHistoryRequest.Request request = new TxnHistoryRequest.Request();
        String txn_type = spinnerProduct.getText().toString();
        // Maps the visible label to the API product code, e.g. Cash Deposit becomes DEPOSIT.
        if(txn_type.equalsIgnoreCase("Cash Withdrawal"))
        {
            txnType="WITHDRAWAL";
        }
        else if(txn_type.equalsIgnoreCase("Cash Deposit"))
        {
            txnType="DEPOSIT";
        }
        else if(txn_type.equalsIgnoreCase("Mini Statement"))
        {
            txnType="MINI_STATEMENT";
        }
        else if(txn_type.equalsIgnoreCase("Balance Enquiry"))
        {
            txnType="BALANCE_ENQUIRY";
        }
        // An empty transaction id is sent as null rather than as an empty string.
        if(etTxnId.getValue().isEmpty())
        {
            request.setTxnId(null);
        }
        else
        {
            request.setTxnId(etTxnId.getValue());
        }
        request.setProduct(txnType);
        request.setCustomerMobileNumber(etMobileNumber.getValue());
        request.setStartDate(etFromDate.getValue());
        request.setEndDate(etToDate.getValue());
        txnHistoryRequest.setRequest(request);
        request.setAgent_id(AppPreferences.getInstance(this).getOrgCode(this));
        return txnHistoryRequest;
    }

    /**
     * This method validate the inputs fields
     *
     * @return true/false
     */
    private Boolean validateParams() {
        // Checks run in a fixed order and stop at the first failure: product, mobile number, From
        // date, To date, then the range itself. A missing product is reported only as a toast,
        // while the other failures set an error on a layout and disable errors on some others so
        // earlier messages do not linger.
        if (spinnerProduct.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.product_err_msg), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (etMobileNumber.getValue().trim().length()<10) {
            acc_number.setErrorEnabled(false);
            confirm_acc_number.setError(getString(R.string.enter_mobile_number));
            confirm_acc_number.setErrorIconDrawable(0);
            return false;
        }
        else if (etFromDate.getValue().isEmpty()) {
            acc_number.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            to_date.setErrorEnabled(false);
            from_date.setError(getString(R.string.select_date));
            from_date.setErrorIconDrawable(0);
            return false;
        }
        else if (etToDate.getValue().isEmpty()) {
            acc_number.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            from_date.setErrorEnabled(false);
            to_date.setError(getString(R.string.select_date));
            to_date.setErrorIconDrawable(0);
            return false;
        }
        // Same pattern the date picker writes, so picker-filled text parses back to the chosen day
        // at midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date1 = format.parse(etFromDate.getValue());
            Date date2 = format.parse(etToDate.getValue());
            acc_number.setErrorEnabled(false);
            confirm_acc_number.setErrorEnabled(false);
            from_date.setErrorEnabled(false);
            if ((date2!=null&& date1!=null)&&date2.before(date1)) {
                to_date.setError(getString(R.string.to_date_error));
                to_date.setErrorIconDrawable(0);
                return false;
            }
            else
            {
                // Reached only when To is not before From, so the difference is non-negative.
                // TimeUnit.convert truncates to whole days: a 90-day span passes and a 91-day span
                // fails.
                long difference = Math.abs(date2.getTime() - date1.getTime());
                if(TimeUnit.DAYS.convert(difference,TimeUnit.MILLISECONDS)>90)
                {
                    to_date.setError(getString(R.string.date_difference_error));
                    to_date.setErrorIconDrawable(0);
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Malformed date text is reported with the to-date message as a toast instead of a
            // field error.
            Toast.makeText(this, getString(R.string.to_date_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        // All four layout errors are cleared only when every check has passed.
        acc_number.setErrorEnabled(false);
        confirm_acc_number.setErrorEnabled(false);
        from_date.setErrorEnabled(false);
        to_date.setErrorEnabled(false);
        return true;
    }

    /*
     * This method Called when User hits the main action Button after input Values
     *@param view
     */
    @Override
    public void callToMainActionButton(View view) {
        if (validateParams()) {
            callTransactionHistoryAPI();
        }
    }

    /**
     * Get the Transaction History API Response
     * @param event
     */

    public void handleTransactionHistoryResponse(ApiResponseEvent event) {
        // Codes 2, 3 and 4 show the event's error message; any other code is ignored and the
        // screen stays as it is.
        switch (event.getResponseCode()) {
            case 1: {
                Gson gson = new Gson();
                TxnHistoryResponse response = gson.fromJson(event.getResponseBody(), TxnHistoryResponse.class);
                // Results open only on a SUCCESS status with at least one transaction; a null or
                // empty list is shown as no results found.
                if (response != null &&
                        response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS") &&
                        response.getTransactions() != null && response.getTransactions().size() > 0) {
                    Intent intent = new Intent(TransactionHistoryActivity.this, TransactionHistoryDetailsActivity.class);
                    // The details screen reads this extra back with Gson as TxnHistoryResponse,
                    // both for its list and again for the PDF request.
                    intent.putExtra("txn_history_response",response.toString());
                    intent.putExtra("PARTNER_ID", partner);
                    // txnType holds the product code of the request just sent, which the details
                    // screen passes on when a PDF is requested.
                    intent.putExtra("TXN_TYPE", txnType);
                    startActivity(intent);
                } else {
                    showErrorMessage(getString(R.string.no_res_found));
                }
                break;
            }
            case 2:
                showErrorMessage(event.getErrorMessage());
                break;
            case 3:
                showErrorMessage(event.getErrorMessage());
                break;
            case 4:
                showErrorMessage(event.getErrorMessage());
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before setDataInUI
        // and setupSpinner, because both use the bound views.
        setTransactionLayout(R.layout.activity_trasaction_history);
        ButterKnife.bind(this);
        setDataInUI();
        setupSpinner();
        setActionButtonText(getString(R.string.search));
        getIntent().putExtra("TITLE", this.getString(R.string.txn_history));
        partner = getIntent().getStringExtra("PARTNER_ID");
        if (partner != null) {
            // Matching ignores case; an unknown or missing partner code shows no logo.
            switch (partner.toUpperCase()) {
                case "YBL": {
                    showPartnerLogo(R.drawable.ic_yes_bank_logo);
                    break;
                }
                case "RBL": {
                    showPartnerLogo(R.drawable.ic_rbl_logo);
                    break;
                }
                case "FINGPAY": {
                    showPartnerLogo(R.drawable.dravivo_logo_small);
                    break;
                }
                case "NSDL": {
                    showPartnerLogo(R.drawable.nsdlaeps);
                    break;
                }
            }
        }
    }

    /**
     * Get Response from Server
     *
     * @param event
     */

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Progress is hidden for every event, including those not handled here.
        hideProgress();
        if (event.getEventName().endsWith("getAEPSTransactionHistory"))
            handleTransactionHistoryResponse(event);
        // Removing the sticky event stops EventBus from delivering the same reply again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // ### Supporting Util Methods ###

    public void showErrorMessage(String errorMessage) {
        UXUtils.showMessage(this, errorMessage);
    }

    @Override
    public void retry(boolean shouldCloseParentActivity, String tag) {

    }
    /**
     * Static entry point used by the date field listeners; it only forwards to the given
     * instance's showDatePickerDialog.
     */
    public static void openDatePicker(TransactionHistoryActivity transactionHistoryActivity,
                                      EditText currentEditText,EditText otherEditText,boolean isFrom){
        transactionHistoryActivity.showDatePickerDialog(currentEditText,
                otherEditText,isFrom);
    }
}
