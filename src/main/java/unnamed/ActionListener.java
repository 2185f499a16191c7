package unnamed;

import in.dravivo.network.response.AccountStatementResponse;

/**
 * Tap on one row of the account statement list.
 */
public interface ActionListener {

    void onClick(int position, AccountStatementResponse.TransactionsList transactionsList);
}
