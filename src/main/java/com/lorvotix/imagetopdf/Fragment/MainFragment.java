/*
 * Drives the app's whole image-to-PDF flow inside one screen whose panels are swapped by changing
 * view visibility. Albums are read from MediaStore in a background task, and tapping an album
 * fills a grid whose selections go into the shared lists in Util. Import copies that selection to
 * the save panel, and convert starts a background task that writes the PDF with iText and then
 * opens PDFActivity. The generated-PDF panel lists the output directory and offers rename, delete
 * and adding or removing a password, each through a dialog. The view binding, the image adapter
 * and the open album are static fields read by many listeners, so onCreateView must run before any
 * of them.
 */
package com.lorvotix.imagetopdf.Fragment;

import static com.lorvotix.imagetopdf.Activity.MainActivity.mainBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.imagetopdf.Activity.PDFActivity;
import com.lorvotix.imagetopdf.Adapter.FolderAdapter;
import com.lorvotix.imagetopdf.Adapter.GeneratedPDFAdapter;
import com.lorvotix.imagetopdf.Adapter.ImagePDFAdapter;
import com.lorvotix.imagetopdf.Adapter.ImagesAdapter;
import com.lorvotix.imagetopdf.Interface.FolderInterface;
import com.lorvotix.imagetopdf.Interface.PDFInterface;
import com.lorvotix.imagetopdf.Model.BaseModel;
import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.Utils.Util;
import com.lorvotix.imagetopdf.databinding.FragmentMainBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class MainFragment extends Fragment {

    /**
     * Assigned in onCreateView and read by nearly every method, including onResume. Because the
     * field is static, it always holds the binding of the most recently created view, whichever
     * instance created it.
     */
    public static FragmentMainBinding fragmentMainBinding;
    FolderAdapter folderAdapter;
    /**
     * Replaced with a new adapter each time an album is opened. The select-all button and
     * sortingAlbumList both work on whatever adapter was stored here last.
     */
    public static ImagesAdapter imagesAdapter;
    /**
     * The album opened most recently. It stays null until a folder is tapped. The select-all
     * button and the add button read its bucket name to mark or title the album.
     */
    public static BaseModel model;
    FolderInterface folderInterface;
    ImagePDFAdapter imagePDFAdapter;
    /**
     * Reset to zero at the start of each folder scan, then raised by the number of images in each
     * album the scan finds.
     */
    public static int TotalPhotos;

    String mDocumentTitle, mPassword;
    public static int DELETE_REQUEST = 100;

    /**
     * hidden is shared by the save panel's eye icon and by the eye icons in the add-password and
     * remove-password dialogs, so toggling one flips the starting state of the others.
     * whiteMargins and addPassword are copied from the switches when convert is pressed and are
     * read later by CreatePdfTask on its background thread.
     */
    boolean whiteMargins = false, addPassword = false, hidden = true;
    /**
     * Holds one of "original", "low", "medium" or "high". setQuality highlights the matching row,
     * and CreatePdfTask maps the value to an image compression level.
     */
    String qualityType = "original";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Paths of the images in the album that is open now. OnSelectFolder replaces it, and the sort
     * buttons reorder it in place before handing it back to the adapter.
     */
    ArrayList<String> mImageList = new ArrayList<>();

    private MyReceiver myReceiver;
    /**
     * Scratch list of paths in the output directory. setGeneratedPDF clears and refills it on
     * every call, then copies it into the adapter.
     */
    ArrayList<String> generatedPDFList = new ArrayList<>();
    GeneratedPDFAdapter generatedPDFAdapter;
    Uri imageUri;
    ContentValues values;
    View view;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainFragment.
     */
    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance, so with the plain
        // constructor both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list only while the generated-PDF panel is showing, so coming back to this
        // screen picks up files that changed on disk while it was hidden.
        if (fragmentMainBinding.generatedRL.getVisibility() == View.VISIBLE) {
            setGeneratedPDF();
        }
    }

    /**
     * Writes an encrypted copy beside the source file and then swaps it in under the source's base
     * name plus .pdf. The same typed text is used as both the user and the owner password, with
     * printing and copying allowed and AES-128 encryption. For example, /x/Scan.pdf is written to
     * /x/Scan_<millis>.pdf, after which Scan.pdf is deleted and the copy is renamed to Scan.pdf.
     * Any exception leaves the source file in place and shows an error toast.
     */
    public void encryptPdf(String path, String password) {
        File oldFile = new File(path);

        File file = oldFile.getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = oldFile.getName();
        // Strips the extension only when a dot sits neither first nor last. "Scan.pdf" becomes
        // "Scan", while ".pdf" and "Scan." stay as they are because their dot is at position 0 or
        // at the end.
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (oldFile.getName().length() - 1)) {
            fileName = fileName.substring(0, pos);
        }

        // The millisecond suffix keeps the output path different from the file the reader still
        // has open.
        File outFile = new File(file.getAbsolutePath() + "/" + fileName + "_"
                + System.currentTimeMillis() + ".pdf");

        try {
            PdfReader reader = new PdfReader(path);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outFile));
            // getBytes uses the platform default charset, and manipulatePdf converts the typed
            // text the same way, so the two byte arrays compare equal for the same text.
            stamper.setEncryption(password.getBytes(), password.getBytes(),
                    PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY,
                    PdfWriter.ENCRYPTION_AES_128);
            // Closing the stamper writes the output. It has to finish before the reader is closed
            // and the source is deleted.
            stamper.close();

            reader.close();

            oldFile.delete();
            // The final name is always the base name with .pdf, so a source ending in any other
            // extension ends up as .pdf after encryption.
            outFile.renameTo(new File(file.getAbsolutePath() + "/" + fileName + ".pdf"));
            setGeneratedPDF();

            Toasty.success(getActivity(), "Password set successfully !").show();
        } catch (DocumentException e) {
            e.printStackTrace();
            Log.e("DocumentException ", e.getMessage());
            Toasty.error(getActivity(), "Something went wrong!!!").show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("FileNotFoundException ", e.getMessage());
            Toasty.error(getActivity(), "Something went wrong!!!").show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IOException ", e.getMessage());
            Toasty.error(getActivity(), "Something went wrong!!!").show();
        }
    }

    /**
     * Opens the file with the typed text. iText throws BadPasswordException when the text fits
     * neither password. Otherwise the user password held in the file is recovered and compared
     * byte for byte with the typed text. Only on a match is the document rewritten through a
     * stamper into a _decrypt copy that then replaces the original under its base name plus .pdf,
     * followed by a list refresh.
     */
    public void manipulatePdf(String path, String password) {
        File file = new File(path).getParentFile();
        if (!file.exists()) {
            file.mkdirs();
        }

        File oldFile = new File(path);
        String fileName = oldFile.getName();
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (oldFile.getName().length() - 1)) {
            fileName = fileName.substring(0, pos);
        }

        try {
            PdfReader reader = new PdfReader(path, password.getBytes());
            // The fixed "_decrypt" suffix names the temporary copy. It is renamed over the deleted
            // original once the stamper closes.
            File outFile = new File(file.getAbsolutePath() + "/" + fileName + "_decrypt.pdf");
            //the user's password is also the owner password; any other one is refused on opening
            byte[] pswd = reader.computeUserPassword();
            byte[] newPass = password.getBytes();

            if (Arrays.equals(newPass, pswd)) {
                PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outFile));
                stamper.close();

                reader.close();

                oldFile.delete();
                outFile.renameTo(new File(file.getAbsolutePath() + "/" + fileName + ".pdf"));
                setGeneratedPDF();

                Toasty.success(getActivity(), "Password remove successfully !").show();
            } else {
                // A mismatch closes the reader and leaves the file on disk untouched.
                reader.close();
                Toasty.error(getActivity(), "Password is incorrect!!!").show();
            }
        } catch (BadPasswordException e) {
            Toasty.error(getActivity(), "Password is incorrect!!!").show();
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
            Toasty.error(getActivity(), "Something went wrong!!!").show();
        }
    }

    /**
     * Rebuilds the generated-PDF list from scratch. It creates a new adapter, clears the adapter's
     * static lists, lists the output directory, sorts the paths newest first and adds them in that
     * order. Rename, delete and both password operations call this afterwards, as does the
     * TAG_MAIN broadcast. Each call also adds one more text watcher to the search bar. Every
     * watcher reads the generatedPDFAdapter field, so all of them filter the newest adapter.
     */
    public void setGeneratedPDF() {
        PDFInterface pdfInterface = new PDFInterface() {
            @Override
            public void OnSelectOption(File file, int option) {
                // Option codes from the adapter: 0 rename, 1 add password, 3 delete, 4 remove
                // password. Any other code, 2 included, does nothing here.
                switch (option) {
                    case 0:
                        rename(file);
                        break;
                    case 1:
                        addPassword(file);
                        break;
                    case 3:
                        delete(file);
                        break;
                    case 4:
                        removePassword(file);
                        break;
                }
            }
        };
        generatedPDFAdapter = new GeneratedPDFAdapter(requireActivity(),
                pdfInterface);
        // These lists are static on the adapter class, so they still hold the previous adapter's
        // entries until they are cleared here.
        GeneratedPDFAdapter.mArrayList.clear();
        GeneratedPDFAdapter.filteredList.clear();
        generatedPDFList.clear();

        fragmentMainBinding.generatedPDFRec.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                        false));
        fragmentMainBinding.generatedPDFRec.setLayoutAnimation(null);
        fragmentMainBinding.generatedPDFRec.setAdapter(generatedPDFAdapter);

        File mediaStorageDir = null;
        // Uses the same directory choice as CreatePdfTask, so the list shows exactly where new
        // PDFs are written. From Android 11 (API 30) on, that is the app's own DCIM folder. Below
        // it, that is DCIM/My PDFs in public storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
            mediaStorageDir = cw.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM) + "/My PDFs");
        }

        // When the directory does not exist yet, nothing is added and the list stays empty.
        if (mediaStorageDir.exists()) {
            // Every entry in the directory is listed, not only files ending in .pdf.
            File[] listFile = mediaStorageDir.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                generatedPDFList.add(listFile[i].getPath());
            }

            // newest files first
            Collections.sort(generatedPDFList, new Comparator<String>() {
                @Override
                public int compare(String f1, String f2) {
                    // The arguments are swapped so that the newer file sorts first. If f1 was
                    // modified at 100 and f2 at 200, diff is 200 - 100 = 100, so the comparator
                    // returns 1 and f1 goes after f2.
                    File file1 = new File(f2);
                    File file2 = new File(f1);

                    // Only the sign of the long difference is returned, so casting a large gap to
                    // int can never flip the order.
                    long diff = file1.lastModified()-file2.lastModified();
                    if (diff < 0)
                        return -1;
                    else if (diff == 0)
                        return 0;
                    else
                        return 1;
                }
            });

            if (generatedPDFList != null && generatedPDFList.size() > 0) {
                for (int i = 0; i < generatedPDFList.size(); i++) {
                    generatedPDFAdapter.add(i, generatedPDFList.get(i));
                }
            }
        }
        generatedPDFAdapter.getFilter().filter("");

        fragmentMainBinding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                generatedPDFAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the shared dialog layout with only its remove-password card visible. Pressing remove
     * passes the typed text to manipulatePdf on the main thread and closes the dialog whatever the
     * result. manipulatePdf reports the outcome with its own toast.
     */
    public void removePassword(File file) {
        AlertDialog alertadd = new AlertDialog.Builder(requireActivity()).create();
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog, null);
        alertadd.setView(view);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background lets the card's own shape show instead of the default dialog
        // frame.
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView removeCard = view.findViewById(R.id.removeCard);
        removeCard.setVisibility(View.VISIBLE);

        ImageView hideIcon = view.findViewById(R.id.hideIcon1);
        EditText newPswd = view.findViewById(R.id.etPassword1);
        CardView cancel3 = view.findViewById(R.id.cancel3);
        CardView remove = view.findViewById(R.id.remove);

        cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertadd.dismiss();
            }
        });

        hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPswd.clearFocus();

                // Flips the fragment-wide hidden flag, so the state set here also carries over to
                // the other eye icons.
                if (hidden) {
                    hidden = false;
                } else {
                    hidden = true;
                }

                if (hidden) {
                    hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_not_visible_pswd));
                    newPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_visible_pswd));
                    newPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manipulatePdf(file.getPath(), newPswd.getText().toString());
                alertadd.dismiss();
            }
        });
        alertadd.show();
    }

    /**
     * Shows the shared dialog layout with only its add-password card visible. The label is the
     * add-password text followed by the file name. Pressing generate hands the text as typed to
     * encryptPdf, which reports success or failure by toast, and then closes the dialog.
     */
    public void addPassword(File file) {
        AlertDialog alertadd = new AlertDialog.Builder(requireActivity()).create();
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog, null);
        alertadd.setView(view);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView pswdCard = view.findViewById(R.id.pswdCard);
        pswdCard.setVisibility(View.VISIBLE);

        ImageView hideIcon = view.findViewById(R.id.hideIcon);
        TextView pswdText = view.findViewById(R.id.pswdText);
        EditText newPswd = view.findViewById(R.id.etPassword);
        CardView cancel1 = view.findViewById(R.id.cancel1);
        CardView generate = view.findViewById(R.id.generate);

        String str = getActivity().getResources().getString(R.string.add_pswd_dialog);
        pswdText.setText(str + " " + file.getName());

        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertadd.dismiss();
            }
        });

        hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPswd.clearFocus();

                if (hidden) {
                    hidden = false;
                } else {
                    hidden = true;
                }

                if (hidden) {
                    hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_not_visible_pswd));
                    newPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_visible_pswd));
                    newPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                encryptPdf(file.getPath(), newPswd.getText().toString());
                alertadd.dismiss();
            }
        });
        alertadd.show();
    }

    /**
     * Shows the delete card. The file is removed only when the delete button is pressed. On
     * success the path is also dropped from the favourites list saved in preferences, and the
     * generated list is rebuilt. On failure only an error toast is shown. The dialog closes in
     * both cases.
     */
    public void delete(File file) {
        AlertDialog alertadd = new AlertDialog.Builder(requireActivity()).create();
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog, null);
        alertadd.setView(view);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView deleteRL = view.findViewById(R.id.deleteRL);
        deleteRL.setVisibility(View.VISIBLE);

        CardView cancel2 = view.findViewById(R.id.cancel2);
        CardView delete = view.findViewById(R.id.delete);

        long mediaID = Util.getFilePathToMediaID(file.getAbsolutePath(),
                requireActivity().getBaseContext());

        Uri contentUri = ContentUris.withAppendedId(
                MediaStore.Images.Media.getContentUri("external"), mediaID);
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(contentUri);

        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertadd.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file.delete()) {
                    SharedPreferences myPrefs = getActivity().getSharedPreferences(
                            "Favourites_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editPrefs = myPrefs.edit();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();

                    // Favourites are stored as a JSON array of paths under "Fav_Image". When
                    // nothing is saved yet, the default empty string makes Gson return null, which
                    // the next check replaces with an empty list.
                    String fav = myPrefs.getString("Fav_Image", "");
                    ArrayList<String> imageList = gson.fromJson(fav, type);

                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    // Preferences are rewritten and "TAG_FAV" is broadcast only when the deleted
                    // path was a favourite, so other listeners refresh only when their data
                    // changed.
                    if (imageList.contains(file.getPath())) {
                        imageList.remove(file.getPath());

                        String str = gson.toJson(imageList);
                        editPrefs.putString("Fav_Image", str);
                        editPrefs.apply();
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                                new Intent("TAG_FAV"));
                    }

                    setGeneratedPDF();
                    Toasty.success(getActivity(), "Delete successfully !").show();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!!!").show();
                }
                alertadd.dismiss();
            }
        });
        alertadd.show();
    }

    /**
     * A null view does nothing. Otherwise the soft keyboard is closed for that view's window.
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The hint shows the current base name. Pressing rename with an empty field does nothing and
     * leaves the dialog open. Otherwise the old extension, taken from the last dot in the absolute
     * path, is appended to the new name. For example, /x/Scan.pdf renamed to "Notes" becomes
     * /x/Notes.pdf. The rename is refused when that name already exists in the same folder.
     */
    public void rename(File file) {
        AlertDialog alertadd = new AlertDialog.Builder(requireActivity()).create();
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View view = factory.inflate(R.layout.dialog, null);
        alertadd.setView(view);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView renameRL = view.findViewById(R.id.renameRL);
        renameRL.setVisibility(View.VISIBLE);

        ImageView cancelIcon = view.findViewById(R.id.cancelIcon);
        EditText newName = view.findViewById(R.id.etName);
        CardView cancel = view.findViewById(R.id.cancel);
        CardView rename = view.findViewById(R.id.rename);

        String fileName = file.getName();
        int pos = fileName.lastIndexOf(".");
        if (pos > 0 && pos < (file.getName().length() - 1)) {
            fileName = fileName.substring(0, pos);
        }
        newName.setHint(fileName);

        // Returning true for the Done action consumes the event after closing the keyboard. Any
        // other action falls through to the default handling.
        newName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(newName, requireActivity());
                return true;
            }
            return false;
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertadd.dismiss();
            }
        });

        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear icon only empties the field and keeps the dialog open.
                newName.setText("");
            }
        });

        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = newName.getText().toString();
                if (!str.equals("")) {
                    String extension = file.getAbsolutePath();
                    extension = extension.substring(extension.lastIndexOf("."));

                    String fpath = file.getParentFile().getAbsolutePath();
                    File file2 = new File(fpath + "/" + str + extension);
                    if (file2.exists()) {
                        Toasty.error(getActivity(), "File name already exists!!!").show();
                    } else if (file.renameTo(file2)) {
                        setGeneratedPDF();
                        Toasty.success(getActivity(), "Rename successfully !").show();
                    } else {
                        Toasty.error(getActivity(), "Something went wrong!!!").show();
                    }
                    alertadd.dismiss();
                }
            }
        });

        alertadd.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be inflated first, because every helper called below reads the static
        // fragmentMainBinding.
        fragmentMainBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        view = fragmentMainBinding.getRoot();

        myReceiver = new MyReceiver();
        // Registered here and removed in onDestroyView, so a TAG_MAIN broadcast reloads the PDF
        // list only while the view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, new IntentFilter("TAG_MAIN"));

        // These calls only wire listeners and adapters for the save panel and the import flow.
        // Nothing is loaded until a card is tapped.
        setAlbumImages();
        setPDFImages();
        saveFileControls();
        convert();

        fragmentMainBinding.cameraCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 101 is the one onActivityResult checks for the captured photo.
                startActivityForResult(cameraIntent, 101);
            }
        });

        fragmentMainBinding.galleryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading overlay right away. GetFolderList shows it again before it
                // runs and hides it when the albums arrive, at which point the gallery panel
                // becomes visible.
                startAnim();
                mainBinding.title.setText(getActivity().getResources().getString(R.string.gallery));
                fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                mainBinding.fill.setVisibility(View.INVISIBLE);
                mainBinding.more.setVisibility(View.INVISIBLE);
                fragmentMainBinding.saveFrame.setVisibility(View.GONE);
                mainBinding.title.setVisibility(View.VISIBLE);
                setFolders();
            }
        });

        fragmentMainBinding.pdfCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainBinding.title.setVisibility(View.VISIBLE);
                mainBinding.title.setText(getActivity().getResources().getString(R.string.generated));
                fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                fragmentMainBinding.generatedRL.setVisibility(View.VISIBLE);
                mainBinding.fill.setVisibility(View.INVISIBLE);
                mainBinding.more.setVisibility(View.INVISIBLE);
                fragmentMainBinding.saveFrame.setVisibility(View.GONE);

                setGeneratedPDF();
            }
        });

        mainBinding.fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether the open album counts as fully selected comes from its bucket name being
                // in mSelectedAlbumList, not from checking each image. The flag is then flipped: a
                // marked album is cleared and an unmarked one is filled.
                if (Util.mSelectedAlbumList.contains(model.getBucketName())) {
                    Util.selectedAll = true;
                } else {
                    Util.selectedAll = false;
                }

                if (Util.selectedAll) {
                    Util.selectedAll = false;

                    // Deselecting removes only this album's paths from the global selection, so
                    // images chosen in other albums stay selected.
                    if (mImageList != null && mImageList.size() > 0) {
                        for (int i = 0; i < mImageList.size(); i++) {
                            if (Util.mSelectedImageList.contains(mImageList.get(i))) {
                                Util.mSelectedImageList.remove(mImageList.get(i));
                            }
                        }
                    }
                    Util.mSelectedAlbumList.remove(model.getBucketName());
                    Util.total = 0;
                } else {
                    Util.selectedAll = true;
                    // Only missing paths are added, so nothing is added twice. For example, in a
                    // 5-image album with 2 already chosen, 3 are added and Util.total becomes 5.
                    if (mImageList != null && mImageList.size() > 0) {
                        for (int i = 0; i < mImageList.size(); i++) {
                            if (!Util.mSelectedImageList.contains(mImageList.get(i))) {
                                Util.mSelectedImageList.add(mImageList.get(i));
                            }
                        }
                    }
                    Util.mSelectedAlbumList.add(model.getBucketName());
                    Util.total = mImageList.size();
                }

                imagesAdapter.notifyDataSetChanged();
                // The import count shows the size of the whole selection across all albums, not
                // just the open one.
                fragmentMainBinding.importTotal.setText(
                        "Import ( " + String.valueOf(Util.mSelectedImageList.size()) + " )");
            }
        });

        // Opens the sort menu together with two blank overlays, one in the activity and one in the
        // fragment. Tapping either overlay closes the menu and both overlays.
        mainBinding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainBinding.optionCV.setVisibility(View.VISIBLE);
                mainBinding.blankRL.setVisibility(View.VISIBLE);
                fragmentMainBinding.blankRL.setVisibility(View.VISIBLE);
            }
        });

        mainBinding.blankRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainBinding.optionCV.getVisibility() == View.VISIBLE) {
                    mainBinding.optionCV.setVisibility(View.GONE);
                }
                mainBinding.blankRL.setVisibility(View.GONE);
                fragmentMainBinding.blankRL.setVisibility(View.GONE);
            }
        });

        fragmentMainBinding.blankRL.setOnClickListener(v -> {
            if ((mainBinding.optionCV.getVisibility()) == View.VISIBLE) {
                mainBinding.optionCV.setVisibility(View.GONE);
            }
            mainBinding.blankRL.setVisibility(View.GONE);
            fragmentMainBinding.blankRL.setVisibility(View.GONE);
        });

        // Codes 0 to 5 map to name ascending, name descending, date ascending, date descending,
        // size ascending and size descending. The mapping is set inside sortingAlbumList.
        mainBinding.nameAsc.setOnClickListener(v -> sortingAlbumList(mImageList, 0));

        mainBinding.nameDesc.setOnClickListener(v -> sortingAlbumList(mImageList, 1));

        mainBinding.dateAsc.setOnClickListener(v -> sortingAlbumList(mImageList, 2));

        mainBinding.dateDesc.setOnClickListener(v -> sortingAlbumList(mImageList, 3));

        mainBinding.sizeAsc.setOnClickListener(v -> sortingAlbumList(mImageList, 4));

        mainBinding.sizeDesc.setOnClickListener(v -> sortingAlbumList(mImageList, 5));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myReceiver);
    }

    /**
     * Scales the bitmap to 1000 px wide, keeping its aspect ratio with integer math. A 160x120
     * thumbnail becomes 1000 by 1000*120/160 = 750. The result is then inserted into MediaStore
     * with the title "Title". A null path from the insert would make Uri.parse throw.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Bitmap OutImage = Bitmap.createScaledBitmap(inImage, 1000,
                1000 * inImage.getHeight() / inImage.getWidth(), true);

        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
                OutImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera intent without an output location returns only a small bitmap in the "data"
        // extra. That bitmap is saved to the gallery, and the returned Uri is not kept.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Context context = requireActivity().getApplicationContext();
            getImageUri(context, photo);
        }
    }

    /**
     * Sorts the list in place by the chosen code, then reloads the grid from mImageList and closes
     * the sort menu. An empty list changes nothing and leaves the menu open. Any exception is
     * printed, and the grid and menu are left as they were.
     */
    public void sortingAlbumList(ArrayList<String> mArrayList, int pos) {
        try {
            if (mArrayList.size() > 0) {
                switch (pos) {
                    case 0:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                File file1 = new File(f1);
                                File file2 = new File(f2);
                                // Names are lowercased before comparing, so "b.jpg" sorts after
                                // "A.jpg".
                                return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                File file1 = new File(f1);
                                File file2 = new File(f2);
                                return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
                            }
                        });
                        Collections.reverse(mArrayList);
                        break;
                    case 2:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                File file1 = new File(f1);
                                File file2 = new File(f2);

                                // Formatting with dd LLL yyyy keeps only the day, month and year.
                                // That text is parsed back with Util.format before the dates are
                                // compared. Files modified on the same day give the same text and
                                // so compare equal, and because Collections.sort is stable they
                                // keep their earlier order.
                                String date1 = new SimpleDateFormat("dd LLL yyyy").format(new Date(file1.lastModified()));
                                Date d1 = null;
                                try {
                                    d1 = Util.format.parse(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                String date2 = new SimpleDateFormat("dd LLL yyyy").format(new Date(file2.lastModified()));
                                Date d2 = null;
                                try {
                                    d2 = Util.format.parse(date2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                return d1.compareTo(d2);
                            }
                        });
                        break;
                    case 3:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                File file1 = new File(f1);
                                File file2 = new File(f2);

                                String date1 = new SimpleDateFormat("dd LLL yyyy").format(new Date(file1.lastModified()));
                                Date d1 = null;
                                try {
                                    d1 = Util.format.parse(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                String date2 = new SimpleDateFormat("dd LLL yyyy").format(new Date(file2.lastModified()));
                                Date d2 = null;
                                try {
                                    d2 = Util.format.parse(date2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                return d1.compareTo(d2);
                            }
                        });
                        Collections.reverse(mArrayList);
                        break;
                    case 4:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                // The arguments are swapped, so this comparator orders by size
                                // descending. The reverse that follows then makes code 4
                                // ascending. Code 5 keeps the descending order.
                                File file1 = new File(f2);
                                File file2 = new File(f1);

                                return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                            }
                        });
                        Collections.reverse(mArrayList);
                        break;
                    case 5:
                        Collections.sort(mArrayList, new Comparator<String>() {
                            @Override
                            public int compare(String f1, String f2) {
                                File file1 = new File(f2);
                                File file2 = new File(f1);

                                return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                            }
                        });
                        break;
                }
                // All six sort buttons pass mImageList, so the sorted list and the one handed to
                // the adapter are the same list.
                imagesAdapter.Addall(mImageList);
                fragmentMainBinding.folderImageRecycler.setAdapter(imagesAdapter);
                imagesAdapter.notifyDataSetChanged();

                mainBinding.optionCV.setVisibility(View.GONE);
                mainBinding.blankRL.setVisibility(View.GONE);
                fragmentMainBinding.blankRL.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            System.out.println("Sorting Error=>" + e.getMessage());
        }
    }

    /**
     * Creates a fresh folder adapter, empties its static list and starts the background scan.
     * Tapping a folder opens its images in a three-column grid. Util.total is recounted as the
     * number of that album's images already in the global selection, so an album of 10 with 3
     * chosen earlier starts at 3. An album with no paths is ignored.
     */
    void setFolders() {
        folderInterface = new FolderInterface() {
            @Override
            public void OnSelectFolder(BaseModel basemodel) {
                mImageList = basemodel.getPathlist();

                if (mImageList != null && mImageList.size() > 0) {
                    imagesAdapter = new ImagesAdapter(getActivity());
                    // The adapter's list is static, so entries from the previously opened album
                    // are cleared before this album's paths are added.
                    ImagesAdapter.mArrayList.clear();
                    imagesAdapter.Addall(mImageList);
                    model = basemodel;
                    Util.total = 0;
                    for (String path : mImageList) {
                        if (Util.mSelectedImageList.contains(path)) {
                            Util.total++;
                        }
                    }

                    imagesAdapter.notifyDataSetChanged();
                    mainBinding.title.setText(model.getBucketName());
                    fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                    fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                    fragmentMainBinding.generatedRL.setVisibility(View.GONE);
                    fragmentMainBinding.galleryInnerFrame.setVisibility(View.VISIBLE);
                    mainBinding.fill.setVisibility(View.VISIBLE);
                    mainBinding.more.setVisibility(View.VISIBLE);
                    mainBinding.title.setVisibility(View.VISIBLE);
                    fragmentMainBinding.saveFrame.setVisibility(View.GONE);

                    fragmentMainBinding.folderImageRecycler.setLayoutManager(new GridLayoutManager(
                            getActivity().getBaseContext(), 3));
                    fragmentMainBinding.folderImageRecycler.setLayoutAnimation(null);
                    fragmentMainBinding.folderImageRecycler.setAdapter(imagesAdapter);
                }
            }
        };
        folderAdapter = new FolderAdapter(getActivity(), folderInterface);
        FolderAdapter.arrayList.clear();

        fragmentMainBinding.folderRecycler.setLayoutManager(new GridLayoutManager(
                getActivity().getBaseContext(), 3));
        fragmentMainBinding.folderRecycler.setLayoutAnimation(null);
        fragmentMainBinding.folderRecycler.setAdapter(folderAdapter);

        new GetFolderList(getActivity()).execute();
    }

    /**
     * Import copies the global selection into the strip on the save panel and switches to that
     * panel. With nothing selected, only a hint toast appears.
     */
    void setAlbumImages() {
        fragmentMainBinding.mImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.mSelectedImageList != null && Util.mSelectedImageList.size() > 0) {
                    imagePDFAdapter.Addall(Util.mSelectedImageList);
                    imagePDFAdapter.notifyDataSetChanged();

                    mainBinding.title.setText(getActivity().getResources().getString(R.string.save));
                    fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                    fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                    fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                    mainBinding.fill.setVisibility(View.INVISIBLE);
                    mainBinding.more.setVisibility(View.INVISIBLE);
                    fragmentMainBinding.saveFrame.setVisibility(View.VISIBLE);
                    mainBinding.title.setVisibility(View.VISIBLE);
                } else {
                    Toasty.info(getActivity(), "Please select atleast 1 photo.", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }

    /**
     * Runs once from onCreateView. It clears the adapter's static list so that entries from an
     * earlier view do not reappear in the horizontal strip.
     */
    void setPDFImages() {
        imagePDFAdapter = new ImagePDFAdapter(getActivity());
        ImagePDFAdapter.mArrayList.clear();

        fragmentMainBinding.selectedImgRecycler.setLayoutManager(new LinearLayoutManager(
                getActivity(), RecyclerView.HORIZONTAL, false));
        fragmentMainBinding.selectedImgRecycler.setLayoutAnimation(null);
        fragmentMainBinding.selectedImgRecycler.setAdapter(imagePDFAdapter);
    }

    void saveFileControls() {
        fragmentMainBinding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns from the save panel to the grid of the album stored in model, keeping
                // the current selection.
                mainBinding.title.setText(model.getBucketName());
                fragmentMainBinding.mainFrame1.setVisibility(View.GONE);
                fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                fragmentMainBinding.galleryInnerFrame.setVisibility(View.VISIBLE);
                mainBinding.fill.setVisibility(View.VISIBLE);
                mainBinding.more.setVisibility(View.VISIBLE);
                mainBinding.title.setVisibility(View.VISIBLE);
                fragmentMainBinding.saveFrame.setVisibility(View.GONE);
            }
        });

        fragmentMainBinding.mSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean flag) {

                // Each change of the password switch animates the password area open or shut and
                // empties the password field, so a password is never kept from an earlier toggle.
                if (flag) {
                    expand(fragmentMainBinding.paswordRL);
                } else {
                    collapse(fragmentMainBinding.paswordRL);
                }
                fragmentMainBinding.etPassword.setText("");
            }
        });

        // Applies the current hidden state once so that the icon and the masking match before the
        // first tap.
        hideIcon();
        fragmentMainBinding.hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentMainBinding.etPassword.clearFocus();

                if (hidden) {
                    hidden = false;
                } else {
                    hidden = true;
                }
                hideIcon();
            }
        });

        fragmentMainBinding.etPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("click", "true");
                v.setFocusable(true);
            }
        });

        setQuality();
        fragmentMainBinding.original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityType = "original";
                setQuality();
            }
        });

        fragmentMainBinding.low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityType = "low";
                setQuality();
            }
        });

        fragmentMainBinding.medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityType = "medium";
                setQuality();
            }
        });

        fragmentMainBinding.high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qualityType = "high";
                setQuality();
            }
        });
    }

    /**
     * Shrinks the view's height linearly from its measured height to 0 over 500 ms, then sets it
     * GONE on the last frame. For a 200 px view, at interpolated time 0.25 the height is 200 - 50
     * = 150.
     */
    public void collapse(View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1)
                    v.setVisibility(View.GONE);
                else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setDuration(500);
        v.startAnimation(anim);
    }

    public void expand(View v) {
        // Measures at the parent's exact width with an unbounded height to learn the natural
        // height before the animation starts.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The animation starts from a height of 1 px. On its last frame the height becomes
        // WRAP_CONTENT, so later content changes still resize the view. For a 300 px target, at
        // interpolated time 0.5 the height is 150.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(500);
        v.startAnimation(anim);
    }

    /**
     * Highlights exactly the row matching qualityType and greys out the other three. A value
     * outside the four names leaves every row greyed out.
     */
    void setQuality() {
        if (qualityType.equals("original")) {
            fragmentMainBinding.originalImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_selected));
            fragmentMainBinding.originalText.setTextColor(getActivity().getResources().getColor(R.color.theme_color1));
        } else {
            fragmentMainBinding.originalImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_qlty_deselect));
            fragmentMainBinding.originalText.setTextColor(getActivity().getResources().getColor(R.color.text_color1));
        }

        if (qualityType.equals("low")) {
            fragmentMainBinding.lowImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_selected));
            fragmentMainBinding.lowText.setTextColor(getActivity().getResources().getColor(R.color.theme_color1));
        } else {
            fragmentMainBinding.lowImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_qlty_deselect));
            fragmentMainBinding.lowText.setTextColor(getActivity().getResources().getColor(R.color.text_color1));
        }

        if (qualityType.equals("medium")) {
            fragmentMainBinding.mediumImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_selected));
            fragmentMainBinding.mediumText.setTextColor(getActivity().getResources().getColor(R.color.theme_color1));
        } else {
            fragmentMainBinding.mediumImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_qlty_deselect));
            fragmentMainBinding.mediumText.setTextColor(getActivity().getResources().getColor(R.color.text_color1));
        }

        if (qualityType.equals("high")) {
            fragmentMainBinding.highImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_selected));
            fragmentMainBinding.highText.setTextColor(getActivity().getResources().getColor(R.color.theme_color1));
        } else {
            fragmentMainBinding.highImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_qlty_deselect));
            fragmentMainBinding.highText.setTextColor(getActivity().getResources().getColor(R.color.text_color1));
        }
    }

    /**
     * Syncs the save panel's eye icon and password masking with the hidden flag. While hidden is
     * true the text is masked.
     */
    void hideIcon() {
        if (hidden) {
            fragmentMainBinding.hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_not_visible_pswd));
            fragmentMainBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            fragmentMainBinding.hideIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_visible_pswd));
            fragmentMainBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void convert() {
        fragmentMainBinding.convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title and switches are read only when convert is pressed. CreatePdfTask
                // reads the whiteMargins, addPassword and mPassword fields and not copies of them.
                mDocumentTitle = fragmentMainBinding.etDocumentName.getText().toString();
                whiteMargins = fragmentMainBinding.mSwitch1.isChecked();
                addPassword = fragmentMainBinding.mSwitch2.isChecked();

                boolean flag = true;
                if (addPassword) {
                    mPassword = fragmentMainBinding.etPassword.getText().toString();

                    // With the password switch on, an empty password is reported first and the
                    // title is not checked until a password is entered. With the switch off, only
                    // the title is required.
                    if (mPassword.equals("")) {
                        fragmentMainBinding.saveFrame.scrollTo(0, 0);
                        fragmentMainBinding.etPassword.setError("Password is required!");
                        flag = false;
                    } else {
                        if (mDocumentTitle.equals("")) {
                            fragmentMainBinding.saveFrame.scrollTo(0, 0);
                            fragmentMainBinding.etDocumentName.setError("Document title is required!");
                            flag = false;
                        }
                    }
                } else {
                    if (mDocumentTitle.equals("")) {
                        fragmentMainBinding.saveFrame.scrollTo(0, 0);
                        fragmentMainBinding.etDocumentName.setError("Document title is required!");
                        flag = false;
                    }
                }

                // Nothing happens when the selection is empty, even if the form is valid. Files
                // are built in selection order, which becomes the page order.
                if (flag == true && Util.mSelectedImageList.size() > 0) {
                    File[] files = new File[Util.mSelectedImageList.size()];
                    for (int i = 0; i < Util.mSelectedImageList.size(); i++) {
                        files[i] = new File(Util.mSelectedImageList.get(i));
                    }

                    ArrayList<File> absoluteFiles = new ArrayList<>();
                    for (File file : files) {
                        absoluteFiles.add(file);
                    }

                    CreatePdfTask createPdfTask = new CreatePdfTask(getActivity(),
                            absoluteFiles, mDocumentTitle);
                    createPdfTask.execute();
                }
            }
        });

        fragmentMainBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentMainBinding.mainFrame1.setVisibility(View.VISIBLE);
                fragmentMainBinding.galleryFrame.setVisibility(View.GONE);
                fragmentMainBinding.galleryInnerFrame.setVisibility(View.GONE);
                mainBinding.fill.setVisibility(View.INVISIBLE);
                mainBinding.more.setVisibility(View.INVISIBLE);
                mainBinding.title.setVisibility(View.GONE);
                fragmentMainBinding.saveFrame.setVisibility(View.GONE);
                // Cancel returns to the start panel and empties the global image selection.
                Util.mSelectedImageList.clear();
                fragmentMainBinding.importTotal.setText(
                        "Import ( " + String.valueOf(Util.mSelectedImageList.size()) + " )");
            }
        });
    }

    /**
     * Builds the PDF off the main thread, with one page per selected image, and reports progress
     * per image. The output is named after the document title in the same directory that
     * setGeneratedPDF lists. On success it opens PDFActivity and finishes the host activity.
     */
    public class CreatePdfTask extends AsyncTask<String, Integer, File> {

        File outputMediaFile;
        Context context;
        ProgressDialog progressDialog;
        Document document;
        PdfWriter pdfWriter = null;
        ArrayList<File> files;
        String docName;

        public CreatePdfTask(Context context, ArrayList<File> files, String docName) {
            this.context = context;
            this.files = files;
            this.docName = docName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Please wait...");
            progressDialog.setMessage("Creating pdf...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            // The dialog runs from 0 to 100, and onProgressUpdate converts each finished image
            // into a percentage of that range.
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected File doInBackground(String... strings) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
                File directory1 = cw.getExternalFilesDir(Environment.DIRECTORY_DCIM);
                // On Android 11 and above the app-specific DCIM directory is used.
                // getExternalFilesDir creates it when needed, which is why no mkdirs call is made
                // here.
                outputMediaFile = new File(directory1 + "/" + docName + ".pdf");
            } else {
                File path = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM) + "/My PDFs");
                if (!path.exists()) {
                    path.mkdirs();
                }
                outputMediaFile = new File(path.getAbsolutePath() + "/" + docName + ".pdf");
            }
            Log.e("file", outputMediaFile.getPath() + " exist:" + outputMediaFile.exists());

            if (whiteMargins) {
                // Margins are given in points on A4 (595 x 842): 38 left, right and bottom and 50
                // top when white margins are on, and none otherwise.
                document = new Document(PageSize.A4, 38, 38, 50, 38);
            } else {
                document = new Document(PageSize.A4, 0, 0, 0, 0);
            }

            try {
                // FileOutputStream replaces any existing file of the same name, so converting
                // again with a title already in use overwrites that PDF.
                pdfWriter = PdfWriter.getInstance(document,
                        new FileOutputStream(outputMediaFile.getPath()));

                if (addPassword) {
                    try {
                        // Encryption has to be set on the writer before document.open(). The same
                        // text is used as user and owner password, matching encryptPdf.
                        pdfWriter.setEncryption(mPassword.getBytes(), mPassword.getBytes(),
                                PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY,
                                PdfWriter.ENCRYPTION_AES_128);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
            } catch (DocumentException e) {
                Log.e("DocumentException:", e.getMessage());
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                Log.e("FileNotFoundException:", e.getMessage());
                e.printStackTrace();

                // A file that cannot be created ends the task with null, which onPostExecute
                // reports as an error.
                return null;
            }
            document.open();

            for (int i = 0; i < files.size(); i++) {
                try {
                    Image image = Image.getInstance(files.get(i).getAbsolutePath());
                    // Scales each image to fill the usable width. With margins, the usable width
                    // is 595 - 76 = 519, so a 1038 px wide image gets 519 / 1038 * 100 = 50
                    // percent.
                    float scaler = ((document.getPageSize().getWidth()
                            - document.leftMargin()
                            - document.rightMargin()) / image.getWidth()) * 100;
                    image.scalePercent(scaler);

                    // Original and high both map to 0, medium maps to 4.5 and is truncated to 4,
                    // and low maps to 9. The value is passed as the deflate level iText uses when
                    // it writes image data as a compressed stream.
                    double compressionLevel = 0;
                    int level = -1;
                    switch (qualityType) {
                        case "original":
                            level = 0;
                            break;
                        case "high":
                            level = 1;
                            break;
                        case "low":
                            level = 2;
                            break;
                        case "medium":
                            level = 3;
                            break;
                    }

                    switch (level) {
                        case 0:
                            compressionLevel = 0;
                            break;
                        case 1:
                            compressionLevel = 0;
                            break;
                        case 2:
                            compressionLevel = 9.0;
                            break;
                        case 3:
                            compressionLevel = 4.5;
                            break;
                    }
                    image.setCompressionLevel((int) compressionLevel);

                    // The scaler above already fits the width inside the margins; a taller image
                    // is fitted to the whole space inside them.
                    float spaceHeight = document.getPageSize().getHeight()
                            - document.topMargin() - document.bottomMargin();
                    if (image.getScaledHeight() > spaceHeight) {
                        image.scaleToFit(document.getPageSize().getWidth()
                                - document.leftMargin() - document.rightMargin(), spaceHeight);
                        image.setAlignment(Image.ALIGN_CENTER);
                    } else {
                        // An image that fits is centred on the whole page by absolute position.
                        // Without margins, a 1190x800 image scaled to 595x400 lands at x = 0 and y
                        // = (842 - 400) / 2 = 221.
                        float xPos = (document.getPageSize().getWidth() - image.getScaledWidth()) / 2;
                        float yPos = (document.getPageSize().getHeight() - image.getScaledHeight()) / 2;
                        image.setAbsolutePosition(xPos, yPos);
                        image.setAlignment(Image.ALIGN_MIDDLE);
                    }

                    document.add(image);
                    // Each image gets its own page. An image that throws is skipped with no page
                    // and no progress update, and the loop goes on to the next file.
                    document.newPage();
                    publishProgress(i);
                } catch (BadElementException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }

            document.close();

            return outputMediaFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Converts the finished image index to a percentage and a count. After the second of
            // four images, the dialog shows 50 and the title reads "Processing images (2/4)".
            progressDialog.setProgress((values[0] + 1) * 100 / files.size());
            progressDialog.setTitle("Processing images ("
                    + (values[0] + 1) + "/" + files.size() + ")");
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            progressDialog.dismiss();
            // A null result shows an error and keeps the user on this screen. Otherwise the viewer
            // gets the path and whether a password was set, and the host activity is finished.
            if (file == null) {
                Toasty.error(context, "Something went wrong!!!").show();
                return;
            }
            Intent intent1 = new Intent(requireActivity(), PDFActivity.class);
            intent1.putExtra("file", file.getPath());
            intent1.putExtra("pswd", addPassword);
            requireActivity().startActivity(intent1);
            requireActivity().finish();
        }
    }

    /**
     * Scans MediaStore in the background for JPEG, PNG and GIF images, newest added first, and
     * builds one album per bucket id. Albums whose name is null or starts with a dot are skipped,
     * and so are buckets with no usable images. On the main thread the found albums are added to
     * the folder adapter in that order.
     */
    public class GetFolderList extends AsyncTask<String, Integer, ArrayList<BaseModel>> {
        ArrayList<BaseModel> folderListArray = new ArrayList<>();
        Context context;

        public GetFolderList(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MainFragment.this.startAnim();
        }

        @Override
        protected ArrayList<BaseModel> doInBackground(String... strings) {
            String str;

            try {
                TotalPhotos = 0;
                Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA};
                String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?";

                String selectionArgs[] = {"image/jpeg", "image/png", "image/jpg",
                        "image/gif"};

                Cursor cursor = getActivity().getContentResolver().query(allImagesuri,
                        projection, selection, selectionArgs,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                // Holds bucket ids already turned into albums, so each album is added once.
                // Because rows arrive newest first, the album holding the most recently added
                // image comes first.
                ArrayList<String> checkList = new ArrayList<String>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        BaseModel basemodel = new BaseModel();

                        int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                        int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                        basemodel.setBucketId(cursor.getString(bucketIdIndex));
                        str = cursor.getString(bucketNameIndex);

                        if (cursor.getString(cursor.getColumnIndexOrThrow(
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) != null
                                && !str.startsWith(".") && !checkList.contains(basemodel.getBucketId())) {
                            bucketNameIndex = cursor.getColumnIndex(
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            basemodel.setBucketName(cursor.getString(bucketNameIndex));
                            if (cursor.getString(bucketNameIndex) != null) {
                                str = cursor.getString(cursor.getColumnIndexOrThrow(
                                        MediaStore.Images.Media.DATA));

                                basemodel.setBucketPath(GetParentPath(str));
                                basemodel.setId(cursor.getString(cursor.getColumnIndex(
                                        MediaStore.Images.Media._ID)));
                                basemodel.pathlist = getBucketImages("" + basemodel.getBucketId());
                                basemodel.setType(0);
                                // The folder name is set to the full path of the first row seen
                                // for the bucket, which is its newest image under the DATE_ADDED
                                // DESC order.
                                basemodel.setFolderName(str);
                                // A bucket whose image list comes back empty is not recorded in
                                // checkList, so its later rows are checked again.
                                if (basemodel.pathlist.size() > 0) {
                                    folderListArray.add(basemodel);
                                    checkList.add(basemodel.getBucketId());
                                }
                            }
                            TotalPhotos += basemodel.pathlist.size();
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("Error ", e.getMessage());
            }

            return folderListArray;
        }

        @Override
        protected void onPostExecute(ArrayList<BaseModel> resultArrayList) {
            super.onPostExecute(resultArrayList);

            // Reads the task's own folderListArray, which is the same list doInBackground
            // returned.
            if (folderListArray != null && folderListArray.size() > 0) {
                for (int i = 0; i < folderListArray.size(); i++) {
                    folderAdapter.add(i, folderListArray.get(i));
                }
            }
            MainFragment.this.stopAnim();
        }
    }

    public void startAnim() {
        fragmentMainBinding.loadRL.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the loader, this also makes the gallery panel visible, so every call reveals
     * the album list.
     */
    public void stopAnim() {
        fragmentMainBinding.loadRL.setVisibility(View.GONE);
        fragmentMainBinding.galleryFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the paths in one bucket, most recently modified first. Empty files and names
     * starting with a dot are skipped. A path is kept when its lowercased form contains .jpg,
     * .png, .jpeg or .gif anywhere, not only at the end.
     */
    public ArrayList<String> getBucketImages(String bucketId) {
        ArrayList<String> imageList = new ArrayList<String>();
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

        String[] selectionArgs = {bucketId};

        Cursor cursor = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "bucket_id = ?",
                selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor.moveToFirst()) {
            int i = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int j = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                String str = cursor.getString(i);
                File file = new File(str);
                if (file.length() <= 0 || file.getName().startsWith(".")) {
                    continue;
                }
                if (file.getPath().toLowerCase().contains(".jpg") ||
                        file.getPath().toLowerCase().contains(".png")
                        || file.getPath().toLowerCase().contains(".jpeg")
                        || file.getPath().toLowerCase().contains(".gif")) {
                    imageList.add(str);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return imageList;
    }

    /**
     * Resolves the path against the working directory first, then returns its parent directory, or
     * null when there is none.
     */
    public String GetParentPath(String value) {
        File file = new File(value);
        file = file.getAbsoluteFile();
        return file.getParent();
    }

    /**
     * Builds one BaseModel per image in the given bucket, with name, path, parent folder name and
     * size. The query gives no sort order, and the result is reversed before it is returned. A
     * failure while reading rows is logged, and the models built so far are kept.
     */
    public ArrayList<BaseModel> getPhotos(String link) {
        ArrayList<BaseModel> imageList = new ArrayList<>();
        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";

        String selectionArgs[] = {link};

        Cursor cursor = getActivity().getContentResolver().query(
                allImagesuri,
                projection,
                selection,
                selectionArgs,
                null);

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BaseModel baseModel = new BaseModel();
                    int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    String str = cursor.getString(dataIndex);
                    File file = new File(str);
                    baseModel.setBucketId(link);
                    baseModel.setBucketPath(file.getPath());
                    baseModel.setBucketName(file.getParentFile().getName());
                    baseModel.setName(file.getName());
                    baseModel.setPath(file.getPath());
                    baseModel.setSize(file.length());
                    imageList.add(baseModel);
                }
                cursor.close();

            }
        } catch (Exception e) {
            Log.e("Error:", e.getMessage());
        }
        Collections.reverse(imageList);

        return imageList;
    }

    /**
     * Registered for "TAG_MAIN" in onCreateView. Any such broadcast rebuilds the generated-PDF
     * list.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setGeneratedPDF();
        }
    }
}
