/*
 * Launcher screen with two buttons that start the history and the favorites screens, plus one
 * native ad requested when the screen is created.
 */
package welrario.all.language.translator.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * The launcher: opens the history and the favorites screens.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand so the same view can be handed to the ad listener, which
        // fills it when the ad arrives.
        View view = getLayoutInflater().inflate(R.layout.activity_home, null);
        setContentView(view);
        findViewById(R.id.btnHistory).setOnClickListener(
                v -> startActivity(new Intent(this, HistoryActivity.class)));
        findViewById(R.id.btnFavorites).setOnClickListener(
                v -> startActivity(new Intent(this, Favoritectivity.class)));
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ads))
                .forNativeAd(new HomeNativeAdListener(this, view))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
