/*
 * Shows one source and target text pair received through intent extras, with language labels and
 * buttons to copy, share, speak and mark the pair as a favorite, plus two adaptive banners.
 * onCreate reads the extras, binds the views, builds both AdViews and attaches the click
 * listeners. Every click listener ends by calling showInterstitialAd, which advances the shared
 * AppData.interstitialCount. The two TextToSpeech engines are built only when a speak button is
 * tapped and are torn down in onPause, onStop and onDestroy. The banners are paused, resumed and
 * destroyed in step with the activity, and favorite taps write through TranslationDatabase to the
 * row matched by both texts and both language tags.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class TranslateActivity extends AppCompatActivity {

    TextView inputText, outputText;
    FloatingActionButton speakInputButton, speakOutputButton, shareButton, copyInputButton, copyOutputButton, favoriteButton;
    ImageView swapButton;

    /**
     * Engine for the source text. A speak tap replaces it, and the lifecycle callbacks shut it
     * down.
     */
    private TextToSpeech inputSpeech;

    private TextToSpeech outputSpeech;

    /**
     * Created in onCreate but opened for writing only inside the favorite listener.
     */
    TranslationDatabase database;

    /**
     * Taken from the intent extras. After the first favorite tap, favoriteFlag holds "1" or "0"
     * and decides what the next tap does.
     */
    String inputString, outputString, inputLangTag, outputLangTag, favoriteFlag;
    FrameLayout topAdContainer, bottomAdContainer;
    private AdView topAdView, bottomAdView;
    TextView inputLangLabel, outputLangLabel;

    /**
     * Null until an interstitial load succeeds, and set back to null when a load fails.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // The Up arrow shows only when the layout has a toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


        }


        // No connection is opened here; openWritable is called on each favorite tap.
        database = new TranslationDatabase(this);

        inputString = getIntent().getStringExtra("strLang1");
        outputString = getIntent().getStringExtra("strLang2");
        inputLangTag = getIntent().getStringExtra("tagLang1");
        outputLangTag = getIntent().getStringExtra("tagLang2");
        inputLangLabel = (TextView) findViewById(R.id.tvlang1);

        outputLangLabel = (TextView) findViewById(R.id.tvlang2);
        favoriteFlag = getIntent().getStringExtra("Fav");
        speakInputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach1);
        copyOutputButton = (FloatingActionButton) findViewById(R.id.btnCopy);
        copyInputButton = (FloatingActionButton) findViewById(R.id.headercopy);
        shareButton = (FloatingActionButton) findViewById(R.id.btnShare);
        favoriteButton = (FloatingActionButton) findViewById(R.id.btnAddToFavorites);
        speakOutputButton = (FloatingActionButton) findViewById(R.id.btnToSpeach2);
        swapButton = (ImageView) findViewById(R.id.btnSwap);
        // The swap control stays visible but cannot be tapped on this screen.
        swapButton.setEnabled(false);

        inputText = (TextView) findViewById(R.id.etInput);
        // Both text views use the shared AppData.textSize, measured in sp, so they scale with the
        // user's font setting.
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.textSize);
        inputText.setText(inputString);

        outputText = (TextView) findViewById(R.id.tvOutput);
        outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.textSize);
        outputText.setText(outputString);

        // Only the part before the first underscore is looked up, so "fr_CA" becomes "fr" and the
        // label shows just the language name; a tag without an underscore is used whole.
        inputLangLabel.setText(getLanguageName(StringUtils.substringBefore(inputLangTag, "_")));
        outputLangLabel.setText(getLanguageName(StringUtils.substringBefore(outputLangTag, "_")));


        topAdContainer = (FrameLayout) findViewById(R.id.top_ad_view_container);
        // Each banner is created in code and added to its container. Its unit id and size must be
        // set before loadAd, and the load helpers take care of the size.
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getResources().getString(R.string.top_admob_banner));
        topAdContainer.addView(topAdView);
        loadTopBannerAd();

        bottomAdContainer = (FrameLayout) findViewById(R.id.bottom_tamplate);
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        bottomAdContainer.addView(bottomAdView);
        loadBottomBannerAd();


        // On API 21 and lower the button tints are set in code: the output-side buttons get white,
        // and the input-side speak and copy buttons get a second fixed colour.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            shareButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            copyOutputButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            favoriteButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            speakOutputButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));


            speakInputButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#283593")));
            copyInputButton.setSupportBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#283593")));


        }
        copyInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown when the source text is empty; otherwise the text goes to the clipboard
                // under the clip label "key" and the copied message replaces this one.
                String text = "No text to be copied";
                if (!inputText.getText().toString().isEmpty()) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("key", inputText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    text = getResources().getString(R.string.text_copied);
                }
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                // The interstitial counter advances even when nothing was copied.
                showInterstitialAd();

            }
        });


        copyOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "No text to be copied";
                if (!outputText.getText().toString().isEmpty()) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("key", outputText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    text = getResources().getString(R.string.text_copied);
                }
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                showInterstitialAd();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the translated text is shared, even when it is empty, through a system
                // chooser titled with the app name.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_transllate));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, outputText.getText().toString());

                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
                showInterstitialAd();
            }
        });


        speakOutputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed along so the language-not-supported Snackbar has a
                // view to anchor to.
                setupOutputSpeech(v);
                showInterstitialAd();
            }
        });

        speakInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupInputSpeech(v);
                showInterstitialAd();
            }
        });


        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new helper and writable handle on every tap, before the empty-output
                // check, so a tap with no output still opens the database.
                database.openWritable();

                // When the output is empty the favorite state stays as it is, but the interstitial
                // counter still advances.
                if (outputText.getText().toString().length() > 0) {
                    // favoriteFlag starts from the intent and follows each toggle, so tapping
                    // again undoes the last tap. If the "Fav" extra is absent, this line throws.
                    if (favoriteFlag.equalsIgnoreCase("1")) {
                        // The row is matched on the trimmed texts plus both tags. If no stored row
                        // matches, the UPDATE changes nothing, yet the flag and the message still
                        // switch.
                        database.updateFavorite(inputText.getText().toString().trim(), outputText.getText().toString().trim(), inputLangTag, outputLangTag, "0");
                        favoriteFlag = "0";
                        Snackbar.make(v, getResources().getString(R.string.remove_favorite), Snackbar.LENGTH_SHORT).show();

                    } else {
                        // mark the item as a favorite
                        database.updateFavorite(inputText.getText().toString().trim(), outputText.getText().toString().trim(), inputLangTag, outputLangTag, "1");
                        favoriteFlag = "1";
                        Snackbar.make(v, getResources().getString(R.string.add_favorite_succ), Snackbar.LENGTH_SHORT).show();

                    }
                }
                showInterstitialAd();
            }
        });


    }

    @Override
    public void onDestroy() {
        // Each engine is stopped and then shut down, and each banner is destroyed, before
        // super.onDestroy runs.
        if (inputSpeech != null) {
            inputSpeech.stop();
            inputSpeech.shutdown();
        }

        if (outputSpeech != null) {
            outputSpeech.stop();
            outputSpeech.shutdown();
        }

        if (bottomAdView != null) {
            bottomAdView.destroy();
        }

        if (topAdView != null) {
            topAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow closes this screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each tap shuts down the previous engine and builds a new one. The text is spoken only after
     * asynchronous init succeeds, and a failed init is ignored silently.
     */
    protected void setupInputSpeech(final View v) {
        // The old engine is shut down before it is replaced, so a second tap does not leave two
        // engines running.
        if (inputSpeech != null) {
            inputSpeech.shutdown();
        }

        inputSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A tag such as "en_US" gives the locale en-US.
                    int result = inputSpeech.setLanguage(Locale.forLanguageTag(inputLangTag.replace('_', '-')));

                    // Missing voice data or an unsupported language shows a Snackbar; any other
                    // result, such as LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE, goes on to speak.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Snackbar.make(v, getResources().getString(R.string.language_not_supported), Snackbar.LENGTH_SHORT).show();
                    } else {
                        speakInputText();
                    }
                }
            }
        });
    }

    /**
     * Mirrors setupInputSpeech for the translated text: the engine is rebuilt, and the output text
     * is spoken only after init succeeds with outputLangTag.
     */
    protected void setupOutputSpeech(final View v) {
        if (outputSpeech != null) {
            outputSpeech.shutdown();
        }

        outputSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A tag such as "fr_CA" becomes the BCP 47 tag fr-CA before it is set as the
                    // voice language.
                    int result = outputSpeech.setLanguage(Locale.forLanguageTag(outputLangTag.replace('_', '-')));

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Snackbar.make(v, getResources().getString(R.string.language_not_supported), Snackbar.LENGTH_SHORT).show();
                    } else {
                        speakOutputText();
                    }
                }
            }
        });
    }

    /**
     * Called only from onInit once the language is set. QUEUE_FLUSH drops whatever is still being
     * spoken, so a repeated tap starts the text over.
     */
    protected void speakOutputText() {
        String text = outputText.getText().toString();
        outputSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakInputText() {
        String text = inputText.getText().toString();
        inputSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onPause() {
        // The fields still point to the shut-down engines, so onStop and onDestroy shut them down
        // again. The next speak tap builds a fresh engine.
        if (inputSpeech != null) {
            inputSpeech.stop();
            inputSpeech.shutdown();
        }
        if (outputSpeech != null) {
            outputSpeech.stop();
            outputSpeech.shutdown();
        }
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        if (topAdView != null) {
            topAdView.pause();
        }
        super.onPause();
    }


    /**
     * AppData.interstitialCount cycles through the values 1 to 7 across screens. At 6 it preloads
     * an ad; at 7 it resets to 1 and shows the ad if one is held, otherwise it starts a load.
     * Starting from 1, the sixth action preloads and the seventh shows.
     */
    private void showInterstitialAd() {
        if (AppData.interstitialCount == 7) {

            // The counter is reset before the ad is shown, so the cycle starts again at 1 whether
            // or not an ad was ready.
            AppData.interstitialCount = 1;

            if (interstitialAd != null) {
                interstitialAd.show(TranslateActivity.this);
            } else {
                // With no ad ready at the seventh action, a load starts here so that it can be
                // shown at a later seventh action.
                loadInterstitialAd();
            }

        } else if (AppData.interstitialCount == 6) {
            AppData.interstitialCount++;

            // Preloads one action early so that an ad is likely ready when the count reaches 7.
            loadInterstitialAd();

        } else {
            AppData.interstitialCount++;
        }
    }


    /**
     * onAdLoaded keeps the loaded ad through setInterstitial; onAdFailedToLoad clears it to null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load finishes asynchronously. If it has not finished by the seventh action, that
        // action sees null and starts another load.
        InterstitialAd.load(
                this, getResources().getString(R.string.admob_inter), adRequest, new InterstitialAdLoadCallback() {

                    // The onAdLoaded parameter has the same name as the field, so this helper
                    // assigns the activity's field rather than the parameter.
                    public void setInterstitial(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        setInterstitial(interstitialAd);
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Only the banners resume here; the speech engines are rebuilt on the next speak tap, not
        // on resume.
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
        if (topAdView != null) {
            topAdView.resume();
        }
    }


    /**
     * Returns the language name in the device's default locale; for example, "de" gives "German"
     * on an English device. An empty tag gives an empty name.
     */
    private String getLanguageName(String tagName) {
        String languageNameCurrent = "";
        Locale locale;

        // Locale.forLanguageTag exists from API 21 on. Older devices use the Locale constructor,
        // which gives the same name for a bare language code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale = Locale.forLanguageTag(tagName);
            languageNameCurrent = locale.getDisplayLanguage();
        } else {
            locale = new Locale(tagName);
            languageNameCurrent = locale.getDisplayLanguage();
        }


        return languageNameCurrent;
    }

    @Override
    protected void onStop() {
        // Same teardown as onPause; the banners are left alone here and are destroyed in
        // onDestroy.
        if (inputSpeech != null) {
            inputSpeech.stop();
            inputSpeech.shutdown();
        }
        if (outputSpeech != null) {
            outputSpeech.stop();
            outputSpeech.shutdown();
        }
        super.onStop();
    }

    /**
     * Sets the adaptive size and loads the banner.
     */
    private void loadBottomBannerAd() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        bottomAdView.setAdSize(adSize);
        bottomAdView.loadAd(adRequest);
    }


    /**
     * Like the bottom banner, but the request carries the AdMob extra "collapsible" = "top", which
     * asks for a collapsible banner anchored at the top edge.
     */
    private void loadTopBannerAd() {

        // Create an ad request.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        topAdView.setAdSize(adSize);
        topAdView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density and then truncated; for example, 1080 px at
        // density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
