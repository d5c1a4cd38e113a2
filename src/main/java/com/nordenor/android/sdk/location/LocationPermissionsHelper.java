/*
 * Asks the user at runtime for the location permissions the app declares, after showing a
 * localized rationale dialog. requestLocationPermissionsIfNeeded checks a stored flag, finds
 * declared but ungranted permissions, and shows the dialog. The dialog's positive button starts
 * the system request. The host activity must pass its permission result to
 * onRequestPermissionsResult, which updates the flag, as the negative button also does. Once the
 * flag is false, later calls show nothing.
 */
package com.nordenor.android.sdk.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.nordenor.android.sdk.localization.LocalizedResources;
import com.nordenor.android.sdk.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionsHelper {

    /**
     * Request code sent with the system request and matched in onRequestPermissionsResult; results
     * with any other code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 42882;

    // Show rationale message and request permissions dialog
    public static void requestLocationPermissionsIfNeeded(Activity activity) {
        if (shouldShowLocationRationale(activity)) {
            String[] permissions = getMissingLocationPermissions(activity);
            if (permissions != null && permissions.length > 0) {
                showLocationRationale(activity, permissions);
            }
        }
    }

    /**
     * @param activity current activity
     * @return returns missing location permissions
     */
    private static String[] getMissingLocationPermissions(Activity activity) {
        // The app's own permission list, searched below for the two location permission strings;
        // an empty list means there is nothing to request.
        List<String> ownPermissions = Util.getOwnPermissions(activity);

        final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
        final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

        if (ownPermissions.isEmpty()) {
            return null;
        }

        boolean hasCoarseLocationPermission =
                ownPermissions.contains(ACCESS_COARSE_LOCATION);
        boolean hasFineLocationPermission =
                ownPermissions.contains(ACCESS_FINE_LOCATION);

        // If there is no permission at all or device version is less than 23 return
        if ((!hasCoarseLocationPermission && !hasFineLocationPermission)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 permissions are granted at install time, and
            // Activity.checkSelfPermission used below exists only from API 23, so this check must
            // run first.
            return null;
        }

        // Is coarse location or fine location permission granted for the current app by device user
        boolean isCoarseLocationPermissionGranted =
                activity.checkSelfPermission(ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        boolean isFineLocationPermissionGranted =
                activity.checkSelfPermission(ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

        // Returns every declared location permission, not just the denied ones, once any declared
        // one is ungranted. Example: with both declared, coarse granted and fine denied, the
        // result is [COARSE, FINE]; with both granted the method falls through to null.
        if (hasCoarseLocationPermission && !isCoarseLocationPermissionGranted
                || hasFineLocationPermission && !isFineLocationPermissionGranted) {
            List<String> permissionsList = new ArrayList<>();
            if (hasCoarseLocationPermission) {
                permissionsList.add(ACCESS_COARSE_LOCATION);
            }
            if (hasFineLocationPermission) {
                permissionsList.add(ACCESS_FINE_LOCATION);
            }
            return permissionsList.toArray(new String[permissionsList.size()]);
        }

        return null;
    }

    private static void showLocationRationale(final Activity activity, final String[] permissions) {
        // The dialog texts are looked up by name in the loaded locale table; a name missing from
        // the table makes getString return null.
        LocalizedResources localizedResources = new LocalizedResources(activity);

        AlertDialog.Builder locationDialogBuilder = new AlertDialog.Builder(activity);
        String applicationName = Util.getApplicationName(activity);
        // A title is set only when an application name is available.
        if (!TextUtils.isEmpty(applicationName)) {
            locationDialogBuilder.setTitle(applicationName);
        }
        locationDialogBuilder.setMessage(
                localizedResources.getString("request_dialog_message"));
        locationDialogBuilder.setPositiveButton(
                localizedResources.getString("request_dialog_positive_btn_text"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is left unchanged here; it is updated once the system reports
                        // the result.
                        requestLocationPermissions(activity, permissions);
                        dialog.cancel();
                    }
                });
        locationDialogBuilder.setNegativeButton(
                localizedResources.getString("request_dialog_negative_btn_text"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores false, so shouldShowLocationRationale keeps this dialog
                        // from appearing again.
                        saveLocationRationaleFlag(activity, false);
                        dialog.cancel();
                    }
                });
        // Together with the outside-touch setting below, this means the user must press one of the
        // two buttons.
        locationDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = locationDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The buttons exist only once the dialog is shown, so their typefaces are set
                // here; the positive button is bold.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        });

        alertDialog.show();
    }

    private static void requestLocationPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }

    public static void onRequestPermissionsResult(
            Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Empty results come when the system request is interrupted; the flag is then kept as it
        // is.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Only the first result is checked. It belongs to the first requested permission,
                // which is coarse location when that one is declared.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationRationaleFlag(activity, false);
                } else {
                    // The non-short-circuit OR queries both permissions. After the user picks
                    // "don't ask again", both calls return false and the flag turns false, so the
                    // dialog stops; a plain denial keeps the flag true.
                    boolean isRationale =
                            ActivityCompat
                                    .shouldShowRequestPermissionRationale(
                                            activity,
                                            "android.permission.ACCESS_COARSE_LOCATION")
                            | ActivityCompat
                                    .shouldShowRequestPermissionRationale(
                                            activity,
                                            "android.permission.ACCESS_FINE_LOCATION");

                    saveLocationRationaleFlag(activity, isRationale);
                }
                break;

            default:
        }
    }

    public static boolean shouldShowLocationRationale(Activity activity) {
        SharedPreferences sp =
                activity.getSharedPreferences("LocationPermissionsHelperPrefs",
                        Context.MODE_PRIVATE);
        // Defaults to true, so the first call shows the dialog before anything has been stored.
        return sp.getBoolean("IS_LOCATION_REQUEST_RATIONALE", true);
    }

    private static void saveLocationRationaleFlag(Context context, boolean isRationale) {
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once.
        context.getSharedPreferences("LocationPermissionsHelperPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("IS_LOCATION_REQUEST_RATIONALE", isRationale)
                .apply();
    }

}
