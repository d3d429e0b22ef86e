package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A background job over a list of picked items ({@link ImageResizeTask} resizes picked images):
 * it holds the context, the items and the quality the caller asked for, and builds thumbnails of
 * an image file for its subclasses.
 */
public abstract class BatchTask implements Runnable {
    public final Context context;
    public final ArrayList<BatchItem> items;
    public final int quality;

    public BatchTask(Context context, ArrayList items, int quality) {
        this.context = context;
        this.items = items;
        this.quality = quality;
    }

    /** The common start of a run; a subclass calls it first and then works through items. */
    @Override
    public void run() {
    }

    /**
     * Writes a thumbnail of the image at path next to it and returns the thumbnail's path. kind is
     * the platform's thumbnail kind (1 a small thumbnail, 2 a screen-sized one), written as JPEG at
     * the given quality (0 to 100), named like the resized file ("a.jpg" gives
     * "a-thumbnail1.jpg").
     */
    public String createThumbnail(int kind, int quality, String path) throws PickerException {
        Bitmap thumbnail = ThumbnailUtils.createImageThumbnail(path, kind);
        if (thumbnail == null) {
            throw new PickerException("No thumbnail for " + path);
        }
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(source.getParent() + File.separator + (dot < 0 ? name + "-thumbnail" + kind : name.substring(0, dot) + "-thumbnail" + kind + name.substring(dot)));
        try (OutputStream stream = new FileOutputStream(out)) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            throw new PickerException(e);
        } finally {
            thumbnail.recycle();
        }
        return out.getAbsolutePath();
    }
}
