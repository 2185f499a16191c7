/*
 * Finds the three bound views of the bill selection activity by id, checks their types and stores
 * them in its fields; unbind clears them again. Construct it with the activity to search the whole
 * window, or with a given root view. A second unbind throws instead of clearing twice.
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

public class FlipkartCmsBillSelectionActivity_ViewBinding implements Unbinder {
  private FlipkartCmsBillSelectionActivity target;

  @UiThread
  public FlipkartCmsBillSelectionActivity_ViewBinding(FlipkartCmsBillSelectionActivity target) {
    // The window's decor view is the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipkartCmsBillSelectionActivity_ViewBinding(FlipkartCmsBillSelectionActivity target,
      View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws; the quoted field name goes into that error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'recyclerView'", RecyclerView.class);
    target.tvAmontToPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'tvAmontToPay'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipkartCmsBillSelectionActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAmontToPay = null;
    target.proceedButton = null;
  }
}
