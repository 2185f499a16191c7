/*
 * Fills the customer-information activity's four view fields by looking up required IDs in a
 * source view, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. unbind works once: after it clears the target, a second call
 * throws IllegalStateException.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class AirtelCmsCustomerInformationActivity_ViewBinding implements Unbinder {
  private AirtelCmsCustomerInformationActivity target;

  @UiThread
  public AirtelCmsCustomerInformationActivity_ViewBinding(
      AirtelCmsCustomerInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirtelCmsCustomerInformationActivity_ViewBinding(
      AirtelCmsCustomerInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.spinnerBillers = Utils.findRequiredViewAsType(source, R.id.spinner_billers, "field 'spinnerBillers'", Spinner.class);
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'etCustomerMobile'", EditText.class);
    target.tvPartnerErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_partner_error_message, "field 'tvPartnerErrorMessage'", TextView.class);
    target.cvBillerSelection = Utils.findRequiredViewAsType(source, R.id.cv_biller_selection, "field 'cvBillerSelection'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirtelCmsCustomerInformationActivity target = this.target;
    // The target reference is cleared before the fields, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBillers = null;
    target.etCustomerMobile = null;
    target.tvPartnerErrorMessage = null;
    target.cvBillerSelection = null;
  }
}
