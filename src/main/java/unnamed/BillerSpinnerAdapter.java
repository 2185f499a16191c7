/*
 * Shows fetched billers in a name spinner: the list is handed to NameSpinnerAdapter, and the label
 * of each biller is its name.
 */
package unnamed;

import android.content.Context;

import in.dravivo.network.response.FetchBillerResponse;

import java.util.List;

/**
 * Billers of a bill payment category, by name.
 */
public class BillerSpinnerAdapter extends NameSpinnerAdapter<FetchBillerResponse.Biller> {

    public BillerSpinnerAdapter(Context context, List<FetchBillerResponse.Biller> billers) {
        super(billers);
    }

    @Override
    protected String labelOf(FetchBillerResponse.Biller item) {
        return item.getName();
    }
}
