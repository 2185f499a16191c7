/*
 * Shows a merchant's settlement bank account (holder name, account number, IFSC code and a
 * cancelled-cheque upload) and lets it be changed after MPIN entry. The host creates it through
 * newInstance, sets defaultMode, isEditable and isRejected through the setters, and supplies a
 * SettlementSettingsResponse through setDataFromResponse, directly or through onEventMainThread.
 * setUIfromResponse then fills the fields and locks or unlocks them from the settlement and
 * verification status. The action button's label, "edit" or "submit", holds the screen's mode. A
 * valid submit launches the MPIN screen. Its result in onActivityResult builds the request, sends
 * it through APIManager and opens TransactionResultActivity.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.SettlementSettingsRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SettlementSettingsResponse;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import java.io.IOException;
import java.util.HashMap;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;

public class AccountInfoFragment extends EventFragment {

    /**
     * Root of the inflated layout; setUIfromResponse looks views up again from it, so it must be
     * set by onCreateView before any response is applied.
     */
    private View view;
    private EditText retailerNameEditText;
    private EditText accountNumberEditText;
    private IfscControl ifscControl;
    private RelativeLayout relativeLayout;
    private DocumentPhotoControl cancelledChequeDetails;
    private Button actionButton;
    /**
     * Last response applied; replaced on every setDataFromResponse and API event, including with
     * null.
     */
    private SettlementSettingsResponse settlementSettingsResponse;
    /**
     * Transaction code from the "TXN" argument, passed on unchanged to the result screen.
     */
    private String txnCode;
    private SettlementSettingsRequest settlementSettingsRequest;
    /**
     * True between entering edit mode and a successful MPIN. While it is set and the button reads
     * "submit", setUIfromResponse ignores incoming responses so the user's edits are not
     * overwritten.
     */
    private boolean isEditing;
    private boolean isMPINDialogShown;
    /**
     * Settlement mode set by the host. Only 1 and 2 are acted on: 1 sends the user to change the
     * mode and 2 allows editing. Any other value makes the edit and submit taps do nothing.
     */
    private int defaultMode;
    /**
     * When false in mode 2, edit taps only show the "pending for approval" message.
     */
    private boolean isEditable;
    /**
     * When true, submit skips the unchanged-details check and goes straight to MPIN.
     */
    private boolean isRejected;
    /**
     * Snapshot taken on entering edit mode, together with the two fields below, and compared on
     * submit to detect an unchanged account.
     */
    private String oldAccountName;
    private  String oldAccountNumber;
    private String oldIFSCCode;

    private TextView accountInfoStatus;

    /**
     * Request code 701 maps to the cheque upload control; onActivityResult hands results with that
     * code to it.
     */
    private final HashMap<Integer, DocumentPhotoControl> maps = new HashMap<>();
    /**
     * Request code 700 maps to the IFSC control, whose search results are routed back to it by
     * onActivityResult.
     */
    private final HashMap<Integer, IfscControl> ifscMap = new HashMap<>();

    /**
     * Host callback, set in onAttach only for an UpdateSettlementActivity host and cleared in
     * onDetach. The mode-1 branches call it without a null check.
     */
    private ViewTypeListener viewToShowToChangeMode;
    
    /**
     * Builds a new request from the current field values and stores it in
     * settlementSettingsRequest. The MPIN bytes are encoded with Base64.DEFAULT, which wraps lines
     * and ends with a newline, so a 4-byte MPIN becomes 8 characters plus "\n".
     */
    private SettlementSettingsRequest generateAccountInfoRequest(byte[] mpin) {
        String mpinInBase64 = Base64.encodeToString(mpin, Base64.DEFAULT);
        settlementSettingsRequest = new SettlementSettingsRequest();
        SettlementSettingsRequest.Request request = settlementSettingsRequest.getRequest();
        request.setAccountHolderName(retailerNameEditText.getText().toString());
        request.setAccountNumber(accountNumberEditText.getValue());
        // Only the first scanned cheque page is sent; any further pages are dropped.
        request.setCancelledCheque(cancelledChequeDetails.getScannedPagesInBase64()[0]);
        request.setBankIFSCCode(ifscControl.getValue());
        request.setAuthValue(mpinInBase64);
        // The settlement mode is left null, so this request carries the account details only.
        request.setSettlementMode(null);
        settlementSettingsRequest.setRequest(request);
        return settlementSettingsRequest;
    }

    /**
     * Clears stored user data and records the logout code before opening login. NEW_TASK |
     * CLEAR_TASK drops the whole back stack, so Back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(getContext());
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        getActivity().finish();
    }

    /**
     * Stores the transaction code under "TXN"; onCreateView casts it back to String, so the
     * fragment must be built here or given the same argument.
     */
    public static AccountInfoFragment newInstance(String transactionCode) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle options = new Bundle();
        options.putSerializable("TXN", transactionCode);
        fragment.setArguments(options);
        return fragment;
    }

    /**
     * The result screen gets the same "TXN" with printing disabled. Request code
     * AppConstants.REQUEST_START_A_NEW_TXN_FOR_ACCOUNT is handled in onActivityResult by setting
     * RESULT_OK on the host.
     */
    private void openTransactionResultActivity(String apiName) {
        Intent intent = new Intent(getActivity(), TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("REQUEST_URL", apiName);
        intent.putExtra("IS_PRINT_ALLOWED", false);
        // Started on the host activity, so the result reaches the activity first; the fragment's
        // onActivityResult sees it only if the host forwards it.
        getActivity().startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN_FOR_ACCOUNT);
    }

    /**
     * Applies a response to the screen. The first branch runs only when the button reads "submit"
     * and isEditing is false. The else branch, taken for any other label, does the same work
     * without checking isEditing. Example: the button reads "submit" after Edit, so isEditing is
     * true and the response is ignored. After a successful MPIN, isEditing is false and the
     * response repopulates the screen.
     */
    private void setUIfromResponse(final SettlementSettingsResponse settlementSettingsResponse) {

        if (actionButton.getText().toString().equalsIgnoreCase("submit")) {
            if (!isEditing) {
                // Status is matched case-insensitively; a status other than SUCCESS or FAIL leaves
                // the screen unchanged.
                if ("SUCCESS".equalsIgnoreCase(settlementSettingsResponse.getResponseStatus().getStatus())) {
                    this.settlementSettingsResponse = settlementSettingsResponse;
                    // Views are looked up again by the same ids onCreateView uses, so the fields
                    // point at the current layout.
                    retailerNameEditText = view.findViewById(R.id.account_info_retailer_name);
                    accountNumberEditText = view.findViewById(R.id.account_info_account_number);
                    ifscControl = view.findViewById(R.id.account_info_ifsc_number);
                    accountInfoStatus = view.findViewById(R.id.account_info_status);


                    retailerNameEditText.setText(settlementSettingsResponse.getAccountHolderName());
                    accountNumberEditText.setText(settlementSettingsResponse.getAccountNumber());
                    ifscControl.setIfscCode(settlementSettingsResponse.getBankIFSCCode());

                    // The status is captured when the response is applied, so later taps act on
                    // this response even if the field is replaced afterwards.
                    final String accountDetailStatus = settlementSettingsResponse.getAccountDetailStatus();
                    accountInfoStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only VERIFIED or REJECTED accounts react to a tap; a
                            // PENDING_VERIFICATION status tap does nothing.
                            if (accountDetailStatus.equalsIgnoreCase("VERIFIED") ||
                                    accountDetailStatus.equalsIgnoreCase("REJECTED")) {
                                // In mode 1 both isEditable cases behave alike: a message, then
                                // the host is asked to show view type 1.
                                if(defaultMode == 1 && isEditable) {
                                    UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                                    viewToShowToChangeMode.viewtype(1);
                                } else if(defaultMode == 1 && !isEditable) {
                                    UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                                    viewToShowToChangeMode.viewtype(1);
                                } else if(defaultMode == 2 && isEditable) {
                                    // Enters edit mode: the cheque upload is shown, the status
                                    // banner hidden and the fields unlocked. The current values
                                    // are snapshotted so submit can detect an unchanged account.
                                    isEditing = true;
                                    cancelledChequeDetails.setVisibility(View.VISIBLE);
                                    accountInfoStatus.setVisibility(View.GONE);
                                    retailerNameEditText.setEnabled(true);
                                    accountNumberEditText.setEnabled(true);
                                    ifscControl.setEnabled(true);
                                    oldAccountName = retailerNameEditText.getText().toString();
                                    oldAccountNumber = accountNumberEditText.getText().toString();
                                    oldIFSCCode = ifscControl.getValue();
                                    actionButton.setText("submit");

                                } else if(defaultMode == 2 && !isEditable){
                                    UXUtils.showMessage(getActivity(), "Your request to update the bank account details is already  registered and is pending for approval.");
                                }
                            }
                        }
                    });

                    // The flag is a string matched against "TRUE" and "FALSE"; any other value
                    // leaves the fields' enabled state as the layout or earlier responses left it.
                    if ("TRUE".equalsIgnoreCase(settlementSettingsResponse.getIsSettlementEnabled())) {
                        if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("VERIFIED")) {
                            // Verified: fields locked but the button stays enabled so the user can
                            // choose to edit, with a green check banner showing the server's HTML
                            // message.
                            retailerNameEditText.setEnabled(false);
                            accountNumberEditText.setEnabled(false);
                            ifscControl.setEnabled(false);
                            actionButton.setEnabled(true);
                            ifscControl.dismissDropDown();
                            accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_24dp, 0, 0, 0);
                            accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.success_green));
                            accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));

                        } else if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("PENDING_VERIFICATION")) {
                            // Pending verification: fields and button disabled, button greyed,
                            // orange warning banner.
                            retailerNameEditText.setEnabled(false);
                            accountNumberEditText.setEnabled(false);
                            ifscControl.setEnabled(false);
                            actionButton.setEnabled(false);
                            actionButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));
                            ifscControl.dismissDropDown();
                            accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                            accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.warn_orange));
                            accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));

                        } else if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("REJECTED")) {
                            // Rejected: fields locked, button left enabled so new details can be
                            // entered, red banner.
                            retailerNameEditText.setEnabled(false);
                            accountNumberEditText.setEnabled(false);
                            ifscControl.setEnabled(false);
                            actionButton.setEnabled(true);
                            ifscControl.dismissDropDown();
                            accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                            accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.fail_red));
                            accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));

                        }
                    } else if ("FALSE".equalsIgnoreCase(settlementSettingsResponse.getIsSettlementEnabled())) {
                        // Settlement blocked: everything disabled and greyed, and the banner shows
                        // the block remark.
                        retailerNameEditText.setEnabled(false);
                        accountNumberEditText.setEnabled(false);
                        ifscControl.setEnabled(false);
                        actionButton.setEnabled(false);
                        actionButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));
                        ifscControl.dismissDropDown();
                        accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                        accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.fail_red));
                        // fromHtml wraps only the remark and the closing text, so the "\n" inside
                        // it collapses to a space. The Spanned result is flattened to plain text
                        // by the string concatenation, while the two leading "\n" remain real line
                        // breaks.
                        accountInfoStatus.setText("Your settlement has been blocked. " + "\n" + "Reason: " + Html.fromHtml(settlementSettingsResponse.getBlockRemark() + "\n" + "Please contact customer care."));
                        // Must follow setOnClickListener above, which makes the view clickable
                        // again; this order makes taps on a blocked banner do nothing.
                        accountInfoStatus.setClickable(false);
                    }

                } else if ("FAIL".equalsIgnoreCase(settlementSettingsResponse.getResponseStatus().getStatus())) {
                    // FAIL hides the whole form and shows the server's message in its place;
                    // setDataFromResponse makes the form visible again on the next response.
                    TextView errorTextView = (TextView) view.findViewById(R.id.error_text_view);
                    relativeLayout = view.findViewById(R.id.main_layout);
                    relativeLayout.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(settlementSettingsResponse.getResponseStatus().getMessage());
                }
            }
        } else {
            // Same handling as the branch above, for any button label other than "submit", without
            // the isEditing guard.
            if ("SUCCESS".equalsIgnoreCase(settlementSettingsResponse.getResponseStatus().getStatus())) {
                this.settlementSettingsResponse = settlementSettingsResponse;
                retailerNameEditText = view.findViewById(R.id.account_info_retailer_name);
                accountNumberEditText = view.findViewById(R.id.account_info_account_number);
                ifscControl = view.findViewById(R.id.account_info_ifsc_number);
                accountInfoStatus = view.findViewById(R.id.account_info_status);


                retailerNameEditText.setText(settlementSettingsResponse.getAccountHolderName());
                accountNumberEditText.setText(settlementSettingsResponse.getAccountNumber());
                ifscControl.setIfscCode(settlementSettingsResponse.getBankIFSCCode());
                final String accountDetailStatus = settlementSettingsResponse.getAccountDetailStatus();
                // Same tap rules as the listener in the first branch, bound to this response's
                // status.
                accountInfoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (accountDetailStatus.equalsIgnoreCase("VERIFIED") ||
                                accountDetailStatus.equalsIgnoreCase("REJECTED")) {
                            if(defaultMode == 1 && isEditable) {
                                UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                                viewToShowToChangeMode.viewtype(1);
                            } else if(defaultMode == 1 && !isEditable) {
                                UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                                viewToShowToChangeMode.viewtype(1);
                            } else if(defaultMode == 2 && isEditable) {
                                isEditing = true;
                                cancelledChequeDetails.setVisibility(View.VISIBLE);
                                accountInfoStatus.setVisibility(View.GONE);
                                retailerNameEditText.setEnabled(true);
                                accountNumberEditText.setEnabled(true);
                                ifscControl.setEnabled(true);
                                oldAccountName = retailerNameEditText.getText().toString();
                                oldAccountNumber = accountNumberEditText.getText().toString();
                                oldIFSCCode = ifscControl.getValue();
                                actionButton.setText("submit");
                            } else if(defaultMode == 2 && !isEditable){
                                UXUtils.showMessage(getActivity(), "Your request to update the bank account details is already  registered and is pending for approval.");
                            }
                        }
                    }
                });


                // Same status-to-UI mapping as the first branch: verified, pending, rejected, or
                // blocked when the flag is "FALSE".
                if ("TRUE".equalsIgnoreCase(settlementSettingsResponse.getIsSettlementEnabled())) {
                    if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("VERIFIED")) {
                        retailerNameEditText.setEnabled(false);
                        accountNumberEditText.setEnabled(false);
                        ifscControl.setEnabled(false);
                        actionButton.setEnabled(true);
                        ifscControl.dismissDropDown();
                        accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_24dp, 0, 0, 0);
                        accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.success_green));
                        accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));
                    } else if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("PENDING_VERIFICATION")) {
                        retailerNameEditText.setEnabled(false);
                        accountNumberEditText.setEnabled(false);
                        ifscControl.setEnabled(false);
                        actionButton.setEnabled(false);
                        actionButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));
                        ifscControl.dismissDropDown();
                        accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                        accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.warn_orange));
                        accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));
                    } else if (settlementSettingsResponse.getAccountDetailStatus().equalsIgnoreCase("REJECTED")) {
                        retailerNameEditText.setEnabled(false);
                        accountNumberEditText.setEnabled(false);
                        ifscControl.setEnabled(false);
                        actionButton.setEnabled(true);
                        ifscControl.dismissDropDown();
                        accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                        accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.fail_red));
                        accountInfoStatus.setText(Html.fromHtml(settlementSettingsResponse.getAccountDetailStatusMessage()));
                    }
                } else if ("FALSE".equalsIgnoreCase(settlementSettingsResponse.getIsSettlementEnabled())) {
                    retailerNameEditText.setEnabled(false);
                    accountNumberEditText.setEnabled(false);
                    ifscControl.setEnabled(false);
                    actionButton.setEnabled(false);
                    actionButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));
                    ifscControl.dismissDropDown();
                    accountInfoStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                    accountInfoStatus.setBackgroundColor(getResources().getColor(R.color.fail_red));
                    accountInfoStatus.setText("Your settlement has been blocked. " + "\n" + "Reason: " + Html.fromHtml(settlementSettingsResponse.getBlockRemark() + "\n" + "Please contact customer care."));
                    // Must come after setOnClickListener, which would otherwise leave the blocked
                    // banner clickable.
                    accountInfoStatus.setClickable(false);
                }

            } else if ("FAIL".equalsIgnoreCase(settlementSettingsResponse.getResponseStatus().getStatus())) {
                // FAIL status: hide the form and show the server's message.
                TextView errorTextView = (TextView) view.findViewById(R.id.error_text_view);
                relativeLayout = view.findViewById(R.id.main_layout);
                relativeLayout.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(settlementSettingsResponse.getResponseStatus().getMessage());
            }
        }
    }

    /**
     * Sends an ACCOUNT_DETAILS / UPDATE settlement request with a transaction id of the form
     * "<deviceId>_<millis>". The result screen opens straight after dispatch, without waiting for
     * the response. Its API name "settlementSettings" is the suffix onEventMainThread filters on.
     */
    private void submitSettlementRequest(SettlementSettingsRequest settlementSettingsRequest) {
        try {
            String txnId = NetworkUtils.getDeviceId(getActivity()) + "_" + System.currentTimeMillis();
            if (NetworkUtils.isNetworkAvailable(getActivity())) {

                APIManager.getInstance(getActivity(),
                        AppPreferences.getInstance(getContext()).getMobile(getActivity())).fetchSettlementSetting(txnId,
                        "ACCOUNT_DETAILS", "UPDATE", settlementSettingsRequest);

                openTransactionResultActivity("settlementSettings");
            } else {
                // Without a network the request is not sent and the MPIN guard flag is not reset
                // here.
                UXUtils.showMessage(getActivity(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException ie) {
            // An IOException from the device id lookup or the API call shows a generic message
            // instead of opening the result screen.
            UXUtils.showMessage(getActivity(), "Unable to submit the request. Try again later");
        }
    }

    /**
     * Called by the host on Back. While editing, shown by the "submit" label, Back asks for
     * confirmation and Yes finishes the host activity; otherwise the activity finishes at once.
     */
    public void handleBackPress() {
        if (actionButton.getText().toString().equalsIgnoreCase("submit")) {
            DialogInterface.OnClickListener cmgClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    getActivity().finish();
                }
            };
            UXUtils.showDialog(getActivity(),
                    getString(R.string.exit_txn),
                    getString(R.string.do_you_cancel_txn),
                    true, android.R.string.yes, cmgClickListener,
                    android.R.string.cancel,
                    null);
        } else {
            getActivity().finish();
        }
    }

    /**
     * The guard flag keeps repeated taps from opening several MPIN screens. It is reset only on an
     * MPIN failure or a retry from the result screen.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(getActivity());
        }
    }

    /**
     * Results are routed in a fixed order: cheque control codes, then IFSC control codes, then the
     * MPIN and result-screen codes. Codes in the maps never reach the resultCode handling below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (maps.containsKey(requestCode)) {
            maps.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else if (ifscMap.containsKey(requestCode)) {
            ifscMap.get(requestCode).handleSearchResult(requestCode, resultCode, data);
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case MpinLauncher.REQUEST_CODE_MPIN:
                        // For the MPIN result with RESULT_OK, both the intent and its "BUNDLE"
                        // extra must be present.
                        Bundle result = data.getBundleExtra("BUNDLE");
                        // A missing STATUS counts as failure.
                        boolean condition = result.getBoolean("STATUS", false);
                        if (condition) {
                            byte[] mPIN = result.getByteArray("MPIN");
                            // Clearing isEditing before the request lets the next settlement
                            // response repopulate the screen.
                            isEditing = false;
                            settlementSettingsRequest = generateAccountInfoRequest(mPIN);
                            submitSettlementRequest(settlementSettingsRequest);
                        } else {
                            // On MPIN failure the guard is reset so the user can submit again, and
                            // the error text from the MPIN screen is shown.
                            isMPINEntryDialogLaunched = false;
                            String errorMessage = result.getString("ERROR_MESSAGE");
                            UXUtils.showMessage(getActivity(), errorMessage);
                        }
                        break;

                    case AppConstants.REQUEST_START_A_NEW_TXN_FOR_ACCOUNT:
                        // The result screen finished with RESULT_OK, so the host's own result is
                        // set to RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        break;
                }
            } else if (resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {
                // a retry from the result screen lets the MPIN be entered again
                isMPINEntryDialogLaunched = false;
            } else {
                // Canceled results and other result codes fall through to the base class.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an UpdateSettlementActivity host supplies the listener; with any other host it
        // stays null.
        if (context instanceof UpdateSettlementActivity) {
            final UpdateSettlementActivity activity = (UpdateSettlementActivity) context;
            try {
                viewToShowToChangeMode = activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement TextClicked");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view once and reads the transaction code. getArguments must not be null
        // here, which newInstance ensures.
        view = inflater.inflate(R.layout.fragment_update_settlement_account_info, container, false);
        actionButton = view.findViewById(R.id.account_info_button);
        cancelledChequeDetails = view.findViewById(R.id.account_info_cheque_upload);
        accountInfoStatus = view.findViewById(R.id.account_info_status);
        retailerNameEditText = view.findViewById(R.id.account_info_retailer_name);
        accountNumberEditText = view.findViewById(R.id.account_info_account_number);
        ifscControl = view.findViewById(R.id.account_info_ifsc_number);
        relativeLayout = view.findViewById(R.id.main_layout);
        // Limits the account holder name to 40 characters.
        retailerNameEditText.setInputLength(40);
        txnCode = (String) getArguments().getSerializable("TXN");

        // The label is the state machine: "edit" enters edit mode under the mode rules, and
        // "submit" validates and starts MPIN.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionButton.getText().toString().equalsIgnoreCase("edit")) {
                    if(defaultMode == 1 && isEditable) {
                        UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                        viewToShowToChangeMode.viewtype(1);
                    } else if(defaultMode == 1 && !isEditable) {
                        UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                        viewToShowToChangeMode.viewtype(1);
                    } else if(defaultMode == 2 && isEditable) {
                        isEditing = true;
                        cancelledChequeDetails.setVisibility(View.VISIBLE);
                        accountInfoStatus.setVisibility(View.GONE);
                        retailerNameEditText.setEnabled(true);
                        accountNumberEditText.setEnabled(true);
                        ifscControl.setEnabled(true);
                        oldAccountName = retailerNameEditText.getText().toString();
                        oldAccountNumber = accountNumberEditText.getText().toString();
                        oldIFSCCode = ifscControl.getValue();
                        actionButton.setText("submit");

                    } else if(defaultMode == 2 && !isEditable){
                        UXUtils.showMessage(getActivity(), "Your request to update the bank account details is already  registered and is pending for approval.");
                    }

                } else if (actionButton.getText().toString().equalsIgnoreCase("submit")) {

                    // Submit re-checks the mode, since the host may have changed defaultMode or
                    // isEditable after editing began.
                    if(defaultMode == 1 && isEditable) {
                        UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                        viewToShowToChangeMode.viewtype(1);
                    } else if(defaultMode == 1 && !isEditable) {
                        UXUtils.showMessage(getActivity(), "Please change your settlement mode to do not settle before updating the bank details.");
                        viewToShowToChangeMode.viewtype(1);
                    } else if(defaultMode == 2 && isEditable) {
                        // Only the name's error is set here; the other fields report through their
                        // own validate calls.
                        if (retailerNameEditText.getText().toString() == null || retailerNameEditText.getText().toString().isEmpty()) {
                            retailerNameEditText.setError("enter valid account holder name");
                        } else {
                            retailerNameEditText.setError(null);
                        }
                        // The && chain stops at the first failure, so in one tap the IFSC and
                        // cheque checks run only if the earlier ones pass.
                        if (retailerNameEditText.getText().toString() != null && !retailerNameEditText.getText().toString().isEmpty()
                                && accountNumberEditText.validate() && ifscControl.validate() && cancelledChequeDetails.validate()) {

                            // A rejected account may be resubmitted with the same details, so the
                            // unchanged check is skipped.
                            if(isRejected) {
                                launchMPINActivity();
                            } else {
                                // No snapshot means edit mode was never entered through the UI, so
                                // there is nothing to compare against.
                                if (oldAccountName == null || oldAccountNumber == null || oldIFSCCode == null) {
                                    launchMPINActivity();
                                } else {
                                    // Unchanged name, number and IFSC, e.g. all three equal to the
                                    // snapshot, shows a message and returns to view mode. The
                                    // cheque control is reset and the button goes back to "edit",
                                    // without MPIN.
                                    if (oldAccountName.equals(retailerNameEditText.getText().toString()) && oldAccountNumber.equals(accountNumberEditText.getText().toString())
                                            && oldIFSCCode.equals(ifscControl.getValue())) {
                                        UXUtils.showMessage(getActivity(), "The Bank detail provided, already exists in our system, kindly check and update.\n");
                                        cancelledChequeDetails.setVisibility(View.GONE);
                                        accountInfoStatus.setVisibility(View.VISIBLE);
                                        retailerNameEditText.setEnabled(false);
                                        accountNumberEditText.setEnabled(false);
                                        ifscControl.setEnabled(false);
                                        cancelledChequeDetails.setDocumentToStart();
                                        actionButton.setText("edit");

                                    } else {
                                        launchMPINActivity();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // Registers for menu callbacks; the menu overrides below only delegate to the base class.
        setHasOptionsMenu(true);
        // Request codes 701 and 700 tie results back to these controls in onActivityResult.
        maps.put(701, cancelledChequeDetails);
        ifscMap.put(700, ifscControl);
        return view;
    }

    @Override
    public void onDetach() {
        // Drops the host reference so a detached fragment no longer calls into its activity.
        viewToShowToChangeMode = null;
        super.onDetach();
    }

    /**
     * EventBus handler run on the main thread. Only events whose API name ends with
     * "settlementSettings" are handled. Status 2 parses and applies the response, status 3 shows
     * the event's error message, and other statuses only hide progress.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String apiName = apiResponseEvent.getApiName();
        if (apiName != null && apiName.endsWith("settlementSettings")) {
            hideProgress();
            switch (apiResponseEvent.getStatus()) {
                case 2:
                    // The JSON is parsed twice; this first copy is used only to read the response
                    // status.
                    GenericResponse response = new Gson().fromJson(apiResponseEvent.getResponse(),
                            SettlementSettingsResponse.class);
                    ResponseStatus status = response.getResponseStatus();
                    SettlementSettingsResponse fetchSettlementSettingsResponse =
                            new Gson().fromJson(apiResponseEvent.getResponse(),
                                    SettlementSettingsResponse.class);
                    // The UI is updated before the session check, so an expired session still
                    // shows its response briefly before login opens.
                    setDataFromResponse(fetchSettlementSettingsResponse);
                    settlementSettingsResponse = fetchSettlementSettingsResponse;
                    // Session expiry is detected by comparing the server's message with a string
                    // resource, ignoring case.
                    if(status.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }

                    break;
                case 3:
                    UXUtils.showMessage(getActivity(), apiResponseEvent.getErrorMessage());
                    break;
            }

        }
        // Every event this handler receives is removed from the sticky store, whatever its API
        // name.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for applying a response; the field is stored even when null. It re-shows the
     * form in case a FAIL response hid it, and it needs onCreateView to have run first.
     */
    public void setDataFromResponse(SettlementSettingsResponse settlementSettingsResponse) {
        this.settlementSettingsResponse = settlementSettingsResponse;
        if (settlementSettingsResponse != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            setUIfromResponse(settlementSettingsResponse);
        } else {
            UXUtils.showMessage(getActivity(), "No Response from server. Try again later");
        }
    }

    /**
     * Read on each tap, so changing it takes effect without rebuilding the view.
     */
    public void setDefaultMode(int settlementMode) {
        this.defaultMode = settlementMode;
    }

    /**
     * Combined with defaultMode 2, decides between entering edit mode and the "pending for
     * approval" message.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }
    /**
     * Read on submit to skip the unchanged-details check.
     */
    public void setRejected(boolean isRejected) {
        this.isRejected = isRejected;
    }

    /**
     * Implemented by the host to switch the shown view; this fragment only ever passes 1.
     */
    public interface ViewTypeListener {
        void viewtype(int viewtype);
    }

}
