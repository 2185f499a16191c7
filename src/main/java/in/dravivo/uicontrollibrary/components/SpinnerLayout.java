/*
 * A compound LinearLayout that inflates a labelled spinner with an icon and an error line, fills
 * it from string resources, static attribute entries or a database lookup, and reports and
 * validates the selection. Construction runs init, which builds the SearchCriteria holder, reads
 * XML attributes, inflates the views, applies the label and loads data, in that order. The control
 * type read from the attributes then steers the icon, the label, the hint row and validation. Six
 * types (bank, transaction feature, plan, language, state and nominee relation) put a hint entry
 * before the real ones, so their spinner positions run one ahead of indexes into values, and
 * getValue, getSelectionItemValueCode and setSelectedItem shift by one for them. Selected entries
 * can be mapped back to codes by querying the configured table through ModelsUtils.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.SearchCriteria;

public class SpinnerLayout extends LinearLayout implements IDravivoViewControl {
    /**
     * Control types come from the sp_control_type attribute; the number picks the icon, the label,
     * the hint row text and the validation rule.
     */
    public static final int SPINNER_CONTROL_TYPE_POI = 0;
    public static final int SPINNER_CONTROL_TYPE_OTHERS = 1;
    public static final int SPINNER_CONTROL_TYPE_BANK = 3;
    public static final int SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE = 8;
    public static final int SPINNER_CONTROL_TRANSACTION_MODE = 9;
    public static final int SPINNER_CONTROL_TYPE_CHOOSE_PLAN = 4;
    public static final int SPINNER_CONTROL_TYPE_NOMINEE_RELATION = 5;
    public static final int SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE = 6;
    public static final int SPINNER_CONTROL_TYPE_CHOOSE_STATE = 7;
    /**
     * Kept for inflating the layout, reading resources and building adapters.
     */
    private final Context context;
    private int spinnerControlType;
    /**
     * Holds the data-source settings and the label and error views; init creates it first because
     * getAttributeValues and initViews both write into it.
     */
    private SearchCriteria viewControl;
    /**
     * Entries currently shown, never including a hint row; null until entries are loaded, which
     * getItemCount reports as zero items.
     */
    private String[] values;
    private Spinner spinner;
    private ImageView imageView;


    /**
     * Both constructors go through init; without XML attributes, attrs is null and the styled
     * defaults apply.
     */
    public SpinnerLayout(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public SpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Inflates spinner_layout into this view with attachToRoot set, wires the label and error
     * views into viewControl, and picks the icon from spinnerControlType, so the type must already
     * have been read when this runs.
     */
    private View initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.spinner_layout, this, true);
        viewControl.labelView = (TextView) view.findViewById(R.id.textViewLabel);
        viewControl.errorView = (TextView) view.findViewById(R.id.textViewError);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        viewControl.errorView.setTextColor(context.getResources().getColor(R.color.common_red));

        // POI, bank, plan and nominee relation show a fixed icon; every other type, including
        // OTHERS, hides the image.
        switch (spinnerControlType) {
            case SPINNER_CONTROL_TYPE_POI:
                setImageResource(R.drawable.ic_person_gray);
                break;
            case SPINNER_CONTROL_TYPE_BANK:
                setImageResource(R.drawable.ic_bank);
                break;
            case SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE:
                imageView.setVisibility(GONE);
                break;
            case SPINNER_CONTROL_TYPE_CHOOSE_PLAN:
                setImageResource(R.drawable.ic_cart);
                break;
            case SPINNER_CONTROL_TRANSACTION_MODE:
                imageView.setVisibility(GONE);
                break;
            case SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE:
                imageView.setVisibility(GONE);
                break;
            case SPINNER_CONTROL_TYPE_CHOOSE_STATE:
                imageView.setVisibility(GONE);
                break;
            case SPINNER_CONTROL_TYPE_NOMINEE_RELATION:
                setImageResource(R.drawable.ic_people);
                break;
            default:
                imageView.setVisibility(GONE);
                break;
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the hint row for hinted types, so only a real choice clears a
                // shown validation error; selecting the hint again leaves the error visible.
                if (position > 0)
                    viewControl.setErrorVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        return view;
    }

    /**
     * val must be non-null, since it is unboxed for setEnabled.
     */
    public void enableSpinner(Boolean val) {
        spinner.setEnabled(val);
    }

    /**
     * Reads the control type, defaulting to OTHERS. For four types it also sets a label and
     * fallback entries, and those entries are used only when the layout gives no default_entries.
     */
    @Override
    public void getAttributeValues(TypedArray typedArray) {
        viewControl.initAttributes(context, typedArray);
        spinnerControlType = typedArray.getInt(R.styleable.Spinner_sp_control_type,
                SPINNER_CONTROL_TYPE_OTHERS);
        viewControl.initAttributes(context, typedArray);
        // Types without a case here keep whatever label and entries initAttributes set.
        switch (spinnerControlType) {
            case SPINNER_CONTROL_TYPE_POI:
                if (!typedArray.hasValue(R.styleable.Spinner_default_entries))
                    viewControl.setDefaultEntries(context.getResources()
                            .getStringArray(R.array.poi_types));
                viewControl.setLabelText(context.getResources().getString(R.string.poi_type_label));
                break;
            case SPINNER_CONTROL_TYPE_BANK:
                if (!typedArray.hasValue(R.styleable.Spinner_default_entries))
                    viewControl.setDefaultEntries(context.getResources()
                            .getStringArray(R.array.poi_types));
                viewControl.setLabelText("Bank Name");
                break;
            case SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE:
                if (!typedArray.hasValue(R.styleable.Spinner_default_entries))
                    viewControl.setDefaultEntries(context.getResources()
                            .getStringArray(R.array.poi_types));
                viewControl.setLabelText("Transaction Type");
                break;
            case SPINNER_CONTROL_TRANSACTION_MODE:
                if (!typedArray.hasValue(R.styleable.Spinner_default_entries))
                    viewControl.setDefaultEntries(context.getResources()
                            .getStringArray(R.array.poi_types));
                viewControl.setLabelText("Select Search Criteria");
                break;

        }
    }

    @Override
    public TextView getErrorTextView() {
        return viewControl.errorView;
    }

    /**
     * The hint row is never counted; for example, a bank spinner showing the hint plus 3 banks
     * returns 3.
     */
    public int getItemCount() {
        if (values != null) {
            return values.length;
        } else {
            return 0;
        }
    }

    @Override
    public TextView getLabelTextView() {
        return viewControl.labelView;
    }

    /**
     * Returns true only for a bank control that is mandatory and has a real bank chosen above the
     * hint row; every other type returns false.
     */
    public boolean getSelectedValueisEmptyorNot() {
        boolean NotEmpty = false;
        if (spinnerControlType == SPINNER_CONTROL_TYPE_BANK) {
            if (viewControl.isMandatory() && spinner.getSelectedItemPosition() > 0)
                NotEmpty = true;
        }
        return NotEmpty;

    }

    /**
     * Indexes values directly by spinner position with no hint shift, and returns an empty string
     * when values is empty.
     */
    public String getSelectionItemValue() {
        String selectedValue = "";
        if (values.length > 0) selectedValue = Arrays.asList(values).get(spinner.getSelectedItemPosition());
        return selectedValue;
    }

    /**
     * Maps the selected entry to its code. It dedupes and sorts values, takes the entry at the
     * selected position (one less for hinted types), then looks up the value column in the
     * configured table, appending a key-column match on that entry to the stored where pairs.
     */
    public String getSelectionItemValueCode() {
        String code = null;
        String[] spinnerValuesUniq;
        // HashSet drops duplicates and keeps no set order, so the sort gives a stable order; for
        // example, {"b","a","b"} becomes ["a","b"].
        spinnerValuesUniq = (new HashSet<String>(Arrays.asList(values))).toArray
                (new String[0]);
        List wordList = Arrays.asList(spinnerValuesUniq);
        Collections.sort(wordList);
        int selectedItemPosition = spinner.getSelectedItemPosition();

        int index = (spinnerControlType == SPINNER_CONTROL_TYPE_BANK || spinnerControlType == SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_PLAN || spinnerControlType == SPINNER_CONTROL_TYPE_NOMINEE_RELATION || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_STATE ) ? (selectedItemPosition - 1) : selectedItemPosition;
        // The hint row has no code.
        if (index < 0) return null;
        String value = (String) wordList.get(index);
        // Both arrays get one extra slot for the key-column condition. With whereArgs {"city"},
        // whereValues {"X"} and entry "B", the loop builds args {"city", key column} and values
        // {"X", "B"}.
        String[] whereArgs = viewControl.getWhereArgs() != null ? new String[viewControl.getWhereArgs().length + 1] : new String[1];
        String[] whereValues = viewControl.getWhereValues() != null ? new String[viewControl.getWhereValues().length + 1] : new String[1];
        if (viewControl.getWhereArgs() != null) {
            for (int i = 0; i < whereValues.length; i++) {
                if (i == whereValues.length - 1) {
                    whereArgs[i] = viewControl.getKeyColumnName();
                    whereValues[i] = value;
                } else {
                    whereArgs[i] = viewControl.getWhereArgs()[i];
                    whereValues[i] = viewControl.getWhereValues()[i];
                }
            }
        } else {
            // With no stored where args, the key-column match is the only condition.
            whereArgs[0] = viewControl.getKeyColumnName();
            whereValues[0] = value;
        }
        // When no value column is configured, nothing is queried and the code stays null.
        String[] valuesFromTable = null;
        if (viewControl.getValueColumnName() != null) {
            valuesFromTable = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(), viewControl.getValueColumnName(), whereArgs, whereValues);
        }
        // Only the first result is used; an empty or null result leaves the code null.
        if (ModelsUtils.isNotEmpty(valuesFromTable)) {
            code = valuesFromTable[0];
        }
        return code;
    }

    /**
     * Subtracts one for the hint row, so it fits hinted types; the hint must not be selected,
     * because index -1 is out of range for the list.
     */
    public String getSelectionItemValueforAepsBankName() {

        return Arrays.asList(values).get(spinner.getSelectedItemPosition() - 1);
    }

    public Spinner getSpinner() {
        return spinner;
    }
    /**
     * Unlike getSelectionItemValueCode, this indexes values in loaded order, without deduping or
     * sorting.
     */
    public String getValue() {
        List wordList = Arrays.asList(values);
        int selectedItemPosition = spinner.getSelectedItemPosition();
        // Subtracts the hint row for hinted types, as in getSelectionItemValueCode. On a hinted
        // type with the hint row selected, the index is -1 and an empty string is returned.
        int index = (spinnerControlType == SPINNER_CONTROL_TYPE_BANK || spinnerControlType == SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_PLAN || spinnerControlType == SPINNER_CONTROL_TYPE_NOMINEE_RELATION || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_STATE) ? (selectedItemPosition - 1) : selectedItemPosition;
        return index < 0 ? "" : (String) wordList.get(index);
    }

    /**
     * Looks up the key column in the configured table with the stored where args and the caller's
     * values, and returns the first match or null; nothing is queried without a key column.
     */
    public String getValueForArgs(String[] whereArgsValues) {
        String[] valuesForArgs = null;
        if (viewControl.getKeyColumnName() != null) {
            valuesForArgs = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(), viewControl.getKeyColumnName(), viewControl.getWhereArgs(), whereArgsValues);
        }
        String code = null;
        if (ModelsUtils.isNotEmpty(valuesForArgs)) {
            code = valuesForArgs[0];
        }
        return code;
    }

    /**
     * The order matters. viewControl must exist before attributes are read, and the control type
     * must be read before views are inflated and given an icon. Views must exist before the label
     * and data steps touch them. The error line starts hidden, and the TypedArray is recycled only
     * after its last use.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Spinner);
        viewControl = initCommonAttributes();
        getAttributeValues(typedArray);
        initViews();
        setLabelProperties(typedArray);
        loadSpinnerData();
        viewControl.setErrorVisibility(View.GONE);
        typedArray.recycle();
    }

    /**
     * Registers the Spinner styleable indices on a fresh SearchCriteria, so that initAttributes
     * can later read the matching values from the TypedArray.
     */
    @Override
    public SearchCriteria initCommonAttributes() {
        SearchCriteria viewControl = new SearchCriteria();
        viewControl.setTableNameAttr(R.styleable.Spinner_table_name);
        viewControl.setKeyColumnNameAttr(R.styleable.Spinner_key_column_name);
        viewControl.setValueColumnNameAttr(R.styleable.Spinner_value_column_name);
        viewControl.setWhereArgsAttr(R.styleable.Spinner_where_args);
        viewControl.setWhereClauseAttr(R.styleable.Spinner_where_clause);
        viewControl.setSelectedItemAttr(R.styleable.Spinner_selected_item);
        viewControl.setValidationErrorAttr(R.styleable.Spinner_validation_error);
        viewControl.setOptionalAttr(R.styleable.Spinner_optional);
        viewControl.setMandatoryIfNotEmptyAttr(R.styleable.Spinner_mandatoryIfNotEmpty);
        viewControl.setLabelAttr(R.styleable.Spinner_label);
        viewControl.setLabelColorAttr(R.styleable.Spinner_label_color);
        viewControl.setDrawableAttr(R.styleable.Spinner_drawable);
        viewControl.setSourceAttr(R.styleable.Spinner_source);
        viewControl.setDefaultEntriesAttr(R.styleable.Spinner_default_entries);
        viewControl.setLabelColorAttr2(R.styleable.Spinner_label_color);
        viewControl.setOrientationAttr(R.styleable.Spinner_orientation);
        return viewControl;
    }

    /**
     * Applies only to an OTHERS control backed by the database with a key column, and replaces its
     * entries with the CDM_TYPE resource array instead of table data.
     */
    public void loadSpinnerCDM() {
        // source type 1: entries come from the database
        if (viewControl.getSourceType() == 1) {
            if (viewControl.getKeyColumnName() != null) {
                switch (spinnerControlType) {
                    case SPINNER_CONTROL_TYPE_OTHERS:
                        setEntries(getResources().getStringArray(R.array.CDM_TYPE));
                        break;
                }
            }
        }
    }

    /**
     * Fills the spinner from one of three sources: the REF_NO resource array for transaction mode,
     * deduped and sorted table values for other database-backed types, or static entries from the
     * attributes.
     */
    public void loadSpinnerData() {
        if (viewControl.getSourceType() == 1) {
            if (viewControl.getKeyColumnName() != null) {
                if (spinnerControlType == SPINNER_CONTROL_TRANSACTION_MODE) {
                    // setEntries also sets values to this resource array.
                    setEntries(getResources().getStringArray(R.array.REF_NO));
                } else {
                    String[] valuesFromTable = ModelsUtils.getSearchResultsStringArray(viewControl.getTableName(),
                            viewControl.getKeyColumnName(), viewControl.getWhereArgs(), viewControl.getWhereValues());
                    // Duplicate rows collapse before display; for example, rows {"B","A","B"} show
                    // as A, B.
                    String valuesWithduplicates[] = (new HashSet<String>(Arrays.asList(valuesFromTable))).toArray
                            (new String[0]);
                    values = valuesWithduplicates;
                    Arrays.sort(values);
                    setEntries(values);
                }
                // A preselected item from the attributes is applied only after the entries exist,
                // since setSelectedItem indexes into values.
                if (!TextUtils.isEmpty(viewControl.getSelectedItem()))
                    setSelectedItem(viewControl.getSelectedItem());
            }
        } else {
            // Absent or empty static entries leave the spinner with no adapter and values
            // unchanged.
            if (viewControl.getStaticEntries() != null && viewControl.getStaticEntries().length > 0) {
                values = viewControl.getStaticEntries();
                setEntries(viewControl.getStaticEntries());
            }
        }
    }
    /**
     * Uses the same gate as loadSpinnerData but only swaps transaction-mode entries to REF_NO_1;
     * other types and static sources are left as they are.
     */
    public void loadSpinnerData1() {
        if (viewControl.getSourceType() == 1) {
            if (viewControl.getKeyColumnName() != null) {
                if (spinnerControlType == SPINNER_CONTROL_TRANSACTION_MODE) {
                    setEntries(getResources().getStringArray(R.array.REF_NO_1));
                }
            }
        }
    }

    /**
     * Records entries as values. For hinted types it builds an array one longer with the hint text
     * at 0; for example, bank entries {"A","B"} become {"Select Any Bank","A","B"}, so choosing
     * "B" is position 2. Other types show the entries as given.
     */
    public void setEntries(String[] entries) {
        values = entries;
        ArrayAdapter<CharSequence> adapter;
        if (spinnerControlType == SPINNER_CONTROL_TYPE_BANK) {
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Select Any Bank";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        } else if (spinnerControlType == SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE) {
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Select..";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        } else if (spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_PLAN) {
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Please select a plan";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        } else if (spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE) {
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Please choose a preferred language";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        } else if (spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_STATE) {
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Please select a state";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        }else if(spinnerControlType == SPINNER_CONTROL_TYPE_NOMINEE_RELATION){
            String[] hintedList = new String[entries.length + 1];
            hintedList[0] = "Select nominee relation";
            System.arraycopy(entries, 0, hintedList, 1, entries.length);
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, hintedList);
            spinner.setAdapter(adapter);
        }else {
            adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.simple_list_item, entries);
            spinner.setAdapter(adapter);

        }
    }

    /**
     * Leaves values unchanged and adds no hint row, so getValue, getItemCount and setSelectedItem
     * keep working from the previous array.
     */
    public void setEntries(List<String> entries) {
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context,
                R.layout.simple_list_item, entries);
        spinner.setAdapter(adapter);
    }

    /**
     * Resource id 0 means none, so the current image is kept.
     */
    public void setImageResource(int imageResource) {
        if (imageResource != 0)
            imageView.setImageResource(imageResource);
    }

    public void setImageResourceVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    /**
     * Colors the label from viewControl, then refreshes it through updateLabel.
     */
    private void setLabelProperties(TypedArray typedArray) {
        viewControl.labelView.setTextColor(viewControl.getLabelColor());
        setLabelToView();
    }

    public void setLabelToView() {
        viewControl.updateLabel();
    }

    public void setSelectedItem(String selectedState) {
        // Hinted types add one for the hint row. The index comes from a code lookup when the key
        // and value columns differ, and from values otherwise.
        int index = 0;
        if (!TextUtils.isEmpty(viewControl.getKeyColumnName())
                && !TextUtils.isEmpty(viewControl.getValueColumnName())
                && !viewControl.getKeyColumnName().equals(viewControl.getValueColumnName())) {
            index = ModelsUtils.getIndexOfCode(viewControl, selectedState);
        } else {
            index = ModelsUtils.getIndexOfValue(values, selectedState);
        }
        if (spinnerControlType == SPINNER_CONTROL_TYPE_BANK || spinnerControlType == SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_PLAN || spinnerControlType == SPINNER_CONTROL_TYPE_NOMINEE_RELATION || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE || spinnerControlType == SPINNER_CONTROL_TYPE_CHOOSE_STATE)
            index = index + 1;
        spinner.setSelection(index);
    }

    /**
     * Takes a raw spinner position, so for hinted types 0 is the hint row and entry i sits at i +
     * 1.
     */
    public void setSelectedItemUsingIndex(int index) {
        spinner.setSelection(index);
    }

    /**
     * Always adds one for a hint row, whatever spinnerControlType is.
     */
    public void setSelectedItemUsingValue(String value) {

        int index = ModelsUtils.getIndexOfValue(values, value);

        spinner.setSelection(index + 1);
    }

    /**
     * Replaces the where args used by later lookups; entries already shown are not reloaded until
     * loadSpinnerData runs again.
     */
    public void setWhereArgs(String[] whereArgs) {
        viewControl.setWhereArgs(whereArgs);
    }

    /**
     * Stores the where values on viewControl for later lookups; the current entries stay as
     * loaded.
     */
    public void setWhereClause(String[] whereValues) {
        viewControl.setWhereClause(whereValues);
    }

    /**
     * Stores the message on viewControl and also shows it through UXUtils.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        viewControl.setErrorMessage(errorMessage);
        UXUtils.showMessage(getContext(), errorMessage);
    }

    /**
     * Non-mandatory controls always pass. Mandatory hinted types and transaction mode need a
     * position above 0, so the hint row fails. Other mandatory types pass at any position and fail
     * only at -1, which is AdapterView.INVALID_POSITION, for example when nothing is selected.
     */
    @Override
    public boolean validate() {
        switch (spinnerControlType) {
            case SPINNER_CONTROL_TYPE_TRANSACTION_FEATURE:
            case SPINNER_CONTROL_TYPE_BANK:
            case SPINNER_CONTROL_TYPE_CHOOSE_PLAN:
            case SPINNER_CONTROL_TYPE_CHOOSE_LANGUAGE:
            case SPINNER_CONTROL_TYPE_CHOOSE_STATE:
            case SPINNER_CONTROL_TYPE_NOMINEE_RELATION:
            case SPINNER_CONTROL_TRANSACTION_MODE:
                if (viewControl.isMandatory()) {
                    if (spinner.getSelectedItemPosition() > 0) {
                        viewControl.setErrorVisibility(View.GONE);
                        return true;
                    } else {
                        showErrorMessage(viewControl.getValidationErrorMessage());
                        return false;
                    }
                }
                break;
            default:
                if (viewControl.isMandatory()) {
                    if (spinner.getSelectedItemPosition() > -1) {
                        viewControl.setErrorVisibility(View.GONE);
                        return true;
                    } else {
                        showErrorMessage(viewControl.getValidationErrorMessage());
                        return false;
                    }
                }
        }
        return true;
    }
}
