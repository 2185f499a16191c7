/*
 * Receives Firebase data messages, turns their string map into JSON and then into a GCMData
 * through Gson, and dispatches on messageType. Messages may be stored in Realm through
 * GCMDataEntityDao, posted as a sticky EventBus event, turned into background list refreshes or a
 * logout, or shown as one of several notification styles. The notification helpers share the
 * NotificationManager that getNotificationManagerService caches. createChannel reads that field
 * directly, so the manager must be fetched first. Update, broadcast and simple notifications use a
 * high-importance channel named after the package. Transaction notifications use a "Default"
 * channel. New tokens are handed to FcmHelper.
 */
package in.dravivo.merchant.gcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.GCMDataEntity;
import in.dravivo.merchant.common.entities.GCMDataEntityDao;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.services.BillersCategoryListDownloadService;
import in.dravivo.merchant.services.CmsBillersListDownloadService;
import in.dravivo.merchant.services.TransactionListDownloadService;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NotificationsActivity;
import in.dravivo.network.response.GCMData;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;

public class MyFcmListenerService extends FirebaseMessagingService{
    private static final String TAG = "MyFcmListenerService";
    /**
     * Every notification built here joins this group, so the system can bundle them under one
     * entry.
     */
    public static final String NOTIFICATION_GROUP_KEY_FOR_TXN = "dravivo_notification_txn_key_2.0";
    public NotificationManager mNotificationManager;
    private static final String MESSAGE_TYPE_NOTIFICATION = "NOTIFICATION";
    private static final String MESSAGE_TYPE_INFO = "INFO";
    private static final String MESSAGE_TYPE_BROADCAST = "BROADCAST";
    private static final String MESSAGE_TYPE_INSTRUCTION = "INSTRUCTION";
    private final StyleSpan mBoldSpan = new StyleSpan(Typeface.BOLD);
    /**
     * Set again at the start of each onMessageReceived and read by that call's dispatch.
     */
    private String messageType;
    private String messageTypeNotification;

