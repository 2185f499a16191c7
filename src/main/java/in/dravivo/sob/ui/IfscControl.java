/*
 * Provides a form control for entering an IFSC code. It combines an autocomplete EditText, backed
 * by local COMMON_BANK_LIST master data, with a search button that opens IFSCSearchActivity. init
 * reads the control id, binds the views and loads all entries into bankList, which IfscAdapter
 * uses as its data. Typing runs the adapter's filter against MasterDataDao, publishResults swaps
 * bankList's contents for the deduplicated matches, and choosing a row writes its code into the
 * field. The search result comes back through the hosting activity, which needs to pass
 * onActivityResult on to handleSearchResult.
 */
package in.dravivo.sob.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MasterDataPojo;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.sob.ui.activities.IFSCSearchActivity;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.interfaces.IDravivoViewControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.R;
import unnamed.SearchCriteria;

public class IfscControl extends LinearLayout implements IDravivoViewControl {
    public EditText autoCompleteTextView;
    public ImageView searchButton;
    public String partnerId;
    /**
     * Also serves as the request code for IFSCSearchActivity, so handleSearchResult can tell this
     * control's result apart from other controls' results. It stays -1 when the attribute is
     * absent.
     */
    public int controlId = -1;

    /**
     * Backing list of IfscAdapter. loadBankList fills it with every bank entry, and publishResults
     * refills it with each query's matches.
     */
    public List<MasterDataPojo> bankList;
    public List<MasterDataPojo> suggestions;

    public IfscControl(Context context) {
        super(context);
        init(context, null);
    }

