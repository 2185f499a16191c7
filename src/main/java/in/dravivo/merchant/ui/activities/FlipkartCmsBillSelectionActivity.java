/*
 * Lets the user pick bills from a list, keeps a running total and passes the selection to a
 * confirmation screen. onCreate binds the views, reads the intent extras and creates the adapter
 * before setDataInUi, which needs all three. Each card click toggles that bill in selectedBills
 * and recomputes totalAmount. Proceed opens the confirmation screen only when something is
 * selected, forwarding the received extras together with the selection and the total.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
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
import in.dravivo.network.response.FlipkartGetCollectionAmountResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.utils.Log;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import unnamed.ApiResponseEvent;
import unnamed.CollectionAdapter2;

public class FlipkartCmsBillSelectionActivity extends EventActivity implements CollectionAdapter2.OnCardClickListener {

    // Views
    @BindView(R.id.rv_bills)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_amount_to_pay)
    public TextView tvAmontToPay;
    @BindView(R.id.proceed_button)
    public Button proceedButton;

    // Class variables
    private CollectionAdapter2 billSelectionAdapter;
    private FlipkartGetCollectionAmountResponse.BillDetails billDetails;
    private String totalAmount;
    private String customerMobile;
    private String txncode;
    private String billerName;

    /**
     * Selected bills in click order; contains and remove rely on the Collection type's equals.
     * This same list object is handed to the confirmation screen.
     */
    private final ArrayList<FlipkartGetCollectionAmountResponse.Collection> selectedBills = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_flipkart_cms_bill_selection);
        customizeToolbar();
        // Binding must happen before initAdapter and setDataInUi, which use the bound views.
        ButterKnife.bind(this);
        getDataFromIntent();
        initAdapter();
        setDataInUi();
    }

    /**
     * Events are received but nothing is done with them.
     */
    public void onEventMainThread(ApiResponseEvent event) {

    }

    @Override
    public void onCardClicked(FlipkartGetCollectionAmountResponse.Collection collection) {
        // Clicking a selected card again deselects it, so the selection always matches the cards
        // clicked an odd number of times.
        if (selectedBills.contains(collection)) {
            selectedBills.remove(collection);
        } else {
            selectedBills.add(collection);
        }
        calculateTotalAmountToPay();
    }

    /**
     * Sums the selected amounts. Empty amounts are skipped, and an unparseable one shows an error
     * while the loop goes on without it. For example, "100.5", "20" and "x" give 120.50 plus one
     * error message.
     */
    private void calculateTotalAmountToPay() {
        Double amount = 0.0;
        for (FlipkartGetCollectionAmountResponse.Collection collection : selectedBills) {
            if (!StringUtils.isEmpty(collection.getAmount())) {
                try {
                    amount += Double.parseDouble(collection.getAmount());
                } catch (Exception e) {
                    Log.e(getLocalClassName(), e.getLocalizedMessage());
                    showErrorMessage(getResources().getString(R.string.error_msg));
                }
            }
        }
        // Locale.ENGLISH keeps the decimal separator a point whatever the device's locale, as the
        // confirmation screen parses this total.
        totalAmount = String.format(Locale.ENGLISH, "%.2f",amount);
        tvAmontToPay.setText(ModelsUtils.parseAmount(totalAmount));
    }

    private void customizeToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar above, which installs the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_collection);
    }

    private void getDataFromIntent() {
        // setDataInUi reads this without a null check, so the caller must supply the extra.
        billDetails = getIntent().getParcelableExtra("bill_details");
        customerMobile = getIntent().getStringExtra("mobile_number");
        txncode = getIntent().getStringExtra("txn_code");
        billerName = getIntent().getStringExtra("bundle_biller_name");
    }

    private void initAdapter() {
        billSelectionAdapter = new CollectionAdapter2();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(billSelectionAdapter);
    }

    /**
     * totalAmount is always set here, because the selection can only become non-empty through
     * onCardClicked, which recomputes it.
     */
    private void onProceedClicked() {
        if (!selectedBills.isEmpty()) {
            openBillConfirmationScreen();
        } else {
            showErrorMessage(getString(R.string.please_select_bill_error_msg));
        }
    }

    /**
     * Forwards the received extras under the same keys, adding the selected bills and the
     * formatted total.
     */
    private void openBillConfirmationScreen() {
        Intent intent = new Intent(this, FlipkartCmsBillsConfirmationActivity.class);
        intent.putExtra("bill_details", billDetails);
        intent.putParcelableArrayListExtra("selected_bills", selectedBills);
        intent.putExtra("amount_to_pay", totalAmount);
        intent.putExtra("mobile_number", customerMobile);
        intent.putExtra("txn_code", txncode);
        intent.putExtra("bundle_biller_name", billerName);
        startActivity(intent);
    }

    private void setDataInUi() {
        billSelectionAdapter.setListener(this);
        // With a null list the adapter stays empty and the amount label is left as the layout
        // defines it.
        if (billDetails.getCollectionList() != null) {
            billSelectionAdapter.submitList(billDetails.getCollectionList());
            // The view cache is as large as the list, so RecyclerView can keep every row's view
            // cached instead of rebinding it.
            recyclerView.setItemViewCacheSize(billDetails.getCollectionList().size());
            tvAmontToPay.setText("0.00");
            tvAmontToPay.setInputType(InputType.TYPE_NULL);
        }
        proceedButton.setText(R.string.proceed);
        proceedButton.setOnClickListener(v -> onProceedClicked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and super is still called for every item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    private void showErrorMessage(String message) {
        UXUtils.showMessage(FlipkartCmsBillSelectionActivity.this, message);
    }
}
