package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the saved file of a stroke group that holds bitmap strokes (SaveBitmapCallable) and
 * places it on the page as an image sticker, at the trimmed ink's position and size, carrying
 * over what the replaced sticker had (opacity, lock, visibility, flips, reminder id, type, links,
 * calendar events, stacking index). As the direct save in PageFragment.saveDrawingStickers does,
 * the replaced sticker leaves first, a real id is counted as saved and the sticker mode is
 * selected; then the next stroke group is handled (FileSizeValidator). A failed save places
 * nothing, and the walk still goes on with the next group.
 */
public final class DrawingStickerObserver implements SingleObserver<String> {
    public final PageFragment host;
    public final FileSizeValidator next;
    public final int resId;
    public final float bitmapWidth;
    public final float bitmapHeight;
    public final float opacity;
    public final boolean stickerLock;
    public final boolean stickerVisible;
    public final boolean flippedHorizontally;
    public final boolean flippedVertically;
    public final boolean stickerFlipHorizontally;
    public final boolean stickerFlipVertically;
    public final String uniqueIdForReminder;
    public final int stickerType;
    public final ArrayList hyperLinks;
    public final ArrayList calendarEvents;
    public final int stickerIndex;
    public final float stickerX;
    public final float stickerY;

    public DrawingStickerObserver(PageFragment host, FileSizeValidator next, int resId, float bitmapWidth, float bitmapHeight,
                                  float opacity, boolean stickerLock, boolean stickerVisible, boolean flippedHorizontally,
                                  boolean flippedVertically, boolean stickerFlipHorizontally, boolean stickerFlipVertically,
                                  String uniqueIdForReminder, int stickerType, ArrayList hyperLinks, ArrayList calendarEvents,
                                  int stickerIndex, float stickerX, float stickerY) {
        this.host = host;
        this.next = next;
        this.resId = resId;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.opacity = opacity;
        this.stickerLock = stickerLock;
        this.stickerVisible = stickerVisible;
        this.flippedHorizontally = flippedHorizontally;
        this.flippedVertically = flippedVertically;
        this.stickerFlipHorizontally = stickerFlipHorizontally;
        this.stickerFlipVertically = stickerFlipVertically;
        this.uniqueIdForReminder = uniqueIdForReminder;
        this.stickerType = stickerType;
        this.hyperLinks = hyperLinks;
        this.calendarEvents = calendarEvents;
        this.stickerIndex = stickerIndex;
        this.stickerX = stickerX;
        this.stickerY = stickerY;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String url) {
        PW_StickerView stickerView = host.stickerView;
        try {
            Bitmap saved = url != null ? BitmapFactory.decodeFile(url) : null;
            if (stickerView != null && saved != null) {
                if (resId != -1) {
                    next.savedIds.add(resId);
                }
                ImageSticker sticker = new ImageSticker(new BitmapDrawable(host.getResources(), saved), bitmapWidth, bitmapHeight);
                sticker.setAlpha((int) opacity);
                sticker.setUrl(url);
                sticker.setStickerLock(stickerLock);
                sticker.setStickerVisible(stickerVisible);
                sticker.setFlippedHorizontally(flippedHorizontally);
                sticker.setFlippedVertically(flippedVertically);
                sticker.setStickerFlipHorizontally(stickerFlipHorizontally);
                sticker.setStickerFlipVertically(stickerFlipVertically);
                sticker.setUniqueIdForReminder(uniqueIdForReminder);
                sticker.setStickerType(stickerType);
                sticker.setIndex(stickerIndex);
                sticker.hyperLinks.addAll(hyperLinks);
                sticker.calendarEvents.addAll(calendarEvents);
                if (resId != -1) {
                    stickerView.removeStickerById(resId);
                }
                stickerView.addBitmapStickerAtLayer(sticker, resId, bitmapWidth, bitmapHeight, stickerX, stickerY, stickerIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.selectStickerMode(resId);
        next.run();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        next.run();
    }
}
