/*
 * A PercentRelativeLayout subclass whose constructors only pass their arguments to the parent,
 * adding no behavior beyond a distinct type for layouts.
 */
package in.dravivo.uicontrollibrary.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.percentlayout.widget.PercentRelativeLayout;

public class DateRangeControl extends PercentRelativeLayout {
  public DateRangeControl(Context context) {
    super(context);
  }

  public DateRangeControl(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DateRangeControl(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
