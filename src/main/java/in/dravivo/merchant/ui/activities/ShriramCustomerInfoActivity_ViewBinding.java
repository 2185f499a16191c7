/*
 * Attaches the customer-info screen's four @BindView fields to their views, and clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup fails immediately
 * if its id is missing or has the wrong view type. unbind nulls every field and throws if called a
 * second time.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class ShriramCustomerInfoActivity_ViewBinding implements Unbinder {
    private ShriramCustomerInfoActivity target;

    @UiThread
    public ShriramCustomerInfoActivity_ViewBinding(ShriramCustomerInfoActivity target) {
        // Uses the decor view as the root, so views anywhere in the activity's layout are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShriramCustomerInfoActivity_ViewBinding(ShriramCustomerInfoActivity target, View source) {
        this.target = target;

        target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
        target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
        // Both input fields are bound as the custom EditText type, so the layout must use that
        // component for these ids.
        target.etDepositorMobile = Utils.findRequiredViewAsType(source, R.id.et_depositor_mobile, "field 'etDepositorMobile'", EditText.class);
        target.etPolicyNumber = Utils.findRequiredViewAsType(source, R.id.et_policy_num, "field 'etPolicyNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShriramCustomerInfoActivity target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed while the activity object remains.
        target.ivBillerLogo = null;
        target.tvBillerName = null;
        target.etDepositorMobile = null;
        target.etPolicyNumber = null;
    }
}
