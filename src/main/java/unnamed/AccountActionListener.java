package unnamed;

import in.dravivo.network.response.GetSettlementInfoResponse;

/**
 * Actions on one settlement bank account in the account lists.
 */
public interface AccountActionListener {

    void onPrimaryAccountClicked(GetSettlementInfoResponse.SettlementInfoDetail detail);

    void onDeleteClicked(GetSettlementInfoResponse.SettlementInfoDetail detail);

    void onAccountSelected(GetSettlementInfoResponse.SettlementInfoDetail detail);

    void showAlertPopup(String title, String message, String buttonTitle);
}
