/*
 * Shows a vertical list of 59 animation entries named "Tile1" to "Tile59", loads a banner ad and
 * sometimes an interstitial ad, and opens MainActivity with the entry the user taps. onAttach
 * stores the context in con, onCreateView inflates the layout, and onViewCreated builds the list,
 * the adapter, the layout manager and the tap listener. onStart rebuilds the same list and hands
 * it to the adapter, but skips this while animationAdapter is still null. The tap handler uses
 * adsHelper, which exists only after onViewCreated has run.
 */
package app.template.picker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import core.app.util.common.ads.AdManager;
import app.template.model.KeyValueItem;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterAnimationPicker;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.VideoMessengerApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimationPickerFragment extends Fragment {
    /**
     * Created in onViewCreated; the tap handler uses it to show the interstitial.
     */
    public AdManager adsHelper;
    public List<KeyValueItem> animationList;
    public AdapterAnimationPicker animationAdapter;
    public RecyclerView recyclerView;
    public Context con;
    /**
     * The entry tapped most recently; it is set just before MainActivity is started.
     */
    public KeyValueItem selectedAnimation;

    @Override
    public void onStart() {
        super.onStart();
        // animationAdapter stays null until onViewCreated assigns it, so this guard covers any
        // earlier call.
        if (animationAdapter != null) {
            animationList = new ArrayList<>();
            // The bounds are inclusive, which gives 59 entries; for i = 7 the value is "Tile7".
            // Only value is set, and key keeps the default from KeyValueItem.
            for (int i = 1; i <= 59; i++) {
                String effName = "Tile" + i;
                KeyValueItem item = new KeyValueItem();
                item.value = effName;
                animationList.add(item);
            }
            // Replaces the adapter's list with the new instance. notifyDataSetChanged then redraws
            // every row, because no finer change events are sent.
            animationAdapter.items = animationList;
            animationAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // con must already be set by onAttach(Context), and the application object must be a
        // VideoMessengerApplication, or this cast throws.
        VideoMessengerApplication vma = (VideoMessengerApplication) con.getApplicationContext();
        recyclerView = view.findViewById(R.id.rv_anim_picker);
        adsHelper = new AdManager(getActivity());
        adsHelper.loadBanner((AdView) view.findViewById(R.id.adView));

        // load an interstitial about half of the time
        int randonminter = new Random().nextInt(2);
        if (randonminter == 1) {
            adsHelper.loadInterstitial(getContext());
        }

        animationList = new ArrayList<>();
        // Builds the same 59 entries as onStart does.
        for (int i = 1; i <= 59; i++) {
            String effName = "Tile" + i;
            KeyValueItem item = new KeyValueItem();
            item.value = effName;
            animationList.add(item);
        }
        // The adapter gets this list instance. onStart later swaps in a rebuilt list through items.
        animationAdapter = new AdapterAnimationPicker(animationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(animationAdapter);
        // Taps on rows reach the fragment through this listener, which is set after setAdapter.
        animationAdapter.listener = new AdapterAnimationPicker.AnimationPickerListener() {
            @Override
            public void onClicked(KeyValueItem effect, AdapterAnimationPicker.AnimationViewHolder holder) {
                selectedAnimation = effect;
                // The entry goes out in two forms: its value as a string, and the whole item under
                // "CompMeta". putExtra accepts the item only because KeyValueItem is Serializable
                // or Parcelable.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("effectName", effect.value);
                intent.putExtra("CompMeta", effect);
                startActivity(intent);
                // This runs on every tap, including those where the random draw above skipped
                // loadInterstitial.
                adsHelper.showInterstitial();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager adds the returned view to viewGroup
        // itself.
        return layoutInflater.inflate(R.layout.activity_home_raw_pannel, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for onViewCreated, which reaches the application object through it.
        con = context;
    }
}
