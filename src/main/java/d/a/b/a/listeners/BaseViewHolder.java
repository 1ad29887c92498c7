package d.a.b.a.listeners;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder() {
        // The superclass receives null, so this holder starts without a view.
        super(null);
    }
}
