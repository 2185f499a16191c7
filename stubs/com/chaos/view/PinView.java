/*
 * Stand-in for PinView (com.chaos.view:pinview), which no registry here serves.
 * Only the members the app calls: an EditText for a PIN/OTP that holds at most
 * "item count" digits and can mask them. The boxes the library draws are not drawn.
 */
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {

    private static final int DEFAULT_ITEM_COUNT = 4;

    private int itemCount;
    private boolean passwordHidden;
    private boolean animationEnable;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setItemCount(DEFAULT_ITEM_COUNT);
    }

    /** Number of PIN items: the text is limited to this many characters. */
    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        CharSequence text = getText();
        if (text != null && text.length() > count) {
            setText(text.subSequence(0, count));
        }
        setEms(count);
    }

    /** Masks the typed characters (password dots) when true. */
    public void setPasswordHidden(boolean hidden) {
        passwordHidden = hidden;
        setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : null);
        CharSequence text = getText();
        if (text != null) {
            setSelection(text.length());
        }
    }

    /** Whether a newly typed item is animated; recorded only, this stand-in draws no item animation. */
    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }
}
