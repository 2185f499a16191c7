/*
 * A material auto-complete text field whose suggestions come either from a database query
 * described by its SearchCriteria, when the source attribute is 1, or from default entries given
 * in XML. init builds the criteria, reads the attributes into them, sets the threshold and loads
 * the entries, then applies an icon, hint and input rules by control type. validate accepts only
 * text that exactly equals one of the loaded entries. The hint gets a trailing asterisk whenever
 * the field is not optional.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;
import in.dravivo.uicontrollibrary.validator.PatternBasedValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import unnamed.SearchCriteria;

public class AutoCompleteViewControl extends MaterialAutoCompleteTextView implements
        IDravivoViewControl {

    public static final int AUTOCOMPLETE_CONTROL_TYPE_OTHERS = 0;
    public static final int AUTOCOMPLETE_CONTROL_TYPE_IFSC = 1;
    public static final int AUTOCOMPLETE_CONTROL_TYPE_BANK = 2;
    public static final int AUTOCOMPLETE_CONTROL_TYPE_LOCALITY = 3;

    /**
     * Four characters from the first class, a literal zero, then six from the second class: eleven
     * characters in all, matching the input length set for the IFSC type.
     */
    private static final String IFSC_CODE_PATTERN = "[A-Z|a-z]{4}[0][A-Z|0-9|a-z]{6}";
    private final Context context;
    private int inputOffset;
    private int autoControlType;
    /**
     * The loaded entries; null until a load succeeds, and validate and nonUIValidate fail while it
     * is null.
     */
    private String[] values;

    private SearchCriteria viewControl;

    public AutoCompleteViewControl(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public AutoCompleteViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }


    @Override
    public TextView getErrorTextView() {
        return null;
    }

    @Override
    public TextView getLabelTextView() {
        return null;
    }

    public void getAttributeValues(TypedArray typedArray) {
        viewControl.readAttributes(context, typedArray);
        // The default 0 is passed to setThreshold, which AutoCompleteTextView treats as a
        // threshold of 1.
        inputOffset = typedArray.getInt(R.styleable.AutoCompleteTextView_act_input_offset, 0);
        autoControlType = typedArray.getInt(R.styleable.AutoCompleteTextView_auto_control_type,
                AUTOCOMPLETE_CONTROL_TYPE_OTHERS);
    }

    public String getValue() {
        return getText().toString();
    }

    public SearchCriteria getViewControl() {
        return viewControl;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AutoCompleteTextView);
        // viewControl must exist before getAttributeValues, which reads the XML attributes into
        // it.
        viewControl = initCommonAttributes();
        getAttributeValues(typedArray);
        setThreshold(inputOffset);
        // Entries are loaded before the type switch, so setDefaultHint below already sees the
        // optional flag read from the attributes.
        loadAutoCompleteData();

        switch (autoControlType) {
            case AUTOCOMPLETE_CONTROL_TYPE_BANK:
                setIconLeft(R.drawable.ic_bank);
                setDefaultHint("");
                break;
            case AUTOCOMPLETE_CONTROL_TYPE_IFSC:
                setIconLeft(R.drawable.ic_bank);
                setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                addValidator(new PatternBasedValidator(viewControl.getValidationError(), IFSC_CODE_PATTERN));
                setInputLength(11);
                setFloatingLabelPadding(10);
                break;
            case AUTOCOMPLETE_CONTROL_TYPE_LOCALITY:
                setIconLeft(R.drawable.ic_address_building);
                setDefaultHint("");
                break;
            default:
                setDefaultHint("");
        }
        typedArray.recycle();
    }

    @Override
    public SearchCriteria initCommonAttributes() {
        SearchCriteria commonAttributes = new SearchCriteria();
        commonAttributes.setTableNameAttr(R.styleable.AutoCompleteTextView_table_name);
        commonAttributes.setKeyColumnNameAttr(R.styleable.AutoCompleteTextView_key_column_name);
        commonAttributes.setValueColumnNameAttr(R.styleable.AutoCompleteTextView_value_column_name);
        commonAttributes.setWhereArgsAttr(R.styleable.AutoCompleteTextView_where_args);
        commonAttributes.setWhereClauseAttr(R.styleable.AutoCompleteTextView_where_clause);
        commonAttributes.setSelectedItemAttr(R.styleable.AutoCompleteTextView_selected_item);
        commonAttributes.setValidationErrorAttr(R.styleable.AutoCompleteTextView_validation_error);
        commonAttributes.setOptionalAttr(R.styleable.AutoCompleteTextView_optional);
        commonAttributes.setMandatoryIfNotEmptyAttr(R.styleable.AutoCompleteTextView_mandatoryIfNotEmpty);
        commonAttributes.setSourceAttr(R.styleable.AutoCompleteTextView_source);
        commonAttributes.setDefaultEntriesAttr(R.styleable.AutoCompleteTextView_default_entries);

        return commonAttributes;
    }

    /**
     * Callers such as AddressComponent can change the criteria and call this again to replace the
     * entries.
     */
    public void loadAutoCompleteData() {
        // Source 1 means a table query; with no value column nothing is loaded and any earlier
        // entries stay in place.
        if (viewControl.getSource() == 1) {
            if (viewControl.getValueColumnName() != null) {
                values = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(),
                        viewControl.getValueColumnName(), viewControl.getWhereClause(),
                        viewControl.getWhereArgs());

                // Passing through a HashSet drops duplicates but also loses the query order; for
                // example ["Pune", "Pune", "Agra"] becomes two entries in hash order, and the
                // Vector and list copies keep that order.
                HashSet<String> hashSet = new HashSet<String>(Arrays.asList(values));

                // Copy values from set to vector.
                // So we can initialized vector using
                // copy-constructor
                Vector<String> vector = new Vector<String>(hashSet);

                // Create a list from vector
                ArrayList<String> arrayList = new ArrayList<String>(
                        vector);

                values = arrayList.toArray(new String[0]);

                setEntries(values);
                if (!TextUtils.isEmpty(viewControl.getSelectedItem())) {
                    setSelectedItem(viewControl.getSelectedItem());
                }

            }
        } else {
            // Null or empty default entries leave the adapter and values unchanged.
            if (viewControl.getDefaultEntries() != null && viewControl.getDefaultEntries().length > 0) {
                values = viewControl.getDefaultEntries();
                setEntries(values);
            }
        }
    }

    /**
     * Same exact-match rule as validate, but sets no error and takes no focus; empty text or no
     * loaded entries gives false.
     */
    public boolean nonUIValidate() {
        boolean isValid = true;
        String inputText = getText().toString();

        if (values != null && !TextUtils.isEmpty(inputText)) {
            List<String> bankmexList = Arrays.asList(values);
            // List.indexOf compares with equals, so matching is case- and whitespace-sensitive.
            int selectedIndex = bankmexList.indexOf(inputText);
            if (selectedIndex == -1) {
                isValid = false;
            }

        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * The resource text is used only when the field has no hint yet.
     */
    public void setDefaultHint(@StringRes int resource) {
        setDefaultHint(TextUtils.isEmpty(getHint()) ? getContext().getString(resource) : getHint().toString());
    }

    /**
     * An existing hint wins over the argument. Any trailing asterisk is stripped and then added
     * back only when the field is mandatory; for example hint "Bank*" stays "Bank*" instead of
     * growing to "Bank**" on a repeated call.
     */
    public void setDefaultHint(String hintText) {
        if (TextUtils.isEmpty(getHint())) {
            setFloatingLabelText(hintText);
        } else {
            setFloatingLabelText(getFloatingLabelText());
            hintText = getHint().toString();
        }
        // To handle screen orientation changes.
        if (hintText != null && hintText.endsWith("*")) {
            hintText = hintText.substring(0, hintText.length() - 1);
        }

        setHint(!viewControl.isOptional() ? hintText + "*" : hintText);
    }

    public void setEntries(String[] flowerSpinnerActivitySimple_spinner_item) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.simple_list_item, flowerSpinnerActivitySimple_spinner_item);

        setAdapter(adapter);

    }

    /**
     * The message is shown only for non-empty errors, but focus moves to this field on every call,
     * including a call that clears the error.
     */
    public void setError(CharSequence error) {
        super.setError(error);
        if (error != null && !TextUtils.isEmpty(error.toString())) {
            UXUtils.showMessage(getContext(), error.toString());
        }
        this.requestFocus();
    }

    /**
     * With no hint, setDefaultHint receives "" and the hint becomes "*" for a mandatory field or
     * stays empty for an optional one.
     */
    public void setOptional(boolean isOptional) {
        viewControl.setOptional(isOptional);
        // Remove the asterik symbol.
        CharSequence hintText = getHint();
        String hint = hintText != null ? hintText.toString() : "";
        if ((hint != null) && hint.endsWith("*")) {
            hint = hint.substring(0, hint.length() - 1);
        }
        setDefaultHint(hint);
    }

    public void setSelectedItem(String value) {
        int spiner_Index = ModelsUtils.getIndexOfValue(values, value);
        // Shows the entry; a value that is not among the entries leaves the text as it is.
        if (spiner_Index != -1) {
            // The false argument sets the text without filtering, so the drop-down does not open.
            setText(values[spiner_Index], false);
        }

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * Null entries give false without showing an error; empty or unmatched text shows the
     * validation error and takes focus.
     */
    @Override
    public boolean validate() {
        boolean isValid = true;
        String inputText = getText().toString();

        if (values != null) {
            if (!TextUtils.isEmpty(inputText)) {
                List<String> bankmexList = Arrays.asList(values);
                int selectedIndex = bankmexList.indexOf(inputText);
                if (selectedIndex == -1) {
                    setError(viewControl.getValidationError());
                    isValid = false;
                }
            } else {
                setError(viewControl.getValidationError());
                isValid = false;
            }
        } else {
            isValid = false;
        }

        return isValid;
    }

    private void setInputLength(int length) {
        setInputLength(length, length, length);
    }

    /**
     * Only maxInteger is used. The first LengthFilter is replaced in place, otherwise one is
     * appended; for example [AllCaps] becomes [AllCaps, LengthFilter(11)].
     */
    private void setInputLength(int maxInteger, int maxFraction,
                                int maxDecimal) {
        InputFilter[] filters = getFilters();

        if (filters != null) {
            boolean found = false;

            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof InputFilter.LengthFilter) {
                    filters[i] = new InputFilter.LengthFilter(
                            maxInteger);
                    found = true;
                    break;
                }
            }

            if (!found) {
                InputFilter[] extendedFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, extendedFilters, 0, filters.length);
                extendedFilters[extendedFilters.length - 1] = new InputFilter.LengthFilter(
                        maxInteger);
                filters = extendedFilters;
            }
        } else {
            filters = new InputFilter[]{new InputFilter.LengthFilter(maxInteger)};
        }

        setFilters(filters);
    }
}
