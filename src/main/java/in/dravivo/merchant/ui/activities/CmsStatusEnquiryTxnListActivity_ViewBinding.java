/*
 * Binds the list and mobile-number views of CmsStatusEnquiryTxnListActivity from the decor view,
 * failing if either is missing or of the wrong type. unbind clears them only once and throws
 * IllegalStateException if called again.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class CmsStatusEnquiryTxnListActivity_ViewBinding implements Unbinder {
  private CmsStatusEnquiryTxnListActivity target;

  @UiThread
  public CmsStatusEnquiryTxnListActivity_ViewBinding(CmsStatusEnquiryTxnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CmsStatusEnquiryTxnListActivity_ViewBinding(CmsStatusEnquiryTxnListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_txn_list, "field 'recyclerView'", RecyclerView.class);
    target.custMobileNo = Utils.findRequiredViewAsType(source, R.id.cust_mobile_number, "field 'custMobileNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmsStatusEnquiryTxnListActivity target = this.target;
    // The target is cleared before the fields, so a second call ends here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.custMobileNo = null;
  }
}
