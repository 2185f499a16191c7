/*
 * Shows a fetched bill or takes a quick-pay amount, checks the amount against the bill's limits,
 * and then runs the payment through confirm dialog, wallet dialog, MPIN screen, geo-fence check
 * and pay request. The activity is launched with a bill model. With an added fetch request it runs
 * in quick-pay mode, where the bill is fetched with the typed amount before the confirm dialog.
 * Network results come back as EventBus events handled in the onEventMainThread methods. The
 * shared fields carry state between steps: totalPayableAmount is set in the confirm dialog,
 * walletType by the wallet callback and mpinForDeposit by the MPIN result, and invokePayAPI reads
 * all three.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.objects.BillDetailsModel;
import in.dravivo.network.request.FetchBillDetailsRequest;
import in.dravivo.network.request.PayBillRequest;
import in.dravivo.network.response.FetchBillDetailsResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.GeoFenceResponseEvent;
import unnamed.BillDetailsAdapter;
import unnamed.MpinLauncher;
import unnamed.WalletProceedListener;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

/**
 * Mode is fixed once in initUIComponents; isQuickpayBiller then steers the main button, the
 * validation rules and the layout of the amount area.
 */
public class GenericBillDetailsScreenActivity extends TransactionActivityWithoutNestedScrollView implements WalletProceedListener {
    public static final String TAG = "GenericBillDetailsScreenActivity";
    /**
     * Intent key for the serializable bill model; both launch methods set it, and initUIComponents
     * reads it unconditionally.
     */
    public static final String BUNDLE_BILL_DETAILS = "bundle_bill_details";
    /**
     * Intent key whose presence alone switches the screen to quick-pay mode.
     */
    public static final String BUNDLE_FETCH_BILL_DETAILS_REQUEST = "bundle_fetch_bill_details_request";
    @BindView(R.id.amount_edit_text)
    public EditText amountEditText;
    @BindView(R.id.edit_iv)
    public ImageView editImageView;
    @BindView(R.id.customer_pan_edit_text)
    public TextView customerPanTextView;
    @BindView(R.id.customer_name_edit_text_)
    public TextView payersNameTextView;

    @BindView(R.id.total_amount_text_view)
    public TextView totalAmountTextView;
    @BindView(R.id.radio_button_1month)
    public RadioButton radioButton1month;
    @BindView(R.id.radio_button_2month)
    public RadioButton radioButton2month;
    @BindView(R.id.radio_button_3month)
    public RadioButton radioButton3month;
    @BindView(R.id.dueDate1)
    public TextView dueDate1;
    @BindView(R.id.dueDate2)
    public TextView dueDate2;
    @BindView(R.id.dueDate3)
    public TextView dueDate3;
    @BindView(R.id.duePeriod1)
    public TextView duePeriod1;
    @BindView(R.id.duePeriod2)
    public TextView duePeriod2;
    @BindView(R.id.duePeriod3)
    public TextView duePeriod3;
    @BindView(R.id.total_amount_error_view)
    public TextView errorView;
    @BindView(R.id.consumer_fetch_bill_recycler_view)
    public RecyclerView billDetailsRecyclerView;
    @BindView(R.id.payableContainer)
    public LinearLayout payableContainer;
    @BindView(R.id.llWB)
    public LinearLayout llWB;

    /**
     * Wallet chosen in the wallet dialog; it is stored even when proceed was not clicked and is
     * sent as the transacting wallet type in the pay request.
     */
    private String walletType;
    /**
     * Holds the bill being paid. getBillDetailModel changes it in place after a quick-pay fetch,
     * so later steps see the session id, document id and charges from that response.
     */
    private BillDetailsModel billDetailsModel;
    /**
     * Bill amount without charges, set only in showConfirmDialog; the wallet dialog and the pay
     * request both read it, so it must be set before either runs.
     */
    private double totalPayableAmount = 0;
    /**
     * Only set in quick-pay mode, where it carries the typed amount to the fetch call;
     * invokePayAPI reads the request stored on the bill model instead.
     */
    public FetchBillDetailsRequest fetchBillDetailsRequest;
    /**
     * A formatted amount string. It is set from the bill value, or
     * from the typed amount when a quick pay fetch is made.
     */
    private String amount;
    /**
     * MPIN bytes from the MPIN screen result; they must be set before invokePayAPI, which
     * Base64-encodes them into the payer details.
     */
    private byte[] mpinForDeposit;
    /**
     * When true, the last fallback branch of handleToggleButtonState also shows the blue range
     * hint.
     */
    private Boolean isEditing = false;
    private Boolean isQuickpayBiller = false;
    /**
     * Amount name of the selected split entry, sent as amountTags in the pay request; it stays
     * empty unless a split amount was chosen.
     */
    public String amountTags="";

    /**
     * Opens the normal bill flow, where the amount comes from the fetched bill.
     */
    public static void start(Context context,
                             BillDetailsModel billDetailsModel) {
        Intent starter = new Intent(context,
                GenericBillDetailsScreenActivity.class);
        starter.putExtra(BUNDLE_BILL_DETAILS, billDetailsModel);
        context.startActivity(starter);
    }

