package com.zenvozo.bestquotes;

import android.content.Context;

import java.util.ArrayList;

/** The legends' grid: a tapped legend opens LegQuotesActivity. */
class LegendsAdapter extends NameGridAdapter {

    LegendsAdapter(Context context, ArrayList<MyQuotes> list) {
        // Each tapped legend opens LegQuotesActivity with its name as both extras.
        super(context, list, LegQuotesActivity.class);
    }
}
