/*
 * Runs the bill payment form: it loads the category's biller list, looks up a payer by mobile
 * number, and then either shows that payer's previous bills or lets the user pick a new biller and
 * fill that biller's input fields. Requests go out through CMSAPIManager, and the replies come
 * back on the event bus. onEventMainThread routes each reply by the end of its URL to one of three
 * parsers, and each parser switches which groups of views are visible. The adapter and the submit
 * path share one list of input holders: the adapter fills it as rows bind, and the main action
 * reads it to validate the rows and build the request. A submit either opens the details screen at
 * once for quick-pay billers, or fetches the bill and offers a retry with the returned session id.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.objects.BillDetailsModel;
import in.dravivo.network.request.BillerCustomerDetailsRequest;
import in.dravivo.network.request.FetchBillDetailsRequest;
import in.dravivo.network.request.FetchBillerRequest;
import in.dravivo.network.response.BillerCustomerDetailsResponse;
import in.dravivo.network.response.FetchBillDetailsResponse;
import in.dravivo.network.response.FetchBillerResponse;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.PreviousBillsAdapter;
import unnamed.BillerSpinnerAdapter;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

/**
 * Builds on the inherited transaction screen, which supplies actionButton, the progress helpers
 * and the main action callback used throughout. The history list, the spinner group and the input
 * rows are shown and hidden as whole groups by setViewIfConsumerResponseIsFound,
 * setViewIfConsumerHistoryNotFound, onClickCalled and resetAndClearForm.
 */
public class GenericBillPaymentActivity extends TransactionActivity {

    /**
     * Intent extra key: start writes the category under it, and setLayoutOnUiForPayBillers reads
     * it back with getParcelableExtra.
     */
    public static final String BUNDLE_BILLER_CATEGORY = "bundle_biller_category";

    @BindView(R.id.customer_mobile_number_edit_text)
    public EditText customerMobileNumber;
    @BindView(R.id.customer_name_edit_text)
    public EditText customerName;

    @BindView(R.id.customer_history_list_recycler_view)
    public RecyclerView customerHistoryListRecyclerView;

    @BindView(R.id.text_pay_new_bills)
    public TextView textPayNewBills;

    @BindView(R.id.recent_paid_bills)
    public TextView textRecentBills;

    @BindView(R.id.or_text_view)
    public TextView textOrBills;

    @BindView(R.id.biller_list_spinner)
    public Spinner billerSpinner;

    @BindView(R.id.spinner_card_view)
    public CardView spinnerContainerCardView;

    /**
     * A plain view whose click opens the biller search, the same as a click on the spinner card.
     */
    @BindView(R.id.view)
    public View view;


    @BindView(R.id.liner_layout_card_view_container)
    public LinearLayout linerLayoutContainer;

    @BindView(R.id.spinner_container_relative_layout)
    public RelativeLayout spinnerLayoutContainer;

    @BindView(R.id.spinner_hint)
    public TextView spinnerHint;

    /**
     * Holds one row for each input param of the chosen biller or of the tapped previous bill, and
     * is driven by inputParamAdapter.
     */
    @BindView(R.id.rv_input_params)
    public RecyclerView inputParamsRecyclerView;

    /**
     * Category from the launching intent. Its code goes into both the biller list request and the
     * payer lookup, and its name sets the title and fills the bill detail model.
     */
    private BillerCategoryEntity mBillerCategory;
    /**
     * Last payer lookup result. setViewIfConsumerResponseIsFound reads its previous bills, and the
     * main action reads it to decide whether the form came from a previous bill.
     */
    private BillerCustomerDetailsResponse payerDetailsModelResponse;
    /**
     * Biller list from the getBillers reply. After loadBillerInDropDown runs, index 0 holds the
     * placeholder biller, and every position used in this class indexes this list.
     */
    private FetchBillerResponse billerResponse;
    /**
     * Biller of the previous bill the user tapped. setInputValuesRecyclerview sets it back to null
     * when a biller is picked through search.
     */
    private BillerCustomerDetailsResponse.BillerData billerData;
    /**
     * Index into billerResponse's biller list that getSelectedBiller reads. It is set from the
     * tapped bill's match, from a search result, or to -1 by resetAndClearForm.
     */
    private int selectedPosition = 0;
    private InputParamAdapter inputParamAdapter;
    /**
     * Last bill request built. It is kept so getBillDetailModel can pass it on to the details
     * screen.
     */
    private FetchBillDetailsRequest fetchBillDetailsRequest;


    /**
     * consumerMobileNumber and consumerName are set only after the main action's checks pass, and
     * they feed the request and the model. billerName holds the customer name returned by the
     * payer lookup, which the new-bill view writes back into the name field.
     */
    private String consumerMobileNumber, consumerName, billerName;

    /**
     * Starts this screen with the category put into the intent under BUNDLE_BILLER_CATEGORY.
     */
    public static void start(Context context, BillerCategoryEntity billerCategory) {
        Intent intent = new Intent(context, GenericBillPaymentActivity.class);
        intent.putExtra(BUNDLE_BILLER_CATEGORY, billerCategory);
        context.startActivity(intent);
    }


    /**
     * Removes every space and not just the ends: "98765 43210" becomes "9876543210", so a number
     * typed with a space still reaches length 10.
     */
    private String trim(CharSequence charSequence) {
        return charSequence.toString().replace(" ", "").trim();
    }


    /**
     * The watcher currently attached. It is kept so that the next call to addMobileTextWatcher can
     * detach it first and leave only one watcher on the field.
     */
    private TextWatcher mobileTextWatcher;

