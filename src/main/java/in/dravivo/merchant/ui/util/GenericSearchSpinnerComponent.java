/*
 * A spinner-like field with a floating header, main text, left and right images and an error line,
 * filled from XML attributes in init. setSelectedObject shows the chosen object's search value,
 * marks the field as selected and hides the error line. updateErrorVisibility shows the error line
 * while nothing is selected and returns whether something is. Nothing in the class clears the
 * selection once it is set.
 */
package in.dravivo.merchant.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.objects.GenericSearchObject;
import in.dravivo.sob.utils.Log;

public class GenericSearchSpinnerComponent extends ConstraintLayout {

    /**
     * Log tag, taken from the runtime class's simple name.
     */
    public String tag = getClass().getSimpleName();
    public GenericSearchObject selectedObject;

    public TextView headerTextView;
    public TextView mainContentTextView;
    public TextView errorMessageTextView;
    public ImageView leftImageView;
    public ImageView rightImageView;

    public String headerText;
    public String mainContentText;
    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public String errorMessage;
    public boolean selected = false;

    public GenericSearchSpinnerComponent(Context context) {
        super(context);

        init(null);
    }

    public GenericSearchSpinnerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GenericSearchSpinnerComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_generic_search_spinner, GenericSearchSpinnerComponent.this, true);
        // Views are bound right after inflation and before any attributes are applied to them.
        bindViews();
        // Instances built without attributes return here and keep the layout's own texts and
        // images.
        if (attrs == null) return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GenericSearchSpinnerComponent, 0, 0);

        try {
            // Styleable indices are 0 header, 1 left drawable, 2 main text, 3 right drawable and 4
            // error message; unset ones read as null.
            headerText = typedArray.getString(0);
            mainContentText = typedArray.getString(2);

            leftDrawable = typedArray.getDrawable(1);
            rightDrawable = typedArray.getDrawable(3);

            errorMessage = typedArray.getString(4);
        } catch (Exception e) {
            // On a read failure, the fields keep whatever was read before it, and applyAttributes
            // still runs with them.
            Log.e(tag, e.getLocalizedMessage());
        } finally {
            typedArray.recycle();
        }

        applyAttributes();
    }

    public final void bindViews() {
        headerTextView = findViewById(R.id.tv_floating_header);
        mainContentTextView = findViewById(R.id.tv_main_content);
        leftImageView = findViewById(R.id.iv_left_image);
        rightImageView = findViewById(R.id.iv_right_image);
        errorMessageTextView = findViewById(R.id.tv_error_msg);
    }

    public final void applyAttributes() {
        // Null values clear the text or image that the layout had.
        headerTextView.setText(headerText);
        mainContentTextView.setText(mainContentText);

        leftImageView.setImageDrawable(leftDrawable);
        rightImageView.setImageDrawable(rightDrawable);

        errorMessageTextView.setText(errorMessage);
    }

    public void setSelectedObject(GenericSearchObject selectedObject) {
        // Once set, selected stays true for the life of the view.
        selected = true;
        this.selectedObject = selectedObject;
        mainContentTextView.setText(selectedObject.getSearchValue());
        updateErrorVisibility();
    }

    public boolean hasSelection() {
        return selected;
    }

    public boolean updateErrorVisibility() {
        if (selected) {
            errorMessageTextView.setVisibility(GONE);
        } else {
            errorMessageTextView.setVisibility(VISIBLE);
        }

        return selected;
    }

    public GenericSearchObject getSelectedObject() {
        return selectedObject;
    }
}
