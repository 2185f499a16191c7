/*
 * Shows a pending bill payment result: a status banner, the reference number from the first status
 * response, and the receipt lines in a vertical list. onCreate reads two serialized lists and an
 * optional header from the launching intent, then setDataOnRecyclerView fills the views and binds
 * the list. The finish button opens the home screen, and back closes this screen directly.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.network.response.PartnerStatusScreenResposne;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.util.ArrayList;

import unnamed.PrintDataAdapter;

public class BIllPaymentPendingActivity extends TransactionActivity {


    /**
     * Status responses passed in under "KEY"; only the first element's reference number is
     * displayed.
     */
    private ArrayList<PartnerStatusScreenResposne.Response> billPayStatusEnquiryModelResponse;
    /**
     * Receipt lines passed in under "LIST_PRINT_DATA", shown one row each through
     * PrintDataAdapter.
     */
    private ArrayList<PartnerStatusScreenResposne.PrintData> printDataStatusEnquryResponse;
    private RecyclerView mRecyclerView;
    private String headerName;
    private String customerName;



    /**
     * Opens the home screen with clear-top and clear-task flags and finishes this activity, so
     * back does not return here from home.
     */
    private void goBackToHomeScreen() {
        Intent intent = new Intent(this, NewHomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void callToMainActionButton(View v) {
        goBackToHomeScreen();
    }

    @Override
    public void retry(boolean res, String message) {

    }

    /**
     * Must run after mRecyclerView has been looked up; setDataOnRecyclerView assigns it just
     * before calling this. Nested scrolling is switched off, which leaves scrolling to any
     * enclosing scroll container.
     */
    public void loadConsumerListHistory(ArrayList<PartnerStatusScreenResposne.PrintData> mDataList) {


        PrintDataAdapter printDataAdapter = new PrintDataAdapter(this, mDataList);

        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(printDataAdapter);

    }

    /**
     * Back closes this screen without going through the home-screen restart that the finish button
     * uses.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        };
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_refund_screen);
        setActionButtonText(R.string.finish);
        setTitle(R.string.bill_payments_sentence);
        showPartnerLogo(R.drawable.ic_bill_pay_logo);
        Bundle bundle = getIntent().getExtras();
        // Without extras both lists stay null, and setDataOnRecyclerView then fails when it reads
        // the first response.
        if (bundle != null) {
            billPayStatusEnquiryModelResponse = (ArrayList<PartnerStatusScreenResposne.Response>) bundle.getSerializable("KEY");
            printDataStatusEnquryResponse = (ArrayList<PartnerStatusScreenResposne.PrintData>) bundle.getSerializable("LIST_PRINT_DATA");
            // The header is optional; when it is absent headerName stays null and the default
            // banner text is used.
            if (bundle.containsKey("HEADER_NAME")) {
                headerName = bundle.getString("HEADER_NAME");
            }
        }
        setDataOnRecyclerView();
    }

    public void setDataOnRecyclerView() {
        TextView mStatus = (TextView) findViewById(R.id.status);
        // A null or empty header falls back to the literal, so a header of "" shows "PENDING!".
        mStatus.setText(headerName != null && !headerName.isEmpty() ? headerName : "PENDING!");
        EditText bbpsTxnId = (EditText) findViewById(R.id.txn_id);
        // Requires the "KEY" list to be non-null with at least one element, otherwise get(0)
        // throws.
        bbpsTxnId.setText(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadConsumerListHistory(printDataStatusEnquryResponse);
    }





}
