/*
 * Lists the states of the geo state response in a spinner through NameSpinnerAdapter, which shows
 * each state by the label given here, its name.
 */
package unnamed;

import android.content.Context;

import in.dravivo.network.response.GeoStateApiResponse;

import java.util.List;

/**
 * States of the address forms, by name.
 */
public class StateSpinnerAdapter extends NameSpinnerAdapter<GeoStateApiResponse.GeoData> {

    public StateSpinnerAdapter(Context context, List<GeoStateApiResponse.GeoData> states) {
        super(states);
    }

    @Override
    protected String labelOf(GeoStateApiResponse.GeoData item) {
        return item.getName();
    }
}
