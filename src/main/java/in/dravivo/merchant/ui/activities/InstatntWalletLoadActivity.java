/*
 * Loads money into a wallet through Razorpay Checkout: the user types an amount, picks a payment
 * mode (and a bank for net banking), sees the charges the backend returns, then starts checkout.
 * Typing checks the amount against limits read from Realm master data and shows the mode buttons.
 * Each mode or bank click builds a cash-in request and asks APIManager for charges. API results
 * come back as ApiResponseEvent objects in onEventMainThread, which routes them by event-name
 * suffix to the charges handler or the order-id handler. The proceed button asks for an order id,
 * and only a successful order response opens checkout, whose success callback passes the order id
 * to RazorPayStatusEnquiry. The mode and bank fields are the shared state that request building,
 * charge display and checkout prefill all read, so a mode must be chosen before any request is
 * built.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.RazorPayCashinMethodRequest;
import in.dravivo.network.request.RazorPayCreateOrderIdRequest;
import in.dravivo.network.response.RazorPayCashInResponse;
import in.dravivo.network.response.RazorPayGenerateOrderIdResponse;
import in.dravivo.network.response.TransactionDetails;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import io.realm.Realm;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * Relies on TransactionActivity for actionButton, showProgress and hideProgress,
 * setTransactionLayout and the clientRefNo, transactionStartTime and transactionValueDate fields.
 * It is its own Razorpay result listener and the click listener for every mode button and bank
 * selector.
 */
public class InstatntWalletLoadActivity extends TransactionActivity implements PaymentResultListener, View.OnClickListener {

    /**
     * hidePaymentDetailsWhenAmountIsNotAvailable hides these buttons on every amount change.
     * loadPaymentModeFromMasterData shows them again, but only for codes found in master data.
     */
    private Button creditCardPaymentMethod, debitCardPaymentMethod, UPIPaymentMethod, netBankingPaymentMethod, walletPaymentMethod;
    private TextView paymentMethod;
    /**
     * debitCardViewForCharges is the charges card for credit card, debit card, UPI and wallet.
     * netBankingCradViewChargesScreen is the charges card for the four bank selectors.
     */
    private CardView debitCardViewForCharges, netBankingCradViewChargesScreen;
    /**
     * setResponseForCashinCharges fills these for the modes other than net banking. The net
     * banking card has its own three views further down.
     */
    private TextView principleAmountTextView, extraChargesValueTextView, totalAmountValueTextView;
    private EditText amountFieldEditText;
    /**
     * Shows the label of the selected credit card, debit card, UPI or wallet mode. Net banking
     * does not set it.
     */
    private TextView cardTextView;

    /*
      payment mode labels loaded from master data and the currently selected mode
     */
    public String creditCardCode;
    public String debitCardCode;
    public String netBankingCode;
    public String walletCode;
    public String upiCode;
    /**
     * A selected mode field holds its button's text, which equals the matching code field. Every
     * selection method sets one mode and nulls the other four. Later steps test the modes in a
     * fixed order, so at most one branch acts.
     */
    private String creditCardMode;
    private String debitCardMode;
    private String netBankingMode;
    private String walletMode;
    private String upiMode;


    /**
     * These are inclusive bounds for validateEnteredAmount. The defaults stay unless
     * fetchRazorPayMinMaxFromRealm finds non-null master data values.
     */
    private int razorPayMinAmountAllowed = 100;
    private int razorPayMaxAmountAllowed = 1000000;

    // net banking bank selectors
    private ImageView yesBank, sbiBank, hdfcBank;
    /**
     * othersBank is a TextView while the other three selectors are ImageViews. All four get the
     * same circle background swap when a bank is chosen.
     */
    private TextView othersBank;

    private RelativeLayout netBankingRelativeLayout;
    private TextView yesBankTextView, otherBankTextView;

    /**
     * Holds the PAYMENT_MODE rows read once in setDataOnUI. loadPaymentModeFromMasterData scans
     * this list on every valid amount change instead of querying Realm again.
     */
    private List<MasterData> masterData;
    /* code of the selected bank */
    private String yesBankCode, otherBanksCode, hdfcBankCode, sbiBankCode;

    /**
     * Holds the latest raw text of the amount field, stored by afterTextChanged.
     * callToMainActionButton only checks that it is non-empty, so range checks rely on the button
     * being disabled for bad amounts.
     */
    private String enterAmount;
    /**
     * Component amounts from the last successful charges response, kept as strings. Both are reset
     * to null before each parse, so a component missing from a new response is not shown with the
     * previous value.
     */
    private String principleComponentAmount;
    private String rupee;
    /**
     * Set only from a successful order response. startRazorPayment sends it as order_id and
     * onPaymentSuccess forwards it, so both depend on that response coming first.
     */
    private String orderID;
    private String ChargesToDisplayCustomer;

