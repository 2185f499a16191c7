/*
 * Shows a success screen filled from three intent extras: customer name, customer ID and a
 * message. Done clears the task and starts the home screen; Shop Now opens the in-app web view on
 * a URL from a string resource, passing a cookie flag, and then closes this screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import in.dravivo.merchant.R;

public class DvaraGoldSuccessResultActivity extends AppCompatActivity {
    public Button mDoneBtn;
    public Button mShopNowBtn;
    public TextView mCustomerName;
    public TextView mCustomerId;
    public TextView message_tv;

    public String DvaraCustomerName;
    public String DvaraCustomerId;
    public String DvaraMessage;

    private void openHomeScreenActivity() {
        setResult(RESULT_OK);
        Intent intent = new Intent();
        // The home screen is named by package and class strings; NEW_TASK combined with CLEAR_TASK
        // removes every activity in the task, so home becomes the only one and back cannot return
        // here.
        intent.setComponent(new ComponentName("in.dravivo.merchant",
                "in.dravivo.merchant.ui.activities.NewHomeScreenActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvara_sucess_for_reg_customer);

        mDoneBtn = (Button) findViewById(R.id.success_done_exit_btn);
        mShopNowBtn = findViewById(R.id.shop_now_btn);
        // A missing extra gives null, which setText shows as empty text.
        DvaraCustomerName = getIntent().getStringExtra("DVARA_GOLD_CUSTOMER_NAME");
        DvaraCustomerId = getIntent().getStringExtra("DVARA_GOLD_CUSTOMER_ID");
        DvaraMessage = getIntent().getStringExtra("DVARA_GOLD_MSG");

        message_tv = findViewById(R.id.message_view);
        mCustomerName = findViewById(R.id.cust_name_value);
        mCustomerId = findViewById(R.id.cust_id_value);
        message_tv.setText(DvaraMessage);
        mCustomerId.setText(DvaraCustomerId);
        mCustomerName.setText(DvaraCustomerName);

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                openHomeScreenActivity();
            }
        });
        mShopNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Redirect with WebViewActivity
                Intent intent = new Intent(DvaraGoldSuccessResultActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.dvara_gold_url));
                intent.putExtra("TITLE", getString(R.string.dvara_gold_webview));
                // REQUIRES_COOKIE is passed as true, and finishing here means back from the web
                // view does not return to this screen.
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
                finish();
            }
        });
    }

}
