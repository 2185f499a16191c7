/*
 * Drives a RecyclerView form of biller input params, choosing one of four row layouts per param
 * from its field type: dropdown, text (also used for password and any other type), date and radio
 * group. Each holder writes user input straight back into the param at its current adapter
 * position, so the adapter's own list holds the form state that validateInputs and
 * markDuplicateErrors later read. A dropdown row with no children asks the listener to fetch them,
 * and the host passes the response to applyFetchedChildren, which fills the matching param and
 * rebinds it. Choosing a real dropdown entry is reported to the listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.response.AirtelEntityDataResponse;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.network.response.CMSGenericBiller.Children;
import in.dravivo.network.response.CMSGenericBiller.InputParams;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.RadioButtonGroup;
import in.dravivo.uicontrollibrary.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class InputParamAdapter extends ListAdapter<CMSGenericBiller.InputParams, RecyclerView.ViewHolder> {
    /**
     * Replaced on every dropdown bind, so it holds the spinner adapter of whichever dropdown row
     * was bound last.
     */
    public ChildrenSpinnerAdapter childrenAdapter;
    public ChildrenListener listener;
    /**
     * Identity uses the param's equals, while content sameness compares only paramName, so a param
     * whose value or children change but whose name stays is reported as unchanged; this class
     * uses notifyItemChanged for such in-place updates.
     */
    public static DiffUtil.ItemCallback<CMSGenericBiller.InputParams> diffCallback = new DiffUtil.ItemCallback<CMSGenericBiller.InputParams>() {
        @Override
        public boolean areItemsTheSame(@NonNull CMSGenericBiller.InputParams oldItem, @NonNull CMSGenericBiller.InputParams newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CMSGenericBiller.InputParams oldItem, @NonNull CMSGenericBiller.InputParams newItem) {
            return oldItem.getParamName().equals(newItem.getParamName());
        }
    };

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they must stay distinct
     * for the two methods to pick matching layouts and holders.
     */
    public int typeDropdown = 1;
    public int typeText = 2;
    public int typeDate = 3;
    public int typeRadioGroup = 4;

    /**
     * Leaves listener null, while dropdown binding and selection call getListener() directly, so
     * this form suits lists with no DROPDOWN param.
     */
    public InputParamAdapter() {
        super(diffCallback);
    }

    public InputParamAdapter(ChildrenListener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Field types are matched case-sensitively; PASSWORD shares the text layout, and any other
        // string, such as "NUMBER", falls back to typeText as well.
        if (this.getItem(position).getFieldType().equals("DROPDOWN")) {
            return typeDropdown;
        } else if (this.getItem(position).getFieldType().equals("TEXT")) {
            return typeText;
        } else if (this.getItem(position).getFieldType().equals("DATE")) {
            return typeDate;
        } else if (this.getItem(position).getFieldType().equals("PASSWORD")) {
            return typeText;
        } else if (this.getItem(position).getFieldType().equals("RADIOGROUP")) {
            return typeRadioGroup;
        }
        return typeText;
    }

    /**
     * Flags each failing param by setting showError and rebinding its row, then passes the
     * collected list to markDuplicateErrors. Text and password failures never stop the loop, so
     * every bad text field is flagged, but the first failing date or dropdown ends the loop and
     * later rows go unchecked.
     */
    public InputValidationResult validateInputs() {
        InputValidationResult inputValidationResult = new InputValidationResult();
        ArrayList<CMSGenericBiller.InputParams> errorParams = new ArrayList<>();
        boolean hasError = false;
        for (int i = 0; i < this.getItemCount(); i++) {
            InputParams params = getItem(i);
            // Every param is added, not only failing ones, so markDuplicateErrors compares the
            // whole form.
            errorParams.add(params);
            Pattern pattern = null;
            // A null regExp skips pattern matching; the pattern is compiled again on each call.
            if (params.getRegExp() != null) {
                pattern = Pattern.compile(params.getRegExp());
            }

            // Optional or non-editable fields are skipped. Otherwise the value fails when empty,
            // shorter than minLength, longer than maxLength or not a full match of the pattern,
            // each bound applying only when set; with minLength 10, "12345" fails.
            if (params.getFieldType().equals("TEXT") || params.getFieldType().equals("PASSWORD")) {
                if (params.getOptional())
                    continue;
                else if (!params.getEditable())
                    continue;
                else if ((params.getValue() == null || params.getValue().isEmpty()) || (params.getMinLength() != null && params.getValue().length() < params.getMinLength()) || (params.getMaxLength() != null && params.getValue().length() > params.getMaxLength()) || (pattern != null && !pattern.matcher(params.getValue()).matches())) {
                    params.setShowError(true);
                    InputParamAdapter.this.notifyItemChanged(i);
                    hasError = true;
                }
            }
            // Each continue moves to the next param, so reaching hasError means a required,
            // editable date has no value; the loop then stops at this first missing date.
            if (params.getFieldType().equals("DATE")) {
                if (params.getOptional())
                    continue;
                else if (!params.getEditable())
                    continue;
                else if (!StringUtils.isEmpty(params.getValue()))
                    continue;
                else {
                    params.setShowError(true);
                    InputParamAdapter.this.notifyItemChanged(i);
                }
                hasError = true;
                break;
            } else if (params.getFieldType().equals("DROPDOWN")) {
                if (params.getOptional())
                    continue;
                else if (!StringUtils.isEmpty(params.getValue())) {
                    continue;
                } else {
                    params.setShowError(true);
                    InputParamAdapter.this.notifyItemChanged(i);
                }
                hasError = true;
                break;
            }
        }
        // hasError covers only field-level failures; mismatch state is added afterwards by
        // markDuplicateErrors.
        inputValidationResult.setInputParams(errorParams);
        inputValidationResult.setHasError(hasError);
        return markDuplicateErrors(errorParams, inputValidationResult);
    }

    // Flags visible, editable params sharing a name whose entered values differ.
    public final InputValidationResult markDuplicateErrors(ArrayList<CMSGenericBiller.InputParams> params, InputValidationResult result) {
        // Pairs are checked in the order (0,1), (0,2), ... (n-2,n-1). Each mismatch overwrites the
        // message, so only the last mismatching pair is reported. getValue() may be null, and two
        // null values count as equal.
        for (int i = 0; i < params.size() - 1; i++) {
            for (int j = i + 1; j < params.size(); j++) {
                if (params.get(i).getParamName().equals(params.get(j).getParamName()))
                    if (params.get(i).getVisible() && params.get(i).getEditable() && (params.get(j).getVisible() && params.get(j).getEditable()))
                        if (!StringUtils.equals(params.get(i).getValue(), params.get(j).getValue())) {
                            result.setHasMismatch(true);
                            // The message comes from a string resource filled with both display
                            // names, read through the application instance's context rather than a
                            // view's.
                            String errorMsg = DravivoApplication.instance.getApplicationContext().getResources().getString(R.string.airtel_reenter_error_msg, params.get(i).getDisplayName(), params.get(j).getDisplayName());
                            result.setMismatchMessage(errorMsg);
                        }
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A NO_POSITION value is dropped before it reaches getItem.
        if (position == RecyclerView.NO_POSITION)
            return;
        final CMSGenericBiller.InputParams params = getItem(position);
        // An invisible param's row is hidden and takes no space, and a holder recycled from it is
        // shown again for a visible one. Invisible params return before any binding or listener
        // setup.
        holder.itemView.setVisibility(params.getVisible() ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params.getVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        if (!params.getVisible())
            return;
        // The cast matches because onCreateViewHolder built this holder from the same
        // getItemViewType value.
        if (getItemViewType(position) == typeDropdown) {
            DropdownViewHolder vh = (DropdownViewHolder) holder;
            vh.bind(params, holder);
            // A new listener is attached on each bind and captures this position's params, so a
            // recycled spinner reports to the item it now shows.
            vh.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int inPosition, long id) {
                    // Picking the placeholder changes nothing and notifies no one. A real pick
                    // stores its index as a string, so the third entry stores "2", which
                    // DropdownViewHolder.bind parses back into a selection; hasfetchUrl tells the
                    // listener whether that child has a fetch URL.
                    if (params.getChildren() != null && !params.getChildren().isEmpty()) {
                        if (!params.getChildren().get(inPosition).getText().equals("Please Select")) {
                            Children child = params.getChildren().get(inPosition);
                            boolean hasfetchUrl = true;
                            params.setValue(String.valueOf(inPosition));
                            if (child.getFetchUrl() == null || child.getFetchUrl().isEmpty()) {
                                hasfetchUrl = false;
                            }
                            // The adapter position is read when the selection happens, so it
                            // reflects moves since binding.
                            getListener().onChildrenSelected(child, params.getParamName(), holder.getAdapterPosition(), hasfetchUrl);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else if (getItemViewType(position) == typeText) {
            TextViewHolder vh = (TextViewHolder) holder;
            vh.bind(params);
            // Only the last row gets a Done action and earlier text rows get Next; when the last
            // row is not a text row, no text row shows Done.
            if (position == getItemCount() - 1) {
                vh.textField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                vh.textField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        } else if (getItemViewType(position) == typeDate) {
            DateViewHolder vh = (DateViewHolder) holder;
            vh.bind(params);
        } else if (getItemViewType(position) == typeRadioGroup) {
            RadioViewHolder vh = (RadioViewHolder) holder;
            vh.bind(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types fall through to the text layout, matching the default in
        // getItemViewType.
        if (viewType == typeDropdown) {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airtel_customer_parameter_dropdown_input, parent, false);
            return new InputParamAdapter.DropdownViewHolder(childView);

        } else if (viewType == typeText) {
            View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airtel_customer_parameter_text_input, parent, false);
            return new InputParamAdapter.TextViewHolder(textView);
        } else if (viewType == typeDate) {
            View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airtel_customer_parameter_date_picker, parent, false);
            return new InputParamAdapter.DateViewHolder(dateView);
        } else if (viewType == typeRadioGroup) {
            View radioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airtel_customer_parameter_radio_group, parent, false);
            return new InputParamAdapter.RadioViewHolder(radioView);
        }
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airtel_customer_parameter_text_input, parent, false);
        return new InputParamAdapter.TextViewHolder(textView);
    }

    /**
     * Only the first param whose fetchUrl equals the response's and whose children list is empty
     * is filled. A null children list counts as empty.
     */
    public void applyFetchedChildren(AirtelEntityDataResponse response) {
        for (int i = 0; i < this.getItemCount(); i++) {
            InputParams params = getItem(i);
            // The empty-children test stops a filled param from being filled again, so when
            // several params share a fetch URL each response fills the next empty one in list
            // order.
            if (params != null && (params.getFetchUrl() != null && params.getFetchUrl().equals(response.getFetchUrl()) && (params.getChildren() == null || params.getChildren().isEmpty()))) {
                ArrayList<Children> children = buildChildren(response.getDataList());
                params.setChildren(children);
                // On rebind DropdownViewHolder.bind now sees a non-empty list and builds the
                // spinner instead of asking the listener to fetch again.
                InputParamAdapter.this.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Entries with null or empty text are dropped, and a placeholder goes first unless the first
     * kept entry already is one, so the result is never empty; texts "", "A", "B" give
     * placeholder, A, B.
     */
    public final ArrayList<Children> buildChildren(ArrayList<AirtelEntityDataResponse.DataList> dataLists) {
        ArrayList<Children> children = new ArrayList<>();
        for (AirtelEntityDataResponse.DataList dataList : dataLists) {
            CMSGenericBiller.Children child = new CMSGenericBiller.Children();
            if (dataList.getText() != null && !dataList.getText().isEmpty()) {
                child.setBlocked(dataList.getBlocked());
                child.setFetchUrl(dataList.getFetchUrl());
                child.setText(dataList.getText());
                child.setFetchCode(dataList.getFetchCode());
                children.add(child);
            }
        }
        // isEmpty is checked first so get(0) is reached only on a non-empty list.
        if (children.isEmpty() || !children.get(0).getText().equals("Please Select")) {
            Children select = new Children();
            select.setText("Please Select");
            children.add(0, select);
        }
        return children;
    }

    /**
     * The single watcher set up in the constructor outlives recycling and writes each edit into
     * whichever param the holder is bound to when the edit happens.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        public EditText textField;
        private int defaultInputType;


        public TextViewHolder(@NonNull View textItemView) {
            super(textItemView);
            textField = textItemView.findViewById(R.id.et_value);
            // The layout's own input type is kept so a holder recycled from a password row can be
            // reset to it.
            defaultInputType = textField.getInputType();
            textField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // getAdapterPosition is read at edit time, so the text goes to the param the
                    // holder currently shows.
                    getTextItem(getOuter(), getAdapterPosition()).setValue(s.toString());
                }
            });
        }

        public void bind(final CMSGenericBiller.InputParams item) {
            textField.setText(item.getValue());
            // Posting defers moving the cursor to the end until the view has taken the new text.
            textField.post(new Runnable() {
                @Override
                public void run() {
                    textField.setSelection(textField.getText().length());
                }
            });
            // Length limits are applied only when both bounds are set.
            if (item.getMinLength() != null && item.getMaxLength() != null) {
                textField.setMinMaxLength(item.getMinLength(), item.getMaxLength());
            }
            // Input type is set on every bind in both branches because holders are reused across
            // password and plain text params.
            if (item.getFieldType().equals("PASSWORD")) {
                textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                textField.setInputType(defaultInputType);
            }
            textField.setEnabled(item.getEditable());
            textField.setOptional(item.getOptional());
            textField.setHint(item.getDisplayName());
            textField.setFloatingLabelText(item.getDisplayName());
            // showError is set by validateInputs just before it rebinds this row.
            if (item.getShowError()) {
                textField.validate();
                textField.setError("Enter a valid " + item.getDisplayName());
            }
            // A param named amount switches the field to editor type code 3 and runs amount
            // validation when flagged.
            if (item.getParamName().equals("amount")) {
                textField.setEditTextType(3);
                if (item.getShowError()) {
                    textField.validateAmount();
                }
            }
        }

        private InputParamAdapter getOuter() {
            return InputParamAdapter.this;
        }

    }

    /**
     * Each holder passes its outer adapter and current adapter position; the three helpers return
     * the same getItem result and differ only in name.
     */
    private CMSGenericBiller.InputParams getTextItem(InputParamAdapter adpter, int i) {
        return adpter.getItem(i);
    }

    private CMSGenericBiller.InputParams getDateItem(InputParamAdapter adpter, int i) {
        return adpter.getItem(i);
    }

    private CMSGenericBiller.InputParams getRadioItem(InputParamAdapter adpter, int i) {
        return adpter.getItem(i);
    }


    public class DropdownViewHolder extends RecyclerView.ViewHolder {

        public Spinner spinner;
        public TextView hintView;

        public DropdownViewHolder(@NonNull View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.spinner_children);
            hintView = itemView.findViewById(R.id.spinner_hint);
        }

        public void bind(CMSGenericBiller.InputParams item, RecyclerView.ViewHolder holder) {
            // A null or empty children list makes the row ask the listener to fetch children for
            // its position instead of building a spinner; applyFetchedChildren later supplies the
            // list.
            if (item.getChildren() != null && !item.getChildren().isEmpty()) {
                ArrayList<Children> children = item.getChildren();
                // The placeholder is inserted into the param's own list, so stored indices count
                // it: index 0 is the placeholder and real choices start at 1.
                if (children.get(0).getText() == null || !children.get(0).getText().equals("Please Select")) {
                    Children select = new Children();
                    select.setText("Please Select");
                    children.add(0, select);
                }
                childrenAdapter = new ChildrenSpinnerAdapter(children);
                spinner.setAdapter(childrenAdapter);
                spinner.setVisibility(View.VISIBLE);
                hintView.setText(item.getDisplayName());
                // The saved value is the index string written by the selection listener, parsed
                // back into a position in this same list.
                if (item.getValue() != null && !item.getValue().isEmpty() && !item.getChildren().isEmpty()) {
                    spinner.setSelection(Integer.parseInt(item.getValue()));
                }
                if (item.getShowError()) {
                    UXUtils.showMessage(itemView.getContext(), "Please select a valid " + item.getDisplayName());
                }
            } else {
                getListener().fetchChildren(holder.getAdapterPosition(), item);
            }
        }
    }

    private ChildrenListener getListener() {
        return listener;
    }

    /**
     * The picker and the field start at the current date when the holder is created; bind replaces
     * the text only when the param has a value.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public EditText dateField;
        public DatePickerDialog datePicker;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateField = itemView.findViewById(R.id.et_value);
            final Calendar calendar = Calendar.getInstance();
            // TYPE_NULL keeps the keyboard away, so a date can be entered only through the
            // picker.
            dateField.setInputType(InputType.TYPE_NULL);
            // TYPE_NULL keeps the keyboard away, so a date comes only from the picker.
            dateField.setText(formatDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
            datePicker = new DatePickerDialog(itemView.getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dateField.setText(getOuter().formatDate(year, month, dayOfMonth));
                    // The value is read from the field after setText, so it converts the newly
                    // picked text in the dd MMM yyyy pattern.
                    getDateItem(getOuter(), getAdapterPosition()).setValue(DateUtils.convertLocalTimeToServerTime(dateField.getValue(), "dd MMM yyyy"));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Every touch event calls show; returning false lets the field's own touch handling
            // run too.
            dateField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    datePicker.show();
                    return false;
                }
            });
        }

        public void bind(InputParams item) {
            dateField.setFloatingLabelText(item.getDisplayName());
            dateField.setEnabled(item.getEditable());
            // Min and max limits apply only when set and positive, and are passed to the picker as
            // intValue().
            if (item.getMinValue() != null && item.getMinValue().intValue() > 0) {
                datePicker.getDatePicker().setMinDate(item.getMinValue().intValue());
            }
            if (item.getMaxValue() != null && item.getMaxValue().intValue() > 0) {
                datePicker.getDatePicker().setMaxDate(item.getMaxValue().intValue());
            }
            if (item.getValue() != null && !item.getValue().isEmpty()) {
                // The stored value is read as a long epoch and shown with the dd MMM yyyy hh:mm a
                // pattern, unlike the dd MMM yyyy text the picker writes.
                dateField.setText(DateUtils.convertEpochToLocalTime(Long.valueOf(item.getValue()), "dd MMM yyyy hh:mm a"));
            }
            if (item.getShowError()) {
                UXUtils.showMessage(itemView.getContext(), "Please select a valid " + item.getDisplayName());
            }
        }

        private InputParamAdapter getOuter() {
            return InputParamAdapter.this;
        }
    }

    /**
     * The month is zero-based as in Calendar, so month 0 and day 5 format as "05 Jan" followed by
     * the year in an English default locale; hour and minute are kept but not shown.
     */
    public String formatDate(int yr, int mn, int dy) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        calendar.set(yr, mn, dy);
        return formatter.format(calendar.getTime());
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public RadioButtonGroup radioGroup;
        public TextView hintView;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            radioGroup = itemView.findViewById(R.id.radio_group);
            hintView = itemView.findViewById(R.id.tv_radio_hint);
            radioGroup.getRadioButtonGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The stored value is the checked button's view id as a string, not an index
                    // into children.
                    getRadioItem(getOuter(), getAdapterPosition()).setValue(String.valueOf(checkedId));
                    radioGroup.hideErrorTextView();
                }
            });
        }

        public void bind(CMSGenericBiller.InputParams items) {
            hintView.setText(items.getDisplayName());
            // Entries are cleared and rebuilt on each bind so a recycled group shows only this
            // param's choices; this requires a non-null children list, and each entry joins
            // label1, the rupee symbol resource and label2.
            radioGroup.clearEntries();
            ArrayList<String> entries = new ArrayList<>();
            for (Children children : items.getChildren()) {
                entries.add(children.getLabel1() + " " + itemView.getContext().getResources().getString(R.string.rupees_symbol) +children.getLabel2());
            }
            radioGroup.setEntries(entries.toArray(new String[0]));
            radioGroup.setErrorToView("Please select " + items.getDisplayName());
            // The error text is set on every bind but shown only when flagged; otherwise it is
            // hidden so a recycled row drops an earlier error.
            if (items.getShowError()) {
                radioGroup.validate();
            }else{
                radioGroup.hideErrorTextView();
            }
        }

        private InputParamAdapter getOuter() {
            return InputParamAdapter.this;
        }
    }

    /**
     * Host callbacks: onChildrenSelected fires on a real dropdown choice, and fetchChildren fires
     * when a dropdown row binds with no children.
     */
    public interface ChildrenListener {
        void onChildrenSelected(CMSGenericBiller.Children children, String paramName, int adapterPosition, Boolean hasfetchUrl);

        void fetchChildren(int adapterPosition, CMSGenericBiller.InputParams params);
    }
}
