/*
 * Decodes a list of billers, each holding its id, its name and the input fields the bill fetch
 * needs. Every field carries @SerializedName, so a Java name can change without changing the JSON
 * key. The list, each biller's inputParams and any string stay null when their key is absent.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The electricity billers, each with the input fields its bill fetch needs.
 */
public class ElectricityBillModelResponse extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

    /**
     * One biller. The JSON key of its id is "_id", as in the other biller lists.
     */
    public static class Response {

        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("inputParams")
        @Expose
        private List<InputParam> inputParams;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<InputParam> getInputParams() {
            return inputParams;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInputParams(List<InputParam> inputParams) {
            this.inputParams = inputParams;
        }

        /**
         * One input field of a biller, with its length bounds.
         */
        public static class InputParam {

            @SerializedName("displayName")
            @Expose
            private String displayName;
            /**
             * Free text from the server; nothing here restricts which data types may appear.
             */
            @SerializedName("dataType")
            @Expose
            private String dataType;
            /**
             * Primitive ints: a missing minLength or maxLength decodes as 0 rather than null, so 0
             * cannot be told apart from an absent bound.
             */
            @SerializedName("minLength")
            @Expose
            private int minLength;
            @SerializedName("maxLength")
            @Expose
            private int maxLength;
            /**
             * The field keeps the "is" prefix and the getter is getIsOptional. Gson reads the
             * field, so the JSON key is "isOptional" either way. A missing key decodes as false,
             * so an absent flag reads as not optional.
             */
            @SerializedName("isOptional")
            @Expose
            private boolean isOptional;

            public String getDisplayName() {
                return displayName;
            }

            public String getDataType() {
                return dataType;
            }

            public int getMinLength() {
                return minLength;
            }

            public int getMaxLength() {
                return maxLength;
            }

            public boolean getIsOptional() {
                return isOptional;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setMinLength(int minLength) {
                this.minLength = minLength;
            }

            public void setMaxLength(int maxLength) {
                this.maxLength = maxLength;
            }

            public void setIsOptional(boolean isOptional) {
                this.isOptional = isOptional;
            }
        }
    }
}
