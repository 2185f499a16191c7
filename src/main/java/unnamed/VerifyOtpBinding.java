/*
 * Maps the OTP verification layout into a slot array and hands the typed views to
 * ViewDataBindingBase, whose fields keep them. Only this binding object is created here; the views
 * themselves live in the base class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

/**
 * Binding of the activity_verify_otp layout. The layout has no variables, so binding only collects
 * its views.
 */
public class VerifyOtpBinding extends ViewDataBindingBase {

    /**
     * Eleven ids plus the root make twelve slots. Index 1 is progress and index 11 is
     * proceed_button, in the order listed here.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.progress, R.id.back_button,
            R.id.mobile_input_layout, R.id.mobile_edit_text, R.id.otp_input_layout, R.id.otp_edit_text,
            R.id.aadhaar_input_layout, R.id.aadhaar_edit_text, R.id.resend_otp_text, R.id.loading_layout, R.id.proceed_button);

    public VerifyOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must equal the eleven ids plus one for the root, or the cast indexes below
        // will not line up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private VerifyOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing is observed. The twelve slots go in as the base
        // constructor's view arguments in the same order. Slot 10, loading_layout, is passed as a
        // plain View.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[1],
                (ImageView) bindings[2],
                (TextInputLayout) bindings[3],
                (MaterialEditText) bindings[4],
                (TextInputLayout) bindings[5],
                (MaterialEditText) bindings[6],
                (TextInputLayout) bindings[7],
                (MaterialEditText) bindings[8],
                (TextView) bindings[9],
                (View) bindings[10],
                (Button) bindings[11]);
        // Tagging and invalidating happen after the base class has stored every view, so any pass
        // scheduled here already sees the fields set.
        setRootTag(root);
        invalidateAll();
    }
}
