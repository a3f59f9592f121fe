/*
 * Supplies the six background drawables to a GridView, one ImageView per cell. A cell's position,
 * which getItemId also returns, is the background number that the quote card adapters later use as
 * an index into BACKGROUNDS, so the array's order fixes which number means which picture.
 */
package com.zenvozo.bestquotes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The backgrounds offered by the change-background dialog. The position picked is the number that
 * the quote cards read to draw their background from BACKGROUNDS.
 */
class ImageAdapter extends BaseAdapter {
    /**
     * Order matters: index n here is background number n, and any stored number must stay below
     * the array's length.
     */
    static final int[] BACKGROUNDS = {R.drawable.bg_0, R.drawable.bg_1, R.drawable.bg_2,
            R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5};
    private final Context context;

    ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return BACKGROUNDS.length;
    }

    @Override
    public Object getItem(int position) {
        return BACKGROUNDS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Converts 80 dp to pixels: a density of 2.0 gives cells 160 px tall.
            int height = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(BACKGROUNDS[position]);
        return imageView;
    }
}
