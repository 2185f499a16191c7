/*
 * Connects the annotated view fields of BillersLandingActivity to views in its layout and clears
 * them again later. The constructor looks up each field by id under a root view and fails if a
 * view is missing or has another type. unbind sets the fields back to null and may be called only
 * once.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class BillersLandingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which marks the bindings as
     * cleared.
     */
    private BillersLandingActivity target;

    @UiThread
    public BillersLandingActivity_ViewBinding(BillersLandingActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillersLandingActivity_ViewBinding(BillersLandingActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted text names
        // the field in the error thrown when the view is absent.
        target.rvBillers = Utils.findRequiredViewAsType(source, R.id.rv_billers, "field 'rvBillers'", RecyclerView.class);
        target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.no_res_found_screen, "field 'noResultsLayout'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivStatusEnq = Utils.findRequiredViewAsType(source, R.id.iv_status_enq, "field 'ivStatusEnq'", ImageView.class);
        target.ivYouTubeIcon = Utils.findRequiredViewAsType(source, R.id.iv_youtube_icon, "field 'ivYouTubeIcon'", ImageView.class);
        target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
        target.toolbarSubHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_header, "field 'toolbarSubHeader'", TextView.class);
        target.searchError = Utils.findRequiredViewAsType(source, R.id.tv_sry_msg, "field 'searchError'", TextView.class);
        target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBackButton'", ImageView.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_body, "field 'tvErrorMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillersLandingActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views.
        target.rvBillers = null;
        target.noResultsLayout = null;
        target.toolbar = null;
        target.ivStatusEnq = null;
        target.ivYouTubeIcon = null;
        target.toolbarHeader = null;
        target.toolbarSubHeader = null;
        target.searchError = null;
        target.ivBackButton = null;
        target.tvErrorMsg = null;
    }
}
