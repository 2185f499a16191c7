/*
 * Finds the activity's RecyclerView and partner-name TextView by id, assigns them to its public
 * fields, and sets those fields back to null on unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class AirtelCmsAuthenticationDetailsActivity_ViewBinding implements Unbinder {

  private AirtelCmsAuthenticationDetailsActivity target;

  @UiThread
  public AirtelCmsAuthenticationDetailsActivity_ViewBinding(AirtelCmsAuthenticationDetailsActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirtelCmsAuthenticationDetailsActivity_ViewBinding(AirtelCmsAuthenticationDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the view is missing or
    // is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_customer_params, "field 'recyclerView'", RecyclerView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirtelCmsAuthenticationDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPartnerName = null;
  }
}
