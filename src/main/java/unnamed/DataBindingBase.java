/*
 * Holds the views of activity_verify_mobile as final fields set once in the constructor. A second
 * set of fields, named by role, points to the same view objects as the fields named by id. A
 * subclass passes the views in, and inflate builds the binding through DataBindingUtil with no
 * parent, so the caller attaches the root itself. Both names reach one object, so a change made
 * through one name shows through the other.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

/**
 * Views of the activity_verify_mobile layout (YBL agent eKYC), as its binding holds them. The
 * eKYC screen reaches some of them by their roles: mobileInput / mobileLayout (the agent's
 * number), aadhaarLayout (of etAadharNumber), otpLayout (of otpEditText), proceedButton (verify),
 * progressView (the progress overlay), backButton (close) and resendOtpButton (the text under the
 * OTP field that offers a new OTP).
 */
public abstract class DataBindingBase extends ViewDataBinding {

    /**
     * Views of the layout, one per id, passed in by the subclass constructor.
     */
    @NonNull
    public final TextView additionalInformation;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;
    @NonNull
    public final MaterialEditText etAadharNumber;
    @NonNull
    public final TextInputLayout layoutEtAadhar;
    @NonNull
    public final MaterialEditText mobileNumberEditText;
    @NonNull
    public final TextInputLayout mobileNumberInputLayout;
    @NonNull
    public final MaterialEditText otpEditText;
    @NonNull
    public final TextInputLayout otpEditTextLayout;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final View progressBarLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbarTxnActivity;
    @NonNull
    public final TextView txnTitle;
    @NonNull
    public final Button verify;

    public final MaterialEditText mobileInput;
    public final TextInputLayout mobileLayout;
    public final TextInputLayout aadhaarLayout;
    public final TextInputLayout otpLayout;
    public final Button proceedButton;
    public final View progressView;
    public final ImageView backButton;
    public final TextView resendOtpButton;

    /**
     * Takes each view once and stores it under both of its names where it has a role.
     */
    protected DataBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TextView additionalInformation, AppBarLayout appBar, ImageView closeBtn,
                              CollapsingToolbarLayout collapsingAppBar, MaterialEditText etAadharNumber,
                              TextInputLayout layoutEtAadhar, MaterialEditText mobileNumberEditText,
                              TextInputLayout mobileNumberInputLayout, MaterialEditText otpEditText,
                              TextInputLayout otpEditTextLayout, ProgressBar progress, View progressBarLayout,
                              ConstraintLayout rootLayout, Toolbar toolbarTxnActivity, TextView txnTitle, Button verify) {
        super(bindingComponent, root, localFieldCount);
        this.additionalInformation = additionalInformation;
        this.appBar = appBar;
        this.closeBtn = closeBtn;
        this.collapsingAppBar = collapsingAppBar;
        this.etAadharNumber = etAadharNumber;
        this.layoutEtAadhar = layoutEtAadhar;
        this.mobileNumberEditText = mobileNumberEditText;
        this.mobileNumberInputLayout = mobileNumberInputLayout;
        this.otpEditText = otpEditText;
        this.otpEditTextLayout = otpEditTextLayout;
        this.progress = progress;
        this.progressBarLayout = progressBarLayout;
        this.rootLayout = rootLayout;
        this.toolbarTxnActivity = toolbarTxnActivity;
        this.txnTitle = txnTitle;
        this.verify = verify;
        // The role fields are copied from the parameters, not looked up, so mobileInput is the
        // same object as mobileNumberEditText, proceedButton as verify and resendOtpButton as
        // additionalInformation; moving a role to another view means changing only its line here.
        this.mobileInput = mobileNumberEditText;
        this.mobileLayout = mobileNumberInputLayout;
        this.aadhaarLayout = layoutEtAadhar;
        this.otpLayout = otpEditTextLayout;
        this.proceedButton = verify;
        this.progressView = progressBarLayout;
        this.backButton = closeBtn;
        this.resendOtpButton = additionalInformation;
    }

    /** Inflates activity_verify_mobile and returns its binding. */
    @NonNull
    public static DataBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached and without parent
        // layout params, so the caller sets it as content or adds it to a container. The generic
        // result is cast to DataBindingBase, so the layout's binding has to be of this class.
        return DataBindingUtil.inflate(inflater, R.layout.activity_verify_mobile, null, false);
    }
}
