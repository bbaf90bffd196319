/*
 * Launches the app the way a phone would and prints what the first screen shows, for a person to
 * read. main runs the class through JUnitCore so that RobolectricTestRunner builds the Android
 * environment. phone then starts MainActivity, grants every permission it asked for, lets the main
 * looper run, and prints the visible texts and which Home frames are shown. The exit code is 0
 * only when phone finished without a failure.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.databinding.FragmentMainBinding;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Starts the app the way a phone would, with Robolectric as the host: launches MainActivity
 * through its lifecycle, grants the permission it asks for as a user tapping Allow would, and
 * prints what the first screen shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // phone is not called directly, because only a run through the runner named in RunWith
        // gets Robolectric's Android classes.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void phone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No request is recorded when the activity asked for nothing, and then the screen is
        // printed as it stands.
        if (request != null) {
            System.out.println("The app asks for " + Arrays.toString(request.requestedPermissions) + ": Allow");
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            // One PERMISSION_GRANTED per requested permission, so the results array has the same
            // length and order as the names.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("First screen, visible texts:");
        printTexts(activity.getWindow().getDecorView());
        FragmentMainBinding home = MainFragment.fragmentMainBinding;
        if (home != null) {
            System.out.println("Home frames: mainFrame1 " + shown(home.mainFrame1)
                    + ", galleryFrame " + shown(home.galleryFrame)
                    + ", galleryInnerFrame " + shown(home.galleryInnerFrame)
                    + ", saveFrame " + shown(home.saveFrame)
                    + ", generatedRL " + shown(home.generatedRL)
                    + ", loadRL " + shown(home.loadRL));
        }
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView, which covers buttons and
     * edit fields too. A view that is not shown returns at once, so its whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and the view is
     * attached to a window.
     */
    private static String shown(View view) {
        return view.isShown() ? "shown" : "hidden";
    }
}
