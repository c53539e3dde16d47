/*
 * A dialog that lets the user attach a document of one kind in one of three ways: take a photo
 * with the camera, choose an image, or choose a PDF. The result goes to a DocumentFinishListener.
 * onCreateDialog reads the kind tag and registration number from the arguments and wires three
 * click listeners. Each listener turns the tag into one of 24 request codes and launches an
 * activity for a result. The camera path first creates a target file and stores its path in
 * capturePath. onActivityResult passes the returned intent, the request code and capturePath to
 * the listener, then dismisses the dialog.
 */
package com.rendania.customersocialapp.document.picker

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.listeners.DocumentFinishListener
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class AddDocumentDialog : DialogFragment() {
    private lateinit var ll_camera: LinearLayout
    private lateinit var ll_gallery: LinearLayout
    private lateinit var ll_document: LinearLayout
    /**
     * Holds the document-kind tag read from the "id" argument. If it matches none of the
     * AppConstants tags, all three click actions do nothing.
     */
    @JvmField internal var id: String = ""
    /**
     * Set only through newInstance via setListener, because it is not saved in the arguments
     * Bundle. When it is null, a successful result shows an error toast instead of being
     * delivered.
     */
    var docInterface: DocumentFinishListener? = null
    /**
     * Put into generated file names only for the PUC, RC and VOTHER kinds.
     */
    private var regNo = ""

    /**
     * Request codes come in three blocks of eight: camera 0–7, gallery 8–15 and file 16–23. The
     * file helpers and onActivityResult tell source and kind apart by these values, so no two may
     * be equal.
     */
    private var REQUEST_CAMERA_ADHAR = 0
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
     * Path of the file most recently created by createImageFile or createDocumentFile, and the
     * value handed to the listener. A gallery pick does not change it, so it keeps its earlier
     * value, which starts as an empty string.
     */
    var capturePath: String = ""

    /**
     * Picks a per-kind directory for the camera codes and falls back to the "other" directory for
     * any other code. The file name is built from the stored user id, the current time in
     * milliseconds and a fixed suffix. For example, for the PUC kind the name is user id + "REG" +
     * regNo + "NO" + millis + "_TMSC.jpg".
     */
    private fun createImageFile(requestCode: Int): File {
        var storageDir = AppUtils.getOtherDir(activity!!)
        when (requestCode) {
            REQUEST_CAMERA_ADHAR -> storageDir = AppUtils.getAadharDir(activity!!)

            REQUEST_CAMERA_PAN -> storageDir = AppUtils.getPanDir(activity!!)

            REQUEST_CAMERA_LICENCE -> storageDir = AppUtils.getLicenceDir(activity!!)

            REQUEST_CAMERA_PASSPORT -> storageDir = AppUtils.getPassportDir(activity!!)

            REQUEST_CAMERA_OTHER -> storageDir = AppUtils.getOtherDir(activity!!)

            REQUEST_CAMERA_PUC -> storageDir = AppUtils.getPUCDir(activity!!)

            REQUEST_CAMERA_RC -> storageDir = AppUtils.getRCDir(activity!!)

            REQUEST_CAMERA_VOTHER -> storageDir = AppUtils.getVOtherDir(activity!!)
        }
        // This local id is the user id stored under spSimpleUserID. It shadows the tag field of
        // the same name.
        val id = SessionPreferences.getString(activity!!, getString(R.string.spSimpleUserID))
        val image: File
        if (requestCode == REQUEST_CAMERA_PUC || requestCode == REQUEST_CAMERA_RC || requestCode == REQUEST_CAMERA_VOTHER) {
            image = File(storageDir, "${id}REG${regNo}NO${System.currentTimeMillis()}_TMSC.jpg")
        } else {
            image = File(storageDir, id + System.currentTimeMillis().toString() + "_TMSC.jpg")
        }
        // Recorded before the camera launches so that onActivityResult can report where the photo
        // was written.
        capturePath = image.absolutePath
        return image
    }

    /**
     * Follows the same directory and naming rules as createImageFile, but for the file codes and
     * with a .txt extension. It is called only from onActivityResult, after a PDF pick on API
     * levels above Q.
     */
    private fun createDocumentFile(requestCode: Int): File {
        var storageDir = AppUtils.getOtherDir(activity!!)

        when (requestCode) {
            REQUEST_FILE_ADHAR -> storageDir = AppUtils.getAadharDir(activity!!)

            REQUEST_FILE_PAN -> storageDir = AppUtils.getPanDir(activity!!)

            REQUEST_FILE_LICENCE -> storageDir = AppUtils.getLicenceDir(activity!!)

            REQUEST_FILE_PASSPORT -> storageDir = AppUtils.getPassportDir(activity!!)

            REQUEST_FILE_OTHER -> storageDir = AppUtils.getOtherDir(activity!!)

            REQUEST_FILE_PUC -> storageDir = AppUtils.getPUCDir(activity!!)

            REQUEST_FILE_RC -> storageDir = AppUtils.getRCDir(activity!!)

            REQUEST_FILE_VOTHER -> storageDir = AppUtils.getVOtherDir(activity!!)
        }
        val id = SessionPreferences.getString(activity!!, getString(R.string.spSimpleUserID))
        val image: File
        if (requestCode == REQUEST_FILE_PUC || requestCode == REQUEST_FILE_RC || requestCode == REQUEST_FILE_VOTHER) {
            image = File(storageDir, "${id}REG${regNo}NO${System.currentTimeMillis()}_TMSC.txt")
        } else {
            image = File(storageDir, id + System.currentTimeMillis().toString() + "_TMSC.txt")
        }
        capturePath = image.absolutePath
        return image
    }

    /**
     * Returns without launching when no app can handle image capture. An IOException while
     * creating the file leaves photoFile null, so nothing is launched. Any other exception is
     * caught and ignored.
     */
    private fun dispatchTakePictureIntent(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            if (takePictureIntent.resolveActivity(activity!!.packageManager) == null) {
                return
            }
            var photoFile: File? = null
            try {
                photoFile = createImageFile(requestCode)
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest,
                // otherwise getUriForFile throws. That exception is caught by the outer catch, and
                // no camera launches.
                val photoURI = FileProvider.getUriForFile(activity!!, "com.tatamotors.cvcustomercare.provider",
                        photoFile)
                // The camera app writes the full image to this URI, so the photo is found at
                // capturePath rather than inside the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, requestCode)
            }
        } catch (e: Exception) {
        }

    }


    /**
     * Maps a kind tag to its camera request code, for example TAG_PAN to 1. An unknown tag returns
     * without any effect.
     */
    fun cameraIntent(tag: String) {
        var requestCode: Int = 0
        if (tag == AppConstants.TAG_AADHAR) {
            requestCode = REQUEST_CAMERA_ADHAR

        } else if (tag == AppConstants.TAG_PAN) {

            requestCode = REQUEST_CAMERA_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {

            requestCode = REQUEST_CAMERA_LICENCE

        } else if (tag == AppConstants.TAG_PASSPORT) {

            requestCode = REQUEST_CAMERA_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            requestCode = REQUEST_CAMERA_OTHER

        } else if (tag == AppConstants.TAG_PUC) {
            requestCode = REQUEST_CAMERA_PUC

        } else if (tag == AppConstants.TAG_RC) {
            requestCode = REQUEST_CAMERA_RC

        } else if (tag == AppConstants.TAG_VOTHER) {
            requestCode = REQUEST_CAMERA_VOTHER
        } else {
            return
        }
        dispatchTakePictureIntent(requestCode)
    }

    /**
     * Maps a kind tag to its gallery request code, for example TAG_PAN to 9. No file is created,
     * so capturePath is left unchanged.
     */
    fun galleryIntent(tag: String) {
        var requestCode: Int = 0
        if (tag == AppConstants.TAG_AADHAR) {
            requestCode = REQUEST_GALLERY_ADHAR
        } else if (tag == AppConstants.TAG_PAN) {
            requestCode = REQUEST_GALLERY_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {
            requestCode = REQUEST_GALLERY_LICENCE
        } else if (tag == AppConstants.TAG_PASSPORT) {
            requestCode = REQUEST_GALLERY_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            requestCode = REQUEST_GALLERY_OTHER
        } else if (tag == AppConstants.TAG_PUC) {
            requestCode = REQUEST_GALLERY_PUC
        } else if (tag == AppConstants.TAG_RC) {
            requestCode = REQUEST_GALLERY_RC
        } else if (tag == AppConstants.TAG_VOTHER) {
            requestCode = REQUEST_GALLERY_VOTHER
        } else {
            return
        }
        startGalleryIntent(requestCode)
    }

    /**
     * Maps a kind tag to its file request code, for example TAG_PAN to 17. The .txt record is
     * created only when the result comes back.
     */
    fun fileIntent(tag: String) {
        var requestCode: Int = 0
        if (tag == AppConstants.TAG_AADHAR) {
            requestCode = REQUEST_FILE_ADHAR
        } else if (tag == AppConstants.TAG_PAN) {
            requestCode = REQUEST_FILE_PAN
        } else if (tag == AppConstants.TAG_LICENCE) {
            requestCode = REQUEST_FILE_LICENCE
        } else if (tag == AppConstants.TAG_PASSPORT) {
            requestCode = REQUEST_FILE_PASSPORT
        } else if (tag == AppConstants.TAG_OTHER) {
            requestCode = REQUEST_FILE_OTHER
        } else if (tag == AppConstants.TAG_PUC) {
            requestCode = REQUEST_FILE_PUC
        } else if (tag == AppConstants.TAG_RC) {
            requestCode = REQUEST_FILE_RC
        } else if (tag == AppConstants.TAG_VOTHER) {
            requestCode = REQUEST_FILE_VOTHER
        } else {
            return
        }
        startFileIntent(requestCode)
    }

    private fun startGalleryIntent(requestCode: Int) {
        // GET_CONTENT limited to images. The chosen item comes back as a URI in the result
        // intent's data.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
        startActivityForResult(intent, requestCode)
    }

    private fun startFileIntent(requestCode: Int) {
        // GET_CONTENT limited to PDF documents.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("application/pdf")
        startActivityForResult(intent, requestCode)
    }

    /**
     * Builds and returns a separate fragment and does not change the instance it is called on. The
     * id and regNo travel in the arguments Bundle and are read back in onCreateDialog.
     */
    fun newInstance(id: String, regNo: String, docInterface: DocumentFinishListener): AddDocumentDialog {

        val frag = AddDocumentDialog()
        val args = Bundle()
        args.putString("id", id)
        args.putString("regNo", regNo)
        frag.arguments = args
        frag.setListener(docInterface)
        return frag
    }

    private fun setListener(listener: DocumentFinishListener) {
        this.docInterface = listener
    }

    /**
     * Acts only on RESULT_OK; a cancelled pick leaves the dialog open. On API levels above Q, a
     * PDF pick first writes the picked URI's text into a new .txt file, whose path then becomes
     * capturePath. Any exception in that branch shows a toast and dismisses the dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (docInterface != null) {
                // A strict comparison, so Q itself takes the else branch, and only later levels
                // create the .txt record.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    try {
                        when (requestCode) {
                            REQUEST_FILE_ADHAR, REQUEST_FILE_PAN, REQUEST_FILE_LICENCE,
                            REQUEST_FILE_PASSPORT, REQUEST_FILE_OTHER, REQUEST_FILE_PUC,
                            REQUEST_FILE_RC, REQUEST_FILE_VOTHER -> {
                                var file: File? = null
                                try {
                                    file = createDocumentFile(requestCode)
                                } catch (ex: IOException) {
                                }
                                if (file != null) {
                                    // If data is null, data?.data.toString() yields the text
                                    // "null", and that text is written.
                                    file.writeText(data?.data.toString(), charset = Charset.defaultCharset())
                                }
                            }
                        }
                        // For file codes, capturePath is now the .txt path just created. For
                        // camera codes, it is the photo path.
                        docInterface!!.onFinishDocumentDialog(data, requestCode, capturePath)
                    } catch (e: Exception) {
                        activity!!.showToast("Something went wrong.Please try again")
                        dismiss()
                    }

                } else {
                    // On Q and earlier, results are forwarded without creating any file, with
                    // whatever capturePath currently holds.
                    docInterface!!.onFinishDocumentDialog(data, requestCode, capturePath)
                }
            } else {
                activity!!.showToast("Something went wrong.Please try again")
            }
            // Runs after every OK result, whether or not a listener was present.
            dismiss()
        }

    }

    /**
     * Arguments are read before the view is built, so id and regNo are set before any click.
     * getString returns null for a missing key, and toString() turns that into "null", which
     * matches no tag.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (arguments != null) {
            id = arguments!!.getString("id").toString()
            regNo = arguments!!.getString("regNo").toString()
        }
        val mBuilder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        // Inflated with a null root because the AlertDialog supplies the container through
        // setView.
        val mView = inflater.inflate(R.layout.add_from_layout, null)
        mBuilder.setView(mView)
        ll_camera = mView.findViewById(R.id.ll_camera) as LinearLayout
        ll_gallery = mView.findViewById(R.id.ll_gallery) as LinearLayout
        ll_document = mView.findViewById(R.id.ll_document) as LinearLayout
        ll_camera.setOnClickListener(CameraClickListener())
        ll_gallery.setOnClickListener(GalleryClickListener())
        ll_document.setOnClickListener(FileIntentClickListener())
        val dialog = mBuilder.create()
        return dialog
    }

    /**
     * Returns null because the dialog's content comes entirely from the AlertDialog built in
     * onCreateDialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                           savedInstanceState: Bundle?): View? {
        return null
    }

    //region == CLICK EVENT START ==
    /**
     * On camera icon clicked
     */
    private inner class CameraClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Passes the kind tag, not the user id, to the camera mapping.
            cameraIntent(id)
        }
    }

    /**
     * On gallery icon clicked
     */
    private inner class GalleryClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Passes the kind tag to the gallery mapping.
            galleryIntent(id)
        }
    }

    private inner class FileIntentClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Passes the kind tag to the PDF mapping.
            fileIntent(id)
        }


    }
    //endregion
}
