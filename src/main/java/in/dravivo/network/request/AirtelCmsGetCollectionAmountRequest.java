/*
 * Models a fetch request that carries an agent handle value, a fetch URL and a list of PostKeys
 * entries. Each entry has a key, a display name, a value and two Boolean flags. The pay request in
 * the sibling file reuses this PostKeys type for its own list.
 */
package in.dravivo.network.request;

import java.util.ArrayList;

public class AirtelCmsGetCollectionAmountRequest {

    public Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Fields are public and also have accessors. Gson uses field names, so the flags serialize as
     * isEditable and isVisible even though the getters are named getEditable and getVisible.
     */
    public static class PostKeys {

        public String displayName;
        /**
         * Boxed Boolean, so the flag can be null (unset) and is then omitted by a default Gson.
         * Unboxing getEditable() or getVisible() into a boolean throws NullPointerException when
         * the flag is unset.
         */
        public Boolean isEditable;
        public String postKey;
        public String value;
        public Boolean isVisible;

        public String getDisplayName() {
            return displayName;
        }

        public Boolean getEditable() {
            return isEditable;
        }

        public String getPostKey() {
            return postKey;
        }

        public String getValue() {
            return value;
        }

        public Boolean getVisible() {
            return isVisible;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEditable(Boolean editable) {
            isEditable = editable;
        }

        public void setPostKey(String postKey) {
            this.postKey = postKey;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVisible(Boolean visible) {
            isVisible = visible;
        }
    }

    public static class Request {

        private String agentHandleValue;
        private String fetchUrl;
        /**
         * A null list serializes as no key under default Gson, while an empty list gives [].
         */
        private ArrayList<PostKeys> postKeys;

        public String getAgentHandleValue() {
            return agentHandleValue;
        }

        public String getFetchUrl() {
            return fetchUrl;
        }

        public ArrayList<PostKeys> getPostKeys() {
            return postKeys;
        }

        public void setAgentHandleValue(String agentHandleValue) {
            this.agentHandleValue = agentHandleValue;
        }

        public void setFetchUrl(String fetchUrl) {
            this.fetchUrl = fetchUrl;
        }

        public void setPostKeys(ArrayList<PostKeys> postKeys) {
            this.postKeys = postKeys;
        }
    }
}
