/*
 * Finds the biller logo, biller name, depositor name, policy number, net amount and finalised
 * amount views by id and stores them in the Shriram confirm-deposit activity's fields. unbind
 * clears the same six fields. Each lookup uses findRequiredViewAsType, which fails when an id is
 * missing or the view has another type, so the layout must contain all six views.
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

public class ShriramConfirmDepositActivity_ViewBinding implements Unbinder {
  private ShriramConfirmDepositActivity target;

  @UiThread
  public ShriramConfirmDepositActivity_ViewBinding(ShriramConfirmDepositActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShriramConfirmDepositActivity_ViewBinding(ShriramConfirmDepositActivity target,
      View source) {
    this.target = target;

    target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
    target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
    target.tvDepositorName = Utils.findRequiredViewAsType(source, R.id.tv_depositor_name, "field 'tvDepositorName'", TextView.class);
    target.tvPolicyNumber = Utils.findRequiredViewAsType(source, R.id.tv_policy_number, "field 'tvPolicyNumber'", TextView.class);
    target.tvNetAmount = Utils.findRequiredViewAsType(source, R.id.tv_net_amount, "field 'tvNetAmount'", TextView.class);
    target.tvFinalisedPayingAmount = Utils.findRequiredViewAsType(source, R.id.tv_finalised_paying_amount, "field 'tvFinalisedPayingAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShriramConfirmDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the check above, so
    // bindings are released once.
    this.target = null;

    target.ivBillerLogo = null;
    target.tvBillerName = null;
    target.tvDepositorName = null;
    target.tvPolicyNumber = null;
    target.tvNetAmount = null;
    target.tvFinalisedPayingAmount = null;
  }
}
