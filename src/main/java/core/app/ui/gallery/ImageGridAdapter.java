/*
 * Adapts a list of saved file paths to a grid. The position is both the item id and the index into
 * imagePaths. getView reuses a recycled ImageView or builds one with the gallery cell height and
 * centre-crop scaling. Every cell, new or reused, gets a fresh Glide load of its path, with the
 * same placeholder shown while loading and on error.
 */
package core.app.ui.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.ArrayList;

/**
 * Gallery cells: one square thumbnail per saved file. Glide shows the GIF, or a frame of the video
 * where one can be read, else a plain placeholder.
 */
public class ImageGridAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<String> imagePaths;

    public ImageGridAdapter(Activity activity, ArrayList<String> imagePaths, String fileType) {
        this.activity = activity;
        // The list is kept as passed, so the grid shows later changes to it once the adapter is
        // refreshed.
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are ImageViews this adapter built earlier, so the cast holds; null means
        // a new cell is needed.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(this.activity);
            int size = this.activity.getResources().getDimensionPixelSize(R.dimen.gallery_cell_size);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused view replaces that view's earlier Glide request, so a quickly
        // scrolled cell does not end up showing an older file.
        Glide.with(this.activity).load(this.imagePaths.get(position)).placeholder(R.drawable.gallery_placeholder).error(R.drawable.gallery_placeholder).into(imageView);
        return imageView;
    }
}
