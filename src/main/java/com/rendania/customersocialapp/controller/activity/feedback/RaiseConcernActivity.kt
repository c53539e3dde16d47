/*
 * Runs the raise-concern form: it loads the user's vehicles, fills a set of spinners (dealer city,
 * dealer name, concern area, sub-area, problem area) from list events, and lets the user attach
 * photos from the camera or gallery. Service calls answer by posting objects on EventBus, and the
 * @Subscribe method for each type stores the data and rebuilds the matching spinner with a blank
 * entry at position 0. Selections live in public m-prefixed fields, and every helper listener
 * class is built with this activity. Attached photos appear as thumbnails in flex_problem while
 * their paths collect in imgPaths, so both must change together. Camera captures are written to a
 * RaiseConcern folder that a fresh launch empties, and a chassis-check result either repeats the
 * dealer-city request or shows a dialog that resets the form and finishes the screen.
 */
package com.rendania.customersocialapp.controller.activity.feedback

import android.Manifest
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
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.adapter.VehicleSpinnerAdapter
import com.rendania.customersocialapp.api.api_body.CommonBody
import com.rendania.customersocialapp.api.api_body.feedback.DealerCityBody
import com.rendania.customersocialapp.callback.FeedbackService
import com.rendania.customersocialapp.callback.VehicleRepository
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisFailResponse
import com.rendania.customersocialapp.model.responses.feedback.CheckByChassisResponse
import com.rendania.customersocialapp.model.responses.feedback.ConcernAreaResponse
import com.rendania.customersocialapp.model.responses.feedback.ConcernSubAreaResponse
import com.rendania.customersocialapp.model.responses.feedback.DealerLocatorResponse
import com.rendania.customersocialapp.model.responses.feedback.ProblemAreaResponse
import com.rendania.customersocialapp.model.vehicle.VehicleDetail
import com.rendania.customersocialapp.model.vehicle.VehicleModel
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast
import kotlinx.android.synthetic.main.activity_raise_concern.*
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.io.IOException

class RaiseConcernActivity : BusActivity() {
    /**
     * Request codes that onActivityResult compares to tell a camera result (0) from a gallery
     * result (1).
     */
    private var REQUEST_CAMERA = 0
    private val REQUEST_GALLERY = 1
    /**
     * Filled by onMessage from the latest dealer event; index i matches dealer spinner position i
     * + 1, because position 0 holds a blank label.
     */
    @JvmField var dealerList = ArrayList<DealerLocatorResponse>()
    /**
     * Same layout as dealerList: index i matches concern-area spinner position i + 1.
     */
    @JvmField var concernAreaList = ArrayList<ConcernAreaResponse>()
    /**
     * Same layout as dealerList: index i matches sub-area spinner position i + 1.
     */
    @JvmField var concernSubAreaList = ArrayList<ConcernSubAreaResponse>()
    /**
     * Same layout as dealerList: index i matches problem-area spinner position i + 1.
     */
    private var problemAreaList = ArrayList<ProblemAreaResponse>()
    /**
     * Set for the chosen vehicle; it goes into DealerCityBody only while mConcernParameter equals
     * "already purchased" (case ignored), otherwise an empty string is sent.
     */
    @JvmField var mChassisNumber = ""
    @JvmField var mRegNumber = ""
    @JvmField var mSelectedCar = ""
    @JvmField var mDivId = ""
    @JvmField var mDivCommonName = ""
    @JvmField var mDealerName = ""
    @JvmField var mDivPhone = ""
    @JvmField var mConcernArea = ""
    @JvmField var mConcernAreaId = ""
    @JvmField var mConcernSubArea = ""
    @JvmField var mConcernSubAreaId = ""
    @JvmField var mProblemArea = ""
    /**
     * Initial values; both are sent as concern_parameter and concern_related_to in each
     * DealerCityBody built here, and resetAllData shows ll_my_car only while mConcernParameter is
     * exactly "already purchased".
     */
    @JvmField var mConcernParameter = "already purchased"
    @JvmField var mConcernRelatedTo = "showroom"
    @JvmField var mDealerCity = ""
    var realCameraPath = ""
    /**
     * Paths of attached images in the order they were added; resetAllData clears it together with
     * the thumbnails so the two stay in step.
     */
    var imgPaths = java.util.ArrayList<String>()
    private val TAG_RAISE_CONCERN = "RaiseConcern"
    /**
     * Absolute path the camera was last told to write to; set by createImageFile, saved in
     * onSaveInstanceState, and read when the camera result arrives, which may be after the
     * activity was re-created.
     */
    var captureImagePath = ""
    private val KEY_CAPTURE_PATH = "captureImagePath"
    /**
     * Adds one thumbnail to flex_problem and records its path. The path is the given path for a
     * camera capture, the resolved file path when an Intent is present, or else the Uri text; a
     * gallery pick passes its Intent, so UriPathResolver supplies the path. The ImageView's tag
     * holds the same path that is appended to imgPaths.
     */
    private fun addDynamicView(
        data: Intent? = null, uri: Uri?= null, fromCamera: Boolean = false, path: String
    ) {
        val docPath: String = if(fromCamera) path
        else if (data != null) getRealPath(data) else uri.toString()
        view = layoutInflater.inflate(
            R.layout.doc_upload_layout, flex_problem, false
        )
        val viewAddDoc = view.findViewById<ImageView>(R.id.iv_add_doc)
        if(fromCamera) viewAddDoc.tag = path else viewAddDoc.tag = docPath
        imgPaths.add(docPath)
        if(fromCamera) Glide.with(this).load(path).into(viewAddDoc)
        else {
            if (uri == null) {
                // Reached only for a non-camera result without a Uri; the "data" extra is read as
                // a Bitmap, and the !! throws if the Intent carries no extras.
                val bitmap = data?.extras!!.get("data") as Bitmap
                viewAddDoc.setImageBitmap(bitmap)
            } else Glide.with(applicationContext).load(uri).into(viewAddDoc)
        }
        viewAddDoc.setOnClickListener(RaiseConcernClickListener(this))
        flex_problem.addView(viewAddDoc)
    }