    /**
     * Swaps in a fresh watcher with its one-shot flag reset. Without the removal step, each call
     * would leave another watcher on the field, and a single number could send several lookups.
     */
    private void addMobileTextWatcher() {
        if (mobileTextWatcher != null) {
            customerMobileNumber.removeTextChangedListener(mobileTextWatcher);
        }
        mobileTextWatcher = new TextWatcher() {
            // One-shot flag: once this watcher has sent a lookup it ignores every later edit until
            // a new watcher replaces it.
            boolean proceed = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String customerMobileNo = trim(editable);

                // The lookup fires only when the text, with spaces removed, is exactly 10
                // characters long and applyValidation passes. Typing the tenth digit of
                // "9876543210" sends one request; a shorter text, an eleventh character or a
                // failed check sends nothing.
                if (customerMobileNo.length() == 10 && proceed && applyValidation()) {

                    proceed = false;
                    customerMobileNumber.setError(null);
                    ModelsUtils.hideKeyboard(
                            GenericBillPaymentActivity.this);
                    invokeCustomerDetailsAPI(customerMobileNo);
                }
            }
        };
        customerMobileNumber.addTextChangedListener(mobileTextWatcher);
    }


    /**
     * On each layout pass, compares the root view's height with the content view's height. A gap
     * larger than 200dp is taken to mean the keyboard is open and hides the action button; a
     * smaller gap shows the button again.
     */
    public void addKeyboardDetectListener() {
        final View parentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = parentLayout.getRootView().getHeight() - parentLayout.getHeight();
                // The threshold is scaled by screen density: at density 2.0, 200dp is 400 pixels,
                // and at 3.0 it is 600 pixels.
                if (heightDiff > dpToPx(200f)) {
                    actionButton.setVisibility(View.GONE);
                    System.out.println("keyboard shown");
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    System.out.println("keyboard hidden");
                }
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics, using
     * TypedValue.applyDimension.
     */
    private Float dpToPx(Float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Asks for the soft keyboard only when the view actually takes focus. SHOW_IMPLICIT marks the
     * request as implicit rather than forced.
     */
    private void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Payer mobile number must be 10 digits, start with 6-9 and differ from the agent's own number
    private boolean applyValidation() {
        // Clears any earlier error so that only the failure from this pass is shown.
        customerMobileNumber.setError(null);

        String mobileNumber = customerMobileNumber.getValue().trim();
        // The first check takes empty text, text shorter than 10 characters, or a first digit from
        // 0 to 5, and shows the 10-digit message. "5876543210" fails here, while "9876543210"
        // moves on to the next check.
        if (mobileNumber.length() == 0 || mobileNumber.startsWith("0") || mobileNumber.startsWith("1") ||
                mobileNumber.startsWith("2") || mobileNumber.startsWith("3") || mobileNumber.startsWith("4")
                || mobileNumber.startsWith("5") || mobileNumber.length() < 10) {
            ModelsUtils.showError(customerMobileNumber, getString(R.string.please_enter_10_digit_mob_number));
            return false;
        } else if (TextUtils.isEmpty(mobileNumber) ||
                !ModelsUtils.isValidNumber(mobileNumber) || !TextUtils.isDigitsOnly(mobileNumber)) {
            // Reached when the text fails ModelsUtils.isValidNumber or holds a non-digit
            // character. It shows the payer number message instead of the 10-digit one.
            ModelsUtils.showError(customerMobileNumber, getString(R.string.please_enter_payer_mob_number));
            return false;
        }
        else if (mobileNumber.equalsIgnoreCase(AppPreferences.getInstance(this).getMobile(this))){
            // Reached when the number equals the agent's stored mobile, compared ignoring case, so
            // the agent's own number is refused as the payer's.
            ModelsUtils.showError(customerMobileNumber, getString(R.string.please_enter_payer_mob_number));
            return false;
        }
        return true;
    }


    /**
     * Handles a tap on a previous bill. It switches to the input view, then looks up the bill's
     * biller id in the loaded list, ignoring case. On a match it selects that spinner entry,
     * records the position and binds the rows from the bill's saved params. With no match, only
     * the spinner group is shown, and the rows keep whatever the adapter held before.
     */
    public void onClickCalled(BillerCustomerDetailsResponse.PreviousBill previousBill, int position) {
        customerHistoryListRecyclerView.setVisibility(View.GONE);
        spinnerLayoutContainer.setVisibility(View.VISIBLE);
        linerLayoutContainer.setVisibility(View.VISIBLE);
        textRecentBills.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.GONE);
        textOrBills.setVisibility(View.GONE);
        inputParamsRecyclerView.setVisibility(View.VISIBLE);
        billerData = previousBill.getBillerData();

        boolean found = false;
        for (int i = 0; i < billerResponse.getBillers().size(); i++) {
            if (billerData.getId().equalsIgnoreCase(billerResponse.getBillers().get(i).getId())) {
                // The second argument, true, lets the Spinner animate to the matched entry.
                billerSpinner.setSelection(i, true);

                selectedPosition = i;
                setExistingCustomerIDValues(previousBill, position);
                setItemClickListenerAndShowSpinner();
                found = true;
                break;
            }
        }
        if (!found) {
            setItemClickListenerAndShowSpinner();
        }
    }

    /**
     * Sets only the spinner, its hint and its card to visible.
     */
    private void setItemClickListenerAndShowSpinner() {
        billerSpinner.setVisibility(View.VISIBLE);
        spinnerHint.setVisibility(View.VISIBLE);
        spinnerContainerCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Passing null as the first list makes the adapter bind the saved-params branch, which fills
     * each row with its stored value and enables the action button.
     */
    private void setExistingCustomerIDValues(BillerCustomerDetailsResponse.PreviousBill previousBill, int position) {
        if (previousBill != null)
            inputParamAdapter.updateData(null, previousBill.getBillerData().getInputParams());

    }

    /**
     * Called with the position returned by the search screen. Clearing billerData stops the
     * previous-bill check in callToMainActionButton from applying to a biller picked this way.
     */
    private void setInputValuesRecyclerview(int selectedPosition) {
        ModelsUtils.hideKeyboard(this);
        inputParamsRecyclerView.setVisibility(View.VISIBLE);
        this.selectedPosition = selectedPosition;
        billerData = null;
        billerSpinner.setSelection(selectedPosition);
        // Drops the old row views before the adapter rebinds with the new biller's params.
        // updateData also empties the holder list, so the holders are rebuilt for the new rows
        // only.
        inputParamsRecyclerView.removeAllViewsInLayout();
        inputParamAdapter.updateData(billerResponse.getBillers().get(selectedPosition).getInputParams(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the biller search request that carries data. Any
        // other result passes through with only the super call.
        if (data != null && requestCode == BillerSearchActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            FetchBillerResponse.Biller selectedBiller =
                    (FetchBillerResponse.Biller) data.getSerializableExtra(BillerSearchActivity.SELECTED_BILLER);
            // Matches by exact, case-sensitive id. If no id matches, position stays at -1 and is
            // passed on unchanged.
            int position = -1;
            for (int i = 0; i < billerResponse.getBillers().size(); i++) {
                if (billerResponse.getBillers().get(i).getId().equals(selectedBiller.getId())) {
                    position = i;
                    break;
                }
            }
            setInputValuesRecyclerview(position);
        }
    }


    /**
     * The order matters: the layout is set first, ButterKnife then binds the fields, and only
     * after that can any method that touches a bound view run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up each @BindView id in this layout, so the layout must be in
        // place before the bind call.
        setTransactionLayout(R.layout.activity_generic_bill_payment);
        ButterKnife.bind(this);
        setLayoutOnUiForPayBillers();

        // Limits the name field to 3 to 20 characters. The main action also rejects names shorter
        // than 3 characters on its own.
        customerName.setMinMaxLength(3, 20);

        initInputParamAdapter();

        // Both the card and the plain view open the search screen with the current biller list.
        // The chosen biller comes back through onActivityResult.
        spinnerContainerCardView.setOnClickListener(v -> {
            ModelsUtils.hideKeyboard(v);
            BillerSearchActivity.start(this, billerResponse);
        });

        // With the spinner disabled, its selection changes only through code, such as a search
        // result or a tapped previous bill.
        billerSpinner.setEnabled(false);

        view.setOnClickListener(v -> {
            ModelsUtils.hideKeyboard(v);
            BillerSearchActivity.start(this, billerResponse);
        });

        addKeyboardDetectListener();


    }

    /**
     * Reads the category before fetchBills runs, because the biller list request uses its code.
     * The action button starts disabled, and the mobile watcher is attached before any typing can
     * happen.
     */
    public void setLayoutOnUiForPayBillers() {
        mBillerCategory = getIntent().getParcelableExtra(BUNDLE_BILLER_CATEGORY);
        showPartnerLogo(R.drawable.ic_bbps_horizontal_logo);
        toggleActionButtonState(false);
        addMobileTextWatcher();
        fetchBills();
        setActionButtonText(R.string.proceed_button);
        if (mBillerCategory != null)
            setTitle(mBillerCategory.getCategoryName());
        else
            setTitle(R.string.bill_payment);

        textPayNewBills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePayNewBillsAction();
            }
        });
    }

    /**
     * Sends the payer lookup and shows progress. The reply arrives later through onEventMainThread
     * at parseSavedCustomerDetails; if the request throws IOException, progress is hidden here and
     * the message is shown.
     */
    private void invokeCustomerDetailsAPI(String consumerMobileNo) {

        try {
            showProgress();

            BillerCustomerDetailsRequest.Request customerDetailRequest = new BillerCustomerDetailsRequest.Request();
            customerDetailRequest.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
            customerDetailRequest.setCustomerMobile(consumerMobileNo);
            customerDetailRequest.setCategoryCode(mBillerCategory.getCategoryCode());

            BillerCustomerDetailsRequest billPaymentRequest = new BillerCustomerDetailsRequest();
            billPaymentRequest.setRequest(customerDetailRequest);

            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).fetchPayerSavedDetails(billPaymentRequest);
        } catch (IOException e) {
            final String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
            hideProgress();
        }
    }

    /**
     * Creates the adapter once, with a vertical layout. Later changes go through updateData and do
     * not replace the adapter.
     */
    private void initInputParamAdapter() {
        inputParamAdapter = new InputParamAdapter();
        LinearLayoutManager inputParamLayoutManager = new LinearLayoutManager(this);
        inputParamsRecyclerView.setLayoutManager(inputParamLayoutManager);
        inputParamsRecyclerView.setAdapter(inputParamAdapter);
    }

    /**
     * Requests the category's biller list without showing progress. The reply is routed to
     * parseAllBillersListInDropDown.
     */
    private void fetchBills() {
        try {
            FetchBillerRequest.Request billerFetchRequest = new FetchBillerRequest.Request();
            billerFetchRequest.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
            billerFetchRequest.setCategoryCode(mBillerCategory.getCategoryCode());

            FetchBillerRequest billPaymentRequest = new FetchBillerRequest();
            billPaymentRequest.setRequest(billerFetchRequest);

            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).fetchBillers2(billPaymentRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * The pay-new-bills text and a failed payer lookup both lead to the same new-bill view.
     */
    private void handlePayNewBillsAction() {
        setViewIfConsumerHistoryNotFound();
    }

    private void handleNoCustomerDataFoundCase() {
        setViewIfConsumerHistoryNotFound();
    }

    /**
     * Replies to all three requests arrive here on the main thread. The sticky event is removed
     * first so that it is not delivered again to a later subscriber, then progress is hidden, and
     * the reply is routed by the end of its URL. A null URL or one that matches no suffix is
     * ignored.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        hideProgress();
        String apiCode = event.getUrl();
        if (apiCode != null) {
            if (apiCode.endsWith("billpayments/getBillers")) {
                parseAllBillersListInDropDown(event);
            } else if (apiCode.endsWith("billpayments/getPayerSavedDetails")) {
                parseSavedCustomerDetails(event);
            } else if (apiCode.endsWith("billpayments/fetchBill")) {
                parseBillDetails(event);
            }
        }
    }

    /**
     * Statuses 1 and 2 both parse the body and check first for a RETRY status in the bill detail,
     * ignoring case; if present, they offer a retry with the returned session id. Otherwise status
     * 1 opens the details screen when the response is valid, and status 2 logs out when its
     * message matches the session-expired string, or else shows that message. Statuses 3 and 4
     * show the event's error; any other status is ignored.
     */
    private void parseBillDetails(ApiResponseEvent event) {
        hideProgress();
        int action = event.getStatus();
        switch (action) {
            case 1:
                FetchBillDetailsResponse billDetailsResponse = new Gson().fromJson(event.getResponse(), FetchBillDetailsResponse.class);

                if (billDetailsResponse.getBillDetail() != null && billDetailsResponse.getBillDetail().getStatus().equalsIgnoreCase("RETRY")) {
                    showRetryAlert(billDetailsResponse.getBillDetail().getSessionId());
                } else if (billDetailsResponse.isValidResponse()) {
                    GenericBillDetailsScreenActivity.start(this, getBillDetailModel(billDetailsResponse));
                } else {
                    UXUtils.showMessage(this, "Failed to load response");
                }
                break;
            case 2:
                FetchBillDetailsResponse failedBillDetailsResponse = new Gson().fromJson(event.getResponse(), FetchBillDetailsResponse.class);

                ResponseStatus billerDetailResponseStatus = failedBillDetailsResponse.getResponseStatus();

                if (failedBillDetailsResponse.getBillDetail() != null && failedBillDetailsResponse.getBillDetail().getStatus().equalsIgnoreCase("RETRY")) {
                    showRetryAlert(failedBillDetailsResponse.getBillDetail().getSessionId());
                } else if (billerDetailResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    sessionExpireRedirectToLoginScreen();
                } else {
                    UXUtils.showMessage(this, billerDetailResponseStatus.getMessage());
                }
                break;
            case 3:
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, because of the false argument. Retry
     * sends the same form again with the session id from the failed reply; Cancel clears the whole
     * form.
     */
    private void showRetryAlert(String sessionId) {
        UXUtils.showDialog(this, "Alert", "Failed to fetch bill details. Would you like to retry?", false, R.string.retry_caps,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    fetchBillDetails(sessionId);
                },
                R.string.cancel_caps,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    resetAndClearForm();
                });
    }

    /**
     * Returns the screen to the state before any lookup: stored values and holders are cleared,
     * both fields are emptied and enabled, and every group is hidden. The watcher is attached
     * again last, so the next valid 10-digit entry starts a new lookup.
     */
    private void resetAndClearForm() {
        this.billerName = null;
        this.consumerMobileNumber = null;
        this.consumerName = null;
        this.selectedPosition = -1;

        inputParamsHolders.clear();

        this.customerMobileNumber.setText("");
        this.customerName.setText("");

        customerHistoryListRecyclerView.setVisibility(View.GONE);
        spinnerContainerCardView.setVisibility(View.GONE);
        inputParamsRecyclerView.setVisibility(View.GONE);
        billerSpinner.setVisibility(View.GONE);
        spinnerHint.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.GONE);
        textRecentBills.setVisibility(View.GONE);
        textOrBills.setVisibility(View.GONE);

        customerMobileNumber.setEnabled(true);
        customerName.setEnabled(true);
        customerMobileNumber.clearFocus();
        customerName.clearFocus();
        ModelsUtils.hideKeyboard(this);

        toggleActionButtonState(false);

        customerMobileNumber.setError(null);
        addMobileTextWatcher();
    }

    /**
     * Clears the stored user data, records the logout code and opens the login screen. finish
     * removes this screen from the back stack.
     */
    private void sessionExpireRedirectToLoginScreen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the bill request from consumerName and consumerMobileNumber, which the main action
     * sets before it calls this method. sessionId is null on the first request and holds the value
     * from the failed reply on a retry.
     */
    private void fetchBillDetails(String sessionId) {
        showProgress();
        String agent_mobile = AppPreferences.getInstance(this).getMobile(this);

        FetchBillDetailsRequest.PayerDetail payerDetail = new FetchBillDetailsRequest.PayerDetail();
        payerDetail.setName(this.consumerName);
        payerDetail.setMobile(consumerMobileNumber);

        String jsonPincode = AppPreferences.getInstance(this).getAddress(this);
        GoldAgentProfileResponse profileResponse = new Gson().fromJson(jsonPincode, GoldAgentProfileResponse.class);

        // The pincode is read from the stored profile JSON. It becomes an empty string when the
        // profile, its address or its pincode is missing.
        String pincode = profileResponse != null && profileResponse.getAddress() != null && profileResponse.getAddress().getPincode() != null ? profileResponse.getAddress().getPincode() : "";

        FetchBillDetailsRequest.AgentDetail agentDetail = new FetchBillDetailsRequest.AgentDetail();
        String billavenueAgentId = AppPreferences.getInstance(this).getBillavenueAgentId(getApplicationContext());

        String axisBbpsAgentId = AppPreferences.getInstance(this).getAxisBbpsId(getApplicationContext());

        FetchBillDetailsRequest.BBPSId bbpsId = new FetchBillDetailsRequest.BBPSId();
        // An empty or null agent id is sent as an empty string, because TextUtils.isEmpty treats
        // null as empty.
        bbpsId.setAxis(TextUtils.isEmpty(axisBbpsAgentId) ? "" : axisBbpsAgentId);
        bbpsId.setBillavenue(TextUtils.isEmpty(billavenueAgentId) ? "" : billavenueAgentId);

        agentDetail.setBbpsId(bbpsId);

        agentDetail.setMobile(agent_mobile);
        agentDetail.setOrgCode(AppPreferences.getInstance(this).getOrgCode(this));
        // The geo code is latitude and longitude joined by a comma: 12.97 and 77.59 give
        // "12.97,77.59".
        agentDetail.setGeoCode(AppPreferences.getInstance(this).getAgentLatitude() + "," + AppPreferences.getInstance(this).getAgentLongitude());
        agentDetail.setPostalCode(pincode);

        ArrayList<FetchBillDetailsRequest.CustomerParam> customerParams = new ArrayList<>();

        // Adds one param for each holder, in holder order. The name is the plain display name
        // without the required asterisk, and the value is the row's current text.
        for (InputParamsHolder holder : this.inputParamsHolders) {
            FetchBillDetailsRequest.CustomerParam customerParam = new FetchBillDetailsRequest.CustomerParam();
            customerParam.setParamName(holder.getDisplayValue());
            customerParam.setParamValue(holder.getEditText().getValue());

            customerParams.add(customerParam);
        }

        FetchBillDetailsRequest.Request request = new FetchBillDetailsRequest.Request();
        request.setPayerDetail(payerDetail);
        request.setAgentDetail(agentDetail);
        request.setCustomerParams(customerParams);
        request.setBillerId(getSelectedBiller().getId());
        request.setAgentHandleValue(agent_mobile);
        request.setSessionId(sessionId);

        // Kept so getBillDetailModel can attach the exact request that was sent.
        this.fetchBillDetailsRequest = new FetchBillDetailsRequest(request);

        try {
            CMSAPIManager.getInstance(getApplicationContext(), agent_mobile).fetchBillDetails(this.fetchBillDetailsRequest);

        } catch (IOException e) {
            String errorMessage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMessage);
            hideProgress();
        }
    }

    /**
     * Indexes the biller list by selectedPosition. Once the placeholder has been prepended, index
     * 0 is the placeholder and not a real biller.
     */
    private FetchBillerResponse.Biller getSelectedBiller() {
        return billerResponse.getBillers().get(GenericBillPaymentActivity.this.selectedPosition);
    }

    /**
     * Builds the model for the details screen. addInto pairs are added in this order: biller name,
     * each input row, then the fields from the reply. A null response, as on the quick-pay path,
     * yields only the values that come from the request and the form.
     */
    private BillDetailsModel getBillDetailModel(FetchBillDetailsResponse billDetailsResponse) {
        BillDetailsModel billDetailsModel = new BillDetailsModel();
        billDetailsModel.setBillerCode(mBillerCategory.getCategoryCode());
        billDetailsModel.setBillerCategory(mBillerCategory.getCategoryName());
        billDetailsModel.setBillerName(getSelectedBiller().getName());
        billDetailsModel.setFetchBillDetailsRequest(this.fetchBillDetailsRequest);
        billDetailsModel.setPayerMobileNumber(consumerMobileNumber);
        billDetailsModel.addInto("Biller Name", billDetailsModel.getBillerName());

        for (InputParamsHolder holder : inputParamsHolders) {
            billDetailsModel.addInto(holder.getDisplayValue(), holder.getEditText().getValue());
        }

        if (billDetailsResponse != null) {
            billDetailsModel.setSessionId(billDetailsResponse.getBillDetail().getSessionId());
            billDetailsModel.setFetchDocId(billDetailsResponse.getBillDetail().getFetchDocId());

            billDetailsModel.setCharges(billDetailsResponse.getBillDetail().getCharges());
            billDetailsModel.setTransactionAmount(billDetailsResponse.getBillDetail().getTransactionAmount());
            billDetailsModel.setBillAdditionalList(billDetailsResponse.getBillDetail().getAdditionalInfos());
            billDetailsModel.setSplitedAmountList(billDetailsResponse.getBillDetail().getSplitedAmount());
            billDetailsModel.setBillerResInfo(billDetailsResponse.getBillDetail().getBillerResInfo());

            billDetailsModel.addInto("Bill Number", billDetailsResponse.getBillDetail().getBillNumber());
            billDetailsModel.addInto("Customer Name", billDetailsResponse.getBillDetail().getCustomerName());

            // The bill date, due date, amount and charges rows are left out when the selected
            // biller's name equals this one literal name, compared ignoring case.
            if (!getSelectedBiller().getName().equalsIgnoreCase("West Bengal Electricity")) {
                billDetailsModel.addInto("Bill Date", billDetailsResponse.getBillDetail().getBillDate());
                billDetailsModel.addInto("Due Date", billDetailsResponse.getBillDetail().getDueDate());
                billDetailsModel.addInto("Bill Amount", billDetailsResponse.getBillDetail().getTransactionAmount().getValue());
                // The charges value is formatted through the R.string.rupees format string.
                billDetailsModel.addInto("Charges", this.getString(R.string.rupees, billDetailsResponse.getBillDetail().getCharges()));
            }

        }

        return billDetailsModel;
    }

    private void parseSavedCustomerDetails(ApiResponseEvent event) {
        hideProgress();
        // Re-arms the payer lookup by adding a fresh watcher, because the one that sent this
        // request has already spent its flag. Each call replaces the previous watcher.
        addMobileTextWatcher();
        // Clears the name left by the previous lookup, so a failed lookup leaves the name field
        // empty.
        billerName = null;
        customerName.setText("");
        int action = event.getStatus();
        switch (action) {
            case 1:
                // A valid reply that carries customer details fills the name and shows the history
                // view. A valid reply without details, or an invalid reply, falls back to the
                // new-bill view.
                payerDetailsModelResponse = new Gson().fromJson(event.getResponse(), BillerCustomerDetailsResponse.class);
                if (payerDetailsModelResponse.isValidResponse()) {
                    BillerCustomerDetailsResponse.CustomerDetails customerDetails = payerDetailsModelResponse.getCustomerDetails();

                    if (customerDetails != null) {
                        billerName = customerDetails.getName();
                        customerName.setText(billerName);

                        setViewIfConsumerResponseIsFound();
                    } else {
                        handleNoCustomerDataFoundCase();
                    }
                } else {
                    handleNoCustomerDataFoundCase();
                }
                break;
            case 2:
                // The body is parsed as a biller response only to read its status. This local
                // variable shadows the field, so the loaded biller list stays as it was.
                FetchBillerResponse billerResponse = new Gson().fromJson(event.getResponse(), FetchBillerResponse.class);

                ResponseStatus billerResponseStatus = billerResponse.getResponseStatus();
                if (billerResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    sessionExpireRedirectToLoginScreen();
                } else {
                    handleNoCustomerDataFoundCase();
                }
                break;
            // Statuses 3 and 4 show the error and then fall back to the new-bill view, so the form
            // is still usable.
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                handleNoCustomerDataFoundCase();
                break;
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                handleNoCustomerDataFoundCase();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the history list and the three prompt texts, hides the spinner group and the input
     * rows, and disables the action button. The name stays editable only if the lookup left it
     * empty, and the mobile field is locked.
     */
    public void setViewIfConsumerResponseIsFound() {
        ModelsUtils.hideKeyboard(this);

        customerHistoryListRecyclerView.setVisibility(View.VISIBLE);
        loadConsumerListHistory(payerDetailsModelResponse.getCustomerDetails());
        toggleActionButtonState(false);

        try {
            // Any exception from these two calls is caught and ignored, and the visibility changes
            // below still run.
            customerName.setEnabled(TextUtils.isEmpty(customerName.getText().toString()));
            customerMobileNumber.setEnabled(false);
        } catch (Exception e) {

        }

        spinnerContainerCardView.setVisibility(View.GONE);
        billerSpinner.setVisibility(View.GONE);
        spinnerHint.setVisibility(View.GONE);
        inputParamsRecyclerView.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.VISIBLE);
        textRecentBills.setVisibility(View.VISIBLE);
        textOrBills.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the name from the lookup, which may be null, and locks the mobile field.
     * The spinner is filled from billerResponse's list once that list has loaded.
     */
    public void setViewIfConsumerHistoryNotFound() {
        ModelsUtils.hideKeyboard(this);

        if (billerResponse != null) {
            loadBillerInDropDown(billerResponse.getBillers());
        }
        toggleActionButtonState(false);

        spinnerContainerCardView.setVisibility(View.VISIBLE);
        billerSpinner.setVisibility(View.VISIBLE);
        spinnerHint.setVisibility(View.VISIBLE);

        // The input rows stay hidden here. They appear only after a biller is picked through
        // search or a previous bill is tapped.
        customerHistoryListRecyclerView.setVisibility(View.GONE);
        inputParamsRecyclerView.setVisibility(View.GONE);
        textPayNewBills.setVisibility(View.GONE);
        textRecentBills.setVisibility(View.GONE);
        textOrBills.setVisibility(View.GONE);

        try {
            customerName.setText(billerName);
            customerName.setEnabled(TextUtils.isEmpty(customerName.getText().toString()));
            customerMobileNumber.setEnabled(false);
        } catch (Exception e) {

        }

    }

    /**
     * Status 1 stores the parsed response in the field even when it is invalid, but fills the
     * spinner only when it is valid. Status 2 logs out on session expiry and otherwise does
     * nothing. Statuses 3 and 4 show the error.
     */
    private void parseAllBillersListInDropDown(ApiResponseEvent event) {
        hideProgress();
        int action = event.getStatus();
        switch (action) {
            case 1:
                billerResponse = new Gson().fromJson(event.getResponse(), FetchBillerResponse.class);
                if (billerResponse.isValidResponse()) {
                    loadBillerInDropDown(billerResponse.getBillers());
                }
                break;
            case 2:
                // A local variable that shadows the field, so a failed reply does not overwrite a
                // list that is already loaded.
                FetchBillerResponse billerResponse = new Gson().fromJson(event.getResponse(), FetchBillerResponse.class);

                ResponseStatus billerResponseStatus = billerResponse.getResponseStatus();
                if (billerResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    sessionExpireRedirectToLoginScreen();
                }
                break;
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            default:
                break;
        }
    }

    /**
     * The text stays white in both states; only the enabled flag and the background colour change.
     */
    public void toggleActionButtonState(boolean isEnabled) {
        if (isEnabled) {
            actionButton.setEnabled(true);
            actionButton.setTextColor(getResources().getColor(R.color.white));
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
        } else {
            actionButton.setEnabled(false);
            actionButton.setTextColor(getResources().getColor(R.color.white));
            actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
        }
    }

    /**
     * Builds a new adapter on every call and shows the payer's previous bills in a horizontal
     * list.
     */
    public void loadConsumerListHistory(BillerCustomerDetailsResponse.CustomerDetails customerDetails) {

        PreviousBillsAdapter adapter = new PreviousBillsAdapter(GenericBillPaymentActivity.this, customerDetails.getPreviousBills());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        customerHistoryListRecyclerView.setLayoutManager(layoutManager);
        customerHistoryListRecyclerView.setAdapter(adapter);
    }


    /**
     * A null or empty list leaves the spinner's current adapter in place. The first-element check
     * means a second call, such as the one from setViewIfConsumerHistoryNotFound after the list
     * has loaded, does not add a second placeholder.
     */
    public void loadBillerInDropDown(List<FetchBillerResponse.Biller> billers) {
        if (ModelsUtils.isNotEmpty(billers)) {


            // Prepend the placeholder biller (id "-1") once
            if (!billers.get(0).getId().equalsIgnoreCase("-1")) {
                // The placeholder goes into the list that was passed in, and that list is stored
                // back into the response, so spinner positions and getSelectedBiller indexes refer
                // to the same entries.
                billers.add(0, FetchBillerResponse.defaultBiller());
                billerResponse.setBillers(billers);
            }
            BillerSpinnerAdapter adapter = new BillerSpinnerAdapter(GenericBillPaymentActivity.this, billers);
            billerSpinner.setAdapter(adapter);
        }
    }


    /**
     * Checks run in this order: mobile number, name, every input row, and then the biller choice;
     * the first failing group stops the submit. When all pass, it stores the mobile number and
     * name, then either starts quick pay or fetches the bill.
     */
    @Override
    public void callToMainActionButton(View view) {
        String consumerMobile = trim(customerMobileNumber.getText().toString());
        String consumerName = customerName.getText().toString().trim();

        boolean foundError = false;

        if (!applyValidation()) {
            // Any mobile failure ends with the 10-digit message, which replaces the message that
            // applyValidation set.
            ModelsUtils.showError(customerMobileNumber,
                    getString(R.string.please_enter_10_digit_mob_number));
            return;
        } else if (TextUtils.isEmpty(consumerName) || consumerName.length() < 3) {
            // The trimmed name must be at least 3 characters long, so "Al" is rejected.
            ModelsUtils.showError(customerName, getString(R.string.please_enter_payer_name));
            return;
        }

        // Every row is checked before returning, so each failing row shows its own error. An empty
        // mandatory row is caught first; any other row is checked by its own validate().
        for (InputParamsHolder holder : inputParamsHolders) {
            if (holder.isMandatory() && TextUtils.isEmpty(InputParamsHolder.editTextOf(holder).getValue())) {
                foundError = true;
                InputParamsHolder.editTextOf(holder).setError(holder.getErrorMessage());
            } else if (!InputParamsHolder.editTextOf(holder).validate()) {
                foundError = true;
                InputParamsHolder.editTextOf(holder).setError(holder.getErrorMessage());
            }
        }

        if (foundError) return;

        boolean hasPreviousBills = payerDetailsModelResponse != null && payerDetailsModelResponse.getCustomerDetails() != null
                && ModelsUtils.isNotEmpty(payerDetailsModelResponse.getCustomerDetails().getPreviousBills());

        // When the spinner is hidden, the payer has previous bills and a previous bill's biller is
        // set, the user is asked to pick a biller.
        if (billerSpinner.getVisibility() != View.VISIBLE && hasPreviousBills && billerData != null) {
            UXUtils.showMessage(this, "Please select the biller");
            return;
        }
        // Stops the submit when the current position holds the placeholder biller, whose id is
        // "-1".
        if (billerResponse != null && ModelsUtils.isNotEmpty(billerResponse.getBillers()) && getSelectedBiller().getId().equalsIgnoreCase("-1")) {
            UXUtils.showMessage(this, "Please select the biller");
            return;
        }

        // Stored for fetchBillDetails and getBillDetailModel, which read these fields and not the
        // views.
        this.consumerMobileNumber = consumerMobile;
        this.consumerName = consumerName;

        // For a quick-pay biller, builds the same request as fetchBillDetails with a null session
        // and opens the details screen directly with a model built without a reply; no fetch
        // request is sent.
        if (getSelectedBiller().isQuickPay()) {

            String agent_mobile = AppPreferences.getInstance(this).getMobile(this);

            FetchBillDetailsRequest.PayerDetail payerDetail = new FetchBillDetailsRequest.PayerDetail();
            payerDetail.setName(consumerName);
            payerDetail.setMobile(consumerMobile);

            String jsonPincode = AppPreferences.getInstance(this).getAddress(this);
            GoldAgentProfileResponse profileResponse = new Gson().fromJson(jsonPincode, GoldAgentProfileResponse.class);

            String pincode = profileResponse != null && profileResponse.getAddress() != null && profileResponse.getAddress().getPincode() != null ? profileResponse.getAddress().getPincode() : "";

            FetchBillDetailsRequest.AgentDetail agentDetail = new FetchBillDetailsRequest.AgentDetail();

            String billavenueAgentId = AppPreferences.getInstance(this).getBillavenueAgentId(getApplicationContext());
            String axisBbpsAgentId = AppPreferences.getInstance(this).getAxisBbpsId(getApplicationContext());


            FetchBillDetailsRequest.BBPSId bbpsId = new FetchBillDetailsRequest.BBPSId();
            bbpsId.setAxis(TextUtils.isEmpty(axisBbpsAgentId) ? "" : axisBbpsAgentId);
            bbpsId.setBillavenue(TextUtils.isEmpty(billavenueAgentId) ? "" : billavenueAgentId);

            agentDetail.setBbpsId(bbpsId);

            agentDetail.setMobile(agent_mobile);
            agentDetail.setOrgCode(AppPreferences.getInstance(this).getOrgCode(this));
            agentDetail.setGeoCode(AppPreferences.getInstance(this).getAgentLatitude() + "," + AppPreferences.getInstance(this).getAgentLongitude());
            agentDetail.setPostalCode(pincode);

            ArrayList<FetchBillDetailsRequest.CustomerParam> customerParams = new ArrayList<>();

            for (InputParamsHolder holder : this.inputParamsHolders) {
                FetchBillDetailsRequest.CustomerParam customerParam = new FetchBillDetailsRequest.CustomerParam();
                customerParam.setParamName(holder.getDisplayValue());
                customerParam.setParamValue(holder.getEditText().getValue());

                customerParams.add(customerParam);
            }

            FetchBillDetailsRequest.Request request = new FetchBillDetailsRequest.Request();
            request.setPayerDetail(payerDetail);
            request.setAgentDetail(agentDetail);
            request.setCustomerParams(customerParams);
            request.setBillerId(getSelectedBiller().getId());
            request.setAgentHandleValue(agent_mobile);
            request.setSessionId(null);

            this.fetchBillDetailsRequest = new FetchBillDetailsRequest(request);
            GenericBillDetailsScreenActivity.startForQuickPay(this, this.fetchBillDetailsRequest, getBillDetailModel(null));
        } else {
            // Any other biller sends the fetch now, and the reply reaches parseBillDetails.
            fetchBillDetails(null);
        }
    }

    /**
     * Has an empty body; a failed fetch is retried through the dialog in showRetryAlert.
     */
    @Override
    public void retry(boolean retryEnabled, String message) {
    }

    /**
     * Pairs one row's edit field with its plain display name and its mandatory flag, for
     * validation and for building the request.
     */
    public static class InputParamsHolder {

        private EditText editText;
        private final String displayValue;
        private boolean isMandatory = false;

        public InputParamsHolder(EditText editText, String displayValue, boolean isMandatory) {
            this.editText = editText;
            this.displayValue = displayValue;
            this.isMandatory = isMandatory;
        }

        public EditText getEditText() {
            return editText;
        }

        public String getDisplayValue() {
            return displayValue;
        }

        public boolean isMandatory() {
            return isMandatory;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public void setMandatory(boolean mandatory) {
            isMandatory = mandatory;
        }

        /**
         * Builds the row's error text: a display name of "Consumer Number" gives "Please enter
         * Consumer Number", and an empty name gives "required field".
         */
        public String getErrorMessage() {
            return TextUtils.isEmpty(getDisplayValue()) ? "required field" : "Please enter " + getDisplayValue();
        }

        /**
         * A static accessor that returns the same field as getEditText.
         */
        public static EditText editTextOf(InputParamsHolder holder) {
            return holder.editText;
        }
    }


    /**
     * Shared between the adapter and the submit path. updateData and resetAndClearForm clear it,
     * and each call to onBindViewHolder appends one holder.
     */
    private final ArrayList<InputParamsHolder> inputParamsHolders = new ArrayList<>();

    /**
     * Binds rows from one of two lists: the selected biller's fresh params, or a previous bill's
     * saved params.
     */
    public class InputParamAdapter extends RecyclerView.Adapter<InputParamAdapter.InputParamViewHolder> {

        private List<FetchBillerResponse.InputParam> inputParamList;
        private List<BillerCustomerDetailsResponse.InputParam> savedInputParamsList;

        @Override
        public int getItemCount() {
            // The fresh params win when both lists are non-empty; when neither has items the count
            // is 0.
            if (ModelsUtils.isNotEmpty(inputParamList)) {
                return inputParamList.size();
            } else if (ModelsUtils.isNotEmpty(savedInputParamsList)) {
                return savedInputParamsList.size();
            }

            return 0;
        }

        /**
         * Every call in this class passes one list as null. The holders are cleared so that the
         * binds that follow rebuild them for the new rows.
         */
        public void updateData(List<FetchBillerResponse.InputParam> params,
                               List<BillerCustomerDetailsResponse.InputParam> savedParams) {
            this.inputParamList = params;
            this.savedInputParamsList = savedParams;
            inputParamsHolders.clear();
            this.notifyDataSetChanged();
        }

        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void onBindViewHolder(@NonNull InputParamViewHolder holder, final int position) {

            if (ModelsUtils.isNotEmpty(inputParamList)) {
                final FetchBillerResponse.InputParam inputParam = inputParamList.get(position);

                // The asterisk goes only on the hint; the holder gets the plain display name.
                String displayValue = inputParam.isIsRequired() ? inputParam.getDisplayName() + "*" : inputParam.getDisplayName();

                InputParamViewHolder.nameEditTextOf(holder).setCustomHint(displayValue);
                InputParamViewHolder.nameEditTextOf(holder).setInputType(InputParamType.getClassType(inputParam.getDataType()));

                // The last row gets the Done action and every other row gets Next: with 3 rows,
                // position 2 gets Done.
                if (position == inputParamList.size() - 1) {
                    InputParamViewHolder.nameEditTextOf(holder).setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    InputParamViewHolder.nameEditTextOf(holder).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }

                // One editable flag drives enabled, focusable and clickable together, so a fixed
                // param can be neither typed into nor tapped.
                InputParamViewHolder.nameEditTextOf(holder).setEnabled(inputParam.isIsEditable());
                InputParamViewHolder.nameEditTextOf(holder).setFocusable(inputParam.isIsEditable());
                InputParamViewHolder.nameEditTextOf(holder).setClickable(inputParam.isIsEditable());

                int maxLength = inputParam.getMaxLength();
                // The LengthFilter caps both typed and programmatic text at maxLength characters.
                InputParamViewHolder.nameEditTextOf(holder).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                InputParamViewHolder.nameEditTextOf(holder).setMaxCharacters(maxLength);
                InputParamViewHolder.nameEditTextOf(holder).addCustomRegex(inputParam.getRegex());

                // post defers setText until after this bind returns. The watcher below is attached
                // during the bind, before the posted task runs, so the prefilled text triggers it
                // and sets the button state from the prefilled length.
                InputParamViewHolder.nameEditTextOf(holder).post(new Runnable() {
                    @Override
                    public void run() {
                        InputParamViewHolder.nameEditTextOf(holder).setText(inputParam.getValue());
                    }
                });


                InputParamViewHolder.nameEditTextOf(holder).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Enables the button only while the length is within the param's bounds:
                        // with a minimum of 6 and a maximum of 10, 5 characters disable it and 6
                        // to 10 enable it. Every row toggles the same button, so the row changed
                        // last decides its state.
                        boolean enable = s.length() >= inputParam.getMinLength() && s.length() <= inputParam.getMaxLength();
                        toggleActionButtonState(enable);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                inputParamsHolders.add(new InputParamsHolder(InputParamViewHolder.nameEditTextOf(holder),
                        inputParam.getDisplayName(), inputParam.isIsRequired()));
            } else if (ModelsUtils.isNotEmpty(savedInputParamsList)) {

                // Saved rows enable the action button as soon as they bind, before any text is set
                // or edited.
                toggleActionButtonState(true);

                final BillerCustomerDetailsResponse.InputParam inputParam = savedInputParamsList.get(position);

                String displayValue = inputParam.isIsRequired() ? inputParam.getDisplayName() + "*" : inputParam.getDisplayName();
                InputParamViewHolder.nameEditTextOf(holder).setCustomHint(displayValue);
                InputParamViewHolder.nameEditTextOf(holder).setInputType(InputParamType.getClassType(inputParam.getDataType()));

                InputParamViewHolder.nameEditTextOf(holder).setEnabled(inputParam.isIsEditable());
                InputParamViewHolder.nameEditTextOf(holder).setFocusable(inputParam.isIsEditable());
                InputParamViewHolder.nameEditTextOf(holder).setClickable(inputParam.isIsEditable());


                int maxLength = inputParam.getMaxLength();
                InputParamViewHolder.nameEditTextOf(holder).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                InputParamViewHolder.nameEditTextOf(holder).setMaxCharacters(maxLength);
                InputParamViewHolder.nameEditTextOf(holder).addCustomRegex(inputParam.getRegex());

                InputParamViewHolder.nameEditTextOf(holder).post(new Runnable() {
                    @Override
                    public void run() {
                        InputParamViewHolder.nameEditTextOf(holder).setText(inputParam.getValue());
                    }
                });


                InputParamViewHolder.nameEditTextOf(holder).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        boolean enable = s.length() >= inputParam.getMinLength() && s.length() <= inputParam.getMaxLength();
                        toggleActionButtonState(enable);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                inputParamsHolders.add(new InputParamsHolder(InputParamViewHolder.nameEditTextOf(holder),
                        inputParam.getDisplayName(), inputParam.isIsRequired()));
            }
        }

        @NonNull
        @Override
        public InputParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent so the row gets its layout params, but does not attach it,
            // because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_payment_row, parent, false);
            return new InputParamViewHolder(view);
        }

        public class InputParamViewHolder extends RecyclerView.ViewHolder {

            private final EditText nameEditText;

            public InputParamViewHolder(@NonNull View itemView) {
                super(itemView);
                nameEditText = itemView.findViewById(R.id.name_edit_text);
            }

            public static EditText nameEditTextOf(InputParamViewHolder holder) {
                return holder.nameEditText;
            }
        }
    }

    /**
     * Maps a param's data type string to an Android input type class.
     */
    public enum InputParamType {
        NUMERIC,
        ALPHANUMERIC,
        ALPHABET;

        /**
         * Compares ignoring case: "numeric" gives TYPE_CLASS_NUMBER, while "ALPHABET",
         * "alphanumeric" or any other value gives TYPE_CLASS_TEXT.
         */
        public static int getClassType(String value) {
            InputParamType type = ALPHANUMERIC;

            if (value.equalsIgnoreCase(NUMERIC.name())) {
                type = NUMERIC;
            } else if (value.equalsIgnoreCase(ALPHABET.name())) {
                type = ALPHABET;
            }

            switch (type) {
                case NUMERIC:
                    return InputType.TYPE_CLASS_NUMBER;

                case ALPHABET:
                case ALPHANUMERIC:
                default:
                    return InputType.TYPE_CLASS_TEXT;
            }
        }
    }
}
