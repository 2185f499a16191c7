package in.dravivo.uicontrollibrary.utils;

import android.content.Context;

/**
 * A thin divider (the theme's list divider) between the rows of a list; orientation 1 is vertical
 * lists, 0 horizontal ones.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
