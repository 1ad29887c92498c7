/*
 * Runs the editing screen. It sets up the preview views (Lottie animation, background animation,
 * image and video), seven hideable bottom sheets and a two-tab pager of effect and background
 * pickers, then passes picker results to the registered MainListner. An image picked from the
 * system chooser goes through a 16:9 UCrop step, and the cropped file becomes the template's image
 * background. Export calls startRendering, which reads the "software encoder" preference to choose
 * between the Renderer-based dialog driven by ResolutionListener and the FFmpeg-based dialog. The
 * dialogShowing, dialogDeferred and pendingPath fields let that dialog be shown again after the
 * activity resumes. Back first closes any open sheet, then either shows the exit dialog or leaves
 * once a video has been rendered.
 */
package free.legend.textanimationmaker.gifmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCrop;

import common.util.UrlBuilder;
import app.StorageUtils;
import core.app.ui.gallery.StorageRequestListener;
import core.app.util.common.ads.AdManager;
import d.a.b.a.listeners.TabsPagerAdapter;
import app.permission.StoragePermissionHelper;
import app.template.model.KeyValueItem;
import app.template.picker.BackgroundFragment;
import app.template.picker.EffectFragment;
import app.template.model.NamedIndex;
import app.textstyle.MediaScanner;
import picker.ui.ImagePickerFragment;
import picker.ui.VideoPickerFragment;

