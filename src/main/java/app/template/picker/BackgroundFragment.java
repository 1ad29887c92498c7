/*
 * Builds the background tab. onCreateView fills three horizontal lists that live on the activity:
 * animated backgrounds, gradients, and the element colours of the shown background. It also wires
 * the tab's buttons and hands the tab to the activity as its MainListner. Each apply path
 * (applyColor, applyGradient, applyDynamicBackground, onVideoPicked, onImagePicked) picks the
 * visible preview view through showBackground and records bgType plus that type's data on
 * mainActivity.template. applyTemplate replays the draft template through those same paths.
 * dynamicColors is handed to both the colour adapter and the loaded Bg, which fills it, so the
 * adapter is notified after each load.
 */
package app.template.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import net.alhazmy13.mediapicker.Image.ImagePicker;
import net.alhazmy13.mediapicker.Video.VideoPicker;

import app.StorageUtils;
import app.template.model.EffectConfig;
import app.template.model.KeyValueItem;
import app.textstyle.GradientBackground;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterDynamicBg;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterDynamicBgColor;
import free.legend.textanimationmaker.gifmaker.Adapters.AdapterGradients;
import free.legend.textanimationmaker.gifmaker.Effects.Bg;
import free.legend.textanimationmaker.gifmaker.Effects.BgUtils;
import free.legend.textanimationmaker.gifmaker.Intefaces.MainListner;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.R;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.BgElementColor;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.DynamicBgMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's background tab. Its buttons give the preview a solid colour from the colour sheet
 * (bg type 4), a gradient from the gradient sheet (5), an animated background from the main sheet
 * (1; its element colours in the dynamic colour sheet), a picture from the device cropped to 16:9
 * (MainActivity.openImagePicker, 3), a picture or a video from the device through the media picker
 * (MainListner, 3 and 2), or open the picture and video search sheets.
 */
public class BackgroundFragment extends Fragment implements View.OnClickListener, MainListner, AdapterDynamicBgColor.DynamicBgListner {
    /** The classes of Effects.backgrounds; row i shows drawable dbg_i. */
    public static final String[] BACKGROUNDS = {"Bg9"};
    /**
     * Start and end colours of each gradient row, drawn left to right; the chosen pair is what the
     * template stores and what applyTemplate case 5 rebuilds from.
     */
    public static final int[][] GRADIENTS = {
            {0xFFFF5F6D, 0xFFFFC371}, {0xFF2193B0, 0xFF6DD5ED}, {0xFF834D9B, 0xFFD04ED6},
            {0xFF11998E, 0xFF38EF7D}, {0xFFFC4A1A, 0xFFF7B733}, {0xFF000000, 0xFF434343}};

    /**
     * Set in onCreateView from requireActivity; every other method, including the static ones
     * through fragment.mainActivity, reads the activity's views and template through it.
     */
    public MainActivity mainActivity;
    /** The main sheet, listing the animated backgrounds. */
    public BottomSheetBehavior sheetBehavior;
    /** The editor's colour sheet and its picker, shared with the text colours. */
    public BottomSheetBehavior colorSheetBehavior;
    /**
     * The activity's picker, shared with the text colours; colorPicked and TextColorHost.onClick
     * each replace its change listener, so whichever was used last receives the picks.
     */
    public ColorPickerView colorPickerView;
    /**
     * Built over dynamicColors in onCreateView; applyDynamicBackground calls notifyDataSetChanged
     * on it after the new Bg has added its entries to that list.
     */
    public AdapterDynamicBgColor dynamicColorAdapter;
    /** The element colours of the animated background shown. */
    public List<EffectConfig> dynamicColors = new ArrayList<>();
    /**
     * The animated background loaded last; colorPicked's listener recolours through it. It stays
     * null until a load succeeds and keeps the previous background when a load fails.
     */
    public Bg bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        // The cast ties this tab to MainActivity; any other host activity throws a
        // ClassCastException here.
        mainActivity = (MainActivity) requireActivity();
        sheetBehavior = mainActivity.mainSheetBehavior;
        colorSheetBehavior = mainActivity.textColorBehavior;
        colorPickerView = mainActivity.findViewById(R.id.textColorPickerView);

        // One item per BACKGROUNDS entry, with only key set to the class name that
        // applyDynamicBackground later resolves.
        List<KeyValueItem> backgrounds = new ArrayList<>();
        for (String name : BACKGROUNDS) {
            KeyValueItem item = new KeyValueItem();
            item.key = name;
            backgrounds.add(item);
        }
        AdapterDynamicBg dynamicBgAdapter = new AdapterDynamicBg(backgrounds);
        dynamicBgAdapter.listener = new DynamicBgSelectListener(this);
        // The lists sit in the activity's sheets, not in this tab's layout, so they are looked up
        // on the activity rather than on view.
        RecyclerView dynamicBgList = mainActivity.findViewById(R.id.dynamic_bg_recycler);
        dynamicBgList.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        dynamicBgList.setAdapter(dynamicBgAdapter);

