package app.template.list;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder9 extends RecyclerView.ViewHolder {
    /**
     * Protected, so only same-package code or subclasses can construct it.
     */
    protected PlaceholderViewHolder9() {
        super(null);
    }
}
