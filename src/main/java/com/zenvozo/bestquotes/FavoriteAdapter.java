package com.zenvozo.bestquotes;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The favourite quotes' cards, over the background FavoriteQuotesActivity.imageNumberFav picks. A
 * tap on the favourite button removes the quote from the favourites and from the list.
 */
class FavoriteAdapter extends QuoteCardAdapter {

    FavoriteAdapter(Context context, ArrayList<MyQuotes> list) {
        super(context, list);
    }

    @Override
    int imageNumber() {
        return FavoriteQuotesActivity.imageNumberFav;
    }

    @Override
    void onFavoriteClick(ViewHolder holder, String quote) {
        // A holder no longer bound gives NO_POSITION; removing then would take the wrong row or
        // throw.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            databaseHandler.delete(quote);
            list.remove(position);
            // Only the removed row is announced; the rows below shift up, and each tap re-reads
            // its position.
            notifyItemRemoved(position);
        }
    }
}