import free.legend.intromaker.introtext.TextStartActivity;
import free.legend.textanimationmaker.gifmaker.Fragments.RenderingDialog;
import free.legend.textanimationmaker.gifmaker.Intefaces.MainListner;
import free.legend.textanimationmaker.gifmaker.Intefaces.PermissionListener;
import free.legend.textanimationmaker.gifmaker.RenderEngine.FFmpegRender;
import free.legend.textanimationmaker.gifmaker.Template.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implementing OnClickListener lets the export button and all seven sheet cancel buttons share one
 * onClick switch keyed by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ///////////////////////////////////////////////////////////////////////////
    // Views (Xml LayoutList)
    ///////////////////////////////////////////////////////////////////////////
    public LinearLayout animationControl;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FrameLayout previewFrame;
    public ImageView exportButton;
    public TextView sheetHeader;
    public LottieAnimationView bgAnimationView;
    public LottieAnimationView animationView;
    public VideoView videoView;
    public ImageView mainImageView;
    public LinearLayout bottomSheet;
    public BottomSheetBehavior mainSheetBehavior;
    public ImageButton mainCancelButton;
    //gradient color sheet
    public BottomSheetBehavior gradientBehavior;
    public LinearLayout gradientBottomSheet;
    public ImageButton gradientCancelButton;
    //typeface sheet
    public LinearLayout typefaceSheet;
    public ImageButton typefaceCancel;
    public BottomSheetBehavior typefaceBehavior;
    //video picker sheet
    public LinearLayout videoPickerSheet;
    public BottomSheetBehavior videoPickerBehavior;
    public ImageButton videoPickerCancel;
    //color pallet bottom sheet
    public LinearLayout dynamicColorHeader;
    public LinearLayout dynamicColorSheet;
    public BottomSheetBehavior dynamicColorBehavior;
    public ImageButton dynamicColorCancel;
    //text color sheet
    public LinearLayout textSheetHeader;
    public LinearLayout textColorSheet;
    public BottomSheetBehavior textColorBehavior;
    public ImageButton textCancel;
    //Image picker sheet
    public LinearLayout imagePickerSheet;
    public BottomSheetBehavior imagePickerBehavior;
    public ImageButton imagePickerCancel;

    /**
     * onCreate looks this up with the same view id as bgAnimationView, so both fields point at one
     * view; this field is the one passed to Renderer.
     */
    public LottieAnimationView renderBgAnimationView;
    /**
     * Application object that holds the selected and draft templates; onPostResume skips its
     * dialog check while this is still null.
     */
    public VideoMessengerApplication app;
    ///////////////////////////////////////////////////////////////////////////
    public RenderingDialog renderingDialog;
    /**
     * Path given to the last show call. onPostResume and onResume show the dialog again with it,
     * ResolutionListener passes it to Renderer, and onCropResult sets it to null.
     */
    public String pendingPath;
    // the video path of the last export, for a restart
    public String renderSettings;
    /**
     * First path from the last image-picker result, stored before mainListener is told.
     */
    public String selectedImagePath;
    public AdManager adManager;

    public Template template;
    public MainListner mainListener;
    public PermissionListener permissionListener;
    public StoragePermissionHelper activityHelper;
    public Context context;
    public ExitDialog exitDialog;
    /**
     * Starts false in onCreate and becomes true when either render path reports a finished file;
     * while it is false, back shows the exit dialog instead of leaving.
     */
    public Boolean isRendered;
    /**
     * Serves both as the log tag and as the fragment tag under which the rendering dialog is
     * shown.
     */
    public String fragmentTag = "from_created";
    /**
     * Holds the 14 entries built in onCreate, each with only its value set to a URL from
     * UrlBuilder.
     */
    public List<KeyValueItem> tiles = new ArrayList<>();
    /**
     * Set when showing the dialog throws IllegalStateException; onResume then retries with
     * pendingPath and clears it.
     */
    public Boolean dialogDeferred = false;
    /**
     * True from a successful show until the dialog listener's onDialogClosed. Both show methods do
     * nothing while it is set, and onPostResume shows the dialog again whenever it is.
     */
    public Boolean dialogShowing = false;
    /**
     * Gallery and file-picker request codes are handled by the same crop branch in
     * onActivityResult.
     */
    public static final int PICK_GALLERY = 348;
    public static final int PICK_IMAGE_FILE = 2454;

    /**
     * Results for these two codes must carry the paths as a string list extra, and only the first
     * path is used.
     */
    public static final int PICK_IMAGE_PICKER = 42141;
    public static final int PICK_VIDEO_PICKER = 53213;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testeeeeee);
        context = this;
        adManager = new AdManager(this);
        animationView = findViewById(R.id.animation_view);
        renderBgAnimationView = findViewById(R.id.animation_view_bg);
        bgAnimationView = findViewById(R.id.animation_view_bg);
        animationControl = findViewById(R.id.animationControl);

        animationControl.setBackgroundColor(getResources().getColor(R.color.white));
        exitDialog = new ExitDialog();


        ImageView main_play_button = findViewById(R.id.main_play_button);
        bottomSheet = findViewById(R.id.bottom_sheet);
        mainCancelButton = findViewById(R.id.bsCancelButton);
        mainSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetHeader = findViewById(R.id.bottomSheetHeader);
        tabLayout = findViewById(R.id.main_tab);
        viewPager = findViewById(R.id.main_vp);

        gradientCancelButton = findViewById(R.id.gbsCancelButton);
        gradientBottomSheet = findViewById(R.id.bottom_sheet_gradients);
        gradientBehavior = BottomSheetBehavior.from(gradientBottomSheet);

        exportButton = findViewById(R.id.export_button);

        previewFrame = findViewById(R.id.frameLayout2);
