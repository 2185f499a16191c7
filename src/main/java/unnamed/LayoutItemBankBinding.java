package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout_item_bank layout: one bank of the quick bank choice list (its root row).
 * The layout has no variables, so binding only collects its views.
 */
public class LayoutItemBankBinding extends NoVariableBinding {

    private static final SparseIntArray sViewsWithIds = slots();

    @NonNull
    public final LinearLayout rootLayout;

    public LayoutItemBankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutItemBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        setRootTag(root);
        invalidateAll();
    }
}