    /**
     * Opens quick-pay mode; the request extra makes the main button fetch the bill with the typed
     * amount instead of going straight to confirmation.
     */
    public static void startForQuickPay(Context context,
                                        FetchBillDetailsRequest request,
                                        BillDetailsModel billDetailsModel) {
        Intent starter = new Intent(context,
                GenericBillDetailsScreenActivity.class);
        starter.putExtra(BUNDLE_FETCH_BILL_DETAILS_REQUEST, request);
        starter.putExtra(BUNDLE_BILL_DETAILS, billDetailsModel);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_generic_bill_details);
        // Views must be bound before initUIComponents and setViewOnUi, since both write to the
        // bound fields at once.
        ButterKnife.bind(this);
        initUIComponents();
        // Runs after initUIComponents because it depends on isQuickpayBiller and billDetailsModel
        // being set there.
        setViewOnUi();
    }

    private void initUIComponents() {
        if (getIntent().hasExtra(BUNDLE_FETCH_BILL_DETAILS_REQUEST)) {
            isQuickpayBiller = true;
            // Wraps the inner request of the passed request in a new FetchBillDetailsRequest, so
            // the transaction amount set later is written to that inner object.
            fetchBillDetailsRequest = new FetchBillDetailsRequest(((FetchBillDetailsRequest) getIntent().getSerializableExtra(BUNDLE_FETCH_BILL_DETAILS_REQUEST)).getRequest());
            billDetailsModel = (BillDetailsModel) getIntent().getSerializableExtra(BUNDLE_BILL_DETAILS);
            setTitle(billDetailsModel.getBillerCategory());
            fetchBillDetailsRequest.toString();
        } else {
            billDetailsModel = (BillDetailsModel) getIntent()
                    .getSerializableExtra(BUNDLE_BILL_DETAILS);
            isQuickpayBiller=false;
            setTitle(billDetailsModel.getBillerCategory());
            // West Bengal Electricity bills offer split amounts to choose from
            if(billDetailsModel.getBillerName().equalsIgnoreCase("West Bengal Electricity"))
            {
                // The split list must hold at least three entries, because indexes 0 to 2 are read
                // directly; a shorter list throws IndexOutOfBoundsException here.
                llWB.setVisibility(View.VISIBLE);
                llWB.setVisibility(View.VISIBLE);
                radioButton1month.setText(getString(R.string.rupees_symbol)+" "+billDetailsModel.getSplitedAmountList().get(0).getAmount());
                radioButton2month.setText(getString(R.string.rupees_symbol)+" "+billDetailsModel.getSplitedAmountList().get(1).getAmount());
                radioButton3month.setText(getString(R.string.rupees_symbol)+" "+billDetailsModel.getSplitedAmountList().get(2).getAmount());

                dueDate1.setText(billDetailsModel.getSplitedAmountList().get(0).getDueDate());
                dueDate2.setText(billDetailsModel.getSplitedAmountList().get(1).getDueDate());
                dueDate3.setText(billDetailsModel.getSplitedAmountList().get(2).getDueDate());

                duePeriod1.setText(billDetailsModel.getSplitedAmountList().get(0).getDuePeriod());
                duePeriod2.setText(billDetailsModel.getSplitedAmountList().get(1).getDuePeriod());
                duePeriod3.setText(billDetailsModel.getSplitedAmountList().get(2).getDuePeriod());

                // Prefills the first split amount and its tag, so the first option is the default
                // choice until another radio button is picked.
                amountEditText.setText(billDetailsModel.getSplitedAmountList().get(0).getAmount());
                amountTags=billDetailsModel.getSplitedAmountList().get(0).getAmountName();
            }
            else {
                llWB.setVisibility(View.GONE);
            }
        }
        actionButton.setText(getString(R.string.proceed_button));
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);

        // Selecting a radio button fills in the matching split amount
        final RadioGroup radio = (RadioGroup) findViewById(R.id.radio_group_button);
        // The listener is registered in both modes, but it only matters where the split layout is
        // shown.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radio.findViewById(checkedId);
                // The index is the button's position among the group's direct children; a button
                // nested deeper gives -1, which matches no case and leaves the amount unchanged.
                int index = radio.indexOfChild(radioButton);
                switch (index) {
                    case 0: {
                        // The amount field is not focused here, so the amount TextWatcher returns
                        // early and validation does not run again for the new split amount.
                        amountEditText.setText(billDetailsModel.getSplitedAmountList().get(0).getAmount());
                        amountTags=billDetailsModel.getSplitedAmountList().get(0).getAmountName();
                    }
                    break;
                    case 1: {
                        amountEditText.setText(billDetailsModel.getSplitedAmountList().get(1).getAmount());
                        amountTags=billDetailsModel.getSplitedAmountList().get(1).getAmountName();
                    }
                    break;
                    case 2: {
                        amountEditText.setText(billDetailsModel.getSplitedAmountList().get(2).getAmount());
                        amountTags=billDetailsModel.getSplitedAmountList().get(2).getAmountName();
                    }
                    break;
                }
            }
        });

    }

    private void fetchBillDetails(String sessionId) {
        showProgress();
        try {
            // Keeps the typed amount formatted, so resetEditTextFunctionality and the confirm flow
            // can use it after the fetch.
            amount = ModelsUtils.parseAmountWOSepereter(amountEditText.getText().toString().trim());
            // The text goes through Double and back to a string before formatting, for example
            // "250" becomes "250.0" before parseAmountWOSepereter; text that does not parse as a
            // number throws NumberFormatException, which this catch does not handle.
            fetchBillDetailsRequest.getRequest().setTransactionAmount(ModelsUtils.parseAmountWOSepereter(
                    String.valueOf(Double.parseDouble(amountEditText.getText().toString().trim()))));
            // Sends the fetch; the reply arrives later as an ApiResponseEvent whose URL ends with
            // billpayments/fetchBill, and the progress shown above is hidden there or in the catch
            // below.
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this))
                    .fetchBillDetails(fetchBillDetailsRequest);
        } catch (IOException ioe) {
            UXUtils.showMessage(getApplicationContext(), ioe.getMessage());
            hideProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the MPIN screen result and ignores a null result intent, so a back press
        // that returns no data does nothing here.
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && data != null) {

            // The MPIN screen puts its fields in a nested bundle under "BUNDLE"; without it there
            // is no status to read.
            Bundle bundle = data.getBundleExtra("BUNDLE");
            if (bundle == null) {
                UXUtils.showMessage(getApplicationContext(), "Failed to get encrypted MPIN.");
                return;
            }

            boolean status = bundle.getBoolean("STATUS", false);
            if (status) {
                // The MPIN is stored before the geo-fence check, because a successful check calls
                // invokePayAPI at once and that reads mpinForDeposit.
                saveMPinForDeposit(bundle.getByteArray("MPIN"));
                checkGeoFenceAPI();
            } else {
                String errormessage = bundle.getString("ERROR_MESSAGE");
                UXUtils.showMessage(getApplicationContext(), errormessage);
            }
        }
    }

    private void saveMPinForDeposit(byte[] mPin) {
        this.mpinForDeposit = mPin;
    }

    private void updatePanView() {
    }

    /**
     * Builds the geo-fence request for the pay-bill action; its result comes back as a
     * GeoFenceResponseEvent handled in onEventMainThread.
     */
    public void checkGeoFenceAPI() {
        showProgress();

        ApiClient
                .getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this))
                .checkGeoFence(AppFunctions.instance.buildGeoFenceRequest(this, "BILL_PAYMENT_PAYBILL"));
    }

    /**
     * Handles the geo-fence result and, when allowed, starts the payment. Status 0 parses the
     * response and asks AppFunctions whether the location allows billing, status 3 shows the
     * event's error text and status 2 shows the server's response message; any other status or tag
     * is ignored.
     */
    public void onEventMainThread(GeoFenceResponseEvent geoFenceResponseEvent) {
        hideProgress();

        boolean generateBill;
        String tag = geoFenceResponseEvent.getTag();
        if (tag != null) {
            if (tag.endsWith("checkGeoFence")) {
                int status = geoFenceResponseEvent.getStatus();
                switch (status) {
                    case 0:
                        CheckGeoFenceResponse response = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);

                        // notifyIfOutsideTerritory returns whether to go on with the payment; when
                        // it returns false no pay request is sent.
                        generateBill = AppFunctions.instance.notifyIfOutsideTerritory(this,
                                response.getDoGeoFencing());
                        if (generateBill) {
                            invokePayAPI();
                        }
                        break;
                    case 3:
                        UXUtils.showMessage(this, geoFenceResponseEvent.getErrorMessage());
                        break;

                    case 2:
                        response = new Gson().fromJson(geoFenceResponseEvent.getResponse(), CheckGeoFenceResponse.class);
                        UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                        break;
                }
            }
        }
        // Removing the sticky event stops it from being delivered again, for example when the
        // activity registers with the bus once more.
        EventBus.getDefault().removeStickyEvent(geoFenceResponseEvent);

    }

    /**
     * Text stays white in both states; only the enabled flag and the background colour change.
     */
    public void toggleActionButtonState(boolean isEnabled) {
        if (isEnabled) {
            actionButton.setEnabled(true);
            actionButton
                    .setTextColor(getResources().getColor(R.color.white));
            actionButton
                    .setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        } else {
            actionButton.setEnabled(false);
            actionButton
                    .setTextColor(getResources().getColor(R.color.white));
            actionButton
                    .setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        }
    }

    /**
     * Checks the entered amount against the bill's limits and sets the error text, the action
     * button and whether the name and PAN fields show. Limits that fail to parse default to 1.0
     * and 49999.0, and text that fails to parse counts as 0. For example, with limits 100 and
     * 1000, "50" gives a red range message and a disabled button, and "500" enables the button and
     * hides the error. If anything throws outside these inner catches, for instance a null
     * transaction amount, the error view is made invisible and the button keeps its current state.
     */
    private void handleToggleButtonState(CharSequence enteredAmount) {
        double minPaymentAllowed, maxPaymentAllowed, value;
        try {
            String enteredAmt = enteredAmount.toString();

            try {
                minPaymentAllowed = Double.parseDouble(billDetailsModel
                        .getTransactionAmount().getMinPaymentAllowed());
            } catch (Exception e) {
                minPaymentAllowed = 1.0;
            }

            try {
                maxPaymentAllowed = Double.parseDouble(billDetailsModel
                        .getTransactionAmount().getMaxPaymentAllowed());
            } catch (Exception e) {
                maxPaymentAllowed = 49999.0;
            }

            try {
                value = Double.parseDouble(enteredAmt);
            } catch (Exception e) {
                value = 0;
            }

            // Quick-pay or an editable amount uses the detailed rules below; a fixed amount only
            // needs to fall within the limits.
            if (isQuickpayBiller || (billDetailsModel.getTransactionAmount().getEditable())) {
                if (value < minPaymentAllowed) {
                    updateErrorView(
                            "Please enter amount between Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(maxPaymentAllowed)),
                            R.color.common_red);
                    toggleActionButtonState(false);
                } else if (value > maxPaymentAllowed && value <= 49999) {
                    updateErrorView(
                            "Please enter amount between Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(maxPaymentAllowed)),
                            R.color.common_red);
                    toggleActionButtonState(false);
                    payersNameTextView.setVisibility(View.GONE);
                    customerPanTextView.setVisibility(View.GONE);
                } else if (value < minPaymentAllowed && value >= maxPaymentAllowed) {
                    updateErrorView(
                            "Please enter amount between Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(maxPaymentAllowed)),
                            R.color.common_red);
                    toggleActionButtonState(false);
                    payersNameTextView.setVisibility(View.GONE);
                    customerPanTextView.setVisibility(View.GONE);
                }else if(value >= minPaymentAllowed && value <=maxPaymentAllowed){
                    toggleActionButtonState(true);
                    errorView.setVisibility(View.GONE);
                    payersNameTextView.setVisibility(View.GONE);
                    customerPanTextView.setVisibility(View.GONE);
                }else if (value > 49999.0) {
                    updateErrorView(getString(R.string.enter_equal_less_amount, String.format(Locale.ENGLISH, "%.2f", 49999D)), R.color.common_red);
                    toggleActionButtonState(false);
                    // The texts are read before the fields are shown, so they hold whatever the
                    // user typed earlier.
                    String pantx=customerPanTextView.getText().toString();
                    String nametx=payersNameTextView.getText().toString();

                    // Large amounts require the payer's name and PAN
                    payersNameTextView.setVisibility(View.VISIBLE);
                    customerPanTextView.setVisibility(View.VISIBLE);
                    // The button is enabled only when both name and PAN are filled and the maximum
                    // allows at least 49999; with max 1000 and amount 60000 it stays disabled.
                    if(pantx.isEmpty()|| nametx.isEmpty() || maxPaymentAllowed < 49999.0){
                        toggleActionButtonState(false);
                    }
                    else{
                        toggleActionButtonState(true);
                    }
                } else if (value <= 0) {
                    toggleActionButtonState(false);
                    updateErrorView(
                            "Please enter amount between Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(maxPaymentAllowed)),
                            R.color.common_red);
                }
                else {
                    // Reached only when none of the comparisons above hold, for example with a NaN
                    // value parsed from the text "NaN"; the button is enabled and the hint is
                    // shown only while editing.
                    toggleActionButtonState(true);
                    errorView.setVisibility(View.VISIBLE);
                    if (isEditing) {

                        updateErrorView(
                                "Please enter amount between Rs."
                                        + ModelsUtils
                                        .parseAmountWOSepereter(String
                                                .valueOf(minPaymentAllowed))
                                        + " and Rs."
                                        + ModelsUtils
                                        .parseAmountWOSepereter(String
                                                .valueOf(maxPaymentAllowed)),
                                R.color.dravivo_color_primary);
                    }
                }

            } else {
                // For a fixed amount, the limits are inclusive; for example, with limits 100 and
                // 1000, the amount 1000 passes and 1000.5 fails.
                if (value < minPaymentAllowed || value > maxPaymentAllowed) {
                    updateErrorView(
                            "Amount should be between Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils.parseAmountWOSepereter(String
                                    .valueOf(maxPaymentAllowed)),
                            R.color.common_red);
                    toggleActionButtonState(false);
                } else {
                    // The error view is made visible but keeps whatever text it held before.
                    toggleActionButtonState(true);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The colour argument is a colour resource id, resolved here through ContextCompat.
     */
    private void updateErrorView(String message, int color) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setTextColor(ContextCompat.getColor(this, color));
        errorView.setText(message);
    }

    /**
     * Prepares the amount area for the current mode and attaches the listeners that run validation
     * again. In quick-pay mode the button starts disabled until a valid amount is typed. In normal
     * mode the bill amount is shown locked, validated once, and the edit icon is set up from the
     * bill's editable flag and limits.
     */
    public void setViewOnUi() {
        if (isQuickpayBiller) {
            toggleActionButtonState(false);

            LinearLayout amountContainer = (LinearLayout) findViewById(R.id.payableContainer);
            RelativeLayout.LayoutParams paramsX = (RelativeLayout.LayoutParams) amountContainer.getLayoutParams();
            // Passing 0 removes the bottom alignment rule, so the amount container centres in the
            // parent instead.
            paramsX.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            paramsX.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            amountContainer.setLayoutParams(paramsX);

            totalAmountTextView.setText("Enter Bill Amount");
        } else {
            // Formats the bill value and keeps it in the amount field, which
            // resetEditTextFunctionality later uses to rebuild the edit icon state.
            amount = ModelsUtils.parseAmountWOSepereter(billDetailsModel.getTransactionAmount().getValue());
            // For West Bengal Electricity the amount comes from the selected radio button
            if(!billDetailsModel.getBillerName().equalsIgnoreCase("West Bengal Electricity")){
                // For the split biller the field already holds the first split amount from
                // initUIComponents, so it is not replaced with the bill total.
                amountEditText.setText(amount);
            }
            toggleEitTextClicks(false);
            // Validation runs on the formatted bill value even when the field shows a split
            // amount.
            handleToggleButtonState(amount);
            showBillDetailsAdapter();
            updateEditIconVisibility(amount);
        }

        // Both onTextChanged and afterTextChanged call validation, so each keystroke runs it twice
        // with the same text.
        amountEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isQuickpayBiller) {
                    isEditing = true;
                }
                // Changes made by code while the field has no focus, such as radio selections or
                // the initial text, skip validation; only focused typing checks again.
                if (!amountEditText.hasFocus()) {
                    return;
                }
                handleToggleButtonState(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isQuickpayBiller) {
                    isEditing = true;
                }
                if (!amountEditText.hasFocus()) {
                    return;
                }
                handleToggleButtonState(s);
            }
        });
        // Validation runs again only once the PAN is valid, so an invalid PAN leaves the button as
        // the last amount check set it.
        customerPanTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                boolean isValidPanNumber =
                        ModelsUtils.isValidPanNumber(customerPanTextView.getText().toString().trim());
                if (isValidPanNumber) {
                    handleToggleButtonState(amountEditText.getText());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isValidPanNumber = ModelsUtils.isValidPanNumber(customerPanTextView.getText().toString().trim());
                if (isValidPanNumber) {
                    handleToggleButtonState(amountEditText.getText());
                }
            }
        });

        // Every change to the payer name checks the amount again, because the high-amount branch
        // enables the button only when the name is non-empty.
        payersNameTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                handleToggleButtonState(amountEditText.getText());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Turns manual editing of the amount on or off. On shows the blue range hint, focuses the
     * field with the cursor at the end, and asks for the soft keyboard. Off hides the keyboard and
     * clears focus, which also makes the amount TextWatcher skip later changes made by code.
     */
    @SuppressWarnings("ResourceType")
    private void toggleEitTextClicks(boolean toggle) {
        amountEditText.setEnabled(toggle);
        amountEditText.setCursorVisible(toggle);
        amountEditText.setClickable(toggle);
        amountEditText.setFocusable(toggle);
        amountEditText.setFocusableInTouchMode(toggle);
        if (toggle) {
            int position = 0;
            try {
                // If reading the text length fails, the cursor falls back to position 0.
                position = amountEditText.getText().length();
            } catch (Exception e) {
            }
            updateViewStateWithBlueColor();
            amountEditText.requestFocus();
            amountEditText.setSelection(position);
            InputMethodManager imm = (InputMethodManager) amountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(amountEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ModelsUtils.hideKeyboard(amountEditText);
            amountEditText.clearFocus();
        }
    }

    /**
     * Uses the raw limit strings from the bill, not the defaults that handleToggleButtonState
     * falls back to, and shows them in the primary colour as a hint rather than an error.
     */
    private void updateViewStateWithBlueColor() {
        updateErrorView(
                "Please enter amount between Rs."
                        + ModelsUtils.parseAmountWOSepereter(billDetailsModel
                        .getTransactionAmount().getMinPaymentAllowed())
                        + " and Rs."
                        + ModelsUtils.parseAmountWOSepereter(billDetailsModel
                        .getTransactionAmount().getMaxPaymentAllowed()),
                R.color.color_primary);
    }

    /**
     * Shows the edit icon only for an editable amount whose limits both format to non-empty text,
     * and clicking it unlocks the field. For a fixed amount it hides the icon and shows a red
     * range message when the amount falls outside the limits. If the bill has no transaction
     * amount, nothing changes.
     */
    private void updateEditIconVisibility(String amount) {
        FetchBillDetailsResponse.TransactionAmount transactionAmount = billDetailsModel
                .getTransactionAmount();

        if (transactionAmount != null) {
            if (transactionAmount.getEditable()) {
                String minPaymentAllowed = null;
                String maxPaymentAllowed = null;
                // If formatting throws, the finally block still runs with a null limit, so the
                // icon is hidden and the method returns.
                try {
                    minPaymentAllowed = ModelsUtils.parseAmountWOSepereter(billDetailsModel
                            .getTransactionAmount().getMinPaymentAllowed());
                    maxPaymentAllowed = ModelsUtils.parseAmountWOSepereter(billDetailsModel
                            .getTransactionAmount().getMaxPaymentAllowed());
                } catch (Exception e) {

                } finally {
                    // Without both limits the amount can't be edited
                    if (TextUtils.isEmpty(minPaymentAllowed)
                            || TextUtils.isEmpty(maxPaymentAllowed)) {
                        errorView.setVisibility(View.INVISIBLE);
                        editImageView.setVisibility(View.GONE);
                        return;
                    }
                }

                editImageView.setVisibility(View.VISIBLE);
                editImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupEditableTextView();
                        isEditing = true;
                    }
                });

            } else {
                // Limits that fail to parse stay 0.0. With an unparsable maximum, any amount above
                // zero, for example 500, gets the red range message.
                double minPaymentAllowed = 0.0, maxPaymentAllowed = 0.0, value = 0.0;
                try {
                    minPaymentAllowed = Double.parseDouble(billDetailsModel
                            .getTransactionAmount().getMinPaymentAllowed());
                } catch (Exception e) {

                }

                try {
                    maxPaymentAllowed = Double.parseDouble(billDetailsModel
                            .getTransactionAmount().getMaxPaymentAllowed());
                } catch (Exception e) {

                }

                try {
                    value = Double.parseDouble(amount);
                } catch (Exception e) {
                    value = 0.0;
                }

                if (value < minPaymentAllowed || value > maxPaymentAllowed) {
                    updateErrorView(
                            "Amount should be between Rs."
                                    + ModelsUtils
                                    .parseAmountWOSepereter(String
                                            .valueOf(minPaymentAllowed))
                                    + " and Rs."
                                    + ModelsUtils
                                    .parseAmountWOSepereter(String
                                            .valueOf(maxPaymentAllowed)),
                            R.color.common_red);

                }

                // A fixed amount can never be edited, so the icon is always hidden in this branch.
                editImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the icon first so it cannot be clicked again while the field is already editable.
     */
    private void setupEditableTextView() {
        editImageView.setVisibility(View.GONE);
        toggleEitTextClicks(true);
        updateViewStateWithBlueColor();

    }

    /**
     * Locks the field again before confirmation, rebuilding the icon state from the stored amount
     * rather than the typed text, and then hides the error view.
     */
    private void resetEditTextFunctionality() {
        updateEditIconVisibility(amount);
        toggleEitTextClicks(false);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Lists the bill's key details with a vertical layout manager; getBillDetailModel may add rows
     * to the same list after a quick-pay fetch.
     */
    private void showBillDetailsAdapter() {

        billDetailsRecyclerView.setVisibility(View.VISIBLE);
        BillDetailsAdapter billDetailsAdapter = new BillDetailsAdapter(
                billDetailsModel.getBillKeysDetailList());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        billDetailsRecyclerView.setLayoutManager(mLayoutManager);
        billDetailsRecyclerView.setAdapter(billDetailsAdapter);
    }

    /**
     * In quick-pay mode the button only fetches the bill, and the confirm dialog opens once that
     * response arrives. Otherwise the field is locked, the amount must be above zero, and the
     * confirm dialog opens at once.
     */
    @Override
    public void callToMainActionButton(View v) {
        if (isQuickpayBiller) {
            // No session id is passed here; the response then decides between a retry prompt,
            // confirmation or an error message.
            fetchBillDetails(null);
        } else {
            resetEditTextFunctionality();
            // The field text must parse as a number here, since this parse has no catch.
            if(Double.parseDouble(amountEditText.getText().toString())<=0){
                Toast.makeText(this,"Payable amount should be greater than 0.",Toast.LENGTH_LONG).show();
                return;
            }
            showConfirmDialog();
        }
    }

    /**
     * Shows a non-cancellable summary with bill amount, charges and their sum. It also sets
     * totalPayableAmount, which the wallet dialog and the pay request use. Confirm leads to the
     * wallet dialog, and cancel just closes the dialog.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.bill_confim_dialog);

        TextView billAmount = (TextView) dialog.findViewById(R.id.amount_value);
        TextView charges = (TextView) dialog.findViewById(R.id.charge_value);
        TextView amountToCollect = (TextView) dialog.findViewById(R.id.collectable_amount_txt);

        // Falls back to the bill amount when the entered amount can't be parsed
        double amount = 0.0;
        // If both parses fail, the amount stays 0.0.
        try {
            amount = Double.parseDouble(amountEditText.getText().toString().trim());
        } catch (Exception e) {
            try {
                amount = Double.parseDouble(billDetailsModel.getTransactionAmount().getValue());
            } catch (NumberFormatException e2) {

            }
        }

        double charge = 0.0;
        try {
            charge = Double.parseDouble(billDetailsModel.getCharges());
        } catch (Exception e) {
        }

        // Charges that fail to parse count as 0. For example, amount 500 with charges "10" shows
        // 510.0 as the amount to collect.
        double collectableAmount = amount + charge;
        // Only the bill amount, without charges, is kept for the wallet dialog and the pay
        // request, so in the example above 500 is sent.
        totalPayableAmount = amount;
        billAmount.setText(ModelsUtils.parseAmountWOSepereter(String.valueOf(amount)));
        charges.setText(ModelsUtils.parseAmountWOSepereter(String.valueOf(charge)));
        amountToCollect.setText(getString(R.string.rupees, ModelsUtils.parseAmountWOSepereter(String.valueOf(collectableAmount))));

        TextView confim = (TextView) dialog.findViewById(R.id.submit_text);
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showWalletDialog();
            }
        });

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_txt);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Passes the formatted totalPayableAmount to the wallet dialog, so showConfirmDialog must have
     * run first; the wallet choice comes back through onWalletProceedClicked.
     */
    private void showWalletDialog() {
        WalletDialog dialog = new WalletDialog(this);
        Bundle args = new Bundle();
        // Passes the amount confirmed in the confirm dialog.
        args.putString(WalletDialog.AMOUNT_TO_BE_PAID, ModelsUtils.parseAmountWOSepereter(String.valueOf(totalPayableAmount)));
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Keeps the chosen wallet for invokePayAPI and opens the MPIN screen only when proceed was
     * clicked.
     */
    @Override
    public void onWalletProceedClicked(Boolean isProceedClicked, String walletType) {
        this.walletType = walletType;
        if (isProceedClicked) {
            launchMPINActivity();
        }
    }

    /**
     * The sticky event is removed before handling, so it is not delivered again even if parsing
     * fails.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        hideProgress();

        String tag = apiResponseEvent.getUrl();
        if (tag != null) {
            // Only the fetch-bill response is handled here; responses for other URLs are dropped
            // after the sticky event is removed.
            if (tag.endsWith("billpayments/fetchBill")) {
                parseBillDetails(apiResponseEvent);
            }
        }
    }


    /**
     * Maps the fetch status to the next step. Status 1 with a usable bill updates the model and
     * opens the confirm dialog, and a bill status of RETRY offers a retry with that session id.
     * Statuses 3 and 4 show the event's error text. Status 2 offers a retry, logs the user out
     * when the message equals the session-expired string, or shows the message.
     */
    private void parseBillDetails(ApiResponseEvent apiResponseEvent) {
        hideProgress();
        int status = apiResponseEvent.getStatus();
        Gson gson;
        switch (status) {
            case 1:
                gson = new Gson();
                FetchBillDetailsResponse fetchBillDetailsResponse = gson.fromJson(apiResponseEvent.getResponse(),
                        FetchBillDetailsResponse.class);

                // The RETRY check comes before the validity check, so a retry response never opens
                // the confirm dialog.
                if (fetchBillDetailsResponse.getBillDetail() != null &&
                        fetchBillDetailsResponse.getBillDetail().getStatus()
                                .equalsIgnoreCase("RETRY")) {
                    showRetryAlert(fetchBillDetailsResponse.getBillDetail().getSessionId());
                } else {
                    if (fetchBillDetailsResponse.isValidResponse()) {
                        getBillDetailModel(fetchBillDetailsResponse);
                        showConfirmDialog();
                    } else {
                        UXUtils.showMessage(this, "Failed to load response");
                    }
                }

                break;

            case 3:
            case 4:
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;

            case 2:
                gson = new Gson();
                fetchBillDetailsResponse = gson.fromJson(
                        apiResponseEvent.getResponse(), FetchBillDetailsResponse.class);
                ResponseStatus responseStatus = fetchBillDetailsResponse
                        .getResponseStatus();

                if (fetchBillDetailsResponse.getBillDetail() != null &&
                        fetchBillDetailsResponse.getBillDetail().getStatus()
                                .equalsIgnoreCase("RETRY")) {
                    showRetryAlert(fetchBillDetailsResponse.getBillDetail().getSessionId());
                } else {
                    // Session expiry is detected by comparing the server message with a string
                    // resource, ignoring case.
                    if (responseStatus.getMessage().equalsIgnoreCase(
                            getString(R.string.sesssion_expired))) {
                        sessionExpireRedirectToLoginScreen();
                    } else {
                        UXUtils.showMessage(this, responseStatus.getMessage());
                    }
                }
                break;

        }
    }

    /**
     * Clears the stored user data and sets the logout code before opening the login screen; finish
     * removes this screen, so back does not return to the bill.
     */
    private void sessionExpireRedirectToLoginScreen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void showRetryAlert(final String sessionid) {
        DialogInterface.OnClickListener onRetryClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Retry runs fetchBillDetails again, which reads the amount field again
                        // and resends the stored request.
                        fetchBillDetails(sessionid);
                    }
                };

        DialogInterface.OnClickListener onCancelClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

        UXUtils.showDialog(this, "Alert", "Failed to fetch bill details. Would you like to retry?",
                false, R.string.retry_caps, onRetryClickListener, R.string.cancel_caps,
                onCancelClickListener);

    }

    /**
     * Writes the fetched session id, document id, charges and additional info into the existing
     * billDetailsModel; invokePayAPI later reads these fields from it.
     */
    public void getBillDetailModel(FetchBillDetailsResponse fetchBillDetailsResponse) {
        new BillDetailsModel();
        billDetailsModel.setSessionId(fetchBillDetailsResponse.getBillDetail()
                .getSessionId());
        billDetailsModel.setFetchDocId(fetchBillDetailsResponse.getBillDetail()
                .getFetchDocId());
        billDetailsModel.setCharges(fetchBillDetailsResponse.getBillDetail().getCharges());
        billDetailsModel.setBillAdditionalList(fetchBillDetailsResponse.getBillDetail().getAdditionalInfos());

        // The six detail rows are added only while the list has fewer than three entries, so a
        // later fetch does not append them again once the list is longer. The bill detail and its
        // transaction amount must be non-null here.
        if(billDetailsModel.getBillKeysDetailList().size()<3){
            billDetailsModel.addInto("Bill Number",
                    fetchBillDetailsResponse.getBillDetail().getBillNumber());

            billDetailsModel.addInto("Customer Name",
                    fetchBillDetailsResponse.getBillDetail().getCustomerName());

            billDetailsModel.addInto("Bill Date",
                    fetchBillDetailsResponse.getBillDetail().getBillDate());

            billDetailsModel.addInto("Due Date",
                    fetchBillDetailsResponse.getBillDetail().getDueDate());

            billDetailsModel.addInto("Bill Amount", fetchBillDetailsResponse
                    .getBillDetail().getTransactionAmount().getValue());

            // The charges row is formatted with the rupees string resource, while the bill amount
            // row is added as the raw value.
            billDetailsModel
                    .addInto("Charges", getString(R.string.rupees, fetchBillDetailsResponse
                            .getBillDetail().getCharges()));
        }
    }


    /**
     * The flag is set before starting the MPIN screen, so repeated calls start only one screen
     * while it stays set.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher
                    .startMpin(this);

        }
    }

    /**
     * Builds and sends the pay-bill request from the bill model, the stored agent profile and the
     * wallet, MPIN and amount gathered earlier. Biller id and customer params come from the fetch
     * request stored on the model. The result screen opens before the request is sent, and with no
     * network the method stops after a message.
     */
    private void invokePayAPI() {
        FetchBillDetailsRequest request = billDetailsModel.getFetchBillDetailsRequest();
        FetchBillDetailsRequest.Request requestData = request.getRequest();
        String mobileNumber = AppPreferences.getInstance(this).getMobile(this);
        String agentId = AppPreferences.getInstance(this).getOrgCode(this);
        ProfileInfoEntity profileInfoEntity =
                ProfileInfoEntityDao.getCurrentProfileData();
        SpannableStringBuilder agentNameBuilder = new SpannableStringBuilder();
        // The name is first and last joined by a space, so a profile with only a last name gives a
        // name that starts with a space.
        if (!TextUtils.isEmpty(profileInfoEntity.getFirstName())) {
            agentNameBuilder.append(profileInfoEntity.getFirstName());
        }
        if (!TextUtils.isEmpty(profileInfoEntity.getLastName())) {
            agentNameBuilder.append(" ").append(profileInfoEntity.getLastName());
        }

        String agentName = agentNameBuilder.toString();
        String shopName = profileInfoEntity.getShopName();

        PayBillRequest.Request payBillRequest =
                new PayBillRequest.Request();
        payBillRequest.setAgentName(agentName);
        payBillRequest.setAgentId(agentId);
        payBillRequest.setShopName(shopName);
        payBillRequest.setAgentHandleValue(mobileNumber);
        payBillRequest.setTransactingWalletType(walletType);
        payBillRequest.setBillerId(requestData.getBillerId());
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, for
        // example 500 becomes "500.00".
        payBillRequest.setTransactionAmount(String.format(Locale.ENGLISH, "%.2f", totalPayableAmount));
        payBillRequest.setSessionId(billDetailsModel.getSessionId());
        payBillRequest.setFetchDocId(billDetailsModel.getFetchDocId());

        PayBillRequest.AgentDetails agentDetails =
                new PayBillRequest.AgentDetails();
        String billaveneuAgentId = AppPreferences.getInstance(this)
                .getBillavenueAgentId(getApplicationContext());
        String axisAgentId = AppPreferences.getInstance(this)
                .getAxisBbpsId(getApplicationContext());

        PayBillRequest.BBPSId bbpsId =
                new PayBillRequest.BBPSId();
        // Missing agent ids are sent as empty strings rather than nulls.
        bbpsId.setAxis(TextUtils.isEmpty(axisAgentId) ? "" : axisAgentId);
        bbpsId.setBillavenue(TextUtils
                .isEmpty(billaveneuAgentId) ? "" : billaveneuAgentId);
        agentDetails.setBbpsId(bbpsId);

        payBillRequest.setAgentDetails(agentDetails);
        payBillRequest.setBillerResInfo(billDetailsModel.getBillerResInfo());
        payBillRequest.setAmountTags(amountTags);

        PayBillRequest.PayerDetails payerDetails =
                new PayBillRequest.PayerDetails();
        payerDetails.setAuthType("MPIN");
        // mpinForDeposit must be set by the MPIN result before this point, because the encoder is
        // given those bytes directly.
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        payBillRequest.setPayerDetails(payerDetails);

        PayBillRequest.DepositorDetails depositorDetails =
                new PayBillRequest.DepositorDetails();
        depositorDetails.setDepositorIdType(getString(R.string.depositie_id));
        // Name and PAN are read from the fields even when they are hidden, so for smaller amounts
        // they may be empty.
        depositorDetails.setDepositorIdValue(billDetailsModel.getPayerMobileNumber());
        depositorDetails.setDepositorFullName(payersNameTextView.getText().toString());
        depositorDetails.setDepositorPanNumber(customerPanTextView.getText().toString());
        payBillRequest.setDepositorDetails(depositorDetails);

        List<PayBillRequest.CustomParam> customParamList = new ArrayList<>();
        List<FetchBillDetailsRequest.CustomerParam> customerParamList = requestData.getCustomerParams();
        // Custom params are set only when the fetch request has some; otherwise the pay request
        // field is left unset.
        if (ModelsUtils.isNotEmpty(customerParamList)) {
            for (FetchBillDetailsRequest.CustomerParam customerParam :
                    customerParamList) {
                PayBillRequest.CustomParam customParam =
                        new PayBillRequest.CustomParam(customerParam.getParamName(),
                                customerParam.getParamValue());
                customParamList.add(customParam);
            }

            payBillRequest.setCustomParamList(customParamList);
        }

        List<PayBillRequest.AdditionalInfo> additionalInfos = new ArrayList<>();
        List<FetchBillDetailsResponse.AdditionalInfo> billAdditionalList = billDetailsModel.getBillAdditionalList();
        // Additional info from the fetch response is copied label by label, and it is set only
        // when the list is not empty.
        if (ModelsUtils.isNotEmpty(billAdditionalList)) {
            for (FetchBillDetailsResponse.AdditionalInfo additionalInfo :
                    billAdditionalList) {
                PayBillRequest.AdditionalInfo additionalInfoX =
                        new PayBillRequest.AdditionalInfo(additionalInfo.getLabel(),
                                additionalInfo.getValue());
                additionalInfos.add(additionalInfoX);
            }

            payBillRequest.setAdditionalInfos(additionalInfos);
        }


        PayBillRequest payBillRequestObject = new PayBillRequest(payBillRequest);
        // The network check runs after the request is built but before the result screen opens, so
        // with no network neither happens.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            UXUtils.showMessage(this, getString(R.string.no_internet_connectivity_message));
            return;
        }
        try {
            Context context = DravivoApplication.instance.getApplicationContext();
            // The result screen gets the same URL as the pay call sent on the next line.
            openTransactionResultActivity("billpayments/payBill");
            // Uses the application context for the API manager rather than this activity.
            CMSAPIManager.getInstance(context, mobileNumber).payBill(payBillRequestObject);
        } catch (IOException ioe) {
            UXUtils.showMessage(this, ioe.getMessage());
        }

    }

    /**
     * AppConstants.REQUEST_START_A_NEW_TXN is not handled in onActivityResult here.
     */
    @Override
    public void openTransactionResultActivity(String requestUrl) {
        // Opens the shared result screen for a bill payment; the start time, print and background
        // flags and the bill model travel with it as extras.
        Intent intent =
                new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN",
                "BILL_PAYMENTS");
        intent
                .putExtra("TXN_START_TIME", System.currentTimeMillis());
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", true);
        intent.putExtra("IS_PRINT_ALLOWED", true);
        intent.putExtra("IS_BATCH_TXN", false);
        intent.putExtra("TXN_STAN", "");
        intent.putExtra("PARTNER_ID", "BILL_PAYMENTS");
        intent.putExtra("bundle_bbps_info_key", billDetailsModel);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Both arguments are ignored; retry reopens the wallet dialog, so the flow runs again through
     * MPIN, geo-fence and pay with the same totalPayableAmount.
     */
    @Override
    public void retry(boolean isRetrial, String requestUrl) {
        showWalletDialog();
    }

}
