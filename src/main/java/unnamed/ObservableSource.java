/*
 * Something an RxJava Observer can subscribe to for items of T.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

public interface ObservableSource<T> {
   void subscribe(@NonNull Observer<? super T> observer);
}
