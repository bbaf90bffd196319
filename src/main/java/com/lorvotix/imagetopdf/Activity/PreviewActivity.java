/*
 * Shows the name and last-modified date of the file whose path arrives in the "file" extra. It
 * also defines a password dialog whose show/hide toggle keeps its state in the hidden field. The
 * "pswd" extra is only read and logged.
 */
package com.lorvotix.imagetopdf.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.lorvotix.imagetopdf.R;
import com.lorvotix.imagetopdf.databinding.ActivityPreviewBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewActivity extends AppCompatActivity {
    ActivityPreviewBinding previewBinding;
    /**
     * True while the password text is masked. The field outlives a single dialog, so its value
     * carries into the next dialogPassword call.
     */
    boolean hidden = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewBinding = DataBindingUtil.setContentView(this,R.layout.activity_preview);

        // The caller must supply the "file" extra, because new File(null) throws
        // NullPointerException.
        String path = getIntent().getStringExtra("file");
        boolean pswd = getIntent().getBooleanExtra("pswd",false);
        Log.e("pswd",String.valueOf(pswd));
        File file = new File(path);

        previewBinding.name.setText(file.getName());
        // Formats day, month and two-digit year joined by " - ". File.lastModified returns 0 for a
        // missing file, so the start of the epoch is shown then.
        SimpleDateFormat spf = new SimpleDateFormat("dd - MM - yy");
        String date = spf.format((new Date(file.lastModified())));
        previewBinding.date.setText(date);
    }

    /**
     * Uses the shared dialog layout with only the remove card visible, on a transparent window
     * with no title.
     */
    public void dialogPassword(File file){
        final AlertDialog alertadd = new AlertDialog.Builder(this).create();
        LayoutInflater factory = LayoutInflater.from(this);
        final View dialogView = factory.inflate(R.layout.dialog, null);
        alertadd.setView(dialogView);
        alertadd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertadd.requestWindowFeature(Window.FEATURE_NO_TITLE);

        CardView removeCard = dialogView.findViewById(R.id.removeCard);
        removeCard.setVisibility(View.VISIBLE);

        ImageView hideIcon = dialogView.findViewById(R.id.hideIcon1);
        EditText newPswd = dialogView.findViewById(R.id.etPassword1);
        CardView cancel = dialogView.findViewById(R.id.cancel3);
        CardView remove = dialogView.findViewById(R.id.remove);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertadd.dismiss();
            }
        });
        hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips hidden, then sets the icon and text to match. Masked text uses
                // PasswordTransformationMethod, and unmasked text uses
                // HideReturnsTransformationMethod, which shows the characters.
                newPswd.clearFocus();
                if (hidden){
                    hidden = false;
                } else {
                    hidden = true;
                }
                if (hidden) {
                    hideIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_visible_pswd));
                    newPswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    hideIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_visible_pswd));
                    newPswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses the dialog, the same as cancel; this handler does not read the typed
                // password.
                alertadd.dismiss();
            }
        });
        alertadd.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
