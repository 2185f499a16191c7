/*
 * Lists remitter bank accounts that match an account number, fetching them page by page into a
 * RecyclerView. onPostCreate sends the first request at offset 0. Scrolling to the last row of the
 * current page moves offset forward by PAGE_SIZE and requests again while offset stays below
 * totalCount. Responses come back as ApiResponseEvents on the main thread and are handled by
 * status code: code 1 gives the page to the adapter at the current offset, and every other code
 * moves offset back one page. offset, totalCount and isLoading are shared by the request, scroll
 * and response paths.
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
import in.dravivo.network.response.GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class RemitterAccountSearchResultActivity
    extends TransactionActivityWithoutNestedScrollView
    implements RegisterBankAccountAdapter.RegisterBankAccountListener {

  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;

  @BindView(R.id.cl_no_bank_account)
  public ConstraintLayout clNoBankAccount;

  private final static int PAGE_SIZE = 10;
  /**
   * Index of the first record in the page requested last. A failed request moves it back one page,
   * never below zero.
   */
  private int offset = 0;
  /**
   * The total reported by the server. It stays 0 until a non-empty page arrives, and while it is 0
   * the scroll listener never pages.
   */
  private int totalCount;
  /**
   * Given to the adapter when it is built. Each successful response then points this field at a
   * new list.
   */
  private List<RemitterAccountInfoDetailList> remitterAccountInfoDetailList = new ArrayList<>();
  private String bankAccountNumber;
  private RecyclerView.LayoutManager layoutManager;
  private RegisterBankAccountAdapter adapter;
  /**
   * Set when a request starts and cleared on failure or on a page with records, and it stops the
   * scroll listener from starting an overlapping request.
   */
  private boolean isLoading;

  @Override
  public void onEventMainThread(ApiResponseEvent responseEvent) {
    String apiName = responseEvent.getApiName();
    if (apiName != null) {
      // Matches on the end of the API name, so only account-info responses are parsed.
      if (apiName.endsWith("getRemitterAccountInfo")) {
        parseGetRemitterAccountInfoResponse(responseEvent);
      }
    }
    // Every event is removed, parsed or not, so the bus does not deliver it again.
    EventBus.getDefault().removeStickyEvent(responseEvent);
  }

  @Override
  public void callToMainActionButton(View view) {

  }

  @Override
  public void showPopUp(View v, int position,
      RemitterAccountInfoDetailList remitterAccountInfoDetail) {

  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransactionLayout(R.layout.activity_remitter_accounts_search_result);
    ButterKnife.bind(this);
    // Must run before the first request, which sends bankAccountNumber as its search string.
    getExtras();
    actionButton.setVisibility(View.GONE);
    setTitle(getString(R.string.search_result));
    initAdapter();
  }

  private void getExtras() {
    bankAccountNumber = getIntent().getStringExtra("bank_account_number");
  }

  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The first fetch happens here, after onCreate has bound the views and built the adapter that
    // renders the response.
    getRemitterBankAccounts();
  }

  @Override
  public void onDeleteAccountSelected() {

  }

  @Override
  public void onItemClick(int position, RemitterAccountInfoDetailList remitterAccountInfoDetail) {
    RemitterAccountDetailsActivity.start(this, remitterAccountInfoDetail);
  }

  @Override
  public void onDeleteBtnClicked(int position, RemitterAccountInfoDetailList remitterAccountInfoDetail) {

  }

  /**
   * Sends the request for the page at the current offset. The result arrives later through
   * onEventMainThread. Both local failure paths undo the loading state and the offset step taken
   * by the scroll listener.
   */
  public void getRemitterBankAccounts() {
    try {
      isLoading = true;
      showProgress();
      if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
        APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
            .fetchRemitterAccountInfo(getRemitterAccountInfoRequest());
      } else {
        UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        hideProgress();
        isLoading = false;
        // Offset 20 goes back to 10, and offset 0 stays at 0.
        offset = Math.max(0, offset - PAGE_SIZE);
      }
    } catch (IOException exception) {
      hideProgress();
      isLoading = false;
      offset = Math.max(0, offset - PAGE_SIZE);
      UXUtils.showMessage(getApplicationContext(), exception.getMessage());
    }
  }

  /**
   * Requests accounts of every status for the actor with the stored mobile number as its MSISDN
   * handle. The request asks for PAGE_SIZE records starting at offset and filters on the typed
   * account number.
   */
  private GetRemitterAccountInfoRequest getRemitterAccountInfoRequest() {
    GetRemitterAccountInfoRequest requestObject = new GetRemitterAccountInfoRequest();
    GetRemitterAccountInfoRequest.Request remitterAccountInfoRequest = new GetRemitterAccountInfoRequest.Request();
    remitterAccountInfoRequest.setStatus("ALL");
    GetRemitterAccountInfoRequest.ActorDetails actorDetails = new GetRemitterAccountInfoRequest.ActorDetails();
    actorDetails.setHandleType("MSISDN");
    actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
    remitterAccountInfoRequest.setActorDetails(actorDetails);
    remitterAccountInfoRequest.setPageSize(PAGE_SIZE);
    remitterAccountInfoRequest.setOffset(offset);
    remitterAccountInfoRequest.setAccountNumberSearchString(bankAccountNumber);

    requestObject.setRequest(remitterAccountInfoRequest);

    return requestObject;
  }

  private void initAdapter() {
    adapter = new RegisterBankAccountAdapter(remitterAccountInfoDetailList, this);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // This cast holds because initAdapter installs a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Load the next page once the last item of the current page is visible
        if (lastVisibleItemPosition == offset + PAGE_SIZE - 1) {
          // With totalCount 25, reaching row 9 moves offset to 10 and fetches, and reaching row 19
          // moves it to 20 and fetches again.
          if (!isLoading && offset < totalCount) {
            offset = offset + PAGE_SIZE;
            // This check runs on the new offset. With totalCount 10, offset still moves from 0 to
            // 10, but no request is sent.
            if (offset < totalCount) {
              getRemitterBankAccounts();
            }
          }
        }
      }
    });
  }

  private void updateRecyclerView() {
    if (layoutManager != null) {
      // The current page goes to the adapter together with its starting offset.
      adapter.addAccounts(remitterAccountInfoDetailList, offset);
      recyclerView.setVisibility(View.VISIBLE);
    }
    if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.isEmpty()
        && totalCount == 0) {
      recyclerView.setVisibility(View.GONE);

    } else {
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onBackPressed() {
    // Closes the screen directly.
    this.finish();
  }

  private void parseGetRemitterAccountInfoResponse(ApiResponseEvent responseEvent) {
    hideProgress();
    // Every code other than 1 releases the loading flag and undoes the page step before its
    // message is shown.
    if (responseEvent.getStatusCode() != 1) {
      isLoading = false;
      offset = Math.max(0, offset - PAGE_SIZE);
    }
    switch (responseEvent.getStatusCode()) {
      case 1:

        GetRemitterAccountInfoResponse beneficiaryAccountInfoResponse = new Gson()
            .fromJson(responseEvent.getResponseJson(), GetRemitterAccountInfoResponse.class);
        // Holds only this page; totalCount and isLoading change only when it has records (an
        // error code clears isLoading above).
        this.remitterAccountInfoDetailList = beneficiaryAccountInfoResponse
            .getRemitterAccountInfoDetailList();

        if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.size() > 0) {

          this.totalCount = beneficiaryAccountInfoResponse.getTotalCount();
          isLoading = false;
          updateRecyclerView();
          clNoBankAccount.setVisibility(View.GONE);
        } else {
          // An empty page shows the no-account panel, and the list's visibility is left as it was.
          clNoBankAccount.setVisibility(View.VISIBLE);
        }

        break;

      // Code 2 carries a response body, and its status message is shown.
      case 2:
        Gson gson = new Gson();
        GetRemitterAccountInfoResponse response = gson.fromJson(responseEvent.getResponseJson(),
            GetRemitterAccountInfoResponse.class);
        UXUtils.showMessage(this, response.getResponseStatus().getMessage());
        break;

      // Codes 3 and 4 show the event's own message, and any other code shows nothing.
      case 3:
        UXUtils.showMessage(this, responseEvent.getMessage());
        break;

      case 4:
        UXUtils.showMessage(this, responseEvent.getMessage());
        break;
    }
  }

  public static void start(Context context, String bankAccountNumber) {
    Intent intent = new Intent(context, RemitterAccountSearchResultActivity.class);
    // This key is the one getExtras reads.
    intent.putExtra("bank_account_number", bankAccountNumber);
    context.startActivity(intent);
  }

  @Override
  public void retry(boolean retry, String from) {

  }

  @Override
  public void showAlertPopup(String title, String desc, String btnLabel) {

  }
}
