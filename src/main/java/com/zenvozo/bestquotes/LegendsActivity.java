/*
 * Builds a two-column grid of legend names from the Legends string-array resource, wrapping each
 * name in a MyQuotes through set_category and showing them with LegendsAdapter. Every change to
 * the search text is passed to the adapter's filter. The screen also loads a banner ad and an
 * interstitial. A scroll listener reveals a back-to-top floating button past position 40 and shows
 * the interstitial past position 30, so the ad check starts before the button appears.
 */
package com.zenvozo.bestquotes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class LegendsActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so the query listener can reach its filter.
     */
    LegendsAdapter legendsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legends);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adIdInterstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        AdView adView = findViewById(R.id.adViewLeg);
        adView.loadAd(new AdRequest.Builder().build());

        setTitle(getResources().getString(R.string.legends));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        final FloatingActionButton floatingActionButton = findViewById(R.id.btnFloatingLegends);
        floatingActionButton.hide();
        final RecyclerView recyclerView = findViewById(R.id.recyclerViewLegends);

        //Adding SearchView
        final SearchView searchView = findViewById(R.id.legSearch);
        searchView.setActivated(true);
        searchView.setQueryHint("Search...");
        // Expanding the view and making it non-iconified keeps the field open; clearFocus then
        // leaves it without focus when the screen opens.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        //Changing RecyclerView to GridLayout
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The cast works because GridLayoutManager extends LinearLayoutManager; with
                    // two columns the position counts cells, so position 40 is in the twenty-first
                    // row.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // At exactly 40 neither branch runs, so the button keeps its state.
                    if (lastPosition > 40 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    } else if (lastPosition < 40 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    }
                    if (lastPosition > 30) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("addOnScroll Category", "Error -- " + e.toString());
                }
            }
        });

        String[] legends = getResources().getStringArray(R.array.Legends);
        ArrayList<MyQuotes> arrayList = new ArrayList<>();

        for (String legend : legends) {
            MyQuotes myQuotes = new MyQuotes();
            myQuotes.set_category(legend);
            arrayList.add(myQuotes);
        }
        legendsAdapter = new LegendsAdapter(this, arrayList);
        recyclerView.setAdapter(legendsAdapter);

        //Search Method

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty string is passed through as well, so clearing the field hands the
                // filter an empty query.
                legendsAdapter.getFilter().filter(s);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Dropping focus when the view closes keeps the field from holding the cursor
                // after closing.
                searchView.clearFocus();
                return false;
            }
        });


        //Floating button scrolls back to the top

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    Log.e("Floating Btn Error -- ", e.toString());
                }
            }
        });


    }


}
