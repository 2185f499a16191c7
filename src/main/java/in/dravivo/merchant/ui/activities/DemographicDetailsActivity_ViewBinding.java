/*
 * Connects DemographicDetailsActivity's annotated fields and click handlers to the views in its
 * layout, and undoes that link on unbind. The constructor looks up each view by id under a root
 * view, assigns it to the matching public field, and attaches debounced click listeners that call
 * NextButtonClick and crossButtonClick. The two clicked views are kept in fields so that unbind
 * can detach their listeners.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;
import in.dravivo.uicontrollibrary.components.EditText;

public class DemographicDetailsActivity_ViewBinding implements Unbinder {
  private DemographicDetailsActivity target;

  private View view7f0a0673;

  private View view7f0a01f8;

  @UiThread
  public DemographicDetailsActivity_ViewBinding(DemographicDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemographicDetailsActivity_ViewBinding(final DemographicDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etMiddleName = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'etMiddleName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'etPincode'", EditText.class);
    target.fullNameEt = Utils.findRequiredViewAsType(source, R.id.et_kind_of_bussiness, "field 'fullNameEt'", AutoCompleteTextView.class);
    target.et_no_of_staff = Utils.findRequiredViewAsType(source, R.id.et_no_of_staff, "field 'et_no_of_staff'", AutoCompleteTextView.class);
    target.et_shop_size = Utils.findRequiredViewAsType(source, R.id.et_shop_size, "field 'et_shop_size'", AutoCompleteTextView.class);
    target.et_shop_ownership = Utils.findRequiredViewAsType(source, R.id.et_shop_ownership, "field 'et_shop_ownership'", AutoCompleteTextView.class);
    target.et_yob = Utils.findRequiredViewAsType(source, R.id.et_yob, "field 'et_yob'", AutoCompleteTextView.class);
    target.etWhatsappNo = Utils.findRequiredViewAsType(source, R.id.et_whatsapp_no, "field 'etWhatsappNo'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    // next_button is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'NextButtonClick'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", Button.class);
    view7f0a0673 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call NextButtonClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.NextButtonClick(clicked);
      }
    });
    // close_btn is bound only for its click handler and is not assigned to any field on the
    // activity.
    view7f0a01f8 = view = Utils.findRequiredView(source, R.id.close_btn, "method 'crossButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.crossButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemographicDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. Clearing the fields and the
    // click listeners drops the references between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etMiddleName = null;
    target.etLastName = null;
    target.etAge = null;
    target.etPincode = null;
    target.fullNameEt = null;
    target.et_no_of_staff = null;
    target.et_shop_size = null;
    target.et_shop_ownership = null;
    target.et_yob = null;
    target.etWhatsappNo = null;
    target.etShopName = null;
    target.next_button = null;

    view7f0a0673.setOnClickListener(null);
    view7f0a0673 = null;
    view7f0a01f8.setOnClickListener(null);
    view7f0a01f8 = null;
  }
}
