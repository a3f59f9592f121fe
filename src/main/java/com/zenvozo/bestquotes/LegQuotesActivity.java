/*
 * Builds a screen listing the quotes of the category named by the launching Intent's "Category"
 * extra, under the "Title" extra as the screen title. onCreate loads an interstitial and a banner
 * ad and asks for write-storage permission if it is missing. It then looks up a string-array
 * resource whose name equals the category key, wraps each string in a MyQuotes, and hands the list
 * to LegQuotesAdapter in a vertical RecyclerView. A scroll listener shows or hides the floating
 * button and shows the interstitial once the user has scrolled far enough; tapping the button
 * scrolls back to the top. The options menu opens a grid dialog that stores the picked position in
 * MainActivity.legImageNumber and makes the adapter rebind its rows.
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

/**
 * Shows the quotes of one legend as a vertical list, with a scroll-to-top button, banner and
 * interstitial ads, and a dialog for changing the card background.
 */
public class LegQuotesActivity extends AppCompatActivity {
    /**
     * Created and loaded once in onCreate; the scroll listener only shows it after isLoaded
     * reports true, and nothing here loads it again.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null when the resource lookup fails, and the list-building loop checks for that, so
     * the screen then shows an empty list.
     */
    String[] quotesList;
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Held as a field because the dialog's item click calls notifyDataSetChanged long after
     * onCreate has returned.
     */
    LegQuotesAdapter legQuotesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leg_quotes);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adIdInterstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdView adView = findViewById(R.id.adViewLegQuotes);
        adView.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();
        String key = intent.getStringExtra("Category");
        String title = intent.getStringExtra("Title");

        // The request is asynchronous: its answer arrives in onRequestPermissionsResult, and the
        // screen is built whether or not permission is granted.
        if (!checkPermission()) {
            requestPermission();
        }

        Toast.makeText(this, "Click to change background...", Toast.LENGTH_LONG).show();
        setTitle(title);
        // Throws NullPointerException if the activity's theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Quotes are stored in a string-array resource named after the category key
        int resId;
        try {
            // getIdentifier returns 0 when no array has this name, and getStringArray(0) then
            // throws Resources.NotFoundException, which the catch logs, leaving quotesList null.
            resId = getResources().getIdentifier(key, "array", getPackageName());
            quotesList = getResources().getStringArray(resId);
        } catch (Exception e) {
            Log.e("Quote Activity Err", e.toString());
        }

        final FloatingActionButton floatingActionButton = findViewById(R.id.btnFloatingLegQuotes);
        // Starts hidden; only the scroll listener reveals it.
        floatingActionButton.hide();
        final RecyclerView recyclerView = findViewById(R.id.recyclerViewLegQuotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any exception here is logged rather than thrown, so a failure during scrolling
                // does not end the activity.
                try {
                    // The cast holds because the layout manager set above is a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();

                    // At exactly position 6 neither branch runs, so the button keeps its current
                    // state; for example, scrolling until row 7 is the last visible shows it, and
                    // scrolling back until row 5 is last hides it.
                    if (lastPosition > 6 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    } else if (lastPosition < 6 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    }

                    // Once the last visible position passes 15, every scroll event checks the
                    // interstitial and shows it if it has loaded.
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

        ArrayList<MyQuotes> arrayList = new ArrayList<>();

        if (quotesList != null) {
            for (String quote : quotesList) {
                MyQuotes myQuotes = new MyQuotes();
                myQuotes.set_quote(quote);
                arrayList.add(myQuotes);
            }
        }
        // The adapter keeps this list, which may be empty.
        legQuotesAdapter = new LegQuotesAdapter(this, arrayList);
        recyclerView.setAdapter(legQuotesAdapter);


        //FAB onClick

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The animated scroll makes the listener fire again, and it hides the button
                    // once the last visible position drops below 6.
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    Log.e("Floating Btn Error -- ", e.toString());
                }
            }
        });

    }


    // Menu Code
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_famous, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only changeBG is handled here, and every item, this one included, still returns the
        // superclass result.
        if (item.getItemId() == R.id.changeBG) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // A null root is passed because the dialog supplies the parent when the view is set on
            // the builder.
            final View view = LayoutInflater.from(this).inflate(R.layout.change_bg_dialog, null);
            builder.setView(view);
            GridView gridView = view.findViewById(R.id.gridView);
            Button cancelBtn = view.findViewById(R.id.btnCancelDialog);

            ImageAdapter imageAdapter = new ImageAdapter(this);
            gridView.setAdapter(imageAdapter);

            // The dialog is created before the listeners and kept final so both anonymous
            // listeners can dismiss it.
            final AlertDialog alert = builder.create();

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The grid position goes into a static field on MainActivity, so the choice
                    // outlives this activity; notifyDataSetChanged then rebinds every row.
                    MainActivity.legImageNumber = position;
                    legQuotesAdapter.notifyDataSetChanged();
                    alert.dismiss();
                    Log.e("Image Clicked", "-- " + position);
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });

            alert.show();
        }

        return super.onOptionsItemSelected(item);
    }

    //Permission code
    private boolean checkPermission() {
        // Checked against the application context; the result decides whether onCreate requests
        // the permission.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked because one permission was requested; an empty
                // result array, as when the request is interrupted, shows no toast.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "You can't save Quotes without permission.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
