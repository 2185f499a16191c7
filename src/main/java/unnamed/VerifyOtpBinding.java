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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

/**
 * Binding of the activity_verify_otp layout. The layout has no variables, so binding only collects
 * its views.
 */
public class VerifyOtpBinding extends ViewDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its layout tag); the numbers must match the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.mobile_input_layout, 3);
        sViewsWithIds.put(R.id.mobile_edit_text, 4);
        sViewsWithIds.put(R.id.otp_input_layout, 5);
        sViewsWithIds.put(R.id.otp_edit_text, 6);
        sViewsWithIds.put(R.id.aadhaar_input_layout, 7);
        sViewsWithIds.put(R.id.aadhaar_edit_text, 8);
        sViewsWithIds.put(R.id.resend_otp_text, 9);
        sViewsWithIds.put(R.id.loading_layout, 10);
        sViewsWithIds.put(R.id.proceed_button, 11);
    }

    public VerifyOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VerifyOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        invalidateAll();
    }
}
