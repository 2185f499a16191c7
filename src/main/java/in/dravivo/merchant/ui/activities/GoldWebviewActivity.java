/*
 * Hosts a GoldWebViewFragment that shows a fixed FAQ page under the title "Gold FAQ". The
 * REQUIRES_COOKIE intent extra, false by default, is passed through to the fragment. The fragment
 * is added only on first creation, because after recreation the fragment manager restores it under
 * its tag. The Back key and the Up button both leave the screen. Any sticky event delivered here
 * is removed without being handled.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.ui.fragment.GoldWebViewFragment;
import in.dravivo.sob.ui.activities.common.BaseActivity;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.UrlHelper;

public class GoldWebviewActivity extends BaseActivity {
    private static final String WEBVIEW_FRAGMENT_TAG = "WEBVIEW_FRAGMENT";
    public TransactionItemEntity transactionItem;
    public String url;
    public String title;


    /**
     * Reads the URL from UrlHelper and the title from the transaction item matching the current
     * transaction code in preferences. The title changes only when that item is found.
     */
    public void navigateToWebPage() {
        url = UrlHelper.getUrl(this);
        transactionItem = TransactionItemEntityDao.getTransactionItemByCode(AppPreferences.getInstance(this).getCurrentTxn(this));
        if (transactionItem != null) {
            title = transactionItem.getName();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        title = "Gold FAQ";
        url = "http://live.goldhelp.example/releases/gold/goldpointfaq.html";
        // A non-null savedInstanceState means the fragment already exists, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, GoldWebViewFragment.newInstance(url, getIntent().getBooleanExtra("REQUIRES_COOKIE", false), title),
                            WEBVIEW_FRAGMENT_TAG)
                    .commit();
        }
    }

    public void onEventMainThread(ApiResponseEvent event) {

        // Events are only removed as sticky so they are not delivered to this screen again.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is routed through onBackPressed and consumed; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
