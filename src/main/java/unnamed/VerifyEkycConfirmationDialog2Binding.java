/*
 * Holds the typed views of the eKYC status dialog. The public constructor has the data binding
 * library gather the layout's views into an array. The private constructor casts each slot to its
 * field, then tags the root and asks for a first binding pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import in.dravivo.merchant.R;

/**
 * Binding of the verify_ekyc_confirmation_dialog2 layout: the eKYC status dialog (five text lines
 * and the status image). The layout has no variables, so binding only collects its views.
 */
public class VerifyEkycConfirmationDialog2Binding extends NoVariableBinding {

    /**
     * Six view ids plus the root in slot 0 make the seven slots requested below. A view added to
     * this list also needs that count raised.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.first_text, R.id.second_text, R.id.third_text, R.id.fourth_text, R.id.fifth_text, R.id.image_view);

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final ImageView imageView;

    public VerifyEkycConfirmationDialog2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VerifyEkycConfirmationDialog2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout. The five text lines and the image follow in the order
        // their ids are listed above. Each slot must hold a view of the cast type, or construction
        // fails with a ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.firstText = (TextView) bindings[1];
        this.secondText = (TextView) bindings[2];
        this.thirdText = (TextView) bindings[3];
        this.fourthText = (TextView) bindings[4];
        this.fifthText = (TextView) bindings[5];
        this.imageView = (ImageView) bindings[6];
        // Tagging the root lets data binding find this binding again from its view. invalidateAll
        // then schedules a pass, which here sets nothing because the layout has no variables.
        setRootTag(root);
        invalidateAll();
    }
}
