/*
 * A labelled group of radio buttons that builds its buttons during construction from either a
 * table query or a default string array, and exposes the checked button's text for reading and
 * validation. Both constructors run init. It creates the SearchCriteria with this view's styleable
 * indices and inflates the layout into this LinearLayout. It then reads the attributes and applies
 * the label, the buttons and a hidden error line. The SearchCriteria object is shared state: it
 * holds the title and error TextViews as well as the attribute values, so it must exist before
 * initViews runs. The values array is kept alongside the buttons so that setSelectedItem can map a
 * value to a child position.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;

import unnamed.SearchCriteria;

public class RadioButtonGroup extends LinearLayout implements IDravivoViewControl {

    /**
     * Values of the radio_button_type attribute; when the attribute is absent the type is
     * RADIO_CONTROL_TYPE_OTHERS.
     */
    public static final int RADIO_CONTROL_TYPE_GENDER = 0;
    public static final int RADIO_CONTROL_TYPE_OTHERS = 1;
    private final Context context;
    private RadioGroup radioGroup;
    private SearchCriteria viewControl;
    //This is used for displaying icon with text view.
    private ImageView iconImageView;
    private int radionControlType;

    /**
     * Texts of the loaded entries, used by setSelectedItem to find a button's position; null after
     * clearEntries.
     */
    private String[] values;

    public RadioButtonGroup(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public RadioButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Inflating with attachToRoot true returns this group itself, so every lookup below searches
     * its new children. The title and error views are stored on viewControl, which is why init
     * creates viewControl first.
     */
    private View initViews() {
        //In order to add specific layout in ViewGroup
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ui_radion_button_group, this, true);

        viewControl.titleTextView = (TextView) view.findViewById(R.id.textViewTitle);
        viewControl.errorTextView = (TextView) view.findViewById(R.id.textViewError);
        iconImageView = (ImageView) view.findViewById(R.id.imageView);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        viewControl.errorTextView.setTextColor(Color.RED);
        return view;
    }

    private void loadRadioGroupChildren() {
        // An orientation value of 0 lays the buttons out in a row; any other value stacks them.
        if (viewControl.getOrientation() == 0) {
            radioGroup.setOrientation(HORIZONTAL);
        } else {
            radioGroup.setOrientation(VERTICAL);
        }
        // Source 1: entries are loaded from a table, otherwise from the default entries.
        if (viewControl.getSource() == 1) {
            // Without a value column nothing is loaded and values keeps whatever it held.
            if (viewControl.getValueColumnName() != null) {
                String[] arr = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(),
                        viewControl.getValueColumnName(), viewControl.getWhereClause(), viewControl.getWhereArgs());
                values = arr;
                setEntries(arr);
                // A preselected item is applied only on the table path; default entries are added
                // with nothing checked.
                if (!TextUtils.isEmpty(viewControl.getSelectedItem())) {
                    setSelectedItem(viewControl.getSelectedItem());
                }
            }
        } else if (null != viewControl.getDefaultEntries() && viewControl.getDefaultEntries().length > 0) {
            setEntries(viewControl.getDefaultEntries());
            values = viewControl.getDefaultEntries();
        }
    }

    private void setLabelProperties(TypedArray a) {
        viewControl.titleTextView.setTextColor(viewControl.getLabelColor());
        setLabelToView();
    }

    private void setRootLayoutProperties() {
        setOrientation(VERTICAL);
    }

    /**
     * The label is set first, then the buttons are created, then the error line is hidden; all of
     * it relies on getAttributeValues having filled viewControl.
     */
    private void setUx(TypedArray a) {
        setLabelProperties(a);
        loadRadioGroupChildren();
        hideErrorTextView();
    }

    /**
     * After this a following setEntries starts again from id 0, and setSelectedItem finds no match
     * until values are set again.
     */
    public void clearEntries() {
        radioGroup.removeAllViews();
        values = null;
    }

    /**
     * index is a child position and must lie between 0 and the child count minus one.
     */
    public void enableAt(int index) {
        radioGroup.getChildAt(index).setEnabled(true);
    }

    @Override
    public void getAttributeValues(TypedArray a) {
        radionControlType = a.getInt(R.styleable.RadionButtonGroup_radio_button_type, RADIO_CONTROL_TYPE_OTHERS);

        //Read the common attributes.
        viewControl.readAttributes(context, a);

        //switch radio button type here.
        switch (radionControlType) {
            // Gender entries are used only when the layout gave none, but the label is always
            // replaced by the gender label, overriding any label attribute.
            case RADIO_CONTROL_TYPE_GENDER: {
                if (!a.hasValue(R.styleable.RadionButtonGroup_default_entries)) {
                    viewControl.setDefaultEntries(context.getResources().getStringArray(R.array.gender));
                }
                setImageResource(R.drawable.ic_person_gray);
                viewControl.setLabel(context.getResources().getString(R.string.gender_label));
                break;
            }
            case RADIO_CONTROL_TYPE_OTHERS: {
                // If getDrawable returns 0, setImageResource leaves the inflated icon in place.
                setImageResource(viewControl.getDrawable());
                break;
            }
        }
    }

    @Override
    public TextView getErrorTextView() {
        return viewControl.getErrorTextView();
    }

    @Override
    public TextView getLabelTextView() {
        return viewControl.getLabelTextView();
    }

    public RadioButton getRadioButtonAt(int index) {
        return (RadioButton) radioGroup.getChildAt(index);
    }


    public RadioGroup getRadioButtonGroup() {
        return radioGroup;
    }

    /**
     * RadioGroup reports -1 when nothing is checked, which yields null here. The id is searched in
     * the whole layout, whereas getValue searches only the radio group.
     */
    public String getSelectedValue() {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        if (selectedId > -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);
            return radioButton.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getSelectedValue, but gives an empty string instead of null when nothing is
     * checked.
     */
    public String getValue() {
        String value = "";
        int selectedId = radioGroup.getCheckedRadioButtonId();
        if (selectedId > -1) {
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(selectedId);
            value = radioButton.getText().toString();
        }
        return value;
    }

    public void hideErrorTextView() {
        viewControl.setErrorVisibility(View.GONE);
    }

    /**
     * The TypedArray stays open until setUx has finished and is recycled only afterwards.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadionButtonGroup);
        setRootLayoutProperties();
        viewControl = initCommonAttributes();
        initViews();
        getAttributeValues(a);
        setUx(a);
        a.recycle();

    }

    /**
     * Tells the shared attribute reader which styleable index holds each common attribute; the
     * label colour index is registered both as label colour and as label text colour.
     */
    @Override
    public SearchCriteria initCommonAttributes() {
        SearchCriteria sc = new SearchCriteria();
        sc.setTableNameIndex(R.styleable.RadionButtonGroup_table_name);
        sc.setKeyColumnNameIndex(R.styleable.RadionButtonGroup_key_column_name);
        sc.setValueColumnNameIndex(R.styleable.RadionButtonGroup_value_column_name);
        sc.setWhereArgsIndex(R.styleable.RadionButtonGroup_where_args);
        sc.setWhereClauseIndex(R.styleable.RadionButtonGroup_where_clause);
        sc.setSelectedItemIndex(R.styleable.RadionButtonGroup_selected_item);
        sc.setValidationErrorIndex(R.styleable.RadionButtonGroup_validation_error);
        sc.setOptionalIndex(R.styleable.RadionButtonGroup_optional);
        sc.setMandatoryIfNotEmptyIndex(R.styleable.RadionButtonGroup_mandatoryIfNotEmpty);
        sc.setLabelIndex(R.styleable.RadionButtonGroup_label);
        sc.setLabelColorIndex(R.styleable.RadionButtonGroup_label_color);
        sc.setSourceIndex(R.styleable.RadionButtonGroup_source);
        sc.setDefaultEntriesIndex(R.styleable.RadionButtonGroup_default_entries);
        sc.setLabelTextColorIndex(R.styleable.RadionButtonGroup_label_color);
        sc.setOrientationIndex(R.styleable.RadionButtonGroup_orientation);
        sc.setDrawableIndex(R.styleable.RadionButtonGroup_drawable);

        return sc;
    }

    /**
     * Each element is a child position; disabled buttons stay visible and keep their checked
     * state.
     */
    public void setDisableAtPosition(ArrayList<Integer> positions) {
        for (int i = 0; i < positions.size(); i++) {
            radioGroup.getChildAt(positions.get(i)).setEnabled(false);
        }
    }

    /**
     * Disabling a LinearLayout does not disable its children, so the state is pushed to the group,
     * to every button and to the title.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        radioGroup.setEnabled(enable);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enable);
        }
        viewControl.titleTextView.setEnabled(enable);

    }

    /**
     * Appends to any existing buttons. Ids restart at 0 on each call, so call clearEntries first
     * when replacing the entries. Callers read the ids as positions, so buttons neither save nor
     * restore their state: two groups on one screen share ids.
     */
    public void setEntries(String[] entries) {
        for (int i = 0; i < entries.length; i++) {
            RadioButton radioButton = new RadioButton(new ContextThemeWrapper(context, R.style.BlackComponentTheme));
            radioButton.setText(entries[i]);
            radioButton.setTextColor(getResources().getColor(android.R.color.black));
            // Ids equal array positions, so entries {A, B, C} get ids 0, 1 and 2, and a checked id
            // above -1 means a selection.
            radioButton.setId(i);
            radioButton.setSaveFromParentEnabled(false);
            radioGroup.addView(radioButton);
        }
    }

    public void setErrorToView(String message) {
        viewControl.setError(message);
    }

    /**
     * A resId of 0 names no resource and is skipped, keeping the current image.
     */
    public void setImageResource(int resId) {
        if (resId != 0) {
            iconImageView.setImageResource(resId);
        }
    }

    public void setLabelToView() {
        viewControl.applyLabel();
    }

    /**
     * The label is reapplied so the change shows in the title at once.
     */
    public void setOptional(boolean optional) {
        viewControl.setOptional(optional);
        setLabelToView();
    }

    /**
     * When the key or value column is missing, or both are the same, value is matched against the
     * displayed texts. Otherwise it is treated as a key and resolved through viewControl. Example:
     * values {Male, Female} and value Female give index 1, so the second button is checked. An
     * index of -1 leaves the current check unchanged.
     */
    public void setSelectedItem(String value) {
        int index;
        if ((TextUtils.isEmpty(viewControl.getValueColumnName()) || TextUtils.isEmpty(viewControl.getKeyColumnName())
                || viewControl.getValueColumnName().equals(viewControl.getKeyColumnName()))) {
            index = ModelsUtils.getIndexOfValue(values, value);
        } else {
            index = ModelsUtils.getIndexOfCode(viewControl, value);
        }
        if (index != -1) {
            ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
        }
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * Shows the error inline and also as a message through UXUtils.
     */
    @Override
    public void showErrorMessage(String message) {
        viewControl.setError(message);
        UXUtils.showMessage(getContext(), message);
    }

    /**
     * Each button is unchecked directly, and then the group's own checked id is cleared, so
     * getCheckedRadioButtonId returns -1.
     */
    public void uncheckRadioGroup() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
        }
        radioGroup.clearCheck();
    }

    /**
     * Valid when any button is checked; otherwise the configured validation error is shown inline
     * and as a message.
     */
    @Override
    public boolean validate() {
        if (radioGroup.getCheckedRadioButtonId() > -1) {
            hideErrorTextView();
            return true;
        }
        showErrorMessage(viewControl.getValidationError());
        return false;
    }
}
