/*
 * Shows a paged list of the user's transactions, fetched with status enquiry requests, and lets
 * the user filter it by date range, status and transaction type, search it locally, refresh it,
 * and look up one transaction by reference. onCreate resolves the partner from the "TXN" extra,
 * builds the views and sends the first request; each reply arrives later through
 * onEventMainThread, and a list reply is appended to txnDetailsList and pushed into the adapter.
 * The offset of every list request is the adapter's current item count, so pages only line up if
 * the list is emptied before a new query starts. Shared flags steer this: loading stops duplicate
 * page requests, isFiltering picks the filtered or default request, isRefreshing forces one
 * request back to offset zero, and isSearching stops paging while a search is open.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.StatusEnquiryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.StatusEnquiryResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.DateUtils2;
import unnamed.TransactionListAdapter2;

/**
 * Acts as the search view's query listener, so typing in the toolbar search box filters the list
 * in place.
 */
public class ViewTransactionActivity extends EventActivity implements SearchView.OnQueryTextListener {
    /**
     * Page size for list requests. With the offset taken from the adapter's item count, two full
     * pages give an offset of "100" for the third.
     */
    private final String maxLimit = "50";
    private RelativeLayout filterLayout;
    private Button previousWeekButton, previousMonthButton;
    private SpinnerLayout statusSpinner, txnListSpinner;
    private DatePickerView fromDatePickerView, toDatePickerView;
    private Toolbar toolbar;
    private MenuItem clearMenuItem, searchMenuItem, filterMenuItem;
    private boolean isFiltering;// Used to indicate whether to fetch filtered Data.
    private boolean isSearching;// Set while the search view is open.
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TransactionListAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private TransactionListAdapter2.LoadMoreListener onLoadMoreListener;
    /**
     * Starts true so scrolling cannot ask for another page before the first reply arrives; it is
     * cleared when a statusInquiry event arrives or when sending fails.
     */
    private boolean loading = true;
    /**
     * Picks which progress indicator onEventMainThread dismisses: the swipe indicator when false,
     * the full-screen one when true.
     */
    private boolean isFetchingActivityDetails;
    /**
     * Last successful list reply. onLoadMore requires it to be non-null, so after
     * resetActivityInfo no further page is requested until a new list reply arrives.
     */
    private StatusEnquiryResponse statusEnquiryResponse;
    /**
     * Every page received since the last reset, in arrival order; resetActivityInfo sets it to
     * null and addToActivityInfoList creates a new list on the next non-empty page.
     */
    private List<StatusEnquiryResponse.TransactionDetails> txnDetailsList = new ArrayList<>();
    /**
     * partnerID is the upper-cased partner name of the transaction item found for txnCode; it
     * stays null if the code is empty or no item matches.
     */
    private String partnerID, txnCode;
    /**
     * Entry i of this list matches position i + 1 in the transaction type spinner, because
     * position 0 holds the "all transactions" entry.
     */
    private List<MasterData> txnTypeMasterData;
    /**
     * One-shot flag: the next request builder sends offset "0" and clears it, so only the first
     * request after a pull-to-refresh restarts from the top.
     */
    public boolean isRefreshing;

    /**
     * Returns false when either date cannot be parsed, and false with an error on both pickers
     * when from is later than to. Equal dates pass, since Calendar.after is strict.
     */
    private boolean checkToDateIsNotBeforeFromDate() {
        Calendar from = parseDate(fromDatePickerView);
        Calendar to = parseDate(toDatePickerView);
        if (from == null || to == null) {
            return false;
        } else if (from.after(to)) {
            fromDatePickerView.setError("From date has to be lesser than to date");
            toDatePickerView.setError("To date has to be greater than from date");
            return false;
        }
        return true;
    }

    /**
     * Position 0 in both spinners means no status and no transaction type filter in onFilter.
     */
    private void clearFilterFields() {
        ((DatePickerView) findViewById(R.id.from_date)).clear();
        ((DatePickerView) findViewById(R.id.to_date)).clear();
        txnListSpinner.getSpinner().setSelection(0);
        statusSpinner.getSpinner().setSelection(0);
    }

