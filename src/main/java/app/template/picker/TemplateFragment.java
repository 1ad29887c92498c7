/*
 * Shows a tabbed picker of animation templates with a looping preview clip and a bottom sheet that
 * previews and applies the chosen template. onViewCreated requests a native ad, looks up views
 * (mostly in the host activity), wires the buttons and the pager, then calls loadTemplates.
 * loadTemplates fetches a JSON of collections, parses each entry into a Template with Gson, copies
 * local background URLs from the application's templates, stores the result in the static groups
 * list and builds the four tab adapters that TemplatePagerAdapter hands to the page fragments. A
 * card tap stores the selection and plays its video in the shared ExoPlayer, whose state events
 * toggle the replay and loading overlays. The use button stores the selection on the application
 * as a draft and starts MainActivity.
 */
package app.template.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.template.model.KeyValueItem;
import app.template.model.TemplateGroup;
import app.template.fragment.TemplatePageFragment0;
import app.template.fragment.TemplatePageFragment1;
import app.template.fragment.TemplatePageFragment2;
import app.template.fragment.TemplatePageFragment3;
import app.template.list.TemplateAdapter1;
import app.template.list.TemplateAdapter2;
import app.template.list.TemplateAdapter3;
import app.template.list.TemplateAdapter4;
import app.template.support.AdEventListener;
import core.app.util.common.ads.AdManager;
import app.template.support.NativeAdListener;
import app.template.support.network.NetworkState;

import free.legend.textanimationmaker.gifmaker.API.GetRequest;
import free.legend.textanimationmaker.gifmaker.Effects.BgUtils;
import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener1;
import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener2;
import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener3;
import free.legend.textanimationmaker.gifmaker.Fragments.fourteeninter.TemplateClickListener4;
import free.legend.textanimationmaker.gifmaker.MainActivity;
import free.legend.textanimationmaker.gifmaker.Template.Template;
import free.legend.textanimationmaker.gifmaker.Template.TemplateUtils.TemplateUtils;
import free.legend.textanimationmaker.gifmaker.VideoMessengerApplication;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for four buttons, the ExoPlayer event listener for previews and the
 * pager's page change listener, so most callbacks below are player or pager hooks left empty.
 */
public class TemplateFragment extends Fragment implements View.OnClickListener, Player.EventListener, ViewPager.OnPageChangeListener {
    public AdManager adHelper;
    public PlayerView playerView;
    /**
     * Rebuilt by each loadTemplates call after the old instance is released, and released again in
     * onDestroy.
     */
    public SimpleExoPlayer player;
    public RelativeLayout replayContainer, noInternetContainer;
    public RelativeLayout templateLoadingContainer, loadingContainer, unknownErrorContainer;
    public ImageView useButton, refreshButton, refreshOnErrorButton;
    public LinearLayout bottomSheet;
    /**
     * Reassigned to a fresh list for every collection while a response is parsed, so afterwards it
     * holds only the last collection's templates.
     */
    public ArrayList templateList;
    public Context context;
    public Activity activity;
    public Template selectedTemplate;
    /**
     * Holds the collections object of the latest response whose version was accepted.
     */
    public JSONObject collections;
    public TemplateUtils templateUtils;
    public SmartTabLayout tabLayout;
    public TemplatePagerAdapter pagerAdapter;
    public ViewPager viewPager;

    //Animation button
    public LottieAnimationView replayAnimation;

    //Video Player
    public VideoView previewVideo;

    public VideoMessengerApplication app;

    /**
     * Static, so it is shared by every instance. loadTemplates replaces it with an empty list
     * before each request, the response fills and pads it to at least four groups, and the pager's
     * default branch reads index 0.
     */
    public static ArrayList<Object> groups;

    /**
     * One adapter per fixed tab, rebuilt on each accepted response. getItem reads these fields
     * when it creates a page, so they must be set before the pager gets its adapter.
     */
    public TemplateAdapter1 firstCategoryAdapter;
    public TemplateAdapter2 secondCategoryAdapter;
    public TemplateAdapter3 thirdCategoryAdapter;
    public TemplateAdapter4 fourthCategoryAdapter;