    /**
     * On API 26+ this first creates or updates the package-named high-importance channel that the
     * returned builder posts to.
     */
    private NotificationCompat.Builder createNotificationCompatBuilder(String title, String messageString) {
        NotificationCompat.Builder mBuilder =null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel takes its name and description from this call's title and body, so each
            // call renames the one package-named channel on API 26 and later.
            String CHANNEL_ID = this.getPackageName();
            CharSequence name = title;
            String description = messageString;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            getNotificationManagerService().createNotificationChannel(mChannel);
        }
            // The builder's sound and its other per-notification settings apply below API 26. From
            // 26 on, the channel settles sound and importance.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Posts to the package-named channel that was created or updated above.
            mBuilder = new NotificationCompat.Builder(this, this.getPackageName())
                    .setSmallIcon(R.drawable.ic_launcher_img)
                    .setContentTitle(title)
                    .setContentText(messageString)
                    .setColor(Color.parseColor("#0096c5"))
                    .setGroup(NOTIFICATION_GROUP_KEY_FOR_TXN)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageString));

        return mBuilder;
    }
    /**
     * Opens and closes its own Realm instance each time. It returns one more than the largest
     * stored GCMDataEntity id, or 1 when there are no rows: a largest id of 7 gives 8.
     */
    public static int getNextId() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Number max = realm.where(GCMDataEntity.class).max("id");
            int nextId = (max != null) ? (1 + max.intValue()) : 1;
            return nextId;
        } finally {
            realm.close();
        }
    }



    /**
     * Joins title and message with two spaces and bolds only the title. For "Paid" and "Rs 10"
     * this gives "Paid  Rs 10", with characters 0 to 3 in bold. An empty or null title gives the
     * bare message with no span.
     */
    private SpannableString makeNotificationLine(String title, String message) {
        final SpannableString styledText;
        if (title != null && title.length() > 0) {
            styledText = new SpannableString(String.format("%s  %s", title, message));
            styledText.setSpan(mBoldSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styledText = new SpannableString(message);
        }
        return styledText;
    }

    /**
     * Used when exactly one unread transaction message exists. Tapping opens
     * NotificationsActivity, filtered by that message's category.
     */
    private void sendSingleTransactionNotification(GCMDataEntity gcmDataEntity) {

        String notificationCategory = gcmDataEntity.getCateogry();
        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification_category", notificationCategory);
        // From Android 12 (API 31) pending intents must be explicitly mutable or immutable.
        String CHANNEL_ID = "Default";
        intent.setPackage(this.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 and a fixed intent mean this pending intent is shared with the inbox
            // summary in showTransactionNotification.
            pendingIntent = PendingIntent.getActivity(this, 0 ,intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0 ,intent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher_img)
                        .setContentTitle("Dravivo")
                        .setColor(Color.parseColor("#0096c5"))
                        .setGroup(NOTIFICATION_GROUP_KEY_FOR_TXN)
                        .setContentText(gcmDataEntity.getUserMessageBody())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Id 0 with no tag is the same slot the multi-message summary uses, so either one replaces
        // the other.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Opens the app-store intent from AppHelper, both on tap and from the Update action button.
     */
    private void showAppUpdateNotification(String title, String messageBody) {

        NotificationCompat.Builder notificationBuilder = createNotificationCompatBuilder(title, messageBody);
        Intent updateIntent = AppHelper.getAppStoreIntent(this);
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // The millisecond clock cut to an int gives a request code that differs between calls,
            // so older update pending intents are not reused.
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), updateIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), updateIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        notificationBuilder.addAction(R.drawable.ic_app_update, "Update", pendingIntent);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = getNotificationManagerService();
        // The fixed tag and id mean a new update notice replaces the previous one instead of
        // stacking.
        notificationManager.notify("dravivo_notification_app_update_key_2", 12221, notificationBuilder.build());
    }

    @SuppressLint("StaticFieldLeak")
    private void showBigNotification(final GCMData.Message gcmData) {
        // Downloads the broadcast image on a worker thread, then builds and posts the notification
        // in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Void>() {
            public Bitmap remote_picture = null;

            @Override
            public Void doInBackground(Void... params) {
                try {
                    // The image address comes from the imageUrl entry of the message's parsed
                    // metaData.
                    InputStream in = (InputStream) new URL((String) gcmData.getData().getMetaData().get("imageUrl")).getContent();
                    try {
                        remote_picture = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException ignored) {

                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                Context context = MyFcmListenerService.this;
                super.onPostExecute(aVoid);
                NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                notiStyle.setSummaryText(gcmData.getData().getUserMessageBody());
                notiStyle.bigPicture(remote_picture);
                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent resultIntent;
                AppPreferences.getInstance(getApplicationContext());
                String sessionToken = AppPreferences.getSessionToken();
                // A stored session token and a cached profile both send the tap to the home
                // screen. Otherwise it goes to login.
                if (!TextUtils.isEmpty(sessionToken) && ProfileInfoEntityDao.getCurrentProfileData()!=null) {
                    resultIntent = new Intent(getApplicationContext(), NewHomeScreenActivity.class);
                }else{
                    resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
                }
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultIntent.setPackage(MyFcmListenerService.this.getPackageName());
                // The LAUNCH_TXN action and the txn_code extra carry the message code to whichever
                // screen opens.
                resultIntent.setAction("LAUNCH_TXN");
                resultIntent.putExtra("txn_code", gcmData.getData().getCode());

                PendingIntent resultPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    resultPendingIntent = PendingIntent.getActivity(
                            context,
                            (int)(Math.random() * 100),
                            resultIntent,
                            PendingIntent.FLAG_IMMUTABLE);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(
                            context,
                            (int)(Math.random() * 100),
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Fills the cached mNotificationManager field, which createChannel on the next
                // line uses directly.
                getNotificationManagerService();
                // Arguments are description then name, so the body becomes the channel description
                // and the title becomes the channel name.
                createChannel(gcmData.getData().getUserMessageBody(), gcmData.getData().getUserMessageTitle());
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyFcmListenerService.this, MyFcmListenerService.this.getPackageName());
                        mBuilder.setSmallIcon(R.drawable.ic_launcher_img)
                        .setAutoCancel(true)
                        .setGroup(NOTIFICATION_GROUP_KEY_FOR_TXN)
                        .setColor(Color.parseColor("#0096c5"))
                        .setContentTitle(gcmData.getData().getUserMessageTitle())
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setContentIntent(resultPendingIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentText(gcmData.getData().getUserMessageBody());
                // Only a successfully decoded image switches the style to the picture with the
                // body as its summary.
                if (remote_picture != null) {
                    mBuilder.setStyle(notiStyle);
                }

                Notification notification = mBuilder.build();
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // Fixed id 1, so each broadcast replaces the one before it.
                mNotificationManager.notify(1, notification);
            }
        }.execute();
    }

    /**
     * Tapping opens NotificationsActivity. The channel and sound come from
     * createNotificationCompatBuilder.
     */
    private void showSimpleNotification(String title, String messageBody) {
        NotificationCompat.Builder notificationBuilder = createNotificationCompatBuilder(title, messageBody);
        notificationBuilder.setAutoCancel(true);

        Intent resultIntent;
        resultIntent = new Intent(this, NotificationsActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        resultIntent.setPackage(this.getPackageName());

        PendingIntent pendingIntent;
        // The cast applies before the division, so the millisecond clock is first cut to an int
        // and that int is then divided by 1000.
        int requestId =((int) System.currentTimeMillis()/1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestId, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = getNotificationManagerService();
        // The id is the clock modulo 133, a value from 0 to 132. A later notification that lands
        // on the same remainder replaces an earlier one under this tag.
        notificationManager.notify("dravivo_simple_notification", (int)(System.currentTimeMillis()%133), notificationBuilder.build());
    }

    private void showTransactionNotification() {
        try{

        // Loads the unread messages stored since the last time the user checked notifications. The
        // NOTIFICATION branch saves the new message just before this call, so it is included.
        RealmResults<GCMDataEntity> txnCompletedMessages = GCMDataEntityDao.getUnreadNotificationsForDisplay(AppPreferences.getInstance(this).getLastNotificationCheckedTime(this));
        if (!txnCompletedMessages.isEmpty()) {
            // Two or more unread messages produce one inbox-style summary. A single message goes
            // to sendSingleTransactionNotification.
            if (txnCompletedMessages.size() > 1) {
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                for (GCMDataEntity message : txnCompletedMessages) {
                    String title = message.getUserMessageTitle();
                    String text = message.getUserMessageBody();
                    // Messages without a title add no line to the inbox, but they still count in
                    // the summary's total.
                    if (title != null) {
                        inboxStyle.addLine(makeNotificationLine(title, text));
                    }
                    NotificationManager notificationManager = getNotificationManagerService();
                    // getNextId runs a Realm query on every pass of this loop.
                    notificationManager.cancel(message.getId(getNextId()));
                }
                // The tap target is filtered by the category of the first message in the result
                // order.
                String notificationCategory = txnCompletedMessages.get(0).getCateogry();
                Intent intent = new Intent(this, NotificationsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("notification_category", notificationCategory);
                String CHANNEL_ID = "Default";
                intent.setPackage(this.getPackageName());
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, 0 ,intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0 ,intent, PendingIntent.FLAG_ONE_SHOT);
                }

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher_img)
                        .setContentTitle("Dravivo")
                        .setGroup(NOTIFICATION_GROUP_KEY_FOR_TXN)
                        .setContentText(String.format("%d new transaction results", txnCompletedMessages.size()))
                        .setStyle(inboxStyle)
                        .setColor(Color.parseColor("#0096c5"))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Default channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                notificationManager.notify(0, notificationBuilder.build());
            } else {
                sendSingleTransactionNotification(txnCompletedMessages.get(0));
            }
        }
        }catch (Exception e){

        }
    }

    /**
     * Only acts on API 26 and later. It needs mNotificationManager to be set already, as
     * showBigNotification does by calling getNotificationManagerService first.
     */
    public void createChannel(String description, String name){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            String CHANNEL_ID = this.getPackageName();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(CHANNEL_ID);
        }
    }

    /**
     * Fetches the system service on first use and returns the cached field after that.
     */
    public NotificationManager getNotificationManagerService(){
        if(mNotificationManager == null){
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            return mNotificationManager;
        }
        return mNotificationManager;
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only data payloads are handled. A message with an empty data map does nothing here.
        if (remoteMessage.getData().size() > 0) {

            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }

            // Now convert your remote message into JSON Object
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                try {
                    // optString returns an empty string when the key is missing, so no branch
                    // below matches and the message is dropped after parsing.
                    messageType = jsonObject.optString("messageType");
                    // FCM data values are strings: metaData arrives as JSON text.
                    if (jsonObject.has("metaData")) jsonObject.put("metaData", new JSONObject(jsonObject.getString("metaData")));

                } catch (JSONException e) {
                    Log.d(TAG, "Error in parsing messageType", e);
                }

			// Gson maps the top-level data keys straight onto the Data fields. metaData arrives as
			// an object because of the conversion above.
			GCMData.Message.Data gcmMessage = new Gson().fromJson(String.valueOf(jsonObject), GCMData.Message.Data.class);

            if (gcmMessage!=null) {
                GCMData.Message msg = new GCMData().new Message();
                msg.setData(gcmMessage);

                GCMData gcmData = new GCMData(messageType, msg);

                // NOTIFICATION messages are always stored and shown. INFO messages are stored and
                // posted as a sticky event only when they are a transaction or a transaction
                // result.
                if (messageType.equalsIgnoreCase(MESSAGE_TYPE_NOTIFICATION)) {
                    GCMDataEntityDao.save(gcmData);
                    showTransactionNotification();
                } else if (messageType.equalsIgnoreCase(MESSAGE_TYPE_INFO)) {
                    if ("TRANSACTION".equals(gcmData.getMessage().getData().getCategory()) || ("TXN_RESULT".equals(gcmData.getMessage().getData().getCode()))) {
                        GCMDataEntityDao.save(gcmData);
                        // A sticky post keeps the last event, so a subscriber that registers later
                        // still receives the latest batch result.
                        EventBus.getDefault().postSticky(new ApiResponseEvent()
                                .setEventType("BATCH")
                                .setCode(0x01)
                                .setData(gcmData.toString()));
                    }

                } else if (messageType.equalsIgnoreCase(MESSAGE_TYPE_INSTRUCTION)) {
                    // A block or unblock instruction only refreshes the transaction list. An
                    // upgrade also refreshes both biller lists and shows the update notice.
                    if ((gcmData.getMessage().getData().getCode().equals("UNBLOCK_TXN")) || (gcmData.getMessage().getData().getCode().equals("BLOCK_TXN"))) {
                       TransactionListDownloadService.downloadTransactionList(this);
                    }  else if (gcmData.getMessage().getData().getCode().equals("APP_UPGRADE")) {
                        TransactionListDownloadService.downloadTransactionList(this);
                        CmsBillersListDownloadService.downloadBillersList(this);
                        BillersCategoryListDownloadService.downloadBillersList(this);
                        showAppUpdateNotification(gcmData.getMessage().getData().getUserMessageTitle(), gcmData.getMessage().getData().getUserMessageBody());
                    }  else if (gcmData.getMessage().getData().getCode().equals("LOGOUT")) {

                        try {
                            // Clears the stored user data and the logout marker before opening
                            // login. NEW_TASK is needed because a service has no task to start an
                            // activity in.
                            AppHelper.clearUserData(this);
                            AppHelper.putLogoutCode("DONE");
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception ex) {

                        }
                    }

                } else if (messageType.equalsIgnoreCase(MESSAGE_TYPE_BROADCAST)) {
                    // Broadcasts are only shown as notifications and are not stored.
                    showBigNotification(msg);

                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Passes the new token to FcmHelper, which uploads it on a background thread and records
        // whether the upload succeeded.
        FcmHelper.getInstance().updateToken(token);
    }
}
