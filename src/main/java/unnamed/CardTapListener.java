package unnamed;

import android.view.View;

/**
 * Taps on a card of a list: on the card itself or on its first button.
 */
public interface CardTapListener {

    void onCardViewTap(View view, int position);

    void onButton1Click(View view, int position);
}
