/*
 * Holds app-wide geo-fence state in a singleton and the checks that use it. checkGeoFence gates an
 * action: when geoFenceFlag parses as true it demands GPS on and the current location, refreshed
 * through LocationHelper, within geoFenceRadius kilometres of territoryLocation, showing a toast
 * and returning false otherwise. sendGeoFenceRequest registers the object as a sticky EventBus
 * subscriber before sending the request that buildGeoFenceRequest assembles, and onEventMainThread
 * consumes the response event and unregisters, so each send pairs with one delivery. It also
 * provides logout and Java-facing entry points through instance and Companion.
 */
package `in`.dravivo.merchant.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import de.greenrobot.event.EventBus
import `in`.dravivo.merchant.ui.activities.LoginActivity
import `in`.dravivo.networklib.request.CheckGeoFenceRequest
import `in`.dravivo.networklib.response.CheckGeoFenceResponse
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.ApiClient
import unnamed.AppPreferences
import unnamed.GeoFenceResponseEvent
import unnamed.LocationHelper

object AppFunctions {

    /**
     * The object itself, for Java callers that read AppFunctions.instance.
     */
    @JvmField
    val instance: AppFunctions = this

    var geoFenceEnabled: Boolean = false
    var currentLocation: Location? = null
    var territoryLocation: Location? = null
    /**
     * Read as kilometres by isWithinTerritory.
     */
    var geoFenceRadius: Double? = null
    /**
     * Kept as text; only "true" in any letter case turns the checks in checkGeoFence on.
     */
    var geoFenceFlag : String? = null
    // The JVM names of these two accessors are changed so that setGeoFenceChecked and
    // getResponseMessage below can be plain functions, which Kotlin callers call by those names.
    @set:JvmName("assignGeoFenceChecked")
    var geoFenceChecked: Boolean = false
    @get:JvmName("readResponseMessage")
    var responseMessage: String? = null

    fun setGeoFenceChecked(checked: Boolean) {
        geoFenceChecked = checked
    }

    fun getResponseMessage(): String? {
        return responseMessage
    }

