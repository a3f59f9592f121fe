/*
 * Shows a list of names in a RecyclerView and narrows it by a typed search. fullList keeps every
 * item, while shownList is what the grid draws; the two start as the same list, and the filter
 * replaces shownList with a new list of matches. Binding reads the name from shownList, so a tap
 * after filtering opens the name actually shown, which is passed to quotesActivity under both
 * extras.
 */
package com.zenvozo.bestquotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A searchable grid of names (categories or legends). A tapped cell opens the quotes activity with
 * "Category", the name of the string-array that holds its quotes, and "Title", the shown name: the
 * two are the same.
 */
abstract class NameGridAdapter extends RecyclerView.Adapter<NameGridAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final ArrayList<MyQuotes> fullList;
    /**
     * Only publishResults reassigns this, and it never edits the list in place, so filtering
     * leaves fullList unchanged.
     */
    private ArrayList<MyQuotes> shownList;
    private final Class<?> quotesActivity;

    NameGridAdapter(Context context, ArrayList<MyQuotes> list, Class<?> quotesActivity) {
        this.context = context;
        this.fullList = list;
        this.shownList = list;
        this.quotesActivity = quotesActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String name = shownList.get(position).get_category();
        holder.textView.setText(name);
        // The listener is set on every bind because holders are reused for other positions, and
        // name is captured so the click uses this bind's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, quotesActivity);
                intent.putExtra("Category", name);
                intent.putExtra("Title", name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android's Filter runs this on a worker thread and publishResults on the main thread,
            // so this reads only fullList and builds a new list rather than touching shownList.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The match is a case-insensitive substring: typing "SU" becomes "su" and keeps
                // "Success". An empty string is contained in every name, so clearing the search
                // restores the full list.
                String typed = constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList<MyQuotes> matches = new ArrayList<>();
                for (MyQuotes item : fullList) {
                    if (item.get_category().toLowerCase(Locale.ROOT).contains(typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownList = (ArrayList<MyQuotes>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.gridText);
        }
    }
}
