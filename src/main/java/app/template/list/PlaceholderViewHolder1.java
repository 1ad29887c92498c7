/*
 * Wraps an item view in a RecyclerView holder with no fields or behaviour of its own.
 */
package app.template.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder1 extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder1(View itemView) {
        super(itemView);
    }
}
