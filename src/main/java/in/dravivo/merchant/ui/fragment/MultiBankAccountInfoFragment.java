/*
 * Shows the merchant's settlement bank accounts in a list and handles the add, delete,
 * make-primary and view-removed actions from that screen. The account list, the account count and
 * the removed-accounts link change only through updateUi, which parses a settlement info response
 * and either fills the adapter or shows the empty state. A delete or primary request from a row
 * first stores the chosen settlement id in a field, then opens a confirm dialog tagged with an
 * action string. The dialog's positive callback matches that tag and passes the stored id to the
 * host activity's BankAccountActionListener. Adding an account is allowed only while the count
 * from the last response is below a limit read from master data in onViewCreated.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.AccountDetailsActivity;
import in.dravivo.merchant.ui.activities.AddNewBankAccountActivity;
import in.dravivo.merchant.ui.activities.DeletedAndRejectedAccountsActivity;
import in.dravivo.merchant.ui.adapters.MultiBankAccountPendingAndVerifiedAdapter;
import in.dravivo.merchant.ui.util.CommonAlertDialog;
import in.dravivo.network.response.GetSettlementInfoResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.Log;

import unnamed.AccountActionListener;
import unnamed.ApiResponseEvent;
import unnamed.BankAccountActionListener;

public class MultiBankAccountInfoFragment extends EventFragment implements AccountActionListener, CommonActionDialog.CommonActionDialogListener {
    private MultiBankAccountPendingAndVerifiedAdapter adapter;
    /**
     * Host activity cast in onAttach; it stays null when the host does not implement the
     * interface, because the cast failure is only logged.
     */
    private BankAccountActionListener bankAccountActions;

    @BindView(R.id.btn_add_acc)
    public Button btnAddAccount;

    @BindView(R.id.group_empty_state)
    public Group groupEmptyState;

    @BindView(R.id.iv_empty_state)
    public ImageView ivEmptyState;

    /**
     * Parsed from master data in onViewCreated; it stays null when the entry is missing, has no
     * value or is not a number, and a null limit turns the limit check off.
     */
    private Integer maxAccountLimit;

    @BindView(R.id.rv_account_list)
    public RecyclerView recyclerView;
    /**
     * Settlement ids stored when a row action is tapped and read back when the matching dialog is
     * confirmed; the next tap of the same kind overwrites each one.
     */
    private Integer settlementIdToBeUpdatedForPrimaryAccount = 0, settlementIdToBeUpdatedForDeletingAccount = 0;

    @BindView(R.id.tv_acc_count_hint)
    public TextView tvAccCountHint;

    @BindView(R.id.tv_no_acc_hint)
    public TextView tvNoAccHint;

    @BindView(R.id.tv_view_del_and_rej_acc)
    public TextView tvViewDeletedAndRejectedAccounts;
    /**
     * Raw master data string shown in the count hint; kept apart from maxAccountLimit so the hint
     * still shows a value that fails to parse.
     */
    private String maxAccountsAllowed = "";
    /**
     * Taken from the response's total count rather than the list size, so it keeps its last value
     * when a non-empty response has no total.
     */
    private Integer currentListCount = 0;

    /**
     * Returns true when adding is allowed. With a limit of 3, a count of 3 shows the max-accounts
     * alert and returns false, while a count of 2 returns true; a null limit or null count always
     * allows adding.
     */
    private boolean checkMaxAccountsLimit() {
        if (currentListCount != null && maxAccountLimit != null) {
            if (currentListCount >= maxAccountLimit) {
                showAlertPopup(getString(R.string.max_acc_error_msg_header),
                        getString(R.string.max_acc_error_msg_body),
                        getString(R.string.ok));
                return false;
            }
        }
        return true;
    }

    /**
     * Initialize Bank Account List Adapter with passing actionListener for BankAccountActions
     */
    private void initAdapter() {
        // This fragment implements AccountActionListener and is passed in so the adapter can
        // report row actions back to it.
        adapter = new MultiBankAccountPendingAndVerifiedAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the given string as a serializable argument under the key TXN.
     */
    public static MultiBankAccountInfoFragment newInstance(String TXN) {
        MultiBankAccountInfoFragment fragment = new MultiBankAccountInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TXN", TXN);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts the details screen from the host activity, with the account put in the extras under
     * bundle_account_details.
     */
    private void showAccountDetailsScreen(GetSettlementInfoResponse.SettlementInfoDetail selectedAccount) {
        Intent intent = new Intent(getActivity(), AccountDetailsActivity.class);
        intent.putExtra("bundle_account_details", selectedAccount);
        getActivity().startActivity(intent);
    }

    private void showAddAccountScreen() {
        Intent intent = new Intent(getActivity(), AddNewBankAccountActivity.class);
        startActivity(intent);
    }

    /**
     * actionToDo is the tag handed back to onCommonActionDialogPositiveButtonClicked; this
     * fragment registers itself as the click listener after the dialog is shown.
     */
    private void showCommonActionDialog(String title, String message, String title_primary_button, String title_secondary_button, String actionToDo, Boolean is_show_cancel_button) {
        CommonActionDialog dialog = new CommonActionDialog();
        CommonActionDialog fragment = dialog.newInstance(title, message, title_primary_button, title_secondary_button, actionToDo, is_show_cancel_button);
        fragment.show(getActivity().getSupportFragmentManager(), this.getClass().getName());
        fragment.setOnClickListener(this);
    }

    private void showDeletedAndRejectedAccountsScreen() {
        Intent intent = new Intent(getActivity(), DeletedAndRejectedAccountsActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the empty state and hides the account list.
     */
    private void showEmptyState() {
        groupEmptyState.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvViewDeletedAndRejectedAccounts.setVisibility(View.GONE);
    }

    private void showMessageDialog(String title, String message, String title_button) {
        CommonAlertDialog dialog = new CommonAlertDialog();
        CommonAlertDialog fragment = CommonAlertDialog.newInstance(title, message, title_button);
        fragment.show(getActivity().getSupportFragmentManager(), this.getClass().getName());
    }

    @Override
    public void onAccountSelected(GetSettlementInfoResponse.SettlementInfoDetail selectedAccount) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws ClassCastException when the host does not implement
            // BankAccountActionListener; the exception is logged and the field keeps its previous
            // value.
            bankAccountActions = (BankAccountActionListener) context;
        } catch (ClassCastException e) {
            Log.e(this.getClass().getSimpleName(), "Error Integrating interface");
        }
    }

    @Override
    public void onCommonActionDialogNegativeButtonClicked(String actiontoDo) {
    }

    @Override
    public void onCommonActionDialogPositiveButtonClicked(String actionToDo) {
        // Only the two tags set by onDeleteClicked and onPrimaryAccountClicked are handled, and
        // any other tag is ignored. The id sent is whichever one the last matching tap stored.
        if (actionToDo.equals("action_primary_acc_updation")) {
            bankAccountActions.onPrimaryAccountSelected(settlementIdToBeUpdatedForPrimaryAccount);
        } else if (actionToDo.equals("action_account_deletion")) {
            bankAccountActions.onDeleteAccountSelected(settlementIdToBeUpdatedForDeletingAccount);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_bank_account_info, container, false);
        // Binding has to happen here, before onViewCreated, which uses the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDeleteClicked(GetSettlementInfoResponse.SettlementInfoDetail getSettlementInfoDetail) {
        // The id is stored before the dialog opens because the positive-button callback reads it
        // from this field and not from the dialog.
        settlementIdToBeUpdatedForDeletingAccount = getSettlementInfoDetail.getSettlementInfoId();
        showCommonActionDialog(getString(R.string.acc_removal_alert_header),
                getString(R.string.acc_removal_msg, getSettlementInfoDetail.getAccountNumber()),
                getString(R.string.yes_caps),
                getString(R.string.no_caps),
                "action_account_deletion",
                true);
    }

    @Override
    public void onPrimaryAccountClicked(GetSettlementInfoResponse.SettlementInfoDetail getSettlementInfoDetail) {
        settlementIdToBeUpdatedForPrimaryAccount = getSettlementInfoDetail.getSettlementInfoId();
        // Uses the same store-then-confirm sequence as deletion, with the primary-account field
        // and tag.
        showCommonActionDialog(getString(R.string.primary_acc_alert_header),
                getString(R.string.primary_acc_change_alert_msg, getSettlementInfoDetail.getAccountNumber()),
                getString(R.string.yes_caps),
                getString(R.string.no_caps),
                "action_primary_acc_updation",
                true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();

        // Looks up the account limit; a missing entry leaves both the hint text and
        // maxAccountLimit unset.
        MasterData maxAccounts = MasterDataDao.getMasterDataForMultiAccountSupport("DRAVIVO", "FINANCIAL_CONFIGURATION", "SETTLEMENT", "MAX_ALLOWED_SETTLEMENT_ACCOUNTS");
        if (maxAccounts != null) {
            try {
                maxAccountsAllowed = maxAccounts.getValue();
                // The hint is set before parsing, so a non-numeric value still appears in it.
                // parseInt's NumberFormatException is then caught below and the limit stays null.
                tvAccCountHint.setText(getString(R.string.acc_limit_msg, maxAccountsAllowed));
                if (maxAccounts.getValue() != null)
                    maxAccountLimit = Integer.parseInt(maxAccounts.getValue());
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), e.getLocalizedMessage());
            }
        }


        btnAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen only when checkMaxAccountsLimit passes; otherwise that
                // method has already shown the alert.
                if (checkMaxAccountsLimit())
                    showAddAccountScreen();
            }
        });

        tvViewDeletedAndRejectedAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletedAndRejectedAccountsScreen();
            }
        });
    }

    @Override
    public void showAlertPopup(String message, String action_title, String positive_button) {
        showMessageDialog(message, action_title, positive_button);
    }

    //----------------------------------------------------------------------------------------------
    //                                    NetCallback
    //----------------------------------------------------------------------------------------------

    public void onEventMainThread(ApiResponseEvent event) {
    }

    /**
     * Handles the settlement info result. Response code 1 parses the JSON body into the list,
     * codes 2, 3 and 4 only show the event message, and any other code does nothing.
     */
    public void updateUi(ApiResponseEvent event) {
        switch (event.getResponseCode()) {
            case 2:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;

            case 1:
                Gson gson = new Gson();
                GetSettlementInfoResponse getSettlementInfoResponse = gson.fromJson(event.getResponseJson(), GetSettlementInfoResponse.class);
                // A null or empty list shows the empty state and resets currentListCount to 0.
                if (getSettlementInfoResponse.getSettlementInfoDetailList() == null || getSettlementInfoResponse.getSettlementInfoDetailList().isEmpty()) {
                    currentListCount = 0;
                    showEmptyState();
                } else {
                    // The list is made visible again here because showEmptyState hides it after an
                    // earlier empty response.
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.submitList(getSettlementInfoResponse.getSettlementInfoDetailList());
                    if (getSettlementInfoResponse.getTotalCount() != null)
                        currentListCount = getSettlementInfoResponse.getTotalCount();
                    // Hides the empty state that an earlier empty response may have left visible.
                    groupEmptyState.setVisibility(View.GONE);
                }

                // A null hasRemovedAccounts counts as false. This check runs after the empty-state
                // branch, so the link can appear again even when the active list is empty.
                if (getSettlementInfoResponse.getHasRemovedAccounts() != null && getSettlementInfoResponse.getHasRemovedAccounts()) {
                    tvViewDeletedAndRejectedAccounts.setVisibility(View.VISIBLE);
                } else {
                    tvViewDeletedAndRejectedAccounts.setVisibility(View.GONE);
                }
                break;

            case 3:
            case 4:
                UXUtils.showMessage(getActivity(), event.getMessage());
                break;
        }
    }
}
