/*
 * Finds the recycler view, partner logo and partner name views by id and stores them in the
 * authentication-details activity's fields, then clears them on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when an id is missing or the view has another type, so the
 * layout must contain all three views.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class SETUAuthenticationDetailsActivity_ViewBinding implements Unbinder {
  private SETUAuthenticationDetailsActivity target;

  @UiThread
  public SETUAuthenticationDetailsActivity_ViewBinding(SETUAuthenticationDetailsActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SETUAuthenticationDetailsActivity_ViewBinding(SETUAuthenticationDetailsActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_customer_params, "field 'recyclerView'", RecyclerView.class);
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SETUAuthenticationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
  }
}
