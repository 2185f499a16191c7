/*
 * Assigns the status enquiry activity's reference and mobile fields by looking up required IDs in
 * a source view, and clears them on unbind. The one-argument constructor uses the window's decor
 * view as the source.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class AirtelCmsStatusEnquiryCustomerInfoActivity_ViewBinding implements Unbinder {
  private AirtelCmsStatusEnquiryCustomerInfoActivity target;

  @UiThread
  public AirtelCmsStatusEnquiryCustomerInfoActivity_ViewBinding(
      AirtelCmsStatusEnquiryCustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirtelCmsStatusEnquiryCustomerInfoActivity_ViewBinding(
      AirtelCmsStatusEnquiryCustomerInfoActivity target, View source) {
    this.target = target;

    // Lookup throws if either ID is missing or is not the expected EditText type.
    target.etReferenceNumber = Utils.findRequiredViewAsType(source, R.id.et_reference_number, "field 'etReferenceNumber'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirtelCmsStatusEnquiryCustomerInfoActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReferenceNumber = null;
    target.etMobileNumber = null;
  }
}
