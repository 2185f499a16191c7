/*
 * Puts three views of the customer-info screen (the biller logo, the biller name and the depositor
 * mobile field) into the activity's fields, and clears them again. The constructor looks up all
 * three, and unbind sets the same three fields to null. unbind works only once per binding.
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

public class BajajAutoCustomerInfoActivity_ViewBinding implements Unbinder {
  private BajajAutoCustomerInfoActivity target;

  @UiThread
  public BajajAutoCustomerInfoActivity_ViewBinding(BajajAutoCustomerInfoActivity target) {
    // With no root view given, lookups start at the activity window's decor view, so the layout
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BajajAutoCustomerInfoActivity_ViewBinding(BajajAutoCustomerInfoActivity target,
      View source) {
    this.target = target;

    target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
    target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
    target.etDepositorMobile = Utils.findRequiredViewAsType(source, R.id.et_depositor_mobile, "field 'etDepositorMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BajajAutoCustomerInfoActivity target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBillerLogo = null;
    target.tvBillerName = null;
    target.etDepositorMobile = null;
  }
}
