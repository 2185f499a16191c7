/*
 * Shows the signed-in merchant's refund transactions for a chosen date range, loads them ten at a
 * time, and lets a row start a status enquiry for that transaction. Choosing the To date, once a
 * From date is set, parses both dates, checks them, resets the list and asks APIManager for the
 * first page. Scrolling to the last row of the current page asks for the next one. Results come
 * back as ApiResponseEvent objects on onEventMainThread, which sends them to the refund-list or
 * status-enquiry handler by API name. The paging state (offset, totalCount, isLoading) and the
 * chosen dates are fields shared by the text watchers, the scroll listener, the request builder
 * and the response handlers.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.DmtStatementRequest;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.DmtRefundStatusResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.utils.DateUtils;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.DateUtils2;
import unnamed.NetworkUtils;
import unnamed.TransactionClickListener;
import unnamed.TransactionsAdapter;

public class RemmiterRefundStatusActivity extends TransactionActivityWithoutNestedScrollView implements TransactionClickListener {

    /**
     * Rows per request; it sets both the page size sent to the server and the step that offset
     * moves by.
     */
    private static final int PAGE_SIZE = 10;

    private DatePickerView fromDatePicker;
    private DatePickerView toDatePicker;
    private TextView emptyView;
    /**
     * Epoch millis of the chosen range; 0 means no range is set, and the scroll listener asks for
     * more pages only when both are non-zero. collectData sets -1 when a picker's text cannot be
     * parsed.
     */
    private long fromDate, toDate;

    public TextView textRefno,textAmount,textDateTime;

    /**
     * True from the moment a page request is sent until a response or a failure clears it, so
     * scrolling cannot send a second request for the same page.
     */
    private boolean isLoading;
    /**
     * offset is the zero-based index of the first row of the latest requested page; totalCount is
     * the server's total row count, taken from the last successful response.
     */
    private int offset = 0, totalCount;

    private TransactionsAdapter adapter;
    /**
     * Holds only the rows of the most recent response: each success replaces it, and the adapter
     * adds those rows to what it already shows.
     */
    private List<DmtRefundStatusResponse.TransactionsList> transactionsLists = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView rv;
    /**
     * Set to this activity in setViewOnUi and handed to the adapter, so taps on a row arrive in
     * onClick.
     */
    public TransactionClickListener listener;


    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean success, String message) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_remmiter_refund_status);
        setTitle(R.string.refund_report);
        // setViewOnUi must run before setupRecyclerView, because the adapter is built with
        // listener and attached to rv, and both are assigned there. clearFilterFields runs last
        // because it calls adapter.clear().
        onPostCreate();
        setActionButtonInvisible();
        setViewOnUi();
        setupRecyclerView();
        clearFilterFields();
        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Puts the screen back to having no range: both pickers are emptied, the adapter is cleared
     * and offset and both dates return to 0, so the scroll listener will not page.
     */
    private void clearFilterFields() {
        fromDatePicker.clear();
        toDatePicker.clear();
        toDatePicker.clearFocus();
        adapter.clear();
        offset = 0;
        fromDate = 0;
        toDate = 0;
    }

    /**
     * Status 1 is success and opens the result screen. Status 2 is a server error: it shows the
     * not-found message and, if the server message matches the session-expired string, also logs
     * out. Status 3 only shows the not-found message.
     */
    private void handleStatusEnquiryResponse(ApiResponseEvent responseEvent) {

        switch (responseEvent.getStatus()) {
            case 1:
                StatusEnquiryResponse statusEnquiryResponse = new Gson().fromJson(responseEvent.getResponse(), StatusEnquiryResponse.class);
                launchNextPage(statusEnquiryResponse, responseEvent.getRequest());

                break;
            case 2:
                Gson gson = new Gson();
                StatusEnquiryResponse responseError = gson.fromJson(responseEvent.getResponse(), StatusEnquiryResponse.class);
                ResponseStatus rs = responseError.getResponseStatus();

                UXUtils.showMessage(this,getString(R.string.search_not_fount));

                if (rs.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                // Handle error
                UXUtils.showMessage(this,getString(R.string.search_not_fount));
                break;
        }
    }
    /**
     * clientRefNo, txnCode and partnerID are not declared in this class, so they come from the
     * superclass. The raw request JSON and the parsed response go along as extras, and the screen
     * is opened with request code 1010.
     */
    private void launchNextPage(StatusEnquiryResponse response, String requestPayload) {
        Intent intent = new Intent(getApplicationContext(), StatusEnquiryResultActivity.class);
        intent.putExtra("REQUEST", requestPayload);
        intent.putExtra("STATUS_ENQUIRY_DETAILS", response);
        intent.putExtra("CLIENT_REF_NO", clientRefNo);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("MOBILE", "");
        startActivityForResult(intent, 1010);
    }
    private void setViewOnUi() {

        actionButton.setVisibility(View.GONE);
        fromDatePicker = (DatePickerView) findViewById(R.id.from_date_picker);
        toDatePicker = (DatePickerView) findViewById(R.id.to_date_picker);
        emptyView = (TextView) findViewById(R.id.empty_view);
        rv = (RecyclerView) findViewById(R.id.account_statement_recyclerview);

        try {
                listener = this;
        } catch (ClassCastException e) {
            throw new ClassCastException(toString() + " must implement onSomeEventListener");
        }



        // Choosing a To date while a From date is set starts a new search. If the dates pass
        // validate, the list is cleared and page 0 is requested. If they fail, the list is only
        // cleared and offset reset, so no stale rows stay under an invalid range.
        toDatePicker.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0 && fromDatePicker.getValue().length() != 0){
                    collectData();
                    if (validate()) {
                        adapter.clear();
                        offset = 0;
                        callRefundStatusAPI(dmtStatementRequest());
                    }else {
                        adapter.clear();
                        offset = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A new From date empties any To date and sets toDate to 0, and clears the list. The
        // search therefore always starts from the To picker, after the From date is set.
        fromDatePicker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0){
                    if(toDatePicker.getValue().length() != 0){
                        toDatePicker.clear();
                        toDate = 0;
                    }
                    adapter.clear();
                    offset = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(int position, DmtRefundStatusResponse.TransactionsList transactionsList) {

        openDetailsDialog(transactionsList);
    }

    /**
     * The adapter starts with an empty list and gets each page through addItems in
     * updateRecyclerView.
     */
    private void setupRecyclerView() {
        // specify an adapter
        adapter = new
                TransactionsAdapter(this, transactionsLists, listener);

        rv.setAdapter(adapter);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) rv.getLayoutManager();
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                // Index of the last row the current page can hold. With offset 10, it is 10 + 10 -
                // 1 = 19, so showing row 19 counts as reaching the end of the second page.
                int currentPageLimit = offset + PAGE_SIZE - 1;
                // load the next page once the last item of the current page is visible
                if ((lastVisibleItemPosition == currentPageLimit)) {

                    if (!isLoading && offset < totalCount && fromDate != 0 && toDate != 0) {
                        // offset moves forward before the request is built, because
                        // dmtStatementRequest reads it. With totalCount 25 and offset 10, offset
                        // becomes 20, 20 < 25, and rows 20 to 24 are requested.
                        offset += PAGE_SIZE;
                        if (offset < totalCount) {
                            callRefundStatusAPI(dmtStatementRequest());
                        }
                    }

                }
            }
        });
    }

    /**
     * Builds the refund-list request from the current offset and dates, so callers must set offset
     * before calling it. The dates go out as decimal strings of the long millis values, and the
     * signed-in merchant's mobile number is sent as the MSISDN handle.
     */
    public DmtStatementRequest dmtStatementRequest() {
        DmtStatementRequest.Request request = new DmtStatementRequest.Request();
        request.setAssistorHandleType("MSISDN");
        request.setAssistorHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        request.setPageSize(PAGE_SIZE);
        request.setOffset(offset);
        request.setFromDate(String.valueOf(fromDate));
        request.setToDate(String.valueOf(toDate));
        return new DmtStatementRequest(request);
    }

    /**
     * Clears the stored user data, records a logout code and starts login with NEW_TASK |
     * CLEAR_TASK. That removes every activity in the task, so Back cannot come back to this
     * screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(RemmiterRefundStatusActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Routes each event by the end of its API name. "statusInquiry_start_io" does not end with
     * "statusInquiry", so it only shows the progress bar, while the finished enquiry hides it. The
     * sticky event is then removed, so EventBus does not deliver it again to a later subscriber.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
         String eventName = responseEvent.getApiName();

        if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getDravivoTransactions")) {
            handleRefundStatmentResponse(responseEvent);
        }else if(eventName.endsWith("statusInquiry")){
            handleStatusEnquiryResponse(responseEvent);
            hideProgress();
        } else  if(eventName.endsWith("statusInquiry_start_io")){
            showProgress();
        }

        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * On success the page replaces transactionsLists and totalCount is read from the response
     * string. Integer.parseInt throws if that string is not a number. Every failure status shows a
     * message and, through restorePagingAfterFailure, puts offset back to the page before the
     * failed one.
     */
    private void handleRefundStatmentResponse(ApiResponseEvent responseEvent) {
        //hide the progress bar
        hideProgress();
        switch (responseEvent.getStatus()) {
            case 1:
                // Get the transaction details from the response
                Gson gson = new Gson();
                DmtRefundStatusResponse responseSuccess = gson.fromJson(responseEvent.getResponse(), DmtRefundStatusResponse.class);
                this.transactionsLists = responseSuccess.getTransactionsList();
                this.totalCount = Integer.parseInt(responseSuccess.getTotalCount());
                // update the recyclerview
                updateRecyclerView();
                // isLoading is cleared here, on a successful page. The error branches below clear
                // it and step the offset back to the failed page.
                this.isLoading = false;
                break;
            case 2:
                Gson gsons = new Gson();
                DmtRefundStatusResponse responseError = gsons.fromJson(responseEvent.getResponse(), DmtRefundStatusResponse.class);
                ResponseStatus rs = responseError.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), rs.getMessage());
                restorePagingAfterFailure();
                if (rs.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                // Handle error
                UXUtils.showMessage(getApplicationContext(), responseEvent.getErrorMessage());
                restorePagingAfterFailure();
                break;
            case 4:
                // Handle cancelled
                UXUtils.showMessage(getApplicationContext(), responseEvent.getErrorMessage());
                restorePagingAfterFailure();
                break;
        }
    }

    /**
     * Clears the loading flag and takes offset back one page, never below zero. A failure at
     * offset 20 leaves 10, and a failure at offset 0 leaves 0. Calling it again for the same
     * failure would take offset back one more page.
     */
    private void restorePagingAfterFailure() {
        isLoading = false;
        offset = Math.max(0, offset - PAGE_SIZE);
    }

    /**
     * isLoading is set before the call, so the scroll listener will not start a second request. If
     * building the call throws IOException, the progress bar is hidden and the paging step is
     * undone at once, because no response event will arrive.
     */
    private void callRefundStatusAPI(DmtStatementRequest dmtStatementRequest) {
        try {
                isLoading = true;
                // Show the progress bar
                showProgress();
                // Call api
                APIManager apiManager = APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this));
                apiManager.fetchRefundStatus(dmtStatementRequest);
        } catch (IOException ioe) {
            hideProgress();
            restorePagingAfterFailure();
            UXUtils.showMessage(getApplicationContext(), ioe.getMessage());
        }
    }

    /**
     * addItems receives the page together with its offset. If the page is empty and the server
     * reports 0 rows in total, the list is hidden and the not-found message is shown. Any other
     * result shows the list and hides emptyView.
     */
    private void updateRecyclerView() {
            if (layoutManager != null) {
                adapter.addItems(transactionsLists, offset);
                rv.setVisibility(View.VISIBLE);
            }
        if (this.transactionsLists != null && this.transactionsLists.isEmpty() && totalCount == 0) {
            rv.setVisibility(View.GONE);
            UXUtils.showMessage(this,getString(R.string.search_not_fount));
        } else {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private boolean validate() {
        // The To date is checked first, then the From date, then the range. Each check shows its
        // own message and stops at the first failure.
        return validateDateEditText(toDatePicker) && validateDateEditText(fromDatePicker) && validateBothDates();
    }
    public boolean validateDateEditText(DatePickerView editText) {
        if (TextUtils.isEmpty(editText.getValue()) && DateUtils2.parseDateToMillis(editText.getValue()) == 0) {
            editText.setError("enter a valid date");
            return false;
        } else {
            // Today is formatted with the same "dd MMM yyyy" pattern and parsed with the same
            // helper as the picker's value, so both values go through the same conversion before
            // they are compared.
            long selectedMillis = DateUtils2.parseDateToMillis(editText.getValue());
            Date today = Calendar.getInstance().getTime();
            long todayMillis = DateUtils2.parseDateToMillis(new SimpleDateFormat("dd MMM yyyy").format(today));
            if (selectedMillis > todayMillis) {
                    UXUtils.showMessage(getApplicationContext(), "Please do not select a future date");
                    return false;
            } else {
                if (maxYearCheck(editText.getValue(), 1)) {
                    UXUtils.showMessage(getApplicationContext(), "Please select a date in the last one year");
                    return false;
                } else {
                    return true;
                }
            }

        }
    }

    /**
     * Turns "dd MMM yyyy" text into "dd/MM/yyyy" before passing it to AppHelper.isOlderThanYears.
     * If parsing or that call throws, it returns false, which lets the date through.
     */
    private boolean maxYearCheck(String date, int maxYears) {
        try {
            DateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            date = targetFormat.format(originalFormat.parse(date));
            return AppHelper.isOlderThanYears(date, maxYears);
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * It uses the fields filled in by collectData, not the picker text. A From date later than the
     * To date fails, and so does a span that DateUtils.convertMillisToDays counts as more than 30
     * days.
     */
    private boolean validateBothDates() {

        if (fromDate > toDate) {
            UXUtils.showMessage(getApplicationContext(), "From date should be less than To date");
            return false;
        } else {
            long days = DateUtils.convertMillisToDays(fromDate, toDate);
            if (days > 30) {
                UXUtils.showMessage(getApplicationContext(), "Please choose a duration less than 30 days");
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the picker text with "dd MMM yyyy" in the default locale. It returns null if that
     * fails, and collectData uses the null only to decide whether to set -1.
     */
    private Calendar parseDate(DatePickerView datePickerView) {
        try {
            Calendar calendar = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("dd MMM yyyy");
            calendar.setTime(df.parse(datePickerView.getText().toString()));
            return calendar;
        } catch (ParseException pe) {
            Log.d(pe.getMessage());
            return null;
        }
    }
    private void collectData() {

        Calendar calendarFrom =  parseDate(fromDatePicker);
        // The From value comes from parseDateToMillis and the To value from endOfDayMillis. A
        // value that parseDate could not read is set to -1.
        fromDate = calendarFrom != null ? DateUtils2.parseDateToMillis(fromDatePicker.getText().toString()) : -1;
        Calendar calendarTo =  parseDate(toDatePicker);
        toDate = calendarTo != null ? DateUtils2.endOfDayMillis(toDatePicker.getText().toString()) : -1;
    }
    /**
     * The dialog cannot be closed by Back or an outside tap; only its Cancel and Proceed labels
     * close it. txnDateTime is read as a long of epoch millis, and "NA" is shown when it is null.
     */
    public void openDetailsDialog(final DmtRefundStatusResponse.TransactionsList transactionsList) {

        LayoutInflater inflater = LayoutInflater.from(this);

        View content = inflater.inflate(R.layout.fragment_dmt_refund, null, false);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setCancelable(false)
                .setView(content);

        textRefno = (TextView) content.findViewById(R.id.textViewRefNo);
        textAmount = (TextView) content.findViewById(R.id.text_amount);
        textDateTime = (TextView) content.findViewById(R.id.text_date_time);
        TextView textCancel = (TextView) content.findViewById(R.id.cancel);
        TextView textProceed = (TextView) content.findViewById(R.id.proceed);

        if(transactionsList.getTxnDateTime()!= null){
            String dateTime = DateUtils2.formatMillis(Long.parseLong(transactionsList.getTxnDateTime()), "dd MMM yyyy");
            textDateTime.setText("Transaction Date: "+dateTime );
        }else {
            textDateTime.setText("Transaction Date: NA" );
        }
        textRefno.setText(getString(R.string.reference_number_dmt, transactionsList.getTxnId()));
        textAmount.setText(getString(R.string.amount_field, getString(R.string.rupees_symbol)+transactionsList.getTxnAmount()));
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction id from the tapped row goes into the enquiry request together
                // with the merchant's mobile number, and the dialog closes right after the request
                // is sent.
                partnerID = "DRAVIVO";
                String mobile = AppPreferences.getInstance(RemmiterRefundStatusActivity.this).getMobile(getApplicationContext());
                StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest(transactionsList.getTxnId(), "", partnerID, mobile);
                submitStatusEnquiryRequest(statusEnquiryRequest);
                dialog.dismiss();
            }
        });
    }

    /**
     * The enquiry is sent BY-ACTOR unless the request has no actor handle but does have a
     * reference number, in which case it is sent BY-REFERENCE. With no network only a message is
     * shown, and the result arrives later as an event on onEventMainThread.
     */
    private void submitStatusEnquiryRequest(StatusEnquiryRequest request) {
        String mobile = AppPreferences.getInstance(this).getMobile(getApplicationContext());

        try {
            StatusEnquiryRequest.ReferenceDetails referenceDetails = request.getRequest().getReferenceDetails();
            String statusType = "BY-ACTOR";
            String actorHandle = request.getRequest().getActorDetails().getHandleValue();
            if (TextUtils.isEmpty(actorHandle) && !TextUtils.isEmpty(referenceDetails.getReferenceNoValue())) {
                statusType = "BY-REFERENCE";
            }

            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager apiManager = APIManager.getInstance(this.getApplicationContext(), mobile);
                apiManager.fetchStatusEnquiry(statusType, request);

            } else {
                hideProgress();
                UXUtils.showMessage(this.getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException ioe) {
            UXUtils.showMessage(this.getApplicationContext(), ioe.getMessage());
        }
    }
}
