/*
 * Reusable action dialog. newInstance packs a title, an HTML message, two button labels, an action
 * key and a close flag into the arguments. onViewCreated reads them back into the
 * ButterKnife-bound views. Button clicks are passed to a listener together with the action key, so
 * one listener can tell several dialogs apart. The listener must be set before a button is
 * pressed, and the dialog cannot be cancelled with back or an outside touch.
 */
package in.dravivo.merchant.ui.fragment;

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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;

/**
 * This dialog enables common template dialog for basic actionable options
 * in any view-controller.
 */
public class CommonActionDialog extends DialogFragment {

    /**
     * Public so that CommonActionDialog_ViewBinding can assign these views by id.
     */
    @BindView(R.id.dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.tv_action_positive_btn)
    public TextView tvActionPositiveBtn;
    @BindView(R.id.tv_action_negative_btn)
    public TextView tvActionNegativeBtn;

    /**
     * These keys are shared by newInstance and onViewCreated; renaming one side leaves the other
     * reading its default value.
     */
    private static final String BUNDLE_HEADER = "title";
    private static final String BUNDLE_MESSAGE = "message";
    private static final String BUNDLE_ACTION_POSITIVE_BUTTON = "action_positive_btn";
    private static final String BUNDLE_ACTION_NEGATIVE_BUTTON = "action_negative_btn";
    private static final String BUNDLE_ACTION_TO_DO = "action_to_do";
    private static final String BUNDLE_ACTION_SHOULD_CLOSE_ON_POSITIVE_BTN = "action_close_on_positive_btn";

    private String title;
    private String message;
    private String actionPositiveBtn;
    private String actionNegativeBtn;
    /**
     * An opaque key passed back unchanged to both listener callbacks.
     */
    private String actionToDo;
    /**
     * putBoolean unboxes this value, so passing null to newInstance throws NullPointerException.
     */
    private Boolean shouldCloseOnPositiveBtnClick;
    private CommonActionDialog.CommonActionDialogListener callback;

    public static CommonActionDialog newInstance(String title, String message, String actionPositiveBtn, String actionNegativeBtn, String actionToDo, Boolean shouldCloseOnPositiveBtnClick) {
        CommonActionDialog commonActionDialog = new CommonActionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_HEADER, title);
        bundle.putString(BUNDLE_MESSAGE, message);
        bundle.putString(BUNDLE_ACTION_POSITIVE_BUTTON, actionPositiveBtn);
        bundle.putString(BUNDLE_ACTION_NEGATIVE_BUTTON, actionNegativeBtn);
        bundle.putString(BUNDLE_ACTION_TO_DO, actionToDo);
        bundle.putBoolean(BUNDLE_ACTION_SHOULD_CLOSE_ON_POSITIVE_BTN, shouldCloseOnPositiveBtnClick);

        commonActionDialog.setArguments(bundle);
        return commonActionDialog;

    }

    private void setDataInUI() {
        tvDialogTitle.setText(title);
        // The message is parsed as HTML, so markup in it is rendered rather than shown as text.
        tvMessage.setText(Html.fromHtml(message));
        tvActionPositiveBtn.setText(actionPositiveBtn);
        tvActionNegativeBtn.setText(actionNegativeBtn);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal is requested before the content view is returned, because window features
        // must be requested before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Turns off cancelling by back press or outside touch, so only the two buttons can close
        // the dialog.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.dialog_fragment_common_action_dialog, container, false);
        // Binding must happen here, before onViewCreated fills and wires the views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the window to full width and content height on every resume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getString returns the default for a missing key or for a stored null. For
        // example, a null title passed to newInstance is shown as an empty string.
        title = getArguments().getString(BUNDLE_HEADER, "");
        message = getArguments().getString(BUNDLE_MESSAGE, "");
        actionPositiveBtn = getArguments().getString(BUNDLE_ACTION_POSITIVE_BUTTON, "");
        actionNegativeBtn = getArguments().getString(BUNDLE_ACTION_NEGATIVE_BUTTON, "");
        actionToDo = getArguments().getString(BUNDLE_ACTION_TO_DO, "");
        shouldCloseOnPositiveBtnClick = getArguments().getBoolean(BUNDLE_ACTION_SHOULD_CLOSE_ON_POSITIVE_BTN, true);

        setDataInUI();
        tvActionPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first; the dialog then closes only when the flag is true, so
                // with false it stays open after the callback.
                callback.onCommonActionDialogPositiveButtonClicked(actionToDo);
                if (shouldCloseOnPositiveBtnClick) {
                    dismiss();
                }
            }
        });
        tvActionNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button always dismisses, whatever the flag, and does so before
                // notifying the listener.
                dismiss();
                callback.onCommonActionDialogNegativeButtonClicked(actionToDo);
            }
        });
    }

    /**
     * Sets the callback that receives the dialog's button clicks.
     *
     * @param listener callback for the positive and negative buttons
     */
    public void setOnClickListener(CommonActionDialog.CommonActionDialogListener listener) {
        this.callback = listener;
    }


    /**
     * Both callbacks receive the action key given to newInstance.
     */
    public interface CommonActionDialogListener {
        void onCommonActionDialogPositiveButtonClicked(String actionToDo);

        void onCommonActionDialogNegativeButtonClicked(String actionToDo);
    }
}