        List<GradientBackground> gradients = new ArrayList<>();
        for (int[] colors : GRADIENTS) {
            GradientBackground gradient = new GradientBackground(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradient.setGradientColors(colors);
            gradients.add(gradient);
        }
        AdapterGradients gradientAdapter = new AdapterGradients(gradients);
        gradientAdapter.listener = new GradientSelectListener(this);
        RecyclerView gradientList = mainActivity.findViewById(R.id.gradient_recycler);
        gradientList.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        gradientList.setAdapter(gradientAdapter);

        dynamicColorAdapter = new AdapterDynamicBgColor(dynamicColors);
        dynamicColorAdapter.listener = this;
        RecyclerView dynamicColorList = mainActivity.findViewById(R.id.dynamic_color_recycler);
        dynamicColorList.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        dynamicColorList.setAdapter(dynamicColorAdapter);

        // The colour and animated-background buttons have their own listeners; every other button
        // shares onClick, which tells them apart by view id.
        view.findViewById(R.id.bg_color_btn).setOnClickListener(new ColorPickerOpenClick(this));
        view.findViewById(R.id.bg_dynamic_btn).setOnClickListener(new SheetOpenClick(this));
        view.findViewById(R.id.bg_gradient_btn).setOnClickListener(this);
        view.findViewById(R.id.bg_picture_btn).setOnClickListener(this);
        view.findViewById(R.id.bg_picture_file_btn).setOnClickListener(this);
        view.findViewById(R.id.bg_video_btn).setOnClickListener(this);
        view.findViewById(R.id.bg_picture_search_btn).setOnClickListener(this);
        view.findViewById(R.id.bg_video_search_btn).setOnClickListener(this);
        // Registers this tab as the activity's MainListner, whose onImagePicked and onVideoPicked
        // methods below apply picked media.
        mainActivity.setMainListener(this);
        // opened from a template: its background
        if (mainActivity.getIntent().getStringExtra("effectName") == null) {
            // Runs only after all three adapters are built, because the type-1 path calls
            // notifyDataSetChanged on dynamicColorAdapter.
            applyTemplate(mainActivity.app.getDraftTemplate());
        }
        return view;
    }

