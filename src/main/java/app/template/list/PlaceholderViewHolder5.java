/*
 * Wraps an item view in a RecyclerView holder with no fields or behaviour of its own.
 */
package app.template.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder5 extends RecyclerView.ViewHolder {
    protected PlaceholderViewHolder5(View itemView) {
        super(itemView);
    }
}
