/*
 * Shows ICICI deposit details through LabelValueAdapter, starting with an empty list; submitList
 * replaces the inherited items and redraws every row.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The ICICI deposit details (customer, account, amount ...) as label / value lines.
 */
public class DepositDetailsAdapter extends LabelValueAdapter<DepositDetailItem> {

    public DepositDetailsAdapter() {
        super(new ArrayList<DepositDetailItem>());
    }

    public void submitList(ArrayList<DepositDetailItem> details) {
        items.clear();
        // A null list clears the rows; the given items are copied in, so the caller's list stays
        // separate.
        if (details != null) {
            items.addAll(details);
        }
        notifyDataSetChanged();
    }

    @Override
    protected String labelOf(DepositDetailItem item) {
        return item.getKey();
    }

    @Override
    protected String valueOf(DepositDetailItem item) {
        return item.getValue();
    }
}
