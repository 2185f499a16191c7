/*
 * Lists the orders passed in the launching intent, lets the user pick some, and on Proceed
 * forwards the selection with the customer mobile and txn code to MishtuConfirmOrderActivity. If
 * nothing is selected, an error message is shown instead. The steps in onCreate depend on their
 * order: views are found first, intent data is read before the adapter is built, and the Proceed
 * listener is wired last.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.response.FetchMishtuOrdersResponse;
import in.dravivo.sob.ui.activities.common.EventActivity;

import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.OrderSelectionAdapter;

public class MishtuOrderSelectionActivity extends EventActivity {

    /**
     * Taken from the "order_details" extra; a missing extra leaves it null, and it is handed as is
     * to the adapter.
     */
    public ArrayList<FetchMishtuOrdersResponse.OrderDetail> orderDetailsList;
    private OrderSelectionAdapter orderSelectionAdapter;
    private String customerMobile, txncode;

    public RecyclerView recyclerView;
    public TextView tvAmontToPay;
    public Button proceedButton;
    public ImageView go_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated under the no-action-bar
        // theme.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_mishtu_order_selection);

        // initView must run before initAdapter, which needs recyclerView, and getDataFromIntent
        // before it so the adapter receives the list.
        initView();
        getDataFromIntent();
        initAdapter();
        setDataInUi();
    }

    private void setDataInUi() {
        proceedButton.setText(R.string.proceed);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedFrom(MishtuOrderSelectionActivity.this);
            }
        });
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_orders_makePayment);
        tvAmontToPay = findViewById(R.id.tv_amount_to_pay);
        proceedButton = findViewById(R.id.proceed_button);
        go_back = findViewById(R.id.go_back);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {

        orderSelectionAdapter = new OrderSelectionAdapter(this,orderDetailsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(orderSelectionAdapter);
    }

    private void getDataFromIntent() {
        // The extra is cast unchecked to an ArrayList of OrderDetail; the two strings are
        // forwarded unchanged when Proceed succeeds.
        orderDetailsList = (ArrayList<FetchMishtuOrdersResponse.OrderDetail>) getIntent().getSerializableExtra("order_details");
        customerMobile = getIntent().getStringExtra("mobile_number");
        txncode = getIntent().getStringExtra("txn_code");
    }

    /**
     * No API reply is handled on this screen.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

    }

    /**
     * Static entry point that only forwards to the instance's onProceedClicked.
     */
    public static void proceedFrom(MishtuOrderSelectionActivity mishtuOrderSelectionActivity) {
        mishtuOrderSelectionActivity.onProceedClicked();

    }

    private void onProceedClicked() {
        // The selection is read from the adapter at click time, so it reflects whatever the user
        // has ticked so far.
        if (!orderSelectionAdapter.getSelectedOrders().isEmpty()){
            openBillConfirmationScreen();
        }else{
            showErrorMessage(getString(R.string.please_select_order_error_msg));
        }
    }

    private void openBillConfirmationScreen() {
        Intent confirmOrderIntent = new Intent(this, MishtuConfirmOrderActivity.class);
        // The selected orders go under "selected_orders", while the mobile number and txn code are
        // passed on under the same keys they arrived with.
        confirmOrderIntent.putExtra("selected_orders",orderSelectionAdapter.getSelectedOrders());
        confirmOrderIntent.putExtra("mobile_number",customerMobile);
        confirmOrderIntent.putExtra("txn_code",txncode);
        startActivity(confirmOrderIntent);
    }

    private void showErrorMessage(final String message) {
        UXUtils.showMessage(this, message);
    }
}
