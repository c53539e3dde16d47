/*
 * Lets the user edit their profile, filling the form from a ProfileResponse passed in the
 * launching intent. onCreate requests the state list, and the List event handler attaches state
 * dropdowns and then asks for city lists; setCityFor decides which city dropdown each returned
 * list fills. On the first load, initialCalling chains a personal city request into an
 * organization one. The profile photo comes from the camera (written to captureImagePath) or the
 * gallery (a content URI) and is uploaded as multipart form data. validate() checks the fields in
 * a fixed order and stops at the first failure.
 */
package com.rendania.customersocialapp.controller.activity.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import com.tatamotors.cvcustomercare.R
import com.rendania.customersocialapp.App
import com.rendania.customersocialapp.BusActivity
import com.rendania.customersocialapp.ViewIds
import com.rendania.customersocialapp.analytics.AppConstants
import com.rendania.customersocialapp.api.api_body.CityBody
import com.rendania.customersocialapp.callback.ProfileService
import com.rendania.customersocialapp.callback.RegisterService
import com.rendania.customersocialapp.model.responses.address.AddressResponse
import com.rendania.customersocialapp.model.responses.MessageResponse
import com.rendania.customersocialapp.model.responses.address.OrgAddressResponse
import com.rendania.customersocialapp.model.responses.StateResponse
import com.rendania.customersocialapp.model.responses.profile.ProfileResponse
import com.rendania.customersocialapp.model.responses.profile.UserDetailsResponse
import com.rendania.customersocialapp.utils.UriPathResolver
import com.rendania.customersocialapp.utils.booking.AppUtils
import com.rendania.customersocialapp.utils.myText
import com.rendania.customersocialapp.utils.onChange
import com.rendania.customersocialapp.utils.prefs.SessionPreferences
import com.rendania.customersocialapp.utils.showToast

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.IOException

