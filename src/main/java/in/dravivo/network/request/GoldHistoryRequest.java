package in.dravivo.network.request;

/**
 * Holds the body of the gold order history call; the Request itself is what is posted.
 */
public class GoldHistoryRequest {


    public static class Request {

        private String handleValue;

        public String getHandleValue() {
            return handleValue;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }
    }
}
