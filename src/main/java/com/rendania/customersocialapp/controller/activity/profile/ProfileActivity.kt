/*
 * Shows the signed-in user's profile and lets the user attach images or PDFs in five document
 * categories, each shown as a row of thumbnails. On start it checks storage and camera
 * permissions. Once they are granted, initApp lists the files already stored for the user, which
 * come back through onReadComplete, and requests user details, which arrive as a ProfileResponse
 * event that fills the text views and is saved to preferences. Adding a document runs from an
 * add-more icon to a chooser dialog, then to cameraIntent, galleryIntent or fileIntent, each of
 * which maps the category to a request code. onActivityResult maps the code back and routes the
 * result to addDynamicView. The fields alertDialog, captureImagePath and capturePath carry state
 * from launching a picker to handling its result.
 */
package com.rendania.customersocialapp.controller.activity.profile

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.dialogs.ReadCompleteListener
import com.rendania.customersocialapp.model.DocumentStorageModel
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class ProfileActivity : BusActivity(), ReadCompleteListener {

    var realCameraPath = ""
    /**
     * Request codes passed to startActivityForResult: camera codes are 0 to 4, gallery codes 5 to
     * 9 and file codes 10 to 14. onActivityResult picks its branch and the document category from
     * these values alone, so they must stay distinct from each other.
     */
    private val REQUEST_CAMERA_PAN = 1
    private val REQUEST_CAMERA_LICENCE = 2
    private val REQUEST_CAMERA_PASSPORT = 3
    private var REQUEST_CAMERA_ADHAR = 0
    private val REQUEST_CAMERA_OTHER = 4
    private val REQUEST_GALLERY_ADHAR = 5
    private val REQUEST_GALLERY_PAN = 6
    private val REQUEST_GALLERY_LICENCE = 7
    private val REQUEST_GALLERY_PASSPORT = 8
    private val REQUEST_GALLERY_OTHER = 9
    private val REQUEST_FILE_ADHAR = 10
    private val REQUEST_FILE_PAN = 11
    private val REQUEST_FILE_LICENCE = 12
    private val REQUEST_FILE_PASSPORT = 13
    private val REQUEST_FILE_OTHER = 14

    private lateinit var tvSubmit: TextView
    private lateinit var tvCancel: TextView
    /**
     * Thumbnail containers, one for each category, assigned in setViews. addDynamicView writes
     * into them, so it must not run before initApp has called setViews.
     */
    lateinit var parentFlexAdhar: FlexboxLayout
    lateinit var parentFlexPan: FlexboxLayout
    lateinit var parentFlexLicence: FlexboxLayout
    lateinit var parentFlexPassport: FlexboxLayout
    lateinit var parentFlexOther: FlexboxLayout
    /**
     * Set to this activity in initApp before the stored-file listing starts, so the listing can
     * report back through onReadComplete.
     */
    lateinit var readCallback: ReadCompleteListener
    private lateinit var ll_camera:LinearLayout
    private lateinit var ll_gallery:LinearLayout
    private lateinit var ll_document:LinearLayout
    /**
     * The chooser dialog built by showAddFromDialogue. It is lateinit, and galleryIntent,
     * fileIntent and cameraIntent read it to dismiss the chooser, so those methods work only after
     * a chooser has been shown.
     */
    private lateinit var alertDialog:AlertDialog
    /**
     * Reassigned to the views of the newest edit dialog each time showEditDialogue runs.
     */
    lateinit var alert_il_password: TextInputLayout
    lateinit var alert_et_password: EditText
    /**
     * Assigned when a ProfileResponse arrives. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: ProfileResponse

    /**
     * The permissions checkAndRequestPermission tests. requestRuntimePermission lists the same
     * three separately.
     */
    var appPermission = arrayListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    /**
     * Links the requestPermissions call in checkAndRequestPermission to the matching branch of
     * onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_CODE = 123
    /**
     * Absolute path of the newest camera target file, set by createImageFile before the camera
     * launches and read back in onActivityResult. capturePath plays the same role for the text
     * file that createDocumentFile makes.
     */
    var captureImagePath = ""
    var capturePath = ""
    /**
     * Holds the add-more icon most recently tapped; mClick sets it before opening the chooser.
     */
    lateinit var view: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // initApp runs here only when every permission is already granted. Otherwise it waits
        // until onRequestPermissionsResult reports that none were denied.
        if (checkAndRequestPermission()) {
            initApp()
        }
    }

    /**
     * Order matters here. readCallback and the flex containers are assigned before the stored
     * files are listed, because each listed file ends up in addDynamicView, which needs both. The
     * progress dialog shown before the details request is dismissed by the MessageResponse or
     * ProfileResponse handler.
     */
    fun initApp() {
        readCallback = this
        AppUtils.setandCreateRootDirectory(this)
        setToolbar()
        setViews()
        // Lists the stored files for the saved user ID and passes readCallback, so each category's
        // files can return through onReadComplete.
        AppUtils.getFilesFromDir(
            SessionPreferences.getString(this, getString(R.string.spSimpleUserID)),
            readCallback,
            "",
            this
        )
        AppUtils.showDialog(this)
        ProfileService().callUserDetailsAPI(this, CommonBody())

    }

    /**
     * The right toolbar icon is made visible and opens the password dialog from showEditDialogue;
     * the back icon delegates to onBackPressed.
     */
    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text = getString(R.string.tt_my_profile)
        findViewById<ImageView>(ViewIds.toolbar_iv_right).visibility = View.VISIBLE

        findViewById<ImageView>(ViewIds.toolbar_iv_right).setOnClickListener {
            showEditDialogue()
        }
        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener { onBackPressed() }
    }

    /**
     * All five add-more icons and the email-verify text share mClick, which tells them apart by
     * view ID. mClick is a property initialised when the activity is constructed, so it is already
     * set when this runs from onCreate.
     */
    private fun setViews() {
        parentFlexAdhar = findViewById(R.id.flex_adhar)
        parentFlexPan = findViewById(R.id.flex_pan)
        parentFlexLicence = findViewById(R.id.flex_licence)
        parentFlexPassport = findViewById(R.id.flex_passport)
        parentFlexOther = findViewById(R.id.flex_other)
        findViewById<ImageView>(ViewIds.add_more_adhar).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.add_more_pan).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.add_more_licence).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.add_more_passport).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.add_more_other).setOnClickListener(mClick)
        findViewById<TextView>(ViewIds.tv_email_verify).setOnClickListener(mClick)
    }

    /**
     * Returns true only when every permission in appPermission is granted. Otherwise it requests
     * just the missing ones and returns false, and the answer arrives in
     * onRequestPermissionsResult. For example, if only CAMERA is granted, the two storage
     * permissions are requested and false is returned.
     */
    fun checkAndRequestPermission(): Boolean {
        val listPermissionsNeeded = ArrayList<String>()

        for (perm in appPermission) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm)
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
            return false
        }
        return true
    }

    /**
     * Requests the same three permissions through TedPermission. The library reports to
     * permissionListener and, on denial, shows the message and settings-button text taken from
     * resources.
     */
    private fun requestRuntimePermission(permissionListener: PermissionListener) {
        TedPermission.with(this)
            .setPermissionListener(permissionListener)
            .setDeniedMessage(getString(R.string.permission_statement))
            .setGotoSettingButtonText(getString(R.string.permission_go_to_settings))
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .check()
    }

    /**
     * Shows the message from the event and closes the progress dialog opened in initApp or
     * onResume, so the loading state ends even when no profile arrives.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        this.showToast(event.msg)
        AppUtils.dismissDialog()
    }

    /**
     * Fills the profile screen from the response, caches the response in preferences and finally
     * closes the progress dialog. The root layout is made visible only here, so the screen stays
     * hidden until a profile has loaded.
     */
    @Subscribe
    fun getMessage(event: ProfileResponse) {
        model = event
        findViewById<LinearLayout>(ViewIds.ll_root).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tv_fullname).text = event.first_name+" "+event.last_name
        findViewById<TextView>(ViewIds.tv_mobileno).text = event.contact_no
        findViewById<TextView>(ViewIds.tv_email).text = event.email_id
        findViewById<TextView>(ViewIds.tv_org_name).text = event.org_name
        findViewById<TextView>(ViewIds.tv_org_mobile_mo).text = event.org_mobile_no
        // Builds three lines by concatenation. For example, "Plot 4", "Springfield", "State" and
        // "400001" become "Plot 4, \nSpringfield,State, \n400001". The home address below follows
        // the same pattern.
        findViewById<TextView>(ViewIds.tv_org_address).text = event.org_address+", \n"+
                event.org_city+","+event.org_state+", \n"+ event.org_pincode

        findViewById<TextView>(ViewIds.tv_fulladdress).text = event.address+", \n"+
                event.city+","+event.state+", \n"+ event.pin_code

        findViewById<TextView>(ViewIds.tv_userid).text = getString(R.string.user_id)+" "+event.user_id

        // With no picture URL, the initials from getProfileCharacters are shown in the text view.
        // Otherwise the image view is loaded and the initials view is hidden.
        if(event.profile_pic.isEmpty()) {
            findViewById<TextView>(ViewIds.tv_image).text = AppUtils.getProfileCharacters(
                event.first_name,
                event.last_name
            )
        }else {
            // A non-empty local path from AppUtils.getProfileImagePath takes priority over the
            // server URL. Either one is loaded with a circle crop.
            Glide.with(applicationContext).load(
                if(AppUtils.getProfileImagePath().equals(""))
                    event.profile_pic
                else
                    AppUtils.getProfileImagePath()).apply(RequestOptions.circleCropTransform()
            ).into(findViewById<ImageView>(ViewIds.iv_profile_pic))

            findViewById<TextView>(ViewIds.tv_image).visibility = View.GONE
        }

        // Masks the stored password using only its length. The inclusive range 0..len appends
        // len+1 asterisks, so a 6-character password shows 7 stars and an empty one shows 1.
        var password = ""
        var len = SessionPreferences.getString(this, getString(R.string.spPassword)).length
        for(i in 0..(len)) {
            password = password + '*'
        }
        findViewById<TextView>(ViewIds.tv_password).text = getString(R.string.dummy_password)+" "+password

        // The verify link stays visible only while the email is unverified. Tapping it reaches
        // callVerifyEmailAPI through mClick.
        if(event.is_email_verified){
            findViewById<TextView>(ViewIds.tv_email_verify).visibility = View.GONE
        }else {
            findViewById<TextView>(ViewIds.tv_email_verify).visibility = View.VISIBLE
        }

        // State and city are saved under their own keys, and the whole model is saved under the
        // spProfileData key, so other code can read them without another request.
        SessionPreferences.setStringSb(this,"myProfileState",model.state)
        SessionPreferences.setStringSb(this,"myProfileCity",model.city)

        SessionPreferences.setProfileSb(
            this,
            getString(R.string.spProfileData), model
        )
        AppUtils.dismissDialog()
    }

    /**
     * Shows plain String events as a toast. Unlike the other handlers, it leaves the progress
     * dialog open.
     */
    @Subscribe
    fun getMessage(msg: String) {
        this.showToast(msg)

    }

    /**
     * Adds one thumbnail to the container of the category named by keyName and sets the view tag
     * to the thumbnail's file location. Cases traced from the calls below: a gallery pick or a
     * pre-API-30 PDF is copied by moveToDirectory, and the copy's path becomes the tag. A camera
     * result without data.data keeps path, which is captureImagePath. An API-30-or-later PDF
     * (fromServer true) keeps path, which is capturePath. A stored file (data null) uses
     * uri.toString().
     */
    private fun addDynamicView(
        keyName: String,
        data: Intent? = null,
        uri: Uri? = null,
        placeholder: Boolean = false,
        fromCamera: Boolean = false,
        path: String,
        fromServer: Boolean = false,
        serverURL: Uri? = null
    ) {
        try {
            var tag: String = path

            // fromCamera with a non-null data.data also goes through moveToDirectory. With
            // fromServer true and data present, neither condition holds, so the tag stays as path.
            if (data != null && !fromServer && !(fromCamera && data.data == null))
                tag = moveToDirectory(keyName, data, "")
            else if (!fromCamera && (data == null || !fromServer))
                tag = if(fromServer)
                    serverURL.toString()
                else
                    uri.toString()

            if (keyName == AppConstants.TAG_AADHAR) {
                val view = layoutInflater.inflate(
                    R.layout.doc_upload_layout,
                    parentFlexAdhar, false
                )
                val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
                imageView.tag = tag

                // Image choice: camera results load the file at path. Placeholders and fromServer
                // entries get the placeholder drawable as background. A null uri otherwise falls
                // back to the "data" bitmap extra; if that extra is absent, the !! throws and only
                // the toast below appears.
                if (fromCamera) {
                    Glide.with(this).load(path).into(imageView)
                } else {
                    if (uri == null || placeholder) {
                        if (placeholder || fromServer) {
                            imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
                        } else {
                            val bitmap = data!!.extras!!["data"] as Bitmap
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        Glide.with(this).load(uri).into(imageView)
                    }
                }

                // fromServer is passed to the category's click listener. Each category has its own
                // click and long-click listener classes, and each receives this activity.
                imageView.setOnClickListener(ProfileFileClickListener(this,fromServer))

                imageView.setOnLongClickListener(AdharLongClickListener(this))


                parentFlexAdhar.addView(imageView)
            } else if (keyName == AppConstants.TAG_PAN) {
                val view = layoutInflater.inflate(
                    R.layout.doc_upload_layout,
                    parentFlexPan, false
                )
                val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
                imageView.tag = tag

                if (fromCamera) {
                    Glide.with(this).load(path).into(imageView)
                } else {
                    if (uri == null || placeholder) {
                        if (placeholder || fromServer) {
                            imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
                        } else {
                            val bitmap = data!!.extras!!["data"] as Bitmap
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        Glide.with(this).load(uri).into(imageView)
                    }
                }

                imageView.setOnClickListener(
                    ProfilePanFileClickListener(
                        this,
                        fromServer
                    )
                )

                imageView.setOnLongClickListener(PanLongClickListener(this))

                parentFlexPan.addView(imageView)
            } else if (keyName == AppConstants.TAG_LICENCE) {
                val view = layoutInflater.inflate(
                    R.layout.doc_upload_layout,
                    parentFlexLicence, false
                )
                val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
                imageView.tag = tag

                if (fromCamera) {
                    Glide.with(this).load(path).into(imageView)
                } else {
                    if (uri == null || placeholder) {
                        if (placeholder || fromServer) {
                            imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
                        } else {
                            val bitmap = data!!.extras!!["data"] as Bitmap
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        Glide.with(this).load(uri).into(imageView)
                    }
                }

                imageView.setOnClickListener(
                    ProfileLicenceFileClickListener(
                        this,
                        fromServer
                    )
                )

                imageView.setOnLongClickListener(LicenceLongClickListener(this))

                parentFlexLicence.addView(imageView)
            } else if (keyName == AppConstants.TAG_PASSPORT) {
                val view = layoutInflater.inflate(
                    R.layout.doc_upload_layout,
                    parentFlexPassport, false
                )
                val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
                imageView.tag = tag


                if (fromCamera) {
                    Glide.with(this).load(path).into(imageView)
                } else {
                    if (uri == null || placeholder) {
                        if (placeholder || fromServer) {
                            imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
                        } else {
                            val bitmap = data!!.extras!!["data"] as Bitmap
                            // Only in this branch, and only for passports, the tag becomes the
                            // category tag, a space and the location. Every other case stores the
                            // bare location.
                            imageView.tag = AppConstants.TAG_PASSPORT + " " + tag
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        Glide.with(this).load(uri).into(imageView)
                    }
                }

                imageView.setOnClickListener(
                    ProfilePassportFileClickListener(
                        this,
                        fromServer
                    )
                )

                imageView.setOnLongClickListener(PassportLongClickListener(this))

                parentFlexPassport.addView(imageView)
            } else if (keyName == AppConstants.TAG_OTHER) {
                val view = layoutInflater.inflate(
                    R.layout.doc_upload_layout,
                    parentFlexOther, false
                )
                val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
                imageView.tag = tag

                if (fromCamera) {
                    Glide.with(this).load(path).into(imageView)
                } else {
                    if (uri == null || placeholder) {
                        if (placeholder || fromServer) {
                            imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
                        } else {
                            val bitmap = data!!.extras!!["data"] as Bitmap
                            imageView.setImageBitmap(bitmap)
                        }
                    } else {
                        Glide.with(this).load(uri).into(imageView)
                    }
                }

                imageView.setOnClickListener(
                    ProfileOtherFileClickListener(
                        this,
                        fromServer
                    )
                )
                imageView.setOnLongClickListener(OtherLongClickListener(this))

                parentFlexOther.addView(imageView)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Each add-more branch records the tapped icon in view and opens the chooser for its category.
     * Exceptions are swallowed, so a failure leaves the screen unchanged without any message.
     */
    val mClick = View.OnClickListener { v ->
        when (v.id) {
            R.id.add_more_adhar -> {
                try {
                    view = v
                    showAddFromDialogue(AppConstants.TAG_AADHAR)
                } catch (e: Exception) {
                }
            }

            R.id.add_more_pan -> {
                try {
                    view = v
                    showAddFromDialogue(AppConstants.TAG_PAN)
                } catch (e: Exception) {
                }
            }

            R.id.add_more_licence -> {
                try {
                    view = v
                    showAddFromDialogue(AppConstants.TAG_LICENCE)
                } catch (e: Exception) {
                }
            }
            R.id.add_more_passport -> {
                try {
                    view = v
                    showAddFromDialogue(AppConstants.TAG_PASSPORT)
                } catch (e: Exception) {
                }
            }
            R.id.add_more_other -> {
                try {
                    view = v
                    showAddFromDialogue(AppConstants.TAG_OTHER)
                } catch (e: Exception) {
                }
            }

            R.id.tv_email_verify -> {
                callVerifyEmailAPI()
            }
        }
    }

    /**
     * Builds a new chooser each time and stores it in the alertDialog field, replacing the
     * previous one. Each option's listener receives this activity and docType, and the chosen
     * intent method reads the field to dismiss the chooser. The root directory is set up again
     * before any file is made.
     */
    fun showAddFromDialogue(docType:String){
        AppUtils.setandCreateRootDirectory(this)
        val alertDialogBuilder = AlertDialog.Builder(this)

        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.add_from_layout, null)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(true)

        ll_camera = view.findViewById(R.id.ll_camera)
        ll_gallery = view.findViewById(R.id.ll_gallery)
        ll_document = view.findViewById(R.id.ll_document)

        ll_camera.setOnClickListener(CameraCaptureClickListener(this,docType))
        ll_gallery.setOnClickListener(GalleryCaptureClickListener(this,docType))
        ll_document.setOnClickListener(FileCaptureClickListener(this,docType))

        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Confirmation dialog for deleting a document of docType. DeleteFileClickListener receives the
     * shared holder, so it can close the dialog once the dialog exists.
     */
    internal fun showDeleteDialogue(docType:String){
        // Holder shared with the listeners; the dialog is set after they are attached
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val alertDialogBuilder = AlertDialog.Builder(this)

        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.alert_delete_document, null)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(true)

        view.findViewById<TextView>(R.id.tvDelete).setOnClickListener(
            DeleteFileClickListener(this,docType,alertDialog)
        )
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { alertDialog.element.cancel() }

        alertDialog.element = alertDialogBuilder.create()
        alertDialog.element.show()
    }

    /**
     * Password-entry dialog opened from the toolbar. PasswordVerifyClickListener receives this
     * activity and the holder; the Cancel listener receives only the holder.
     */
    fun showEditDialogue(){
        // Holder shared with the listeners; the dialog is set after they are attached
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val alertDialogBuilder = AlertDialog.Builder(this)

        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.alert_edit_profile, null)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(true)

        // These fields are activity-level and are overwritten with the views of the newest dialog
        // each time one opens.
        alert_il_password = view.findViewById(R.id.alert_il_password)
        alert_et_password = view.findViewById(R.id.et_password)
        alert_il_password.typeface = ResourcesCompat.getFont(this,R.font.uni_book)

        tvSubmit = view.findViewById(R.id.tvSubmit)
        tvSubmit.setOnClickListener(PasswordVerifyClickListener(this,alertDialog))

        tvCancel = view.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener(CloseDialogClickListener(alertDialog))

        alertDialog.element = alertDialogBuilder.create()
        alertDialog.element.show()
    }

    /**
     * Sends an empty CommonBody. Unlike initApp, no progress dialog is shown first.
     */
    fun callVerifyEmailAPI() {
        ProfileService().callVerifyEmailAPI(this, CommonBody())
    }

    /**
     * Dismisses the chooser, then maps the category to its gallery code. An unknown tag returns
     * after the dismissal and launches nothing, so the -1 starting value is never used.
     */
    fun galleryIntent(tag: String) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss()
        }

        var REQUEST_CODE = -1

        if (tag == AppConstants.TAG_AADHAR)
            REQUEST_CODE = REQUEST_GALLERY_ADHAR
        else if (tag == AppConstants.TAG_PAN)
            REQUEST_CODE = REQUEST_GALLERY_PAN
        else if (tag == AppConstants.TAG_LICENCE)
            REQUEST_CODE = REQUEST_GALLERY_LICENCE
        else if (tag == AppConstants.TAG_PASSPORT)
            REQUEST_CODE = REQUEST_GALLERY_PASSPORT
        else if (tag == AppConstants.TAG_OTHER)
            REQUEST_CODE = REQUEST_GALLERY_OTHER
        else
            return

        startGallery(REQUEST_CODE)
    }

    /**
     * Same mapping as galleryIntent, but to the file codes, so the result is handled by the PDF
     * branch of onActivityResult.
     */
    fun fileIntent(tag: String) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss()
        }

        var REQUEST_CODE = -1

        if (tag == AppConstants.TAG_AADHAR)
            REQUEST_CODE = REQUEST_FILE_ADHAR
        else if (tag == AppConstants.TAG_PAN)
            REQUEST_CODE = REQUEST_FILE_PAN
        else if (tag == AppConstants.TAG_LICENCE)
            REQUEST_CODE = REQUEST_FILE_LICENCE
        else if (tag == AppConstants.TAG_PASSPORT)
            REQUEST_CODE = REQUEST_FILE_PASSPORT
        else if (tag == AppConstants.TAG_OTHER)
            REQUEST_CODE = REQUEST_FILE_OTHER
        else
            return

        startFileIntent(REQUEST_CODE)
    }

    /**
     * Maps the category to a camera code. The Adhar camera code is 0, which still matches in
     * onActivityResult because that code is compared by value.
     */
    fun cameraIntent(tag: String) {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss()
        }

        var REQUEST_CODE = -1

        if (tag == AppConstants.TAG_AADHAR)
            REQUEST_CODE = REQUEST_CAMERA_ADHAR
        else if (tag == AppConstants.TAG_PAN)
            REQUEST_CODE = REQUEST_CAMERA_PAN
        else if (tag == AppConstants.TAG_LICENCE)
            REQUEST_CODE = REQUEST_CAMERA_LICENCE
        else if (tag == AppConstants.TAG_PASSPORT)
            REQUEST_CODE = REQUEST_CAMERA_PASSPORT
        else if (tag == AppConstants.TAG_OTHER)
            REQUEST_CODE = REQUEST_CAMERA_OTHER
        else
            return

        dispatchTakePictureIntent(REQUEST_CODE)
    }

    /**
     * Returns silently when no app resolves the capture intent. Otherwise createImageFile sets
     * captureImagePath, and the FileProvider URI is passed as EXTRA_OUTPUT, so the camera writes
     * the full image to that file. The FileProvider authority must match a provider the app
     * declares, or getUriForFile throws, and the catch below swallows the error.
     */
    private fun dispatchTakePictureIntent(requestCode: Int) {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (takePictureIntent.resolveActivity(packageManager) == null) {
                return
            }
            val photoFile: File? = try {
                createImageFile(requestCode)
            } catch (e: IOException) {
                null
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val outputUri = FileProvider.getUriForFile(
                    this,
                    "com.tatamotors.cvcustomercare.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                startActivityForResult(takePictureIntent, requestCode)
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Chooses the category folder from the file request code, falling back to the other-documents
     * folder. It names the file user ID + current millis + "_TMSC.txt" (user "u1" at 12345 ms
     * gives "u112345_TMSC.txt") and records the path in capturePath. Nothing is written to disk
     * here; onActivityResult writes the file.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun createDocumentFile(requestCode: Int): File {
        var folderDir = AppUtils.getOtherDir(this)
        if (requestCode == REQUEST_FILE_ADHAR)
            folderDir = AppUtils.getAadharDir(this)!!
        if (requestCode == REQUEST_FILE_PAN)
            folderDir = AppUtils.getPanDir(this)!!
        if (requestCode == REQUEST_FILE_LICENCE)
            folderDir = AppUtils.getLicenceDir(this)!!
        if (requestCode == REQUEST_FILE_PASSPORT)
            folderDir = AppUtils.getPassportDir(this)!!
        if (requestCode == REQUEST_FILE_OTHER)
            folderDir = AppUtils.getOtherDir(this)!!

        val user_id = SessionPreferences.getString(this, getString(R.string.spSimpleUserID))
        val image = File(
            folderDir,
            user_id + System.currentTimeMillis() + "_TMSC.txt"
        )
        capturePath = image.absolutePath
        return image
    }

    /**
     * Counterpart of createDocumentFile for camera codes, with a .jpg suffix. The path is saved in
     * captureImagePath because onActivityResult reads the photo location from that field, not from
     * the result intent.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun createImageFile(requestCode: Int): File {
        var folderDir = AppUtils.getOtherDir(this)
        if (requestCode == REQUEST_CAMERA_ADHAR)
            folderDir = AppUtils.getAadharDir(this)!!
        if (requestCode == REQUEST_CAMERA_PAN)
            folderDir = AppUtils.getPanDir(this)!!
        if (requestCode == REQUEST_CAMERA_LICENCE)
            folderDir = AppUtils.getLicenceDir(this)!!
        if (requestCode == REQUEST_CAMERA_PASSPORT)
            folderDir = AppUtils.getPassportDir(this)!!
        if (requestCode == REQUEST_CAMERA_OTHER)
            folderDir = AppUtils.getOtherDir(this)!!

        val user_id = SessionPreferences.getString(this, getString(R.string.spSimpleUserID))
        val image = File(
            folderDir,
            user_id + System.currentTimeMillis() + "_TMSC.jpg"
        )
        captureImagePath = image.absolutePath
        return image
    }

    /**
     * Any image type can be picked, and the chosen content URI comes back as data.data.
     */
    fun startGallery(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, requestCode)
    }


    /**
     * Only PDFs are offered, and the picked URI comes back as data.data.
     */
    private fun startFileIntent(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
        startActivityForResult(intent, requestCode)
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or camera adds nothing. Each group
     * of request codes is mapped back to its category before the view is built. Any exception in
     * the handling is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    REQUEST_FILE_ADHAR, REQUEST_FILE_PAN, REQUEST_FILE_LICENCE, REQUEST_FILE_PASSPORT, REQUEST_FILE_OTHER -> {
                        // On API 30 and above, the picked PDF is not copied. Instead a .txt file
                        // in the category folder receives the content-URI string, and its path
                        // (capturePath) becomes the thumbnail tag. Below API 30, the PDF itself is
                        // copied by moveToDirectory.
                        if (Build.VERSION.SDK_INT > 29) {

                            var FILE: File? = try {
                                createDocumentFile(requestCode)
                            } catch (e: IOException) {
                                null
                            }
                            // If data is null, the safe call yields null, and toString writes the
                            // four letters "null". If file creation failed, nothing is written.
                            FILE?.writeText(data?.data.toString(), Charset.defaultCharset())

                            var tag = ""
                            if (requestCode == REQUEST_FILE_ADHAR) {
                                tag = AppConstants.TAG_AADHAR
                            } else if (requestCode == REQUEST_FILE_PAN) {
                                tag = AppConstants.TAG_PAN
                            } else if (requestCode == REQUEST_FILE_LICENCE) {
                                tag = AppConstants.TAG_LICENCE
                            } else if (requestCode == REQUEST_FILE_PASSPORT) {
                                tag = AppConstants.TAG_PASSPORT
                            } else if (requestCode == REQUEST_FILE_OTHER) {
                                tag = AppConstants.TAG_OTHER
                            } else
                                return

                            onFileResult(data, tag, capturePath)
                        } else {
                            var tag = ""
                            if (requestCode == REQUEST_FILE_ADHAR) {
                                tag = AppConstants.TAG_AADHAR
                            } else if (requestCode == REQUEST_FILE_PAN) {
                                tag = AppConstants.TAG_PAN
                            } else if (requestCode == REQUEST_FILE_LICENCE) {
                                tag = AppConstants.TAG_LICENCE
                            } else if (requestCode == REQUEST_FILE_PASSPORT) {
                                tag = AppConstants.TAG_PASSPORT
                            } else if (requestCode == REQUEST_FILE_OTHER) {
                                tag = AppConstants.TAG_OTHER
                            } else
                                return

                            onFileResult(data, tag, "")
                        }
                    }
                    REQUEST_CAMERA_ADHAR, REQUEST_CAMERA_PAN, REQUEST_CAMERA_LICENCE, REQUEST_CAMERA_PASSPORT, REQUEST_CAMERA_OTHER -> {
                        var tag = ""
                        if (requestCode == REQUEST_CAMERA_ADHAR) {
                            tag = AppConstants.TAG_AADHAR
                        } else if (requestCode == REQUEST_CAMERA_PAN) {
                            tag = AppConstants.TAG_PAN
                        } else if (requestCode == REQUEST_CAMERA_LICENCE) {
                            tag = AppConstants.TAG_LICENCE
                        } else if (requestCode == REQUEST_CAMERA_PASSPORT) {
                            tag = AppConstants.TAG_PASSPORT
                        } else if (requestCode == REQUEST_CAMERA_OTHER) {
                            tag = AppConstants.TAG_OTHER
                        } else
                            return

                        // fromCamera is true with captureImagePath as path, so the thumbnail loads
                        // from the file the camera wrote.
                        addDynamicView(tag, data, null, false, true, captureImagePath, false,null)
                    }

                    REQUEST_GALLERY_ADHAR, REQUEST_GALLERY_PAN, REQUEST_GALLERY_LICENCE, REQUEST_GALLERY_PASSPORT, REQUEST_GALLERY_OTHER -> {
                        var tag = ""
                        if (requestCode == REQUEST_GALLERY_ADHAR) {
                            tag = AppConstants.TAG_AADHAR
                        } else if (requestCode == REQUEST_GALLERY_PAN) {
                            tag = AppConstants.TAG_PAN
                        } else if (requestCode == REQUEST_GALLERY_LICENCE) {
                            tag = AppConstants.TAG_LICENCE
                        } else if (requestCode == REQUEST_GALLERY_PASSPORT) {
                            tag = AppConstants.TAG_PASSPORT
                        } else if (requestCode == REQUEST_GALLERY_OTHER) {
                            tag = AppConstants.TAG_OTHER
                        } else
                            return

                        onSelectFromGalleryResult(data, tag)
                    }
                    else -> print("Something went wrong")
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Does nothing unless both data and its URI are present. The tag-to-key mapping only checks
     * that the tag is one of the five categories. On API 30 and above, the entry is marked
     * fromServer and keeps path. Below that, placeholder is set and the PDF is copied through
     * moveToDirectory.
     */
    private fun onFileResult(data: Intent?, tag: String, path: String) {


        if (data != null && data.data != null) {

            if (Build.VERSION.SDK_INT > 29) {

                var keyName = ""
                if (tag == AppConstants.TAG_AADHAR) {
                    keyName = AppConstants.TAG_AADHAR
                } else if (tag == AppConstants.TAG_PAN) {
                    keyName = AppConstants.TAG_PAN
                } else if (tag == AppConstants.TAG_LICENCE) {
                    keyName = AppConstants.TAG_LICENCE
                } else if (tag == AppConstants.TAG_PASSPORT) {
                    keyName = AppConstants.TAG_PASSPORT
                } else if (tag == AppConstants.TAG_OTHER) {
                    keyName = AppConstants.TAG_OTHER
                } else
                    return

                addDynamicView(keyName, data, null, false, false, path, true,null)

            } else {
                var keyName = ""
                if (tag == AppConstants.TAG_AADHAR) {
                    keyName = AppConstants.TAG_AADHAR
                } else if (tag == AppConstants.TAG_PAN) {
                    keyName = AppConstants.TAG_PAN
                } else if (tag == AppConstants.TAG_LICENCE) {
                    keyName = AppConstants.TAG_LICENCE
                } else if (tag == AppConstants.TAG_PASSPORT) {
                    keyName = AppConstants.TAG_PASSPORT
                } else if (tag == AppConstants.TAG_OTHER) {
                    keyName = AppConstants.TAG_OTHER
                } else
                    return

                addDynamicView(keyName, data, null, true, false, "", false,null)
            }
        }
    }


    /**
     * Passes both data and its URI. data leads addDynamicView to copy the image into the category
     * folder, while the URI is what Glide displays.
     */
    private fun onSelectFromGalleryResult(data: Intent?, tag: String) {
        if (data != null) {
            val uri = data.data

            var keyName = ""
            if (tag == AppConstants.TAG_AADHAR) {
                keyName = AppConstants.TAG_AADHAR
            } else if (tag == AppConstants.TAG_PAN) {
                keyName = AppConstants.TAG_PAN
            } else if (tag == AppConstants.TAG_LICENCE) {
                keyName = AppConstants.TAG_LICENCE
            } else if (tag == AppConstants.TAG_PASSPORT) {
                keyName = AppConstants.TAG_PASSPORT
            } else if (tag == AppConstants.TAG_OTHER) {
                keyName = AppConstants.TAG_OTHER
            } else
                return

            addDynamicView(keyName, data, uri, false, false, "", false,null)
        }
    }

    /**
     * With an empty path, which is what its only caller passes, the file-system path is resolved
     * from the intent's URI, using a separate resolver above API 28. A null from the resolver
     * throws at the !!. It returns whatever copyFileOrDirectory gives for the category folder, or
     * "" for an unknown key, and the caller uses the result as the thumbnail tag.
     */
    private fun moveToDirectory(key: String, intent: Intent?, path: String = ""): String {
        val user_id = SessionPreferences.getString(this, getString(R.string.spSimpleUserID))
        var pathTemp = path

        if (TextUtils.isEmpty(pathTemp))
            pathTemp = if (Build.VERSION.SDK_INT > 28) {
                UriPathResolver.getRealPathForGreaterApi28(this, intent!!.data!!)
            } else {
                UriPathResolver.getRealPath(this, intent!!.data!!)
            }!!

        var rootPath = ""
        var keyname = ""
        if (key == AppConstants.TAG_AADHAR) {
            rootPath = AppUtils.getAadharDir(this).toString()
            keyname = AppConstants.TAG_AADHAR
        } else if (key == AppConstants.TAG_PAN) {
            rootPath = AppUtils.getPanDir(this).toString()
            keyname = AppConstants.TAG_PAN
        } else if (key == AppConstants.TAG_LICENCE) {
            rootPath = AppUtils.getLicenceDir(this).toString()
            keyname = AppConstants.TAG_LICENCE
        } else if (key == AppConstants.TAG_PASSPORT) {
            rootPath = AppUtils.getPassportDir(this).toString()
            keyname = AppConstants.TAG_PASSPORT
        } else if (key == AppConstants.TAG_OTHER) {
            rootPath = AppUtils.getOtherDir(this).toString()
            keyname = AppConstants.TAG_OTHER
        } else
            return ""

        return AppUtils.copyFileOrDirectory(
            user_id, pathTemp, rootPath,
            "", keyname
        )
    }

    /**
     * Adds one thumbnail per stored file of model.tag's category. Images are loaded from their
     * file URI; anything else gets the placeholder drawable. An empty file list adds nothing.
     */
    override fun onReadComplete(model: DocumentStorageModel) {
        for (file in model.files) {
            if (AppUtils.isImage(file.absolutePath)) {
                addDynamicView(
                    model.tag, null, Uri.fromFile(File(file.absolutePath)),
                    false, false, "",false, null
                )
            } else {
                addDynamicView(
                    model.tag, null, Uri.fromFile(File(file.absolutePath)),
                    true, false, "",false, null
                )
            }
        }
    }

    /**
     * Collects the denied permissions. With none denied, initApp runs, and an empty result array,
     * which Android delivers when the request is interrupted, counts as none denied too. Each
     * denied permission gets its own dialog, so denying all three stacks three dialogs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                val perms = HashMap<String, Int>()
                var deniedCount = 0

                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms[permissions[i]] = grantResults[i]
                        deniedCount++
                    }
                }
                // Check for ACCEPTED request or DENIED request
                if (deniedCount == 0) {
                    initApp()
                } else {
                    // At least one permission is DENIED
                    for ((permName, permResult) in perms.entries) {
                        // True while the user can still be asked again. "Yes" calls
                        // checkAndRequestPermission, which asks again for whatever is still
                        // missing.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permName)) {

                            val dialog = AlertDialog.Builder(this)
                            dialog.setMessage("This app needs permissions to work without any problem")
                            dialog.setTitle("Allow Permission")
                            dialog.setPositiveButton("Yes,Grant Permission") { dialog, which ->
                                checkAndRequestPermission()
                            }
                            dialog.setNegativeButton("No") { dialog, which ->
                                dialog.dismiss()
                            }
                            val alertDialog = dialog.create()
                            alertDialog.show()

                        } else {
                            //permission is denied (and never ask again is  checked)
                            // shouldShowRequestPermissionRationale will return false

                            val dialog = AlertDialog.Builder(this)
                            dialog.setMessage("You have denied some permissions. Allow all permissions at [Settings] > [Permissions]")
                            dialog.setTitle("Allow Permission")
                            // Opens this package's system settings page as a new task that stays
                            // out of history and recents. Permissions are not checked again here
                            // on return.
                            dialog.setPositiveButton("Go to settings") { dialog, which ->
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                startActivity(intent)
                            }
                            // Declining closes the activity, because the profile screen is never
                            // set up without the permissions.
                            dialog.setNegativeButton("No") { dialog, which ->
                                finish()
                            }
                            val alertDialog = dialog.create()
                            alertDialog.show()

                        }
                    }
                }
            }
        }
    }

    /**
     * When the AppUtils finished flag is set, the profile is reloaded behind a progress dialog.
     * The flag is cleared on every resume, so each setting of it triggers one reload.
     */
    override fun onResume() {
        super.onResume()

        if(AppUtils.isFinished()) {
            AppUtils.showDialog(this)
            ProfileService().callUserDetailsAPI(this, CommonBody())
        }

        AppUtils.setFinished(false)

    }
}
