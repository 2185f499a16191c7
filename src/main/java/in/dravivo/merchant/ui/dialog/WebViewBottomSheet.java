/*
 * Shows the page at a URL passed in its arguments inside a WebView hosted in a transparent, fully
 * expanded bottom sheet dialog. newInstance stores the URL, and onCreateView reads it back,
 * enables JavaScript and DOM storage, and loads it, swapping the progress bar for the WebView when
 * a page finishes. The dialog's show listener, onStart and onViewCreated each clear the sheet's
 * backgrounds and expand it, so the sheet has no default frame or dim. A touch listener on the
 * WebView stops the sheet from taking over drag gestures, so in-page scrolling moves the page
 * instead of the sheet.
 */
package in.dravivo.merchant.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.dravivo.merchant.R;

public class WebViewBottomSheet extends BottomSheetDialogFragment {
    /**
     * Key under which newInstance stores the URL and onCreateView reads it back.
     */
    private static final String ARG_URL = "url";

    /**
     * The URL travels in the arguments bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static WebViewBottomSheet newInstance(String url) {
        WebViewBottomSheet fragment = new WebViewBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Installs the same touch handling that onCreateView sets up inline: every event asks the
     * ancestors not to intercept, and returning false leaves the event to the WebView.
     */
    private void preventBottomSheetDismissOnScroll(WebView webView) {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Request BottomSheetDialog not to intercept touch events on webView
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created in onCreateDialog, so the transparent
        // theme is applied here in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The design_bottom_sheet container only exists once the dialog is shown, so the sheet is
        // adjusted in a show listener rather than right after creation.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog shownDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = shownDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

                behavior.setPeekHeight(CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                // Setting the expanded state right after the peek height makes the sheet open
                // fully instead of stopping at its peek.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (shownDialog.getWindow() != null) {
                // A dim amount of 0 leaves the screen behind the sheet at full brightness.
                shownDialog.getWindow().setDimAmount(0f); // Remove dim effect
            }

        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_webview, container, false);
        final WebView webView = view.findViewById(R.id.webView);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);


        // Get WebSettings object
        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are both enabled for pages that rely on scripts and web
        // storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires on later navigations inside the page; repeating these
                // two calls then changes nothing.
                progressBar.setVisibility(View.GONE); // Hide progress bar when page load is complete
                webView.setVisibility(View.VISIBLE); // Show WebView
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Without arguments no URL is loaded and the WebView stays empty.
        if (getArguments() != null) {
            String url = getArguments().getString(ARG_URL);
            webView.loadUrl(url);
        }

        // Prevent BottomSheetDialog from intercepting touch events on WebView
        webView.setOnTouchListener((v, event) -> {
            // A ViewGroup clears this disallow flag at the start of each new gesture, so it is
            // requested again on every event rather than once.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false means the listener does not consume the event, so the WebView still
            // scrolls and handles taps itself.
            return false;
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog, so the sheet container can be found only after that
        // call.
        View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null); // Remove the default background
        }

        // Clears the background of the sheet's parent container as well, so no backdrop shows
        // around the transparent sheet.
        View parentView = (View) bottomSheet.getParent();
        if (parentView != null) {
            parentView.setBackground(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set the main background color to transparent
        View parentView = (View) view.getParent();
        // BottomSheetBehavior.from throws IllegalArgumentException if the view has no bottom sheet
        // behavior, so this relies on the inflated view already sitting inside the sheet
        // container.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parentView);
        // MATCH_PARENT has the value -1, which BottomSheetBehavior reads as PEEK_HEIGHT_AUTO.
        bottomSheetBehavior.setPeekHeight(CoordinatorLayout.LayoutParams.MATCH_PARENT);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Same transparency as the show listener and onStart apply, set here on the sheet
        // container directly.
        parentView.setBackgroundResource(android.R.color.transparent);
    }

}
