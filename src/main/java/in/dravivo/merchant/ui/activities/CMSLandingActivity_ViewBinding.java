/*
 * Butter Knife view binding for CMSLandingActivity: the constructor looks up seven required views
 * by ID in a root view and assigns them to the activity's fields, and unbind sets them back to
 * null.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class CMSLandingActivity_ViewBinding implements Unbinder {
  private CMSLandingActivity target;

  @UiThread
  public CMSLandingActivity_ViewBinding(CMSLandingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CMSLandingActivity_ViewBinding(CMSLandingActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails at bind time with a
    // message that names the field.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rvBillers = Utils.findRequiredViewAsType(source, R.id.rv_billers, "field 'rvBillers'", RecyclerView.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.no_res_found_screen, "field 'noResultsLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivStatusEnq = Utils.findRequiredViewAsType(source, R.id.iv_status_enq, "field 'ivStatusEnq'", ImageView.class);
    target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
    target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBackButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMSLandingActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rvBillers = null;
    target.noResultsLayout = null;
    target.toolbar = null;
    target.ivStatusEnq = null;
    target.toolbarHeader = null;
    target.ivBackButton = null;
  }
}
