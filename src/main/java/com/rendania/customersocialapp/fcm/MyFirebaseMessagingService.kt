/*
 * Receives Firebase Cloud Messaging callbacks and turns a message into a tappable system
 * notification. A message is shown only when its data carries a "notif_screen" key and its
 * notification part has both a title and a body. sendNotification compares that key against the
 * AppConstants N_ values to choose the activity opened on tap, then wraps that intent in a
 * PendingIntent. Before posting, it ensures the notification channel exists on Oreo and later. New
 * registration tokens are passed to sendRegistrationToServer.
 */
package com.rendania.customersocialapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_COMPLAINT_REGISTRATION
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_CUSTOMER_DETAILS
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_DEALER_LOCATOR
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_GENERIC_FEEDBACK
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_INFO_AND_UPDATES
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_LAST_CONCERN
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_MAINTENANCE_COST
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_MAINTENANCE_TIPS
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_PSF_FEEDBACK
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_REMINDER
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_SERVICE_BOOKING
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_SERVICE_BOOKING_HISTORY
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_SERVICE_HISTORY
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_VEHICLE_DETAILS
import com.rendania.customersocialapp.analytics.AppConstants.Companion.N_VEHICLE_REGISTRATION
import com.rendania.customersocialapp.controller.activity.DashboardActivity
import com.rendania.customersocialapp.controller.activity.NotificationDrawerActivity
import com.rendania.customersocialapp.controller.activity.feedback.RaiseConcernActivity
import com.rendania.customersocialapp.controller.activity.info_updates.InfoUpdatesActivity
import com.rendania.customersocialapp.controller.activity.maintenance_tips.MaintenanceTipsActivity
import com.rendania.customersocialapp.controller.activity.maintenancecost.MaintenanceCostActivity
import com.rendania.customersocialapp.controller.activity.profile.ProfileActivity
import com.rendania.customersocialapp.controller.activity.reminder.RemindersActivity
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingActivity
import com.rendania.customersocialapp.controller.activity.servicebooking.ServiceBookingHistoryActivity
import com.rendania.customersocialapp.controller.activity.vehicle_registration.VehicleRegActivity
import com.rendania.customersocialapp.controller.activity.vehicledetails.VehicleDetailsActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The message is nullable, so each access goes through a safe call and a null message does
     * nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        remoteMessage?.data?.let {
            handleNow()
        }
        // Messages without the "notif_screen" data key produce no notification here, even if they
        // have a title and body.
        val notifScreen = remoteMessage?.data?.get("notif_screen")
        if (notifScreen != null) {
            // Both body and title must be present once "notif_screen" is set; if either is missing,
            // nothing is shown.
            val body : String  = remoteMessage?.notification?.body ?: return
            val title : String  = remoteMessage?.notification?.title ?: return
            sendNotification(body, title, notifScreen)
        }
    }

    private fun handleNow() {
       
    }

    /**
     * Firebase calls this when the app's registration token is created or refreshed.
     */
    override fun onNewToken(token: String) {
      sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
      
    }

    private fun sendNotification(messageBody: String, title: String, notifScreen: String ) {
        val intent: Intent = Intent(this, NotificationDrawerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        var intent1 : Intent

        // The if/else chain is checked in order and the first equal constant wins. A value that
        // matches none of them opens NotificationDrawerActivity. N_SERVICE_BOOKING_HISTORY and
        // N_SERVICE_HISTORY both open ServiceBookingHistoryActivity.
        intent1 = if(notifScreen == N_VEHICLE_REGISTRATION){
            Intent(this, VehicleRegActivity::class.java)
        } else if(notifScreen == N_SERVICE_BOOKING){
            Intent(this, ServiceBookingActivity::class.java)
        } else if(notifScreen == N_SERVICE_BOOKING_HISTORY){
            Intent(this, ServiceBookingHistoryActivity::class.java)
        } else if(notifScreen == N_MAINTENANCE_COST){
             Intent(this, MaintenanceCostActivity::class.java)
        } else if(notifScreen == N_COMPLAINT_REGISTRATION){
             Intent(this, RaiseConcernActivity::class.java)
        } else if(notifScreen == N_GENERIC_FEEDBACK){
            // Four values open DashboardActivity instead of a dedicated screen: generic feedback,
            // PSF feedback, last concern and dealer locator. Each sets CLEAR_TOP and NEW_TASK and
            // passes the matched constant on as the "notif_screen" extra. For example, an
            // N_PSF_FEEDBACK message opens DashboardActivity with that extra set to
            // N_PSF_FEEDBACK. The other branches set no flags.
            Intent(this, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
                putExtra("notif_screen", AppConstants.N_GENERIC_FEEDBACK)
            }
        } else if(notifScreen == N_PSF_FEEDBACK){
            Intent(this, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
                putExtra("notif_screen", AppConstants.N_PSF_FEEDBACK)
            }
        } else if(notifScreen == N_LAST_CONCERN){
            Intent(this, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
                putExtra("notif_screen", AppConstants.N_LAST_CONCERN)
            }
        } else if(notifScreen == N_SERVICE_HISTORY){
            Intent(this, ServiceBookingHistoryActivity::class.java)
        } else if(notifScreen == N_VEHICLE_DETAILS){
            Intent(this, VehicleDetailsActivity::class.java)
        } else if(notifScreen == N_DEALER_LOCATOR){
            Intent(this, DashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags((Intent.FLAG_ACTIVITY_NEW_TASK))
                putExtra("notif_screen", AppConstants.N_DEALER_LOCATOR)
            }
        } else if(notifScreen == N_CUSTOMER_DETAILS){
            Intent(this, ProfileActivity::class.java)
        } else if(notifScreen == N_MAINTENANCE_TIPS){
            Intent(this, MaintenanceTipsActivity::class.java)
        } else if(notifScreen == N_REMINDER){
            Intent(this, RemindersActivity::class.java)
        } else if(notifScreen == N_INFO_AND_UPDATES){
            Intent(this, InfoUpdatesActivity::class.java)
        } else{
            Intent(this, NotificationDrawerActivity::class.java)
        }

        // Every notification uses request code 0. With FLAG_UPDATE_CURRENT, a new notification
        // whose intent matches an existing PendingIntent replaces that PendingIntent's extras.
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent1,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // The same channel ID goes to the builder and to the channel created below, so the
        // notification is posted to that channel.
        val channelId = getString(R.string.default_notification_channel_id)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // setAutoCancel removes the notification when tapped. The color's alpha is 255, so it is
        // fully opaque.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setColor(Color.argb(255, 10, 10, 95))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists leaves its importance and sound
            // unchanged, so running this on every message is harmless. Below API 26 the channel ID
            // on the builder is ignored.
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed ID 0 means each new notification replaces the one currently shown rather than
        // stacking beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
