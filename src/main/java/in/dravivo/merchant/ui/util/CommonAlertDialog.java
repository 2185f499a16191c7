/*
 * A non-cancellable alert dialog whose title, message and button text come from fragment arguments
 * set by newInstance. onCreateView drops the window title and binds the views with ButterKnife.
 * onViewCreated reads the arguments and fills the views, and onResume widens the window to full
 * width. Title and message are parsed as HTML, and the single button only dismisses. An optional
 * underlined Contact Us link opens the support details screen.
 */
package in.dravivo.merchant.ui.util;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;

public class CommonAlertDialog extends DialogFragment {

    /**
     * Bundle keys shared by the newInstance factories and onViewCreated.
     */
    private static final String BUNDLE_HEADER = "title";
    private static final String BUNDLE_MESSAGE = "message";
    private static final String BUNDLE_ACTION_BUTTON = "action_btn";
    private static final String BUNDLE_SHOW_CONTACT_US = "contact_us";

    @BindView(R.id.dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.tv_action_btn)
    public TextView tvActionBtn;
    @BindView(R.id.contact_us_group)
    public Group groupContactUsLink;
    @BindView(R.id.tv_contact_us_link)
    public TextView tvContactUsLink;

    private String title, message, actionBtn;
    private boolean isShowContactUsLink;

    /**
     * This overload leaves the contact flag out, so onViewCreated reads it as false.
     */
    public static CommonAlertDialog newInstance(String title, String message, String actionBtnText) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_HEADER, title);
        bundle.putString(BUNDLE_MESSAGE, message);
        bundle.putString(BUNDLE_ACTION_BUTTON, actionBtnText);
        commonAlertDialog.setArguments(bundle);
        return commonAlertDialog;
    }

    public static CommonAlertDialog newInstance(String title, String message, String actionBtnText, boolean showContactUs) {
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_HEADER, title);
        bundle.putString(BUNDLE_MESSAGE, message);
        bundle.putString(BUNDLE_ACTION_BUTTON, actionBtnText);
        bundle.putBoolean(BUNDLE_SHOW_CONTACT_US, showContactUs);
        commonAlertDialog.setArguments(bundle);
        return commonAlertDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window.requestFeature must run before content is added to the window, so it comes before
        // inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; only the action button dismisses
        // it.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_fragment_common_alert_dialog, container, false);
        // Binding has to happen here, because onViewCreated then writes into the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied each time the dialog resumes: the width fills the parent and the height wraps
        // the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing strings become "", so Html.fromHtml never receives null from these keys.
        title = getArguments().getString(BUNDLE_HEADER, "");
        message = getArguments().getString(BUNDLE_MESSAGE, "");
        actionBtn = getArguments().getString(BUNDLE_ACTION_BUTTON, "");
        isShowContactUsLink = getArguments().getBoolean(BUNDLE_SHOW_CONTACT_US, false);
        setDataInUI();
        tvActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonAlertDialog.this.dismiss();
            }
        });
    }

    private void setDataInUI() {
        tvDialogTitle.setText(Html.fromHtml(title));
        tvMessage.setText(Html.fromHtml(message));
        tvActionBtn.setText(actionBtn);
        // When the flag is false, the contact group keeps whatever visibility the layout gives it.
        if (isShowContactUsLink) {
            tvContactUsLink.setText(Html.fromHtml("<u>Contact Us</u>"));
            groupContactUsLink.setVisibility(View.VISIBLE);
            tvContactUsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactSupportDetailsActivity.start(getContext());
                }
            });
        }
    }
}
