/*
 * Links the three view fields of FullertonCmsSelectionActivity to their views by id, and nulls
 * them again on unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class FullertonCmsSelectionActivity_ViewBinding implements Unbinder {
    private FullertonCmsSelectionActivity target;

    @UiThread
    public FullertonCmsSelectionActivity_ViewBinding(FullertonCmsSelectionActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullertonCmsSelectionActivity_ViewBinding(FullertonCmsSelectionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bills, "field 'recyclerView'", RecyclerView.class);
        target.tvAmountToPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_to_pay, "field 'tvAmountToPay'", TextView.class);
        target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FullertonCmsSelectionActivity target = this.target;
        // A second unbind throws; the target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvAmountToPay = null;
        target.proceedButton = null;
    }
}
