/*
 * Base RecyclerView view holder. Its constructor is protected, so only subclasses can create one.
 */
package d.a.b.a.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