    /**
     * These fill the net banking charges card in the branches of setResponseForCashinCharges that
     * test the bank code fields.
     */
    private TextView netBankingLoadAmountTextView;
    private TextView netBankingExtraChargesTextView;
    private TextView netBankingTotalAmountTextView;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setDataOnUI looks up every view by id, so it runs only after the transaction layout is
        // set.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_instatnt_wallet_load);
        setTitle(R.string.instant_wallet_load);
        setDataOnUI();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setDataOnUI() {
        amountFieldEditText = (EditText) findViewById(R.id.amount_field_edit_text);
        RelativeLayout paymentMethodlinearLayout = (RelativeLayout) findViewById(R.id.linear_paymnet_method_layout);


        creditCardPaymentMethod = (Button) findViewById(R.id.credit_card_payment_method);
        debitCardPaymentMethod = (Button) findViewById(R.id.debit_card_payment_method);
        UPIPaymentMethod = (Button) findViewById(R.id.Upi_payment_method);
        walletPaymentMethod = (Button) findViewById(R.id.wallet_payment_method);
        netBankingPaymentMethod = (Button) findViewById(R.id.netbanking_payment_method);

        debitCardViewForCharges = (CardView) findViewById(R.id.debit_card_charges_screen);
        netBankingCradViewChargesScreen = (CardView) findViewById(R.id.net_banking_charges_screen);

        paymentMethod = (TextView) findViewById(R.id.payment_method);


        TextView debitCardChargesTextView = (TextView) findViewById(R.id.debit_card_charges_text_value);
        TextView discriptionForFeeTextView = (TextView) findViewById(R.id.debit_card_discription);
        principleAmountTextView = (TextView) findViewById(R.id.debit_card_principle_value);
        extraChargesValueTextView = (TextView) findViewById(R.id.debit_card_extra_charges_value);
        totalAmountValueTextView = (TextView) findViewById(R.id.total_amount_value);

        cardTextView = (TextView) findViewById(R.id.card_text_view);
        // actionButton is inherited; here it becomes the proceed button, and a click reaches
        // callToMainActionButton.
        actionButton.setText(R.string.proceed);

        netBankingCradViewChargesScreen = (CardView) findViewById(R.id.net_banking_charges_screen);
        netBankingRelativeLayout = (RelativeLayout) findViewById(R.id.net_banking_layout_relative_layout);
        yesBank = (ImageView) findViewById(R.id.yes_bank_card);
        sbiBank = (ImageView) findViewById(R.id.sbi_bank_card);
        hdfcBank = (ImageView) findViewById(R.id.hdfc_bank_card);
        othersBank = (TextView) findViewById(R.id.other_bank_card);


        netBankingLoadAmountTextView = (TextView) findViewById(R.id.net_banking_load_amount_value);
        netBankingExtraChargesTextView = (TextView) findViewById(R.id.net_banking_extra_charges_value);
        netBankingTotalAmountTextView = (TextView) findViewById(R.id.net_banking_total_amount_value);


        yesBankTextView = (TextView) findViewById(R.id.yes_bank_text_view);
        TextView sbeBankNetBankingTextView = (TextView) findViewById(R.id.sbi_bank_text_view);
        TextView hdfcBankNetBankingTextView = (TextView) findViewById(R.id.hdfc_bank_text_view);
        otherBankTextView = (TextView) findViewById(R.id.other_bank_text_view);


        // Each bank is reachable through its image and its name text. onClick treats both ids of a
        // pair the same way.
        yesBank.setOnClickListener(this);
        sbiBank.setOnClickListener(this);
        hdfcBank.setOnClickListener(this);
        othersBank.setOnClickListener(this);

        // bank name texts are clickable as well
        yesBankTextView.setOnClickListener(this);
        sbeBankNetBankingTextView.setOnClickListener(this);
        hdfcBankNetBankingTextView.setOnClickListener(this);
        otherBankTextView.setOnClickListener(this);

        findViewById(R.id.partner_logo).setVisibility(View.GONE);


        // Warms up Razorpay Checkout ahead of startRazorPayment so opening it later is quicker.
        Checkout.preload(getApplicationContext());

        netBankingPaymentMethod.setOnClickListener(this);
        walletPaymentMethod.setOnClickListener(this);
        UPIPaymentMethod.setOnClickListener(this);
        debitCardPaymentMethod.setOnClickListener(this);
        creditCardPaymentMethod.setOnClickListener(this);

        // rupee symbol used in the amount limit messages
        rupee = getResources().getString(R.string.rupees_symbol);

        // Payment modes come from master data rows with partner DRAVIVO, type PAYMENT_MODE and
        // subtype RAZORPAY. Their codes are matched in loadPaymentModeFromMasterData.
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the results, so the list stays readable after realm.close() on
        // the next step. A live result set would become unusable once the instance closed.
        masterData = realm.copyFromRealm(realm.where(MasterData.class).
                equalTo("partnerId", "DRAVIVO").and().
                equalTo("type", "PAYMENT_MODE").and().
                equalTo("dataSubType", "RAZORPAY").findAll());
        realm.close();
        // Limits are loaded before the watcher is attached, so the first validation already uses
        // the master data values.
        fetchRazorPayMinMaxFromRealm();
        // The button stays disabled until a mode is chosen. Card, UPI and wallet clicks enable it
        // directly; net banking enables it only when a bank's charges response arrives.
        actionButtonDisable();

        amountFieldEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so only text that is exactly 0 is
                // cleared. Typing 0 as the first character therefore empties the field before a
                // second digit can follow.
                if (getAmountFieldEditText(InstatntWalletLoadActivity.this).getText().toString().matches("^0")) {
                    // Not allowed
                    Toast.makeText(InstatntWalletLoadActivity.this, "amount should not start from Zero", Toast.LENGTH_LONG).show();
                    // Clearing the text fires the watcher again with empty text, so
                    // afterTextChanged hides the payment details.
                    getAmountFieldEditText(InstatntWalletLoadActivity.this).setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored before validation, so enterAmount holds the current text even
                // when the amount is out of range.
                setEnterAmount(InstatntWalletLoadActivity.this, s.toString());
                hidePaymentDetailsWhenAmountIsNotAvailable(); // reset the payment details on every change
                if (!getEnterAmount(InstatntWalletLoadActivity.this).isEmpty()) {
                    // An invalid amount leaves the mode buttons hidden. validateEnteredAmount has
                    // already shown the error and disabled the button.
                    if (isEnteredAmountValid(InstatntWalletLoadActivity.this, getEnterAmount(InstatntWalletLoadActivity.this))) {
                        // The button is disabled even for a valid amount, because the reset above
                        // cleared the selection visuals and a mode has to be clicked again.
                        actionButtonDisable();
                        loadPaymentModeFromMasterData();
                    }
                } else {
                    hidePaymentDetailsWhenAmountIsNotAvailable();
                }

            }
        });

    }


    /* get the razor pay min and max range from database
      and set it in razorPayMinAmountAllowed and razorPayMaxAmountAllowed
   */
    private void fetchRazorPayMinMaxFromRealm() {
        // Looks up the RAZORPAY LIMIT rows with subtype RZP_PG, one with code MIN and one with
        // code MAX. A missing row or a null value keeps the field default.
        MasterData razorPayMinAmount = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("RAZORPAY",
                "LIMIT", "RZP_PG",
                "MIN");
        if (razorPayMinAmount != null && razorPayMinAmount.getValue() != null) {
            // A stored value that is not a whole number, such as 100.5, makes parseInt throw
            // NumberFormatException, which this method does not catch.
            razorPayMinAmountAllowed = Integer.parseInt(razorPayMinAmount.getValue());
        }

        MasterData razorPayMaxAmount = MasterDataDao.getMasterDataByPartnerTypeSubtypeCode("RAZORPAY",
                "LIMIT", "RZP_PG",
                "MAX");
        if (razorPayMaxAmount != null && razorPayMaxAmount.getValue() != null) {
            razorPayMaxAmountAllowed = Integer.parseInt(razorPayMaxAmount.getValue());
        }
    }

    private boolean validateEnteredAmount(String cardAmount) {

        // A cardAmount that does not parse as a float is rejected. Both limits are inclusive, so
        // with the defaults 100 and 1000000 are accepted while 99.5 and 1000000.01 are not.
        float amount;
        try {
            amount = Float.parseFloat(cardAmount);
        } catch (NumberFormatException e) {
            actionButtonDisable();
            return false;
        }
        // The int limits are widened to float for comparison. With min 100, entering 50 shows the
        // min_amount_limit_check text, a space, the rupee symbol and then 100 on the amount field.
        if (amount < razorPayMinAmountAllowed) {
            ModelsUtils.showError(amountFieldEditText, getString(R.string.min_amount_limit_check) + " " + rupee
                    + razorPayMinAmountAllowed);
            actionButtonDisable();
            return false;
        }
        if (amount > razorPayMaxAmountAllowed) {
            ModelsUtils.showError(amountFieldEditText, getString(R.string.max_amount_limit_check) + " " + rupee
                    + razorPayMaxAmountAllowed);
            actionButtonDisable();
            return false;
        }
        return true;
    }

    /**
     * Runs on every amount change. It hides the mode buttons, the label, both charges cards and
     * the bank chooser, and gives every mode button grey with black text. The mode and bank fields
     * themselves keep their values.
     */
    public void hidePaymentDetailsWhenAmountIsNotAvailable() {

        creditCardPaymentMethod.setVisibility(View.GONE);
        debitCardPaymentMethod.setVisibility(View.GONE);
        UPIPaymentMethod.setVisibility(View.GONE);
        netBankingPaymentMethod.setVisibility(View.GONE);
        debitCardPaymentMethod.setVisibility(View.GONE);
        walletPaymentMethod.setVisibility(View.GONE);
        paymentMethod.setVisibility(View.GONE);
        netBankingCradViewChargesScreen.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.GONE);
        debitCardViewForCharges.setVisibility(View.GONE);

        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* reset all payment mode text colors to black */
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));


    }

    /* load payment modes from the realm master data */
    public void loadPaymentModeFromMasterData() {
        // Shows the payment method label that the reset hid; the buttons below follow the master
        // data.
        paymentMethod.setVisibility(View.VISIBLE); // show the payment method label

        // Each row's value becomes both the code field and its button's text. If two rows share a
        // code, the last one wins; codes other than the five listed are ignored.
        for (int i = 0; i < masterData.size(); i++) {
            if (masterData.get(i).getCode().equalsIgnoreCase("CREDIT_CARD")) {
                creditCardCode = masterData.get(i).getValue();
                creditCardPaymentMethod.setText(creditCardCode);
            } else if (masterData.get(i).getCode().equalsIgnoreCase("DEBIT_CARD")) {
                debitCardCode = masterData.get(i).getValue();
                debitCardPaymentMethod.setText(debitCardCode);
            } else if (masterData.get(i).getCode().equalsIgnoreCase("NET_BANKING")) {
                netBankingCode = masterData.get(i).getValue();
                netBankingPaymentMethod.setText(netBankingCode);
            } else if (masterData.get(i).getCode().equalsIgnoreCase("UPI")) {
                upiCode = masterData.get(i).getValue();
                UPIPaymentMethod.setText(upiCode);
            } else if (masterData.get(i).getCode().equalsIgnoreCase("WALLET")) {
                walletCode = masterData.get(i).getValue();
                walletPaymentMethod.setText(walletCode);
            }
        }
        // A button is shown when its code field is non-null. The code fields are never cleared, so
        // a mode found once stays available on later calls.
        if (creditCardCode != null) {
            creditCardPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            creditCardPaymentMethod.setVisibility(View.GONE);
        }
        if (debitCardCode != null) {
            debitCardPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            debitCardPaymentMethod.setVisibility(View.GONE);
        }
        if (netBankingCode != null) {
            netBankingPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            netBankingPaymentMethod.setVisibility(View.GONE);
        }
        if (upiCode != null) {
            UPIPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            UPIPaymentMethod.setVisibility(View.GONE);
        }
        if (walletCode != null) {
            walletPaymentMethod.setVisibility(View.VISIBLE);
        } else {
            walletPaymentMethod.setVisibility(View.GONE);
        }
    }

    /**
     * Selects UPI. It labels cardTextView, enables the action button, hides the net banking views,
     * records the mode and highlights only the UPI button.
     */
    public void UPICardButtonChange() {

        cardTextView.setText(upiCode);
        actionButtonEnabled();
        netBankingCradViewChargesScreen.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.GONE);
        // The button text was set from upiCode, so this value equals upiCode. That equality is
        // what getRazorPayCashinRequest, setResponseForCashinCharges and startRazorPayment check.
        upiMode = UPIPaymentMethod.getText().toString();
        creditCardMode = null;
        debitCardMode = null;
        walletMode = null;
        netBankingMode = null;

        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* the selected mode button gets white text, the other mode buttons black */
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
    }

    /**
     * Selects debit card. It follows the same steps as UPICardButtonChange, with the mode recorded
     * from the debit card button.
     */
    public void debitCardButtonChange() {
        cardTextView.setText(debitCardCode);
        actionButtonEnabled();
        debitCardMode = debitCardPaymentMethod.getText().toString();
        creditCardMode = null;
        upiMode = null;
        walletMode = null;
        netBankingMode = null;
        netBankingCradViewChargesScreen.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.GONE);
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* the selected mode button gets white text, the other mode buttons black */
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
    }

    /**
     * Selects credit card. The mode is set before the button is enabled, but it follows the same
     * steps as the other card selections.
     */
    public void creditCardButtonChange() {
        cardTextView.setText(creditCardCode);
        creditCardMode = creditCardPaymentMethod.getText().toString();
        debitCardMode = null;
        upiMode = null;
        walletMode = null;
        netBankingMode = null;
        actionButtonEnabled();
        netBankingCradViewChargesScreen.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.GONE);
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* the selected mode button gets white text, the other mode buttons black */
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
    }

    /**
     * Selects wallet. It follows the same pattern, with the wallet button highlighted and its text
     * in walletMode.
     */
    public void walletButtonChange() {
        cardTextView.setText(walletCode);
        actionButtonEnabled();
        netBankingCradViewChargesScreen.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.GONE);
        walletMode = walletPaymentMethod.getText().toString();
        creditCardMode = null;
        debitCardMode = null;
        upiMode = null;
        netBankingMode = null;
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* the selected mode button gets white text, the other mode buttons black */
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
    }

    /**
     * Selects net banking. It opens the bank chooser and keeps the action button disabled until a
     * bank is picked and its charges arrive. The bank code fields keep any earlier bank choice
     * until a bank is clicked again.
     */
    public void netBankingButtonChange() {
        debitCardViewForCharges.setVisibility(View.GONE);
        netBankingRelativeLayout.setVisibility(View.VISIBLE);
        actionButtonDisable();
        netBankingMode = netBankingPaymentMethod.getText().toString();

        walletMode = walletPaymentMethod.getText().toString();
        creditCardMode = null;
        debitCardMode = null;
        upiMode = null;
        walletMode = null;
        netBankingPaymentMethod.setBackground(getResources().getDrawable(R.drawable.dark_blue_button_shape));
        UPIPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        debitCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        walletPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));
        creditCardPaymentMethod.setBackground(getResources().getDrawable(R.drawable.grey_button_shape));

        /* the selected mode button gets white text, the other mode buttons black */
        netBankingPaymentMethod.setTextColor(getResources().getColor(R.color.white));
        debitCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        walletPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        UPIPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
        creditCardPaymentMethod.setTextColor(getResources().getColor(R.color.black_primary_text_color));
    }

    @Override
    public void onClick(View view) {
        // The button-change call must come before getRazorPayCashinRequest, since the request's
        // metadata is chosen from the mode fields that call sets.
        if (view.getId() == R.id.credit_card_payment_method) {
            creditCardButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            showProgress();
            // The payment mode string sent here is a fixed literal, independent of the master data
            // label shown on the button.
            RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("CREDIT_CARD");
            razorPayCashinApiCall(razorPayCashinApiRequest);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.debit_card_payment_method) {
            showProgress();
            debitCardButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("DEBIT_CARD");
            razorPayCashinApiCall(razorPayCashinApiRequest);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.Upi_payment_method) {
            showProgress();
            UPICardButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("UPI");
            razorPayCashinApiCall(razorPayCashinApiRequest);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.wallet_payment_method) {
            showProgress();
            walletButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("WALLET");
            razorPayCashinApiCall(razorPayCashinApiRequest);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.netbanking_payment_method) {
            // Net banking sends no charges request yet. That waits for a bank selector click,
            // which builds the NET_BANKING request.
            netBankingButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.yes_bank_card || view.getId() == R.id.yes_bank_text_view) {
            yesBankButtonChange();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.sbi_bank_card || view.getId() == R.id.sbi_bank_text_view) {
            sbiButtonChanges();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.hdfc_bank_card || view.getId() == R.id.hdfc_bank_text_view) {
            hdfcButtonChanges();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            ModelsUtils.hideKeyboard(view);
        } else if (view.getId() == R.id.other_bank_card || view.getId() == R.id.other_bank_text_view) {
            othersButtonChanges();
            debitCardViewForCharges.setVisibility(View.GONE);
            netBankingCradViewChargesScreen.setVisibility(View.GONE);
            ModelsUtils.hideKeyboard(view);
        }
    }

    /* change yes bank button and set other net banking button by gray circle*/
    private void yesBankButtonChange() {
        showProgress();

        yesBank.setBackground(getResources().getDrawable(R.drawable.blue_outline_circle));
        sbiBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        hdfcBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        othersBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));

        // getRazorPayCashinRequest and setResponseForCashinCharges compare this field with the
        // same literal, so the literal must match in all three places.
        yesBankCode = "YESB";
        otherBanksCode = null;
        sbiBankCode = null;
        hdfcBankCode = null;

        // Assumes netBankingMode is already set by netBankingButtonChange. Otherwise the request
        // metadata is built from whichever other mode field is non-null.
        RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("NET_BANKING");
        razorPayCashinApiCall(razorPayCashinApiRequest);
    }

    /* change sbi bank button and set other net banking button by gray circle*/
    private void sbiButtonChanges() {
        showProgress();
        yesBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        sbiBank.setBackground(getResources().getDrawable(R.drawable.blue_outline_circle));
        hdfcBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        othersBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));

        sbiBankCode = "SBIN";
        otherBanksCode = null;
        yesBankCode = null;
        hdfcBankCode = null;

        RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("NET_BANKING");
        razorPayCashinApiCall(razorPayCashinApiRequest);
    }

    // change the hdfc bank button and set other net banking button by gray circle
    private void hdfcButtonChanges() {
        showProgress();
        yesBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        sbiBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        hdfcBank.setBackground(getResources().getDrawable(R.drawable.blue_outline_circle));
        othersBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));

        hdfcBankCode = "HDFC";
        otherBanksCode = null;
        yesBankCode = null;
        sbiBankCode = null;

        RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("NET_BANKING");
        razorPayCashinApiCall(razorPayCashinApiRequest);
    }


    /* check the button clicked and set gray or blue button
    other banks button if click then other banks button wil be blue
    */
    private void othersButtonChanges() {
        showProgress();
        yesBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        sbiBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        hdfcBank.setBackground(getResources().getDrawable(R.drawable.gray_background_circle));
        othersBank.setBackground(getResources().getDrawable(R.drawable.blue_outline_circle));

        // Later steps act only if this label equals Other Banks, ignoring case. With any other
        // label text, no metadata value is set and no net banking charges card is shown.
        otherBanksCode = otherBankTextView.getText().toString();

        hdfcBankCode = null;
        yesBankCode = null;
        sbiBankCode = null;

        RazorPayCashinMethodRequest razorPayCashinApiRequest = getRazorPayCashinRequest("NET_BANKING");
        razorPayCashinApiCall(razorPayCashinApiRequest);
    }


    /**
     * Build the razor pay cash-in request used to fetch the charges for the selected payment mode
     */
    private RazorPayCashinMethodRequest getRazorPayCashinRequest(String razorPayCardType) {
        // Builds a client reference from the configured prefix, an underscore and the epoch
        // milliseconds; prefix P at millisecond 1234 gives P_1234.
        clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext())
                + "_" + System.currentTimeMillis();
        transactionStartTime = System.currentTimeMillis();
        // The date is formatted in the device's default time zone and locale, to second precision.
        transactionValueDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(transactionStartTime));

        RazorPayCashinMethodRequest.Request request = new RazorPayCashinMethodRequest.Request();
        request.setPartnerId("RAZORPAY");
        request.setOperationMode("SYSTEM");
        request.setPaymentMode(razorPayCardType);
        request.setClientRefNumber(clientRefNo);
        request.setTransactionValueDate(transactionValueDate);
        // The amount is read from the field's value at click time, not from enterAmount.
        request.setTransactionAmount(amountFieldEditText.getValue());
        request.setRemarks("Test transaction");


        RazorPayCashinMethodRequest.Request.ActorDetails actorDetails
                = new RazorPayCashinMethodRequest.Request.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        // The acting agent is identified by the mobile number stored in app preferences.
        actorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        request.setActorDetails(actorDetails);

        MetaData data = new MetaData();

        // Only the first non-null mode is considered. Card modes send the card_rz string as both
        // name and value, while UPI and wallet send their own resource strings. If the selected
        // mode's text does not match its code, the metadata stays empty.
        if (creditCardMode != null) {
            if (creditCardMode.equalsIgnoreCase(creditCardCode)) {
                data.setName(getString(R.string.card_rz));
                data.setValue(getString(R.string.card_rz));
            }
        } else if (debitCardMode != null) {
            if (debitCardMode.equalsIgnoreCase(debitCardCode)) {
                data.setName(getString(R.string.card_rz));
                data.setValue(getString(R.string.card_rz));
            }
        } else if (upiMode != null) {
            if (upiMode.equalsIgnoreCase(upiCode)) {
                data.setName(getString(R.string.upi_rz));
                data.setValue(getString(R.string.upi_rz));
            }
        } else if (walletMode != null) {
            if (walletMode.equalsIgnoreCase(walletCode)) {
                data.setName(getString(R.string.wallet_rz));
                data.setValue(getString(R.string.wallet_rz));
            }
        } else if (netBankingMode != null) {
            if (netBankingMode.equalsIgnoreCase(netBankingCode)) {
                // Bank values differ by bank. The first bank sends its on-screen name text, the
                // second and third send their code literals, and others sends the label text.
                if (yesBankCode != null) { // user choose the yes bank
                    if (yesBankCode.equalsIgnoreCase("YESB")) {
                        data.setValue(yesBankTextView.getText().toString());
                    }
                } else if (sbiBankCode != null) { // user choose the sbi bank
                    if (sbiBankCode.equalsIgnoreCase("SBIN")) {
                        data.setValue(sbiBankCode);
                    }
                } else if (hdfcBankCode != null) { // user choose the hdfc bank
                    if (hdfcBankCode.equalsIgnoreCase("HDFC")) {
                        data.setValue(hdfcBankCode);
                    }
                } else if (otherBanksCode != null) { // user choose  the other banks
                    if (otherBanksCode.equalsIgnoreCase("Other Banks")) {
                        data.setValue(otherBanksCode);
                    }
                }

                // The name is set to bank_rz even when no bank code matched, so the metadata may
                // carry a name without a value.
                data.setName(getString(R.string.bank_rz));
            }
        }


        // The request always carries exactly one metadata entry, filled or not.
        request.setMetaData(new MetaData[]{data});
        return new RazorPayCashinMethodRequest(request);
    }

    /**
     * The order request carries only the partner id and the amount from the field. The partner id
     * is in mixed case here, unlike the upper-case RAZORPAY used for the charges request.
     */
    private RazorPayCreateOrderIdRequest getRazorPayApiRequest() {

        RazorPayCreateOrderIdRequest.Request request = new RazorPayCreateOrderIdRequest.Request();
        request.setPartnerId("Razorpay");
        request.setAmount(amountFieldEditText.getValue());

        return new RazorPayCreateOrderIdRequest(request);

    }


    /**
     * Sends the charges request with fixed routing arguments. The reply is handled by
     * razorPayCashinResponse, which onEventMainThread calls for event names ending in cashIn. An
     * IOException from getting or using the API manager is shown as a message.
     */
    private void razorPayCashinApiCall(RazorPayCashinMethodRequest request) {
        try {
            APIManager api = APIManager.getInstance(this,
                    AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            api.fetchChargesForRazorPayPaymentMethod(request, "DEFAULT", "RAZORPAY", "TRIAL");
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Sends the order request. The reply is handled by razorPayOrderIdResponse for event names
     * ending in createOrder, and an IOException is shown as a message.
     */
    private void createRazorPayOrderIdAPiCall(RazorPayCreateOrderIdRequest request) {
        try {
            APIManager api = APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this));
            api.createOrderRazorPayId2(request);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }

    }


    @Override
    public void callToMainActionButton(View view) {
        showProgress();
        if (enterAmount != null && !enterAmount.isEmpty()) {
            RazorPayCreateOrderIdRequest razorPayApiRequest = getRazorPayApiRequest();
            createRazorPayOrderIdAPiCall(razorPayApiRequest);
        } else {
            ModelsUtils.showError(amountFieldEditText, "Please enter amount");
            actionButtonDisable();
        }


    }

    @Override
    public void retry(boolean isRetry, String mobile) {

    }

    /**
     * Clears stored user data, records the logout code and starts login in a new task that clears
     * the back stack, so back cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(InstatntWalletLoadActivity.this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                InstatntWalletLoadActivity.this.finish();
            }
        };
        // The activity finishes straight away on back, without the parent's back handling.
        finish();
    }

    /**
     * Opens Razorpay Checkout for the stored order. It uses the same mode precedence to prefill
     * the payment method, plus the stored mobile number as contact.
     */
    private void startRazorPayment() {
        hideProgress();
        final Checkout checkout = new Checkout();

        try {

            JSONObject options = new JSONObject();
            // orderID must already be set by a successful order response; a null here is still put
            // into the options.
            options.put("order_id", orderID);

            // The amount is read from the field again at this point, so it reflects the field's
            // current value.
            options.put("amount", amountFieldEditText.getValue());

            JSONObject modalOptions = new JSONObject();
            // Here confirm_close goes into the top-level options under the dotted key, while
            // handleback goes into the nested modal object added further down.
            options.put("modal.confirm_close", true);

            JSONObject themOptions = new JSONObject();
            themOptions.put("hide_topbar", true);

            modalOptions.put("handleback", false);

            JSONObject pre_fill = new JSONObject();
            pre_fill.put("email", "void@razorpay.com");
            pre_fill.put("contact", AppPreferences.getInstance(getApplicationContext()).getMobile(this));

            //if credit Card is selected by the user then prefill will be card in the pay option
            if (creditCardMode != null) {
                if (creditCardMode.equalsIgnoreCase(creditCardCode)) {
                    pre_fill.put(getString(R.string.method_rz), getString(R.string.card_rz));
                }
            } else if (debitCardMode != null) {
                if (debitCardMode.equalsIgnoreCase(debitCardCode)) {
                    pre_fill.put(getString(R.string.method_rz), getString(R.string.card_rz));
                }
            } else if (walletMode != null) {
                if (walletMode.equalsIgnoreCase(walletCode)) {
                    pre_fill.put(getString(R.string.method_rz), getString(R.string.wallet_rz));
                }
            } else if (upiMode != null) {
                if (upiMode.equalsIgnoreCase(upiCode)) {
                    pre_fill.put(getString(R.string.method_rz), getString(R.string.upi_rz));
                }
            } else if (netBankingMode != null) {
                if (netBankingMode.equalsIgnoreCase(netBankingCode)) {
                    pre_fill.put(getString(R.string.method_rz), "netbanking");
                }
            }


            // The nested objects are attached after they are filled. JSONObject keeps references,
            // so the later writes above are included either way.
            options.put("prefill", pre_fill);
            options.put("modal", modalOptions);
            options.put("theme", themOptions);

            // Checkout results come back through onPaymentSuccess and onPaymentError.
            checkout.open(this, options);

        } catch (Exception e) {

        }

    }


    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String eventName = event.getEventName();
        if (eventName != null) {
            if (eventName.endsWith("createOrder")) {
                razorPayOrderIdResponse(event);
            } else if (eventName.endsWith("cashIn")) {
                razorPayCashinResponse(event);
            }
        }
        // The event is removed from the sticky cache after handling, so it is not delivered again
        // to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * get the response from the razor pay cash-in api and set value in view
     */
    private void razorPayCashinResponse(ApiResponseEvent event) {
        switch (event.getStatusCode()) {
            case 1:
                RazorPayCashInResponse razorPayCashInResponse =
                        new Gson().fromJson(event.getResponseBody(), RazorPayCashInResponse.class);

                // Only a SUCCESS status updates the charges. Any other status leaves the views and
                // progress state as they are.
                if (razorPayCashInResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // take value from response and set value in the views
                    ChargesToDisplayCustomer = null;
                    principleComponentAmount = null;
                    // A detail whose accounting type is DISPLAY_TO_CUSTOMER is taken as the charge
                    // and is never also read as the principal. If several details match, the last
                    // one wins.
                    for (TransactionDetails transactionDetails : razorPayCashInResponse.getTransactionDetails()) {
                        if (transactionDetails.getAccountingType().equalsIgnoreCase("DISPLAY_TO_CUSTOMER")) {
                            ChargesToDisplayCustomer = transactionDetails.getComponentAmount();

                        } else if (transactionDetails.getComponentType().equalsIgnoreCase("SOURCE_AMOUNT")) {
                            principleComponentAmount = transactionDetails.getComponentAmount();

                        }
                    }
                    // The charges are displayed for whichever mode or bank is currently selected.
                    setResponseForCashinCharges();
                }
                break;

            case 2:
                hideProgress();
                actionButtonEnabled();
                UXUtils.showMessage(this, event.getMessage());
                RazorPayCashInResponse cashInResponse =
                        new Gson().fromJson(event.getResponseBody(), RazorPayCashInResponse.class);
                // The body is parsed again so its message can be compared, ignoring case, with the
                // session-expired string.
                if (cashInResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            // Statuses 3 and 4 are handled the same way.
            case 3:
                hideProgress();
                actionButtonEnabled();
                UXUtils.showMessage(this, event.getMessage());
                break;

            case 4:
                hideProgress();
                actionButtonEnabled();
                UXUtils.showMessage(this, event.getMessage());
                break;
        }
    }

    /**
     * Shows the charges for the first non-null field in this order: credit, debit, UPI, wallet,
     * then the four bank codes. Card, UPI and wallet use debitCardViewForCharges; banks use the
     * net banking card and enable the action button. Because the bank codes are checked only after
     * all mode fields, a card mode wins even if an older bank code is still set.
     */
    public void setResponseForCashinCharges() {

        if (creditCardMode != null) {
            if (creditCardMode.equalsIgnoreCase(creditCardCode)) {
                hideProgress();
                debitCardViewForCharges.setVisibility(View.VISIBLE);
                // Zeros are shown when either amount is missing from the response.
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    principleAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    extraChargesValueTextView.setText(getString(R.string.rupees, "0.00"));
                    totalAmountValueTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    principleAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    extraChargesValueTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        // The total is the principal minus the displayed charge; principal 500 and
                        // charge 10 give 490.0, and charge 12 on principal 10 gives -2.0.
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        // Going through String.valueOf keeps the float's shortest decimal form, so
                        // 490.5f becomes exactly 490.5 rather than a widened value with extra
                        // binary digits.
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        // The pattern 0.00 keeps at least one integer digit and exactly two
                        // decimals, so 490.5 shows as 490.50 and 0.5 as 0.50, after the rupee
                        // symbol.
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        totalAmountValueTextView.setText(sum);

                    } catch (NumberFormatException nfe) {
                    }

                }
            }
        } else if (debitCardMode != null) {
            // This is the same display as the credit card branch, for debit card.
            if (debitCardMode.equalsIgnoreCase(debitCardCode)) {
                hideProgress();
                debitCardViewForCharges.setVisibility(View.VISIBLE);
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    principleAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    extraChargesValueTextView.setText(getString(R.string.rupees, "0.00"));
                    totalAmountValueTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    principleAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    extraChargesValueTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));
                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        totalAmountValueTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (upiMode != null) {
            // This is the same display for UPI, again in the shared charges card.
            if (upiMode.equalsIgnoreCase(upiCode)) {
                hideProgress();
                debitCardViewForCharges.setVisibility(View.VISIBLE);
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    principleAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    extraChargesValueTextView.setText(getString(R.string.rupees, "0.00"));
                    totalAmountValueTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    principleAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    extraChargesValueTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));
                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        totalAmountValueTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (walletMode != null) {
            // This is the same display for wallet, again in the shared charges card.
            if (walletMode.equalsIgnoreCase(walletCode)) {
                hideProgress();
                debitCardViewForCharges.setVisibility(View.VISIBLE);
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    principleAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    extraChargesValueTextView.setText(getString(R.string.rupees, "0.00"));
                    totalAmountValueTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    principleAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    extraChargesValueTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));
                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        totalAmountValueTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (yesBankCode != null) {
            // Progress is hidden and the button enabled only when the code matches the literal.
            // The sbi, hdfc and others branches below do both before their check.
            if (yesBankCode.equalsIgnoreCase("YESB")) {
                hideProgress();
                netBankingCradViewChargesScreen.setVisibility(View.VISIBLE);
                // This is where net banking's proceed button becomes usable: only after a bank's
                // charges are shown.
                actionButtonEnabled();
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingTotalAmountTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));
                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        netBankingTotalAmountTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (sbiBankCode != null) {
            // Progress is hidden and the button enabled whenever sbiBankCode is non-null, even if
            // it differs from the literal.
            hideProgress();
            actionButtonEnabled();
            if (sbiBankCode.equalsIgnoreCase("SBIN")) {
                netBankingCradViewChargesScreen.setVisibility(View.VISIBLE);
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingTotalAmountTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));

                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        netBankingTotalAmountTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (hdfcBankCode != null) {
            // Same handling as the sbi branch, for the hdfc code.
            hideProgress();
            actionButtonEnabled();
            if (hdfcBankCode.equalsIgnoreCase("HDFC")) {
                netBankingCradViewChargesScreen.setVisibility(View.VISIBLE);

                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingTotalAmountTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));

                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        netBankingTotalAmountTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        } else if (otherBanksCode != null) {
            // Here the label text must equal Other Banks, ignoring case, for the charges card to
            // be shown.
            hideProgress();
            actionButtonEnabled();

            if (otherBanksCode.equalsIgnoreCase("Other Banks")) {
                netBankingCradViewChargesScreen.setVisibility(View.VISIBLE);
                if (principleComponentAmount == null || ChargesToDisplayCustomer == null) {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, "0.00"));
                    netBankingTotalAmountTextView.setText(getString(R.string.rupees, "0.00"));
                } else {
                    netBankingLoadAmountTextView.setText(getString(R.string.rupees, principleComponentAmount));
                    netBankingExtraChargesTextView.setText(getString(R.string.rupees, ChargesToDisplayCustomer));

                    Float principleComponentAmountInFloat = Float.parseFloat(principleComponentAmount);
                    Float extraChargesValueInFloat = Float.parseFloat(ChargesToDisplayCustomer);
                    double myTotalAmount = 0;
                    try {
                        Float result = principleComponentAmountInFloat - extraChargesValueInFloat;
                        myTotalAmount = Double.parseDouble(String.valueOf(result));
                        DecimalFormat format = new DecimalFormat("0.00");
                        String total = format.format(myTotalAmount);
                        String sum = getResources().getString(R.string.rupees_symbol) + total;
                        netBankingTotalAmountTextView.setText(sum);

                    } catch (NumberFormatException nfe) {

                    }
                }
            }
        }

    }

    /**
     * Get the response from the razor order id api
     */
    private void razorPayOrderIdResponse(ApiResponseEvent event) {
        // Status 1 with SUCCESS stores the order id and opens checkout. Status 2 checks for
        // session expiry like the charges handler. Statuses 3 and 4 only hide progress and show
        // the message. Unlike the charges handler, none of these cases re-enables the action
        // button.
        switch (event.getStatusCode()) {
            case 1:
                RazorPayGenerateOrderIdResponse razorPayResponse =
                        new Gson().fromJson(event.getResponseBody(), RazorPayGenerateOrderIdResponse.class);

                if (razorPayResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // keep the order id and open the checkout
                    orderID = razorPayResponse.getOrderId();
                    // Progress is hidden before checkout opens; startRazorPayment hides it again
                    // itself.
                    hideProgress();
                    try {
                        // Any exception from opening checkout is caught, leaving the user on this
                        // screen.
                        startRazorPayment();
                    } catch (Exception ex) {
                    }
                }
                break;

            case 2:
                hideProgress();
                UXUtils.showMessage(this, event.getMessage());
                // The body is parsed again only to compare its message with the session-expired
                // string.
                RazorPayGenerateOrderIdResponse razorPayGenerateOrderIdResponse =
                        new Gson().fromJson(event.getResponseBody(), RazorPayGenerateOrderIdResponse.class);
                if (razorPayGenerateOrderIdResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                hideProgress();
                UXUtils.showMessage(this, event.getMessage());
                break;

            case 4:
                hideProgress();
                UXUtils.showMessage(this, event.getMessage());
                break;
        }
    }

    /**
     * Disabled and enabled states differ only in background colour and clickability; the text
     * stays white in both.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    /**
     * Called on card, UPI and wallet selection, on net banking charges arrival, and on API error
     * statuses in the charges handler.
     */
    public void actionButtonEnabled() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));

    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            Intent intent = new Intent(this, RazorPayStatusEnquiry.class);
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID", orderID);
            intent.putExtras(bundle);
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from the enquiry screen
            // cannot return to this payment.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        } catch (Exception e) {
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        try {
            Toast.makeText(this, getString(R.string.payment_failed) + code + " " + description, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    /**
     * Static helpers like this let the anonymous watcher reach the activity's private state
     * through an explicit reference. This one delegates to validateEnteredAmount, which may also
     * show an error and disable the button.
     */
    public static boolean isEnteredAmountValid(InstatntWalletLoadActivity instatntWalletLoadActivity, String amount) {
        return instatntWalletLoadActivity.validateEnteredAmount(amount);
    }

    /**
     * Stores the raw text without validation; callToMainActionButton later reads it.
     */
    public static void setEnterAmount(InstatntWalletLoadActivity instatntWalletLoadActivity, String enterAmount) {
        instatntWalletLoadActivity.enterAmount = enterAmount;

    }

    /**
     * Gives the watcher the same amount field the activity reads its values from.
     */
    public static EditText getAmountFieldEditText(InstatntWalletLoadActivity transactionActivity) {
        return transactionActivity.amountFieldEditText;
    }

    /**
     * Returns the last stored text, which is null until the watcher has first fired.
     */
    public static String getEnterAmount(InstatntWalletLoadActivity instatntWalletLoadActivity) {
        return instatntWalletLoadActivity.enterAmount;
    }
}
