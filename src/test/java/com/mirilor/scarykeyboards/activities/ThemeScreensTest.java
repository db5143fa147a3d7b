/*
 * Robolectric tests of the two theme screens, sharing the Global application with the adapter and
 * CustomThemesActivity. The preset tests build PresetThemesActivity, force its list to create rows
 * and compare each row's background colour with the translucent highlight. The custom test drives
 * the pick button, returns results through receiveResult, and checks the copied file and the flag.
 * assertBackStartsNewMain covers both the back button and the system back for each screen.
 */
package com.mirilor.scarykeyboards.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ListView;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    private final Global m_global = (Global) RuntimeEnvironment.getApplication();

    private static ListView presetList() {
        ListView list = Robolectric.buildActivity(PresetThemesActivity.class).setup().get().findViewById(R.id.preset_theme_list);
        // Robolectric runs no layout pass, so the list has no child rows until populateItems
        // creates them.
        shadowOf(list).populateItems();
        return list;
    }

    private static int backgroundOf(ListView list, int row) {
        // The cast holds because the adapter sets colours with setBackgroundColor, which gives a
        // ColorDrawable.
        return ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
    }

    private static void assertBackStartsNewMain(Class<? extends Activity> screen, int backButtonId) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(backButtonId).performClick();
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(screen).setup().get();
        // A second, fresh activity is used because the first is already finishing; this path calls
        // onBackPressed directly instead of clicking.
        activity.onBackPressed();
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void presetListShowsEveryThemeAndTappingOneMovesHighlight() {
        // Under the id-minus-one rule, theme id 2 must highlight row 1.
        m_global.setThemeId(2);
        ListView list = presetList();
        int highlight = list.getResources().getColor(R.color.translucent_white);
        assertEquals(list.getResources().obtainTypedArray(R.array.preset_themes).length(), list.getChildCount());
        assertEquals(Color.TRANSPARENT, backgroundOf(list, 0));
        assertEquals(highlight, backgroundOf(list, 1));

        // Tapping position 3 stores theme id 4 and clears the custom flag. The highlight moving
        // from row 1 to row 3 shows that the list rebinds its rows after the tap.
        shadowOf(list).performItemClick(3);
        assertEquals(4, m_global.getThemeId());
        assertFalse(m_global.isCustomTheme());
        assertEquals(Color.TRANSPARENT, backgroundOf(list, 1));
        assertEquals(highlight, backgroundOf(list, 3));
        assertEquals("Your new keyboard theme has been set.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void presetListHighlightsNoRowForCustomTheme() {
        m_global.setIsCustomTheme(true);
        // Row 0 matches the default theme id 1, yet stays transparent because the custom flag is
        // on.
        assertEquals(Color.TRANSPARENT, backgroundOf(presetList(), 0));
    }

    @Test
    public void backFromThemeScreensStartsNewMain() {
        assertBackStartsNewMain(PresetThemesActivity.class, R.id.preset_theme_btn_back);
        assertBackStartsNewMain(CustomThemesActivity.class, R.id.custom_theme_btn_back);
    }

    @Test
    public void pickedPictureIsCopiedAndBecomesCustomTheme() throws Exception {
        CustomThemesActivity activity = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        activity.findViewById(R.id.custom_theme_btn_pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File copy = activity.getFileStreamPath(Global.CUSTOM_THEME_FILE);
        // A cancelled result with null data must leave no flag and no file; both are checked in
        // one assertion.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(m_global.isCustomTheme() || copy.exists());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4};
        // Makes openInputStream on this uri return these four bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The copy must match the source byte for byte.
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertTrue(m_global.isCustomTheme());
        assertEquals(activity.getString(R.string.custom_theme_set), ShadowToast.getTextOfLatestToast());
    }
}
