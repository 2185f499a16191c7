/*
 * Pages through the user's rejected bank accounts and opens a detail screen for a tapped one.
 * onCreate binds the views and builds the list, onPostCreate fetches the first page, and the
 * scroll listener asks for the next page when the last row of the current one comes into view.
 * Each request carries status REJECTED, the stored mobile number as an MSISDN handle, a page size
 * of 10 and the current offset; its reply comes back as an ApiResponseEvent. offset, totalCount
 * and isLoading are shared by the request, scroll and reply code, and each failure path steps
 * offset back one page.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.adapter.RegisterBankAccountAdapter;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetRemitterAccountInfoRequest;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class RejectedBankAccountActivity extends TransactionActivityWithoutNestedScrollView implements RegisterBankAccountAdapter.RegisterBankAccountListener {

    private static final int PAGE_SIZE = 10;
    private RegisterBankAccountAdapter adapter;
    /**
     * Start of the page last requested; clamped at 0 when stepped back.
     */
    private int offset = 0;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds only the most recent page, not all rows loaded so far.
     */
    private List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> remitterAccountInfoDetailList = new ArrayList<>();
    private int totalCount;
    /**
     * True while a request is outstanding; the scroll listener sends nothing while it is set.
     */
    private boolean isLoading;
    @BindView(R.id.cl_no_bank_account)
    public ConstraintLayout clNoBankAccount;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Built fresh for each call, so it picks up the offset current at that moment.
     */
    private GetRemitterAccountInfoRequest getRemitterAccountInfoRequest() {
        GetRemitterAccountInfoRequest.Request request = new GetRemitterAccountInfoRequest.Request();
        request.setStatus("REJECTED");
        GetRemitterAccountInfoRequest.ActorDetails actorDetails = new GetRemitterAccountInfoRequest.ActorDetails();
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(RejectedBankAccountActivity.this).getMobile(this));
        request.setActorDetails(actorDetails);
        request.setPageSize(PAGE_SIZE);
        request.setOffset(offset);
        GetRemitterAccountInfoRequest remitterAccountInfoRequest = new GetRemitterAccountInfoRequest();
        remitterAccountInfoRequest.setRequest(request);
        return remitterAccountInfoRequest;
    }

    /**
     * Runs once from onCreate; layoutManager is set here, and updateRecyclerView checks it before
     * adding rows.
     */
    private void initAdapter() {
        adapter = new RegisterBankAccountAdapter(remitterAccountInfoDetailList, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) RejectedBankAccountActivity.this.recyclerView.getLayoutManager();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int itemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading) {
                    // Example: offset 0, totalCount 25; reaching position 9 moves offset to 10 and
                    // requests, position 19 moves it to 20 and requests, and with 25 rows position
                    // 29 is never reached. If totalCount were 20, position 19 would move offset to
                    // 20 and send nothing.
                    if (lastVisibleItem == offset + PAGE_SIZE - 1 && !isLoading && offset < totalCount) {
                        offset += PAGE_SIZE;
                        if (offset < totalCount) {
                            getRemitterBankAccounts();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_rejected_accounts);
        ButterKnife.bind(this);
        actionButton.setVisibility(View.GONE);
        setTitle(getString(R.string.rej_acc));
        initAdapter();
        hidePartnerLogo(View.GONE);
    }

    /**
     * The first fetch waits until onPostCreate, after onCreate has bound the views and set up the
     * list.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getRemitterBankAccounts();
    }

    @Override
    public void showPopUp(View view, int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detail) {

    }

    @Override
    public void onItemClick(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detail) {
        // The tapped row is handed over whole as an intent extra.
        RemitterAccountDetailsActivity.start(this, detail);
    }

    @Override
    public void showAlertPopup(String userInput, String title, String message) {

    }

    @Override
    public void onDeleteAccountSelected() {

    }

    @Override
    public void onDeleteBtnClicked(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detail) {

    }

    /**
     * Every event is removed as sticky here, including ones for other API names, which are
     * otherwise ignored.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String methodName = event.getApiName();
        if (methodName != null && methodName.endsWith("getRemitterAccountInfo")) {
            parseGetRemitterAccountInfoResponse(event);

        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    private void parseGetRemitterAccountInfoResponse(ApiResponseEvent event) {
        // Any status other than 1 clears isLoading and steps offset back, so after a failed page
        // at offset 20 the offset returns to 10 and scrolling to position 19 asks for offset 20
        // again.
        hideProgress();
        if (event.getStatusCode() != 1) {
            isLoading = false;
            offset = Math.max(0, offset - PAGE_SIZE);
        }
        switch (event.getStatusCode()) {
            case 1:
                GetRemitterAccountInfoResponse response = new Gson().fromJson(event.getResponseJson(), GetRemitterAccountInfoResponse.class);
                remitterAccountInfoDetailList = response.getRemitterAccountInfoDetailList();
                // totalCount is updated and isLoading cleared only for a non-empty page. After an
                // empty page isLoading stays true and scrolling sends no further request; an error
                // code clears it and steps the offset back to the failed page.
                if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.size() > 0) {
                    totalCount = response.getTotalCount();
                    isLoading = false;
                    updateRecyclerView();
                    clNoBankAccount.setVisibility(View.GONE);
                } else {
                    // An empty page, even after earlier rows, shows the no-account view.
                    clNoBankAccount.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Status 2 reads the body for the server's message, 3 and 4 show the event's
                // message, and other codes only get the rollback above.
                GetRemitterAccountInfoResponse accountInfoResponse = new Gson().fromJson(event.getResponseJson(), GetRemitterAccountInfoResponse.class);
                UXUtils.showMessage(this, accountInfoResponse.getResponseStatus().getMessage());
                break;
            case 3:
                UXUtils.showMessage(this, event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getMessage());
                break;
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RejectedBankAccountActivity.class);
        context.startActivity(starter);
    }

    /**
     * Passes the new page with its offset to the adapter. From the parse path the page is never
     * empty, so the second check leaves the list visible.
     */
    private void updateRecyclerView() {
        if (layoutManager != null) {
            adapter.addAccounts(remitterAccountInfoDetailList, offset);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.isEmpty() && totalCount == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean isError, String message) {

    }

    public void getRemitterBankAccounts() {
        try {
            // isLoading is set and progress shown before the connectivity check. A successful
            // non-empty response or a failure clears isLoading.
            isLoading = true;
            showProgress();
            if (NetworkUtils.isConnected(getApplicationContext())) {
                APIManager.getInstance(RejectedBankAccountActivity.this, AppPreferences.getInstance(RejectedBankAccountActivity.this).getMobile(this)).fetchRemitterAccountInfo(getRemitterAccountInfoRequest());
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                hideProgress();
                isLoading = false;
                // Stepping back keeps offset on the last page that loaded, so the same scroll
                // trigger retries the missed page.
                offset = Math.max(0, offset - PAGE_SIZE);
            }
        } catch (IOException e) {
            hideProgress();
            isLoading = false;
            offset = Math.max(0, offset - PAGE_SIZE);
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }
}
