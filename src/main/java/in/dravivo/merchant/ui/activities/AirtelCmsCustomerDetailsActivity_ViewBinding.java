/*
 * Binds the activity's RecyclerView and partner-name TextView by id and clears both on unbind;
 * each view is required, so a missing or wrongly typed view fails at bind time.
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

public class AirtelCmsCustomerDetailsActivity_ViewBinding implements Unbinder {
  private AirtelCmsCustomerDetailsActivity target;

  @UiThread
  public AirtelCmsCustomerDetailsActivity_ViewBinding(AirtelCmsCustomerDetailsActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirtelCmsCustomerDetailsActivity_ViewBinding(AirtelCmsCustomerDetailsActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_customer_params, "field 'recyclerView'", RecyclerView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirtelCmsCustomerDetailsActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPartnerName = null;
  }
}
