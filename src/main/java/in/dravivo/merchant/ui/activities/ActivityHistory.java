/*
 * Shows the organisation's activity history as a paged list, with text search, a filter form and
 * receipt reprinting. On create it first asks for the organisation's users, and the user-info
 * handler then asks for the first unfiltered page. It does this after a failure, an error status
 * or a success with code 0, and an IOException leads to the same request. Every list page or
 * detail result arrives later through onEventMainThread. Each successful page is appended to
 * activityInfoList, and its response is kept in activityInquiryResponse, whose offset, page size
 * and total count drive scroll paging. Refresh, filter and clear each null both before asking
 * again, so the new query starts over.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ActivityInquiryRequest;
import in.dravivo.network.request.OrgUsersInfoRequest;
import in.dravivo.network.response.ActivityInquiryResponse;
import in.dravivo.network.response.OrgUsersInfoResponse;
import in.dravivo.network.response.PrintData;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;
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
import java.util.List;
import java.util.Locale;

import unnamed.ActivityInquiryAdapter;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.DateUtils2;

public class ActivityHistory extends EventActivity implements SearchView.OnQueryTextListener {

	private RecyclerView recyclerView;
	/**
	 * Last successful list-page response; it is passed into the next request and its offset, page
	 * size and total count decide whether another page exists.
	 */
	public ActivityInquiryResponse activityInquiryResponse;
	/**
	 * Every page loaded so far for the current query; resetActivityInfo sets it to null and
	 * addToActivityInfoList rebuilds it.
	 */
	private List<ActivityInquiryResponse.ActivityInfoList> activityInfoList = new ArrayList<>();
	private SwipeRefreshLayout swipeRefreshLayout;
	private ActivityInquiryAdapter adapter;
	private ActivityInquiryAdapter.OnLoadMoreListener onLoadMoreListener;
	private MenuItem searchMenuItem, filterMenuItem, clearMenuItem;
	/**
	 * True while the search box is open; it stops scroll paging so a filtered search result is not
	 * mixed with new pages.
	 */
	private boolean isSearching;
	/**
	 * Set while one item's detail is being fetched, so response events close the blocking progress
	 * rather than the swipe spinner.
	 */
	private boolean isFetchingActivityDetails;
	private LinearLayoutManager layoutManager;
	public boolean isRefreshing;
	private RelativeLayout filterLayout;
	private SpinnerLayout usersSpinner;
	private SpinnerLayout txnListSpinner;
	private Button previousWeekButton;
	private Button previousMonthButton;
	private DatePickerView fromDatePickerView;
	private DatePickerView toDatePickerView;
	/**
	 * Transaction items in spinner order; spinner position p maps to txnItems[p - 2] because of
	 * the two leading labels.
	 */
	private ArrayList<TransactionItemEntity> txnItems;
	/**
	 * Whether the shown list comes from the filter form; refresh and paging repeat onFilter
	 * instead of the default request while it is set.
	 */
	private boolean isFiltering;
	/**
	 * Guards against duplicate page requests; it starts true and is cleared only when an
	 * activityInquiry response event arrives or the request throws.
	 */
	private boolean loading = true;
	/**
	 * Transaction code of the item whose detail was last requested; doPrint uses it to look up the
	 * transaction item.
	 */
	private String transactionCodeForPrint;
	private List<OrgUsersInfoResponse.UserInfo> userInfoList;
	private ProfileInfoEntity currentProfileData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.UIAppTheme_NoActionbar);
		setContentView(R.layout.activity_inquiry);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Activity History");
		initAndSetViews();
		currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
		// The spinner is shown before any request; onEventMainThread hides it when the user-info
		// response arrives.
		showSwipeProgress();
		fetchUserInfo();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.filter) {
			showFilterView();
		} else if (item.getItemId() == R.id.menu_clear) {
			// Clear drops the filter, empties the adapter and reloads from the first unfiltered
			// page.
			isFiltering = false;
			clearFilterFields();
			resetActivityInfo();
			adapter.resetItems(new ArrayList<ActivityInquiryResponse.ActivityInfoList>());
			fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");

		} else if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	private void clearFilterFields() {
		((DatePickerView) findViewById(R.id.from_date)).clear();
		((DatePickerView) findViewById(R.id.to_date)).clear();
		// Position 0 is the "select ..." label in both spinners, which onFilter treats as no
		// choice.
		txnListSpinner.getSpinner().setSelection(0);
		usersSpinner.getSpinner().setSelection(0);
	}

	private void fetchUserInfo() {
		// Only the user list is requested here; the history itself is requested from
		// handleOrgUserInfoResponse once this answer arrives.
		OrgUsersInfoRequest orgUsersInfoRequest = new OrgUsersInfoRequest(currentProfileData.getOrgCode());
		String MOBILE_NO = AppPreferences.getInstance(this).getMobile(getApplicationContext());
		try {
			APIManager.getInstance(getApplicationContext(), MOBILE_NO).
					fetchOrganisationUserInfoList(orgUsersInfoRequest);
		} catch (IOException e) {
			Log.d(e.getMessage());
			// When the user-info request cannot be sent, the history is still loaded, without the
			// user spinner entries.
			fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
		}
	}

	@Override
	public void onBackPressed() {

		// With the filter form open, Back returns to the list instead of closing the screen.
		if (filterLayout.getVisibility() == View.VISIBLE) {
			filterMenuItem.setVisible(false);
			searchMenuItem.setVisible(false);
			goBackToHistory();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Returns null when the picker text does not match "dd MMM yyyy", for example when it is
	 * empty; callers read null as "no date given".
	 */
	private Calendar parseDate(DatePickerView datePickerView) {
		// The pattern uses the default locale, so month names must match the text the pickers
		// produce.
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(formatter.parse(datePickerView.getText().toString()));
			return cal;
		} catch (ParseException e) {
			Log.d(e.getMessage());
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_history, menu);

		searchMenuItem = menu.findItem(R.id.menu_search);
		filterMenuItem = menu.findItem(R.id.filter);
		clearMenuItem = menu.findItem(R.id.menu_clear);

		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		searchView.setOnQueryTextListener(this);
		searchView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening the search box pauses scroll paging through isSearching.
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
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {

				// Collapsing search shows the full loaded list again and lets paging resume.
				isSearching = false;
				adapter.replaceItems(activityInfoList);
				return true;
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	private void initAndSetViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		recyclerView = (RecyclerView) findViewById(R.id.list);
		filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
		usersSpinner = (SpinnerLayout) findViewById(R.id.sp_users);
		txnListSpinner = (SpinnerLayout) findViewById(R.id.sp_transactions);
		previousWeekButton = (Button) findViewById(R.id.previous_week);
		previousMonthButton = (Button) findViewById(R.id.previous_month);
		fromDatePickerView = (DatePickerView) findViewById(R.id.from_date);
		toDatePickerView = (DatePickerView) findViewById(R.id.to_date);

		setupRecyclerAndSwipeView();
		setFilterFields();
	}

	private void setFilterFields() {
		List<TransactionGroupEntity> txnGroups = TransactionGroupEntityDao.getAllTxnGroups(getApplicationContext());
		txnItems = new ArrayList<>();
		ArrayList<String> txnNames = new ArrayList<>();
		// The two labels occupy spinner positions 0 and 1, so the first real transaction is at
		// position 2.
		txnNames.add("select transaction");
		txnNames.add("all transaction");
		if (txnGroups != null) {
			for (TransactionGroupEntity transactionGroupEntity : txnGroups) {
				// Items are collected group by group, in the order the DAO returns them.
				List<TransactionItemEntity> transactionItemEntityList = TransactionItemEntityDao.getTxnItemOfGroup(transactionGroupEntity);
				for (TransactionItemEntity transactionItemEntity : transactionItemEntityList) {
					txnItems.add(transactionItemEntity);
					txnNames.add(transactionItemEntity.getName());
				}
			}
		}
		txnListSpinner.setEntries(txnNames);

		previousWeekButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Fills both pickers with the Sunday-to-Saturday range of the previous week.
				String[] dates = getDateOfPreviosWeek();
				fromDatePickerView.setText(dates[0]);
				toDatePickerView.setText(dates[1]);
			}
		});

		previousMonthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] dates = getDatesOFPreviousMonth();
				fromDatePickerView.setText(dates[0]);
				toDatePickerView.setText(dates[1]);
			}
		});

		fromDatePickerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Opens the picker only on finger-up and consumes that event; other touch events
				// pass through.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					fromDatePickerView.showDatePicker();
					return true;
				}
				return false;
			}
		});
		toDatePickerView = (DatePickerView) findViewById(R.id.to_date);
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
				// Apply-button rule: with both dates set, the to-date must not be before the
				// from-date, or the form stays open with errors shown.
				boolean toDateIsNotBeforeFromDate = false;
				// nonUIValidate is used for both pickers, so datesEntered is true only when each
				// has a value.
				boolean datesEntered = fromDatePickerView.nonUIValidate() && toDatePickerView.nonUIValidate();
				if (datesEntered) {
					toDateIsNotBeforeFromDate = checkToDateIsNotBeforeFromDate();
					// both dates given but in the wrong order: stay on the filter view
					if (!toDateIsNotBeforeFromDate) {
						return;
					}
				}
				boolean isValid = true;
				// With no user and no transaction chosen, the filter is applied only if a valid
				// date range was given. For example, blank dates and both spinners at 0 give
				// isValid false, and the default list is reloaded instead.
				if (usersSpinner.getSpinner().getSelectedItemPosition() == 0 && txnListSpinner.getSpinner().getSelectedItemPosition() == 0) {
					isValid = toDateIsNotBeforeFromDate;
				}
				goBackToHistory();
				if (isValid) {
					// Nulling the last response and emptying the adapter makes the filtered
					// request start at count 0.
					resetActivityInfo();
					adapter.resetItems(new ArrayList<ActivityInquiryResponse.ActivityInfoList>());
					onFilter();
				} else {
					// With nothing to filter on, this falls back to the unfiltered first page.
					resetActivityInfo();
					fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
				}
			}
		});
	}

	private ActivityInquiryRequest getFilteredActivityInquiryRequestBody(long fromDate, long toDate, String transactionCode, String userId) {

		ActivityInquiryRequest request = null;
		String mobile = AppPreferences.getInstance(this).getMobile(getApplicationContext());
		// Passes the previous response and the adapter's current item count (0 before the adapter
		// exists), so a repeated call during paging asks past the rows already shown.
		request = new ActivityInquiryRequest(activityInquiryResponse, mobile,
				currentProfileData.getOrgCode(),
				fromDate,
				toDate,
				transactionCode,
				userId,
				adapter != null ? adapter.getItemCount() : 0
		);

		return request;
	}

	private boolean checkToDateIsNotBeforeFromDate() {
		boolean result = true;
		Calendar fromCal = parseDate(fromDatePickerView);
		Calendar toCal = parseDate(toDatePickerView);
		// Fails when either date cannot be parsed; an equal from-date and to-date passes because
		// after() is false.
		if (fromCal != null && toCal != null) {
			if (fromCal.after(toCal)) {
				result = false;
				fromDatePickerView.setError("From date has to be lesser than to date");
				toDatePickerView.setError("From date has to be greater than to date");
			}

		} else {
			result = false;
		}
		return result;
	}

	private void setupRecyclerAndSwipeView() {
		swipeRefreshLayout.setColorSchemeResources(R.color.dravivo_color_accent,
				R.color.dravivo_color_accent,
				R.color.dravivo_color_accent);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts the current query from the beginning, filtered or not.
				isRefreshing = true;
				resetActivityInfo();
				adapter.resetItems(new ArrayList<ActivityInquiryResponse.ActivityInfoList>());
				if (isFiltering) {
					onFilter();
				} else {
					fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
				}
			}
		});

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Nested scrolling is turned off so the list scrolls on its own inside the swipe layout.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(false);
		DividerDecorations dividerDecoration = new DividerDecorations.Builder(this)
				.setOrientation(LinearLayoutManager.HORIZONTAL)
				.build();

		recyclerView.addItemDecoration(dividerDecoration);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				int totalItemCount = layoutManager.getItemCount();
				int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

				// load the next page once the list is scrolled to within 5 items of its end
				if (!isSearching && !loading) {

					// Example: with 20 items and item 15 the last visible, 20 <= 15 + 5 triggers a
					// load.
					if (totalItemCount <= (lastVisibleItemPosition + 5)) {
						if (onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMore();
						}

					}
				}
			}
		});

		onLoadMoreListener = new ActivityInquiryAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Checked again because onLoadMore can be called from outside this scroll
				// listener.
				if (!isSearching && !loading) {
					if (activityInquiryResponse != null) {
						// Another page exists only while offset + pageSize < totalCount. For
						// example, offset 10, size 10 and total 25 gives 20 < 25, so it fetches;
						// offset 20 gives 30, so it stops.
						if (activityInquiryResponse.getOffSet() + (activityInquiryResponse != null ? activityInquiryResponse.getPageSize() : 0)
								<
								activityInquiryResponse.getTotalCount()) {
							// Set before the request so the scroll events that keep firing do not
							// send the same page twice.
							loading = true;
							if (isFiltering) {
								onFilter();
							} else {
								fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
							}
						}
					}
				}
			}
		};
		// The adapter is created with the list that exists now; later pages reach it through
		// resetItems and replaceItems.
		adapter = new ActivityInquiryAdapter(this, activityInfoList);
		recyclerView.setAdapter(adapter);
	}

	public void addViewsToRecyclerView() {
		// An empty or null list shows the "no transactions" text in place of the list.
		if (activityInfoList != null && activityInfoList.size() > 0) {
			findViewById(R.id.text).setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			if (adapter == null) {
				searchMenuItem.setVisible(false);
				filterMenuItem.setVisible(false);
				adapter = new ActivityInquiryAdapter(this, activityInfoList);
				recyclerView.setAdapter(adapter);

			} else {
				// The adapter receives the whole accumulated list, not just the newest page.
				adapter.resetItems(activityInfoList);
			}
		} else {
			findViewById(R.id.text).setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	public void addToActivityInfoList(List<ActivityInquiryResponse.ActivityInfoList> activityInfoList) {
		// An empty or null page leaves the list unchanged, which matters after resetActivityInfo
		// has set it to null.
		if (AppUtils.isNotEmpty(activityInfoList)) {
			// Rebuilds the list when it is null or empty, then appends the new page after the
			// earlier ones.
			if (!AppUtils.isNotEmpty(this.activityInfoList)) {
				this.activityInfoList = new ArrayList<>();
			}
			this.activityInfoList.addAll(activityInfoList);
		}
	}

	private void doSearch(String search) {
		if (adapter != null) {

			// An empty query shows every loaded row again; otherwise the adapter's own Filter
			// narrows the rows.
			if (TextUtils.isEmpty(search)) {
				adapter.replaceItems(activityInfoList);
			} else {
				adapter.getFilter().filter(search);
			}
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		doSearch(query);
		return true;

	}

	@Override
	public boolean onQueryTextChange(String newText) {

		doSearch(newText);
		return true;
	}

	private String[] getDateOfPreviosWeek() {
		Calendar cal = Calendar.getInstance();

		// Calendar counts days of the week from Sunday as 1. Subtracting today's value lands on
		// the previous Saturday; on a Wednesday (4), it goes back 4 days.
		cal.add(Calendar.DAY_OF_WEEK,
				-cal.get(Calendar.DAY_OF_WEEK));

		Date to = cal.getTime();
		String toDateString = DateUtils2.formatMillis(to.getTime(), "dd MMM yyyy");

		// Six more days back from that Saturday gives the Sunday that starts the same week.
		cal.add(Calendar.DAY_OF_MONTH,
				-6);

		Date from = cal.getTime();
		String fromDateString = DateUtils2.formatMillis(from.getTime(), "dd MMM yyyy");
		Log.d(fromDateString + " : " + toDateString);
		String[] dates = {fromDateString, toDateString};
		return dates;
	}


	private String[] getDatesOFPreviousMonth() {
		Calendar calendar = Calendar.getInstance();
		// The month is shifted first and the day set to 1 after. From 31 March, the shift clamps
		// to the end of February and day 1 gives 1 February.
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		Date firstDay = calendar.getTime();
		// getActualMaximum reflects the shifted month, so February yields 28 or 29 and a 31-day
		// month yields 31.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		Date lastDay = calendar.getTime();
		String fromDate = DateUtils2.formatMillis(firstDay.getTime(), "dd MMM yyyy");
		String toDate = DateUtils2.formatMillis(lastDay.getTime(), "dd MMM yyyy");
		return new String[]{fromDate, toDate};
	}

	private ActivityInquiryRequest getDefaultActivityInquiryRequest() {
		// Unfiltered request built from the last response and the number of rows already shown.
		return new ActivityInquiryRequest(activityInquiryResponse, currentProfileData.getOrgCode(),
				adapter != null ? adapter.getItemCount() : 0);
	}

	private void fetchActivityInquiryData(ActivityInquiryRequest request, String tag) {

		String MOBILE_NO = AppPreferences.getInstance(this).getMobile(getApplicationContext());
		try {
			// The result does not come back here; it arrives as an ApiResponseEvent in
			// onEventMainThread. The handler checks the response bundle's "functionsubcode" for
			// "DETAIL" to tell detail results from list pages.
			APIManager.getInstance(getApplicationContext(), MOBILE_NO).activityInquiry(request, tag);
		} catch (IOException e) {
			Log.d(e.getMessage());
			// Clearing loading here lets paging try again, since no response event will follow a
			// request that was never sent.
			loading = false;
			UXUtils.showMessage(getApplicationContext(), e.getMessage());
		}

	}


	public void showSwipeProgress() {
		swipeRefreshLayout.setRefreshing(true);
		// The menu items are null until onCreateOptionsMenu runs, which happens after onCreate has
		// already called this.
		if (searchMenuItem != null) {
			searchMenuItem.setVisible(false);
		}
		if (filterMenuItem != null) {
			filterMenuItem.setVisible(false);
		}
	}

	public void hideSwipeProgress() {
		swipeRefreshLayout.setRefreshing(false);
		if (searchMenuItem != null) {
			searchMenuItem.setVisible(true);
		}
		if (filterMenuItem != null) {
			filterMenuItem.setVisible(true);
		}
	}

	public void hideNoTransactionView() {
		findViewById(R.id.text).setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}

	private void showFilterView() {
		recyclerView.setVisibility(View.GONE);
		findViewById(R.id.text).setVisibility(View.GONE);
		swipeRefreshLayout.setVisibility(View.GONE);
		filterLayout.setVisibility(View.VISIBLE);
		// While the form is open, all three menu actions are hidden; Back or the apply button
		// brings the list back.
		clearMenuItem.setVisible(false);
		filterMenuItem.setVisible(false);
		searchMenuItem.setVisible(false);
	}

	private void goBackToHistory() {
		recyclerView.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		filterLayout.setVisibility(View.GONE);
		clearMenuItem.setVisible(false);

	}

	private void onFilter() {
		isFiltering = true;
		// Each date stays -1 when its picker has no parseable date, and that value goes into the
		// request unchanged.
		long fromDate = -1;
		long toDate = -1;
		Calendar fromCal = parseDate(fromDatePickerView);
		if (fromCal != null) {
			String from = fromDatePickerView.getText().toString();
			fromDate = DateUtils2.parseDateToMillis(from);
		}
		Calendar toCal = parseDate(toDatePickerView);
		if (toCal != null) {
			String fromDay = toDatePickerView.getText().toString();
			// The to-date is converted with endOfDayMillis, while the from-date uses
			// parseDateToMillis.
			toDate = DateUtils2.endOfDayMillis(fromDay);
		}
		// the first two spinner entries are "select ..." and "all ..."
		int txnIndex = txnListSpinner.getSpinner().getSelectedItemPosition();
		String txnCode = "";
		// Positions 0 and 1 send an empty transaction code; position 2 and above map to
		// txnItems[index - 2].
		if (txnIndex > 1) {
			txnCode = txnItems.get(txnIndex - 2).getCode();
		}

		// Position 0 ("select user") keeps the logged-in mobile as the user id, position 1 ("all
		// users") sends an empty id, and position 2 and above take userInfoList[index - 2].
		String userId = AppPreferences.getInstance(this).getMobile(this);

		int userIndex = usersSpinner.getSpinner().getSelectedItemPosition();
		if (userIndex == 1) {
			userId = "";
		} else if (userIndex > 1) {
			userId = userInfoList.get(userIndex - 2).getUserIdValue();
		}

		ActivityInquiryRequest request = getFilteredActivityInquiryRequestBody(fromDate, toDate, txnCode, userId);

		fetchActivityInquiryData(request, "DEFAULT");

	}

	private void resetActivityInfo() {
		// A null response and a null list make the next request start a new query instead of
		// continuing the old one.
		activityInquiryResponse = null;
		activityInfoList = null;
	}

	public void showNoTransactionView() {
		findViewById(R.id.text).setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);

	}

	public void getActivityDetails(ActivityInquiryResponse.ActivityInfoList activityInfoListItem) {
		// Detail fetches use the blocking progress rather than the swipe spinner; the flag below
		// sends the response to hideProgress.
		showProgress();
		if (activityInfoListItem != null) {
			isFetchingActivityDetails = true;
			// Saved so doPrint can find the matching transaction item when the detail result
			// arrives.
			transactionCodeForPrint = activityInfoListItem.getTransactionCode();
			ActivityInquiryRequest requestBody = new ActivityInquiryRequest(activityInfoListItem);
			// "DETAIL" routes the successful response to print instead of appending it to the
			// list.
			fetchActivityInquiryData(requestBody , "DETAIL");
		}
	}

	public void onEventMainThread(final ApiResponseEvent event) {
		String eventName = event.getEventName();
		if (!TextUtils.isEmpty(eventName)) {
			// Matching by suffix catches completion events for the list and detail requests, whose
			// names end in "activityInquiry"; the "_start_io" names do not.
			if (eventName.endsWith("activityInquiry")) {
				// Any finished activityInquiry call, success or not, re-enables paging.
				loading = false;
				if (!isFetchingActivityDetails) {
					hideSwipeProgress();
				} else {
					hideProgress();
					isFetchingActivityDetails = false;
				}
				handleActivityEnquiryResponse(event);
			}
			if (eventName.endsWith("getUserInfoList")) {
				handleOrgUserInfoResponse(event);
				hideSwipeProgress();
			} else if (eventName.equals("activityInquiry_start_io")
					|| eventName.equals("getUserInfoList_start_io")) {

				if (!isFetchingActivityDetails) {
					showSwipeProgress();
				}
			}
		}
		// Removed once handled, so this sticky event is not delivered again to a later sticky
		// subscriber.
		EventBus.getDefault().removeStickyEvent(event);
	}

	private void handleOrgUserInfoResponse(final ApiResponseEvent event) {
		final int status = event.getStatus();
		switch (status) {
			// When the user list fails, the history is still requested, just without a populated
			// user spinner.
			case 3: // request failed
				UXUtils.showMessage(getApplicationContext(), "Couldn't fetch organisation user info," + event.getMessage());
				fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
				break;
			case 2: // server returned an error status
				OrgUsersInfoResponse orgUsersInfoResponse = new Gson().fromJson(event.getResponseBody(), OrgUsersInfoResponse.class);
				ResponseStatus responseStatus = orgUsersInfoResponse.getResponseStatus();
				UXUtils.showMessage(getApplicationContext(), "Couldn't fetch organisation user info," + responseStatus.getMessage());
				fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
				// A session-expired message ends the session and returns to login after the
				// default request has been sent.
				if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
					goBackToLoginSceen();
				}
				break;
			case 1: // success
				OrgUsersInfoResponse infoResponse = new Gson().fromJson(event.getResponseBody(), OrgUsersInfoResponse.class);
				int code = infoResponse.getResponseStatus().getCode();
				// The user list and default request are used only for response code 0.
				if (code == 0) {
					userInfoList = infoResponse.getUserInfoList();
					setUserInfoSpinner();
					fetchActivityInquiryData(getDefaultActivityInquiryRequest(), "DEFAULT");
				}
				break;
			default:
				break;
		}

	}

	private void setUserInfoSpinner() {
		// Two leading labels plus one entry per user; for example, 3 users give 5 entries.
		String[] users = new String[userInfoList.size() + 2];
		users[0] = "select user";
		users[1] = "all users";
		int i = 0;
		for (OrgUsersInfoResponse.UserInfo userInfo : userInfoList) {

			// The entry whose user id equals the stored mobile number gets " (me)" appended to its
			// name.
			users[i + 2] = userInfoList.get(i)
					.getUserIdValue().equals(AppPreferences.getInstance(this)
							.getMobile(getApplicationContext()))
					? userInfoList.get(i).getUserName() +
					" (me)"
					: userInfoList.get(i).getUserName();
			i++;
		}
		usersSpinner.setEntries(users);
	}

	private void handleActivityEnquiryResponse(final ApiResponseEvent event) {
		int status = event.getStatus();
		switch (status) {
			case 3: // request failed
				UXUtils.showMessage(getApplicationContext(), event.getMessage());
				addViewsToRecyclerView();
				break;
			case 2: // server returned an error status
				// Error responses still go through addViewsToRecyclerView, so the empty-state text
				// appears when nothing is loaded.
				ActivityInquiryResponse response = new Gson().fromJson(event.getResponseBody(), ActivityInquiryResponse.class);
				ResponseStatus responseStatus = response.getResponseStatus();
				UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
				addViewsToRecyclerView();
				if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
					goBackToLoginSceen();
				}
				break;
			case 1: // success
				ActivityInquiryResponse activityInquiryResponse = new Gson().fromJson(event.getResponseBody(), ActivityInquiryResponse.class);

				int code = activityInquiryResponse.getResponseStatus().getCode();
				if (code == 0) {
					Bundle bundle = event.getBundle();
					String apiTag = bundle.getString("functionsubcode");
					// A detail result goes to printing and is not appended to the list or kept as
					// the last page response.
					if (apiTag.equals("DETAIL")) {
						isFetchingActivityDetails = false;
						print(activityInquiryResponse);
					} else {
						// Kept for the paging check and passed into the next page request.
						this.activityInquiryResponse = activityInquiryResponse;
						addToActivityInfoList(activityInquiryResponse.getActivityInfoList());
						addViewsToRecyclerView();
					}
				}
				break;
			default:
				break;
		}
	}

	private void goBackToLoginSceen() {
		AppHelper.clearUserData(ActivityHistory.this);
		AppHelper.putLogoutCode("DONE");
		// Clearing the task leaves no earlier screen on the back stack after logout.
		startActivity(new Intent(ActivityHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	private void print(ActivityInquiryResponse activityInquiryResponse) {
		ArrayList<ArrayList<PrintData>> printDataList = new ArrayList<>();
		if (activityInquiryResponse.getActivityDetail() != null) {
			ActivityInquiryResponse.OriginalResponse originalResponse
					= activityInquiryResponse.getActivityDetail()
					.getOriginalResponse();

			// Print data on the original response is used as it is; only when it is absent are the
			// per-transaction responses gathered, skipping any that carry no print data.
			if (originalResponse.getPrintData() != null) {
				printDataList.add(originalResponse.getPrintData());
			} else {
				ActivityInquiryResponse.TxnResponses[] txnResponses
						= activityInquiryResponse.getActivityDetail()
						.getOriginalResponse()
						.getTxnResponses();
				if (txnResponses != null) {
					for (int i = 0; i < txnResponses.length; i++) {
						ArrayList<PrintData> printData = txnResponses[i].getResponse().getPrintData();
						if (printData != null) {
							printDataList.add(printData);
						}
					}
				}
			}
			// Printing runs only with data and an installed printer app; the message appears only
			// when no data was found.
			if (AppUtils.isNotEmpty(printDataList) && AppUtils.isPrinterAppInstalled(this)) {
				doPrint(printDataList);
			} else if (!AppUtils.isNotEmpty(printDataList)) {
				UXUtils.showMessage(getApplicationContext(), "No print receipt found.");
			}
		} else {
			UXUtils.showMessage(getApplicationContext(), "No print receipt found.");
		}
	}

	private void doPrint(ArrayList<ArrayList<PrintData>> printDataList) {
		TransactionItemEntity transactionItemEntity = null;
		PrintableData printData = null;
		try {
			if (!TextUtils.isEmpty(transactionCodeForPrint))
				transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode(transactionCodeForPrint);
			String printerDeviceName = PeripheralsSettingsUtil.getPrinterDevice(getApplicationContext()).getName();
			if (transactionItemEntity != null) {
				// The last argument to generatePrintData is true only when the saved transaction
				// code contains "C2A".
				if (transactionCodeForPrint.contains("C2A")) {
					printData = PrinterUtil.generatePrintData(transactionItemEntity.getPartnerName().toUpperCase(), transactionItemEntity.getName(), transactionItemEntity.getCode(), printDataList, true);
				} else {
					printData = PrinterUtil.generatePrintData(transactionItemEntity.getPartnerName().toUpperCase(), transactionItemEntity.getName(), transactionItemEntity.getCode(), printDataList, false);
				}
			}

			// A print is sent only when a printer type is configured and print data was built;
			// otherwise one of the two messages explains which is missing.
			if (PeripheralsSettingsUtil.getPrinterTypeFromString(printerDeviceName) != PrinterType.TYPE_NONE_SET && printData != null) {
				// The action suffix is the device name in upper case with spaces as underscores;
				// for example, "abc def" becomes "ABC_DEF".
				String printerTypeName = printerDeviceName.toUpperCase(Locale.US).replace(" ", "_");
				String printerBTDeviceName = PeripheralsSettingsUtil.getPrinterBTDeviceName(getApplicationContext());
				String action = "com.lantelio.printer.ACTION_PRINT_" + printerTypeName;
				Intent intent = new Intent(action);
				intent.putExtra("DEVICE_NAME", printerBTDeviceName);
				intent.putExtra("dataToPrint", printData);
				// The receipt is handed to an external activity as a PrintableData extra, with
				// request code 101.
				startActivityForResult(intent, 101);
			} else if (printData == null) {
				UXUtils.showMessage(getApplicationContext(), "No data available for print");
			} else {
				UXUtils.showMessage(getApplicationContext(), "Printer settings has not been configured");
			}
		} catch (SecurityException e) {
			// startActivityForResult throws SecurityException when the receiving activity requires
			// a permission this app lacks; the message is shown instead.
			UXUtils.showMessage(getApplicationContext(), e.getMessage());
		}
	}

}
