package in.dravivo.merchant.ui.fragment;

/**
 * Web page fragment for the gold FAQ page (GoldWebviewActivity); a {@link WebViewFragment} without route parameters.
 */
public class GoldWebViewFragment extends WebViewFragment {

    public static GoldWebViewFragment newInstance(String url, boolean requiresCookie, String title) {
        GoldWebViewFragment fragment = new GoldWebViewFragment();
        fragment.setArguments(buildArguments(url, requiresCookie, title, null));
        return fragment;
    }
}
