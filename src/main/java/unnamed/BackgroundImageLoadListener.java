/*
 * Image-load callback for the sticker editor's background. When the image is ready and the
 * fragment's alignmentChanged flag is set, it records imageUrl as the background image and
 * replaces the colour and gradient settings with an empty string and null. The loaded drawable
 * itself is not applied here. A failed load returns false for every type.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final  class BackgroundImageLoadListener implements ImageLoadListener {
    public final StickerEditFragment fragment;
    public final String imageUrl;
    public final int type;

    public BackgroundImageLoadListener(StickerEditFragment fragment, String imageUrl,int type) {

        this.type = type;
        this.imageUrl = imageUrl;
        this.fragment = fragment;
    }


    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException loadError, ImageTarget imageTarget) {

        // Both type branches return false and change no state.
        switch (type){
            case 0:{
                return false;
            }
            default:{
                return false;
            }
        }

    }

    @Override
    public final void onResourceReady(Object resource, Object model, DataSource dataSource) {
        switch (type){
            case 0:{
                Drawable drawable = (Drawable)resource;
                StickerEditFragment owner = this.fragment;
                // When alignmentChanged is false, the background settings are left as they were.
                if (owner.alignmentChanged) {
                    owner.backgroundSettings.setBackgroundImage(this.imageUrl);
                    owner.backgroundSettings.setBackgroundColor("");
                    owner.backgroundSettings.setObGradientColor(null);
                }
                break;
            }
            default:{
                Drawable drawable = (Drawable)resource;
                StickerEditFragment owner = this.fragment;
                if (owner.alignmentChanged) {
                    owner.backgroundSettings.setBackgroundImage(this.imageUrl);
                    owner.backgroundSettings.setBackgroundColor("");
                    owner.backgroundSettings.setObGradientColor(null);
                }
                break;
            }
        }
    }

}
