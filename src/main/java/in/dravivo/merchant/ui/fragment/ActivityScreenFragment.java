/*
 * Shows the merchant's activity history as a paged list, with text search, a filter panel (date
 * range, transaction item, organisation user) and receipt printing for one entry. When the view is
 * created it requests the organisation's user list, and every outcome of that reply starts the
 * first default activity inquiry. Later pages are requested from the scroll listener. Replies
 * arrive as ApiResponseEvent objects in onEventMainThread and are routed by event name: an
 * ordinary reply appends a page to activityInfoList and redraws, while a DETAIL reply is turned
 * into receipt data and sent to a printer app through an Intent. The static recyclerView, text,
 * transactionCodeForPrint and isFetchingActivityDetails fields are also read by the public static
 * methods, so they hold whatever the instance that last set them left there.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evolute.printer.models.PrintableData;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.merchant.peripherals.PrinterType;
import in.dravivo.merchant.peripherals.PrinterUtil;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ActivityInquiryRequest;
import in.dravivo.network.request.OrgUsersInfoRequest;
import in.dravivo.network.response.ActivityInquiryResponse;
import in.dravivo.network.response.OrgUsersInfoResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityInquiryAdapter;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.DateUtils2;

/**
 * Registers itself as the SearchView query listener, so typing and submitting both go through
 * doSearch.
 */
public class ActivityScreenFragment extends EventFragment implements SearchView.OnQueryTextListener {
    /**
     * Set when a detail fetch begins and cleared when a successful DETAIL reply arrives. While it
     * is set, start-of-IO events leave the menu items alone, and an inquiry reply calls
     * hideProgress instead of hideSwipeProgress.
     */
    public static boolean isFetchingActivityDetails;
    /**
     * Static, so the static show/hide methods can reach it without an instance; it is assigned in
     * onViewCreated.
     */
    private static RecyclerView recyclerView;
    private static TextView text;
    /**
     * Code of the entry whose details were last requested; doPrint looks up the stored transaction
     * item by this code.
     */
    private static String transactionCodeForPrint;
    /**
     * Last page reply. Its offset, page size and total count decide whether onLoadMore asks for
     * more, and it is passed into every new request.
     */
    public ActivityInquiryResponse activityInquiryResponse;
    private ActivityInquiryAdapter adapter;
    private Button button;
    private MenuItem clearMenuItem;
    private ProfileInfoEntity currentProfileData;
    private RelativeLayout filterLayout;
    private MenuItem filterMenuItem;
    private DatePickerView fromDatePickerView;
    /**
     * Stays true from the first filtered fetch until the clear menu item is used, so paging calls
     * onFilter and later pages keep the same criteria.
     */
    private boolean isFiltering;
    public boolean isRefreshing;
    /**
     * True between opening and closing the search view; while it is true, scrolling does not
     * request more pages over a text-filtered list.
     */
    private boolean isSearching;
    private LinearLayoutManager layoutManager;
    private ActivityInquiryAdapter.OnLoadMoreListener onLoadMoreListener;
    private Button previousMonthButton;
    private Button previousWeekButton;
    private MenuItem searchMenuItem;
    private DatePickerView toDatePickerView;
    /**
     * Transaction items in the same order as the spinner entries, shifted by the two placeholder
     * entries at the top of the spinner.
     */
    private ArrayList<TransactionItemEntity> txnItems;
    private SpinnerLayout txnListSpinner;
    private List<OrgUsersInfoResponse.UserInfo> userInfoList;
    private SpinnerLayout usersSpinner;
    /**
     * All pages received so far. resetActivityInfo sets it to null, and addToActivityInfoList
     * creates a new list when the next page arrives.
     */
    private List<ActivityInquiryResponse.ActivityInfoList> activityInfoList = new ArrayList<>();
    /**
     * Starts true so that scrolling cannot request a page before the first reply. It is cleared on
     * each activityInquiry event and set again when onLoadMore sends a request.
     */
    private boolean loading = true;

