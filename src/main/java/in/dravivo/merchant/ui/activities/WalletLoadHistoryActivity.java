/*
 * Shows a paged wallet load history for the signed-in mobile number, titled and coloured for the
 * transaction code passed in the intent extra "TXN". onCreate wires the views, applies the
 * transaction's branding and asks for the first page. fetchRecords hands a reused request object
 * to APIManager, and the answer arrives later as an ApiResponseEvent in onEventMainThread.
 * handleResponse appends each newer page to transactionList and redraws through
 * addViewsToRecyclerView. Scrolling to the end asks for the next page, while a pull to refresh
 * clears the state and starts again at offset 0. The loading flag, historyResponse and the shared
 * request tie these paths together, so scrolling cannot start a second page request while one is
 * pending.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.WalletLoadHistoryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.WalletHistoryResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.uicontrollibrary.utils.DividerItemDecoration;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.WalletLoadHistoryAdapter;
import unnamed.AppPreferences;

public class WalletLoadHistoryActivity extends EventActivity {
    /**
     * Built once by getWalletHistoryRequest and reused for every call; only its offset changes
     * after the first call.
     */
    public WalletLoadHistoryRequest walletLoadRequest;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds all rows received so far: the first page's list is adopted and later pages are
     * appended to it. It is null until a page arrives and again after a refresh.
     */
    private ArrayList<WalletHistoryResponse.TransactionList> transactionList;
    /**
     * Starts true so scrolling requests nothing before the first answer arrives; handleResponse
     * clears it for every result, and onLoadMore sets it before asking for more.
     */
    private boolean loading = true;
    private WalletLoadHistoryAdapter adapter;
    private TextView textViewTotalRequests,orgCodeTextView,txnTitleTextView;
    private ImageView partnerLogoImageView;
    private LinearLayoutManager layoutManager;
    /**
     * The last page parsed; its offset, page size and total count decide the next offset and when
     * paging stops.
     */
    private WalletHistoryResponse historyResponse;
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    private String partnerID;
    private boolean isRefreshing;
    /**
     * An IOException is caught here and its message shown; loading is not reset on this path.
     */
    private void fetchRecords(boolean isRefresh) {
        WalletLoadHistoryRequest walletLoadRequest = getWalletHistoryRequest(isRefresh);
        try {
            AppPreferences appPreferences=AppPreferences.getInstance(this);
            APIManager apiManager = APIManager.getInstance(this, appPreferences.getMobile(this));
            apiManager.fetchWalletLoadHistory(walletLoadRequest);
        } catch (IOException e) {
            String message = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), message);
        }
    }
    /**
     * Mutates and returns the shared field rather than building a new request. The non-refresh
     * branch reads historyResponse, so it may only run after a page has arrived; onLoadMore checks
     * for that.
     */
    private WalletLoadHistoryRequest getWalletHistoryRequest(boolean isRefresh) {
        WalletLoadHistoryRequest walletHistoryRequest;
        int offset;
        // The request object is kept in the field and reused. The first call only builds it and
        // sends its initial offset unchanged, whatever isRefresh says.
        if (walletLoadRequest == null) {
            walletLoadRequest = new WalletLoadHistoryRequest();
            walletLoadRequest.getRequest().setAssistorHandleType("MSISDN").setAssistorHandleValue(AppPreferences.getInstance(this).getMobile(this));
            walletHistoryRequest = walletLoadRequest;
        } else {
            // Next page starts one page size past the offset of the last page received, e.g. offset
            // 20 with page size "10" gives 30, so a page that failed is asked for again; a refresh
            // restarts at 0. The page size must hold an integer, or parseInt throws
            // NumberFormatException.
            offset = isRefresh ? 0 : historyResponse.getOffset() + Integer.parseInt(walletLoadRequest.getRequest().getPageSize());
            walletLoadRequest.getRequest().setOffset(String.valueOf(offset));
            walletHistoryRequest = walletLoadRequest;
        }
        return walletHistoryRequest;
    }

    /**
     * Clears stored user data, records a logout code and starts LoginActivity with NEW_TASK and
     * CLEAR_TASK, so the back stack is emptied and Back cannot return here.
     */
    private void goBackToLoginSceen() {

        AppHelper.clearUserData(this);

        AppHelper.putLogoutCode("DONE");

        Intent i = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();

    }

    /**
     * Called for each history response event. Clearing loading and the spinner comes first, so
     * every result code, including an unmatched one, re-enables paging; the list is redrawn at the
     * end in all cases.
     */
    private void handleResponse(ApiResponseEvent responseEvent) {
        loading = false;
        hideSwipeProgress();
        // 1 = success, 2 = failure response, 3 = I/O error
        switch (responseEvent.getResultCode()) {
            case 1:
                WalletHistoryResponse oldResponse = historyResponse;
                this.historyResponse = new Gson().fromJson(responseEvent.getResponseBody(), WalletHistoryResponse.class);
                // historyResponse is replaced before this check, so a page whose offset is not
                // past the previous one still updates the counts but its rows are dropped; for
                // example, a previous offset of 10 and a repeated answer at offset 10 adds
                // nothing. After a refresh oldResponse is null and the page is always taken.
                if (oldResponse == null || oldResponse.getOffset() < historyResponse.getOffset()) {
                    if (transactionList == null) {
                        transactionList = this.historyResponse.getTransactionList();
                    } else {
                        transactionList.addAll(historyResponse.getTransactionList());
                    }
                    this.historyResponse.getResponseStatus();
                }
                break;
            case 2:
                // The failure body is read for its message only; the last good page stays.
                WalletHistoryResponse failedResponse = new Gson().fromJson(responseEvent.getResponseBody(), WalletHistoryResponse.class);
                ResponseStatus responseStatus1 = failedResponse.getResponseStatus();
                UXUtils.showMessage(this,responseStatus1.getMessage());
                // The message is compared, ignoring case, with the session-expired string
                // resource; on a match the screen is left for login after the message has been
                // shown.
                if(responseStatus1.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))){
                    goBackToLoginSceen();
                }
                break;
            case 3:
                String errorMessage = responseEvent.getErrorMessage();
                UXUtils.showMessage(getApplicationContext(), errorMessage);
                break;

        }
        addViewsToRecyclerView();

    }

    /**
     * Must run after setContentView, since it looks up the views, and before setupTransaction and
     * the first fetch, which use them.
     */
    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        orgCodeTextView =  findViewById(R.id.textViewOrgCode);
        textViewTotalRequests = findViewById(R.id.textViewTotalRequests);
        partnerLogoImageView= findViewById(R.id.partner_logo);
        recyclerView = findViewById(R.id.list);
        txnTitleTextView=findViewById(R.id.txn_title);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getApplicationContext());

        // setting the recycler layout manager
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //setting the swipe refresh layout color scheme from color resources

        swipeRefreshLayout.setColorSchemeResources(R.color.dravivo_color_accent, R.color.dravivo_color_accent, R.color.dravivo_color_accent);

        //setting the swipe refresh layout listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops the stored rows and installs an empty adapter before the request
                // goes out, then asks for offset 0.
                isRefreshing = true;
                resetActivityInfo();
                fetchRecords(true);
            }
        });
        //setting the recycler view scroll listener

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // childCount is the number of rows attached on screen, itemCount is the adapter
                // total and findFirstVisibleItemPosition is the first visible index. The test
                // therefore passes once the last row is reached, for example 12 + 8 >= 20.
                int totalItemCount = layoutManager.getChildCount();
                int pastVisibleItems = layoutManager.getItemCount();
                int visibleItemCount = layoutManager.findFirstVisibleItemPosition();
                if (!loading && (totalItemCount + visibleItemCount) >= pastVisibleItems) {

                    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                    // nothing is laid out, and that case is filtered out here.
                    if (visibleItemCount >= 0) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }


            }

        });

        onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (historyResponse != null) {
                    // Offset and page size come from the last response. Offset 10 with page size
                    // 10 gives 20; with a total of 25 a fetch follows, while at offset 20 the next
                    // offset of 30 is past the total and paging stops.
                    int nextOffset = historyResponse.getOffset() + historyResponse.getPageSize();

                    if (!loading && transactionList != null && nextOffset < historyResponse.getTotalCount()) {

                        // Set before the call, so further scroll events do nothing until
                        // handleResponse clears it.
                        loading = true;
                        fetchRecords(false);
                    }
                }
            }
        };
    }

    /**
     * The new adapter is built with a null list; addViewsToRecyclerView fills it later through
     * updateList, because adapter is no longer null.
     */
    private void resetActivityInfo() {
        this.historyResponse = null;
        this.transactionList = null;
        adapter = new WalletLoadHistoryAdapter(WalletLoadHistoryActivity.this,null);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty code leaves the title, logo and colours as the layout sets them. Otherwise
     * the code is stored as the current transaction and its permissions are applied. If its item
     * is found, the item's group entity supplies the banner colour and the logo path, which is
     * joined to the domain URL.
     */
    private void setupTransaction(String txnCode) {
        String titleText = "";
        if (!TextUtils.isEmpty(txnCode)) {

            AppPreferences preferences = AppPreferences.getInstance(this);
            preferences.setCurrentTxn(this,txnCode);
            setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txnCode));

            TransactionItemEntity item = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
            if (item != null) {
                titleText = item.getName();
                txnTitleTextView.setText(titleText);
                partnerID=item.getPartnerName().toUpperCase();
                final Realm realm=Realm.getDefaultInstance();
                TransactionGroupEntity transactionGroupEntity= realm.where(TransactionGroupEntity.class).equalTo("id",Long.valueOf(item.getGroupEntity())).findFirst();
                String logoUrl=preferences.getDomainUrl(this)+transactionGroupEntity.getLogoUrl();
                Picasso.with(this).load(logoUrl).into(partnerLogoImageView);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                int color = Color.parseColor(transactionGroupEntity.getBannerColorCode());
                ActionBar bar=getSupportActionBar();
                ColorDrawable colorDrawable = new ColorDrawable(color);
                bar.setBackgroundDrawable(colorDrawable);
                // setStatusBarColor exists from API 21, and the window must draw system bar
                // backgrounds for it to take effect.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }

            }

        }
    }


    /**
     * Reads historyResponse for the count and code, and that field is set whenever transactionList
     * is non-empty. The first non-empty list creates the adapter; later calls pass the same
     * accumulated list to updateList.
     */
    public void addViewsToRecyclerView() {
        // Add only if there are transactions
        if (transactionList != null && transactionList.size() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.detailsLayout).setVisibility(View.VISIBLE);
            textViewTotalRequests.setText(String.valueOf(historyResponse.getTotalCount()));
            orgCodeTextView.setText(historyResponse.getCspCode());
            if (adapter == null) {
                adapter = new WalletLoadHistoryAdapter(WalletLoadHistoryActivity.this, transactionList);
                this.recyclerView.setAdapter(adapter);
            } else {
                adapter.updateList(transactionList);
            }
        } else {
            findViewById(R.id.text).setVisibility(View.VISIBLE);
            if(findViewById(R.id.detailsLayout)!=null) {
                findViewById(R.id.detailsLayout).setVisibility(View.GONE);
            }
        }
    }
    public void hideSwipeProgress() {

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout is inflated without a window
        // action bar and setSupportActionBar can install the toolbar; AppCompat throws
        // IllegalStateException if the window already has one.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_wallet_load_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
        // Runs after setSupportActionBar and initViews because it colours the support action bar
        // and fills the title and logo views. The fetch that follows only builds the request and
        // sends its initial offset.
        setupTransaction(getIntent().getStringExtra("TXN"));
        fetchRecords(false);
    }

    /**
     * Touches views, so it has to be delivered on the main thread.
     */
    public void onEventMainThread(ApiResponseEvent event) {

        // Only a call id ending in "walletTopup" is handled as a history response. Any id ending in
        // "start_io" shows the spinner, whichever call it belongs to.
        if (event.getApiCallId().endsWith("walletTopup")) {
            this.handleResponse(event);
        } else if (event.getApiCallId().endsWith("start_io")) {
            showSwipeProgress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up in the toolbar behaves like Back, and the call still falls through to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }
}
