package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Caches a planner's cover for the home-screen widgets: the image at the URL, loaded at the given
 * size, is written as PNG to files/WidgetCoverImages/widget_cover_&lt;hash of the URL&gt;.png, the
 * file the planner list's cover job (TaskRunnable5 kind 14, DelayedRefreshTask kind 14) checks
 * before calling here. Runs on the caller's background executor: the load blocks.
 */
public final class WidgetCoverRenderer {
    private WidgetCoverRenderer() {
    }

    public static void renderCover(Context context, int width, int height, String url) throws Exception {
        Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit(width, height).get();
        File dir = new File(context.getFilesDir().getAbsolutePath() + "/WidgetCoverImages");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "widget_cover_" + url.hashCode() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
