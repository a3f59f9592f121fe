package com.zenvozo.bestquotes;

import android.content.Context;

import java.util.ArrayList;

/** A category's quote cards, over the background MainActivity.catImageNumber picks. */
class CatQuotesAdapter extends QuoteCardAdapter {

    CatQuotesAdapter(Context context, ArrayList<MyQuotes> list) {
        super(context, list);
    }

    @Override
    int imageNumber() {
        // Read on every bind, so a newly picked background shows once the cards rebind.
        return MainActivity.catImageNumber;
    }
}
