/*
 * Binds the three @BindView fields of BillerSearchActivity by looking each view up by id and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view.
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

public class BillerSearchActivity_ViewBinding implements Unbinder {
  private BillerSearchActivity target;

  @UiThread
  public BillerSearchActivity_ViewBinding(BillerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillerSearchActivity_ViewBinding(BillerSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBack'", ImageView.class);
    target.rvBillerSearch = Utils.findRequiredViewAsType(source, R.id.rv_biller_search, "field 'rvBillerSearch'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillerSearchActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvBillerSearch = null;
    target.etSearch = null;
  }
}
