/*
 * Lets the user pick one or more of the collection entries passed to start, shows the running
 * total to pay, and checks the choice before handing the selected entries to
 * FullertonCmsConfirmationActivity. onCreate binds the views, reads the intent extras, creates the
 * CollectionAdapter and fills it. The adapter then calls back onCardClicked and onAmountUpdate.
 * Selected entries live in instanceHolders, which pairs each entry with its row view holder so
 * amounts can be read from the typed text. amountToPay is recomputed from that set before the
 * proceed checks run, and it is the figure passed on to the confirmation screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.response.FullertonExtraInfo;
import in.dravivo.network.response.FullertonGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

import unnamed.ApiResponseEvent;
import unnamed.CollectionAdapter;

public class FullertonCmsSelectionActivity extends EventActivity implements CollectionAdapter.CollectionListener {

    public static final String BUNDLE_FULLERTON_BILL_DETAILS = "bundle_fullerton_bill_details";
    public static final String BUNDLE_EXTRA_INFO = "bundle_extra_info";
    public static final double MAX_INPUT_AMOUNT = 49999.0;

    @BindView(R.id.rv_bills)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_amount_to_pay)
    public TextView tvAmountToPay;
    @BindView(R.id.proceed_button)
    public Button proceedButton;

    /**
     * Selected rows in click order; LinkedHashSet keeps that order when the collections go to the
     * confirmation screen. Membership relies on InstanceHolder.equals, so clicking the same row
     * again removes it.
     */
    private final LinkedHashSet<InstanceHolder> instanceHolders = new LinkedHashSet<>();
    private ArrayList<FullertonGetCollectionAmountResponse.Collection> billDetails;
    private FullertonExtraInfo fullertonExtraInfo;
    private CollectionAdapter selectionAdapter;
    /**
     * Last total from calculateTotalAmountToPay; onProceedClicked refreshes it before reading it.
     */
    private double amountToPay = 0D;

    /**
     * Sums the typed amount of each selected row, with blank text counted as 0.0. A value is added
     * only when the adapter's isValidAmount returns false for it, the collection has no error
     * flag, and it parses to a number above zero; text that fails to parse adds nothing. Example:
     * two rows typed "1200.50" and "" that pass those gates give 1200.50 + 0, displayed as
     * "1200.50".
     */
    private void calculateTotalAmountToPay() {
        double amount = 0.0;
        for (InstanceHolder instanceHolder : instanceHolders) {
            FullertonGetCollectionAmountResponse.Collection holderCollection = instanceHolder.getCollection();
            String value = instanceHolder.getViewHolder().getAmountText();

            if (TextUtils.isEmpty(value))
                value = "0.0";

            if (!selectionAdapter.isValidAmount(value, holderCollection)) {
                try {
                    final double parse = Double.parseDouble(value);
                    if (!holderCollection.isHasError() && parse > 0) {
                        amount += parse;
                    }
                } catch (Exception e) {}
            }
        }

        amountToPay = amount;

        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, with two
        // decimal places.
        tvAmountToPay.setText(String.format(Locale.ENGLISH, "%.2f", amount));
    }

    /**
     * Returns true at the first selected row whose collection is flagged with an error while its
     * amount is above zero; a flagged row at zero does not block proceeding.
     */
    private boolean checkIfCardsCollectionHasErrors() {
        for (InstanceHolder instanceHolder : instanceHolders) {
            final FullertonGetCollectionAmountResponse.Collection collection = instanceHolder.getCollection();
            final CollectionAdapter.ItemViewHolder itemViewHolder = instanceHolder.getViewHolder();
            double amount = collection.getUpdateAmount();

            // Typed text overrides the stored update amount; if it is blank or does not parse, the
            // stored amount is used.
            try {
                amount = Double.parseDouble(itemViewHolder.getAmountText());
            } catch (Exception ignored) {
            }

            if (collection.isHasError() && amount > 0.0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does not stop at the first hit: every selected row over the adapter's limit gets
     * enableEditIfNeeded so each can be corrected, and the method reports whether any was found.
     */
    private boolean checkIfCardsHasExceedMaxAmountErrors() {
        boolean hasExceedMaxAmount = false;
        for (InstanceHolder instanceHolder : instanceHolders) {
            final FullertonGetCollectionAmountResponse.Collection collection = instanceHolder.getCollection();
            final CollectionAdapter.ItemViewHolder itemViewHolder = instanceHolder.getViewHolder();
            String text = itemViewHolder.getAmountText();
            if (selectionAdapter.validateAmountLimit(text, itemViewHolder, collection)) {
                hasExceedMaxAmount = true;
                selectionAdapter.enableEditIfNeeded(itemViewHolder, collection);
            }
        }
        return hasExceedMaxAmount;
    }

    /**
     * Besides setting up the toolbar, this reads both intent extras, so it must run before
     * setDataInUi, which uses billDetails. Any exception during toolbar setup, such as a missing
     * toolbar view or action bar, is swallowed.
     */
    private void customizeToolbar() {
        billDetails = (ArrayList<FullertonGetCollectionAmountResponse.Collection>) getIntent().getSerializableExtra(BUNDLE_FULLERTON_BILL_DETAILS);
        fullertonExtraInfo = (FullertonExtraInfo) getIntent().getSerializableExtra(BUNDLE_EXTRA_INFO);

        try {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.toolbar_collection);
        } catch (Exception e) {
        }
    }

    /**
     * Needs the views already bound, since recyclerView is used here; setDataInUi relies on the
     * selectionAdapter created here.
     */
    private void initAdapter() {
        selectionAdapter = new CollectionAdapter();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(selectionAdapter);
    }

    /**
     * Recomputes the total first so amountToPay matches the current text. The checks then run in a
     * fixed order (amount limit, collection errors, zero total), and only the first failure is
     * shown. With a single entry no selection is required up front: if it is unselected, the loops
     * find nothing and the zero-total message appears. With several entries an empty selection is
     * reported first.
     */
    private void onProceedClicked() {
        // valid checks
        if (billDetails != null) {
            calculateTotalAmountToPay();
            if (billDetails.size() == 0) {
                showErrorMessage(getString(R.string.no_lan_ids_to_proceed));
            } else if (billDetails.size() == 1) {
                //if its a single page check for the field errors and amounts
                if (checkIfCardsHasExceedMaxAmountErrors()) {
                    //check if error is in amount
                    showErrorMessage(getString(R.string.please_correct_the_amount_error));
                } else if (checkIfCardsCollectionHasErrors()) {
                    // collection has error
                    showErrorMessage(getString(R.string.pls_edit_amount_to_pay_to_proceed));
                } else if (this.amountToPay <= 0) {
                    showErrorMessage(getString(R.string.total_payable_amount_zero));
                } else {
                    openLanIdsConfirmationScreen();
                }
            } else {
                //Multiple cards checks
                if (instanceHolders.isEmpty()) {
                    //check if user has selected minimum one card
                    showErrorMessage(getString(R.string.please_select_lanid_error_msg));
                } else if (checkIfCardsHasExceedMaxAmountErrors()) {
                    //check if error is in amount
                    showErrorMessage(getString(R.string.please_correct_the_amount_error));
                } else if (checkIfCardsCollectionHasErrors()) {
                    // collection has error
                    showErrorMessage(getString(R.string.amount_exceeds_due_amount));
                } else if (this.amountToPay <= 0) {
                    showErrorMessage(getString(R.string.total_payable_amount_zero));
                } else {
                    openLanIdsConfirmationScreen();
                }
            }
        } else {
            showErrorMessage(getString(R.string.no_lan_ids_to_proceed));
        }
    }

    /**
     * Each selected row is closed with finishEditing(true) before its collection and the total go
     * to the confirmation screen, in selection order.
     */
    private void openLanIdsConfirmationScreen() {
        for (InstanceHolder instanceHolder : instanceHolders) {
            selectionAdapter.finishEditing(instanceHolder.getViewHolder(), instanceHolder.getCollection(), true);
        }
        FullertonCmsConfirmationActivity.start(this, InstanceHolder.getCollections(instanceHolders), fullertonExtraInfo, this.amountToPay);
    }

    /**
     * Starts each entry's update amount at its due amount; entries with no due amount keep their
     * current update amount.
     */
    private void setDataInUi() {
        selectionAdapter.setListener(this);

        if (billDetails != null && billDetails.size() > 0) {

            for (FullertonGetCollectionAmountResponse.Collection collection : billDetails) {
                if (collection.getDueAmount() != null) {
                    collection.setUpdateAmount(collection.getDueAmount());
                }
            }
            selectionAdapter.submitList(billDetails);
            // The item view cache is sized to the whole list so rows can stay cached instead of
            // being rebound while scrolling, since selected rows are read back through their view
            // holders.
            recyclerView.setItemViewCacheSize(billDetails.size());

            tvAmountToPay.setText("0.00");
            tvAmountToPay.setInputType(InputType.TYPE_NULL);
        }

        proceedButton.setText(R.string.proceed);
        proceedButton.setOnClickListener(view -> onProceedClicked());
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(FullertonCmsSelectionActivity.this, message);
    }

    /**
     * Called from the adapter when an amount changes; this only refreshes the total and runs no
     * checks.
     */
    @Override
    public void onAmountUpdate() {
        calculateTotalAmountToPay();
    }

    /**
     * Toggles the clicked row after hiding the keyboard. Removing it resets the update amount to
     * the due amount, ends editing with false and clears the error flag. Adding it clears edit
     * mode and the error flag, then enables editing if the typed text breaks the adapter's amount
     * limit. The total is recomputed in both cases.
     */
    @Override
    public void onCardClicked(CollectionAdapter.ItemViewHolder viewHolder, FullertonGetCollectionAmountResponse.Collection collection) {

        ModelsUtils.hideKeyboard(this);

        InstanceHolder instanceHolder = new InstanceHolder(viewHolder, collection);

        if (instanceHolders.contains(instanceHolder)) {
            instanceHolder.getCollection().setUpdateAmount(instanceHolder.getCollection().getDueAmount());
            selectionAdapter.finishEditing(instanceHolder.getViewHolder(), instanceHolder.getCollection(), false);
            instanceHolder.getCollection().setHasError(false);
            instanceHolders.remove(instanceHolder);
        } else {
            instanceHolder.getCollection().setInEditMode(false);
            instanceHolder.getCollection().setHasError(false);
            if (selectionAdapter.validateAmountLimit(instanceHolder.getViewHolder().getAmountText(), instanceHolder.getViewHolder(), instanceHolder.getCollection())) {
                selectionAdapter.enableEditIfNeeded(instanceHolder.getViewHolder(), instanceHolder.getCollection());
            }
            instanceHolders.add(instanceHolder);
        }

        calculateTotalAmountToPay();
    }

    /**
     * The theme is set before setContentView inflates the layout, and views are bound before the
     * adapter and data setup use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_fullerton_cms_selection);
        ButterKnife.bind(this);
        customizeToolbar();
        initAdapter();
        setDataInUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both extras are put as Serializable, matching the casts in customizeToolbar.
     */
    public static void start(Context context, ArrayList<FullertonGetCollectionAmountResponse.Collection> collections, FullertonExtraInfo fullertonExtraInfo) {
        final Intent starter = new Intent(context, FullertonCmsSelectionActivity.class);
        starter.putExtra(BUNDLE_FULLERTON_BILL_DETAILS, collections);
        starter.putExtra(BUNDLE_EXTRA_INFO, fullertonExtraInfo);
        context.startActivity(starter);
    }

    public void onEventMainThread(ApiResponseEvent responseEvent) {
    }


    /**
     * Pairs a row's view holder with its collection. The view holder is held weakly, so
     * getViewHolder returns null once it has been collected. Two holders are equal only when they
     * refer to the very same view holder and the very same collection object.
     */
    public static class InstanceHolder {
        private WeakReference<CollectionAdapter.ItemViewHolder> viewHolder;
        private FullertonGetCollectionAmountResponse.Collection collection;

        public InstanceHolder(CollectionAdapter.ItemViewHolder viewHolder, FullertonGetCollectionAmountResponse.Collection collection) {
            this.viewHolder = new WeakReference<>(viewHolder);
            this.collection = collection;
        }

        public FullertonGetCollectionAmountResponse.Collection getCollection() {
            return collection;
        }

        public CollectionAdapter.ItemViewHolder getViewHolder() {
            return viewHolder.get();
        }

        public void setViewHolder(CollectionAdapter.ItemViewHolder viewHolder) {
            this.viewHolder = new WeakReference<>(viewHolder);
        }

        public void setCollection(FullertonGetCollectionAmountResponse.Collection collection) {
            this.collection = collection;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            InstanceHolder that = (InstanceHolder) obj;
            return this.viewHolder.get() == that.viewHolder.get() && this.collection == that.collection;
        }

        /**
         * The result is 33 plus the collection's hash code, plus the view holder's hash code while
         * it is still reachable.
         */
        @Override
        public int hashCode() {
            final CollectionAdapter.ItemViewHolder itemViewHolder = this.viewHolder.get();
            int result = 33;
            if (itemViewHolder != null) {
                result = result + itemViewHolder.hashCode() + this.collection.hashCode();
            } else {
                result += this.collection.hashCode();
            }
            return result;
        }

        /**
         * Copies the non-null collections in the set's iteration order, which is selection order
         * for the LinkedHashSet passed in.
         */
        public static ArrayList<FullertonGetCollectionAmountResponse.Collection> getCollections(HashSet<InstanceHolder> holders) {
            final ArrayList<FullertonGetCollectionAmountResponse.Collection> collections = new ArrayList<>();
            for (InstanceHolder instanceHolder : holders) {
                if (instanceHolder.getCollection() != null) {
                    collections.add(instanceHolder.getCollection());
                }
            }
            return collections;
        }
    }
}
