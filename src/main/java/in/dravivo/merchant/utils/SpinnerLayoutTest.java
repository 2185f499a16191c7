/*
 * Provides a labelled spinner form control whose entries come either from a fixed list or from a
 * search lookup, with a bank variant that shows readable bank labels after a leading placeholder
 * row. Construction runs init, which builds the SearchCriteria controller, reads styled attributes
 * (including the type), inflates the layout, styles the label and loads entries; each later step
 * relies on the controller and views created by the earlier ones. The controller holds the label,
 * error and search settings that the other methods share. For the bank type, adapter positions are
 * one greater than indices into values and labels, so the selection getters and setSelectedItem
 * shift by one.
 */
package in.dravivo.merchant.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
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

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SearchCriteria;

public class SpinnerLayoutTest extends LinearLayout implements IDravivoViewControl {
    /**
     * Type code selecting the bank variant: placeholder row, bank icon, bank label and entries
     * from loadBankEntries.
     */
    public static final int TYPE_BANK = 3;

    /**
     * Shared state for the label and error views, style settings and search parameters; created in
     * init before any other step uses it.
     */
    public SearchCriteria controller;
    public final Context context;
    public Spinner spinner;
    /**
     * Display labels of the bank entries; set only by loadBankEntries in search mode, and
     * getSelectionItemValueCode returns null while it is null.
     */
    public String[] labels;
    /**
     * Maps each display label back to its backend bank value; a later entry with the same label
     * overwrites an earlier one.
     */
    public Map<String, String> labelToValue = new HashMap<>();

    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_PERSON = 0;
    /**
     * Read from styled attribute 15, defaulting to TYPE_EMAIL; decides the icon, default entries,
     * label, placeholder row and index shifting.
     */
    public int type;
    public ImageView imageView;
    /**
     * Last array passed to setEntries, without the placeholder row; index i here matches adapter
     * position i, or i + 1 for the bank type.
     */
    public String[] values;

    public SpinnerLayoutTest(Context context) {
        super(context);
        this.context = context;
        init(context, null);

    }

    public SpinnerLayoutTest(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init(context, attrs);

    }

    /**
     * The TypedArray is not read here; the label colour comes from the controller's already
     * applied style, then refresh lets the controller update its views.
     */
    private void setLabelProperties(final TypedArray a) {
        controller.labelView.setTextColor(controller.labelTextColor());
        refresh();
    }

    /**
     * Turns three specific backend codes into readable labels, each with a suffix naming its use,
     * and returns any other name unchanged.
     */
    public final String mapDisplayLabel(String bankName) {
        if ("AXIS_CARD".equals(bankName)) {
            return "AXIS CARD (for DMT)";
        }
        if ("SBI_XXXXXXX1811".equals(bankName)) {
            return "SBI - XXX1811 (for CMS)";
        }
        return "SBI_XXXXXXX7987".equals(bankName) ? "SBI - XXX7987 (for DMT)" : bankName;
    }

    /**
     * Runs the controller's search with the given values and returns the first result; the lookup
     * happens only when a search code is set.
     */
    public String getFirstSearchResult(String[] searchValues) {
        String[] searchResults =
                controller.getSearchCode() != null ? ModelsUtils.getSearchResultsStringArray(controller.getSearchType(),
                        controller.getSearchCode(), controller.getSearchCodes(), searchValues) : null;
        return searchResults[0];
    }

    /**
     * Inflates spinner_layout into this layout and hands the label and error views to the
     * controller, which later methods use for styling and error display.
     */
    public final View inflateViews() {
        View rowView = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.spinner_layout, this, true);

