/*
 * Lists the CMS transactions passed in the intent for one customer mobile number and opens the
 * details screen for the one the user picks. onCreate builds the adapter before getDataFromIntent
 * submits the list, since the submit needs the adapter to exist. The shared action button is
 * hidden because selection happens through the list rows instead.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.network.response.CmsTransactionEnquiryResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.util.ArrayList;

import unnamed.TransactionListAdapter7;

public class CmsStatusEnquiryTxnListActivity extends TransactionActivity implements TransactionListAdapter7.OnTransactionSelectedListener {

    private TransactionListAdapter7 txnListAdapter;

    public String mobileNumber;

    @BindView(R.id.rv_txn_list)
    public RecyclerView recyclerView;

    @BindView(R.id.cust_mobile_number)
    public TextView custMobileNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_cms_status_enquiry_txn_list);
        ButterKnife.bind(this);
        initAdapter();

        getDataFromIntent();
        setTitle(getString(R.string.cash_services));

        // The label is joined to the number by string concatenation, so a missing MOBILE_NO extra
        // shows as the text null.
        custMobileNo.setText(getString(R.string.cust_mobile_no) + mobileNumber);
		actionButton.setVisibility(View.GONE);
    }

    /**
     * Reads the list under txn_list and the number under MOBILE_NO and passes the list straight to
     * the adapter.
     */
    private void getDataFromIntent(){
        ArrayList<CmsTransactionEnquiryResponse.Transaction> txnList =
                getIntent().getParcelableArrayListExtra("txn_list");
        mobileNumber = getIntent().getStringExtra("MOBILE_NO");
        txnListAdapter.submitList(txnList);
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    private void initAdapter(){
        txnListAdapter = new TransactionListAdapter7(this);
        // Set layout manager: manages the item placement and scrolling actions.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(txnListAdapter);
    }

    @Override
    public void retry(boolean isRetry, String reason) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Wraps the chosen transaction in a one-element list, because the details screen reads the key
     * transaction as a list and uses only its first element.
     */
    @Override
    public void onTransactionSelected(CmsTransactionEnquiryResponse.Transaction transaction) {
        ArrayList<CmsTransactionEnquiryResponse.Transaction> txnList = new ArrayList<>();
        txnList.add(transaction);
        openStatusEnquiryDetailsActivity(txnList);
    }

    private void openStatusEnquiryDetailsActivity(ArrayList<CmsTransactionEnquiryResponse.Transaction> transactionList) {
        Intent intent = new Intent(CmsStatusEnquiryTxnListActivity.this,
                CmsStatusEnquiryDetailsActivity.class);
        intent.putParcelableArrayListExtra("transaction", transactionList);
        startActivity(intent);
    }
}
