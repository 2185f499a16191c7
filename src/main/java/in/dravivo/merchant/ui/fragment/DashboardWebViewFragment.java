package in.dravivo.merchant.ui.fragment;

/**
 * Web page fragment for the agent's web dashboard / account statement (AccountStatmentScreenFragment); a {@link WebViewFragment} without route parameters.
 */
public class DashboardWebViewFragment extends WebViewFragment {

    public static DashboardWebViewFragment newInstance(String url, boolean requiresCookie, String title) {
        DashboardWebViewFragment fragment = new DashboardWebViewFragment();
        fragment.setArguments(buildArguments(url, requiresCookie, title, null));
        return fragment;
    }
}
