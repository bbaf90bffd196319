/*
 * Shows a finished PDF: the file named by the "file" intent extra, a count of the images in the
 * shared Util.mSelectedImageList, and a cover thumbnail built from up to six of those images. When
 * two or more images decode, a square collage is painted on a Canvas and then handed to Glide.
 * Buttons open the PDF in another app, share it through a FileProvider URI, show its path or
 * rename it. A successful rename replaces the file field, and the open, share and location
 * handlers read that field on each click, so they follow the new name.
 */
package com.lorvotix.imagetopdf.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.ActivityPdfactivityBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;

public class PDFActivity extends AppCompatActivity {
    ActivityPdfactivityBinding pdfactivityBinding;
    /**
     * The PDF on disk. Only a successful rename reassigns it, and the click handlers read it
     * afresh each time.
     */
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfactivityBinding = DataBindingUtil.setContentView(this,R.layout.activity_pdfactivity);

        // The caller must supply the "file" extra, because new File(null) throws
        // NullPointerException.
        String path = getIntent().getStringExtra("file");
        file = new File(path);

        pdfactivityBinding.docName.setText(file.getName());

        // The singular form is used for any size up to 1, so an empty list shows "0 Image".
        if (Util.mSelectedImageList.size()>1){
            pdfactivityBinding.count.setText(Util.mSelectedImageList.size()+" Images");
        }else {
            pdfactivityBinding.count.setText(Util.mSelectedImageList.size()+" Image");
        }

        // Clips the drawn thumbnail to the view's outline, so the image takes the shape of that
        // outline.
        pdfactivityBinding.mImage.setClipToOutline(true);

        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        // Files that fail to decode are skipped, and the loop stops once six bitmaps are held. At
        // most six full-resolution decodes stay in memory, however many images were picked.
        for (int i = 0; i<Util.mSelectedImageList.size();i++){

            Bitmap thumb = BitmapFactory.decodeFile(Util.mSelectedImageList.get(i));

            if (thumb !=null){
                bitmapArrayList.add(thumb);
            }
            if (bitmapArrayList.size()==6){
                break;
            }
        }

