/*
 * Gson fills this from JSON, turning "result_list" into ResultList entries. Each entry names a
 * datatype and datasubtype and carries its "codevalues" array as Codevalue pairs. No lookup is
 * provided, so finding the pairs for one type means scanning the outer list for a matching
 * datatype and datasubtype.
 */
package in.dravivo.networklib.response;

import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Master data for several data types in one answer: per type and subtype, its code/value pairs.
 */
public class GetBulkDataTypeMasterResponse extends BaseResponse {

    /**
     * Null when the JSON lacks "result_list", since Gson leaves absent fields at their default.
     */
    @SerializedName("result_list")
    private ArrayList<ResultList> resultList;

    public ArrayList<ResultList> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ResultList> resultList) {
        this.resultList = resultList;
    }

    /**
     * Entries keep the order of the JSON array, and nothing here prevents two entries with the
     * same datatype and datasubtype.
     */
    public static class ResultList implements Serializable {

        @SerializedName("datatype")
        private String datatype;
        @SerializedName("datasubtype")
        private String datasubtype;
        /**
         * May itself be null for an entry whose JSON has no "codevalues" key.
         */
        @SerializedName("codevalues")
        private ArrayList<Codevalue> codevalues;

        public String getDatatype() {
            return datatype;
        }

        public String getDatasubtype() {
            return datasubtype;
        }

        public ArrayList<Codevalue> getCodevalues() {
            return codevalues;
        }

        public void setDatatype(String datatype) {
            this.datatype = datatype;
        }

        public void setDatasubtype(String datasubtype) {
            this.datasubtype = datasubtype;
        }

        public void setCodevalues(ArrayList<Codevalue> codevalues) {
            this.codevalues = codevalues;
        }

        /**
         * One code with its value, read from {"code": ..., "value": ...} into the two strings
         * exactly as given.
         */
        public static class Codevalue implements Serializable {

            @SerializedName("code")
            private String code;
            @SerializedName("value")
            private String value;

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
