package com.mirilor.scarykeyboards.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mirilor.scarykeyboards.R;

/**
 * Helpers shared by the app's screens.
 */
public class ActivityBase extends Activity {

    /**
     * Shows a dialog that leads to the input method settings while this app's keyboard is not
     * among the enabled input methods.
     */
    protected void checkIfKeyboardIsActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return;
            }
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.keyboard_not_active)
                .setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                    }
                })
                .show();
    }

    /** Shows the soft keyboard over the screen, so the chosen keyboard can be previewed. */
    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
