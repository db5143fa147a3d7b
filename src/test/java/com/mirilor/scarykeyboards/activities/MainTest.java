/*
 * Robolectric tests of the Main screen. Each test builds Main through its lifecycle with start()
 * and reads the results through shadows: settings in the shared Global, drawables on buttons, the
 * next started intent, the latest dialog and the input method state. Robolectric gives each test a
 * fresh application and preferences, so the Global defaults (first start, theme 1, sound and
 * vibration on) hold when each test begins.
 */
package com.mirilor.scarykeyboards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.Global;
import com.mirilor.scarykeyboards.keyboard.KeyboardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The same application object that Main and the keyboard cast to Global, so values set here
     * are the ones Main reads.
     */
    private final Global m_global = (Global) RuntimeEnvironment.getApplication();

    private static Main start() {
        // setup() drives the activity through create, start and resume, so listeners and button
        // images are in place before any click.
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    private static int imageOf(Main main, int buttonId) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so assertions
        // compare it with R.drawable ids.
        return shadowOf(((ImageButton) main.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    private static Intent click(Main main, int buttonId) {
        main.findViewById(buttonId).performClick();
        // Returns the oldest started intent not yet read, or null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstStartSelectsFirstPresetAndButtonsShowStoredState() {
        // Set before the first start. The assertions show that the first start resets the theme to
        // 1 and the custom flag to off, but keeps sound off; vibration on is just the default.
        m_global.setThemeId(3);
        m_global.setIsCustomTheme(true);
        m_global.setIsSoundOn(false);
        Main main = start();
        assertEquals(1, m_global.getThemeId());
        assertFalse(m_global.isCustomTheme());
        assertEquals(R.drawable.sound_off, imageOf(main, R.id.main_btn_sound));
        assertEquals(R.drawable.vibration_on, imageOf(main, R.id.main_btn_vibration));
        // Later starts keep the chosen theme.
        m_global.setThemeId(3);
        start();
        assertEquals(3, m_global.getThemeId());
    }

    @Test
    public void keyboardButtonsOpenTheirScreensAndFinishMain() {
        Main main = start();
        assertEquals(PresetThemesActivity.class.getName(), click(main, R.id.main_btn_preset_keyboard).getComponent().getClassName());
        // Main finishes after opening a theme screen, which is why back on those screens starts a
        // new Main.
        assertTrue(main.isFinishing());
        // A new Main is needed because the previous one is finishing.
        main = start();
        assertEquals(CustomThemesActivity.class.getName(), click(main, R.id.main_btn_custom_keyboard).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void vibrationAndSoundButtonsFlipFlagAndImage() {
        Main main = start();
        click(main, R.id.main_btn_vibration);
        assertFalse(m_global.isVibrationOn());
        assertEquals(R.drawable.vibration_off, imageOf(main, R.id.main_btn_vibration));
        // A second click flips the flag and the image back.
        click(main, R.id.main_btn_vibration);
        assertTrue(m_global.isVibrationOn());
        assertEquals(R.drawable.vibration_on, imageOf(main, R.id.main_btn_vibration));
        click(main, R.id.main_btn_sound);
        assertFalse(m_global.isSoundOn());
        assertEquals(R.drawable.sound_off, imageOf(main, R.id.main_btn_sound));
    }

    @Test
    public void aboutShowsLicenceDialogWithAssetPage() {
        click(start(), R.id.main_btn_about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a WebView that loads the licence page from the app's assets.
        assertEquals("file:///android_asset/open_source_licenses.html", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }

    @Test
    public void moreAppsAndHowToUseOpenTheirTargetsAndMainStays() {
        Main main = start();
        Intent view = click(main, R.id.main_btn_more_apps);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(main.getString(R.string.more_apps_link)), view.getData());
        Intent howTo = click(main, R.id.main_btn_how_to_use);
        assertEquals(HowToUse.class.getName(), howTo.getComponent().getClassName());
        // Unlike the theme buttons, these two leave Main running.
        assertFalse(main.isFinishing());
        // Builds HowToUse from the very intent Main sent, so its layout is inflated once.
        Robolectric.buildActivity(HowToUse.class, howTo).setup();
    }

    @Test
    public void previewShowsSoftKeyboard() {
        Main main = start();
        click(main, R.id.main_btn_preview);
        assertTrue(shadowOf(main.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void keyboardCheckAsksUntilThisKeyboardIsEnabled() {
        Main main = start();
        // No input method is enabled in the shadow by default, so start() showed the dialog; this
        // clicks its settings button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click handling goes through the main looper; idling runs it before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Clears the remembered dialog, so the null check below sees only what the next start
        // shows.
        ShadowAlertDialog.reset();
        // An enabled input method whose package matches the app's lets checkIfKeyboardIsActive
        // return before building the dialog.
        shadowOf(main.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(
                new InputMethodInfo(main.getPackageName(), KeyboardService.class.getName(), "keyboard", null)));
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
