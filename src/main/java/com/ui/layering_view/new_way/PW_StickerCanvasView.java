/*
 * A View that draws one Sticker on top of its own content. setSticker stores the sticker and
 * passes it this view, and each dispatchDraw pass lets the sticker paint itself after the
 * children.
 */
package com.ui.layering_view.new_way;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Sticker;

public class PW_StickerCanvasView extends View {


    public Sticker sticker;

    public PW_StickerCanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Sticker getSticker() {
        return this.sticker;
    }

    public void setSticker(Sticker stickerBase) {
        this.sticker = stickerBase;
        stickerBase.setView(this);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Sticker stickerBase = this.sticker;
        // With no sticker set, nothing is drawn beyond the normal view content.
        if (stickerBase != null) {
            stickerBase.draw(canvas);
        }
    }
}
