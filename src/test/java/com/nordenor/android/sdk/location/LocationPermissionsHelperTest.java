/*
 * Exercises LocationPermissionsHelper against a plain Robolectric activity whose package is made
 * to declare coarse and fine location. prompt() asks the helper to request permissions and returns
 * the latest alert dialog, or null if none was shown, so the tests check when the rationale dialog
 * appears, what it says and what its buttons do. Declining the dialog, or a result carrying the
 * helper's own request code, stops later prompts, while a result with another code leaves them on.
 */
package com.nordenor.android.sdk.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationPermissionsHelperTest {

    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests expect the helper to ask only for location permissions that the package
        // declares, so both are declared after setup.
        declare(COARSE, FINE);
    }

    private void declare(String... permissions) {
        // Writes straight into the package manager's record of this package and replaces any list
        // already there.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName())
                .requestedPermissions = permissions;
    }

    private static AlertDialog prompt(Activity activity) {
        LocationPermissionsHelper.requestLocationPermissionsIfNeeded(activity);
        // getLatestAlertDialog returns null when no dialog has been shown since the last reset.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(View button) {
        button.performClick();
        // Idling runs whatever the click posted to the main thread, such as the dialog's
        // dismissal, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingPermissionShowsLocalizedDialogAndPositiveRequests() {
        AlertDialog dialog = prompt(activity);

        assertTrue(dialog.isShowing());
        assertEquals("This app would like to use your location to show you more relevant ads."
                        + " You can change this later in the system settings.",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Allow", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No, thanks",
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both permissions are requested together, in the order they were declared.
        assertArrayEquals(new String[] {COARSE, FINE}, request.requestedPermissions);
        // This is the same request code later passed to onRequestPermissionsResult in
        // grantedResultStopsLaterPrompts.
        assertEquals(42882, request.requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void decliningStopsLaterPrompts() {
        click(prompt(activity).getButton(AlertDialog.BUTTON_NEGATIVE));
        // The reset forgets the first dialog, so the next prompt() returns null unless a new
        // dialog appears.
        ShadowAlertDialog.reset();

        assertFalse(LocationPermissionsHelper.shouldShowLocationRationale(activity));
        assertNull(prompt(activity));
        // The declined dialog never led to a permission request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedResultStopsLaterPrompts() {
        // Fine location is denied here, yet one granted permission in a result with this code is
        // enough to stop the prompts.
        LocationPermissionsHelper.onRequestPermissionsResult(activity, 42882,
                new String[] {COARSE, FINE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertFalse(LocationPermissionsHelper.shouldShowLocationRationale(activity));
        assertNull(prompt(activity));
    }

    @Test
    public void otherRequestCodeKeepsPrompting() {
        LocationPermissionsHelper.onRequestPermissionsResult(activity, 7,
                new String[] {COARSE}, new int[] {PackageManager.PERMISSION_GRANTED});

        // A result with any other request code is ignored.
        assertTrue(LocationPermissionsHelper.shouldShowLocationRationale(activity));
    }

    @Test
    public void noDialogWithoutDeclaredOrWithGrantedPermission() {
        // Only an unrelated permission is declared, so there is nothing to ask for.
        declare("android.permission.INTERNET");
        assertNull(prompt(activity));

        declare(FINE);
        // Fine location is both declared and already granted, so again no dialog appears.
        shadowOf(activity.getApplication()).grantPermissions(FINE);
        assertNull(prompt(activity));
    }
}
