/*
 * Drives the image-to-PDF flow under Robolectric and checks the result screen. saveScreen fills
 * the shared static Util.mSelectedImageList and presses import on the Home binding. The convert
 * tests then fill in the save form, press convert and read the written file back with iText's
 * PdfReader, and assertPagesFit checks each page's size and where its image is placed. The
 * result-screen tests build PDFActivity directly, with the same extras convert sends, and check
 * its labels, thumbnail, intents and dialogs. Because the image list is static, each test fills it
 * before starting the screen that reads it.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Activity.PDFActivity;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.FragmentMainBinding;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Convert and the result screen. */
public class PdfTest extends AppTest {
    /**
     * Assigned by the tests to the images they make; each is read only within the test that
     * assigns it.
     */
    File wide, tall;

    /** The save screen with the given images picked, in that order. */
    FragmentMainBinding saveScreen(File... picked) {
        startApp();
        FragmentMainBinding home = MainFragment.fragmentMainBinding;
        // The list is static and outlives a screen, so it is emptied first; otherwise paths left
        // from an earlier call would stay in front of these.
        Util.mSelectedImageList.clear();
        for (File image : picked) {
            Util.mSelectedImageList.add(image.getPath());
        }
        // The list is filled before the click so that the import reads these paths.
        home.mImport.performClick();
        idle();
        return home;
    }

