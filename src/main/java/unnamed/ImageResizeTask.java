/*
 * Resizes picked images to fit within a maximum width and height, writing a JPEG copy beside each
 * original. It then optionally reads EXIF size and orientation and builds two thumbnails. run
 * handles every item of the batch in list order, marks each as processed or not, and posts a
 * callback to the UI thread when a listener is set. resizeImage updates each ImageItem in place,
 * pointing its path at the resized file, so the later steps work on that file.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ImageResizeTask extends BatchTask {
    /**
     * A value of -1 in either maximum turns resizing off; EXIF reading and thumbnails still run.
     */
    public int maxWidth;
    public int maxHeight;
    /**
     * JPEG compression quality for the resized copy, also passed to thumbnail creation.
     */
    public int quality;
    public boolean generateThumbnails;
    public ResultListener5 listener;
    public boolean readExif;

    public final void resizeImage(ImageItem item) throws PickerException {
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        if (maxWidth != -1 && maxHeight != -1) {
            int compressionQuality = this.quality;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the bounds, so the size check allocates no pixel
                // memory.
                options.inJustDecodeBounds = true;
                BufferedInputStream original = new BufferedInputStream(new FileInputStream(item.path));
                Bitmap bitmap = BitmapFactory.decodeStream(original, null, options);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                original.close();
                int width = options.outWidth;
                int height = options.outHeight;
                int[] size = new int[2];
                // The target keeps the aspect ratio. It either fits as-is, fits to the height,
                // fits to the width, or fits the width first and falls back to the height when
                // still too tall. Within 1000x1000, a 4000x3000 image becomes 1000x750. A
                // 3000x4000 image first gives 1000x1333, which is too tall, so it becomes
                // 750x1000.
                if (width <= maxWidth && height <= maxHeight) {
                    size[0] = width;
                    size[1] = height;
                } else if (height >= maxHeight && width <= maxWidth) {
                    size[0] = (int) ((float) width / (float) height * (float) maxHeight);
                    size[1] = maxHeight;
                } else if (width >= maxWidth && height <= maxHeight) {
                    size[0] = maxWidth;
                    size[1] = (int) ((float) maxWidth / ((float) width / (float) height));
                } else if (width >= maxWidth && height >= maxHeight) {
                    size[0] = maxWidth;
                    size[1] = (int) ((float) maxWidth / ((float) width / (float) height));
                    if (size[1] > maxHeight) {
                        size[0] = (int) ((float) width / (float) height * (float) maxHeight);
                        size[1] = maxHeight;
                    }
                }

                // Only a changed size triggers the write; an image already within bounds keeps its
                // path and file.
                if (size[0] != width || size[1] != height) {
                    ExifInterface exif = new ExifInterface(item.path);
                    // The orientation tag is read from the original and later copied to the new
                    // file, since Bitmap.compress writes no EXIF data.
                    String orientation = exif.getAttribute("Orientation");
                    BufferedInputStream actualResize = new BufferedInputStream(new FileInputStream(item.path));
                    options.inJustDecodeBounds = false;
                    // Full-size decode, as inSampleSize is never set; the Matrix below does the
                    // scaling.
                    Bitmap bitmap1 = BitmapFactory.decodeStream(actualResize, null, options);
                    actualResize.close();
                    if (bitmap1 != null) {
                        File imageIfile = new File(item.path);
                        // resizedPath receives the original file's absolute path, while path moves
                        // to the new file further down.
                        item.resizedPath = imageIfile.getAbsolutePath();
                        // The marker goes before the last "." only, or at the end of a name with
                        // none. For example, "a.b.jpg" becomes "a.b-resized.jpg".
                        String name = imageIfile.getName();
                        int dot = name.lastIndexOf('.');
                        imageIfile = new File(imageIfile.getParent() + File.separator + (dot < 0 ? name + "-resized" : name.substring(0, dot) + "-resized" + name.substring(dot)));
                        OutputStream imageOStream = null;
                        // Below API 29 the file is opened directly. From API 29 the task's context
                        // opens it through a ContentResolver with a file Uri.
                        if (Build.VERSION.SDK_INT < 29) {
                            imageOStream = new FileOutputStream(imageIfile);
                        } else {
                            ContentResolver imageResolver = context.getContentResolver();
                            imageOStream = imageResolver.openOutputStream(Uri.fromFile(imageIfile));
                        }

                        Matrix matrix = new Matrix();
                        // Each scale factor is target over source on that axis; for example, 1000
                        // / 4000 gives 0.25.
                        matrix.postScale((float) size[0] / (float) width, (float) size[1] / (float) height);
                        Bitmap bitmapResized = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, false);
                        bitmapResized.compress(Bitmap.CompressFormat.JPEG, compressionQuality, imageOStream);
                        item.path = imageIfile.getAbsolutePath();
                        ExifInterface imageIExif = new ExifInterface(imageIfile.getAbsolutePath());
                        imageIExif.setAttribute("Orientation", orientation);
                        imageIExif.saveAttributes();
                        item.width = size[0];
                        item.height = size[1];
                        imageOStream.close();
                    }

                }
            } catch (Exception e) {
                // Any failure in this block is printed and swallowed, so the EXIF and thumbnail
                // steps still run with whatever fields were already updated.
                e.printStackTrace();
            }

        }

        String extension = item.label;
        int thumbnailQuality = this.quality;
        if (this.readExif) {
            try {
                readImageSize(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.generateThumbnails) {
            // Thumbnails of kinds 1 and 2 are made from item.path, which is the resized file when
            // a resize happened.
            item.thumbnailSmall = createThumbnail(1, thumbnailQuality, item.path);
            item.thumbnailLarge = createThumbnail(2, thumbnailQuality, item.path);
        }

        item.toString();
    }

    @Override
    public final void run() {
        // The base run executes first; then every item is resized in list order on this thread.
        super.run();
        ArrayList<BatchItem> batchItems = items;
        Iterator batchItem = batchItems.iterator();
        while (batchItem.hasNext()) {
            BatchItem item = (BatchItem) batchItem.next();
            ImageItem imageItem = (ImageItem) item;

            try {
                resizeImage(imageItem);
                // processed is false only when resizeImage throws PickerException; failures that
                // resizeImage catches itself still count as processed.
                imageItem.processed = true;

            } catch (PickerException pf) {
                pf.printStackTrace();
                imageItem.processed = false;
            }
        }

        try {
            if (listener != null) {
                // The task's context must be an Activity; the callback is posted to its UI thread,
                // and a NullPointerException here is printed rather than thrown.
                Activity activity = (Activity) context;
                activity.runOnUiThread(new ActionRunnable6(this, 13));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Width and height come from the EXIF tags, with a full decode of the file as fallback when a
     * tag reads "0". When a tag is absent, getAttribute returns null, the equals call throws, and
     * the catch leaves that dimension unchanged.
     */
    public static void readImageSize(ImageItem item) {
        String path = item.path;

        String width = "";
        try {
            width = new ExifInterface(path).getAttribute("ImageWidth");
            if (width.equals("0")) {
                SoftReference _imageWidth = new SoftReference(BitmapFactory.decodeFile(Uri.fromFile(new File(path)).getPath()));
                Bitmap bitmap = (Bitmap) _imageWidth.get();
                width = Integer.toString(bitmap.getWidth());
                _imageWidth.clear();
            }
            item.width = Integer.parseInt(width);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String imagePath = item.path;

        String height = "";
        try {
            height = new ExifInterface(imagePath).getAttribute("ImageLength");
            if (height.equals("0")) {
                SoftReference imageHeight = new SoftReference(BitmapFactory.decodeFile(Uri.fromFile(new File(imagePath)).getPath()));
                Bitmap bitmapHeight = (Bitmap) imageHeight.get();
                height = Integer.toString(bitmapHeight.getHeight());
                imageHeight.clear();
            }
            item.height = Integer.parseInt(height);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String imagePath1 = item.path;

        // Orientation falls back to ORIENTATION_NORMAL when the tag is missing or the file cannot
        // be read.
        int imageOrientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface imageExif = new ExifInterface(imagePath1);
            imageOrientation = imageExif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        item.orientation = imageOrientation;
    }

    public ImageResizeTask(Activity context, ArrayList items, int quality) {
        super(context, items, quality);
    }
}
