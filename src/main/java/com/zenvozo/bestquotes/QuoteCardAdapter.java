/*
 * Binds each quote to a card, draws the background chosen by the subclass's imageNumber and wires
 * two buttons on each card. The favourite button goes through onFavoriteClick, which subclasses
 * may override, and the icon is set from what the database reports, not from a local flag. Saving
 * renders the card's text view into a bitmap and writes it under Pictures in a folder named after
 * the app, then reports success or failure in a toast.
 */
package com.zenvozo.bestquotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Quote cards: the quote over the picked background, a favourite button and a save button that
 * writes the card as a PNG into the shared Pictures folder.
 */
abstract class QuoteCardAdapter extends RecyclerView.Adapter<QuoteCardAdapter.ViewHolder> {
    final Context context;
    final ArrayList<MyQuotes> list;
    final DatabaseHandler databaseHandler;

    QuoteCardAdapter(Context context, ArrayList<MyQuotes> list) {
        this.context = context;
        this.list = list;
        this.databaseHandler = new DatabaseHandler(context);
    }

    /** The picked background: a position in ImageAdapter.BACKGROUNDS. */
    abstract int imageNumber();

    /** A tap on the favourite button marks the quote as a favourite, or unmarks it. */
    void onFavoriteClick(ViewHolder holder, String quote) {
        if (databaseHandler.checkIfQuoteExists(quote)) {
            databaseHandler.delete(quote);
        } else {
            databaseHandler.addFavorites(quote);
        }
        showFavorite(holder, quote);
    }

    private void showFavorite(ViewHolder holder, String quote) {
        // Asks the database again after the change instead of flipping the icon, so the icon
        // matches what was stored.
        holder.btnFavorite.setImageResource(databaseHandler.checkIfQuoteExists(quote) ? R.drawable.fav_on : R.drawable.fav_off);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String quote = list.get(position).get_quote();
        holder.quoteText.setText(quote);
        // This is read on every bind, so a background picked later shows once the cards are
        // rebound. The number must be a valid index into BACKGROUNDS.
        holder.quoteText.setBackgroundResource(ImageAdapter.BACKGROUNDS[imageNumber()]);
        showFavorite(holder, quote);
        // Both listeners are replaced on each bind because a recycled holder would otherwise act
        // on the quote it showed before.
        holder.btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavoriteClick(holder, quote);
            }
        });
        holder.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(holder.quoteText);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void save(View card) {
        try {
            // Uses the view's current laid-out size. A view with zero width or height makes
            // createBitmap throw, which ends in the failure toast.
            Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap));
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getString(R.string.app_name));
            // If a plain file already sits at the folder's path, isDirectory is false and mkdirs
            // fails, so the save is refused with a message.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            // The file is named with a millisecond timestamp, so saves made at different moments
            // get different files.
            File file = new File(folder, "quote_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect. Try-with-resources closes
                // the stream even if compression throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "Could not save the quote: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView quoteText;
        final ImageButton btnFavorite;
        final Button btnSave;

        ViewHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.quoteText);
            btnFavorite = itemView.findViewById(R.id.btnFavorite);
            btnSave = itemView.findViewById(R.id.btnSave);
        }
    }
}
