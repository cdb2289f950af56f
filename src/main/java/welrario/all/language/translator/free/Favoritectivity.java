/*
 * Shows the saved favorites list with ads around it. Each setupContent run does three things: it
 * reads favorite rows from TranslationDatabase into AppData.itemList and a ListView, it replaces
 * two adaptive banners, and it requests an interstitial. Tapping a row opens TranslateActivity
 * with that row's fields as extras, then shows the interstitial if one has loaded. Deleting one
 * row or all data goes through a non-cancelable dialog that hides both banner containers and loads
 * a native ad into the dialog. YES changes the database and reruns setupContent, and either button
 * restores the banners. setupContent runs from onCreate, onRestart and onResume.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

public class Favoritectivity extends AppCompatActivity {
    /**
     * Both views are recreated on every setupContent run. onPause, onResume and onDestroy act on
     * whichever instances are current at that moment.
     */
    private AdView topAdView, bottomAdView;
    TranslationDatabase database;
    ListView listView;
    TextView historyText;
    FrameLayout topAdContainer, bottomAdContainer;
    /**
     * Set asynchronously by the load callback. It stays null until a load succeeds and is reset to
     * null on failure, and in those cases row taps skip the ad.
     */
    private InterstitialAd interstitialAd;
    /**
     * Sizes the bottom banner and loads it.
     */
    private void loadBottomBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is applied before loadAd, as the banner needs its size before a request.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        bottomAdView.setAdSize(adSize);
        bottomAdView.loadAd(adRequest);
    }

    /**
     * Converts screen width from pixels to density-independent pixels and asks for an anchored
     * adaptive banner of that width. For example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 411.43 dp becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Runs again after every delete and on each restart and resume. Each run destroys and replaces
     * the pair of banner views in the containers and replaces AppData.itemList.
     */
    private void setupContent() {
        // The containers are looked up here, so the dialog code that hides them relies on this
        // having run once.
        topAdContainer = findViewById(R.id.top_ad_view_container);
        // The old banner is destroyed before its container is cleared, so its resources are
        // released and not just detached.
        if (topAdView != null) {
            topAdView.destroy();
        }
        topAdContainer.removeAllViews();
        topAdView = new AdView(this);
        topAdView.setAdUnitId(getResources().getString(R.string.top_admob_banner));
        topAdContainer.addView(topAdView);
        loadTopBannerAd();
        listView = (ListView) findViewById(R.id.list);
        bottomAdContainer = findViewById(R.id.bottom_tamplate);
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        bottomAdContainer.removeAllViews();
        bottomAdView = new AdView(this);
        bottomAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        bottomAdContainer.addView(bottomAdView);
        loadBottomBannerAd();

        AppData.itemList = new ArrayList<FavoriteItem>();
        // loadFavorites uses database and historyText, which onCreate assigns before the first
        // run. It also switches the empty-state text.
        AppData.itemList = loadFavorites();
        AdRequest adRequest = new AdRequest.Builder().build();
        // A fresh interstitial is requested on every run, and the callback overwrites the field
        // when it answers.
        InterstitialAd.load(this, getResources().getString(R.string.admob_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
        // The adapter receives the same list instance as AppData.itemList, so click positions
        // below index the rows that are displayed.
        FavoriteAdapter adapter = new FavoriteAdapter(this, AppData.itemList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Favoritectivity.this, TranslateActivity.class);
                i.putExtra("ID", AppData.itemList.get(position).getId());
                i.putExtra("strLang1", AppData.itemList.get(position).getStrLang1());
                i.putExtra("strLang2", AppData.itemList.get(position).getStrLang2());
                i.putExtra("tagLang1", AppData.itemList.get(position).getTagLang1());
                i.putExtra("tagLang2", AppData.itemList.get(position).getTagLang2());
                i.putExtra("Fav", AppData.itemList.get(position).getFav());
                // If TranslateActivity is already in the back stack, the activities above it are
                // cleared and it comes to the front.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // The interstitial is shown only if the load callback has already delivered one.
                if (interstitialAd != null) {
                    interstitialAd.show(Favoritectivity.this);
                }
            }
        });
    }
    /**
     * Opens the database for reading, queries favorites with the argument "1", and copies each row
     * into a FavoriteItem by column name, trimming every value. The cursor and database are closed
     * before returning. The result is a new list, empty when no rows match.
     */
    private ArrayList<FavoriteItem> loadFavorites() {
        ArrayList<FavoriteItem> items = new ArrayList<FavoriteItem>();
        database.openReadable();
        Cursor data = database.getFavorites("1");
        // The cursor is placed on the first row before the loop, and each pass reads the current
        // row and then advances with moveToNext.
        data.moveToFirst();
        int count = data.getCount();
        if (count > 0) {
            // The hint text is hidden while rows exist and shows the no-favorites message
            // otherwise.
            historyText.setVisibility(View.GONE);
            for (int i = 0; i < data.getCount(); i++) {
                FavoriteItem item = new FavoriteItem();
                String id = data.getString(data.getColumnIndex("_id")).trim();
                String strlang1 = data.getString(data.getColumnIndex("strlang1")).trim();
                String strlang2 = data.getString(data.getColumnIndex("strlang2")).trim();
                String taglang1 = data.getString(data.getColumnIndex("taglang1")).trim();
                String taglang2 = data.getString(data.getColumnIndex("taglang2")).trim();
                String fav = data.getString(data.getColumnIndex("fav")).trim();
                item.setId(id);
                item.setStrLang1(strlang1);
                item.setStrLang2(strlang2);
                item.setTagLang1(taglang1);
                item.setTagLang2(taglang2);
                item.setFav(fav);
                items.add(item);
                data.moveToNext();
            }

        } else {
            historyText.setText(getResources().getString(R.string.no_data_favorite));
            historyText.setVisibility(View.VISIBLE);
        }
        data.close();
        database.close();
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // database and historyText must be assigned before setupContent, because loadFavorites
        // uses both.
        this.database = new TranslationDatabase(this);
        historyText = findViewById(R.id.tvHistory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getApplicationContext().getResources().getString(R.string.favorite_list));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // onCreate already runs on the UI thread, so runOnUiThread executes the runnable at once.
        // Errors from the setup are printed and ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setupContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases both banner views before the activity goes away.
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        if (topAdView != null) {
            topAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The delete-all item opens a confirmation dialog, and any other item, including the home or
     * up button, finishes the activity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all_data) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.delete_all_data));
                    dialog.setIcon(R.drawable.ic_delete_forever_black_48dp);

                    LayoutInflater factory = getLayoutInflater();
                    // The banner containers stay hidden while the dialog is up, and both YES and
                    // NO make them visible again.
                    bottomAdContainer.setVisibility(View.GONE);
                    topAdContainer.setVisibility(View.GONE);
                    final View deleteDialogView = factory.inflate(R.layout.dialog_old_layout, null);
                    dialog.setView(deleteDialogView);
                    // Back cannot dismiss the dialog, so it always closes through one of the
                    // buttons that restore the banners.
                    dialog.setCancelable(false);
                    // The loaded native ad goes into the dialog's placeholder.
                    AdLoader adLoader =
                            new AdLoader.Builder(this, Favoritectivity.this.getResources().getString(R.string.native_ads))
                                    .forNativeAd(
                                            nativeAd -> inflateNativeAd(deleteDialogView, nativeAd))
                                    .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // After the table is cleared, setupContent rereads an empty result,
                            // which shows the no-favorites message.
                            database.openWritable();
                            database.clearTable();
                            try {
                                setupContent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            bottomAdContainer.setVisibility(View.VISIBLE);
                            topAdContainer.setVisibility(View.VISIBLE);
                            dialogInterface.cancel();
                        }
                    });
                    dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            bottomAdContainer.setVisibility(View.VISIBLE);
                            topAdContainer.setVisibility(View.VISIBLE);
                            dialogInterface.cancel();
                        }
                    });
                    dialog.show();
        } else {
            finish();
        }
        return super.onContextItemSelected(item);
    }


    /**
     * Builds list rows from items by position. getItem and getItemId return null and 0, so row
     * clicks read AppData.itemList directly.
     */
    public class FavoriteAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<FavoriteItem> items;

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        FavoriteAdapter(Context context, ArrayList<FavoriteItem> items) {
            this.context = context;
            this.items = items;
        }

        public int getCount() {
            return this.items.size();
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and the recycled view argument is not reused.
            View row = inflater.inflate(R.layout.history_item, null);
            TextView textView = row.findViewById(R.id.tvHistoryName);
            ImageView imageView = row.findViewById(R.id.delete);
            SpannableStringBuilder text = new SpannableStringBuilder();
            // The source text is followed by a blank line, then the translated text, which is
            // colored #f50057. Both use the text size in sp from AppData.textSize.
            SpannableString first = new SpannableString(this.items.get(position).getStrLang1() + "\n\n");
            text.append(first);
            SpannableString second = new SpannableString(this.items.get(position).getStrLang2());
            second.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, second.length(), 0);
            text.append(second);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.textSize);
            textView.setText(text, TextView.BufferType.SPANNABLE);
            // Each row's delete icon gets its own handler bound to that row's position.
            imageView.setOnClickListener(new FavoriteDialogHolder(position));


            return row;
        }

        /**
         * A row's delete icon: asks first, and YES deletes that row and reloads the list.
         */
        public class FavoriteDialogHolder implements View.OnClickListener {
            /**
             * The index into the adapter's items, captured when the row was built.
             */
            private final int position;

            FavoriteDialogHolder(int position) {
                this.position = position;
            }

            // Places a loaded native ad into the dialog's ad placeholder.
            private void showNativeAd(View dialogView, NativeAd nativeAd) {
                FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(FavoriteAdapter.this.context);
                    dialog.setTitle("Are you sure you want delete this?");
                        dialog.setIcon(R.drawable.ic_delete_forever_black_48dp);
                        LayoutInflater factory = getLayoutInflater();
                        bottomAdContainer.setVisibility(View.GONE);
                        topAdContainer.setVisibility(View.GONE);
                        // The dialog uses the same layout and native-ad placeholder as the
                        // delete-all dialog.
                        final View deleteDialogView = factory.inflate(R.layout.dialog_old_layout, null);
                        dialog.setView(deleteDialogView);
                        dialog.setCancelable(false);
                        AdLoader adLoader =
                                new AdLoader.Builder(Favoritectivity.this, Favoritectivity.this.getResources().getString(R.string.native_ads))
                                        .forNativeAd(
                                                nativeAd -> showNativeAd(deleteDialogView, nativeAd))
                                        .build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                database.openWritable();
                                try {
                                    // The stored id must parse as an integer, so "12" deletes row
                                    // 12. A non-numeric id throws NumberFormatException, and then
                                    // the dialog closes with nothing deleted or reloaded.
                                    database.deleteById(Integer.parseInt(FavoriteAdapter.this.items.get(position).getId()));
                                    // Rebuilds the list and adapter from the database, so
                                    // positions from the old adapter no longer apply.
                                    setupContent();
                                    dialog.cancel();
                                } catch (NumberFormatException e) {
                                    dialog.cancel();
                                }
                                // The banners are restored whether or not the delete went through.
                                bottomAdContainer.setVisibility(View.VISIBLE);
                                topAdContainer.setVisibility(View.VISIBLE);
                            }
                        });

                        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                bottomAdContainer.setVisibility(View.VISIBLE);
                                topAdContainer.setVisibility(View.VISIBLE);
                                dialog.cancel();
                            }
                        });
                dialog.show();
            }
        }
    }
    @Override
    public void onPause() {
        // Pauses both current banners before the activity pauses.
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        if (topAdView != null) {
            topAdView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onRestart() {
        // Android follows onRestart with onStart and onResume, so this reload is followed by the
        // one in onResume.
        super.onRestart();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setupContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The existing banners are resumed first, and the setupContent call below then destroys
        // and replaces them.
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
        if (topAdView != null) {
            topAdView.resume();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setupContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The "collapsible" extra asks for the top banner to open expanded.
     */
    private void loadTopBannerAd() {
        // Extras marking the top banner as collapsible.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "top");

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // Uses the same adaptive width as the bottom banner.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        topAdView.setAdSize(adSize);
        topAdView.loadAd(adRequest);
    }
    /**
     * Used by the delete-all dialog. The placeholder is cleared before the ad view is added, so a
     * second ad replaces the first.
     */
    private void inflateNativeAd(View deleteDialogView, NativeAd nativeAd) {
        FrameLayout frameLayout = deleteDialogView.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        populateNativeAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
    /**
     * Maps each asset view in the ad_unified layout to its role, then fills the views from the ad.
     * Headline and media are treated as required: requireNonNull throws NullPointerException if
     * the layout lacks those views or the ad has no media content.
     */
    private void populateNativeAdView(
            NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        // The media view is found by id, while the ad's content is supplied by setMediaContent.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE, which frees its space, while the other optional assets use
        // INVISIBLE, which keeps the layout size.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the native ad with the populated view.
        adView.setNativeAd(nativeAd);
    }
}
