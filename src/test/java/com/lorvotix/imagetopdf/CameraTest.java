/*
 * Taps the Home camera card and answers the camera intent it starts with a 640x480 bitmap under
 * the "data" extra. It then checks where the picture ends up: a kept result is saved under
 * Pictures and listed as an album, and a cancelled one leaves that folder empty.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lorvotix.imagetopdf.Fragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** A photo from the camera app lands in the phone's gallery. */
public class CameraTest extends AppTest {
    final File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);

    /**
     * The result is fed back to the exact intent the app started, so the app's result handler sees
     * its own request, and idle() runs the save posted to the main looper.
     */
    void takePhoto(int resultCode) {
        startApp();
        MainFragment.fragmentMainBinding.cameraCard.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(request.intent, resultCode, photo);
        idle();
    }

    @Test
    public void photoIsSavedIntoTheGalleryAndListed() {
        takePhoto(Activity.RESULT_OK);
        File saved = new File(pictures, "Title.jpg");
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // Only the aspect ratio is compared, within 0.01, so a scaled save still passes: 640 / 480
        // is about 1.333.
        assertEquals(640f / 480, (float) picture.getWidth() / picture.getHeight(), 0.01f);

        MainFragment.fragmentMainBinding.galleryCard.performClick();
        idle();
        TextView album = MainFragment.fragmentMainBinding.folderRecycler.getChildAt(0).findViewById(R.id.name);
        assertEquals(Environment.DIRECTORY_PICTURES, album.getText().toString());
    }

    @Test
    public void cancelledCameraSavesNothing() {
        takePhoto(Activity.RESULT_CANCELED);
        // Passes whether the folder was never created or was created empty.
        assertFalse(pictures.exists() && pictures.list().length > 0);
    }
}
