package unnamed;

import in.dravivo.network.response.DmtRefundStatusResponse;

/**
 * Tap on one row of the remitter refund status list.
 */
public interface TransactionClickListener {

    void onClick(int position, DmtRefundStatusResponse.TransactionsList transactionsList);
}
