/*
 * Asks for runtime permissions once the activity is created and acts on the user's answers. The
 * check requests the permissions not yet granted and narrows requiredPermissions to them. The
 * result handler then calls doSomethingOnPermissionGrant when all are granted, shows a retry
 * dialog when a denied one may be asked for again, or points to the app's settings page when it
 * may not. The requestForpermissions flag holds back further system prompts until the user picks
 * retry.
 */
package in.dravivo.uicontrollibrary.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.uicontrollibrary.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    public static final int REQUEST_SYSTEM_PERMISSION_CODE = 0x6F;
    public String[] requiredPermissions;
    /**
     * Each permission found not granted is appended here. The result handler reads this list by
     * index next to grantResults, and the indexes match because this same list became the request
     * array.
     */
    private final List<String> requestedPermissions = new ArrayList<>();
    /**
     * Cleared after each system request, so the system prompt appears again only when the user
     * chooses to retry.
     */
    private boolean requestForpermissions = true;

    private void showDialogToOpenSettings() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.request_permission_with_dont_ask_again_msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app, where permissions can be
                        // turned on by hand, then closes this activity.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showRationaleDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.request_permission_again_msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the flag again so the next check sends a new system request for the
                        // permissions still missing.
                        requestForpermissions = true;
                        checkAndRequestPermissions();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public void checkAndRequestPermissions() {
        // Nothing is requested when ModelsUtils.isNotEmpty rejects the array, so
        // setRequiredPermissions must run before onPostCreate.
        if (ModelsUtils.isNotEmpty(requiredPermissions)) {
            boolean requestPermission = false;
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    requestedPermissions.add(permission);
                    requestPermission = true;
                }
            }
            if (requestPermission && requestForpermissions) {
                // Example: with CAMERA granted and RECORD_AUDIO denied, only RECORD_AUDIO is
                // requested, and requiredPermissions becomes that one-element array. If everything
                // is already granted, no request is made and doSomethingOnPermissionGrant is not
                // called from here.
                ActivityCompat.requestPermissions(this, requiredPermissions = requestedPermissions.toArray(new String[requestedPermissions.size()]), REQUEST_SYSTEM_PERMISSION_CODE);
                requestForpermissions = false;
            }
        }
    }

    /**
     * Runs after onCreate, so a subclass can set the permissions in onCreate before this first
     * check.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkAndRequestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_SYSTEM_PERMISSION_CODE) {
            boolean allgranted = true;
            boolean showRational = false;

            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    // A denied permission with no rationale due is treated as one the system will
                    // no longer prompt for, which leads to the settings dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, requestedPermissions.get(index))) {
                        showRational = true;
                    }
                    allgranted = false;
                }
            }

            // The settings dialog wins if even one denied permission falls in that case; otherwise
            // the retry dialog is shown.
            if (allgranted) doSomethingOnPermissionGrant();
            else if (showRational)
                showDialogToOpenSettings();
            else
                showRationaleDialog();
        }
    }

    public void setRequiredPermissions(@NonNull String[] permissions) {
        requiredPermissions = permissions;
    }

    /**
     * Called only when every result comes back granted. It is empty here, so a subclass can supply
     * the follow-up work.
     */
    public void doSomethingOnPermissionGrant() {

    }
}
