/*
 * Collects a mobile number and a camera photo on a vehicle registration screen, then reacts to
 * event-bus messages. onCreate sets the layout and asks for storage and camera permissions,
 * handing TedPermission a listener built on this activity. A capture runs
 * dispatchTakePictureIntent, then createImageFile, which stores the target path in
 * captureImagePath, then the camera app, then onActivityResult, which loads that same path into
 * the upload image view. validate enables submit only for a ten-digit number that AppUtils
 * accepts, and a MessageResponse event shows a toast and a non-cancelable thank-you dialog.
 */
package com.rendania.customersocialapp.controller.activity.vehicle_registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.vehicle_reg.VehicleMobileResponse
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.showToast
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException

class VehicleUpdateNumberActivity : BusActivity(){
    lateinit var model: VehicleMobileResponse
    /**
     * Set on both the upload image and the submit button in setViews, so both views report clicks
     * to this one listener instance.
     */
    val mClick: View.OnClickListener = UpdateNumberClickListener(this)

    /**
     * Request code sent with the camera intent; onActivityResult reacts only when the returned
     * code equals it.
     */
    private var REQUEST_CAMERA = 0
    /**
     * Subfolder name under the AppUtils root directory; the create, delete and image-file methods
     * all build the same path from it.
     */
    private val TAG_VEHICLE = "Vehicle"
    /**
     * Assigned only inside showThanksDialogue; being lateinit, reading these before that dialog is
     * built throws.
     */
    lateinit var iv_hint_image: ImageView
    lateinit var hint_tv_heading: TextView
    lateinit var hint_tv_text: TextView
    lateinit var tv_got_it: TextView
    /**
     * Written by createImageFile before the camera starts and read by onCaptureImageResult after
     * it returns; empty until a capture has been prepared.
     */
    var captureImagePath = ""
    var captureImageName = ""
    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_update_number)
        requestRuntimePermission(UpdateNumberPermissionListener(this))

    }

    /**
     * mkdirs also creates any missing parent folders; when the folder already exists nothing is
     * done.
     */
    fun checkAndCreateVehicleDir() {
        val rootDir = AppUtils.getRootDir(this@VehicleUpdateNumberActivity)
        val vehicleMediaStorageDir = File(rootDir.toString() + "/" + TAG_VEHICLE)
        if (!vehicleMediaStorageDir.exists()) {
            vehicleMediaStorageDir.mkdirs()
        }
    }

    fun checkAndDeleteVehicleDir() {
        val rootDir = AppUtils.getRootDir(this@VehicleUpdateNumberActivity)
        val vehicleDir = File(rootDir.toString() + "/" + TAG_VEHICLE)
        if (vehicleDir.exists() && vehicleDir.isDirectory) {
            // File.delete removes only an empty directory, so each direct entry is deleted first
            // and the folder last; entries are removed one level deep only.
            val children = vehicleDir.list()
            for (i in children.indices) {
                File(vehicleDir, children[i]).delete()
            }

            vehicleDir.delete()
        }
    }

    private fun createImageFile(): File {
        val rootDir = AppUtils.getRootDir(this@VehicleUpdateNumberActivity)
        val vehicleMediaStorageDir = File(rootDir.toString() + "/" + TAG_VEHICLE)
        //insert user id image file name
        val fileName = (SessionPreferences.getString(this, getString(R.string.spSimpleUserID))
                + System.currentTimeMillis().toString() + "_TMSC.jpg")
        // No file is created on disk here; only the path and name fields change, and the camera
        // app writes the image. Example name: a user id of 42 at 5000 ms gives 425000_TMSC.jpg.
        val image = File(vehicleMediaStorageDir, fileName)
        captureImagePath = image.absolutePath
        captureImageName = fileName
        return image
    }

    fun dispatchTakePictureIntent() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File

                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    val photoURI: Uri
                    // FileProvider turns the file path into a content URI the camera app may write
                    // to; the authority must match a provider declared for the app, or
                    // getUriForFile throws and the outer catch swallows it.
                    photoURI = FileProvider.getUriForFile(this@VehicleUpdateNumberActivity,
                            "com.tatamotors.cvcustomercare.provider", photoFile)
                    // With EXTRA_OUTPUT the camera writes the full image to this URI, which is why
                    // the result handler reads the saved path instead of the returned Intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA)
                }
            }
        } catch (e: Exception) {
            // Failures while starting the camera are ignored
        }
    }

    private fun onCaptureImageResult() {
        // Loads from the stored path, not from the result Intent, because the image was written to
        // the EXTRA_OUTPUT file.
        Glide.with(applicationContext).load(captureImagePath)
                .into(findViewById(ViewIds.iv_upload_image) as ImageView)
    }

    /**
     * If the extra is missing, model stays uninitialized and any later read of it throws.
     */
    fun receiveIntent() {
        val mModel = intent.getParcelableExtra<VehicleMobileResponse>(AppConstants.INTENT_VEHICLE_CUSTOMER_DETAILS)
        if (mModel != null) {
            model = mModel
        }
    }

    /**
     * TedPermission reports the outcome for all three permissions to the given listener; on denial
     * it shows the permission statement with a button that opens app settings.
     */
    fun requestRuntimePermission(permissionListener: PermissionListener) {
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.permission_statement))
                .setGotoSettingButtonText(getString(R.string.permission_go_to_settings))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                .check()
    }

    fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.tt_vehicle_reg)
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(UpdateNumberBackClickListener(this))
    }

    fun setViews() {
        findViewById<ImageView>(ViewIds.iv_upload_image).setOnClickListener(mClick)
        findViewById<Button>(ViewIds.btn_submit).setOnClickListener(mClick)
        // The cast succeeds only if UpdateNumberTextWatcher implements the function type (String)
        // -> Unit that onChange takes.
        findViewById<EditText>(ViewIds.et_mobileNo).onChange(UpdateNumberTextWatcher(this) as (String) -> Unit)
    }

    private fun showThanksDialogue() {
        val builder = AlertDialog.Builder(this@VehicleUpdateNumberActivity)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_reg_no_hint, null)
        builder.setView(dialogView)
        // Not cancelable, so the dialog closes only through the listener on the Okay view.
        builder.setCancelable(false)
        iv_hint_image = dialogView.findViewById(R.id.iv_hint_image) as ImageView
        iv_hint_image.setVisibility(View.GONE)
        hint_tv_heading = dialogView.findViewById(R.id.hint_tv_heading) as TextView
        hint_tv_text = dialogView.findViewById(R.id.hint_tv_text) as TextView
        hint_tv_heading.setText("Thank you")
        hint_tv_text.setText("An Acme Executive will get back to you within 48 hours to verify the documents and help you register the vehicle.")
        tv_got_it = dialogView.findViewById(R.id.tv_got_it) as TextView
        tv_got_it.setText("Okay")

        val dialog = builder.create()
        dialog.show()

        // The listener is attached after show and is given the dialog instance.
        tv_got_it.setOnClickListener(RestartDashboardClickListener(this,dialog))
    }

    fun validate() {
        // Each call first disables submit and hides the container, so they come back only when the
        // final check passes. Example: 8 digits shows the ten-digit error and hint; 10 accepted
        // digits enables submit and shows the container; exactly 9 leaves submit disabled without
        // setting the error.
        findViewById<Button>(ViewIds.btn_submit).isEnabled = false
        findViewById<LinearLayout>(ViewIds.ll_container).visibility = View.GONE

        if (findViewById<EditText>(ViewIds.et_mobileNo).text.length < 9) {
            findViewById<TextInputLayout>(ViewIds.il_mobileno).isErrorEnabled = true
            findViewById<TextInputLayout>(ViewIds.il_mobileno).error = getString(R.string.ten_digit_mobno)
            findViewById<TextView>(ViewIds.tv_hint).visibility = View.VISIBLE
        }
        if (findViewById<EditText>(ViewIds.et_mobileNo).text.length == 10) {
            if (AppUtils.isValidMobileNumber(findViewById(ViewIds.il_mobileno),
                            findViewById<EditText>(ViewIds.et_mobileNo).myText(),
                            getString(R.string.invalid_mobno))) {
                findViewById<Button>(ViewIds.btn_submit).isEnabled = true
                findViewById<LinearLayout>(ViewIds.ll_container).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_hint).visibility = View.GONE
            }
        }
    }

    /**
     * Event-bus handler for MessageResponse: shows its msg as a toast, then the thank-you dialog.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        showToast(event.msg)
        showThanksDialogue()
    }

    /**
     * Second overload, chosen for String events; it only shows a toast.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled capture is ignored, so the image view keeps its previous picture even though
        // captureImagePath already names the new file.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult()
            }
        }
    }
}
