/*
 * Shows a list of preset keyboard themes. Tapping a row stores that row's position + 1 as the
 * theme id in Global, turns off the custom-theme flag, and moves the highlight from the old row to
 * the new one. A banner ad is requested each time the screen resumes and moves the layout above it
 * once loaded. Both the on-screen and the system back buttons start a fresh Main and finish this
 * activity, because Main finished itself when it opened this screen.
 */
package com.mirilor.scarykeyboards.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.adapters.PresetThemesListAdapter;
import com.mirilor.scarykeyboards.base.ActivityBase;
import com.mirilor.scarykeyboards.base.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PresetThemesActivity extends ActivityBase implements AdapterView.OnItemClickListener {
    private PresetThemesListAdapter list_adapter;
    private Context m_context;
    private ListView listView_themes_list;
    private ImageButton btn_back;
    private Global m_global;

    // BANNER
    AdView adView;


    /**
     * The suppression covers the findViewById results, which are used without null checks.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_theme_chooser);

        m_context = this;
        m_global = (Global) getApplication();

        // onscreen back button
        btn_back = findViewById(R.id.preset_theme_btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PresetThemesActivity.this, Main.class);
                startActivity(i);
                finish();
            }
        });

        // The adapter receives the Global object as well as the context.
        list_adapter = new PresetThemesListAdapter(m_context, m_global);
        listView_themes_list = findViewById(R.id.preset_theme_list);
        listView_themes_list.setAdapter(list_adapter);
        listView_themes_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // The old highlight is cleared only when a preset theme was the active choice, since a
        // custom theme has no row here. Theme ids are 1-based, so the old row's position is id -
        // 1. For example, if the first visible position is 5 and the old id is 8, only child index
        // 2 (5 + 2 = 7) is cleared. If the old row is off screen, no child matches and nothing is
        // cleared.
        if (!m_global.isCustomTheme()) {
            int prev_theme_pos = m_global.getThemeId();
            int numVisibleChildren = parent.getChildCount();
            int firstVisiblePosition = parent.getFirstVisiblePosition();
            for (int i = 0; i < numVisibleChildren; i++) {
                int positionOfView = firstVisiblePosition + i;
                if (positionOfView == prev_theme_pos - 1) {
                    View row_i_am_looking = parent.getChildAt(i);
                    row_i_am_looking.findViewById(R.id.preset_list_item_root).setBackgroundColor(Color.TRANSPARENT);
                }
            }

        }

        // save your new theme in global
        m_global.setThemeId(position + 1);
        m_global.setIsCustomTheme(false);
        // The tapped row gets the translucent highlight directly. The list is not rebuilt.
        view.findViewById(R.id.preset_list_item_root).setBackgroundColor(getResources().getColor(R.color.translucent_white));
        showMessage("Your new keyboard theme has been set.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkIfKeyboardIsActive(m_context);

        // ADMOB
        adView = findViewById(R.id.activity_preset_theme_chooser_adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Once the banner has loaded, place the layout above it instead of at the bottom.
                RelativeLayout layout = PresetThemesActivity.this.findViewById(R.id.choose_keyboard_relative_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // Once the banner has loaded, the list layout is moved from the parent's bottom to
                // just above the banner, the same as on the home screen.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, R.id.activity_preset_theme_chooser_adView);
                layout.setLayoutParams(params);
                super.onAdLoaded();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in onResume, so it may be null if the activity is destroyed
        // before it ever resumed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Main finished itself before opening this screen, so Back has to start it again
        // explicitly.
        Intent i = new Intent(this, Main.class);
        startActivity(i);
        finish();
    }

}
