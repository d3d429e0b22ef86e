package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.util.ArrayList;

/**
 * Redraws the drawing view's strokes after its eraser mode changed (pixel eraser off, or the
 * object eraser switched): the strokes are rendered into a fresh layer off the main thread, as
 * redrawAll renders them, and the main layer takes that picture on the main thread.
 */
public final class ObjectWiseRemoveTask extends AsyncTask<Void, Void, Bitmap> {
    public final PW_ObDrawingDrawView view;

    public ObjectWiseRemoveTask(PW_ObDrawingDrawView view) {
        this.view = view;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap main = view.mainBitmap;
        if (main == null || main.isRecycled() || view.pathDataList == null) {
            return null;
        }
        Bitmap layer = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        canvas.scale(view.densityScale, view.densityScale);
        view.drawCount = view.drawAllPaths(canvas, new ArrayList<>(view.pathDataList), false);
        return layer;
    }

    @Override
    protected void onPostExecute(Bitmap layer) {
        // the view took no strokes while its layer was redrawn (setPixelEraserEnabled, setObjectWiseRemove)
        view.drawingEnabled = true;
        if (layer == null) {
            return;
        }
        if (view.mainCanvas != null && view.mainBitmap != null && !view.mainBitmap.isRecycled()) {
            view.mainCanvas.save();
            view.mainCanvas.setMatrix(new Matrix());
            view.mainCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            view.mainCanvas.drawBitmap(layer, 0.0f, 0.0f, null);
            view.mainCanvas.restore();
            view.invalidate();
        }
        layer.recycle();
    }
}
