/*
 * One object serves many unrelated listener interfaces. The int kind picks the behaviour, and
 * target holds the object each method casts and acts on: a window, a digest buffer, a migration
 * map, a config, a fragment or a sheet. A method called on a holder whose target has another type
 * fails with a ClassCastException. Every constructor except (int, boolean) sets both fields.
 * getInstance keeps one shared kind 11 holder, whose config loadConfig can replace and hasNoConfig
 * reads.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.planner.journal.R;
import com.ui.activity.PW_SplashActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.link.SelectURLDialogFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

public final class DelegateHolder implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnCloseListener, DigestUpdater, ColorPickerListener, TemplateConfirmListener, InstallReferrerStateListener, OnOutsideTouchListener, IndexedCallback, IndexedEventListener, ReceiverRegistrar, WindowCallbackHolder {
    /**
     * The shared holder from getInstance, made on the first call and reused after it, so
     * loadConfig on it changes the config every caller sees.
     */
    public static DelegateHolder instance;
    /**
     * Fixed per holder. onClose, onMessage and onRefresh branch on it, and the int constructor
     * uses it to pick the initial target.
     */
    public final int kind;
    public Object target;

    public DelegateHolder(int kind) {
        this.kind = kind;
        // Only kinds 18 and 22 get their own target (kind 25, built by nothing, is in DelegateHolderOtherVersion). Every other kind gets a LinkedHashMap,
        // which addMigrations relies on.
        switch (kind) {
            case 18:
                target = new ValidationSuccess(9);
                return;
            case 22:
                target = ByteBuffer.allocate(4);
                return;
            default:
                target = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Leaves target null, so the caller must assign one before any method casts it, as getInstance
     * does.
     */
    public DelegateHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Kind 24: the Window read from the view's mWindow field becomes the target, so the callback
     * getter and setter act on that window.
     */
    public DelegateHolder(View view) {
        kind = 24;
        Preconditions.checkNotNullParameter(view, "rootView");
        Object windowValue = CommonUtils.getFieldValue(view, "mWindow");
        Preconditions.checkNotNull(windowValue);
        target = (Window) windowValue;
    }

    public DelegateHolder(ReminderDeleteWorker worker, Continuation2 continuation) {
        kind = 15;
        this.target = continuation;
    }

    public DelegateHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DelegateHolder(ViewAndDateDelegate delegate) {
        kind = 13;
        target = (zzca) delegate.target;
    }

    /**
     * Builds the kind 11 holder on the first call with a default FirstExperienceConfig. Its target
     * is therefore non-null from the start, and hasNoConfig will not call loadConfig for it unless
     * target is later set to null.
     */
    public static DelegateHolder getInstance() {
        if (instance == null) {
            DelegateHolder holder = new DelegateHolder(11, false);
            holder.target = new FirstExperienceConfig();
            instance = holder;
        }
        return instance;
    }

    private final void clearState() {
    }

    private final void releaseResources() {
    }

    private final void adjustSize(int i, int i1) {
    }

    private final void updateSize(int i, int i1) {
    }

    /**
     * Needs a Window target, as the View constructor provides.
     */
    @Override
    public Window.Callback getWindowCallback() {
        return ((Window) target).getCallback();
    }

    /**
     * Feeds bytes, then value as four big-endian bytes, into the digest. A null value adds
     * nothing, not even bytes. Example: value 258 adds 00 00 01 02 after bytes. Needs the 4-byte
     * ByteBuffer that kind 22 creates.
     */
    @Override
    public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        if (integer == null) {
            return;
        }
        digest.update(bytes);
        // Every call reuses the one 4-byte buffer. The lock keeps concurrent calls from mixing
        // their writes, and rewinding to position 0 lets putInt fill it again. Without the rewind,
        // a second call would find the buffer full and putInt would throw BufferOverflowException.
        synchronized ((ByteBuffer) target) {
            ((Buffer) (ByteBuffer) target).position(0);
            digest.update(((ByteBuffer) target).putInt(integer.intValue()).array());
        }
    }

    @Override
    public void setWindowCallback(Window.Callback callback) {
        ((Window) target).setCallback(callback);
    }


    /**
     * Indexes migrations by start version (width), then end version (height). The LinkedHashMap
     * target keeps start versions in insertion order, and each inner TreeMap sorts end versions.
     * Example: 1→2, 1→3, 2→3 gives {1={2, 3}, 2={3}}, each end version mapped to its migration.
     * Needs the LinkedHashMap from the int constructor's default kinds.
     */
    public void addMigrations(SizedAction... migrations) {
        Preconditions.checkNotNullParameter(migrations, "migrations");
        for (SizedAction migration : migrations) {
            int startVersion = migration.width;
            int endVersion = migration.height;
            LinkedHashMap map = (LinkedHashMap) this.target;
            Integer key = startVersion;
            Object o = map.get(key);
            // An absent or null-valued start version gets a new TreeMap, stored at once so later
            // migrations with the same start share it.
            if (o == null) {
                o = new TreeMap<>();
                map.put(key, o);
            }
            TreeMap treeMap = (TreeMap) o;
            if (treeMap.containsKey(endVersion)) {
                Objects.toString(treeMap.get(Integer.valueOf(endVersion)));
                migration.toString();
            }
            // A later migration for the same start and end pair replaces the earlier one.
            treeMap.put(endVersion, migration);
        }
    }

    /**
     * Passes eventId on as the ProfileInstallReceiver target's result code. For events 6, 7 and 8,
     * payload must be a Throwable or null, or the cast throws.
     */
    @Override
    public void onIndexedEvent(int eventId, Object payload) {
        if (eventId == 6 || eventId == 7 || eventId == 8) {
            Throwable error = (Throwable) payload;
        }
        ((ProfileInstallReceiver) target).setResultCode(eventId);
    }



    /**
     * Replaces target with a FirstExperienceConfig that Gson parses from the
     * planwiz_first_experience_config string, read through the router on PlannerHost's shared
     * instance. Target stays unchanged when there is no router, when the string is null, empty or
     * only whitespace, when parsing throws, or when parsing yields null.
     */
    public void loadConfig() {
        CallbackRouter holder = (CallbackRouter) PlannerHost.getInstance().target;
        String string;
        if (holder != null) {
            string = holder.getString("planwiz_first_experience_config");
        } else {
            string = "";
        }
        if (string != null && !string.trim().isEmpty()) {
            try {
                FirstExperienceConfig loaded = GsonProvider.getGson().fromJson(string, FirstExperienceConfig.class);
                if (loaded != null) {
                    target = loaded;
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }



    /**
     * Tries loadConfig when target is null, then returns true if there is still no config or the
     * config reports isEnabled. Example: with no router and a null target, target stays null and
     * the result is true.
     */
    public boolean hasNoConfig() {
        if ((FirstExperienceConfig) this.target == null) {
            loadConfig();
        }
        FirstExperienceConfig config = (FirstExperienceConfig) this.target;
        return config == null || config.isEnabled();
    }

    @Override
    public void onFinish() {
        int kind = this.kind;
    }

    /**
     * Kind 0 closes the purchase sheet only when nothing is purchased, so for a purchased user it
     * does nothing. Every other kind shows the PurchaseFragmentD target's info dialog.
     */
    @Override
    public void onClose() {
        switch (kind) {
            case 0:
                if (!AppPreferences.getInstance().isPurchased()) {
                    ((PurchaseBottomSheet2) target).handleClose();
                }
                return;
            default:
                ((PurchaseFragmentD) target).showInfoDialog();
                return;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * Acts only on response code 0, the install referrer API's OK code. It stores the referrer in
     * AppConstants and passes it to analytics. Unless the referrer is marked consumed, it hands
     * handleDeepLink a URI whose query is the raw referrer. Any Throwable is printed and dropped.
     */
    @Override
    public void onInstallReferrerSetupFinished(int i) {
        PW_SplashActivity activity = (PW_SplashActivity) this.target;
        if (i == 0) {
            try {
                AppConstants.installReferrer = activity.referrerClient.getInstallReferrer().getInstallReferrer();
                Analytics.getInstance().setInstallReferrer(AppConstants.installReferrer);
                Uri uri = Uri.parse("https://app.example/?" + AppConstants.installReferrer);
                int splashFlag = PW_SplashActivity.ZERO;
                Objects.toString(uri);
                if (!AppPreferences.getInstance().isReferrerConsumed()) {
                    AppConfig.getInstance().handleDeepLink(activity.getApplicationContext(), uri);
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        int kind = this.kind;
    }

    @Override
    public void onMessage(int code, String message) {
        // Only kind 2 acts: it applies a colour from the picker to the reminder sheet.
        switch (kind) {
            case 2: {
                DispatchingClickListener listener = (DispatchingClickListener) this.target;
                ((CreateReminderSheet) listener.owner).selectedColor = message;
                boolean contains = ((ArrayList) listener.subject).contains(message);
                int index = 0;
                // A preset colour (listener.subject) is just selected. A custom colour takes slot
                // 0 of colorList: it is inserted while colorList holds only the presets, and
                // overwritten after that. Example: presets [A, B] and custom C give [C, A, B]; a
                // later D finds size 3 ≠ 2 and gives [D, A, B].
                if (!contains) {
                    if (!((CreateReminderSheet) listener.owner).colorList.contains(message) && ((CreateReminderSheet) listener.owner).colorList.size() == ((ArrayList) listener.subject).size()) {
                        ((CreateReminderSheet) listener.owner).colorList.add(0, message);
                    } else {
                        ((CreateReminderSheet) listener.owner).colorList.set(0, message);
                    }
                    ((CreateReminderSheet) listener.owner).colorAdapter.notifyDataSetChanged();
                }
                // The highlight is cleared first, so a colour not found below leaves nothing
                // selected.
                ColorAdapter adapter = ((CreateReminderSheet) listener.owner).colorAdapter;
                if (adapter != null) {
                    adapter.setSelectedPosition(-1);
                }
                // Selects and scrolls to the first matching position. A null message skips the
                // search.
                if (message != null) {
                    while (index < ((CreateReminderSheet) listener.owner).colorList.size()) {
                        if (((CreateReminderSheet) listener.owner).colorList.get(index).equals(message)) {
                            ColorAdapter adapter1 = ((CreateReminderSheet) listener.owner).colorAdapter;
                            if (adapter1 != null) {
                                adapter1.setSelectedPosition(index);
                            }
                            RecyclerView recycler = ((CreateReminderSheet) listener.owner).colorRecycler;
                            if (recycler != null) {
                                recycler.smoothScrollToPosition(index);
                            }
                            return;
                        }
                        index++;
                    }
                    return;
                }
                return;
            }
            // Kind 3 (held object: the DispatchingClickListener of TemplateRenameSheet, another
            // version's class) stands unchanged in DelegateHolderOtherVersion.
        }
    }


    /**
     * Kind 5 reruns the sticker search for the current keyword. Every other kind reloads the
     * dialog's WebView when it exists.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 5: {
                StickerSearchFragment fragment = (StickerSearchFragment) this.target;
                fragment.startNewSearch(fragment.currentKeyword);
                return;
            }
            default: {
                WebView webView = ((SelectURLDialogFragment) this.target).webView;
                if (webView != null) {
                    webView.reload();
                }
                return;
            }
        }
    }

    /**
     * Handles a menu item event on a StickerEditorFragment target in three stages. It scrolls the
     * tab strip, then opens the item's fragment or shows the bottom menu, then refreshes controls
     * and toolbar and runs the action for the item id.
     */
    @Override
    public void onEvent(int position, Object obj) {
        MenuItem2 menuItem = (MenuItem2) obj;
        StickerEditorFragment editor = (StickerEditorFragment) this.target;
        try {
            // Ids 9 and 3 skip the scroll. Scrolling needs a live host activity and an attached
            // editor, and any failure is printed and ignored.
            if (menuItem.getId() != 9 && menuItem.getId() != 3) {
                if (AppUtils2.isContextAlive(editor.hostActivity)) {
                    if (editor.isAdded()) {
                        RecyclerView tabRecycler = editor.tabTextRecycler;
                        if (tabRecycler != null) {
                            AppUtils2.scrollToPosition(editor.hostActivity, tabRecycler, position);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (menuItem.getFragment() != null) {
            // Id 11 re-applies the colour panel's selection when that panel is already open,
            // instead of adding it again.
            if (menuItem.getId() == 11 && editor.colorFragment.isAdded()) {
                editor.colorFragment.applySelection();
            } else {
                Fragment fragment = menuItem.getFragment();
                try {
                    if (AppUtils2.isContextAlive(editor.activity) && editor.isAdded()) {
                        // An open panel is closed before the new fragment replaces whatever sits
                        // in layoutMain.
                        if (ViewUtils.isPanelOpen) {
                            editor.editorCallbacks.closePanel();
                        }
                        editor.activeFragment = fragment;
                        // 0 is View.VISIBLE and 8 is View.GONE, so the panel area shows and the
                        // shadow hides. The id 3, 22 and 9 branches below reverse this.
                        View mainLayout = editor.mainViewPagerLayout;
                        if (mainLayout != null) {
                            mainLayout.setVisibility(0);
                        }
                        View shadow = editor.menuShadow;
                        if (shadow != null) {
                            shadow.setVisibility(8);
                        }
                        androidx.fragment.app.FragmentManager childFragmentManager = editor.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                            // The fragment is tagged with its class name. commitAllowingStateLoss
                            // lets the swap run even after the state is saved, but the change may
                            // then not be restored.
                            transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                            transaction.commitAllowingStateLoss();
                        }
                        editor.editorCallbacks.setBottomMenuVisible(false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (editor.editorCallbacks != null) {
            // Without a fragment the bottom menu returns, but for id 3 only when a sticker exists
            // and is not locked.
            if (menuItem.getId() == 3) {
                SvgStickerJson sticker = editor.svgSticker;
                if (sticker != null && !sticker.getStickerLock()) {
                    editor.editorCallbacks.setBottomMenuVisible(true);
                }
            } else {
                editor.editorCallbacks.setBottomMenuVisible(true);
            }
        }
        PlannerEditorFragment plannerEditor = editor.editorCallbacks;
        if (plannerEditor != null) {
            plannerEditor.refreshControls();
        }
        PlannerEditorFragment plannerEditor1 = editor.editorCallbacks;
        if (plannerEditor1 != null) {
            plannerEditor1.refreshToolbar();
        }
        // Dispatches on id: 1 edit, 3 lock, 22 link, 9 options, 10 delete. Other ids stop after
        // the refreshes above.
        int id = menuItem.getId();
        if (id != 1) {
            if (id != 3) {
                if (id != 22) {
                    if (id != 9) {
                        if (id == 10) {
                            PlannerEditorFragment plannerEditor2 = editor.editorCallbacks;
                            if (plannerEditor2 != null) {
                                plannerEditor2.onDeleteSelected();
                            }
                        }
                    } else if (editor.editorCallbacks != null) {
                        View mainLayout = editor.mainViewPagerLayout;
                        if (mainLayout != null) {
                            mainLayout.setVisibility(8);
                        }
                        View shadow = editor.menuShadow;
                        if (shadow != null) {
                            shadow.setVisibility(0);
                        }
                        editor.removeActiveFragment();
                        // Setting selectedId to -1 deselects the entry. Only the id 3 branch also
                        // calls notifyDataSetChanged.
                        editor.menuAdapter.selectedId = -1;
                        editor.tabTextRecycler.scrollToPosition(0);
                        editor.editorCallbacks.onOptionsSelected();
                        editor.updateLockItem();
                    }
                } else {
                    // Id 22 opens the link options when the sticker already has a link. Otherwise
                    // it opens the link editor with null and -1 arguments.
                    View mainLayout = editor.mainViewPagerLayout;
                    if (mainLayout != null) {
                        mainLayout.setVisibility(8);
                    }
                    View shadow = editor.menuShadow;
                    if (shadow != null) {
                        shadow.setVisibility(0);
                    }
                    editor.removeActiveFragment();
                    editor.menuAdapter.selectedId = -1;
                    editor.updateLinkItem();
                    SvgStickerJson sticker = editor.svgSticker;
                    if (sticker != null && PdfLinkHelper.hasAddedLink(sticker)) {
                        PlannerEditorFragment plannerEditor2 = editor.editorCallbacks;
                        if (plannerEditor2 != null) {
                            plannerEditor2.showLinkOptions();
                        }
                    } else {
                        PlannerEditorFragment plannerEditor2 = editor.editorCallbacks;
                        if (plannerEditor2 != null) {
                            plannerEditor2.openLinkEditor(null, null, -1, -1);
                        }
                    }
                }
            } else if (editor.editorCallbacks != null) {
                View mainLayout = editor.mainViewPagerLayout;
                if (mainLayout != null) {
                    mainLayout.setVisibility(8);
                }
                View shadow = editor.menuShadow;
                if (shadow != null) {
                    shadow.setVisibility(0);
                }
                BottomMenuAdapter menu = editor.menuAdapter;
                menu.selectedId = -1;
                menu.notifyDataSetChanged();
                editor.editorCallbacks.onLockSelected();
                editor.removeActiveFragment();
            }
        } else {
            PlannerEditorFragment plannerEditor2 = editor.editorCallbacks;
            if (plannerEditor2 != null) {
                plannerEditor2.onEditSelected();
            }
        }
    }

    /** The window's callback (getWindowCallback), under WindowCallbackHolder's main name. */
    @Override
    public Window.Callback getCallback2() {
        return getWindowCallback();
    }

    /** Sets the window's callback (setWindowCallback), under WindowCallbackHolder's main name. */
    @Override
    public void setCallback2(Window.Callback callback) {
        setWindowCallback(callback);
    }
}