        Bitmap finalBitmap;
        // Chooses the cover: the bundled sample when nothing decoded, the lone image as it is,
        // otherwise a collage of two to six images.
        switch (bitmapArrayList.size()) {
            case 0:
                finalBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.sample);
                break;
            case 1:
                finalBitmap = bitmapArrayList.get(0);
                break;
            default:
                finalBitmap = getBitmapCollection(bitmapArrayList);
                break;
        }

        RequestOptions requestOptions = new RequestOptions();
        // skipMemoryCache keeps this one-off bitmap out of Glide's memory cache, and centerCrop
        // fills the view from the bitmap.
        Glide.with(this)
                .load(finalBitmap)
                .apply(requestOptions
                        .centerCrop()
                        .skipMemoryCache(true)
                        .priority(Priority.LOW).format(DecodeFormat.PREFER_ARGB_8888))
                .into(pdfactivityBinding.mImage);

        pdfactivityBinding.openWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority is the package name plus ".provider" and must match the app's
                // declared FileProvider. The read-permission flag lets the viewer open the content
                // URI.
                Uri uri = FileProvider.getUriForFile(PDFActivity.this,
                getApplicationContext().getPackageName() + ".provider",
                        file );
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With no app that handles PDFs, startActivity throws ActivityNotFoundException
                // and an error toast is shown instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toasty.error(PDFActivity.this, "No app found to open the PDF!!!").show();
                }
            }
        });

        pdfactivityBinding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                Uri pdfUri = FileProvider.getUriForFile(PDFActivity.this,
                        getApplicationContext().getPackageName() + ".provider",
                        file );
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM,pdfUri);
                // EXTRA_STREAM carries the same provider URI as the open action, and the chooser
                // asks for a target each time.
                startActivity(Intent.createChooser(shareIntent, "Share it"));
            }
        });

        pdfactivityBinding.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location(file);
            }
        });

        pdfactivityBinding.docName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename(file);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first. The shared list is then emptied so the next conversion
        // starts with no selection, and MainActivity is launched again.
        super.onBackPressed();
        Util.mSelectedImageList.clear();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the shared dialog layout with only the rename card visible. The hint is the current
     * name without its extension: "Report.pdf" gives dotPos 6 and the hint "Report". ".pdf" (dot
     * at 0) and "Report." (dot last) keep the whole name.
     */
    public void rename(File mFile) {

        final AlertDialog alertadd = new AlertDialog.Builder(this).create();
        LayoutInflater factory = LayoutInflater.from(this);
        final View renameAlertView = factory.inflate(R.layout.dialog, null);
        alertadd.setView(renameAlertView);
        // A transparent window background lets only the card layout show, and the no-title feature
        // is requested before show().
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView renameRL = renameAlertView.findViewById(R.id.renameRL);
        renameRL.setVisibility(View.VISIBLE);

        ImageView cancelIcon = renameAlertView.findViewById(R.id.cancelIcon);
        EditText newName = renameAlertView.findViewById(R.id.etName);
        CardView cancel = renameAlertView.findViewById(R.id.cancel);
        CardView rename = renameAlertView.findViewById(R.id.rename);

        String fileName = mFile.getName();
        String finalName = fileName;
        int dotPos = fileName.lastIndexOf(".");
        if(dotPos > 0 && dotPos < mFile.getName().length() - 1) {
            finalName = fileName.substring(0,dotPos);
        }

        newName.setHint(finalName);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertadd.dismiss();
            }
        });
        // The clear icon only empties the field and leaves the dialog open.
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newName.setText("");
            }
        });
        rename.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String changedName = newName.getText().toString();
                // Empty input does nothing and the dialog stays open. The extension comes from the
                // last dot in the absolute path, so "/dir/Report.pdf" renamed to "Final" becomes
                // "/dir/Final.pdf" in the same folder.
                if (!changedName.equals("")) {
                    String extension = mFile.getAbsolutePath().substring(mFile.getAbsolutePath().lastIndexOf("."));
                    String path2 = mFile.getParentFile().getAbsolutePath();
                    File to = new File(path2 + "/" + changedName + extension);
                    // A name already taken is refused. renameTo reports failure only through its
                    // return value, and the field is left unchanged on failure.
                    if (to.exists()) {
                        Toasty.error(PDFActivity.this, "File name already exists!!!").show();
                    } else if (!mFile.renameTo(to)) {
                        Toasty.error(PDFActivity.this, "Something went wrong!!!").show();
                    } else {
                        file = to;
                        pdfactivityBinding.docName.setText(file.getName());
                        Toasty.success(PDFActivity.this, "Rename successfully !").show();
                    }
                    // Any non-empty attempt closes the dialog, whether the rename succeeded or
                    // not.
                    alertadd.dismiss();
                }
            }
        });
        alertadd.show();
    }

    /**
     * Shows the shared dialog with only the location card, listing the path of the file passed in,
     * which is the field's value at click time. OK closes the dialog.
     */
    public void location(File file) {

        final AlertDialog alertadd = new AlertDialog.Builder(this).create();
        LayoutInflater factory = LayoutInflater.from(this);
        final View dialogView = factory.inflate(R.layout.dialog, null);
        alertadd.setView(dialogView);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView locationRL = dialogView.findViewById(R.id.locationRL);
        locationRL.setVisibility(View.VISIBLE);

        TextView okBtn = dialogView.findViewById(R.id.ok);
        TextView path = dialogView.findViewById(R.id.path);
        path.setText(file.getPath());

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertadd.dismiss();
            }
        });

        alertadd.show();
    }

    /**
     * Paints a width × width square, where width is that of the widest input, from two to six
     * bitmaps. Each bitmap is stretched into its destination rectangle without keeping its aspect
     * ratio, and white lines mark the joins.
     */
    private static Bitmap getBitmapCollection(ArrayList<Bitmap> arrayList){
        long time = System.currentTimeMillis();
        //get the width of each bitmap as they can be different
        int width = arrayList.get(0).getWidth();
        for (Bitmap bitmap:arrayList){
            if (width < bitmap.getWidth()){
                width = bitmap.getWidth();
            }
        }
        //setup bitmap and canvas
        Bitmap bigImage = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bigImage);
        Paint paint = new Paint();

        //border style
        paint.setAntiAlias(false);
        paint.setStyle(Paint.Style.STROKE);
        // This is integer division, so a collage 1080 wide gets 10-pixel lines. Below 100 pixels
        // the width is 0, which Android draws as a hairline.
        paint.setStrokeWidth(width/100);
        paint.setColor(Color.WHITE);

        switch (arrayList.size()){
            case 2:
                //Rect(left, top, right, bottom)
                canvas.drawBitmap(arrayList.get(1),null,new Rect(0,0,width,width),null);
                canvas.drawBitmap(arrayList.get(0),null,new Rect(-width/2,0,width/2,width),null);
                canvas.drawLine(width/2,0,width/2,width, paint);
                break;

            case 3:
                // The first image is scaled to a full square shifted left by width/4 (for width
                // 1000, x from -250 to 750). Images two and three then cover the right half, which
                // leaves the middle half of the first image in view on the left.
                canvas.drawBitmap(arrayList.get(0),null,new Rect(-width/4,0,(3*width)/4,width),null);
                canvas.drawBitmap(arrayList.get(1),null,new Rect(width/2,0,width,width/2),null);
                canvas.drawBitmap(arrayList.get(2),null,new Rect(width/2,width/2,width,width),null);
                canvas.drawLine(width/2,0,width/2,width, paint);
                canvas.drawLine(width/2,width/2,width,width/2, paint);
                break;

            case 4:
                // Four equal quadrants in reading order, split by one vertical and one horizontal
                // line.
                canvas.drawBitmap(arrayList.get(0),null,new Rect(0,0,width/2,width/2),null);
                canvas.drawBitmap(arrayList.get(1),null,new Rect(width/2,0,width,width/2),null);
                canvas.drawBitmap(arrayList.get(2),null,new Rect(0,width/2,width/2,width),null);
                canvas.drawBitmap(arrayList.get(3),null,new Rect(width/2,width/2,width,width),null);
                canvas.drawLine(width/2,0,width/2,width, paint);
                canvas.drawLine(0,width/2,width,width/2, paint);
                break;

            // With five or six bitmaps, indices 0 to 4 are drawn as tiles turned by 45°. A square
            // of side width·√2/2 rotated 45° has a diagonal of exactly width. Outer tiles are
            // centred on the top, right, bottom and left edges, each shift2 from a corner going
            // clockwise. The centre tile has side shift1. For width 1000: side ≈ 707.1, shift1 ≈
            // 447.2, shift2 ≈ 183.8.
            default:
                // side = (√2 / 2) * width
                float side = (float) (Math.sqrt(2)/2) * width;
                // shift1 = width / √5
                float shift1 = (float) (width/Math.sqrt(5));
                // shift2 = (0.5 - (1 / √10)) * width
                float shift2 = (float) (0.5 - (1/Math.sqrt(10)))*width;
                for (int i = 0; i < 5; i++) {
                    // save and restore around each tile undo its translate and rotate, so every
                    // tile starts from the plain canvas.
                    canvas.save();
                    switch (i) {
                        case 1:
                            canvas.translate(shift2, 0);
                            canvas.rotate(45);
                            canvas.drawBitmap(arrayList.get(i), null, new RectF(-side / 2, -side / 2, side / 2, side / 2), null);
                            // Antialiasing smooths the slanted white lines and is on for every
                            // outer tile.
                            paint.setAntiAlias(true);
                            // Each outer tile strokes one side of its rectangle, drawn in the
                            // rotated frame so the line follows the tile's slanted edge.
                            canvas.drawLine(side / 2, -side / 2, side / 2, side / 2, paint);
                            break;
                        case 2:
                            canvas.translate(width, shift2);
                            canvas.rotate(45);
                            canvas.drawBitmap(arrayList.get(i), null, new RectF(-side / 2, -side / 2, side / 2, side / 2), null);
                            paint.setAntiAlias(true);
                            canvas.drawLine(-side / 2, side / 2, side / 2, side / 2, paint);
                            break;
                        case 3:
                            canvas.translate(width - shift2, width);
                            canvas.rotate(45);
                            canvas.drawBitmap(arrayList.get(i), null, new RectF(-side / 2, -side / 2, side / 2, side / 2), null);
                            paint.setAntiAlias(true);
                            canvas.drawLine(-side / 2, -side / 2, -side / 2, side / 2, paint);
                            break;
                        case 4:
                            canvas.translate(0, width - shift2);
                            canvas.rotate(45);
                            canvas.drawBitmap(arrayList.get(i), null, new RectF(-side / 2, -side / 2, side / 2, side / 2), null);
                            paint.setAntiAlias(true);
                            canvas.drawLine(-side / 2, -side / 2, side / 2, -side / 2, paint);
                            break;
                        default:
                            // i == 0 is the centre tile: the first image at side shift1, drawn
                            // first at the middle of the canvas.
                            canvas.translate(width / 2, width / 2);
                            canvas.rotate(45);
                            canvas.drawBitmap(arrayList.get(0), null, new RectF(-shift1 / 2, -shift1 / 2, shift1 / 2, shift1 / 2), null);
                            break;
                    }
                    canvas.restore();
                }
                break;
        }
        // Logs how many milliseconds the collage took to paint.
        Log.d("TAG", "getBitmapCollection: smalltime = " + (System.currentTimeMillis()-time));
        return bigImage;
    }
}
