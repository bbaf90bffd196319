/*
 * Hosts a two-page pager, with the main image-to-PDF flow at position 0 and a favourites page at
 * position 1, and keeps it in step with a bottom navigation bar. Tab taps move the pager, and page
 * changes move the bar's checked item. Both paths read the visibility of MainFragment's static
 * frames (mainFrame1, galleryFrame, galleryInnerFrame, generatedRL, saveFrame) to pick the shared
 * title. Back presses walk those frames one level up before the inherited back handling runs. The
 * two real pages are attached only when permissionGranted runs; until then the pager holds the
 * adapter made in onCreate, to which no fragments are added here.
 */
package com.lorvotix.imagetopdf.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lorvotix.imagetopdf.Adapter.LibraryPagerAdapter;
import com.lorvotix.imagetopdf.Fragment.FavouriteFragment;
import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.ActivityMainBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Public and static so it can be reached without an activity reference; each onCreate replaces
     * it with the newest activity's binding.
     */
    public static ActivityMainBinding mainBinding;

    LibraryPagerAdapter mViewPagerAdapter;

    /**
     * Last bottom-bar item checked by onPageSelected; it stays null until the first page change.
     */
    MenuItem prevMenuItem;

    /**
     * Read by permissionGranted, which builds the pager only while this is false.
     */
    boolean IsSet = false;

    /**
     * BaseActivity hook that swaps in the adapter holding the home and favourites fragments,
     * replacing the one installed by onCreate.
     */
    @Override
    public void permissionGranted() {
        if (!IsSet) {
            setupViewPager(mainBinding.viewPager);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // A null tint list makes the bar draw the icons in their own colours instead of tinting
        // them.
        mainBinding.bottomNavigationView.setItemIconTintList(null);
        mainBinding.bottomNavigationView.setOnNavigationItemSelectedListener(this);
        mViewPagerAdapter = new LibraryPagerAdapter(getSupportFragmentManager());


        mainBinding.viewPager.setAdapter(mViewPagerAdapter);
        // Keeps pages within two positions of the current one alive, so with two pages both
        // fragments stay created and MainFragment's static binding stays usable while favourites
        // is showing.
        mainBinding.viewPager.setOffscreenPageLimit(2);
        // The title starts hidden, matching the rule below that shows no title while mainFrame1 is
        // the visible frame.
        mainBinding.title.setVisibility(View.INVISIBLE);
        mainBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the first selection there is no previous item, so item 0 is cleared instead,
                // since the bar checks it by default.
                if (prevMenuItem != null)
                    prevMenuItem.setChecked(false);
                else
                    mainBinding.bottomNavigationView.getMenu().getItem(0).setChecked(false);

                mainBinding.bottomNavigationView.getMenu().getItem(position).setChecked(true);
                prevMenuItem = mainBinding.bottomNavigationView.getMenu().getItem(position);
                // Page 0 takes its title from the first visible frame in this order. If none of
                // the five frames is visible, the title is left as it was.
                if (position == 0) {
                    if (MainFragment.fragmentMainBinding.mainFrame1.getVisibility() == View.VISIBLE) {
                        mainBinding.title.setVisibility(View.INVISIBLE);
                    } else if (MainFragment.fragmentMainBinding.galleryFrame.getVisibility() == View.VISIBLE) {
                        mainBinding.title.setText(getResources().getString(R.string.gallery));
                    } else if (MainFragment.fragmentMainBinding.galleryInnerFrame.getVisibility() == View.VISIBLE) {
                        mainBinding.title.setText(MainFragment.model.getBucketName());
                    } else if (MainFragment.fragmentMainBinding.generatedRL.getVisibility() == View.VISIBLE) {
                        mainBinding.title.setText(getResources().getString(R.string.generated));
                    } else if (MainFragment.fragmentMainBinding.saveFrame.getVisibility() == View.VISIBLE) {
                        mainBinding.title.setText(getResources().getString(R.string.save));
                    }
                } else {
                    // Any other position is the favourites page, which always shows the fav title.
                    mainBinding.title.setVisibility(View.VISIBLE);
                    mainBinding.title.setText(getResources().getString(R.string.fav));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a fresh adapter with MainFragment at position 0 and FavouriteFragment at 1. These are
     * the indexes that onNavigationItemSelected and onBackPressed rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        LibraryPagerAdapter adapter = new LibraryPagerAdapter(getSupportFragmentManager());
        MainFragment HomeFragment = new MainFragment();
        FavouriteFragment FavFragment = new FavouriteFragment();

        adapter.addFragment(HomeFragment);
        adapter.addFragment(FavFragment);

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // An open option card is dismissed first, together with both blank overlays, and no
        // navigation happens on that press.
        if (mainBinding.optionCV.getVisibility() == View.VISIBLE) {
            mainBinding.optionCV.setVisibility(View.GONE);
            mainBinding.blankRL.setVisibility(View.GONE);
            MainFragment.fragmentMainBinding.blankRL.setVisibility(View.GONE);
        } else {


            // On the home page each press steps back one level: generated to main, save to album,
            // album to gallery, and gallery to main. Any other state falls through to the
            // inherited back handling.
            if (mainBinding.viewPager.getCurrentItem() == 0) {


                if (MainFragment.fragmentMainBinding.generatedRL.getVisibility() == View.VISIBLE) {
                    MainFragment.fragmentMainBinding.mainFrame1.setVisibility(View.VISIBLE);
                    MainFragment.fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                    mainBinding.fill.setVisibility(View.GONE);
                    mainBinding.more.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.saveFrame.setVisibility(View.GONE);
                    mainBinding.title.setVisibility(View.GONE);
                } else if (MainFragment.fragmentMainBinding.saveFrame.getVisibility() == View.VISIBLE) {
                    MainFragment.fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.galleryInnerFrame.setVisibility(View.VISIBLE);
                    MainFragment.fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                    mainBinding.fill.setVisibility(View.VISIBLE);
                    mainBinding.more.setVisibility(View.VISIBLE);
                    MainFragment.fragmentMainBinding.saveFrame.setVisibility(View.GONE);
                    mainBinding.title.setText(MainFragment.model.getBucketName());

                    // Returning from the save screen refreshes the grid and the import count so
                    // the current selection shows; for example, three selected images give "Import
                    // ( 3 )".
                    MainFragment.imagesAdapter.notifyDataSetChanged();
                    String total = "Import ( " + String.valueOf(Util.mSelectedImageList.size()) + " )";
                    MainFragment.fragmentMainBinding.importTotal.setText(total);
                } else if (MainFragment.fragmentMainBinding.galleryInnerFrame.getVisibility() == View.VISIBLE) {
                    MainFragment.fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.galleryFrame.setVisibility(View.VISIBLE);
                    MainFragment.fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                    mainBinding.fill.setVisibility(View.INVISIBLE);
                    mainBinding.more.setVisibility(View.INVISIBLE);
                    mainBinding.title.setVisibility(View.VISIBLE);
                    mainBinding.title.setText(getResources().getString(R.string.gallery));
                } else if (MainFragment.fragmentMainBinding.galleryFrame.getVisibility() == View.VISIBLE) {
                    // Leaving the gallery drops any selection. Images and albums are cleared,
                    // select-all and its icon are reset, and the label becomes "Import ( 0 )".
                    if (Util.mSelectedImageList.size() > 0) {
                        Util.mSelectedImageList.clear();
                        Util.mSelectedAlbumList.clear();
                        Util.selectedAll = false;
                        mainBinding.fill.setImageDrawable(getResources().getDrawable(R.drawable.ic_deselect_all));
                        String total = "Import ( " + String.valueOf(Util.mSelectedImageList.size()) + " )";
                        MainFragment.fragmentMainBinding.importTotal.setText(total);
                        MainFragment.imagesAdapter.notifyDataSetChanged();
                    }
                    MainFragment.fragmentMainBinding.mainFrame1.setVisibility(View.VISIBLE);
                    MainFragment.fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                    MainFragment.fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                    mainBinding.title.setVisibility(View.INVISIBLE);

                } else {
                    super.onBackPressed();
                }


            } else {
                // From the favourites page, back returns to the home page instead of leaving the
                // activity.
                mainBinding.viewPager.setCurrentItem(0);
            }
        }

    }


    /**
     * The title is set here as well as in onPageSelected, because setCurrentItem on the page
     * already showing fires no page change.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.home:
                mainBinding.viewPager.setCurrentItem(0);
                if (MainFragment.fragmentMainBinding.mainFrame1.getVisibility() == View.VISIBLE) {
                    mainBinding.title.setVisibility(View.INVISIBLE);
                } else if (MainFragment.fragmentMainBinding.galleryFrame.getVisibility() == View.VISIBLE) {
                    mainBinding.title.setText(getResources().getString(R.string.gallery));
                } else if (MainFragment.fragmentMainBinding.galleryInnerFrame.getVisibility() == View.VISIBLE) {
                    mainBinding.title.setText(MainFragment.model.getBucketName());
                } else if (MainFragment.fragmentMainBinding.generatedRL.getVisibility() == View.VISIBLE) {
                    mainBinding.title.setText(getResources().getString(R.string.generated));
                } else if (MainFragment.fragmentMainBinding.saveFrame.getVisibility() == View.VISIBLE) {
                    mainBinding.title.setText(getResources().getString(R.string.save));
                }
                break;

            case R.id.fav:
                mainBinding.viewPager.setCurrentItem(1);
                mainBinding.title.setVisibility(View.VISIBLE);
                mainBinding.title.setText(getResources().getString(R.string.fav));
                break;
        }
        // Returning false tells the bar not to mark the tapped item itself; the check mark is left
        // to onPageSelected.
        return false;
    }


}
