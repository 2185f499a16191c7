/*
 * An autocomplete text field that swaps its left compound drawable with focus. It reads a normal
 * and a focused drawable from the SpecialEditText styleable attributes, shows the normal one at
 * creation, and installs its own focus listener. The listener swaps between the two drawables.
 */
package in.dravivo.sob.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import unnamed.R;

public class SpecialAutocompleteView extends AppCompatAutoCompleteTextView {

    public Drawable normalDrawable = null;
    public Drawable focusDrawable = null;

    /**
     * Replaces only the left drawable and keeps the top, right and bottom ones. If the drawable
     * for the new state is null, the left drawable stays as it is.
     */
    public final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            final Drawable[] drawables = getCompoundDrawables();
            if (hasFocus) {
                if (focusDrawable != null)
                    setCompoundDrawablesWithIntrinsicBounds(focusDrawable, drawables[1], drawables[2], drawables[3]);
            } else {
                if (normalDrawable != null)
                    setCompoundDrawablesWithIntrinsicBounds(normalDrawable, drawables[1], drawables[2], drawables[3]);
            }
        }
    };

    /**
     * Each constructor calls init after super, so the drawables and listener are set however the
     * view is created.
     */
    public SpecialAutocompleteView(Context context) {
        super(context);
        init(context, null);
    }

    public SpecialAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecialAutocompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, so only theme and default values apply.
        // The TypedArray is recycled once both drawables are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpecialEditText);
        normalDrawable = ta.getDrawable(R.styleable.SpecialEditText_normalDrawableLeft);
        focusDrawable = ta.getDrawable(R.styleable.SpecialEditText_onFocusDrawableLeft);
        ta.recycle();
        final Drawable[] drawables = getCompoundDrawables();
        // If normalDrawableLeft is not set, the left slot becomes null, which clears any left
        // drawable set earlier.
        setCompoundDrawablesWithIntrinsicBounds(normalDrawable, drawables[1], drawables[2], drawables[3]);
        // setOnFocusChangeListener is not overridden, so a later outside call replaces this
        // listener and the swapping stops.
        super.setOnFocusChangeListener(focusChangeListener);
    }
}
