/*
 * Tests the handling of push messages. deliver builds a message with a title, a body and an
 * optional notif_screen key, and passes it to a freshly set-up MyFirebaseMessagingService's
 * onMessageReceived. It then returns the notification manager. opens checks the first posted
 * notification's text and channel and returns the intent a tap on it would start. Each test checks
 * which screen that intent targets for one notif_screen value, and a message without the key must
 * post nothing.
 */
package com.rendania.customersocialapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.rendania.customersocialapp.controller.activity.DashboardActivity;
import com.rendania.customersocialapp.controller.activity.NotificationDrawerActivity;
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity;
import com.rendania.customersocialapp.testing.AppRun;
import com.tatamotors.cvcustomercare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages: Google Play services hands the service a message; it posts a notification. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Delivers a message as FCM does: data and the notification part in one bundle. */
    private static NotificationManager deliver(String notifScreen) throws Exception {
        // AppRun.device runs first so the backend is up and Firebase's provider is created, as at
        // process start, before the service is set up.
        Context app = AppRun.device();
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Service due")
                .addData("gcm.n.body", "Your vehicle is due for service");
        // A null screen leaves the key out of the message altogether, which is the case
        // messageWithoutAScreenPostsNothing relies on.
        if (notifScreen != null) {
            message.addData("notif_screen", notifScreen);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent opens(NotificationManager manager) {
        // Index 0 is the first notification posted, and each test delivers a single message, so it
        // is that message's notification.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Service due", shadowOf(notification).getContentTitle().toString());
        assertEquals("Your vehicle is due for service", shadowOf(notification).getContentText().toString());
        // The channel is looked up by the notification's channel id, so this also needs the
        // channel to exist: getNotificationChannel returns null for an unknown id, and getId would
        // then throw.
        assertEquals(manager.getNotificationChannel(notification.getChannelId()).getId(),
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id));
        // The saved intent is the one wrapped in the notification's PendingIntent, so its
        // component and extras are what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void bookingMessageOpensTheServiceBooking() throws Exception {
        Intent intent = opens(deliver("service_booking"));
        assertEquals(ServiceBookingActivity.class.getName(), intent.getComponent().getClassName());
        // As written, the code targets below 31: Android refuses its PendingIntent (FLAG_ONE_SHOT alone)
        // from a target of 31, and from 33 shows no notification without POST_NOTIFICATIONS, never asked for.
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);
    }

    @Test
    public void dealerLocatorMessageOpensTheDashboardOnItsServiceCentres() throws Exception {
        Intent intent = opens(deliver("dealer_locator"));
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // The notif_screen value is copied into the dashboard intent's extras, and it is the only
        // thing here that marks this launch as the dealer-locator one.
        assertEquals("dealer_locator", intent.getStringExtra("notif_screen"));
    }

    @Test
    public void unknownScreenOpensTheNotificationList() throws Exception {
        Intent intent = opens(deliver("something_new"));
        // A screen value the service does not recognise still posts a notification, which falls
        // back to the notification list.
        assertEquals(NotificationDrawerActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void messageWithoutAScreenPostsNothing() throws Exception {
        assertTrue(shadowOf(deliver(null)).getAllNotifications().isEmpty());
    }
}
