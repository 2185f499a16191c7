/*
 * A card that acts as a checkbox. Clicking toggles a checked flag, which swaps a tick image for a
 * placeholder image and adds state_checked to the drawable state so the background colour selector
 * can follow it. The first styleable attribute, read in init, can turn checking off; the card is
 * then fixed as checked and not clickable.
 */
package in.dravivo.merchant.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import in.dravivo.merchant.R;

public class CheckableCardView extends CardView implements Checkable {
    /**
     * State merged into the drawable state while the card is checked.
     */
    public static final int[] checkedDrawableState = new int[]{
            android.R.attr.state_checked
    };
    public ImageView tickImageView;
    public ImageView placeholderImageView;
    public boolean checked;

    public CheckableCardView(Context context) {
        super(context);

        init(null);
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);

    }

    /**
     * Passing true hides both images and false shows both.
     */
    public void setIconVisibility(boolean hide) {
        tickImageView.setVisibility(hide ? View.GONE : View.VISIBLE);
        placeholderImageView.setVisibility(!hide ? View.VISIBLE : View.GONE);
    }

    public final void init(AttributeSet attrs) {
        // The layout is inflated into this card first, so the tick and placeholder views exist
        // before setChecked touches them.
        LayoutInflater.from(getContext()).inflate(R.layout.checkable_card_view, CheckableCardView.this, true);
        setCardBackgroundColor(ContextCompat.getColorStateList(getContext(), R.color.selector_card_view_background));

        tickImageView = findViewById(R.id.iv_tick);
        placeholderImageView = findViewById(R.id.iv_placeholder);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CheckableCardView, 0, 0);

        try {
            // Attribute index 0 defaults to true, so cards that do not set it in XML are checkable
            // and start unchecked.
            boolean enableChecking = Boolean.valueOf(typedArray.getBoolean(0, true));

            if (!enableChecking) {
                lockChecked();
            } else {
                setClickable(true);
                setChecked(false);
            }
        } finally {
            typedArray.recycle();
        }



    }

    /**
     * Forces the checked state and removes clickability, so taps no longer reach performClick and
     * the state stays checked.
     */
    public void lockChecked() {
        setClickable(false);
        setChecked(true);
        tickImageView.setVisibility(View.VISIBLE);
        placeholderImageView.setVisibility(View.GONE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so state_checked can be merged in.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) FrameLayout.mergeDrawableStates(drawableState, checkedDrawableState);

        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        tickImageView.setVisibility(checked ? View.VISIBLE : View.GONE);
        placeholderImageView.setVisibility(checked ? View.GONE : View.VISIBLE);
        // Rebuilds the drawable state so the background selector matches the flag.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);

        if (isChecked()) {
            // set checked
            tickImageView.setVisibility(View.VISIBLE);
            placeholderImageView.setVisibility(View.GONE);
        } else {
            // set un-checked
            tickImageView.setVisibility(View.GONE);
            placeholderImageView.setVisibility(View.VISIBLE);
        }
    }
}
