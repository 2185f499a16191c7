/*
 * Connects TataCapitalCustoomerDetailsActivity's view fields to its layout and releases them
 * again. The constructor resolves 43 ids against a source view, the decor view by default, and
 * writes each into a matching field on the activity: one button, 23 text views, one custom
 * EditText, two CardViews and 16 LinearLayouts. unbind nulls the same fields and drops the
 * activity reference, and a second unbind throws. Each field assigned in the constructor needs a
 * matching null in unbind.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class TataCapitalCustoomerDetailsActivity_ViewBinding implements Unbinder {
  private TataCapitalCustoomerDetailsActivity target;

  @UiThread
  public TataCapitalCustoomerDetailsActivity_ViewBinding(TataCapitalCustoomerDetailsActivity target) {
    // The decor view is used as the source, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TataCapitalCustoomerDetailsActivity_ViewBinding(TataCapitalCustoomerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup here is required, so if any of the 43 ids is missing from the layout, or holds a
    // view of another class, findRequiredViewAsType throws IllegalStateException naming the field.
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    target.tvContractNoValue = Utils.findRequiredViewAsType(source, R.id.tv_contractNo_value, "field 'tvContractNoValue'", TextView.class);
    target.tvOutstandingNo = Utils.findRequiredViewAsType(source, R.id.tv_outstandingno, "field 'tvOutstandingNo'", TextView.class);
    target.tvCustomerNameValue = Utils.findRequiredViewAsType(source, R.id.tv_customerName_value, "field 'tvCustomerNameValue'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmountValue'", TextView.class);
    target.tvChargesValue = Utils.findRequiredViewAsType(source, R.id.tv_Charges_value, "field 'tvChargesValue'", TextView.class);
    target.tvReceiptTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type_value, "field 'tvReceiptTypeValue'", TextView.class);
    target.tvProductcode = Utils.findRequiredViewAsType(source, R.id.tv_productcode, "field 'tvProductcode'", TextView.class);
    target.tv_source_system = Utils.findRequiredViewAsType(source, R.id.tv_source_system, "field 'tv_source_system'", TextView.class);
    target.tv_sub_product_code = Utils.findRequiredViewAsType(source, R.id.tv_sub_product_code, "field 'tv_sub_product_code'", TextView.class);
    // tvCustomerNameValue_ is bound to tv_customer_name_value, a different id from
    // tv_customerName_value used for tvCustomerNameValue, so the two fields refer to two distinct
    // views.
    target.tvCustomerNameValue_ = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_value, "field 'tvCustomerNameValue_'", TextView.class);
    target.tvMobileNoValue = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_value, "field 'tvMobileNoValue'", TextView.class);
    // tv_AccountNo_value and tv_accountno_value differ only in letter case. Android resource names
    // are case-sensitive, so tvAccountNoValue and tvAccountnoValue are separate views and renaming
    // either id affects only its own field.
    target.tvAccountNoValue = Utils.findRequiredViewAsType(source, R.id.tv_AccountNo_value, "field 'tvAccountNoValue'", TextView.class);
    target.tvAccountnoValue = Utils.findRequiredViewAsType(source, R.id.tv_accountno_value, "field 'tvAccountnoValue'", TextView.class);
    target.tvSystemTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_System_type_value, "field 'tvSystemTypeValue'", TextView.class);
    target.tvReceiptNoValue = Utils.findRequiredViewAsType(source, R.id.tv_Receipt_no_value, "field 'tvReceiptNoValue'", TextView.class);
    target.tvReceiptDateValue = Utils.findRequiredViewAsType(source, R.id.tv_Receipt_date_value, "field 'tvReceiptDateValue'", TextView.class);
    target.tvEmiCollectedValue = Utils.findRequiredViewAsType(source, R.id.tv_emi_collected_value, "field 'tvEmiCollectedValue'", TextView.class);
    // tvAmountValue_ uses id tv_amount_value_, distinct from tv_amount_value for tvAmountValue.
    target.tvAmountValue_ = Utils.findRequiredViewAsType(source, R.id.tv_amount_value_, "field 'tvAmountValue_'", TextView.class);
    // The id carries a trailing underscore that the field name lacks, so renaming the field in the
    // activity will not change the layout id this looks up.
    target.tvBachIdValue = Utils.findRequiredViewAsType(source, R.id.tv_bachId_value_, "field 'tvBachIdValue'", TextView.class);
    target.tvNoOfReceipt = Utils.findRequiredViewAsType(source, R.id.tv_noOf_Receipt_value, "field 'tvNoOfReceipt'", TextView.class);
    target.tvLanValue = Utils.findRequiredViewAsType(source, R.id.tv_lan_value, "field 'tvLanValue'", TextView.class);
    // The expected class is the EditText from uicontrollibrary, not android.widget.EditText, so
    // the layout must declare that component at this id or the type check throws.
    target.etAmountToPay = Utils.findRequiredViewAsType(source, R.id.et_amount_to_pay, "field 'etAmountToPay'", EditText.class);
    // cvAgent and cvAggregates are androidx CardViews. A different card class at these ids fails
    // the type check.
    target.cvAgent = Utils.findRequiredViewAsType(source, R.id.cv_agent, "field 'cvAgent'", CardView.class);
    target.cvAggregates = Utils.findRequiredViewAsType(source, R.id.cv_aggregates, "field 'cvAggregates'", CardView.class);
    // The 16 LinearLayout fields start here. Their ids keep the spellings written, including
    // reciept in layout_reciept_type and layout_reciept_date, and the layout must use those exact
    // spellings.
    target.layoutCustomerName = Utils.findRequiredViewAsType(source, R.id.layout_customer_name, "field 'layoutCustomerName'", LinearLayout.class);
    target.layoutMobileNumber = Utils.findRequiredViewAsType(source, R.id.layout_mobile_number, "field 'layoutMobileNumber'", LinearLayout.class);
    target.layoutAccountNO = Utils.findRequiredViewAsType(source, R.id.layout_accountNO, "field 'layoutAccountNO'", LinearLayout.class);
    target.layoutSystemType = Utils.findRequiredViewAsType(source, R.id.layout_systemType, "field 'layoutSystemType'", LinearLayout.class);
    target.layoutReceiptType = Utils.findRequiredViewAsType(source, R.id.layout_reciept_type, "field 'layoutReceiptType'", LinearLayout.class);
    target.layoutEmiCollected = Utils.findRequiredViewAsType(source, R.id.layout_emi_collected, "field 'layoutEmiCollected'", LinearLayout.class);
    target.layoutReceiptDate = Utils.findRequiredViewAsType(source, R.id.layout_reciept_date, "field 'layoutReceiptDate'", LinearLayout.class);
    target.layoutNoOfReceipt = Utils.findRequiredViewAsType(source, R.id.layout_no_of_receipt, "field 'layoutNoOfReceipt'", LinearLayout.class);
    target.layoutReceiptNo = Utils.findRequiredViewAsType(source, R.id.layout_receipt_no, "field 'layoutReceiptNo'", LinearLayout.class);
    target.layoutBachId = Utils.findRequiredViewAsType(source, R.id.layout_bach_id, "field 'layoutBachId'", LinearLayout.class);
    target.layoutAcNo = Utils.findRequiredViewAsType(source, R.id.layout_acNo, "field 'layoutAcNo'", LinearLayout.class);
    target.layoutOutStandingAmount = Utils.findRequiredViewAsType(source, R.id.layout_outStanding_amount, "field 'layoutOutStandingAmount'", LinearLayout.class);
    target.layoutTotalOutStandingAmount = Utils.findRequiredViewAsType(source, R.id.layout_total_outStanding_amount, "field 'layoutTotalOutStandingAmount'", LinearLayout.class);
    target.layoutOutStandingCharges = Utils.findRequiredViewAsType(source, R.id.layout_outStanding_charges, "field 'layoutOutStandingCharges'", LinearLayout.class);
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_companyName, "field 'layoutCompanyName'", LinearLayout.class);
    // The last required lookup. After the constructor returns, all 43 fields on the activity are
    // non-null until unbind runs.
    target.layoutLan = Utils.findRequiredViewAsType(source, R.id.layout_lan, "field 'layoutLan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TataCapitalCustoomerDetailsActivity target = this.target;
    // Fails loudly on a repeated unbind rather than nulling fields of an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were assigned, which makes it easy to check that
    // each binding above has a matching release.
    target.proceedButton = null;
    target.tvTitle = null;
    target.tvCompanyValue = null;
    target.tvContractNoValue = null;
    target.tvOutstandingNo = null;
    target.tvCustomerNameValue = null;
    target.tvAmountValue = null;
    target.tvChargesValue = null;
    target.tvReceiptTypeValue = null;
    target.tvProductcode = null;
    target.tv_source_system = null;
    target.tv_sub_product_code = null;
    target.tvCustomerNameValue_ = null;
    target.tvMobileNoValue = null;
    target.tvAccountNoValue = null;
    target.tvAccountnoValue = null;
    target.tvSystemTypeValue = null;
    target.tvReceiptNoValue = null;
    target.tvReceiptDateValue = null;
    target.tvEmiCollectedValue = null;
    target.tvAmountValue_ = null;
    target.tvBachIdValue = null;
    target.tvNoOfReceipt = null;
    target.tvLanValue = null;
    target.etAmountToPay = null;
    target.cvAgent = null;
    target.cvAggregates = null;
    target.layoutCustomerName = null;
    target.layoutMobileNumber = null;
    target.layoutAccountNO = null;
    target.layoutSystemType = null;
    target.layoutReceiptType = null;
    target.layoutEmiCollected = null;
    target.layoutReceiptDate = null;
    target.layoutNoOfReceipt = null;
    target.layoutReceiptNo = null;
    target.layoutBachId = null;
    target.layoutAcNo = null;
    target.layoutOutStandingAmount = null;
    target.layoutTotalOutStandingAmount = null;
    target.layoutOutStandingCharges = null;
    target.layoutCompanyName = null;
    target.layoutLan = null;
  }
}
