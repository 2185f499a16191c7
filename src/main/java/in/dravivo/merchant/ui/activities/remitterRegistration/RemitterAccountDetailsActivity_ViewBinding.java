/*
 * Binds the six TextView fields of RemitterAccountDetailsActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument constructor does the lookups against any root view. Each lookup fails if
 * its view is missing or has another type. A binding can be unbound only once, because unbind
 * drops its own target reference before it nulls the fields.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class RemitterAccountDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind runs, then holds null, which marks the binding as
   * already cleared.
   */
  private RemitterAccountDetailsActivity target;

  @UiThread
  public RemitterAccountDetailsActivity_ViewBinding(RemitterAccountDetailsActivity target) {
    // The decor view is the root of the whole window, so this works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemitterAccountDetailsActivity_ViewBinding(RemitterAccountDetailsActivity target,
      View source) {
    this.target = target;

    target.tvAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_acc_status, "field 'tvAccountStatus'", TextView.class);
    target.tvRejectedReason = Utils.findRequiredViewAsType(source, R.id.tv_rejected_reason, "field 'tvRejectedReason'", TextView.class);
    target.tvAccountHolderName = Utils.findRequiredViewAsType(source, R.id.tv_acc_holder_name, "field 'tvAccountHolderName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_acc_number, "field 'tvAccountNumber'", TextView.class);
    target.tvIfscCode = Utils.findRequiredViewAsType(source, R.id.tv_ifsc_code, "field 'tvIfscCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemitterAccountDetailsActivity target = this.target;
    // A second call to unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountStatus = null;
    target.tvRejectedReason = null;
    target.tvAccountHolderName = null;
    target.tvBankName = null;
    target.tvAccountNumber = null;
    target.tvIfscCode = null;
  }
}
