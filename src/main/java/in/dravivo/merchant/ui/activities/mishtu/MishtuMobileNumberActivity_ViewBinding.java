/*
 * Connects MishtuMobileNumberActivity's one bound field, etCustomerMobile, to its view and clears
 * it again on unbind, as ButterKnife.bind and Unbinder use it.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class MishtuMobileNumberActivity_ViewBinding implements Unbinder {
  private MishtuMobileNumberActivity target;

  @UiThread
  public MishtuMobileNumberActivity_ViewBinding(MishtuMobileNumberActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MishtuMobileNumberActivity_ViewBinding(MishtuMobileNumberActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the description string names the field in
    // that error.
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'etCustomerMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MishtuMobileNumberActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustomerMobile = null;
  }
}
