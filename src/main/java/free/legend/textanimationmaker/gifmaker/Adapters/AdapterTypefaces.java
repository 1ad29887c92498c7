/*
 * Shows each font name as a sample text drawn in that font, loaded from the app's assets.
 * onCreateViewHolder stores the parent context, and binds use it to reach the AssetManager. When
 * listener is set, each card's click handler receives this adapter and the font name.
 */
package free.legend.textanimationmaker.gifmaker.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import common.util.UrlBuilder;
import d.a.b.a.listeners.TypefaceClick;

import free.legend.textanimationmaker.gifmaker.R;

import java.util.List;

public class AdapterTypefaces extends RecyclerView.Adapter {

    public class TypefaceViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public CardView card;

        public TypefaceViewHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.card_typeface_text_view);
            this.card = (CardView) itemView.findViewById(R.id.card_typeface_card_view);
        }
    }

    public interface AdapterTypefacesInter {
        void onClicked(String fontName);
    }

    public AdapterTypefacesInter listener;
    public Context context;
    public List<String> fontNames;

    public AdapterTypefaces(List<String> fontNames) {
        super();
        this.fontNames = fontNames;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder vh = (TypefaceViewHolder) holder;
        String fontName = this.fontNames.get(position);
        AssetManager assets = this.context.getAssets();
        // The asset path is the builder returned for "fonts/" with the font name appended, so
        // names must match files in that assets folder.
        StringBuilder path = UrlBuilder.create("fonts/").append(fontName);
        // The font is read from assets again on every bind. createFromAsset throws a
        // RuntimeException when no asset exists at the path.
        vh.text.setTypeface(Typeface.createFromAsset(assets, path.toString()));
        // Without a listener the card gets no new handler, and a recycled card keeps any handler
        // it was given earlier.
        if (this.listener != null) {
            vh.card.setOnClickListener(new TypefaceClick(this, fontName));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UrlBuilder.inflate(parent, R.layout.card_typeface, parent, false);
        // Stored here so getAssets in the bind step has a context. Holders are always created
        // before they are bound.
        this.context = parent.getContext();
        return new TypefaceViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.fontNames.size();
    }
}