    public IfscControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IfscControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void clearInput() {
        autoCompleteTextView.setText("");
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.ifsc_control, this, false);
        TypedArray ifscControlArray = context.obtainStyledAttributes(attrs, R.styleable.IFSCControlComponent);
        getAttributeValues(ifscControlArray);
        ifscControlArray.recycle();
        bindViews(rootView);
        setupView();
        addView(rootView);
    }

    public final void bindViews(View rootView) {
        autoCompleteTextView = (EditText) rootView.findViewById(R.id.autoCompleteTextView);
        autoCompleteTextView.setHideUnderline(true);
        searchButton = (ImageView) rootView.findViewById(R.id.imageSearchButton);
        // The click walks the context chain to the hosting Activity and starts the search for a
        // result with partnerId as an extra. partnerId is read at click time, so setPartnerId may
        // be called after init.
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity(getContext());
                Intent intent = new Intent(getContext(), IFSCSearchActivity.class);
                intent.putExtra("PARTNER_ID", partnerId);
                activity.startActivityForResult(intent, controlId);
            }
        });

        autoCompleteTextView.setIconLeft(0);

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

    public void loadBankList() {

        bankList = new ArrayList<>();
        // Reads every stored COMMON_BANK_LIST row into bankList as value/code pairs, and the
        // filter later reuses this same list object.
        List<MasterData> list = MasterDataDao.getMasterForDataType("COMMON_BANK_LIST");
        bankList.clear();
        if (bankList != null) {
            bankList.clear();
            for (int i = 0; i < list.size(); i++) {
                bankList.add(new MasterDataPojo(list.get(i).getValue(), list.get(i).getCode()));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                bankList.add(new MasterDataPojo(list.get(i).getValue(), list.get(i).getCode()));
            }
        }
        // Each call creates a fresh adapter bound to the bankList just built, replacing any
        // earlier adapter.
        adapter = new IfscAdapter(getContext(), R.layout.ifsc_adapter_view, bankList);

        autoCompleteTextView.setAdapter(adapter);
    }

    public String getValue() {
        return autoCompleteTextView.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        autoCompleteTextView.setEnabled(enabled);
        // The text field and the search button both follow the enabled state, so a disabled
        // control cannot start a search either.
        searchButton.setEnabled(enabled);
    }

    public final void setupView() {
        loadBankList();
        // Suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);
    }

    public void setIfscCode(String ifscCode) {
        autoCompleteTextView.setText(ifscCode);
    }

    public void setImeOptionForIfsc(int imeOptions) {
        autoCompleteTextView.setImeOptions(imeOptions);
    }

    public void dismissDropDown() {
        autoCompleteTextView.dismissDropDown();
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

    public void handleSearchResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and any result code other than OK, are ignored. That
        // lets one onActivityResult be handed to several controls.
        if (requestCode == controlId) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked row arrives as a serialized IfscMasterList under IFSC_DATA, and only
                // its IFSC code is written into the field.
                IFSCSearchResponse.IfscMasterList bank = (IFSCSearchResponse.IfscMasterList) data.getSerializableExtra("IFSC_DATA");
                autoCompleteTextView.setText(bank.getIfscCode());
            }
        }
    }

    /**
     * A plain alias of findActivity, used by the search button's click handler.
     */
    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null for a
     * null context, or when the chain ends in a context that is neither an Activity nor a
     * ContextWrapper.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }


    public IfscAdapter adapter;

    /**
     * Unlike the branch adapter, each row shows both the bank's value and its IFSC code, and
     * choosing a row inserts the code.
     */
    public class IfscAdapter extends ArrayAdapter<MasterDataPojo> implements Filterable {
        public final int layoutId;
        public final List<MasterDataPojo> items;
        public final Context context;

        public IfscAdapter(Context context, int layoutId, List<MasterDataPojo> objects) {
            super(context, layoutId, objects);
            this.layoutId = layoutId;
            this.context = context;
            this.items = objects;
        }

        public Filter filter = new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // Selecting a suggestion writes the code, not the bank's value, into the text
                // field.
                return ((MasterDataPojo) (resultValue)).getCode();
            }

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // A null constraint produces results with null values and a count of 0, and
                // publishResults then leaves bankList untouched.
                if (constraint != null) {
                    FilterResults filterResults = new FilterResults();
                    // Runs on the filter's worker thread; filterCommonIFSCBankData does the
                    // matching against the typed text, not an in-memory pass.
                    List<MasterData> bankData = MasterDataDao.filterCommonIFSCBankData("COMMON_BANK_LIST", constraint.toString());
                    List<MasterData> filtered = new ArrayList<>();
                    // keep only the first entry for each code
                    for (int i = 0; i < bankData.size(); i++) {
                        int j;
                        // Rows with the codes X, Y, X, Y end up as X, Y, because each later
                        // duplicate finds an earlier equal code and breaks with j < i. The cost
                        // grows with the square of the row count.
                        for (j = 0; j < i; j++) {
                            if ((bankData.get(i).getCode().equals(bankData.get(j).getCode()))) {
                                break;
                            }
                        }
                        if (i == j) {
                            filtered.add(bankData.get(i));
                        }
                    }
                    // A new list holds only the current query's deduplicated rows.
                    List<MasterDataPojo> matches = new ArrayList<>();
                    for (int i = 0; i < filtered.size(); i++) {
                        matches.add(new MasterDataPojo(filtered.get(i).getValue(), filtered.get(i).getCode()));
                    }
                    // values is a new list; publishResults copies it into bankList on the UI thread.
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // bankList is the adapter's backing list, so clearing and refilling it here
                    // changes what getItem and the dropdown see.
                    bankList.clear();
                    bankList.addAll((Collection<? extends MasterDataPojo>) results.values);
                }
                // Rebuilt on each publish. notifyDataSetChanged is called only when the count is
                // positive, after suggestions is filled with the same matches.
                suggestions = new ArrayList<>();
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
            MasterDataPojo masterData = getItem(position);
            View view = convertView;

            // A reused row view keeps its inflated layout, and the two text views are looked up
            // and filled again on every call.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutId, null);
            }
            final IfscAdapter.IfscViewHolder holder = new IfscAdapter.IfscViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.textView1);
            holder.codeView = (TextView) view.findViewById(R.id.textView2);

            holder.nameView.setText(masterData.getValue());
            holder.codeView.setText(masterData.getCode());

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


        public class IfscViewHolder {
            public TextView nameView;
            public TextView codeView;
        }
    }


}
