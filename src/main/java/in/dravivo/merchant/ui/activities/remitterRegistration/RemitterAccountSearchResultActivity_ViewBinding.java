/*
 * Binds the RecyclerView and the no-account panel of RemitterAccountSearchResultActivity by id,
 * and nulls both on unbind. The one-argument constructor searches the window's decor view. A
 * missing view or a view of the wrong type makes the lookup fail.
 */
package in.dravivo.merchant.ui.activities.remitterRegistration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class RemitterAccountSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private RemitterAccountSearchResultActivity target;

  @UiThread
  public RemitterAccountSearchResultActivity_ViewBinding(RemitterAccountSearchResultActivity target) {
    // Works only after the activity has set its layout, because the lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemitterAccountSearchResultActivity_ViewBinding(RemitterAccountSearchResultActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clNoBankAccount = Utils.findRequiredViewAsType(source, R.id.cl_no_bank_account, "field 'clNoBankAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemitterAccountSearchResultActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.clNoBankAccount = null;
  }
}
