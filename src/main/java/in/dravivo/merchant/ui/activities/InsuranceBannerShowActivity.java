/*
 * Shows one insurance banner chosen by txnCode and, when the banner or the main action button is
 * pressed, opens the matching insurance flow. The hospicash code also carries a proposal number
 * and customer ID from the launching intent through to the next screen. Codes are compared without
 * regard to case, and any code other than the two named ones gets the default banner and flow.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.util.HashMap;

import unnamed.AnalyticsTracker;

public class InsuranceBannerShowActivity extends TransactionActivity {

    private ImageView bannerImageView;
    private String proposalNumber;
    private String customerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.aditya_birla_insurance_banner_screen);
        findViewById(R.id.partner_logo).setVisibility(View.GONE);
        setViewOnUi();
    }

    private void setViewOnUi() {
        setActionButtonText("Buy Now");
        bannerImageView = findViewById(R.id.aditya_banner_imageView);
        // Same three-way choice as startActivity, so the banner shown matches the screen that
        // opens.
        if ("ZOPPER_TERM_INSURANCE".equalsIgnoreCase(txnCode)) {
            setTitle(R.string.header_zopper_insurance);
            AnalyticsTracker.trackPartner("ZOPPER");
            bannerImageView.setBackgroundResource(R.drawable.zopper_creative_small);
        } else if ("ADITYA_BIRLA_HOSPICASH".equalsIgnoreCase(txnCode)) {
            // Read only for the hospicash code; in the other branches both fields stay null and
            // are never forwarded.
            if (getIntent() != null) {
                proposalNumber = getIntent().getStringExtra("PROPOSAL_NO");
                customerId = getIntent().getStringExtra("CUSTOMER_ID");
            }
            setTitle(R.string.aditya_birla_hospicash);
            bannerImageView.setBackgroundResource(R.drawable.hospicash_creative);
        } else {
            setTitle(R.string.aditya_birla_header);
            bannerImageView.setBackgroundResource(R.drawable.aditya_birla_banner);
        }
        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Qualified call to this class's private no-argument startActivity, not one of the
                // Activity overloads that take an Intent.
                InsuranceBannerShowActivity.this.startActivity();
            }
        });
    }

    /**
     * Forwards txnCode in every branch; the hospicash branch also passes the proposal number and
     * customer ID read in setViewOnUi.
     */
    private void startActivity() {
        if ("ZOPPER_TERM_INSURANCE".equalsIgnoreCase(txnCode)) {
            sendInsuranceCreativeSelectedToCleverTap();
            Intent intent = new Intent(this, ZopperInsuranceActivity.class);
            intent.putExtra("TXN", txnCode);
            startActivity(intent);
        } else if ("ADITYA_BIRLA_HOSPICASH".equalsIgnoreCase(txnCode)) {
            sendInsuranceCreativeSelectedToCleverTap();
            Intent intent = new Intent(this, AdityaBirlaHospicashCustomerDetailsActivity.class);
            intent.putExtra("TXN", txnCode);
            intent.putExtra("PROPOSAL_NO", proposalNumber);
            intent.putExtra("CUSTOMER_ID", customerId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AdityaBirlaInsuranceActivity.class);
            intent.putExtra("TXN", txnCode);
            startActivity(intent);
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        startActivity();
    }

    @Override
    public void retry(boolean shouldRetry, String message) {
    }


    private void sendInsuranceCreativeSelectedToCleverTap() {
        HashMap<String, Object> prodView = new HashMap<>();
        // Builds a property map naming the insurance partner, adding the customer ID only for the
        // hospicash code.
        switch (txnCode) {
            case "ADITYA_BIRLA_HOSPICASH":
                prodView.put("Insurance Partner Name", "Aditya Birla");
                prodView.put("Customer ID", customerId);
                break;
            case "ZOPPER_TERM_INSURANCE":
                prodView.put("Insurance Partner Name", "Zopper");
                break;
        }
    }
}
