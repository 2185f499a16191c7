/*
 * Connects CommonActionDialog's four text fields to views in its inflated layout, and clears them
 * again. The constructor resolves each id with ButterKnife's findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type. unbind sets the fields back to null and may run only
 * once per binding.
 */
package in.dravivo.merchant.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class CommonActionDialog_ViewBinding implements Unbinder {
  public CommonActionDialog target;

  @UiThread
  public CommonActionDialog_ViewBinding(CommonActionDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvActionPositiveBtn = Utils.findRequiredViewAsType(source, R.id.tv_action_positive_btn, "field 'tvActionPositiveBtn'", TextView.class);
    target.tvActionNegativeBtn = Utils.findRequiredViewAsType(source, R.id.tv_action_negative_btn, "field 'tvActionNegativeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail the check above and throw.
    this.target = null;

    target.tvDialogTitle = null;
    target.tvMessage = null;
    target.tvActionPositiveBtn = null;
    target.tvActionNegativeBtn = null;
  }
}
