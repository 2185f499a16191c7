package in.dravivo.network.response;

/**
 * "YES" when the server has finished updating the local database configuration, "NO" while
 * it has not.
 */
public class RealmUpdateResponse extends GenericResponse {

    private String isRealmUpdateComplete;

    public String getIsRealmUpdateComplete() {
        return isRealmUpdateComplete;
    }

    public void setIsRealmUpdateComplete(String isRealmUpdateComplete) {
        this.isRealmUpdateComplete = isRealmUpdateComplete;
    }
}