    /**
     * The app's own external DCIM folder, where the tests expect convert to write the title plus
     * .pdf and where they make files for the result screen.
     */
    File outputFolder() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
    }

    /**
     * Each page draws its picked image, in its own aspect, wholly inside the box from (left,
     * bottom) to (right, top) and filling it across or down; one that fits is centred across.
     */
    static void assertPagesFit(PdfReader reader, float left, float bottom, float right, float top,
            File... picked) throws Exception {
        assertEquals(picked.length, reader.getNumberOfPages());
        for (int page = 1; page <= picked.length; page++) {
            // 595 by 842 points is A4 at 72 points per inch, and the half-point tolerance absorbs
            // the rounding of 210 by 297 mm.
            assertEquals(595f, reader.getPageSize(page).getWidth(), 0.5f);
            assertEquals(842f, reader.getPageSize(page).getHeight(), 0.5f);
            // Finds the first cm operator on the page, the transform "a 0 0 d e f", which scales
            // the image's unit square to width by height and puts its lower-left corner at (x, y);
            // a rotated or skewed draw does not match, so the find fails.
            Matcher drawn = Pattern.compile("([\\d.]+) 0 0 ([\\d.]+) (-?[\\d.]+) (-?[\\d.]+) cm")
                    .matcher(new String(reader.getPageContent(page)));
            assertTrue(drawn.find());
            float width = Float.parseFloat(drawn.group(1)), height = Float.parseFloat(drawn.group(2));
            float x = Float.parseFloat(drawn.group(3)), y = Float.parseFloat(drawn.group(4));
            BufferedImage image = ImageIO.read(picked[page - 1]);
            assertEquals((float) image.getWidth() / image.getHeight(), width / height, 0.01f);
            // A hundredth of a point of slack allows for the decimals written in the content
            // stream.
            assertTrue(x >= left - 0.01f && y >= bottom - 0.01f);
            assertTrue(x + width <= right + 0.01f && y + height <= top + 0.01f);
            // In the 38 to 557 by 38 to 792 box (519 by 754), the 1200 by 1600 photo fills across
            // at 519 by 692. Scaled across, the 100 by 200 image would be 1038 tall, so it fills
            // down instead, at 754 tall and 377 wide.
            assertTrue(Math.abs(width - (right - left)) < 0.01f
                    || Math.abs(height - (top - bottom)) < 0.01f);
            // Equal gaps on the left and right: for the 377-wide image, x is 38 + (519 - 377) / 2
            // = 109, leaving 71 on each side. Vertical position only has to lie inside the box.
            assertEquals(x - left, right - x - width, 0.01f);
        }
    }

    @Test
    public void convertFitsEachPickedImageOnAnA4PageWithOrWithoutMargins() throws Exception {
        File photo = image("DCIM/Camera", "photo.jpg", 1200, 1600);
        tall = image("DCIM/Camera", "b.jpg", 100, 200);
        FragmentMainBinding home = saveScreen(photo, tall);
        home.etDocumentName.setText("holiday");
        home.mSwitch1.setChecked(true);
        home.mSwitch2.setChecked(true);
        home.etPassword.setText("secret");
        home.high.performClick();
        home.convert.performClick();
        idle();

        File pdf = new File(outputFolder(), "holiday.pdf");
        // Opening with no password must throw BadPasswordException; reaching fail means the file
        // was written without encryption.
        try {
            new PdfReader(pdf.getPath());
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        // A password other than the one typed is refused as well.
        assertThrows(BadPasswordException.class, () -> new PdfReader(pdf.getPath(), "admin".getBytes()));
        // White margins: 38 pt left, right and bottom, 50 pt at the top.
        assertPagesFit(new PdfReader(pdf.getPath(), "secret".getBytes()), 38, 38, 557, 792, photo, tall);

        // The latest dialog is a ProgressDialog and must be closed by now. The app moves on to
        // PDFActivity with the file path and pswd true, and the Home activity finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getPath(), next.getStringExtra("file"));
        assertTrue(next.getBooleanExtra("pswd", false));
        assertTrue(activity.isFinishing());

        // A second round, in reverse pick order and with only a title set. The pages must follow
        // the new order, the file must open without a password, and the box is the whole page: the
        // 100 by 200 image gets 842 by 421 at x = 87.
        home = saveScreen(tall, photo);
        home.etDocumentName.setText("plain");
        home.convert.performClick();
        idle();
        PdfReader plain = new PdfReader(new File(outputFolder(), "plain.pdf").getPath());
        assertPagesFit(plain, 0, 0, 595, 842, tall, photo);
    }

    @Test
    public void convertNeedsATitleAndAPasswordWhenAsked() throws Exception {
        tall = image("DCIM/Camera", "b.jpg", 100, 200);
        FragmentMainBinding home = saveScreen(tall);
        // Convert with an empty title must set an error on the title field and go no further.
        home.convert.performClick();
        idle();
        assertEquals("Document title is required!", String.valueOf(home.etDocumentName.getError()));

        home.etDocumentName.setText("holiday");
        // The password switch is on but the field is left empty.
        home.mSwitch2.setChecked(true);
        home.convert.performClick();
        idle();
        assertEquals("Password is required!", String.valueOf(home.etPassword.getError()));
        // Neither check may let a file or the result screen through.
        assertFalse(new File(outputFolder(), "holiday.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A title naming a folder that is not there: no file can be made.
        home.mSwitch2.setChecked(false);
        home.etDocumentName.setText("trips/holiday");
        home.convert.performClick();
        idle();
        // The failure shows only as a toast: no result screen starts and Home stays open.
        assertEquals("Something went wrong!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Starts the result screen the way convert does, with the path under "file" and pswd false.
     * setup takes it through create, start and resume.
     */
    PDFActivity result(File pdf) {
        Intent intent = new Intent().putExtra("file", pdf.getPath()).putExtra("pswd", false);
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    String thumbnail(PDFActivity screen) throws InterruptedException {
        ImageView image = screen.findViewById(R.id.mImage);
        // The thumbnail may arrive after setup returns, so this waits for the ImageView to have a
        // drawable before reading it.
        waitFor(() -> image.getDrawable() != null);
        // Robolectric does not decode pixels. Its shadow bitmap keeps a text description of how
        // the bitmap was made, so the tests look in it for image paths or resource names.
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription();
    }

    @Test
    public void resultScreenOpensSharesLocatesAndRenames() throws Exception {
        wide = image("DCIM/Camera", "a.jpg", 200, 100);
        tall = image("DCIM/Camera", "b.jpg", 100, 200);
        Util.mSelectedImageList.add(tall.getPath());
        Util.mSelectedImageList.add(wide.getPath());
        // An empty file is enough here, because the name, count and thumbnail come from the path
        // and the static image list.
        File pdf = new File(outputFolder(), "scan.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();
        PDFActivity screen = result(pdf);

        TextView name = screen.findViewById(R.id.docName);
        assertEquals("scan.pdf", name.getText().toString());
        // The count follows Util.mSelectedImageList, which holds two paths here; one path gives
        // the singular, as the next test checks.
        assertEquals("2 Images", ((TextView) screen.findViewById(R.id.count)).getText().toString());
        String collage = thumbnail(screen);
        assertTrue(collage.contains(tall.getPath()) && collage.contains(wide.getPath()));

        screen.findViewById(R.id.openWith).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertOpensInViewer(view, "scan.pdf");

        // Share wraps an ACTION_SEND in a chooser, and the stream it sends must be the same Uri
        // the open-with intent carried.
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        screen.findViewById(R.id.location).performClick();
        AlertDialog location = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(location.findViewById(R.id.locationRL).isShown());
        assertEquals(pdf.getPath(), ((TextView) location.findViewById(R.id.path)).getText().toString());
        location.findViewById(R.id.ok).performClick();
        assertFalse(location.isShowing());

        name.performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText newName = rename.findViewById(R.id.etName);
        assertEquals("scan", newName.getHint().toString());
        // Pressing rename with the field empty keeps the dialog open and leaves the file
        // untouched.
        rename.findViewById(R.id.rename).performClick();
        assertTrue(rename.isShowing());
        assertTrue(pdf.exists());
        // A name whose .pdf already exists in the folder is refused with a toast, and the label
        // keeps the old name.
        File taken = new File(outputFolder(), "taken.pdf");
        taken.createNewFile();
        newName.setText("taken");
        rename.findViewById(R.id.rename).performClick();
        assertEquals("File name already exists!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.exists());
        assertEquals("scan.pdf", name.getText().toString());
        name.performClick();
        rename = ShadowAlertDialog.getLatestAlertDialog();
        newName = rename.findViewById(R.id.etName);
        // A free name renames the file on disk, closes the dialog and updates the label. Later
        // open-with intents point at the new file.
        newName.setText("report");
        rename.findViewById(R.id.rename).performClick();
        assertFalse(rename.isShowing());
        assertFalse(pdf.exists());
        assertTrue(new File(outputFolder(), "report.pdf").exists());
        assertEquals("report.pdf", name.getText().toString());
        screen.findViewById(R.id.openWith).performClick();
        assertOpensInViewer(shadowOf(screen).getNextStartedActivity(), "report.pdf");
        assertNoViewerIsReported(screen.findViewById(R.id.openWith));

        // Back empties the shared image list, so the next conversion starts without these images,
        // and returns to MainActivity.
        screen.onBackPressed();
        assertTrue(Util.mSelectedImageList.isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thumbnailIsThePictureForOneImageAndTheSampleForNone() throws Exception {
        // The PDF is never created in this test, yet the screen still fills its count and
        // thumbnail.
        File pdf = new File(outputFolder(), "scan.pdf");
        wide = image("DCIM/Camera", "a.jpg", 200, 100);
        Util.mSelectedImageList.add(wide.getPath());
        PDFActivity one = result(pdf);
        assertEquals("1 Image", ((TextView) one.findViewById(R.id.count)).getText().toString());
        String picture = thumbnail(one);
        assertTrue(picture.contains(wide.getPath()));

        // With the list emptied, the thumbnail falls back to the drawable resource named sample.
        Util.mSelectedImageList.clear();
        assertTrue(thumbnail(result(pdf)).contains("drawable/sample"));
    }
}