    /**
     * Creates the RaiseConcern folder under AppUtils.getRootDir, including any missing parents;
     * nothing in createImageFile creates it.
     */
    fun checkAndCreateRaiseConcernDir() {
        val mediaStorage = File(AppUtils.getRootDir(this).toString() + "/" + TAG_RAISE_CONCERN)
        if (!mediaStorage.exists()) mediaStorage.mkdirs()
    }

    /**
     * Deletes the direct entries of the RaiseConcern folder and then the folder itself;
     * File.delete on a directory succeeds only when it is empty, so a non-empty subfolder keeps
     * the folder in place.
     */
    private fun checkAndDeleteRaiseConcernDir() {
        val mediaStorage = File(AppUtils.getRootDir(this).toString() + "/" + TAG_RAISE_CONCERN)
        if (mediaStorage.exists() && mediaStorage.isDirectory) {
            val children: Array<String> = mediaStorage.list()
            for (i in children.indices) {
                File(mediaStorage, children[i]).delete()
            }
            mediaStorage.delete()
        }
    }

    /**
     * Builds the path without creating the file, named user id + current millis + "_TMSC.jpg"; for
     * example, id "u7" at millis 12345 gives u712345_TMSC.jpg. The path is stored in
     * captureImagePath before the camera starts.
     */
    private fun createImageFile(): File {
        val mediaStorage = File(AppUtils.getRootDir(this).toString()+ "/" + TAG_RAISE_CONCERN)
        val imageFileName = SessionPreferences.getString(this, getString(R.string.spSimpleUserID)) + System.currentTimeMillis().toString() + "_TMSC" + ".jpg"
        val image = File(mediaStorage, imageFileName)
        captureImagePath = image.absolutePath
        return image
    }

    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE; if createImageFile throws
     * IOException, photoFile stays null and nothing is launched.
     */
    fun dispatchTakePictureIntent() {
        if (alertDialog.isShowing) alertDialog.dismiss()
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {

                }

                // With EXTRA_OUTPUT set, the camera saves the full image at photoURI, so
                // onActivityResult loads it from captureImagePath instead of from the result
                // Intent.
                photoFile?.also {
                    val photoURI = FileProvider.getUriForFile(this, "com.tatamotors.cvcustomercare.provider",
                        it)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA)
                }
            }
        } catch (exception: Exception) {

        }
    }

    /**
     * Asks only for content stored on the device; the picked item returns under REQUEST_GALLERY.
     */
    fun galleryIntent() {
        if (alertDialog.isShowing) alertDialog.dismiss()
        val mediaIntent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        mediaIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(mediaIntent, REQUEST_GALLERY)
    }

    /**
     * Returns copiedPath when it is non-empty; otherwise it resolves the Intent's Uri through
     * UriPathResolver, and a null Intent, Uri or resolved path throws.
     */
    private fun getRealPath(data: Intent?, copiedPath : String = ""): String {
        return if(TextUtils.isEmpty(copiedPath)) {
            val selectedImageUri = data?.data!!
            UriPathResolver.getRealPath(this, selectedImageUri)!!
        } else copiedPath
    }

    /**
     * A null Intent is ignored; otherwise the Uri is passed both inside the Intent and as uri, so
     * addDynamicView takes the resolved path and loads the picture from the Uri.
     */
    private fun onSelectFromGalleryResult(data: Intent?) {
        if (data != null) addDynamicView(data, data.data, false, "")
    }

    /**
     * Requests storage and camera permissions in one check; the outcome goes to listener, and on
     * denial the library shows permission_statement with a button to the app settings.
     */
    fun requestRuntimePermission(listener: PermissionListener) {
        TedPermission.with(this)
            .setPermissionListener(listener)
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
     * Returns the form to its first step: texts emptied, every spinner back to its blank position
     * 0 without animation, only the city frame visible, and the later frames, image strip and
     * submit button hidden.
     */
    fun resetAllData() {
        et_dealer_city.setText("")
        et_dealer_name.setText("")
        et_concern_area.setText("")
        et_sub_concern_area.setText("")
        et_problem_area.setText("")
        et_about_problem.setText("")
        et_resolution.setText("")
        spinner_dealer_city.setSelection(0, false)
        spinner_dealer_name.setSelection(0, false)
        spinner_concern_area.setSelection(0, false)
        spinner_sub_concern_area.setSelection(0, false)
        spinner_problem_area.setSelection(0, false)
        frame_city.visibility = View.VISIBLE
        frame_name.visibility = View.GONE
        frame_concern_area.visibility = View.GONE
        frame_sub_concern_area.visibility = View.GONE
        frame_problem_area.visibility = View.GONE
        flex_problem.visibility = View.GONE
        til_about_problem.visibility = View.GONE
        til_resolution.visibility = View.GONE
        btn_submit.visibility = View.GONE
        // keeps the first child and removes every attached image after it
        for (i in flex_problem.childCount - 1 downTo 1) flex_problem.removeView(flex_problem.getChildAt(i))
        imgPaths.clear()
        // Only the exact string "already purchased" shows the car row; any other value, including
        // a different letter case, hides it.
        if(mConcernParameter == "already purchased") ll_my_car.visibility = View.VISIBLE
        else ll_my_car.visibility = View.GONE
    }

    /**
     * Each set*Spinner method installs a new adapter over the given labels, selects position 0
     * (the blank label onMessage inserts) without animation, and only then attaches its listener.
     */
    private fun setCitySpinner(cityList: ArrayList<String>) {
        val adapter = VehicleSpinnerAdapter(this, cityList)
        spinner_dealer_city.adapter = adapter
        spinner_dealer_city.setSelection(0, false)
        spinner_dealer_city.onItemSelectedListener = DealerCitySelectionListener(this)
    }

    private fun setConcernAreaSpinner(cityList: ArrayList<String>) {
        val adapter = VehicleSpinnerAdapter(this, cityList)
        spinner_concern_area.adapter = adapter
        spinner_concern_area.setSelection(0, false)
        spinner_concern_area.onItemSelectedListener = ConcernAreaSelectionListener(this)
    }
    private fun setConcernSubAreaSpinner(cityList: ArrayList<String>) {
        val adapter = VehicleSpinnerAdapter(this, cityList)
        spinner_sub_concern_area.adapter = adapter
        spinner_sub_concern_area.setSelection(0, false)
        spinner_sub_concern_area.onItemSelectedListener = SubConcernAreaSelectionListener(this)
    }


    private fun setDelerNameSpinner(cityList: ArrayList<String>) {
        val adapter = VehicleSpinnerAdapter(this, cityList)
        spinner_dealer_name.adapter = adapter
        spinner_dealer_name.setSelection(0, false)
        spinner_dealer_name.onItemSelectedListener = DealerNameSelectionListener(this)
    }

    /**
     * Reads vehicleList, so it must run after a VehicleModel event has filled it; a non-empty
     * saved car selection is placed in et_car, and the spinner moves to that entry's index before
     * its listener is attached.
     */
    fun setMyCarSpinner() {
        val adapter = VehicleSpinnerAdapter(this, vehicleList)
        spinner_car.adapter = adapter
        if(!TextUtils.isEmpty(AppUtils.getCarSelection(this))) {
            et_car.setText(AppUtils.getCarSelection(this))
            spinner_car.setSelection(AppUtils.getIndex(spinner_car, AppUtils.getCarSelection(this)))
        }
        spinner_car.onItemSelectedListener = CarSpinnerItemSelectedListener(this)
    }

    private fun setProblemAreaSpinner(cityList: ArrayList<String>) {
        val adapter = VehicleSpinnerAdapter(this, cityList)
        spinner_problem_area.adapter = adapter
        spinner_problem_area.setSelection(0, false)
        spinner_problem_area.onItemSelectedListener = ProblemAreaItemSelectedListener(this)
    }


    /**
     * Tab 0 is Showroom and tab 1 is Workshop; changes go to ConcernTabSelectedListener.
     */
    private fun setTabs() {
        tablayout.addTab(tablayout.newTab().setText("Showroom"))
        tablayout.addTab(tablayout.newTab().setText("Workshop"))
        tablayout.addOnTabSelectedListener(ConcernTabSelectedListener(this))
    }

    /**
     * Shared listener for every form tap that setViews wires; it is created with the activity
     * itself, before setContentView runs.
     */
    val mClick: View.OnClickListener = RaiseConcernFormClickListener (this@RaiseConcernActivity)



    private fun setToolbar() {
        toolbar_tv_title.text = getString(R.string.tt_raise_concern)
        toolbar_iv_back.setOnClickListener(BackClickListener(this))
    }

    /**
     * Reassigned each time a MessageResponse arrives, so they refer to the latest success dialog.
     */
    lateinit var iv_hint_image: ImageView
    lateinit var tv_got_it: TextView
    lateinit var hint_tv_heading: TextView
    lateinit var hint_tv_text: TextView

    /**
     * flex_problem is bound in setViews before any thumbnail is added; view holds the root of the
     * most recently inflated thumbnail layout.
     */
    lateinit var flex_problem: FlexboxLayout
    lateinit var view: View

    /**
     * Runs once from onCreate, after setContentView. It wires each tappable field to mClick, gives
     * each field a text-change listener, sets up the tabs and toolbar, and last requests the
     * vehicle list, whose answer arrives as a VehicleModel event.
     */
    private fun setViews() {
        til_dealer_city.hint= "Dealer’s city"
        til_dealer_name.hint= "Dealer’s name"
        flex_problem = findViewById(R.id.flex_problem)
        tv_attach_file.setOnClickListener(mClick)
        iv_add_more.setOnClickListener(mClick)
        // The button is checked and the group then cleared before the listener is attached, so
        // neither change reaches ConcernRadioCheckedListener.
        rb_already_purchase.isChecked = true
        rg_purchased.clearCheck()
        rg_purchased.setOnCheckedChangeListener(ConcernRadioCheckedListener(this))
        tv_reg_new_car.setOnClickListener(mClick)
        btn_submit.setOnClickListener(mClick)
        et_car.setOnClickListener(mClick)
        et_dealer_city.setOnClickListener(mClick)
        et_dealer_name.setOnClickListener(mClick)
        et_concern_area.setOnClickListener(mClick)
        et_sub_concern_area.setOnClickListener(mClick)
        et_problem_area.setOnClickListener(mClick)
        et_resolution.onChange(ValidateOnConcernTextChange(this) as (String) -> Unit)
        et_about_problem.onChange(ValidateOnDealerTextChange(this) as (String) -> Unit)
        et_problem_area.onChange(ShowFieldsOnTextChange(this) as (String) -> Unit)
        et_sub_concern_area.onChange(ShowAllFieldsListener(this) as (String) -> Unit)
        et_concern_area.onChange(ShowAllButProblemFrameListener(this) as (String) -> Unit)
        et_dealer_name.onChange(ShowUpToConcernAreaListener(this) as (String) -> Unit)
        et_dealer_city.onChange(ShowCityAndNameListener(this) as (String) -> Unit)
        et_car.onChange(ShowCityOnlyListener(this) as (String) -> Unit)
        setTabs()
        setToolbar()
        VehicleRepository().callVehicleDetails(this, CommonBody())
    }

    private lateinit var ll_camera: LinearLayout

    private lateinit var ll_document: LinearLayout
    private lateinit var ll_gallery: LinearLayout

    lateinit var vehicleList: ArrayList<String>
    lateinit var vehicleDetailsList: List<VehicleDetail>

    /**
     * Assigned here only when exactly one vehicle comes back; as a lateinit property it throws if
     * read before any assignment.
     */
    lateinit var selectedVehicle: VehicleDetail
    /**
     * Created by showAddFromDialogue; dispatchTakePictureIntent and galleryIntent read it first,
     * so they must not run before a picker has been shown.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Builds and shows a cancelable picker with camera and gallery options and the document option
     * hidden; each call replaces alertDialog.
     */
    fun showAddFromDialogue() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.add_from_layout, null)
        builder.setView(dialogLayout)
        builder.setCancelable(true)

        ll_camera = dialogLayout.findViewById(R.id.ll_camera)
        ll_gallery = dialogLayout.findViewById(R.id.ll_gallery)
        ll_document = dialogLayout.findViewById(R.id.ll_document)
        ll_document.visibility = View.GONE
        ll_camera.setOnClickListener(PhotoClickListener(this))
        ll_gallery.setOnClickListener(GalleryClickListener(this))
        alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Shows a non-cancelable dialog with msg and a single "Last concerns" button. Tapping it
     * clears the form, dismisses the dialog, finishes the activity and sets the finished flag.
     * dialog is declared lateinit first so the click handler can refer to it before builder.create
     * assigns it.
     */
    private fun showSorryDialog(msg: String) {
        lateinit var dialog : AlertDialog
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.alert_delete_document, null)
        builder.setView(dialogLayout)
        builder.setCancelable(false)
        val tvHeading = dialogLayout.findViewById<TextView>(R.id.tvHeading)
        val tvMsg = dialogLayout.findViewById<TextView>(R.id.tvMsg)
        val tvCancel = dialogLayout.findViewById<TextView>(R.id.tvCancel)
        val ivLine = dialogLayout.findViewById<View>(R.id.ivLine)
        tvCancel.visibility = View.GONE
        ivLine.visibility = View.GONE
        tvHeading.visibility = View.GONE
        tvMsg.text = msg
        val tvSubmit = dialogLayout.findViewById<TextView>(R.id.tvDelete)
        tvSubmit.text = "Last concerns"
        tvSubmit.setOnClickListener {
            resetAllData()
            dialog.dismiss()
            finish()
            // FeedbackActivity opens its last-concerns tab on return.
            AppUtils.setFinished(true)
        }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Enables submit only when every listed field has text; the first branch also requires et_car,
     * and the second leaves the car out.
     */
    fun validate(){
        if(mConcernParameter.equals("already purchases", ignoreCase = true)) {
            btn_submit.isEnabled = et_resolution.myText().isNotEmpty()
                    && et_about_problem.myText().isNotEmpty()
                    && et_problem_area.myText().isNotEmpty()
                    && et_concern_area.myText().isNotEmpty()
                    && et_sub_concern_area.myText().isNotEmpty()
                    && et_dealer_name.myText().isNotEmpty()
                    && et_dealer_city.myText().isNotEmpty()
                    && et_car.myText().isNotEmpty()
        } else btn_submit.isEnabled = et_resolution.myText().isNotEmpty()
                && et_about_problem.myText().isNotEmpty()
                && et_problem_area.myText().isNotEmpty()
                && et_concern_area.myText().isNotEmpty()
                && et_sub_concern_area.myText().isNotEmpty()
                && et_dealer_name.myText().isNotEmpty()
                && et_dealer_city.myText().isNotEmpty()
    }

    /**
     * Success event: shows a non-cancelable dialog with the server message that closes only
     * through its Okay button.
     */
    @Subscribe
    fun getMessage(msg: MessageResponse){
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.alert_reg_no_hint, null)
        builder.setView(dialogLayout)
        builder.setCancelable(false)
        iv_hint_image = dialogLayout.findViewById(R.id.iv_hint_image)
        iv_hint_image.visibility = View.GONE
        tv_got_it = dialogLayout.findViewById(R.id.tv_got_it)
        hint_tv_heading = dialogLayout.findViewById(R.id.hint_tv_heading)
        hint_tv_text = dialogLayout.findViewById(R.id.hint_tv_text)
        hint_tv_heading.text = "Concern raised!"
        hint_tv_text.text = msg.msg
        tv_got_it.text = "Okay"
        val alert = builder.create()
        alert.show()
        tv_got_it.setOnClickListener(AlertDismissListener(this, alert))
    }

    /**
     * Code 101 sends the dealer-city request again, with the same body rules as the single-vehicle
     * path; any other code shows its message as a toast.
     */
    @Subscribe
    fun getMessage(msg: CheckByChassisFailResponse) {
        if(msg.error_code == 101) FeedbackService().callDealerCityAPI(
            this,
            DealerCityBody(
                if(mConcernParameter.equals("already purchased", ignoreCase = true)) mChassisNumber else "",
                concern_parameter = mConcernParameter, concern_related_to = mConcernRelatedTo))
        else showToast(this, msg.msg)
    }

    /**
     * Dismisses the AppUtils dialog and opens showSorryDialog with the server message; its button
     * ends this screen.
     */
    @Subscribe
    fun getMessage(msg: CheckByChassisResponse) {
        AppUtils.dismissDialog()
        showSorryDialog(msg.msg)
    }

    /**
     * Labels each vehicle as ppl + " " + registration_num, so ppl "A1" with number "XY12" becomes
     * "A1 XY12". Two or more vehicles show the car spinner; exactly one is selected directly, its
     * numbers copied into the fields and dealer cities requested at once. An empty list only shows
     * a toast, and the AppUtils dialog is dismissed on every path.
     */
    @Subscribe
    fun getMessage(vehicleModel: VehicleModel) {
        if(vehicleModel.vehicle_details.size > 0) {
            vehicleList = arrayListOf()
            vehicleDetailsList = vehicleModel.vehicle_details
            vehicleModel.vehicle_details.forEach { vehicleList.add(it.ppl + " " + it.registration_num) }
            if (vehicleList.size>1) {
                setMyCarSpinner()
                findViewById<LinearLayout>(R.id.ll_my_car).visibility = View.VISIBLE
            } else {
                selectedVehicle = vehicleDetailsList[0]
                findViewById<LinearLayout>(R.id.ll_my_car).visibility = View.GONE
                mChassisNumber = selectedVehicle.chassis_num
                mRegNumber = selectedVehicle.registration_num
                mSelectedCar = selectedVehicle.ppl + " " + selectedVehicle.registration_num

                FeedbackService().callDealerCityAPI(
                    this,
                    DealerCityBody(
                        if(mConcernParameter.equals("already purchased", ignoreCase = true)) mChassisNumber else "",
                        concern_parameter = mConcernParameter, concern_related_to = mConcernRelatedTo))
            }
            AppUtils.dismissDialog()
        } else {
            AppUtils.dismissDialog()
            showToast(this, "No vehicle registered for user")
        }
    }

    /**
     * Any String posted on the bus ends up here and is shown as a toast.
     */
    @Subscribe
    fun getMessage(msg: String) {
        showToast(this, msg)
    }

     /**
      * Every non-OK result is ignored, including a cancelled capture. A camera result passes
      * captureImagePath, because the full image is in that file; a gallery result goes through
      * onSelectFromGalleryResult, and other codes only print.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
           when {
               requestCode == REQUEST_CAMERA ->{
                   addDynamicView(data, null, true, captureImagePath)
               }
               requestCode == REQUEST_GALLERY -> onSelectFromGalleryResult(data)
               else ->{
                   print("Something went wrong")
               }
           }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raise_concern)
        // Runs on a fresh launch, before any capture in this session, so photos from an earlier
        // session are removed first; a re-created screen keeps them and its capture path.
        if (savedInstanceState == null) {
            checkAndDeleteRaiseConcernDir()
        } else {
            captureImagePath = savedInstanceState.getString(KEY_CAPTURE_PATH, "") ?: ""
        }
        setViews()
    }

    /**
     * Keeps captureImagePath across re-creation, so a camera result delivered later still points
     * at the written file.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CAPTURE_PATH, captureImagePath)
    }

    /**
     * The first element whose type is handled decides the list type, the whole list is cast to it,
     * and the loop then breaks. A String list gets a blank inserted at index 0 in place, and
     * breaking right after the insertion keeps the iterator from stepping over the changed list.
     * An empty list, or one with no handled type, changes nothing.
     */
    @Subscribe
    fun onMessage(event: ArrayList<Any>) {
        for (obj in event) {
            if (obj is String) {
                event.add(0, "")
                setCitySpinner(event as ArrayList<String>)
                break
            } else if(obj is DealerLocatorResponse) {
                val list = ArrayList<String>()
                val tempList : ArrayList<DealerLocatorResponse> = event as ArrayList<DealerLocatorResponse>
                // A reload (another city) replaces the class-level list the spinner positions index.
                dealerList.clear()
                for (dealerLoc in tempList) {
                    dealerList.add(dealerLoc)
                    list.add(dealerLoc.division_details.div_common_name)
                }
                // The blank label at 0 shifts names by one: with dealers A and B the labels are
                // "", A, B, and position 2 is dealerList[1].
                list.add(0, "")
                setDelerNameSpinner(list)
                break
            } else if(obj is ConcernAreaResponse) {
                val list = ArrayList<String>()
                val tempList : ArrayList<ConcernAreaResponse> = event as ArrayList<ConcernAreaResponse>
                // Cleared before refilling so its indexes match only the newest spinner labels, as
                // with dealerList.
                concernAreaList.clear()
                for (concernArea in tempList) {
                    concernAreaList.add(concernArea)
                    list.add(concernArea.concern_area)
                }
                list.add(0, "")
                setConcernAreaSpinner(list)
                break
            } else if(obj is ConcernSubAreaResponse) {
                val list = ArrayList<String>()
                val tempList : ArrayList<ConcernSubAreaResponse> = event as ArrayList<ConcernSubAreaResponse>
                // Cleared before refilling for the same index match with the sub-area spinner.
                concernSubAreaList.clear()
                for (subArea in tempList) {
                    concernSubAreaList.add(subArea)
                    list.add(subArea.concern_sub_area)
                }
                list.add(0, "")
                setConcernSubAreaSpinner(list)
                break
            } else if(obj is ProblemAreaResponse) {
                val list = ArrayList<String>()
                val tempList : ArrayList<ProblemAreaResponse> = event as ArrayList<ProblemAreaResponse>
                // Cleared before refilling for the same index match with the problem-area spinner.
                problemAreaList.clear()
                for (prob in tempList) {
                    problemAreaList.add(prob)
                    list.add(prob.problem_area)
                }
                list.add(0, "")
                setProblemAreaSpinner(list)
                break
            }
        }
    }
}