    /**
     * Returns true only when both pickers hold text that parses and the from date is not after the
     * to date; equal dates pass. If either text does not parse, it returns false and sets no
     * error. For example, from 10 Mar and to 5 Mar puts an error on both pickers and returns
     * false.
     */
    private boolean checkToDateIsNotBeforeFromDate() {
        boolean result = false;
        Calendar fromDate = this.parseDate(this.fromDatePickerView);
        Calendar toDate = this.parseDate(this.toDatePickerView);
        if (fromDate != null && toDate != null) {
            if (fromDate.after(toDate)) {
                this.fromDatePickerView.setError("From date has to be lesser than to date");
                this.toDatePickerView.setError("From date has to be greater than to date");
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Position 0 of each spinner is the "select" placeholder, which the filter button and onFilter
     * treat as no choice.
     */
    private void clearFilterFields() {
        this.fromDatePickerView.clear();
        this.toDatePickerView.clear();
        this.txnListSpinner.getSpinner().setSelection(0);
        this.usersSpinner.getSpinner().setSelection(0);
    }

    /**
     * Needs a stored transaction item matching transactionCodeForPrint; without one it shows a
     * message and stops. The Intent is started only when a printer type is configured and print
     * data was built; otherwise one of two messages explains which of these is missing.
     */
    private void doPrint(ArrayList<ArrayList<PrintData>> printDatas) {
        try {
            TransactionItemEntity e = null;
            if (!TextUtils.isEmpty(transactionCodeForPrint)) {
                e = TransactionItemEntityDao.getTransactionItemByCode(transactionCodeForPrint);
            }

            if (e == null) {
                UXUtils.showMessage(this.getActivity(), "No data available for print");
                return;
            }

            String selectedPrinter = PeripheralsSettingsUtil.getPrinterDevice(this.getActivity()).getName();
            PrintableData printData;
            // Codes containing this marker pass true as the last argument of generatePrintData;
            // all other arguments are the same in both branches.
            if (transactionCodeForPrint.contains("C2A")) {
                printData = PrinterUtil.generatePrintData(e.getPartnerName().toUpperCase(), e.getName(), e.getCode(), printDatas, true);
            } else {
                printData = PrinterUtil.generatePrintData(e.getPartnerName().toUpperCase(), e.getName(), e.getCode(), printDatas, false);
            }

            if (PeripheralsSettingsUtil.getPrinterTypeFromString(selectedPrinter) != PrinterType.TYPE_NONE_SET && printData != null) {
                // The device name is upper-cased with the US locale and its spaces become
                // underscores, so "My Printer" gives the action suffix "MY_PRINTER". Each
                // configured printer therefore maps to its own action.
                String selectedPrinterStr = selectedPrinter.toUpperCase(Locale.US).replace(" ", "_");
                String selectedPrinterName = PeripheralsSettingsUtil.getPrinterBTDeviceName(this.getActivity());
                String actionName = "com.lantelio.printer.ACTION_PRINT_" + selectedPrinterStr;
                Intent intent = new Intent(actionName);
                intent.putExtra("DEVICE_NAME", selectedPrinterName);
                intent.putExtra("dataToPrint", printData);
                this.startActivityForResult(intent, 101);
            } else if (printData == null) {
                UXUtils.showMessage(this.getActivity(), "No data available for print");
            } else {
                UXUtils.showMessage(this.getActivity(), "Printer settings has not been configured");
            }
        } catch (SecurityException securityException) {
            UXUtils.showMessage(this.getActivity(), securityException.getMessage());
        }

    }

    /**
     * An empty query puts back the full accumulated list; any other text is passed to the
     * adapter's filter. Nothing happens before the adapter exists.
     */
    private void doSearch(String query) {
        if (this.adapter != null) {
            if (TextUtils.isEmpty(query)) {
                this.adapter.replaceItems(this.activityInfoList);
            } else {
                this.adapter.getFilter().filter(query);
            }

        }
    }

    /**
     * Sends the request asynchronously; its reply comes back as a getUserInfoList event. An
     * IOException is only logged.
     */
    private void fetchUserInfo() {
        OrgUsersInfoRequest orgUsersInfoRequest = new OrgUsersInfoRequest(this.currentProfileData.getOrgCode());
        String userName = AppPreferences.getInstance(this.getContext()).getMobile(this.getContext());

        try {
            APIManager.getInstance(this.getContext(), userName).fetchOrganisationUserInfoList(orgUsersInfoRequest);
        } catch (IOException ioException) {
            Log.d(ioException.getMessage());
        }

    }

    /**
     * ActivityInquiryAdapter.openDetails calls this and then sends the DETAIL request itself.
     */
    public static void getActivityDetails(ActivityInquiryResponse.ActivityInfoList activityInfo) {
        // Only records state for the detail flow: the flag and the code that doPrint later looks
        // up. A null entry changes nothing.
        if (activityInfo != null) {
            isFetchingActivityDetails = true;
            transactionCodeForPrint = activityInfo.getTransactionCode();
            ActivityInquiryRequest activityInquiryRequest = new ActivityInquiryRequest(activityInfo);
        }

    }

    /**
     * Returns {begin, end} formatted as "dd MMM yyyy", the same pattern parseDate reads back from
     * the pickers.
     */
    private String[] getDateOfPreviosWeek() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Going back that many days lands on the
        // Saturday before the current week; on a Wednesday (4) that is four days back.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_WEEK, -day);
        long endDate = calendar.getTime().getTime();
        String endDateStr = DateUtils2.formatMillis(endDate, "dd MMM yyyy");
        // Six more days back from that Saturday gives the Sunday, so the range is the whole
        // previous Sunday-to-Saturday week.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        long beginDate = calendar.getTime().getTime();
        String beginDateStr = DateUtils2.formatMillis(beginDate, "dd MMM yyyy");
        Log.d(beginDateStr + " : " + endDateStr);
        return new String[]{beginDateStr, endDateStr};
    }

    /**
     * Returns the first and last day of the previous month in "dd MMM yyyy". Any day in March
     * gives 1 February to the last day of February, which is 28 or 29 depending on the year.
     */
    private String[] getDatesOFPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        // Stepping back a month from the 31st clamps to that month's last day, which is harmless
        // because the day is set to 1 on the next line.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date beginDate = calendar.getTime();
        String beginDateStr = DateUtils2.formatMillis(beginDate.getTime(), "dd MMM yyyy");
        // getActualMaximum reads the month the calendar now holds, so 30-day months and leap
        // Februaries end on their real last day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date endDate = calendar.getTime();
        String endDateStr = DateUtils2.formatMillis(endDate.getTime(), "dd MMM yyyy");
        return new String[]{beginDateStr, endDateStr};
    }

    /**
     * Builds the request from the last reply and the org code, plus the adapter's current item
     * count (0 when no adapter exists yet).
     */
    private ActivityInquiryRequest getDefaultActivityInquiryRequest() {
        return new ActivityInquiryRequest(this.activityInquiryResponse, this.currentProfileData.getOrgCode(), this.adapter != null ? this.adapter.getItemCount() : 0);
    }

    /**
     * onFilter supplies -1 for a date that was not set, an empty billerId when no item was chosen,
     * and an empty user id for all users.
     */
    private ActivityInquiryRequest getFilteredActivityInquiryRequestBody(long fromDate, long toDate, String billerId, String activityForUserId) {
        String mobileNumber = AppPreferences.getInstance(this.getContext()).getMobile(this.getContext());
        return new ActivityInquiryRequest(this.activityInquiryResponse, mobileNumber, this.currentProfileData.getOrgCode(), fromDate, toDate, billerId, activityForUserId, this.adapter != null ? this.adapter.getItemCount() : 0);
    }

    private void goBackToHistory() {
        recyclerView.setVisibility(View.VISIBLE);
        this.filterLayout.setVisibility(View.GONE);
        this.clearMenuItem.setVisible(false);
    }

    /**
     * Logs out and starts the login screen in a cleared task, so Back cannot return to this
     * screen.
     */
    private void goBackToLoginSceen() {
        AppUtils.logout(this.getActivity());
        AppUtils.logAppFlyerEvent("DONE");
        this.startActivity(new Intent(this.getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        this.getActivity().finish();
    }

    /**
     * Status 1 acts only when the body's code is 0: a DETAIL reply goes to print and leaves the
     * list alone, and any other reply is stored and appended. Statuses 2 and 3 show a message and
     * redraw, which keeps the rows already held or shows the empty text.
     */
    private void handleActivityEnquiryResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                ActivityInquiryResponse responseObject = (new Gson()).fromJson(event.getResponseJson(), ActivityInquiryResponse.class);
                if (responseObject.getResponseStatus().getCode() == 0) {
                    // Detail replies are recognised by the bundle's sub-code and not by the static
                    // flag, which is only cleared here.
                    if (event.getBundle().getString("functionsubcode").equals("DETAIL")) {
                        isFetchingActivityDetails = false;
                        this.print(responseObject);
                    } else {
                        this.activityInquiryResponse = responseObject;
                        this.addToActivityInfoList(responseObject.getActivityInfoList());
                        this.addViewsToRecyclerView();
                    }
                }
                break;
            case 2:
                ActivityInquiryResponse localResponseObj = (new Gson()).fromJson(event.getResponseJson(), ActivityInquiryResponse.class);
                Object responseStatus = localResponseObj.getResponseStatus();
                UXUtils.showMessage(this.getContext(), ((ResponseStatus) responseStatus).getMessage());
                // The server message is compared with the session-expired string resource ignoring
                // case; a match logs the user out.
                if (((ResponseStatus) responseStatus).getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
                    this.goBackToLoginSceen();
                }

                this.addViewsToRecyclerView();
                break;
            case 3:
                UXUtils.showMessage(this.getContext(), event.getErrorMessage());
                this.addViewsToRecyclerView();
        }

    }

    /**
     * Fills the user spinner only on status 1 with code 0. Every branch still requests the default
     * inquiry, so the list loads even when user info fails. In status 2 that request is sent
     * before a possible logout.
     */
    private void handleOrgUserInfoResponse(ApiResponseEvent event) {
        switch (event.getStatus()) {
            case 1:
                OrgUsersInfoResponse responseObject = (new Gson()).fromJson(event.getResponseJson(), OrgUsersInfoResponse.class);
                if (responseObject.getResponseStatus().getCode() == 0) {
                    this.userInfoList = responseObject.getUserInfoList();
                    this.setUserInfoSpinner();
                }
                this.fetchActivityInquiryData(this.getDefaultActivityInquiryRequest(), "DEFAULT");
                break;
            case 2:
                OrgUsersInfoResponse localResponseObject = (new Gson()).fromJson(event.getResponseJson(), OrgUsersInfoResponse.class);
                Object responseStatus = localResponseObject.getResponseStatus();
                UXUtils.showMessage(this.getContext(), "Couldn't fetch organisation user info," + ((ResponseStatus) responseStatus).getMessage());
                this.fetchActivityInquiryData(this.getDefaultActivityInquiryRequest(), "DEFAULT");
                if (((ResponseStatus) responseStatus).getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
                    this.goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(this.getContext(), "Couldn't fetch organisation user info," + event.getErrorMessage());
                this.fetchActivityInquiryData(this.getDefaultActivityInquiryRequest(), "DEFAULT");
        }

    }

    /**
     * Uses the static views, so it must only be called while a view exists; onDestroyView may have
     * set them to null.
     */
    public static void hideNoTransactionView() {
        text.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets isFiltering and turns the panel's state into request criteria; a date that does not
     * parse stays at -1. It is also called for later pages, where it rebuilds the same criteria
     * from the still-filled fields.
     */
    private void onFilter() {
        this.isFiltering = true;
        long fromDate = -1L;
        long toDate = -1L;
        if (this.parseDate(this.fromDatePickerView) != null) {
            fromDate = DateUtils2.parseDateToMillis(this.fromDatePickerView.getText().toString());
        }

        if (this.parseDate(this.toDatePickerView) != null) {
            toDate = DateUtils2.endOfDayMillis(this.toDatePickerView.getText().toString());
        }

        // The first two spinner entries are the "select" and "all" placeholders
        String billerId = "";
        int txnSelectedPos = this.txnListSpinner.getSpinner().getSelectedItemPosition();
        // Position 2 maps to txnItems[0] and position 5 to txnItems[3]; positions 0 and 1 leave
        // billerId empty.
        if (txnSelectedPos > 1) {
            billerId = this.txnItems.get(txnSelectedPos - 2).getCode();
        }

        String activityForUserId = "";
        int userSelectedPos = this.usersSpinner.getSpinner().getSelectedItemPosition();
        // Position 0 (no choice) keeps the user's own mobile number, position 1 ("all users")
        // clears it, and a higher position picks that user; position 3 gives userInfoList[1]'s id.
        activityForUserId = AppPreferences.getInstance(this.getContext()).getMobile(this.getContext());
        if (userSelectedPos == 1) {
            activityForUserId = "";
        } else if (userSelectedPos > 1) {
            activityForUserId = this.userInfoList.get(userSelectedPos - 2).getUserIdValue();
        }

        ActivityInquiryRequest activityInquiryRequest = this.getFilteredActivityInquiryRequestBody(fromDate, toDate, billerId, activityForUserId);
        this.fetchActivityInquiryData(activityInquiryRequest, "DEFAULT");
    }

    /**
     * Parses the picker text with "dd MMM yyyy" in the default locale. Text that does not parse,
     * including empty text, gives null, which callers treat as no date.
     */
    private Calendar parseDate(DatePickerView datePicker) {
        Calendar cal = null;

        try {
            SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy");
            cal = Calendar.getInstance();
            cal.setTime(parser.parse(datePicker.getText().toString()));
        } catch (ParseException parseException) {
            Log.d(parseException.getMessage());
            cal = null;
        }

        return cal;
    }

    /**
     * Takes the top-level print data as one receipt when it is present. Otherwise it collects the
     * non-null print data of each transaction response, one receipt per entry. doPrint runs only
     * when something was collected and a printer app is installed.
     */
    private void print(ActivityInquiryResponse activityInquiryResponse) {
        ArrayList<ArrayList<PrintData>> printDatas = new ArrayList();
        if (activityInquiryResponse.getActivityDetail() != null) {
            ActivityInquiryResponse.OriginalResponse originalResponse = activityInquiryResponse.getActivityDetail().getOriginalResponse();
            ArrayList printData;
            if (originalResponse.getPrintData() != null) {
                printData = originalResponse.getPrintData();
                printDatas.add(printData);
            } else {
                ActivityInquiryResponse.TxnResponses[] responses = activityInquiryResponse.getActivityDetail().getOriginalResponse().getTxnResponses();
                if (responses != null) {
                    for (int i = 0; i < responses.length; ++i) {
                        printData = responses[i].getResponse().getPrintData();
                        if (printData != null) {
                            printDatas.add(printData);
                        }
                    }
                }
            }

            if (AppUtils.isNotEmpty(printDatas) && AppUtils.isPrinterAppInstalled(this.getActivity())) {
                this.doPrint(printDatas);
            } else if (!AppUtils.isNotEmpty(printDatas)) {
                UXUtils.showMessage(this.getActivity(), "No print receipt found.");
            }
        } else {
            UXUtils.showMessage(this.getActivity(), "No print receipt found.");
        }

    }

    /**
     * Clearing the stored reply also stops onLoadMore from paging until the next reply arrives.
     */
    private void resetActivityInfo() {
        this.activityInquiryResponse = null;
        this.activityInfoList = null;
    }

    /**
     * Builds the transaction spinner from every stored group's items, below two placeholders, and
     * wires the quick-range buttons, the picker taps and the apply button.
     */
    private void setFilterFields() {
        List<TransactionGroupEntity> txnGroups = TransactionGroupEntityDao.getAllTxnGroups(this.getContext());
        this.txnItems = new ArrayList();
        List<String> txnItemNames = new ArrayList();
        txnItemNames.add("select transaction");
        txnItemNames.add("all transaction");
        if (txnGroups != null) {
            Iterator groupIterator = txnGroups.iterator();

            while (groupIterator.hasNext()) {
                TransactionGroupEntity txnGroup = (TransactionGroupEntity) groupIterator.next();
                List<TransactionItemEntity> txnItems = TransactionItemEntityDao.getTxnItemOfGroup(txnGroup);

                TransactionItemEntity txnItem;
                // The loop's update clause adds the name after the body has stored the item, so
                // names and txnItems stay in the same order.
                for (Iterator itemIterator = txnItems.iterator(); itemIterator.hasNext(); txnItemNames.add(txnItem.getName())) {
                    txnItem = (TransactionItemEntity) itemIterator.next();
                    this.txnItems.add(txnItem);
                }
            }
        }

        this.txnListSpinner.setEntries(txnItemNames);
        this.previousWeekButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] previousWeekDates = ActivityScreenFragment.this.getDateOfPreviosWeek();
                ActivityScreenFragment.this.fromDatePickerView.setText(previousWeekDates[0]);
                ActivityScreenFragment.this.toDatePickerView.setText(previousWeekDates[1]);
            }
        });
        this.previousMonthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] previousMonthDates = ActivityScreenFragment.this.getDatesOFPreviousMonth();
                ActivityScreenFragment.this.fromDatePickerView.setText(previousMonthDates[0]);
                ActivityScreenFragment.this.toDatePickerView.setText(previousMonthDates[1]);
            }
        });
        this.fromDatePickerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_UP opens the picker once per tap rather than on both down and
                // up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ActivityScreenFragment.this.fromDatePickerView.showDatePicker();
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.toDatePickerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ActivityScreenFragment.this.toDatePickerView.showDatePicker();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Validates the dates, returns to the list, empties it and fetches either a filtered or a
        // default first page.
        this.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean dateIsValid = false;
                boolean isFilterCriteriaValid = true;
                boolean shouldFilter;
                // If either picker fails nonUIValidate, the range check is skipped: dateIsValid
                // stays false and the criteria still count as valid.
                if (ActivityScreenFragment.this.fromDatePickerView.nonUIValidate() && ActivityScreenFragment.this.toDatePickerView.nonUIValidate()) {
                    dateIsValid = ActivityScreenFragment.this.checkToDateIsNotBeforeFromDate();
                    isFilterCriteriaValid = dateIsValid;
                }

                // Both dates entered but the range is reversed: stay on the filter view
                if (!isFilterCriteriaValid) {
                    return;
                }

                // Both spinners at 0 with no valid range sends a default fetch. Any spinner choice
                // or a valid range sends a filtered fetch.
                shouldFilter = ActivityScreenFragment.this.usersSpinner.getSpinner().getSelectedItemPosition() == 0 && ActivityScreenFragment.this.txnListSpinner.getSpinner().getSelectedItemPosition() == 0 ? dateIsValid : true;
                ActivityScreenFragment.this.goBackToHistory();
                if (shouldFilter) {
                    ActivityScreenFragment.this.resetActivityInfo();
                    ActivityScreenFragment.this.adapter.resetItems(new ArrayList());
                    ActivityScreenFragment.this.onFilter();
                } else {
                    ActivityScreenFragment.this.resetActivityInfo();
                    ActivityScreenFragment.this.adapter.resetItems(new ArrayList());
                    ActivityScreenFragment.this.fetchActivityInquiryData(ActivityScreenFragment.this.getDefaultActivityInquiryRequest(), "DEFAULT");
                }

            }
        });
    }

    /**
     * Builds an array of users plus two. Index 0 is the "select" placeholder and index 1 is "all
     * users", which matches the position offsets in onFilter.
     */
    private void setUserInfoSpinner() {
        String[] userNameArrays = new String[this.userInfoList.size() + 2];
        userNameArrays[0] = "select user";
        userNameArrays[1] = "all users";
        int i = 0;

        for (Iterator userIterator = this.userInfoList.iterator(); userIterator.hasNext(); ++i) {
            OrgUsersInfoResponse.UserInfo dummy = (OrgUsersInfoResponse.UserInfo) userIterator.next();
            int indexInArr = i + 2;
            String userName = this.userInfoList.get(i).getUserIdValue();
            String myId = AppPreferences.getInstance(this.getContext()).getMobile(this.getContext());
            // The user whose id equals the stored mobile number, the same value onFilter sends for
            // position 0, is labelled with "(me)".
            if (userName.equals(myId)) {
                userName = this.userInfoList.get(i).getUserName() + " " + "(me)";
            } else {
                userName = this.userInfoList.get(i).getUserName();
            }

            userNameArrays[indexInArr] = userName;
        }

        this.usersSpinner.setEntries(userNameArrays);
    }

    /**
     * Sets up the list, the paging listener and the adapter. This must run before the first
     * inquiry reply is handled, because several handlers use the adapter.
     */
    private void setupRecyclerAndSwipeView() {
        this.layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration((new DividerDecorations.Builder(this.getContext())).setMargin(0).build());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = ActivityScreenFragment.this.layoutManager.getItemCount();
                int lastVisible = ActivityScreenFragment.this.layoutManager.findLastVisibleItemPosition();
                // Requests more when the end is within five rows: with 20 items and the last
                // visible row at 15, 20 <= 20 triggers the request.
                if (!ActivityScreenFragment.this.isSearching && !ActivityScreenFragment.this.loading && itemCount <= lastVisible + 5 && ActivityScreenFragment.this.onLoadMoreListener != null) {
                    ActivityScreenFragment.this.onLoadMoreListener.onLoadMore();
                }

            }
        });
        this.onLoadMoreListener = new ActivityInquiryAdapter.OnLoadMoreListener() {
            public void onLoadMore() {
                // Another page exists only when offset + pageSize < totalCount. Offset 0, size 20
                // and total 45 requests more; offset 40, size 20 gives 60, which is not below 45,
                // so paging stops.
                if (!ActivityScreenFragment.this.isSearching && !ActivityScreenFragment.this.loading && ActivityScreenFragment.this.activityInquiryResponse != null && ActivityScreenFragment.this.activityInquiryResponse.getOffSet() + (ActivityScreenFragment.this.activityInquiryResponse != null ? ActivityScreenFragment.this.activityInquiryResponse.getPageSize() : 0) < ActivityScreenFragment.this.activityInquiryResponse.getTotalCount()) {
                    // Set before sending, so further scroll events cannot send duplicate requests
                    // until the reply clears it.
                    ActivityScreenFragment.this.loading = true;
                    if (ActivityScreenFragment.this.isFiltering) {
                        ActivityScreenFragment.this.onFilter();
                    } else {
                        ActivityScreenFragment.this.fetchActivityInquiryData(ActivityScreenFragment.this.getDefaultActivityInquiryRequest(), "DEFAULT");
                    }
                }

            }
        };
        // The adapter wraps the current list; the null-adapter branch in addViewsToRecyclerView
        // covers the case where this has not run.
        this.adapter = new ActivityInquiryAdapter(this.getContext(), this.activityInfoList);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Hides both the list and the empty-state text; onBackPressed and the apply button bring the
     * list back.
     */
    private void showFilterView() {
        recyclerView.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        this.filterLayout.setVisibility(View.VISIBLE);
        this.clearMenuItem.setVisible(true);
        this.filterMenuItem.setVisible(false);
        this.searchMenuItem.setVisible(false);
    }

    public static void showNoTransactionView() {
        text.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Ignores null or empty pages. A missing or empty list is replaced by a new one before the
     * rows are appended.
     */
    public void addToActivityInfoList(List<ActivityInquiryResponse.ActivityInfoList> activityInfo) {
        if (AppUtils.isNotEmpty(activityInfo)) {
            if (!AppUtils.isNotEmpty(this.activityInfoList)) {
                this.activityInfoList = new ArrayList();
            }

            this.activityInfoList.addAll(activityInfo);
        }

    }

    /**
     * With rows, it shows the list and gives the whole accumulated list to the adapter; with none,
     * it shows the empty text instead.
     */
    public void addViewsToRecyclerView() {
        if (this.activityInfoList != null && this.activityInfoList.size() > 0) {
            text.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (this.adapter == null) {
                this.searchMenuItem.setVisible(false);
                this.filterMenuItem.setVisible(false);
                this.adapter = new ActivityInquiryAdapter(this.getContext(), this.activityInfoList);
                recyclerView.setAdapter(this.adapter);
            } else {
                this.adapter.resetItems(this.activityInfoList);
            }
        } else {
            text.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Sends asynchronously; the reply comes back as an event whose name ends in "activityInquiry".
     * An IOException is only logged, so loading then stays at whatever value it already had.
     */
    public void fetchActivityInquiryData(ActivityInquiryRequest activityInquiryRequest, String subCode) {
        String userName = AppPreferences.getInstance(this.getContext()).getMobile(this.getContext());

        try {
            APIManager.getInstance(this.getContext(), userName).activityInquiry(activityInquiryRequest, subCode);
        } catch (IOException ioException) {
            Log.d(ioException.getMessage());
        }

    }

    /**
     * Makes search and filter visible again; the items are null until the options menu has been
     * created.
     */
    public void hideSwipeProgress() {
        if (this.searchMenuItem != null) {
            this.searchMenuItem.setVisible(true);
        }

        if (this.filterMenuItem != null) {
            this.filterMenuItem.setVisible(true);
        }

    }

    /**
     * When the filter panel is open, Back closes it and restores the menu items instead of leaving
     * the screen.
     */
    public void onBackPressed() {
        if (this.filterLayout.getVisibility() == View.VISIBLE) {
            this.filterMenuItem.setVisible(true);
            this.searchMenuItem.setVisible(true);
            this.goBackToHistory();
        } else {
            super.getActivity().onBackPressed();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // Without this flag, onCreateOptionsMenu is not called and the menu item fields stay null.
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the three items for the visibility toggles, and ties the search view's open and close
     * to isSearching.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.getActivity().getMenuInflater().inflate(R.menu.menu_history, menu);
        this.searchMenuItem = menu.findItem(R.id.menu_search);
        this.filterMenuItem = menu.findItem(R.id.filter);
        this.clearMenuItem = menu.findItem(R.id.menu_clear);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(this.searchMenuItem);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityScreenFragment.this.isSearching = true;
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                ActivityScreenFragment.this.isSearching = false;
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(this.searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search puts back the full list; this needs the adapter that
                // onViewCreated creates.
                ActivityScreenFragment.this.adapter.replaceItems(ActivityScreenFragment.this.activityInfoList);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_inquiry, container, false);
    }

    public void onDestroyView() {
        View root = this.getView();
        // Clears the statics only while they still point at this view's list, so another
        // instance's newer views are left in place.
        if (root != null && recyclerView == root.findViewById(R.id.list)) {
            recyclerView = null;
            text = null;
        }
        super.onDestroyView();
    }

    /**
     * An activityInquiry reply clears loading and then restores the menu or hides progress,
     * depending on the detail flag, before handling. The exact start-of-IO names hide the menu
     * items unless a detail fetch is running.
     */
    public void onEventMainThread(ApiResponseEvent busEvent) {
        String eventName = busEvent.getEventName();
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.endsWith("activityInquiry")) {
                this.loading = false;
                if (!isFetchingActivityDetails) {
                    this.hideSwipeProgress();
                } else {
                    this.hideProgress();
                }

                this.handleActivityEnquiryResponse(busEvent);
            }

            if (eventName.endsWith("getUserInfoList")) {
                this.handleOrgUserInfoResponse(busEvent);
                this.hideSwipeProgress();
            } else if ((eventName.equals("activityInquiry_start_io") || eventName.equals("getUserInfoList_start_io")) && !isFetchingActivityDetails) {
                this.showSwipeProgress();
            }
        }

        // The event is removed as a sticky event so it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(busEvent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            this.showFilterView();
        } else if (item.getItemId() == R.id.menu_clear) {
            // Turns off filtered paging, resets the panel and the list, and reloads the default
            // first page.
            this.isFiltering = false;
            this.clearFilterFields();
            this.resetActivityInfo();
            this.adapter.resetItems(new ArrayList());
            this.fetchActivityInquiryData(this.getDefaultActivityInquiryRequest(), "DEFAULT");
        } else if (item.getItemId() == 16908332) {
            this.getActivity().finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean onQueryTextChange(String query) {
        this.doSearch(query);
        return true;
    }

    public boolean onQueryTextSubmit(String query) {
        this.doSearch(query);
        return true;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loaded first because fetchUserInfo and every request builder read the org code from it.
        this.currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        this.filterLayout = (RelativeLayout) view.findViewById(R.id.filterLayout);
        this.usersSpinner = (SpinnerLayout) view.findViewById(R.id.sp_users);
        this.txnListSpinner = (SpinnerLayout) view.findViewById(R.id.sp_transactions);
        this.previousWeekButton = (Button) view.findViewById(R.id.previous_week);
        this.previousMonthButton = (Button) view.findViewById(R.id.previous_month);
        this.fromDatePickerView = (DatePickerView) view.findViewById(R.id.from_date);
        this.toDatePickerView = (DatePickerView) view.findViewById(R.id.to_date);
        this.button = (Button) view.findViewById(R.id.button);
        text = (TextView) view.findViewById(R.id.text);
        this.showSwipeProgress();
        this.fetchUserInfo();
        this.setupRecyclerAndSwipeView();
        this.setFilterFields();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides search and filter while a request is in progress; each item is null until the menu has
     * been created.
     */
    public void showSwipeProgress() {
        if (this.searchMenuItem != null) {
            this.searchMenuItem.setVisible(false);
        }

        if (this.filterMenuItem != null) {
            this.filterMenuItem.setVisible(false);
        }

    }

    private void initAndSetViews() {
    }
}
