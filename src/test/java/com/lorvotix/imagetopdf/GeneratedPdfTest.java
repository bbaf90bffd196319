/*
 * Writes PDFs into the folder the app lists, opens the list from Home's PDF card, and checks the
 * rows, search, the long-press menu and its rename, delete and password dialogs. Rows are found by
 * their name text after waiting for the list, which fills in the background. Menu items are
 * clicked by calling the popup's listener directly, and each dialog is taken as the latest
 * AlertDialog. Passwords are verified on the file itself with Util.IsPasswordProtected and iText's
 * PdfReader.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.FragmentMainBinding;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Generated PDFs and managing one, through the PDF card on Home. */
public class GeneratedPdfTest extends AppTest {
    FragmentMainBinding home;

    void openList() throws Exception {
        startApp();
        home = MainFragment.fragmentMainBinding;
        home.pdfCard.performClick();
        idle();
    }

    RecyclerView list() {
        return home.generatedPDFRec;
    }

    /**
     * Idles first so pending list changes are bound, then reads the names of the laid-out rows in
     * display order.
     */
    List<String> names() throws InterruptedException {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(text(list().getChildAt(i), R.id.name));
        }
        return names;
    }

    View row(String name) throws InterruptedException {
        waitFor(() -> {
            for (int i = 0; i < list().getChildCount(); i++) {
                if (text(list().getChildAt(i), R.id.name).equals(name)) {
                    return true;
                }
            }
            return false;
        });
        // waitFor has already asserted that the row exists, so this unbounded loop ends on it.
        for (int i = 0; ; i++) {
            if (text(list().getChildAt(i), R.id.name).equals(name)) {
                return list().getChildAt(i);
            }
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the thumbnail to become a bitmap, then returns Robolectric's description of it,
     * which names the drawable resource it was decoded from.
     */
    static String image(View row) throws InterruptedException {
        ImageView image = row.findViewById(R.id.mImage);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription();
    }

    Menu longPress(String name) throws InterruptedException {
        row(name).findViewById(R.id.camera_card).performLongClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    AlertDialog choose(String name, int item) throws InterruptedException {
        longPress(name);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's click listener with the chosen item, as a user's pick would, then idles
        // so the dialog gets shown.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsPdfsNewestFirstWithDetailsAndOpensOne() throws Exception {
        File old = pdf("old.pdf", null);
        pdf("locked.pdf", "pw");
        // Dated a day before locked.pdf, so newest-first puts locked.pdf at the top.
        old.setLastModified(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        openList();

        assertTrue(home.generatedRL.isShown());
        assertEquals(activity.getString(R.string.generated), MainActivity.mainBinding.title.getText().toString());
        View row = row("old.pdf");
        assertEquals(List.of("locked.pdf", "old.pdf"), names());
        Date modified = new Date(old.lastModified());
        // Date and time follow the app's patterns; hh is the 12-hour clock.
        assertEquals(new SimpleDateFormat("dd - MM - yy").format(modified), text(row, R.id.date));
        assertEquals(new SimpleDateFormat("hh:mm").format(modified), text(row, R.id.time));
        assertEquals(Util.getSize(old.length()), text(row, R.id.size));
        assertTrue(image(row).contains("drawable/default_pdf"));
        assertTrue(image(row("locked.pdf")).contains("drawable/default_lock_pdf"));
        // Listing the PDFs must leave no file descriptor open on old.pdf.
        assertFalse(isOpen(old));

        row.findViewById(R.id.camera_card).performClick();
        assertOpensInViewer(shadowOf(activity).getNextStartedActivity(), "old.pdf");
        assertNoViewerIsReported(row.findViewById(R.id.camera_card));
    }

    @Test
    public void searchKeepsNamesContainingTheTextInAnyCase() throws Exception {
        pdf("Invoice.pdf", null);
        pdf("holiday.pdf", null);
        openList();
        row("holiday.pdf");

        // The filter's worker thread only works out the rows; the list shows them once published.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((Filterable) list().getAdapter()).getFilter(), "VOICE");
        assertEquals(2, list().getAdapter().getItemCount());
        // Typing into the search bar runs the whole filter, and the upper-case "VOICE" still
        // matches "Invoice.pdf".
        home.searchBar.setText("VOICE");
        waitFor(() -> list().getChildCount() == 1);
        assertEquals(List.of("Invoice.pdf"), names());
        // Clearing the text brings both rows back.
        home.searchBar.setText("");
        waitFor(() -> list().getChildCount() == 2);
    }

    @Test
    public void menuOffersSetPasswordForOpenFilesAndRemoveForProtectedOnes() throws Exception {
        pdf("open.pdf", null);
        pdf("locked.pdf", "pw");
        openList();

        Menu menu = longPress("open.pdf");
        // An unprotected file offers setting a password but not removing one; a protected file
        // offers the reverse.
        assertTrue(menu.findItem(R.id.rename).isVisible());
        assertTrue(menu.findItem(R.id.pswd).isVisible());
        assertFalse(menu.findItem(R.id.remove).isVisible());
        assertTrue(menu.findItem(R.id.delete).isVisible());
        menu = longPress("locked.pdf");
        assertFalse(menu.findItem(R.id.pswd).isVisible());
        assertTrue(menu.findItem(R.id.remove).isVisible());
    }

    @Test
    public void renamesAndDeletesAFile() throws Exception {
        File file = pdf("draft.pdf", null);
        File taken = pdf("taken.pdf", null);
        // Dated one minute before draft.pdf, so after the rename final.pdf is listed first.
        taken.setLastModified(file.lastModified() - 60_000);
        RuntimeEnvironment.getApplication().getSharedPreferences("Favourites_pref", 0).edit()
                .putString("Fav_Image", "[\"" + file.getPath() + "\"]").commit();
        openList();

        AlertDialog rename = choose("draft.pdf", R.id.rename);
        assertTrue(rename.findViewById(R.id.renameRL).isShown());
        // Renaming with an empty name keeps the dialog open.
        rename.findViewById(R.id.rename).performClick();
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.etName)).setText("taken");
        rename.findViewById(R.id.rename).performClick();
        assertEquals("File name already exists!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(file.exists());
        rename = choose("draft.pdf", R.id.rename);
        ((EditText) rename.findViewById(R.id.etName)).setText("final");
        rename.findViewById(R.id.rename).performClick();
        File renamed = new File(file.getParentFile(), "final.pdf");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        row("final.pdf");
        assertEquals(List.of("final.pdf", "taken.pdf"), names());

        // The favourite is pointed at the new path so the delete can be checked to drop it from
        // the stored array.
        RuntimeEnvironment.getApplication().getSharedPreferences("Favourites_pref", 0).edit()
                .putString("Fav_Image", "[\"" + renamed.getPath() + "\"]").commit();
        AlertDialog delete = choose("final.pdf", R.id.delete);
        assertTrue(delete.findViewById(R.id.deleteRL).isShown());
        delete.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(renamed.exists());
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("Favourites_pref", 0)
                .getString("Fav_Image", null));
        // The list shrinks to the one remaining file.
        waitFor(() -> list().getChildCount() == 1);
    }

    @Test
    public void setsAPasswordAndRemovesItOnlyWithTheRightOne() throws Exception {
        File file = pdf("bank.pdf", null);
        openList();

        AlertDialog set = choose("bank.pdf", R.id.pswd);
        assertTrue(set.findViewById(R.id.pswdCard).isShown());
        ((EditText) set.findViewById(R.id.etPassword)).setText("1234");
        set.findViewById(R.id.generate).performClick();
        assertTrue(Util.IsPasswordProtected(file.getPath()));
        // iText refuses to open the file with a different password.
        assertThrows(BadPasswordException.class, () -> new PdfReader(file.getPath(), "admin".getBytes()));
        // The row's thumbnail turns into the locked placeholder.
        assertTrue(image(row("bank.pdf")).contains("drawable/default_lock_pdf"));

        AlertDialog remove = choose("bank.pdf", R.id.remove);
        assertTrue(remove.findViewById(R.id.removeCard).isShown());
        ((EditText) remove.findViewById(R.id.etPassword1)).setText("wrong");
        remove.findViewById(R.id.remove).performClick();
        assertEquals("Password is incorrect!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(Util.IsPasswordProtected(file.getPath()));

        remove = choose("bank.pdf", R.id.remove);
        ((EditText) remove.findViewById(R.id.etPassword1)).setText("1234");
        remove.findViewById(R.id.remove).performClick();
        assertFalse(Util.IsPasswordProtected(file.getPath()));
        assertEquals(List.of("bank.pdf"), names());
    }
}
