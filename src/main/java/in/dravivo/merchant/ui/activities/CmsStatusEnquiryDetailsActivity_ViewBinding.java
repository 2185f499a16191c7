/*
 * Binds the eight annotated views of CmsStatusEnquiryDetailsActivity by id and clears them again.
 * Each lookup is required, so a missing id or a view of another type makes the binding fail.
 * unbind can be called only once: it clears the stored target before the fields and throws
 * IllegalStateException if called again.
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

public class CmsStatusEnquiryDetailsActivity_ViewBinding implements Unbinder {
  private CmsStatusEnquiryDetailsActivity target;

  @UiThread
  public CmsStatusEnquiryDetailsActivity_ViewBinding(CmsStatusEnquiryDetailsActivity target) {
    // The window's decor view is the search root, so every bound id must already be in the content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmsStatusEnquiryDetailsActivity_ViewBinding(CmsStatusEnquiryDetailsActivity target,
      View source) {
    this.target = target;

    target.tvRefNo = Utils.findRequiredViewAsType(source, R.id.tv_ref_no, "field 'tvRefNo'", TextView.class);
    target.tvTxnStatus = Utils.findRequiredViewAsType(source, R.id.tv_txn_status, "field 'tvTxnStatus'", TextView.class);
    target.tvTxnDetails = Utils.findRequiredViewAsType(source, R.id.tv_txn_details, "field 'tvTxnDetails'", TextView.class);
    target.tvCustomerMobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tvCustomerMobile'", TextView.class);
    target.ivTxnStatus = Utils.findRequiredViewAsType(source, R.id.iv_txn_status, "field 'ivTxnStatus'", ImageView.class);
    target.tvTxnDateTime = Utils.findRequiredViewAsType(source, R.id.tv_txn_date_time, "field 'tvTxnDateTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmsStatusEnquiryDetailsActivity target = this.target;
    // A null target means unbind already ran, because the target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefNo = null;
    target.tvTxnStatus = null;
    target.tvTxnDetails = null;
    target.tvCustomerMobile = null;
    target.ivTxnStatus = null;
    target.tvTxnDateTime = null;
    target.tvAmount = null;
    target.tvPartnerName = null;
  }
}
