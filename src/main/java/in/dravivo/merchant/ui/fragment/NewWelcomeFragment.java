/*
 * Shows the signed-in agent's wallet balance and gold points on a home screen, and opens the
 * wallet, QR code and transaction history screens. onCreateView wires the views and sends the gold
 * points request at once. Balance refreshes go out through AppHelper and come back as
 * ApiResponseEvent objects on the EventBus, handled in onEventMainThread. A successful balance
 * reply is written onto the current profile in Realm. setBalance then rereads that profile, picks
 * the wallet to show, updates the static balance fields and may start a master data download.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.merchant.ui.activities.MyQrCodeActivity;
import in.dravivo.merchant.ui.activities.NewTransactionListActivity;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GoldSchemeRequest;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.GoldSchemeResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;

import io.realm.Realm;
import io.realm.internal.SyncObjectServerFacade;

import java.io.IOException;
import java.util.HashMap;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class NewWelcomeFragment extends EventFragment implements View.OnClickListener{

    /**
     * Held statically, so the last formatted and raw balances outlive this instance; showBalance
     * and setBalance overwrite them on each run.
     */
    public static String balance;
    public static String balanceWithoutFormat;
    public static String cashoutBalance;
    public static String cashoutWithoutFormat;

    /**
     * Milliseconds in 24 hours (24 × 60 × 60 × 1000), the most time allowed since the last master
     * data update before isMasterDataCheck downloads again.
     */
    private static final long MS_IN_ONE_DAY = 86400000L;
    private TextView balanceTextView;
    private ProgressBar progressBar;
    /**
     * Set only when a matching wallet entry is seen and never reset, so once a response has held a
     * cashout wallet, cashOutWallet stays non-null for the life of the fragment.
     */
    public String agentWallet;
    public String cashOutWallet;
    private String cashWithoutAmount;
    private TextView textViewGoldCoin;
    private ProfileInfoEntity currentProfileData;
    private ImageView refreshBalanceImageView;
    private ImageView qrCode_icon;

    /**
     * Master data version read from the first master data entry of the latest balance response,
     * compared with the stored version in isMasterDataCheck.
     */
    private int masterDataNewVersion;
    private String totalPoints;

    @Override
    public void onClick(final View view) {
        // The fragment itself is the listener only for the load history icon, registered in
        // onViewCreated, so any other view id does nothing here.
        if (view.getId() == R.id.dravivo_wallet_load_history) {
            Intent dravivoWalletHistoryIntent =
                    new Intent(this.getContext(), NewTransactionListActivity.class);
            Bundle dravivoWalletHistoryExtras = new Bundle();
            dravivoWalletHistoryExtras.putString("TXN_CODE", "LOAD_WALLET");
            dravivoWalletHistoryIntent.putExtras(dravivoWalletHistoryExtras);
            startActivity(dravivoWalletHistoryIntent);

        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.new_welcome_fragment, container, false);
        this.balanceTextView = (TextView) root.findViewById(R.id.textViewBalance);
        progressBar= (ProgressBar) root.findViewById(R.id.progressBar);
        refreshBalanceImageView = (ImageView) root.findViewById(R.id.refresh_balance);


        // Tints the spinner white. The refresh icon starts visible and the spinner hidden until a
        // refresh is requested.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        setVisibilityForRefreshAndProgressView(View.VISIBLE, View.GONE);

        textViewGoldCoin=(TextView)root.findViewById(R.id.textViewGoldCoin);
        qrCode_icon=(ImageView)root.findViewById(R.id.qrCode_icon);


        refreshBalanceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icon for the spinner while the request is in flight. onEventMainThread
                // swaps them back when any getAgentBalanceSummary event arrives, whatever its
                // result code.
                setVisibilityForRefreshAndProgressView(View.GONE, View.VISIBLE);
                AppHelper.fetchBalanceSummary(getActivity());


         }
        });

        qrCode_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyQrCodeActivity.class);
                startActivity(intent);

            }
        });


        RelativeLayout loadWalletLayout = (RelativeLayout) root.findViewById(R.id.manage_wallet_layout);


        loadWalletLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ManageWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Caches the profile so onEventMainThread can write a later balance reply into it. The
        // gold points request goes out on every view creation, and its reply is handled by
        // parseGoldAmountResponse.
        currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        submitPayRequest(getGoldSchemeAmount());

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ImageView dravivoWalletLoadHistoryImageView = view.findViewById(R.id.dravivo_wallet_load_history);
        dravivoWalletLoadHistoryImageView.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       // This hint can arrive before onCreateView. setBalance writes to views, so it waits until
       // getView is non-null.
       if (isVisibleToUser && this.getView() != null) {
        setBalance();
        }
    }

    /**
     * Rereads the profile rather than using the cached one, because onEventMainThread has just
     * updated it in Realm. A missing or empty summary shows "not available" and hides refresh; a
     * null profile leaves the views untouched.
     */
    public void setBalance() {
        currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();

        if (currentProfileData != null) {
            BalanceSummaryResponse agentBalanceSummary = currentProfileData.getAgentBalanceSummary();
            if (agentBalanceSummary == null) {
                balanceTextView.setText(R.string.not_available);
                refreshBalanceImageView.setVisibility(View.GONE);
            } else {
                if (ModelsUtils.isNotEmpty(agentBalanceSummary.getBalanceSummary())) {
                    balanceTextView.setVisibility(View.VISIBLE);
                    refreshBalanceImageView.setVisibility(View.VISIBLE);

                    // Defaults to the first wallet, and the loop below swaps in the AGENT_WALLET
                    // entry if there is one. For entries MERCHANT_WALLET, AGENT_WALLET,
                    // CASHOUT_WALLET the agent entry is shown. For MERCHANT_WALLET alone it is
                    // shown with the unsettled amount caption.
                    BalanceSummaryResponse.BalanceSummary balanceSummary = agentBalanceSummary.getBalanceSummary()[0];

                    // get(0) needs at least one master data entry, and Integer.parseInt throws
                    // NumberFormatException on a non-numeric value.
                    masterDataNewVersion = Integer.parseInt(agentBalanceSummary.getMasterDataList().get(0).getValue());
                    // When the fetched version equals the stored one and the check flag is still
                    // false, the stored version is cleared and the flag set, so this branch runs
                    // at most once while the flag stays true.
                    if(masterDataNewVersion==AppPreferences.getInstance(getContext()).getMasterDataOldValue(getContext()) &&
                            !Preferences.getInstance(getContext()).getCheckAppVersionOfMasterData(getContext())) {
                     AppPreferences.getInstance(getContext()).clearMasterDataOldValue(getContext());
                        Preferences.getInstance(getContext()).setCheckAppVersionOfMasterData(getContext(), true);
                    }
                    isMasterDataCheck(getActivity());

                    for (BalanceSummaryResponse.BalanceSummary balance : agentBalanceSummary.getBalanceSummary()) {

                        if (balance.getWalletIdentifier().equals("AGENT_WALLET")) {
                           agentWallet=balance.getWalletIdentifier();
                            balanceSummary = balance;
                        } else if (balance.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                            cashOutWallet=balance.getWalletIdentifier();
                            cashWithoutAmount=balance.getBalance();
                        }

                    }

                    // Without a cashout entry, the string resource default is used, so
                    // cashoutWithoutFormat has a value before showBalance parses it.
                    if(cashOutWallet!=null) {
                        cashoutWithoutFormat = cashWithoutAmount;
                        cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    }
                    else{
                            cashoutWithoutFormat = getString(R.string.cashout_default_value);
                               cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    }

                    showBalance(balanceSummary);

                } else {

                    balanceTextView.setText(R.string.not_available);
                    refreshBalanceImageView.setVisibility(View.GONE);
                }
            }
        }
    }

