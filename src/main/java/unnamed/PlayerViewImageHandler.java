/*
 * Handles calls on a dynamic proxy for a PlayerView. Only onImageAvailable does anything: it takes
 * the Bitmap from the second argument and posts an ActionRunnable of kind 28 to the view.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PlayerViewImageHandler implements InvocationHandler {
    public final PlayerView playerView;

    public PlayerViewImageHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        int i = PlayerView.M;
        if (method.getName().equals("onImageAvailable")) {
            final Bitmap bitmap = (Bitmap) args[1];
            PlayerView playerView = this.playerView;
            // post() runs the work on the view's UI thread, whatever thread the proxy was called
            // from.
            playerView.post(new ActionRunnable(28, playerView, bitmap));
        }
        // Every proxied call, onImageAvailable included, returns null.
        return null;
    }
}
