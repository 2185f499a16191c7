/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
 * generates for each app (the databinding-runtime artifacts are not served here). The app has
 * no binding adapters that need instances, so the interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
