/*
 * Maps the JSON reply of a fetch-details call onto Java objects through Gson: the top-level object
 * wraps one Response, which carries a session id, one CommonFieldData block and a list of
 * DisplayData entries. Each DisplayData pairs one RequestData block with a list of PrintData rows
 * that describe a label, a value and input limits. Every nested type is a non-static inner class,
 * so building one by hand needs an enclosing instance. The classes hold no logic beyond getters,
 * setters and a JSON toString.
 */
package in.dravivo.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one "response" object to whatever GenericResponse already maps. It is Serializable so it
 * can be passed as a Java-serialized extra, and the inner types are Serializable too.
 */
public class FinoFetchDetailsResponse extends GenericResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Used for logging and debugging rather than as a wire format.
     */
    @Override
    public String toString() {
        // A plain Gson serializes every non-transient field, including inherited ones, and skips
        // nulls by default. For example, with only sessionId "s1" set, the nested part comes out
        // as {"response":{"sessionId":"s1"}}.
        return (new Gson()).toJson(this);
    }

    /**
     * This class is inner, not static, so each instance holds a reference to its enclosing
     * FinoFetchDetailsResponse. Code outside must write outer.new Response(). Java serialization
     * of a lone Response also writes that enclosing object.
     */
    public class Response implements Serializable {

        /**
         * The explicit null initializer matches the default. A session id missing from the JSON
         * reads back as null, not as an empty string.
         */
        @SerializedName("sessionId")
        @Expose
        private String sessionId = null;
        /**
         * Uses the same six JSON keys as DisplayData.RequestData. The two are separate types, so
         * one cannot be assigned to the other without copying field by field.
         */
        @SerializedName("commonFieldData")
        @Expose
        private CommonFieldData commonFieldData;
        /**
         * Null, not an empty list, when the key is absent, so guard before iterating. Gson fills
         * it with its own List implementation, and the getter hands back that same list.
         */
        @SerializedName("displayData")
        @Expose
        private List<DisplayData> displayData = null;

        public CommonFieldData getCommonFieldData() {
            return commonFieldData;
        }

        public List<DisplayData> getDisplayData() {
            return displayData;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setCommonFieldData(CommonFieldData commonFieldData) {
            this.commonFieldData = commonFieldData;
        }

        public void setDisplayData(List<DisplayData> displayData) {
            this.displayData = displayData;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public class CommonFieldData implements Serializable {

            @SerializedName("Field1")
            @Expose
            private String field1;
            @SerializedName("Field11")
            @Expose
            private String field11;
            @SerializedName("Field23")
            @Expose
            private String field23;
            @SerializedName("Field35")
            @Expose
            private String field35;
            @SerializedName("Field6")
            @Expose
            private String field6;
            @SerializedName("Field7")
            @Expose
            private String field7;

            public String getField1() {
                return field1;
            }

            public String getField11() {
                return field11;
            }

            public String getField23() {
                return field23;
            }

            public String getField35() {
                return field35;
            }

            public String getField6() {
                return field6;
            }

            public String getField7() {
                return field7;
            }

            public void setField1(String field1) {
                this.field1 = field1;
            }

            public void setField11(String field11) {
                this.field11 = field11;
            }

            public void setField23(String field23) {
                this.field23 = field23;
            }

            public void setField35(String field35) {
                this.field35 = field35;
            }

            public void setField6(String field6) {
                this.field6 = field6;
            }

            public void setField7(String field7) {
                this.field7 = field7;
            }

        }

        /**
         * One displayable record, holding the request values that go with the record and the rows
         * to print for it. Like every nested type here, it needs an enclosing Response instance to
         * be created by hand.
         */
        public class DisplayData implements Serializable {

            @SerializedName("requestData")
            @Expose
            private RequestData requestData;
            /**
             * Null when "printData" is missing. An empty JSON array gives an empty list instead,
             * so callers must handle both.
             */
            @SerializedName("printData")
            @Expose
            private List<PrintData> printData = null;

            public List<PrintData> getPrintData() {
                return printData;
            }

            public RequestData getRequestData() {
                return requestData;
            }

            public void setPrintData(List<PrintData> printData) {
                this.printData = printData;
            }

            public void setRequestData(RequestData requestData) {
                this.requestData = requestData;
            }

            /**
             * One labelled row, with printLabel and printValue as the shown text. The remaining
             * fields describe how the value may be edited and validated.
             */
            public class PrintData implements Serializable {

                @SerializedName("printLabel")
                @Expose
                private String printLabel;
                @SerializedName("printValue")
                @Expose
                private String printValue;
                /**
                 * Kept as a string, so any ordering by index has to parse it first.
                 */
                @SerializedName("fieldIndex")
                @Expose
                private String fieldIndex;
                @SerializedName("dataType")
                @Expose
                private String dataType;
                /**
                 * A boxed Boolean, so a missing key gives null. Unboxing it straight into a
                 * boolean throws NullPointerException.
                 */
                @SerializedName("isEditable")
                @Expose
                private Boolean isEditable;
                /**
                 * Unlike the edit flag, this is a String. Compare it as text, or parse it, rather
                 * than testing it as a Boolean.
                 */
                @SerializedName("isOptional")
                @Expose
                private String isOptional;
                /**
                 * Kept as a String, like minLength. Length checks need Integer.parseInt, which
                 * throws NumberFormatException on null or non-numeric text.
                 */
                @SerializedName("maxLength")
                @Expose
                private String maxLength;
                @SerializedName("minLength")
                @Expose
                private String minLength;
                /**
                 * A pattern held as a string. Any matching against it is left to the caller.
                 */
                @SerializedName("regExp")
                @Expose
                private String regExp;

                public String getDataType() {
                    return dataType;
                }

                /**
                 * Reads the same isEditable field as getIsEditable below. The two getters always
                 * return the same value.
                 */
                public Boolean getEditable() {
                    return isEditable;
                }

                public String getFieldIndex() {
                    return fieldIndex;
                }

                public Boolean getIsEditable() {
                    return isEditable;
                }

                public String getIsOptional() {
                    return isOptional;
                }

                public String getMaxLength() {
                    return maxLength;
                }

                public String getMinLength() {
                    return minLength;
                }

                public String getPrintLabel() {
                    return printLabel;
                }

                public String getPrintValue() {
                    return printValue;
                }

                public String getRegExp() {
                    return regExp;
                }

                public void setDataType(String dataType) {
                    this.dataType = dataType;
                }

                /**
                 * Writes the same field as setIsEditable, so a later call to either one overwrites
                 * the other.
                 */
                public void setEditable(Boolean editable) {
                    isEditable = editable;
                }

                public void setFieldIndex(String fieldIndex) {
                    this.fieldIndex = fieldIndex;
                }

                public void setIsEditable(Boolean isEditable) {
                    this.isEditable = isEditable;
                }

                public void setIsOptional(String isOptional) {
                    this.isOptional = isOptional;
                }

                public void setMaxLength(String maxLength) {
                    this.maxLength = maxLength;
                }

                public void setMinLength(String minLength) {
                    this.minLength = minLength;
                }

                public void setPrintLabel(String printLabel) {
                    this.printLabel = printLabel;
                }

                public void setPrintValue(String printValue) {
                    this.printValue = printValue;
                }

                public void setRegExp(String regExp) {
                    this.regExp = regExp;
                }

            }

            /**
             * The same six keyed string values as CommonFieldData, but scoped to one DisplayData
             * entry rather than the whole response.
             */
            public class RequestData implements Serializable {

                @SerializedName("Field1")
                @Expose
                private String field1;
                @SerializedName("Field11")
                @Expose
                private String field11;
                @SerializedName("Field23")
                @Expose
                private String field23;
                @SerializedName("Field35")
                @Expose
                private String field35;
                @SerializedName("Field6")
                @Expose
                private String field6;
                @SerializedName("Field7")
                @Expose
                private String field7;

                public String getField1() {
                    return field1;
                }

                public String getField11() {
                    return field11;
                }

                public String getField23() {
                    return field23;
                }

                public String getField35() {
                    return field35;
                }

                public String getField6() {
                    return field6;
                }

                public String getField7() {
                    return field7;
                }

                public void setField1(String field1) {
                    this.field1 = field1;
                }

                public void setField11(String field11) {
                    this.field11 = field11;
                }

                public void setField23(String field23) {
                    this.field23 = field23;
                }

                public void setField35(String field35) {
                    this.field35 = field35;
                }

                public void setField6(String field6) {
                    this.field6 = field6;
                }

                public void setField7(String field7) {
                    this.field7 = field7;
                }

            }
        }
    }
}