        controller.labelView = (TextView) rowView.findViewById(R.id.textViewLabel);
        controller.errorView = (TextView) rowView.findViewById(R.id.textViewError);
        imageView = (ImageView) rowView.findViewById(R.id.imageView);
        spinner = (Spinner) rowView.findViewById(R.id.spinner);
        controller.errorView.setTextColor(context.getResources().getColor(R.color.common_red));
        // Case order does not affect matching: TYPE_PERSON gets the person icon, TYPE_BANK the
        // bank icon, and TYPE_EMAIL or any other value the email icon.
        switch (type) {
            case TYPE_PERSON:
                setImageResource(R.drawable.ic_person_gray);
                break;
            default:
                setImageResource(R.drawable.ic_email);
                break;

            case TYPE_BANK:
                setImageResource(R.drawable.ic_bank);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 keeps any shown error; for the bank type it is the placeholder, so
                // only a real choice clears the error.
                if (position > 0) {
                    controller.setErrorVisibility(GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return rowView;
    }

    public void loadEntries() {
        // Search mode 1 fills the list from a lookup with the controller's search codes and
        // values; otherwise the static entries are used, and a null or empty array leaves the
        // adapter untouched.
        if (controller.getSearchMode() == 1) {
            if (controller.getSearchCode() != null) {
                String[] searchResults =
                        ModelsUtils.getSearchResultsStringArray(controller.getSearchType(),
                                controller.getSearchCode(), controller.getSearchCodes(), controller.getSearchValues());
                setEntries(searchResults);
                values = searchResults;
                // The stored selection is restored only after the adapter is set, since
                // setSelectedItem looks up positions in values.
                if (!TextUtils.isEmpty(controller.getSelectedValue())) {
                    setSelectedItem(controller.getSelectedValue());
                }
            }
        } else {
            if (controller.getEntries() != null && controller.getEntries().length > 0) {
                values = controller.getEntries();
                setEntries(controller.getEntries());
            }
        }
    }

    /**
     * Search-mode bank lists come from master data rather than the generic search; each backend
     * value is shown through mapDisplayLabel and remembered in labelToValue so
     * getSelectionItemValueCode can map the chosen label back.
     */
    public void loadBankEntries() {
        if (controller.getSearchMode() == 1) {
            ArrayList<String> searchResults = new ArrayList<>();
            // Cleared first so labels from an earlier load cannot resolve to stale values.
            labelToValue.clear(); // Clear mapping
            if (controller.getSearchCode() != null) {
                List<MasterData> entries = MasterDataDao.fetchBanks("DRAVIVO", "WALLET_LOAD", "BANK_ACCOUNT");
                for (MasterData entry : entries) {
                    String backendValue = entry.getValue();
                    String displayLabel = mapDisplayLabel(backendValue);

                    labelToValue.put(displayLabel, backendValue);
                    searchResults.add(displayLabel);
                }
                // setEntries also stores these display labels in values, so getValue and
                // getSelectionItemValue return labels, not backend values.
                labels = searchResults.toArray(new String[0]);
                setEntries(labels);
                if (!TextUtils.isEmpty(controller.getSelectedValue())) {
                    setSelectedItem(controller.getSelectedValue());
                }
            }
        } else {
            if (controller.getEntries() != null && controller.getEntries().length > 0) {
                values = controller.getEntries();
                setEntries(controller.getEntries());
            }
        }
    }

    public void refresh() {
        controller.updateView();
    }

    @Override
    public void getAttributeValues(TypedArray a) {
        controller.applyStyle(context, a);
        // Attribute 15 holds the type; when it is absent the control behaves as TYPE_EMAIL.
        type = a.getInt(15, TYPE_EMAIL);
        controller.applyStyle(context, a);
        switch (type) {
            case TYPE_PERSON:
                // Attribute 4 is the default-entries index set in initCommonAttributes; only when
                // it is missing does the POI type array become the default.
                if (!a.hasValue(4))
                    controller.setDefaultEntries(context.getResources().getStringArray(R.array.poi_types));
                controller.setLabel(context.getResources().getString(R.string.poi_type_label));
                break;
            case TYPE_EMAIL:
                break;
            case TYPE_BANK:
                if (!a.hasValue(4))
                    controller.setDefaultEntries(context.getResources().getStringArray(R.array.poi_types));
                controller.setLabel("bank Name");


        }
    }

    @Override
    public TextView getErrorTextView() {
        return controller.errorView;
    }

    @Override
    public TextView getLabelTextView() {
        return controller.labelView;
    }

    /**
     * Returns an empty string when values is empty or the adjusted position falls outside it.
     * Example for the bank type with values [A, B]: position 2 gives index 1 and returns B, while
     * position 0, the placeholder, gives -1 and returns an empty string.
     */
    public String getSelectionItemValue() {
        String selectionItemValue = "";

        if (values.length > 0) {
            int i = spinner.getSelectedItemPosition();
            if (type == TYPE_BANK) i--; // -1 for "Select"
            if (i >= 0 && i < values.length) {
                List<String> backendValues = Arrays.asList(values);
                selectionItemValue = backendValues.get(i);
            }
        }
        return selectionItemValue;
    }

    /**
     * Resolves the selected bank to a code by a second search: the chosen display label is mapped
     * back to its backend value, appended as the last search value under the controller's search
     * code, and the target code is looked up with all of them. Returns null when labels is unset,
     * the placeholder is chosen, no target code exists or the search finds nothing.
     */
    public String getSelectionItemValueCode() {
        if (labels == null) return null;
        List<String> displayLabels = Arrays.asList(labels);
        int i = spinner.getSelectedItemPosition();
        if (type == 3) i--; // for bank type
        String selectionItemValueCode = null;

        if (i >= 0 && i < displayLabels.size()) {
            String selectedDisplay = displayLabels.get(i);
            String system = null;

            // getOrDefault needs API 24. Below that, the map is read directly with the same
            // fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A label with no mapping is used as its own backend value.
                system = labelToValue.getOrDefault(selectedDisplay, selectedDisplay);
            } else {
                system = labelToValue.containsKey(selectedDisplay) ? labelToValue.get(selectedDisplay) : selectedDisplay;
            }

            // Both arrays are one longer than the controller's so the selected value can be added
            // last.
            String[] allSearchCodes = controller.getSearchCodes() != null
                    ? new String[controller.getSearchCodes().length + 1]
                    : new String[1];

            String[] allSearchValues = controller.getSearchValues() != null
                    ? new String[controller.getSearchValues().length + 1]
                    : new String[1];

            // Example: codes [STATE], values [KA], search code BANK and selected value X give
            // codes [STATE, BANK] and values [KA, X]; codes and values are paired by index.
            if (controller.getSearchCodes() != null) {
                for (int j = 0; j < allSearchValues.length; j++) {
                    if (j == allSearchValues.length - 1) {
                        allSearchCodes[j] = controller.getSearchCode();
                        allSearchValues[j] = system;
                    } else {
                        allSearchCodes[j] = controller.getSearchCodes()[j];
                        allSearchValues[j] = controller.getSearchValues()[j];
                    }
                }
            } else {
                allSearchCodes[0] = controller.getSearchCode();
                allSearchValues[0] = system;
            }

            String[] arr = null;
            if (controller.getTargetCode() != null) {
                arr = ModelsUtils.getSearchResultsStringArray(controller.getSearchType(),
                        controller.getTargetCode(), allSearchCodes, allSearchValues);
            }

            // Only the first search result is used.
            if (ModelsUtils.isNotEmpty(arr)) selectionItemValueCode = arr[0];
        }

        return selectionItemValueCode;
    }


    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * Unlike getSelectionItemValue, this returns null rather than an empty string when nothing
     * valid is selected.
     */
    public String getValue() {
        List<String> backendValues = Arrays.asList(values);
        int i = spinner.getSelectedItemPosition();
        // With the placeholder selected, i becomes -1 and null is returned.
        if (type == TYPE_BANK) i--;
        if (i < 0) return null;
        return backendValues.get(i);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, in.dravivo.uicontrollibrary.R.styleable.Spinner);
        // Order matters: the controller must exist before attributes are applied, the type must be
        // known before inflation picks the icon, and the spinner must be inflated before entries
        // are loaded into it; the TypedArray is recycled only after the steps that receive it.
        controller = initCommonAttributes();
        getAttributeValues(a);
        inflateViews();
        setLabelProperties(a);
        if (type == TYPE_BANK) {
            loadBankEntries();
        } else {
            loadEntries();
        }
        // The control starts with its error hidden, whatever the attributes set.
        controller.setErrorVisibility(GONE);
        a.recycle();
    }