    /**
     * One title per parsed collection, in JSON key iteration order. Its size is the pager's page
     * count, and it stays null until the first accepted response.
     */
    public ArrayList<String> collectionNames;
    /**
     * Read only by the pager's default branch, which refills it with group 0's templates.
     */
    public ArrayList mergedTemplates = new ArrayList<>();

    /**
     * Each tab's click listener stores the tapped card's holder here, next to selectedTemplate.
     */
    public TemplateAdapter1.CardViewHolder1 selectedFirstHolder;
    public TemplateAdapter2.CardViewHolder2 selectedSecondHolder;
    public TemplateAdapter3.CardViewHolder3 selectedThirdHolder;
    public TemplateAdapter4.CardViewHolder4 selectedFourthHolder;

    @Override
    public void onResume() {
        super.onResume();
        // Builds an android.resource URI to the raw preview clip in this app's package. The clip
        // restarts on every resume because onPause stops its playback.
        Uri videoUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getActivity().getPackageName() + "/" + free.legend.textanimationmaker.gifmaker.R.raw.preview);
        previewVideo.setVideoURI(videoUri);
        previewVideo.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the template sheet on leaving, so a return does not show the last selection still
        // open.
        if (bottomSheet.getVisibility() == View.VISIBLE) {
            bottomSheet.setVisibility(View.GONE);
        }
        previewVideo.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before loadTemplates ever built a player.
        if (player != null) player.release();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Only viewPager and smart_tab are later looked up in this inflated layout. The other
        // views come from the host activity.
        return inflater.inflate(free.legend.textanimationmaker.gifmaker.R.layout.fragment_main_template, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the attaching context. onViewCreated overwrites it with getContext().
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();

        // The ad manager wraps the activity, and its activity field is read back below to build
        // the loader.
        adHelper = new AdManager(activity);

        // Build the native ad loader and request an ad
        AdManager adManager = adHelper;
        Activity adActivity = adManager.activity;
        String adUnitId = adActivity.getResources().getString(free.legend.textanimationmaker.gifmaker.R.string.native_ads);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(adActivity, adUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener(adManager);
        // Each builder step catches a RuntimeException and logs it, so a failed listener setup
        // does not stop the remaining steps.
        try {
            adLoaderBuilder.forUnifiedNativeAd(nativeAdListener);
        } catch (RuntimeException e) {
            Log.w("HomeTemplates", "Failed to add google native ad listener", e);
        }
        AdEventListener adEventListener = new AdEventListener(adManager);
        try {
            adLoaderBuilder.withAdListener(adEventListener);
        } catch (RuntimeException e) {
            Log.w("HomeTemplates", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = adLoaderBuilder.build();
        } catch (RuntimeException e) {
            Log.e("HomeTemplates", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        // Sends a default ad request through the loader built above.
        adLoader.loadAd(new AdRequest.Builder().build());

        // Looked up in the activity, not in this fragment's view, so the host layout must contain
        // these ids.
        previewVideo = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.vv);
        // Restarts the clip whenever it finishes, which makes the preview loop until onPause stops
        // it.
        previewVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                previewVideo.start();
            }
        });

        bottomSheet = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bottom_sheet_template_picker);
        replayAnimation = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bs_template_replay_btn);

        refreshButton = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.home_category_refresh_btn);
        noInternetContainer = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.home_category_no_internet_container);
        loadingContainer = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.home_category_loading_container);
        unknownErrorContainer = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.home_category_unknown_error_container);
        refreshOnErrorButton = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.home_category_refresh_btn_on_error);
        useButton = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bs_template_use_btn);

        playerView = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.player_template);
        replayContainer = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bs_template_replay_container);
        templateLoadingContainer = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bs_template_loading_container);
        useButton = activity.findViewById(free.legend.textanimationmaker.gifmaker.R.id.bs_template_use_btn);

        // The cast requires the app's application class to be VideoMessengerApplication, otherwise
        // a ClassCastException is thrown here.
        app = (VideoMessengerApplication) context.getApplicationContext();

        templateUtils = new TemplateUtils();

        // All four buttons share this fragment's onClick, which picks the action by view id.
        replayAnimation.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshOnErrorButton.setOnClickListener(this);
        useButton.setOnClickListener(this);

        viewPager = view.findViewById(free.legend.textanimationmaker.gifmaker.R.id.viewPager);
        // Keeps up to two pages on each side of the current one alive, so neighbouring tabs are
        // not recreated while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(this);

        // Mark as retained and register with the fragment manager when attached
        setRetainInstance(true);

        // Uses the activity's fragment manager rather than a child one. The adapter is attached to
        // the pager only after an accepted response has built the four category adapters.
        pagerAdapter = new TemplatePagerAdapter(getActivity().getSupportFragmentManager());
        tabLayout = view.findViewById(free.legend.textanimationmaker.gifmaker.R.id.smart_tab);

        // Must run last, because loadTemplates uses the player view, the overlays and the pager
        // set up above.
        loadTemplates();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the reported position back to the pager as its current item.
        viewPager.setCurrentItem(position);
    }

    /**
     * Maps pager positions 0 to 3 to one page fragment each, backed by the matching category
     * adapter. Higher positions fall through to the default branch.
     */
    public class TemplatePagerAdapter extends FragmentPagerAdapter {

        public TemplatePagerAdapter(FragmentManager supportFragmentManager) {
            // With this behaviour, pages that are not current stay resumed and only receive
            // setUserVisibleHint changes.
            super(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter field is read at the moment the page is created. FragmentPagerAdapter
            // reuses a fragment it already added for a position, so later adapter replacements
            // reach a page only when it is created again.
            switch (position) {
                case 0:
                    return new TemplatePageFragment0(firstCategoryAdapter);

                case 1:
                    return new TemplatePageFragment1(secondCategoryAdapter);

                case 2:
                    return new TemplatePageFragment2(thirdCategoryAdapter);

                case 3:
                    return new TemplatePageFragment3(fourthCategoryAdapter);

                default:
                    // Reached only when there are more than four collections. Every call refills
                    // mergedTemplates with group 0's templates and replaces firstCategoryAdapter
                    // with one over that list, keeping its click listener.
                    TemplateGroup g = (TemplateGroup) groups.get(0);
                    TemplateClickListener1 clickListener = firstCategoryAdapter.clickListener;
                    mergedTemplates.clear();
                    mergedTemplates.addAll(g.templates);
                    firstCategoryAdapter = new TemplateAdapter1(mergedTemplates);
                    firstCategoryAdapter.clickListener = clickListener;
                    return new TemplatePageFragment0(firstCategoryAdapter);
            }
        }

        // Returns total number of pages.
        @Override
        public int getCount() {
            // Follows the collection count, so six collections give six tabs, and positions 4 and
            // 5 go to the default branch and show group 0.
            return collectionNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the collection keys in upper case, converted with the default locale.
            return collectionNames.get(position).toUpperCase();
        }
    }

    /**
     * Runs from onViewCreated and from both refresh buttons. The order is cache, then player, then
     * overlays, then the network request whose callbacks fill the tabs.
     */
    public final void loadTemplates() {
        templateUtils.getAssetsCache();
        // A new player is built on every call, after the previous one is released, and playerView
        // is switched to it. playPreview() and the replay button both use the player built last.
        if (player != null) player.release();
        player = new SimpleExoPlayer.Builder(context).build();

        // The controller is hidden, so playback is driven only by playPreview and the replay
        // button.
        playerView.setPlayer(player);
        playerView.setUseController(false);

        // The loading overlay stays up and the error overlay stays hidden until one of the request
        // callbacks runs.
        loadingContainer.setVisibility(View.VISIBLE);
        unknownErrorContainer.setVisibility(View.GONE);

        // The offline overlay reflects connectivity at the time of the call. The request below is
        // created either way.
        if (!NetworkState.isConnected(context)) {
            noInternetContainer.setVisibility(View.VISIBLE);
        } else {
            noInternetContainer.setVisibility(View.GONE);
        }

        // Clearing here drops earlier results before the new response arrives. Being static, the
        // reset is seen by every instance.
        groups = new ArrayList<>();
        //Getting Template Collections
        new GetRequest(context, "https://" + "templates.example/" + "animation/json/template.json").listener = new GetRequest.GetRequestListner() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Hidden first, so an unsupported version or a JSON failure still leaves the
                    // loading overlay off.
                    loadingContainer.setVisibility(View.GONE);

                    //The android template json
                    if (isSupportedVersion(response.getInt("supportVersionCode"))) {
                        JSONObject collection = response.getJSONObject("collections");

                        collections = collection;
                        //populating category

                        Iterator<String> keys = collection.keys();

                        // Rebuilt in the same order as groups, so title i belongs to group i.
                        collectionNames = new ArrayList<>();

                        // Counts the groups added so far, so groups.get(gCount) reads back the
                        // group just added. For example, the third collection is read back at
                        // index 2.
                        int gCount = 0;

                        while (keys.hasNext()) {
                            String key = keys.next(); //Collection Name
                            JSONArray templates = collection.getJSONArray(key); //Templates

                            // A new list per collection keeps the groups from sharing one list.
                            templateList = new ArrayList(); //Template List

                            for (int i = 0; i < templates.length(); i++) {
                                JSONObject templateJsonData = templates.getJSONObject(i);
                                //Parsing JSON to Template Model
                                Template t = new Gson().fromJson(templateJsonData.getJSONObject("template").toString(), Template.class);
                                // The id comes from the entry's outer "_id" field, not from the
                                // nested template object.
                                t.setId(templateJsonData.getString("_id"));
                                t.getVideoBgMeta().setLocalUrl(null); //Making this null as the active template fetched from app instance
                                t.getImageBgMeta().setLocalUrl(null); //Making this null as the active template fetched from app instance

                                // For every application template with the same id, background type
                                // 2 copies the video local URL and type 3 copies the image URL.
                                // Other types keep the null set above. The loop does not stop at
                                // the first match, so with duplicate ids the last match wins.
                                if (app.getTemplates() != null) {
                                    for (Template template : app.getTemplates()) {
                                        if (template.getId().equals(t.getId())) {
                                            if (template.getBgType() == 2) {
                                                Log.i("HomeTemplates", "onResponse: " + template.getVideoBgMeta().getLocalUrl());
                                                t.getVideoBgMeta().setLocalUrl(template.getVideoBgMeta().getLocalUrl());
                                            } else if (template.getBgType() == 3) {
                                                Log.i("HomeTemplates", "onResponse: " + template.getImageBgMeta().getLocalUrl());
                                                t.getImageBgMeta().setLocalUrl(template.getImageBgMeta().getLocalUrl());
                                            }
                                        }
                                    }
                                }

                                // The template is added whether or not a matching application
                                // template was found.
                                templateList.add(t);
                            }
                            // Each group is named after its collection key, and that name becomes
                            // the tab title.
                            groups.add(new TemplateGroup(key, templateList)); //Template Collection

                            TemplateGroup gr = (TemplateGroup) groups.get(gCount);
                            collectionNames.add(gr.name);
                            gCount++;
                        }
                    }

                    // A newer version than this app supports lists no collections.
                    if (groups.isEmpty()) return;

                    // Groups 0 to 3 feed the four fixed tabs in that order. With fewer collections
                    // the missing groups are left empty, and no tab shows them.
                    while (groups.size() < 4) groups.add(new TemplateGroup("", new ArrayList()));
                    // Each adapter gets a new list holding the group's template references, so
                    // adding or removing items in an adapter's list leaves the group's list
                    // unchanged.
                    TemplateGroup g = (TemplateGroup) groups.get(0);
                    ArrayList<Object> templates = new ArrayList<>();
                    templates.addAll(g.templates);

                    //Adapter initializing
                    firstCategoryAdapter = new TemplateAdapter1(templates);

                    TemplateGroup g2 = (TemplateGroup) groups.get(1);
                    ArrayList<Object> templates2 = new ArrayList<>();
                    templates2.addAll(g2.templates);
                    secondCategoryAdapter = new TemplateAdapter2(templates2);

                    TemplateGroup g3 = (TemplateGroup) groups.get(2);
                    ArrayList<Object> templates3 = new ArrayList<>();
                    templates3.addAll(g3.templates);
                    thirdCategoryAdapter = new TemplateAdapter3(templates3);

                    TemplateGroup g4 = (TemplateGroup) groups.get(3);
                    ArrayList<Object> templates4 = new ArrayList<>();
                    templates4.addAll(g4.templates);
                    fourthCategoryAdapter = new TemplateAdapter4(templates4);

                    // Set only after all four adapters exist, since getItem reads them when the
                    // pager creates its pages.
                    viewPager.setAdapter(pagerAdapter);
                    // Binds the tab strip to the pager, and the strip takes its titles from
                    // getPageTitle.
                    tabLayout.setViewPager(viewPager);
                    viewPager.setCurrentItem(0);

                    // The four listeners differ only in which holder field they set. Each stores
                    // the template, shows the use button and the sheet, and starts a preview only
                    // when the template has a video preview, otherwise the player keeps its
                    // previous media.
                    firstCategoryAdapter.clickListener = new TemplateClickListener1() {
                        @Override
                        public void onClick(Template template, TemplateAdapter1.CardViewHolder1 holder) {
                            useButton.setVisibility(View.VISIBLE);

                            selectedTemplate = template;
                            selectedFirstHolder = holder;

                            Log.i("HomeTemplates", "__id: " + template.getId());

                            bottomSheet.setVisibility(View.VISIBLE);

                            if (template.getVideoPreview() != null) playPreview(template.getVideoPreview());
                        }
                    };

                    secondCategoryAdapter.clickListener = new TemplateClickListener2() {
                        @Override
                        public void onClick(Template template, TemplateAdapter2.CardViewHolder2 holder) {
                            useButton.setVisibility(View.VISIBLE);

                            selectedTemplate = template;
                            selectedSecondHolder = holder;

                            Log.i("HomeTemplates", "__id: " + template.getId());

                            bottomSheet.setVisibility(View.VISIBLE);

                            if (template.getVideoPreview() != null) playPreview(template.getVideoPreview());
                        }
                    };

                    thirdCategoryAdapter.clickListener = new TemplateClickListener3() {
                        @Override
                        public void onClick(Template template, TemplateAdapter3.CardViewHolder3 holder) {
                            useButton.setVisibility(View.VISIBLE);

                            selectedTemplate = template;
                            selectedThirdHolder = holder;

                            Log.i("HomeTemplates", "__id: " + template.getId());

                            bottomSheet.setVisibility(View.VISIBLE);

                            if (template.getVideoPreview() != null) playPreview(template.getVideoPreview());
                        }
                    };

                    fourthCategoryAdapter.clickListener = new TemplateClickListener4() {
                        @Override
                        public void onClick(Template template, TemplateAdapter4.CardViewHolder4 holder) {
                            useButton.setVisibility(View.VISIBLE);

                            selectedTemplate = template;
                            selectedFourthHolder = holder;

                            Log.i("HomeTemplates", "__id: " + template.getId());

                            bottomSheet.setVisibility(View.VISIBLE);

                            if (template.getVideoPreview() != null) playPreview(template.getVideoPreview());
                        }
                    };

                } catch (JSONException e) {
                    // A parse failure only shows the exception message. Groups may hold a partial
                    // result, and the adapters from an earlier load stay in place.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError err) {
                // On failure, the offline overlay is shown when there is no connection. Otherwise
                // the unknown error overlay and a toast are shown, and either overlay offers a
                // refresh button that reruns loadTemplates.
                loadingContainer.setVisibility(View.GONE);
                if (!NetworkState.isConnected(context)) {
                    noInternetContainer.setVisibility(View.VISIBLE);
                } else {
                    unknownErrorContainer.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Error while getting collections", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean value) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Ended shows the replay overlay, buffering shows the loading overlay and ready hides
        // both. Any other state leaves the overlays unchanged.
        switch (playbackState) {
            case Player.STATE_ENDED:
                // The replay overlay holds the button whose click seeks back to the start.
                replayContainer.setVisibility(View.VISIBLE);
                break;

            case Player.STATE_BUFFERING:
                templateLoadingContainer.setVisibility(View.VISIBLE);
                break;

            case Player.STATE_READY:
                templateLoadingContainer.setVisibility(View.GONE);
                replayContainer.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPositionDiscontinuity(int value) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        // Forwards to the interface's default implementation.
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onIsPlayingChanged(boolean value) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Forwards to the interface default. The older three-argument overload below is left
        // empty.
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public final boolean isSupportedVersion(int versionCode) {
        // Accepts any version code up to 37. For example, 37 is accepted and 38 is rejected.
        return 37 >= versionCode;
    }


    public void playPreview(String path) {
        Context context = this.context;
        String str = "option";
        // The user agent is built by the ExoPlayer utility from the app's name and the fixed
        // "option" string.
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, str));
        SimpleExoPlayer exoPlayer = this.player;
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(mediaDataSourceFactory);
        Uri parse = Uri.parse(path);
        MediaSource mediaSource = sourceFactory.createMediaSource(parse);
        // Replaces the previous source and prepares the new one from its start
        exoPlayer.prepare(mediaSource);
        // The player starts as soon as the new source is ready, and onPlayerStateChanged then
        // hides the loading overlay.
        this.player.setPlayWhenReady(true);
        // Removing before adding keeps this fragment registered once, so repeated previews do not
        // stack duplicate event callbacks.
        exoPlayer.removeListener(this);
        exoPlayer.addListener(this);
        replayContainer.setVisibility(View.GONE);
        // The loading overlay is shown at once and stays until the player reports the ready state.
        templateLoadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case free.legend.textanimationmaker.gifmaker.R.id.bs_template_replay_btn:
                replayContainer.setVisibility(View.GONE);
                // Seeks to the start of the current window. playWhenReady is still true from
                // playPreview, so playback resumes from there.
                player.seekTo(player.getCurrentWindowIndex(), 0L);
                break;

            case free.legend.textanimationmaker.gifmaker.R.id.home_category_refresh_btn:
            case free.legend.textanimationmaker.gifmaker.R.id.home_category_refresh_btn_on_error:
                // Both refresh buttons rerun the whole load, including a new player and a new
                // request.
                loadTemplates();
                break;

            case free.legend.textanimationmaker.gifmaker.R.id.bs_template_use_btn:
                Log.i("HomeTemplates", "onClick: from favourite");
                // selectedTemplate is set by the tab click listeners when a card is tapped.
                Template _template = selectedTemplate;

                // The application keeps the draft so that the next activity can read it back.
                app.setDraftTemplate(_template);

                KeyValueItem compMeta = new KeyValueItem();
                // The effect name is split on "/" and only its last segment is camel cased. For
                // example, "effects/neon_glow" passes "neon_glow" to toCamelCase.
                String templatejsonFileName = _template.getEffectName();
                String[] templatejsonFileNameArr = templatejsonFileName.split("/");
                String componentClassName = BgUtils.toCamelCase(templatejsonFileNameArr[templatejsonFileNameArr.length - 1]);
                compMeta.value = componentClassName;

                // The KeyValueItem goes into the intent under the "CompMeta" key, so it uses one
                // of the putExtra overloads for serializable or parcelable values.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("CompMeta", compMeta);
                context.startActivity(i);
                break;
        }
    }
}
