/*
 * Shows a recharge that has already been refunded, using the same layout as the failure screen.
 * onCreate reads the response list and print rows from the "KEY" and "LIST_PRINT_DATA" extras,
 * then setViewOnUi hides one image, fills the transaction id with the first response's reference
 * number, sets the message text and binds the print rows to a list. The main button and back both
 * just close the screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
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

public class RechargesRefundActivity extends TransactionActivity {

    private ArrayList<PartnerStatusScreenResposne.Response> billPayStatusEnquiryModelResponse;
    private RecyclerView mRecyclerView;
    private ArrayList<PartnerStatusScreenResposne.PrintData> printDataStatusEnquryResponse;


    @Override
    public void callToMainActionButton(View v) {

        finish();
    }

    public void loadConsumerListHistory(ArrayList<PartnerStatusScreenResposne.PrintData> printDataList) {

        PrintDataAdapter printDataAdapter = new PrintDataAdapter(this, printDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // Nested scrolling is disabled so the list does not take part in nested scrolling with any
        // scrolling parent.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(printDataAdapter);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                RechargesRefundActivity.this.finish();

            }
        };
        // Back finishes at once; no dialog is shown.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_bill_pay_status_failer_screen);
        setActionButtonText(R.string.finish);
        setTitle(R.string.status_enq);

        showPartnerLogo(R.drawable.ic_bbps_logo);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras are needed: setViewOnUi reads the first response and binds the print
            // list.
            billPayStatusEnquiryModelResponse = (ArrayList<PartnerStatusScreenResposne.Response>) extras.getSerializable("KEY");
            printDataStatusEnquryResponse = (ArrayList<PartnerStatusScreenResposne.PrintData>) extras.getSerializable("LIST_PRINT_DATA");
        }
        setViewOnUi();
    }

    @Override
    public void retry(boolean retry, String tag) {
    }

    public void setViewOnUi() {

        View imageView1 = findViewById(R.id.imageView2);
        // INVISIBLE hides the image but keeps its space, so the rest of the shared layout stays in
        // place.
        imageView1.setVisibility(View.INVISIBLE);

        EditText txnId = findViewById(R.id.txn_id);

        TextView msg = findViewById(R.id.amount_pending);

        txnId.setText(billPayStatusEnquiryModelResponse.get(0).getDravivoReferenceNumber());


        mRecyclerView = findViewById(R.id.recycler_view);

        // The text is fixed here, replacing whatever the shared layout shows in this view.
        msg.setText("refunded!");

        loadConsumerListHistory(printDataStatusEnquryResponse);

    }
}
