/*
 * Connects each view field of RemitterAddBankAccountActivity to its view by resource id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches the given root. Every lookup is required, so a missing id or a
 * wrong view type fails binding at once instead of leaving a null field.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.sob.ui.IfscControl;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.EditText;

public class RemitterAddBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private RemitterAddBankAccountActivity target;

  @UiThread
  public RemitterAddBankAccountActivity_ViewBinding(RemitterAddBankAccountActivity target) {
    // The decor view is the window's root, so every view in the layout set by the activity is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemitterAddBankAccountActivity_ViewBinding(RemitterAddBankAccountActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised if the lookup fails.
    target.etAccHolderName = Utils.findRequiredViewAsType(source, R.id.et_acc_holder_name, "field 'etAccHolderName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etAccNumber = Utils.findRequiredViewAsType(source, R.id.et_acc_number, "field 'etAccNumber'", EditText.class);
    target.etConfirmAccNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_acc_number, "field 'etConfirmAccNumber'", EditText.class);
    target.ifscControl = Utils.findRequiredViewAsType(source, R.id.account_info_ifsc_number, "field 'ifscControl'", IfscControl.class);
    target.acc_holder_name = Utils.findRequiredViewAsType(source, R.id.acc_holder_name, "field 'acc_holder_name'", TextInputLayout.class);
    target.acc_number = Utils.findRequiredViewAsType(source, R.id.acc_number, "field 'acc_number'", TextInputLayout.class);
    target.confirm_acc_number = Utils.findRequiredViewAsType(source, R.id.confirm_acc_number, "field 'confirm_acc_number'", TextInputLayout.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextInputLayout.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parentL, "field 'parentL'", ConstraintLayout.class);
    target.documentPhotoControl = Utils.findRequiredViewAsType(source, R.id.dpc_upload_view, "field 'documentPhotoControl'", DocumentPhotoControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemitterAddBankAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object stays
    // alive.
    target.etAccHolderName = null;
    target.etPhoneNumber = null;
    target.etAccNumber = null;
    target.etConfirmAccNumber = null;
    target.ifscControl = null;
    target.acc_holder_name = null;
    target.acc_number = null;
    target.confirm_acc_number = null;
    target.phone_number = null;
    target.parentL = null;
    target.documentPhotoControl = null;
  }
}
