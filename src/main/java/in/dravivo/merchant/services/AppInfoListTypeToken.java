package in.dravivo.merchant.services;

import com.google.gson.reflect.TypeToken;

import in.dravivo.network.response.AppInfoResponse;

import java.util.ArrayList;

/**
 * Gson type token for a list of app info responses.
 */
public class AppInfoListTypeToken extends TypeToken<ArrayList<AppInfoResponse>> {
    public final AppInfoDownloadService service;

    /**
     * Subclassing TypeToken captures the list type for Gson. The service reference is only carried
     * along.
     */
    public AppInfoListTypeToken(AppInfoDownloadService service) {
        this.service = service;
    }
}
