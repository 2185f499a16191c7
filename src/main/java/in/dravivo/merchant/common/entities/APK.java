/*
 * Realm-stored record of an installed app's package name, display name, version name and version
 * code. It has no setters, so values come from the four-argument constructor; the empty
 * constructor serves Realm's own object creation.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class APK extends RealmObject {

    private String packageName;
    private String appName;
    private String versionName;
    private int versionCode;

    public APK() {
    }

    public APK(String packageName, String appName, String versionName, int versionCode) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
