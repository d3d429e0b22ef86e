package unnamed;

import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.Menu;

import java.util.HashMap;

/**
 * A small holder whose role its creator picks (kind, first, second):
 * <ul>
 * <li>kind 8: the disk cache's per-key write locks (in StickerTemplateCopies);</li>
 * <li>kind 16: the confirm button of the "delete recent search" dialog, which removes the search
 * text (second) from the font search screen's (first) recent tags;</li>
 * <li>an action mode's callback, wrapping the platform callback in first;</li>
 * <li>an animation value callback that answers a fixed value;</li>
 * <li>a template's tag and URL.</li>
 * </ul>
 */
public final class StickerTemplate implements DialogResultListener {
    public final int kind;
    public final Object first;
    public final Object second;
    /** The value an animation callback answers. */
    public Object value;
    public Object tag;
    public Object templateUrl;

    public StickerTemplate(int kind) {
        this(kind, null, null);
    }

    public StickerTemplate(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The value for a point of a keyframe animation; this callback answers its fixed value. */
    public Object resolveValue(float startFrame, float endFrame, Float startValue, Float endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        return value;
    }

    @Override
    public void onResult(DialogInterface dialog, int which) {
        if (kind == 16 && which == DialogInterface.BUTTON_POSITIVE) {
            ((FontSearchFragment) first).updateRecentTags((String) second, true);
        }
    }

    public void destroyActionMode(Object mode) {
        ((ActionMode.Callback) first).onDestroyActionMode((ActionMode) mode);
    }

    public boolean prepareActionMode(Object mode, Object menu) {
        return ((ActionMode.Callback) first).onPrepareActionMode((ActionMode) mode, (Menu) menu);
    }
}
