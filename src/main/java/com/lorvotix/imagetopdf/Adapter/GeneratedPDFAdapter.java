/*
 * Shows generated PDF paths in a RecyclerView with search, favourite toggling, a long-press
 * options menu and tap-to-open. Rows come from the static filteredList, while the static
 * mArrayList holds the full list filled by add. getFilter sets filteredList either to mArrayList
 * itself or to a copy holding only the matching file names. Binding an existing file sets its star
 * from the "Fav_Image" JSON list in "Favourites_pref"; the star toggles that entry, saves it and
 * broadcasts "TAG_FAV". Long-press menu choices go to the PDFInterface as the file plus an option
 * code.
 */
package com.lorvotix.imagetopdf.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Interface.PDFInterface;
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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GeneratedPDFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Set by the star handler's search and reset to false after a removal, so it is false at the
     * start of each click.
     */
    Boolean exist = false;
    /**
     * Index of the matched path in mFavouriteImageList, used only when exist is true.
     */
    int pos;
    /**
     * Reloaded from preferences on each bind and on each star click.
     */
    ArrayList<String> mFavouriteImageList = new ArrayList<>();
    Activity activity;
    /**
     * Receives the chosen file and option code from the long-press menu.
     */
    PDFInterface pdfInterface;
    String json;
    Picasso picassoInstance;

    /**
     * Overwritten on each bind, so it only reflects the most recently bound file.
     */
    boolean pswdProtected = false;

    /**
     * Static full list shared by every instance of this adapter; add inserts here.
     */
    public static ArrayList<String> mArrayList = new ArrayList<>();
    /**
     * Static list the rows are read from. It is either the same object as mArrayList or a filtered
     * copy.
     */
    public static ArrayList<String> filteredList = new ArrayList<>();

    /**
     * Caches the views of one generated_pdf_layout row.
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

    public GeneratedPDFAdapter(Activity _activity, PDFInterface _pdfInterface) {
        activity = _activity;
        pdfInterface = _pdfInterface;
        // filteredList now points to the same list as mArrayList, and clearing it empties both.
        // Because both are static, any rows left from an earlier instance are discarded too.
        filteredList = mArrayList;
        filteredList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.generated_pdf_layout, parent, false);
        return new MyClassView(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final MyClassView Holder = (MyClassView) holder;

        // position indexes the current filter result, not the full list.
        final File file = new File(filteredList.get(position));
        final RequestOptions options = new RequestOptions();

        // A missing file gets no star, thumbnail, text, long-press menu or star handler; only the
        // tap handler below is attached.
        if (file.exists()) {
            final SharedPreferences fav = activity.getSharedPreferences("Favourites_pref", Context.MODE_PRIVATE);

            final SharedPreferences.Editor editor = fav.edit();
            final Gson gson = new Gson();
            mFavouriteImageList = new ArrayList<>();
            json = fav.getString("Fav_Image", "");
            final Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            mFavouriteImageList = gson.fromJson(json, type);
            if (mFavouriteImageList == null)
                mFavouriteImageList = new ArrayList<>();

            // Each non-matching entry before the match sets grey, and the match sets red. For
            // example, with favourites ["/x.pdf"], binding /y.pdf shows grey and binding /x.pdf
            // shows red. With no favourites the star keeps whatever drawable it already has.
            if (mFavouriteImageList.size() > 0) {
                for (int i = 0; i < mFavouriteImageList.size(); i++) {
                    if (mFavouriteImageList.get(i).equals(file.getPath())) {
                        Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.red_star));
                        break;
                    } else {
                        Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_star));
                    }
                }
            }

            Holder.mImage.setClipToOutline(true);
            // Both branches show a fixed drawable through Glide (a lock image or a plain PDF
            // image), so no page is rendered here.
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
                Glide.with(activity)
                        .load(activity.getResources().getDrawable(R.drawable.default_pdf))
                        .apply(options.centerCrop()
                                .skipMemoryCache(true)
                                .priority(Priority.LOW)
                                .format(DecodeFormat.PREFER_ARGB_8888))
                        .into(Holder.mImage);
            }

            Holder.name.setText(file.getName());
            // Date is two-digit day, month and year joined by " - "; hh is a 12-hour clock with no
            // AM/PM, so 14:07 shows as 02:07.
            String s = new SimpleDateFormat("dd - MM - yy").format(new Date(file.lastModified()));
            Holder.date.setText(s);
            s = new SimpleDateFormat("hh:mm").format(new Date(file.lastModified()));
            Holder.time.setText(s);
            Holder.size.setText(Util.getSize(file.length()));

            Holder.mainCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // The wrapper applies R.style.PopupMenu to the popup, anchored on the card.
                    Context wrapper = new ContextThemeWrapper(activity.getBaseContext(), R.style.PopupMenu);
                    final PopupMenu popup = new PopupMenu(wrapper, Holder.mainCard);

                    // Force the popup menu to show item icons
                    try {
                        // Looks up PopupMenu's private mPopup field by name and calls
                        // setForceShowIcon(true) on the helper it holds. Any failure is only
                        // printed, and the menu still shows without icons.
                        Field[] fields = popup.getClass().getDeclaredFields();
                        for (Field field : fields) {
                            if ("mPopup".equals(field.getName())) {
                                field.setAccessible(true);
                                Object menuPopupHelper = field.get(popup);
                                Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                        .getClass().getName());
                                Method setForceIcons = classPopupHelper.getMethod(
                                        "setForceShowIcon", boolean.class);
                                setForceIcons.invoke(menuPopupHelper, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Items are picked by index, so reordering option_menu changes which two items
                    // get toggled.
                    popup.inflate(R.menu.option_menu);
                    Menu myMenu = popup.getMenu();
                    MenuItem pswd = myMenu.getItem(1);
                    MenuItem remove = myMenu.getItem(3);

                    // A protected file hides item 1 and shows item 3; an unprotected file does the
                    // reverse.
                    if (Util.IsPasswordProtected(file.getPath())) {
                        pswd.setVisible(false);
                        remove.setVisible(true);
                    } else {
                        pswd.setVisible(true);
                        remove.setVisible(false);
                    }
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            // Each menu id maps to a fixed code for OnSelectOption: rename 0, pswd
                            // 1, delete 3, remove 4. Returning true marks the click as handled,
                            // and unknown ids return false.
                            switch (item.getItemId()) {
                                case R.id.rename:
                                    pdfInterface.OnSelectOption(file, 0);
                                    break;
                                case R.id.pswd:
                                    pdfInterface.OnSelectOption(file, 1);
                                    break;
                                case R.id.delete:
                                    pdfInterface.OnSelectOption(file, 3);
                                    break;
                                case R.id.remove:
                                    pdfInterface.OnSelectOption(file, 4);
                                    break;
                                default:
                                    return false;
                            }
                            return true;
                        }
                    });
                    popup.show();
                    // Returning true consumes the long press, so the card's tap handler does not
                    // also fire.
                    return true;
                }
            });


            Holder.mFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-read on each click so changes saved by FavouriteAdapter are seen. A null
                    // parse result becomes an empty list.
                    json = fav.getString("Fav_Image", "");
                    final Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    mFavouriteImageList = gson.fromJson(json, type);
                    if (mFavouriteImageList == null)
                        mFavouriteImageList = new ArrayList<>();

                    // Exact path match. If it is found, exist and pos select removal; otherwise
                    // the path is appended.
                    if (mFavouriteImageList.size() > 0) {
                        for (int i = 0; i < mFavouriteImageList.size(); i++) {
                            if (mFavouriteImageList.get(i).equals(file.getPath())) {
                                exist = true;
                                pos = i;
                                break;
                            } else {
                                exist = false;
                            }
                        }
                    }
                    if (!exist) {
                        mFavouriteImageList.add(file.getPath());
                        Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.red_star));
                    } else {
                        mFavouriteImageList.remove(pos);
                        Holder.mFavourite.setImageDrawable(activity.getResources().getDrawable(R.drawable.grey_star));
                        exist = false;
                    }

                    // apply() saves asynchronously; the in-memory preferences see the new list at
                    // once.
                    json = gson.toJson(mFavouriteImageList);
                    editor.putString("Fav_Image", json);
                    editor.apply();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebinds all rows; the broadcast lets receivers registered for
                            // "TAG_FAV" react.
                            notifyDataSetChanged();
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("TAG_FAV"));
                        }
                    });

                }
            });
        }

        Holder.mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // getUriForFile throws IllegalArgumentException if the file is outside the
                // authority's configured paths. The read grant below lets the viewer open the URI.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                target.setDataAndType(uri, "application/pdf");

                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // If no app handles PDFs, a toast is shown instead of a crash.
                try {
                    activity.startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toasty.error(activity, "No app found to open the PDF!!!").show();
                }
            }
        });
    }

    /**
     * Each position has its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // Counts the filtered rows, so the count changes as the search query changes.
        return filteredList.size();
    }

    /**
     * Inserts into mArrayList at pos, which must be from 0 to its size, and shows the new row. Rows
     * come from filteredList, so the entry appears only while filteredList is the same object as
     * mArrayList.
     */
    public void add(int pos, String s) {
        mArrayList.add(pos, s);
        notifyItemInserted(pos);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query returns mArrayList itself, so filteredList points to the full
                // list again and later add calls show up.
                if (charString.isEmpty()) {
                    filterResults.values = mArrayList;
                } else {
                    ArrayList<String> filteredList1 = new ArrayList<>();
                    // Case-insensitive substring match on the file name only, not the directory.
                    // For example, the query "Rep" matches /docs/report.pdf but not /rep/a.pdf.
                    for (String row : mArrayList) {
                        if (new File(row).getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList1.add(row);
                        }
                    }

                    // performFiltering runs on the Filter's worker thread, so only publishResults
                    // assigns filteredList, on the UI thread before notifying.
                    filterResults.values = filteredList1;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores an ArrayList of paths.
                filteredList = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
