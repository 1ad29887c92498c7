/*
 * Binds a list of Template objects to cards in a RecyclerView. onCreateViewHolder inflates
 * card_template and stores the parent's context. onBindViewHolder loads the thumbnail with Glide,
 * writes a background-type label and routes card taps through CardClickListener4 to the
 * clickListener field, which callers set after construction. Every position uses one view type, so
 * CardViewHolder4 serves all items.
 */
package app.template.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import common.util.UrlBuilder;
import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener4;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.VideoMessengerApplication;

import java.util.ArrayList;

public class TemplateAdapter4 extends RecyclerView.Adapter {
    public TemplateClickListener4 clickListener;
    /**
     * Set in onCreateViewHolder and read by Glide in onBindViewHolder; RecyclerView creates a
     * holder before binding it, so this is set by the first bind.
     */
    public Context context;
    /**
     * Each entry must be a Template, because onBindViewHolder casts it; a null list makes
     * getItemCount throw NullPointerException.
     */
    public ArrayList<Object> templates;

    public class CardViewHolder4 extends RecyclerView.ViewHolder {
        public TextView backgroundType;
        public LinearLayout container;
        public ImageView thumbnail;
        public ConstraintLayout wrapper;

        public CardViewHolder4(View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.templates_wrapper);
            thumbnail = itemView.findViewById(R.id.templates_card_image_view);
            backgroundType = itemView.findViewById(R.id.templates_card_background_type);
            ToggleButton templates_card_is_favourite = itemView.findViewById(R.id.toggle_favourite);
            container = itemView.findViewById(R.id.card_template_container);
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder4 cardHolder = (CardViewHolder4) holder;
        Template template = (Template) templates.get(position);
        // Glide loads whatever getThumbnail returns into the card's image view, replacing any
        // earlier request on that view when a holder is recycled.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(template.getThumbnail());
        ThumbnailListener4 thumbnailListener = new ThumbnailListener4(this);
        // listener(null) clears any listener already on the builder, so the thumbnail listener
        // added next is the only one attached.
        requestBuilder.listener(null);
        requestBuilder.addListener(thumbnailListener);
        requestBuilder.into(cardHolder.thumbnail);

        // Values 1 to 5 set a label; any other value clears it.
        int bgType = template.getBgType();
        // For example, a bgType of 3 shows IMAGE, while 0 or 6 reaches the last branch; clearing
        // the text there keeps a recycled card from showing an old label.
        if (bgType == 1) {
            cardHolder.backgroundType.setText("DYNAMIC");
        } else if (bgType == 2) {
            cardHolder.backgroundType.setText("VIDEO");
        } else if (bgType == 3) {
            cardHolder.backgroundType.setText("IMAGE");
        } else if (bgType == 4) {
            cardHolder.backgroundType.setText("SOLID");
        } else if (bgType == 5) {
            cardHolder.backgroundType.setText("GRADIENT");
        } else {
            cardHolder.backgroundType.setText("");
        }

        cardHolder.wrapper.setOnClickListener(null);

        // A new listener is made on each bind to capture this position's template, replacing the
        // one from the holder's earlier use.
        cardHolder.container.setOnClickListener(new CardClickListener4(this, template, cardHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        VideoMessengerApplication application = (VideoMessengerApplication) context.getApplicationContext();

        return new CardViewHolder4(UrlBuilder.inflate(parent, R.layout.card_template, parent, false));
    }

    public TemplateAdapter4(ArrayList<Object> templates) {
        this.templates = templates;
    }
}
