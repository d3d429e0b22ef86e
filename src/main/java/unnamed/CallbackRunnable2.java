/*
 * Packs many deferred UI actions into one Runnable. The constructor stores an integer kind, a
 * target object and a position, and run() switches on kind, casts target to the type that branch
 * expects and acts on it. Most kinds finish a paged list load: they drop the list's last entry,
 * pass the new size to the adapter's p and request the next page through onLoadMore(position,
 * true). Other kinds restore or scroll to a position, notify init callbacks, show a one-time
 * tooltip, scroll a ruler, wire a color picker or launch the page editor. If kind and target type
 * don't match, the cast in run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.view.rulerpicker.PW_RulerValuePicker;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunnable2 implements Runnable {
    /**
     * Selects the branch taken in run(). Each value expects a particular target type.
     */
    public final int kind;
    public final Object target;
    /**
     * Integer argument for the branch. Depending on kind, it is a list or page index, a ruler
     * value, an init result flag or the value passed to cancel.
     */
    public final int position;

    /**
     * Generic constructor. The parameter order (position, target, kind) differs from the field
     * order.
     */
    public CallbackRunnable2(int position, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Builds a kind-1 runnable that reports an init result to every callback in list. The list is
     * copied into a new ArrayList, so later changes by the caller don't change who gets notified.
     * position carries the result, and 1 means success. A null list fails the check before
     * anything is stored.
     */
    public CallbackRunnable2(List list, int position, Throwable throwable) {
        this.kind = 1;
        ActivityStateSaver.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.position = position;
    }

    @Override
    public final void run()
    {
        if (this.consumer != null) {
            loadBitmapForConsumer();
            return;
        }
        switch (this.kind) {
            // Restores the position through the handler's saver and does nothing when no saver is
            // set.
            case 0: {
                ActivityStateSaver saver = (ActivityStateSaver) ((DelegatingHandler) this.target).target;
                if (saver != null) {
                    saver.restorePosition(this.position);
                }
                return;
            }
            // Load-more pattern shared by most kinds below: remove the last entry, pass the
            // reduced size to the adapter's p, then call onLoadMore(position, true). Any Throwable
            // is caught and printed, including the IndexOutOfBoundsException that remove(-1)
            // throws on an empty list. A failed step therefore stops the rest of the sequence and
            // nothing propagates out of run().
            case 4: {
                final FontSearchFragment obFontSearchFragment = (FontSearchFragment) ((LoadMoreCallback) this.target).target;
                try {
                    // Only this kind skips all three steps when the list or adapter is still null.
                    if (obFontSearchFragment.fontFamilies != null && obFontSearchFragment.obFontSearchFamilyAdapter != null) {
                        obFontSearchFragment.fontFamilies.remove(obFontSearchFragment.fontFamilies.size() - 1);
                        obFontSearchFragment.obFontSearchFamilyAdapter.notifyItemRemoved(obFontSearchFragment.fontFamilies.size());
                        obFontSearchFragment.onLoadMore(this.position, true);
                    }

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }
            case 7: {
                final LoadMoreCallback callback = (LoadMoreCallback) this.target;
                try {
                    ((SampleImageListFragment) callback.target).items.remove(((SampleImageListFragment) callback.target).items.size() - 1);
                    ((SampleImageListFragment) callback.target).adapter.notifyItemRemoved(((SampleImageListFragment) callback.target).items.size());
                    ((SampleImageListFragment) callback.target).onLoadMore(this.position, true);

                    return;
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }

                return;
            }

            case 11: {
                final SearchBottomSheetDialog dialog = ((FragmentCallback) this.target).owner;
                try {
                    final boolean resultLoading = SearchBottomSheetDialog.tagRequestPending;
                    dialog.resultItems.size();
                    final List resultList = dialog.resultItems;
                    resultList.remove(resultList.size() - 1);
                    dialog.resultAdapter.notifyItemRemoved(dialog.resultItems.size());
                    dialog.onLoadMore(this.position, true);
                }
                catch (final Throwable t) {
                    t.printStackTrace();
                }
                return;
            }

            // Kind 12 (the search sheet's tag list, posted by FragmentCallback.onPositionChanged,
            // which nothing calls; its DelayedRunnable kind 17 is a form DelayedRunnable does not
            // have) stands unchanged in CallbackRunnable2OtherVersion.

            // Converts a ruler value to a scroll x. Values below minValue clamp to 0, values above
            // maxValue clamp to maxValue - minValue, and anything else becomes value - minValue,
            // which is then multiplied by valueSpacing. With min 10, max 100 and spacing 20, value
            // 40 scrolls to 600, value 150 to 1800 and value 5 to 0.
            case 17: {
                final PW_RulerValuePicker rulerValuePicker = (PW_RulerValuePicker) this.target;
                int offset = this.position;
                final RulerRenderer renderer = rulerValuePicker.rulerRenderer;
                final int minValue = renderer.minValue;
                if (offset < minValue) {
                    offset = 0;
                }
                else if (offset > renderer.maxValue) {
                    offset = renderer.maxValue - minValue;
                }
                else {
                    offset -= minValue;
                }
                rulerValuePicker.scrollView.smoothScrollTo(offset * renderer.valueSpacing, 0);
                return;
            }


	        // Attaches a color picker over the page bitmap and centres its selector on the canvas.
	        case 21: {
                final PageFragment pageFragment3 = (PageFragment)this.target;
                // A picker is created only when the container is present and the bitmap is not
                // recycled. If the activity context is invalid, colorPicker stays null and the
                // guards below return before any setup.
                if (pageFragment3.container != null) {
                    if (pageFragment3.pageBitmap != null) {
                        if (!pageFragment3.pageBitmap.isRecycled()) {
                            final Activity activity = pageFragment3.activity;
                            final Bitmap bitmap = pageFragment3.pageBitmap;
                            final int defaultMode = ColorPickerView.defaultMode;
                            ColorPickerView colorPicker;
                            if (AppUtils2.isActivityAlive(activity)) {
                                colorPicker = new ColorPickerView(activity, bitmap);
                            }
                            else {
                                colorPicker = null;
                            }
                            pageFragment3.colorPicker = colorPicker;
                            if (colorPicker != null) {
                                pageFragment3.container.addView(colorPicker);
                            }
                        }
                    }
                }

                // The current EdgeToEdgeHelper selection and the page drawable are captured now
                // and handed to ColorPickerCallback, so the callback gets the values as they were
                // when the picker was wired.
                final String selectedColor = EdgeToEdgeHelper.backgroundColor;
                final ColorGradientSource selectedGradient = (ColorGradientSource) EdgeToEdgeHelper.gradientColor;
                final int colorType = EdgeToEdgeHelper.colorType;
                final ArrayList gradientList = EdgeToEdgeHelper.gradientList;
                final Drawable drawable = pageFragment3.pageImageView.getDrawable();
                if (pageFragment3.container == null) {
                    return;
                }
                if (pageFragment3.colorPicker == null) {
                    return;
                }
                if (pageFragment3.pageBitmap == null) {
                    return;
                }
                if (pageFragment3.pageBitmap.isRecycled()) {
                    return;
                }
                if (pageFragment3.pageImageView == null) {
                    return;
                }
                pageFragment3.colorPicker.setOnColorPickerListener(new ColorPickerCallback(this, selectedColor, selectedGradient, drawable, colorType, gradientList));
                pageFragment3.colorPicker.setBitmap(pageFragment3.pageBitmap, true);
                pageFragment3.colorPicker.setPreviewDrawable(ColorCompat.getDrawable(pageFragment3.activity, R.drawable.ob_canvas_color_picker_ic_circle));
                pageFragment3.colorPicker.setSelectorDrawableColor(ColorCompat.getColor(pageFragment3.activity, R.color.colorPrimary));
                // Centres the selector: an 800 x 600 canvas puts it at (400, 300), and odd sizes
                // are truncated by the int cast.
                final ColorPickerView picker = pageFragment3.colorPicker;
                final float width = (float)pageFragment3.canvasView.getWidth();
                final float half = 2.0f;
                final int selectorY = (int)((float)pageFragment3.canvasView.getHeight() / half);
                picker.pendingX = (int)(width / half);
                picker.pendingY = selectorY;
                pageFragment3.colorPicker.setOnOutSideTouchListener(new ActionRouter(this, 29));
                return;
	        }
            case 23:
            if (((ColorFragment)this.target).recyclerView != null) {
                ((ColorFragment)this.target).recyclerView.scrollToPosition(this.position);
            }
            return;

            // Opens PW_EditorActivity on a new blank page at position, and does nothing when
            // journalData is null. The bundle carries MIN_COUNT as orientation, the re-edit id,
            // the my-design flag and the journal's type, cover, template and folder details.
            case 24: {
                final PW_YourPlannerEditActivity pw_YourPlannerEditActivity = (PW_YourPlannerEditActivity)this.target;
                if (pw_YourPlannerEditActivity.design != null) {

                    final int minCount = ApiConstants.MIN_COUNT;
                    final Intent intent = new Intent(pw_YourPlannerEditActivity, PW_EditorActivity.class);
                    final Bundle bundle = BundleUtils.createBundle(minCount, "orientation");
                    bundle.putInt("re_edit_id", pw_YourPlannerEditActivity.reEditId);
                    bundle.putBoolean("is_fresh_card", false);
                    bundle.putBoolean("is_come_from_my_design", pw_YourPlannerEditActivity.fromMyDesign);
                    bundle.putInt("journal_type", pw_YourPlannerEditActivity.design.getJournalType());
                    bundle.putInt("page_position", this.position);
                    bundle.putString("cover_img", pw_YourPlannerEditActivity.design.getCoverImg());
                    bundle.putString("template_name", pw_YourPlannerEditActivity.design.getTemplateName());
                    bundle.putString("cover_color", pw_YourPlannerEditActivity.design.getCoverColor());
                    bundle.putString("folder_link_id", pw_YourPlannerEditActivity.folderLinkId);
                    bundle.putBoolean("is_blank_page", true);
                    intent.putExtra("bundle", bundle);
                    // The result comes back to this activity's onActivityResult under request code
                    // 1234.
                    pw_YourPlannerEditActivity.startActivityForResult(intent, 1234);
                }
                return;
            }
            // The searching sheet's error reply (SearchingBottomSheet.showResultOnUi): on the UI
            // thread the sheet shows its error state, as its twin AiSearchingSheet.showErrorOnUi
            // does; the message itself is kept but not shown.
            case 29: {
                if (this.target instanceof SearchingBottomSheet) {
                    ((SearchingBottomSheet) this.target).showErrorState();
                    return;
                }
                ((android.app.NotificationManager) ((SystemForegroundService)this.target).getSystemService("notification")).cancel(this.position);
                break;
            }
            // Every kind not listed above, including negatives and values from 25 up, treats
            // target as a SystemForegroundService and cancels notification position through the notification service.
            default: {
                ((android.app.NotificationManager) ((SystemForegroundService)this.target).getSystemService("notification")).cancel(this.position);
                break;
            }
        }
    }

    /** The receiver of the bitmap a URL-loading runnable (kind 26) fetches. */
    public androidx.core.util.Consumer consumer;

    /**
     * A runnable for a background thread that fetches the image at url (the target) and hands the
     * bitmap, or null when it could not be read, to consumer on the main thread.
     */
    public CallbackRunnable2(int kind, String url, androidx.core.util.Consumer consumer) {
        this.kind = kind;
        this.target = url;
        this.position = 0;
        this.consumer = consumer;
    }

    private void loadBitmapForConsumer() {
        Bitmap bitmap = null;
        try (java.io.InputStream stream = new java.net.URL((String) this.target).openStream()) {
            bitmap = android.graphics.BitmapFactory.decodeStream(stream);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final Bitmap result = bitmap;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> consumer.accept(result));
    }

    /** The message a searching sheet's error reply (kind 29) carries. */
    public String message;

    /** The searching sheet's error reply, run on the UI thread (kind 29). */
    public CallbackRunnable2(int kind, SearchingBottomSheet sheet, String message) {
        this.kind = kind;
        this.target = sheet;
        this.position = 0;
        this.message = message;
    }
}
