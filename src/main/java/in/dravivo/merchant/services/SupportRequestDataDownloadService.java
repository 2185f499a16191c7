/*
 * Downloads support request master data in a background JobIntentService job (id 6) and replaces
 * the locally stored copy. The job builds one bulk request for two data types and calls the
 * network client synchronously. If the response status code is 0, it records the current time,
 * deletes the stored support request data and saves the new result list. Progress and failure go
 * out as sticky EventBus GeoFenceResponseEvents: a "_start_io" event before the call and a
 * status-2 event on failure. A successful save posts no event.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataDao;
import in.dravivo.networklib.request.GetBulkDataTypeMasterRequest;
import in.dravivo.networklib.response.GetBulkDataTypeMasterResponse;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;

/**
 * This service will download support request data from server and store in local DB.
 */


public class SupportRequestDataDownloadService extends JobIntentService {

    /**
     * Static entry point for callers. The intent carries no extras, and onHandleWork ignores it.
     * JobIntentService expects one fixed job id per service class, so 6 must not be reused for
     * another service.
     */
    public static void downloadSupportRequestData(Context context) {
        Intent downloadIntent = new Intent(context, SupportRequestDataDownloadService.class);
        JobIntentService.enqueueWork(context, SupportRequestDataDownloadService.class, 6,
                downloadIntent);
    }

    private GetBulkDataTypeMasterRequest getBulkMasterDataRequest() {
        // Asks for both data types in one call. Slot 0 holds the category type and slot 1 the
        // sub-category type, so the array length of 2 must grow if another type is added.
        GetBulkDataTypeMasterRequest.Request request = new GetBulkDataTypeMasterRequest.Request();

        //Bulk Data Types
        GetBulkDataTypeMasterRequest.Request.QueryList[] queryLists = new GetBulkDataTypeMasterRequest.Request.QueryList[2];
        GetBulkDataTypeMasterRequest.Request.QueryList supportCategoryRetailer = new GetBulkDataTypeMasterRequest.Request.QueryList();
        supportCategoryRetailer.setDatatype("SUPPORT_CATEGORY_RETAILER");
        queryLists[0] = supportCategoryRetailer;

        GetBulkDataTypeMasterRequest.Request.QueryList supportSubCategoryRetailer = new GetBulkDataTypeMasterRequest.Request.QueryList();
        supportSubCategoryRetailer.setDatatype("SUPPORT_SUB_CATEGORY_RETAILER");

        queryLists[1] = supportSubCategoryRetailer;

        request.setQueryList(queryLists);

        GetBulkDataTypeMasterRequest dataTypeMasterRequest;
        dataTypeMasterRequest = new GetBulkDataTypeMasterRequest(this);
        dataTypeMasterRequest.setRequest(request);
        // The user id header is the mobile number stored in AppPreferences, the same value used to
        // get the ApiClient in onHandleWork.
        dataTypeMasterRequest.getHeaders().setUser_id(AppPreferences.getInstance(this).getMobile(this));

        return dataTypeMasterRequest;

    }

    private void parseAndSaveSupportRequestData(GetBulkDataTypeMasterResponse getBulkDataTypeMasterResponse) {
        // The response's result list goes straight to the DAO, which does the parsing and the
        // Realm writes.
        SupportRequestMasterDataDao.saveSupportRequestDataToRealm(getBulkDataTypeMasterResponse.getResultList());
    }


    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Runs on JobIntentService's background thread, which is why the blocking
        // getBulkDataTypeMasterSync call is allowed here.
        sendStartIOEvent();
        try {
            GetBulkDataTypeMasterResponse getBulkDataTypeMasterResponse = ApiClient.getInstance(DravivoApplication.instance.getApplicationContext()
                    , AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext()))
                    .getBulkDataTypeMasterSync(getBulkMasterDataRequest());

            // A null response, a null status or a non-zero code all count as failure. The method
            // returns before the delete, so the existing stored rows stay untouched.
            if (getBulkDataTypeMasterResponse == null ||
                    getBulkDataTypeMasterResponse.getResponseStatus() == null ||
                    getBulkDataTypeMasterResponse.getResponseStatus().getCode() != 0) {
                // status 2: failed
                GeoFenceResponseEvent genericResponseEvent = new GeoFenceResponseEvent().setStatus(2).setTag("getBulkDatatypeMaster");
                EventBus.getDefault().postSticky(genericResponseEvent);
                return;
            }
            // The timestamp is written first, then all rows are deleted and the new ones saved.
            // Deleting first leaves only this response's rows in the table.
            AppPreferences.getInstance(this).setTimeStampSupportRequestMasterData(System.currentTimeMillis());
            SupportRequestMasterDataDao.deleteAllSupportRequestDataFromRealm();
            parseAndSaveSupportRequestData(getBulkDataTypeMasterResponse);

        } catch (IOException e) {
            // A network IOException is reported with the same tag and status 2 as a bad response,
            // plus the exception message.
            GeoFenceResponseEvent genericResponseEvent = new GeoFenceResponseEvent().setMessage("Exception " + e.getMessage()).setStatus(2).setTag("getBulkDatatypeMaster");
            EventBus.getDefault().postSticky(genericResponseEvent);
        }
    }

    /**
     * Sticky, so a subscriber that registers later still gets it. EventBus keeps one sticky event
     * per class, so a later failure event of the same class replaces this one.
     */
    private static void sendStartIOEvent() {

        GeoFenceResponseEvent responseEvent = new GeoFenceResponseEvent().setTag("getBulkDatatypeMaster_start_io");
        EventBus.getDefault().postSticky(responseEvent);

    }


}
