/*
 * Drives the category and legend grids in Robolectric. It checks that a search narrows and then
 * restores the category grid, and that tapping a cell produces the intent for the matching quotes
 * screen. That screen is then built from the same intent so its title and content can be checked.
 * Helpers read the grid's laid-out children and poll until the filter's asynchronous result
 * reaches the adapter.
 */
package com.zenvozo.bestquotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    @Test
    public void searchNarrowsTheCategoriesAndAnEmptyTextRestoresThem() throws InterruptedException {
        CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewCategory);
        SearchView search = activity.findViewById(R.id.catSearch);
        String[] categories = activity.getResources().getStringArray(R.array.Category);
        // With no search typed, the grid shows every entry of the Category array in array order.
        assertArrayEquals(categories, shownTexts(grid));

        // Sets the text without submitting it, and the grid is expected to narrow to the one name
        // that contains "su" in any case.
        search.setQuery("SU", false);
        awaitCount(grid, 1);
        assertArrayEquals(new String[]{"Success"}, shownTexts(grid));
        search.setQuery("", false);
        awaitCount(grid, categories.length);
        search.setQuery("no such name", false);
        awaitCount(grid, 0);
    }

    @Test
    public void aTappedCategoryOpensItsQuotes() {
        // Cell 2 of the laid-out grid is expected to be "Success", the third entry of the Category
        // array.
        Intent intent = tapCell(CategoryActivity.class, R.id.recyclerViewCategory, 2);
        assertEquals(CatQuotesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Success", intent.getStringExtra("Category"));
        assertEquals("Success", intent.getStringExtra("Title"));
        CatQuotesActivity quotes = Robolectric.buildActivity(CatQuotesActivity.class, intent).setup().get();
        assertEquals("Success", quotes.getTitle());
        RecyclerView list = quotes.findViewById(R.id.recyclerViewCatQuotes);
        assertEquals(quotes.getResources().getStringArray(R.array.Success).length, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedLegendOpensItsQuotes() {
        Intent intent = tapCell(LegendsActivity.class, R.id.recyclerViewLegends, 0);
        assertEquals(LegQuotesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Einstein", intent.getStringExtra("Category"));
        LegQuotesActivity quotes = Robolectric.buildActivity(LegQuotesActivity.class, intent).setup().get();
        assertEquals("Einstein", quotes.getTitle());
        RecyclerView list = quotes.findViewById(R.id.recyclerViewLegQuotes);
        String first = quotes.getResources().getStringArray(R.array.Einstein)[0];
        // Only the first laid-out card is read, so this checks order, not the full list.
        assertEquals(first, ((TextView) list.getChildAt(0).findViewById(R.id.quoteText)).getText().toString());
    }

    private static Intent tapCell(Class<? extends Activity> grids, int gridId, int position) {
        Activity activity = Robolectric.setupActivity(grids);
        RecyclerView grid = activity.findViewById(gridId);
        grid.getChildAt(position).performClick();
        // Robolectric records the intent instead of launching it, so the caller can build the
        // target activity itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String[] shownTexts(RecyclerView grid) {
        String[] texts = new String[grid.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            // The cast assumes each grid child is itself the TextView.
            texts[i] = ((TextView) grid.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    /** The filter works on a thread of its own and hands its result to the main looper, which lays the grid out. */
    private static void awaitCount(RecyclerView grid, int count) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // round so a posted result is applied. The final idle and assert run even after a timeout,
        // so a wrong count fails with the actual number.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, grid.getAdapter().getItemCount());
    }
}
