/*
 * Shows the quotes of one category in a vertical list, loading the string-array resource named by
 * the launching Intent's "Category" extra and titling the screen with its "Title" extra. onCreate
 * starts loading a full-screen ad and a banner, asks for write-storage permission if it is not yet
 * granted, wraps each string in a MyQuotes item for CatQuotesAdapter, and adds a scroll listener
 * that shows a back-to-top button and the full-screen ad once the list is scrolled far enough. The
 * options menu opens a grid of backgrounds; picking one stores its position in
 * MainActivity.catImageNumber and rebinds the list. The permission result only ever produces a
 * warning toast.
 */
package com.zenvozo.bestquotes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class CatQuotesActivity extends AppCompatActivity {
    /**
     * Raw strings from the category's array resource, filled once in onCreate.
     */
    String[] quotesList;
    private InterstitialAd mInterstitialAd;
    CatQuotesAdapter catQuotesAdapter;
    /**
     * Tag that onRequestPermissionsResult compares against to recognise the answer to
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_quotes);

        //ad
        mInterstitialAd = new InterstitialAd(CatQuotesActivity.this);
        // The full-screen ad is requested up front so it may already be loaded when the scroll
        // listener checks isLoaded; until then the listener simply skips it.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adIdInterstitial));
        AdRequest adRequestFullScreen = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestFullScreen);

        AdView mAdView = findViewById(R.id.adViewCatQuotes);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //action bar
        Intent intent = getIntent();
        // The category extra must be the name of a string-array resource; the title goes straight
        // to the action bar.
        String category = intent.getStringExtra("Category");
        String title = intent.getStringExtra("Title");
        // The request is asynchronous: onCreate carries on building the list while the system
        // dialog is pending, and the answer arrives only in onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }
        Toast.makeText(this, "Click to change background...", Toast.LENGTH_LONG).show();
        setTitle(title);
        // requireNonNull makes a theme without an action bar fail immediately here instead of
        // leaving the Up arrow silently missing.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        //setting data
        try {
            // getIdentifier returns 0 when no array has that name, and getStringArray(0) then
            // throws; the catch only logs it and quotesList keeps its previous value.
            int resId = getResources().getIdentifier(category, "array", getPackageName());
            quotesList = getResources().getStringArray(resId);
        } catch (Exception e) {
            Log.e("Quote Activity Err", e.toString());
        }

        //recycler
        final FloatingActionButton floatingActionButton = findViewById(R.id.btnFloatingCatQuotes);
        // The button starts hidden; after this only the scroll listener decides when it appears.
        floatingActionButton.hide();
        final RecyclerView recyclerView = findViewById(R.id.recyclerViewCatQuotes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CatQuotesActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The cast holds because a LinearLayoutManager was set on this list above.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // The visibility checks keep show and hide from being re-run on every scroll
                    // event. At exactly position 6 neither branch runs, so the button keeps its
                    // current state: last visible 7 shows it, and scrolling back to 5 hides it.
                    if (lastPosition > 6 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    } else if (lastPosition < 6 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    }
                    // This runs on every scroll event past item 15, and isLoaded keeps an ad that
                    // has not finished loading from being shown.
                    if (lastPosition > 15) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("addOnScroll Error -- ", e.toString());
                }
            }
        });
        // One MyQuotes per string, with only the quote set, kept in resource order.
        ArrayList<MyQuotes> list = new ArrayList<>();
        for (String quotes:quotesList) {
            MyQuotes tmp = new MyQuotes();
            tmp.set_quote(quotes);
            list.add(tmp);
        }
        // The adapter is kept in a field so the background dialog can notify it later.
        catQuotesAdapter = new CatQuotesAdapter(CatQuotesActivity.this, list);
        recyclerView.setAdapter(catQuotesAdapter);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // After the smooth scroll, the scroll listener hides the button again once the
                    // last visible position falls below 6.
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    Log.e("Floating Btn Error -- ", e.toString());
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_famous, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the change-background item is handled here; every item, including the Up arrow,
        // still reaches the superclass call at the end.
        if (item.getItemId() == R.id.changeBG) {
            //dummy view
            final AlertDialog.Builder builder = new AlertDialog.Builder(CatQuotesActivity.this);
            // The layout is inflated without a parent because the dialog supplies its own
            // container once setView attaches it.
            View dummyView = LayoutInflater.from(CatQuotesActivity.this).inflate(R.layout.change_bg_dialog, null);
            builder.setView(dummyView);
            GridView gridView =  dummyView.findViewById(R.id.gridView);
            Button btnCancelDialog = dummyView.findViewById(R.id.btnCancelDialog);
            ImageAdapter imageAdapter = new ImageAdapter(CatQuotesActivity.this);
            gridView.setAdapter(imageAdapter);

            // The dialog is created before the listeners are set so that both can capture it and
            // dismiss it.
            final AlertDialog alertDialog = builder.create();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position is stored in a static field on MainActivity, so the choice
                    // outlives this screen; notifyDataSetChanged then rebinds every visible row.
                    MainActivity.catImageNumber = position;
                    catQuotesAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                    Log.e("Image Clicked", "-- " + position);
                }
            });
            btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }


    private boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked and requested.
        int writeStorageResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writeStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // results are empty when the request was interrupted
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0)
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Only the first result is read because exactly one permission is requested; a
                // denial only shows this toast and changes nothing else.
                Toast.makeText(CatQuotesActivity.this, "You can't save Quotes without permission.", Toast.LENGTH_LONG).show();
            }
    }
}
