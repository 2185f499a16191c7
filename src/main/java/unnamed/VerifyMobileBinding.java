/*
 * Binds the views of a mobile-number verification layout to the typed fields of DataBindingBase,
 * using a static id-to-slot table to pick each view out of the inflated hierarchy. The first
 * constructor maps the root into an array and hands it to the second, which casts each slot into
 * its superclass field, tags the root and marks the binding dirty. The dirtyFlags word is the only
 * mutable state and is guarded by this object's monitor: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it without pushing any values to views.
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

import in.dravivo.uicontrollibrary.components.MaterialEditText;

public class VerifyMobileBinding extends DataBindingBase  {
    
    /**
     * Always null, since this layout declares no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1 (all bits set), so a binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1;
    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root layout, so the ids use slots 1 through 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(in.dravivo.merchant.R.id.progress_bar_layout, 1);
        sViewsWithIds.put(in.dravivo.merchant.R.id.app_bar, 2);
        sViewsWithIds.put(in.dravivo.merchant.R.id.collapsing_app_bar, 3);
        sViewsWithIds.put(in.dravivo.merchant.R.id.toolbarTxnActivity, 4);
        sViewsWithIds.put(in.dravivo.merchant.R.id.close_btn, 5);
        sViewsWithIds.put(in.dravivo.merchant.R.id.txn_title, 6);
        sViewsWithIds.put(in.dravivo.merchant.R.id.mobile_number_input_layout, 7);
        sViewsWithIds.put(in.dravivo.merchant.R.id.mobile_number_edit_text, 8);
        sViewsWithIds.put(in.dravivo.merchant.R.id.otp_edit_text_layout, 9);
        sViewsWithIds.put(in.dravivo.merchant.R.id.otp_edit_text, 10);
        sViewsWithIds.put(in.dravivo.merchant.R.id.layout_et_aadhar, 11);
        sViewsWithIds.put(in.dravivo.merchant.R.id.et_aadhar_number, 12);
        sViewsWithIds.put(in.dravivo.merchant.R.id.additional_information, 13);
        sViewsWithIds.put(in.dravivo.merchant.R.id.verify, 14);
        sViewsWithIds.put(com.aceinteract.android.stepper.R.id.progress, 15);
    }
    
    public VerifyMobileBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View root) {
        
        // 16 is the array length: the root in slot 0 plus the 15 id slots registered above.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    
    public VerifyMobileBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] array) {
        
        // Each index must match the table, for example array[14] is the view with id verify cast
        // to Button and array[0] is the root cast to ConstraintLayout. A view of another type
        // throws ClassCastException here.
        super(dataBindingComponent, root, 0, (TextView) array[13], (AppBarLayout) array[2], (ImageView) array[5],
                (CollapsingToolbarLayout) array[3], (MaterialEditText) array[12], (TextInputLayout) array[11],
                (MaterialEditText) array[8], (TextInputLayout) array[7], (MaterialEditText) array[10], (TextInputLayout) array[9],
                (ProgressBar) array[15], (View) array[1], (ConstraintLayout) array[0], (Toolbar) array[4], (TextView) array[6],
                (Button) array[14]);

        rootLayout.setTag("activity_verify_mobile_root");
        setRootTag(root);

        // Sets the dirty flag to 1 and calls requestRebind, so the binding is pending from
        // construction onward.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the flag, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Returns false for every field change, so no observed change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Reports every variable id as set while storing nothing.
        return true;
    }
}