class ProfileEditActivity : BusActivity() {
    /**
     * The request codes (0 for camera, 1 for gallery) are the only way onActivityResult tells the
     * two pickers apart, so they must stay different.
     */
    private var REQUEST_CAMERA = 0
    private val REQUEST_GALLERY = 1
    private var alert_btn_submit: Button? = null
    private lateinit var ll_camera: LinearLayout
    private lateinit var ll_gallery: LinearLayout
    private lateinit var ll_document: LinearLayout
    /**
     * Set from the intent extra in onCreate; the !! and the cast make a missing or differently
     * typed extra throw before the screen is built.
     */
    lateinit var profileResponse: ProfileResponse
    /**
     * While true, a personal city list that arrives also triggers the organization city request;
     * it is cleared once that chain starts or is skipped.
     */
    var initialCalling = true
    /**
     * Filled only by getMessage(List) together with statesString; setAddressData and setOrgData
     * read it, so an address event before the states arrive throws.
     */
    lateinit var states: List<StateResponse>
    lateinit var statesString: ArrayList<String>
    lateinit var personalCitiesString: List<String>
    lateinit var organizationCitiesString: List<String>
    lateinit var alertDialog: AlertDialog
    /**
     * Read by getMessage(MessageResponse) to choose between the upload reply and the clearing of
     * the personal address; both of those and the address setters reset it to false.
     */
    var isAPICalled = false
    /**
     * A single switch for both dropdowns: each callCities call sets it just before the request, so
     * the next List<String> reply goes to the matching city adapter.
     */
    var setCityFor = "personal"
    private val TAG_PROFILE = "Profile"
    /**
     * Holds the last gallery URI so a later MessageResponse can reload it into the profile
     * picture.
     */
    private var successProfileURI: Uri? = null
    /**
     * Saved in onSaveInstanceState because the camera result can come back to a re-created
     * instance, which still needs the file path.
     */
    var captureImagePath: String = ""
    private val KEY_CAPTURE_PATH = "captureImagePath"
    private var captureImageFromCamera = true
    /**
     * One listener shared by the change-password text, the toolbar check icon and the
     * profile-picture area.
     */
    val mClick: View.OnClickListener = ProfileEditClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)
        setToolbar()
        profileResponse = intent.getParcelableExtra<Parcelable>(AppConstants.INTENT_PROFILE)!! as ProfileResponse
        // On a fresh launch, removes photos left in the profile directory from earlier captures
        // before any new one is taken; a re-created screen keeps them and its capture path.
        if (savedInstanceState == null) {
            checkAndDeleteProfileDir()
        } else {
            // getString with a default already covers a missing key; the elvis also turns a stored
            // null into an empty path.
            captureImagePath = savedInstanceState.getString(KEY_CAPTURE_PATH, "") ?: ""
        }
        // setViews must run before the states request so the dropdown views and their listeners
        // exist when the reply attaches adapters.
        setViews()
        // The reply arrives as a List event in getMessage(List<Any>), which then starts the city
        // requests.
        RegisterService().callStates(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CAPTURE_PATH, captureImagePath)
    }

    /**
     * Builds a multipart request: package name, version code and device ID as plain form parts,
     * plus the image file under the field name "user_profile_picture".
     */
    private fun callUploadService(imagePath: String) {
        val packageName = RequestBody.create(MultipartBody.FORM, packageName)
        val versionCode = RequestBody.create(MultipartBody.FORM, App.getVersionCode())
        val deviceId = RequestBody.create(MultipartBody.FORM, AppUtils.getDeviceID(this))

        // For "/x/Profile/pic.jpg", the last '/' is at index 10, so index is 11 and result is
        // "pic.jpg". A path with no slash gives -1 + 1 = 0, and the whole string is used.
        val index = imagePath.lastIndexOf("/") + 1
        val result = imagePath.substring(index)

        val profile_image =
            MultipartBody.Part.createFormData(
                "user_profile_picture", result,
                RequestBody.create(MediaType.parse("multipart/form-data"), File(imagePath))
            )
        ProfileService().callProfilePicUpload(
            this,
            packageName,
            versionCode,
            deviceId,
            profile_image
        )
    }

    /**
     * createImageFile does not create this directory, so this must run before a capture for the
     * camera app to have a place to write the photo; mkdirs also creates missing parents.
     */
    fun checkAndCreateProfileDir() {
        val root = AppUtils.getRootDir(this)
        val appPath = File(root.toString() + "/" + TAG_PROFILE)

        if (!appPath.exists()) {
            appPath.mkdirs()
        }
    }

    /**
     * Deletes each entry and then the directory. File.delete fails on a non-empty subdirectory,
     * and in that case the directory itself stays.
     */
    private fun checkAndDeleteProfileDir() {
        val root = AppUtils.getRootDir(this)
        val appPath = File(root.toString() + "/" + TAG_PROFILE)

        if (appPath.exists() && appPath.isDirectory) {
            val imageFiles = appPath.list()
            for (tempFile in imageFiles) {
                File(appPath, tempFile).delete()
            }
            appPath.delete()
        }
    }

    /**
     * The name joins the session user ID, the current millis and "_TMSC.jpg": user "u1" at 1234 ms
     * gives "u11234_TMSC.jpg". It only records the path; the file is created later by the camera
     * app.
     */
    private fun createImageFile(): File {
        val root = AppUtils.getRootDir(this)
        val appPath = File(root.toString() + "/" + TAG_PROFILE)

        // The string resource is a preferences key; the ID itself comes from SessionPreferences.
        val mobno = getString(R.string.spSimpleUserID)
        val userID = SessionPreferences.getString(this, mobno)

        val image = File(
            appPath, userID +
                    java.lang.Long.valueOf(System.currentTimeMillis()).toString() +
                    "_TMSC" + ".jpg"
        )

        captureImagePath = image.absolutePath
        return image
    }

    /**
     * Runs only if some app handles ACTION_IMAGE_CAPTURE. The photo goes to a FileProvider content
     * URI so the other app can write into this app's directory; the result comes back through
     * onActivityResult with REQUEST_CAMERA.
     */
    fun dispatchTakePictureIntent() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority must match a declared FileProvider, and the file must lie
                    // under one of its configured paths; otherwise getUriForFile throws
                    // IllegalArgumentException, which the outer catch absorbs.
                    val photoURI = FileProvider.getUriForFile(
                        this, "com.tatamotors.cvcustomercare.provider",
                        photoFile
                    )

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                    startActivityForResult(intent, REQUEST_CAMERA)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds and shows the camera/gallery chooser with the document row hidden. It also assigns
     * alertDialog, which galleryIntent reads, so this must run before that method.
     */
    fun showAddFromDialogue() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.add_from_layout, null)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(true)
        ll_camera = dialogView.findViewById<View>(R.id.ll_camera) as LinearLayout
        ll_gallery = dialogView.findViewById<View>(R.id.ll_gallery) as LinearLayout
        ll_document = dialogView.findViewById<View>(R.id.ll_document) as LinearLayout
        ll_document.visibility = View.GONE

        ll_camera.setOnClickListener(CameraOptionClickListener(this))

        ll_gallery.setOnClickListener(GalleryOptionClickListener(this))
        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * alertDialog is lateinit, so calling this before showAddFromDialogue throws.
     */
    fun galleryIntent() {
        if (alertDialog.isShowing)
            alertDialog.dismiss()
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), REQUEST_GALLERY
        )
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, are ignored; after a cancelled
     * capture, captureImagePath still holds the unused path.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The camera result carries no image data to read, because the photo was written
                // to the EXTRA_OUTPUT file at captureImagePath.
                if (requestCode == REQUEST_CAMERA) {
                    onCaptureImageResult()
                } else if (requestCode == REQUEST_GALLERY) {
                    if (data != null)
                        onSelectFromGalleryResult(data)
                    else
                        this.showToast("Failed to get image")
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Hides the initials text, shows the captured file as a circle, records its path through
     * AppUtils, then uploads that same file.
     */
    private fun onCaptureImageResult() {
        val iv_image_camera: TextView = findViewById(ViewIds.tv_image)
        iv_image_camera.visibility = View.GONE
        captureImageFromCamera = true
        Glide.with(applicationContext).load(captureImagePath)
            .apply(RequestOptions.circleCropTransform())
            .into(findViewById(ViewIds.iv_profile_pic))

        AppUtils.setProfileImagePath(captureImagePath)
        this.callUploadService(captureImagePath)
    }

    /**
     * The upload needs a file path, so the URI is resolved first; the on-screen image is loaded
     * straight from the URI.
     */
    private fun onSelectFromGalleryResult(data: Intent?) {
        if (data != null) {
            // Shadows the Intent parameter with its URI.
            val data = data.data
            if (data != null) {
                // The resolver can return null for some URIs; such an image is not shown or
                // uploaded.
                val path = UriPathResolver.getRealPath(this, data)
                if (path == null) {
                    this.showToast("Failed to get image")
                    return
                }

                // Kept only after the path resolves, so a MessageResponse reloads only an image
                // that was actually sent.
                successProfileURI = data
                captureImageFromCamera = false

                Glide.with(applicationContext).load(data)
                    .apply(RequestOptions.circleCropTransform())
                    .into(findViewById(ViewIds.iv_profile_pic))
                this.callUploadService(path)
            } else {
                Toast.makeText(this, "Failed to select image. Please try again.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * The back icon goes to BackPressClickListener. The right icon becomes a check mark and gets
     * its click listener (mClick) in setViews.
     */
    private fun setToolbar() {
        val toolbarTitle = findViewById<TextView>(ViewIds.toolbar_tv_title)

        toolbarTitle.text = getString(R.string.edit_profile)

        findViewById<ImageView>(ViewIds.toolbar_iv_back).setOnClickListener(
            BackPressClickListener(this))
        findViewById<ImageView>(ViewIds.toolbar_iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.toolbar_iv_right).setImageDrawable(getDrawable(R.drawable.ic_check))
    }

    /**
     * Copies every profile field into the form and attaches the validation, focus and dropdown
     * listeners. The state and city adapters are not set here; they arrive with the list events.
     */
    private fun setViews() {
        findViewById<TextInputLayout>(ViewIds.il_password).typeface =
            ResourcesCompat.getFont(this, R.font.uni_book)

        findViewById<TextView>(ViewIds.tv_change_password).setOnClickListener(mClick)
        findViewById<ImageView>(ViewIds.toolbar_iv_right).setOnClickListener(mClick)
        findViewById<RelativeLayout>(ViewIds.rel_profilepic).setOnClickListener(mClick)

        findViewById<EditText>(ViewIds.et_firstName).setText(profileResponse.first_name)
        // Places the cursor after the prefilled first name.
        findViewById<EditText>(ViewIds.et_firstName).setSelection(
            findViewById<EditText>(ViewIds.et_firstName).myText().length
        )
        // Each cast requires the validation class to implement (String) -> Unit; if it does not,
        // the cast throws ClassCastException at runtime.
        findViewById<EditText>(ViewIds.et_firstName).onChange(FirstNameEditValidation(this) as (String) -> Unit)

        findViewById<EditText>(ViewIds.et_lastName).setText(profileResponse.last_name)
        findViewById<EditText>(ViewIds.et_lastName).onChange(LastNameEditValidation(this) as (String) -> Unit)

        findViewById<EditText>(ViewIds.et_mobileNo).setText(profileResponse.contact_no)
        findViewById<EditText>(ViewIds.et_mobileNo).onChange(MobileNoEditValidation(this) as (String) -> Unit)

        findViewById<EditText>(ViewIds.org_et_name).setText(profileResponse.org_name)
        findViewById<EditText>(ViewIds.org_et_name).onChange(OrgNameEditValidation(this) as (String) -> Unit)

        findViewById<EditText>(ViewIds.org_et_mobile).setText(profileResponse.org_mobile_no)
        findViewById<EditText>(ViewIds.org_et_mobile).onChange(OrgMobileEditValidation(this) as (String) -> Unit)

        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setText(profileResponse.org_state)

        findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setText(profileResponse.org_state)

        findViewById<EditText>(ViewIds.org_et_location).setText(profileResponse.org_address)

        findViewById<EditText>(ViewIds.et_emailId).setText(profileResponse.email_id)
        findViewById<EditText>(ViewIds.et_emailId).onChange(EmailEditValidation(this) as (String) -> Unit)

        findViewById<EditText>(ViewIds.et_pinCode).setText(profileResponse.pin_code)
        findViewById<EditText>(ViewIds.org_et_pinCode).setText(profileResponse.org_pincode)

        findViewById<AutoCompleteTextView>(ViewIds.et_state).setText(profileResponse.state)
        findViewById<AutoCompleteTextView>(ViewIds.et_city).setText(profileResponse.city)
        // These later writes decide what the organization state and city fields finally show:
        // org_state and org_city.
        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setText(profileResponse.org_state)
        findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setText(profileResponse.org_city)

        findViewById<EditText>(ViewIds.et_location).setText(profileResponse.address)
        findViewById<EditText>(ViewIds.et_location).onChange(ValidateTextChangeLambda(this) as (String) -> Unit)

        // Add focus listeners
        setOnFocusChangeListener(findViewById<EditText>(ViewIds.et_pinCode))
        setOnFocusChangeListener(findViewById<EditText>(ViewIds.org_et_pinCode))

        setOnFocusChangeListener(findViewById<AutoCompleteTextView>(ViewIds.et_state))
        setOnFocusChangeListener(findViewById<AutoCompleteTextView>(ViewIds.org_et_state))

        setOnFocusChangeListener(findViewById<AutoCompleteTextView>(ViewIds.et_city))
        setOnFocusChangeListener(findViewById<AutoCompleteTextView>(ViewIds.org_et_city))

        findViewById<EditText>(ViewIds.et_user_id).setText(profileResponse.user_id)

        // The password field is filled from the value stored in session preferences, not from
        // profileResponse.
        findViewById<EditText>(ViewIds.et_password).setText(
            SessionPreferences.getString(
                this,
                getString(R.string.spPassword)
            )
        )

        // An empty profile_pic shows initials built from the first and last name; otherwise the
        // URL is loaded and the initials view is hidden.
        if (profileResponse.profile_pic.isEmpty()) {
            findViewById<TextView>(ViewIds.tv_image).setText(
                AppUtils.getProfileCharacters(
                    profileResponse.first_name,
                    profileResponse.last_name
                )
            )
        } else {
            Glide.with(applicationContext)
                .load(profileResponse.profile_pic)
                .apply(RequestOptions.circleCropTransform())
                .into(findViewById(ViewIds.iv_profile_pic))
            findViewById<TextView>(ViewIds.tv_image).visibility = View.GONE
        }
        // Item listeners on the four dropdowns handle a pick from the suggestion list; typed text
        // alone is checked only in validate().
        findViewById<AutoCompleteTextView>(ViewIds.et_state)
            .onItemClickListener = PersonalStateSelectListener(this)

        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).onItemClickListener =
            OrganizationStateSelectListener(this)

        findViewById<AutoCompleteTextView>(ViewIds.et_city)
            .onItemClickListener = PersonalCityItemClickListener(this)

        findViewById<AutoCompleteTextView>(ViewIds.org_et_city)
            .onItemClickListener = OrganizationCityItemClickListener(this)
    }

    private fun setOnFocusChangeListener(text: EditText) {
        text.onFocusChangeListener = ProfileEditFocusListener(this)
    }

    /**
     * Threshold 1 shows suggestions after one typed character. Both state dropdowns get separate
     * adapters over the same statesString list.
     */
    private fun setAdapter() {
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, statesString
        )
        findViewById<AutoCompleteTextView>(ViewIds.et_state).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.et_state).threshold = 1
    }

    private fun setOrgAdapter() {
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, statesString
        )
        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).threshold = 1
    }

    /**
     * Each call replaces the previous adapter, so the dropdown always offers the cities of the
     * most recently loaded state.
     */
    private fun setCityAdapter(citiesString: List<String>) {
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, citiesString
        )
        findViewById<AutoCompleteTextView>(ViewIds.et_city).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.et_city).threshold = 1
    }

    private fun setOrgCityAdapter(citiesString: List<String>) {
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, citiesString
        )
        findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.org_et_city).threshold = 1
    }

    /**
     * Handles an AddressResponse. It fills the personal state and city, finds the state's code by
     * case-insensitive name ("goa" matches "Goa"), and requests that state's cities for the
     * personal dropdown. If no state matches, the thrown exception leaves this method before the
     * city request.
     */
    private fun setAddressData(address: AddressResponse) {
        findViewById<AutoCompleteTextView>(ViewIds.et_state).setText(address.state.name)
        findViewById<AutoCompleteTextView>(ViewIds.et_city).setText(address.city)
        val stateName = address.state.name
        val state = states.find {
            stateName.equals(it.name, true)
        }?.code ?: throw UninitializedPropertyAccessException("lateinit property code has not been initialized")
        val cityBody = CityBody(state, stateName)
        setCityFor = "personal"
        RegisterService().callCities(this, cityBody)
        // Moves focus to locality, the next field the user fills after state and city.
        findViewById<EditText>(ViewIds.et_location).requestFocus()
        isAPICalled = false
    }

    /**
     * Same as setAddressData, but for the organization fields, with setCityFor set to
     * "organization".
     */
    private fun setOrgData(address: OrgAddressResponse) {
        findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setText(address.state.name)
        findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setText(address.city)
        val stateName = address.state.name
        val state = states.find {
            stateName.equals(it.name, true)
        }?.code ?: throw UninitializedPropertyAccessException("lateinit property code has not been initialized")
        val cityBody = CityBody(state, stateName)
        setCityFor = "organization"
        RegisterService().callCities(this, cityBody)
        findViewById<EditText>(ViewIds.org_et_location).requestFocus()
        isAPICalled = false
    }

    /**
     * The loading dialog is dismissed only after the fields are set; an exception in
     * setAddressData skips the dismissal.
     */
    @Subscribe
    fun getMessage(event: AddressResponse) {
        setAddressData(event)
        AppUtils.dismissDialog()
    }

    @Subscribe
    fun getMessage(event: OrgAddressResponse) {
        setOrgData(event)
        AppUtils.dismissDialog()
    }

    /**
     * With isAPICalled false, the message is treated as the upload reply: the dialog closes and
     * any gallery URI is shown again. With it true, the message is shown and the personal state,
     * city and locality are cleared.
     */
    @Subscribe
    fun getMessage(event: MessageResponse) {
        if (!isAPICalled) {
            AppUtils.dismissDialog()
            if (successProfileURI != null) {
                Glide.with(applicationContext).load(successProfileURI)
                    .apply(RequestOptions.circleCropTransform())
                    .into(findViewById(ViewIds.iv_profile_pic))
            }
        } else {
            this.showToast(event.msg)
            findViewById<AutoCompleteTextView>(ViewIds.et_state).setText("")
            findViewById<AutoCompleteTextView>(ViewIds.et_city).setText("")
            findViewById<EditText>(ViewIds.et_location).setText("")
            isAPICalled = false
        }
    }

    /**
     * Finishing the screen and setting the AppUtils finished flag follow the shown message and the
     * closed dialog.
     */
    @Subscribe
    fun getMessage(event: UserDetailsResponse) {
        this.showToast(event.msg)
        AppUtils.dismissDialog()
        finish()
        AppUtils.setFinished(true)
    }

    @Subscribe
    fun getMessage(msg: String) {
        this.showToast(msg)
    }

    /**
     * The list holds either states or city names. The first element that is either type picks the
     * branch, and break ends the loop after that one branch. An empty list only dismisses the
     * dialog. The casts are unchecked because of type erasure, so element types are not verified.
     */
    @Subscribe
    fun getMessage(event: List<Any>) {
        for (listItem in event) {
            if (listItem is StateResponse) {
                states = event as List<StateResponse>
                statesString = ArrayList()
                for (state in states)
                    statesString.add(state.name)
                setAdapter()
                setOrgAdapter()
                // First load: the states arrive, the personal cities are requested, then the
                // personal list handler requests the organization cities.
                val stateName = profileResponse.state
                val state = states.find {
                    stateName.equals(it.name, true)
                }?.code
                if (state != null) {
                    val cityBody = CityBody(state, stateName)
                    setCityFor = "personal"
                    RegisterService().callCities(this, cityBody)
                } else {
                    // With no matching personal state the organization cities are requested
                    // directly.
                    val organizationState = profileResponse.org_state
                    val orgCode = states.find {
                        organizationState.equals(it.name, true)
                    }?.code
                    if (orgCode != null) {
                        setCityFor = "organization"
                        RegisterService().callCities(this, CityBody(orgCode, organizationState))
                    }
                    // No personal city reply is coming to continue the chain, so initialCalling is
                    // cleared here.
                    initialCalling = false
                }
                break
            } else if (listItem is String) {
                if (setCityFor == "personal") {
                    personalCitiesString = event as List<String>
                    setCityAdapter(personalCitiesString)
                    // Only the first personal list after the states load starts the organization
                    // request; later personal lists, such as those from setAddressData, do not.
                    if (initialCalling) {
                        val organizationState = profileResponse.org_state
                        val state = states.find {
                            organizationState.equals(it.name, true)
                        }?.code
                        if (state != null) {
                            val cityBody = CityBody(state, organizationState)
                            setCityFor = "organization"
                            RegisterService().callCities(this, cityBody)
                        }
                        initialCalling = false
                    }
                } else if (setCityFor == "organization") {
                    organizationCitiesString = event as List<String>
                    setOrgCityAdapter(organizationCitiesString)
                }
                break
            }
        }
        // Runs for every list event, including an empty one, after any branch.
        AppUtils.dismissDialog()
    }

    /**
     * Returns true only when every check passes. Each failure sets an error on its layout and
     * returns at once, so only the first bad field is marked. An exception anywhere shows a toast,
     * finishes the screen and returns false.
     */
    fun validate(): Boolean {
        try {
            if (findViewById<EditText>(ViewIds.et_firstName).myText().isEmpty()) {
                findViewById<TextInputLayout>(ViewIds.til_first_name)
                    .error = "Please fill first name"
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.til_first_name).isErrorEnabled = false

            if (findViewById<EditText>(ViewIds.et_lastName).myText().isEmpty()) {
                findViewById<TextInputLayout>(ViewIds.til_last_name)
                    .error = "Please fill last name"
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.til_last_name).isErrorEnabled = false

            if (!AppUtils.isValidMobileNumber(
                    findViewById(ViewIds.til_mobileNo),
                    findViewById<EditText>(ViewIds.et_mobileNo).myText(),
                    getString(R.string.invalid_mobno)
                )
            ) {
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.til_mobileNo).isErrorEnabled = false

            // The alternate mobile number is optional and is checked only when something is typed.
            if (findViewById<EditText>(ViewIds.et_al_mobileNo).myText().isNotEmpty()) {
                if (!AppUtils.isValidMobileNumber(
                        findViewById(ViewIds.til_al_mobileNo),
                        findViewById<EditText>(ViewIds.et_al_mobileNo).myText(),
                        getString(R.string.alternate_mobno)
                    )
                ) {
                    return false
                } else
                    findViewById<TextInputLayout>(ViewIds.til_al_mobileNo).isErrorEnabled = false
            }

            if (!AppUtils.isEmailAddress(
                    findViewById(ViewIds.til_emailId),
                    findViewById<EditText>(ViewIds.et_emailId).myText(),
                    getString(R.string.valid_email)
                )
            ) {
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.til_emailId).isErrorEnabled = false

            // The organization state is checked before the personal one. A name not in the loaded
            // list is rejected and cleared, so a typed "goa" passes when the list has "Goa".
            // states is read only after statesString passes its isInitialized check;
            // getMessage(List) sets both together.
            var state = findViewById<AutoCompleteTextView>(ViewIds.org_et_state).myText()
            var b = this::statesString.isInitialized && statesString.isNotEmpty() && state.isNotEmpty() && states.find {
                state.equals(it.name, true)
            } != null
            if (!b) {
                findViewById<TextInputLayout>(ViewIds.org_li_state).isErrorEnabled = true
                findViewById<TextInputLayout>(ViewIds.org_li_state).error =
                    getString(R.string.state_from_list)
                findViewById<AutoCompleteTextView>(ViewIds.org_et_state).setText("")
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.org_li_state).isErrorEnabled = false


            state = findViewById<AutoCompleteTextView>(ViewIds.et_state).myText()
            b = this::statesString.isInitialized && statesString.isNotEmpty() && state.isNotEmpty() && states.find {
                state.equals(it.name, true)
            } != null
            if (!b) {
                findViewById<TextInputLayout>(ViewIds.li_state).isErrorEnabled = true
                findViewById<TextInputLayout>(ViewIds.li_state).error = getString(R.string.state_from_list)
                findViewById<AutoCompleteTextView>(ViewIds.et_state).setText("")
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.li_state).isErrorEnabled = false


            // A city passes only if it matches, ignoring case, the list last loaded for that
            // dropdown; an empty or unloaded list rejects any entry.
            var city = findViewById<AutoCompleteTextView>(ViewIds.org_et_city).myText()
            // organizationCitiesString is lateinit, so it is checked for initialization before it
            // is read.
            b = this::organizationCitiesString.isInitialized &&
                    organizationCitiesString.isNotEmpty() && city.isNotEmpty() && organizationCitiesString.find {
                city.equals(it, true)
            } != null
            if (!b) {
                findViewById<TextInputLayout>(ViewIds.org_li_city).isErrorEnabled = true
                findViewById<TextInputLayout>(ViewIds.org_li_city).error =
                    "Please select city from the listing."
                findViewById<AutoCompleteTextView>(ViewIds.org_et_city).setText("")
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.org_li_city).isErrorEnabled = false


            // Same check against the personal city list, made after the organization city.
            city = findViewById<AutoCompleteTextView>(ViewIds.et_city).myText()
            b = this::personalCitiesString.isInitialized &&
                    personalCitiesString.isNotEmpty() && city.isNotEmpty() && personalCitiesString.find {
                city.equals(it, true)
            } != null
            if (!b) {
                findViewById<TextInputLayout>(ViewIds.li_city).isErrorEnabled = true
                findViewById<TextInputLayout>(ViewIds.li_city)
                    .error = "Please select city from the listing."
                findViewById<AutoCompleteTextView>(ViewIds.et_city).setText("")
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.li_city).isErrorEnabled = false


            // Locality needs only to be non-empty; no list is checked.
            if (findViewById<EditText>(ViewIds.et_location).myText().isEmpty()) {
                findViewById<TextInputLayout>(ViewIds.til_location).error = "Please fill locality"
                return false
            } else
                findViewById<TextInputLayout>(ViewIds.til_location).isErrorEnabled = false

            return true
        } catch (ex: Exception) {
            this.showToast("Something went wrong. Please try again.")
            finish()
            return false
        }
    }
}
