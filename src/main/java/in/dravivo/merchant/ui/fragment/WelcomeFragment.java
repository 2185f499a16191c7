/*
 * Shows the signed-in profile's welcome name and wallet balance, and keeps the balance current
 * from events on the EventBus. The refresh icon and the progress bar swap visibility. A tap hides
 * the icon, shows the spinner and asks AppHelper for a new balance summary, and any later balance
 * or agent-details reply swaps them back. A successful summary is stored on the profile entity
 * through Realm and then read back by setBalance, which picks the wallet to show. A
 * session-expired message from either API clears user data and restarts at the login screen.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import in.dravivo.network.request.GoldSchemeRequest;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.GoldSchemeResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.fragments.common.EventFragment;

import io.realm.Realm;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;

public class WelcomeFragment extends EventFragment {

    private TextView balanceTextView;
    private TextView yourCurrentBalanceTextView;
    /**
     * Loaded in onCreateView and reloaded by setBalance; a fetched balance summary is saved only
     * while this is non-null.
     */
    private ProfileInfoEntity currentProfileData;
    private ProgressBar progressBar;
    private ImageView refreshBalanceImageView;
    private TextView textViewGoldCoin;
    /**
     * Holds the agent points from the last successful getAgentDetails reply, as a decimal string.
     */
    private String totalPoints;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        TextView nameTextView = (TextView) view.findViewById(R.id.textViewName);

        balanceTextView = (TextView) view.findViewById(R.id.textViewBalance);
        yourCurrentBalanceTextView = (TextView) view.findViewById(R.id.your_current_balance_label);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        refreshBalanceImageView = (ImageView) view.findViewById(R.id.refresh_balance);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // Starts in the idle state, with the refresh icon shown and the spinner hidden.
        setVisibilityForRefreshAndProgressView(View.VISIBLE, View.GONE);
        refreshBalanceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static helper, which forwards to the private instance method.
                setRefreshAndProgressVisibility(WelcomeFragment.this, View.GONE, View.VISIBLE);
                // The result arrives later as an ApiResponseEvent handled in onEventMainThread.
                AppHelper.fetchBalanceSummary(getActivity());
            }
        });
        currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();

        if (currentProfileData != null) {
            // The whole formatted welcome text is lower-cased, so the first name is shown in lower
            // case too.
            nameTextView.setText(getString(R.string.welcome_messgae , currentProfileData.getFirstName()).toLowerCase());
        }

        return view;
    }

    /**
     * Dispatches on the event: getAgentBalanceSummary results, a REFRESH_AGENT_BALANCE fetch flag,
     * or getAgentDetails results. Whatever branch runs, the event is removed as a sticky event at
     * the end, so it is not delivered again to later subscribers.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String apiMethod = event.getApiName();
        // Only the suffix of the API name is matched, so a name with any prefix before
        // getAgentBalanceSummary is handled here.
        if (!TextUtils.isEmpty(apiMethod) && apiMethod.endsWith("getAgentBalanceSummary")) {
            // Any reply ends the loading state before the response code is looked at.
            setVisibilityForRefreshAndProgressView(View.VISIBLE, View.GONE);
            switch (event.getResponseCode()) {
                // Code 1 parses the summary and stores its toString() on the profile inside a
                // Realm transaction, then redraws the balance.
                case 1:
                    BalanceSummaryResponse balanceSummaryResponse = new Gson().fromJson(event.getResponseJson(), BalanceSummaryResponse.class);
                    if (currentProfileData != null) {
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        currentProfileData.setAgentBalanceSummary(balanceSummaryResponse.toString());
                        realm.copyToRealm(currentProfileData);
                        realm.commitTransaction();
                        // The Realm instance is closed after the commit; setBalance then fetches
                        // the profile again through the DAO.
                        realm.close();
                        setBalance();
                    }
                    break;
                // Code 2 shows the server's status message, and if that message equals the
                // session-expired text, ignoring case, the user is logged out.
                case 2:
                    ResponseStatus responseStatus = new Gson().fromJson(event.getResponseJson(), BalanceSummaryResponse.class).getResponseStatus();
                    UXUtils.showMessage(getActivity(), responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                        goBackToLoginSceen();
                    break;
                // Code 3 only shows the event's error message; any other code leaves the UI as it
                // was reset above.
                case 3:
                    UXUtils.showMessage(getActivity(), event.getErrorMessage());
                    break;
            }
        } else if (event.getFetchFlag().equals("REFRESH_AGENT_BALANCE")) {
            setBalance();
        } else if (apiMethod != null && apiMethod.endsWith("getAgentDetails")) {
            parseGoldAmountResponse(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Handles the getAgentDetails reply. Code 1 stores the agent points as a string. Code 2 logs
     * out only on the session-expired message and shows nothing otherwise. Codes 3 and 4 show the
     * error text.
     */
    private void parseGoldAmountResponse(ApiResponseEvent event) {
        setVisibilityForRefreshAndProgressView(View.VISIBLE, View.GONE);
        switch (event.getResponseCode()) {
            case 1:
                GoldSchemeResponse goldSchemeResponse = new Gson().fromJson(event.getResponseJson(), GoldSchemeResponse.class);
                ResponseStatus responseStatus = goldSchemeResponse.getResponseStatus();
                if (responseStatus.getStatus().equalsIgnoreCase("SUCCESS") && responseStatus.getCode() == 0) {
                    totalPoints = String.valueOf(goldSchemeResponse.getAgentPoints().getPoints());
                } else {
                    totalPoints = String.valueOf(goldSchemeResponse.getAgentPoints().getPoints());
                }
                break;
            case 2:
                GoldSchemeResponse balanceSummaryResponse = new Gson().fromJson(event.getResponseJson(), GoldSchemeResponse.class);
                String message = balanceSummaryResponse.getResponseStatus().getMessage();
                if (message.equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(getActivity(), event.getErrorMessage());
                break;
        }

    }

    /**
     * Clears stored user data and records the logout code "DONE". It then starts LoginActivity in
     * a new, cleared task and finishes the host activity, so Back does not return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(getContext());
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();

    }

    /**
     * Reloads the profile and picks one of three displays. No stored summary shows a please-wait
     * text, a non-empty summary list shows one wallet, and an empty list shows
     * balance-not-available. With no profile, nothing changes.
     */
    public void setBalance() {
        currentProfileData = ProfileInfoEntityDao.getCurrentProfileData();
        if (currentProfileData != null) {
            BalanceSummaryResponse balanceSummaryResponse = currentProfileData.getAgentBalanceSummary();
            if (balanceSummaryResponse == null) {
                yourCurrentBalanceTextView.setText(getString(R.string.please_wait_while_we_fetch_your_latest_balance_from_server));
                balanceTextView.setText(R.string.not_available);
                refreshBalanceImageView.setVisibility(View.GONE);
            } else if (ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
                balanceTextView.setVisibility(View.VISIBLE);
                refreshBalanceImageView.setVisibility(View.VISIBLE);
                // Defaults to the first entry; the loop replaces it with the last entry whose
                // identifier is AGENT_WALLET. For example, [MERCHANT_WALLET, AGENT_WALLET] shows
                // the agent wallet, and [CASHOUT_WALLET] shows the cashout one.
                BalanceSummaryResponse.BalanceSummary balanceSummary = balanceSummaryResponse.getBalanceSummary()[0];
                for (BalanceSummaryResponse.BalanceSummary bSummary : balanceSummaryResponse.getBalanceSummary()) {
                    if (bSummary.getWalletIdentifier().equals("AGENT_WALLET")) {
                        balanceSummary = bSummary;
                    }
                }
                showBalance(balanceSummary);
            } else {
                yourCurrentBalanceTextView.setText(getString(R.string.balance_not_available).toLowerCase());
                balanceTextView.setText(R.string.not_available);
                refreshBalanceImageView.setVisibility(View.GONE);
            }
        }
    }

    private void setVisibilityForRefreshAndProgressView(int refreshImageViewStatus, int progressBarStatus) {
        refreshBalanceImageView.setVisibility(refreshImageViewStatus);
        progressBar.setVisibility(progressBarStatus);
    }

    /**
     * Static entry point used by the refresh click listener; it forwards to the private setter on
     * the given fragment.
     */
    public static void setRefreshAndProgressVisibility(WelcomeFragment fragment, int showRefreshImageView, int showProgressBar) {
        fragment.setVisibilityForRefreshAndProgressView(showRefreshImageView, showProgressBar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check skips redraws before onCreateView has run, when the text views are
        // still null.
        if (isVisibleToUser && getView() != null) {
            setBalance();
        }
    }

    /**
     * Maps the wallet identifier to a label: AGENT_WALLET to retailer credit, MERCHANT_WALLET to
     * unsettled amount, CASHOUT_WALLET to withdrawable amount, and anything else to an empty
     * label. The amount is formatted by Utils.parseAmount into the rupees string.
     */
    public void showBalance(BalanceSummaryResponse.BalanceSummary bs) {
        String getWalletType = bs.getWalletIdentifier().equals("AGENT_WALLET")
                ? getString(R.string.retailer_credit)
                : (bs.getWalletIdentifier().equals("MERCHANT_WALLET")
                ? getString(R.string.unsettled_amount)
                : (bs.getWalletIdentifier().equals("CASHOUT_WALLET")
                ? getString(R.string.withdrawable_amount)
                : ""));
        yourCurrentBalanceTextView.setText(getString(R.string.your_current_balance_is, getWalletType).toLowerCase());
        balanceTextView.setText(getString(R.string.rupees, Utils.parseAmount(bs.getBalance())));
    }

    private void submitPayRequest(GoldSchemeRequest scheme) {

    }

}