    /**
     * Armed by checkGeoFence for the local "checkGeoFence" action; it reads the "message" extra as
     * JSON and unregisters itself after the first broadcast, so each checkGeoFence call arms it
     * for one message.
     */
    val geoFenceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val getResponse = intent.getStringExtra("message")
            ("Got message: $getResponse")
            val response : CheckGeoFenceResponse = Gson().fromJson(getResponse, CheckGeoFenceResponse::class.java)
            ("Got message: " + JSONObject(getResponse).optString("doGeoFencing"))
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        }
    }

    /**
     * Registers for the sticky response event and sends the geo fence check request.
     *
     * @param context context
     */
    fun sendGeoFenceRequest(context:Context){
        // EventBus throws if a subscriber is registered twice, so repeated sends check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }
        // The client is keyed by the stored mobile number; the request carries an empty
        // transaction type.
        ApiClient.getInstance(
            context, AppPreferences.getInstance(context).getMobile(context)
        ).checkGeoFence(
            buildGeoFenceRequest(context, "")
        )
    }

    /**
     * build the geo fence request
     *
     * @param context context
     * @return request object
     */
    fun buildGeoFenceRequest(context: Context, txnType: String) : CheckGeoFenceRequest {
        val request : CheckGeoFenceRequest.Request = CheckGeoFenceRequest.Request()

        // Without a known location the request still goes out, with "0.0" for both coordinates.
        if(LocationHelper.getCurrentLocation(context) == null){
            request.setCurrentLat("0.0")
            request.setCurrentLong("0.0")
        } else {
            request.setCurrentLat(LocationHelper.getCurrentLocation(context).latitude.toString())
            request.setCurrentLong(LocationHelper.getCurrentLocation(context).longitude.toString())
        }

        // The merchant is identified by handle type MSISDN with the stored mobile number as its
        // value.
        request.setHandleType("MSISDN")
        request.setHandleValue(
            AppPreferences.getInstance(context).getMobile(
                context
            )
        )
        request.setTxnType(txnType)

        var geoFenceRequest = CheckGeoFenceRequest(context)
        // Both function codes are set to "DEFAULT" on the request headers.
        geoFenceRequest.getHeaders().setFunction_sub_code("DEFAULT")
        geoFenceRequest.getHeaders().setFunction_code("DEFAULT")
        geoFenceRequest.setRequest(request)

        return geoFenceRequest
    }

    /**
     * check if canProceed using the geo stored flags
     *
     * @param context context
     * @return true if canProceed, false otherwise
     */
    fun checkGeoFence(context: Context): Boolean {
        // The returned value depends only on the stored flag, GPS state and location, never on a
        // broadcast received here.
        LocalBroadcastManager.getInstance(context).registerReceiver(geoFenceReceiver, IntentFilter("checkGeoFence"))
        // A null flag or any text other than "true" skips both checks and allows the action; for
        // example "TRUE" runs the checks, while "yes" returns true directly.
        if (geoFenceFlag?.toBoolean() == true) {
            if(!isGpsEnabled(context)){
                Toast.makeText(context, "Please enable you GPS, then try it", Toast.LENGTH_SHORT).show()
                return false
            }

            if(!isWithinTerritory(context)) {
                Toast.makeText(context,"You are not within assigned territory", Toast.LENGTH_LONG).show()
                return false
            }
        }
        return true
    }

    /**
     * Get event from response
     *
     * @param event response event
     */
    fun onResponseEvent(event: GeoFenceResponseEvent) {
        var response = event.urlType
        val responseString: String = event.responseString
        ("getResponse$responseString")
    }

    fun isGpsEnabled(context: Context): Boolean {
        var locationManager: LocationManager? = null
        // The cast fails if the location service is unavailable; it is never null after it.
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * isGeoFence true means the caller already knows the device is outside: toast and block.
     */
    fun notifyIfOutsideTerritory(context: Context, isGeoFence : Boolean): Boolean {
        if(isGeoFence) {
            Toast.makeText(context,"You are not within assigned territory", Toast.LENGTH_LONG).show()
            return false
        } else {
            return true
        }
    }

    /**
     * Same as the Boolean form for a doGeoFencing flag sent as text: only "true", in any case,
     * counts as outside the territory.
     */
    fun notifyIfOutsideTerritory(context: Context, isGeoFence : String?): Boolean {
        // A null flag becomes false through toBoolean, so the action is allowed.
        return notifyIfOutsideTerritory(context, isGeoFence.toBoolean())
    }

    fun isWithinTerritory(context: Context): Boolean {
        // Refreshes currentLocation first, so the measurement uses the latest location
        // LocationHelper reports.
        updateCurrentLocation(context)
        var withInTeritory: Boolean = false
        var currentLocation = currentLocation
        var territoryLocation = territoryLocation
        var territoryRadius = geoFenceRadius

        // If any of the three values is missing the result stays false, so absent territory data
        // counts as outside.
        if(currentLocation != null && territoryLocation != null && territoryRadius != null) {
            val results = FloatArray(1)
            // distanceBetween writes the distance in metres into results[0].
            Location.distanceBetween(
                currentLocation.latitude,
                currentLocation.longitude,
                territoryLocation!!.latitude,
                territoryLocation!!.longitude,
                results
            )
            val distanceInMeters = results[0]
            // the radius is in kilometres
            val isWithinRadius = distanceInMeters / 1000.0 <= territoryRadius!!

            if(isWithinRadius)
                withInTeritory = true
        }

        return withInTeritory
    }

    /**
     * logout from the app
     *
     * @param context context
     */
    fun logout(context : Context) {
        // Clears stored user data and records the logout code before opening the login screen;
        // context must be an Activity or the cast in the finish step throws.
        AppHelper.clearUserData(context)
        AppHelper.putLogoutCode("DONE")
        context.startActivity(Intent(context, LoginActivity::class.java))
        (context as Activity).finish()
    }

    /**
     * Receives the sticky response event and unregisters from the event bus.
     *
     * @param event response event
     */
    fun onEventMainThread(event: GeoFenceResponseEvent) {
        var response = event.urlType
        // Removing the sticky event stops it being delivered again at the next registerSticky, and
        // unregistering lets the next send register afresh.
        EventBus.getDefault().removeStickyEvent(event)
        EventBus.getDefault().unregister(this)
    }

    fun updateCurrentLocation(context: Context) {
        // May set null, which makes isWithinTerritory return false.
        currentLocation = LocationHelper.getCurrentLocation(context)
    }

    /**
     * Static entry points for Java callers that use AppFunctions.Companion.
     */
    object Companion {

        /**
         * JvmStatic lets Java call these as static methods; both only delegate to the outer
         * object.
         */
        @JvmStatic
        fun notifyIfOutsideTerritory(context: Context, isGeoFence: Boolean): Boolean {
            return AppFunctions.notifyIfOutsideTerritory(context, isGeoFence)
        }

        @JvmStatic
        fun buildGeoFenceRequest(context: Context, txnType: String): CheckGeoFenceRequest {
            return AppFunctions.buildGeoFenceRequest(context, txnType)
        }
    }

}
