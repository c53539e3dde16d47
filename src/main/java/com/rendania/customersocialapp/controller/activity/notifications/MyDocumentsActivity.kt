/*
 * Shows the signed-in user's stored documents as thumbnails in eight Flexbox rows, one per
 * document tag, and lets the user add more from the camera, the gallery or a file picker. onCreate
 * builds the views and asks AppUtil.getFilesFromDir for the user's files; each result comes back
 * through onReadComplete and becomes a thumbnail via addDynamicView. To add a document,
 * showAddFromDialogue opens a chooser whose listeners call cameraIntent, galleryIntent or
 * fileIntent; these map the tag to a request code, and onActivityResult maps the code back to the
 * tag and one of three result handlers. The result handlers feed addDynamicView, which copies the
 * file into a per-tag directory through moveToDirectory and adds its thumbnail. Several fields
 * must be set first: alertDialog by the chooser, realCameraPath by the camera handler, and, for
 * vehicle tags, selectedVehicle by getMessage, which receives the vehicle list as a @Subscribe
 * event.
 */
package com.rendania.customersocialapp.controller.activity.notifications

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.dialogs.ReadCompleteListener
import com.rendania.customersocialapp.model.DocumentStorageModel
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtil
import com.rendania.customersocialapp.utils.prefs.EncryptedPreferences
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_my_documents.*
import org.greenrobot.eventbus.Subscribe
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Implements ReadCompleteListener so that onCreate can pass the activity itself to
 * AppUtil.getFilesFromDir as the callback that receives each tag's stored files.
 */
class MyDocumentsActivity : BusActivity(), ReadCompleteListener {

    /**
     * The "add from" chooser dialog. It is lateinit and assigned only in showAddFromDialogue, so
     * cameraIntent, galleryIntent and fileIntent, which read isShowing, throw
     * UninitializedPropertyAccessException if they run before any chooser has been built.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var ll_camera: LinearLayout
    private lateinit var ll_document: LinearLayout
    /**
     * Request codes run 0–7 for camera, 8–15 for gallery and 16–23 for file picks, each in the
     * order AADHAR, PAN, LICENCE, PASSPORT, OTHER, PUC, RC, VOTHER. onActivityResult matches on
     * the value alone, so all 24 values must stay distinct.
     */
    private var REQUEST_CAMERA_ADHAR: Int = 0
    /**
     * The eight rows that hold document thumbnails, one per tag. They are looked up in setViews,
     * and addDynamicView picks one by tag, so setViews must run before any thumbnail is added.
     */
    lateinit var parentFlexAdhar: FlexboxLayout
    lateinit var parentFlexPan: FlexboxLayout
    lateinit var parentFlexLicence: FlexboxLayout
    lateinit var parentFlexPassport: FlexboxLayout
    lateinit var parentFlexOther: FlexboxLayout
    lateinit var parentFlexPuc: FlexboxLayout
    lateinit var parentFlexRc: FlexboxLayout
    lateinit var parentFlexVother: FlexboxLayout
    /**
     * Vehicle position parsed in setViews from the VEHICLEPOS preference. It stays 0 when the
     * stored value is empty or null; a non-numeric value makes toInt throw.
     */
    var pos: Int = 0

    lateinit var vehicleDetailsList: ArrayList<VehicleDetail>
    /**
     * Read by moveToDirectory for its registration_num on the PUC, RC and VOTHER tags. getMessage
     * assigns it directly only when a single vehicle arrives, so copying a vehicle document before
     * any vehicle is selected throws UninitializedPropertyAccessException.
     */
    lateinit var selectedVehicle: VehicleDetail

    /**
     * Spinner labels in the form "ppl registration_num", one per vehicle. getMessage appends to
     * this list and never clears it first.
     */
    var vehicleList: ArrayList<String> = ArrayList()
    private lateinit var dataAdapter: VehicleSpinnerAdapter

