/*
 * Binds the static list of album models into folder_item cards. Each bind loads the model's first
 * path with Glide as a low-priority, centre-cropped cover, shows the bucket name and the pathlist
 * size, and wires a tap to FolderInterface.OnSelectFolder with that model. New albums come in
 * through add(), which inserts at a position and notifies only that position so the grid animates
 * it in.
 */
package com.lorvotix.imagetopdf.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Interface.FolderInterface;
import com.lorvotix.imagetopdf.Model.BaseModel;
import com.lorvotix.imagetopdf.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Grid of the gallery's albums, each with its cover (the first path of its pathlist), name and
 * image count. Tapping one hands it to FolderInterface.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    FolderInterface folderInterface;
    /**
     * Static, so every FolderAdapter instance and any other class read and fill the same list, and
     * its contents outlive the adapter and the activity.
     */
    public static ArrayList<BaseModel> arrayList = new ArrayList<>();

    public FolderAdapter(Activity activity, FolderInterface folderInterface) {
        this.activity = activity;
        this.folderInterface = folderInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.folder_item, parent, false);
        return new MyClassView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // final so the click listener below captures the model bound now; a recycled holder gets a
        // fresh listener on its next bind.
        final BaseModel model = arrayList.get(position);
        MyClassView myClassView = (MyClassView) holder;

        // Each model must hold at least one path, because the cover is taken from index 0.
        Glide.with(activity)
                .load(model.getPathlist().get(0))
                .apply(new RequestOptions().centerCrop()
                        .priority(Priority.LOW)
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .into(myClassView.mImage);
        myClassView.name.setText(model.getBucketName());
        myClassView.count.setText(String.valueOf(model.getPathlist().size()));

        myClassView.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                folderInterface.OnSelectFolder(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * pos must lie between 0 and the list's size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void add(int pos, BaseModel model) {
        arrayList.add(pos, model);
        notifyItemInserted(pos);
    }

    public class MyClassView extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView name, count;
        CardView mainCard;

        public MyClassView(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.mImage);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
            // In folder_item the card's id is camera_card, and this card is the view that takes
            // the tap.
            mainCard = itemView.findViewById(R.id.camera_card);
        }
    }
}
