/*
 * Runs the broadcast-to-notification path under Robolectric. It sends a broadcast to MyReceiver
 * and checks that MyNewIntentService was asked to start. It then runs that service directly
 * against a MockWebServer, which the JVM HTTP proxy settings make stand in for the real host.
 */
package com.telvomex.assamesevideo.notification;

import static com.telvomex.assamesevideo.service.ApiServiceTest.requestLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.assamesevideo.service.ApiServiceTest;
import com.telvomex.assamesevideo.util.Util;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Rule
    public final MockWebServer server = new MockWebServer();
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void pointProxyAtServer() {
        ApiServiceTest.pointProxyAt(server);
    }

    @After
    public void clearProxy() {
        // With no proxy host set, later requests stop going through this server's address. The
        // leftover port is ignored.
        System.clearProperty("http.proxyHost");
    }

    private Notification deliverBroadcastAndRunService() {
        // The saved id is what the service sends as userid=u7, which the first test matches.
        Util.saveUserId(application, "u7");
        application.sendBroadcast(new Intent(application, MyReceiver.class));
        // Idling the main looper delivers the broadcast, so the receiver's service start is
        // recorded.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services on its own. Calling onHandleIntent here makes
        // the whole request finish on the test thread before any assertion.
        MyNewIntentService service = Robolectric.setupService(MyNewIntentService.class);
        service.onHandleIntent(started);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Id 1 is the service's NOTIFICATION_ID. The result is null if nothing was posted, which
        // the error test relies on.
        return shadowOf(application.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void broadcastStartsServiceThatNotifiesVideo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":\"1\",\"title\":\"Bihu dance\",\"ytcode\":\"yt1\"}"));
        Notification notification = deliverBroadcastAndRunService();
        assertEquals(requestLine("getNotificationVideo.php", "&userid=u7"), server.takeRequest().getRequestLine());
        assertEquals("Bihu dance", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void serverErrorPostsNoNotification() {
        server.enqueue(new MockResponse().setResponseCode(500));
        // The 500 reply leaves the body null, so the service returns before notify.
        assertNull(deliverBroadcastAndRunService());
    }
}
