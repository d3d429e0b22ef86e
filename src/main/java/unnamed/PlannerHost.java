package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import android.util.Log;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.link.LinkPreviewFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * Single adapter behind many callback interfaces. Each method casts target to the one type it
 * expects, so a method must only be called on an instance built with the matching mode and target,
 * or it throws ClassCastException.
 */
public final class PlannerHost implements ReleaseListener, ColorPickListener, ItemUpdateListener, Action2, MoveCallback, RefreshListener, ViewInfoSource, UriLoaderFactory, TypedProvider, LayoutSource, DecoderCallback, DigestUpdater, WindowCallbackHolder, ActivityResultCallback, SpaceMeasurer {
    public final int mode;
    public Object target;


    /**
     * Shared static slots. instance is filled lazily by getInstance; altInstance is the in-app survey
     * holder PlanWizApplication sets up.
     */
    public static PlannerHost altInstance, instance;

    public boolean isBestAppBadgeHighlightEnabled() {
        boolean value = false;


        if (target != null) {
            // Only the exact string "1" enables a flag. Any other value, including empty, reads as
            // false.
            value = ((CallbackRouter) target).getString("planwiz_best_app_badge_highlight_enable").equals("1");
        }

        return value;
    }

    public String getUserInterviewReward() {
        String value = "";

        if (target != null) {
            value = ((CallbackRouter) target).getString("android_planwiz_user_interview_reward");
        }
        return value;
    }


    /**
     * Defaults to 30 when there is no target or the stored value is empty. A non-numeric value
     * throws NumberFormatException.
     */
    public int getIntroPaywallTipSeconds() {
        int value = 30;

        if (target != null) {
            ((CallbackRouter) target).getString("android_intro_paywall_tip_seconds");


            // The first getString call above discards its result; only this lookup and the next
            // are used.
            if (!((CallbackRouter) target).getString("android_intro_paywall_tip_seconds").isEmpty()) {
                value = Integer.parseInt(((CallbackRouter) target).getString("android_intro_paywall_tip_seconds"));
            }
        }
        return value;
    }

    public int getMinimumShowThresholdForRate() {
        int value = 2;

        if (target != null) {
            // There is no empty check here, so an empty or non-numeric value throws
            // NumberFormatException. The default of 2 applies only when target is null.
            value = Integer.parseInt(((CallbackRouter) target).getString("minimum_show_threshold_for_rate"));
        }
        return value;
    }

    /**
     * Returns null, not an empty string, when the value is missing or empty.
     */
    public String getMarketplacePaywallConfig() {
        String value = null;

        if (target != null) {
            ((CallbackRouter) target).getString("get_marketplace_paywall_config");


            if (!((CallbackRouter) target).getString("get_marketplace_paywall_config").isEmpty()) {
                value = ((CallbackRouter) target).getString("get_marketplace_paywall_config");
            }
        }



        return value;
    }

    /**
     * Resolution order is active cache, then defaults cache, then 0. The default of 3 applies only
     * when target is null.
     */
    public int getMaximumShowThresholdForHoperate() {
        int value = 3;
        if (target != null) {
            ConfigParameterHandler handler = ((ConfigHolder) ((CallbackRouter) target).delegate).parameterHandler;
            ConfigCache activeCache = handler.activeCache;
            ConfigContainer activeContainer = activeCache.getContainer();
            Long activeValue = null;
            // A missing or non-numeric key raises JSONException, which is treated the same as an
            // absent value.
            if (activeContainer != null) {
                try {
                    activeValue = activeContainer.getConfigs().getLong("maximum_show_threshold_for_hoperate");
                } catch (JSONException e) {
                    activeValue = null;
                }
            }

            long longValue;
            if (activeValue != null) {
                // Parameter usage is logged only when the active cache supplies the value, not
                // when a fallback is used.
                handler.logParameterUsed("maximum_show_threshold_for_hoperate", activeCache.getContainer());
                longValue = activeValue;
            } else {
                // fall back to the defaults cache
                Long defaultValue = null;
                ConfigContainer defaultContainer = handler.defaultsCache.getContainer();
                if (defaultContainer != null) {
                    try {
                        defaultValue = defaultContainer.getConfigs().getLong("maximum_show_threshold_for_hoperate");
                    } catch (JSONException e) {
                    }
                }
                if (defaultValue != null) {
                    longValue = defaultValue;
                } else {
                    int source = ConfigParameterHandler.valueSource;
                    longValue = 0L;
                }
            }
            // The long is narrowed to int, so a stored value outside the int range wraps around.
            // For example, 4294967299 becomes 3.
            value = (int) longValue;
        }
        return value;
    }

