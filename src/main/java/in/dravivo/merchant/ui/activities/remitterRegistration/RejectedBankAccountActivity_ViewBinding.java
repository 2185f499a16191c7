/*
 * Fills the two bound fields of RejectedBankAccountActivity by looking up recycler_view and
 * cl_no_bank_account, searching the window's decor view when no source view is given; unbind sets
 * both back to null. ButterKnife's findRequiredViewAsType throws if a view is absent or of the
 * wrong type.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class RejectedBankAccountActivity_ViewBinding implements Unbinder {
    private RejectedBankAccountActivity target;

    @UiThread
    public RejectedBankAccountActivity_ViewBinding(RejectedBankAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RejectedBankAccountActivity_ViewBinding(RejectedBankAccountActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.clNoBankAccount = Utils.findRequiredViewAsType(source, R.id.cl_no_bank_account, "field 'clNoBankAccount'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RejectedBankAccountActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.clNoBankAccount = null;
    }
}
