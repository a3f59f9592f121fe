/*
 * Exercises the quote card screens under Robolectric: picking or cancelling a background in the
 * dialog, toggling favourites, saving a card as a PNG, and the favourites screen with and without
 * entries. Helpers open a quotes screen with the same two extras the name grids send, fetch a
 * card's view by adapter position, and open the background dialog through the changeBG menu item.
 * The database and the background numbers are shared between screens, so setup done on one screen
 * shows on another.
 */
package com.zenvozo.bestquotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuoteCardsTest {
    /**
     * The text the favourites screen toasts, both on opening and from its menu, when nothing is
     * stored.
     */
    private static final String NO_FAVORITES = "No Favorite Quotes Available";

    @Test
    public void aBackgroundPickedInTheDialogIsDrawnOnTheCards() {
        // Stores one favourite first, because the favourites screen shows a toast instead of the
        // dialog when there are none.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addFavorites("A favourite");
        pickBackground(quotes(CatQuotesActivity.class, "Success"), R.id.recyclerViewCatQuotes, 3);
        pickBackground(quotes(LegQuotesActivity.class, "Einstein"), R.id.recyclerViewLegQuotes, 4);
        pickBackground(Robolectric.setupActivity(FavoriteQuotesActivity.class), R.id.recyclerViewFavorite, 5);
        assertEquals(3, MainActivity.catImageNumber);
        assertEquals(4, MainActivity.legImageNumber);
        assertEquals(5, FavoriteQuotesActivity.imageNumberFav);

        // A fresh screen checks that cancelling leaves the earlier pick of 3 unchanged.
        Activity activity = quotes(CatQuotesActivity.class, "Success");
        Dialog dialog = openBackgroundDialog(activity);
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, MainActivity.catImageNumber);
    }

    @Test
    public void theFavouriteButtonMarksAndUnmarksTheQuote() {
        Activity activity = quotes(CatQuotesActivity.class, "Success");
        View card = card(activity, R.id.recyclerViewCatQuotes, 0);
        ImageButton favorite = card.findViewById(R.id.btnFavorite);
        String quote = activity.getResources().getStringArray(R.array.Success)[0];
        DatabaseHandler databaseHandler = new DatabaseHandler(activity);

        // Two clicks on the same card must bring both the database and the icon back to where they
        // began.
        favorite.performClick();
        assertTrue(databaseHandler.checkIfQuoteExists(quote));
        assertEquals(R.drawable.fav_on, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        favorite.performClick();
        assertFalse(databaseHandler.checkIfQuoteExists(quote));
        assertEquals(R.drawable.fav_off, shadowOf(favorite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheCardAsAPngOrToastsWhyNot() throws Exception {
        Activity activity = quotes(LegQuotesActivity.class, "Einstein");
        View save = card(activity, R.id.recyclerViewLegQuotes, 0).findViewById(R.id.btnSave);
        // The folder name must match R.string.app_name, which the adapter uses for its folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Best Quotes");
        folder.getParentFile().mkdirs();

        // A plain file at the folder's path makes mkdirs fail, so the first save must end in the
        // failure toast.
        assertTrue(folder.createNewFile());
        save.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not save the quote"));

        // Once the file is gone, the adapter creates the folder itself, and exactly one file must
        // appear.
        assertTrue(folder.delete());
        save.performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals("Saved to " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // These are the first four bytes of the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void withNoFavouritesTheScreenAndItsMenuSaySo() {
        Activity activity = Robolectric.setupActivity(FavoriteQuotesActivity.class);
        assertEquals(NO_FAVORITES, ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next check sees only the toast the menu shows.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.changeBG);
        assertEquals(NO_FAVORITES, ShadowToast.getTextOfLatestToast());
        // Passes when no dialog was ever made or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void markedQuotesAreListedAsFavouritesAndCanBeRemoved() {
        Activity activity = quotes(CatQuotesActivity.class, "Success");
        card(activity, R.id.recyclerViewCatQuotes, 0).findViewById(R.id.btnFavorite).performClick();
        card(activity, R.id.recyclerViewCatQuotes, 1).findViewById(R.id.btnFavorite).performClick();
        String[] quotes = activity.getResources().getStringArray(R.array.Success);

        Activity favorites = Robolectric.setupActivity(FavoriteQuotesActivity.class);
        RecyclerView list = favorites.findViewById(R.id.recyclerViewFavorite);
        // The test expects favourites in the order they were marked, so card 1 holds the second
        // quote.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(quotes[1], ((TextView) card(favorites, R.id.recyclerViewFavorite, 1).findViewById(R.id.quoteText)).getText().toString());
        card(favorites, R.id.recyclerViewFavorite, 0).findViewById(R.id.btnFavorite).performClick();
        // Lets the RecyclerView apply the removal before the count and the cards are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(quotes[1], ((TextView) card(favorites, R.id.recyclerViewFavorite, 0).findViewById(R.id.quoteText)).getText().toString());

        // A new screen reads the database again, which shows the removal was stored and not only
        // dropped from the list.
        favorites = Robolectric.setupActivity(FavoriteQuotesActivity.class);
        list = favorites.findViewById(R.id.recyclerViewFavorite);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static Activity quotes(Class<? extends Activity> screen, String name) {
        Intent intent = new Intent().putExtra("Category", name).putExtra("Title", name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View card(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Returns a holder's view only for a position already laid out. Any other position gives
        // null, and the call fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog openBackgroundDialog(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.changeBG);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void pickBackground(Activity activity, int listId, int position) {
        Dialog dialog = openBackgroundDialog(activity);
        GridView grid = dialog.findViewById(R.id.gridView);
        assertEquals(ImageAdapter.BACKGROUNDS.length, grid.getChildCount());
        // The position is passed as both the position and the id, matching ImageAdapter's ids.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        View quoteText = card(activity, listId, 0).findViewById(R.id.quoteText);
        // Card 0 must now carry the picked drawable as its background, which shows the pick
        // reached the cards already on screen.
        assertEquals(ImageAdapter.BACKGROUNDS[position], shadowOf(quoteText.getBackground()).getCreatedFromResId());
    }
}
