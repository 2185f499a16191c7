/*
 * Generated ButterKnife binding that fills the activity's four @BindView fields from its layout
 * and clears them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, naming the field
 * in the message.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class ICICIDepostiDetailsConfirmationActivity_ViewBinding implements Unbinder {
   private ICICIDepostiDetailsConfirmationActivity target;

   @UiThread
   public ICICIDepostiDetailsConfirmationActivity_ViewBinding(
               ICICIDepostiDetailsConfirmationActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   /**
    * Runs during ButterKnife.bind, so the content view must already be set, as onCreate does with
    * setTransactionLayout.
    */
   @UiThread
   public ICICIDepostiDetailsConfirmationActivity_ViewBinding(
               ICICIDepostiDetailsConfirmationActivity target, View source) {
      this.target = target;

      target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo,
                  "field 'ivPartnerLogo'", ImageView.class);
      target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name,
                  "field 'tvPartnerName'", TextView.class);
      target.rvDepositDetails = Utils.findRequiredViewAsType(source, R.id.rv_deposit_details,
                  "field 'rvDepositDetails'", RecyclerView.class);
      target.tvFinalizedAmountToPay = Utils.findRequiredViewAsType(source,
                  R.id.tv_finalised_paying_amount, "field 'tvFinalizedAmountToPay'", TextView.class);
   }

   /**
    * Can run only once: the first call clears the target reference and the fields, and any later
    * call throws IllegalStateException.
    */
   @Override
   @CallSuper
   public void unbind() {
      ICICIDepostiDetailsConfirmationActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivPartnerLogo = null;
      target.tvPartnerName = null;
      target.rvDepositDetails = null;
      target.tvFinalizedAmountToPay = null;
   }
}
