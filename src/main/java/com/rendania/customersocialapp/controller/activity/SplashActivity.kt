/*
 * Runs the app's launch screen. On a rooted device it only shows a non-cancelable exit dialog.
 * Otherwise it listens for the Firebase instance id, clears stored preferences, and fills a
 * force-update request from the package info. When online it asks for runtime permissions; when
 * offline it routes on at once. The force-update reply arrives over EventBus and picks a
 * forced-update dialog, a recommended-update dialog or the normal route. The route goes to the
 * help screens, the dashboard (after FCM registration) or login, and then finishes this activity.
 */
package com.rendania.customersocialapp.controller.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.iid.FirebaseInstanceId
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.api.api_body.ForceUpdateBody
import com.rendania.customersocialapp.api.api_body.notification.FcmRegBody
import com.rendania.customersocialapp.callback.ForceUpdateCaller
import com.rendania.customersocialapp.callback.NotificationApiCalls
import com.rendania.customersocialapp.controller.activity.login.LoginActivity
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.forceupdate.AppUpdateInfo
import com.rendania.customersocialapp.model.responses.forceupdate.ForceUpdateResponse
import com.rendania.customersocialapp.utils.CallHelper
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.showToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class SplashActivity : BusActivity() {
    /**
     * Filled in onCreate from the package info and sent as-is by callForceUpdateAPI.
     */
    val forceUpdateBody = ForceUpdateBody()
    lateinit var iv_hint_image: ImageView
    lateinit var hint_tv_heading: TextView
    lateinit var hint_tv_text: TextView
    lateinit var tv_got_it: TextView
    /**
     * Sent as reg_id when a logged-in user is routed; it starts empty.
     */
    var token: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The root check comes first; on a rooted device nothing else in onCreate runs.
        if (CallHelper.isDeviceRooted()) {
            val errorMessage = getString(R.string.error_root_dialog)
            showRootErrorMessage(errorMessage)
        } else
        {
            try {
// ----------Its registers firebase on running application--------------//
                regFirebase()

// ----------Clears the stored preferences--------------//
                SessionPreferences.clearALLPreferenceFa(this)

                // A NameNotFoundException here skips the version label and the request fields, but
                // the permission and routing steps below still run.
                var pInfo = packageManager.getPackageInfo(packageName, 0);
                val version = pInfo.versionName;
                findViewById<TextView>(ViewIds.tv_app_version).text = getString(R.string.app_version) + " " + version
                forceUpdateBody.app_name = pInfo.packageName
                forceUpdateBody.version_code = pInfo.versionCode.toString()
                // The app type is fixed to "android" for the force-update request.
                forceUpdateBody.app_type = "android"
                forceUpdateBody.version_name = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }

            val mPermissionLister = SplashPermissionListener(this)
            // Offline launches skip the permission request and go straight to routing after a
            // toast.
            if (AppUtils.isOnline(this)) {
                requestRuntimePermission(mPermissionLister)
            } else {
                this.showToast(getString(R.string.internet_issue))
                redirectToScreen()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the OK button is the only way
     * out.
     */
    fun showRootErrorMessage(errorMessage: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        builder.setMessage(errorMessage)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok, SplashExitListener(this))
        builder.show()
    }

    private fun regFirebase() {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FirebaseTokenListener(this))
    }

    fun requestRuntimePermission(mPermissionLister: PermissionListener?) {

        // Asks for storage read/write, camera and coarse location in one request; the outcome goes
        // to the given listener, and on denial the library shows the denied message with a
        // settings button.
        TedPermission.with(this)
                .setPermissionListener(mPermissionLister)
                .setDeniedMessage(getString(R.string.denied_msg))
                .setGotoSettingButtonText(getString(R.string.goto_setting))
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .check()
    }

    fun callForceUpdateAPI() {
        ForceUpdateCaller().getForceUpdate(this, forceUpdateBody)
    }

    /**
     * The forced-update dialog is not cancelable and its image is hidden. Its single button is
     * wired after show() and gets the dialog and the redirect URL.
     */
    fun showUpdateDialog(appRedirectURL: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(R.layout.alert_reg_no_hint, null)
        dialogBuilder.setView(layoutView)
        dialogBuilder.setCancelable(false)

        var alertDialog = dialogBuilder.create()

        iv_hint_image = layoutView.findViewById(R.id.iv_hint_image) as ImageView
        iv_hint_image.visibility = View.GONE
        hint_tv_heading = layoutView.findViewById(R.id.hint_tv_heading) as TextView
        hint_tv_text = layoutView.findViewById(R.id.hint_tv_text) as TextView
        hint_tv_heading.text = getString(R.string.new_version)
        hint_tv_text.text = getString(R.string.update_app)

        tv_got_it = layoutView.findViewById(R.id.tv_got_it) as TextView
        tv_got_it.text = getString(R.string.update)

        alertDialog.show()

        tv_got_it.setOnClickListener(SplashRedirectListener(this, alertDialog, appRedirectURL))
    }

    /**
     * Unlike the forced dialog this one is cancelable, and cancelling it continues to the normal
     * route.
     */
    private fun showRecommandedDialogue(appUpdateInfo: AppUpdateInfo) {
        val dialogBuilder = AlertDialog.Builder(this)
        val layoutView = layoutInflater.inflate(R.layout.alert_delete_document, null)
        dialogBuilder.setView(layoutView)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setOnCancelListener { redirectToScreen() }

        val alertDialog = dialogBuilder.create()
        // The dialog is put in an ObjectRef so both button listeners share the same instance.
        val alertDialogRef = Ref.ObjectRef<AlertDialog>()
        alertDialogRef.element = alertDialog

        // The variable names do not match their use: these views get the heading and message text.
        val tvSubmit = layoutView.findViewById(R.id.tvHeading) as TextView
        val tvCancel = layoutView.findViewById(R.id.tvMsg) as TextView
        tvSubmit.text = getString(R.string.new_version)
        tvCancel.text = getString(R.string.update_app)

        val tvDelete = layoutView.findViewById(R.id.tvDelete) as TextView
        tvDelete.text = getString(R.string.update)
        // The update button gets the whole update info, not just the URL.
        tvDelete.setOnClickListener(AppRedirectClickListener(this, alertDialogRef, appUpdateInfo))

        val tvNoThanks = layoutView.findViewById(R.id.tvCancel) as TextView
        tvNoThanks.text = getString(R.string.no_thanks)
        tvNoThanks.setOnClickListener(SplashNavigationClickListener(this, alertDialogRef))

        alertDialog.show()
    }

    private fun redirectToScreen() {
        val intent: Intent
        // An empty onboarding value sends the user to the help screens, ahead of any login check.
        if (SessionPreferences.getString(this, getString(R.string.spSHOWONBORADING)) == "") {
            intent = Intent(this@SplashActivity, ShowHelpScreen::class.java)
        } else {
            // The login flag is compared as the string "true"; any other value leads to login.
            if (SessionPreferences.getString(this, getString(R.string.spisLogin)) == "true") {
                // FCM registration is fired before the dashboard opens; the user id is asserted
                // non-null.
                NotificationApiCalls().callFcmRegApi(
                        this,
                        FcmRegBody(
                                dev_id = AppUtils.getDeviceID(this),
                                name = SessionPreferences.getString(this, getString(R.string.spUserID))!!,
                                reg_id = token))
                intent = Intent(this@SplashActivity, DashboardActivity::class.java)
            } else {
                intent = Intent(this@SplashActivity, LoginActivity::class.java)
            }
        }
        // finish() removes the splash from the back stack, so back does not return here.
        startActivity(intent)
        finish()
    }

    private fun callCertInformation(inquiryValue: String) {
        // The work runs on the IO dispatcher in a new scope that is not tied to this activity.
        CoroutineScope(Dispatchers.IO).launch(block = CertInformationCoroutine(this@SplashActivity, inquiryValue))
    }

    // ------Subscribe event to retrieve data from EventBus--------------//
    @Subscribe
    fun getMessage(msg: MessageResponse) {
    }

    // ------Subscribe event to retrieve data from EventBus--------------//
    @Subscribe
    fun getMessage(model: ForceUpdateResponse) {
        // An empty data list carries straight on to redirectToScreen.
        if (model.data.size > 0) {
            // Only the first entry is read, and a forced update takes priority over a recommended
            // one.
            if (model.data.get(0).is_force_update) {
                showUpdateDialog(model.data.get(0).app_redirect_url)
            } else if (model.data.get(0).is_recommended_update) {
                showRecommandedDialogue(model.data.get(0))
            } else {
                redirectToScreen()
            }
        } else {
            redirectToScreen()
        }
    }


}
