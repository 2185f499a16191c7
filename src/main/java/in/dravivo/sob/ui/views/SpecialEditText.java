/*
 * An edit text that shows one left drawable while focused and another while not. Both drawables
 * come from custom XML attributes, and the normal one is applied when the view is created. A focus
 * listener installed at creation keeps the left drawable in step with focus.
 */
package in.dravivo.sob.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.R;

public class SpecialEditText extends AppCompatEditText {

    public Drawable normalDrawable = null;
    public Drawable focusDrawable = null;

    /**
     * Rebuilds the compound drawables with a new left one and reuses the current top, right and
     * bottom ones. A null drawable for the new state means no change.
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
     * All constructors finish through init, so the setup is the same whether the view is inflated
     * or made in code.
     */
    public SpecialEditText(Context context) {
        super(context);
        init(context, null);
    }

    public SpecialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecialEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, no XML values exist and both
        // drawables may be null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpecialEditText);
        normalDrawable = ta.getDrawable(R.styleable.SpecialEditText_normalDrawableLeft);
        focusDrawable = ta.getDrawable(R.styleable.SpecialEditText_onFocusDrawableLeft);
        ta.recycle();
        final Drawable[] drawables = getCompoundDrawables();
        // Applied at once so the unfocused look shows before any focus change. A missing normal
        // drawable clears the left slot.
        setCompoundDrawablesWithIntrinsicBounds(normalDrawable, drawables[1], drawables[2], drawables[3]);
        super.setOnFocusChangeListener(focusChangeListener);
    }
}
