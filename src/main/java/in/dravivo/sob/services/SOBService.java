/*
 * Runs as a background job that fetches the bank list and the business-type list from the server
 * in one request and caches every entry in Realm. Callers queue the work through
 * startActionDownloadOfBusinessTypeAndBankList. JobIntentService then delivers the intent to
 * onHandleWork, which checks the action string before starting the download. The download sends a
 * single GET_BANK_LIST request and checks both the transport result and the RESULT data item. It
 * then writes the BANK_LIST entries, then the BUSINESS_TYPE entries, before setting the preference
 * flag and posting the sticky event.
 */
package in.dravivo.sob.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.lantelio.service.core.model.ServiceModel;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.common.entities.BankListEntity;
import in.dravivo.merchant.common.entities.BusinessTypeListEntity;
import in.dravivo.merchant.common.entities.LocalCacheManger;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.DeviceUtil;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;

import io.realm.Realm;

import java.util.List;

import unnamed.ApiResultEvent;
import unnamed.ServiceClient;
import unnamed.ServiceDataUtils;

public class SOBService extends JobIntentService {

    /**
     * The enqueue helper and the dispatch check must use this same constant, because onHandleWork
     * ignores a null intent and any other action.
     */
    private static final String ACTION_DOWNLOAD_BANK_BTYPE_DATA = "in.dravivo.wallet.services.action.DOWNLOAD_BANK_BTYPE_DATA";

    /**
     * JobIntentService calls this on a background thread, so the network request and the Realm
     * writes below run off the main thread.
     */
    @Override
    public void onHandleWork(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_BANK_BTYPE_DATA.equals(action)) {
                handleDownloadOfBusinessTypeAndBankList();
            }
        }
    }

    /**
     * Starts this service to download the bank and business type lists.
     */
    public static void startActionDownloadOfBusinessTypeAndBankList(Context context) {
        Intent intent = new Intent(context, SOBService.class);
        intent.setAction(ACTION_DOWNLOAD_BANK_BTYPE_DATA);
        // JobIntentService requires every enqueue for one service class to use the same job id,
        // and 9 is that id here. The intent is queued rather than run inline.
        enqueueWork(context, SOBService.class, 9, intent);
    }

    /**
     * Downloads the bank and business type lists and stores them in Realm.
     */
    private void handleDownloadOfBusinessTypeAndBankList() {

        // Without a connection the method returns without sending a request, setting the flag or
        // posting the event, so nothing happens until the work is queued again.
        if (AppUtils.checkInternetConnection(SOBService.this)) {
            final ServiceModel.ServiceRequest.Builder serviceRequest = ServiceModel.ServiceRequest.newBuilder();
            final ServiceModel.ServiceHeader serviceHeader = ServiceModel.ServiceHeader.newBuilder()
                    .setServiceName("NP_SALES_SERVICE")
                    .setServiceIntent("GET_BANK_LIST")
                    .setServiceVersion("1.1")
                    .setServiceContext(ServiceModel.ServiceContext.newBuilder()
                            .setDeviceId(DeviceUtil.getDeviceId(this))
                            .setUserId("ACME_MERCHANT_APP")
                            .setUserIdType("MSISDN"))
                    .build();
            // The header names the remote service, the intent and its version. No data items are
            // added to the request, only this header.
            serviceRequest.setHeader(serviceHeader);

            final ServiceModel.ServiceResponse lSevResponse = ServiceClient.sendRequest(this, Preferences.getInstance(this).getServerUrl(this), serviceRequest.build(), 0);


            // A null response ends the work silently. So does a result other than OK, or a RESULT
            // value other than SUCCESS, both checked below.
            if (null == lSevResponse) {
                return;
            }
            final ServiceModel.ServiceResult serviceResult = lSevResponse.getResult();
            if (ServiceModel.ServiceResult.OK == serviceResult) {
                final ServiceModel.ServiceData result = ServiceDataUtils.findData(lSevResponse.getDataList(), "RESULT");
                String resultValue = result.getStringValue();
                if (resultValue.equals("SUCCESS")) {

                    //download banks
                    final ServiceModel.ServiceData lBankList = ServiceDataUtils.findData(lSevResponse.getDataList(), "BANK_LIST");
                    // Each list element carries the code in its name and the shown name in its
                    // string value, and both are copied onto the entity below.
                    List<ServiceModel.ServiceData> bankData = lBankList.getListValueList();

                    for (ServiceModel.ServiceData item : bankData) {
                        // Each bank gets its own Realm instance and transaction, so if a later
                        // item fails, the items already committed stay stored.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.beginTransaction();
                            // The entity comes from LocalCacheManger for this code and is then
                            // overwritten with the server's name and code before copyToRealm.
                            BankListEntity bankListEntity = LocalCacheManger.getBankFromCode(item.getName());

                            bankListEntity.setName(item.getStringValue());
                            bankListEntity.setCode(item.getName());

                            realm.copyToRealm(bankListEntity);
                            realm.commitTransaction();
                        } finally {
                            // Still being in a transaction here means something threw before the
                            // commit. Cancelling drops that item's partial write, and then the
                            // instance is closed.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }
                    }
                    //download business types
                    final ServiceModel.ServiceData lBusinessTypeList = ServiceDataUtils.findData(lSevResponse.getDataList(), "BUSINESS_TYPE");
                    List<ServiceModel.ServiceData> businessTypeList = lBusinessTypeList.getListValueList();

                    for (ServiceModel.ServiceData item : businessTypeList) {
                        // Uses the same per-item transaction pattern as the bank loop, here
                        // writing BusinessTypeListEntity rows.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.beginTransaction();
                            BusinessTypeListEntity businessTypeListEntity = LocalCacheManger.getBusinessFromCode(item.getName());

                            businessTypeListEntity.setName(item.getStringValue());
                            businessTypeListEntity.setCode(item.getName());

                            realm.copyToRealm(businessTypeListEntity);
                            realm.commitTransaction();
                        } finally {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }
                    }
                    // The flag and the event follow only when both lists were stored; if
                    // reading or storing either list throws, neither is set and the exception
                    // escapes. The event is sticky, so subscribers that register later
                    // still receive it.
                    Preferences.getInstance(SOBService.this).setHasDownloadedBankAndBusinessTypeData(SOBService.this, true);
                    Log.d("download successful for bank & shop type");
                    EventBus.getDefault().postSticky(new ApiResultEvent().setEvent(AppEvent.DOWNLOADED_MASTER_DATA));
                }
            }

        }
    }

}