//typeface sheet
        typefaceSheet = findViewById(R.id.bottom_sheet_typeface);
        typefaceBehavior = BottomSheetBehavior.from(typefaceSheet);
        typefaceCancel = findViewById(R.id.typefaceCancelButton);

        mainImageView = findViewById(R.id.main_image_view);
        //Video Picker sheet
        videoPickerCancel = findViewById(R.id.videoPickerCancelButton);
        videoPickerSheet = findViewById(R.id.bottom_sheet_video_picker);
        videoPickerBehavior = BottomSheetBehavior.from(videoPickerSheet);
        //color pallet sheet
        dynamicColorSheet = findViewById(R.id.bottom_sheet_dynamic_bg_color);
        dynamicColorBehavior = BottomSheetBehavior.from(dynamicColorSheet);
        dynamicColorHeader = findViewById(R.id.bs_dynamic_color_header);
        dynamicColorCancel = findViewById(R.id.bs_dynamic_color_cancel);
        //text color sheet
        textColorSheet = findViewById(R.id.bottom_sheet_text_color);
        textColorBehavior = BottomSheetBehavior.from(textColorSheet);
        textSheetHeader = findViewById(R.id.textBottomSheetHeader);
        textCancel = findViewById(R.id.bsTextCancelButton);

        //image picker sheet
        imagePickerSheet = findViewById(R.id.bottom_sheet_image_picker);
        imagePickerBehavior = BottomSheetBehavior.from(imagePickerSheet);
        imagePickerCancel = findViewById(R.id.imagePickerCancelButton);
        // One transaction attaches both picker fragments to their sheet containers; the sheets
        // that hold them start hidden below.
        getSupportFragmentManager().beginTransaction().replace(R.id.image_picker_container, new ImagePickerFragment()).replace(R.id.video_picker_container, new VideoPickerFragment()).commit();
        ///////////////////////////////////////////////////////////////////////////
        // Render the animation in software once loaded
        ///////////////////////////////////////////////////////////////////////////
        animationView.setCacheComposition(false);
        animationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                animationView.setRenderMode(RenderMode.SOFTWARE);
            }
        });
        /////Set up BottomSheet Behavior////
        mainSheetBehavior.setHideable(true);
        mainSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        gradientBehavior.setHideable(true);
        gradientBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        typefaceBehavior.setHideable(true);
        typefaceBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        videoPickerBehavior.setHideable(true);
        videoPickerBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dynamicColorBehavior.setHideable(true);
        dynamicColorBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        textColorBehavior.setHideable(true);
        textColorBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        imagePickerBehavior.setHideable(true);
        imagePickerBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        ///////////////////////////////////////////////////////////////////


        renderingDialog = new RenderingDialog();
        app = ((VideoMessengerApplication) getApplication());
        isRendered = false;
        //setting up template
        videoView = findViewById(R.id.video_view);
        template = app.getSelectedTemplate();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed and the
        // others stay started.
        TabsPagerAdapter mainAdapter = new TabsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        EffectFragment effectFragment = new EffectFragment();
        // Titles and fragments are added in matching order, so index 0 is the effect page and
        // index 1 the background page; the tab lookups below depend on that order.
        mainAdapter.titles.add("Effect");
        mainAdapter.fragments.add(effectFragment);
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        mainAdapter.titles.add("background");
        mainAdapter.fragments.add(backgroundFragment);
        viewPager.setAdapter(mainAdapter);
        // setupWithViewPager builds one tab per adapter page, so getTabAt(0) and getTabAt(1) are
        // non-null only after this call.
        tabLayout.setupWithViewPager(viewPager);
        // icon views used as the custom views of the two tabs
        ImageView effectTab = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        effectTab.setImageResource(R.drawable.effect_pre);
        TabLayout.Tab effectTabItem = tabLayout.getTabAt(0);
        effectTabItem.setCustomView(effectTab);
        ImageView backgroundTab = (ImageView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        backgroundTab.setImageResource(R.drawable.backgro_pre);
        TabLayout.Tab backgroundTabItem = tabLayout.getTabAt(1);
        backgroundTabItem.setCustomView(backgroundTab);

        exportButton.setOnClickListener(this);

        activityHelper = new StoragePermissionHelper((Activity) context);
        // The loop runs i = 1 through 14 inclusive and gives 14 tiles whose URLs are built from
        // the "Tile" key and i; for example, i = 3 gives UrlBuilder.build("Tile", 3).
        for (int i = 1; i <= 14; i++) {
            String url = UrlBuilder.build("Tile", i);
            KeyValueItem tile = new KeyValueItem();
            tile.value = url;
            tiles.add(tile);
        }

        // The three header listeners only mark their sheet hideable again and consume the touch by
        // returning true.
        sheetHeader.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainSheetBehavior.setHideable(true);
                return true;
            }
        });

        textSheetHeader.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                textColorBehavior.setHideable(true);
                return true;
            }
        });


        dynamicColorHeader.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dynamicColorBehavior.setHideable(true);
                return true;
            }
        });

        // Each cancel button shares the onClick switch, which hides its matching sheet.
        typefaceCancel.setOnClickListener(this);
        gradientCancelButton.setOnClickListener(this);
        mainCancelButton.setOnClickListener(this);
        videoPickerCancel.setOnClickListener(this);
        imagePickerCancel.setOnClickListener(this);
        textCancel.setOnClickListener(this);
        dynamicColorCancel.setOnClickListener(this);


    }

    @Override
    public void onPostResume() {
        Log.i(fragmentTag, "onPostResume: " + "");

        Log.i(fragmentTag, "onPostResume: ");
        // This only runs while the render dialog is marked showing. The dialog state is reset with
        // dismiss() first.
        if (app != null)
            if (dialogShowing) {
                renderingDialog.dismiss();
                // The dialog shown again here gets a ResolutionListener built from pendingPath,
                // whichever show method opened it before.
                showRenderDialog(pendingPath);
            }
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Without a registered listener, a grant has no further effect.
                if (permissionListener != null)
                    permissionListener.onStorageAccess();
            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setTitle("Storage Permission is required!");
                adb.setMessage("We are not able to store video until you grant this permission.");
                // Pressing OK runs StorageRequestListener with this activity, and the toast below
                // appears alongside the dialog.
                adb.setPositiveButton("ok", new StorageRequestListener(this));
                AlertDialog ad = adb.create();
                ad.show();
                Toast.makeText(context, "Storage Permission is required in order to save the video !", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Video picker result: null data shows a toast; otherwise the first path goes to
        // mainListener, and an empty list is only logged.
        if (requestCode == PICK_VIDEO_PICKER && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra(
                        "EXTRA_VIDEO_PATH");

                if (paths.size() > 0) {

                    String realPath = paths.get(0);
                    if (mainListener != null)
                        mainListener.onVideoPicked(paths.get(0));
                } else {
                    Log.d(fragmentTag, "onActivityResult: no videos got selected ~~ " + paths);
                }
            }else {
                Toast.makeText(context, "Something went wrong with permission Try again", Toast.LENGTH_LONG).show();
            }
        }
        // A successful gallery or file pick is passed through UCrop before use, and a null data
        // URI shows the error toast.
        if ((requestCode == PICK_IMAGE_FILE || requestCode == PICK_GALLERY) && resultCode == RESULT_OK) {
            Uri targetUri = data.getData();
            if (targetUri != null) {
                try {
                    // The crop output goes to a new .jpg in the app directory named by the current
                    // time in milliseconds, so crops made at different moments get different
                    // names.
                    Uri destinationUri = Uri.fromFile(new File(StorageUtils.getAppDirectory(this), Calendar.getInstance().getTimeInMillis() + ".jpg"));
                    // The crop frame is fixed at 16:9, width over height.
                    float ratioSet[] = new float[]{16.0f, 9.0f};
                    UCrop.Options options = new UCrop.Options();

                    // Hiding UCrop's bottom controls removes its ratio and rotate tools, so the
                    // 16:9 frame can't be changed.
                    options.setHideBottomControls(true);
                    options.setStatusBarColor(ContextCompat.getColor(this, R.color.style_color_primary_dark));
                    options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.style_color_accent));
                    options.setToolbarColor(ContextCompat.getColor(this, R.color.style_color_primary));

                    // UCrop reports back to this activity with UCrop.REQUEST_CROP, which the
                    // branch below handles.
                    UCrop.of(targetUri, destinationUri).withAspectRatio(ratioSet[0], ratioSet[1]).withOptions(options).start(this);
                } catch (Exception ignored) {

                }
            } else {
                Toast.makeText(this, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == PICK_IMAGE_FILE || requestCode == PICK_GALLERY) {
            // a cancelled pick
            Toast.makeText(this, R.string.error_background_pick, Toast.LENGTH_LONG).show();
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Every crop result code reaches onCropResult, which shows a toast when there is no
            // output URI.
            onCropResult(data);
        }
        // Checked for every request code, not only crops.
        if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            Toast.makeText(this, R.string.error_background_pick, Toast.LENGTH_SHORT).show();
        }
        // Image picker result: the first path is stored in selectedImagePath and passed to
        // mainListener, and any exception while reading it is dropped.
        if (requestCode == PICK_IMAGE_PICKER && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Log.i(fragmentTag, "Image Picker");
                    ArrayList<String> paths = data.getStringArrayListExtra(
                            "EXTRA_IMAGE_PATH");
                    if (paths.size() > 0) {
                        selectedImagePath = paths.get(0);
                        Log.i(fragmentTag, selectedImagePath);
                        if (mainListener != null)
                            mainListener.onImagePicked(paths.get(0));

                    } else {
                        Log.d(fragmentTag, "onActivityResult: no videos got selected ~~ " + paths);
                    }

                } catch (Exception e) {
                }
            } else {
                Toast.makeText(context, "Something went wrong with permission Try again", Toast.LENGTH_LONG).show();
            }

        }
    }

    public void showRenderDialog(final String path) {
        try {
            // pendingPath is updated even when the dialog is already showing, so the next reshow
            // uses the latest path.
            pendingPath = path;
            if (!dialogShowing) {
                // DialogFragment.show commits a fragment transaction, which throws
                // IllegalStateException after the activity has saved its state; the catch below
                // defers the dialog to onResume instead.
                renderingDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), fragmentTag);
                dialogShowing = true;
                renderingDialog.setCancelable(false);

                // The listener captures path now, and ResolutionListener hands it on to the render
                // callbacks for the FFmpeg fallback.
                renderingDialog.listener = new ResolutionListener(this, path);
            }
        } catch (IllegalStateException e) {
            dialogDeferred = true;
        }
    }

    /**
     * Uses the same guard and deferral as showRenderDialog, but the listener picks the FFmpeg
     * renderer; onResume retries a deferred dialog through showRenderDialog.
     */
    public void showFfmpegRenderDialog(final String path) {
        try {
            pendingPath = path;
            if (!dialogShowing) {
                renderingDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), fragmentTag);
                dialogShowing = true;
                renderingDialog.setCancelable(false);
                renderingDialog.listener = new RenderingDialog.RenderingDialogListener() {
                    @Override
                    public void onDialogClosed() {
                        dialogShowing = false;
                    }

                    @Override
                    public void onResolutionSelected(final NamedIndex resolution) {

                        // The app-named folder is created one level under external storage.
                        File file = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                        file.mkdir();

                        FFmpegRender ffmpegRender = new FFmpegRender(context, 1, resolution.index);
                        ffmpegRender.setfFmpegRenderListener(new FFmpegRender.FFmpegRenderListener() {
                            @Override
                            public void onProgressChange(final float progress) {
                                Log.i(fragmentTag, "onProgressChange: " + progress);
                                renderingDialog.updateProgress(progress);
                            }

                            @Override
                            public void onRendered(File file) {
                                // Setting isRendered lets back leave the activity; the file is
                                // then handed to the dialog and to MediaScanner.
                                isRendered = true;
                                final Bundle bundle = new Bundle();
                                bundle.putString("rendered_resolution", String.valueOf(resolution.index));
                                renderingDialog.onVideoRendered(file);
                                new MediaScanner(context, file);

                            }
                        });

                    }
                };
            }

        } catch (IllegalStateException e) {
            dialogDeferred = true;
        }
    }


    /**
     * Called for every REQUEST_CROP result. UCrop.getOutput gives null when the crop produced no
     * file, and that case shows the error toast.
     */
    public void onCropResult(Intent data) {
        try {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                final String path = resultUri.toString();
                // Only the image view stays visible; the background animation and the video are
                // hidden.
                bgAnimationView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // Background type 3 is set alongside the image metadata. Clearing pendingPath
                // means a later render from ResolutionListener gets no video path.
                template.setBgType(3);
                pendingPath = null;
                template.getImageBgMeta().setLocalUrl(path);
                Glide.with(context).load(path).into(mainImageView);
                // Each successful crop loads an ad through adManager, and openImagePicker shows
                // one before opening the chooser.
                adManager.loadAd();
            } else {
                Toast.makeText(this, R.string.error_background_pick, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }

    // hides the sheet if it is open and records that a sheet was closed
    public final void collapseSheet(BottomSheetBehavior sb) {

        sb.setHideable(true);
        // Only an expanded or half-expanded sheet counts as open; a collapsed sheet is left in
        // place and does not set sheetClosed.
        if (sb.getState() == BottomSheetBehavior.STATE_EXPANDED || sb.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            sheetClosed = true;
            sb.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

    }

    /**
     * onBackPressed resets this before its collapse calls and reads it after them to learn whether
     * any sheet was open.
     */
    public boolean sheetClosed = false;


    /**
     * An inner class, so its button handlers can use the activity's app field and startActivity.
     */
    public class ExitDialog {
        public void showExitDialog(final Activity activity) {
            final Dialog dialog = new Dialog(activity);
            try {
                // getWindow can return null, and this catch absorbs that case.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ignored) {
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.exit_dialog);

            ImageView yes_exit = dialog.findViewById(R.id.yes_exit);
            ImageView no_exit = dialog.findViewById(R.id.no_exit);

            no_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            yes_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Confirming replaces both the draft and the selected template with new
                    // Template objects before opening TextStartActivity.
                    app.setDraftTemplate(new Template());
                    app.setSelectedTemplate(new Template());
                    dialog.dismiss();
                    startActivity(new Intent(MainActivity.this, TextStartActivity.class));


                }
            });
            dialog.show();
        }
    }

    // Opens the render dialog for the given video background path; once the software encoder is
    // chosen, the one that renders with FFmpeg.
    public void startRendering(String renderSettings) {
        this.renderSettings = renderSettings;
        // The default "" chooses the Renderer path, and RenderEngineListener stores
        // "software_encoder" after a render error. For example, the first export with no saved
        // value calls showRenderDialog; after a failure, each later export calls
        // showFfmpegRenderDialog.
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("software encoder", "").equals("software_encoder")) {
            showFfmpegRenderDialog(renderSettings);
        } else {
            showRenderDialog(renderSettings);
        }
    }

    public void setMainListener(MainListner mainListener) {
        this.mainListener = mainListener;
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view holds focus hides the soft keyboard, then the event is dispatched
        // as usual.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    public void openImagePicker() {
        try {
            // An ad is shown before the chooser for openable image content starts, and the result
            // comes back as PICK_IMAGE_FILE.
            adManager.showAd(this);
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(i, getString(R.string.hint_pick_media_from_disk)), PICK_IMAGE_FILE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // One press collapses every sheet. If any sheet was open the press ends there; otherwise
        // back shows the exit dialog, or leaves as usual once a video has been rendered.
        sheetClosed = false;
        collapseSheet(dynamicColorBehavior);
        collapseSheet(imagePickerBehavior);
        collapseSheet(textColorBehavior);
        collapseSheet(videoPickerBehavior);
        collapseSheet(typefaceBehavior);
        collapseSheet(gradientBehavior);
        collapseSheet(mainSheetBehavior);
        if (sheetClosed) {

        } else {
            if (!isRendered) {
                exitDialog.showExitDialog((Activity) context);
            } else {
                super.onBackPressed();
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bsCancelButton:
                mainSheetBehavior.setHideable(true);
                mainSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.typefaceCancelButton:
                typefaceBehavior.setHideable(true);
                typefaceBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.gbsCancelButton:
                gradientBehavior.setHideable(true);
                gradientBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.videoPickerCancelButton:
                videoPickerBehavior.setHideable(true);
                videoPickerBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.imagePickerCancelButton:
                imagePickerBehavior.setHideable(true);
                imagePickerBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.bs_dynamic_color_cancel:
                dynamicColorBehavior.setHideable(true);
                dynamicColorBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.bsTextCancelButton:
                textColorBehavior.setHideable(true);
                textColorBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.export_button:
                // Only background type 2 passes the video background's local URL; any other type
                // passes null, which becomes pendingPath for the dialog.
                startRendering(template.getBgType() == 2 ? template.getVideoBgMeta().getLocalUrl() : null);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a dialog whose show threw earlier, using the stored pendingPath.
        if (dialogDeferred) {
            showRenderDialog(pendingPath);
            dialogDeferred = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
