/*
 * Builds its view in code as a full-size WebView with a centred progress bar above it.
 * onViewCreated then sets the title and does one of three things: shows a no-page message,
 * restores the saved page history, or sets the cookies and loads the URL from the arguments.
 * newInstance here, and the factories of GoldWebViewFragment and WalletLoadWebViewFragment, fill
 * the arguments through buildArguments, whose keys onViewCreated reads back. saveState in
 * onSaveInstanceState and restoreState in onViewCreated carry the page history across recreation.
 * onDestroyView destroys the WebView and clears the field that goBack and onSaveInstanceState
 * check.
 */
package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.AppPreferences;

/**
 * Shows a web page in a WebView, with a progress indicator while pages load. When the page needs
 * the agent's session (REQUIRES_COOKIE), the session token and mobile number are set as cookies
 * of the page's address before it loads; route parameters, if given, go along as a cookie too.
 * Links to other apps (tel:, mailto:, intent: ...) are handed to them. The title is shown in the
 * host's action bar.
 */
public class WebViewFragment extends Fragment {

    /**
     * Argument keys written by buildArguments and read back in onViewCreated.
     */
    public static final String ARG_URL = "URL";
    public static final String ARG_REQUIRES_COOKIE = "REQUIRES_COOKIE";
    public static final String ARG_TITLE = "TITLE";
    public static final String ARG_ROUTE_PARAMS = "ROUTE_PARAMS";

    /**
     * Created in onCreateView and set to null in onDestroyView, so any code that may run without a
     * view checks it for null.
     */
    private WebView webView;
    /**
     * PageClient shows it when a page starts and hides it when the page finishes; showNoPage also
     * hides it.
     */
    private ProgressBar progressBar;

    /**
     * routeParams may be null or empty, in which case no routeParams cookie is set.
     */
    public static WebViewFragment newInstance(String url, boolean requiresCookie, String title, String routeParams) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(buildArguments(url, requiresCookie, title, routeParams));
        return fragment;
    }

    /**
     * Protected so that subclass factories build the same bundle; the subclasses shown pass null
     * routeParams.
     */
    protected static Bundle buildArguments(String url, boolean requiresCookie, String title, String routeParams) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_REQUIRES_COOKIE, requiresCookie);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_ROUTE_PARAMS, routeParams);
        return args;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Children of a FrameLayout are drawn in the order they are added, so the progress bar,
        // added second, sits over the WebView.
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next setting, this lays the page out at its own viewport width and
        // zooms out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Without a WebViewClient, links would be handed to another app instead of loading here.
        // PageClient keeps http and https inside this view and drives the progress bar.
        webView.setWebViewClient(new PageClient());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment created without arguments gets an empty Bundle, so its URL is null and the
        // no-page message shows.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString(ARG_TITLE);
        if (!TextUtils.isEmpty(title) && getActivity() instanceof AppCompatActivity
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        String url = args.getString(ARG_URL);
        // A null or empty URL gives the message instead of a page: nothing is loaded and no
        // cookies are set.
        if (TextUtils.isEmpty(url)) {
            showNoPage(view);
            return;
        }
        // restoreState returns null when the bundle holds no WebView state, and only then does a
        // fresh load follow. A restored page therefore keeps its history instead of reloading the
        // first URL.
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            return;
        }
        // The cookies are set before loadUrl so that the first request already carries them.
        if (args.getBoolean(ARG_REQUIRES_COOKIE, false)) {
            setSessionCookies(url, args.getString(ARG_ROUTE_PARAMS));
        }
        webView.loadUrl(url);
    }

    /**
     * Each setCookie call stores one name=value pair for the page's address. routeParams is
     * percent-encoded so that separators inside it cannot split the cookie: "a=1; b" is sent as
     * "a%3D1%3B%20b".
     */
    private void setSessionCookies(String url, String routeParams) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "sessionToken=" + AppPreferences.getSessionToken());
        // requireContext throws when the fragment is not attached; this method runs from
        // onViewCreated, when it is attached.
        cookieManager.setCookie(url, "userId=" + AppPreferences.getInstance(requireContext()).getMobile(requireContext()));
        if (!TextUtils.isEmpty(routeParams)) {
            cookieManager.setCookie(url, "routeParams=" + Uri.encode(routeParams));
        }
        // flush writes the cookies to persistent storage.
        cookieManager.flush();
    }

    /**
     * view must be the FrameLayout built in onCreateView, because the cast below relies on it.
     */
    private void showNoPage(View view) {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        TextView message = new TextView(view.getContext());
        message.setText("This page is not available right now.");
        message.setGravity(Gravity.CENTER);
        ((FrameLayout) view).addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** True when the page went one step back in its own history. */
    public boolean goBack() {
        // Returns false when there is no WebView or no earlier page, which leaves the back action
        // to the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the history that restoreState reads back in onViewCreated.
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Loading stops before destroy. The field is then cleared so that later goBack or
            // onSaveInstanceState calls skip it.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * An inner class, so it uses the fragment's progressBar and startActivity; startActivity needs
     * the fragment to be attached to a host.
     */
    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();
            // http and https return false, so the WebView loads them itself. Any other scheme,
            // such as "tel:123", is offered to other apps, and returning true stops the WebView
            // from loading it.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app takes this link; the page stays as it is.
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
