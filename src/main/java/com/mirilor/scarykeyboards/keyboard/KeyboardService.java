/*
 * Input method that builds one KeyboardView from the qwerty layout when the system asks for its
 * input view. On each start of input it reloads the background from Global: the copied custom
 * picture when the custom flag is set, otherwise the preset picture at theme id minus one. onKey
 * reads the sound and vibration settings on every press, so a change applies at once, and turns
 * key codes into edits on the current input connection. onCreateInputView must run before
 * onStartInputView and onKey, since it sets m_global and m_keyboardView.
 */
package com.mirilor.scarykeyboards.keyboard;

import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.Global;

/**
 * The keyboard. Its background is the theme chosen on the app's screens, and each key press
 * plays the click sound and vibrates when those settings are on.
 */
public class KeyboardService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    private KeyboardView m_keyboardView;
    private Global m_global;

    @Override
    public View onCreateInputView() {
        m_global = (Global) getApplication();
        m_keyboardView = new KeyboardView(this, null);
        m_keyboardView.setKeyboard(new Keyboard(this, R.xml.qwerty));
        m_keyboardView.setOnKeyboardActionListener(this);
        return m_keyboardView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Read on every start, so a theme chosen meanwhile shows the next time the keyboard opens.
        Drawable background;
        if (m_global.isCustomTheme()) {
            // If the file is missing or does not decode as an image, createFromPath gives null and
            // the view is left with no background.
            background = Drawable.createFromPath(getFileStreamPath(Global.CUSTOM_THEME_FILE).getPath());
        } else {
            // Example: theme id 3 reads index 2, which is the third preset picture.
            background = getResources().obtainTypedArray(R.array.preset_themes).getDrawable(m_global.getThemeId() - 1);
        }
        m_keyboardView.setBackground(background);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Passing -1 as the volume asks AudioManager for its default sound-effect volume.
        if (m_global.isSoundOn()) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, -1);
        }
        if (m_global.isVibrationOn()) {
            m_keyboardView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        InputConnection ic = getCurrentInputConnection();
        // Shift only flips the view's shifted state; it sends nothing to the editor.
        if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            m_keyboardView.setShifted(!m_keyboardView.isShifted());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes one character before the cursor and none after it.
            ic.deleteSurroundingText(1, 0);
        } else if (primaryCode == '\n') {
            // Enter is sent as a key down and key up rather than committed text, so the editor
            // handles it as a key press.
            sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
        } else {
            String text = String.valueOf((char) primaryCode);
            // Shift holds for one letter.
            if (m_keyboardView.isShifted()) {
                // Example: shift, then 'h', commits "H" and clears shift, so a following 'i'
                // commits "i".
                text = text.toUpperCase();
                m_keyboardView.setShifted(false);
            }
            ic.commitText(text, 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
