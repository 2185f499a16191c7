/*
 * Binds six text views of AccountDetailsActivity to the views with matching ids under a source
 * view, and releases them again in unbind. The constructor fills the activity's fields, and unbind
 * nulls the fields and its own target reference so that a second call fails.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  /**
   * With no source view given, the window's decor view is searched, so any view in the activity's
   * layout can be found.
   */
  @UiThread
  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the activity never
    // receives a null or wrongly typed field here.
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
    // The target reference is cleared before the fields, so a repeated unbind hits the null check
    // and throws instead of silently succeeding.
    AccountDetailsActivity target = this.target;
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
