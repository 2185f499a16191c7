/*
 * Shows a refund confirmation dialog that the user cannot cancel with the back button or an
 * outside tap. Its title, message and raw amount go into the arguments Bundle in newInstance.
 * onViewCreated reads them back into fields and writes them to the views that ButterKnife bound in
 * onCreateView. Dismiss only closes the dialog. Proceed hands control to the callback given
 * through setOnClickListener, which the host must set after newInstance because it is not stored
 * in the arguments.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;

import unnamed.ConfirmRefundCallback;

public class ConfirmRefundDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    private static final String BUNDLE_HEADER = "header";
    private static final String BUNDLE_MESSAGE = "message";
    private static final String BUNDLE_REFUND_AMOUNT = "refund_amount";
    @BindView(R.id.dialog_title)
    public TextView tvDialogTitle;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    @BindView(R.id.tv_amount)
    public TextView tvAmount;

    @BindView(R.id.btn_dismiss)
    public Button btnDismiss;

    @BindView(R.id.btn_proceed)
    public Button btnProceed;

    /**
     * Filled from the arguments in onViewCreated and never changed afterwards.
     */
    private String title;
    private String message;
    private String amount;
    private ConfirmRefundCallback itemCallback;

    /**
     * The values live in the arguments Bundle rather than in fields, so the dialog keeps them when
     * the framework recreates it; a null passed here later reads back as "".
     */
    public static ConfirmRefundDialogFragment newInstance(String title, String message, String refundAmount) {
        ConfirmRefundDialogFragment fragment = new ConfirmRefundDialogFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_HEADER, title);
        args.putString(BUNDLE_MESSAGE, message);
        args.putString(BUNDLE_REFUND_AMOUNT, refundAmount);
        fragment.setArguments(args);
        return fragment;
    }

    private void setDataInUI() {
        tvDialogTitle.setText(title);
        tvMessage.setText(message);
        // The raw amount string goes through ModelsUtils.parseAmount and is then placed into the
        // R.string.rupees format.
        tvAmount.setText(getResources().getString(R.string.rupees, ModelsUtils.parseAmount(amount)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before any content is added to the window, so it comes before
        // the inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_fragment_confirm_refund, container, false);
        // Fills the @BindView fields, which onViewCreated uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, once the dialog window exists, so the dialog is as wide as the
        // screen and as tall as its content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on newInstance having set the arguments; getArguments() would be null otherwise.
        this.title = getArguments().getString(BUNDLE_HEADER, "");
        this.message = getArguments().getString(BUNDLE_MESSAGE, "");
        this.amount = getArguments().getString(BUNDLE_REFUND_AMOUNT, "");
        setDataInUI();

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmRefundDialogFragment.this.dismiss();
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is lost when the framework recreates the dialog; then it just closes.
                if (itemCallback != null) {
                    // The dialog is not dismissed here; closing it is left to the callback.
                    itemCallback.onConfirmRefundProceedClicked();
                } else {
                    ConfirmRefundDialogFragment.this.dismiss();
                }
            }
        });
    }

    public void setOnClickListener(ConfirmRefundCallback listener) {
        this.itemCallback = listener;
    }
}
