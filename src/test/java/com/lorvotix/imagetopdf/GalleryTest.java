/*
 * Writes real JPEGs into two storage folders with set modification times, then opens the gallery
 * from Home. It walks the screens the app swaps within one fragment: album grid, one album's
 * images, then the save screen. Selection is checked through Util's static lists and the "Import (
 * n )" label, sorting through the static ImagesAdapter.mArrayList, and navigation through which
 * frame isShown(). Helpers find views by their visible text or adapter position, so they only
 * reach views that are laid out.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Adapter.ImagesAdapter;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.FragmentMainBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Gallery, album and save screen, from Home as the app joins them. */
public class GalleryTest extends AppTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long literal keeps the whole product in long
     * arithmetic.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    FragmentMainBinding home;

    /**
     * Two albums: Camera with three images whose orders by name (a, b, c), by day (c, b, a) and by
     * size (b, a, c) all differ, and Trips with one.
     */
    void openGallery() throws Exception {
        long now = System.currentTimeMillis();
        // c is dated three days back, b two and a one, so oldest first gives c, b, a; the pixel
        // sizes are 200x150, 20x20 and 80x60.
        image("DCIM/Camera", "c.jpg", 200, 150).setLastModified(now - 3 * DAY);
        image("DCIM/Camera", "b.jpg", 20, 20).setLastModified(now - 2 * DAY);
        image("DCIM/Camera", "a.jpg", 80, 60).setLastModified(now - DAY);
        // d.png keeps the current time and only provides the second album.
        image("Pictures/Trips", "d.png", 30, 30);
        startApp();
        home = MainFragment.fragmentMainBinding;
        home.galleryCard.performClick();
        idle();
    }

    /**
     * Matches on each card's name text and throws an AssertionError naming the album when no
     * laid-out card matches.
     */
    View album(String name) {
        RecyclerView folders = home.folderRecycler;
        for (int i = 0; i < folders.getChildCount(); i++) {
            View card = folders.getChildAt(i);
            if (((TextView) card.findViewById(R.id.name)).getText().toString().equals(name)) {
                return card;
            }
        }
        throw new AssertionError("no album " + name);
    }

    void openAlbum() throws Exception {
        openGallery();
        album("Camera").performClick();
        idle();
    }

    /**
     * Opens the option card with "more", picks the entry and requires the card to close again. The
     * order is read from the adapter's static list of paths, so the check covers the data order
     * rather than the drawn rows.
     */
    void sortBy(TextView entry, String... names) {
        MainActivity.mainBinding.more.performClick();
        assertTrue(MainActivity.mainBinding.optionCV.isShown());
        entry.performClick();
        idle();
        assertFalse(MainActivity.mainBinding.optionCV.isShown());
        List<String> order = new java.util.ArrayList<>();
        for (String path : ImagesAdapter.mArrayList) {
            order.add(new File(path).getName());
        }
        assertEquals(Arrays.asList(names), order);
    }

    View cell(int position) {
        // findViewByPosition returns null for a position that is not laid out; all three images
        // fit on screen here.
        return home.folderImageRecycler.getLayoutManager().findViewByPosition(position);
    }

    void tap(int position) {
        cell(position).findViewById(R.id.mImage).performClick();
        idle();
    }

    /**
     * Returns the resource id behind the ImageView's drawable, as Robolectric records it.
     */
    static int drawableOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void galleryListsEachAlbumWithCoverAndCount() throws Exception {
        openGallery();

        assertTrue(home.galleryFrame.isShown());
        // The loading view is hidden once the albums are listed.
        assertFalse(home.loadRL.isShown());
        assertEquals(activity.getString(R.string.gallery), MainActivity.mainBinding.title.getText().toString());
        assertEquals(2, home.folderRecycler.getAdapter().getItemCount());
        assertEquals("3", ((TextView) album("Camera").findViewById(R.id.count)).getText().toString());
        assertEquals("1", ((TextView) album("Trips").findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void albumPicksImagesSelectsAllAndCountsImport() throws Exception {
        openAlbum();
        assertTrue(home.galleryInnerFrame.isShown());
        assertEquals("Camera", MainActivity.mainBinding.title.getText().toString());
        assertEquals(3, home.folderImageRecycler.getAdapter().getItemCount());

        // A tap on an image toggles it, and both the btn icon and the import count follow each
        // time.
        tap(0);
        assertEquals(R.drawable.ic_selected, drawableOf(cell(0), R.id.btn));
        assertEquals("Import ( 1 )", home.importTotal.getText().toString());
        tap(0);
        assertEquals(R.drawable.ic_deselected, drawableOf(cell(0), R.id.btn));
        assertEquals("Import ( 0 )", home.importTotal.getText().toString());

        // fill selects every image of the album.
        MainActivity.mainBinding.fill.performClick();
        idle();
        assertEquals("Import ( 3 )", home.importTotal.getText().toString());
        assertEquals(R.drawable.ic_selected, drawableOf(cell(2), R.id.btn));
        // Dropping one image and picking it again marks the whole album once more.
        tap(1);
        assertEquals("Import ( 2 )", home.importTotal.getText().toString());
        assertFalse(Util.mSelectedAlbumList.contains("Camera"));
        tap(1);
        assertTrue(Util.mSelectedAlbumList.contains("Camera"));
        // A second fill on a fully picked album clears every image and empties the album list.
        MainActivity.mainBinding.fill.performClick();
        idle();
        assertEquals("Import ( 0 )", home.importTotal.getText().toString());
        assertTrue(Util.mSelectedAlbumList.isEmpty());
        // After select-all dropped them, picking each image again marks the album.
        tap(0);
        tap(1);
        tap(2);
        assertTrue(Util.mSelectedAlbumList.contains("Camera"));
    }

    @Test
    public void pickingEveryImageMarksTheAlbumAndDroppingOneUnmarksIt() throws Exception {
        openAlbum();
        // Picking a and b does not mark the album; c completes it, and dropping b unmarks it
        // again.
        tap(0);
        tap(1);
        assertFalse(Util.mSelectedAlbumList.contains("Camera"));
        tap(2);
        assertTrue(Util.mSelectedAlbumList.contains("Camera"));
        tap(1);
        assertFalse(Util.mSelectedAlbumList.contains("Camera"));

        // Back to the albums and in again: what is already picked counts towards the whole album.
        activity.onBackPressed();
        idle();
        album("Camera").performClick();
        idle();
        tap(1);
        assertTrue(Util.mSelectedAlbumList.contains("Camera"));
    }

    @Test
    public void sortsTheAlbumBothWaysByNameDateAndSize() throws Exception {
        openAlbum();
        // Ascending date puts the oldest first (c, three days back) and descending puts the newest
        // first; ascending size starts with the 20x20 b.
        sortBy(MainActivity.mainBinding.nameAsc, "a.jpg", "b.jpg", "c.jpg");
        sortBy(MainActivity.mainBinding.nameDesc, "c.jpg", "b.jpg", "a.jpg");
        sortBy(MainActivity.mainBinding.dateAsc, "c.jpg", "b.jpg", "a.jpg");
        sortBy(MainActivity.mainBinding.dateDesc, "a.jpg", "b.jpg", "c.jpg");
        sortBy(MainActivity.mainBinding.sizeAsc, "b.jpg", "a.jpg", "c.jpg");
        sortBy(MainActivity.mainBinding.sizeDesc, "c.jpg", "a.jpg", "b.jpg");
    }

    @Test
    public void importWithNothingPickedStaysInTheAlbum() throws Exception {
        openAlbum();
        // With nothing selected, import shows a toast and the album frame stays shown.
        home.mImport.performClick();
        idle();
        assertEquals("Please select atleast 1 photo.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.galleryInnerFrame.isShown());
        assertFalse(home.saveFrame.isShown());
    }

    @Test
    public void saveScreenShowsPickedImagesAndItsControls() throws Exception {
        openAlbum();
        tap(0);
        tap(1);
        home.mImport.performClick();
        idle();
        assertTrue(home.saveFrame.isShown());
        assertEquals(activity.getString(R.string.save), MainActivity.mainBinding.title.getText().toString());
        RecyclerView strip = home.selectedImgRecycler;
        // Two picked images give two cells in the strip.
        assertEquals(2, strip.getChildCount());

        // The second path is kept to check that removing cell 0 drops exactly the first selected
        // path.
        String kept = Util.mSelectedImageList.get(1);
        strip.getChildAt(0).findViewById(R.id.remove).performClick();
        idle();
        assertEquals(1, strip.getChildCount());
        assertEquals(Arrays.asList(kept), Util.mSelectedImageList);

        // add returns to the album with the selection kept, and importing again brings the save
        // screen back.
        home.add.performClick();
        assertTrue(home.galleryInnerFrame.isShown());
        home.mImport.performClick();
        idle();

        // Turning the switch on shows the password row with the field masked, and hideIcon flips
        // it between shown and masked text.
        home.mSwitch2.performClick();
        idle();
        assertTrue(home.paswordRL.isShown());
        assertTrue(home.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        home.hideIcon.performClick();
        assertTrue(home.etPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        home.hideIcon.performClick();
        assertTrue(home.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Switching off hides the row after a delay, so the looper is advanced a full second
        // before GONE is checked.
        home.mSwitch2.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, home.paswordRL.getVisibility());

        // Choosing low quality swaps the two icons and colours the low label with theme_color1.
        home.low.performClick();
        assertEquals(R.drawable.ic_selected, drawableOf(home.getRoot(), R.id.lowImg));
        assertEquals(R.drawable.ic_qlty_deselect, drawableOf(home.getRoot(), R.id.originalImg));
        assertEquals(activity.getColor(R.color.theme_color1), home.lowText.getCurrentTextColor());

        // cancel returns to Home and resets both the selection and the import label.
        home.cancel.performClick();
        assertTrue(home.mainFrame1.isShown());
        assertFalse(home.saveFrame.isShown());
        assertTrue(Util.mSelectedImageList.isEmpty());
        assertEquals("Import ( 0 )", home.importTotal.getText().toString());
    }

    @Test
    public void backClimbsOneLevelAtATime() throws Exception {
        openAlbum();
        tap(0);
        home.mImport.performClick();
        idle();
        MainActivity.mainBinding.more.performClick();

        // Each back press closes one level. The option card goes first, then the save screen gives
        // way to the album with its one pick kept. The album then gives way to the grid, and the
        // grid to Home, which empties the selection.
        activity.onBackPressed();
        assertFalse(MainActivity.mainBinding.optionCV.isShown());
        assertTrue(home.saveFrame.isShown());
        activity.onBackPressed();
        assertTrue(home.galleryInnerFrame.isShown());
        assertEquals("Import ( 1 )", home.importTotal.getText().toString());
        activity.onBackPressed();
        assertTrue(home.galleryFrame.isShown());
        activity.onBackPressed();
        assertTrue(home.mainFrame1.isShown());
        assertTrue(Util.mSelectedImageList.isEmpty());

        // On the second page, back returns to page 0 and hides the title instead of finishing the
        // activity.
        MainActivity.mainBinding.viewPager.setCurrentItem(1);
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(0, MainActivity.mainBinding.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, MainActivity.mainBinding.title.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
