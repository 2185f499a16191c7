/*
 * Downloads the CMS biller list in the background and replaces the stored billers with it.
 * downloadBillersList queues a job with no extras. onHandleWork posts a sticky start event, builds
 * the request from the agent's stored mobile number and permission code, and calls the CMS API. On
 * status code 0 it records the download time, deletes all stored CMS billers, saves each returned
 * one and posts END_DOWNLOAD_CMS. Otherwise, or on any exception, it posts a sticky error event
 * with code 2 for the CMS biller URL.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.common.entities.CMSBillerEntityDao;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.CMSGetBillersListRequest;
import in.dravivo.network.response.CMSGetBillersListResponse;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.utils.AppConstants;
import in.dravivo.sob.utils.CustomRequestBuilder;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.ApiResultEvent;
import unnamed.AppPreferences;

public class CmsBillersListDownloadService extends JobIntentService {

    public static void downloadBillersList(Context context) {
        Intent intent = new Intent(context, CmsBillersListDownloadService.class);
        // Unlike the category download, no biller type is passed, so the request carries none.
        CmsBillersListDownloadService.enqueueWork(context, CmsBillersListDownloadService.class, AppConstants.JOB_ID_CMS_BILLERS_DOWNLOAD.intValue(), intent);
    }

    private void parseAndSaveCmsBillers(CMSGetBillersListResponse billersResponse) {
        // The end event follows only after every returned biller has been saved.
        for (CMSGetBillersListResponse.Biller billerApi : billersResponse.getBillerList()) {
            CMSBillerEntityDao.saveBillerToRealm(CustomRequestBuilder.convertApiCmsBillerToRealmCmsBiller(billerApi));
        }
        EventBus.getDefault().postSticky((new ApiResultEvent()).setEvent(AppEvent.END_DOWNLOAD_CMS));
    }

    private static void sendStartIOEvent() {
        EventBus.getDefault().postSticky((new ApiResponseEvent()).setApiUrl("getCMSBillerList_start_io"));
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        sendStartIOEvent();

        CMSGetBillersListRequest request = new CMSGetBillersListRequest();
        CMSGetBillersListRequest.Request request_ = new CMSGetBillersListRequest.Request();
        request_.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(CmsBillersListDownloadService.this));
        request_.setPermissionCode(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getVisibilityStatus());
        request.setRequest(request_);

        try {
            CMSGetBillersListResponse response = CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getCmsBillersList2(request);
            // Code 0 is the only success case; a null response or a missing status also takes the
            // error branch.
            if (response != null && response.getResponseStatus() != null && response.getResponseStatus().getCode() == 0) {
                long nowTimeMillis = System.currentTimeMillis();
                AppPreferences.getInstance(CmsBillersListDownloadService.this).setCmsBillersTime(nowTimeMillis);
                // Clearing happens only on success, so a failed call keeps the billers already
                // stored.
                CMSBillerEntityDao.deleteAllCmsBillersFromRealm();
                parseAndSaveCmsBillers(response);
            } else {
                EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorCode(2).setApiUrl("getCMSBillerList"));
            }
        } catch (IOException ex) {
            EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorMessage("Exception " + ex.getMessage()).setErrorCode(2).setApiUrl("getCMSBillerList"));
        } catch (Exception ex) {
            // Same event as the IOException branch; the message is the exception's own, prefixed
            // by "Exception ".
            EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorMessage("Exception " + ex.getMessage()).setErrorCode(2).setApiUrl("getCMSBillerList"));
        }
    }
}
