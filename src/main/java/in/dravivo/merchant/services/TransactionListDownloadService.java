/*
 * Downloads the transaction menu in a background JobIntentService job (id 4) and rebuilds the
 * locally stored transaction groups and items from it. The response must be non-null, have a
 * category list and report status "SUCCESS". Only then does the job delete all stored groups and
 * items and recreate them from each category's groups and their items. After saving, it posts a
 * sticky ApiResponseEvent built from the response and tagged "getTransactionMenuList". Any failure
 * posts a status-2 event with the same tag. A "_start_io" event is posted before the call.
 */
package in.dravivo.merchant.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.DravivoApplication;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.TransactionListRequest;
import in.dravivo.network.response.NewTransactionListResponse;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class TransactionListDownloadService  extends JobIntentService {

    /**
     * Job id 4 must stay unique to this service class, because JobIntentService ties one id to one
     * class.
     */
    public static void downloadTransactionList(Context context) {
        Intent downloadIntent = new Intent(context, TransactionListDownloadService.class);
        JobIntentService.enqueueWork(context, TransactionListDownloadService.class,
                4, downloadIntent);
    }

    private void downloadTransactionMenuList() {
        // There are two catch levels. The inner one turns a network IOException into a failure
        // event. The outer one catches everything else, including exceptions rethrown from
        // processTransactionData, with a "General Exception" log and the same failure tag.
        try {
            sendStartIOEvent();
            TransactionListRequest request = new TransactionListRequest("ALL", "4");

            try {
                Context appContext = DravivoApplication.instance.getApplicationContext();
                String mobile = AppPreferences.getInstance(appContext).getMobile(appContext);
                CMSAPIManager apiManager = CMSAPIManager.getInstance(appContext, mobile);
                NewTransactionListResponse response = apiManager.getTransactionList(request);

                // Checked before any local data is deleted, so a missing list keeps the previous
                // menu.
                if (response == null || response.getTxnCategoryList() == null) {
                    postFailureEvent("getTransactionMenuList", "Transaction list or category list is null");
                    return;
                }
                // If getResponseStatus() returns null, the NullPointerException is caught by the
                // outer catch and reported as an "Exception:" failure.
                String status = response.getResponseStatus().getStatus();

                // The constant is on the left, so a null status counts as failure rather than
                // throwing.
                if (!"SUCCESS".equals(status)) {
                    postFailureEvent("getTransactionMenuList", "Transaction list fetch failed");
                    return;
                }
                // The preference is written only when the field is present. A response without it
                // leaves the earlier stored value in place.
                if(response.getUpdateAddress()!=null){
                    Preferences.getInstance(this).setUpdateAddressRequired(this,response.getUpdateAddress());
                }
                // Data is saved before the success event is posted, so a listener reacting to the
                // event reads the new rows.
                processTransactionData(response.getTxnCategoryList());

                // The success event comes from parseGenericResponse over the response and request
                // strings, and its tag is then overwritten with the menu tag.
                ApiResponseEvent event = apiManager.parseGenericResponse(response.toString(), request.toString(), null, null);
                event.setTag("getTransactionMenuList");
                EventBus.getDefault().postSticky(event);

            } catch (IOException e) {
                Log.e("DownloadTxn", "IO Exception: " + e.getMessage());
                postFailureEvent("getTransactionMenuList", "IOException: " + e.getMessage());
            }
        } catch (Exception e) {
            Log.e("DownloadTxn", "General Exception: " + e.getMessage());
            postFailureEvent("getTransactionMenuList", "Exception: " + e.getMessage());
        }
    }

    /**
     * Shared failure path. Status 2 plus the caller's tag and message, posted sticky like the
     * other events.
     */
    private void postFailureEvent(String tag, String message) {
        // status 2: failed
        ApiResponseEvent event = new ApiResponseEvent()
                .setMessage(message)
                .setStatus(2)
                .setTag(tag);
        EventBus.getDefault().postSticky(event);
    }
    /**
     * Deletes every stored group and item, then rebuilds them. Null categories are skipped. Any
     * exception is logged and rethrown, which makes downloadTransactionMenuList post a failure
     * event.
     */
    private void processTransactionData(ArrayList<NewTransactionListResponse.TxnCategoryList> txnCategories) {
        try {
            TransactionGroupEntityDao.deleteAll();
            TransactionItemEntityDao.deleteAll();

            for (NewTransactionListResponse.TxnCategoryList category : txnCategories) {
                if (category == null) continue;

                for (int i = 0; i < category.getTxnGroups().size(); i++) {
                    NewTransactionListResponse.TxnCategoryList.TxnGroup txnGroup = category.getTxnGroups().get(i);
                    NewTransactionListResponse.TxnCategoryList.Branding branding = txnGroup.getBranding();

                    // The group lookup key is the category code, so every group in one category
                    // goes through the same lookup. Logo URL and background colour come from the
                    // group's branding, and two detail slots are passed as null.
                    TransactionGroupEntity entity = TransactionGroupEntityDao.getTransactionGroupByCode(category.getCode())
                            .saveDetails(
                                    txnGroup.getLabel(),
                                    category.getCode(),
                                    branding.getLogoUrl(),
                                    null,
                                    null,
                                    branding.getBgColor(),
                                    txnGroup.getWhereToShow()
                            );
                    saveTransactionItems(txnGroup.getTxnItems(), entity);
                }
            }
        } catch (Exception e) {
            Log.e("ProcessTxnData", "Error processing transaction data: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Items are looked up by their code alone. A blocked item stores its blocked-from and
     * blocked-to values and remarks; any other item is marked enabled. The item is then saved
     * against the group entity with its code passed twice.
     */
    private void saveTransactionItems(ArrayList<NewTransactionListResponse.TxnItem> txnItems, TransactionGroupEntity groupEntity) {
        for (NewTransactionListResponse.TxnItem txnItem : txnItems) {
            TransactionItemEntity itemEntity = TransactionItemEntityDao.getTransactionItemByCodeAndGroup(
                    txnItem.getCode()
            );

            if (txnItem.isBlocked()) {
                itemEntity.markDisabled(
                        txnItem.getBlockedFrom(),
                        txnItem.getBlockedTo(),
                        txnItem.getBlockingRemarks()
                );
            } else {
                itemEntity.markEnabled();
            }

            itemEntity.saveDetails(
                    itemEntity,
                    groupEntity,
                    txnItem.getCode(),
                    txnItem.getCode(),
                    txnItem.getLabel(),
                    txnItem.getPartner(),
                    Integer.parseInt(txnItem.getMinimumAppVersionRequired())
            );
        }
    }

    private static void sendStartIOEvent() {
        // Posted sticky at the very start of the download, before the request is built.
        ApiResponseEvent responseEvent = new ApiResponseEvent().setTag("getTransactionMenuList_start_io");
        EventBus.getDefault().postSticky(responseEvent);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // The intent is not read; each enqueued job runs the same full download.
        downloadTransactionMenuList();
    }
}
