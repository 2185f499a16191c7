/*
 * Puts the document photo control into BankAccountImageUploadActivity and clears it again. unbind
 * works only once per binding; a second call throws because the target has already been cleared.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;

public class BankAccountImageUploadActivity_ViewBinding implements Unbinder {
  private BankAccountImageUploadActivity target;

  @UiThread
  public BankAccountImageUploadActivity_ViewBinding(BankAccountImageUploadActivity target) {
    // Without an explicit root view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountImageUploadActivity_ViewBinding(BankAccountImageUploadActivity target,
      View source) {
    this.target = target;

    // This throws if R.id.dpc_upload_view is missing or is not a DocumentPhotoControl.
    target.documentPhotoControl = Utils.findRequiredViewAsType(source, R.id.dpc_upload_view, "field 'documentPhotoControl'", DocumentPhotoControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountImageUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentPhotoControl = null;
  }
}
