/*
 * Serves MediaStore image rows by walking the emulated external storage on every query. Ids are
 * handed out in the order paths are first seen and are held only in this instance, unlike the
 * phone's provider, which keeps them in its database.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the phone's media provider (authority "media"), which Robolectric lacks. It serves
 * MediaStore image rows for the image files that lie under the emulated external storage, one
 * bucket per folder, answers selections of "col=?" terms joined by or/and and "col DESC" orders,
 * and takes inserts the way MediaStore.Images.Media.insertImage makes them, so the .jpg it writes
 * is a real file. Plain files and a MatrixCursor, no SQLite. Tests register it with
 * Robolectric.setupContentProvider, as a phone has its own.
 */
public class MediaProvider extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DISPLAY_NAME};

    final HashMap<String, Long> ids = new HashMap<>();
    final HashMap<Long, File> files = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<>();
        for (File file : images(Environment.getExternalStorageDirectory(), new ArrayList<>())) {
            Object[] row = row(file);
            if (isItem(uri) && (long) row[0] != ContentUris.parseId(uri)) {
                continue;
            }
            if (matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            int column = column(order[0]);
            boolean descending = order.length > 1 && order[1].equalsIgnoreCase("DESC");
            rows.sort((a, b) -> {
                int result = a[column] instanceof Long
                        ? Long.compare((Long) a[column], (Long) b[column])
                        : String.valueOf(a[column]).compareTo(String.valueOf(b[column]));
                return descending ? -result : result;
            });
        }

        String[] names = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row[column(names[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** A new, empty image file in Pictures (or the RELATIVE_PATH given), named after DISPLAY_NAME. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
        File directory = new File(Environment.getExternalStorageDirectory(), folder);
        directory.mkdirs();
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file = new File(directory, name + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, name + " (" + i + ").jpg");
        }
        try {
            if (!file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, id(file));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** Only the pending flag is ever updated, and files have none: the row is published as it is. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The phone's provider stores the given values; here they are dropped, and only a count is
        // returned.
        return files.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.get(ContentUris.parseId(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        File file = files.get(ContentUris.parseId(uri));
        return file == null ? null : mimeType(file);
    }

    long id(File file) {
        String path = file.getAbsolutePath();
        Long id = ids.get(path);
        if (id == null) {
            id = (long) ids.size() + 1;
            ids.put(path, id);
            files.put(id, file);
        }
        return id;
    }

    Object[] row(File file) {
        File folder = file.getParentFile();
        long seconds = file.lastModified() / 1000;
        return new Object[]{id(file), file.getAbsolutePath(),
                String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()),
                folder.getName(), mimeType(file), seconds, seconds, file.getName()};
    }

    /** Terms "col=?" (spaces allowed), all joined by "or" or all by "and". */
    static boolean matches(Object[] row, String selection, String[] selectionArgs) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        // Only flat "col=?" terms with a single kind of joiner are understood. The phone's
        // provider hands the whole selection to SQLite, so brackets, LIKE or mixed and/or that
        // work there are not understood here.
        boolean all = selection.toLowerCase(Locale.ROOT).contains(" and ");
        String[] terms = selection.trim().split("(?i)\\s+(or|and)\\s+");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].substring(0, terms[i].indexOf('=')).trim();
            boolean match = String.valueOf(row[column(column)]).equals(selectionArgs[i]);
            if (match != all) {
                return match;
            }
        }
        return all;
    }

    static int column(String name) {
        int index = Arrays.asList(COLUMNS).indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No column " + name);
        }
        return index;
    }

    static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    static List<File> images(File directory, List<File> found) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    images(child, found);
                } else if (mimeType(child) != null) {
                    found.add(child);
                }
            }
        }
        return found;
    }

    static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        }
        return null;
    }
}
