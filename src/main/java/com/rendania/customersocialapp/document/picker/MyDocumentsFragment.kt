/*
 * Shows a user's stored documents as thumbnails grouped by document type, and lets the user add
 * and delete them. Every thumbnail goes through addDynamicView, which picks a FlexboxLayout and
 * listeners by tag, stores a path in the view's tag and loads either an image or a placeholder.
 * Stored files arrive in onReadComplete after AppUtil.getFilesFromDir runs. New ones arrive in
 * onFinishDocumentDialog, which turns the dialog's request code into a tag and routes camera,
 * gallery and file results. The vehicle types (PUC, RC, VOTHER) depend on selectedVehicle, which
 * getMessage or setMyCarSpinner set from the vehicle list delivered through @Subscribe, and
 * setViews must bind the layouts before any thumbnail is added.
 */
package com.rendania.customersocialapp.document.picker

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusFragment
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.dialogs.ReadCompleteListener
import com.rendania.customersocialapp.listeners.DocumentFinishListener
import com.rendania.customersocialapp.model.DocumentStorageModel
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtil
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe

/**
 * Implements ReadCompleteListener to receive stored files and DocumentFinishListener to receive
 * add-document results; showAddFromDialogue passes this instance to the dialog.
 */
class MyDocumentsFragment : BusFragment(), ReadCompleteListener , DocumentFinishListener {

    /**
     * Vehicle section container; setViews hides it, and setMyCarSpinner shows it once a saved car
     * selection is applied.
     */
    lateinit var include_vehicle_layout_frag: LinearLayout

    override fun onReadComplete(model: DocumentStorageModel) {
        model.files.forEach { file ->
            when {
                AppUtil.isImage(file.absolutePath) -> addDynamicView(
                    tag = model.tag,
                    fileUri = Uri.fromFile(File(file.absolutePath))
                )
                // The text branch passes textUri rather than fileUri, so fileUri stays null and
                // the view falls through to the placeholder instead of being loaded by Glide.
                AppUtil.isTextFile(file.absolutePath) -> addDynamicView(
                    tag = model.tag,
                    isTextFile = true,
                    textUri = Uri.fromFile(File(file.absolutePath))
                )
                else -> addDynamicView(
                    tag = model.tag,
                    fileUri = Uri.fromFile(File(file.absolutePath)),
                    showPlaceholder = true
                )
            }
        }
    }

