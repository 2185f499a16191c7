/*
 * Shows the agent's bank accounts whose status is PENDING_VERIFIED, loading them page by page, and
 * lets the user remove one after confirming in a dialog. onCreate builds the views, starts the
 * first fetch and attaches the adapter; replies come back through onEventMainThread and are routed
 * by request name to the list parser or the delete-result handler. The fields offset, totalCount
 * and isLoading are shared by the fetch, the parser and the scroll listener, which asks for the
 * next page. A delete is a two-step exchange: the request is built and stored in
 * addWalletLoadAccountRequest when the dialog opens, and sent only when its positive button is
 * pressed. A successful delete clears the list, resets paging and fetches again from the first
 * page, and a "finish_update_bank_account_activity" broadcast closes the screen with a success
 * toast.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.adapter.RegisterBankAccountAdapter;
import in.dravivo.merchant.adapter.RegisterBankAccountAdapter.RegisterBankAccountListener;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.remitterRegistration.RejectedBankAccountActivity;
import in.dravivo.merchant.ui.activities.remitterRegistration.RemitterAccountDetailsActivity;
import in.dravivo.merchant.ui.activities.remitterRegistration.RemitterAccountSearchActivity;
import in.dravivo.merchant.ui.activities.remitterRegistration.RemitterAddBankAccountActivity;
import in.dravivo.merchant.ui.fragment.CommonActionDialog;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AddWalletLoadAccountRequest;
import in.dravivo.network.request.GetRemitterAccountInfoRequest;
import in.dravivo.network.response.AddWalletLoadAccountResponse;
import in.dravivo.network.response.GetRemitterAccountInfoResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class RegisterBankAccountActivity extends TransactionActivityWithoutNestedScrollView implements RegisterBankAccountAdapter.RegisterBankAccountListener, CommonActionDialog.CommonActionDialogListener {

    /**
     * Set to FALSE once a delete request is sent.
     */
    private Boolean allowUserToGoBack = Boolean.TRUE;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Total record count reported by the server; the scroll listener stops advancing offset once
     * offset reaches it. Updated only when a non-empty page arrives.
     */
    private int totalCount;
    /**
     * Holds only the most recently fetched page, because the parser replaces it with each
     * response; the adapter gets each page through addAccounts.
     */
    private List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> remitterAccountInfoDetailList = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the first record of the page to request next, moved forward in steps of PAGE_SIZE
     * and reset to 0 after a successful delete.
     */
    private int offset = 0;
    public RecyclerView recyclerView;
    private RegisterBankAccountListener recyclerViewClickInterface;
    public RegisterBankAccountAdapter mRegisterBankAccountAdapter;
    /**
     * True while a list fetch is in flight, so scrolling cannot start a second fetch for the same
     * page.
     */
    private boolean isLoading;
    public RelativeLayout noResultFoundSearch;
    public RelativeLayout noDataList;
    public TextView mnoResultPoint;
    public LinearLayout malertText;
    private MenuItem searchMenuItem;
    public TextView alertTitle2;
    public TextView rejectedBankAccount;
    /**
     * The pending delete request; it is built when the confirmation dialog opens and sent by the
     * dialog's positive button, so it must be set before the dialog is shown.
     */
    private AddWalletLoadAccountRequest addWalletLoadAccountRequest;

    /**
     * Closes this screen when another screen broadcasts that the account update is done, then
     * shows the account-added message.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("finish_update_bank_account_activity")) {
                finish();
                showToastMessage(getString(R.string.acc_added_successfully_msg));
            }
        }
    };

    /**
     * The system creates activities through the no-argument constructor below; this one only
     * stores the given listener.
     */
    public RegisterBankAccountActivity(RegisterBankAccountListener recyclerViewClickInterface) {
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    public RegisterBankAccountActivity() {
    }

    /**
     * Builds the same assistor-and-account request that deleteAccount builds, taking the account
     * from the list entry at position, which must be within the list's range, and also stores it
     * in the addWalletLoadAccountRequest field.
     */
    private AddWalletLoadAccountRequest generateAddNewAccountRequest(int position, List<GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList> remitterAccountInfoDetailList) {
        addWalletLoadAccountRequest = new AddWalletLoadAccountRequest();
        AddWalletLoadAccountRequest.Request request = new AddWalletLoadAccountRequest.Request();
        AddWalletLoadAccountRequest.ActorDetails actorDetails = new AddWalletLoadAccountRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(RegisterBankAccountActivity.this).getMobile(RegisterBankAccountActivity.this));
        request.setAssistorDetails(actorDetails);
        AddWalletLoadAccountRequest.AccountDetails accountDetails = new AddWalletLoadAccountRequest.AccountDetails();
        accountDetails.setAccountNumber(remitterAccountInfoDetailList.get(position).getAccountNumber());
        accountDetails.setAgentCashInAccountDetailsId(remitterAccountInfoDetailList.get(position).getAgentCashInAccountDetailsId());
        accountDetails.setIfscCode(remitterAccountInfoDetailList.get(position).getIfscCode());
        accountDetails.setAccountHolderName(remitterAccountInfoDetailList.get(position).getAccountHolderName());
        accountDetails.setMobileNumber("9000000000");
        request.setAccountDetails(accountDetails);
        addWalletLoadAccountRequest.setRequest(request);
        return addWalletLoadAccountRequest;
    }

    /**
     * Builds a list request for PENDING_VERIFIED accounts owned by the stored mobile number,
     * asking for PAGE_SIZE records starting at the current offset.
     */
    private GetRemitterAccountInfoRequest getRemitterAccountInfoRequest() {
        GetRemitterAccountInfoRequest.Request request = new GetRemitterAccountInfoRequest.Request();
        request.setStatus("PENDING_VERIFIED");
        GetRemitterAccountInfoRequest.ActorDetails actorDetails = new GetRemitterAccountInfoRequest.ActorDetails();
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(RegisterBankAccountActivity.this).getMobile(RegisterBankAccountActivity.this));
        request.setActorDetails(actorDetails);
        request.setPageSize(PAGE_SIZE);
        request.setOffset(offset);
        GetRemitterAccountInfoRequest getAccountVerifyRequest = new GetRemitterAccountInfoRequest();
        getAccountVerifyRequest.setRequest(request);
        return getAccountVerifyRequest;
    }

    /**
     * Receives every API reply delivered on the main thread and routes it by the suffix of its
     * request name; replies with another name are ignored.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        // The sticky event is removed first so that it is not delivered a second time, for example
        // when the activity registers again.
        EventBus.getDefault().removeStickyEvent(responseEvent);
        String functionTag = responseEvent.getRequestName();
        if (functionTag == null) {
            return;
        }
        if (functionTag.endsWith("getRemitterAccountInfo")) {
            parseGetRemitterAccountInfoResponse(responseEvent);
        } else if (functionTag.endsWith("addWalletLoadAccount")) {
            handleAddWalletLoadResponse(responseEvent);
        }
    }

    /**
     * On a SUCCESS status it clears the list, resets paging, rebuilds the adapter and fetches the
     * first page again; any other status in a successful reply produces no message.
     */
    private void handleAddWalletLoadResponse(ApiResponseEvent responseEvent) {
        // 1: success, 2: error carried in the response body, 3 and 4: error message on the event
        switch (responseEvent.getStatusCode()) {
            case 3:
                UXUtils.showMessage(RegisterBankAccountActivity.this, responseEvent.getMessage());
                isLoading = false;
                hideProgress();
                break;
            case 4:
                UXUtils.showMessage(RegisterBankAccountActivity.this, responseEvent.getMessage());
                isLoading = false;
                hideProgress();
                break;
            case 1:
                hideProgress();
                AddWalletLoadAccountResponse response = (new Gson()).fromJson(responseEvent.getResponseJson(), AddWalletLoadAccountResponse.class);
                if (response.getResponseStatus().getStatus() != null) {
                    if (response.getResponseStatus().getStatus().equals("SUCCESS")) {
                        // Clearing the list and setting offset to 0 before setRecyclerView makes
                        // the new adapter start empty and makes the next fetch request records
                        // from 0.
                        remitterAccountInfoDetailList.clear();
                        offset = 0;
                        setRecyclerView();
                        getRemitterBankAccounts();
                        showLongToastMessage(response.getResponseStatus().getMessage());
                    }
                }
                break;
            case 2:
                UXUtils.showMessage(RegisterBankAccountActivity.this, (new Gson()).fromJson(responseEvent.getResponseJson(), AddWalletLoadAccountResponse.class).getResponseStatus().getMessage());
                isLoading = false;
                hideProgress();
                break;
        }

    }

    /**
     * Binds the views, opens the rejected-accounts screen from its link and styles the second
     * alert line.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view_register_bankAccount);
        alertTitle2 = findViewById(R.id.alertTitle2);
        noResultFoundSearch = findViewById(R.id.search_no_result_found);
        noDataList = findViewById(R.id.no_data_list);
        mnoResultPoint = findViewById(R.id.tv_title);
        malertText = findViewById(R.id.ll_alert_text);
        rejectedBankAccount = findViewById(R.id.tv_view_rej_acc);
        rejectedBankAccount.setOnClickListener(view -> {
            // From here on this instance no longer receives ApiResponseEvents, so list and delete
            // replies are not handled here.
            EventBus.getDefault().unregister(RegisterBankAccountActivity.this);
            RejectedBankAccountActivity.start(this);
        });
        // Characters 8 to 33 of the alert text are coloured and set bold; the text must be at
        // least 33 characters long, or setSpan throws IndexOutOfBoundsException.
        SpannableString ss2 = new SpannableString(alertTitle2.getText().toString());
        ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(0, 118, 155));
        ss2.setSpan(color, 8, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 8, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlignmentSpan align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        ss2.setSpan(align, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        alertTitle2.setText(ss2, TextView.BufferType.SPANNABLE);
        // Inter-word justification exists only from API 26, so older devices keep the normal
        // alignment.
        if (Build.VERSION.SDK_INT >= 26) {
            alertTitle2.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    /**
     * Sends the list request for the current offset; the reply arrives later through
     * onEventMainThread. isLoading and the progress indicator are cleared here only when there is
     * no network or the call throws IOException, and otherwise by the parser.
     */
    public void getRemitterBankAccounts() {
        try {
            isLoading = true;
            showProgress();
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(RegisterBankAccountActivity.this, AppPreferences.getInstance(RegisterBankAccountActivity.this).getMobile(this)).fetchRemitterAccountInfo(getRemitterAccountInfoRequest());
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                isLoading = false;
                hideProgress();
            }
        } catch (IOException ioException) {
            isLoading = false;
            hideProgress();
        }
    }

    /**
     * The progress indicator is hidden first, for every status, and each error status clears
     * isLoading so that scrolling can retry.
     */
    private void parseGetRemitterAccountInfoResponse(ApiResponseEvent responseEvent) {
        hideProgress();
        // 1: success, 2: error carried in the response body, 3 and 4: error message on the event
        switch (responseEvent.getStatusCode()) {
            case 1:
                GetRemitterAccountInfoResponse getRemitterAccountInfoResponse = (new Gson()).fromJson(responseEvent.getResponseJson(), GetRemitterAccountInfoResponse.class);
                // An empty or missing page shows the no-data view and hides search and the alert
                // text; totalCount is not changed in that case.
                remitterAccountInfoDetailList = getRemitterAccountInfoResponse.getRemitterAccountInfoDetailList();
                rejectedBankAccount.setVisibility(View.VISIBLE);
                if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.size() > 0) {
                    totalCount = getRemitterAccountInfoResponse.getTotalCount();
                    isLoading = false;
                    malertText.setVisibility(View.VISIBLE);
                    updateRecyclerView();
                    noDataList.setVisibility(View.GONE);
                    // searchMenuItem is assigned in onCreateOptionsMenu, so this relies on the
                    // options menu having been created before the reply arrives.
                    searchMenuItem.setVisible(true);
                } else {
                    noDataList.setVisibility(View.VISIBLE);
                    searchMenuItem.setVisible(false);
                    malertText.setVisibility(View.GONE);

                }
                break;
            case 3:
                isLoading = false;
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
            case 2:
                isLoading = false;
                UXUtils.showMessage(this, (new Gson()).fromJson(responseEvent.getResponseJson(), GetRemitterAccountInfoResponse.class).getResponseStatus().getMessage());
                break;
            case 4:
                isLoading = false;
                UXUtils.showMessage(this, responseEvent.getMessage());
                break;
        }
    }

    /**
     * Creates a fresh adapter over the current list and a vertical layout, and attaches a listener
     * that requests the next page when the last row of the current page becomes visible.
     */
    private void setRecyclerView() {
        mRegisterBankAccountAdapter = new RegisterBankAccountAdapter(remitterAccountInfoDetailList, this);
        recyclerView.setAdapter(mRegisterBankAccountAdapter);
        layoutManager = new LinearLayoutManager(RegisterBankAccountActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Example with PAGE_SIZE 10 and totalCount 25: at offset 0, row 9 becoming last
                // visible moves offset to 10 and fetches; row 19 then moves it to 20 and fetches
                // again. With totalCount 20, the second step moves offset to 20 but does not
                // fetch, because 20 is not below 20.
                if ((layoutManager.findLastVisibleItemPosition()) ==
                        ((offset + PAGE_SIZE) - 1)) {
                    if (!isLoading) {
                        if (offset < totalCount) {
                            offset = offset + PAGE_SIZE;
                            if (offset < totalCount) {
                                getRemitterBankAccounts();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands the new page and its offset to the adapter; layoutManager is set only by
     * setRecyclerView, so pages that arrive before it has run are not passed on.
     */
    private void updateRecyclerView() {
        if (layoutManager != null) {
            mRegisterBankAccountAdapter.addAccounts(remitterAccountInfoDetailList, offset);
            recyclerView.setVisibility(RecyclerView.VISIBLE);
        }
        // The list is hidden only when the page is empty and the server reports no records at all.
        if (remitterAccountInfoDetailList != null && remitterAccountInfoDetailList.isEmpty() && totalCount == 0) {
            recyclerView.setVisibility(RecyclerView.GONE);
        } else {
            recyclerView.setVisibility(RecyclerView.VISIBLE);
        }
    }

    /**
     * The main action button opens the add-bank-account screen.
     */
    @Override
    public void callToMainActionButton(View mainActionButton) {
        RemitterAddBankAccountActivity.start(this);
    }

    /**
     * Builds the delete request from the chosen account and stores it, then asks for confirmation;
     * nothing is sent until the dialog's positive button is pressed.
     */
    public void deleteAccount(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detailList) {
        addWalletLoadAccountRequest = new AddWalletLoadAccountRequest();
        AddWalletLoadAccountRequest.Request request = new AddWalletLoadAccountRequest.Request();
        AddWalletLoadAccountRequest.ActorDetails actorDetails = new AddWalletLoadAccountRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(actorDetails);
        AddWalletLoadAccountRequest.AccountDetails accountDetails = new AddWalletLoadAccountRequest.AccountDetails();
        accountDetails.setAccountNumber(detailList.getAccountNumber());
        accountDetails.setAgentCashInAccountDetailsId(detailList.getAgentCashInAccountDetailsId());
        accountDetails.setIfscCode(detailList.getIfscCode());
        accountDetails.setAccountHolderName(detailList.getAccountHolderName());
        accountDetails.setMobileNumber(detailList.getMobileNumber());
        request.setAccountDetails(accountDetails);
        addWalletLoadAccountRequest.setRequest(request);
        showCommonActionDialog(getString(R.string.acc_removal_alert_header), getString(R.string.acc_removal_msg, detailList.getAccountNumber()), getString(R.string.yes_caps),
                getString(R.string.no_caps), "action_account_deletion", Boolean.TRUE);
    }

    /**
     * Closes the screen directly instead of calling the base class's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The layout is set before initViews so the views can be found; the broadcast receiver
     * registered here is removed in onDestroy.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_register_bank_account);
        initViews();
        onPostCreate();
        getRemitterBankAccounts();
        setTitle("Main Wallet Accounts");
        setActionButtonText(R.string.add_bank_acc);
        hidePartnerLogo(View.GONE);
        // The flags overload of registerReceiver exists from API 26, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(broadcastReceiver, new IntentFilter("finish_update_bank_account_activity"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("finish_update_bank_account_activity"));
        }
        setRecyclerView();
    }

    /**
     * Keeps a reference to the search item so that the list parser can show or hide it depending
     * on whether any accounts were found.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        searchMenuItem = menu.findItem(R.id.menu_search_item);
        return true;
    }

    /**
     * The row's popup menu hides the mark-as-self entry; a click on any remaining entry starts the
     * delete confirmation for that row's account.
     */
    @Override
    public void showPopUp(View view, int currentPosition, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList remitterAccountInfoDetailList) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());
        popup.getMenu().findItem(R.id.markAsSelf).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                deleteAccount(currentPosition, remitterAccountInfoDetailList);
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onItemClick(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detailList) {
        RemitterAccountDetailsActivity.start(this, detailList);
    }

    /**
     * The search item opens the account search screen; every item is still passed on to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_search_item) {
            RemitterAccountSearchActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAlertPopup(String title, String message, String alertButtonTitle) {
        showMessageDialog(title, message, alertButtonTitle);
    }

    /**
     * Builds the same delete request as deleteAccount from the row's account, stores it and opens
     * the same confirmation dialog.
     */
    @Override
    public void onDeleteBtnClicked(int position, GetRemitterAccountInfoResponse.RemitterAccountInfoDetailList detailList) {
        addWalletLoadAccountRequest = new AddWalletLoadAccountRequest();
        AddWalletLoadAccountRequest.Request request = new AddWalletLoadAccountRequest.Request();
        AddWalletLoadAccountRequest.ActorDetails actorDetails = new AddWalletLoadAccountRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setAssistorDetails(actorDetails);
        AddWalletLoadAccountRequest.AccountDetails accountDetails = new AddWalletLoadAccountRequest.AccountDetails();
        accountDetails.setAccountNumber(detailList.getAccountNumber());
        accountDetails.setAgentCashInAccountDetailsId(detailList.getAgentCashInAccountDetailsId());
        accountDetails.setIfscCode(detailList.getIfscCode());
        accountDetails.setAccountHolderName(detailList.getAccountHolderName());
        accountDetails.setMobileNumber(detailList.getMobileNumber());
        request.setAccountDetails(accountDetails);
        addWalletLoadAccountRequest.setRequest(request);
        showCommonActionDialog(getString(R.string.acc_removal_alert_header), getString(R.string.acc_removal_msg, detailList.getAccountNumber()), getString(R.string.yes_caps),
                getString(R.string.no_caps), "action_account_deletion", Boolean.valueOf(true));
    }

    /**
     * Removes the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void showMessageDialog(String messageTitle, String message, String buttonTtitle) {
        new CommonAlertDialog();
        CommonAlertDialog.newInstance(messageTitle, message, buttonTtitle).show(this.getSupportFragmentManager(), this.getClass().getName());
    }

    /**
     * The message is parsed as HTML, so any markup in it is rendered rather than shown as text.
     */
    private void showToastMessage(String message) {
        Toast.makeText(this, Html.fromHtml(message), android.widget.Toast.LENGTH_SHORT).show();
    }

    private void showLongToastMessage(String message) {
        Toast.makeText(this, Html.fromHtml(message), android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * This activity is set as the click listener after the dialog is shown, so the positive and
     * negative buttons call back into it.
     */
    private void showCommonActionDialog(String title, String message, String positiveButtonTitle, String negativeButtonTitle, String tag, Boolean cancelable) {
        new CommonActionDialog();
        CommonActionDialog commonActionDialog = CommonActionDialog.newInstance(title, message, positiveButtonTitle, negativeButtonTitle, tag, cancelable);
        commonActionDialog.show(this.getSupportFragmentManager(), this.getClass().getName());
        commonActionDialog.setOnClickListener(this);
    }

    /**
     * Shows progress and sends the stored request with the given request and resource types; the
     * result is handled by handleAddWalletLoadResponse, and an IOException hides progress and
     * shows the exception's message instead.
     */
    public void initValidateBankAccountApi(String requestType, String resourceType, AddWalletLoadAccountRequest addWalletLoadAccountRequest) {
        showProgress();
        allowUserToGoBack = Boolean.FALSE;
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).addWalletLoadAccount2(requestType, resourceType, addWalletLoadAccountRequest);
        } catch (IOException ioException) {
            hideProgress();
            UXUtils.showMessage(this, ioException.getMessage());
        }
    }

    @Override
    public void retry(boolean forRetry, String apiAction) {
    }

    @Override
    public void onDeleteAccountSelected() {

    }

    /**
     * The tag is ignored, so the positive button always sends whatever delete request was stored
     * last.
     */
    @Override
    public void onCommonActionDialogPositiveButtonClicked(String tag) {
        initValidateBankAccountApi("DELETE", "ACCOUNT", addWalletLoadAccountRequest);
    }

    @Override
    public void onCommonActionDialogNegativeButtonClicked(String tag) {

    }
}
