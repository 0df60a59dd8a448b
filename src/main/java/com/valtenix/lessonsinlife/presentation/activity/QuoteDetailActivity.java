/*
 * Shows a pager of quotes with a bottom action bar, an image panel, a text settings panel and a
 * banner, all fed from a QuoteDetailViewModel. The constructor only sets up lazy holders. The
 * layout is inflated and bound the first time getBinding is read, which onCreate does through
 * setContentView, and each panel is built from that binding when it is first read. onCreate wires
 * the bottom buttons, pager and observers, then starts the quote fetch in the view model's scope,
 * so results come back through LiveData to those observers. A colour chosen in the picker is
 * written straight into the view model's image state. Back presses go through an optional handler,
 * which decides whether the default back behaviour runs.
 */
package com.valtenix.lessonsinlife.presentation.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import kotlin.collections.CollectionsKt;
import app.ads.AdMobHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel;

import app.quote.ui.ImageListAdapter;
import app.quote.ui.PagerAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.databinding.BottomPanelBinding;
import app.databinding.QuoteDetailBinding;
import app.databinding.ReaderSettingsBinding;

import states.BackgroundImageState;
import app.presentation.coroutines.QuoteDetailFetchCoroutine;

import kotlin.jvm.functions.Function0;

import storage.ImageStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelLazy;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

import navigation.BackPressHandler;

import androidx.lifecycle.LifecycleOwnerKt;

import pager.GalleryPickerSetup;

import panels.BottomPanelController;

import presenters.QuoteDetailPresenter;

import app.reader.settings.ReaderSettingsPanel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelKt;

import app.screens.QuoteDetailActivityBase;
import app.screens.QuoteDetailClickListener;
import app.screens.QuoteDetailObserver;
import app.screens.QuoteDetailPageChangeCallback;

import config.TopLevelIds;

import images.ImageHandler;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ColorPickerDialogListener so that a colour chosen in the picker arrives in
 * onColorSelected and a dismissal arrives in onDialogDismissed, which does nothing.
 */
public final class QuoteDetailActivity extends QuoteDetailActivityBase implements ColorPickerDialogListener {
    /**
     * The companion carries no state or methods; its single static instance is built once with a
     * null marker argument.
     */
    public static final QuoteDetailActivity.Companion Companion = new QuoteDetailActivity.Companion(null);
    /**
     * This list is built once and shared by all instances; getTopLevelIds returns it.
     */
    public static final TopLevelIds ALLOWED_CODES = new TopLevelIds(CollectionsKt.listOf(2, 5));
    /**
     * Assigned in onCreate after the pager and gallery setup, so it is null until onCreate has
     * run.
     */
    public QuoteDetailPresenter presenter;
    /**
     * Supplies the QuoteDetailBinding and caches its first successful result; getBinding is the
     * only reader and casts the value.
     */
    public final Lazy bindingLazy;
    /**
     * Holds the adapter built by PagerAdapterFactory; getPagerAdapter unwraps it, and onCreate
     * attaches it to the view pager.
     */
    public final Lazy pagerAdapterLazy;
    /**
     * Builds a BottomPanelController around the binding root and an image list adapter on first
     * read; reading it first forces the binding to inflate.
     */
    public final Lazy imagePanel;
    /**
     * On first read, inflates the text settings layout into textPanelContainer and wraps it in a
     * ReaderSettingsPanel, so that panel's views exist in the container only after this lazy has
     * been read.
     */
    public final Lazy settingsPanel;
    /**
     * A ViewModelLazy over this activity's ViewModelStore, so getViewModel returns the instance
     * held in that store, which is kept across a configuration change instead of being rebuilt
     * with the activity.
     */
    public final Lazy viewModelLazy;
    /**
     * The gallery picker, registered by GalleryPickerSetup in onCreate.
     */
    public ImageHandler imageHandler;

