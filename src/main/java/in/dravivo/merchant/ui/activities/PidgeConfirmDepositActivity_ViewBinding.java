/*
 * Binds the eight annotated view fields of the deposit confirmation activity to their views by ID,
 * and sets them back to null on unbind. Each lookup uses ButterKnife's required-view helper, which
 * throws if a view is missing or has the wrong type. The one-argument constructor uses the
 * activity window's decor view as the search root.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class PidgeConfirmDepositActivity_ViewBinding implements Unbinder {
  private PidgeConfirmDepositActivity target;

  @UiThread
  public PidgeConfirmDepositActivity_ViewBinding(PidgeConfirmDepositActivity target) {
    // Searching from the decor view means the views can be found only after the content layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PidgeConfirmDepositActivity_ViewBinding(PidgeConfirmDepositActivity target, View source) {
    this.target = target;

    target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
    target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
    target.cvFinalizedAmountToPay = Utils.findRequiredViewAsType(source, R.id.cv_finalized_amount_to_pay, "field 'cvFinalizedAmountToPay'", CardView.class);
    target.tvFinalisedPayingAmount = Utils.findRequiredViewAsType(source, R.id.tv_finalised_paying_amount, "field 'tvFinalisedPayingAmount'", TextView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.tvRiderId = Utils.findRequiredViewAsType(source, R.id.tv_rider_id, "field 'tvRiderId'", TextView.class);
    target.tvRiderDueAmount = Utils.findRequiredViewAsType(source, R.id.tv_rider_due_amount, "field 'tvRiderDueAmount'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PidgeConfirmDepositActivity target = this.target;
    // Unbinding is allowed only once, because target is nulled here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBillerLogo = null;
    target.tvBillerName = null;
    target.cvFinalizedAmountToPay = null;
    target.tvFinalisedPayingAmount = null;
    target.tvRiderName = null;
    target.tvRiderId = null;
    target.tvRiderDueAmount = null;
    target.tvHeader = null;
  }
}
