/*
 * Realm cache entry pairing an API identifier with its response text. Both values are set only
 * through the constructor, since no setters exist.
 */
package in.dravivo.merchant.common.entities;

import io.realm.RealmObject;

public class GenericResponseCache extends RealmObject {
    private String api, response;
    public GenericResponseCache(String api, String response) {
        this.api = api;
        this.response = response;
    }
    public String getApi() {
        return api;
    }
    public String getResponse() {
        return response;
    }
    /**
     * Realm needs this public no-argument constructor.
     */
    public GenericResponseCache() {
    }
}
