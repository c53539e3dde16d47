/*
 * Hosts the dashboard: onCreate records the installed package's name and version into a
 * force-update body, may request storage, camera and location permissions, sets up bottom
 * navigation with the home fragment, then handles any screen name from the launching intent.
 * Fragments swap into one container through loadFragment, and back opens a yes/no exit dialog
 * whose buttons share it through a reference filled after creation.
 */
package com.rendania.customersocialapp.controller.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.ForceUpdateBody
import com.rendania.customersocialapp.dashboard.DashboardFragment
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.utils.LogUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import kotlin.jvm.internal.Ref

class DashboardActivity : AppCompatActivity(), LifecycleObserver {
    lateinit var model : ProfileResponse

    var fragment: Fragment? = null

    /**
     * Holds the notification target screen under KEY_N_SCREEN for options other than the dealer
     * locator.
     */
    val bundle = Bundle()

    /**
     * Filled in onCreate with package name, version code, version name and the fixed type android;
     * fields stay at their defaults if the package lookup fails.
     */
    val forceUpdateBody = ForceUpdateBody()

    lateinit var tv_got_it: TextView

    lateinit var iv_hint_image: ImageView

    lateinit var hint_tv_text: TextView

    lateinit var hint_tv_heading: TextView

    /**
     * Each call installs the navigation listener and replaces the container with a fresh
     * DashboardFragment, so it runs on first setup and again when request code 2 returns.
     */
    private fun setBottomNavigation() {
        findViewById<BottomNavigationView>(ViewIds.bottom_navigation).setOnNavigationItemSelectedListener(BottomNavigationListener(this))
        //Set Home Fragment
        fragment = DashboardFragment()
        loadFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //For App ForceUpdate
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName

            forceUpdateBody.app_name = (pInfo.packageName)
            forceUpdateBody.version_code = (pInfo.versionCode.toString())
            forceUpdateBody.app_type = ("android")
            forceUpdateBody.version_name = ((pInfo.versionName))
        } catch (exc: PackageManager.NameNotFoundException) {
            LogUtils.printLogs(DashboardActivity::class.java, exc.message ?: "")
        }

        // The permission request runs only while the stored ForceUpdate preference is empty.
        if(SessionPreferences.getStringfb(this@DashboardActivity, "ForceUpdate")=="") {
            requestRuntimePermission(DashboardPermissionListener(this@DashboardActivity))
        }

        // Navigation is set up before the intent is read, so the listener and home fragment exist
        // when a notification selects a tab.
        setViews()

        receiveIntent()
    }


    /**
     * Returns false and changes nothing for a null fragment; otherwise replaces whatever sits in
     * frame_layout and commits, which the fragment manager applies asynchronously.
     */
    fun loadFragment(fm: Fragment?): Boolean {
        //switching fragment
        if (fm != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frame_layout, fm)
            transaction.commit()
            return true
        }
        return false
    }

    private fun navigateViaNotification(option: String) {
        setDefaultStatusBarColor()

        // The dealer locator option switches to the service center tab; any other value is only
        // stored in bundle.
        when (option) {
            AppConstants.N_DEALER_LOCATOR -> {
                val bavDashboard = findViewById<BottomNavigationView>(ViewIds.bottom_navigation)
                bavDashboard.selectedItemId = R.id.navigation_service_center
            }
            else ->{
                bundle.putString(AppConstants.KEY_N_SCREEN, option)
            }

        }
    }

    private fun receiveIntent() {
        val option = intent.getStringExtra(AppConstants.KEY_N_SCREEN)
        option?.let { navigateViaNotification(it) }
    }


    /**
     * TedPermission reports the outcome to the given listener; on denial it shows the denied
     * message with a button leading to settings.
     */
    fun requestRuntimePermission(listener: PermissionListener) {
        val builder = TedPermission.with(this)
                .setPermissionListener(listener)
                .setDeniedMessage(R.string.denied_msg)
                .setGotoSettingButtonText(R.string.goto_setting)
        builder.setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
        builder.check()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled, rebuilding the bottom navigation and home fragment;
        // other results are ignored.
        when (requestCode) {
            2 -> {
                setBottomNavigation()
            }

        }
    }

    fun setStatusBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.dashboard_statusbar_color)
    }

    /**
     * Same as setStatusBarColor but with the primary color; clearing translucency and enabling
     * system bar backgrounds lets statusBarColor take effect.
     */
    fun setDefaultStatusBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
    }

    private fun setViews() {
        setBottomNavigation()
    }

    /**
     * Back always asks for confirmation first instead of finishing.
     */
    override fun onBackPressed() {
        showExitDialogue()
    }

    private fun showExitDialogue() {
        // shared with the button listeners, filled in once the dialog is created
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // Reuses the delete-document alert layout, hiding its heading and relabelling its buttons
        // yes and no.
        val dialogView: View = inflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        (dialogView.findViewById<View>(R.id.tvHeading) as TextView).visibility = View.GONE
        (dialogView.findViewById<View>(R.id.tvMsg) as TextView).text = getString(R.string.exit_msg)
        val tvDelete = dialogView.findViewById<View>(R.id.tvDelete) as TextView
        tvDelete.text = getString(R.string.yes)
        tvDelete.setOnClickListener(AlertDialogOkListener(this, alertDialog))

        val tvCancel = dialogView.findViewById<View>(R.id.tvCancel) as TextView
        tvCancel.text = getString(R.string.No)
        tvCancel.setOnClickListener(AlertDialogDismissListener(alertDialog))

        // Must be set before show, since both listeners read it only when clicked, after the
        // dialog is visible.
        alertDialog.element = builder.create()
        alertDialog.element.show()
    }

}