    /**
     * The root of the last doc_upload_layout that addDynamicView inflated; each call overwrites
     * it.
     */
    lateinit var view: View
    var isValueSet: Boolean = false
    private lateinit var ll_gallery: LinearLayout
    private val REQUEST_CAMERA_PAN = 1
    private val REQUEST_CAMERA_LICENCE = 2
    private val REQUEST_CAMERA_PASSPORT = 3
    private val REQUEST_CAMERA_OTHER = 4
    private val REQUEST_CAMERA_PUC = 5
    private val REQUEST_CAMERA_RC = 6
    private val REQUEST_CAMERA_VOTHER = 7

    private val REQUEST_GALLERY_ADHAR = 8
    private val REQUEST_GALLERY_PAN = 9
    private val REQUEST_GALLERY_LICENCE = 10
    private val REQUEST_GALLERY_PASSPORT = 11
    private val REQUEST_GALLERY_OTHER = 12
    private val REQUEST_GALLERY_PUC = 13
    private val REQUEST_GALLERY_RC = 14
    private val REQUEST_GALLERY_VOTHER = 15

    private val REQUEST_FILE_ADHAR = 16
    private val REQUEST_FILE_PAN = 17
    private val REQUEST_FILE_LICENCE = 18
    private val REQUEST_FILE_PASSPORT = 19
    private val REQUEST_FILE_OTHER = 20
    private val REQUEST_FILE_PUC = 21
    private val REQUEST_FILE_RC = 22
    private val REQUEST_FILE_VOTHER = 23


    /**
     * Absolute path of the last camera image, set by onCaptureImageResult. addDynamicView passes
     * it to moveToDirectory only when isCamera is true; gallery and file results let the parameter
     * default to "", so the intent's URI is resolved instead.
     */
    var realCameraPath = ""

    lateinit var readCallback: ReadCompleteListener

