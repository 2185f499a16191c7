// Stand-in for the Ubercms BC SDK entry screen com.selbetix.ubercms_bc_sdk.LoginScreen: logs the
// merchant in to the CMS server (real HTTP through HttpRequest) with the extras the app passes
// (MERCHANT_ID, SUPER_MERCHANTID, SECRET KEY, MOBILE_NUMBER, IMEI, LATITUDE, LONGITUDE), lists the
// corporates the server returns and opens the collection screen for the one picked. The result
// (MESSAGE, TRANS_STATUS, TXN_ID, TRANS_TIMESTAMP) comes back from the OTP screen at the end of
// the flow, or from this screen when the login fails. The CMS server is the one at the app's
// domain setting.
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.AppPreferences;

public class LoginScreen extends Activity {

    private final Gson gson = new Gson();
    private TextView statusView;
    private ListView corporateList;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        statusView.setText("Logging in...");
        corporateList = new ListView(this);
        layout.addView(statusView);
        layout.addView(corporateList);
        setContentView(layout);

        FingPayUtils.setBaseUrl(AppPreferences.getInstance(this).getDomainUrl(this));
        Intent intent = getIntent();
        final String merchantId = intent.getStringExtra("MERCHANT_ID");
        final String superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
        final String secretKey = intent.getStringExtra("SECRET KEY");
        final String mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
        latitude = intent.getDoubleExtra("LATITUDE", 0.0D);
        longitude = intent.getDoubleExtra("LONGITUDE", 0.0D);
        Globals.imei = intent.getStringExtra("IMEI");
        if (merchantId != null) {
            new DataSource(this).shardPreferences.set("USERNAME_PREF", merchantId);
        }

        final JsonObject body = new JsonObject();
        body.addProperty("merchantLoginId", merchantId);
        body.addProperty("superMerchantId", superMerchantId);
        body.addProperty("secretKey", secretKey);
        body.addProperty("mobileNumber", mobileNumber);
        body.addProperty("imei", Globals.imei);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Globals.lastErrMsg = "";
                List<PayworldCorporates> corporates = null;
                String url = FingPayUtils.getLoginUrl();
                if (!Utils.isValidString(url)) {
                    Globals.lastErrMsg = "CMS server is not configured";
                } else {
                    InputStream is = HttpRequest.postData(url, gson.toJson(body), LoginScreen.this);
                    GeneralResponse response = is != null ? Utils.parseResponse(is, GeneralResponse.class) : null;
                    if (response != null && response.isStatus() && response.getData() != null) {
                        corporates = Arrays.asList(gson.fromJson(gson.toJson(response.getData()), PayworldCorporates[].class));
                    } else if (response != null) {
                        Globals.lastErrMsg = response.getMessage();
                    } else if (!Utils.isValidString(Globals.lastErrMsg)) {
                        Globals.lastErrMsg = "Login failed";
                    }
                }
                final List<PayworldCorporates> result = corporates;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            showCorporates(result);
                        } else {
                            loginFailed(Globals.lastErrMsg);
                        }
                    }
                });
            }
        }, "ubercms-login").start();
    }

    private void showCorporates(final List<PayworldCorporates> corporates) {
        statusView.setText("Select a corporate");
        corporateList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, corporates));
        corporateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Globals.selectedCorporateModel = corporates.get(position);
                Intent next = new Intent().setClassName(LoginScreen.this, "com.selbetix.ubercms_bc_sdk.LntMicroFinanceScreen");
                next.putExtra("LATITUDE", latitude);
                next.putExtra("LONGITUDE", longitude);
                next.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(next);
                finish();
            }
        });
    }

    private void loginFailed(String message) {
        statusView.setText(message);
        Intent result = new Intent();
        result.putExtra("MESSAGE", message);
        result.putExtra("TRANS_STATUS", false);
        setResult(RESULT_CANCELED, result);
    }
}
