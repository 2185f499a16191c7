/*
 * Realm-stored link from a mobile number to a named document URL; with no primary key, Realm
 * allows several rows for one number.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class UserDocument extends RealmObject {
    private String mobile;
    private String docName;
    private String docUrl;

    public UserDocument() {
    }

    public String getDocName() {
        return docName;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