    /**
     * The order matters: the root directory is created and setViews fills the parentFlex fields
     * before getFilesFromDir is asked for files, because onReadComplete passes each file to
     * addDynamicView, which reads those fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_documents)
        readCallback = this


        AppUtil.setandCreateRootDirectory(this)



        setToolbar()
        setViews()

        // The user id from the session scopes both this listing and the copy destination in
        // moveToDirectory. The !! throws NullPointerException if no id is stored.
        var userId = SessionPreferences.getString(this, getString(R.string.spSimpleUserID))!!
        AppUtil.getFilesFromDir(userId, readCallback,"",this)
    }

    override fun onReadComplete(docModel: DocumentStorageModel) {
        for (file in docModel.files) {
            if (AppUtil.isImage(file.absolutePath)) {
                addDynamicView(docModel.tag, null, Uri.fromFile(File(file.absolutePath)), false, false)
            } else {
                addDynamicView(docModel.tag, null, Uri.fromFile(File(file.absolutePath)), true, false)
            }
        }
    }

    /**
     * Builds one thumbnail, and for new picks first copies the file. The path comes from one of
     * three sources: with data and isCamera, moveToDirectory copies the saved camera file; with
     * data only, it copies the file behind the intent's URI; with no data, fileUri.toString() is
     * used unchanged. An empty path, from a failed copy or an unknown tag, ends with the view
     * built but never added.
     */
    private fun addDynamicView(tag: String, data: Intent? = null, fileUri: Uri? = null, isPdf: Boolean = false, isCamera: Boolean = false) {
        var path = ""
        var clearLayout: FlexboxLayout?
        var docView: ImageView?
        var onClickListener: View.OnClickListener?
        var onLongListener: View.OnLongClickListener?

        path = if (data != null && isCamera) {
            moveToDirectory(tag, data, realCameraPath)
        } else if (data != null) {
            moveToDirectory(tag, data)
        } else {
            fileUri.toString()
        }

        // The open-document listener receives this mutable holder, not the string itself, so it
        // reads whatever path the holder contains when it runs.
        val des = Ref.ObjectRef<String>()
        des.element = path
        // The tag selects the target row and the matching pair of open and long-press listeners.
        // An unrecognised tag returns before anything is inflated or copied.
        if (tag == AppConstants.TAG_AADHAR) {
            clearLayout = parentFlexAdhar
            onClickListener = OpenDocumentClickListener(this, des)
            onLongListener = AadharLongClickListener(this)
        } else if (tag == AppConstants.TAG_PAN) {
            clearLayout = parentFlexPan
            onClickListener = PanOpenDocumentClickListener(this, des)
            onLongListener = PanLongClickListener(this)
        } else if (tag == AppConstants.TAG_LICENCE) {
            clearLayout = parentFlexLicence
            onClickListener = LicenceOpenDocumentClickListener(this, des)
            onLongListener = LicenceLongClickListener(this)
        } else if (tag == AppConstants.TAG_PASSPORT) {
            clearLayout = parentFlexPassport
            onClickListener = PassportOpenDocumentClickListener(this, des)
            onLongListener = PassportLongClickListener(this)
        } else if (tag == AppConstants.TAG_OTHER) {
            clearLayout = parentFlexOther
            onClickListener = OtherOpenDocumentClickListener(this, des)
            onLongListener = OtherLongClickListener(this)
        } else if (tag == AppConstants.TAG_PUC) {
            clearLayout = parentFlexPuc
            onClickListener = PucOpenDocumentClickListener(this, des)
            onLongListener = PucLongClickListener(this)
        } else if (tag == AppConstants.TAG_RC) {
            clearLayout = parentFlexRc
            onClickListener = RcOpenDocumentClickListener(this, des)
            onLongListener = RcLongClickListener(this)
        } else if (tag == AppConstants.TAG_VOTHER) {
            clearLayout = parentFlexVother
            onClickListener = VotherOpenDocumentClickListener(this, des)
            onLongListener = VotherLongClickListener(this)
        } else {
            return
        }

        // Inflated against the row so the row's layout params apply, but with attachToRoot false,
        // so nothing is attached until the addView below.
        view = layoutInflater.inflate(R.layout.doc_upload_layout, clearLayout, false)

        docView = view.findViewById<View>(R.id.iv_add_doc) as ImageView
        // Source of the image: a non-PDF fileUri, as from gallery picks and stored images, is
        // loaded by Glide; isPdf shows a placeholder background; otherwise this is a camera
        // result, and the small "data" bitmap from the capture intent is shown. For a camera
        // PASSPORT, the view's tag becomes TAG_PASSPORT, a space, then the path, not the bare
        // path.
        if (path.length > 0) {
            docView.setTag(path)
            if (fileUri != null && !isPdf) {
                Glide.with(applicationContext).load(fileUri).into(docView)
            } else if (isPdf) {
                docView.setBackgroundResource(R.drawable.ic_doc_placeholder)
            } else {
                val extras = data?.extras
                // Reached only for camera results. The !! throws if the result intent carries no
                // extras.
                val imageBitmap = extras!!.get("data") as Bitmap

                if(tag == AppConstants.TAG_PASSPORT){
                    docView.setTag(AppConstants.TAG_PASSPORT + " "+ path)
                    docView.setImageBitmap(imageBitmap)
                } else {
                    docView.setImageBitmap(imageBitmap)
                }
            }
        }
        docView.setOnClickListener(onClickListener)
        docView.setOnLongClickListener(onLongListener)
        // Listeners are attached even when the path is empty, but the view is then dropped here
        // instead of being added to the row.
        if (path.length == 0) return
        clearLayout.addView(docView)
    }

    /**
     * A null intent, meaning nothing was picked, is ignored. Every tag is passed with isPdf true,
     * so any file picked this way shows the placeholder, whatever its type; because data is
     * non-null, addDynamicView copies it through moveToDirectory.
     */
    private fun onFileResult(data: Intent?, tag: String) {
        if (data != null) {
            val fileUri = data.data
            when (tag) {
                AppConstants.TAG_AADHAR -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_PAN -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_LICENCE -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_PASSPORT -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_OTHER -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_PUC -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_RC -> addDynamicView(tag, data, null, true, false)
                AppConstants.TAG_VOTHER -> addDynamicView(tag, data, null, true, false)
                else -> return
            }
        }
    }

