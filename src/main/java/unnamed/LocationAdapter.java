/*
 * Gives the plan screens' telecom circles to NameSpinnerAdapter; labelOf returns each circle's
 * name as the text it is shown by.
 */
package unnamed;

import android.content.Context;

import in.dravivo.network.response.MobileViewPlanLocationApiResponse;

import java.util.List;

/**
 * Telecom circles (locations) of the plan screens, by name.
 */
public class LocationAdapter extends NameSpinnerAdapter<MobileViewPlanLocationApiResponse.Response.Location> {

    public LocationAdapter(Context context, List<MobileViewPlanLocationApiResponse.Response.Location> locations) {
        super(locations);
    }

    @Override
    protected String labelOf(MobileViewPlanLocationApiResponse.Response.Location item) {
        return item.getName();
    }
}
