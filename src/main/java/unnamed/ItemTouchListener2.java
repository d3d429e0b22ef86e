package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The sticker search grid's touch guard (StickerCardAdapter; kind 0 on a sticker cell, 1 on an
 * aspect-ratio card): while the editor's paywall page shows (isPaywallShowing), touches on a
 * sticker are taken here, so no sticker is picked behind it; otherwise they go on to the click.
 */
public final class ItemTouchListener2 implements View.OnTouchListener {
    public final StickerCardAdapter adapter;
    public final int kind;

    public ItemTouchListener2(StickerCardAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return adapter.isPaywallShowing();
    }
}
