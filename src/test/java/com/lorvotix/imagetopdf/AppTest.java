package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Utils.Util;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import media.MediaProvider;

/**
 * Starts the app as a phone would, with its media provider and the permission already granted.
 * The app keeps its selection in static fields, which outlive a test: they start empty here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void setUpPhone() throws ReflectiveOperationException {
        // Each test gets new storage folders, while FileProvider keeps the first ones it saw for
        // as long as the process lives, as a phone's would stay put.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Util.mSelectedImageList.clear();
        Util.mSelectedAlbumList.clear();
        Util.selectedAll = false;
        Util.total = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background work (Glide, filters) finish, for up to five seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A PDF viewer is asked to show the named file through the app's FileProvider, with a read grant. */
    protected static void assertOpensInViewer(Intent intent, String name) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals("com.lorvotix.imagetopdf.provider", intent.getData().getAuthority());
        assertEquals(name, intent.getData().getLastPathSegment());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** With no PDF viewer on the phone, tapping open tells the user so. */
    protected static void assertNoViewerIsReported(View open) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open.performClick();
        assertEquals("No app found to open the PDF!!!", ShadowToast.getTextOfLatestToast());
    }

    /** A one-page PDF in the folder the app writes to, encrypted as the app does when a password is given. */
    protected static File pdf(String name, String password) throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        File file = new File(folder, name);
        Document document = new Document(PageSize.A4);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (password != null) {
            writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        document.add(new Paragraph(name));
        document.close();
        return file;
    }

    /** Whether this process still holds the file open, as Linux lists it under /proc/self/fd. */
    protected static boolean isOpen(File file) throws IOException {
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.anyMatch(handle -> {
                try {
                    return Files.readSymbolicLink(handle).toString().equals(file.getCanonicalPath());
                } catch (IOException closedMeanwhile) {
                    return false;
                }
            });
        }
    }

    /** A real JPEG of the given size, in a folder of the phone's storage. */
    protected static File image(String folder, String name, int width, int height) throws IOException {
        File directory = new File(Environment.getExternalStorageDirectory(), folder);
        directory.mkdirs();
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setRGB(x, y, new Color(x * 255 / width, y * 255 / height, 128).getRGB());
            }
        }
        File file = new File(directory, name);
        ImageIO.write(picture, "jpg", file);
        return file;
    }
}