    /**
     * Builds one thumbnail for a document of the given tag and appends it to that tag's
     * FlexboxLayout. The stored path, the image source and the listeners depend on the flags:
     * isRemote for camera captures at filePath, isTextFile and showPlaceholder for documents shown
     * only as a placeholder, and data for picker results that are copied into the per-document
     * directory. An unknown tag returns without adding a view or showing a toast.
     */
    private fun addDynamicView(
            tag: String,
            data: Intent? = null,
            fileUri: Uri? = null,
            showPlaceholder: Boolean = false,
            isRemote: Boolean = false,
            filePath: String = "",
            isTextFile: Boolean = false,
            textUri: Uri? = null
    ) {
        // Any exception, such as a lateinit layout not yet bound by setViews, a failed copy or a
        // missing thumbnail bitmap, ends in the toast below, and no view is added because addView
        // is the last step.
        try {
            // Defaults to filePath, which is empty unless a caller passes one, so a branch below
            // must replace it for gallery picks and stored files.
            var path = filePath
            // A text file with a data Intent is not copied and does not take this branch. Its path
            // is filePath (or a URI string via the next branch), so the tag never points into the
            // per-document directory. A camera capture (isRemote) is already in that directory and
            // keeps filePath.
            if (data != null && !isTextFile && !isRemote) {
                // Gallery picks, and file picks at or below Android Q, land here; the file is
                // copied and the copy's path is kept. For example, a gallery result tagged TAG_PAN
                // is copied into AppUtil.getPanDir with an empty registration number.
                path = moveToDirectory(tag, data)
            } else if (!isRemote && (data == null || !isTextFile)) {
                // Only reached when data is null and the view is not remote, because a non-null
                // data with isTextFile false is taken by the branch above; in practice this is the
                // onReadComplete case.
                path = if (isTextFile) textUri.toString() else fileUri.toString()
            }
            val ivDoc: ImageView
            val parent: FlexboxLayout
            when {
                // Each branch repeats the same steps for its own FlexboxLayout and listener pair:
                // inflate doc_upload_layout with attachToRoot false, tag the ImageView with path,
                // choose the image source, then set the listeners. The found ImageView is what
                // addView attaches at the end.
                tag == AppConstants.TAG_AADHAR -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexAdhar,
                            false
                    ).findViewById<ImageView>(R.id.iv_add_doc)
                    // path is now the copied file's path, a URI string or filePath, depending on
                    // the branch taken above.
                    ivDoc.tag = path
                    // Camera captures are loaded from the capture file path, not from any URI.
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        // A non-null fileUri comes from a gallery pick or a stored image, and
                        // Glide loads it unless a placeholder was asked for.
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            // The placeholder covers non-image files and text files, whether they
                            // are stored or freshly picked.
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                // Reached with no fileUri, no placeholder request and no text
                                // file; the bitmap is read from the Intent's "data" extra. A null
                                // Intent, null extras or a value that is not a Bitmap throws into
                                // the catch below.
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    // Both listeners receive the fragment itself, and each document type has its
                    // own listener classes.
                    ivDoc.setOnClickListener(AadharFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(AadharLongClickListener(this))
                    parent = parentFlexAdhar
                }
                // Same steps as the Aadhar branch, using the PAN layout and the PAN listeners.
                tag == AppConstants.TAG_PAN -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexPan,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    ivDoc.setOnClickListener(PanFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(PanLongClickListener(this))
                    parent = parentFlexPan
                }
                tag == AppConstants.TAG_LICENCE -> {

                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexLicence,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    ivDoc.setOnClickListener(LicenceFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(LicenceLongClickListener(this))
                    parent = parentFlexLicence
                }
                tag == AppConstants.TAG_PASSPORT -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexPassport,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                // Only in this passport bitmap case is the tag overwritten, with
                                // TAG_PASSPORT, a space and then the path, so its form differs
                                // from the other branches.
                                ivDoc.tag = "${AppConstants.TAG_PASSPORT} $path"
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    ivDoc.setOnClickListener(PassportFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(PassportLongClickListener(this))
                    parent = parentFlexPassport
                }
                tag == AppConstants.TAG_OTHER -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexOther,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    // The Other section uses FileReadClickListener for taps rather than a listener
                    // named after the type.
                    ivDoc.setOnClickListener(FileReadClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(OtherLongClickListener(this))
                    parent = parentFlexOther
                }
                tag == AppConstants.TAG_PUC -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexPuc,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                // Same bitmap lookup as the other sections, written with ?. on
                                // data; a null data still fails at the !! on extras and is caught
                                // below.
                                val bitmap = data?.extras!!.get("data") as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }

                    // The PUC section uses FileOpenClickListener for taps.
                    ivDoc.setOnClickListener(FileOpenClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(PucLongClickListener(this))
                    parent = parentFlexPuc
                }
                tag == AppConstants.TAG_RC -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexRc,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    ivDoc.setOnClickListener(RcFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(RcLongClickListener(this))
                    parent = parentFlexRc
                }
                tag == AppConstants.TAG_VOTHER -> {
                    ivDoc = layoutInflater.inflate(
                            R.layout.doc_upload_layout,
                            parentFlexVother,
                            false
                    )
                            .findViewById<ImageView>(R.id.iv_add_doc)
                    ivDoc.tag = path
                    if (isRemote) {
                        Glide.with(this).load(filePath).into(ivDoc)
                    } else {
                        if (fileUri != null && !showPlaceholder) {
                            Glide.with(requireContext()).load(fileUri).into(ivDoc)
                        } else {
                            if (showPlaceholder || isTextFile) {
                                ivDoc.setBackgroundResource(R.drawable.ic_doc_placeholder)
                            } else {
                                val bitmap = data!!.extras!!["data"] as Bitmap
                                ivDoc.setImageBitmap(bitmap)
                            }
                        }
                    }
                    ivDoc.setOnClickListener(VotherFileClickListener(this, isTextFile))
                    ivDoc.setOnLongClickListener(VotherLongClickListener(this))
                    parent = parentFlexVother
                }
                else -> return
            }
            // Appends after the existing children, so the newest thumbnail is always last in its
            // section.
            parent.addView(ivDoc)
        } catch (e: Exception) {
            // Every failure gives the same generic toast, and the exception itself is not logged.
            showToast(requireActivity(), "Something went wrong. Please Try again.")
        }
    }

    internal lateinit var rootView: View
    lateinit var layout_tab: FrameLayout
    lateinit var layoutScroll_Parent: ScrollView
    /**
     * One FlexboxLayout per document type, bound in setViews; addDynamicView appends thumbnails to
     * these, and clearViews empties them.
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
     * Add buttons for each section; setViews gives every one of them the shared mClick listener.
     */
    lateinit var add_more_adhar: ImageView
    lateinit var add_more_pan: ImageView
    lateinit var add_more_licence: ImageView
    lateinit var add_more_passport: ImageView
    lateinit var add_more_other: ImageView
    lateinit var add_more_puc: ImageView
    lateinit var add_more_rc: ImageView
    lateinit var add_more_vother: ImageView

    /**
     * Request codes that onFinishDocumentDialog maps to document tags; the camera codes add a
     * thumbnail straight away. All 24 values from here to REQUEST_FILE_VOTHER are distinct, which
     * the when blocks need so that each code matches exactly one branch.
     */
    private var REQUEST_CAMERA_ADHAR = 0
    private val REQUEST_CAMERA_PAN = 1
    private val REQUEST_CAMERA_LICENCE = 2
    private val REQUEST_CAMERA_PASSPORT = 3
    private val REQUEST_CAMERA_OTHER = 4
    private val REQUEST_CAMERA_PUC = 5
    private val REQUEST_CAMERA_RC = 6
    private val REQUEST_CAMERA_VOTHER = 7

    /**
     * Gallery codes are routed to onSelectFromGalleryResult.
     */
    private val REQUEST_GALLERY_ADHAR = 8
    private val REQUEST_GALLERY_PAN = 9
    private val REQUEST_GALLERY_LICENCE = 10
    private val REQUEST_GALLERY_PASSPORT = 11
    private val REQUEST_GALLERY_OTHER = 12
    private val REQUEST_GALLERY_PUC = 13
    private val REQUEST_GALLERY_RC = 14
    private val REQUEST_GALLERY_VOTHER = 15

    /**
     * File codes are routed to onFileResult, with the dialog's capturePath passed on as the file
     * path.
     */
    private val REQUEST_FILE_ADHAR = 16
    private val REQUEST_FILE_PAN = 17
    private val REQUEST_FILE_LICENCE = 18
    private val REQUEST_FILE_PASSPORT = 19
    private val REQUEST_FILE_OTHER = 20
    private val REQUEST_FILE_PUC = 21
    private val REQUEST_FILE_RC = 22
    private val REQUEST_FILE_VOTHER = 23

    var realCameraPath: String = ""

    lateinit var spinner_car: Spinner

    lateinit var documents_tablayout: TabLayout

    /**
     * Assigned in getMessage for a single vehicle and in setMyCarSpinner from a saved selection.
     * moveToDirectory and showAddFromDialogue read its registration number for PUC, RC and VOTHER
     * documents, and that read throws if the property was never set.
     */
    internal lateinit var selectedVehicle: VehicleDetail

    /**
     * Parallel lists rebuilt on each getMessage event: vehicleList holds the spinner labels and
     * vehicleDetailsList holds the details at the same index, which setMyCarSpinner relies on to
     * turn a spinner index into a vehicle.
     */
    lateinit var vehicleList: ArrayList<String>
    lateinit var vehicleDetailsList: ArrayList<VehicleDetail>
    private var ll_camera: LinearLayout? = null
    private var ll_gallery: LinearLayout? = null
    private var ll_document: LinearLayout? = null
    private var alertDialog: AlertDialog? = null

    /**
     * One listener, created along with the fragment and holding a reference to it, serves every
     * add button and the car field.
     */
    val mClick: View.OnClickListener = AddDocumentClickListener(this)

    lateinit var et_car: EditText
    lateinit var imageUri: Uri
    /**
     * Passed to AppUtil.getFilesFromDir. It must be assigned before getMessage or setMyCarSpinner
     * runs, because reading an unset lateinit throws and neither caller catches the exception.
     */
    lateinit var readCallback: ReadCompleteListener

    lateinit var toolbar_view_back: ImageView
    lateinit var toolbar_view: TextView

    /**
     * Removes every child except the first, walking backwards so that removals do not shift the
     * indices still to be visited. For example, with four children it removes indices 3, 2 and 1;
     * with one child or none, the loop does not run.
     */
    fun clearViews(layout: FlexboxLayout) {
        var i = layout.childCount - 1
        while (i >= 1) {
            layout.removeView(layout.getChildAt(i))
            i--
        }
    }

    /**
     * Copies a picked file into the directory for its document type and returns the path that
     * AppUtil.copyFileOrDirectory reports. The source is filePath when one is given, otherwise the
     * real path resolved from the Intent's URI. Vehicle documents pass the selected vehicle's
     * registration number and personal ones pass an empty string. An unknown tag copies nothing
     * and returns an empty string.
     */
    private fun moveToDirectory(tag: String?, data: Intent?, filePath: String = ""): String {
        val spUserID = SessionPreferences.getString(
                requireActivity(),
                getString(R.string.spSimpleUserID)
        )
        // Throws if the Intent, its URI or the resolved path is null; inside addDynamicView this
        // surfaces as the toast.
        val srcPath = if (TextUtils.isEmpty(filePath)) {
            UriPathResolver.getRealPath(
                    requireActivity(),
                    data?.data!!
            )!!
        } else {
            filePath
        }
        val destDir: String
        val docType: String
        val regNo: String
        when {
            tag == AppConstants.TAG_AADHAR -> {
                docType = AppConstants.TAG_AADHAR
                destDir = AppUtil.getAadharDir(requireContext()).toString()
                regNo = ""
            }
            tag == AppConstants.TAG_PAN -> {
                docType = AppConstants.TAG_PAN
                destDir = AppUtil.getPanDir(requireContext()).toString()
                regNo = ""
            }
            tag == AppConstants.TAG_LICENCE -> {
                docType = AppConstants.TAG_LICENCE
                destDir = AppUtil.getLicenceDir(requireContext()).toString()
                regNo = ""
            }
            tag == AppConstants.TAG_PASSPORT -> {
                docType = AppConstants.TAG_PASSPORT
                destDir = AppUtil.getPassportDir(requireContext()).toString()
                regNo = ""
            }
            tag == AppConstants.TAG_OTHER -> {
                docType = AppConstants.TAG_OTHER
                destDir = AppUtil.getOtherDir(requireContext()).toString()
                regNo = ""
            }
            tag == AppConstants.TAG_PUC -> {
                docType = AppConstants.TAG_PUC
                destDir = AppUtil.getPUCDir(requireContext()).toString()
                // From here on, the vehicle document types need selectedVehicle to have been set.
                regNo = selectedVehicle.registration_num
            }
            tag == AppConstants.TAG_RC -> {
                docType = AppConstants.TAG_RC
                destDir = AppUtil.getRCDir(requireContext()).toString()
                regNo = selectedVehicle.registration_num
            }
            tag == AppConstants.TAG_VOTHER -> {
                docType = AppConstants.TAG_VOTHER
                destDir = AppUtil.getVOtherDir(requireContext()).toString()
                regNo = selectedVehicle.registration_num
            }
            else -> return ""
        }
        // addDynamicView stores this returned path as the view tag without checking it.
        return AppUtil.copyFileOrDirectory(spUserID, srcPath, destDir, regNo, docType)
    }

    /**
     * Handles a document-picker result for tag. Above Android Q the picked file is not copied: the
     * thumbnail gets filePath as its tag and shows a placeholder. At Q and below the file is
     * copied through moveToDirectory, and a placeholder is shown as well. A null Intent, a null
     * URI or a tag outside the eight types does nothing.
     */
    private fun onFileResult(data: Intent?, tag: String, filePath: String) {
        data?.apply {
            if (this.data != null) {
                val docTag: String
                // SDK_INT greater than Q means Android 11 and later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // This when only checks that tag is one of the eight types; whenever it
                    // passes, docTag equals tag.
                    when {
                        tag == AppConstants.TAG_AADHAR -> {
                            docTag = AppConstants.TAG_AADHAR
                        }
                        tag == AppConstants.TAG_PAN -> {
                            docTag = AppConstants.TAG_PAN
                        }
                        tag == AppConstants.TAG_LICENCE -> {
                            docTag = AppConstants.TAG_LICENCE
                        }
                        tag == AppConstants.TAG_PASSPORT -> {
                            docTag = AppConstants.TAG_PASSPORT
                        }
                        tag == AppConstants.TAG_OTHER -> {
                            docTag = AppConstants.TAG_OTHER
                        }
                        tag == AppConstants.TAG_PUC -> {
                            docTag = AppConstants.TAG_PUC
                        }
                        tag == AppConstants.TAG_RC -> {
                            docTag = AppConstants.TAG_RC
                        }
                        tag == AppConstants.TAG_VOTHER -> {
                            docTag = AppConstants.TAG_VOTHER
                        }
                        else -> {
                            return
                        }
                    }
                    // isTextFile stops data from triggering the copy in addDynamicView, so
                    // filePath is kept as the tag, and it also selects the placeholder.
                    addDynamicView(tag = docTag, data = this, filePath = filePath, isTextFile = true)
                } else {
                    when {
                        tag == AppConstants.TAG_AADHAR -> {
                            docTag = AppConstants.TAG_AADHAR
                        }
                        tag == AppConstants.TAG_PAN -> {
                            docTag = AppConstants.TAG_PAN
                        }
                        tag == AppConstants.TAG_LICENCE -> {
                            docTag = AppConstants.TAG_LICENCE
                        }
                        tag == AppConstants.TAG_PASSPORT -> {
                            docTag = AppConstants.TAG_PASSPORT
                        }
                        tag == AppConstants.TAG_OTHER -> {
                            docTag = AppConstants.TAG_OTHER
                        }
                        tag == AppConstants.TAG_PUC -> {
                            docTag = AppConstants.TAG_PUC
                        }
                        tag == AppConstants.TAG_RC -> {
                            docTag = AppConstants.TAG_RC
                        }
                        tag == AppConstants.TAG_VOTHER -> {
                            docTag = AppConstants.TAG_VOTHER
                        }
                        else -> {
                            return
                        }
                    }
                    // Without isTextFile, data triggers the copy; showPlaceholder makes the
                    // thumbnail a placeholder instead of reading a bitmap from the extras.
                    addDynamicView(data = this, tag = docTag, showPlaceholder = true, filePath = "")
                }
            }
        }
    }

    /**
     * Handles a gallery pick: the Intent's URI is loaded by Glide, and because data is passed,
     * addDynamicView also copies the file into the document directory. A null Intent or an unknown
     * tag does nothing.
     */
    private fun onSelectFromGalleryResult(data: Intent?, tag: String) {
        if (data != null) {
            val uri = data.data
            val docTag: String
            when {
                tag == AppConstants.TAG_AADHAR -> {
                    docTag = AppConstants.TAG_AADHAR
                }
                tag == AppConstants.TAG_PAN -> {
                    docTag = AppConstants.TAG_PAN
                }
                tag == AppConstants.TAG_LICENCE -> {
                    docTag = AppConstants.TAG_LICENCE
                }
                tag == AppConstants.TAG_PASSPORT -> {
                    docTag = AppConstants.TAG_PASSPORT
                }
                tag == AppConstants.TAG_OTHER -> {
                    docTag = AppConstants.TAG_OTHER
                }
                tag == AppConstants.TAG_PUC -> {
                    docTag = AppConstants.TAG_PUC
                }
                tag == AppConstants.TAG_RC -> {
                    docTag = AppConstants.TAG_RC
                }
                tag == AppConstants.TAG_VOTHER -> {
                    docTag = AppConstants.TAG_VOTHER
                }
                else -> {
                    return
                }
            }
            addDynamicView(data = data, tag = docTag, fileUri = uri, filePath = "")
        }
    }

    /**
     * Receives results from the add-document dialog. The first when maps requestCode to a tag, and
     * the camera codes also add their thumbnail there; the second when routes gallery and file
     * codes, while camera codes match none of its branches. For example, REQUEST_FILE_RC gives
     * TAG_RC and leads to onFileResult(data, TAG_RC, capturePath).
     */
    override fun onFinishDocumentDialog(data: Intent?, requestCode: Int, capturePath: String) {
        val docTag: String
        when (requestCode) {
            REQUEST_CAMERA_ADHAR -> {
                docTag = AppConstants.TAG_AADHAR
                // Camera results use isRemote, so Glide loads capturePath directly. The capture is
                // already in the document folder, so it is not copied.
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_PAN -> {
                docTag = AppConstants.TAG_PAN
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_LICENCE -> {
                docTag = AppConstants.TAG_LICENCE
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_PASSPORT -> {
                docTag = AppConstants.TAG_PASSPORT
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_OTHER -> {
                docTag = AppConstants.TAG_OTHER
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_PUC -> {
                docTag = AppConstants.TAG_PUC
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_RC -> {
                docTag = AppConstants.TAG_RC
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_CAMERA_VOTHER -> {
                docTag = AppConstants.TAG_VOTHER
                addDynamicView(data = data, tag = docTag, isRemote = true, filePath = capturePath)
            }
            REQUEST_GALLERY_ADHAR -> docTag = AppConstants.TAG_AADHAR
            REQUEST_GALLERY_PAN -> docTag = AppConstants.TAG_PAN
            REQUEST_GALLERY_LICENCE -> docTag = AppConstants.TAG_LICENCE
            REQUEST_GALLERY_PASSPORT -> docTag = AppConstants.TAG_PASSPORT
            REQUEST_GALLERY_OTHER -> docTag = AppConstants.TAG_OTHER
            REQUEST_GALLERY_PUC -> docTag = AppConstants.TAG_PUC
            REQUEST_GALLERY_RC -> docTag = AppConstants.TAG_RC
            REQUEST_GALLERY_VOTHER -> docTag = AppConstants.TAG_VOTHER
            REQUEST_FILE_ADHAR -> docTag = AppConstants.TAG_AADHAR
            REQUEST_FILE_PAN -> docTag = AppConstants.TAG_PAN
            REQUEST_FILE_LICENCE -> docTag = AppConstants.TAG_LICENCE
            REQUEST_FILE_PASSPORT -> docTag = AppConstants.TAG_PASSPORT
            REQUEST_FILE_OTHER -> docTag = AppConstants.TAG_OTHER
            REQUEST_FILE_PUC -> docTag = AppConstants.TAG_PUC
            REQUEST_FILE_RC -> docTag = AppConstants.TAG_RC
            REQUEST_FILE_VOTHER -> docTag = AppConstants.TAG_VOTHER
            else -> {
                // An unknown code prints to standard output and returns before the routing below.
                print("Something went wrong")
                return
            }
        }
        // docTag is always assigned by this point, because every path through the first when
        // either sets it or returns.
        when (requestCode) {
            REQUEST_GALLERY_ADHAR, REQUEST_GALLERY_PAN, REQUEST_GALLERY_LICENCE, REQUEST_GALLERY_PASSPORT, REQUEST_GALLERY_OTHER, REQUEST_GALLERY_PUC, REQUEST_GALLERY_RC, REQUEST_GALLERY_VOTHER -> onSelectFromGalleryResult(data, docTag)

            REQUEST_FILE_ADHAR, REQUEST_FILE_PAN, REQUEST_FILE_LICENCE, REQUEST_FILE_PASSPORT, REQUEST_FILE_OTHER, REQUEST_FILE_PUC, REQUEST_FILE_RC, REQUEST_FILE_VOTHER -> onFileResult(data, docTag, capturePath)
        }
    }

    /**
     * Requests storage and camera permissions through TedPermission, and the outcome goes to
     * listener. On denial, the user sees the permission statement and a button that opens the app
     * settings.
     */
    fun requestRuntimePermission(listener: PermissionListener?) {
        TedPermission.with(requireActivity())
                .setPermissionListener(listener)
                .setDeniedMessage(getString(R.string.permission_statement))
                .setGotoSettingButtonText(getString(R.string.permission_go_to_settings))
                .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).check()
    }

    /**
     * Fills the car spinner and, when a car selection was saved, restores it: the saved label goes
     * into et_car, its index is selected, and the vehicle at the same index becomes
     * selectedVehicle. The stored files for that registration number are then read into
     * readCallback.
     */
    private fun setMyCarSpinner() {
        spinner_car.adapter = VehicleSpinnerAdapter(requireActivity(), vehicleList)
        if (AppUtil.getCarSelection(requireActivity()).isNullOrEmpty().not()) {
            et_car.setText(AppUtil.getCarSelection(requireActivity()))
            spinner_car.setSelection(AppUtil.getIndex(spinner_car, AppUtil.getCarSelection(requireActivity())))
            // Uses the spinner's index, which is valid because getMessage builds vehicleList and
            // vehicleDetailsList in the same order.
            selectedVehicle = vehicleDetailsList[AppUtil.getIndex(spinner_car, AppUtil.getCarSelection(requireActivity()))]
            include_vehicle_layout_frag.visibility = View.VISIBLE
            AppUtil.getFilesFromDir(
                    SessionPreferences.getString(
                            requireActivity(),
                            getString(R.string.spSimpleUserID)
                    ),
                    readCallback,
                    selectedVehicle.registration_num,
                    requireContext()
            )
        }
        // The selection listener is attached only after the saved selection has been applied.
        spinner_car.onItemSelectedListener = CarSpinnerSelectionListener(this)
    }

    /**
     * Adds the Personal and Vehicle tabs in that order; DocumentTabSelectionListener reacts when
     * the user switches between them.
     */
    private fun setTabs(){
        documents_tablayout.addTab(documents_tablayout.newTab().setText("Personal"))
        documents_tablayout.addTab(documents_tablayout.newTab().setText("Vehicle"))
        documents_tablayout.addOnTabSelectedListener(DocumentTabSelectionListener(this))
    }

    /**
     * Binds every section container and add button from view, and must run before addDynamicView,
     * clearViews or the spinner methods touch them. The vehicle section starts hidden, and setTabs
     * runs last, once documents_tablayout is bound.
     */
    fun setViews(view: View) {
        include_vehicle_layout_frag=view.findViewById(R.id.include_vehicle_layout_frag)
        include_vehicle_layout_frag.visibility=View.GONE
        parentFlexAdhar = view.findViewById(R.id.flex_adhar)
        parentFlexPan = view.findViewById<FlexboxLayout>(R.id.flex_pan)
        parentFlexLicence = view.findViewById<FlexboxLayout>(R.id.flex_licence)
        parentFlexPassport = view.findViewById<FlexboxLayout>(R.id.flex_passport)
        parentFlexOther = view.findViewById<FlexboxLayout>(R.id.flex_other)
        parentFlexPuc = view.findViewById<FlexboxLayout>(R.id.flex_puc)
        parentFlexRc = view.findViewById<FlexboxLayout>(R.id.flex_rc)
        parentFlexVother = view.findViewById<FlexboxLayout>(R.id.flex_vother)

        add_more_adhar = view.findViewById(R.id.add_more_adhar)
        add_more_adhar.setOnClickListener(mClick)
        add_more_pan = view.findViewById(R.id.add_more_pan)
        add_more_pan.setOnClickListener(mClick)
        add_more_licence = view.findViewById(R.id.add_more_licence)
        add_more_licence.setOnClickListener(mClick)
        add_more_passport = view.findViewById(R.id.add_more_passport)
        add_more_passport.setOnClickListener(mClick)
        add_more_other = view.findViewById(R.id.add_more_other)
        add_more_other.setOnClickListener(mClick)
        add_more_puc = view.findViewById(R.id.add_more_puc)
        add_more_puc.setOnClickListener(mClick)
        add_more_rc = view.findViewById(R.id.add_more_rc)
        add_more_rc.setOnClickListener(mClick)
        add_more_vother = view.findViewById(R.id.add_more_vother)
        add_more_vother.setOnClickListener(mClick)


        et_car = view.findViewById(R.id.et_car)
        // The car field shares mClick with the add buttons, so a single listener handles all nine
        // views.
        et_car.setOnClickListener(mClick)

        spinner_car = view.findViewById(R.id.spinner_car)
        documents_tablayout=view.findViewById(R.id.documents_tablayout)
        setTabs()
    }

    /**
     * Opens AddDocumentDialog for a document type, first removing any fragment already shown under
     * the tag "dialog". Vehicle types pass the selected registration number, which throws if no
     * vehicle has been selected yet; personal types pass an empty string. This fragment, which is
     * a DocumentFinishListener, is passed as the third argument.
     */
    fun showAddFromDialogue(id: String) {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // The transaction goes on the back stack, so pressing Back pops it.
        ft.addToBackStack(null)
        var newFragment: DialogFragment
        if (id == AppConstants.TAG_PUC || id == AppConstants.TAG_RC || id == AppConstants.TAG_VOTHER) {
            Log.i("Test", "id: $id, selected vehicle: ${selectedVehicle.registration_num}")
            newFragment = AddDocumentDialog().newInstance(id, selectedVehicle.registration_num, this)
        } else {
            newFragment = AddDocumentDialog().newInstance(id, "", this)
        }
        // Create and show the dialog.
        newFragment.show(ft, "dialog")
    }

    /**
     * Builds a delete confirmation from alert_delete_document. Delete hands id and the dialog
     * holder to DeleteDocumentClickListener, and Cancel hands the holder to
     * DismissDialogClickListener.
     */
    internal fun showDeleteDialogue(id: String) {
        // holder lets the listeners reach the dialog that is created below
        val dialog = Ref.ObjectRef<AlertDialog>()
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.alert_delete_document, null)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setCancelable(true)
        val tvDelete: TextView = view.findViewById(R.id.tvDelete)
        tvDelete.setOnClickListener(DeleteDocumentClickListener(this, id, dialog))
        val tvCancel: TextView = view.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener(DismissDialogClickListener(dialog))
        // The dialog is assigned before show, so the holder is already filled when any tap reaches
        // the listeners.
        dialog.element = alertDialogBuilder.create()
        dialog.element.show()
    }

    /**
     * Receives the vehicle list through the event bus and rebuilds the vehicle section from it.
     */
    @Subscribe
    fun getMessage(model: VehicleModel) {
        // AppUtil's dialog is dismissed first, whatever the result turns out to be.
        AppUtil.dismissDialog()
        if (model.vehicle_details.size > 0) {
            requireView().findViewById<TextView>(ViewIds.tvEmpty).visibility = View.GONE
            requireView().findViewById<ScrollView>(ViewIds.svVehicleDoc).visibility = View.VISIBLE
            // Fresh lists are made on each event, so a repeated event does not add duplicate
            // entries.
            vehicleList = ArrayList<String>()
            vehicleDetailsList = ArrayList<VehicleDetail>()
            vehicleDetailsList.addAll(model.vehicle_details)
            // Each label is ppl, a space and registration_num, kept at the same index as its
            // vehicle.
            for (i in vehicleDetailsList.indices) {
                vehicleList.add(vehicleDetailsList[i].ppl + " " + vehicleDetailsList[i].registration_num)
            }
            // With more than one vehicle, the spinner does the choosing; with exactly one, that
            // vehicle is selected directly and the spinner frame is hidden.
            if (vehicleList.size > 1) {
                setMyCarSpinner()
                requireView().findViewById<FrameLayout>(ViewIds.frame_my_car).visibility = View.VISIBLE

            } else {
                selectedVehicle = vehicleDetailsList[0]
                requireView().findViewById<FrameLayout>(ViewIds.frame_my_car).visibility = View.GONE
            }

        } else {// Empty View
            // With no vehicles, only the empty text is shown, and selectedVehicle keeps whatever
            // value it had, or stays unset.
            requireView().findViewById<TextView>(ViewIds.tvEmpty).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(ViewIds.svVehicleDoc).visibility = View.GONE
        }
        // Reloads the stored files: a single vehicle's documents under its registration number; with
        // a spinner, the chosen vehicle's come through its selection listener.
        AppUtil.getFilesFromDir(SessionPreferences.getString(
                requireActivity(),
                getString(R.string.spSimpleUserID)
        ), readCallback, if (model.vehicle_details.size == 1) selectedVehicle.registration_num else "", requireContext())
    }

    /**
     * Inflates the layout and returns it at once; StoragePermissionListener receives this fragment
     * and the view together with the permission outcome.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_documents, container, false)
        requestRuntimePermission(StoragePermissionListener(this, view))
        return view
    }

}
