/*
 * Binds the two EditText fields of the collection-entry activity to their views by resource id,
 * and sets them back to null in unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class FullertonCmsActivity_ViewBinding implements Unbinder {
  private FullertonCmsActivity target;

  @UiThread
  public FullertonCmsActivity_ViewBinding(FullertonCmsActivity target) {
    // With no root view given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullertonCmsActivity_ViewBinding(FullertonCmsActivity target, View source) {
    this.target = target;

    target.mDepositorMobileEt = Utils.findRequiredViewAsType(source, R.id.et_depositor_mobile, "field 'mDepositorMobileEt'", EditText.class);
    target.mLanOrCenterIdEt = Utils.findRequiredViewAsType(source, R.id.et_lan_or_center_id, "field 'mLanOrCenterIdEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullertonCmsActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepositorMobileEt = null;
    target.mLanOrCenterIdEt = null;
  }
}
