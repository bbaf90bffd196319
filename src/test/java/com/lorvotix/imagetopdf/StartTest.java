/*
 * Launches MainActivity under Robolectric and answers its permission request by hand, since no
 * system dialog appears. Home's pager has no pages until the answer comes. A grant gives two pages
 * with Home's cards shown, after which the bottom bar moves the pager; a denial leaves the pager
 * empty.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app starts, asks for the media permission, shows Home, and the bottom bar switches pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void asksForPermissionThenShowsHomeAndSwitchesToFavourites() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        assertEquals(0, MainActivity.mainBinding.viewPager.getAdapter().getCount());

        // Together these two steps act as the user tapping Allow: the grant makes Robolectric
        // report the permission as held, and the callback is what the system would call
        // afterwards.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Work that the callback posts to the main looper runs only when the paused looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, MainActivity.mainBinding.viewPager.getAdapter().getCount());
        assertTrue(MainFragment.fragmentMainBinding.mainFrame1.isShown());
        assertTrue(MainFragment.fragmentMainBinding.cameraCard.isShown());
        assertTrue(MainFragment.fragmentMainBinding.galleryCard.isShown());
        assertTrue(MainFragment.fragmentMainBinding.pdfCard.isShown());

        // Picking the fav item moves the pager to its second page, index 1, and shows the title
        // with the fav string.
        MainActivity.mainBinding.bottomNavigationView.setSelectedItemId(R.id.fav);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.mainBinding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, MainActivity.mainBinding.title.getVisibility());
        assertEquals(activity.getString(R.string.fav), MainActivity.mainBinding.title.getText().toString());
    }

    @Test
    public void deniedPermissionLeavesThePagesEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing is granted in the shadow application here; the result array alone reports the
        // denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.mainBinding.viewPager.getAdapter().getCount());
    }
}
