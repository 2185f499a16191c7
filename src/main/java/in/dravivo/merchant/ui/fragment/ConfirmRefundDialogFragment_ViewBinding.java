/*
 * Looks up the five views of the confirm-refund layout by id, checks their types and assigns them
 * to the fragment's public fields, then nulls them again in unbind. findRequiredViewAsType fails
 * at bind time when a view is missing or has a different type; the quoted field name goes into
 * that error. unbind may run only once per binding.
 */
package in.dravivo.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class ConfirmRefundDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null to mark them cleared.
   */
  public ConfirmRefundDialogFragment target;

  @UiThread
  public ConfirmRefundDialogFragment_ViewBinding(ConfirmRefundDialogFragment target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btnProceed'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRefundDialogFragment target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer holds the destroyed view
    // hierarchy.
    target.tvDialogTitle = null;
    target.tvMessage = null;
    target.tvAmount = null;
    target.btnDismiss = null;
    target.btnProceed = null;
  }
}
