/*
 * Links the activity's three view fields to views found by id under a root view, and clears them
 * again on unbind.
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

public class FlipkartCmsBillsConfirmationActivity_ViewBinding implements Unbinder {
  private FlipkartCmsBillsConfirmationActivity target;

  @UiThread
  public FlipkartCmsBillsConfirmationActivity_ViewBinding(FlipkartCmsBillsConfirmationActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipkartCmsBillsConfirmationActivity_ViewBinding(FlipkartCmsBillsConfirmationActivity target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing or has the wrong type; the field text is used in
    // that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'recyclerView'", RecyclerView.class);
    target.tvAmontToPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'tvAmontToPay'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipkartCmsBillsConfirmationActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAmontToPay = null;
    target.proceedButton = null;
  }
}
