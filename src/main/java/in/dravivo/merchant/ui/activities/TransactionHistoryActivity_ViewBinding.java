/*
 * Binds the activity's view fields by looking each id up in a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as that root, so the activity's content layout must already be set when it runs.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
  private TransactionHistoryActivity target;

  @UiThread
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when an id is missing or has
    // another view type, so the layout must contain all nine ids.
    target.spinnerProduct = Utils.findRequiredViewAsType(source, R.id.spinner_product, "field 'spinnerProduct'", AppCompatAutoCompleteTextView.class);
    target.etTxnId = Utils.findRequiredViewAsType(source, R.id.et_acc_number, "field 'etTxnId'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_acc_number, "field 'etMobileNumber'", EditText.class);
    target.etFromDate = Utils.findRequiredViewAsType(source, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    target.etToDate = Utils.findRequiredViewAsType(source, R.id.et_to_date, "field 'etToDate'", EditText.class);
    target.acc_number = Utils.findRequiredViewAsType(source, R.id.acc_number, "field 'acc_number'", TextInputLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", TextInputLayout.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", TextInputLayout.class);
    target.confirm_acc_number = Utils.findRequiredViewAsType(source, R.id.confirm_acc_number, "field 'confirm_acc_number'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHistoryActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once bindings are
    // cleared.
    target.spinnerProduct = null;
    target.etTxnId = null;
    target.etMobileNumber = null;
    target.etFromDate = null;
    target.etToDate = null;
    target.acc_number = null;
    target.from_date = null;
    target.to_date = null;
    target.confirm_acc_number = null;
  }
}
