/*
 * Looks up each of the activity's form views by resource ID under a root view and assigns it to
 * the matching public field, failing if a view is absent or of another type. unbind later sets the
 * same fields to null and can run only once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.uicontrollibrary.components.EditText;

public class AddNewBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private AddNewBankAccountActivity target;

  @UiThread
  public AddNewBankAccountActivity_ViewBinding(AddNewBankAccountActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBankAccountActivity_ViewBinding(AddNewBankAccountActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the ID is missing or the view has a
    // different type.
    target.etAccHolderName = Utils.findRequiredViewAsType(source, R.id.et_acc_holder_name, "field 'etAccHolderName'", EditText.class);
    target.etAccNumber = Utils.findRequiredViewAsType(source, R.id.et_acc_number, "field 'etAccNumber'", EditText.class);
    target.etConfirmAccNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_acc_number, "field 'etConfirmAccNumber'", EditText.class);
    target.ifscControl = Utils.findRequiredViewAsType(source, R.id.account_info_ifsc_number, "field 'ifscControl'", IfscControl.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tvBottomHint'", TextView.class);
    target.acc_holder_name = Utils.findRequiredViewAsType(source, R.id.acc_holder_name, "field 'acc_holder_name'", TextInputLayout.class);
    target.acc_number = Utils.findRequiredViewAsType(source, R.id.acc_number, "field 'acc_number'", TextInputLayout.class);
    target.confirm_acc_number = Utils.findRequiredViewAsType(source, R.id.confirm_acc_number, "field 'confirm_acc_number'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBankAccountActivity target = this.target;
    // A second call throws instead of clearing again, because the target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccHolderName = null;
    target.etAccNumber = null;
    target.etConfirmAccNumber = null;
    target.ifscControl = null;
    target.tvBottomHint = null;
    target.acc_holder_name = null;
    target.acc_number = null;
    target.confirm_acc_number = null;
  }
}
