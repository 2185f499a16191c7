/*
 * Drives a settlement screen that moves balance from a fund source to a bank destination over IMPS
 * or NEFT. onCreate reads per-mode amount limits from Realm master data, binds views and
 * listeners, then requests the source and destination lists; onEventMainThread routes each server
 * reply by tag suffix, and a successful list reply fills the spinners and the transfer-mode radio
 * group. The charges icon sends a "TRIAL" request with no MPIN and shows the charges dialog. The
 * main button checks for a self account, validates, launches MPIN entry, and onActivityResult
 * builds the request with the MPIN and sends it as "REAL".
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.response.mappers.ManageBalanceResponseMapper;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.ManageBalanceInitialRequest;
import in.dravivo.network.request.ManageBalanceRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GetManageBalanceResponse;
import in.dravivo.network.response.ManageBalanceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;

import io.realm.Realm;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.DestinationSpinnerAdapter;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.SourceSpinnerAdapter;

public class ManageBalanceActivity extends TransactionActivity {

    private EditText amountEditText ;
    private RadioButtonGroup transferModeRadioGroup;
    private Spinner sourceSpinner;
    private Spinner destSpinner;
    private DestinationSpinnerAdapter destinationSpinnerAdapter;
    private GetManageBalanceResponse getManageBalanceResponse;
    private SourceSpinnerAdapter sourceSpinnerAdapter;
    /**
     * Null until a successful list reply reaches saveSourceSpinnerData; generateRequest and
     * isSelfAccount index or iterate it and assume it is set.
     */
    public GetManageBalanceResponse.SourceList sourceList[];
    private ManageBalanceRequest manageBalanceRequest ;
    private ManageBalanceInitialRequest manageBalanceInitialRequest;
    private ManageBalanceResponse manageBalanceResponse;
    private ImageView imgConfirmCharges;
    private TextView addBankAccount;
    private Button submitButton;
    private RelativeLayout manageBalanceLayout;
    private TextView settlementBlockedTextView;

    /**
     * Active limits that validate checks; they start at 10 and 200000 and are replaced each time
     * setMinMaxAmount runs for the chosen mode.
     */
    public int minAmountValue = 10, maxAmountValue = 200000;
    /**
     * Filled from master data in initMasterDataCall; a value left at 0 counts as not configured
     * and setMinMaxAmount swaps in the default.
     */
    public int minAmountImps, maxAmountImps, minAmountNeft, maxAmountNeft;
    /**
     * When true, the radio listener and the amount watcher may change mode and limits; when false
     * the group is disabled and enableTransferModes has fixed the mode.
     */
    private boolean isBothTransferModesEnabled = false;

    /**
     * Derives the allowed modes from one destination's list by exact, case-sensitive match.
     * Example: ["NEFT"] selects NEFT, applies NEFT limits and locks the group; ["IMPS","NEFT"]
     * selects IMPS and unlocks it without touching limits; a list with neither changes nothing.
     */
    private void enableTransferModes(String transferModes[]) {
        boolean isNEFTEnabled = Arrays.asList(transferModes).contains("NEFT");
        boolean isIMPSEnabled = Arrays.asList(transferModes).contains("IMPS");

        if (isIMPSEnabled && isNEFTEnabled) {

            // Both transfer mode enabled
            isBothTransferModesEnabled = true;
            transferModeRadioGroup.setEnabled(true);

            transferModeRadioGroup.setSelectedItem("IMPS");

        } else {

            // only one transfer mode enabled
            if (isNEFTEnabled) {

                isBothTransferModesEnabled = false;
                transferModeRadioGroup.setSelectedItem("NEFT");
                setMinMaxAmount("NEFT");
                transferModeRadioGroup.setEnabled(false);


            } else if (isIMPSEnabled) {

                isBothTransferModesEnabled = false;
                transferModeRadioGroup.setSelectedItem("IMPS");
                setMinMaxAmount("IMPS");
                transferModeRadioGroup.setEnabled(false);

            }
        }

    }

    /**
     * A null mpin leaves the auth value empty, which is how the trial charge request is built; the
     * real request passes the bytes from MPIN entry, Base64-encoded.
     */
    private void generateRequest(byte[] mpin){

        String mpinValue = "";

        if(mpin != null) {
            mpinValue = Base64.encodeToString(mpin, Base64.DEFAULT);
        }

        manageBalanceRequest = new ManageBalanceRequest();
        ManageBalanceRequest.Request request = manageBalanceRequest.getRequest();
        request.setAuthValue(mpinValue);
        request.setTxnAmount(amountEditText.getValue());
        request.setTransferMode(transferModeRadioGroup.getSelectedValue());
        // The source index picks from sourceList, and the destination index picks from that same
        // source's list, which matches what destSpinner shows because the source listener swaps
        // the destination adapter.
        int position = sourceSpinner.getSelectedItemPosition();
        request.setFundSource(sourceList[position].getValue());

        int position2 = destSpinner.getSelectedItemPosition();
        GetManageBalanceResponse.DestinationList destinationList = sourceList[position].getDestinationList()[position2];
        request.setSettlementInfoId(destinationList.getInfoId());
        request.setFundDestination(destinationList.getValue());
        request.setSelfAccount(destinationList.getSelfAccount());

        manageBalanceRequest.setRequest(request);

    }

    /**
     * Acts only on RESULT_OK for the MPIN request code; data must carry a "BUNDLE" extra. A true
     * status sends the real request under a fresh tag; otherwise the bundle's error message is
     * shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MpinLauncher.REQUEST_CODE_MPIN:
                    Bundle bundle = data.getBundleExtra("BUNDLE");
                    boolean status = bundle.getBoolean("STATUS", false);
                    if (status) {

                        byte[] mpin = bundle.getByteArray("MPIN");

                        generateRequest(mpin);

                        // make a server call
                        submitRequest("REAL",null);
                    } else {
                        String errorMessage = bundle.getString("ERROR_MESSAGE");
                        UXUtils.showMessage(getApplicationContext(), errorMessage);

                    }
                    break;
            }
        }
    }

    /**
     * The limits load first and the views are bound before the list request goes out, so the reply
     * handler finds its spinners and radio group ready; txnCode is read before onPostCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.act_txn_manage_balance);
        setTitle("Settle Now");
        initMasterDataCall();
        initView();
        txnCode = getIntent().getStringExtra("TXN");
        onPostCreate();
        initServerCall();
    }

    /**
     * Reads the on-demand settlement rows and matches codes case-insensitively. Example: a row
     * IMPS_MIN_AMOUNT with value "100" sets minAmountImps to 100. A code that is absent leaves its
     * field at 0; a non-numeric value stops the loop and leaves the rows after it unread. The
     * Realm instance is closed in every case.
     */
    private void initMasterDataCall() {
        Realm realm = Realm.getDefaultInstance();
        try {

            List<MasterData> realmResults = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO").and().equalTo("type", "FINANCIAL_CONFIGURATION").and().equalTo("dataSubType", "CASHOUT_ON_DEMAND_SETTLEMENT").findAll();

            for (int i = 0; i < realmResults.size(); i++) {

                if ( realmResults.get(i).getCode().equalsIgnoreCase("IMPS_MIN_AMOUNT")) {

                    minAmountImps = Integer.parseInt(realmResults.get(i).getValue());

                } else if ( realmResults.get(i).getCode().equalsIgnoreCase("IMPS_MAX_AMOUNT")) {

                    maxAmountImps = Integer.parseInt(realmResults.get(i).getValue());

                }else if ( realmResults.get(i).getCode().equalsIgnoreCase("NEFT_MIN_AMOUNT")) {

                    minAmountNeft = Integer.parseInt(realmResults.get(i).getValue());

                }else if ( realmResults.get(i).getCode().equalsIgnoreCase("NEFT_MAX_AMOUNT")) {

                    maxAmountNeft = Integer.parseInt(realmResults.get(i).getValue());

                }

            }

        }catch(NumberFormatException nfe){

        }finally{
            realm.close();
        }

    }

    /**
     * Sends an empty initial request. Its reply comes back later through onEventMainThread.
     */
    private void initServerCall(){
        manageBalanceInitialRequest = new ManageBalanceInitialRequest();
        initialDataFetchRequest(manageBalanceInitialRequest);
    }

    private void initView(){
        imgConfirmCharges = (ImageView)findViewById(R.id.manageBalanceimageViewConfirmCharges);
        amountEditText = (EditText) findViewById(R.id.manage_balance_amount);
        sourceSpinner = (Spinner)findViewById(R.id.manage_balance_source_spinner);
        destSpinner = (Spinner)findViewById(R.id.manage_balance_dest_spinner);
        transferModeRadioGroup = (RadioButtonGroup)findViewById(R.id.txnModeRadioButtonGroup);
        addBankAccount = (TextView)findViewById(R.id.add_bank_acc);

        // Checks the amount, hides the keyboard and sends a TRIAL request with no MPIN. The TRIAL
        // path shows progress, and a success reply on the manageBalance tag opens the charges
        // dialog.
        imgConfirmCharges.setOnClickListener(view -> {
            if (validate()) {
                ModelsUtils.hideKeyboard(view);
                generateRequest(null);
                submitRequest("TRIAL",null);
            }
        });

        addBankAccount.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ManageBalanceActivity.this, AddNewBankAccountActivity.class);
                startActivity(intent);

            }
        });

        // On Next or an unspecified IME action, moves focus to the submit button (looked up here),
        // hides the keyboard and consumes the event; other actions fall through.
        amountEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                submitButton = (Button) findViewById(R.id.button);
                submitButton.requestFocus();
                ModelsUtils.hideKeyboard(v);
                handled = true;
            }
            return handled;
        });

        // Only in the two-mode state does a radio change re-derive the limits; in the single-mode
        // state the group is disabled and enableTransferModes has already set them.
        transferModeRadioGroup.getRadioButtonGroup().setOnCheckedChangeListener((group, checkedId) -> {

            if (isBothTransferModesEnabled) {
                setMinMaxAmount(transferModeRadioGroup.getValue());
            }

        });

        // The amount watcher uses proceed as a gate. beforeTextChanged posts a runnable that sets
        // it 4 ms later. afterTextChanged acts only when it is set and the two-mode state holds,
        // then clears it.
        amountEditText.addTextChangedListener(new TextWatcher() {

            public boolean proceed = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        proceed = true;

                    }

                }, 4);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && amountEditText.validate()) {

                    if (proceed && isBothTransferModesEnabled) {

                        double amount = Double.parseDouble(amountEditText.getValue());


                        // Example: 250000 forces NEFT, locks the group and shows the routing
                        // message. 150000 while NEFT is selected returns to IMPS and unlocks the
                        // group. Exactly 200000 matches neither branch and leaves the mode as it
                        // is.
                        if (amount > 200000) {

                            // Both enabled and amount above IMPS limit
                            transferModeRadioGroup.setSelectedItem("NEFT");
                            transferModeRadioGroup.setEnabled(false);
                            UXUtils.showMessage(ManageBalanceActivity.this, getString(R.string.transaction_will_be_routed_through_neft));

                        } else if (amount < 200000 && transferModeRadioGroup.getSelectedValue().equalsIgnoreCase("NEFT")) {

                            // Both enabled and amount in IMPS range
                            transferModeRadioGroup.setSelectedItem("IMPS");
                            transferModeRadioGroup.setEnabled(true);
                        }

                        proceed = false;
                    }
                }
            }

        });

    }

    /**
     * The tag joins the device IP and current millis, as in "ip_1712345678901". Progress is hidden
     * here only when the call throws; otherwise onEventMainThread hides it when the reply arrives.
     */
    private void initialDataFetchRequest(ManageBalanceInitialRequest manageBalanceInitialRequest){

        String tag = NetworkUtils.getIpAddress(getApplicationContext()) + "_" + System.currentTimeMillis();

        try {

            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchManageBalance(tag, "GET", manageBalanceInitialRequest);

        } catch (IOException e) {
            hideProgress();
            UXUtils.showMessage(ManageBalanceActivity.this, e.getMessage());
        }

    }

    /**
     * Routes by tag suffix. "manageBalanceInfo" does not end with "manageBalance", so the two
     * branches never overlap. Result codes 1 to 4 are handled. Any other code only hides progress.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String tag = event.getTag();

        if(tag.endsWith("manageBalance")) {

            hideProgress();

            switch (event.getResultCode()) {

                case 1: {

                    // Code 1 on the submit tag means a trial quote: the body is mapped and shown
                    // as charges.
                    manageBalanceResponse = new Gson().fromJson(event.getResponseBody(), ManageBalanceResponse.class);
                    ManageBalanceResponseMapper manageBalanceResponseMapper = new ManageBalanceResponseMapper(ManageBalanceActivity.this,manageBalanceResponse);
                    showCharges(manageBalanceResponseMapper);

                    break;
                }

                // Code 2 shows the server message; if it equals the session-expired text, user
                // data is cleared and the login screen opens.
                case 2: {

                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    UXUtils.showMessage(ManageBalanceActivity.this, genericResponse.getResponseStatus().getMessage());

                    if((genericResponse.getResponseStatus().getMessage()).equalsIgnoreCase(getString(R.string.sesssion_expired))){
                        goBackToLoginSceen();
                    }
                    break;
                }

                case 3: {

                    UXUtils.showMessage(ManageBalanceActivity.this, event.getMessage());

                    break;
                }

                case 4: {

                    UXUtils.showMessage(ManageBalanceActivity.this, event.getMessage());

                    break;

                }

            }

        }else if(tag.endsWith("manageBalanceInfo")) {

            hideProgress();

            switch (event.getResultCode()) {

                case 1: {

                    getManageBalanceResponse = new Gson().fromJson(event.getResponseBody(), GetManageBalanceResponse.class);
                    setUIFromResponse(getManageBalanceResponse);
                    break;
                }

                // Here the body is parsed both as a generic response, for the session check, and
                // as the list response. The list response still goes to setUIFromResponse, whose
                // FAIL branch shows the server message on screen.
                case 2: {

                    GenericResponse genericResponse = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    getManageBalanceResponse = new Gson().fromJson(event.getResponseBody(), GetManageBalanceResponse.class);

                    if((genericResponse.getResponseStatus().getMessage()).equalsIgnoreCase(getString(R.string.sesssion_expired))){
                        goBackToLoginSceen();
                    }
                    setUIFromResponse(getManageBalanceResponse);

                    break;
                }

                case 3: {

                    UXUtils.showMessage(ManageBalanceActivity.this, event.getMessage());

                    break;
                }

                case 4: {

                    UXUtils.showMessage(ManageBalanceActivity.this, event.getMessage());

                    break;

                }

            }

        }

    }

    /**
     * A null tag gets a fresh one; retry passes back an earlier tag instead. REAL and RETRY open
     * the result screen right after the call; TRIAL shows progress and waits for the reply. On
     * IOException only a message is shown, so no result screen opens.
     */
    private void submitRequest(String mode, String tag){

        if(tag == null ) {
            tag = NetworkUtils.getIpAddress(getApplicationContext()) + "_" + System.currentTimeMillis();
        }

        try {

            APIManager.getInstance(this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).manageBalance2(mode,tag, "DEFAULT", "ACCOUNT-ID",manageBalanceRequest);

            if(mode.equalsIgnoreCase("REAL") || mode.equalsIgnoreCase("RETRY")){
                openTransactionResultActivity("manageBalance",false);
            }else{
                showProgress();
            }

        } catch (IOException e) {
            UXUtils.showMessage(ManageBalanceActivity.this, e.getMessage());
        }

    }

    /**
     * Clears stored user data, records the logout code and starts login with NEW_TASK and
     * CLEAR_TASK, so back navigation cannot return here.
     */
    private void goBackToLoginSceen(){

        AppHelper.clearUserData(ManageBalanceActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent openLoginActivityIntent = new Intent(ManageBalanceActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(openLoginActivityIntent);
        finish();

    }

    /**
     * True when any destination under any source is flagged as a self account. The break ends only
     * the inner loop; later sources are still scanned, but the result cannot go back to false.
     */
    private boolean isSelfAccount(){

        boolean isSelfAccount = false;

        for(GetManageBalanceResponse.SourceList list : sourceList){

            GetManageBalanceResponse.DestinationList[] destinationList = list.getDestinationList();

            for(GetManageBalanceResponse.DestinationList destinationList1: destinationList){

                if(destinationList1.getSelfAccount()){
                    isSelfAccount = true;
                    break;
                }

            }

        }

        return isSelfAccount;

    }

    /**
     * Keeps a reference to the response's array; generateRequest and isSelfAccount read it through
     * sourceList.
     */
    private void saveSourceSpinnerData(GetManageBalanceResponse getManageBalanceResponse){
        GetManageBalanceResponse.SourceList[] tempSourceList ;
        tempSourceList = getManageBalanceResponse.getSourceList();

        sourceList = tempSourceList;

    }

    /**
     * Any mode other than "IMPS" takes the NEFT limits. Example: IMPS min 0 and max 50000 from
     * master data give 10..50000; both at 0 give 10..200000.
     */
    private void setMinMaxAmount(String mode){

        if(mode.equalsIgnoreCase("IMPS")){

            minAmountValue = minAmountImps;
            maxAmountValue = maxAmountImps;

            if(minAmountValue == 0){
                minAmountValue = 10;
            }

            if(maxAmountValue == 0){
                maxAmountValue = 200000;
            }

        }else{

            minAmountValue = minAmountNeft;
            maxAmountValue = maxAmountNeft;

            if(minAmountValue == 0){
                minAmountValue = 10;
            }

            if(maxAmountValue == 0){
                maxAmountValue = 200000;
            }

        }

    }

    /**
     * Only SUCCESS and FAIL statuses change the screen; any other status leaves it as it was.
     */
    private void setUIFromResponse(GetManageBalanceResponse getManageBalanceResponse){

        if("SUCCESS".equalsIgnoreCase(getManageBalanceResponse.getResponseStatus().getStatus())){

            manageBalanceLayout = (RelativeLayout) findViewById(R.id.manage_balance_layout);
            manageBalanceLayout.setVisibility(View.VISIBLE);
            settlementBlockedTextView = (TextView)findViewById(R.id.settlement_blocked);
            settlementBlockedTextView.setVisibility(View.GONE);

            saveSourceSpinnerData(getManageBalanceResponse);

            sourceSpinnerAdapter = new SourceSpinnerAdapter(getApplicationContext(),getManageBalanceResponse.getSourceList());
            // Built from source 0, so the list must have at least one source. destSpinner gets an
            // adapter only from the source listener, which swaps in the destination list for
            // whichever source is selected.
            destinationSpinnerAdapter = new DestinationSpinnerAdapter(getApplicationContext(), getManageBalanceResponse.getSourceList()[0].getDestinationList());

            sourceSpinner.setAdapter(sourceSpinnerAdapter);
            sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    destinationSpinnerAdapter = new DestinationSpinnerAdapter(getApplicationContext(), getManageBalanceResponse.getSourceList()[position].getDestinationList());
                    destSpinner.setAdapter(destinationSpinnerAdapter);

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    destinationSpinnerAdapter = new DestinationSpinnerAdapter(getApplicationContext(), getManageBalanceResponse.getSourceList()[0].getDestinationList());
                    destSpinner.setAdapter(destinationSpinnerAdapter);
                }

            });

            // The source spinner is locked, so the user cannot change the source here.
            sourceSpinner.setEnabled(false);

            // IMPS and its limits are set first; enableTransferModes below may then switch to NEFT
            // if destination 0 offers only NEFT.
            transferModeRadioGroup.setSelectedItem("IMPS");
            setMinMaxAmount("IMPS");

            enableTransferModes(destinationSpinnerAdapter.getTransferModes(0));

            destSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    // Reads the adapter field, which the source spinner's onItemSelected replaces,
                    // so position indexes the destination list currently on destSpinner.
                    enableTransferModes(destinationSpinnerAdapter.getTransferModes(position));

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

            });

        }else if("FAIL".equalsIgnoreCase(getManageBalanceResponse.getResponseStatus().getStatus())){

            // FAIL hides the form, shows the server message, and disables and greys the submit
            // button.
            manageBalanceLayout = (RelativeLayout) findViewById(R.id.manage_balance_layout);
            manageBalanceLayout.setVisibility(View.GONE);
            settlementBlockedTextView = (TextView)findViewById(R.id.settlement_blocked);
            settlementBlockedTextView.setVisibility(View.VISIBLE);
            settlementBlockedTextView.setText(getManageBalanceResponse.getResponseStatus().getMessage());
            submitButton = (Button) findViewById(R.id.button);
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));

        }

    }

    /**
     * Shown when no destination is a self account. The dialog cannot be cancelled and has only the
     * Add button, which opens AddNewBankAccountActivity.
     */
    private void showSettlementPopup(){

        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.cms_service_unavailable_popup, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setCancelable(false).setView(rootView);

        TextView headingTextView = (TextView) rootView.findViewById(R.id.tv_header);
        TextView messageTextView = (TextView) rootView.findViewById(R.id.tv_msg_body);

        headingTextView.setText(Html.fromHtml(getString(R.string.add_settlement)));
        messageTextView.setText(getString(R.string.add_settlement_info));

        builder.setNegativeButton(getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                Intent intent = new Intent(ManageBalanceActivity.this, AddNewBankAccountActivity.class);
                startActivity(intent);

            }

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Fills the transaction amount, charges and deposit amount from the mapped trial reply; the OK
     * button only closes the dialog.
     */
    private void showCharges(ManageBalanceResponseMapper mapper) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.applicable_charges);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View details = layoutInflater.inflate(R.layout.act_txn_manage_balance_charges, null);

        TextView txnAmountValue = (TextView) details.findViewById(R.id.txn_amount_value);
        TextView chargesAmountValue = (TextView) details.findViewById(R.id.charges_amount_value);
        TextView transferAmountValue = (TextView) details.findViewById(R.id.transfer_amount_value);
        TextView finalTextValue = (TextView) details.findViewById(R.id.final_text);

        txnAmountValue.setText(getString(R.string.rupees, mapper.getTxnAmount()));
        chargesAmountValue.setText(getString(R.string.rupees,mapper.getCharges()));
        transferAmountValue.setText(getString(R.string.rupees, mapper.getActualWalletDepositAmount()));
        finalTextValue.setText(getString(R.string.amount_to_be_transferred,mapper.getActualWalletDepositAmount()));

        alertDialogBuilder.setView(details);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, null);
        alertDialogBuilder.create().show();

    }

    /**
     * Ignored until the list reply has filled sourceList. With a self account present, a valid
     * amount leads to MPIN entry; otherwise the add-account popup is shown.
     */
    @Override
    public void callToMainActionButton(View view) {

        if(sourceList == null){
            return;
        }

        if(isSelfAccount()){
            if (validate()) {

               launchMPINActivity();

            }

        }else{
            showSettlementPopup();
        }

    }

    /**
     * The inherited flag stops a second MPIN screen from opening while one is already up.
     */
    public void launchMPINActivity() {

        if( !isMPINEntryDialogLaunched ) {

            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }

    }

    /**
     * Takes the balance from the selected source item; before the adapter exists the balance stays
     * 0. Example with limits 10..200000 and balance 5000: amount 5 gets the minimum error, 250000
     * gets the maximum error, and 6000 gets a maximum error that shows the balance.
     */
    private boolean validate(){

        double balance = 0;
        String balanceString = "0";
        String value_rupee_symbol = getResources().getString(R.string.rupees_symbol);

        if(sourceSpinnerAdapter != null) {

            balanceString = sourceSpinnerAdapter.getItem(sourceSpinner.getSelectedItemPosition()).getBalance();
            balance = Double.parseDouble(balanceString);

        }

        // The field's own validate must pass and the text must not be empty; otherwise the generic
        // error is shown.
        if (amountEditText.validate() && !amountEditText.getValue().isEmpty()) {

            if ( Float.parseFloat(amountEditText.getValue()) < minAmountValue ) {

                amountEditText.setError("Minimum amount should be " + value_rupee_symbol + minAmountValue);
                return false;

            } else if (Double.parseDouble(amountEditText.getValue()) > maxAmountValue) {

                amountEditText.setError("Maximum amount should be " + value_rupee_symbol + maxAmountValue);
                return false;

            } else if (maxAmountValue < balance && Double.parseDouble(amountEditText.getValue()) > maxAmountValue) {

                amountEditText.setError("Maximum amount should be " + value_rupee_symbol + maxAmountValue);
                return false;

            } else if (maxAmountValue > balance && Double.parseDouble(amountEditText.getValue()) > balance) {

                amountEditText.setError("Maximum amount should be " + value_rupee_symbol + ModelsUtils.parseAmount(balanceString));
                return false;

            }

        } else {

            amountEditText.setError("enter valid amount");
            return false;

        }
        return true;

    }

    /**
     * Resends the last built request in RETRY mode under the given tag, so it opens the result
     * screen again; a "no" answer does nothing.
     */
    @Override
    public void retry(boolean yes, String tag) {
        if(yes) {
            submitRequest("RETRY", tag);
        }
    }

}
