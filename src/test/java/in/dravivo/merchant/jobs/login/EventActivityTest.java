/*
 * Checks that a DeviceRegistrationActivity stopped before a server answer arrives still handles
 * that answer once it is resumed. An Invalid OTP failure for registerDevice is built with
 * APIManager.parseResponse and posted sticky on the default EventBus while the screen is stopped.
 * The screen must not react until it starts again; then it shows the toast, finishes, and removes
 * the sticky event so that it is not handled a second time.
 */
package in.dravivo.merchant.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;
import in.dravivo.merchant.AppHarness;
import in.dravivo.merchant.SignedIn;
import in.dravivo.merchant.ui.activities.DeviceRegistrationActivity;
import in.dravivo.network.APIManager;
import okhttp3.Headers;
import unnamed.ApiResponseEvent;

/**
 * A screen built on EventActivity receives the result event as APIManager posts it
 * (parsed by APIManager.parseResponse, posted sticky on the default EventBus), also when it was
 * posted while the screen was not listening.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void registrationScreenReceivesTheServerAnswerPostedWhileItWasStopped() throws Exception {
        // The mobile, the sender code and an int REQUEST_TYPE are put on the intent the screen is
        // built from.
        Intent intent = new Intent(harness.app, DeviceRegistrationActivity.class)
                .putExtra("MOBILE", AppHarness.MOBILE).putExtra("SMS_SENDER_CODE", "NOVPAY").putExtra("REQUEST_TYPE", 2);
        // setup() takes the screen through create, start, resume and visible; pause().stop() then
        // takes it out of the foreground before the event is posted.
        ActivityController<DeviceRegistrationActivity> screen = Robolectric.buildActivity(DeviceRegistrationActivity.class, intent).setup();
        screen.pause().stop();

        APIManager manager = APIManager.getInstance(harness.app, AppHarness.MOBILE);
        // The event is built from a FAIL response body, the request JSON, the registerDevice URL
        // and a functioncode header.
        ApiResponseEvent event = manager.parseResponse(
                "{\"responseStatus\":{\"code\":200003,\"message\":\"Invalid OTP\",\"status\":\"FAIL\"}}",
                "{\"request\":{}}", harness.backend.url() + "/dravivo/agentapp/api/2.0/registerDevice",
                Headers.of("functioncode", "OTPVALIDATE"));
        EventBus.getDefault().postSticky(event);
        // Draining the main looper here shows that nothing reaches the stopped screen: it has not
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = screen.get();
        assertFalse(activity.isFinishing());

        // Only once the screen starts again does it pick up the sticky event.
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // 2 is the status parseResponse assigns to this FAIL response.
        assertEquals(2, event.getStatus());
        assertEquals("Invalid OTP", SignedIn.toast());
        assertTrue(activity.isFinishing());
        // handled once: the screen removed the sticky event
        assertNull(EventBus.getDefault().getStickyEvent(ApiResponseEvent.class));
    }
}
