/*
 * Hosts a WalletLoadWebViewFragment that shows the wallet load FAQ page under a fixed title,
 * passing along the caller's "REQUIRES_COOKIE" extra, which is false when absent. The fragment is
 * added only on first creation, because after recreation the fragment manager restores it and
 * adding again would stack a second copy. The back key and the toolbar home button both close the
 * screen.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.ui.fragment.WalletLoadWebViewFragment;
import in.dravivo.sob.ui.activities.common.BaseActivity;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.UrlHelper;

public class WalletLoadFaqWebview extends BaseActivity {
    private static final String WEBVIEW_FRAGMENT_TAG = "WEBVIEW_FRAGMENT";

    public String title;
    public String url;

    public TransactionItemEntity transactionItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        title = "Wallet Load FAQ";
        url = "https://static.wallet.example/resources/load_wallet/loadWalletFAQ.html";

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    WalletLoadWebViewFragment.newInstance(url, getIntent().getBooleanExtra("REQUIRES_COOKIE", false), title),
                    WEBVIEW_FRAGMENT_TAG).commit();
        }
    }

    /**
     * Only reassigns the url and title fields, using the transaction code stored in preferences;
     * the title stays "Wallet Load FAQ" when no item matches. It does not touch the fragment added
     * in onCreate.
     */
    public void navigateToWebPage() {
        url = UrlHelper.getFaqUrl(WalletLoadFaqWebview.this);
        transactionItem = TransactionItemEntityDao.getTransactionItemByCode(
                AppPreferences.getInstance(this).getCurrentTxn(WalletLoadFaqWebview.this));

        if (transactionItem != null) {
            title = transactionItem.getName();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here and routed to onBackPressed, so the superclass handler
            // never sees it.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the sticky event so it is not delivered again; nothing else is done with it.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
