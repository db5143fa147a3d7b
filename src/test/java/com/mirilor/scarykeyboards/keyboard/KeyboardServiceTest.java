/*
 * Robolectric tests of KeyboardService that drive it in the order the system would. startKeyboard
 * creates the service, takes its input view, binds a connection and starts input; type() then
 * feeds key codes to onKey. The connection keeps committed text in its own editable and records
 * key events in m_sentKeys instead of dispatching them, so text and Enter are checked separately.
 */
package com.mirilor.scarykeyboards.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private final Global m_global = (Global) RuntimeEnvironment.getApplication();
    private final List<KeyEvent> m_sentKeys = new ArrayList<>();
    /**
     * With fullEditor true, BaseInputConnection keeps an Editable that commitText and
     * deleteSurroundingText change; sendKeyEvent is overridden only to record.
     */
    private final BaseInputConnection m_connection = new BaseInputConnection(new View(m_global), true) {
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return m_sentKeys.add(event);
        }
    };
    private KeyboardService m_service;
    private KeyboardView m_keyboardView;

    private void startKeyboard() {
        m_service = Robolectric.buildService(KeyboardService.class).create().get();
        m_keyboardView = (KeyboardView) m_service.onCreateInputView();
        // The binding is what getCurrentInputConnection in onKey returns.
        m_service.onCreateInputMethodInterface().bindInput(new InputBinding(m_connection, null, 0, 0));
        m_service.onStartInputView(new EditorInfo(), false);
    }

    private void type(int... codes) {
        for (int code : codes) {
            // The second argument repeats the code; onKey does not read it.
            m_service.onKey(code, new int[] {code});
        }
    }

    @Test
    public void keysReachTheInputConnection() {
        startKeyboard();
        // Trace: shift then h gives "H", then "Hi", "Hi ", "Hi x"; delete gives "Hi "; b gives "Hi
        // b". The '\n' goes out as key events and adds no text.
        type(Keyboard.KEYCODE_SHIFT, 'h', 'i', ' ', 'x', Keyboard.KEYCODE_DELETE, 'b', '\n');
        assertEquals("Hi b", m_connection.getEditable().toString());
        // Enter is sent as a down and an up event; the first one recorded is the down.
        assertEquals(2, m_sentKeys.size());
        assertEquals(KeyEvent.KEYCODE_ENTER, m_sentKeys.get(0).getKeyCode());
    }

    @Test
    public void backgroundIsPresetThemeOrCustomPicture() throws Exception {
        m_global.setThemeId(3);
        startKeyboard();
        // Theme id 3 maps to index 2 of the array, the theme_3 picture.
        assertEquals(R.drawable.theme_3, shadowOf(m_keyboardView.getBackground()).getCreatedFromResId());

        // Writes a bundled drawable's raw bytes as the custom picture file; mode 0 is
        // MODE_PRIVATE.
        try (InputStream in = m_global.getResources().openRawResource(R.drawable.btn_back);
             OutputStream out = m_global.openFileOutput(Global.CUSTOM_THEME_FILE, 0)) {
            in.transferTo(out);
        }
        m_global.setIsCustomTheme(true);
        // A restart with the flag now set shows that the background is read again on every start.
        m_service.onStartInputView(new EditorInfo(), true);
        // The picked picture (96 x 40) is decoded from the copy in the app's files.
        assertEquals(96, ((BitmapDrawable) m_keyboardView.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void vibrationFollowsTheSetting() {
        startKeyboard();
        type('a');
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, shadowOf(m_keyboardView).lastHapticFeedbackPerformed());
        m_global.setIsVibrationOn(false);
        // A new service and view are needed because the old view's shadow still remembers its
        // earlier tap.
        startKeyboard();
        type('a');
        assertNotEquals(HapticFeedbackConstants.KEYBOARD_TAP, shadowOf(m_keyboardView).lastHapticFeedbackPerformed());
    }
}