    @Override
    public SearchCriteria initCommonAttributes() {
        // Assigns each role the index of its attribute in the Spinner styleable array, which
        // controller.applyStyle uses when reading the TypedArray; index 4 here is the same
        // default-entries index checked in getAttributeValues.
        SearchCriteria criteria = new SearchCriteria();
        criteria.setLabelAttr(16);
        criteria.setErrorAttr(6);
        criteria.setInputAttr(18);
        criteria.setHintAttr(19);
        criteria.setValueAttr(20);
        criteria.setRequiredAttr(13);
        criteria.setCaptionAttr(17);
        criteria.setEntriesAttr(10);
        criteria.setSearchAttr(9);
        criteria.setCodeAttr(7);
        criteria.setTitleAttr(8);
        criteria.setSelectionAttr(5);
        criteria.setIconAttr(14);
        criteria.setDefaultAttr(4);
        criteria.setErrorVisibilityAttr(8);
        criteria.setHelperAttr(11);
        return criteria;
    }

    public void setEntries(String[] stringArray) {
        this.values = stringArray;
        if (type == 3) {
            // The placeholder takes position 0, so with three banks the adapter has four rows and
            // bank i sits at position i + 1; an empty array leaves only the placeholder.
            String[] entryArray = new String[values.length + 1];
            entryArray[0] = "Select Any Bank";
            System.arraycopy(values, 0, entryArray, 1, values.length);
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.simple_list_item, entryArray);

            spinner.setAdapter(spinnerArrayAdapter);
        } else {
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.simple_list_item, stringArray);

