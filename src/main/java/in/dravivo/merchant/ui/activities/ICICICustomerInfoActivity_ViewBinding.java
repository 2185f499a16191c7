/*
 * Binds seven views from the layout of ICICICustomerInfoActivity into its fields, then clears them
 * again. The one-argument constructor uses the activity's window decor view as the root. The
 * two-argument constructor looks up each view by id and checks its type. unbind() releases every
 * reference.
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
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

public class ICICICustomerInfoActivity_ViewBinding implements Unbinder {
  private ICICICustomerInfoActivity target;

  @UiThread
  public ICICICustomerInfoActivity_ViewBinding(ICICICustomerInfoActivity target) {
    // Delegates with the whole window's decor view, so every id is searched across the full
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICICICustomerInfoActivity_ViewBinding(ICICICustomerInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another type, so the layout must hold all seven ids.
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
    target.etDepositorName = Utils.findRequiredViewAsType(source, R.id.et_depositor_name, "field 'etDepositorName'", EditText.class);
    target.spinnerCustomer = Utils.findRequiredViewAsType(source, R.id.spinner_customer, "field 'spinnerCustomer'", SpinnerLayout.class);
    target.spinnerCardView = Utils.findRequiredViewAsType(source, R.id.cv_customer_selection, "field 'spinnerCardView'", CardView.class);
    target.tvSingleCustomer = Utils.findRequiredViewAsType(source, R.id.tv_single_customer, "field 'tvSingleCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields, so a second unbind() call finds null and throws
    // rather than clearing twice.
    ICICICustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.etMobileNumber = null;
    target.etDepositorName = null;
    target.spinnerCustomer = null;
    target.spinnerCardView = null;
    target.tvSingleCustomer = null;
  }
}
