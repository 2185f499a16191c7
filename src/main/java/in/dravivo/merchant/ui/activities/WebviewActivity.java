/*
 * Hosts a WebViewFragment for a URL taken from the intent. When none is given, the URL comes from
 * UrlHelper and the title from the current transaction item. For the gold web view title it also
 * shows a "SHOP NOW" button, whose link is read from Realm master data and opened in a browser.
 * The public button helpers let other code show, hide and relabel the shared action button.
 */
package in.dravivo.merchant.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.StringRes;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.ui.fragment.WebViewFragment;
import in.dravivo.sob.ui.activities.common.BaseActivity;

import io.realm.Realm;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.UrlHelper;

public class WebviewActivity extends BaseActivity {
    /**
     * Tag under which the fragment is added, so it can be found again after recreation.
     */
    private static final String WEBVIEW_FRAGMENT_TAG = "WEBVIEW_FRAGMENT";
    public String route_param;
    public Button webviewActionButton;
    public TransactionItemEntity transactionItem;
    /**
     * Link for the shop button, read from master data. It stays null when no record matches, and
     * then the button does nothing.
     */
    private String mShopGoldLink;


    public String url;
    public String title;

    /**
     * Opens the link with ACTION_VIEW, first limited to the named browser package. If that package
     * is absent, ActivityNotFoundException is caught and the intent is retried without a package
     * so any handler can take it. NEW_TASK is needed because the start goes through the
     * application context.
     */
    private void setShopNowlistner() {
        webviewActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelsUtils.hideKeyboard(v);

                String url = mShopGoldLink;
                if (url == null) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.android.chrome");
                try {
                    getApplicationContext().startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // in case Chrome is not installed
                    i.setPackage(null);
                    getApplicationContext().startActivity(i);
                }
            }
        });
    }

    public Button getActionButton() {
        return webviewActionButton;
    }

    /**
     * The URL always comes from UrlHelper. The title is replaced only when the current transaction
     * code in preferences matches a transaction item, and is kept otherwise.
     */
    public void navigateToWebPage() {
        this.url = UrlHelper.getUrl(this);
        transactionItem = TransactionItemEntityDao.getTransactionItemByCode(AppPreferences.getInstance
                (this).getCurrentTxn(this));

        if (transactionItem != null) {
            this.title = transactionItem.getName();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");
        route_param = getIntent().getStringExtra("ROUTE_PARAMS");

        webviewActionButton = (Button) findViewById(R.id.submit_btn);

        // An empty URL is resolved through UrlHelper first, which also takes the title from the
        // current transaction, as a menu item opens this screen without a TITLE extra.
        if (TextUtils.isEmpty(this.url)) {
            navigateToWebPage();
            if (getString(R.string.account_statement).equalsIgnoreCase(title)) {
                navigateToWebPage();
            } else if (getString(R.string.contact_us).equalsIgnoreCase(title)) {
                navigateToWebPage();
            } else if (getString(R.string.pricing).equalsIgnoreCase(title)) {
                navigateToWebPage();
            } else if (getString(R.string.load_wallet_info).equalsIgnoreCase(title)) {
                navigateToWebPage();
            } else if (getString(R.string.bbps_complaints_title).equalsIgnoreCase(title)) {
                navigateToWebPage();
            } else if (getString(R.string.register_web_view).equalsIgnoreCase(title)) {

            }
            navigateToWebPage();
        }
        // Checked after the URL is resolved, so a title taken from the current transaction can
        // also turn on the shop button.
        if (getString(R.string.dvara_gold_webview).equalsIgnoreCase(title)) {
            setActionButtonText("SHOP NOW");
            setActionButtonVisible();
            setShopNowlistner();

            // Takes the first master-data record matching the partner, type and sub-type shown.
            // Its value is read before the Realm instance is closed, because managed objects can't
            // be accessed afterwards.
            Realm realm = Realm.getDefaultInstance();
            MasterData masterData = realm.where(MasterData.class).equalTo("partnerId", "DRAVIVO")
                    .and()
                    .equalTo("type", "PARTNER_APP_LINK").and().equalTo("dataSubType", "DVARA_GOLD").findFirst();
            if (masterData != null) mShopGoldLink = masterData.getValue();
            else Toast.makeText(this.getApplicationContext(), "something went wrong", Toast.LENGTH_LONG).show();
            realm.close();

        }

        // On recreation the fragment manager restores the existing fragment itself; adding again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, WebViewFragment.newInstance(url, getIntent().getBooleanExtra
                            ("REQUIRES_COOKIE", false), title, route_param), WEBVIEW_FRAGMENT_TAG)
                    .commit();
        }
    }

    /**
     * Only removes the sticky event so it is not delivered again; nothing else is done with it.
     */
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode1 = KeyEvent.KEYCODE_BACK;
        if (keyCode == keyCode1) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * GONE also removes the button from the layout, unlike INVISIBLE.
     */
    public void setActionButtonInvisible() {
        webviewActionButton.setVisibility(View.GONE);
    }

    /**
     * Overload taking a string resource id instead of literal text.
     */
    public void setActionButtonText(@StringRes int resId) {
        webviewActionButton.setText(resId);
    }

    public void setActionButtonText(String actionButtonName) {
        webviewActionButton.setText(actionButtonName);
    }

    public void setActionButtonVisible() {
        webviewActionButton.setVisibility(View.VISIBLE);
    }
}
