/*
 * Checks that the start screen has an action bar and that each of its three buttons launches the
 * expected activity.
 */
package com.zenvozo.bestquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsTheActivityItNames() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.getSupportActionBar());
        int[] buttons = {R.id.btnCategory, R.id.btnLegends, R.id.btnFavorite};
        Class<?>[] opened = {CategoryActivity.class, LegendsActivity.class, FavoriteQuotesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call takes the next recorded intent off the queue, so the clicks and checks
            // must stay in the same order.
            assertEquals(opened[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
