/*
 * Extends the settable cookie contract with setters for the comment URL, the discard flag and the
 * ports.
 */
package unnamed;

import org.apache.http.cookie.SetCookie;

public interface MutableCookie extends SetCookie {
    void setCommentURL(String commentURL);

    void setDiscard(boolean discard);

    void setPorts(int[] ports);
}
