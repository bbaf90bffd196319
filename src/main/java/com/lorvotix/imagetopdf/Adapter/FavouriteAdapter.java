/*
 * Shows a list of favourite PDF paths as cards in a RecyclerView, where the user can open a PDF or
 * take it off the favourites list. Addall supplies the rows: they are kept in objects, and a copy
 * goes into the static mArrayList. onBindViewHolder draws each path's thumbnail, name, date, time
 * and size, and attaches two click handlers. The star handler reads the favourites JSON stored
 * under "Fav_Image" in the "Favourites_pref" SharedPreferences, toggles this path in that list,
 * saves it, refreshes the list and broadcasts "TAG_MAIN". Tapping the card opens the file in an
 * external PDF viewer through a FileProvider URI.
 */
package com.lorvotix.imagetopdf.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Fragment.FavouriteFragment;
import com.lorvotix.imagetopdf.PdfRequestHandler;
import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the star handler's search. It is reset to false after a removal, so it is false
     * whenever a click starts.
     */
    Boolean exist = false;
    /**
     * Index of the matched path in mFavouriteImageList, read only when exist is true.
     */
    int pos;
    /**
     * Reloaded from preferences on every star click, so it is never the source of truth between
     * clicks.
     */
    ArrayList<String> mFavouriteImageList = new ArrayList<>();
    Activity activity;
    String json;

    /**
     * Built with PdfRequestHandler registered, so that loads whose URI uses
     * PdfRequestHandler.SCHEME_PDF are served by that handler.
     */
    Picasso picassoInstance;

    /**
     * Overwritten on each bind, so it only reflects the most recently bound file.
     */
    boolean pswdProtected = false;
    /**
     * Paths shown one per row; getItemCount and onBindViewHolder index into this list.
     */
    ArrayList<String> objects = new ArrayList<>();

    /**
     * Static copy of the rows, replaced with a fresh list on each Addall.
     */
    public static ArrayList<String> mArrayList = new ArrayList<>();

    /**
     * Caches the views of one generated_pdf_layout row so binding does not repeat findViewById.
     */
    public class MyClassView extends RecyclerView.ViewHolder {

        ImageView mImage;
        TextView name, date, time, size;
        CardView mainCard;

        ImageView mFavourite;

        public MyClassView(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.mImage);
            mFavourite = itemView.findViewById(R.id.fav);
            mainCard = itemView.findViewById(R.id.camera_card);

            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            size = itemView.findViewById(R.id.size);

        }
    }

    public FavouriteAdapter( Activity activity) {
        this.activity = activity;

        picassoInstance = new Picasso.Builder(activity.getApplicationContext())
                .addRequestHandler(new PdfRequestHandler()).build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.generated_pdf_layout, parent, false);
        return new MyClassView(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates MyClassView.
        final MyClassView Holder = (MyClassView) holder;
        final File file = new File(objects.get(position));
        final RequestOptions options = new RequestOptions();

        // Same preferences file and "Fav_Image" key that GeneratedPDFAdapter reads and writes, so
        // both lists stay in step through it.
        final SharedPreferences fav = activity.getSharedPreferences("Favourites_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = fav.edit();
        final Gson gson = new Gson();

        // Every row here starts with a red star because each listed path is a favourite.
        Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.red_star));

        Holder.mImage.setClipToOutline(true);
        // If the file is missing, the thumbnail and text are left unset, but both click handlers
        // are still attached below.
        if (file.exists()) {
            Holder.mImage.setClipToOutline(true);
            // Protected files get a fixed lock image through Glide; any other file is loaded
            // through Picasso, with default_pdf as the placeholder until it loads.
            if (Util.IsPasswordProtected(file.getPath())) {
                pswdProtected = true;
                Glide.with(activity)
                        .load(activity.getResources().getDrawable(R.drawable.default_lock_pdf))
                        .apply(options.centerCrop()
                                .skipMemoryCache(true)
                                .priority(Priority.LOW)
                                .format(DecodeFormat.PREFER_ARGB_8888))
                        .into(Holder.mImage);

            } else {
                pswdProtected = false;
                // The URI is the scheme, a colon, then the file's full path, which is the form the
                // registered handler receives.
                picassoInstance.load(PdfRequestHandler.SCHEME_PDF + ":" + file.getPath())
                        .fit()
                        .placeholder(activity.getResources().getDrawable(R.drawable.default_pdf))
                        .into(Holder.mImage);
            }

            Holder.name.setText(file.getName());
            // Both fields use the file's last-modified time. The date is day, month and year as
            // two digits each, joined by " - ". hh is a 12-hour clock with no AM/PM, so 14:07
            // shows as 02:07.
            String s = new SimpleDateFormat("dd - MM - yy").format(new Date(file.lastModified()));
            Holder.date.setText(s);
            s = new SimpleDateFormat("hh:mm").format(new Date(file.lastModified()));
            Holder.time.setText(s);
            Holder.size.setText(Util.getSize(file.length()));
        }

        Holder.mFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read on every click so that changes saved by the other adapter are seen. A
                // null parse result is replaced by an empty list, so the search and add below
                // still work.
                json = fav.getString("Fav_Image", "");
                final Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                mFavouriteImageList = gson.fromJson(json, type);
                if (mFavouriteImageList == null)
                    mFavouriteImageList = new ArrayList<>();

                // Exact string match on the full path. For example, with the list ["/a.pdf",
                // "/b.pdf"], clicking /b.pdf sets exist to true and pos to 1, so the second entry
                // is removed.
                if (mFavouriteImageList.size() > 0) {
                    for (int i = 0; i < mFavouriteImageList.size(); i++) {
                        if (mFavouriteImageList.get(i).equals(file.getPath())){
                            exist = true;
                            pos = i;
                            break;
                        }else {
                            exist = false;
                        }
                    }
                }
                if (!exist) {
                    mFavouriteImageList.add(file.getPath());
                    Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.red_star));
                } else {
                    mFavouriteImageList.remove(pos);
                    objects.remove(pos);
                    Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_star));
                    exist =false;
                }


                // When no favourites remain, the fragment's static binding shows the empty view
                // and hides the list.
                if (mFavouriteImageList.size() == 0){
                    FavouriteFragment.fragmentFavouriteBinding.empty.setVisibility(View.VISIBLE);
                    FavouriteFragment.fragmentFavouriteBinding.favouriteRec.setVisibility(View.GONE);
                }

                // apply() writes the preferences asynchronously; the in-memory preferences see the
                // new value at once.
                json = gson.toJson(mFavouriteImageList);
                editor.putString("Fav_Image", json);
                editor.apply();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rebinds all rows; the broadcast lets receivers registered for "TAG_MAIN"
                        // react to the change.
                        notifyDataSetChanged();
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("TAG_MAIN"));
                    }
                });

            }
        });

        Holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // getUriForFile throws IllegalArgumentException if the file is outside the paths
                // configured for that authority. The read grant added below lets the viewer open
                // the content URI.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()+".provider", file);
                target.setDataAndType(uri, "application/pdf");

                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // If no installed app handles PDFs, a toast is shown instead of a crash.
                try {
                    activity.startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toasty.error(activity, "No app found to open the PDF!!!").show();
                }
            }
        });
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * objects keeps the caller's list itself, so later changes the caller makes to it show up
     * here, while mArrayList gets its own copy.
     */
    public void Addall(ArrayList<String> s) {
        mArrayList = new ArrayList<>();
        objects = s;
        mArrayList.addAll(s);
        notifyDataSetChanged();
    }


}
