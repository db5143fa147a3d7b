package com.mirilor.scarykeyboards.base;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. Holds the keyboard settings that the screens choose and the keyboard reads,
 * kept in SharedPreferences so they last across starts.
 */
public class Global extends Application {
    /** The picture that CustomThemesActivity copies into the app's files for a custom theme. */
    public static final String CUSTOM_THEME_FILE = "custom_theme";

    private SharedPreferences m_prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        m_prefs = getSharedPreferences("settings", MODE_PRIVATE);
    }

    public boolean isFirstTimeStart() {
        return m_prefs.getBoolean("first_time_start", true);
    }

    public void setIsFirstTimeStart(boolean firstTimeStart) {
        m_prefs.edit().putBoolean("first_time_start", firstTimeStart).apply();
    }

    /** 1-based: theme id N is row N - 1 of the preset list. */
    public int getThemeId() {
        return m_prefs.getInt("theme_id", 1);
    }

    public void setThemeId(int themeId) {
        m_prefs.edit().putInt("theme_id", themeId).apply();
    }

    public boolean isCustomTheme() {
        return m_prefs.getBoolean("custom_theme", false);
    }

    public void setIsCustomTheme(boolean customTheme) {
        m_prefs.edit().putBoolean("custom_theme", customTheme).apply();
    }

    public boolean isSoundOn() {
        return m_prefs.getBoolean("sound_on", true);
    }

    public void setIsSoundOn(boolean soundOn) {
        m_prefs.edit().putBoolean("sound_on", soundOn).apply();
    }

    public boolean isVibrationOn() {
        return m_prefs.getBoolean("vibration_on", true);
    }

    public void setIsVibrationOn(boolean vibrationOn) {
        m_prefs.edit().putBoolean("vibration_on", vibrationOn).apply();
    }
}
