/*
 * Holds a named vector path as an array of PathNode segments. The copy constructor copies the
 * other path's nodes, and setPathData overwrites existing nodes in place when
 * CalendarUtils.canMorph accepts the new data, otherwise storing a copy.
 */
package unnamed;

public abstract class VectorPath extends VectorElement {
    public String pathName;
    public int pathVersion = 0;
    public PathNode[] pathData = null;

    public VectorPath() {
    }

    public VectorPath(VectorPath that) {
        pathName = that.pathName;
        pathData = CalendarUtils.copyNodes(that.pathData);
    }

    public PathNode[] getPathData() {
        return pathData;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathData(PathNode[] data) {
        if (!CalendarUtils.canMorph(this.pathData, data)) {
            this.pathData = CalendarUtils.copyNodes(data);
            return;
        }
        PathNode[] existing = this.pathData;
        // Indexes existing nodes and their params by the new data's lengths, so it relies on
        // canMorph passing only arrays that fit; node objects are kept, so holders of them see new
        // values.
        for (int i = 0; i < data.length; i++) {
            PathNode oldSeg = existing[i];
            oldSeg.type = data[i].type;
            for (int j = 0; j < data[i].params.length; j++)
                oldSeg.params[j] = data[i].params[j];
        }
    }
}
