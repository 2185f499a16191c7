/*
 * Assigns the fragment's seven @BindView fields from the inflated layout and clears them again
 * later. ButterKnife.bind(this, view) in the fragment's onCreateView finds this class by its
 * _ViewBinding name suffix and calls its constructor, so each id here must exist in the layout and
 * match its field's type. unbind sets the same fields back to null so the fragment holds no views
 * once its view is gone.
 */
package in.dravivo.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class MultiBankAccountInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind call; a null value is how a second call is detected.
     */
    public MultiBankAccountInfoFragment target;

    @UiThread
    public MultiBankAccountInfoFragment_ViewBinding(MultiBankAccountInfoFragment multiBankAccountInfoFragment, View view) {
        this.target = multiBankAccountInfoFragment;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in the error message.
        multiBankAccountInfoFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_account_list, "field 'recyclerView'", RecyclerView.class);
        multiBankAccountInfoFragment.ivEmptyState = Utils.findRequiredViewAsType(view, R.id.iv_empty_state, "field 'ivEmptyState'", ImageView.class);
        multiBankAccountInfoFragment.tvNoAccHint = Utils.findRequiredViewAsType(view, R.id.tv_no_acc_hint, "field 'tvNoAccHint'", TextView.class);
        multiBankAccountInfoFragment.tvAccCountHint = Utils.findRequiredViewAsType(view, R.id.tv_acc_count_hint, "field 'tvAccCountHint'", TextView.class);
        multiBankAccountInfoFragment.groupEmptyState = Utils.findRequiredViewAsType(view, R.id.group_empty_state, "field 'groupEmptyState'", Group.class);
        multiBankAccountInfoFragment.btnAddAccount = Utils.findRequiredViewAsType(view, R.id.btn_add_acc, "field 'btnAddAccount'", Button.class);
        multiBankAccountInfoFragment.tvViewDeletedAndRejectedAccounts = Utils.findRequiredViewAsType(view, R.id.tv_view_del_and_rej_acc, "field 'tvViewDeletedAndRejectedAccounts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiBankAccountInfoFragment multiBankAccountInfoFragment = this.target;
        if (multiBankAccountInfoFragment != null) {
            this.target = null;
            multiBankAccountInfoFragment.recyclerView = null;
            multiBankAccountInfoFragment.ivEmptyState = null;
            multiBankAccountInfoFragment.tvNoAccHint = null;
            multiBankAccountInfoFragment.tvAccCountHint = null;
            multiBankAccountInfoFragment.groupEmptyState = null;
            multiBankAccountInfoFragment.btnAddAccount = null;
            multiBankAccountInfoFragment.tvViewDeletedAndRejectedAccounts = null;
            return;
        }
        // Reached only when unbind is called again after the bindings were already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
