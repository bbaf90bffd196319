/*
 * Shows one album's images in a grid where tapping an image toggles its path in the shared
 * Util.mSelectedImageList and flips its check icon. Addall sets the static path list, and
 * onCreateViewHolder sizes each cell from the display width. onBindViewHolder loads the thumbnail
 * with Glide, wires the toggle and sets the icon from the current selection. Each toggle also
 * updates Util.total, the entry for MainFragment.model's bucket in Util.mSelectedAlbumList, and
 * the import count on MainFragment's binding.
 */
package com.lorvotix.imagetopdf.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Fragment.MainFragment;
import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Static and shared by every instance; both getItemCount and the full-album check in the click
     * listener measure this list.
     */
    public static ArrayList<String> mArrayList = new ArrayList<>();

    public ImagesAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_grid_view, parent, false);
        MyClassView myClassView = new MyClassView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            WindowManager wm = ((WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE));
            // Cell height is a third of the display width, e.g. a 1080 px wide display gives cells
            // 360 px tall.
            params.height = wm.getDefaultDisplay().getWidth() / 3;
        }
        return myClassView;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        RequestOptions options = new RequestOptions();
        final File f = new File(mArrayList.get(position));
        final MyClassView myClassView = (MyClassView) holder;
        // Glide is skipped for missing files, but the click listener and the icon are still set
        // below.
        if (f.exists()){
            myClassView.mImage.setClipToOutline(true);
            options = options.centerCrop()
                    .skipMemoryCache(true)
                    .priority(Priority.LOW)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(this.activity)
                    .load(f.getPath())
                    .apply(options)
                    .into(myClassView.mImage);
        }



        // Util.total counts this album's selected images; select-all sets it too. When it equals
        // the number of images, the album's bucket name is added to mSelectedAlbumList; otherwise
        // it is removed. The contains checks keep the name from being added twice.
        myClassView.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.mSelectedImageList.contains(f.getPath())) {
                    Util.mSelectedImageList.remove(f.getPath());
                    myClassView.btn.setImageDrawable(activity.getDrawable(R.drawable.ic_deselected));
                    Util.total--;
                } else {
                    Util.mSelectedImageList.add(f.getPath());
                    myClassView.btn.setImageDrawable(activity.getDrawable(R.drawable.ic_selected));
                    Util.total++;
                }
                // Compares the counter, not the selection list, with this album's size; e.g. with
                // 12 images, a total of 12 marks the album as fully selected.
                if (Util.total == mArrayList.size()) {
                    if (!Util.mSelectedAlbumList.contains(MainFragment.model.getBucketName())){
                        Util.mSelectedAlbumList.add(MainFragment.model.getBucketName());
                    }
                }else{
                    if (Util.mSelectedAlbumList.contains(MainFragment.model.getBucketName())){
                        Util.mSelectedAlbumList.remove(MainFragment.model.getBucketName());
                    }
                }
                // Counts the whole shared selection list rather than Util.total, e.g. 5 stored
                // paths give "Import ( 5 )".
                MainFragment.fragmentMainBinding.importTotal.setText("Import ( " + String.valueOf(Util.mSelectedImageList.size()) + " )");
            }
        });
        // Resets the icon first unless select-all is on; with select-all on and an empty selection
        // list, the loop below runs zero times and the icon keeps whatever it showed before.
        if(!Util.selectedAll){
            myClassView.btn.setImageDrawable(activity.getDrawable(R.drawable.ic_deselected));
        }
        // Linear scan where each mismatch sets the unselected icon and a match sets the selected
        // one and stops, so the last write wins; e.g. misses at 0 and 1 and a match at 2 end with
        // the selected icon.
        for (int i = 0; i < Util.mSelectedImageList.size(); i++) {
            if (Util.mSelectedImageList.get(i).equals(f.getPath())) {
                myClassView.btn.setImageDrawable(activity.getDrawable(R.drawable.ic_selected));
                break;
            }else {
                myClassView.btn.setImageDrawable(activity.getDrawable(R.drawable.ic_deselected));
            }
        }
    }

     @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is only reused for the same row, so its
        // listener and icon stay tied to one path.
        return position;
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public void Addall(ArrayList<String> mArrayList) {
        this.mArrayList = new ArrayList<>();
        this.mArrayList.addAll(mArrayList);
        notifyDataSetChanged();
    }

    public class MyClassView extends RecyclerView.ViewHolder {
        ImageView mImage;
        ImageView btn;

        public MyClassView(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.mImage);
            btn = itemView.findViewById(R.id.btn);
        }
    }
}
