/*
 * Stand-in for com.android.support:appcompat-v7's AppCompatAutoCompleteTextView, the base class of
 * com.rengwuxian.materialedittext.MaterialAutoCompleteTextView (the app's EditText and
 * AutoCompleteViewControl extend it). The support library is not on the class path; its AndroidX
 * successor is, so this is that class under the old name, with the constructors the library calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public AppCompatAutoCompleteTextView(Context context) {
        super(context);
    }

    public AppCompatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