    /**
     * Dismisses the chooser, then launches ACTION_GET_CONTENT with the REQUEST_FILE_* code for the
     * tag. An unknown tag returns after the dismiss without launching anything.
     */
    fun fileIntent(tag: String) {

        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        val intent: Intent
        var REQUEST_CODE: Int
        if (tag == AppConstants.TAG_AADHAR) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_ADHAR
        } else if (tag == AppConstants.TAG_PAN) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_LICENCE
        } else if (tag == AppConstants.TAG_PASSPORT) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_OTHER
        } else if (tag == AppConstants.TAG_PUC) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_PUC
        } else if (tag == AppConstants.TAG_RC) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_RC
        } else if (tag == AppConstants.TAG_VOTHER) {
            intent = Intent(Intent.ACTION_GET_CONTENT).setType("file/*")
            REQUEST_CODE = REQUEST_FILE_VOTHER
        } else {
            return
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Passes both the intent and the picked URI. The intent makes addDynamicView copy the file,
     * and the view's tag stores the copied path, while Glide renders the thumbnail from the
     * original picked URI.
     */
    private fun onSelectFromGalleryResult(data: Intent?, tag: String) {
        if (data != null) {
            val fileUri = data.data
            when (tag) {
                AppConstants.TAG_AADHAR -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_PAN -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_LICENCE -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_PASSPORT -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_OTHER -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_PUC -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_RC -> addDynamicView(tag, data, fileUri, false, false)
                AppConstants.TAG_VOTHER -> addDynamicView(tag, data, fileUri, false, false)
                else -> return
            }
        }
    }

    /**
     * Same tag-to-code mapping as fileIntent, but uses ACTION_PICK over MediaStore external images
     * and the REQUEST_GALLERY_* codes.
     */
    fun galleryIntent(tag: String) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        val intent: Intent
        var REQUEST_CODE: Int
        if (tag == AppConstants.TAG_AADHAR) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_ADHAR
        } else if (tag == AppConstants.TAG_PAN) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_LICENCE
        } else if (tag == AppConstants.TAG_PASSPORT) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_OTHER
        } else if (tag == AppConstants.TAG_PUC) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_PUC
        } else if (tag == AppConstants.TAG_RC) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_RC
        } else if (tag == AppConstants.TAG_VOTHER) {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            REQUEST_CODE = REQUEST_GALLERY_VOTHER
        } else {
            return
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Returns the path of the copied file, or "" when the copy cannot start. The realCameraPath
     * parameter shadows the field: when it is empty, the intent's data URI is resolved to a file
     * path, and the !! throws if the intent has no URI. A null resolved path shows a toast and
     * returns "", which makes addDynamicView skip the view.
     */
    private fun moveToDirectory(tag: String, data: Intent?, realCameraPath: String = ""): String {
        var userId = SessionPreferences.getString(this, getString(R.string.spSimpleUserID))!!

        var path: String? = ""
        if (TextUtils.isEmpty(realCameraPath)){
            path = UriPathResolver.getRealPath(this, data?.data!!)
        } else {
            path = realCameraPath
        }

        if(path != null) {
            var aadharDir = ""
            var vehicleNo = ""
            var docType = ""
            // Each tag picks its AppUtil directory and a docType. The personal tags (AADHAR, PAN,
            // LICENCE, PASSPORT, OTHER) pass an empty vehicleNo. PUC, RC and VOTHER pass
            // selectedVehicle.registration_num, so the copy is keyed by both user id and vehicle.
            if (tag == AppConstants.TAG_AADHAR) {
                aadharDir = AppUtil.getAadharDir(this).toString()
                vehicleNo = ""
                docType = AppConstants.TAG_AADHAR
            } else if (tag == AppConstants.TAG_PAN) {
                aadharDir = AppUtil.getPanDir(this).toString()
                vehicleNo = ""
                docType = AppConstants.TAG_PAN
            } else if (tag == AppConstants.TAG_LICENCE) {
                aadharDir = AppUtil.getLicenceDir(this).toString()
                vehicleNo = ""
                docType = AppConstants.TAG_LICENCE
            } else if (tag == AppConstants.TAG_PASSPORT) {
                aadharDir = AppUtil.getPassportDir(this).toString()
                vehicleNo = ""
                docType = AppConstants.TAG_PASSPORT
            } else if (tag == AppConstants.TAG_OTHER) {
                aadharDir = AppUtil.getOtherDir(this).toString()
                vehicleNo = ""
                docType = AppConstants.TAG_OTHER
            } else if (tag == AppConstants.TAG_PUC) {
                aadharDir = AppUtil.getPUCDir(this).toString()
                vehicleNo = selectedVehicle.registration_num
                docType = AppConstants.TAG_PUC
            } else if (tag == AppConstants.TAG_RC) {
                aadharDir = AppUtil.getRCDir(this).toString()
                vehicleNo = selectedVehicle.registration_num
                docType = AppConstants.TAG_RC
            } else if (tag == AppConstants.TAG_VOTHER) {
                aadharDir = AppUtil.getVOtherDir(this).toString()
                vehicleNo = selectedVehicle.registration_num
                docType = AppConstants.TAG_VOTHER
            } else {
                return ""
            }

            // The returned string goes straight back to addDynamicView, so the caller treats
            // whatever copyFileOrDirectory returns as the path to tag and display.
            var copiedPath = AppUtil.copyFileOrDirectory(userId, path, aadharDir, vehicleNo, docType)
            return copiedPath
        } else {
            this.showToast(resources.getString(R.string.image_not_available))
            return ""
        }
    }

    /**
     * The capture intent is started without an output URI, so the result carries only a small
     * "data" bitmap. AppUtil.getImageUri turns it into a URI, and getRealPath turns that into a
     * file path, which must be stored in realCameraPath before addDynamicView runs, because that
     * call reads the field. The !! on both lines throws if the extras or the resolved path are
     * missing.
     */
    private fun onCaptureImageResult(data: Intent?, tag: String) {
        val extras = data?.extras
        val imageBitmap = extras!!.get("data") as Bitmap

        val bytes = ByteArrayOutputStream()
        val uri = AppUtil.getImageUri(applicationContext, imageBitmap)
        realCameraPath = UriPathResolver.getRealPath(this, uri)!!

        when (tag) {
            AppConstants.TAG_AADHAR -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_PAN -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_LICENCE -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_PASSPORT -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_OTHER -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_PUC -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_RC -> addDynamicView(tag, data, null, false, true)
            AppConstants.TAG_VOTHER -> addDynamicView(tag, data, null, false, true)
            else -> return
        }
    }

    /**
     * Dismisses the chooser and starts MediaStore.ACTION_IMAGE_CAPTURE with the REQUEST_CAMERA_*
     * code for the tag. An unknown tag returns without launching.
     */
    fun cameraIntent(tag: String) {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        val intent: Intent
        var REQUEST_CODE: Int
        if (tag == AppConstants.TAG_AADHAR) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_ADHAR
        } else if (tag == AppConstants.TAG_PAN) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_LICENCE
        } else if (tag == AppConstants.TAG_PASSPORT) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_OTHER
        } else if (tag == AppConstants.TAG_PUC) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_PUC
        } else if (tag == AppConstants.TAG_RC) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_RC
        } else if (tag == AppConstants.TAG_VOTHER) {
            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            REQUEST_CODE = REQUEST_CAMERA_VOTHER
        } else {
            return
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or capture does nothing. The request code
     * alone decides both the tag and which handler runs; unmatched codes fall through the when
     * silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA_ADHAR -> onCaptureImageResult(data, AppConstants.TAG_AADHAR)
                REQUEST_CAMERA_PAN -> onCaptureImageResult(data, AppConstants.TAG_PAN)
                REQUEST_CAMERA_LICENCE -> onCaptureImageResult(data, AppConstants.TAG_LICENCE)
                REQUEST_CAMERA_PASSPORT -> onCaptureImageResult(data, AppConstants.TAG_PASSPORT)
                REQUEST_CAMERA_OTHER -> onCaptureImageResult(data, AppConstants.TAG_OTHER)
                REQUEST_CAMERA_PUC -> onCaptureImageResult(data, AppConstants.TAG_PUC)
                REQUEST_CAMERA_RC -> onCaptureImageResult(data, AppConstants.TAG_RC)
                REQUEST_CAMERA_VOTHER -> onCaptureImageResult(data, AppConstants.TAG_VOTHER)

                REQUEST_GALLERY_ADHAR -> onSelectFromGalleryResult(data, AppConstants.TAG_AADHAR)
                REQUEST_GALLERY_PAN -> onSelectFromGalleryResult(data, AppConstants.TAG_PAN)
                REQUEST_GALLERY_LICENCE -> onSelectFromGalleryResult(data, AppConstants.TAG_LICENCE)
                REQUEST_GALLERY_PASSPORT -> onSelectFromGalleryResult(data, AppConstants.TAG_PASSPORT)
                REQUEST_GALLERY_OTHER -> onSelectFromGalleryResult(data, AppConstants.TAG_OTHER)
                REQUEST_GALLERY_PUC -> onSelectFromGalleryResult(data, AppConstants.TAG_PUC)
                REQUEST_GALLERY_RC -> onSelectFromGalleryResult(data, AppConstants.TAG_RC)
                REQUEST_GALLERY_VOTHER -> onSelectFromGalleryResult(data, AppConstants.TAG_VOTHER)

                REQUEST_FILE_ADHAR -> onFileResult(data, AppConstants.TAG_AADHAR)
                REQUEST_FILE_PAN -> onFileResult(data, AppConstants.TAG_PAN)
                REQUEST_FILE_LICENCE -> onFileResult(data, AppConstants.TAG_LICENCE)
                REQUEST_FILE_PASSPORT -> onFileResult(data, AppConstants.TAG_PASSPORT)
                REQUEST_FILE_OTHER -> onFileResult(data, AppConstants.TAG_OTHER)
                REQUEST_FILE_PUC -> onFileResult(data, AppConstants.TAG_PUC)
                REQUEST_FILE_RC -> onFileResult(data, AppConstants.TAG_RC)
                REQUEST_FILE_VOTHER -> onFileResult(data, AppConstants.TAG_VOTHER)
            }
        }
    }

    /**
     * The local alertDialog shadows the field, so this confirm dialog never replaces the chooser
     * that the intent methods dismiss. mTagNew is passed unchanged to DeleteFileClickListener.
     */
    internal fun showDeleteDialogue(mTagNew: String) {


        // the listeners read the dialog from this holder once it has been created below
        val alertDialog = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(dialogView)
        builder.setCancelable(true)

        val tvDelete = dialogView.findViewById<TextView>(R.id.tvDelete)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)

        tvDelete.setOnClickListener(DeleteFileClickListener(this,mTagNew,alertDialog))

        tvCancel.setOnClickListener(DismissDialogClickListener(alertDialog))

        // The holder is filled before show(), so no click on Delete or Cancel can reach a listener
        // while the holder is still empty.
        alertDialog.element = builder.create()
        alertDialog.element.show()

    }

    /**
     * Removes the children from the last one down to index 1, keeping child 0. With 4 children it
     * removes 3, then 2, then 1; going backwards keeps the remaining indices valid as views shift.
     * With 0 or 1 children the range is empty and nothing changes.
     */
    fun clearViews(clearLayout: FlexboxLayout) {
        var index = clearLayout.childCount
        for (i in index - 1 downTo 1) {
            val view = clearLayout.getChildAt(i)
            clearLayout.removeView(view)
        }
    }

    /**
     * Each call builds a new chooser, overwrites the alertDialog field and shows it. Its three
     * options carry the tag to the camera, gallery or file flow, and each of those dismisses this
     * dialog before launching.
     */
    fun showAddFromDialogue(tag: String) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.add_from_layout, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        ll_camera = dialogView.findViewById<View>(R.id.ll_camera) as LinearLayout
        ll_gallery = dialogView.findViewById<View>(R.id.ll_gallery) as LinearLayout
        ll_document = dialogView.findViewById<View>(R.id.ll_document) as LinearLayout

        ll_camera.setOnClickListener(CameraClickListener(this, tag))

        ll_gallery.setOnClickListener(GalleryClickListener(this, tag))

        ll_document.setOnClickListener(FileClickListener(this, tag))
        alertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Adds the "Personal" and "Vehicle" tabs; the response to a tab change belongs to
     * TabSelectionListener.
     */
    private fun setTabs() {
        documents_tablayout.addTab(documents_tablayout.newTab().setText("Personal"))
        documents_tablayout.addTab(documents_tablayout.newTab().setText("Vehicle"))
        documents_tablayout.addOnTabSelectedListener(TabSelectionListener(this))
    }

    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.tt_documents)
        toolbar_iv_back.setOnClickListener(BackPressListener(this))
    }

    /**
     * One listener instance is shared by all eight add_more buttons and et_car, so it must tell
     * them apart by the clicked view.
     */
    val mClick: View.OnClickListener = MyDocumentsClickListener(this)

    /**
     * The spinner is bound to vehicleList while that list is still empty, and the vehicle section
     * starts hidden. The eight rows are looked up here, which is why onCreate calls this method
     * before listing stored files.
     */
    private fun setViews() {

        if (!EncryptedPreferences.getvehicle(this, "VEHICLEPOS").equals("", ignoreCase = false)) {
            pos = EncryptedPreferences.getvehicle(this, "VEHICLEPOS")?.toInt() ?: 0
        }
        dataAdapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = dataAdapter

        include_vehicle_layout.visibility = View.GONE

        parentFlexAdhar = findViewById<View>(R.id.flex_adhar) as FlexboxLayout
        parentFlexPan = findViewById<View>(R.id.flex_pan) as FlexboxLayout
        parentFlexLicence = findViewById<View>(R.id.flex_licence) as FlexboxLayout
        parentFlexPassport = findViewById<View>(R.id.flex_passport) as FlexboxLayout
        parentFlexOther = findViewById<View>(R.id.flex_other) as FlexboxLayout
        parentFlexPuc = findViewById<View>(R.id.flex_puc) as FlexboxLayout
        parentFlexRc = findViewById<View>(R.id.flex_rc) as FlexboxLayout
        parentFlexVother = findViewById<View>(R.id.flex_vother) as FlexboxLayout

        add_more_adhar.setOnClickListener(mClick)
        add_more_pan.setOnClickListener(mClick)
        add_more_licence.setOnClickListener(mClick)
        add_more_passport.setOnClickListener(mClick)
        add_more_other.setOnClickListener(mClick)
        add_more_puc.setOnClickListener(mClick)
        add_more_rc.setOnClickListener(mClick)
        add_more_vother.setOnClickListener(mClick)
        et_car.setOnClickListener(mClick)


        setToolbar()
        setTabs()
    }

    /**
     * Handles a VehicleModel event. It first dismisses the dialog shown by AppUtil, then shows the
     * vehicle-document area if at least one vehicle arrived or the empty message if none did.
     */
    @Subscribe
    fun getMessage(vehicleModel: VehicleModel) {
        AppUtil.dismissDialog()
        if (vehicleModel.vehicle_details.size > 0) {
            tvEmpty.visibility = View.GONE
            svVehicleDoc.visibility = View.VISIBLE
            // set vehicle
            vehicleDetailsList = ArrayList()
            vehicleDetailsList.addAll(vehicleModel.vehicle_details)
            for (detail in vehicleDetailsList)
                vehicleList.add("${detail.ppl} ${detail.registration_num}")

            // With more than one label, the spinner is shown so the user can choose a vehicle.
            // With exactly one, that vehicle becomes selectedVehicle and the picker stays hidden;
            // for example, one vehicle gives size 1 and index 0 is used. The size counts every
            // label appended so far, including labels from earlier events.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                frame_my_car.visibility = View.VISIBLE
            } else {
                selectedVehicle = vehicleDetailsList[0]
                frame_my_car.visibility = View.GONE
            }
        } else {
            tvEmpty.visibility = View.VISIBLE
            svVehicleDoc.visibility = View.GONE
        }

    }

    /**
     * Binds a fresh adapter over vehicleList, replacing the one from setViews. If AppUtil holds a
     * saved car selection, that text goes into et_car and the spinner moves to the index
     * AppUtil.getIndex finds for it, before CarSelectionListener is attached.
     */
    private fun setMyCarSpinner() {
        val dataAdapter = VehicleSpinnerAdapter(this, vehicleList)

        spinner_car.adapter = dataAdapter
        if (!AppUtil.getCarSelection(this).isNullOrEmpty()) {
            et_car.setText(AppUtil.getCarSelection(this))
            spinner_car.setSelection(AppUtil.getIndex(spinner_car, AppUtil.getCarSelection(this)))
        }

        spinner_car.onItemSelectedListener = CarSelectionListener(this)

    }
}
