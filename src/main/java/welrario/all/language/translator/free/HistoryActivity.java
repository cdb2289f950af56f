/*
 * Shows every saved translation as a list, opens a tapped row on the translate screen, and deletes
 * one row or all rows after a confirm dialog. onResume calls setupContent, which reads the table
 * through loadHistory into a fresh list and adapter, so every return to the screen and every
 * confirmed delete redraws from the database. Both delete paths go through confirmDelete, which
 * opens the database for writing only around the change and then reloads. Each confirm dialog
 * carries a native ad that is requested into its view just before the dialog shows.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Lists every saved translation, favorite or not, and lets the user open or delete entries. It
 * works like the favorites screen and shares its layouts and menu.
 */
public class HistoryActivity extends AppCompatActivity {
    /**
     * Opened and closed around each read or write rather than held open for the screen's life.
     */
    TranslationDatabase database;
    ListView listView;
    TextView historyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        database = new TranslationDatabase(this);
        // The empty-list message; loadHistory sets its text and shows it only when there are no
        // rows.
        historyText = findViewById(R.id.tvHistory);
        listView = findViewById(R.id.list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.history_list));
        setSupportActionBar(toolbar);
        // The up arrow reaches onOptionsItemSelected as a menu item and falls into its finish
        // branch.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Reloads on every return, so changes made on the translate screen show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupContent();
    }

    private void setupContent() {
        // The click listener captures the same list the adapter draws, so a tapped position
        // indexes the row that was shown.
        ArrayList<FavoriteItem> items = loadHistory();
        listView.setAdapter(new HistoryAdapter(this, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            FavoriteItem item = items.get(position);
            Intent i = new Intent(HistoryActivity.this, TranslateActivity.class);
            // These extra keys are the ones the translate screen reads; ID is the row id as text,
            // and Fav is "1" or "0".
            i.putExtra("ID", item.getId());
            i.putExtra("strLang1", item.getStrLang1());
            i.putExtra("strLang2", item.getStrLang2());
            i.putExtra("tagLang1", item.getTagLang1());
            i.putExtra("tagLang2", item.getTagLang2());
            i.putExtra("Fav", item.getFav());
            // If a TranslateActivity is already in the task, the activities above it are closed
            // instead of another copy being stacked.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        });
    }

    /**
     * Reads every saved translation, and shows the empty-list message when there is none.
     */
    private ArrayList<FavoriteItem> loadHistory() {
        ArrayList<FavoriteItem> items = new ArrayList<>();
        // Every column is read by name for each row; the items keep the strings, so the cursor and
        // then the database can be closed before returning.
        database.openReadable();
        Cursor data = database.getAllTranslations();
        while (data.moveToNext()) {
            FavoriteItem item = new FavoriteItem();
            item.setId(data.getString(data.getColumnIndex("_id")));
            item.setStrLang1(data.getString(data.getColumnIndex("strlang1")));
            item.setStrLang2(data.getString(data.getColumnIndex("strlang2")));
            item.setTagLang1(data.getString(data.getColumnIndex("taglang1")));
            item.setTagLang2(data.getString(data.getColumnIndex("taglang2")));
            item.setFav(data.getString(data.getColumnIndex("fav")));
            items.add(item);
        }
        data.close();
        database.close();
        // The text is set on every load, but it is shown only for an empty result; with one or
        // more rows it is GONE.
        historyText.setText(getResources().getString(R.string.no_data_history));
        historyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        return items;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including the up arrow, finishes the screen; true is returned either
        // way, so the event stops here.
        if (item.getItemId() == R.id.action_delete_all_data) {
            // The ad is requested before the dialog opens and fills dialogView whenever it
            // arrives, so the dialog may show first without it.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ads))
                    .forNativeAd(new HistoryNativeAdListener(this, dialogView))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // The clear is passed as a Runnable, so the table is cleared only if YES is pressed.
            confirmDelete(getResources().getString(R.string.delete_all_data), dialogView, () -> database.clearTable());
        } else {
            finish();
        }
        return true;
    }

    /**
     * Asks with YES and NO; YES makes the change on the writable database and reloads the list.
     */
    private void confirmDelete(String title, View dialogView, Runnable change) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setIcon(R.drawable.ic_delete_forever_black_48dp)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("YES", (dialog, which) -> {
                    // The database is opened for writing only around the change, and setupContent
                    // then rebuilds the adapter from the table as it now stands.
                    database.openWritable();
                    change.run();
                    database.close();
                    setupContent();
                })
                .setNegativeButton("NO", null)
                .show();
    }

    /**
     * Draws each row as the favorites screen does: the first text, a blank line, then the second
     * text coloured.
     */
    public class HistoryAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<FavoriteItem> items;

        HistoryAdapter(Context context, ArrayList<FavoriteItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list position is returned, not the database id; the click listener reads the id
            // from the FavoriteItem instead.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so each call
            // attaches its own delete listener.
            View row = getLayoutInflater().inflate(R.layout.history_item, viewGroup, false);
            TextView textView = row.findViewById(R.id.tvHistoryName);
            SpannableStringBuilder text = new SpannableStringBuilder(items.get(position).getStrLang1() + "\n\n");
            SpannableString second = new SpannableString(items.get(position).getStrLang2());
            // The span covers only the second string, so once appended it starts after the first
            // text and the blank line: for "cat" and "chat" the text is "cat\n\nchat" and the
            // colour runs from index 5 to 9.
            second.setSpan(new ForegroundColorSpan(Color.parseColor("#f50057")), 0, second.length(), 0);
            text.append(second);
            // AppData.textSize is read on each call, so a new size shows the next time rows are
            // drawn.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppData.textSize);
            textView.setText(text, TextView.BufferType.SPANNABLE);
            ImageView delete = row.findViewById(R.id.delete);
            delete.setOnClickListener(new HistoryDialogHolder(position));
            return row;
        }

        /**
         * A row's delete icon: asks first, and YES deletes that row and reloads the list.
         */
        public class HistoryDialogHolder implements View.OnClickListener {
            /**
             * Fixed when the row is drawn; the item at this position is looked up only when YES is
             * pressed.
             */
            private final int position;

            HistoryDialogHolder(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_old_layout, null);
                AdLoader adLoader = new AdLoader.Builder(context, getResources().getString(R.string.native_ads))
                        .forNativeAd(new HistoryHolderAdListener(this, dialogView))
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
                confirmDelete("Are you sure you want delete this?", dialogView,
                        () -> database.deleteById(Integer.parseInt(items.get(position).getId())));
            }
        }
    }
}
