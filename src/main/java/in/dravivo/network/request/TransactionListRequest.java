/*
 * Builds its Request payload in the constructor from a category and a menu version, so the object
 * is complete from the start; toString renders the whole object as JSON.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

/**
 * Asks for the server-driven transaction menu: the category (for example "ALL") and the menu
 * version the app understands.
 */
public class TransactionListRequest {

    private Request request;

    public TransactionListRequest(String txnCategory, String menuVersion) {
        Request request = new Request();
        request.setTxnCategory(txnCategory);
        request.setMenuVersion(menuVersion);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Uses a new Gson on each call. Constructed with "ALL" and "2", it gives
     * {"request":{"txnCategory":"ALL","menuVersion":"2"}}, and Gson's default settings leave out
     * any null field.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Request {

        private String txnCategory;
        private String menuVersion;

        public String getTxnCategory() {
            return txnCategory;
        }

        public String getMenuVersion() {
            return menuVersion;
        }

        public void setTxnCategory(String txnCategory) {
            this.txnCategory = txnCategory;
        }

        public void setMenuVersion(String menuVersion) {
            this.menuVersion = menuVersion;
        }
    }
}
