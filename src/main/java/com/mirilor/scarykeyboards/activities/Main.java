/*
 * Runs the app's home screen, which links to the preset themes list and the custom theme editor,
 * and shows an interstitial ad on the way to either one. onCreate prepares one interstitial per
 * destination for each of four ad SDKs: Facebook, AdMob, AppLovin and Appnext. Each interstitial's
 * close or dismiss callback opens its destination and finishes this activity. A button click tries
 * the networks in that fixed order and navigates directly only when none has an ad ready. Sound
 * and vibration switches read and write flags on the shared Global application object, and their
 * icons mirror those flags.
 */
package com.mirilor.scarykeyboards.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.mirilor.scarykeyboards.R;
import com.mirilor.scarykeyboards.base.ActivityBase;
import com.mirilor.scarykeyboards.base.Global;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main finishes itself whenever it opens a themes screen, so those screens return here by starting
 * a new Main.
 */
public class Main extends ActivityBase {
    private RelativeLayout root;
    private ImageButton btn_preset_keyboard, btn_custom_keyboard, btn_vibration, btn_about, btn_more_apps, btn_how_to_use, btn_sound, btn_preview;
    Context m_context;
    /**
     * Application-wide settings object, shared with the other activities, that holds the theme id,
     * the custom-theme flag and the sound and vibration flags.
     */
    Global m_global;
    /**
     * Holds the most recently shown licence dialog.
     */
    AlertDialog mLicenceDialog;

    // InterstitialAd
    // ADMOB
    com.google.android.gms.ads.InterstitialAd mInterstitialAdChooseKeyboard, mInterstitialAdCreateYourOwnKeyboard;
    // FACEBOOK
    com.facebook.ads.InterstitialAd interstitial_facebook_choose_keyboard, interstitial_facebook_create_your_own;
    // APPLOVIN
    private AppLovinInterstitialAdDialog appLovinChooseKeyboard, appLovinCreateYourOwnKeyobard;
    // APPNEXT
    Interstitial appnextIntAdsChooseKeyboard, appnextIntAdsCreateYourOwn;


    // Banners
    AdRequest adRequest1, adRequest2, adRequest3;
    // ADMOB
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The interstitial loaders run before m_context is assigned. Their callbacks only read
        // m_context after an ad is dismissed, and by then onCreate has set it.
        loadFacebookInterstitalChooseKeyboard();
        loadFacebookInterstitalCreateYourOwn();
        loadAppLovinCreateYourOwn();
        loadAppLovinChooseKeyboard();
        AppNextIntCreateYourOwn();
        AppNextIntChooseKeyboard();
        m_context = this;
        m_global = (Global) getApplication();

        // On first start the defaults are preset theme 1 and no custom theme. PresetThemesActivity
        // stores row position + 1, so id 1 is the first row of the preset list.
        if (m_global.isFirstTimeStart()) {
            m_global.setIsFirstTimeStart(false);
            m_global.setThemeId(1); /* -> default */
            m_global.setIsCustomTheme(false);
        }


