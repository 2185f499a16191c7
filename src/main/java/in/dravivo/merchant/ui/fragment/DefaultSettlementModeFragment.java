/*
 * Shows the merchant's default settlement mode as a radio group and submits a change after MPIN
 * entry. updateUi takes a settlement-info API event, parses it with Gson, binds the radio group
 * and puts the screen into one of three states: bank account, do not settle, or a disabled state.
 * The action button validates the radio group and launches MPIN entry. onActivityResult turns a
 * successful MPIN result into a SUBMIT request sent through the hosting UpdateSettlementActivity.
 * The radio group field is assigned only inside updateUi, so the button click and the MPIN result
 * depend on updateUi having handled a status-1 event first.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.UpdateSettlementActivity;
import in.dravivo.network.request.SettlementSettingsRequest;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.network.response.SettlementSettingsResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import unnamed.ApiResponseEvent;
import unnamed.MpinLauncher;

public class DefaultSettlementModeFragment extends EventFragment {

    private TextView blockedTextView;
    private RadioButtonGroup default_settlement_mode_radio_button;
    private Button actionButton;
    private DefaultModeListener mDefaultModeListener;
    private SettlementSettingsRequest settlementSettingsRequest;
    private SettlementSettingsResponse settlementSettingsResponse;
    private MenuItem refreshMenuItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View view;
    private RelativeLayout relativeLayout;
    /**
     * Radio item values passed to setSelectedItem. onActivityResult compares the selected value
     * with bankAccountKey, ignoring case, to choose between BANK_ACCOUNT and DO_NOT_SETTLE.
     */
    private final String bankAccountKey = "bank account";
    private final String doNotSettleKey = "do not settle";
    /**
     * Transaction code read back from the "TXN" argument in onCreateView.
     */
    private String txnCode;


    /**
     * Stores the code under "TXN" as a Serializable, which is the same key and type that
     * onCreateView reads back.
     */
    public static DefaultSettlementModeFragment newInstance(String txn) {
        DefaultSettlementModeFragment settlementModeFragment = new DefaultSettlementModeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TXN", txn);
        settlementModeFragment.setArguments(bundle);
        return settlementModeFragment;
    }


    /**
     * Editable state: the button is enabled with the primary colour and the group is preselected
     * to bank account.
     */
    private void setScreenStatusToBankAccountMode() {
        relativeLayout.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        actionButton.setBackgroundColor(getResources().getColor(R.color.color_primary));
        default_settlement_mode_radio_button.setSelectedItem(bankAccountKey);
    }

    /**
     * Used when the server mode is null or unrecognised. The button is disabled and greyed, and
     * the group shows do not settle and is disabled, so nothing can be submitted.
     */
    private void setScreenStatusToDoNotAllowEditMode() {
        relativeLayout.setVisibility(View.VISIBLE);
        actionButton.setEnabled(false);
        actionButton.setBackgroundColor(getResources().getColor(R.color.material_grey_600));
        default_settlement_mode_radio_button.setSelectedItem(doNotSettleKey);
        default_settlement_mode_radio_button.setEnabled(false);
    }

    private void setScreenStatusToDoNotSettleMode() {
        relativeLayout.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        actionButton.setBackgroundColor(getResources().getColor(R.color.color_primary));
        default_settlement_mode_radio_button.setSelectedItem(doNotSettleKey);
    }

    /**
     * The inherited flag is set before launching, so repeated taps while an MPIN screen is pending
     * do not start another one.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are acted on, and an OK result with any other request code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 1005: MPIN entry result, 1010: API response screen result
            if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
                // The MPIN result carries a "BUNDLE" extra. When STATUS is false, ERROR_MESSAGE is
                // shown and nothing is submitted.
                Bundle bundle = data.getBundleExtra("BUNDLE");
                // STATUS defaults to false, so a bundle without the flag is treated as a failure.
                if (bundle.getBoolean("STATUS", false)) {
                    byte[] mpinArray = bundle.getByteArray("MPIN");
                    // For example, a selected value of "Bank Account" matches bankAccountKey
                    // ignoring case and gives "BANK_ACCOUNT". Any other value, including "do not
                    // settle", gives "DO_NOT_SETTLE". The cast on the next call requires the host
                    // to be UpdateSettlementActivity.
                    String settlementMode = default_settlement_mode_radio_button.getSelectedValue().equalsIgnoreCase(bankAccountKey) ? "BANK_ACCOUNT" : "DO_NOT_SETTLE";

                    ((UpdateSettlementActivity) getActivity()).initUpdateSettlementModeApi("SUBMIT", "SETTLEMENT-MODE", CustomRequestBuilder.generateCreateOrModifySettlementInfoRequestForForUpdatingSettlementMode(getContext(), settlementMode, mpinArray));
                } else {
                    String errorMessage = bundle.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getActivity(), errorMessage);
                }
            } else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN) {
                // A finished new-transaction flow passes OK back to whatever started the host
                // activity and closes it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is assigned only when the host is UpdateSettlementActivity; other hosts
        // leave it null. A host that does not implement DefaultModeListener makes onAttach throw.
        if (context instanceof UpdateSettlementActivity) {
            Activity activity = (Activity) context;
            try {
                mDefaultModeListener = (DefaultModeListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement TextClicked");
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_update_settlement_default_settlement_mode, container, false);
        actionButton = (Button) view.findViewById(R.id.default_settlement_mode_button);
        relativeLayout = view.findViewById(R.id.default_settlement_mode_layout);
        // Requires the arguments bundle that newInstance sets.
        txnCode = (String) getArguments().getSerializable("TXN");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates the group that updateUi bound; MPIN entry starts only when a valid
                // selection exists.
                if (getSettlementModeRadioGroup(DefaultSettlementModeFragment.this).validate()) {
                    launchMPINActivity();
                }
            }
        });

        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onDetach() {
        // Drops the activity reference so the fragment does not hold it after detaching.
        mDefaultModeListener = null;
        super.onDetach();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        responseEvent.consume();
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }


    /**
     * Status 1 parses the response and picks a screen state. Statuses 2, 3 and 4 only show the
     * event message, and any other status is ignored. For example, "BANK_ACCOUNT" gives the bank
     * mode, "DO_NOT_SETTLE" gives the do-not-settle mode, and null or any other string gives the
     * disabled state.
     */
    public void updateUi(ApiResponseEvent event) {
        GetSettlementInfoResponse getSettlementInfoResponse;
        switch (event.getStatus()) {

            case 1:
                getSettlementInfoResponse = new Gson().fromJson(event.getResponseData(), GetSettlementInfoResponse.class);

                if (getSettlementInfoResponse.getSettlementMode() == null) {
                    // Every branch binds the radio group before calling its state method, because
                    // those methods call setSelectedItem on it.
                    default_settlement_mode_radio_button = view.findViewById(R.id.default_settlement_mode);
                    setScreenStatusToDoNotAllowEditMode();

                } else if (getSettlementInfoResponse.getSettlementMode().equals("BANK_ACCOUNT")) {
                    default_settlement_mode_radio_button = view.findViewById(R.id.default_settlement_mode);
                    setScreenStatusToBankAccountMode();

                } else if (getSettlementInfoResponse.getSettlementMode().equals("DO_NOT_SETTLE")) {
                    default_settlement_mode_radio_button = view.findViewById(R.id.default_settlement_mode);
                    setScreenStatusToDoNotSettleMode();

                } else {
                    default_settlement_mode_radio_button = view.findViewById(R.id.default_settlement_mode);
                    setScreenStatusToDoNotAllowEditMode();

                }
                break;

            case 2:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;
            case 3:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;
            case 4:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;

        }
    }


    /**
     * Static accessor used by the button's click listener to reach the bound radio group.
     */
    public static RadioButtonGroup getSettlementModeRadioGroup(DefaultSettlementModeFragment defaultSettlementModeFragment) {
        return defaultSettlementModeFragment.default_settlement_mode_radio_button;
    }

    /**
     * Callbacks that onAttach requires the host to implement when the host is
     * UpdateSettlementActivity.
     */
    public interface DefaultModeListener {
        void type(int settlement_mode);


        void isRejected(boolean isRejected);


        void isEditable(boolean isApproved);
    }

}
