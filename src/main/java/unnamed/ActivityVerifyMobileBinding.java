/*
 * Binds the verify-mobile screen's layout to typed view fields, with no data variables. The static
 * id table maps each child view's resource id to a slot in the array that mapBindings fills, and
 * the second constructor casts each slot to its widget type before passing all of them to the base
 * class. Binding state is a single dirty-flag word guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it, since no expressions are
 * bound.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.MaterialEditText;

public class ActivityVerifyMobileBinding extends ViewDataBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the array indexes the constructor casts; slot 0 is left out
        // because mapBindings stores the root view there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_layout, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_app_bar, 3);
        sViewsWithIds.put(R.id.toolbarTxnActivity, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.txn_title, 6);
        sViewsWithIds.put(R.id.mobile_number_input_layout, 7);
        sViewsWithIds.put(R.id.mobile_number_edit_text, 8);
        sViewsWithIds.put(R.id.otp_edit_text_layout, 9);
        sViewsWithIds.put(R.id.otp_edit_text, 10);
        sViewsWithIds.put(R.id.layout_et_aadhar, 11);
        sViewsWithIds.put(R.id.et_aadhar_number, 12);
        sViewsWithIds.put(R.id.additional_information, 13);
        sViewsWithIds.put(R.id.verify, 14);
        // This id comes from another library's R class, so that library's resources must be on the
        // classpath for the layout to resolve.
        sViewsWithIds.put(com.aceinteract.android.stepper.R.id.progress, 15);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the first invalidateAll or executeBindings
     * runs.
     */
    public long dirtyFlags = -1;

    public ActivityVerifyMobileBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 16 covers slots 0 through 15: the root plus the 15 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityVerifyMobileBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The argument order must follow the base constructor's parameters; slot 0, the root
        // ConstraintLayout, goes in its own position rather than first.
        super(bindingComponent, root, 0,
                (TextView) bindings[13],
                (AppBarLayout) bindings[2],
                (ImageView) bindings[5],
                (CollapsingToolbarLayout) bindings[3],
                (MaterialEditText) bindings[12],
                (TextInputLayout) bindings[11],
                (MaterialEditText) bindings[8],
                (TextInputLayout) bindings[7],
                (MaterialEditText) bindings[10],
                (TextInputLayout) bindings[9],
                (ProgressBar) bindings[15],
                (View) bindings[1],
                (ConstraintLayout) bindings[0],
                (Toolbar) bindings[4],
                (TextView) bindings[6],
                (Button) bindings[14]);
        this.activityVerifyMobileRoot.setTag("activity_verify_mobile_root");
        // Tagging the root lets the binding be found again from the view; invalidateAll then
        // schedules the first pass.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending; the read happens under the same lock that
            // invalidateAll and executeBindings write under.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing only clears the flags, so hasPendingBindings turns
            // false afterwards.
            dirtyFlags = 0x0L;
        }
    }
}
