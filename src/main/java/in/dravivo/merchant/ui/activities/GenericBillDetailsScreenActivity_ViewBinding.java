/*
 * Links eighteen view fields of GenericBillDetailsScreenActivity to views found by id, and clears
 * them on unbind. The fields are a recycler view, two linear layouts, an edit text, an image view,
 * ten text views and three radio buttons. The constructor sets each field, and unbind nulls each
 * one after a guard against a second call.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class GenericBillDetailsScreenActivity_ViewBinding implements Unbinder {
    private GenericBillDetailsScreenActivity target;

    @UiThread
    public GenericBillDetailsScreenActivity_ViewBinding(GenericBillDetailsScreenActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenericBillDetailsScreenActivity_ViewBinding(GenericBillDetailsScreenActivity target, View source) {
        // The target is stored first so that unbind later clears the same instance.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or its view is not the requested
        // class; the quoted text names the field in that error message.
        target.billDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.consumer_fetch_bill_recycler_view, "field 'billDetailsRecyclerView'", RecyclerView.class);
        target.payableContainer = Utils.findRequiredViewAsType(source, R.id.payableContainer, "field 'payableContainer'", LinearLayout.class);
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edit_text, "field 'amountEditText'", EditText.class);
        target.llWB = Utils.findRequiredViewAsType(source, R.id.llWB, "field 'llWB'", LinearLayout.class);
        target.editImageView = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'editImageView'", ImageView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.total_amount_error_view, "field 'errorView'", TextView.class);
        target.duePeriod1 = Utils.findRequiredViewAsType(source, R.id.duePeriod1, "field 'duePeriod1'", TextView.class);
        target.duePeriod2 = Utils.findRequiredViewAsType(source, R.id.duePeriod2, "field 'duePeriod2'", TextView.class);
        target.duePeriod3 = Utils.findRequiredViewAsType(source, R.id.duePeriod3, "field 'duePeriod3'", TextView.class);
        target.dueDate1 = Utils.findRequiredViewAsType(source, R.id.dueDate1, "field 'dueDate1'", TextView.class);
        target.dueDate2 = Utils.findRequiredViewAsType(source, R.id.dueDate2, "field 'dueDate2'", TextView.class);
        target.dueDate3 = Utils.findRequiredViewAsType(source, R.id.dueDate3, "field 'dueDate3'", TextView.class);
        target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.total_amount_text_view, "field 'totalAmountTextView'", TextView.class);
        // This field is typed as TextView; an EditText at this id still satisfies the check
        // because EditText extends TextView.
        target.customerPanTextView = Utils.findRequiredViewAsType(source, R.id.customer_pan_edit_text, "field 'customerPanTextView'", TextView.class);
        target.payersNameTextView = Utils.findRequiredViewAsType(source, R.id.customer_name_edit_text_, "field 'payersNameTextView'", TextView.class);
        target.radioButton1month = Utils.findRequiredViewAsType(source, R.id.radio_button_1month, "field 'radioButton1month'", RadioButton.class);
        target.radioButton2month = Utils.findRequiredViewAsType(source, R.id.radio_button_2month, "field 'radioButton2month'", RadioButton.class);
        target.radioButton3month = Utils.findRequiredViewAsType(source, R.id.radio_button_3month, "field 'radioButton3month'", RadioButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GenericBillDetailsScreenActivity target = this.target;
        // Calling unbind twice throws, because the stored target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity holds no references to
        // these views after unbinding.
        target.billDetailsRecyclerView = null;
        target.payableContainer = null;
        target.amountEditText = null;
        target.llWB = null;
        target.editImageView = null;
        target.errorView = null;
        target.duePeriod1 = null;
        target.duePeriod2 = null;
        target.duePeriod3 = null;
        target.dueDate1 = null;
        target.dueDate2 = null;
        target.dueDate3 = null;
        target.totalAmountTextView = null;
        target.customerPanTextView = null;
        target.payersNameTextView = null;
        target.radioButton1month = null;
        target.radioButton2month = null;
        target.radioButton3month = null;
    }
}
