/*
 * Asks for user information about one organisation. The only constructor takes an org code and
 * builds the Request itself, so callers pass a single value. The Request always starts with an
 * empty metaData array. A default Gson writes that array as [] instead of dropping it, as it would
 * drop a null.
 */
package in.dravivo.network.request;

import java.io.Serializable;

public class OrgUsersInfoRequest implements Serializable {

    private Request request;

    public OrgUsersInfoRequest(String orgCode) {
        Request request = new Request();
        request.setOrgCode(orgCode);
        // Example: new OrgUsersInfoRequest("X1") produces a request with orgCode X1 and metaData
        // [], because the array has length zero but is not null.
        request.setMetaData(new MetaData[0]);
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }


    /**
     * Request and MetaData are inner, not static, classes. Creating one outside this class needs
     * an existing outer instance, as in outer.new MetaData().
     */
    public class Request {
        private MetaData[] metaData;
        private String orgCode;

        public Request() {
        }

        public MetaData[] getMetaData() {
            return metaData;
        }

        public void setMetaData(MetaData[] metaData) {
            this.metaData = metaData;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }
    }


    public class MetaData {
        private String dataLabel;
        private String dataValue;

        public MetaData() {
        }

        public String getDataLabel() {
            return dataLabel;
        }

        public void setDataLabel(String dataLabel) {
            this.dataLabel = dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }
    }
}
