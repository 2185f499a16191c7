/*
 * ButterKnife view binding for the customer info screen. It looks up the required mobile field in
 * the given view tree, assigns it to the activity, and clears it again on unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class FlipkartCmsCustomerInfoActivity_ViewBinding implements Unbinder {
  private FlipkartCmsCustomerInfoActivity target;

  @UiThread
  public FlipkartCmsCustomerInfoActivity_ViewBinding(FlipkartCmsCustomerInfoActivity target) {
    // With no source given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipkartCmsCustomerInfoActivity_ViewBinding(FlipkartCmsCustomerInfoActivity target,
      View source) {
    this.target = target;

    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'etCustomerMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipkartCmsCustomerInfoActivity target = this.target;
    // target is nulled after the first unbind, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustomerMobile = null;
  }
}
