/*
 * Connects GenericSearchActivity's three view fields to the views in its layout and later releases
 * them. The one-argument constructor searches the window's decor view. The other looks up each id
 * in the given root and fails if a view is missing or has another type. unbind sets the fields to
 * null and may be called only once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class GenericSearchActivity_ViewBinding implements Unbinder {
  private GenericSearchActivity target;

  @UiThread
  public GenericSearchActivity_ViewBinding(GenericSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenericSearchActivity_ViewBinding(GenericSearchActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBack'", ImageView.class);
    target.rvBankSearch = Utils.findRequiredViewAsType(source, R.id.rv_bank_search, "field 'rvBankSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericSearchActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvBankSearch = null;
    target.etSearch = null;
  }
}
