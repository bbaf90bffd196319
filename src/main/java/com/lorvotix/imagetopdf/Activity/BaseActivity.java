/*
 * Picks the image-read permissions for the running SDK once the activity's creation is complete.
 * If any is missing it requests them as one batch; otherwise it calls the subclass's
 * permissionGranted() at once. It also calls permissionGranted() from the result callback when
 * every requested permission comes back granted.
 */
package com.lorvotix.imagetopdf.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Once the subclass has set its content, asks for the permission to read the phone's images
 * (READ_MEDIA_IMAGES from SDK 33, storage before) and calls permissionGranted() when it is held
 * or the user grants it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code sent with the batch; results that carry any other code are ignored.
     */
    private static final int PERMISSION_REQUEST = 1;

    public abstract void permissionGranted();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to request the whole array, so a single dialog
                // round covers both storage permissions below SDK 33.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
                return;
            }
        }
        permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result array comes back empty when the request is interrupted, and that case is
        // treated as not granted.
        if (requestCode != PERMISSION_REQUEST || grantResults.length == 0) {
            return;
        }
        // A single denied entry returns without calling permissionGranted().
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionGranted();
    }
}
