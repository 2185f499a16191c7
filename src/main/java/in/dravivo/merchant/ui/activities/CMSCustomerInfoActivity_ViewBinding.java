/*
 * Binds the activity's logo, name and mobile-number views to its fields, and nulls them again on
 * unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class CMSCustomerInfoActivity_ViewBinding implements Unbinder {
  private CMSCustomerInfoActivity target;

  @UiThread
  public CMSCustomerInfoActivity_ViewBinding(CMSCustomerInfoActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CMSCustomerInfoActivity_ViewBinding(CMSCustomerInfoActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, this fails right away, and the quoted field name
    // appears in the error.
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMSCustomerInfoActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.etMobileNumber = null;
  }
}
