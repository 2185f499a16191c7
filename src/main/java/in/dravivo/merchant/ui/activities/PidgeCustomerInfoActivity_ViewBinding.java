/*
 * Looks up each view field of PidgeCustomerInfoActivity by its layout id and assigns it, then sets
 * those fields back to null on unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class PidgeCustomerInfoActivity_ViewBinding implements Unbinder {

    private PidgeCustomerInfoActivity target;

    @UiThread
    public PidgeCustomerInfoActivity_ViewBinding(PidgeCustomerInfoActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PidgeCustomerInfoActivity_ViewBinding(PidgeCustomerInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so layout
        // changes must keep all four ids and types.
        target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
        target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
        target.etDepositorMobile = Utils.findRequiredViewAsType(source, R.id.et_depositor_mobile, "field 'etDepositorMobile'", EditText.class);
        target.etRiderId = Utils.findRequiredViewAsType(source, R.id.et_rider_id, "field 'etRiderId'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PidgeCustomerInfoActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBillerLogo = null;
        target.tvBillerName = null;
        target.etDepositorMobile = null;
        target.etRiderId = null;
    }
}