    /**
     * An empty query puts the full cached list back into the adapter; any other text is handed to
     * the adapter's own filter.
     */
    private void doSearch(String query) {
        if (adapter != null) {
            if (TextUtils.isEmpty(query)) {
                adapter.setTransactions(txnDetailsList);
                // After a reset txnDetailsList is null, and then the list is not forced visible.
                if (txnDetailsList != null)
                    hideNoTxnText();
            } else {
                adapter.getFilter().filter(query);
            }
        }
    }

    /**
     * Returns the Sunday to Saturday week before the current one. DAY_OF_WEEK runs from 1 (Sunday)
     * to 7 (Saturday), so on a Wednesday (4) moving back 4 days lands on last Saturday, and 6 more
     * days reach the Sunday before it.
     */
    private String[] getDateOfPreviosWeek() {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);

        calendar.add(Calendar.DAY_OF_WEEK, -currentDay);
        // Both dates use the "dd MMM yyyy" pattern that parseDate reads back from the pickers.
        String endDate = DateUtils2.formatMillis(calendar.getTime().getTime(), "dd MMM yyyy");

        calendar.add(Calendar.DATE, -6);
        String startDate = DateUtils2.formatMillis(calendar.getTime().getTime(), "dd MMM yyyy");

        Log.d(startDate + " : " + endDate);
        return new String[]{startDate, endDate};
    }

    /**
     * Returns the first and last day of the previous month. The month is moved back before the day
     * is set, so on 31 March the date first clamps to the end of February, then becomes 1
     * February, and getActualMaximum gives 28 or 29 for the last day.
     */
    private String[] getDatesOFPreviousMonth() {
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
        Date firstDateOfPreviousMonth = calendar.getTime();

        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        Date lastDateOfPreviousMonth = calendar.getTime();

        return new String[]{DateUtils2.formatMillis(firstDateOfPreviousMonth.getTime(), "dd MMM yyyy"), DateUtils2.formatMillis(lastDateOfPreviousMonth.getTime(), "dd MMM yyyy")};
    }

    /**
     * Builds an unfiltered page request for partnerID in assisted mode, with the stored mobile
     * number as the MSISDN assistor. The offset is "0" after a refresh; otherwise it is the
     * adapter's item count, so with 50 rows shown the next page starts at "50".
     */
    private StatusEnquiryRequest getDefaultStatusInquiryRequest() {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();

        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        request.setPartnerId(partnerID);
        request.setOperationMode("ASSISTED");

        BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(basicActorAssistorDetails);

        StatusEnquiryRequest.FilterDetails filterDetails = statusEnquiryRequest.getRequest().getFilterDetails();

        filterDetails.setLimit(maxLimit);

        if (isRefreshing) {
            filterDetails.setOffset("0");
            isRefreshing = false;
        } else
            filterDetails.setOffset(adapter != null ? String.valueOf(adapter.getItemCount()) : "0");

        request.setFilterDetails(filterDetails);

        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * Builds a page request like the default one, plus whichever filters are set. A date counts as
     * set only when it is above zero, so onFilter's -1 leaves it out and a one-sided range is
     * allowed. status and txnType must be non-null; an empty string leaves that filter out.
     */
    private StatusEnquiryRequest getStatusInquiryRequestwithFilter(long fromDate, long toDate, String status, String txnType) {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();

        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();
        request.setPartnerId(partnerID);
        request.setOperationMode("ASSISTED");

        BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(basicActorAssistorDetails);

        StatusEnquiryRequest.FilterDetails filterDetails = statusEnquiryRequest.getRequest().getFilterDetails();

        if (fromDate > 0 && toDate > 0) {
            filterDetails.setStartDate(String.valueOf(fromDate));
            filterDetails.setEndDate(String.valueOf(toDate));
        } else if (fromDate > 0)
            filterDetails.setStartDate(String.valueOf(fromDate));
        else if (toDate > 0)
            filterDetails.setEndDate(String.valueOf(toDate));

        if (!status.equalsIgnoreCase(""))
            filterDetails.setStatus(status);

        if (!txnType.equalsIgnoreCase(""))
            filterDetails.setTxnType(txnType);

        filterDetails.setLimit(maxLimit);

        if (isRefreshing) {
            filterDetails.setOffset("0");
            isRefreshing = false;
        } else
            filterDetails.setOffset(adapter != null ? String.valueOf(adapter.getItemCount()) : "0");

        request.setFilterDetails(filterDetails);
        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }

    /**
     * Clears the stored user data and records a logout code. NEW_TASK with CLEAR_TASK empties the
     * back stack, so back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");

        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the filter panel and shows the list again. clearMenuItem must already be set by
     * onCreateOptionsMenu. The filter and search items are shown again by the callers or by
     * hideSwipeProgress when a reply arrives.
     */
    private void goBackToMainScreen() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.GONE);
        clearMenuItem.setVisible(false);
    }

    private void handleStatusEnquiryResponse(ApiResponseEvent event) {
        // 1: success, 2: error response from the server, 3: request failure
        switch (event.getStatus()) {
            case 1:
                StatusEnquiryResponse statusEnquiryResponse = new Gson().fromJson(event.getResponse(), StatusEnquiryResponse.class);
                if (statusEnquiryResponse.getResponseStatus().getCode() == 0) {
                    // Successful BY-REFERENCE replies only open the adapter's detail dialog. They
                    // never touch the cached pages or statusEnquiryResponse, so paging carries on
                    // from the same place.
                    if (event.getExtras().getString("functionsubcode").equalsIgnoreCase("BY-REFERENCE")) {
                        adapter.showInquiryDialog(statusEnquiryResponse);
                    } else {
                        hideProgress();
                        this.statusEnquiryResponse = statusEnquiryResponse;
                        // Appends rather than replaces, so pages accumulate until the next reset.
                        addToActivityInfoList(statusEnquiryResponse.getTxnDetails());
                        addViewsToRecyclerView();
                    }
                } else {
                    // A success status whose response code is not 0 only dismisses the progress
                    // indicator; nothing is shown and the list stays as it was.
                    hideProgress();
                }
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
                break;
            case 2:
                hideProgress();
                String responseString = event.getResponse();
                // An error reply is parsed as a StatusEnquiryResponse, and its status message is
                // shown to the user.
                StatusEnquiryResponse response = new Gson().fromJson(responseString, StatusEnquiryResponse.class);
                ResponseStatus status = response.getResponseStatus();
                UXUtils.showMessage(getApplicationContext(), status.getMessage());
                // A session-expired message is recognised only by comparing the text with the
                // string resource, ignoring case; then the user data is cleared and the login
                // screen opens.
                if (status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
        }
    }

    /**
     * Must run after setContentView. The recycler setup comes first because it creates the adapter
     * that the filter apply button uses.
     */
    private void initAndSetViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
        statusSpinner = (SpinnerLayout) findViewById(R.id.sp_status);
        txnListSpinner = (SpinnerLayout) findViewById(R.id.sp_transactions);
        previousWeekButton = (Button) findViewById(R.id.previous_week);
        previousMonthButton = (Button) findViewById(R.id.previous_month);
        fromDatePickerView = (DatePickerView) findViewById(R.id.from_date);
        toDatePickerView = (DatePickerView) findViewById(R.id.to_date);

        setupRecyclerAndSwipeView();
        setFilterFields();
    }

    /**
     * Sets isFiltering so later refreshes and page loads repeat the filtered request. The field
     * values are read again on every call, so the next page uses whatever the fields show at that
     * moment. The to date is turned into end-of-day millis so the whole last day is included.
     */
    private void onFilter() {
        isFiltering = true;

        long fromDate = -1;
        long toDate = -1;
        if (parseDate(fromDatePickerView) != null)
            fromDate = DateUtils2.parseDateToMillis(fromDatePickerView.getText().toString());
        if (parseDate(toDatePickerView) != null)
            toDate = DateUtils2.endOfDayMillis(toDatePickerView.getText().toString());

        String status = "";
        if (statusSpinner.getSpinner().getSelectedItemPosition() != 0)
            status = statusSpinner.getSelectionItemValue();
        String txnType = "";
        if (txnListSpinner.getSpinner().getSelectedItemPosition() != 0)
            txnType = txnTypeMasterData.get(txnListSpinner.getSpinner().getSelectedItemPosition() - 1).getCode();

        fetchStatusInquiryData(getStatusInquiryRequestwithFilter(fromDate, toDate, status, txnType), "BY-ACTOR");
    }

    /**
     * Returns null for empty or malformed text, and callers treat null as "no date". Month names
     * are parsed in the default locale, matching the strings formatted for the week and month
     * buttons.
     */
    private Calendar parseDate(DatePickerView datePickerView) {
        Calendar calendar;
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(datePickerView.getText().toString()));
        } catch (ParseException e) {
            Log.d(e.getMessage());
            return null;
        }

        return calendar;
    }

    /**
     * Clearing statusEnquiryResponse also blocks onLoadMore until a fresh list reply arrives.
     */
    private void resetActivityInfo() {
        statusEnquiryResponse = null;
        txnDetailsList = null;
    }

    /**
     * Fills the transaction type spinner with a placeholder followed by the values of the matching
     * MasterData records, and wires the quick-range buttons, the date pickers and the apply
     * button.
     */
    private void setFilterFields() {
        ArrayList<String> txnTypeList = new ArrayList<>();
        txnTypeList.add("all transactions");
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the results, so the list stays usable after realm.close below.
        txnTypeMasterData = realm.copyFromRealm(realm.where(MasterData.class)
                .equalTo("partnerId", "DRAVIVO").and()
                .equalTo("type", "PAYMENT_REQUEST").and()
                .equalTo("dataSubType", "MERCHANT_PAYMENT")
                .findAll());
        realm.close();
        if (txnTypeMasterData != null) {
            for (MasterData masterData : txnTypeMasterData) {
                txnTypeList.add(masterData.getValue());
            }
        }

        txnListSpinner.setEntries(txnTypeList);

        previousWeekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] params = getDateOfPreviosWeek();

                fromDatePickerView.setText(params[0]);
                toDatePickerView.setText(params[1]);
            }
        });

        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] params = getDatesOFPreviousMonth();

                fromDatePickerView.setText(params[0]);
                toDatePickerView.setText(params[1]);
            }
        });

        // Opening the picker on ACTION_UP and returning true consumes the touch, so it does not
        // fall through to the view's own handling.
        fromDatePickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    fromDatePickerView.showDatePicker();
                    return true;
                }
                return false;
            }
        });

        toDatePickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toDatePickerView.showDatePicker();
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean validatedDate = true;
                // The range is checked only when both dates parse, so a single from date or to
                // date is accepted as is.
                if (parseDate(fromDatePickerView) != null && parseDate(toDatePickerView) != null) {
                    validatedDate = checkToDateIsNotBeforeFromDate();
                }
                if (validatedDate) {
                    goBackToMainScreen();
                    // Emptying the cache and the adapter before onFilter matters because the new
                    // request's offset is read from the adapter's item count.
                    resetActivityInfo();
                    adapter.setTransactions(new ArrayList<StatusEnquiryResponse.TransactionDetails>());
                    showProgress();
                    onFilter();
                }
            }
        });
    }

    /**
     * Wires pull-to-refresh, the list layout and the adapter, and sets up infinite scrolling: when
     * the last item becomes visible onLoadMore runs, and it sends the filtered or default request
     * for the next page.
     */
    private void setupRecyclerAndSwipeView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.dravivo_color_accent, R.color.dravivo_color_accent, R.color.dravivo_color_accent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request is built, so this refresh's request starts at offset "0".
                isRefreshing = true;
                resetActivityInfo();
                if (isFiltering)
                    onFilter();
                else
                    fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        RecyclerView.ItemDecoration itemDecoration = new DividerDecorations.Builder(this)
                .margin(0)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new TransactionListAdapter2(txnDetailsList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();

                // Load the next page once the last item becomes visible
                if (!isSearching) {
                    // With 50 rows and the last visible index at 49, 50 <= 50 holds and the next
                    // page is requested.
                    if (!loading && totalItemCount <= (layoutManager.findLastVisibleItemPosition() + 1)) {
                        if (onLoadMoreListener != null)
                            onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
        onLoadMoreListener = new TransactionListAdapter2.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!isSearching) {
                    if (!loading && statusEnquiryResponse != null) {
                        // Set before sending, so further scroll events cannot request the same
                        // page twice; onEventMainThread or a send failure clears it.
                        loading = true;
                        if (isFiltering)
                            onFilter();
                        else {
                            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
                        }

                    }

                }
            }
        };
    }

    /**
     * Does nothing for an empty code. Otherwise it stores the code as the current transaction,
     * applies its permissions, and sets partnerID and the status bar colour from the matching item
     * and its group.
     */
    private void setupTransaction(String txnCode) {
        if (!TextUtils.isEmpty(txnCode)) {
            AppPreferences.getInstance(this).setCurrentTxn(this, txnCode);
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txnCode));
            TransactionItemEntity txnItem = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
            if (txnItem != null) {
                partnerID = txnItem.getPartnerName().toUpperCase();
                Realm realm = Realm.getDefaultInstance();
                TransactionGroupEntity gEntity = realm.where(TransactionGroupEntity.class)
                        .equalTo("id", Long.valueOf(txnItem.getGroupEntity()))
                        .findFirst();
                // The colour is read before realm.close because the managed group entity cannot be
                // read after the Realm closes. The banner colour string must be one
                // Color.parseColor accepts, or it throws IllegalArgumentException.
                int color = Color.parseColor(gEntity.getBannerColorCode());
                realm.close();
                // Setting the status bar colour needs API 21 or higher; on older versions the
                // default bar is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
            }
        }
    }

    /**
     * Swaps the list for the filter panel and hides search and filter, so only the clear action is
     * offered while the panel is open.
     */
    private void showFilterView() {
        recyclerView.setVisibility(View.GONE);
        findViewById(R.id.text).setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.VISIBLE);
        clearMenuItem.setVisible(true);
        filterMenuItem.setVisible(false);
        searchMenuItem.setVisible(false);
    }

    /**
     * Null or empty input is ignored. A null or empty cache is replaced before appending, so a
     * page of 50 after a reset starts a new list, and a second page of 50 brings it to 100.
     */
    public void addToActivityInfoList(List<StatusEnquiryResponse.TransactionDetails> txnDetailsArray) {
        if (AppUtils.isNotEmpty(txnDetailsArray)) {
            if (!AppUtils.isNotEmpty(txnDetailsList))
                txnDetailsList = new ArrayList<>();
            txnDetailsList.addAll(txnDetailsArray);
        }
    }

    /**
     * A non-empty cache is pushed whole into the adapter; an empty or null one shows the
     * no-transactions text instead. The search and filter items are shown only when the adapter
     * has to be created here.
     */
    public void addViewsToRecyclerView() {
        if (txnDetailsList != null && txnDetailsList.size() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                searchMenuItem.setVisible(true);
                filterMenuItem.setVisible(true);

                adapter = new TransactionListAdapter2(txnDetailsList, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setTransactions(txnDetailsList);
            }
        } else {
            findViewById(R.id.text).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * The result arrives later through onEventMainThread. An IOException here is logged and the
     * progress indicators are dismissed.
     */
    public void fetchStatusInquiryData(StatusEnquiryRequest statusEnquiryRequest, String functionsubtype) {
        try {
            APIManager apiManager = APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext()));
            apiManager.fetchAllTransactions(statusEnquiryRequest, functionsubtype);
        } catch (IOException e) {
            Log.d(e.getMessage());
            // Clearing loading after a send failure lets a later scroll retry the same page.
            loading = false;
            hideSwipeProgress();
            hideProgress();
        }
    }


    /**
     * Builds a single lookup by the transaction's partner reference number: limit "1", offset "0",
     * and the partner id taken from the details rather than from partnerID. Replies to it are told
     * apart by the BY-REFERENCE subcode.
     */
    public StatusEnquiryRequest getDefaultStatusInquiryRequestByReference(StatusEnquiryResponse.TransactionDetails details) {
        StatusEnquiryRequest statusEnquiryRequest = new StatusEnquiryRequest();
        StatusEnquiryRequest.Request request = statusEnquiryRequest.getRequest();

        request.setPartnerId(details.getPartnerId());
        request.setOperationMode("ASSISTED");

        BasicActorAssistorDetails basicActorAssistorDetails = BasicActorAssistorDetails.createWithoutActorAssitorType("MSISDN", AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(basicActorAssistorDetails);

        StatusEnquiryRequest.FilterDetails filterDetails = statusEnquiryRequest.getRequest().getFilterDetails();
        filterDetails.setLimit("1");
        filterDetails.setOffset("0");
        request.setFilterDetails(filterDetails);

        StatusEnquiryRequest.ReferenceDetails referenceDetails = statusEnquiryRequest.getRequest().getReferenceDetails();
        referenceDetails.setReferenceNoType("PARTNER");
        referenceDetails.setReferenceNoValue(details.getPartnerReferenceNo());
        request.setReferenceDetails(referenceDetails);
        statusEnquiryRequest.setRequest(request);
        return statusEnquiryRequest;
    }


    public void hideNoTxnText() {
        findViewById(R.id.text).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks cover calls made before onCreateOptionsMenu has set the items.
     */
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
        if (searchMenuItem != null)
            searchMenuItem.setVisible(true);
        if (filterMenuItem != null)
            filterMenuItem.setVisible(true);
    }

    /**
     * setupTransaction runs before the first request because the request reads partnerID, and
     * initAndSetViews runs before it so the adapter exists for the offset. The menu may not exist
     * yet, so showSwipeProgress only starts the spinner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.view_transactions);
        Intent intent = getIntent();
        txnCode = intent.getStringExtra("TXN");
        setupTransaction(txnCode);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("view transactions");

        initAndSetViews();
        showSwipeProgress();
        fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        searchMenuItem = menu.findItem(R.id.menu_search);
        filterMenuItem = menu.findItem(R.id.filter);
        clearMenuItem = menu.findItem(R.id.menu_clear);
        // Opening the search view sets isSearching, which stops both scroll paging and onLoadMore.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearching = true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                isSearching = false;
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search item ends the search and puts the full cached list back
                // into the adapter.
                isSearching = false;
                adapter.setTransactions(txnDetailsList);
                if (txnDetailsList != null)
                    hideNoTxnText();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ApiResponseEvent event) {
        String functionSubcode = event.getApiName();
        if (!TextUtils.isEmpty(functionSubcode)) {
            if (functionSubcode.endsWith("statusInquiry")) {
                loading = false;
                if (!isFetchingActivityDetails)
                    hideSwipeProgress();
                else
                    hideProgress();
                handleStatusEnquiryResponse(event);
            }
        }
        // Every event, handled or not, is removed from the EventBus sticky store, so it is not
        // delivered again when a subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the panel, the clear item drops all filters and reloads, and home
        // closes the panel if it is open or else finishes the activity.
        if (item.getItemId() == R.id.filter) {
            showFilterView();
        } else if (item.getItemId() == R.id.menu_clear) {
            // Clearing resets the fields and cached data and fetches the first unfiltered page.
            // Later pages use the unfiltered request.
            isFiltering = false;
            clearFilterFields();
            resetActivityInfo();
            adapter.setTransactions(new ArrayList<StatusEnquiryResponse.TransactionDetails>());
            showSwipeProgress();
            // Called after the adapter is emptied, so this request's offset is "0".
            fetchStatusInquiryData(getDefaultStatusInquiryRequest(), "BY-ACTOR");
        } else if (item.getItemId() == android.R.id.home) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterMenuItem.setVisible(true);
                searchMenuItem.setVisible(true);

                goBackToMainScreen();
            } else
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first, if it is open, and restores the search and filter
        // items; only otherwise does it leave the screen.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            filterMenuItem.setVisible(true);
            searchMenuItem.setVisible(true);

            goBackToMainScreen();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onQueryTextChange(String searchQuery) {
        // Each keystroke goes through doSearch, so the list narrows as the user types.
        doSearch(searchQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String searchQuery) {
        // Submitting runs the same filter as typing, and returning true stops the search view's
        // default submit handling.
        doSearch(searchQuery);
        return true;
    }

    /**
     * Shows the no-transactions text in place of the list.
     */
    public void showNoTxnText() {
        findViewById(R.id.text).setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hides search and filter while a request is loading; hideSwipeProgress shows them again when
     * the reply arrives.
     */
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
        if (searchMenuItem != null)
            searchMenuItem.setVisible(false);
        if (filterMenuItem != null)
            filterMenuItem.setVisible(false);
    }

}
