/*
 * Lets the user pick a picture through a content picker and copies its bytes into the app-private
 * file named by Global.CUSTOM_THEME_FILE, then turns on the custom-theme flag in Global. The pick
 * button starts ACTION_GET_CONTENT for any image type. onActivityResult ignores other request
 * codes, cancellations and null data, then streams the picture across in 8192-byte chunks. It sets
 * the flag and shows the success message only when the copy ends without an IOException. Back,
 * from the button or the system, starts Main and finishes this screen.
 */
package com.mirilor.scarykeyboards.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.ActivityBase;
import com.mirilor.scarykeyboards.base.Global;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * "Create your own keyboard": a picture picked from the device becomes the keyboard background.
 */
public class CustomThemesActivity extends ActivityBase {
    /**
     * Matched in onActivityResult, so results from any other request are ignored.
     */
    private static final int REQUEST_PICK_PICTURE = 1;
    private ImageButton btn_back, btn_pick;
    private Global m_global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_themes);
        m_global = (Global) getApplication();

        btn_back = findViewById(R.id.custom_theme_btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_pick = findViewById(R.id.custom_theme_btn_pick);
        btn_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_PICTURE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here, before any file is opened, leaves both the stored picture and the
        // custom-theme flag as they were when the pick is cancelled.
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picture is copied, so the keyboard keeps it without a grant to the picker's uri.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = openFileOutput(Global.CUSTOM_THEME_FILE, MODE_PRIVATE)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the n bytes just read, so a short last chunk adds no stale buffer bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The flag is left as it was.
            showMessage(getString(R.string.custom_theme_failed));
            return;
        }
        // Set only after both streams are closed, so the keyboard finds the whole picture the next
        // time it reads the file on start.
        m_global.setIsCustomTheme(true);
        showMessage(getString(R.string.custom_theme_set));
    }

    @Override
    public void onBackPressed() {
        // Main finished itself before opening this screen, so going back starts a new Main.
        Intent i = new Intent(this, Main.class);
        // A fresh Main is started before this screen finishes.
        startActivity(i);
        finish();
    }
}
