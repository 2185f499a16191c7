/*
 * Binds the five views of CommonAlertDialog by id and clears them again on unbind. The constructor
 * fails through findRequiredViewAsType if an id is missing or has the wrong type, naming the field
 * in the message. unbind nulls its target, so a second call throws IllegalStateException.
 */
package in.dravivo.merchant.ui.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
  public CommonAlertDialog target;

  @UiThread
  public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvActionBtn = Utils.findRequiredViewAsType(source, R.id.tv_action_btn, "field 'tvActionBtn'", TextView.class);
    target.groupContactUsLink = Utils.findRequiredViewAsType(source, R.id.contact_us_group, "field 'groupContactUsLink'", Group.class);
    target.tvContactUsLink = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_link, "field 'tvContactUsLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAlertDialog target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvMessage = null;
    target.tvActionBtn = null;
    target.groupContactUsLink = null;
    target.tvContactUsLink = null;
  }
}
