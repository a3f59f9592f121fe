package com.zenvozo.bestquotes;

import android.content.Context;

import java.util.ArrayList;

/** A legend's quote cards, over the background MainActivity.legImageNumber picks. */
class LegQuotesAdapter extends QuoteCardAdapter {

    LegQuotesAdapter(Context context, ArrayList<MyQuotes> list) {
        super(context, list);
    }

    @Override
    int imageNumber() {
        // Read on every bind, so a newly picked background shows once the cards rebind.
        return MainActivity.legImageNumber;
    }
}
