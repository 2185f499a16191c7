/*
 * Decodes a list of orders under "response", keeping the order of the JSON array. Each order's
 * values, including quantity, amount and date, are strings as sent, so nothing is converted or
 * checked here.
 */
package in.dravivo.network.response;

import java.util.List;

/**
 * The agent's gold orders, newest first as the server sends them.
 */
public class GoldHistoryResponse extends GenericResponse {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * One gold order.
     */
    public static class Response {

        private String orderId;
        private String productDescription;
        /**
         * Quantity and amount are text. Parse them before any arithmetic, and expect a
         * NumberFormatException for a value that is not a number.
         */
        private String quantity;
        private String transactionAmount;
        /**
         * Status is free text; nothing here limits its values.
         */
        private String orderStatus;
        /**
         * Date kept as text in the server's format, unparsed.
         */
        private String orderDate;

        public String getOrderId() {
            return orderId;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }
    }
}
