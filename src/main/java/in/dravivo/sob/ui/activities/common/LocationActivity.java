package in.dravivo.sob.ui.activities.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import unnamed.LocationHelper;

/**
 * An {@link EventActivity} that follows the device location while it is resumed. Updates come
 * from the GPS and network providers of the LocationManager and are passed to
 * {@link #updateLocationChanged}. Updates start once the location permission is granted (in
 * onResume, or when the permission request comes back granted) and stop in onPause. When no
 * location provider is switched on, {@link #alertUserToEnableLocation} is called once.
 */
public abstract class LocationActivity extends EventActivity {

    /**
     * Request code of the system location settings screen.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 111;

    /**
     * Minimum time and distance between two updates.
     */
    private static final long MIN_UPDATE_INTERVAL_MS = 10000;
    private static final float MIN_UPDATE_DISTANCE_M = 10;

    private LocationManager locationManager;
    private boolean requestingLocationUpdates;
    private boolean askedToEnableLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Called with every new location.
     */
    public abstract void updateLocationChanged(Location location);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void doSomethingOnPermissionGrant() {
        super.doSomethingOnPermissionGrant();
        startLocationUpdates();
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts listening to the enabled providers and reports the last known location at once.
     * Does nothing without the location permission or when updates are already running; asks the
     * user to switch location on when no provider is enabled.
     */
    public void startLocationUpdates() {
        if (requestingLocationUpdates || locationManager == null || !hasLocationPermission()) {
            return;
        }
        boolean anyProviderEnabled = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, MIN_UPDATE_DISTANCE_M,
                            locationListener, Looper.getMainLooper());
                    anyProviderEnabled = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider not present on this device
            }
        }
        if (!anyProviderEnabled) {
            // asked once per screen, not on every resume
            if (!askedToEnableLocation) {
                askedToEnableLocation = true;
                alertUserToEnableLocation();
            }
            return;
        }
        requestingLocationUpdates = true;
        Location lastLocation = LocationHelper.getLastLocation(this);
        if (lastLocation != null) {
            updateLocationChanged(lastLocation);
        }
    }

    public void stopLocationUpdates() {
        if (requestingLocationUpdates && locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        requestingLocationUpdates = false;
    }

    /**
     * Asks the user to switch location on; "OK" opens the location settings.
     */
    public void alertUserToEnableLocation() {
        new AlertDialog.Builder(this)
                .setMessage("Location is switched off. Please enable the location to continue.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLocationSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showLocationSettings() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
    }
}
