package unnamed;

import android.content.Context;

import in.dravivo.network.response.FetchBillModelResponse;

import java.util.List;

/**
 * The details of a fetched bill (bill amount, due date, charges ...) as label / value lines.
 */
public class DisplayObjectAdapter extends LabelValueAdapter<FetchBillModelResponse.Response.DisplayObject> {

    public DisplayObjectAdapter(Context context, List<FetchBillModelResponse.Response.DisplayObject> displayObjects) {
        super(displayObjects);
    }

    @Override
    protected String labelOf(FetchBillModelResponse.Response.DisplayObject item) {
        return item.getLabel();
    }

    @Override
    protected String valueOf(FetchBillModelResponse.Response.DisplayObject item) {
        return item.getValue();
    }
}
