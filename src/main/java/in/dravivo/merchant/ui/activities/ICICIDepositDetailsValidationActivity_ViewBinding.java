/*
 * Binds the deposit-validation activity's view fields to the widgets in its layout, and later
 * clears them. The constructor looks up each required view by resource id under a root view, casts
 * it to the expected widget type and stores it in the matching field of the activity. The default
 * root is the window's decor view. unbind undoes this by dropping the activity reference and
 * setting every bound field to null. Create one binding after the layout is in place, and call
 * unbind at most once, because a second call throws.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class ICICIDepositDetailsValidationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ICICIDepositDetailsValidationActivity target;

  @UiThread
  public ICICIDepositDetailsValidationActivity_ViewBinding(
      ICICIDepositDetailsValidationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    // The activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICICIDepositDetailsValidationActivity_ViewBinding(ICICIDepositDetailsValidationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the given
    // class. The quoted text names the field in that error. The assignments do not depend on each
    // other, so their order is free.
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.rvDepositDetails = Utils.findRequiredViewAsType(source, R.id.rv_deposit_details, "field 'rvDepositDetails'", RecyclerView.class);
    target.tvFinalizedAmountToPay = Utils.findRequiredViewAsType(source, R.id.tv_finalised_paying_amount, "field 'tvFinalizedAmountToPay'", TextView.class);
    target.radioGroupDiscrepancy = Utils.findRequiredViewAsType(source, R.id.rg_discrepancy, "field 'radioGroupDiscrepancy'", RadioGroup.class);
    target.groupDiscrepancy = Utils.findRequiredViewAsType(source, R.id.group_discrepancy, "field 'groupDiscrepancy'", Group.class);
    // The free-text serial-number field comes first. Seven fake-note inputs follow, then seven
    // mutilated-note inputs, one for each of 10, 20, 50, 100, 200, 500 and 2000. Adding a
    // denomination needs a line here and a matching line in unbind.
    target.etFakeSerialNotes = Utils.findRequiredViewAsType(source, R.id.et_fake_note_serial_nos, "field 'etFakeSerialNotes'", EditText.class);
    target.etFake10RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_10_rs_denominations, "field 'etFake10RsDenominations'", EditText.class);
    target.etFake20RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_20_rs_denominations, "field 'etFake20RsDenominations'", EditText.class);
    target.etFake50RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_50_rs_denominations, "field 'etFake50RsDenominations'", EditText.class);
    target.etFake100RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_100_rs_denominations, "field 'etFake100RsDenominations'", EditText.class);
    target.etFake200RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_200_rs_denominations, "field 'etFake200RsDenominations'", EditText.class);
    target.etFake500RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_500_rs_denominations, "field 'etFake500RsDenominations'", EditText.class);
    target.etFake2000RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_fake_2000_rs_denominations, "field 'etFake2000RsDenominations'", EditText.class);
    target.etMutilated10RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_10_rs_denominations, "field 'etMutilated10RsDenominations'", EditText.class);
    target.etMutilated20RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_20_rs_denominations, "field 'etMutilated20RsDenominations'", EditText.class);
    target.etMutilated50RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_50_rs_denominations, "field 'etMutilated50RsDenominations'", EditText.class);
    target.etMutilated100RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_100_rs_denominations, "field 'etMutilated100RsDenominations'", EditText.class);
    target.etMutilated200RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_200_rs_denominations, "field 'etMutilated200RsDenominations'", EditText.class);
    target.etMutilated500RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_500_rs_denominations, "field 'etMutilated500RsDenominations'", EditText.class);
    target.etMutilated2000RsDenominations = Utils.findRequiredViewAsType(source, R.id.et_mutilated_2000_rs_denominations, "field 'etMutilated2000RsDenominations'", EditText.class);
  }

  /**
   * Subclasses that override this must call it, or the base fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ICICIDepositDetailsValidationActivity target = this.target;
    // Guards against a second call. The first call has already cleared the target, so the repeat
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so even a partial run leaves the binding marked as
    // cleared.
    this.target = null;

    // After this the activity no longer holds these views, and any code reading these fields
    // afterwards gets null.
    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.rvDepositDetails = null;
    target.tvFinalizedAmountToPay = null;
    target.radioGroupDiscrepancy = null;
    target.groupDiscrepancy = null;
    target.etFakeSerialNotes = null;
    target.etFake10RsDenominations = null;
    target.etFake20RsDenominations = null;
    target.etFake50RsDenominations = null;
    target.etFake100RsDenominations = null;
    target.etFake200RsDenominations = null;
    target.etFake500RsDenominations = null;
    target.etFake2000RsDenominations = null;
    target.etMutilated10RsDenominations = null;
    target.etMutilated20RsDenominations = null;
    target.etMutilated50RsDenominations = null;
    target.etMutilated100RsDenominations = null;
    target.etMutilated200RsDenominations = null;
    target.etMutilated500RsDenominations = null;
    target.etMutilated2000RsDenominations = null;
  }
}
