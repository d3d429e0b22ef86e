/*
 * Defers one of three actions as a Runnable: a text sticker restore, a washi sticker restore or a
 * transport upload. It holds a target, an argument, an int and an extra object, which run casts
 * according to kind. The types stored must match kind, or run throws ClassCastException when
 * executed.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.ui.view.sticker.PW_StickerView;

/**
 * Runnable that dispatches on kind: 0 adds a text sticker, 1 adds a washi sticker, and any other
 * value forwards to Uploader.upload with the transport context, the int and the Runnable.
 */
public final class StickerOrUploadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final int param;
    public final Object extra;

    /**
     * The first int becomes param and the second becomes kind, the reverse of the order a reader
     * might expect.
     */
    public StickerOrUploadTask(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.target = obj;
        this.arg = obj2;
        this.param = i;
        this.extra = obj3;
    }

    /**
     * Always kind 0; of the nine arguments, only the view, both text sticker objects and the int
     * are kept, and the four floats and the double are discarded.
     */
    public StickerOrUploadTask(PW_StickerView pW_StickerView, TextSticker2 textSticker2, TextJson textSticker, int i, float f, float f2, float f3, float f4, double d) {
        this.kind = 0;
        this.target = pW_StickerView;
        this.arg = textSticker2;
        this.extra = textSticker;
        this.param = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.extra;
        int i2 = this.param;
        Object obj2 = this.arg;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                PW_StickerView pW_StickerView = (PW_StickerView) obj3;
                TextSticker2 textSticker2 = (TextSticker2) obj2;
                TextJson textSticker = (TextJson) obj;
                pW_StickerView.restoreTextSticker(textSticker2, textSticker, i2);
                return;
            case 1:
                PW_StickerView pW_StickerView2 = (PW_StickerView) obj3;
                WashiSticker washiSticker = (WashiSticker) obj2;
                StickerJson sticker2 = (StickerJson) obj;
                pW_StickerView2.restoreDrawableStickerFromSnapshot(washiSticker, i2, sticker2);
                return;
            default:
                ((Uploader) obj3).upload((TransportContext) obj2, i2, (Runnable) obj);
                return;
        }
    }
}
