/*
 * Shows a product registration screen and, on Register, resolves a registration link through the
 * view model and opens it in an external browser. Before that, it looks up the device's location
 * in the background. onCreate copies the device and its name from the launching intent into the
 * view model. initViews then builds the styled text, wires both buttons, observes
 * progressIndicator and starts the permission, GPS and coordinates chain. The view model's
 * progressIndicator is the shared state: the Register click sets it true, each path through
 * openProductRegistrationWebsite sets it false, and its observer disables Register while it is
 * true.
 */
package com.cymelia.experience.kotlin.views

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.cymelia.experience.R
import com.cymelia.experience.databinding.ActivityProductRegistrationInfoBinding
import com.cymelia.experience.firebase.analytics.AnalyticsWrapper
import com.cymelia.experience.firebase.analytics.FirebaseAnalyticsBuilder
import com.cymelia.experience.kotlin.viewmodel.ProductRegistrationInfoViewModel
import com.cymelia.experience.ui.utils.LocationServiceUtils
import com.cymelia.experience.ui.utils.LogUtils
import com.cymelia.experience.ui.utils.SnackBarUtil
import com.cymelia.experience.ui.view.BaseActivity
import com.cymelia.experience.utils.PermissionUtils
import com.cymelia.printerdb.database.entity.LocalDeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductRegistrationInfoActivity : BaseActivity() {
    lateinit var binding: ActivityProductRegistrationInfoBinding
    lateinit var viewmodel: ProductRegistrationInfoViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Tag passed to every LogUtils and Log call in this screen.
     */
    val TAG = "PRINTER_REGISTER"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before initViews, which reads every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_registration_info)
        viewmodel =
            ViewModelProvider(this).get(ProductRegistrationInfoViewModel::class.java)
        // The view model gets null here when the intent has no LOCAL_DEVICE extra or it is of
        // another type.
        viewmodel.setLocalDevice(getLocalDevice(intent))
        viewmodel.setDeviceName(intent.getStringExtra("DEVICE_NAME"))
        // Has to be set before initViews, because initViews can reach fetchLocationCoordinates
        // through checkLocationPermission, and that method uses this client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        initViews()
    }

    /**
     * From API 33 the typed getParcelableExtra overload is used. Below that, the untyped extra is
     * read and cast with as?, so a Parcelable of another class yields null instead of throwing.
     */
    private fun getLocalDevice(intent: Intent): LocalDeviceEntity? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("LOCAL_DEVICE", LocalDeviceEntity::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("LOCAL_DEVICE") as? LocalDeviceEntity
        }
    }


    private fun initViews() {
        binding.apply {
            // Each paragraph pairs a heading string with its description; setSpannableText joins
            // them and styles the two parts differently.
            val warrantyString = getString(R.string.SDE_WARRANTY1)
            setSpannableText(
                txtPrinterWebPara1,
                warrantyString,
                getString(R.string.SDE_WARRANTY_PROVIDES_REPAIRS)
            )
            setSpannableText(
                txtPrinterWebPara2,
                getString(R.string.SDE_SUPPORT),
                getString(R.string.SDE_ACCESS_SUPPORT_WEBSITE)
            )
            setSpannableText(
                txtPrinterWebPara3,
                getString(R.string.SDE_UPDATES),
                getString(R.string.SDE_STAY_INFORMED_ANNOUNCEMENTS)
            )
            // Cancel records an analytics event before closing; the serial number is null when no
            // local device was passed in.
            btnCancelPrinterWeb.setOnClickListener {
                // Analytics event recording xea1b_cancel_product_registration
                val serialNumberBuilder =
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(viewmodel.getLocalDevice()?.serialNumber)
                        .setItemName("xea1b_cancel_product_registration")
                AnalyticsWrapper.recordSerialNumberEvent(serialNumberBuilder)

                finish()
            }
            // The progress flag is raised first. Every branch of openProductRegistrationWebsite
            // posts false again, so the button is re-enabled whether or not a link is found.
            btnRegister.setOnClickListener {
                viewmodel.progressIndicator.postValue(true)
                openProductRegistrationWebsite(viewmodel.getUrl())
            }
            // While loading is true the progress overlay shows and Register is disabled, so
            // repeated taps cannot start a second lookup.
            viewmodel.progressIndicator.observe(this@ProductRegistrationInfoActivity) { isLoading ->
                runOnUiThread {
                    if (isLoading) onAppProgressStart() else onAppProgressStop()
                    binding.btnRegister?.isEnabled = !isLoading
                }
            }
        }
        // Data check runs before the location chain; both only call into the view model or start
        // asynchronous work.
        checkDataAvailable()
        checkLocationPermission()
    }

    /**
     * Builds "heading\ndescription" and styles each part. The description span starts at
     * heading.length + 1 to skip the newline. For example, heading "Support" (7) and description
     * "Help" (4) give a 12-character text: header style covers 0..7 and description style covers
     * 8..12.
     */
    private fun setSpannableText(txtSustainability: TextView, heading: String, description: String) {
        val sustainabilityText =
            String.format("%s\n%s", heading, description)
        val spannable: Spannable =
            SpannableString(sustainabilityText)
        spannable.setSpan(
            TextAppearanceSpan(this, R.style.Header6_CareArListText),
            0,
            heading.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(this, R.style.SubTitle3_CareARDescription),
            heading.length + 1,
            heading.length + 1 + description.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtSustainability.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Applies the regular description style to the whole text, then layers the bold style over the
     * part after the newline. For "Note" and "Bold" that is 0..9 regular and 5..9 bold.
     */
    private fun setSpannableBoldText(
        txtSustainability: TextView, description: String,
        boldText: String
    ) {
        val sustainabilityText =
            String.format("%s\n%s", description, boldText)
        val spannable: Spannable =
            SpannableString(sustainabilityText)
        spannable.setSpan(
            TextAppearanceSpan(this, R.style.SubTitle3_CareARDescription),
            0,
            sustainabilityText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(this, R.style.SubTitle3_CareARDescription_Bold),
            description.length + 1,
            description.length + 1 + boldText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtSustainability.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * The url argument is only tested for null. The link actually opened is the one fetched from
     * getProductRegistrationUrl inside the coroutine, which shadows it.
     */
    private fun openProductRegistrationWebsite(url: String?) {
        if (url == null) {
            viewmodel.progressIndicator.postValue(false)
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber, "Unable to detect product registration link."
            )
            return
        }

        LogUtils.log(
            TAG, Throwable().stackTrace[0]
                .lineNumber, "navigating to product register page"
        )
        // The lookup runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            val url = viewmodel.getProductRegistrationUrl()
            Log.i(TAG, "openProductRegistrationWebsite: ")
            if (url != null) {
                viewmodel.progressIndicator.postValue(false)
                val serialNumberBuilder =
                    FirebaseAnalyticsBuilder.SerialNumberBuilder.newInstance()
                        .setSerialNumber(viewmodel.getLocalDevice()?.serialNumber)
                        .setItemName("xea1a_product_registration")
                AnalyticsWrapper.recordSerialNumberEvent(serialNumberBuilder)

                // The screen closes only when the browser could be opened; otherwise the user
                // stays here and can try again.
                val webPageOpeningSuccess: Boolean =
                    openWebPageInExternalBrowser(getRootView(), url)

                if (webPageOpeningSuccess) {
                    finish()
                }
            } else {
                LogUtils.log(
                    TAG, Throwable().stackTrace[0]
                        .lineNumber, "Registration url is null"
                )
                viewmodel.progressIndicator.postValue(false)
                // Snackbar is shown on the main dispatcher because it touches views.
                withContext(Dispatchers.Main) {
                    SnackBarUtil.showSnackBarShortMessage(
                        getRootView(),
                        getString(R.string.SDE_DEVICE_EXPERIENCED_NETWORK)
                    )
                }
            }
        }
    }


    private fun checkDataAvailable() {
        viewmodel.checkDataAvailable()
    }

    /**
     * Location loading is marked incomplete before any check. Each later outcome (denial, fix,
     * null location, failure) sets it back to true and refreshes progress.
     */
    private fun checkLocationPermission() {
        viewmodel.setLocationLoadingCompleted(false)
        viewmodel.updateUIProgress()

        // Both fine and coarse location are checked and requested together.
        if (PermissionUtils.hasPermission(
                this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            )
        ) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber, "Location permission is enabled initially."
            )
            checkGPSLocationEnabled()
        } else {
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber,
                "Location permission is disabled initially. Trying to request explicitly."
            )
            PermissionUtils.requestPermission(
                this,
                arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                LOCATION_REQUEST_CODE
            )
        }
    }

    /**
     * Any request code is accepted. Access counts as granted if either of the first two results is
     * granted. getOrNull keeps an empty or short results array from throwing and treats it as
     * denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var isEnabled = false

        if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED ||
            grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED
        ) {
            isEnabled = true
        }


        if (isEnabled) {
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber,
                "User granted location permission. can capture exact geo location coordinates."
            )
            checkGPSLocationEnabled()
        } else {
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber, "Location permission is denied. wil not get exact Geo location coordinates."
            )
            // Without permission the screen stops waiting for location and continues with no
            // coordinates.
            viewmodel.setLocationLoadingCompleted(true)
            viewmodel.updateUIProgress()
        }
    }

    /**
     * Request code passed to requestPermission for the location permission request.
     */
    private val LOCATION_REQUEST_CODE = 1002

    private var locationServiceUtil: LocationServiceUtils? = null

    private fun checkGPSLocationEnabled() {

        LogUtils.log(
            TAG, Throwable().stackTrace[0]
                .lineNumber, "Trying to get GPS status."
        )

        // The helper is created once and reused on later calls. Both listener callbacks go on to
        // fetch coordinates, whether the user turned location on or cancelled the prompt.
        if (locationServiceUtil == null) {
            locationServiceUtil = LocationServiceUtils(
                this,
                object : LocationServiceUtils.LocationServiceListener {
                    override fun onLocationServiceStatusChange() {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0]
                                .lineNumber,
                            "Device location is turned on. Now check for latitude and longitude"
                        )
                        fetchLocationCoordinates()
                    }

                    override fun onLocationRequestCancelled() {
                        LogUtils.log(
                            TAG, Throwable().stackTrace[0]
                                .lineNumber, "Device location is turned off."
                        )
                        fetchLocationCoordinates()
                    }
                },
                locationResolutionResult
            )
        }
        locationServiceUtil?.checkGpsStatus()
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. The result code is ignored and coordinates are fetched
     * either way.
     */
    val locationResolutionResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            LogUtils.log(
                TAG, Throwable().stackTrace[0]
                    .lineNumber, "call from startResolutionForResult"
            )
            fetchLocationCoordinates()

        }

    /**
     * Requests one current fix at balanced power accuracy. The cancellation token comes from a
     * fresh source that nothing else holds, so the request is never cancelled from here.
     */
    private fun fetchLocationCoordinates() {
        lifecycleScope.launch {
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                CancellationTokenSource().token
            )?.addOnSuccessListener { location ->
                if (location != null) {
                    LogUtils.log(
                        TAG, Throwable().stackTrace[0]
                            .lineNumber, "Location loaded successfully."
                    )
                    viewmodel.apply {
                        setLatitude(location.latitude)
                        setLongitude(location.longitude)
                    }
                } else {
                    LogUtils.log(
                        TAG, Throwable().stackTrace[0]
                            .lineNumber, "Location returned as null."
                    )
                }
                // Runs after both a real location and a null one, so the progress state finishes
                // even when no coordinates were obtained.
                viewmodel.setLocationLoadingCompleted(true)
                viewmodel.updateUIProgress()

            }?.addOnFailureListener {
                LogUtils.log(
                    TAG, Throwable().stackTrace[0]
                        .lineNumber, "Failed to load location."
                )
                // A failed lookup also completes location loading, so the progress state cannot
                // stay pending.
                viewmodel.setLocationLoadingCompleted(true)
                viewmodel.updateUIProgress()
            }
        }
    }
}