    /**
     * The dialog id is not read. With no image state yet, null is both saved and posted.
     * Otherwise the same state object is mutated in place: its image is cleared together with
     * the colour change, so the two never disagree.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        QuoteDetailViewModel model = getViewModel();
        BackgroundImageState state = model.imageLiveData.getValue();
        if (state == null) {
            state = null;
        } else {
            state.imageUri = null;
            state.color = color;
        }
        // Stored under "saved_image" first, then posted. LiveData's setValue notifies active
        // observers even when the same object is passed again, so the imageLiveData observer
        // registered in onCreate still sees the mutated state. setValue must be called on the main
        // thread.
        model.savedState.set("saved_image", state);
        model.imageLiveData.setValue(state);
    }

    /**
     * With no backPressHandler from the base class, the default back behaviour runs at once.
     * Otherwise the handler receives a callback that performs the default, and result becomes Unit
     * so the default is not also run here. Whether and when navigation happens is then up to the
     * handler.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler handler = backPressHandler;
        Unit result;
        if (handler == null) {
            result = null;
        } else {
            // The callback reaches the base onBackPressed through callSuperOnBackPressed and
            // superOnBackPressed. Calling this class's onBackPressed instead would pass control to
            // the handler again rather than navigating back.
            final class BackAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    QuoteDetailActivity.callSuperOnBackPressed(QuoteDetailActivity.this);
                    return Unit.INSTANCE;
                }

                public BackAction() {
                    super(0);
                }
            }
            handler.onBack(new BackAction());
            result = Unit.INSTANCE;
        }
        // result is null only in the no-handler branch, so exactly one of the two paths runs per
        // press.
        if (result == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before any window, view model or lifecycle use that follows.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window flag is applied only on API 19 and above; older releases keep their default
        // window.
        if (Build.VERSION.SDK_INT >= 19) {
            // translucent status bar
            window.addFlags(67108864);
        }
        // First read of getBinding: BindingInflater inflates and binds the layout, or throws
        // NullPointerException naming the first required view it cannot find. Later reads return
        // the same binding.
        setContentView(getBinding().root);
        // The helper gets this activity and the banner size from the base class. The banner is
        // then loaded with the ad unit id from string resources into the layout's mainBanner
        // container.
        AdMobHelper bannerLoader = new AdMobHelper(this, getBannerAdSize());
        String adUnit = getString(R.string.admob_banner_quote);
        LinearLayout mainBanner = getBinding().mainBanner;
        bannerLoader.loadBanner(adUnit, mainBanner);
        // Only on a fresh start: a restored activity skips this copy. If the intent has no
        // "activity_bundle" extra, nothing is stored. Otherwise the bundle goes into the view
        // model's savedState under "bundle".
        if (savedInstanceState == null) {
            Bundle bundleExtra = getIntent().getBundleExtra("activity_bundle");
            if (bundleExtra != null) {
                QuoteDetailViewModel model = getViewModel();
                model.savedState.set("bundle", bundleExtra);
            }
        }
        // All five bottom buttons share QuoteDetailClickListener and are told apart only by the
        // integer passed with the activity; each code from 0 to 4 is used once.
        getBinding().detailBottom.showPanel.setOnClickListener(new QuoteDetailClickListener(this, 0));
        getBinding().detailBottom.changeBackground.setOnClickListener(new QuoteDetailClickListener(this, 1));
        getBinding().detailBottom.download.setOnClickListener(new QuoteDetailClickListener(this, 2));
        getBinding().detailBottom.copy.setOnClickListener(new QuoteDetailClickListener(this, 3));
        getBinding().detailBottom.buttonPalette.setOnClickListener(new QuoteDetailClickListener(this, 4));
        // getPagerAdapter creates the adapter on this first call, and the adapter is attached
        // before the page change callback is registered.
        getBinding().viewPager.setAdapter(getPagerAdapter());
        ViewPager2 viewPager = getBinding().viewPager;
        QuoteDetailPageChangeCallback pageChangeCallback = new QuoteDetailPageChangeCallback(this);
        // registers the page change callback on the pager
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Constructed for its effect on this activity; the instance itself is not kept.
        new GalleryPickerSetup(this);
        presenter = new QuoteDetailPresenter(this);
        // The style and image observers are attached before the fetch starts. Like the click
        // listener, QuoteDetailObserver instances differ only by their integer: 2 for
        // styleLiveData, 3 for imageLiveData, 0 for quotesLiveData and 1 for currentQuote.
        getViewModel().styleLiveData.observe(this, new QuoteDetailObserver(this, 2));
        getViewModel().imageLiveData.observe(this, new QuoteDetailObserver(this, 3));
        QuoteDetailViewModel model = getViewModel();
        // The fetch runs in viewModelScope with that scope's own context, since
        // EmptyCoroutineContext adds nothing. It is cancelled only when the view model is cleared,
        // not when this activity is recreated. It is also launched again on every onCreate,
        // including after a configuration change.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuoteDetailFetchCoroutine(model));
        // Quotes and the current quote are observed after the launch. LiveData hands its latest
        // value to an observer once the observer becomes active, so values set before these calls
        // still arrive.
        getViewModel().quotesLiveData.observe(this, new QuoteDetailObserver(this, 0));
        getViewModel().currentQuote.observe(this, new QuoteDetailObserver(this, 1));
    }

    /**
     * Only lazy holders are created here. Nothing is inflated yet because getLayoutInflater needs
     * the window, which exists only after the activity is attached. Each lazy runs its factory on
     * first access and keeps the result.
     */
    public QuoteDetailActivity() {
        final class BindingInflater extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Inflated with no parent and attachToRoot false; setContentView in onCreate
                // attaches the root later.
                View view = QuoteDetailActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_quote_detail, null, false);
                // missingId always holds the id of the view being checked, so a failed lookup
                // reports that id. For example, if background is found but capture_frame is not,
                // missingId is R.id.capture_frame. The message is then "Missing required view with
                // ID: " followed by its full resource name.
                int missingId = R.id.background;
                ImageView background = (ImageView) ViewBindings.findChildViewById(view, R.id.background);
                // The labelled block holds the top-level lookups. A failure in the outer chain
                // leaves the block, by break or by falling out of its if, and reaches the throw
                // after it. Success returns from inside the block.
                lookup: {
                    if (background != null) {
                        missingId = R.id.capture_frame;
                        FrameLayout captureFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.capture_frame);
                        if (captureFrame != null) {
                            missingId = R.id.detail_bottom;
                            // detail_bottom is a view of its own; its children are looked up
                            // inside it, not in the root view.
                            View detailBottom = ViewBindings.findChildViewById(view, R.id.detail_bottom);
                            if (detailBottom != null) {
                                // The bottom panel's children are tracked in missingBottomId. A
                                // failure there throws from inside the block, and the name is
                                // resolved through the panel's resources.
                                LinearLayout bottomRoot = (LinearLayout) detailBottom;
                                int missingBottomId = R.id.button_palette;
                                AppCompatImageView buttonPalette = (AppCompatImageView) ViewBindings.findChildViewById(detailBottom,
                                        R.id.button_palette);
                                if (buttonPalette != null) {
                                    missingBottomId = R.id.change_background;
                                    LinearLayout changeBackground = (LinearLayout) ViewBindings.findChildViewById(detailBottom,
                                            R.id.change_background);
                                    if (changeBackground != null) {
                                        missingBottomId = R.id.copy;
                                        LinearLayout copy = (LinearLayout) ViewBindings.findChildViewById(detailBottom,
                                                R.id.copy);
                                        if (copy != null) {
                                            missingBottomId = R.id.download;
                                            LinearLayout download = (LinearLayout) ViewBindings.findChildViewById(detailBottom,
                                                    R.id.download);
                                            if (download != null) {
                                                missingBottomId = R.id.favorite;
                                                LinearLayout favorite = (LinearLayout) ViewBindings.findChildViewById(detailBottom,
                                                        R.id.favorite);
                                                if (favorite != null) {
                                                    missingBottomId = R.id.favorite_icon;
                                                    AppCompatImageView favoriteIcon = (AppCompatImageView) ViewBindings.findChildViewById(detailBottom,
                                                            R.id.favorite_icon);
                                                    if (favoriteIcon != null) {
                                                        missingBottomId = R.id.show_panel;
                                                        LinearLayout showPanel = (LinearLayout) ViewBindings.findChildViewById(detailBottom,
                                                                R.id.show_panel);
                                                        if (showPanel != null) {
                                                            missingBottomId = R.id.show_panel_palette;
                                                            AppCompatImageView showPanelPalette = (AppCompatImageView) ViewBindings.findChildViewById(detailBottom,
                                                                    R.id.show_panel_palette);
                                                            if (showPanelPalette != null) {
                                                                // The panel root is passed twice: once as the
                                                                // binding root and once as the LinearLayout itself.
                                                                BottomPanelBinding bottomBinding = new BottomPanelBinding(bottomRoot, bottomRoot, buttonPalette, changeBackground,
                                                                        copy, download, favorite, favoriteIcon, showPanel,
                                                                        showPanelPalette);
                                                                // The remaining top-level views are checked only
                                                                // after the bottom panel binding is complete, so a
                                                                // missing bottom child is reported before any of
                                                                // these.
                                                                LinearLayout mainBanner = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.main_banner);
                                                                if (mainBanner != null) {
                                                                    LinearLayout textPanelContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.text_panel_container);
                                                                    if (textPanelContainer != null) {
                                                                        View extraView = ViewBindings.findChildViewById(view,
                                                                                R.id.view);
                                                                        if (extraView != null) {
                                                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view,
                                                                                    R.id.view_pager);
                                                                            if (viewPager != null) {
                                                                                // The inflated root must be a ConstraintLayout. If
                                                                                // it is not, this cast fails with ClassCastException
                                                                                // rather than the missing-view message.
                                                                                return new QuoteDetailBinding((ConstraintLayout) view,
                                                                                        background, captureFrame, bottomBinding, mainBanner, textPanelContainer,
                                                                                        extraView, viewPager);
                                                                            }
                                                                            missingId = R.id.view_pager;
                                                                            break lookup;
                                                                        }
                                                                        missingId = R.id.view;
                                                                        break lookup;
                                                                    }
                                                                    missingId = R.id.text_panel_container;
                                                                    break lookup;
                                                                }
                                                                missingId = R.id.main_banner;
                                                                break lookup;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when detail_bottom exists but one of its children
                                // does not; missingBottomId names the first absent child in check
                                // order.
                                String resourceName = detailBottom.getResources().getResourceName(missingBottomId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
                // Reached by every break from the outer chain. It is also reached directly when
                // background, capture_frame or detail_bottom is null, because those failures fall
                // out of their if blocks to the end of the labelled block.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        // Kotlin's default lazy mode is synchronized, so the binding is built only once even if it
        // is read from more than one thread.
        bindingLazy = LazyKt.lazy(new BindingInflater());
        final class PagerAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Built on the first getPagerAdapter call, which onCreate makes when it sets the
                // adapter; page clicks go to a PagerClickHandler bound to this activity.
                return new PagerAdapter(null,
                        new PagerClickHandler(QuoteDetailActivity.this), 1);
            }

            public PagerAdapterFactory() {
                super(0);
            }
        }
        pagerAdapterLazy = LazyKt.lazy(new PagerAdapterFactory());
        final class PanelControllerFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Reads getBinding, so building this panel inflates the layout if that has not
                // happened yet. Images come from the base class's getImageStore, and taps in the
                // list go to an ImageClickHandler for this activity.
                QuoteDetailActivity activity = QuoteDetailActivity.this;
                QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;
                ConstraintLayout root = activity.getBinding().root;
                ImageStore imageStore = QuoteDetailActivity.this.getImageStore();
                QuoteDetailActivity clickTarget = QuoteDetailActivity.this;
                ImageClickHandler clickHandler = new ImageClickHandler(clickTarget);
                ImageListAdapter adapter = new ImageListAdapter(imageStore, clickHandler);
                return new BottomPanelController(root, adapter);
            }

            public PanelControllerFactory() {
                super(0);
            }
        }
        imagePanel = LazyKt.lazy(new PanelControllerFactory());
        final class SettingsPanelFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The panel receives the activity's lifecycleScope, so its coroutines end with
                // this activity, unlike the fetch in viewModelScope. It shares the screen's single
                // view model.
                CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(QuoteDetailActivity.this);
                QuoteDetailActivity activity = QuoteDetailActivity.this;
                QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;
                QuoteDetailViewModel model = activity.getViewModel();
                LayoutInflater layoutInflater = QuoteDetailActivity.this.getLayoutInflater();
                ViewGroup container = QuoteDetailActivity.this.getBinding().textPanelContainer;
                // Inflating against the container with attachToRoot false gives the panel layout
                // params from the container, and addView then attaches it. The view is added
                // before any of its children are checked.
                View view = layoutInflater.inflate(R.layout.layout_text_panel, container, false);
                container.addView(view);
                // The panel layout's root must be a RelativeLayout for this cast.
                RelativeLayout panelRoot = (RelativeLayout) view;
                // This follows the same pattern as the main binding. missingId follows each lookup
                // in order, and the first null drops out of the nested ifs to the throw at the
                // end. For example, if every view up to reader_header_font is found but
                // reader_header_layout is not, the message names reader_header_layout.
                int missingId = R.id.reader_background_color;
                LinearLayout readerBackgroundColor = (LinearLayout) ViewBindings.findChildViewById(view,
                        R.id.reader_background_color);
                if (readerBackgroundColor != null) {
                    missingId = R.id.reader_background_gallery;
                    LinearLayout readerBackgroundGallery = (LinearLayout) ViewBindings.findChildViewById(view,
                            R.id.reader_background_gallery);
                    if (readerBackgroundGallery != null) {
                        missingId = R.id.reader_background_images;
                        LinearLayout readerBackgroundImages = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.reader_background_images);
                        if (readerBackgroundImages != null) {
                            missingId = R.id.reader_background_sublayout_id;
                            LinearLayout readerBackgroundSublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.reader_background_sublayout_id);
                            if (readerBackgroundSublayout != null) {
                                missingId = R.id.reader__bg_opacity_decrease_id;
                                AppCompatImageView bgOpacityDecrease = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        R.id.reader__bg_opacity_decrease_id);
                                if (bgOpacityDecrease != null) {
                                    missingId = R.id.reader__bg_opacity_increase_id;
                                    AppCompatImageView bgOpacityIncrease = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            R.id.reader__bg_opacity_increase_id);
                                    if (bgOpacityIncrease != null) {
                                        missingId = R.id.reader_bgopacity_sublayout_id;
                                        LinearLayout bgOpacitySublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.reader_bgopacity_sublayout_id);
                                        if (bgOpacitySublayout != null) {
                                            missingId = R.id.reader_header_alignment;
                                            TextView headerAlignment = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.reader_header_alignment);
                                            if (headerAlignment != null) {
                                                missingId = R.id.reader_header_bg_background;
                                                TextView headerBgBackground = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.reader_header_bg_background);
                                                if (headerBgBackground != null) {
                                                    missingId = R.id.reader_header_bg_opacity;
                                                    TextView headerBgOpacity = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.reader_header_bg_opacity);
                                                    if (headerBgOpacity != null) {
                                                        missingId = R.id.reader_header_color;
                                                        TextView headerColor = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.reader_header_color);
                                                        if (headerColor != null) {
                                                            missingId = R.id.reader_header_font;
                                                            TextView headerFont = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.reader_header_font);
                                                            if (headerFont != null) {
                                                                missingId = R.id.reader_header_layout;
                                                                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.reader_header_layout);
                                                                if (headerLayout != null) {
                                                                    missingId = R.id.reader_header_size;
                                                                    TextView headerSize = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.reader_header_size);
                                                                    if (headerSize != null) {
                                                                        missingId = R.id.reader_textAlignemnt_allcaps_id;
                                                                        AppCompatImageView alignAllCaps = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                                R.id.reader_textAlignemnt_allcaps_id);
                                                                        if (alignAllCaps != null) {
                                                                            missingId = R.id.reader_textAlignemnt_center_id;
                                                                            AppCompatImageView alignCenter = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                                    R.id.reader_textAlignemnt_center_id);
                                                                            if (alignCenter != null) {
                                                                                missingId = R.id.reader_textAlignemnt_left_id;
                                                                                AppCompatImageView alignLeft = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                                        R.id.reader_textAlignemnt_left_id);
                                                                                if (alignLeft != null) {
                                                                                    missingId = R.id.reader_textAlignemnt_right_id;
                                                                                    AppCompatImageView alignRight = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                                            R.id.reader_textAlignemnt_right_id);
                                                                                    if (alignRight != null) {
                                                                                        missingId = R.id.reader_textAlignemnt_sublayout_id;
                                                                                        LinearLayout alignmentSublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                R.id.reader_textAlignemnt_sublayout_id);
                                                                                        if (alignmentSublayout != null) {
                                                                                            missingId = R.id.reader_textAlignemnt_underline_id;
                                                                                            AppCompatImageView alignUnderline = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.reader_textAlignemnt_underline_id);
                                                                                            if (alignUnderline != null) {
                                                                                                missingId = R.id.reader_textcolor_sublayout_id;
                                                                                                LinearLayout textColorSublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.reader_textcolor_sublayout_id);
                                                                                                if (textColorSublayout != null) {
                                                                                                missingId = R.id.reader_textfont_sublayout_id;
                                                                                                LinearLayout textFontSublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.reader_textfont_sublayout_id);
                                                                                                if (textFontSublayout != null) {
                                                                                                missingId = R.id.reader_textsize_sublayout_id;
                                                                                                LinearLayout textSizeSublayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.reader_textsize_sublayout_id);
                                                                                                if (textSizeSublayout != null) {
                                                                                                missingId = R.id.readersettings_font_rv_id;
                                                                                                RecyclerView fontList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_font_rv_id);
                                                                                                if (fontList != null) {
                                                                                                missingId = R.id.readersettings_larger_text;
                                                                                                TextView largerText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_larger_text);
                                                                                                if (largerText != null) {
                                                                                                missingId = R.id.readersettings_opacity_val_text;
                                                                                                TextView opacityValueText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_opacity_val_text);
                                                                                                if (opacityValueText != null) {
                                                                                                missingId = R.id.readersettings_smaller_text;
                                                                                                TextView smallerText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_smaller_text);
                                                                                                if (smallerText != null) {
                                                                                                missingId = R.id.readersettings_textSize;
                                                                                                TextView textSize = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_textSize);
                                                                                                if (textSize != null) {
                                                                                                missingId = R.id.readersettings_theme_rv_id;
                                                                                                RecyclerView themeList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.readersettings_theme_rv_id);
                                                                                                if (themeList != null) {
                                                                                                // The binding is built only when every required
                                                                                                // child exists. It is then handed to
                                                                                                // ReaderSettingsPanel together with the scope and
                                                                                                // the view model.
                                                                                                ReaderSettingsBinding settingsBinding = new ReaderSettingsBinding(panelRoot, panelRoot, readerBackgroundColor,
                                                                                                        readerBackgroundGallery, readerBackgroundImages, readerBackgroundSublayout, bgOpacityDecrease, bgOpacityIncrease,
                                                                                                        bgOpacitySublayout, headerAlignment, headerBgBackground, headerBgOpacity, headerColor,
                                                                                                        headerFont, headerLayout, headerSize, alignAllCaps, alignCenter,
                                                                                                        alignLeft, alignRight, alignmentSublayout, alignUnderline,
                                                                                                        textColorSublayout, textFontSublayout, textSizeSublayout, fontList,
                                                                                                        largerText, opacityValueText, smallerText, textSize, themeList);
                                                                                                return new ReaderSettingsPanel(scope, model, settingsBinding);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; missingId holds the first absent view's id,
                // resolved to its full resource name for the message.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }

            public SettingsPanelFactory() {
                super(0);
            }
        }
        settingsPanel = LazyKt.lazy(new SettingsPanelFactory());
        // ViewModelLazy calls both providers on the first getViewModel, not here. The store
        // provider supplies this activity's ViewModelStore, and the factory provider supplies its
        // default factory.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(QuoteDetailViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
    }

    /**
     * Static bridge the back callback uses to reach superOnBackPressed, which runs the base
     * class's onBackPressed without going back into this class's override.
     */
    public static final void callSuperOnBackPressed(QuoteDetailActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public TopLevelIds getTopLevelIds() {
        return ALLOWED_CODES;
    }

    /**
     * The cast always holds, because BindingInflater either returns a QuoteDetailBinding or
     * throws.
     */
    public final QuoteDetailBinding getBinding() {
        return (QuoteDetailBinding) bindingLazy.getValue();
    }

    public final PagerAdapter getPagerAdapter() {
        return (PagerAdapter) pagerAdapterLazy.getValue();
    }

    /**
     * The first call creates or fetches the view model through ViewModelLazy. Calling it before
     * the activity is attached to its Application fails, because the ViewModelStore is not
     * available then.
     */
    public final QuoteDetailViewModel getViewModel() {
        return (QuoteDetailViewModel) viewModelLazy.getValue();
    }

    /**
     * Dismissing the colour picker without a choice leaves the image state unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {}

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * super here binds to the base class's onBackPressed, which is the default behaviour the back
     * callback falls back to.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
