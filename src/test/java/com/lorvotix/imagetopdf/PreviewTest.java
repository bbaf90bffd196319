/*
 * Opens PreviewActivity on a PDF whose last-modified time is set by hand and checks the name and
 * date labels. It then calls dialogPassword directly and checks that the dialog shows with its
 * removeCard view.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorvotix.imagetopdf.Activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Calendar;

/** The preview screen names the file and its last-modified day. */
public class PreviewTest extends AppTest {

    @Test
    public void showsNameAndLastModifiedDate() throws Exception {
        File file = pdf("notes.pdf", null);
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 10, 30);
        // File times are in milliseconds, the unit that getTimeInMillis gives.
        file.setLastModified(day.getTimeInMillis());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent().putExtra("file", file.getPath())).setup().get();
        assertEquals("notes.pdf", ((TextView) preview.findViewById(R.id.name)).getText().toString());
        // The date reads day - month - two-digit year, so 5 March 2024 gives 05 - 03 - 24.
        // Calendar months count from 0, yet MARCH is shown as 03.
        assertEquals("05 - 03 - 24", ((TextView) preview.findViewById(R.id.date)).getText().toString());

        preview.dialogPassword(file);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(password.isShowing());
        // A phone refuses to show a dialog whose window has no token from the screen.
        assertNotNull(password.getWindow().getAttributes().token);
        assertTrue(password.findViewById(R.id.removeCard).isShown());
    }
}
