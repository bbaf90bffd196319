/*
 * Shows the chosen image paths as a list of thumbnails, each with a remove button. Addall replaces
 * the static path list and refreshes the view. onBindViewHolder loads each existing file with
 * Glide. A tap on remove drops that position from both this list and Util.mSelectedImageList,
 * which share indices, then redraws every row.
 */
package com.lorvotix.imagetopdf.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class ImagePDFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Static, so the list is shared by every instance of this adapter and outlives any one of
     * them.
     */
    public static ArrayList<String> mArrayList = new ArrayList<>();

    public ImagePDFAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_round_file, parent, false);
        return new MyClassView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        RequestOptions options = new RequestOptions();
        File f = new File(mArrayList.get(position));
        MyClassView myClassView = (MyClassView) holder;
        // A missing file gets no Glide load, so its image view is left untouched while the remove
        // button is still wired below.
        if (f.exists()) {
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
        myClassView.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by index from both lists, so the two must hold paths in the same order;
                // notifyDataSetChanged then rebinds every row so each listener captures its new
                // position.
                Util.mSelectedImageList.remove(position);
                mArrayList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the row at the same position.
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

        ImageView mImage,remove;
        public MyClassView(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.mImage);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
