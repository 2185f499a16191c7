/*
 * Shows a bottom sheet in which the user picks the main (retailer) wallet or the cashout wallet to
 * pay from, and reports the pick to a WalletProceedListener as one of the wallet-type constants.
 * The balances come from static fields on NewWelcomeFragment, and the amount comes from the
 * fragment arguments. onViewCreated compares them and either proceeds at once or disables the
 * cashout option and shows warnings. The radio-group listener records the last checked button and
 * its label, which getWalletType later reads to turn the selection into RETAILER_WALLET or
 * CASHOUT_WALLET.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.dravivo.merchant.R;

import unnamed.WalletProceedListener;

public class WalletDialog extends BottomSheetDialogFragment {

    @BindView(R.id.main_wallet)
    public RadioButton radioButtonMainWallet;

    @BindView(R.id.main_wallet_group)
    public RadioGroup radioGroupMainWallet;

    @BindView(R.id.submit_button)
    public Button submitButton;

    @BindView(R.id.submit_cancel)
    public Button cancelButton;

    @BindView(R.id.text_warning)
    public TextView tvWarningMessage;

    @BindView(R.id.text_warning_main_wallet)
    public TextView tvWarningMessageMainWallet;

    @BindView(R.id.cashout_wallet)
    public RadioButton radioButtonCashoutWallet;

    @BindView(R.id.main_wallet_text)
    public TextView tvMainWallet;

    @BindView(R.id.cashout_wallet_text)
    public TextView tvCashoutWallet;

    // The radio button last selected in the wallet group
    public RadioButton radioButtonForMainWallet;

    private String cashOutWallet;

    /**
     * Label of the main wallet button, copied when that button becomes checked. getWalletType
     * compares the last checked button's label with it, and it stays null until then.
     */
    private String mainWallet;

    /**
     * Set only by the one-argument constructor; null means there is no receiver for the choice.
     */
    private WalletProceedListener walletProceed;

    /**
     * Last computed wallet type. getWalletType leaves it unchanged when none of its conditions
     * match, so an earlier value, or null, can be returned.
     */
    private String walletType;

    /**
     * Values passed as the second argument of onWalletProceedClicked.
     */
    public static String WALLET_TYPE_RETAILLER_WALLET = "RETAILER_WALLET";
    public static String WALLET_TYPE_CASHOUT_WALLET = "CASHOUT_WALLET";

    /**
     * Argument key for the amount string, which is parsed as a float and compared with both wallet
     * balances.
     */
    public static String AMOUNT_TO_BE_PAID ="amount_to_be_paid";
    /**
     * Argument key. When true, submit reports the choice but leaves the sheet open. It is read
     * with a default of false.
     */
    public static String DO_NOT_DISMISS_ON_SUBMIT = "DO_NOT_DISMISS_ON_SUBMIT";

    private boolean doNotDismissOnSubmit;

    public WalletDialog() {
    }

    /**
     * Gives submit the highlighted dark blue style and cancel the grey one; customizeCancelButton
     * applies the reverse.
     */
    private void customizeSubmitButton(){

        submitButton.setTextColor(getResources().getColor(R.color.white));
        cancelButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        cancelButton.setTextColor(getResources().getColor(R.color.dravivo_color_primary));
    }
    /**
     * If the cashout balance is non-null and exactly "0.00", the result is RETAILER_WALLET
     * whatever is checked. Otherwise a checked cashout button wins; failing that, a last-checked
     * button whose label matches mainWallet, ignoring case, gives RETAILER_WALLET.
     * radioButtonForMainWallet is read only when cashout is unchecked, and only the group listener
     * sets it.
     */
    private String getWalletType() {

        if (NewWelcomeFragment.cashoutBalance != null) {
            if (!NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                if (radioButtonCashoutWallet.isChecked())
                    walletType = WALLET_TYPE_CASHOUT_WALLET;
                else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                    walletType = WALLET_TYPE_RETAILLER_WALLET;
                } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                    walletType = WALLET_TYPE_CASHOUT_WALLET;
                }
            }
            else
                walletType = WALLET_TYPE_RETAILLER_WALLET;
        }
        else {
            if (radioButtonCashoutWallet.isChecked())
                walletType = WALLET_TYPE_CASHOUT_WALLET;
            else if (radioButtonForMainWallet.getText().toString().equalsIgnoreCase(mainWallet)) {
                walletType = WALLET_TYPE_RETAILLER_WALLET;
            } else if (radioButtonCashoutWallet.getText().toString().equals("cashout wallet")) {
                walletType = WALLET_TYPE_CASHOUT_WALLET;
            }
        }

        return walletType;
    }

    /**
     * Restyles the buttons and reports a confirmed choice, then closes the sheet unless the
     * arguments asked it to stay open.
     */
    private void onSubmitButtonClicked() {

        customizeSubmitButton();
        walletProceed.onWalletProceedClicked(Boolean.TRUE, getWalletType());
        if (!doNotDismissOnSubmit)
            dismiss();
    }

    /**
     * Highlights cancel in dark blue and greys out submit, reversing customizeSubmitButton. It
     * runs just before the sheet is dismissed.
     */
    public void customizeCancelButton(){
        cancelButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setTextColor(getResources().getColor(R.color.dravivo_color_primary));

        cancelButton.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        submitButton.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);
        // Fills the @BindView fields. They are null before this runs, so onViewCreated is the
        // first place they can be used.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt by the system through the empty constructor, the sheet has no listener to
        // report the choice to, so it closes.
        if (walletProceed == null) {
            dismiss();
            return;
        }
        tvMainWallet.setText(getString(R.string.rupees,NewWelcomeFragment.balance));
        tvCashoutWallet.setText(getString(R.string.rupees,NewWelcomeFragment.cashoutBalance));
        // Cashout is the default choice. The group listener is attached later, so this check does
        // not set radioButtonForMainWallet; getWalletType relies on the cashout button being
        // checked in that case.
        radioButtonCashoutWallet.setChecked(true);
        customizeSubmitButton();
        // Kept as a string and parsed with Float.parseFloat in the checks below.
        String amountToBePaid = getArguments().getString(AMOUNT_TO_BE_PAID);
        doNotDismissOnSubmit = getArguments().getBoolean(DO_NOT_DISMISS_ON_SUBMIT, false);

        // Must be attached before the balance checks. When those force the main wallet with
        // setChecked(true), this listener records the button and mainWallet, which getWalletType
        // needs once cashout is no longer checked.
        radioGroupMainWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioButtonForMainWallet = (RadioButton)getView().findViewById(checkedId);
                if (checkedId == R.id.main_wallet) {

                    mainWallet = radioButtonMainWallet.getText().toString();

                }
                else if (checkedId == R.id.cashout_wallet) {
                    cashOutWallet = radioButtonCashoutWallet.getText().toString();
                }
            }

        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeCancelButton();
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmitButtonClicked();

            }
        });

        // Cases are tried in order and the first match wins. Formatted balances are compared as
        // text with "0.00", while comparisons with the amount use the unformatted values. Example:
        // cashout "300.00" (unformatted 300), main 800, amount 500. The second test fails because
        // 800 is not below 500. The third matches because 300 < 500, so only tvWarningMessage
        // shows, main is checked and cashout is disabled.
        try {
            if (NewWelcomeFragment.cashoutBalance != null && NewWelcomeFragment.balance != null) {

                // With both balances at zero there is nothing to choose. The choice
                // (RETAILER_WALLET, since cashout is "0.00") is reported and the sheet closes
                // without waiting for submit.
                if (NewWelcomeFragment.cashoutBalance.equals("0.00") && NewWelcomeFragment.balance.equals("0.00")) {
                    walletProceed.onWalletProceedClicked(true, getWalletType());
                    dismiss();
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountToBePaid) && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountToBePaid)) {
                    tvWarningMessageMainWallet.setVisibility(View.VISIBLE);
                    tvWarningMessage.setVisibility(View.VISIBLE);
                    radioButtonMainWallet.setChecked(true);
                    radioButtonCashoutWallet.setEnabled(false);
                } else if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutWithoutFormat) < Float.parseFloat(amountToBePaid)) {
                    tvWarningMessage.setVisibility(View.VISIBLE);
                    radioButtonMainWallet.setChecked(true);
                    radioButtonCashoutWallet.setEnabled(false);
                } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                    walletProceed.onWalletProceedClicked(true, getWalletType());
                    dismiss();
                } else if ((NewWelcomeFragment.cashoutBalance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.cashoutBalance) == Float.parseFloat(amountToBePaid)) || !NewWelcomeFragment.balance.equals("0.00")) {
                    // Main falls short while cashout covers the amount: warn on main but keep
                    // cashout selected.
                    if (!NewWelcomeFragment.cashoutBalance.equals("0.00") && !NewWelcomeFragment.balance.equals("0.00") && Float.parseFloat(NewWelcomeFragment.balanceWithoutFormat) < Float.parseFloat(amountToBePaid)) {
                        tvWarningMessageMainWallet.setVisibility(View.VISIBLE);
                        radioButtonMainWallet.setEnabled(true);
                        radioButtonCashoutWallet.setChecked(true);
                    } else if (NewWelcomeFragment.cashoutBalance.equals("0.00")) {
                        tvWarningMessageMainWallet.setVisibility(View.VISIBLE);
                        tvWarningMessage.setVisibility(View.VISIBLE);
                        tvWarningMessageMainWallet.setText("Unable to fetch balance");
                        tvWarningMessage.setText("Unable to fetch balance");
                        tvMainWallet.setVisibility(View.INVISIBLE);
                        tvCashoutWallet.setVisibility(View.INVISIBLE);
                    }
                } else {

                    tvWarningMessageMainWallet.setVisibility(View.VISIBLE);
                    radioButtonCashoutWallet.setChecked(true);
                    radioButtonMainWallet.setEnabled(true);
                }
            } else {
                // A missing balance replaces both warnings with an error text and hides the
                // amounts; the radio buttons keep the state set above.
                tvWarningMessageMainWallet.setVisibility(View.VISIBLE);
                tvWarningMessage.setVisibility(View.VISIBLE);
                tvWarningMessageMainWallet.setText("Unable to fetch balance");
                tvWarningMessage.setText("Unable to fetch balance");
                tvMainWallet.setVisibility(View.INVISIBLE);
                tvCashoutWallet.setVisibility(View.INVISIBLE);
            }
        }catch (NumberFormatException e){
            Toast.makeText(getContext(), "please refresh the balance and try again",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The framework recreates fragments through the empty constructor, which leaves walletProceed
     * null.
     */
    public WalletDialog(WalletProceedListener walletProceed) {
        this.walletProceed = walletProceed;


    }
}
