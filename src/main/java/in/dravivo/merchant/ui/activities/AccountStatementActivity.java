/*
 * Shows a paged account statement for a chosen date range and wallet type, and opens a details
 * dialog when a row is tapped. Editing the to-date reads both pickers and the spinner, validates
 * them, resets paging and sends the first request. Scrolling to the last row of the current page
 * advances offset and sends the next page. Results arrive on the event bus and update the list.
 * The fields fromDate, toDate, offset, totalCount and isLoading are shared by the watchers, the
 * scroll listener, the request builder and the response handler.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.AccountStatementDetailsDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AccountStatementRequest;
import in.dravivo.network.response.AccountStatementResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.utils.DateUtils;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActionListener;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.DateUtils2;
import unnamed.TransactionListAdapter4;

public class AccountStatementActivity extends TransactionActivityWithoutNestedScrollView implements ActionListener {

    /**
     * Rows per request, used for offset arithmetic and for detecting the last row of a page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Epoch millis sent in the request: 0 after a reset, -1 when the picker text does not parse.
     */
    private long fromDate, toDate;
    private DatePickerView fromDatePicker, toDatePicker;
    private AccountStatementResponse accountStatementResponse;
    private int totalCount;
    private List<AccountStatementResponse.TransactionsList> transactionsLists = new ArrayList<>();
    private TextView emptyView;
    private RecyclerView rv;
    private TransactionListAdapter4 adapter;
    private RecyclerView.LayoutManager layoutManager;
    private boolean isLoading;
    private int offset = 0;
    private Date currentDate;
    private int walletTypeSpinnerPosition;
    private String walletType;
    private Spinner walletTypeSpinner;
    public ActionListener listener;

    /**
     * Resets pickers, list and paging; the zeroed dates also block the scroll listener from
     * loading further pages.
     */
    private void clearFilterFields() {
        fromDatePicker.clear();
        toDatePicker.clear();
        toDatePicker.clearFocus();
        adapter.clearItems();
        offset = 0;
        fromDate = 0;
        toDate = 0;
    }

    /**
     * A picker that does not parse gives -1 rather than 0. The from-date is taken at the start of
     * its day and the to-date at the end of its day, so a single-day range covers the whole day.
     */
    private void collectData() {
        if (parseDate(fromDatePicker) != null) {
            fromDate = DateUtils2.parseDateToMillis(fromDatePicker.getText().toString());
        } else {
            fromDate = -1;
        }

        if (parseDate(toDatePicker) != null) {
            toDate = DateUtils2.endOfDayMillis(toDatePicker.getText().toString());
        } else {
            toDate = -1;
        }
        walletTypeSpinnerPosition=walletTypeSpinner.getSelectedItemPosition();
        // Position 0 selects the main wallet; any other position selects the cash-out wallet.
        if(walletTypeSpinnerPosition==0){
            walletType="WALLET_ACCOUNT_NUMBER";
        }
        else{
            walletType="CASH_OUT_WALLET_ACCOUNT_NUMBER";
        }
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK leaves the login screen as the only activity in a
        // fresh task.
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void handleAccountStatementResponse(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        isLoading = false;
        // Every non-success status takes back the page step made by the scroll listener. For
        // example, offset 10 goes back to 0, so the same page is requested on the next scroll.
        if (apiResponseEvent.getStatusCode() != 1 && offset > 0) {
            offset = offset - PAGE_SIZE;
        }
        switch (apiResponseEvent.getStatusCode()) {
            // error response carrying a response status
            case 2:
                accountStatementResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), AccountStatementResponse.class);
                ResponseStatus responseStatus = accountStatementResponse.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
                // A session-expired message, compared case-insensitively with the string resource,
                // also logs the user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            // success
            case 1:
                accountStatementResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), AccountStatementResponse.class);
                transactionsLists = accountStatementResponse.getTransactionsList();
                // totalCount arrives as a string and is parsed here; the scroll listener compares
                // it with offset.
                totalCount = Integer.parseInt(accountStatementResponse.getTotalCount());
                updateRecyclerView();
                isLoading = false;
                break;

            case 3:
                UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getMessage());
                break;

            case 4:
                UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getMessage());
                break;

        }
    }

    /**
     * Reformats a "dd MMM yyyy" value to "dd/MM/yyyy" for AppHelper.isOlderThanYears. A parse
     * failure returns false, so the year check does not reject that input.
     */
    private boolean maxYearCheck(String date, int maxYear) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        try {
            date = format.format(simpleDateFormat.parse(date));
            return AppHelper.isOlderThanYears(date, maxYear);
        } catch (Exception ignored) {
            return false;
        }
    }

    private Calendar parseDate(DatePickerView datePickerView) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Uses "dd MMM yyyy" with the default locale. The picker text must match this format,
            // or null is returned.
            calendar.setTime(new SimpleDateFormat("dd MMM yyyy").parse(datePickerView.getText().toString()));
            return calendar;
        } catch (ParseException e) {
            Log.d(e.getMessage());
        }
        return null;
    }

    private void setViewOnUi() {
        actionButton.setVisibility(View.GONE);
        fromDatePicker = findViewById(R.id.from_date_picker);
        toDatePicker = findViewById(R.id.to_date_picker);
        walletTypeSpinner=findViewById(R.id.spinner_wallet_type);
        emptyView = findViewById(R.id.empty_view);
        rv = findViewById(R.id.account_statement_recyclerview);
        try {
            listener = this;
        } catch (ClassCastException e) {
            throw new ClassCastException(toString() + " must implement onSomeEventListener");
        }

        toDatePicker.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is built only when both pickers hold text. A validation failure still
                // clears the list and resets offset, so rows from an older range are not left on
                // screen.
                if (s.length() != 0 && fromDatePicker.getValue().length() != 0) {
                    collectData();
                    if (validate()) {
                        adapter.clearItems();
                        offset = 0;
                        submitAccountStatementRequest(accountStatementRequest());
                    } else {
                        adapter.clearItems();
                        offset = 0;
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        fromDatePicker.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Picking a new from-date clears the to-date and zeroes toDate. This stops paging
                // until a to-date is chosen again, and choosing it triggers the query.
                if (s.length() != 0) {
                    if (toDatePicker.getValue().length() != 0) {
                        toDatePicker.clear();
                        toDate = 0;
                    }
                    adapter.clearItems();
                    offset = 0;
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        walletTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                  // Any wallet change resets the filters, so the user must pick both dates again
                  // before a query is sent.
                  clearFilterFields();
              }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Runs after setViewOnUi, because it needs rv and listener, and it creates the adapter that
     * the text watchers and the spinner callback clear.
     */
    private void setupRecyclerView() {
        adapter = new TransactionListAdapter4(this, transactionsLists, listener);
        rv.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // The position of the last row in the current page. With offset 0, reaching row 9
                // while totalCount is 25 moves offset to 10 and requests rows 10 to 19. Reaching
                // row 19 moves offset to 20 and requests the final page.
                int lastVisible = offset + PAGE_SIZE - 1;
                // No paging takes place while a request is in flight or while either date has been
                // reset to 0.
                if (lastVisibleItemPosition == lastVisible && !isLoading && offset < totalCount && fromDate != 0 && toDate != 0) {
                    offset = offset + PAGE_SIZE;
                    // Offset is advanced even when no request follows. With totalCount 20, offset
                    // goes from 10 to 20 and nothing is sent.
                    if (offset < totalCount) {
                        submitAccountStatementRequest(accountStatementRequest());

                    }
                }
            }
        });
    }

    private void submitAccountStatementRequest(AccountStatementRequest accountStatementRequest) {
        try {
            // Set before the call; the response handler or a failed call clears it again.
            isLoading = true;
            showProgress();
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(AccountStatementActivity.this)).fetchDravivoTransactions(accountStatementRequest);
        } catch (IOException e) {
            // A failed call undoes what the response handler would have done: it hides progress,
            // clears isLoading and steps offset back one page.
            hideProgress();
            isLoading = false;
            if (offset > 0) {
                offset = offset - PAGE_SIZE;
            }
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    private void updateRecyclerView() {
        if (layoutManager != null) {
            // The adapter receives the offset with the page, presumably so it can tell a first
            // page from an appended one.
            adapter.updateItems(transactionsLists, offset);
            rv.setVisibility(View.VISIBLE);

        }
        // The empty view appears only when the page is empty and the server reported a total of
        // zero.
        if (transactionsLists != null && transactionsLists.isEmpty() && totalCount == 0) {
            rv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order, to-date, then from-date, then the range, and stop at the first
     * failure, so only one message is shown.
     */
    private boolean validate() {
        return (validateDateEditText(toDatePicker) &&
                validateDateEditText(fromDatePicker) && validateBothDates());
    }

    private boolean validateBothDates() {
        boolean valid =true;
        if (fromDate > toDate) {
            UXUtils.showMessage(getApplicationContext(),"From date should be less than To date");
            valid = false;
        } else if (DateUtils.convertMillisToDays(fromDate, toDate) > 30) {
            UXUtils.showMessage(getApplicationContext(),"Please choose a duration less than 30 days");
            valid = false;
        }
        return valid;
    }

    /**
     * Built from the fields as they stand, so collectData must run before the first page. Page
     * size is fixed at 10, matching PAGE_SIZE, and the dates are sent as millisecond strings.
     */
    public AccountStatementRequest accountStatementRequest() {
        AccountStatementRequest.Request request = new AccountStatementRequest.Request();
        request.setAssistorHandleType("MSISDN");
        request.setAssistorHandleValue(AppPreferences.getInstance(this).getMobile(getApplicationContext()));
        request.setPageSize(10);
        request.setOffset(offset);
        request.setFromDate(String.valueOf(fromDate));
        request.setToDate(String.valueOf(toDate));
        request.setWalletType(walletType);
        return new AccountStatementRequest(request);
    }

    @Override
    public void onBackPressed() {
        /*Disable the default Back Press and call Finish method */
        finish();
    }

    @Override
    public void callToMainActionButton(View actionButtonView) {

    }

    @Override
    public void onClick(int position, AccountStatementResponse.TransactionsList transactionsList) {
        // Opens a details dialog for the tapped row, using the row object the adapter passes back.
        FragmentManager fm = getSupportFragmentManager();
        AccountStatementDetailsDialog accountStatementDetailsDialog =AccountStatementDetailsDialog.newInstance(transactionsList);
        accountStatementDetailsDialog.show(fm, "");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setViewOnUi looks up its views.
        setTransactionLayout(R.layout.activity_account_statement_profile_screen);
        setTitle(R.string.account_statement);
        onPostCreate();
        setActionButtonInvisible();
        setViewOnUi();
        setupRecyclerView();

    }

    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String requestCode = responseEvent.getEventName();
        // Only events whose name ends with "getDravivoTransactions" are handled here.
        if (!TextUtils.isEmpty(requestCode) && requestCode.endsWith("getDravivoTransactions")) {
            handleAccountStatementResponse(responseEvent);
        }
        // The sticky event is removed whether or not it matched, so it is not delivered again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    public boolean validateDateEditText(DatePickerView datePickerView) {
        boolean valid = true;
        if (TextUtils.isEmpty(datePickerView.getValue()) && DateUtils2.parseDateToMillis(datePickerView.getValue()) == 0) {
            datePickerView.setError("enter a valid date");
            valid = false;
        } else {
            // Future dates are rejected by comparing the picker's millis with today's date,
            // formatted and parsed the same way.
            if (DateUtils2.parseDateToMillis(datePickerView.getValue()) > DateUtils2.parseDateToMillis((new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime())))) {
                UXUtils.showMessage(getApplicationContext(),"Please do not select a future date");
                valid = false;
            } else if (maxYearCheck(datePickerView.getValue(), 1)) {
                UXUtils.showMessage(getApplicationContext(),"Please select a date in the last one year");
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void retry(boolean isRetry, String requestCode) {
    }
}
