/*
 * Reports taps on an item's card or its checkbox with its position.
 */
package in.dravivo.uicontrollibrary.interfaces;

import android.view.View;

public interface OnItemTouchListener {

    void onCardViewTap(View view, int position);

    void onChecBoxSelected(View view, int position);
}
