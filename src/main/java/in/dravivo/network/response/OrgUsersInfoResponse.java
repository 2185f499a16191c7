/*
 * Lists the users of one organisation on top of GenericResponse: an org code and UserInfo entries,
 * each with a status, an id type and value, a name and a Metadata block. No field has
 * @SerializedName, so Gson reads each one from a key spelled exactly like the field. Metadata's
 * upper-case fields therefore expect upper-case keys.
 */
package in.dravivo.network.response;

import java.util.List;

public class OrgUsersInfoResponse extends GenericResponse {

    private String orgCode;

    /**
     * Null when the payload has no "userInfoList" key.
     */
    private List<UserInfo> userInfoList;

    public String getOrgCode() {
        return orgCode;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public class Metadata {


        /**
         * Read from the key "DOB", so renaming these fields to camel case would stop them being
         * filled.
         */
        private String DOB;

        private String GENDER;

        private String PHOTO;

        public String getDOB() {
            return DOB;
        }

        public String getGENDER() {
            return GENDER;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public void setGENDER(String GENDER) {
            this.GENDER = GENDER;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }
    }

    public class UserInfo {

        private Metadata metadata;

        private String status;

        /**
         * userIdType and userIdValue are independent strings, and nothing here checks that they
         * match each other.
         */
        private String userIdType;

        private String userIdValue;

        private String userName;

        public Metadata getMetadata() {
            return metadata;
        }

        public String getStatus() {
            return status;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public String getUserIdValue() {
            return userIdValue;
        }

        public String getUserName() {
            return userName;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public void setUserIdValue(String userIdValue) {
            this.userIdValue = userIdValue;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
