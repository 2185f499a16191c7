/*
 * Downloads the bill-payment biller categories in the background and replaces the stored copy with
 * them. downloadBillersList queues a job whose intent carries the biller type. onHandleWork first
 * posts a sticky start event, builds the request from the agent's stored mobile number, permission
 * code and that type, and calls the CMS API on the worker thread. A response with status code 0
 * records the download time, clears all stored categories, saves each returned one and posts
 * END_DOWNLOAD_UTILITY_BILLS. Any other response or any exception posts a sticky error event with
 * code 2 for the category URL.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.common.BillersType;
import in.dravivo.network.request.GetBillersCategoryListRequest;
import in.dravivo.network.response.GetBillersCategoryListResponse;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.utils.AppConstants;
import in.dravivo.sob.utils.CustomRequestBuilder;

import java.io.IOException;

import unnamed.ApiResponseEvent;
import unnamed.ApiResultEvent;
import unnamed.AppPreferences;

public class BillersCategoryListDownloadService extends JobIntentService {
    public static final String ACTION_BILLERS_CATEGORY_LIST = "in.dravivo.merchant.services.action.GET_BILLERS_CATEGORY_LIST";
    public static final String BUNDLE_BILLER_TYPE = "bundle_biller_type";

    public static void downloadBillersList(Context context) {
        Intent intent = new Intent(context, BillersCategoryListDownloadService.class);
        intent.putExtra(BUNDLE_BILLER_TYPE, BillersType.BILL_PAYMENT.getServerBillerType());
        // Work queued here is handled one item at a time by onHandleWork.
        BillersCategoryListDownloadService.enqueueWork(context, BillersCategoryListDownloadService.class, AppConstants.JOB_ID_BILLERS_DOWNLOAD.intValue(), intent);
    }

    private void parseAndSaveBillers(GetBillersCategoryListResponse billersResponse) {
        // Each API biller is converted to its stored form and saved one at a time; the end event
        // follows only after the whole list is saved.
        for (GetBillersCategoryListResponse.Biller billerApi : billersResponse.getBillerList()) {
            BillerCategoryEntityDao.saveBillerToRealm(CustomRequestBuilder.convertApiBillerToRealmBiller(billerApi));
        }
        EventBus.getDefault().postSticky((new ApiResultEvent()).setEvent(AppEvent.END_DOWNLOAD_UTILITY_BILLS));
    }

    private static void sendStartIOEvent() {
        EventBus.getDefault().postSticky((new ApiResponseEvent()).setApiUrl("billpayments/getBillCategories_start_io"));
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Being sticky, this event also reaches subscribers that register after it is posted.
        sendStartIOEvent();

        GetBillersCategoryListRequest request = new GetBillersCategoryListRequest();
        GetBillersCategoryListRequest.Request request_ = new GetBillersCategoryListRequest.Request();
        request_.setAgentHandleValue(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(BillersCategoryListDownloadService.this));
        request_.setPermissionCode(AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getVisibilityStatus());
        String type = intent.getStringExtra(BUNDLE_BILLER_TYPE);
        request_.setType(type);
        request.setRequest(request_);

        try {
            GetBillersCategoryListResponse response = CMSAPIManager.getInstance(DravivoApplication.instance.getApplicationContext(), AppPreferences.getInstance(DravivoApplication.instance.getApplicationContext()).getMobile(DravivoApplication.instance.getApplicationContext())).getBillerCategories(request);
            if (response != null && response.getResponseStatus() != null && response.getResponseStatus().getCode() == 0) {
                long nowTimeMillis = System.currentTimeMillis();
                AppPreferences.getInstance(BillersCategoryListDownloadService.this).setBillersCategoriesTime(nowTimeMillis);
                // Old categories are deleted only after a successful response, so a failed call
                // leaves the previous list in place.
                BillerCategoryEntityDao.deleteAllBillersCategoriesFromRealm();
                parseAndSaveBillers(response);
            } else {
                EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorCode(2).setApiUrl("billpayments/getBillCategories"));
            }
        } catch (IOException ex) {
            // Both catch blocks post the same error event, with the exception message prefixed by
            // "Exception ".
            EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorMessage("Exception " + ex.getMessage()).setErrorCode(2).setApiUrl("billpayments/getBillCategories"));
        } catch (Exception ex) {
            EventBus.getDefault().postSticky((new ApiResponseEvent()).setErrorMessage("Exception " + ex.getMessage()).setErrorCode(2).setApiUrl("billpayments/getBillCategories"));

        }
    }
}
