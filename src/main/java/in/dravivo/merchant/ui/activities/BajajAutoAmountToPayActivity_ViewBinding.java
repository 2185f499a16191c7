/*
 * Puts six views of the amount-to-pay screen (a title, the amount field, a list, a card, the
 * finalised amount text and the proceed button) into the activity's fields, and clears them again.
 * The constructor does every lookup at once. unbind sets the same fields back to null. A binding
 * can be unbound only once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class BajajAutoAmountToPayActivity_ViewBinding implements Unbinder {
  private BajajAutoAmountToPayActivity target;

  @UiThread
  public BajajAutoAmountToPayActivity_ViewBinding(BajajAutoAmountToPayActivity target) {
    // With no root view given, views are searched under the activity window's decor view, so the
    // layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BajajAutoAmountToPayActivity_ViewBinding(BajajAutoAmountToPayActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is only used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAmountToPay = Utils.findRequiredViewAsType(source, R.id.et_amount_to_pay, "field 'etAmountToPay'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_customer_aggregates, "field 'recyclerView'", RecyclerView.class);
    target.cvFinalizedAmountToPay = Utils.findRequiredViewAsType(source, R.id.cv_finalized_amount_to_pay, "field 'cvFinalizedAmountToPay'", CardView.class);
    target.tvFinalisedPayingAmount = Utils.findRequiredViewAsType(source, R.id.tv_finalised_paying_amount, "field 'tvFinalisedPayingAmount'", TextView.class);
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BajajAutoAmountToPayActivity target = this.target;
    // Clearing the stored target first makes a second unbind fail here instead of quietly nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etAmountToPay = null;
    target.recyclerView = null;
    target.cvFinalizedAmountToPay = null;
    target.tvFinalisedPayingAmount = null;
    target.proceedButton = null;
  }
}
