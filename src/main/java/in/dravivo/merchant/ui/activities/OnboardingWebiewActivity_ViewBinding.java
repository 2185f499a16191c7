/*
 * Binds the activity's views for ButterKnife. The constructor looks up the required exit_arrow
 * ImageView in the given root view and assigns it to target.exitArrow. unbind() clears that field
 * and throws when called a second time.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class OnboardingWebiewActivity_ViewBinding implements Unbinder {
  private OnboardingWebiewActivity target;

  @UiThread
  public OnboardingWebiewActivity_ViewBinding(OnboardingWebiewActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingWebiewActivity_ViewBinding(OnboardingWebiewActivity target, View source) {
    this.target = target;

    target.exitArrow = Utils.findRequiredViewAsType(source, R.id.exit_arrow, "field 'exitArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingWebiewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitArrow = null;
  }
}
