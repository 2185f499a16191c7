/*
 * Assigns the activity's webView and mProgressbar fields by id from a root view, which defaults to
 * the window's decor view, and clears both fields on unbind. unbind works only once: a second call
 * finds target already null and throws IllegalStateException.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class HaptikWebViewActivity_ViewBinding implements Unbinder {
  private HaptikWebViewActivity target;

  @UiThread
  public HaptikWebViewActivity_ViewBinding(HaptikWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaptikWebViewActivity_ViewBinding(HaptikWebViewActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error that findRequiredViewAsType raises when the view
    // is missing or has the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaptikWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressbar = null;
  }
}
