package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Keeps the agent's last known location. The location screens (LocationActivity subclasses) pass
 * every update to {@link #updateLocation}; the API managers read it for the latitude, longitude
 * and origin headers, and the transaction screens for their requests.
 * <p>
 * The last location is kept in memory and in a preferences file, so it survives a restart of the
 * app. Before any update it is taken from the system's last known GPS or network fix, when the
 * location permission is granted.
 */
public class LocationHelper {

    private static final String PREF_FILE = "last_location";
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";
    private static final String KEY_PROVIDER = "PROVIDER";
    private static final String KEY_TIME = "TIME";
    private static final String KEY_PINCODE = "PINCODE";

    private static Location lastLocation;

    public static synchronized void updateLocation(Context context, Location location) {
        if (location == null) {
            return;
        }
        lastLocation = new Location(location);
        SharedPreferences.Editor editor = preferences(context).edit()
                .putString(KEY_LATITUDE, String.valueOf(location.getLatitude()))
                .putString(KEY_LONGITUDE, String.valueOf(location.getLongitude()))
                .putString(KEY_PROVIDER, location.getProvider())
                .putLong(KEY_TIME, location.getTime())
                // the pincode belongs to the previous location
                .remove(KEY_PINCODE);
        editor.apply();
    }

    /**
     * The last known location, or null when none is known yet.
     */
    public static synchronized Location getLastLocation(Context context) {
        if (lastLocation != null) {
            return new Location(lastLocation);
        }
        SharedPreferences preferences = preferences(context);
        String latitude = preferences.getString(KEY_LATITUDE, null);
        String longitude = preferences.getString(KEY_LONGITUDE, null);
        if (latitude != null && longitude != null) {
            Location location = new Location(preferences.getString(KEY_PROVIDER, LocationManager.GPS_PROVIDER));
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            location.setTime(preferences.getLong(KEY_TIME, 0));
            lastLocation = location;
            return new Location(location);
        }
        Location systemLocation = getSystemLastKnownLocation(context);
        if (systemLocation != null) {
            updateLocation(context, systemLocation);
        }
        return systemLocation;
    }

    public static Location getLocation(Context context) {
        return getLastLocation(context);
    }

    public static Location getLastKnownLocation(Context context) {
        return getLastLocation(context);
    }

    public static Location lastKnownLocation(Context context) {
        return getLastLocation(context);
    }

    public static Location getCurrentLocation(Context context) {
        return getLastLocation(context);
    }

    /**
     * "latitude,longitude" of the last location, sent as the origin header; "" when none is known.
     */
    public static String getOrigin(Context context) {
        Location location = getLastLocation(context);
        if (location == null) {
            return "";
        }
        return location.getLatitude() + "," + location.getLongitude();
    }

    /**
     * Postal code of the last location, looked up with the Geocoder and kept until the location
     * changes; "" when there is no location or the lookup gives none.
     */
    public static String getPincode(Context context) {
        SharedPreferences preferences = preferences(context);
        String pincode = preferences.getString(KEY_PINCODE, null);
        if (pincode != null) {
            return pincode;
        }
        Location location = getLastLocation(context);
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                pincode = addresses.get(0).getPostalCode();
                preferences.edit().putString(KEY_PINCODE, pincode).apply();
                return pincode;
            }
        } catch (Exception e) {
            // no geocoder service or no network: the pincode stays unknown
        }
        return "";
    }

    private static Location getSystemLastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider not available on this device
            }
        }
        return best;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
