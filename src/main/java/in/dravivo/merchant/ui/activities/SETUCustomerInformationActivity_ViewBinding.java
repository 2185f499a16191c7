/*
 * Finds the biller spinner, customer mobile field and biller card by id and stores them in the
 * customer-information activity's fields, then clears them on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when an id is missing or the view has another type, so the
 * layout must contain all three views.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class SETUCustomerInformationActivity_ViewBinding implements Unbinder {
  private SETUCustomerInformationActivity target;

  @UiThread
  public SETUCustomerInformationActivity_ViewBinding(SETUCustomerInformationActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SETUCustomerInformationActivity_ViewBinding(SETUCustomerInformationActivity target,
      View source) {
    this.target = target;

    target.spinnerBillers = Utils.findRequiredViewAsType(source, R.id.spinner_billers, "field 'spinnerBillers'", Spinner.class);
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'etCustomerMobile'", EditText.class);
    target.cvBillerSelection = Utils.findRequiredViewAsType(source, R.id.cv_biller_selection, "field 'cvBillerSelection'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SETUCustomerInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the check above.
    this.target = null;

    target.spinnerBillers = null;
    target.etCustomerMobile = null;
    target.cvBillerSelection = null;
  }
}
