/*
 * Shows a grid of account types for the category passed in the launch intent, and on a tap either
 * opens a services web page or, when the user is flagged as qualified, requests a partner access
 * token. The token reply comes back as an ApiResponseEvent over EventBus, which the activity
 * receives only while resumed. handlePartnerApp then launches the partner app through an implicit
 * intent action, sending a token for login or none for onboarding. If no app handles that action,
 * a dialog offers a download page instead. The title, image and code arrays are filled in onCreate
 * and read by position when a grid item is tapped.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GetAccessTokenFromHdfcRequest;
import in.dravivo.network.response.GetAccessTokenFromHdfcResponse;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.ItemListAdapter;
import unnamed.NetworkUtils;

@SuppressLint("ValidFragment")
public class HdfcAccountActivity extends AppCompatActivity {

    /**
     * Parallel arrays for the grid: the tile at index pos uses title[pos], image[pos] and
     * code[pos], so all three must keep the same length and order.
     */
    private String[] title;
    private Integer[] image;
    /**
     * Numeric account-type codes sent as the last path segment of the services URL; for example
     * the second "Current Account" tile maps to 6.
     */
    private Integer[] code;
    private String titleCode;


    /**
     * Builds a token request keyed by the stored mobile number with handle type MSISDN and hands
     * it to APIManager; nothing is returned here, and the reply is parsed in handlePartnerApp,
     * which onEventMainThread calls for request names ending in generateAuthToken.
     */
    private void getAccessTokenFromHdfc() {
        try {
            // When offline no request is made and only a message is shown; an IOException from the
            // API layer produces the same message.
            if (NetworkUtils.isNetworkAvailable(this)) {
                GetAccessTokenFromHdfcRequest accessTokenFromHdfcRequest = new GetAccessTokenFromHdfcRequest();
                GetAccessTokenFromHdfcRequest.Request request = new GetAccessTokenFromHdfcRequest.Request();
                request.setHandleValue(AppPreferences.getInstance(this).getMobile(HdfcAccountActivity.this));
                request.setHandleType("MSISDN");
                accessTokenFromHdfcRequest.setRequest(request);
                APIManager.getInstance(this, AppPreferences.getInstance(HdfcAccountActivity.this).getMobile(this))
                        .fetchAccessTokenFromHdfc(accessTokenFromHdfcRequest);
            } else {
                UXUtils.showMessage(this, getString(R.string.no_internet_connectivity));
            }

        } catch (IOException e) {
            UXUtils.showMessage(this, getString(R.string.no_internet_connectivity));
        }
    }


    /**
     * Opens the services page in WebviewActivity: the account-type code becomes the path segment
     * after the base URL resource, so code 5 gives base + "/5". The tapped tile's label becomes
     * the TITLE extra, and REQUIRES_COOKIE is set to true.
     */
    private void goToMoreSection(String url, String code) {
        String serverAdd = AppPreferences.getInstance(this).getDomainUrl(this);
        String finurl;
        String requestedUrl = getString(R.string.hdfc_account_services_url)+ "/" + url;
        System.out.println("Account_______url: "+requestedUrl);
        Intent intent = new Intent(this, WebviewActivity.class);
        if (serverAdd.startsWith("https://live.payments.example") || serverAdd.startsWith(
                "https://pilot-live.payments.example")) {
            finurl = requestedUrl;
            intent.putExtra("URL", finurl);
        } else {
            finurl = requestedUrl;
            intent.putExtra("URL", finurl);
        }
        intent.putExtra("TITLE", code);
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);

    }

    /**
     * Chooses login or onboarding by whether the parsed reply carries a non-empty token; both
     * paths launch the same implicit action and differ only in the type extra and whether a token
     * is included.
     */
    private void handlePartnerApp(ApiResponseEvent event) {

        // 1: success, 2: failure with a response message, 3 and 4: errors with a message
        switch (event.getStatus()) {
            case 3:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
                break;
            case 1:
                GetAccessTokenFromHdfcResponse response =
                        new Gson().fromJson(event.getResponse(), GetAccessTokenFromHdfcResponse.class);

                if (!TextUtils.isEmpty(response.getToken())) {
                    //Login
                    try {
                        Intent intent = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
                        intent.putExtra("token", response.getToken());
                        intent.putExtra("mobileNumber",
                                AppPreferences.getInstance(this).getMobile(HdfcAccountActivity.this));
                        intent.putExtra("type", "login");
                        // A missing client code is sent as an empty string, so the receiving app
                        // always gets the extra.
                        intent.putExtra("clientCode", response.getClientCode() != null ? response
                                .getClientCode() : "");
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showInstallHdfcApp();
                    }


                } else {
                    //onboard
                    try {
                        Intent i = new Intent("in.dravivo.ddp.hdfc.HANDLE_PARTNER");
                        i.putExtra("mobileNumber", AppPreferences.getInstance(this)
                                .getMobile(HdfcAccountActivity.this));
                        i.putExtra("type", "onboard");
                        i.putExtra("clientCode", response.getClientCode() != null ? response
                                .getClientCode() : "");
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        showInstallHdfcApp();

                    }
                }
                break;
            case 2:

                // Failure replies still carry a body; the message shown comes from its response
                // status.
                response =
                        new Gson().fromJson(event.getResponse(), GetAccessTokenFromHdfcResponse.class);
                UXUtils.showMessage(this, response.getResponseStatus().getMessage());
                break;
            default:
        }

    }

    /**
     * Shows a dialog with two actions: the cancel view only dismisses it, while the other button
     * dismisses it and opens the partner app download page in a browser.
     */
    private void showInstallHdfcApp() {
        AlertDialog alertDialog_incentive = new AlertDialog.Builder(this).create();
        View sheetView;
        sheetView = View.inflate(this, R.layout.show_hdfc_app_install, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog_incentive.setView(sheetView);
        }
        final TextView goToLogin;
        Button gotoRegister;
        // goToLogin holds the cancel view and gotoRegister holds the go_to_login button; the
        // listeners below follow the views, not the variable names.
        goToLogin = sheetView.findViewById(R.id.dialog_cancel);
        gotoRegister = sheetView.findViewById(R.id.go_to_login);
        goToLogin.setOnClickListener(v -> {
            alertDialog_incentive.dismiss();
        });

        gotoRegister.setOnClickListener(v -> {
            alertDialog_incentive.dismiss();
            String url = "https://agentapp.ddp.hdfcbank.com/partner-apk-download/partner_app_manager" +
                    ".html";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // setPackage restricts the view intent to one browser package; if that browser is
            // absent, startActivity throws, the exception is ignored, and the tap only closes the
            // dialog.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage("com.android.chrome");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {

            }
        });
        alertDialog_incentive.show();
    }
    /**
     * Reads the category label from the type extra, shows it as the screen title and fills the
     * parallel arrays for it: "Savings Account" gives four tiles and "Current Account" gives six.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hdfc_account);
        Bundle bundle = getIntent().getExtras();
        String code = bundle.getString("type");
        // The qualified flag decides, on every tap, whether to fetch a partner token or open the
        // web page; it defaults to false when the extra is absent.
        boolean isHdfcQualified =  bundle.getBoolean("isHdfcQualified", false);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        Toolbar headerToolbarLayout = findViewById(R.id.toolbar);
        headerToolbarLayout.setVisibility(View.VISIBLE);
        setSupportActionBar(headerToolbarLayout);
        // The toolbar's built-in title is hidden because the layout's own text view shows the
        // category label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The logo view acts as the back button.
        findViewById(R.id.dravivo_image_view).setOnClickListener(v -> {
            onBackPressed();
        });
        TextView textview = findViewById(R.id.text_tittle);
        textview.setText(code);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        // Opens a help centre page in the web view, using the same cookie flag as the services
        // pages.
        findViewById(R.id.iv_gyan_center).setOnClickListener(v -> {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("URL", getString(R.string.hdfc_gyan_center_url));
            intent.putExtra("TITLE", "HDFC Gyan Center");
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
        });

        // Labels embed newlines, and in places trailing spaces, to control how they wrap inside
        // the grid cells.
        if (code.equals("Savings Account")) {
            title = new String[]{"Savings\nAccount\n   ",
                    "Institutional Savings\nAccount",
                    "Government Savings\nAccount",
                    "Beneficiary Scheme\nAccount"};
            image = new Integer[]{R.drawable.ic_saving_account, R.drawable.ic_ins_ca,
                    R.drawable.ic_gce, R.drawable.ic_bsa};
            // Codes are not in display order: the first savings tile maps to 2 and the second to
            // 1.
            this.code = new Integer[]{2, 1, 4, 3};
        }

        if (code.equals("Current Account")) {
            title = new String[]{"Individual \nCurrent\nAccount",
                    "Non Individual Current\nAccount",
                    "Government Current\nAccount",
                    "Beneficiary Scheme\nAccount",
                    "Institutional Current\nAccount",
                    "Saksham \nCurrent\nAccount"};
            image = new Integer[]{R.drawable.ic_ica, R.drawable.ic_nic,
                    R.drawable.ic_gce, R.drawable.ic_bsa, R.drawable.ic_ins_ca, R.drawable.ic_sca};
            this.code = new Integer[]{5, 6, 7, 3, 9, 11};
        }
        // Fixed and recurring deposit categories skip the grid set-up, so no tiles are shown for
        // them.
        if (!(code.equals("Fixed Deposit") || code.equals("Recurring Deposit"))) {
            RecyclerView rc_account = findViewById(R.id.rc_account);
            // Four columns, so the six current-account tiles wrap onto a second row.
            rc_account.setLayoutManager(new GridLayoutManager(this,
                    4));
            rc_account.setAdapter(new ItemListAdapter(title, image, new ItemListAdapter
                    .ItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, String titleCode) {
                    if (isHdfcQualified) {
                        getAccessTokenFromHdfc();
                    } else {
                        // pos indexes the code array, so tapping the third current-account tile
                        // sends 7; titleCode is the label the adapter passes back for that tile.
                        goToMoreSection(String.valueOf(HdfcAccountActivity.this.code[pos]), titleCode);
                    }
                }
            }));

        }
    }

    /**
     * Receives API results on the main thread. Only token replies are handled, but every delivered
     * event is removed from the sticky store, so the next registerSticky does not deliver it
     * again.
     */
    public void onEventMainThread(ApiResponseEvent event) {

        if (event.getRequestName().endsWith("generateAuthToken")) {
            handlePartnerApp(event);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, results are not received; a result posted as sticky in that time is
        // delivered by registerSticky in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