        // ADMOB
        adView = findViewById(R.id.activity_main_adView);
        adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        // The listener is attached after loadAd, so it only takes effect if the load finishes
        // after this line.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Once the banner has loaded, place the layout above it instead of at the bottom.
                RelativeLayout layout = findViewById(R.id.main_relative_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // Clearing ALIGN_PARENT_BOTTOM and adding ABOVE moves the content up so the banner
                // does not cover it.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.ABOVE, R.id.activity_main_adView);
                layout.setLayoutParams(params);
                super.onAdLoaded();
            }
        });

        // set interstitial ad unit id
        mInterstitialAdCreateYourOwnKeyboard = new com.google.android.gms.ads.InterstitialAd(this);
        // Both AdMob interstitials use the same ad unit id and differ only in where their close
        // callback navigates.
        mInterstitialAdCreateYourOwnKeyboard.setAdUnitId(getResources().getString(R.string.admob_interstitial_main));
        mInterstitialAdCreateYourOwnKeyboard.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the ad to replace the one that just closed
                mInterstitialAdCreateYourOwnKeyboard.loadAd(adRequest1);
                // open new screen
                Intent openstartingpoint = new Intent(Main.this, CustomThemesActivity.class);
                startActivity(openstartingpoint);
                // Finishing removes Main from the back stack. The themes screens come back by
                // starting a new Main.
                finish();
                super.onAdClosed();
            }
        });
        // initiate interstitial ad
        adRequest1 = new AdRequest.Builder().build();
        // Preloading here lets isLoaded() in the click handler become true before the user taps.
        mInterstitialAdCreateYourOwnKeyboard.loadAd(adRequest1);


        // set interstitial ad unit id
        mInterstitialAdChooseKeyboard = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdChooseKeyboard.setAdUnitId(getResources().getString(R.string.admob_interstitial_main));
        mInterstitialAdChooseKeyboard.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the ad to replace the one that just closed
                mInterstitialAdChooseKeyboard.loadAd(adRequest1);
                // open new screen
                Intent openstartingpoint = new Intent(Main.this, PresetThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
                super.onAdClosed();
            }
        });
        // initiate interstitial ad
        adRequest1 = new AdRequest.Builder().build();
        mInterstitialAdChooseKeyboard.loadAd(adRequest1);


        root = findViewById(R.id.main_root);
        // Focus is put on the root, and put there again in onResume, presumably so that no child
        // view holds focus when the screen appears.
        root.requestFocus();
        btn_preset_keyboard = findViewById(R.id.main_btn_preset_keyboard);
        btn_custom_keyboard = findViewById(R.id.main_btn_custom_keyboard);
        btn_vibration = findViewById(R.id.main_btn_vibration);
        btn_about = findViewById(R.id.main_btn_about);
        btn_more_apps = findViewById(R.id.main_btn_more_apps);
        btn_how_to_use = findViewById(R.id.main_btn_how_to_use);
        btn_sound = findViewById(R.id.main_btn_sound);
        btn_preview = findViewById(R.id.main_btn_preview);

        // The icon starts out matching the stored flag, so it is correct even after another screen
        // has changed the flag.
        if (m_global.isSoundOn()) {
            btn_sound.setImageResource(R.drawable.sound_on);
        } else {
            btn_sound.setImageResource(R.drawable.sound_off);
        }

        if (m_global.isVibrationOn()) {
            btn_vibration.setImageResource(R.drawable.vibration_on);
        } else {
            btn_vibration.setImageResource(R.drawable.vibration_off);
        }

        btn_preset_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in priority order: Facebook, AdMob, AppLovin, then Appnext. When
                // an ad is shown, navigation waits for that ad's own close callback. Only the
                // final else opens PresetThemesActivity at once, so at most one path navigates per
                // tap.
                if (interstitial_facebook_choose_keyboard.isAdLoaded()) {
                    interstitial_facebook_choose_keyboard.show();
                } else if (mInterstitialAdChooseKeyboard.isLoaded()) {
                    mInterstitialAdChooseKeyboard.show();
                } else if (appLovinChooseKeyboard.isAdReadyToDisplay()) {
                    appLovinChooseKeyboard.show();
                } else if (appnextIntAdsChooseKeyboard.isAdLoaded()) {
                    appnextIntAdsChooseKeyboard.showAd();
                } else {
                    Intent intent = new Intent(Main.this, PresetThemesActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
        btn_custom_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the same priority chain as the preset button, but it uses the
                // create-your-own ad objects and leads to CustomThemesActivity.
                if (interstitial_facebook_create_your_own.isAdLoaded()) {
                    interstitial_facebook_create_your_own.show();
                } else if (mInterstitialAdCreateYourOwnKeyboard.isLoaded()) {
                    mInterstitialAdCreateYourOwnKeyboard.show();
                } else if (appLovinCreateYourOwnKeyobard.isAdReadyToDisplay()) {
                    appLovinCreateYourOwnKeyobard.show();
                } else if (appnextIntAdsCreateYourOwn.isAdLoaded()) {
                    appnextIntAdsCreateYourOwn.showAd();
                } else {
                    Intent intent = new Intent(Main.this, CustomThemesActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });

        btn_vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips the stored flag and swaps the icon to match. The else-if
                // re-reads the flag, which has not changed in between, so it acts as a plain else.
                if (m_global.isVibrationOn()) {
                    btn_vibration.setImageResource(R.drawable.vibration_off);
                    m_global.setIsVibrationOn(false);
                } else if (!m_global.isVibrationOn()) {
                    btn_vibration.setImageResource(R.drawable.vibration_on);
                    m_global.setIsVibrationOn(true);
                }
            }
        });
        btn_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sound works the same way as vibration: the flag in Global and the icon are
                // always updated together.
                if (m_global.isSoundOn()) {
                    btn_sound.setImageResource(R.drawable.sound_off);
                    m_global.setIsSoundOn(false);
                } else if (!m_global.isSoundOn()) {
                    btn_sound.setImageResource(R.drawable.sound_on);
                    m_global.setIsSoundOn(true);
                }
            }
        });
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The click gives a virtual-key haptic pulse before the dialog opens.
                displayLicensesAlertDialog();
            }
        });
        btn_more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The link comes from a string resource and is opened with ACTION_VIEW, so
                // whichever app handles that URI shows it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps_link))));
            }
        });
        btn_how_to_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HowToUse is started without finishing Main, so Back from it returns here.
                Intent i = new Intent(m_context,
                        HowToUse.class);
                startActivity(i);
            }
        });
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showKeyboard is not defined in this class, so it comes from ActivityBase.
                showKeyboard();
            }
        });
    }

    private void AppNextIntChooseKeyboard() {
        // Both Appnext interstitials use the same placement id. The only difference is the screen
        // opened in their close callback.
        appnextIntAdsChooseKeyboard = new Interstitial(this, getString(R.string.AppnextPlacementID));

        // Closing the ad is what navigates, matching the AdMob and Facebook flow.
        appnextIntAdsChooseKeyboard.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent openstartingpoint = new Intent(Main.this, PresetThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });


        // loadAd starts the fetch. isAdLoaded() in the click handler reports whether it has
        // finished.
        appnextIntAdsChooseKeyboard.loadAd();
    }

    private void AppNextIntCreateYourOwn() {
        appnextIntAdsCreateYourOwn = new Interstitial(this, getString(R.string.AppnextPlacementID));

        appnextIntAdsCreateYourOwn.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Intent openstartingpoint = new Intent(Main.this, CustomThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });


        appnextIntAdsCreateYourOwn.loadAd();
    }

    private void loadAppLovinChooseKeyboard() {

        // Creates the interstitial dialog from the AppLovin SDK singleton for this activity. The
        // click handler checks isAdReadyToDisplay() before showing it.
        appLovinChooseKeyboard
                = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        appLovinChooseKeyboard.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Intent openstartingpoint = new Intent(Main.this, PresetThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });
    }

    private void loadAppLovinCreateYourOwn() {
        appLovinCreateYourOwnKeyobard
                = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        // adDisplayed is left empty, because only the hide event matters for navigation.
        appLovinCreateYourOwnKeyobard.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Intent openstartingpoint = new Intent(Main.this, CustomThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });
    }

    private void loadFacebookInterstitalCreateYourOwn() {

        // The placement id comes from the Facebook_Create_Your_Own string resource.
        interstitial_facebook_create_your_own = new com.facebook.ads.InterstitialAd(this, getString(R.string.Facebook_Create_Your_Own));
// Set the adListener

        interstitial_facebook_create_your_own.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override

            public void onInterstitialDismissed(Ad ad) {
                // Dismissal opens the custom theme editor and finishes Main, the same as every
                // other create-your-own callback.
                Intent openstartingpoint = new Intent(Main.this, CustomThemesActivity.class);
                startActivity(openstartingpoint);
                finish();
            }

            @Override

            public void onError(Ad ad, AdError adError) {
                // Load errors are only logged. The click handler moves on to the next network when
                // isAdLoaded() does not report true.
                Log.d("facebook ad error", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override

            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override

            public void onAdClicked(Ad ad) {
// Ad clicked callback
            }

            @Override

            public void onLoggingImpression(Ad ad) {
// Ad impression logged callback
            }

        });
        // The load is started once per onCreate. No callback here starts it again.
        interstitial_facebook_create_your_own.loadAd();

    }

    private void loadFacebookInterstitalChooseKeyboard() {

        interstitial_facebook_choose_keyboard = new com.facebook.ads.InterstitialAd(this, getString(R
                .string.Facebook_Choose_Keyboard));
// Set the adListener

        interstitial_facebook_choose_keyboard.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override

            public void onInterstitialDismissed(Ad ad) {
                // m_context is set later in onCreate than this loader is called, but it is only
                // read here after a dismissal.
                Intent intent = new Intent(m_context, PresetThemesActivity.class);
                startActivity(intent);
                finish();
            }

            @Override

            public void onError(Ad ad, AdError adError) {
                Log.d("facebook ad error", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override

            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override

            public void onAdClicked(Ad ad) {
// Ad clicked callback
            }

            @Override

            public void onLoggingImpression(Ad ad) {
// Ad impression logged callback
            }

        });
        interstitial_facebook_choose_keyboard.loadAd();

    }

    @Override

    protected void onDestroy() {
        // The Facebook ads are released only if their loaders created them. The banner is
        // destroyed without a null check because onCreate always assigns adView.
        if (interstitial_facebook_choose_keyboard != null) {
            interstitial_facebook_choose_keyboard.destroy();
        }
        if (interstitial_facebook_create_your_own != null) {
            interstitial_facebook_create_your_own.destroy();
        }
        adView.destroy();
        super.onDestroy();
    }

    @Override

    protected void onResume() {
        super.onResume();
        // checkIfKeyboardIsActive is inherited from ActivityBase and runs on every return to this
        // screen.
        root.requestFocus();
        checkIfKeyboardIsActive(m_context);
    }

    @Override

    protected void onPause() {
        super.onPause();

    }

    private void displayLicensesAlertDialog() {
        // The dialog body is a WebView inflated from licence_dialog, showing the HTML bundled in
        // the app's assets.
        WebView view = (WebView) LayoutInflater.from(this).inflate(R.layout.licence_dialog, null);
        view.loadUrl("file:///android_asset/open_source_licenses.html");
        mLicenceDialog = new AlertDialog.Builder(m_context)
                .setTitle(getString(R.string.action_licenses))
                .setView(view)
                .setPositiveButton(android.R.string.ok, null /* dismissListener */)
                .show();
    }

    @Override
    public void onBackPressed() {

        // Back ends the whole process with System.exit(0) instead of using the default back
        // behaviour.
        System.exit(0);
        finish();

    }


}
