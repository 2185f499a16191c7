/*
 * Gives fragments a progress indicator. It uses an inline layout with id progress_layout when the
 * fragment's view contains one; otherwise it uses a non-cancelable ProgressDialog. Both are
 * prepared in onViewCreated, so show and hide calls made before then do nothing. onDestroyView
 * dismisses the dialog so it does not outlive the view.
 */
package in.dravivo.sob.ui.fragments.common;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.R;

public class BaseFragment extends Fragment {

    private ImageView progressImageView;
    private RelativeLayout progressLayout;
    private ProgressDialog progressDialog;

    /**
     * Casts the host to AppCompatActivity, which throws if the host is not one.
     */
    public ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * When the inline layout exists only the layout is hidden, and the dialog is left alone.
     * Exceptions are printed, not rethrown.
     */
    public void hideProgress() {
        try {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            } else if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects only the inline layout; in dialog mode it returns false even while the dialog is
     * showing.
     */
    public boolean isShowingProgress() {
        return progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new dialog is made for each created view. setCancelable(false) stops the back button
        // from dismissing it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("please wait...");
        progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
        if (progressLayout != null) {
            progressImageView = (ImageView) progressLayout.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog is not left showing without its view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    public void showProgress() {
        showProgress(null);
    }

    /**
     * Same as showProgress, but a non-empty message also lets a touch outside cancel the dialog.
     * With an empty message the outside-touch setting is left unchanged.
     */
    public void showProgressWithOutSideTouch(String progressMessage) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            if (progressImageView != null)
                ((AnimationDrawable) progressImageView.getBackground()).start();
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(progressMessage)) {
                progressDialog.setMessage(progressMessage);
                progressDialog.setCanceledOnTouchOutside(true);
            }
            progressDialog.show();
        }
    }

    /**
     * An empty or null message keeps the dialog's previous text, which starts as "please wait...".
     */
    public void showProgress(String progressMessage) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
            if (progressImageView != null)
                ((AnimationDrawable) progressImageView.getBackground()).start();
        } else if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(progressMessage)) {
                progressDialog.setMessage(progressMessage);
            }
            progressDialog.show();
        }
    }
}
