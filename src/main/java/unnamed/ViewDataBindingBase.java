/*
 * Declares the twelve views of the OTP verification layout as final, non-null fields that a
 * concrete binding fills through the protected constructor. The static inflate creates the layout
 * through DataBindingUtil, which returns whichever binding the library maps to that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

/**
 * Views of the activity_verify_otp layout (Fingpay / YBL agent eKYC by OTP), as its binding holds
 * them.
 */
public abstract class ViewDataBindingBase extends NoVariableBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextInputLayout mobileInputLayout;
    @NonNull
    public final MaterialEditText mobileEditText;
    @NonNull
    public final TextInputLayout otpInputLayout;
    @NonNull
    public final MaterialEditText otpEditText;
    @NonNull
    public final TextInputLayout aadhaarInputLayout;
    @NonNull
    public final MaterialEditText aadhaarEditText;
    @NonNull
    public final TextView resendOtpText;
    /**
     * This field is typed as a plain View, so callers can change its visibility but get no
     * layout-specific methods.
     */
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final Button proceedButton;

    /**
     * The argument order must match the slot order of the subclass's id list, because the subclass
     * passes its casted slots positionally.
     */
    protected ViewDataBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout rootLayout, ProgressBar progress, ImageView backButton,
                                  TextInputLayout mobileInputLayout, MaterialEditText mobileEditText,
                                  TextInputLayout otpInputLayout, MaterialEditText otpEditText,
                                  TextInputLayout aadhaarInputLayout, MaterialEditText aadhaarEditText,
                                  TextView resendOtpText, View loadingLayout, Button proceedButton) {
        // The superclass gets the bindingComponent, root and field count before any view field is
        // set. Nothing in this constructor reads the fields, so that order is harmless.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.backButton = backButton;
        this.mobileInputLayout = mobileInputLayout;
        this.mobileEditText = mobileEditText;
        this.otpInputLayout = otpInputLayout;
        this.otpEditText = otpEditText;
        this.aadhaarInputLayout = aadhaarInputLayout;
        this.aadhaarEditText = aadhaarEditText;
        this.resendOtpText = resendOtpText;
        this.loadingLayout = loadingLayout;
        this.proceedButton = proceedButton;
    }

    /** Inflates activity_verify_otp and returns its binding. */
    @NonNull
    public static ViewDataBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not added to any view. The
        // caller must place getRoot() itself, for example as an activity's content.
        return DataBindingUtil.inflate(inflater, R.layout.activity_verify_otp, null, false);
    }
}