    /**
     * Returns null, not an empty string, when the value is missing or empty.
     */
    public String getAskTestimonialJson() {
        String value = null;

        if (target != null) {
            ((CallbackRouter) target).getString("ask_testimonial_json");
            if (!((CallbackRouter) target).getString("ask_testimonial_json").isEmpty()) {
                value = ((CallbackRouter) target).getString("ask_testimonial_json");
            }
        }


        return value;
    }

    /**
     * Leaves target null, so every flag getter returns its default until a target is assigned.
     */
    public PlannerHost(int sourceType, boolean unused) {
        this.mode = sourceType;
    }

    public PlannerHost(int i) {
        mode = i;
        // Mode 20 gets an 8-byte scratch buffer for updateDigest. Mode 15 gets an event
        // dispatcher. Every other mode gets a main-looper Handler, which dispatchToListeners
        // needs.
        switch (i) {
            case 15:
                target = new EventDispatcher(27);
                break;
            case 20:
                target = ByteBuffer.allocate(Long.BYTES);
                break;
            default:
                target = new Handler(Looper.getMainLooper());
        }
    }

    public PlannerHost(View view) {
        mode = 22;
        Preconditions2.checkNotNullParameter(view, "rootView");
        // The window is read reflectively from the view's "mWindow" field. getCallback2 and
        // setCallback2 depend on this target.
        Object o = ReflectionUtils.getFieldValue(view, "mWindow");
        Preconditions2.checkNotNull(o);
        target = (Window) o;
    }

    public PlannerHost(Object o, int i) {
        mode = i;
        target = o;
    }

    public PlannerHost(ParserOptions options, TokenMatcherSet matchers) {
        mode = 17;
        target = matchers;
    }

    public PlannerHost(AttachedComponent component, int i, int i1) {
        mode = 9;
        target = component;
    }

    /**
     * Reads the config from the shared instance rather than from this object. On success, this
     * object's target is replaced by the parsed SurveyQuestionSet.
     */
    public void loadInAppSurvey() {
        PlannerHost host = getInstance();
        String value = null;
        if (host.target != null) {
            value = ((CallbackRouter) host.target).getString("planwiz_in_app_survey");

            if (!((CallbackRouter) host.target).getString("planwiz_in_app_survey").isEmpty()) {
                value = ((CallbackRouter) host.target).getString("planwiz_in_app_survey");
            }

        }

        // Only a non-empty value is parsed, so an empty config leaves target unchanged.
        if (value != null && !value.isEmpty()) {
            target = (SurveyQuestionSet) GsonProvider.fromJson(JsonUtils.getGson(), SurveyData.class, value);
        }
    }

    /**
     * The instance is created on first use with mode 11 and no target. There is no locking, so
     * concurrent first calls can each create one.
     */
    public static PlannerHost getInstance() {
        if (instance == null) {
            instance = new PlannerHost(11, false);
        }
        return instance;
    }

    public boolean isAiAssistantEnabled() {
        boolean value = false;

        if (target != null) {
            value = ((CallbackRouter) target).getString("is_ai_assistant_enable").equals("1");

        }

        return value;
    }

