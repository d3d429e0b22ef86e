/*
 * Describes AbsSeekBar views for a walk over the view tree. The walk always traverses them and no
 * child element type is reported. When seek-bar nodes are gathered, one skeleton for the thumb
 * drawable is added after the superclass's nodes, moved into the view's own coordinates.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsSeekBar;

import java.util.ArrayList;

public class AbsSeekBarDescriptor extends BaseViewDescriptor {
    public final Class viewClass = AbsSeekBar.class;

    @Override
    public Class getViewClass() {
        return viewClass;
    }

    @Override
    public final TraversalMode getTraversalPolicy(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return TraversalMode.TRAVERSE;
    }

    @Override
    public final ElementType getChildNode(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return null;
    }

    @Override
    public void addSeekBarNodes(View view, ArrayList output) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.addSeekBarNodes(view, output);
        // Any other view adds nothing beyond the superclass's nodes.
        AbsSeekBar image = view instanceof AbsSeekBar ? (AbsSeekBar) view : null;
        if (image == null) {
            return;
        } else {
            Drawable unsafeThumb = null;
            try {
                // getThumb declares no checked exception; this keeps the handler below valid
                if (false) {
                    throw (NoSuchFieldException) null;
                }
                unsafeThumb = image.getThumb();
            } catch (NoSuchFieldException e) {
                LogSink logSink = AppLog.buffer;
                AppLog.logError("AbsSeekBarDescriptor", "getThumbSafe", e);
            }
            // With no thumb, null is still handed to addSkeleton.
            Skeleton skeleton = unsafeThumb != null ? DrawableSkeletons.create(unsafeThumb, null) : null;
            Skeleton thumbNode = skeleton;
            if (thumbNode != null) {
                // The thumb moves right by left padding minus thumb offset and down by top
                // padding; e.g. left padding 16, thumb offset 8 and top padding 4 give a shift of
                // (8, 4).
                thumbNode.bounds.offset(image.getPaddingLeft() - image.getThumbOffset(), image.getPaddingTop());
            }
            CollectionHelpers.addSkeleton(output, thumbNode);
            return;

        }
    }

    public AbsSeekBarDescriptor() {
        super();
    }
}
