/*
 * Each test feeds a Firebase data message straight to a freshly built MyFcmListenerService and
 * then checks what it caused. The checks cover notifications posted to the shadowed
 * NotificationManager, activities started from their intents, requests recorded by the fake
 * backend, and ApiResponseEvents posted on the default EventBus. push turns alternating key/value
 * arguments into the message data. Batches is registered on the EventBus before a push and
 * unregistered after settle(), so it collects only BATCH events raised during that window. A test
 * that starts a session stores it in session so tearDown can stop it.
 */
package in.dravivo.merchant.jobs.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.R;
import in.dravivo.merchant.gcm.MyFcmListenerService;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.CollectFromWalletActivity;
import in.dravivo.merchant.ui.activities.LoginActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.NotificationsActivity;
import de.greenrobot.event.EventBus;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

/**
 * Q.1 push messages, Q.2 token registration, Q.3 the notifications inbox, Q.6 the menu download an
 * instruction asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * The field stays null until SignedIn.start() returns, and tearDown skips it when null.
     */
    private SignedIn session;

    @After
    public void tearDown() {
        if (session != null) session.stop();
    }

    /** What the screens waiting for a transaction's result hear. */
    public static class Batches {
        /**
         * Only events whose type is BATCH are added to this list.
         */
        final java.util.List<ApiResponseEvent> events = new java.util.ArrayList<>();

        /**
         * greenrobot EventBus 2.x finds subscriber methods by the name onEvent, so the method must
         * be public and keep this name.
         */
        public void onEvent(ApiResponseEvent event) {
            // Calling equals on the constant means an event with a null type is simply skipped.
            if ("BATCH".equals(event.getEventType())) events.add(event);
        }
    }

    private MyFcmListenerService push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read in pairs, so push("code", "LOGOUT") gives {code=LOGOUT}. An odd count
        // throws ArrayIndexOutOfBoundsException at pairs[i + 1], and a repeated key keeps its last
        // value.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    @Test
    public void transactionNoticeIsShownAndOpensTheInbox() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        NotificationManager manager = (NotificationManager) harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The count is taken before the push, so notifications posted during sign-in don't matter
        // and exactly one new notification is expected.
        int before = shadowOf(manager).size();

        push("messageType", "Notification", "title", "Withdrawal done", "body", "Rs 500 credited to your wallet",
                "code", "TXN_RESULT", "status", "SUCCESS");
        session.settle();

        assertEquals(before + 1, shadowOf(manager).size());
        // getNotification(0) looks up the notification posted with id 0 and no tag.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Rs 500 credited to your wallet", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent inside the PendingIntent, which is what a tap would
        // start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());

        // the agent taps the notification
        Activity inbox = harness.launch(tap);
        session.settle();
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        // The inbox must hold exactly one entry, the pushed message.
        assertEquals(1, list.getAdapter().getItemCount());
        String texts = SignedIn.texts(inbox);
        assertTrue(texts, texts.contains("Rs 500 credited to your wallet"));
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onNewToken("fcm-token-42");
        // The loop polls up to 50 times, 100 ms apart, for about 5 s in all, and stops early once
        // the backend's record of the agent shows the token. The assertion after it gives a clear
        // failure message.
        for (int i = 0; i < 50 && !"fcm-token-42".equals(harness.backend.agent(AppHarness.MOBILE).gcmId); i++) {
            Thread.sleep(100);
        }
        assertEquals("fcm-token-42", harness.backend.agent(AppHarness.MOBILE).gcmId);
    }

    @Test
    public void blockInstructionDownloadsTheMenuAgain() throws Exception {
        session = SignedIn.start();
        AppHarness harness = session.harness;
        int calls = harness.backend.received().size();
        // Title and body are left empty. Only the BLOCK_TXN instruction code is being tested.
        push("messageType", "INSTRUCTION", "code", "BLOCK_TXN", "title", "", "body", "");
        session.settle();
        boolean asked = false;
        for (backend.AgentBackend.Received r : harness.backend.received().subList(calls, harness.backend.received().size())) {
            // startsWith also matches endpoint names that extend getTransactionMenuList.
            if (r.endpoint.startsWith("getTransactionMenuList")) asked = true;
        }
        assertTrue(asked);
    }

    @Test
    public void logoutInstructionOpensLoginWithDataCleared() throws Exception {
        session = SignedIn.start();
        // Clearing the queue makes session.next() return the activity started by the logout
        // instruction rather than one left over from sign-in.
        shadowOf(session.harness.app).clearNextStartedActivities();
        push("messageType", "INSTRUCTION", "code", "LOGOUT", "title", "", "body", "");
        session.settle();
        Activity login = session.next();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // isEmpty accepts either a null or an empty token.
        assertTrue(android.text.TextUtils.isEmpty(AppPreferences.getSessionToken()));
    }

    @Test
    public void upgradeNoticeOpensTheStore() throws Exception {
        session = SignedIn.start();
        NotificationManager manager = (NotificationManager) session.harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This instruction carries its text in userMessageTitle and userMessageBody, not the title
        // and body keys used by the Notification type.
        push("messageType", "INSTRUCTION", "code", "APP_UPGRADE", "userMessageTitle", "New version", "userMessageBody", "Update to 5.2 for UPI");
        session.settle();
        Notification shown = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf keeps a notification with no text from throwing. If more than one
            // matches, the last one is kept.
            if ("Update to 5.2 for UPI".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) shown = n;
        }
        assertNotNull(shown);
        assertEquals("Update", shown.actions[0].title.toString());
        Intent store = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // no store app on this phone: the web page of the listing
        assertEquals("https://play.google.com/store/apps/details?id=" + session.harness.app.getPackageName(), store.getDataString());
        // A null package means the view intent is not tied to any one app.
        assertEquals(null, store.getPackage());
    }

    @Test
    public void transactionInfoAndBroadcastReachTheAgent() throws Exception {
        session = SignedIn.start();
        NotificationManager manager = (NotificationManager) session.harness.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Batches listener = new Batches();
        EventBus.getDefault().register(listener);
        // This message is an INFO message tagged as a transaction, and the check expects it to
        // produce exactly one BATCH event carrying its body.
        push("messageType", "INFO", "cateogry", "TRANSACTION", "code", "CASH_IN", "userMessageTitle", "Deposit", "userMessageBody", "Rs 900 deposited");
        session.settle();
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events.size());
        ApiResponseEvent batch = listener.events.get(0);
        assertTrue(batch.getResponseBody(), batch.getResponseBody().contains("Rs 900 deposited"));

        push("messageType", "BROADCAST", "code", "COLLECT_FROM_WALLET", "userMessageTitle", "Festive offer", "userMessageBody", "Zero fee on transfers",
                "metaData", "{\"imageUrl\":\"\"}");
        // The test waits until a notification with id 1 exists before reading it.
        session.waitFor(() -> shadowOf(manager).getNotification(1) != null);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Zero fee on transfers", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the agent taps the notice: the home opens the item it names
        shadowOf(session.harness.app).clearNextStartedActivities();
        // Launching the tap intent must open the home screen.
        Activity home = session.harness.launch(shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(String.valueOf(home), home instanceof NewHomeScreenActivity);
        session.settle();
        // The first activity started after the home screen is skipped, and the second one must be
        // CollectFromWalletActivity, the item named by the code.
        session.next();
        Activity item = session.next();
        assertTrue(String.valueOf(item), item instanceof CollectFromWalletActivity);
    }

    @Test
    public void transactionResultWithoutCategoryIsAnnounced() throws Exception {
        session = SignedIn.start();
        Batches listener = new Batches();
        EventBus.getDefault().register(listener);
        // The message has no category key, yet exactly one BATCH event is still expected.
        push("messageType", "INFO", "code", "TXN_RESULT", "userMessageTitle", "Settled", "userMessageBody", "Rs 700 settled");
        session.settle();
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events.size());
    }

    @Test
    public void bellOnTheHomeToolbarOpensTheInbox() throws Exception {
        session = SignedIn.start();
        push("messageType", "Notification", "title", "Settled", "body", "Rs 2000 settled to your bank",
                "code", "TXN_RESULT", "status", "SUCCESS");
        session.settle();
        // After the push, tapping the bell must start the inbox, and the inbox's text must include
        // the pushed body.
        session.click(session.home, R.id.bell);
        Activity inbox = session.next();
        assertTrue(inbox instanceof NotificationsActivity);
        String texts = SignedIn.texts(inbox);
        assertTrue(texts, texts.contains("Rs 2000 settled to your bank"));
    }
}
