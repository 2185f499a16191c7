package unnamed;

import android.content.Context;

import in.dravivo.network.response.GeoVTCApiResponse;

import java.util.List;

/**
 * Villages, towns and cities of the address forms, by name.
 */
public class VtcSpinnerAdapter extends StateSpinnerAdapter {

    public VtcSpinnerAdapter(Context context, List<GeoVTCApiResponse.GeoData> places) {
        super(context, places);
    }
}
