/*
 * Wraps a handle type and value plus metadata under a single request field and renders either
 * level as JSON with Gson. The request field is null until setRequest is called.
 */
package in.dravivo.network.request;

import com.google.gson.Gson;

import in.dravivo.network.common.MetaData;

public class YouTubeRequestData {

    public static class Request {

        private String handleType;

        private String handleValue;

        private MetaData[] metaData;

        public String getHandleType() {

            return handleType;
        }

        public String getHandleValue() {

            return handleValue;
        }

        public MetaData[] getMetaData() {
            return metaData;
        }

        public void setHandleType(String handleType) {
            this.handleType = handleType;
        }

        public void setHandleValue(String handleValue) {
            this.handleValue = handleValue;
        }

        /**
         * Keeps the caller's array itself, so later edits to that array show up in the JSON.
         */
        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        /**
         * Builds a new default Gson on each call. A default Gson leaves out null fields, so an
         * empty Request prints as {}.
         */
        @Override
        public String toString(){

            return new Gson().toJson(this);
        }
    }

    /**
     * Unset by default, in which case the outer toString yields {}.
     */
    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public String toString(){

        return new Gson().toJson(this);
    }
}
