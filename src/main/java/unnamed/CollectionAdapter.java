/*
 * Shows a header row followed by one selectable card per collection entry, and drives inline
 * editing of each entry's payment amount. Binding fills a card from its entry and, when the card
 * is checked, wires the edit icon: the first tap enters edit mode and validates the text as it is
 * typed, and the second tap leaves edit mode and, if the entry has no error, stores the parsed
 * amount and notifies the listener. Edit and error state live on the entry itself through
 * inEditMode and hasError, so they survive rebinding of recycled holders. The listener must be set
 * before any item row binds or is tapped, since binding and clicks call it directly.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.util.CheckableCardView;
import in.dravivo.network.response.FullertonGetCollectionAmountResponse.Collection;

import java.util.List;
import java.util.Locale;

public class CollectionAdapter extends ListAdapter<Collection, RecyclerView.ViewHolder> {

    /**
     * Items count as the same when equals holds between them, and their contents as the same when
     * their getLanId values compare equal with ==. The list differ uses both answers on every
     * submitted list.
     */
    public static DiffUtil.ItemCallback<Collection> diffCallback = new DiffUtil.ItemCallback<Collection>() {
        @Override
        public boolean areItemsTheSame(
                @NonNull Collection oldItem,
                @NonNull Collection otherItem) {
            return otherItem.equals(oldItem);
        }

        @Override
        public boolean areContentsTheSame(
                @NonNull Collection oldItem,
                @NonNull Collection otherItem) {
            return oldItem.getLanId() == otherItem.getLanId();
        }
    };

    /**
     * Set through setListener and called on card taps, when a single entry is bound, and after an
     * edited amount is saved.
     */
    public CollectionListener listener;
    public static final int viewTypeHeader = 0;
    /**
     * Header rows use view type 0 and item rows use 1, so onCreateViewHolder can pick the layout
     * from the type alone.
     */
    public static final int viewTypeItem = viewTypeHeader + 1;

    public CollectionAdapter() {
        super(diffCallback);
    }

    // One extra row for the header
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    // The differ reports changes at list indices, one above the rows they show in under the
    // header, so every row is rebound instead
    @Override
    public void onCurrentListChanged(@NonNull List<Collection> previousList, @NonNull List<Collection> currentList) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 is the header, so adapter position n shows list item n - 1.
        if (position == 0) {
            return viewTypeHeader;
        }
        return viewTypeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeHeader) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_fullerton_cms_item_view, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fullerton_lan_ids_selection, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            Context sContext = headerViewHolder.subHeaderView.getContext();
            // An item count of 2 means the header plus exactly one entry, so the sub header
            // switches to the payment details text. Otherwise it asks the user to select entries
            // to pay.
            headerViewHolder.subHeaderView.setText(
                    sContext.getString(getItemCount() == 2 ? R.string.payment_details : R.string.select_lan_ids_to_pay)
            );
            return;
        }
        // Item rows are shifted by the header row
        final Collection collection = getItem(position - 1);

        final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        // With a single entry the card is locked with lockChecked, its icon is shown, and the
        // listener is called at bind time, so that entry is handled without a tap.
        if (getItemCount() == 2) {
            itemHolder.cardView.lockChecked();
            itemHolder.cardView.setIconVisibility(true);
            bindCollection(itemHolder, collection);
            listener.onCardClicked(itemHolder, collection);
        } else {
            bindCollection(itemHolder, collection);
            // With several entries a tap calls the listener first and then rebinds the card, so
            // bindCollection reads the card's checked state after the listener has run.
            itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCardClicked(itemHolder, collection);
                    bindCollection(itemHolder, collection);
                }
            });
        }
    }

    // Returns true when the entered amount needs an error message
    public boolean isValidAmount(String amountText, Collection collection) {
        try {
            double amount = Double.parseDouble(
                    TextUtils.isEmpty(amountText) ? "0.0" : amountText
            );
            //Amount 0
            return amount <= 0 || (amount > collection.getDueAmount() && amount <= 49999)
                    || amount > 49999;
        } catch (Exception error) {
            return false;
        }
    }

    /**
     * Checks only the 49999 cap. Above it, the method marks the entry in error, shows the cap
     * message in red, dims the edit icon and returns true. Otherwise it returns false and leaves
     * the error view as it was.
     */
    public boolean validateAmountLimit(String amountText, ItemViewHolder itemHolder, Collection collection) {
        try {
            Context sContext = itemHolder.amountEditText.getContext();

            if (exceedsLimit(amountText)) {
                collection.setHasError(true);

                showError(itemHolder,
                        sContext.getString(R.string.enter_less_amount,
                                String.format(Locale.ENGLISH, "%.2f", 49999.0)),
                        R.color.common_red);
                setEditIconEnabled(itemHolder, false);
                return true;
            }
        } catch (Exception error) {
            itemHolder.errorView.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Empty or unparseable text parses to 0 through parseAmount, so it never exceeds the cap.
     */
    private boolean exceedsLimit(String amountText) {
        return parseAmount(amountText) > 49999;
    }

    private void bindCollection(ItemViewHolder itemHolder, Collection collection) {
        Context context = itemHolder.cardView.getContext();
        // Shows the updated amount when one is set and positive, else the due amount. For example,
        // an update amount of 0 with 750 due shows 750.00.
        double finalAmount = collection.getUpdateAmount() != null && collection.getUpdateAmount() > 0 ? collection.getUpdateAmount() : collection.getDueAmount();
        try {
            itemHolder.lanIdView.setText(String.valueOf(collection.getLanId()));
            itemHolder.customerNameView.setText(collection.getCustomerName());
            itemHolder.emiView.setText(String.format(Locale.ENGLISH, "%.2f", collection.getEmi()));
            itemHolder.amountEditText.setText(String.format(Locale.ENGLISH, "%.2f", finalAmount));
            itemHolder.dueDateView.setText(collection.getDueDate());

            itemHolder.amountEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rupee_dark_small, 0, 0, 0);
        } catch (Exception error) {

        }
        // Every bind first resets the field to read-only, hides the edit icon and drops the
        // border, so a recycled holder does not keep another entry's edit look.
        setEditMode(itemHolder, false);
        itemHolder.editIcon.setVisibility(View.GONE);
        itemHolder.amountEditText.setBackground(null);
        // Only checked cards get the edit icon, the blue rupee drawable and the bordered field.
        // Edit mode is then restored from the entry's own flag rather than from the holder.
        if (itemHolder.cardView.isChecked()) {
            itemHolder.editIcon.setVisibility(View.VISIBLE);
            itemHolder.amountEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rupee_blue_small, 0, 0, 0);
            itemHolder.amountEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.white_button_with_blue_border_wo_corner));

            setEditMode(itemHolder, collection.isInEditMode());
            itemHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first tap the entry enters edit mode. If isValidAmount flags the
                    // current text, full validation runs. Otherwise the due-amount limit is shown
                    // as a hint in the primary colour.
                    if (!collection.isInEditMode()) {

                        collection.setInEditMode(true);
                        setEditMode(itemHolder, true);

                        setEditIconEnabled(itemHolder, true);

                        if (isValidAmount(itemHolder.getAmountText(), collection)) {
                            validateAmountInput(itemHolder.getAmountText(), itemHolder, collection);
                        } else {
                            showError(itemHolder, context.getString(R.string.enter_equal_less_amount, String.format(Locale.ENGLISH, "%.2f", collection.getDueAmount())), R.color.color_primary);
                        }
                        itemHolder.amountEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                // While the field has focus, every change is validated fully.
                                // Without focus, only the cap is checked, and the error is hidden
                                // when the text is under it.
                                if (itemHolder.amountEditText.hasFocus()) {
                                    String text = charSequence.toString();
                                    validateAmountInput(text, itemHolder, collection);
                                } else {
                                    if (!exceedsLimit(charSequence.toString())) {
                                        itemHolder.errorView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    } else {


                        // On the second tap the entry leaves edit mode and the error is hidden.
                        // Only an entry without an error gets its amount saved and the listener
                        // told.
                        collection.setInEditMode(false);
                        setEditMode(itemHolder, false);
                        itemHolder.errorView.setVisibility(View.GONE);
                        if (!collection.isHasError()) {
                            // The due amount is the fallback when the text does not parse, so an
                            // empty field saves the due amount.
                            double amount = collection.getDueAmount();
                            try {
                                String amountText = itemHolder.amountEditText.getText().toString();
                                amount = Double.parseDouble(amountText);
                            } catch (Exception e) {
                            }
                            collection.setUpdateAmount(amount);
                            collection.setHasError(false);
                            listener.onAmountUpdate();

                        }
                    }
                }
            });
        }
    }

    /**
     * Returns 0 for empty text and also for any text that does not parse, so callers never see an
     * exception.
     */
    public final double parseAmount(String amountText) {
        try {
            return Double.parseDouble(
                    TextUtils.isEmpty(amountText) ? "0.0" : amountText
            );
        } catch (Exception error) {
            return 0;
        }
    }

    /**
     * Re-enables a dimmed edit icon only when the entry is not in edit mode.
     */
    public void enableEditIfNeeded(ItemViewHolder itemHolder, Collection collection) {
        if (!collection.isInEditMode() && !itemHolder.editIcon.isEnabled()) {
            setEditIconEnabled(itemHolder, true);
        }
    }

    private void setEditMode(ItemViewHolder itemHolder, boolean isEdit) {

        // The icon shows a check while editing and a pencil otherwise, and the field's enabled,
        // cursor, click and focus flags all follow the same value.
        itemHolder.editIcon.setImageResource(isEdit ? R.drawable.ic_check_black_24dp : R.drawable.ic_edit_black_24dp);

        itemHolder.amountEditText.setEnabled(isEdit);
        itemHolder.amountEditText.setCursorVisible(isEdit);

        itemHolder.amountEditText.setClickable(isEdit);
        itemHolder.amountEditText.setFocusable(isEdit);

        itemHolder.amountEditText.setFocusableInTouchMode(isEdit);

        // Entering edit mode puts the cursor after the current text and asks for the soft
        // keyboard. Leaving it hides the keyboard and clears focus.
        if (isEdit) {
            int currentPosition = 0;
            try {
                currentPosition = itemHolder.amountEditText.getText().length();
            } catch (Exception error) {

            }
            itemHolder.amountEditText.requestFocus();
            itemHolder.amountEditText.setSelection(currentPosition);
            ((InputMethodManager) itemHolder.amountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(itemHolder.amountEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ModelsUtils.hideKeyboard(itemHolder.amountEditText);
            itemHolder.amountEditText.clearFocus();
        }
    }

    /**
     * Checks in order: a non-positive amount, an amount above the due amount but within the 49999
     * cap, then an amount above the cap. Each error marks the entry, shows a red message and dims
     * the edit icon so the amount cannot be confirmed. For example, with 1000 due: 0 asks for an
     * amount, 1200 asks for at most 1000.00, 50000 asks for less than 49999.00, and 800 clears the
     * error.
     */
    public void validateAmountInput(String text, ItemViewHolder itemHolder, Collection collection) {
        try {
            Context context = itemHolder.amountEditText.getContext();

            double amount = Double.parseDouble(
                    TextUtils.isEmpty(text) ? "0.0" : text);
            //Amount 0
            if (amount <= 0) {
                collection.setHasError(true);

                showError(itemHolder,
                        context.getString(R.string.enter_amount_to_pay),
                        R.color.common_red);
                setEditIconEnabled(itemHolder, false);
                return;
            } else if (amount > collection.getDueAmount() && amount <= 49999) {
                collection.setHasError(true);
                showError(itemHolder,
                        context.getString(R.string.enter_equal_less_amount,
                                String.format(Locale.ENGLISH, "%.2f", collection.getDueAmount())),
                        R.color.common_red);
                setEditIconEnabled(itemHolder, false);
                return;
            }
            else if (amount > 49999) {
                collection.setHasError(true);

                showError(itemHolder,
                        context.getString(R.string.enter_less_amount,
                                String.format(Locale.ENGLISH, "%.2f", 49999.0)),
                        R.color.common_red);
                setEditIconEnabled(itemHolder, false);
                return;
            }

            itemHolder.errorView.setVisibility(View.GONE);
            //Amount update happens only when 'Done' clicked
            setEditIconEnabled(itemHolder, true);
            collection.setHasError(false);
        } catch (Exception error) {
            itemHolder.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends edit mode from outside the card. It hides the keyboard, re-enables the icon and hides
     * the error, then saves the typed amount only when the entry has no error and the caller
     * reports a change. Unlike the icon's second tap, it does not notify the listener.
     */
    public void finishEditing(
            ItemViewHolder itemHolder,
            Collection collection,
            boolean isAmountChanged
    ) {
        // A null holder or a null entry makes this call do nothing.
        if (itemHolder == null || collection == null) {
            return;
        }
        ModelsUtils.hideKeyboard(itemHolder.amountEditText);
        itemHolder.amountEditText.clearFocus();
        collection.setInEditMode(false);
        setEditIconEnabled(itemHolder, true);
        setEditMode(itemHolder, false);
        itemHolder.errorView.setVisibility(View.GONE);

        if (!collection.isHasError() && isAmountChanged) {
            double amount = collection.getDueAmount();
            try {
                String amountText = itemHolder.amountEditText.getText().toString().trim();
                amount = Double.parseDouble(amountText);
            } catch (Exception e) {
            }
            collection.setUpdateAmount(amount);
        }
    }

    /**
     * Looks up the header row's text and logo views once, when the holder is created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public TextView subHeaderView;
        public ImageView logoView;

        public HeaderViewHolder(
                @NonNull View itemView) {
            super(itemView);
            subHeaderView = itemView.findViewById(R.id.tv_sub_header);
            headerView = itemView.findViewById(R.id.tv_header);
            logoView = itemView.findViewById(R.id.biller_logo_iv);
        }
    }

    /**
     * Caches every view of an item card, so binding does not search the layout again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView lanIdView;
        public TextView customerNameView;
        public TextView emiView;
        public TextView dueDateView;

        public EditText amountEditText;

        public ImageView editIcon;

        public TextView errorView;
        public CheckableCardView cardView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            lanIdView = itemView.findViewById(R.id.tv_value_collection_lan_id);
            customerNameView = itemView.findViewById(R.id.tv_value_collection_customer_name);
            emiView = itemView.findViewById(R.id.tv_value_collection_emi);
            dueDateView = itemView.findViewById(R.id.tv_value_collection_due_date);
            amountEditText = itemView.findViewById(R.id.amount_edit_text);
            editIcon = itemView.findViewById(R.id.edit_iv);
            errorView = itemView.findViewById(R.id.tv_error_msg);
            cardView = itemView.findViewById(R.id.cv_data);
        }

        /**
         * Trimmed, so surrounding spaces do not reach the number parser.
         */
        public String getAmountText() {
            return amountEditText.getText().toString().trim();
        }
    }

    /**
     * A disabled icon is drawn at 20% opacity, and its enabled and activated flags both follow
     * isEnabled.
     */
    private void setEditIconEnabled(ItemViewHolder itemHolder, boolean isEnabled) {
        if (isEnabled) {
            itemHolder.editIcon.setAlpha(1f);
        } else {
            itemHolder.editIcon.setAlpha(.2f);
        }
        itemHolder.editIcon.setEnabled(isEnabled);
        itemHolder.editIcon.setActivated(isEnabled);
    }

    /**
     * Callers pass red for errors and the primary colour for the due-amount hint.
     */
    private void showError(ItemViewHolder itemHolder, String message, int colorRes) {
        Context context = itemHolder.errorView.getContext();
        itemHolder.errorView.setVisibility(View.VISIBLE);
        itemHolder.errorView.setTextColor(ContextCompat.getColor(context, colorRes));
        itemHolder.errorView.setText(message);
    }

    public void setListener(CollectionListener collectionListener) {
        listener = collectionListener;
    }

    /**
     * onCardClicked fires on taps and when a single entry is bound. onAmountUpdate fires after the
     * icon's second tap saves an amount.
     */
    public interface CollectionListener {
        void onCardClicked(ItemViewHolder itemHolder, Collection collection);

        void onAmountUpdate();
    }
}
