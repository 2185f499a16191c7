/*
 * Maps the saved-billers reply through Gson as nested lists. The top list holds named entries,
 * each with saved settings. Each setting points to a biller object that lists its input fields
 * with length limits and an optional flag. Every field carries SerializedName with the exact JSON
 * key and also Expose, so a Gson built to skip unexposed fields still reads them all. Any level is
 * null when its key is missing, so readers walk response, savedSetting, billerId and inputParams
 * with a null check at each step.
 */
package in.dravivo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The billers a payer has paid before, with the values saved for each (NUMBER, ACCOUNT and
 * Authenticator3 are the saved input values in that order).
 */
public class PayerDetailsModelResponse extends GenericResponse {

    /**
     * The JSON key is "response"; the field stays null when the key is missing, so check it before
     * iterating.
     */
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
     * One entry of the list: a name and the settings saved under it; nothing here makes names
     * unique across entries.
     */
    public static class Response {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Null when "savedSetting" is missing.
         */
        @SerializedName("savedSetting")
        @Expose
        private List<SavedSetting> savedSetting;

        public String getName() {
            return name;
        }

        public List<SavedSetting> getSavedSetting() {
            return savedSetting;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSavedSetting(List<SavedSetting> savedSetting) {
            this.savedSetting = savedSetting;
        }

        public static class SavedSetting {

            /**
             * The server's key is "_id"; SerializedName binds it to id, and BillerId does the
             * same.
             */
            @SerializedName("_id")
            @Expose
            private String id;
            @SerializedName("category")
            @Expose
            private String category;
            /**
             * Read as a nested object, so a reply that sends billerId as a bare string fails
             * Gson's parsing of the whole response.
             */
            @SerializedName("billerId")
            @Expose
            private BillerId billerId;
            /**
             * The JSON key is pinned by SerializedName, so renaming this field or its getter and
             * setter leaves the wire name "NUMBER" unchanged; the same holds for ACCOUNT and
             * Authenticator3.
             */
            @SerializedName("NUMBER")
            @Expose
            private String NUMBER;
            @SerializedName("ACCOUNT")
            @Expose
            private String ACCOUNT;
            @SerializedName("Authenticator3")
            @Expose
            private String Authenticator3;

            public String getId() {
                return id;
            }

            public String getCategory() {
                return category;
            }

            public BillerId getBillerId() {
                return billerId;
            }

            public String getNUMBER() {
                return NUMBER;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public String getAuthenticator3() {
                return Authenticator3;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setBillerId(BillerId billerId) {
                this.billerId = billerId;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public void setAuthenticator3(String Authenticator3) {
                this.Authenticator3 = Authenticator3;
            }

            /**
             * The biller the values were saved for, with its input fields.
             */
            public static class BillerId {

                @SerializedName("_id")
                @Expose
                private String id;
                /**
                 * Null when "inputParams" is missing; each entry describes one input.
                 */
                @SerializedName("inputParams")
                @Expose
                private List<InputParam> inputParams;

                public String getId() {
                    return id;
                }

                public List<InputParam> getInputParams() {
                    return inputParams;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setInputParams(List<InputParam> inputParams) {
                    this.inputParams = inputParams;
                }

                public static class InputParam {

                    @SerializedName("paramName")
                    @Expose
                    private String paramName;
                    @SerializedName("displayName")
                    @Expose
                    private String displayName;
                    /**
                     * minLength and maxLength are ints, so a missing key reads as 0, and a limit
                     * of 0 looks the same to callers as an absent limit.
                     */
                    @SerializedName("minLength")
                    @Expose
                    private int minLength;
                    @SerializedName("maxLength")
                    @Expose
                    private int maxLength;
                    /**
                     * A primitive boolean, so a missing key reads as false.
                     */
                    @SerializedName("isOptional")
                    @Expose
                    private boolean isOptional;

                    public String getParamName() {
                        return paramName;
                    }

                    public String getDisplayName() {
                        return displayName;
                    }

                    public int getMinLength() {
                        return minLength;
                    }

                    public int getMaxLength() {
                        return maxLength;
                    }

                    /**
                     * The getter is named getIsOptional to match setIsOptional; no bean-style
                     * isOptional() exists here.
                     */
                    public boolean getIsOptional() {
                        return isOptional;
                    }

                    public void setParamName(String paramName) {
                        this.paramName = paramName;
                    }

                    public void setDisplayName(String displayName) {
                        this.displayName = displayName;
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
    }
}
