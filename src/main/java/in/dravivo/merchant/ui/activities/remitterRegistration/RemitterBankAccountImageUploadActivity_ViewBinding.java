/*
 * Connects the activity's documentPhotoControl field to the view with id dpc_upload_view, looked
 * up in the window's decor view unless another root view is given. unbind clears that field and
 * the stored target, and a second unbind call throws IllegalStateException.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;

public class RemitterBankAccountImageUploadActivity_ViewBinding implements Unbinder {
	private RemitterBankAccountImageUploadActivity target;

	@UiThread
	public RemitterBankAccountImageUploadActivity_ViewBinding(RemitterBankAccountImageUploadActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RemitterBankAccountImageUploadActivity_ViewBinding(RemitterBankAccountImageUploadActivity target,
															  View source) {
		this.target = target;

		// Throws if the view is missing or has the wrong type, so the layout must contain a
		// DocumentPhotoControl with this id.
		target.documentPhotoControl = Utils.findRequiredViewAsType(source, R.id.dpc_upload_view, "field 'documentPhotoControl'", DocumentPhotoControl.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RemitterBankAccountImageUploadActivity target = this.target;
		// The target is cleared right after this check, which is what makes a repeated unbind
		// fail.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.documentPhotoControl = null;
	}
}
