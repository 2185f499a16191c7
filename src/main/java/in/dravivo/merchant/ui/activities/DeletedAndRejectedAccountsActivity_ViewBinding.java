/*
 * Wires the recycler view field of DeletedAndRejectedAccountsActivity: the one-argument
 * constructor searches the window's decor view, and the other finds recycler_view in the given
 * view and assigns it to the activity's field. unbind clears that field and the held activity, so
 * a second call finds no target.
 */
package in.dravivo.merchant.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.dravivo.merchant.R;

public class DeletedAndRejectedAccountsActivity_ViewBinding implements Unbinder {

    private DeletedAndRejectedAccountsActivity target;

    @UiThread
    public DeletedAndRejectedAccountsActivity_ViewBinding(DeletedAndRejectedAccountsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeletedAndRejectedAccountsActivity_ViewBinding(DeletedAndRejectedAccountsActivity target, View source) {

        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        DeletedAndRejectedAccountsActivity target = this.target;
        if (target == null) {

            // Thrown when unbind runs again after the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.recyclerView = null;
    }
}
