package unnamed;

import in.dravivo.merchant.ui.activities.FinoAepsStatusEnquiry;
import in.dravivo.network.response.RazorPayTransactionDetailsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The transactions of the AEPS status enquiry screen; the same rows, filter and status screen as
 * {@link RazorPayWalletAdapter}.
 */
public class FinoAepsWalletDetailsAdapter extends RazorPayWalletAdapter {

    public FinoAepsWalletDetailsAdapter(FinoAepsStatusEnquiry activity, ArrayList<String> names, List<RazorPayTransactionDetailsResponse.TxnDetail> transactions) {
        super(activity, names, transactions);
    }
}
