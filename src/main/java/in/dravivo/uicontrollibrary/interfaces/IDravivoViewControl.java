/*
 * Contract for a view control that reads its XML attributes, exposes label and error text views,
 * shows an error message, validates its input and builds a SearchCriteria from its common
 * attributes.
 */
package in.dravivo.uicontrollibrary.interfaces;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.SearchCriteria;

public interface IDravivoViewControl {

    void init(Context context, AttributeSet attributeSet);

    TextView getErrorTextView();

    TextView getLabelTextView();

    void  showErrorMessage(String errorMessage);

    boolean validate();

    /**
     * The lint suppression on getAttributeValues marks that implementations receive the TypedArray
     * and are not flagged for recycling it.
     */
    @SuppressLint("Recycle")
    void getAttributeValues(TypedArray ta);

    SearchCriteria initCommonAttributes();
}
