/*
 * Attaches the details screen's six @BindView fields to their views, and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType fails at
 * once if an id is missing or of the wrong type, so layout changes show up when the screen opens
 * rather than later. unbind nulls every field and may be called only once.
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

public class ShriramCustomerDetailsActivity_ViewBinding implements Unbinder {
    private ShriramCustomerDetailsActivity target;

    @UiThread
    public ShriramCustomerDetailsActivity_ViewBinding(ShriramCustomerDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShriramCustomerDetailsActivity_ViewBinding(ShriramCustomerDetailsActivity target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when R.id.iv_biller_logo is
        // absent or is not an ImageView.
        target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
        target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
        target.etAmountToPay = Utils.findRequiredViewAsType(source, R.id.et_amount_to_pay, "field 'etAmountToPay'", EditText.class);
        target.tvDepositorName = Utils.findRequiredViewAsType(source, R.id.tv_depositor_name, "field 'tvDepositorName'", TextView.class);
        target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tvPolicyNumber'", TextView.class);
        target.tvNetAmount = Utils.findRequiredViewAsType(source, R.id.tv_net_amount, "field 'tvNetAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShriramCustomerDetailsActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means later calls fail even if nulling the fields below throws.
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.ivBillerLogo = null;
        target.tvBillerName = null;
        target.etAmountToPay = null;
        target.tvDepositorName = null;
        target.tvPolicyNumber = null;
        target.tvNetAmount = null;
    }
}
