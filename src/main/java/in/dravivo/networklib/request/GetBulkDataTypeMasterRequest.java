/*
 * Asks for master data for one or more data types in one call. The caller builds an array of
 * QueryList entries, each naming a datatype and a datasubtype, sets it on a Request and attaches
 * that with setRequest. The body serializes as
 * {"request":{"query_list":[{"datasubtype":...,"datatype":...}, ...]}}.
 */
package in.dravivo.networklib.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.dravivo.networklib.base.BaseRequest;

public class GetBulkDataTypeMasterRequest extends BaseRequest {
    @Expose
    private Request request;

    public GetBulkDataTypeMasterRequest(Context mContext) {
        super(mContext);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static class Request {
        /**
         * Array order is kept in the JSON; an empty array is sent as [] and a null one is omitted
         * by a default Gson.
         */
        @SerializedName("query_list")
        private QueryList[] queryList;

        public QueryList[] getQueryList() {
            return queryList;
        }

        /**
         * Stores the caller's array itself, so later changes to its elements before serialization
         * appear in the sent body.
         */
        public void setQueryList(QueryList[] queryList) {
            this.queryList = queryList;
        }

        public static class QueryList {
            @Expose
            private String datasubtype;
            @Expose
            private String datatype;

            public String getDatasubtype() {
                return datasubtype;
            }

            public String getDatatype() {
                return datatype;
            }

            public void setDatasubtype(String datasubtype) {
                this.datasubtype = datasubtype;
            }

            public void setDatatype(String datatype) {
                this.datatype = datatype;
            }
        }
    }

}
