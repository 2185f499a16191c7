/*
 * Binds the account number field, the submit button and the exit arrow of
 * RemitterAccountSearchActivity by id, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view. A missing view or a view of the wrong type makes the lookup
 * fail.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class RemitterAccountSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes any later unbind throw.
   */
  private RemitterAccountSearchActivity target;

  @UiThread
  public RemitterAccountSearchActivity_ViewBinding(RemitterAccountSearchActivity target) {
    // Works only once the activity's content view is set, since the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemitterAccountSearchActivity_ViewBinding(RemitterAccountSearchActivity target,
      View source) {
    this.target = target;

    target.etAccNumber = Utils.findRequiredViewAsType(source, R.id.et_acc_number, "field 'etAccNumber'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.exitArrowImageView = Utils.findRequiredViewAsType(source, R.id.exit_arrow, "field 'exitArrowImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemitterAccountSearchActivity target = this.target;
    // The target is cleared before the fields, so the fields are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccNumber = null;
    target.button = null;
    target.exitArrowImageView = null;
  }
}
