/*
 * Shows an existing concern passed in the launching Intent and lets the user attach new photos to
 * it. Images already on the concern are loaded from their URLs into a flexbox but not tracked. New
 * photos come from the camera or gallery through showAddFromDialogue and arrive in
 * onActivityResult. From there addDynamicView records a local file path in imgPaths, and
 * loadImageUI adds a thumbnail. A camera shot goes to a file whose path is stored in
 * captureImagePath before launch and kept across recreation by the saved-instance Bundle. Update
 * outcomes arrive as EventBus events: a MessageResponse opens a confirmation dialog and a String
 * becomes a toast.
 */
package com.rendania.customersocialapp.controller.activity.feedback

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.gun0912.tedpermission.PermissionListener
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.feedback.LastConcern
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException

class EditConcernActivity : BusActivity() {

    lateinit var hint_tv_text: TextView
    lateinit var hint_tv_heading: TextView
    lateinit var iv_hint_image: ImageView
    private lateinit var alertDialog: AlertDialog
    private lateinit var ll_document: LinearLayout
    private lateinit var ll_camera: LinearLayout
    private lateinit var ll_gallery: LinearLayout
    lateinit var flex_problem: FlexboxLayout
    var selectedVehicle = ""
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (1) from a camera shot (0),
     * so the two must stay distinct.
     */
    private val REQUEST_GALLERY = 1
    private var REQUEST_CAMERA = 0
    var realCameraPath = ""
    /**
     * Local paths of images added on this screen only; the concern's existing URLs never go in
     * here.
     */
    var imgPaths = ArrayList<String>()
    lateinit var view: View
    private val TAG_Edit_CONCERN = "EditConcern"
    /**
     * Absolute path of the file the camera was told to write into. createImageFile sets it before
     * launch and onActivityResult reads it back, which is why it is saved with the instance state.
     */
    var captureImagePath: String = ""
    private val KEY_CAPTURE_PATH = "captureImagePath"
    lateinit var tv_got_it: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_concern)
        // Empties the scratch folder on every fresh launch, so captures left from an earlier session are
        // never counted or uploaded again.
        if (savedInstanceState == null) {
            checkAndDeleteEditConcernDir()
        } else {
            // Restores the pending capture path, because the activity can be recreated while the
            // camera app is in front, and onActivityResult still needs the path.
            captureImagePath = savedInstanceState.getString(KEY_CAPTURE_PATH, "") ?: ""
        }
        receiveIntent()
        setViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CAPTURE_PATH, captureImagePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped without any message.
        if (resultCode == RESULT_OK) {
            when {
                requestCode == REQUEST_CAMERA -> {
                    // A camera result is passed with its Intent because data is tried first in
                    // addDynamicView. The capture path is only used when data carries no Uri, which
                    // is the usual case when EXTRA_OUTPUT was set.
                    addDynamicView(data?.takeIf { it.data != null }, null, false, true, captureImagePath)
                }
                requestCode == REQUEST_GALLERY -> {
                    onSelectFromGalleryResult(data)
                }
                else -> {
                    print("Something went wrong")
                }
            }
        }
    }

    private fun addDynamicView(
        data: Intent? = null,
        uri: Uri? = null,
        isDefault: Boolean = false,
        isCaptured: Boolean = false,
        imgFilePath: String
    ) {
        // Picks where the path comes from: a result Intent is tried first, then the capture path
        // for a camera shot, and otherwise no path is used.
        val des = when {
            data != null -> getRealPath(data)
            isCaptured -> {
                imgFilePath
            }
            else -> {
                ""
            }
        }
        if (des.contains("file://"))
            imgPaths.add(des.replace("file://", ""))
        else
            imgPaths.add(des)

        // The unstripped path goes on to loadImageUI, where it becomes the thumbnail's tag.
        loadImageUI(des, uri, isDefault, data, isCaptured, imgFilePath)

    }

    /**
     * Inflates one thumbnail and chooses its source. A captured shot loads from the
     * captureImagePath argument, and a gallery Uri loads through Glide. isDefault shows a
     * placeholder background. Any other case uses the small Bitmap in the result's extras.
     */
    fun loadImageUI(
        des: String,
        uri: Uri? = null,
        isDefault: Boolean = false,
        data: Intent? = null,
        isCaptured: Boolean = false,
        captureImagePath: String
    ) {

        view = layoutInflater.inflate(R.layout.doc_upload_layout, flex_problem, false)
        val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)
        imageView.tag = des

        if (!isCaptured) {
            if (uri != null && !isDefault) {
                Glide.with(applicationContext).load(uri).into(imageView)
            } else if (isDefault) {
                imageView.setBackgroundResource(R.drawable.ic_doc_placeholder)
            } else {
                // This branch expects the result extras to hold a Bitmap under the "data" key.
                val bundle = data?.extras!!
                val photo = bundle.get("data") as Bitmap
                imageView.setImageBitmap(photo)
            }
        } else {
            Glide.with(this).load(captureImagePath).into(imageView)
        }

        // Newly added thumbnails get EditConcernClickListener, unlike the ones from
        // dynamicAddViews.
        imageView.setOnClickListener(EditConcernClickListener(this))
        flex_problem.addView(imageView)
    }

    /**
     * Asks for storage read, storage write and camera permissions in one request and reports the
     * outcome to listener. On denial it shows a message with a button that leads to settings.
     */
    fun requestRuntimePermission(listener: PermissionListener) {
        com.gun0912.tedpermission.TedPermission.with(this)
            .setPermissionListener(listener)
            .setDeniedMessage(getString(R.string.permission_statement))
            .setGotoSettingButtonText(getString(R.string.permission_go_to_settings))
            .setPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .check()
    }

    /**
     * Only builds the File and records its absolute path in captureImagePath; it creates neither
     * the file nor the EditConcern folder, which checkAndCreateEditConcernDir makes. For example,
     * user id u1 at time 123 gives u1123_TMSC.jpg, with no separator.
     */
    private fun createImageFile(): File {
        // Create an image file name

        val rootDir = AppUtils.getRootDir(this)
        val myDir = File(rootDir.toString() + "/" + TAG_Edit_CONCERN)
        val spSimpleUserID = getString(R.string.spSimpleUserID)
        val userName = SessionPreferences.getString(this, spSimpleUserID)
        val timeStamp = System.currentTimeMillis().toString()
        val imageFileName = "$userName${timeStamp}_TMSC.jpg"
        val image = File(myDir, imageFileName)
        captureImagePath = image.absolutePath
        return image
    }

    /**
     * Makes the EditConcern folder, including missing parents, so a capture file can be written
     * into it.
     */
    fun checkAndCreateEditConcernDir() {
        val rootDir = AppUtils.getRootDir(this)
        val myDir = File(rootDir.toString() + "/" + TAG_Edit_CONCERN)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
    }

    /**
     * Deletes each entry and then the folder. File.delete does not remove a non-empty subfolder,
     * so only a flat folder of files is fully cleared.
     */
    private fun checkAndDeleteEditConcernDir() {
        val rootDir = AppUtils.getRootDir(this)
        val myDir = File(rootDir.toString() + "/" + TAG_Edit_CONCERN)
        if (myDir.exists() && myDir.isDirectory) {
            val children = myDir.list()
            for (i in children.indices) {
                File(myDir, children[i]).delete()
            }
            myDir.delete()
        }
    }

    /**
     * Concern being edited. It stays null when the Intent lacks that extra, and setViews then
     * leaves the concern fields unfilled.
     */
    @JvmField var model: LastConcern? = null

    private fun receiveIntent() {
        val concern = intent?.getParcelableExtra<LastConcern>(AppConstants.INTENT_LAST_CONCERN)
        // The vehicle extra is required here, unlike the concern extra.
        selectedVehicle = intent.getStringExtra(AppConstants.INTENT_LAST_CONCERN_VEHICLE)!!
        concern?.let {
            model = concern
        }
    }

    private fun setViews() {
        flex_problem = findViewById(R.id.flex_problem)
        // The update button and the add-more icon share one listener, mClick.
        findViewById<Button>(ViewIds.btn_update).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.iv_add_more).setOnClickListener(mClick)

        model?.let {
            findViewById<TextView>(ViewIds.tvRelatedto).text =
                "${getString(R.string.concern_is_related_to)} ${it.concern_related_to!!.lowercase()}"
            findViewById<TextView>(ViewIds.tvConcernNo).text = it.concern_number
            findViewById<TextView>(ViewIds.tv_date).text = AppUtils.convertServerDate(it.created_dt)
            findViewById<TextView>(ViewIds.tv_address).text = it.div_common_name
            findViewById<TextView>(ViewIds.tvProblemDesc).text = it.concern_desc
            findViewById<TextView>(ViewIds.tvProblemArea).text = it.problem_area
            findViewById<TextView>(ViewIds.tvConcernSubArea).text = it.concern_sub_area
            findViewById<TextView>(ViewIds.tvConcernArea).text = it.concern_area

            with(findViewById<TextView>(ViewIds.tv_car_model)) {
                if (selectedVehicle.equals("")) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = selectedVehicle
                }
            }

            flex_problem.visibility = View.VISIBLE
            // Existing images are shown from their URLs only and are not added to imgPaths.
            if (it.img_path.size > 0) {
                for (url in it.img_path) {
                    dynamicAddViews(url)
                }
            }

            // Shows remaining/limit, where remaining is the limit minus the lengths of the stored
            // description and both inputs. A 40-character description with empty inputs reads
            // (limit−40)/limit.
            findViewById<TextView>(ViewIds.tvCounter).text =
                "${(AppConstants.CONCERN_CHART_LIMIT - (findViewById<TextView>(
                    ViewIds.tvProblemDesc
                ).text.length + findViewById<EditText>(
                    ViewIds.et_problem
                ).text.toString().length + findViewById<EditText>(
                    ViewIds.et_resolution
                ).text.toString().length))}/${AppConstants.CONCERN_CHART_LIMIT}"
            val arr = arrayOfNulls<InputFilter>(1)
            arr[0] = InputFilter.LengthFilter(android.R.attr.maxLength)
            // The text watchers are attached only when a model exists, after the first counter
            // value is set.
            findViewById<EditText>(ViewIds.et_problem).addTextChangedListener(ConcernTextWatcher(this))
            findViewById<EditText>(ViewIds.et_resolution).addTextChangedListener(CharCounterWatcher(this))

        }

        // The toolbar is set up whether or not a model was received.
        setToolbar()
    }

    private fun dynamicAddViews(url: String) {
        // Each call overwrites the shared view field, and only the ImageView from the inflated
        // layout is added to the flexbox.
        view = layoutInflater.inflate(R.layout.doc_upload_layout, flex_problem, false)
        val imageView = view.findViewById<ImageView>(R.id.iv_add_doc)

        Glide.with(applicationContext).load(url).into(imageView)
        imageView.setOnClickListener(IgnoreClickListener.INSTANCE)
        flex_problem.addView(imageView)
    }

    private fun setToolbar() {
        findViewById<TextView>(ViewIds.toolbar_tv_title).text =
            getString(R.string.tt_edit_concern)

        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(
            EditConcernBackListener(this)
        )
    }

    /**
     * A missing Intent is ignored. Otherwise its Uri is used for display and the resolved file
     * path goes to imgPaths.
     */
    private fun onSelectFromGalleryResult(data: Intent?) {
        if (data != null)
            addDynamicView(data, data.data, false, false, "")
    }

    /**
     * Returns url when it is non-empty, else resolves the Intent's Uri to a file path with
     * UriPathResolver. Callers here pass no url, so the Uri is always resolved.
     */
    private fun getRealPath(data: Intent?, url: String? = ""): String {
        return if (TextUtils.isEmpty(url)) {
            UriPathResolver.getRealPath(this, data?.data!!)!!
        } else {
            url!!
        }
    }

    /**
     * EventBus handler for a successful update. It builds a non-cancellable dialog with its image
     * hidden, so it closes only through the Okay text's DialogDismissClickListener.
     */
    @Subscribe
    fun getMessage(message: MessageResponse) {
        val builder2 = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater2 = layoutInflater
        val dialogView2 = inflater2.inflate(R.layout.alert_reg_no_hint, null)
        builder2.setView(dialogView2)
        builder2.setCancelable(false)

        iv_hint_image = dialogView2.findViewById(R.id.iv_hint_image)
        tv_got_it = dialogView2.findViewById(R.id.tv_got_it)
        hint_tv_heading = dialogView2.findViewById(R.id.hint_tv_heading)
        hint_tv_text = dialogView2.findViewById(R.id.hint_tv_text)
        iv_hint_image.visibility = View.GONE
        hint_tv_heading.text = "Your concern has been updated! "
        hint_tv_text.text =
            "We have sent a notification to the concerned authorities intimating them about the update"
        tv_got_it.text = "Okay"
        val dialog = builder2.create()
        dialog.show()
        tv_got_it.setOnClickListener(DialogDismissClickListener(this, dialog))
    }

    /**
     * EventBus delivers events by type, so every String event lands here and is shown as a toast.
     */
    @Subscribe
    fun getMessage(error: String) {
        showToast(this, error)
    }

    /**
     * Created with this activity while it is being constructed; setViews attaches it to both
     * buttons.
     */
    val mClick: View.OnClickListener = UpdateConcernClickListener(this)

    fun dispatchTakePictureIntent() {
        // alertDialog is assigned only in showAddFromDialogue, so this expects the chooser to have
        // been shown first.
        alertDialog.let {
            if (it.isShowing)
                alertDialog.dismiss()
        }
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Goes on only when some app can handle the capture intent.
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }

                photoFile?.also { // Continue only if the File was successfully created
                    // The authority must match a FileProvider declared in the manifest. Otherwise
                    // getUriForFile throws, and the catch below ends the attempt without starting
                    // the camera.
                    val imgPath =
                        FileProvider.getUriForFile(
                            this,
                            "com.tatamotors.cvcustomercare.provider",
                            it
                        )
                    // The camera app writes the full-size photo to this content Uri, which points
                    // at the file in captureImagePath.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgPath)
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA)
                }
            }
        } catch (e: Exception) {
        }

    }

    fun galleryIntent() {
        alertDialog.let {
            if (it.isShowing)
                alertDialog.dismiss()
        }
        // Requests an image through ACTION_GET_CONTENT, and EXTRA_LOCAL_ONLY asks for content
        // already on the device.
        val intent = Intent(
            Intent.ACTION_GET_CONTENT,
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        )
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)

        startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * Builds the camera/gallery chooser with the document option hidden. It is kept in alertDialog
     * so dispatchTakePictureIntent and galleryIntent can dismiss it before launching.
     */
    fun showAddFromDialogue() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.add_from_layout, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        ll_camera = dialogView.findViewById(R.id.ll_camera)
        ll_gallery = dialogView.findViewById(R.id.ll_gallery)
        ll_document = dialogView.findViewById(R.id.ll_document)

        ll_document.visibility = View.GONE

        ll_camera.setOnClickListener(PhotoButtonListener(this))
        ll_gallery.setOnClickListener(GalleryButtonListener(this))

        alertDialog = builder.create()
        alertDialog.show()
    }
}