    // the draft template's background, by its type
    public void applyTemplate(Template draft) {
        // Any type outside 1 to 5 matches no case and leaves both the preview and the template as
        // they are.
        switch (draft.getBgType()) {
            case 1:
                // Copies the draft's name, passed through BgUtils.toCamelCase, and its element
                // colours into the live template's meta before loading. Because the names then
                // match, applyDynamicBackground keeps those colours instead of clearing them.
                DynamicBgMeta meta = mainActivity.template.getDynamicBgMeta();
                meta.setName(BgUtils.toCamelCase(draft.getDynamicBgMeta().getName()));
                meta.setBgElementColors(draft.getDynamicBgMeta().getBgElementColors());
                applyDynamicBackground(this, meta.getName());
                break;
            case 2:
                // Goes through the same handler as a fresh pick, so the video is shown, looped and
                // recorded just as if the user had chosen it.
                onVideoPicked(draft.getVideoBgMeta().getUrl());
                break;
            case 3:
                onImagePicked(draft.getImageBgMeta().getUrl());
                break;
            case 4:
                applyColor(draft.getBgColor());
                break;
            case 5:
                // Rebuilt as a new drawable from the stored pair, since no gradient row object
                // exists for a template's colours.
                GradientBackground gradient = new GradientBackground(GradientDrawable.Orientation.LEFT_RIGHT, draft.getGradientColors());
                gradient.setGradientColors(draft.getGradientColors());
                applyGradient(this, gradient);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg_gradient_btn:
                mainActivity.gradientBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.bg_picture_btn:
                mainActivity.openImagePicker();
                break;
            case R.id.bg_picture_file_btn:
                // directory points the media picker at the app folder, the one StorageUtils
                // creates on first use.
                new ImagePicker.Builder(mainActivity).directory(StorageUtils.getAppDirectory(mainActivity).getPath()).build();
                break;
            case R.id.bg_video_btn:
                new VideoPicker.Builder(mainActivity).directory(StorageUtils.getAppDirectory(mainActivity).getPath()).build();
                break;
            case R.id.bg_picture_search_btn:
                mainActivity.imagePickerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.bg_video_search_btn:
                mainActivity.videoPickerBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    // shows one of the preview's background views (or none, for a colour or a gradient)
    public void showBackground(View shown) {
        // Passing null hides all three views, leaving previewFrame's own background visible;
        // applyColor and applyGradient then set that background.
        mainActivity.bgAnimationView.setVisibility(shown == mainActivity.bgAnimationView ? View.VISIBLE : View.GONE);
        mainActivity.mainImageView.setVisibility(shown == mainActivity.mainImageView ? View.VISIBLE : View.GONE);
        mainActivity.videoView.setVisibility(shown == mainActivity.videoView ? View.VISIBLE : View.GONE);
    }

    public void applyColor(int color) {
        showBackground(null);
        mainActivity.previewFrame.setBackgroundColor(color);
        // Type 4 together with bgColor is exactly what applyTemplate's case 4 reads back.
        mainActivity.template.setBgType(4);
        mainActivity.template.setBgColor(color);
    }

    public static void applyGradient(BackgroundFragment fragment, GradientBackground gradient) {
        MainActivity mainActivity = fragment.mainActivity;
        fragment.showBackground(null);
        // a copy: the row keeps drawing the original
        mainActivity.previewFrame.setBackground(gradient.getConstantState().newDrawable());
        mainActivity.template.setBgType(5);
        // Records the row's colours so a later applyTemplate can rebuild an equal gradient.
        mainActivity.template.setGradientColors(gradient.gradientColors);
    }

    // loads Effects.backgrounds.<name> into the preview's background animation
    public static void applyDynamicBackground(BackgroundFragment fragment, String name) {
        MainActivity mainActivity = fragment.mainActivity;
        Template template = mainActivity.template;
        DynamicBgMeta meta = template.getDynamicBgMeta();
        // element colours recorded for another background don't apply to this one
        if (!name.equals(meta.getName())) {
            meta.setName(name);
            meta.setBgElementColors(new ArrayList<BgElementColor>());
        }
        try {
            // name must be a simple class name in that package; for example, "Bg9" resolves to
            // Effects.backgrounds.Bg9. The class needs a (Context, LottieAnimationView)
            // constructor and a no-argument init method.
            Class clazz = Class.forName("free.legend.textanimationmaker.gifmaker.Effects.backgrounds." + name);
            Bg bg = (Bg) clazz.getDeclaredConstructor(Context.class, LottieAnimationView.class).newInstance(mainActivity, mainActivity.bgAnimationView);
            // Both fields are set before init is invoked, so init already finds the template's
            // meta and the list the adapter shows.
            bg.meta = meta;
            bg.colorPickers = fragment.dynamicColors;
            clazz.getDeclaredMethod("init").invoke(bg);
            fragment.bg = bg;
        } catch (ReflectiveOperationException e) {
            Log.e("BackgroundFragment", "no background " + name, e);
            // On failure the visible view, bgType and the colour list stay unchanged, although the
            // meta's name and colours may already have been reset above.
            return;
        }
        fragment.showBackground(mainActivity.bgAnimationView);
        template.setBgType(1);
        // bg.colorPickers is the dynamicColors list itself, so entries added during init are what
        // the adapter shows after this refresh.
        fragment.dynamicColorAdapter.notifyDataSetChanged();
        // The element-colour sheet opens only when the background offers at least one recolourable
        // element.
        if (!fragment.dynamicColors.isEmpty()) {
            mainActivity.dynamicColorBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // an element colour of the animated background: the colour sheet's picks recolour it
    @Override
    public void colorPicked(final EffectConfig color, final MaterialCardView card) {
        // Seeds the picker with the element's current colour, held in type, before binding, so the
        // picker starts from what is shown.
        colorSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        colorPickerView.setColor(color.type);
        // Replaces any earlier listener on the shared picker. Each change recolours the element
        // through bg, which also writes the value into meta, and tints the card to match.
        colorPickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int newColor) {
                bg.changeColor(color, newColor);
                ViewCompat.setBackgroundTintList(card, ColorStateList.valueOf(newColor));
            }
        });
    }

    @Override
    public void onVideoPicked(String path) {
        showBackground(mainActivity.videoView);
        // The listener is installed before setVideoPath, so it is in place when preparation
        // finishes and looping starts from the first play.
        mainActivity.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        mainActivity.videoView.setVideoPath(path);
        mainActivity.videoView.start();
        mainActivity.template.setBgType(2);
        // Only the local URL is set here; the template keeps the picked path there.
        mainActivity.template.getVideoBgMeta().setLocalUrl(path);
    }

    @Override
    public void onImagePicked(String path) {
        // The image view is made visible first; the other two background views are hidden.
        showBackground(mainActivity.mainImageView);
        mainActivity.template.setBgType(3);
        mainActivity.template.getImageBgMeta().setLocalUrl(path);
        // Glide loads asynchronously, so bgType and the path are recorded before the picture
        // actually appears.
        Glide.with(mainActivity).load(path).into(mainActivity.mainImageView);
    }
}
