package unnamed;

import in.dravivo.merchant.ui.fragment.HomeScreenFragment;

import java.util.List;

/**
 * The grid of transaction menu items of a home screen group; the same as {@link TransactionListAdapter}.
 */
public class TransactListAdapter extends TransactionListAdapter {

    public TransactListAdapter(HomeScreenFragment fragment, List<TransactionGroupItem> items, String title) {
        super(fragment, items, title);
    }
}
