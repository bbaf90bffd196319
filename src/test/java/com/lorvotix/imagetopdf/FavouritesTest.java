/*
 * Reads the favourites straight from the "Favourites_pref" preferences, whose "Fav_Image" string
 * holds a JSON-style array of file paths. It checks them against the star icons on the
 * generated-PDF list and on the Favourites page. Rows are fetched again after each tap because the
 * lists rebind them. One test rebuilds the activity and fires the two broadcasts a star tap sends,
 * to check that pages of the old screen no longer react.
 */
package com.lorvotix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Activity.MainActivity;
import com.lorvotix.imagetopdf.Adapter.GeneratedPDFAdapter;
import com.lorvotix.imagetopdf.Fragment.FavouriteFragment;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.Utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The star adds and drops favourites, and the Favourites page follows. */
public class FavouritesTest extends AppTest {

    SharedPreferences favourites() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Favourites_pref", 0);
    }

    /**
     * Waits until the generated list has laid out exactly one row, since each test writes a single
     * PDF.
     */
    View generatedRow() throws InterruptedException {
        RecyclerView list = MainFragment.fragmentMainBinding.generatedPDFRec;
        waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    /**
     * Returns the resource id the star's drawable was created from, which tells red_star from
     * grey_star.
     */
    static int star(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    void openGeneratedList() {
        startApp();
        MainFragment.fragmentMainBinding.pdfCard.performClick();
        idle();
    }

    @Test
    public void starredPdfIsListedOnFavouritesAndItsStarThereDropsIt() throws Exception {
        File file = pdf("report.pdf", null);
        openGeneratedList();
        // Before any star is tapped, the Favourites page shows its empty view.
        assertEquals(View.VISIBLE, FavouriteFragment.fragmentFavouriteBinding.empty.getVisibility());

        generatedRow().findViewById(R.id.fav).performClick();
        idle();
        assertEquals(R.drawable.red_star, star(generatedRow()));
        // The stored value is a one-element array holding the file's full path.
        assertEquals("[\"" + file.getPath() + "\"]", favourites().getString("Fav_Image", null));

        MainActivity.mainBinding.bottomNavigationView.setSelectedItemId(R.id.fav);
        idle();
        RecyclerView favouriteList = FavouriteFragment.fragmentFavouriteBinding.favouriteRec;
        assertTrue(favouriteList.isShown());
        // The Favourites list is filled in the background, so its row has to be awaited.
        waitFor(() -> favouriteList.getChildCount() == 1);
        View row = favouriteList.getChildAt(0);
        assertEquals("report.pdf", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(Util.getSize(file.length()), ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals(R.drawable.red_star, star(row));
        // The phone renders the first page; Robolectric has no PdfRenderer, so the placeholder stays.
        assertEquals(R.drawable.default_pdf, shadowOf(((ImageView) row.findViewById(R.id.mImage)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.camera_card).performClick();
        assertOpensInViewer(shadowOf(activity).getNextStartedActivity(), "report.pdf");
        // The second tap runs with activity resolution checked, and no viewer is registered.
        assertNoViewerIsReported(row.findViewById(R.id.camera_card));

        // Tapping the star on the Favourites page empties the stored array and that page's adapter
        // and shows the empty view. It also turns the star on the generated list grey again.
        row.findViewById(R.id.fav).performClick();
        idle();
        assertEquals("[]", favourites().getString("Fav_Image", null));
        assertEquals(0, favouriteList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, FavouriteFragment.fragmentFavouriteBinding.empty.getVisibility());
        assertEquals(R.drawable.grey_star, star(generatedRow()));
    }

    @Test
    public void broadcastsAfterTheScreenIsMadeAgainReachOnlyTheNewPages() throws Exception {
        pdf("report.pdf", null);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // recreate destroys the first screen and builds a new one with new fragments.
        app.recreate();
        idle();

        // A star tapped on the new screen tells both pages; only the new ones may answer.
        LocalBroadcastManager.getInstance(app.get()).sendBroadcast(new Intent("TAG_MAIN"));
        LocalBroadcastManager.getInstance(app.get()).sendBroadcast(new Intent("TAG_FAV"));
        idle();
        // With one PDF on disk, a single entry in the static list shows that only the new page
        // reloaded. Had the old page answered too, the list would hold a second entry.
        assertEquals(1, GeneratedPDFAdapter.mArrayList.size());
    }

    @Test
    public void secondTapOnTheStarDropsTheFavourite() throws Exception {
        pdf("report.pdf", null);
        openGeneratedList();
        generatedRow().findViewById(R.id.fav).performClick();
        idle();
        generatedRow().findViewById(R.id.fav).performClick();
        idle();

        // Two taps leave the icon, the stored array and the Favourites page as they were before
        // any tap.
        assertEquals(R.drawable.grey_star, star(generatedRow()));
        assertEquals("[]", favourites().getString("Fav_Image", null));
        assertEquals(View.VISIBLE, FavouriteFragment.fragmentFavouriteBinding.empty.getVisibility());
        assertEquals(View.GONE, FavouriteFragment.fragmentFavouriteBinding.favouriteRec.getVisibility());
    }
}