    public boolean isFirstTimeOfferDiscountPriceCalculationEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_instant_first_time_offer_discount_price_calculation").equals("1");

        }
        return enabled;
    }


    public boolean isHoursChange24Hr() {
        boolean isEnable = false;

        if (target != null) {
            isEnable = ((CallbackRouter) target).getString("android_planwiz_hours_change_24_hr").equals("1");

        }

        return isEnable;
    }

    /**
     * Unlike the other flags, this one defaults to true when there is no target.
     */
    public boolean isMixpanelEnabled() {
        boolean value = true;

        if (target != null) {
            value = ((CallbackRouter) target).getString("is_mixpanel_enable_v9").equals("1");

        }

        return value;
    }

    public boolean isShowOffersAppStart() {
        boolean enabled = false;


        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_offers_app_start").equals("1");

        }
        return enabled;
    }

    public boolean isShowOnboardingMotivation() {
        boolean enabled = false;


        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_onboarding_motivation").equals("1");

        }

        return enabled;
    }

    public boolean isShowOnboardingTrust() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_onboarding_trust").equals("1");

        }
        return enabled;
    }

    public boolean isShowPaywallAppStart() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_paywall_app_start").equals("1");

        }
        return enabled;
    }

    public boolean isTestimonialEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("is_testimonial_enable").equals("1");

        }
        return enabled;
    }

    public boolean isWatermarkEnabled() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("is_watermark_enable").equals("1");
        }
        return enabled;
    }


    public boolean isPublicIpLogEnabled() {
        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("planwiz_log_public_ip_enable").equals("1");

        }

        return enabled;
    }

    public boolean isShowOffersCommon() {

        boolean enabled = false;

        if (target != null) {
            enabled = ((CallbackRouter) target).getString("android_planwiz_show_offers_common").equals("1");

        }

        return enabled;

    }

    public boolean isMarketplaceEnabled() {
        boolean enabled = false;

        if (target != null && ((CallbackRouter) target).getString("android_planwiz_marketplace_enable").equals("1")) {
            enabled = true;
        }

        // marketplace stays enabled while the user has marketplace purchases
        if (!enabled) {
            AppPreferences.getInstance().getMarketplacePurchases();
            if (!AppPreferences.getInstance().getMarketplacePurchases().isEmpty()) {
                return true;
            }
        }
        return enabled;
    }


    /**
     * Splits the text into words and tags each word with the first matcher that accepts it.
     */
    public ArrayList tokenize(String input) {
        // The normalizers run in list order and each one receives the previous output, so
        // reordering them changes what the matchers see.
        List<NumberTextConverter> converters = Arrays.asList(
                new TextNormalizer(2),
                new TextNormalizer(1),
                new TextNormalizer(3),
                new TextNormalizer(0),
                new TextNormalizer(4),
                new NumberWordConverter(),
                new RelativeDateNormalizer()
        );

        for (NumberTextConverter converter : converters) {
            input = converter.convert(input);
        }

        // Leading whitespace produces an empty first word, which is also matched or marked
        // UNKNOWN.
        String[] rawWords = input.split("\\s+");
        ArrayList<ParseResult> results = new ArrayList<>();

        for (String word : rawWords) {
            boolean matched = false;

            // Matchers are tried in order and the first match wins, so list order sets priority.
            for (Object item : ((TokenMatcherSet) target).matchers) {
                TimeMatcher matcher = (TimeMatcher) item;
                if (matcher.matches(word)) {
                    results.add(matcher.match(word));
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                // An unmatched word is kept as UNKNOWN, with the word in both text fields, so the
                // result has exactly one entry per word.
                results.add(new ParseResult(TimeResultType.UNKNOWN, word, word));
            }
        }

        return results;
    }

    @Override
    public Object getProvided() {
        // Enforces the non-null contract: a null from the wrapped provider becomes a
        // NullPointerException.
        ProvidedService instance = (ProvidedService) ((SpaceMeasurer) target).getProvided();
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    @Override
    public Window.Callback getCallback2() {
        return ((Window) target).getCallback();
    }

    @Override
    public void setCallback2(Window.Callback callback) {
        ((Window) target).setCallback(callback);
    }

    public void dismissEditor() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
    }

    @Override
    public void showInventoryError() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
        String string = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.msg_query_inventory_failed);
        PW_YourPlannerEditActivity editActivity = (PW_YourPlannerEditActivity) views.activity;
        AppUtils2.showToast(editActivity, string);
    }

    /**
     * Valid only when target is a ContentResolver.
     */
    @Override
    public UriLoader createUriLoader(Uri uri) {
        return new ContentUriLoader((ContentResolver) target, uri, 0);
    }

    /**
     * Order matters: hide progress, show the snackbar if a message view exists, notify the page
     * listener, then finish the activity.
     */
    @Override
    public void finishWithPageMoved() {
        int i = PW_YourPlannerEditActivity.editorMode;
        PlannerViews views = (PlannerViews) target;
        ((PW_YourPlannerEditActivity) views.activity).dismissProgress();
        TextView textView = ((PW_YourPlannerEditActivity) views.activity).messageView;
        if (textView != null) {
            String string = ((PW_YourPlannerEditActivity) views.activity).getString(R.string.page_moved);
            PW_YourPlannerEditActivity editActivity = (PW_YourPlannerEditActivity) views.activity;
            AppUtils2.showSnackbar(editActivity, textView, string);
        }
        PageChangeListener listener = PlannerListFragment.pageChangeListener;
        if (listener != null) {
            listener.onPageChanged();
        }
        ((PW_YourPlannerEditActivity) views.activity).finish();
    }



    public int getPaddingSpace() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public void release() {
        ((AttachedComponent) target).getClass();
    }

    /**
     * Mode 3 refreshes a RefreshablePage. Every other mode treats target as a LinkPreviewFragment
     * and does nothing while its webView is null.
     */
    @Override
    public void reloadWebView() {
        switch (mode) {
            default:
                LinkPreviewFragment linkPreviewFragment = (LinkPreviewFragment) target;
                WebView webView = linkPreviewFragment.webView;
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }



    @Override
    public void perform() {
        ((ActionPanel) target).listener.onAction();
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        // Layout params must be ItemLayoutParams. The right margin is added so the value covers
        // the margin too.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedRight(view) + layoutParams.rightMargin;
    }

    @Override
    public View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) target).getChildAt(i);
    }

   

    /**
     * For a non-premium user, only the first non-null presenter shows the premium prompt, in the
     * order calendar, settings, task, reminder, notes.
     */
    public void dismissPending() {
        PurchaseSuccessDialog dialog = (PurchaseSuccessDialog) target;
        NotesPresenter notesPresenter = dialog.notesUtils;
        ReminderPresenter reminderPresenter = dialog.appUtils;
        TaskPresenter taskPresenter = dialog.taskUtils;
        SettingsPresenter settingsPresenter = dialog.sharedPreferencesHelper;
        CalendarPresenter calendarPresenter = dialog.mCallback;

        if (calendarPresenter != null && !AppPreferences.getInstance().isPremium()) {
            calendarPresenter.showPremiumPrompt();
        } else if (settingsPresenter != null && !AppPreferences.getInstance().isPremium()) {
            settingsPresenter.showPremiumPrompt();
        } else if (taskPresenter != null && !AppPreferences.getInstance().isPremium()) {
            taskPresenter.showPremiumPrompt();
        } else if (reminderPresenter != null && !AppPreferences.getInstance().isPremium()) {
            reminderPresenter.showPremiumPrompt();
        } else if (notesPresenter != null && !AppPreferences.getInstance().isPremium()) {
            notesPresenter.showPremiumPrompt();
        } else {

            // Reached for premium users, or when no presenter is set; every non-null presenter is
            // then reset.
            if (calendarPresenter != null) {
                calendarPresenter.resetState();
            }
            if (taskPresenter != null) {
                taskPresenter.resetState();
            }
            if (settingsPresenter != null) {
                settingsPresenter.resetState();
            }
            if (reminderPresenter != null) {
                reminderPresenter.resetState();
            }
            if (notesPresenter != null) {
                notesPresenter.resetState();
            }
        }
    }

    /**
     * The first argument is ignored. Choosing a plain color clears any pattern or gradient
     * selection.
     */
    public void setColorSelection(int i, String color) {
        ColorPickerPanel panel = (ColorPickerPanel) ((ActionClickListener) target).panel;
        panel.colorValue[0] = color;
        panel.patternValue[0] = null;
        panel.patternSelected = false;
        panel.gradientSelected = false;

        ImageView preview = panel.colorPreview;
        if (preview != null)
            panel.colorPreview.setImageDrawable(new ColorDrawable(Color.parseColor(color)));

        // Clear the selection first, so a color that is not in the list leaves nothing
        // highlighted.
        if (panel.colorAdapter != null)
            panel.colorAdapter.setSelectedPosition(-1);

        if (panel.colorValue[0] != null) {
            // The loop has no break, so if a color appears more than once, the last matching
            // position stays selected.
            for (int n = 0; n < panel.colorList.size(); n++) {
                if (panel.colorList.get(n).equals(panel.colorValue[0])) {
                    if (panel.colorAdapter != null)
                        panel.colorAdapter.setSelectedPosition(n);

                    if (panel.colorRecycler != null)
                        panel.colorRecycler.smoothScrollToPosition(n);
                }

            }

        }

        panel.colorChanged = true;
    }

    public int getItemCount() {
        return ((RecyclerView.LayoutManager) target).getPaddingLeft();
    }

    public void onDetach() {

    }

    @Override
    public void onColorChanged(int i, int i1) {

    }

    @Override
    public EventSink getProvider() {
        return (EventDispatcher) target;
    }

    /**
     * Feeds the bytes, then the long as 8 big-endian bytes. For example, 1L adds 00 00 00 00 00 00
     * 00 01. A null value throws on unboxing.
     */
    @Override
    public void updateDigest(byte[] bytes, Object o, MessageDigest digest) {
        Long l = (Long) o;
        digest.update(bytes);

        // The buffer is shared across calls, so writes are serialized. The position is reset to 0
        // so putLong always fills the whole 8-byte array.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putLong(l).array());
        }
    }

    @Override
    public int getDecoratedStartWithMargin(View view) {
        // Layout params must be ItemLayoutParams. The left margin is subtracted so the value
        // covers the margin too.
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedLeft(view) - layoutParams.leftMargin;
    }

    @Override
    public void handleActivityResult(Object o) {
        switch (mode) {
            default:
                // All other modes: billing proxy activity.
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
                ActivityResult result = (ActivityResult) o;
                proxyBillingActivityV2.getClass();
                Intent resultData = result.getData();
                int responseCode = zzc.zzi(resultData, "ProxyBillingActivityV2").a;
                // The response code and extras are sent to the receiver before the activity
                // finishes.
                ResultReceiver resultReceiver = proxyBillingActivityV2.k;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, resultData == null ? null : resultData.getExtras());
                }
                int billingResultCode = result.getResultCode();
                // Logs any outcome other than RESULT_OK (-1) with responseCode 0.
                if (billingResultCode != -1 || responseCode != 0) {
                    Log.w("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + billingResultCode + " and billing's responseCode: " + responseCode);
                }
                // The activity always finishes, whether or not the result succeeded.
                proxyBillingActivityV2.finish();
        }
    }

    @Override
    public ValueDecoder createPresenter(ReminderDialogBinding r) {
        return new HostValueDecoder(this);
    }


    public void dispatchToListeners(View view, ViewListenerAction action) {
        // listeners are only called on the main thread
        if (!Preconditions2.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            ((Handler) target).post(new TaskRunnable5(this, 26, view, action));
            return;
        }

        CopyOnWriteArrayList listeners = ViewListenerRegistry.listeners;
        // Listeners are invoked in list order.
        int size = listeners.size();

        for (int i = 0; i < size; i++) {
            action.invoke((ViewListener) listeners.get(i), view);
        }
    }


    public void addStroke(long strokeId, int penColor, int penWidth, int opacity, PointerToolType toolType, boolean isEraser, ArrayList points, boolean isSigned) {

        // A null tool type is rejected before any id is consumed.
        Preconditions2.checkNotNullParameter(toolType, "type");
        StrokeRecorder handler = (StrokeRecorder) target;
        int id = Assertions.nextId();
        StrokeToolType type;

        // Map the pointer tool type to the stroke tool type
        switch (toolType) {
            case FINGER:
                type = StrokeToolType.FINGER;
                break;
            case STYLUS:
                type = StrokeToolType.STYLUS;
                break;
            case MOUSE:
                type = StrokeToolType.MOUSE;
                break;
            case ERASER:
                type = StrokeToolType.ERASER;
                break;
            // Any tool type not listed here is recorded as UNKNOWN.
            default:
                type = StrokeToolType.UNKNOWN;
        }

        // Convert point list if not null
        List processedPoints = transformList(points, handler.pointTransformer);

        // Points are recorded as null when either the list or the transformer is null.
        InteractionTracker.track(
                new StrokeEvent(id, strokeId, penColor, penWidth, opacity, type, isEraser, processedPoints, isSigned),
                null
        );
    }

    /**
     * Returns null, not an empty list, when either argument is null.
     */
    public static List transformList(List list, PointTransformer transformer) {
        if (list == null) return null;
        if (transformer == null) return null;
        return PointTransforms.apply(list, transformer, false);
    }


    /**
     * Applies the UI state for a selected nav item: show its fragment or restore the tabs, refresh
     * the editor, then run the id-specific action.
     */
    @Override
    public void onItemUpdated(int position, NavItem item) {
        EditorOptionsFragment optionsFragment = (EditorOptionsFragment) target;

        // Items 9 and 3 skip scrolling. Failures here are printed and swallowed so the rest of the
        // update still runs.
        try {
            if (item.getId() != 9) {
                if (item.getId() != 3) {
                    if (AppUtils2.isContextValid(optionsFragment.activity) && optionsFragment.isAdded()) {
                        RecyclerView recyclerView = optionsFragment.optionsRecycler;
                        if (recyclerView != null) {
                            AppUtils2.scrollToPosition(optionsFragment.activity, recyclerView, position);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // An item with its own fragment swaps the options layout for the fragment container (0 is
        // VISIBLE, 8 is GONE) and hides the tabs.
        if (item.getFragment() != null) {
            Fragment fragment = item.getFragment();

            try {
                if (AppUtils2.isContextValid(optionsFragment.hostActivity) && optionsFragment.isAdded()) {
                    View view = optionsFragment.fragmentContainer;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    View view2 = optionsFragment.optionsLayout;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }

                    optionsFragment.currentFragment = fragment;
                    androidx.fragment.app.FragmentManager childFragmentManager = optionsFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                        transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                        // The transaction is tagged with the fragment's class name.
                        transaction.commitAllowingStateLoss();
                    }

                    optionsFragment.editorFragment.setTabLayoutVisible(false);

                    if (EdgeToEdgeHelper.scrollOnOpen) {
                        optionsFragment.editorFragment.scrollToTop();
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (optionsFragment.editorFragment != null) {

            // For item 3, tabs are shown again only when a sticker is present and not locked.
            if (item.getId() == 3) {
                StickerJson s = optionsFragment.stickerJson;
                if (s != null && !s.getStickerLock()) {
                    optionsFragment.editorFragment.setTabLayoutVisible(true);
                }
            } else {
                optionsFragment.editorFragment.setTabLayoutVisible(true);
            }
        }

        if (optionsFragment.editorFragment != null) {
            optionsFragment.editorFragment.clearEditorFocus();
        }

        if (optionsFragment.editorFragment != null) {
            optionsFragment.editorFragment.updateToolbar();
        }

        // Item 1 navigates back. 9 opens the media picker, 3 the sticker picker, 22 the tools
        // panel, 10 resets the editor, and 23 resets the current page.
        if (item.getId() == 1) {
            if (optionsFragment.editorFragment != null) {
                optionsFragment.editorFragment.navigateBack();
            }
        }

        else if (item.getId() == 9) {
            if (optionsFragment.editorFragment != null) {
                View view = optionsFragment.fragmentContainer;

                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                View view2 = optionsFragment.optionsLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                optionsFragment.resetState();

                OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
                optionsAdapter.selectedId = -1;

                RecyclerView recyclerView2 = optionsFragment.optionsRecycler;
                recyclerView2.scrollToPosition(0);
                optionsFragment.editorFragment.openMediaPicker();

                optionsFragment.openMediaPanel();
            }
        } else if (item.getId() == 3) {

            if (optionsFragment.editorFragment != null) {
                View view = optionsFragment.fragmentContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                View view2 = optionsFragment.optionsLayout;

                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                optionsFragment.resetState();
                OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
                optionsAdapter.selectedId = -1;
                optionsAdapter.notifyDataSetChanged();


                optionsFragment.editorFragment.openStickerPicker();
            }
        } else if (item.getId() == 22) {
            View view = optionsFragment.fragmentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = optionsFragment.optionsLayout;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            optionsFragment.resetState();
            optionsFragment.optionsAdapter.selectedId = -1;
            optionsFragment.openToolsPanel();

            // For item 22, a sticker with a hyperlink clears the selection. Otherwise the
            // selection is reset with -1 positions.
            if (optionsFragment.stickerJson != null) {
                if (HyperLinkUtils.hasHyperLink(optionsFragment.stickerJson)) {
                    PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                    if (plannerEditorFragment != null)
                        plannerEditorFragment.clearSelection();
                } else {
                    PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                    if (plannerEditorFragment != null)
                        plannerEditorFragment.selectItem(-1, -1, null, null);

                }
            } else {
                PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
                if (plannerEditorFragment != null)
                    plannerEditorFragment.selectItem(-1, -1, null, null);
            }

        } else if (item.getId() == 10) {
            PlannerEditorFragment plannerEditorFragment = optionsFragment.editorFragment;
            if (plannerEditorFragment != null)
                plannerEditorFragment.resetState();
        } else if (item.getId() == 23) {
            View view = optionsFragment.fragmentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            View view2 = optionsFragment.fragmentContainer;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            optionsFragment.resetState();
            OptionsAdapter optionsAdapter = optionsFragment.optionsAdapter;
            optionsAdapter.selectedId = -1;
            optionsAdapter.notifyDataSetChanged();
            PlannerEditorFragment editor = optionsFragment.editorFragment;
            if (editor.hasCurrentPage()) {
                ((PageFragment) editor.getCurrentPage()).resetState();
            }
        }


    }

    /** Whether the paywall opens at app start (remote flag android_planwiz_show_paywall_app_start). */
    public boolean isStartupPaywallEnabled() {
        return isShowPaywallAppStart();
    }


    /**
     * Whether the intro shows its optional middle page (IntroMiddleFragment). The other intro
     * switches here are remote-config flags, but the code names no key for this one, so it
     * reads as off and the intro keeps its two pages.
     */
    public boolean isExtraIntroPageEnabled() {
        return false;
    }

    /** Whether the remote config store (the CallbackRouter in target) is in place yet. */
    public boolean isConfigLoaded() {
        return target != null;
    }

    /** A page moved: the same close-with-message as finishWithPageMoved. */
    @Override
    public void onSuccess() {
        finishWithPageMoved();
    }

    /** The move could not start: the same inventory error as showInventoryError. */
    @Override
    public void onFailure() {
        showInventoryError();
    }

    /** An activity result (a scan, a pick): handled by handleActivityResult. */
    @Override
    public void onActivityResult(Object result) {
        handleActivityResult(result);
    }

    /** Pull-to-refresh: the page or the link preview's web view reloads (reloadWebView). */
    @Override
    public void onRefresh() {
        reloadWebView();
    }

    /**
     * Whether an offer's saving is counted against the weekly price: the remote switch
     * (isFirstTimeOfferDiscountPriceCalculationEnabled) the offer screens read for it.
     */
    public boolean isWeeklyPricing() {
        return isFirstTimeOfferDiscountPriceCalculationEnabled();
    }

    /**
     * Whether the start-up paywall is on (isStartupPaywallEnabled, remote flag
     * android_planwiz_show_paywall_app_start): the startup-offer step (DeferredAction kind 2) reads
     * it to choose the paywall over the offers. Its caller posts that step only for a user without
     * pro when this flag or the app-start offers flag is set, and the main screen's twin start-up
     * path opens the same "app_startup" paywall on this flag.
     */
    public boolean isSubscribed() {
        return isStartupPaywallEnabled();
    }

    /**
     * Whether designs and reminders go to the server (AppPreferences.isCloudSyncEnabled, the pro
     * check the reminder sync reads); the app's start step syncs only then.
     */
    public boolean isSyncEnabled() {
        return AppPreferences.getInstance().isCloudSyncEnabled();
    }

    /**
     * Whether the upload of pending marketplace items is under way: PendingSyncUploader's own
     * in-progress flag, which callers check before starting another upload.
     */
    public boolean isSyncRunning() {
        return PendingSyncUploader.syncInProgress;
    }
}
