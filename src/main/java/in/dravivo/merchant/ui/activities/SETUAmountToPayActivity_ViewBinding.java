/*
 * Binds the seven views of SETUAmountToPayActivity to its annotated fields and later clears them.
 * The constructor looks up each id in the source view and assigns the typed view to the target's
 * field; unbind drops the target and nulls the same fields, and may run only once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class SETUAmountToPayActivity_ViewBinding implements Unbinder {
  private SETUAmountToPayActivity target;

  @UiThread
  public SETUAmountToPayActivity_ViewBinding(SETUAmountToPayActivity target) {
    // Without an explicit source, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SETUAmountToPayActivity_ViewBinding(SETUAmountToPayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.etAmountToPay = Utils.findRequiredViewAsType(source, R.id.et_amount_to_pay, "field 'etAmountToPay'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_customer_aggregates, "field 'recyclerView'", RecyclerView.class);
    target.cvFinalizedAmountToPay = Utils.findRequiredViewAsType(source, R.id.cv_finalized_amount_to_pay, "field 'cvFinalizedAmountToPay'", CardView.class);
    target.tvFinalisedPayingAmount = Utils.findRequiredViewAsType(source, R.id.tv_finalised_paying_amount, "field 'tvFinalisedPayingAmount'", TextView.class);
    target.tvAmountToPayHint = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay_hint, "field 'tvAmountToPayHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SETUAmountToPayActivity target = this.target;
    // A second unbind fails, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.etAmountToPay = null;
    target.recyclerView = null;
    target.cvFinalizedAmountToPay = null;
    target.tvFinalisedPayingAmount = null;
    target.tvAmountToPayHint = null;
  }
}