/**
 * Refreshes master data from two checks. First, a fetched version above the stored one clears the
 * stored update time and download state and records the new version. Then a download starts if the
 * update time is zero or more than a day old. Example: an update 30 hours ago gives 108,000,000
 * ms, above 86,400,000, so both downloads start.
 */
public void  isMasterDataCheck(Context context){
        // A one-element array, because the Runnable below may capture only effectively final
        // locals but must write the result.
        final boolean[] hasLatestVersion = new boolean[1];
    if (masterDataNewVersion > AppPreferences.getInstance(context).getMasterDataOldValue(context)) {
        AppPreferences.getInstance(context).clearMasterDataUpdateTime(context);
        AppPreferences.getInstance(context).setMasterDataOldValue(masterDataNewVersion);
        Preferences.getInstance(getActivity()).clearSharedPrefMasterDataDownloadData(getContext());

    }

    // Refresh the master data when it is older than a day or was never fetched
    if (System.currentTimeMillis() - AppPreferences.getInstance(context).getMasterDataUpdateTime(context) > MS_IN_ONE_DAY
          || AppPreferences.getInstance(context).getMasterDataUpdateTime(context) == 0l) {
        showProgressWithOutSideTouch("refreshing the data");
        AppHelper.downloadYoutubeKeys(context, true);
        AppHelper.downloadFullMasterData(context, true);

        // Hides the progress after a fixed 10 s wait rather than on download completion. It acts
        // only while the fragment is added and its activity is not finishing, so nothing runs
        // against a detached fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                hasLatestVersion[0] = Preferences.getInstance(getActivity()).hasDownLoadLatestVersionOfMasterData(getActivity());
                if (isAdded() && getActivity() != null) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
               if (hasLatestVersion[0]) {
                       hideProgress();

                    } else {
                       hideProgress();
                    }
                }
            }
        }, 10000L);

    }
}

   /**
    * Converts both raw balance strings with Float.valueOf, which throws NumberFormatException on
    * text that is not a plain number, such as an amount with a grouping comma.
    */
   private void sendBalanceDetailsToCleverTap(final String mainWalletCurrentBalance) {
       HashMap<String, Object> mainWalletBalance = new HashMap<String, Object>();
       mainWalletBalance.put("Main_Wallet_Balance", Float.valueOf(mainWalletCurrentBalance));
       mainWalletBalance.put("Cashout_Wallet_Balance", Float.valueOf(cashoutWithoutFormat));
   }

    /**
     * Formats the raw amount with Utils.parseAmount, saves it in preferences as the current
     * balance and shows it through the rupees string. An identifier outside the three known ones
     * still shows its amount.
     */
    public void showBalance(BalanceSummaryResponse.BalanceSummary balanceSummary) {
        String subTitleTextString = null;
        if (balanceSummary.getWalletIdentifier().equals("AGENT_WALLET")) {
            subTitleTextString = getString(R.string.retailer_credit);
        } else if (balanceSummary.getWalletIdentifier().equals("MERCHANT_WALLET")) {
            subTitleTextString = getString(R.string.unsettled_amount);
        } else if (balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
            subTitleTextString = getString(R.string.withdrawable_amount);
            String cashoutBalance = balanceSummary.getBalance();
            Log.e("cashoutBalanceFromWelcomeFragment " + cashoutBalance);
        }
        balance = Utils.parseAmount(balanceSummary.getBalance());
        balanceWithoutFormat = balanceSummary.getBalance();
        Preferences.getInstance(getContext()).setCurrentBalance(getContext(),balance);
        balanceTextView.setText(getString(R.string.rupees, balance));

        sendBalanceDetailsToCleverTap(balanceWithoutFormat);

    }



    /**
     * EventBus calls this on the main thread for each posted ApiResponseEvent. Only event names
     * ending in getAgentBalanceSummary or gold/getAgentPoints are handled. The sticky event is
     * removed in every case, so a later subscriber does not receive it again.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String eventName = apiResponseEvent.getEventName();
        if (!TextUtils.isEmpty(eventName) && eventName.endsWith("getAgentBalanceSummary")) {
            setVisibilityForRefreshAndProgressView(View.VISIBLE, View.GONE);
            int resultCode = apiResponseEvent.getResultCode();
            // Result code 1 is treated as success with a parsed body and 2 as a server failure
            // carrying a ResponseStatus. Codes 3 and 4 carry only a message.
            switch (resultCode) {

                case 1:
                    Gson gson = new Gson();
                    BalanceSummaryResponse balanceSummaryResponse = gson.fromJson(apiResponseEvent.getResponseData(), BalanceSummaryResponse.class);
                    // A reply that arrives with no cached profile is dropped. The write and
                    // setBalance share one try, so an exception from setBalance after the commit
                    // also shows as a message. The isInTransaction check keeps it from cancelling
                    // an already committed transaction, and Realm is closed on every path.
                    if (currentProfileData != null) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.beginTransaction();
                            currentProfileData.setAgentBalanceSummary(balanceSummaryResponse.toString());
                            realm.copyToRealm(currentProfileData);
                            realm.commitTransaction();
                            setBalance();
                        } catch (Exception exception) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            UXUtils.showMessage(getActivity(), exception.getMessage());
                        } finally {
                            realm.close();
                        }
                    }
                    break;
                case 2:
                    gson = new Gson();
                    balanceSummaryResponse = gson.fromJson(apiResponseEvent.getResponseData(), BalanceSummaryResponse.class);
                    ResponseStatus responseStatus = balanceSummaryResponse.getResponseStatus();
                    UXUtils.showMessage(getActivity(), responseStatus.getMessage());
                    // A message matching the session expired string, ignoring case, sends the user
                    // back to login.
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();

                    }
                    break;
                case 3:
                case 4:
                    UXUtils.showMessage(getActivity(), apiResponseEvent.getMessage());
                    break;
            }
        } else if(!TextUtils.isEmpty(eventName) && eventName.endsWith("gold/getAgentPoints")){
            parseGoldAmountResponse(apiResponseEvent);
            }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    private void parseGoldAmountResponse(ApiResponseEvent apiResponseEvent) {

        int resultCode = apiResponseEvent.getResultCode();
        switch (resultCode) {
            case 1:
                Gson gson = new Gson();
                GoldSchemeResponse goldSchemeResponse = gson.fromJson(apiResponseEvent.getResponseData(), GoldSchemeResponse.class);
                if(goldSchemeResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // For example, points of 120 show "120 Points". A status other than SUCCESS,
                    // compared ignoring case, shows "Invalid Data".
                    String points = String.valueOf(goldSchemeResponse.getResponse().getPoints());
                    textViewGoldCoin.setText(points + " Points");
                }
                else {
                    UXUtils.showMessage(getActivity(), "Invalid Data");
                }

                break;
            case 2:
                gson = new Gson();
                goldSchemeResponse = gson.fromJson(apiResponseEvent.getResponseData(), GoldSchemeResponse.class);
                ResponseStatus responseStatus = goldSchemeResponse.getResponseStatus();
                UXUtils.showMessage(getActivity(), responseStatus.getMessage());

                break;
            case 3:
                UXUtils.showMessage(getActivity(), apiResponseEvent.getMessage());
                break;
            case 4:
                UXUtils.showMessage(getActivity(), apiResponseEvent.getMessage());
                break;
        }
    }

    /**
     * Clears user data, then starts login with NEW_TASK and CLEAR_TASK so the existing task's
     * activities are dropped, and finishes the host activity.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(getActivity());
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        getActivity().finish();
    }

    /**
     * Each call site passes opposite values, swapping the refresh icon and the spinner.
     */
    private void setVisibilityForRefreshAndProgressView(int refreshVisibility, int progressVisibility) {
        refreshBalanceImageView.setVisibility(refreshVisibility);
        progressBar.setVisibility(progressVisibility);
    }



    /**
     * Sends the gold points request; the reply arrives later as an event. An IOException is shown
     * through the application context rather than the activity.
     */
    private void submitPayRequest(GoldSchemeRequest goldSchemeRequest) {
        try {
            CMSAPIManager.getInstance(getContext(), AppPreferences.getInstance(getContext()).getMobile(getActivity())).getGoldSchemeAmount2(goldSchemeRequest);
        } catch (IOException exception) {
            String errorMessage = exception.getMessage();
            UXUtils.showMessage(SyncObjectServerFacade.getApplicationContext(), errorMessage);
        }
    }

    /**
     * Builds the request from the stored mobile, org code and session token. The client reference
     * is the current time in milliseconds as text, so two requests in the same millisecond share
     * it.
     */
    public GoldSchemeRequest getGoldSchemeAmount() {

        GoldSchemeRequest.Request request = new GoldSchemeRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(getActivity()).getMobile(getActivity()));
        request.setOrgCode(AppPreferences.getInstance(getActivity()).getOrgCode(getActivity()));
        request.setSessionToken(AppPreferences.getInstance(getActivity()).getSessionToken());
        request.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        request.setChannelId(getString(R.string.agent_app));

        return new GoldSchemeRequest(request);
    }

}
