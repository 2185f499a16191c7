/*
 * Links thirteen view fields of GenericBillPaymentActivity to views found by id, and clears them
 * on unbind. The fields are two of the library's own EditText component, a spinner, two recycler
 * views, four text views, two layout containers, a card view and one plain view.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class GenericBillPaymentActivity_ViewBinding implements Unbinder {
    private GenericBillPaymentActivity target;

    @UiThread
    public GenericBillPaymentActivity_ViewBinding(GenericBillPaymentActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenericBillPaymentActivity_ViewBinding(GenericBillPaymentActivity target, View source) {
        // The target is kept so unbind can null the same instance's fields.
        this.target = target;

        // EditText here is the in.dravivo.uicontrollibrary component, not android.widget.EditText,
        // so the view at this id must be of that class or the type check throws.
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name_edit_text, "field 'customerName'", EditText.class);
        target.billerSpinner = Utils.findRequiredViewAsType(source, R.id.biller_list_spinner, "field 'billerSpinner'", Spinner.class);
        target.customerMobileNumber = Utils.findRequiredViewAsType(source, R.id.customer_mobile_number_edit_text, "field 'customerMobileNumber'", EditText.class);
        target.customerHistoryListRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_history_list_recycler_view, "field 'customerHistoryListRecyclerView'", RecyclerView.class);
        target.inputParamsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_input_params, "field 'inputParamsRecyclerView'", RecyclerView.class);
        target.textPayNewBills = Utils.findRequiredViewAsType(source, R.id.text_pay_new_bills, "field 'textPayNewBills'", TextView.class);
        target.textRecentBills = Utils.findRequiredViewAsType(source, R.id.recent_paid_bills, "field 'textRecentBills'", TextView.class);
        target.textOrBills = Utils.findRequiredViewAsType(source, R.id.or_text_view, "field 'textOrBills'", TextView.class);
        target.spinnerHint = Utils.findRequiredViewAsType(source, R.id.spinner_hint, "field 'spinnerHint'", TextView.class);
        target.linerLayoutContainer = Utils.findRequiredViewAsType(source, R.id.liner_layout_card_view_container, "field 'linerLayoutContainer'", LinearLayout.class);
        target.spinnerLayoutContainer = Utils.findRequiredViewAsType(source, R.id.spinner_container_relative_layout, "field 'spinnerLayoutContainer'", RelativeLayout.class);
        target.spinnerContainerCardView = Utils.findRequiredViewAsType(source, R.id.spinner_card_view, "field 'spinnerContainerCardView'", CardView.class);
        // findRequiredView checks only that the view exists and returns it as a plain View,
        // without any type check.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @CallSuper
    @Override
    public void unbind() {
        GenericBillPaymentActivity target = this.target;
        // A second unbind throws, since the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fields are nulled, matching the constructor one for one.
        target.customerName = null;
        target.billerSpinner = null;
        target.customerMobileNumber = null;
        target.customerHistoryListRecyclerView = null;
        target.inputParamsRecyclerView = null;
        target.textPayNewBills = null;
        target.textRecentBills = null;
        target.textOrBills = null;
        target.spinnerHint = null;
        target.linerLayoutContainer = null;
        target.spinnerLayoutContainer = null;
        target.spinnerContainerCardView = null;
        target.view = null;
    }
}
