/*
 * Subtype of View.OnClickListener that adds no methods of its own.
 */
package in.dravivo.uicontrollibrary.interfaces;

import android.view.View;

public interface OTPOnclickListener extends View.OnClickListener {
}
