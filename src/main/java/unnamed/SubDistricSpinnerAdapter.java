/*
 * Lists sub-districts in a spinner by reusing StateSpinnerAdapter, so each one is shown by the
 * name that adapter labels it with.
 */
package unnamed;

import android.content.Context;

import in.dravivo.network.response.GeoSubDistricApiResponse;

import java.util.List;

/**
 * Sub-districts of the address forms, by name.
 */
public class SubDistricSpinnerAdapter extends StateSpinnerAdapter {

    public SubDistricSpinnerAdapter(Context context, List<GeoSubDistricApiResponse.GeoData> subDistricts) {
        super(context, subDistricts);
    }
}
