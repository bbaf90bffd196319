/*
 * Holds app-wide selection state as static fields, plus helpers for size text, PDF password
 * detection and MediaStore id lookup. The selection lists, counter and select-all flag are read
 * and written directly by callers, so all of them share one copy.
 */
package com.lorvotix.imagetopdf.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Util {
    public static ArrayList<String> mSelectedImageList=new ArrayList<>();
    public static ArrayList<String> mSelectedAlbumList=new ArrayList<>();
    public static boolean selectedAll=false;
    /**
     * "LLL" is the standalone abbreviated month, so dates print as day, short month name, then
     * four-digit year.
     */
    public static SimpleDateFormat format=new SimpleDateFormat("dd LLL yyyy");
    public static final String MASTER_PWD_STRING = "master_password";
    public static int total = 0;

    /**
     * Picks the largest unit whose threshold the byte count reaches and prints two decimals, e.g.
     * 1536 bytes gives "1.50 KB" and 500 gives "500 Bytes"; String.format uses the default locale,
     * so the decimal mark can differ.
     */
    public static String getSize(long bytes) {
        String suffix;
        double kb = (double) bytes / 1024;
        double mb = kb / 1024;
        double gb = mb / 1024;
        double tb = gb / 1024;

        if (bytes < 1024) {
            suffix = bytes + " Bytes";
        } else if (bytes >= 1024 && bytes < (1024L * 1024)) {
            suffix = String.format("%.2f", kb) + " KB";
        } else if (bytes >= (1024L * 1024) && bytes < (1024L * 1024 * 1024)) {
            suffix = String.format("%.2f", mb) + " MB";
        } else if (bytes >= (1024L * 1024 * 1024) && bytes < (1024L * 1024 * 1024 * 1024)) {
            suffix = String.format("%.2f", gb) + " GB";
        } else if (bytes >= (1024L * 1024 * 1024 * 1024)) {
            suffix = String.format("%.2f", tb) + " TB";
        } else {
            suffix = "";
        }
        return suffix;
    }

    /**
     * Opens the file with no password: a BadPasswordException means it is encrypted, while an
     * IOException from a missing or damaged file is printed and reported as false.
     */
    public static boolean IsPasswordProtected(String filePath) {
        try
        {
            PdfReader reader = new PdfReader(filePath);
            reader.close();
        }
        catch (BadPasswordException e) {
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getFilePathToMediaID(String filePath, Context context) {
        long mediaID = 0;

        ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{filePath};
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID};

        Cursor cursor = contentResolver.query(filesUri, projection, selection, selectionArgs, null);
        if (cursor != null) {

            // Keeps the id of the last matching row; with no match or a null cursor the result
            // stays 0.
            while (cursor.moveToNext()) {

                mediaID = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
            }
            cursor.close();
        }
        return mediaID;
    }
}
