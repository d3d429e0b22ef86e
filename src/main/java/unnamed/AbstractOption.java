/*
 * One class plays many unrelated roles, and the int kind picks the role. The two untyped fields
 * first and second hold each role's state and are cast wherever they are used. Roles include a
 * pool of items grouped by Payload key (kind 7), where a circular list of LinkedEntry sits in
 * first and a key-to-entry HashMap in second. Others are a string pair with value equality (kind
 * 9), window-inset handlers, a seek bar drawable tiler (kind 1), billing connection callbacks and
 * a font session backed by SharedPreferences. Callers must build an instance with the constructor
 * that fills the fields their method casts, or the casts fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public class AbstractOption implements com.android.billingclient.api.BillingClientStateListener , WindowInsetsListener , Callback2 , PlannerController , DesignPagesListener , PlannerListener , ItemProvider {






    /**
     * Fixed at construction, kind selects the branch taken in the first constructor, equals,
     * hashCode, toString and onApplyWindowInsets.
     */
    public final int kind;
    /**
     * Per-kind state: for kind 7 first is the list head and second the key-to-entry map, and for
     * kind 9 they are the pair's two strings.
     */
    public Object first, second;

    /**
     * State is allocated up front for the kinds that need it: kind 7 gets a head entry with a null
     * key and an empty map, kind 8 a TweenState, and any other kind two empty maps.
     */
    public AbstractOption(int kind) {

        this.kind = kind;

        switch (this.kind) {

            case 7:

                this.first = new LinkedEntry(null);
                this.second = new HashMap<>();

                break;

            case 8:

                this.first = new TweenState();
                this.second = null;

                break;

            default:

                this.second = new HashMap<>();
                this.first = new HashMap<>();
                new HashMap<>();
                new HashMap<>();
                new HashMap<>();
                new HashMap<>();
                new HashMap<>();
                break;
        }// switch
    }

    /**
     * On disconnection the manager held in second hides its loading dialog and is no longer marked
     * as processing.
     */
    @Override
    public void onBillingServiceDisconnected() {
        final BillingManager plannerPresenter1 = (BillingManager) this.second;
        plannerPresenter1.hideLoadingDialog();
        plannerPresenter1.isProcessing = false;
    }

    /**
     * The processing flag is cleared whatever the result, but purchases are queried, with false
     * and the trigger held in first, only when the response code is zero.
     */
    @Override
    public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        final BillingManager plannerPresenter1 = (BillingManager) this.second;
        plannerPresenter1.isProcessing = false;
        if (responseCode == 0) {
            SyncTrigger type = (SyncTrigger) this.first;
            plannerPresenter1.queryPurchases(false, type);
        }
    }





    /**
     * Index 0 is read as the indeterminate drawable and index 1 as the progress drawable in
     * applyAttributes, so reordering this array swaps them.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable,
    };

    @Override
    public boolean equals(Object o) {
        // Kind 9 compares equal to a Pair holding the same two strings, never to another
        // AbstractOption. Both fields must be Strings or the casts throw.
        switch (this.kind) {
            case 9:


                boolean result;
                if (o instanceof androidx.core.util.Pair) {
                    androidx.core.util.Pair other = (androidx.core.util.Pair) o;
                    if (Objects.equals(other.first, (String) this.first) && Objects.equals(other.second, (String) this.second)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            default:
                return super.equals(o);
        }
    }

    @Override
    public void onIndexChanged(int i) {
        // A PlannerEditorFragment colour bar's pick: no running code builds an AbstractOption
        // holding that fragment, so the body stands unchanged in AbstractOptionOtherVersion.
    }


    // onConfirmed (the sticker editor's attach step, on a StickerHostHolder that only
    // StickerEditFragment builds; nothing calls it): moved unchanged to AbstractOptionOtherVersion.

    @Override
    public int hashCode() {

        // Kind 9 XORs the two strings' hashes, counting a null side as 0; because XOR commutes,
        // ("a","b") and ("b","a") hash alike even though equals tells them apart.
        switch (this.kind) {

            case 9:

                int hash = this.first == null ? 0 : Objects.hashCode(this.first);
                return hash ^ (this.second == null ? 0 : Objects.hashCode(this.second));
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {

        switch (this.kind) {

            // The walk runs backwards from head.previous to the head, so the key got most recently
            // prints first. Two keys holding 3 and 0 items print as GroupedLinkedMap( {a:3}, {b:0}
            // ).
            case 7: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.first;
                LinkedEntry current = head.previous;
                boolean hasEntries = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.value);
                    builder.append(':');
                    builder.append(current.items != null ? current.items.size() : 0);
                    builder.append("}, ");
                    current = current.previous;
                    hasEntries = true;
                }
                if (hasEntries) {
                    // drop the trailing ", "
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            case 9:
                // Both fields are cast to String, so a kind-9 instance holding other types fails
                // here.
                return "Pair{" + (String) this.first + " " + (String) this.second + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        switch (this.kind) {
            // Here second is the view whose bottom margin follows the navigation inset and first
            // an optional view that takes it as bottom padding; the insets are reported consumed,
            // so children below see none.
            case 5: {
                View container = (View) this.second;
                    View glowTape = (View) this.first;
                int newNavigationHeight = insets.getInsets(130).bottom;
                // The bottom inset is applied only when non-zero, so a zero report keeps the last
                // known height in the static ContinuationUtils.bottomInset.
                if (newNavigationHeight != 0) {
                    ContinuationUtils.bottomInset = Math.max(newNavigationHeight, 0);
                }
                // When first is null only the container's margin is updated.
                if (glowTape != null) {
                    glowTape.setPadding(glowTape.getPaddingLeft(), glowTape.getPaddingTop(), glowTape.getPaddingRight(), ContinuationUtils.bottomInset);
                }
                // The margin is set only if the layout params support margins, and setLayoutParams
                // is called again so the changed margin is applied.
                if (container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin = ContinuationUtils.bottomInset;
                    container.setLayoutParams(container.getLayoutParams());
                }
                return WindowInsetsCompat.CONSUMED;
            }
            // Other kinds hand the same insets to each pager child separately, so each page sees
            // the full insets rather than the first child consuming them for the rest.
            default: {
                final ViewGroup pager = (ViewPager) this.second;
                final WindowInsetsCompat windowInsets = ViewCompat.onApplyWindowInsets(v, insets);
                if (!windowInsets.isConsumed()) {
                    // The reused Rect starts at the pager's own insets, and each side drops to the
                    // smallest value any child left. For example, a top of 50 with children
                    // leaving 50 and 0 ends at 0.
                    final Rect mTempRect = (Rect) this.first;
                    mTempRect.left = windowInsets.getSystemWindowInsetLeft();
                    mTempRect.top = windowInsets.getSystemWindowInsetTop();
                    mTempRect.right = windowInsets.getSystemWindowInsetRight();
                    mTempRect.bottom = windowInsets.getSystemWindowInsetBottom();
                    for (int i = 0, count = pager.getChildCount(); i < count; ++i) {
                        final WindowInsetsCompat applyWindowInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), windowInsets);
                        mTempRect.left = Math.min(applyWindowInsets.getSystemWindowInsetLeft(), mTempRect.left);
                        mTempRect.top = Math.min(applyWindowInsets.getSystemWindowInsetTop(), mTempRect.top);
                        mTempRect.right = Math.min(applyWindowInsets.getSystemWindowInsetRight(), mTempRect.right);
                        mTempRect.bottom = Math.min(applyWindowInsets.getSystemWindowInsetBottom(), mTempRect.bottom);
                    }
                    // The returned insets carry those minimums, so a side stays unconsumed for the
                    // caller only if no child consumed it.
                    return windowInsets.replaceSystemWindowInsets(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom);
                }
                return windowInsets;
            }
        }
    }



    /**
     * Only second is set and first is left null, which suits roles needing a single object.
     */
    public AbstractOption(Object target, int kind) {
        this.kind = kind;
        this.second = target;
    }

    public static AbstractOption INSTANCE;


    /**
     * The first call creates an instance of kind 10 with both fields null, and later calls return
     * that same instance.
     */
    public static AbstractOption getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AbstractOption(10, false);
        }
        return AbstractOption.INSTANCE;
    }

    /**
     * Here obj goes into first and obj2 into second; the boolean is not used.
     */
    public AbstractOption(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public AbstractOption(int i, boolean z) {
        this.kind = i;
    }

    /**
     * The order is reversed: the first object argument lands in second and the second in first.
     */
    public AbstractOption(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj2;
        this.second = obj;
    }


    /**
     * Kind 23 handles insets for a pager, with a Rect that onApplyWindowInsets reuses as scratch
     * space.
     */
    public AbstractOption(ViewPager pager) {

        this.kind = 23;
        this.second = pager;
        this.first = new Rect();
    }


    /**
     * Layer drawables are rebuilt layer by layer, recursing with clipping only for layers carrying
     * one of two fixed ids. A bitmap drawable becomes a rounded shape painting its bitmap repeated
     * sideways and clamped vertically, keeping its colour filter. A WrappedDrawable or any other
     * type comes back unchanged.
     */
    public Drawable makeTiled(Drawable drawable, boolean z) {
        if (!(drawable instanceof WrappedDrawable)) {


            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[numberOfLayers];
                for (int i = 0; i < numberOfLayers; i++) {
                    int id = layerDrawable.getId(i);
                    drawableArr[i] = makeTiled(layerDrawable.getDrawable(i), id == 16908301 || id == 16908303);
                }
                // The copy keeps each layer's id, gravity, size and insets, so it lays out like
                // the source and its layers can still be found by id.
                LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
                for (int i2 = 0; i2 < numberOfLayers; i2++) {
                    layerDrawable2.setId(i2, layerDrawable.getId(i2));
                    layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                    layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                    layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                    layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                    layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                    layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                    layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                    layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                    layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
                }
                return layerDrawable2;
            }


            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Only the first bitmap met is remembered in second; later calls leave it as it
                // is.
                if (((Bitmap) this.second) == null) {
                    this.second = bitmap;
                }
                float[] fArr = new float[8];
                // Eight radii are given, an x and a y for each corner, so all four corners are
                // rounded by 5.
                Arrays.fill(fArr, 5.0f);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
                shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
                shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                // With clipping asked for, the shape is wrapped in a ClipDrawable so the
                // drawable's level decides how much of it shows.
                return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
            }


        }
        return drawable;
    }

    /**
     * Both drawables are read from the seek bar's attributes and installed on the AbsSeekBar that
     * the kind-1 constructor put in first. The styled array is recycled at the end, so it must not
     * be used after this returns.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        AbsSeekBar seekBar = (AbsSeekBar) this.first;
        TintTypedArray styled = TintTypedArray.obtainStyledAttributes(seekBar.getContext(), attrs, ATTRS, defStyleAttr, 0);
        Drawable drawable = styled.getDrawable(0);
        if (drawable != null) {
            // An animated indeterminate drawable is rebuilt frame by frame, with each frame tiled
            // and clipped, keeping every frame's duration and the one-shot flag.
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                int numberOfFrames = animationDrawable.getNumberOfFrames();
                AnimationDrawable newDrawable = new AnimationDrawable();
                newDrawable.setOneShot(animationDrawable.isOneShot());
                for (int i = 0; i < numberOfFrames; i++) {
                    Drawable frame = makeTiled(animationDrawable.getFrame(i), true);
                    // Level 10000 is the top drawable level, so the clip around each frame shows
                    // all of it.
                    frame.setLevel(10000);
                    newDrawable.addFrame(frame, animationDrawable.getDuration(i));
                }
                newDrawable.setLevel(10000);
                drawable = newDrawable;
            }
            seekBar.setIndeterminateDrawable(drawable);
        }
        Drawable progressDrawable = styled.getDrawable(1);
        if (progressDrawable != null) {
            // The progress drawable gets no outer clip; only its inner layers with the matching
            // ids are clipped.
            seekBar.setProgressDrawable(makeTiled(progressDrawable, false));
        }
        styled.recycle();
    }

    public AbstractOption(AbsSeekBar seekBar) {
        this.kind = 1;
        this.first = seekBar;
    }

    @Override
    public void onResult3(String resID, ArrayList arrayList) {
        // A PlannerEditorFragment page load: no running code builds an AbstractOption holding
        // that fragment, so the body stands unchanged in AbstractOptionOtherVersion.
    }

    @Override
    public void onDismissed() {

    }


    /**
     * The walk starts at head.next, the entry least recently got, and returns the last item of the
     * first entry that has one. An empty entry is unlinked, dropped from the map and has its
     * Payload recycled before the walk moves on. Reaching the head means the pool is empty and
     * null is returned.
     */
    public Object removeLast() {
        final LinkedEntry e = (LinkedEntry) this.first;
        LinkedEntry y = e.next;

        while (true) {
            if (y.equals(e)) {
                return null;
            }
            Object pop = null;
            if ((y.items != null ? y.items.size() : 0) > 0) {
                pop = y.items.remove(y.items.size() - 1);
            }
            if (pop != null) {
                return pop;
            }
            // the entry is empty: unlink it and drop its key
            LinkedEntry y2 = y.next;
            y2.previous = y.previous;
            y.previous.next = y2;
            ((HashMap) this.second).remove(y.value);
            ((Payload) y.value).recycle();
            // The unlinked entry keeps its own next pointer, so this still steps to the entry that
            // followed it.
            y = y.next;
        }
    }

    /**
     * An existing entry means the caller's key duplicates the stored one, so the caller's key is
     * recycled. The entry is then moved to just before the head, marking it most recently used,
     * and its last item is popped, or null is returned if it holds none.
     */
    public Object get(Payload key) {
        HashMap mGroupedLinkedMap = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) mGroupedLinkedMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            mGroupedLinkedMap.put(key, entry);
        } else {
            key.recycle();
        }
        // unlink the entry and relink it just before the head
        LinkedEntry next = entry.next;
        next.previous = entry.previous;
        entry.previous.next = next;
        LinkedEntry head = (LinkedEntry) this.first;
        entry.next = head;
        entry.previous = head.previous;
        entry.previous.next = entry;
        entry.next.previous = entry;
        int size = entry.items != null ? entry.items.size() : 0;
        if (size > 0) {
            return entry.items.remove(size - 1);
        }
        return null;
    }

    /**
     * The object is appended to the key's item list, and a new key's entry is linked right after
     * the head. A duplicate key is recycled in favour of the stored one, and items come back out
     * last-in first-out through get and removeLast.
     */
    public void put(Payload key, Object obj) {
        HashMap mGroupedLinkedMap = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) mGroupedLinkedMap.get(key);
        if (entry == null) {
            // link the new entry right after the head
            entry = new LinkedEntry(key);
            entry.next = entry;
            entry.previous = (LinkedEntry) this.first;
            entry.next = ((LinkedEntry) this.first).next;
            ((LinkedEntry) this.first).next = entry;
            entry.next.previous = entry;
            mGroupedLinkedMap.put(key, entry);
        } else {
            key.recycle();
        }
        // The item list is created lazily, so an entry made by get may have null items, which
        // every size check here allows for.
        if (entry.items == null) {
            entry.items = new ArrayList();
        }
        entry.items.add(obj);
    }

    /**
     * The Editor must sit in second; apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public void setSearchFilter(int filterValue) {
        AppLogger.logVerbose("ObFontSessionManager", "SearchFilter status changed to: " + filterValue);
        ((SharedPreferences.Editor) this.second).putInt("ob_font_search_filter", filterValue);
        ((SharedPreferences.Editor) this.second).apply();
    }

    public void setFontListJson(String jsonData) {
        AppLogger.logVerbose("ObFontSessionManager", "FontListJson changed to: " + jsonData);
        ((SharedPreferences.Editor) this.second).putString("ob_font_list_json_new", jsonData);
        ((SharedPreferences.Editor) this.second).apply();
    }

    /**
     * The value is read from the SharedPreferences in first, giving an empty string when nothing
     * is stored.
     */
    public String getFontListJson() {
        return ((SharedPreferences) first).getString("ob_font_list_json_new", "");
    }

    public void setRefreshListStatus(boolean refreshFlag) {
        AppLogger.logVerbose("ObFontSessionManager", "RefreshList status changed to: " + refreshFlag);
        ((SharedPreferences.Editor) this.second).putBoolean("is_refresh_list", refreshFlag);
        ((SharedPreferences.Editor) this.second).apply();
    }

    @Override
    public void invoke() {
        // The home screen's widget intent (PW_BusinessCardMainActivity): no running code builds an
        // AbstractOption holding it, so the body stands unchanged in AbstractOptionOtherVersion.
    }


    /**
     * The stored value is a comma-joined string, split into a new list on each call so callers may
     * change the list freely.
     */
    public ArrayList getRecentHistoryList() {
        String recentHistoryList = ((SharedPreferences) first).getString("recent_history_list", "");
        ArrayList arrayList = new ArrayList();
        if (recentHistoryList != null) {
            arrayList.addAll(Arrays.asList(TextUtils.split(recentHistoryList, ",")));
        }
        return arrayList;
    }


    /**
     * The font search's call once a downloaded family is installed: the font lists are asked to
     * reload (setRefreshListStatus), as the other font screens do at the same point.
     */
    public void setFontInstalled(boolean installed) {
        setRefreshListStatus(installed);
    }

    /**
     * PlannerController's refresh: no running code hands an AbstractOption to a planner
     * controller's owner, so there is nothing to refresh.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Kind 18 is a PlannerStickerView's planner listener (StickerSetupRunnable,
     * StickerUpdateRunnable); the view keeps it but sends it neither event, so both are no-ops.
     */
    @Override
    public void onPlannerUpdated() {
    }

    @Override
    public void onItemAdded(PlannerSticker sticker) {
    }
}
