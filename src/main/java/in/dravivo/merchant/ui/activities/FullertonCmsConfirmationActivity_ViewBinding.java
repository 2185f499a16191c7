/*
 * Binds the confirmation activity's bill list, amount text and proceed button to their views by
 * resource id, and sets those fields back to null in unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class FullertonCmsConfirmationActivity_ViewBinding implements Unbinder {
  private FullertonCmsConfirmationActivity target;

  @UiThread
  public FullertonCmsConfirmationActivity_ViewBinding(FullertonCmsConfirmationActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullertonCmsConfirmationActivity_ViewBinding(FullertonCmsConfirmationActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'recyclerView'", RecyclerView.class);
    target.tvAmountToPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'tvAmountToPay'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullertonCmsConfirmationActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAmountToPay = null;
    target.proceedButton = null;
  }
}
