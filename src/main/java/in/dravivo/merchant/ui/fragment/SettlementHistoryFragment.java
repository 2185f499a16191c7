/*
 * Shows a merchant's settlement history as a paged, pull-to-refresh list inside
 * UpdateSettlementActivity. onCreateView builds the list and sends the first request. The reply
 * arrives through onEventMainThread, which either appends the received entries to the held list
 * and hands the whole list to the adapter, or shows an error text. Scrolling near the end and
 * swiping to refresh both send further requests built by getDefaultSettlementHistoryRequest. The
 * loading flag stays true from construction until a reply or an I/O failure, which stops the
 * scroll listener from sending another page request while one is outstanding.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.SettlementHistoryRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SettlementHistoryResponse;
import in.dravivo.network.response.SettlementSettingsResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.sob.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.PagingAdapter;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class SettlementHistoryFragment extends EventFragment {
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private PagingAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Entries gathered across pages. A refresh sets it to null, and addToSettlmentHistoryList
     * recreates it on the next non-empty reply.
     */
    private List<SettlementHistoryResponse.SettlementHistoryList> settlementHistoryList = new ArrayList<>();
    /**
     * Last parsed reply, whether success or error body. Its offset, page size and total size
     * decide whether another page is requested.
     */
    private SettlementHistoryResponse settlementHistoryResponse;
    private TextView errorTextView;
    private RelativeLayout relativeLayout;
    private boolean isRefreshing;
    /**
     * Starts true so that scrolling sends no page request before the first reply. Every matching
     * reply and every I/O failure clears it, and it is set again just before a next-page fetch.
     */
    private boolean loading = true;
    private SettlementHistoryRequest settlementHistoryRequest;
    private PagingAdapter.OnLoadMoreListener onLoadMoreListener;

    /**
     * Hit Settlement History API to fetch data from server
     */
    private void fetchDataFromServer(SettlementHistoryRequest settlementHistoryRequest) {
        try {
            // The request id joins the value from NetworkUtils.getUniqueId with the current time
            // in milliseconds, separated by an underscore.
            String requestId = NetworkUtils.getUniqueId(getActivity()) + "_" + System.currentTimeMillis();
            ((UpdateSettlementActivity) getActivity()).showProgress();
            // No result is read here. The outcome is handled in onEventMainThread when an
            // ApiResponseEvent for this API arrives.
            APIManager.getInstance(getActivity(),
                    AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchSettlementHistory(requestId, "GET", settlementHistoryRequest);


        } catch (IOException e) {
            // On an I/O failure the same cleanup as a reply runs: loading is cleared so scrolling
            // can try again, both progress indicators stop, and the exception message is shown.
            loading = false;
            hideProgress();
            hideSwipeProgress();
            UXUtils.showMessage(getActivity(), e.getMessage());
        }
    }

    /**
     * Builds the first-page request and also stores it in the settlementHistoryRequest field. The
     * inner request object is read and written back.
     */
    private SettlementHistoryRequest generateSettlementHistoryRequest() {
        settlementHistoryRequest = new SettlementHistoryRequest();
        SettlementHistoryRequest.Request request = settlementHistoryRequest.getRequest();
        settlementHistoryRequest.setRequest(request);
        return settlementHistoryRequest;
    }

    private SettlementHistoryRequest getDefaultSettlementHistoryRequest() {
        // Builds the next request from the last reply and the number of items the adapter holds.
        // When the adapter does not exist yet, it passes 0 instead.
        return new SettlementHistoryRequest(settlementHistoryResponse, adapter != null ? adapter.getItemCount() : 0L);
    }

    /**
     * Runs when the server reports an expired session. It clears stored user data, records the
     * logout code "DONE", and opens LoginActivity as the root of a new task, so the back button
     * cannot return here. It then finishes the host activity.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(getContext());
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SettlementHistoryFragment.
     */
    public static SettlementHistoryFragment newInstance(String txn) {
        SettlementHistoryFragment fragment = new SettlementHistoryFragment();
        Bundle args = new Bundle();
        // Stores txn in the arguments under the key "TXN", so the value survives fragment
        // recreation.
        args.putSerializable("TXN", txn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drops the held reply and list before a refresh. The next successful reply then starts a
     * fresh list instead of appending to the old one.
     */
    private void resetActivityInfo() {

        settlementHistoryResponse = null;
        settlementHistoryList = null;


    }

    /**
     * Appends to the held list rather than replacing it. A null or empty input leaves the current
     * list and screen data unchanged.
     */
    public void addToSettlmentHistoryList(List<SettlementHistoryResponse.SettlementHistoryList> settlementSettingList) {
        // Example: when 10 entries are held and a page of 10 arrives, the list holds 20
        // afterwards.
        if (AppUtils.isNotEmpty(settlementSettingList)) {
            if (!AppUtils.isNotEmpty(this.settlementHistoryList)) {
                this.settlementHistoryList = new ArrayList<>();
            }
            this.settlementHistoryList.addAll(settlementSettingList);
        }
    }

    public void addViewsToRecyclerView() {
        // Shows the list when at least one entry is held and passes the whole accumulated list to
        // the adapter. Otherwise it shows the R.id.text view and hides the list.
        if (this.settlementHistoryList != null && this.settlementHistoryList.size() > 0) {
            view.findViewById(R.id.text).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(this.settlementHistoryList);
        } else {
            view.findViewById(R.id.text).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void hideSwipeProgress() {
        // Called on every matching reply and on an I/O failure, so the spinner stops whether or
        // not the fetch came from a swipe.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_settlement_history, container, false);
        swipeRefreshLayout = view.findViewById(R.id.main_swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.list);
        // Order matters here: the RecyclerView, the adapter and the listeners must exist before
        // the first fetch, because onEventMainThread writes to them when the reply arrives.
        setUpRecyclerView();
        settlementHistoryRequest = generateSettlementHistoryRequest();
        fetchDataFromServer(settlementHistoryRequest);
        return view;
    }


    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String apiName = apiResponseEvent.getApiName();
        // Only events whose API name ends with "settlementSettingHistory" are handled. For these,
        // loading and both progress indicators are reset before the status is checked. Any status
        // other than 1, 2 or 3 gets only these resets.
        if (apiName != null && apiName.endsWith("settlementSettingHistory")) {
            loading = false;
            hideProgress();
            hideSwipeProgress();
            switch (apiResponseEvent.getStatus()) {
                // Status 1: the body is parsed as a history reply and kept for paging. The main
                // layout is shown, and the reply's entries are appended and displayed.
                case 1:
                    SettlementHistoryResponse transactionResponse = new Gson().fromJson(apiResponseEvent.getResponse(), SettlementHistoryResponse.class);
                    relativeLayout = view.findViewById(R.id.settlement_history_main_layout);
                    errorTextView = view.findViewById(R.id.settlement_history_error_text_view);
                    settlementHistoryResponse = transactionResponse;
                    relativeLayout.setVisibility(View.VISIBLE);
                    errorTextView.setVisibility(View.GONE);
                    addToSettlmentHistoryList(transactionResponse.getSettingHistory());
                    addViewsToRecyclerView();

                    break;
                // Status 2: the body is parsed twice. As a settings reply it feeds the session
                // check, and as a history reply it supplies the error text shown in place of the
                // main layout. If the message matches the session-expired string, ignoring case,
                // the user is sent back to login.
                case 2:
                    SettlementSettingsResponse settingsResponse = new Gson().fromJson(apiResponseEvent.getResponse(), SettlementSettingsResponse.class);
                    ResponseStatus responseStatus = settingsResponse.getResponseStatus();
                    settlementHistoryResponse = new Gson().fromJson(apiResponseEvent.getResponse(), SettlementHistoryResponse.class);
                    errorTextView = view.findViewById(R.id.settlement_history_error_text_view);
                    relativeLayout = view.findViewById(R.id.settlement_history_main_layout);
                    relativeLayout.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(settlementHistoryResponse.getResponseStatus().getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;

                // Status 3: only the event's message is shown, and the layouts stay as they were.
                case 3:
                    UXUtils.showMessage(getActivity(), apiResponseEvent.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets up recycler view
     */
    public void setUpRecyclerView() {
        // add color scheme
        swipeRefreshLayout.setColorSchemeResources(
                R.color.dravivo_color_accent,
                R.color.dravivo_color_accent,
                R.color.dravivo_color_accent);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe clears the held reply and list, then requests again. The spinner stops
                // when the reply or an I/O failure arrives.
                isRefreshing = true;
                resetActivityInfo();
                fetchDataFromServer(getDefaultSettlementHistoryRequest());

            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false); // Disables nested scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new DividerDecorations.Builder(getActivity())
                        .setColor(Color.LTGRAY)
                        .build()
        );
        // The adapter starts with null data, or with an empty list if a reply is already held.
        // Real entries arrive later through addViewsToRecyclerView.
        adapter = new PagingAdapter(getActivity(), settlementHistoryResponse != null ? new ArrayList<>() : null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items loaded and item 15 the last visible, 15 + 5 >= 20, so the
                // next page is requested. With item 14 last visible, 19 < 20, so nothing is
                // requested.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // nothing to do while a page is loading
                if (loading) {
                    return;
                }
                // if the incremented last visible item is greater than or equal to total count, call for next page
                if (lastVisibleItem + 5 >= totalItemCount) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
        onLoadMoreListener = new PagingAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches only when more entries remain on the server. Example: offset 0, page
                // size 10 and total 25 give 10 < 25, so a request is sent. At offset 20 the sum is
                // 30, which is not below 25, so paging stops.
                if (!loading && settlementHistoryResponse != null && settlementHistoryResponse.getOffSet() + (settlementHistoryResponse != null ? settlementHistoryResponse.getPageSize() : 0L) < settlementHistoryResponse.getTotalSize()) {
                    // Set before the fetch so that further scroll events are ignored until a reply
                    // clears it.
                    loading = true;

                    fetchDataFromServer(getDefaultSettlementHistoryRequest());
                }
            }
        };

    }

    /**
     * Shows swipe progress
     */
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }
}
