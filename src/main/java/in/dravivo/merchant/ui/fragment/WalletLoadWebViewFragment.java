package in.dravivo.merchant.ui.fragment;

/**
 * Web page fragment for the wallet-load FAQ page (WalletLoadFaqWebview); a {@link WebViewFragment} without route parameters.
 */
public class WalletLoadWebViewFragment extends WebViewFragment {

    public static WalletLoadWebViewFragment newInstance(String url, boolean requiresCookie, String title) {
        WalletLoadWebViewFragment fragment = new WalletLoadWebViewFragment();
        fragment.setArguments(buildArguments(url, requiresCookie, title, null));
        return fragment;
    }
}
