/*
 * Holds the typed views of the eKYC confirmation dialog. It collects them the same way as the
 * status dialog binding: a slot array from the library, cast field by field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import in.dravivo.merchant.R;

/**
 * Binding of the verify_ekyc_confirmation_dialog layout: the eKYC confirmation dialog (icon,
 * title, negative and positive buttons). The layout has no variables, so binding only collects its
 * views.
 */
public class VerifyEkycConfirmationDialogBinding extends NoVariableBinding {

    /**
     * Four ids plus the root make the five slots requested in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.icon, R.id.title, R.id.btn_negative, R.id.btn_positive);

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button btnNegative;
    @NonNull
    public final Button btnPositive;

    public VerifyEkycConfirmationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VerifyEkycConfirmationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot order is root, icon, title, negative button, positive button, matching the id list
        // above. A view whose type changes in the layout breaks the cast at its slot.
        this.rootLayout = (LinearLayout) bindings[0];
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.btnNegative = (Button) bindings[3];
        this.btnPositive = (Button) bindings[4];
        // The root tag must be set before the binding is used, so that data binding can map the
        // view back to this object.
        setRootTag(root);
        invalidateAll();
    }
}
