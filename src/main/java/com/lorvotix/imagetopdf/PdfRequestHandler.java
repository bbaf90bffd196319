/*
 * Lets Picasso load a PDF thumbnail. Requests whose URI scheme is "pdf" are claimed, and load
 * renders the first page of the file at the URI's path into a bitmap.
 */
package com.lorvotix.imagetopdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;

public class PdfRequestHandler extends RequestHandler {
    public static String SCHEME_PDF = "pdf";

    @Override
    public boolean canHandleRequest(Request data) {
        final String scheme = data.uri.getScheme();
        return (SCHEME_PDF.equals(scheme));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer renderer = null;

        // The file is opened read-only before the try, so if it is missing, IOException is thrown
        // while there is still nothing to close.
        parcelFileDescriptor = ParcelFileDescriptor.open(new File(request.uri.getPath()),ParcelFileDescriptor.MODE_READ_ONLY);

        // The renderer and the descriptor are closed however the load ends.
        try {
            // PdfRenderer needs API 21. On older versions, and for a PDF with no pages, null is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                renderer = new PdfRenderer(parcelFileDescriptor);
                if (renderer.getPageCount() > 0) {
                    PdfRenderer.Page page = renderer.openPage(0);
                    // Sized one pixel per page point. An A4 page of 595 × 842 points gives a
                    // bitmap of about 2 MB at 4 bytes per pixel.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The grey fill shows through wherever the rendered page leaves pixels
                    // transparent.
                    canvas.drawColor(Color.parseColor("#9A9A9A"));
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The page is closed before the return because the finally block then closes
                    // the renderer.
                    page.close();
                    return new Result(bitmap, Picasso.LoadedFrom.DISK);
                }
            }

            return null;
        } finally {
            if (renderer != null) {
                renderer.close();
            }
            parcelFileDescriptor.close();
        }
    }
}
