package com.zenvozo.bestquotes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen: opens the categories, the legends or the favourites.
 */
public class MainActivity extends AppCompatActivity {
    /** The background picked for the category and legend quote cards: a position in ImageAdapter.BACKGROUNDS. */
    public static int catImageNumber;
    /**
     * Static, so the pick is shared by every quotes screen while the process lives; both start at
     * 0, the first background.
     */
    public static int legImageNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.btnCategory, CategoryActivity.class);
        opens(R.id.btnLegends, LegendsActivity.class);
        opens(R.id.btnFavorite, FavoriteQuotesActivity.class);
    }

    /**
     * Each button starts its screen on top of this one, which stays on the back stack.
     */
    private void opens(int buttonId, final Class<?> activity) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }
}
