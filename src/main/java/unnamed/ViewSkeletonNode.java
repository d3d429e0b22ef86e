package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * What the screen recorder keeps of one view: its id and class, where it sits, its kind, focus,
 * scroll offset and alpha, the skeleton shapes of its background and drawable, the nodes of its
 * children, its description and whether it is empty or sensitive. Immutable; copyWith makes a
 * variant.
 */
public final class ViewSkeletonNode {
    public final String id;
    public final String name;
    public final Rect bounds;
    public final ElementType elementType;
    public final String className;
    public final boolean hasFocus;
    public final Point offset;
    public final float alpha;
    public final List skeletons;
    public final List foregroundSkeletons;
    public final List subviews;
    public final String description;
    public final boolean backgroundEmpty;
    public final boolean sensitive;
    public final Object extra;
    /** False when the view draws nothing: fully transparent or of no size. */
    public final boolean visible;

    public ViewSkeletonNode(String id, String name, Rect bounds, ElementType elementType, String className,
            boolean hasFocus, Point offset, float alpha, List skeletons, List foregroundSkeletons, List subviews,
            String description, boolean backgroundEmpty, boolean sensitive, Object extra) {
        this.id = id;
        this.name = name;
        this.bounds = bounds;
        this.elementType = elementType;
        this.className = className;
        this.hasFocus = hasFocus;
        this.offset = offset;
        this.alpha = alpha;
        this.skeletons = skeletons;
        this.foregroundSkeletons = foregroundSkeletons;
        this.subviews = subviews;
        this.description = description;
        this.backgroundEmpty = backgroundEmpty;
        this.sensitive = sensitive;
        this.extra = extra;
        this.visible = alpha > 0.0F && bounds != null && !bounds.isEmpty();
    }

    /**
     * Copies node with a new kind and children. Bit 3 of mask keeps node's kind and bit 10 its
     * children instead of the given ones; marker is unused.
     */
    public static ViewSkeletonNode copyWith(ViewSkeletonNode node, ElementType elementType, List subviews, Object marker, int mask) {
        if ((mask & 8) != 0) {
            elementType = node.elementType;
        }
        if ((mask & 1024) != 0) {
            subviews = node.subviews;
        }
        return new ViewSkeletonNode(node.id, node.name, node.bounds, elementType, node.className, node.hasFocus, node.offset,
                node.alpha, node.skeletons, node.foregroundSkeletons, subviews, node.description, node.backgroundEmpty,
                node.sensitive, node.extra);
    }

    /**
     * The node as the recorder's wireframe JSON: id, class names, rect, type code (1 to 19 in
     * ElementType's order, left out when untyped), focus, scroll offset, alpha, its skeletons,
     * foreground skeletons and subviews (each as its own JSON, left out when null), description
     * and the background and sensitivity flags.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject().put("id", this.id).put("name", this.name)
                .put("rect", Preconditions2.rectToJson(this.bounds))
                .put("type", this.elementType != null ? this.elementType.ordinal() + 1 : null)
                .put("typename", this.className).put("hasFocus", this.hasFocus)
                .put("offset", this.offset != null ? new JSONObject().put("x", this.offset.x).put("y", this.offset.y) : null)
                .put("alpha", (double) this.alpha);
        json.put("skeletons", this.skeletons != null ? Preconditions2.mapToJsonArray(this.skeletons, HxTransformer.INSTANCE) : null);
        json.put("foregroundSkeletons", this.foregroundSkeletons != null ? Preconditions2.mapToJsonArray(this.foregroundSkeletons, HxTransformer.INSTANCE) : null);
        json.put("subviews", this.subviews != null ? Preconditions2.mapToJsonArray(this.subviews, ItemExtractor.INSTANCE) : null);
        return json.put("description", this.description).put("isBackgroundEmpty", this.backgroundEmpty)
                .put("isSensitive", this.sensitive);
    }

    /** The node's bounds on screen (the same Rect as bounds). */
    public final Rect getRect() {
        return this.bounds;
    }
}
