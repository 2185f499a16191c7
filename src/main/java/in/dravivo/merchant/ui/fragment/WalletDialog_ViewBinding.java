/*
 * Connects WalletDialog's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each id in the source view and assigns the typed result to the matching
 * public field of the target. unbind nulls those fields and drops the target, and it may be called
 * only once.
 */
package in.dravivo.merchant.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class WalletDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  public WalletDialog target;

  @UiThread
  public WalletDialog_ViewBinding(WalletDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type. A layout change therefore fails here rather than later as a null field.
    target.radioButtonMainWallet = Utils.findRequiredViewAsType(source, R.id.main_wallet, "field 'radioButtonMainWallet'", RadioButton.class);
    target.radioGroupMainWallet = Utils.findRequiredViewAsType(source, R.id.main_wallet_group, "field 'radioGroupMainWallet'", RadioGroup.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.submit_cancel, "field 'cancelButton'", Button.class);
    target.tvWarningMessage = Utils.findRequiredViewAsType(source, R.id.text_warning, "field 'tvWarningMessage'", TextView.class);
    target.tvWarningMessageMainWallet = Utils.findRequiredViewAsType(source, R.id.text_warning_main_wallet, "field 'tvWarningMessageMainWallet'", TextView.class);
    target.radioButtonCashoutWallet = Utils.findRequiredViewAsType(source, R.id.cashout_wallet, "field 'radioButtonCashoutWallet'", RadioButton.class);
    target.tvMainWallet = Utils.findRequiredViewAsType(source, R.id.main_wallet_text, "field 'tvMainWallet'", TextView.class);
    target.tvCashoutWallet = Utils.findRequiredViewAsType(source, R.id.cashout_wallet_text, "field 'tvCashoutWallet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.radioButtonMainWallet = null;
    target.radioGroupMainWallet = null;
    target.submitButton = null;
    target.cancelButton = null;
    target.tvWarningMessage = null;
    target.tvWarningMessageMainWallet = null;
    target.radioButtonCashoutWallet = null;
    target.tvMainWallet = null;
    target.tvCashoutWallet = null;
  }
}
