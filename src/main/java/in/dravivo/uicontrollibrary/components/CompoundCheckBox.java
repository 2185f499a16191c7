/*
 * A vertical group holding a label, a row or column of generated check boxes, and an error line.
 * init creates the criteria, reads the attributes into them, builds the label and error views and
 * the holder (whose orientation comes from the attributes), then fills the holder from a table
 * query when source is 1 or from default entries. validate counts ticked boxes against the
 * mandatory flag and a minimum count.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import unnamed.SearchCriteria;

public class CompoundCheckBox extends LinearLayout implements IDravivoViewControl {
    private final Context context;
    private CheckBox checkBox;
    private LinearLayout checkboxHolderLayout;

    private SearchCriteria viewControl;
    /**
     * Minimum number of ticked boxes for a mandatory group; the default 0 means one box is enough.
     */
    private int minCheckCount;

    public CompoundCheckBox(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public CompoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    /**
     * This private reader is the one init calls; the interface method getAttributeValues is left
     * empty in this class.
     */
    private void getAttributValues(TypedArray typedArray) {
        viewControl.readAttributes(context, typedArray);
        minCheckCount = typedArray.getInt(R.styleable.CheckBox_cb_min_check_count, 0);
    }

    @Override
    public void getAttributeValues(TypedArray typedArray) {

    }

    @Override
    public SearchCriteria initCommonAttributes() {
        SearchCriteria commonAttributes = new SearchCriteria();
        commonAttributes.setTableNameAttr(R.styleable.CheckBox_table_name);
        commonAttributes.setKeyColumnNameAttr(R.styleable.CheckBox_key_column_name);
        commonAttributes.setValueColumnNameAttr(R.styleable.CheckBox_value_column_name);
        commonAttributes.setWhereArgsAttr(R.styleable.CheckBox_where_args);
        commonAttributes.setWhereClauseAttr(R.styleable.CheckBox_where_clause);
        commonAttributes.setSelectedItemAttr(R.styleable.CheckBox_selected_item);
        commonAttributes.setValidationErrorAttr(R.styleable.CheckBox_validation_error);
        commonAttributes.setOptionalAttr(R.styleable.CheckBox_optional);
        commonAttributes.setMandatoryIfNotEmptyAttr(R.styleable.CheckBox_mandatoryIfNotEmpty);
        commonAttributes.setLabelAttr(R.styleable.CheckBox_label);
        commonAttributes.setLabelColorAttr(R.styleable.CheckBox_label_color);
        commonAttributes.setSourceAttr(R.styleable.CheckBox_source);
        commonAttributes.setDefaultEntriesAttr(R.styleable.CheckBox_default_entries);
        commonAttributes.setLabelTextColorAttr(R.styleable.CheckBox_label_color);
        commonAttributes.setOrientationAttr(R.styleable.CheckBox_orientation);
        return commonAttributes;
    }

    private LinearLayout getNewLinearLayout(int orientation) {
        LinearLayout checkBoxLayoutHolder = new LinearLayout(context);
        LayoutParams checkBoxLayoutHolderParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        checkBoxLayoutHolder.setLayoutParams(checkBoxLayoutHolderParams);

        // Any orientation value other than HORIZONTAL gives a vertical holder.
        if (orientation == LinearLayout.HORIZONTAL)
            checkBoxLayoutHolder.setOrientation(LinearLayout.HORIZONTAL);
        else
            checkBoxLayoutHolder.setOrientation(LinearLayout.VERTICAL);

        return checkBoxLayoutHolder;
    }

    /**
     * The label and error views live on viewControl, so they must be created here before
     * setLabelProperties and the addView calls in init use them.
     */
    private void initViews(TypedArray typedArray) {
        viewControl.labelView = new TextView(context);
        viewControl.errorView = new TextView(context);
        viewControl.errorView.setTextColor(Color.RED);
        checkboxHolderLayout = getNewLinearLayout(viewControl.getOrientation());
        checkboxHolderLayout.setPadding(0, 5, 0, 5);
    }

    /**
     * Unlike the auto-complete control, query results are not de-duplicated, so repeated values
     * give repeated boxes.
     */
    private void populateCheckBoxes(TypedArray typedArray) {

        if (viewControl.getSource() == 1) {
            String[] values = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(),
                    viewControl.getValueColumnName(), viewControl.getWhereClause(),
                    viewControl.getWhereArgs());

            setEntries(checkboxHolderLayout, values);
        } else {
            if (viewControl.getDefaultEntries() != null && viewControl.getDefaultEntries().length > 0) {

                setEntries(checkboxHolderLayout, viewControl.getDefaultEntries());
            }
        }
    }

    private void setLabelProperties() {
        viewControl.labelView.setTextColor(viewControl.getLabelColor());
        viewControl.applyLabel();
    }

    private void setRootLayoutProperties() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 5, 0, 5);
    }

    /**
     * The index counts children of the holder in the order the boxes were added.
     */
    public CheckBox getCheckBoxAt(int index) {
        return (CheckBox) checkboxHolderLayout.getChildAt(index);
    }

    @Override
    public TextView getErrorTextView() {
        return viewControl.getErrorTextView();
    }

    @Override
    public TextView getLabelTextView() {
        return viewControl.getLabelTextView();
    }

    public String getSelectedValue() {
        // Returns the text of the first ticked box, or an empty string when none is ticked.
        String selectedValue = "";
        for (int i = 0; i < checkboxHolderLayout.getChildCount(); i++) {
            CheckBox box = (CheckBox) checkboxHolderLayout.getChildAt(i);
            if (box.isChecked()) {
                selectedValue = box.getText().toString();
                break;
            }
        }

        return selectedValue;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The children are added in a fixed order: label, boxes, error line.
        setRootLayoutProperties();
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CheckBox);
        viewControl = initCommonAttributes();
        getAttributValues(typedArray);
        initViews(typedArray);
        setLabelProperties();
        populateCheckBoxes(typedArray);
        addView(viewControl.getLabelTextView());
        addView(checkboxHolderLayout);
        addView(viewControl.getErrorTextView());

        typedArray.recycle();
    }

    public void setEntries(LinearLayout linearLayout, String[] values) {
        for (int i = 0; i < values.length; i++) {
            // Each box gets its index as its id, so ids start at 0 and repeat across instances;
            // getCheckBoxAt(i) returns the box with id i. Shared ids, so boxes neither save nor
            // restore their state.
            CheckBox checkBox = new CheckBox(new ContextThemeWrapper(context, R.style.BlackComponentTheme));
            checkBox.setText(values[i]);
            checkBox.setTextColor(getResources().getColor(android.R.color.black));
            checkBox.setId(i);
            checkBox.setSaveFromParentEnabled(false);
            linearLayout.addView(checkBox);
        }

    }

    @Override
    public void showErrorMessage(String message) {
        // An empty message falls back to "mandatory field"; the text goes both to the error view
        // and to a shown message.
        message = TextUtils.isEmpty(message) ? "mandatory field" : message;
        viewControl.setErrorText(message);
        UXUtils.showMessage(getContext(), message);
    }

    @Override
    public boolean validate() {
        int checkedItemCount = 0;
        int childCount = checkboxHolderLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            checkBox = (CheckBox) checkboxHolderLayout.getChildAt(i);
            if (checkBox.isChecked())
                checkedItemCount++;

        }
        // Fails only for a mandatory group with fewer ticked boxes than required; with
        // minCheckCount 0 that means none ticked. An optional group always passes.
        if ((viewControl.isMandatory() && (checkedItemCount == 0)) ||
                (viewControl.isMandatory() && (checkedItemCount < minCheckCount))) {
            // For example, with a minimum of 2 and one box ticked, the validation error is updated
            // before being shown; with none ticked the plain validation error is shown.
            if ((checkedItemCount > 0) && (minCheckCount > 0)) {
                viewControl.updateValidationError();
            }
            showErrorMessage(viewControl.getValidationError());
            return false;
        } else {
            // Reset the error message.
            viewControl.setErrorVisibility(View.INVISIBLE);
        }

        return true;
    }
}
