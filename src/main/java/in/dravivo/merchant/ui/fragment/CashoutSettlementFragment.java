/*
 * Settlement screen that shows the cashout balance and offers three actions: updating settlement
 * details, checking settlement status and managing the balance. Each click first compares the
 * installed app version code with the minimum version stored on that action's transaction item. If
 * the app is older, an update prompt is shown instead of opening the screen. Opening a screen
 * shows a progress bar, which onResume hides again when the user returns. The balance is read once
 * from a static field of NewWelcomeFragment when the view is created.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.ManageAccStatusEnquiryActivity;
import in.dravivo.merchant.ui.activities.ManageBalanceActivity;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.AppUtils;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;

public class CashoutSettlementFragment extends EventFragment implements View.OnClickListener {



    /**
     * Shown while the chosen activity starts and hidden again in onResume.
     */
    private ProgressBar progressBar;

    /**
     * Its background is switched between the grey and yellow shapes by onClick and onResume.
     */
    private Button settleNowButton;

    public CashoutSettlementFragment() {
    }

    /**
     * Builds an update dialog whose update button launches the intent from
     * AppHelper.getAppStoreIntent. The remaining button text and listener arguments are passed as
     * null.
     */
    public void appUpdateFeature(){
        DialogInterface.OnClickListener onUpdateActionListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().startActivity(AppHelper.getAppStoreIntent(getActivity()));
            }
        };
                String updateButtonText = getActivity().getString(R.string.update);
       UXUtils.showDialog(getActivity(), getActivity().getString(R.string.app_update_title),
       getActivity().getString(R.string.app_update_message),
       true, updateButtonText, onUpdateActionListener,
       null,
       null,
       null,
       null);
    }

    @Override
    public void onClick(View view) {

            // The gear image and the bank-account row both lead to the same settlement update
            // flow.
            if ((view.getId() == R.id.setting_image_view) || (view.getId() == R.id.llBankAccount)) {
                // The lookup result is used without a null check, so a transaction item must exist
                // for this code.
                TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCodeAndGroup("UPDATE_SETTLEMENT");
                // Example: with version code 40 installed and a stored minimum of 42, the update
                // dialog appears; at 42 or higher the screen opens.
                if (AppUtils.getAppVersionCode(getActivity()) < transactionItemEntity.getMinAPKVersionCode()) {
                    appUpdateFeature();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Greys the button in this branch, while the settle-now branch below uses the
                    // yellow shape.
                    settleNowButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                    startActivity(new Intent(getContext(), UpdateSettlementActivity.class));
                }

            }else if ((view.getId() == R.id.status_enquiry_image_view) || (view.getId() == R.id.llStatusEnq)) {
                TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCodeAndGroup("SETTLEMENT_STATUS_ENQUIRY");
                if (AppUtils.getAppVersionCode(getActivity()) < transactionItemEntity.getMinAPKVersionCode()) {
                    appUpdateFeature();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    settleNowButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
                    startActivity(new Intent(getContext(), ManageAccStatusEnquiryActivity.class));
                }
            }
            else if (view.getId() == R.id.settle_now_btn) {
                // The settle-now button is gated by the MANAGE_BALANCE item and opens the balance
                // management screen.
                TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCodeAndGroup("MANAGE_BALANCE");
                if (AppUtils.getAppVersionCode(getActivity()) < transactionItemEntity.getMinAPKVersionCode()) {
                    appUpdateFeature();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    settleNowButton.setBackground(getResources().getDrawable(R.drawable.yellow_button_shape));
                    startActivity(new Intent(getContext(), ManageBalanceActivity.class));
                }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cashout_settlement_fragment, container, false);
        ImageView settlementSettingImageView = rootView.findViewById(R.id.setting_image_view);
        settleNowButton = rootView.findViewById(R.id.settle_now_btn);
        TextView cashoutBalance = rootView.findViewById(R.id.cashout_balance);
        ImageView statusEnquiryImageView = rootView.findViewById(R.id.status_enquiry_image_view);
        LinearLayout llStatusEnq = rootView.findViewById(R.id.llStatusEnq);
        LinearLayout llBankAccount = rootView.findViewById(R.id.llBankAccount);

        progressBar = rootView.findViewById(R.id.progressBar);

        settleNowButton.setOnClickListener(this);
        settlementSettingImageView.setOnClickListener(this);
        statusEnquiryImageView.setOnClickListener(this);
        llStatusEnq.setOnClickListener(this);
        llBankAccount.setOnClickListener(this);



        // The static value is read only here, so a later change appears only after the view is
        // recreated; null falls back to "0.00".
        String balance = NewWelcomeFragment.cashoutBalance;
        if (balance != null){
            cashoutBalance.setText(getString(R.string.rupees,balance));
        }else {
            cashoutBalance.setText(getString(R.string.rupees,"0.00"));
        }


        return rootView;
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread. Each event runs its own
     * process step and is then removed from the sticky store, so it is not delivered again to
     * later subscribers.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        event.process();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
        settleNowButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

    }
}
