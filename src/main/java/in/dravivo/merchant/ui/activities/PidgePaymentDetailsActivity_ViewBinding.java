/*
 * Binds the seven view fields of PidgePaymentDetailsActivity from their layout ids using
 * ButterKnife's lookup helpers, and sets them back to null on unbind.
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

public class PidgePaymentDetailsActivity_ViewBinding implements Unbinder {

    private PidgePaymentDetailsActivity target;

    @UiThread
    public PidgePaymentDetailsActivity_ViewBinding(PidgePaymentDetailsActivity target) {
        // Searches from the activity window's decor view, so the activity's layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PidgePaymentDetailsActivity_ViewBinding(PidgePaymentDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id or a view of another type throws, and the message
        // names the field, so layout edits must keep all seven ids and their types.
        target.ivBillerLogo = Utils.findRequiredViewAsType(source, R.id.iv_biller_logo, "field 'ivBillerLogo'", ImageView.class);
        target.tvBillerName = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tvBillerName'", TextView.class);
        target.etAmountToPay = Utils.findRequiredViewAsType(source, R.id.et_amount_to_pay, "field 'etAmountToPay'", EditText.class);
        target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
        target.tvRiderId = Utils.findRequiredViewAsType(source, R.id.tv_rider_id, "field 'tvRiderId'", TextView.class);
        target.tvRiderDueAmount = Utils.findRequiredViewAsType(source, R.id.tv_rider_due_amount, "field 'tvRiderDueAmount'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PidgePaymentDetailsActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of clearing the
        // views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null removes the activity's references to its views once bindings
        // are released.
        target.ivBillerLogo = null;
        target.tvBillerName = null;
        target.etAmountToPay = null;
        target.tvRiderName = null;
        target.tvRiderId = null;
        target.tvRiderDueAmount = null;
        target.tvHeader = null;
    }
}
