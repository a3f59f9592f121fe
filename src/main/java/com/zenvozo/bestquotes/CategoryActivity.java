/*
 * Lists the quote categories from the Category string-array resource in a two-column grid, with a
 * search box that filters them as the user types. onCreate starts loading a full-screen ad and a
 * banner, wraps each category name in a MyQuotes item for CategoryAdapter, and adds a scroll
 * listener that reveals a back-to-top button and shows the full-screen ad after enough scrolling.
 * Each change to the query text is forwarded to the adapter's filter.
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

public class CategoryActivity extends AppCompatActivity {
    /**
     * Kept in a field so the query listener can reach the adapter's filter.
     */
    CategoryAdapter categoryAdapter;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        //ad
        mInterstitialAd = new InterstitialAd(CategoryActivity.this);
        // Loading starts here so the scroll listener can show the ad later if isLoaded reports it
        // ready.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adIdInterstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        AdView mAdView = findViewById(R.id.adViewCat);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);

        //action bar
        setTitle(getResources().getString(R.string.category));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        //recycler
        final FloatingActionButton floatingActionButton = findViewById(R.id.btnFloatingCategory);
        floatingActionButton.hide();
        final RecyclerView recyclerView = findViewById(R.id.recyclerViewCategory);
        final SearchView searchView = findViewById(R.id.catSearch);
        searchView.setActivated(true);
        searchView.setQueryHint("Search...");
        // Expanding the view and turning off iconified mode keep the box open as a text field;
        // clearFocus afterwards stops the keyboard from popping up when the screen opens.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        // Two columns, so each grid row holds two categories.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CategoryActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds.
                    // findLastVisibleItemPosition counts items, not rows, so item 40 sits in about
                    // the 21st row of the two-column grid.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // At exactly position 40 neither branch runs, so the button keeps its state.
                    if (lastPosition > 40 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    } else if (lastPosition < 40 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    }
                    // The ad threshold of 30 is lower than the button's 40, so the ad can appear
                    // before the button does.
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
        // Each category name becomes a MyQuotes with only its category set, in resource order.
        String[] categoryList = getResources().getStringArray(R.array.Category);
        ArrayList<MyQuotes> list = new ArrayList<>();
        for (String s:categoryList) {
            MyQuotes tmp = new MyQuotes();
            tmp.set_category(s);
            list.add(tmp);
        }
        categoryAdapter = new CategoryAdapter(CategoryActivity.this, list);
        recyclerView.setAdapter(categoryAdapter);

        //search
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Android's Filter works off the main thread and posts its results back, so the
                // grid may update a moment after the keystroke.
                categoryAdapter.getFilter().filter(newText);
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Dropping focus hides the keyboard; returning false lets the SearchView clear and
                // collapse as it normally does.
                searchView.clearFocus();
                return false;
            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The scroll listener hides the button again once the last visible position
                    // falls below 40.
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    Log.e("Floating Btn Error -- ", e.toString());
                }
            }
        });
    }
}