            spinner.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * Replaces the adapter only: values is not updated and no placeholder is added, so the
     * selection getters still index the previous array.
     */
    public void setEntries(ArrayList<String> values) {
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, R.layout.simple_list_item, values);

        spinner.setAdapter(spinnerArrayAdapter);
    }

    public void setImageResource(int imageResource) {
        // 0 is never a valid resource id, so it leaves the current image.
        if (imageResource != 0) {
            imageView.setImageResource(imageResource);
        }
    }

    public void setSelectedItem(String value) {
        int spinnerPosition = -1;
        // When the search and target codes are both set and differ, the value is taken as a target
        // code and located through the controller's search; otherwise it is matched directly
        // against values.
        if (!TextUtils.isEmpty(controller.getSearchCode()) && !TextUtils.isEmpty(controller.getTargetCode()) && !controller.getSearchCode().equals(controller.getTargetCode())) {
            spinnerPosition = ModelsUtils.getIndexOfCode(controller, value);
        } else {
            spinnerPosition = ModelsUtils.getIndexOfValue(values, value);
        }
        // Shifts past the placeholder only for a non-negative index; a negative result goes to
        // setSelection unchanged.
        if (type == TYPE_BANK && spinnerPosition >= 0) spinnerPosition++;
        spinner.setSelection(spinnerPosition);
    }

    public void setWhereArgs(String[] whereArgs) {
        controller.setWhereArgs(whereArgs);
    }

    public void setWhereClause(String[] blockSearch) {
        controller.setWhereClause(blockSearch);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        controller.setErrorText(errorMsg);
        // The message is both stored in the controller's error view and shown through UXUtils.
        UXUtils.showMessage(getContext(), errorMsg);
    }

    @Override
    public boolean validate() {
        // For the bank type position 0 is the placeholder, so a required bank field passes only at
        // position 1 or higher.
        if (type == TYPE_BANK) {
            if (controller.isRequired()) {
                if (spinner.getSelectedItemPosition() > 0) {
                    controller.setErrorVisibility(GONE);
                    return true;
                } else {
                    showErrorMessage(controller.getErrorMessage());
                    return false;

                }
            } else {
                // Optional fields return true without touching the error view.
                return true;
            }

        }
        // Other types accept any selected position, including the first entry; only an empty
        // selection, position -1, fails.
        if (controller.isRequired()) {
            if (spinner.getSelectedItemPosition() > -1) {
                controller.setErrorVisibility(GONE);
                return true;
            } else {
                showErrorMessage(controller.getErrorMessage());
                return false;

            }
        } else {
            return true;
        }
    }
}
