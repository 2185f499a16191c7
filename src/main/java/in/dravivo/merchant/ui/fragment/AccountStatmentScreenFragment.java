/*
 * Hosts a DashboardWebViewFragment in R.id.container_view, set up from the "URL", "TITLE" and
 * "REQUIRES_COOKIE" arguments. When the title equals the account_statement_url string,
 * navigateToWebPage swaps in the URL from UrlHelper and the current transaction's name before the
 * child is added. The child is added only once, found by tag. onEventMainThread handles each
 * ApiResponseEvent and removes it as a sticky event.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.sob.ui.fragments.common.BaseFragment;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.UrlHelper;

public class AccountStatmentScreenFragment extends BaseFragment {
    private static final String WEBVIEW_FRAGMENT_TAG = "WEBVIEW_FRAGMENT";
    public String url;
    public String title;
    public TransactionItemEntity transactionItem;
    private Bundle bundle;

    /**
     * The current transaction code comes from AppPreferences; if no item matches it, the title
     * stays as it was.
     */
    public void navigateToWebPage() {
        url = UrlHelper.getUrl(getActivity());
        transactionItem = TransactionItemEntityDao.getTransactionItemByCode(AppPreferences.getInstance(getContext()).getCurrentTxn(getContext()));
        if (transactionItem != null) {
            title = transactionItem.getName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_account_statement, container, false);
    }

    public void onEventMainThread(ApiResponseEvent event) {
        // Removing the sticky event after handling stops it from being delivered again.
        event.handle();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            bundle = getArguments();
            url = bundle.getString("URL");
            title = bundle.getString("TITLE");
        }
        // With a null or empty URL no web page child is added.
        if (!TextUtils.isEmpty(url)) {
            // Compared with the account_statement_url string resource, case-insensitively.
            if (title.equalsIgnoreCase(getString(R.string.account_statement_url))) {
                navigateToWebPage();
            }

            // The tag lookup stops a second web fragment being added when the fragment manager
            // restores the first after recreation.
            if (getChildFragmentManager().findFragmentByTag(WEBVIEW_FRAGMENT_TAG) == null) {
                // REQUIRES_COOKIE defaults to false when the argument is missing.
                getChildFragmentManager().beginTransaction().add(R.id.container_view, DashboardWebViewFragment.newInstance(url, this.bundle.getBoolean("REQUIRES_COOKIE", false), title), WEBVIEW_FRAGMENT_TAG).commit();
            }
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
