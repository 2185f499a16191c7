package in.dravivo.merchant.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.ui.activities.CMSCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.DemographicDetailsActivity;
import in.dravivo.merchant.ui.activities.GenericBillPaymentActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.network.response.BalanceSummaryResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.NetworkUtils;

/**
 * Home screen fragment. It shows the agent and withdrawable balances, routes transaction and
 * biller selections, and runs the rating survey. Balance values are also published to static
 * fields for other screens.
 */
public class HomeScreenFragment extends EventFragment implements
        View.OnClickListener, ClickCallbackHolder.DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {

    private String clickedChildITemCode;
    public String txnCode;
    private ProfileInfoEntity currentProfileData;
    private TextView balanceTextView;
    private LinearLayout ivHideBalance;
    private ImageView ivShowBalance;
    private TextView withdrawableAmountTextView;

    private int masterDataNewVersion;
    public String agentWallet;
    public String cashOutWallet;

    private CMSBillerEntity selectedBiller;

    /**
     * These are static, so they outlive this fragment instance and are shared with every reader.
     * The "WithoutFormat" fields hold the raw server amount, and the others hold it after
     * Utils.parseAmount.
     */
    public static String balance;
    public static String balanceWithoutFormat;
    public static String cashoutBalance;
    public static String cashoutWithoutFormat;
    public static String cashWithoutAmount;

    public Dialog dialog;
    /**
     * Checked again when each delayed demographic details launch fires, not only when it is
     * scheduled.
     */
    public boolean isDemographicDetailsSubmitted = false;

    public void setBalance() {
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        this.currentProfileData = profileInfoEntity;
        if (profileInfoEntity != null) {
            BalanceSummaryResponse balanceSummaryResponse = profileInfoEntity.getAgentBalanceSummary();
            if (balanceSummaryResponse == null) {
                balanceTextView.setText(R.string.not_availablee);
            } else if (ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
                hideProgress();
                balanceTextView.setVisibility(View.VISIBLE);
                // The first summary is the default. The loop below replaces it with the
                // AGENT_WALLET entry when there is one, so showBalance gets the agent wallet if it
                // exists and otherwise the first entry.
                BalanceSummaryResponse.BalanceSummary bs = balanceSummaryResponse.getBalanceSummary()[0];
                ivShowBalance.setVisibility(View.GONE);
                ivHideBalance.setVisibility(View.GONE);
                // When the server's master data version matches the stored one and this hasn't been handled yet,
                // clear the stored value and mark the check as done.
                masterDataNewVersion = Integer.parseInt(balanceSummaryResponse.getMasterDataList().get(0).getValue());
                if (masterDataNewVersion == AppPreferences.getInstance(getContext()).getMasterDataOldValue(getContext()) &&
                        !Preferences.getInstance(getContext()).getCheckAppVersionOfMasterData(getContext())) {
                    AppPreferences.getInstance(getContext()).clearMasterDataOldValue(getContext());
                    Preferences.getInstance(getContext()).setCheckAppVersionOfMasterData(getContext(), true);
                }
                isMasterDataCheck(getActivity());
                for (BalanceSummaryResponse.BalanceSummary balanceSummary : balanceSummaryResponse.getBalanceSummary()) {
                    if (balanceSummary.getWalletIdentifier().equals("AGENT_WALLET")) {
                        agentWallet = balanceSummary.getWalletIdentifier();
                        bs = balanceSummary;
                    } else if (balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                        cashOutWallet = balanceSummary.getWalletIdentifier();
                        cashWithoutAmount = balanceSummary.getBalance();
                    }
                }
                // cashOutWallet and cashWithoutAmount are never cleared in this method. Once a
                // CASHOUT_WALLET entry has been seen, a later summary without one still takes this
                // branch with the earlier amount.
                if (cashOutWallet != null) {
                    cashoutWithoutFormat = cashWithoutAmount;
                    cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));

                } else {
                    cashoutWithoutFormat = getString(R.string.cashout_default_value);
                    cashoutBalance = Utils.parseAmount(cashoutWithoutFormat);
                    withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));
                }
                showBalance(bs);
            } else {
                balanceTextView.setText(R.string.not_availablee);
            }

        }
        // These copies run even when there is no profile, so NewWelcomeFragment always gets the
        // latest shared values. On a first run with no data they may be null.
        NewWelcomeFragment.cashoutBalance = cashoutBalance;
        NewWelcomeFragment.cashoutWithoutFormat = cashoutWithoutFormat;
        NewWelcomeFragment.balance = balance;
        NewWelcomeFragment.balanceWithoutFormat = balanceWithoutFormat;
    }

    public void setBalanceWallet() {
        ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
        if (profileInfoEntity != null) {
            BalanceSummaryResponse balanceSummaryResponse = profileInfoEntity.getAgentBalanceSummary();
            // Starting from a zero amount means a summary with no CASHOUT_WALLET entry shows ₹0.00
            // rather than the previous value.
            withdrawableAmountTextView.setText("₹0.00");
            if (balanceSummaryResponse == null) {
                withdrawableAmountTextView.setText(R.string.not_availablee);
            } else if (ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
                for (BalanceSummaryResponse.BalanceSummary balanceSummary : balanceSummaryResponse.getBalanceSummary()) {
                    if (balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                        withdrawableAmountTextView.setVisibility(View.VISIBLE);
                        cashoutBalance = Utils.parseAmount(balanceSummary.getBalance());
                        cashoutWithoutFormat = balanceSummary.getBalance();
                        withdrawableAmountTextView.setText(getString(R.string.rupees, cashoutBalance));
                    }
                }
            } else {
                // This matches the "not available" outcome of setBalance, but in lower case.
                withdrawableAmountTextView.setText(getString(R.string.balance_not_available).toLowerCase());
            }
        }
    }

    public void showBalance(BalanceSummaryResponse.BalanceSummary bs) {
        String balanceTitle = "";
        if (bs.getWalletIdentifier().equals("AGENT_WALLET")) {
            balanceTitle = getString(R.string.retailer_credit);
        } else if (bs.getWalletIdentifier().equals("MERCHANT_WALLET")) {
            balanceTitle = getString(R.string.unsettled_amount);
        } else if (bs.getWalletIdentifier().equals("CASHOUT_WALLET")) {
            balanceTitle = getString(R.string.withdrawable_amount);
            Log.e("cashoutBalanceFromWelcomeFragment " + bs.getBalance());
        }
        // The formatted balance is also saved in Preferences, so other screens can read it without
        // the summary. The raw value is kept separately for arithmetic.
        balance = Utils.parseAmount(bs.getBalance());
        balanceWithoutFormat = bs.getBalance();
        Preferences.getInstance(getContext()).setCurrentBalance(getContext(), balance);
        balanceTextView.setText(getString(R.string.rupees, balance));
    }

    public void showCustomerInfoScreenForCms(CMSGenericBiller genericBiller) {
        Intent intent = new Intent(getActivity(), CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        // The cast selects the Parcelable overload of putExtra. genericBiller must be Parcelable
        // at runtime or the cast throws.
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) genericBiller);
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    public void showCustomerInfoScreenWithoutBillerInfo(){
        Intent intent = new Intent(getActivity(), CMSCustomerInfoActivity.class);
        intent.putExtra("cms_biller_bundle", selectedBiller);
        startActivity(intent);
    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(getActivity(), message);
    }
    public TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;
    /**
     * Builds a new survey dialog each time. The text fields are rebound to this dialog's views, so
     * unSelectAll acts on the latest dialog only.
     */
    public void showSurveyDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.servey_pop_up_layout);
        RelativeLayout ivCross = dialog.findViewById(R.id.rlParent);
        LinearLayout llParent = dialog.findViewById(R.id.llParent);
        text1 = (TextView) dialog.findViewById(R.id.text1);
        text2 = (TextView) dialog.findViewById(R.id.text2);
        text3 = (TextView) dialog.findViewById(R.id.text3);
        text4 = (TextView) dialog.findViewById(R.id.text4);
        text5 = (TextView) dialog.findViewById(R.id.text5);
        text6 = (TextView) dialog.findViewById(R.id.text6);
        text7 = (TextView) dialog.findViewById(R.id.text7);
        text8 = (TextView) dialog.findViewById(R.id.text8);
        text9 = (TextView) dialog.findViewById(R.id.text9);
        text10 = (TextView) dialog.findViewById(R.id.text10);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked again after the 2000 ms delay, so a submission
                            // in that window cancels the launch. getActivity is checked first
                            // because requireActivity throws once the fragment is detached.
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        // Dismissing by back press or an outside tap (the dialog is cancelable) also leads to the
        // demographic details screen while details are still unsubmitted.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isDemographicDetailsSubmitted) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDemographicDetailsSubmitted) {
                                if (getActivity() != null)
                                    startActivity(new Intent(requireActivity(),
                                            DemographicDetailsActivity.class));
                            }
                        }
                    }, 2000);
                }
            }
        });
        // Each rating option clears every highlight, highlights itself, and submits at once. Every
        // tap sends its own request, and option N sends the rating "N".
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text1.setTextColor(Color.parseColor("#ffffffff"));
                text1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("1");
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text2.setTextColor(Color.parseColor("#ffffffff"));
                text2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("2");
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text3.setTextColor(Color.parseColor("#ffffffff"));
                text3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("3");
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text4.setTextColor(Color.parseColor("#ffffffff"));
                text4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("4");
            }
        });
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text5.setTextColor(Color.parseColor("#ffffffff"));
                text5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("5");
            }
        });
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text6.setTextColor(Color.parseColor("#ffffffff"));
                text6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("6");
            }
        });
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text7.setTextColor(Color.parseColor("#ffffffff"));
                text7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("7");
            }
        });
        text8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text8.setTextColor(Color.parseColor("#ffffffff"));
                text8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("8");
            }
        });
        text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text9.setTextColor(Color.parseColor("#ffffffff"));
                text9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("9");
            }
        });
        text10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                text10.setTextColor(Color.parseColor("#ffffffff"));
                text10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_checked));
                submitSurveyApiCall("10");
            }
        });

        dialog.show();
    }

    /**
     * Routes a tapped transaction. Under MONEY_TRANSFER, the remittance and status enquiry codes
     * get their own mapping calls. Enabled items go to the transaction helper, and blocked items
     * get a dialog with the reason and end time.
     */
    public void startTransaction(Context context, TransactionItemEntity item) {
        try {
            if (this.txnCode != null && item != null && this.txnCode.equalsIgnoreCase("MONEY_TRANSFER")) {
                byte b = -1;
                // The switch picks a case by the code's hash and then confirms it with equals,
                // because different strings can share a hash. An unconfirmed match falls through
                // to the next case and on to default, so b stays -1: 0 means the remittance code,
                // 1 the status enquiry, and -1 any other code.
                switch (item.getCode().hashCode()) {
                    case -1961747162:
                        if (item.getCode().equals("DRAVIVO_REMITTANCE_STATUS_ENQUIRY")) {
                            b = 1;
                            break;
                        }
                    case -1202174:
                        if (item.getCode().equals("DRAVIVO_REMITTANCE_C2A")) {
                            b = 0;
                            break;
                        }
                    default:

                        break;
                }
                // The remittance and status enquiry codes skip the isTransactionEnabled check. Any
                // other disabled item under MONEY_TRANSFER does nothing and shows no dialog,
                // unlike the blocked-item dialog below.
                if (b != 0) {
                    if (b != 1) {
                        if (item.isTransactionEnabled()) {
                            clickedChildITemCode = item.getCode();
                            sendToTransactionHelpper(context, item.getCode());
                        }

                    } else {
                        clickedChildITemCode = "DRAVIVO_REMITTANCE_STATUS_ENQUIRY";
                        getMappingforMoneyTransferStatusEnquiry(context);
                    }
                } else {

                    clickedChildITemCode = "DRAVIVO_REMITTANCE_C2A";
                    getMappingforMoneyTransferRemittance(context);
                }
            } else if (item != null && item.isTransactionEnabled()) {
                clickedChildITemCode = item.getCode();
                sendToTransactionHelpper(context, item.getCode());
            } else if (item != null) {
                // The block end time is read as epoch milliseconds and formatted in the device's
                // default date-time style. With no blocking remarks, the message gives only the
                // time.
                SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateTimeInstance();
                UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title),
                        TextUtils.isEmpty(item.getBlockingRemarks()) ?
                                String.format(context.getString(R.string.please_try_after), dateFormat.format(new Date(item.getBlockEndTime()))) :
                                String.format(context.getString(R.string.txn_not_available_message),
                                        item.getBlockingRemarks(), dateFormat.format(new Date(item.getBlockEndTime()))));
            } else {
                UXUtils.showDialog(context, context.getString(R.string.txn_not_available_title), "");
            }
        } catch (Exception e) {
            UXUtils.showMessage(getActivity(),getString(R.string.feature_is_not_available));
        }
    }

    /**
     * When offline, the rating is not kept for later. The user only sees a message.
     */
    public void submitSurveyApiCall(String npsRate) {
        if (NetworkUtils.isNetworkAvailable(getActivity()))
            ApiClient.getInstance(getActivity(), AppPreferences.getInstance(getActivity()).getMobile(getActivity())).submitNpsSurvey(getNPSSurveyRequest(npsRate));
        else
            UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
    }

    /**
     * Only direct children are scanned. Scanner controls inside nested view groups are not
     * subscribed.
     */
    public void subscribeForOnActivityResult(ViewGroup viewGroup) {
        for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
            View children = viewGroup.getChildAt(i);
            if (children instanceof FingerPrintScannerControl) {
                addFingerPrintControl(children.getId());
            }
        }
    }

    /**
     * The survey text views exist only after showSurveyDialog has run. Calling this earlier
     * dereferences null fields.
     */
    public void unSelectAll() {
        text1.setTextColor(Color.parseColor("#0096c5"));
        text2.setTextColor(Color.parseColor("#0096c5"));
        text3.setTextColor(Color.parseColor("#0096c5"));
        text4.setTextColor(Color.parseColor("#0096c5"));
        text5.setTextColor(Color.parseColor("#0096c5"));
        text6.setTextColor(Color.parseColor("#0096c5"));
        text7.setTextColor(Color.parseColor("#0096c5"));
        text8.setTextColor(Color.parseColor("#0096c5"));
        text9.setTextColor(Color.parseColor("#0096c5"));
        text10.setTextColor(Color.parseColor("#0096c5"));

        text1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));
        text10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.servey_radio_selector));


    }

    @Override
    public void onSelected(BillerCategoryEntity item) {
        if (item != null) {
            // "View All" is matched case-insensitively and opens the full bill payments list
            // instead of a single category.
            if (item.getCategoryName().equalsIgnoreCase("View All")) {
                showBillPaymentsScreen();
            } else {
                // Direct category entry needs the BILL_PAYMENTS transaction group to be present.
                // Without it, the contract popup is shown instead.
                if (TransactionGroupEntityDao.getTXNByCode("BILL_PAYMENTS") != null) {
                    GenericBillPaymentActivity.start(getActivity(), item);
                } else {
                    showContractPopup();
                }
            }
        }
    }

    private void goToMoreSection(String tabUrl, String tabTitle){
        String walletType = AppPreferences.getInstance(getActivity()).getDomainUrl(getActivity());
        // The page URL is the configured base plus "/" plus the tab path. For example, a tabUrl of
        // "loans" gives "<base>/loans".
        String urlPage = getString(R.string.hdfc_account_services_url)+"/"+tabUrl;
        System.out.println("Account_______url: "+urlPage);
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        if (walletType.startsWith("https://live.payments.example") || walletType.startsWith("https://pilot-live.payments.example")){
            intent.putExtra("URL", urlPage);
        }
        else{
            intent.putExtra("URL", urlPage);
        }
        intent.putExtra("TITLE", tabTitle);
        // This asks WebviewActivity to send cookies with the page request.
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
    }
}
