/*
 * Resolves data-binding objects for five layouts. A root view's resource layout id is first turned
 * into a local number from 1 to 5, then the view's tag is checked against the expected
 * "layout/<name>_0" string before the matching binding class is built. getLayoutId runs the
 * opposite way, from tag string to resource id. collectDependencies hands the base adapters mapper
 * to the framework so its bindings are resolved too, and the two nested lookup classes hold static
 * tables loaded on first use.
 */
package in.dravivo.merchant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LayoutItemBankBinding;
import unnamed.VerifyEkycConfirmationDialog2Binding;
import unnamed.VerifyEkycConfirmationDialogBinding;
import unnamed.VerifyMobileBinding;
import unnamed.VerifyOtpBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYVERIFYMOBILE = 1;

  public static final int LAYOUT_ACTIVITYVERIFYOTP = 2;

  public static final int LAYOUT_LAYOUTITEMBANK = 3;

  public static final int LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG = 4;

  public static final int LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG2 = 5;

  /**
   * Maps R.layout ids to the local constants above. SparseIntArray.get returns 0 for an unmapped
   * id, and no local constant is 0, so 0 means the layout is not one of the five.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_mobile, LAYOUT_ACTIVITYVERIFYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_otp, LAYOUT_ACTIVITYVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_bank, LAYOUT_LAYOUTITEMBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_ekyc_confirmation_dialog, LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_ekyc_confirmation_dialog2, LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_verify_otp gives 2, so the second case runs; a layout not in the
    // table gives 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVERIFYMOBILE: {
          // The tag must equal this string exactly; any other suffix or any non-matching object
          // reaches the throw below.
          if("layout/activity_verify_mobile_0".equals(tag)) {
            return new VerifyMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYOTP: {
          if("layout/activity_verify_otp_0".equals(tag)) {
            return new VerifyOtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMBANK: {
          if("layout/layout_item_bank_0".equals(tag)) {
            return new LayoutItemBankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG: {
          if("layout/verify_ekyc_confirmation_dialog_0".equals(tag)) {
            return new VerifyEkycConfirmationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_ekyc_confirmation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYEKYCCONFIRMATIONDIALOG2: {
          if("layout/verify_ekyc_confirmation_dialog2_0".equals(tag)) {
            return new VerifyEkycConfirmationDialog2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_ekyc_confirmation_dialog2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; whatever the tag, this
    // overload returns null in every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags absent from InnerLayoutIdLookup both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding the base adapters mapper lets the framework also search that library's bindings when
    // this mapper returns null.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_verify_mobile_0", R.layout.activity_verify_mobile);
      sKeys.put("layout/activity_verify_otp_0", R.layout.activity_verify_otp);
      sKeys.put("layout/layout_item_bank_0", R.layout.layout_item_bank);
      sKeys.put("layout/verify_ekyc_confirmation_dialog_0", R.layout.verify_ekyc_confirmation_dialog);
      sKeys.put("layout/verify_ekyc_confirmation_dialog2_0", R.layout.verify_ekyc_confirmation_dialog2);
    }
  }
}
