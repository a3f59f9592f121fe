package com.zenvozo.bestquotes;

import android.content.Context;

import java.util.ArrayList;

/** The categories' grid: a tapped category opens CatQuotesActivity. */
class CategoryAdapter extends NameGridAdapter {

    CategoryAdapter(Context context, ArrayList<MyQuotes> list) {
        // Each tapped category opens CatQuotesActivity with its name as both extras.
        super(context, list, CatQuotesActivity.class);
    }
}
