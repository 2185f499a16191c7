/*
 * Connects TataCapitalCMSActivity's eight public view fields to views in its layout. The
 * constructor looks up each id in a source view and assigns the result into the activity, and
 * unbind clears those fields and its own reference. One instance binds one activity once and can
 * be unbound only once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class TataCapitalCMSActivity_ViewBinding implements Unbinder {
  private TataCapitalCMSActivity target;

  @UiThread
  public TataCapitalCMSActivity_ViewBinding(TataCapitalCMSActivity target) {
    // This constructor uses the window's decor view as the source, so the activity's content must
    // be set before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TataCapitalCMSActivity_ViewBinding(TataCapitalCMSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the source or the view is not of the given class. A layout missing any of these eight
    // views therefore fails at bind time.
    target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
    target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
    target.etDepositorMobile = Utils.findRequiredViewAsType(source, R.id.et_depositor_mobile, "field 'etDepositorMobile'", EditText.class);
    target.etLoanAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_loan_account_number, "field 'etLoanAccountNumber'", EditText.class);
    target.etCreNumber = Utils.findRequiredViewAsType(source, R.id.et_cre_number, "field 'etCreNumber'", EditText.class);
    target.etBatchid = Utils.findRequiredViewAsType(source, R.id.et_batchid, "field 'etBatchid'", EditText.class);
    target.radio_group_button = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radio_group_button'", RadioGroup.class);
    target.radio_button_customer = Utils.findRequiredViewAsType(source, R.id.radio_button_customer, "field 'radio_button_customer'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TataCapitalCMSActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBillerLogo = null;
    target.tvBillerName = null;
    target.etDepositorMobile = null;
    target.etLoanAccountNumber = null;
    target.etCreNumber = null;
    target.etBatchid = null;
    target.radio_group_button = null;
    target.radio_button_customer = null;
  }
}
