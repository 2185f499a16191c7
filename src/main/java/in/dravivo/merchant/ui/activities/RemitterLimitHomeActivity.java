/*
 * Shows the money-transfer home screen with the main action button hidden. It wires three tiles to
 * the remitter-details, status-enquiry and refund-status screens, and opens a training video link
 * stored in Realm master data when such a record exists.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import io.realm.Realm;

public class RemitterLimitHomeActivity extends TransactionActivity implements View.OnClickListener {

    /**
     * Read from the TXN_CODE extra at the end of setDataOnUI; stays null when the activity starts
     * without extras.
     */
    public String txnCode;


    private void setDataOnUI() {
        setTitle(R.string.retailer);
        actionButton.setVisibility(View.INVISIBLE);

        // Finds the first master-data record for partner DRAVIVO with type TRAINING_CONTENT,
        // subtype VIDEO_LINK and code MONEY_TRANSFER.
        Realm realm = Realm.getDefaultInstance();
        final MasterData trainingVideoMasterData = realm
                .where(MasterData.class)
                .equalTo("partnerId", "DRAVIVO")
                .and()
                .equalTo("type", "TRAINING_CONTENT")
                .and()
                .equalTo("dataSubType", "VIDEO_LINK")
                .and()
                .equalTo("code", "MONEY_TRANSFER")
                .findFirst();
        // The link is copied out before realm.close(), because a managed Realm object cannot be
        // read after its instance is closed.
        final String trainingVideoLink = trainingVideoMasterData != null ? trainingVideoMasterData.getValue() : null;
        realm.close();
        // Without a matching record the video icon gets no click listener, so tapping it does
        // nothing.
        if (trainingVideoMasterData != null) {
            findViewById(R.id.youTubeIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent youTubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(trainingVideoLink));
                    startActivity(youTubeIntent);
                }
            });
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.dravivo_primary_color_new_home_screen));

        TextView cashToAccount = (TextView) findViewById(R.id.cash_to_account);
        TextView statusEnquiry = (TextView) findViewById(R.id.status_enquiry);
        LinearLayout refundStatus = (LinearLayout) findViewById(R.id.liner_layout_refund_status);

        statusEnquiry.setOnClickListener(this);
        cashToAccount.setOnClickListener(this);
        refundStatus.setOnClickListener(this);


        TransactionGroupEntityDao.getTXNByCode(txnCode);

        if (getIntent().getExtras() != null) {
            txnCode = getIntent().getExtras().getString("TXN_CODE");
        }

    }

    @Override
    public void callToMainActionButton(View view) {
        // Main action button is hidden on this screen.
    }

    @Override
    public void retry(boolean retryTxn, String txnCode) {
        //not in use
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_to_account:
                Intent intent = new Intent(this, EnterRemmiterDetailsActvity.class);
                // The remitter-details screen always gets the fixed code MONEY_TRANSFER, whatever
                // txnCode holds.
                intent.putExtra("TXN_CODE", "MONEY_TRANSFER");
                startActivity(intent);
                break;

            case R.id.status_enquiry:
                Intent intent1 = new Intent(this, StatusEnquiryActivity.class);
                startActivity(intent1);
                break;


            case R.id.liner_layout_refund_status:
                Intent intent2 = new Intent(this, RemmiterRefundStatusActivity.class);
                startActivity(intent2);
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_remitter_limit_home);
        setDataOnUI();

    }

}
