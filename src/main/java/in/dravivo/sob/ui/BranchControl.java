/*
 * Provides a form control that wraps an autocomplete EditText and suggests branch names from
 * locally stored master data. init inflates the layout, reads the control id attribute and binds
 * the text field. setupView then loads the BRANCH_NAME entries into the branches list and attaches
 * a BranchAdapter built over that list. As the user types, the adapter's filter queries
 * MasterDataDao with the typed text on a worker thread and drops duplicate codes. publishResults
 * then refills branches in place, so the dropdown shows only the current matches. Validation,
 * error display and enabling are passed on to the EditText.
 */
package in.dravivo.sob.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MasterDataPojo;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.R;
import unnamed.SearchCriteria;

public class BranchControl extends LinearLayout implements IDravivoViewControl {
    public EditText autoCompleteTextView;
    public String partnerId;
    /**
     * Defaults to -1 when the layout attribute is absent, and is read in getAttributeValues during
     * init.
     */
    public int controlId = -1;

    /**
     * Shared with BranchAdapter as its backing list. loadBranches fills it with every branch, and
     * publishResults replaces its contents with each query's matches.
     */
    public List<MasterDataPojo> branches;
    public List<MasterDataPojo> suggestions;

    public BranchControl(Context context) {
        super(context);
        init(context, null);
    }

    public BranchControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BranchControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void clearInput() {
        autoCompleteTextView.setText("");
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.branch_control, this, false);
        // This styleable is the same one IfscControl reads, so the same ifsc_control_id attribute
        // sets this control's id.
        TypedArray ifscControlArray = context.obtainStyledAttributes(attrs, R.styleable.IFSCControlComponent);
        getAttributeValues(ifscControlArray);
        ifscControlArray.recycle();
        // bindViews must run before setupView, because loadBranches sets the adapter on the
        // EditText that bindViews assigns. The root view is attached last.
        bindViews(rootView);
        setupView();
        addView(rootView);
    }

    public final void bindViews(View rootView) {
        autoCompleteTextView = (EditText) rootView.findViewById(R.id.autoCompleteTextView);
    }

    @Override
    public void getAttributeValues(TypedArray typedArray) {
        controlId = typedArray.getInt(R.styleable.IFSCControlComponent_ifsc_control_id, -1);
    }

    @Override
    public void showErrorMessage(String message) {
        autoCompleteTextView.setError(message);
    }

    @Override
    public TextView getErrorTextView() {
        // There is no separate error or label view; errors are shown on the EditText through
        // setError.
        return null;
    }

    @Override
    public TextView getLabelTextView() {
        return null;
    }

    @Override
    public boolean validate() {
        return autoCompleteTextView.validate();
    }

    @Override
    public SearchCriteria initCommonAttributes() {
        return null;
    }

    public EditText getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    public void loadBranches() {
        branches = new ArrayList<>();
        // Reads every stored BRANCH_NAME row. Each row becomes a MasterDataPojo whose value is the
        // text shown in the dropdown and whose code is the branch code.
        List<MasterData> list = MasterDataDao.getMasterForDataType("BRANCH_NAME");
        branches.clear();
        if (branches != null) {
            branches.clear();
            for (int i = 0; i < list.size(); i++) {
                branches.add(new MasterDataPojo(list.get(i).getValue(), list.get(i).getCode()));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                branches.add(new MasterDataPojo(list.get(i).getValue(), list.get(i).getCode()));
            }
        }
        // Each call creates a new adapter over the branches list, so calling loadBranches again
        // replaces the previous adapter together with its filter.
        adapter = new BranchAdapter(getContext(), R.layout.branch_adapter_view, branches);

        autoCompleteTextView.setAdapter(adapter);
    }

    public String getValue() {
        return autoCompleteTextView.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        autoCompleteTextView.setEnabled(enabled);
    }

    public final void setupView() {
        loadBranches();
        // Suggestions start after one typed character, and the library EditText is given an input
        // length of 20.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setInputLength(20);
    }

    public void setIfscCode(String ifscCode) {
        autoCompleteTextView.setText(ifscCode);
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public int getControlId() {
        return controlId;
    }


    public BranchAdapter adapter;

    /**
     * Each row shows the branch's value. The filter replaces the contents of the shared branches
     * list with database matches instead of narrowing it in memory.
     */
    public class BranchAdapter extends ArrayAdapter<MasterDataPojo> implements Filterable {
        public final int layoutId;
        public final List<MasterDataPojo> items;
        public final Context context;

        public BranchAdapter(Context context, int layoutId, List<MasterDataPojo> objects) {
            super(context, layoutId, objects);
            this.layoutId = layoutId;
            this.context = context;
            this.items = objects;
        }

        public Filter filter = new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // Picking a suggestion writes the branch's value, not its code, into the text
                // field.
                return ((MasterDataPojo) (resultValue)).getValue();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // A null constraint yields empty results with null values and a count of 0, so
                // publishResults leaves branches unchanged.
                if (constraint != null) {
                    FilterResults filterResults = new FilterResults();
                    // Runs on the filter's worker thread and asks the DAO for BRANCH_NAME rows
                    // matching the typed text.
                    List<MasterData> branchList = MasterDataDao.federalBankBranchData("BRANCH_NAME",constraint.toString());
                    List<MasterData> filtered = new ArrayList<>();
                    // keep only the first entry for each code
                    for (int i = 0; i < branchList.size(); i++) {
                        int j;
                        // For the codes A, B, A: at i = 2 the inner loop breaks at j = 0, so i !=
                        // j and the second A is skipped, leaving A, B.
                        for (j = 0; j < i; j++) {
                            if ((branchList.get(i).getCode().equals(branchList.get(j).getCode()))) {
                                break;
                            }
                        }
                        if (i == j) {
                            filtered.add(branchList.get(i));
                        }
                    }
                    // A new list holds only the current query's deduplicated rows.
                    List<MasterDataPojo> matches = new ArrayList<>();
                    for (int i = 0; i < filtered.size(); i++) {
                        matches.add(new MasterDataPojo(filtered.get(i).getValue(), filtered.get(i).getCode()));
                    }
                    // values is a new list; branches is refilled from it in publishResults.
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // suggestions is replaced on every call. With count 0 it stays empty.
                suggestions = new ArrayList<>();
                if (results.values != null) {
                    // This clears and refills the list given to the adapter's constructor instead
                    // of relying on the adapter's own filtering. That way getItem and the row
                    // count reflect only this query, and notifyDataSetChanged redraws the
                    // dropdown.
                    branches.clear();
                    branches.addAll((Collection<? extends MasterDataPojo>) results.values);
                    notifyDataSetChanged();
                }
                if (results.count > 0) {
                    if (suggestions.size() != 0) {
                        suggestions.clear();
                        suggestions.addAll((Collection<? extends MasterDataPojo>) results.values);
                        String.valueOf(suggestions.size());
                        notifyDataSetChanged();
                    } else {
                        suggestions.addAll((Collection<? extends MasterDataPojo>) results.values);
                        String.valueOf(suggestions.size());
                        notifyDataSetChanged();
                    }
                }
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout is inflated only when there is no view to reuse, and its first text
            // view is filled with the item's value.
            MasterDataPojo masterData = getItem(position);
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutId, null);
            }
            final BranchAdapter.BranchViewHolder holder = new BranchAdapter.BranchViewHolder();
            holder.valueView = (TextView) view.findViewById(R.id.textView1);

            holder.valueView.setText(masterData.getValue());
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        public class BranchViewHolder {
            public TextView valueView;
        }
    }

}
