/*
 * Holds a list of trim-path items and applies each enabled item to a Path through Lottie's trim
 * helper. setContents replaces the list contents that applyTrim later reads.
 */
package unnamed;

import com.airbnb.lottie.utils.Utils;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class TrimPathGroup implements TrimPathContent {
    public ArrayList trimPaths;

    public TrimPathGroup(int type) {
        // Every variant starts with an empty list.
        switch (type) {
            case 1:
                this.trimPaths = new ArrayList();
                return;
            case 2:
                this.trimPaths = new ArrayList();
                return;
            default:
                this.trimPaths = new ArrayList();
                return;
        }
    }

    /**
     * Leaves trimPaths null, so setContents and applyTrim need the list that the int constructor
     * creates.
     */
    public TrimPathGroup() {
    }

    /**
     * Walks the trim items from last to first, skipping null or disabled items, and trims the path
     * once per item.
     */
    public final void applyTrim(Path path) {
        ArrayList list = this.trimPaths;
        int i8 = list.size() - 1;
        while (i8 >= 0) {
            TrimPathItem item = (TrimPathItem) list.get(i8);
            Matrix matrix = Utils.IDENTITY_MATRIX;
            if (item != null && item.enabled) {
                // Start and end are percentages scaled to 0–1, and the offset is in degrees scaled
                // to a fraction of a turn: 50 becomes 0.5, and 90 becomes 0.25.
                Utils.applyTrimPathIfNeeded(path, item.dependencyA.getCurrentValue() / 100.0F, item.dependencyB.getCurrentValue() / 100.0F, item.dependencyC.getCurrentValue() / 360.0F);
            }
            i8--;
        }
    }

    @Override
    public final void setContents(ArrayList arrayList) {
        ArrayList list = this.trimPaths;
        // Clearing and then adding keeps the same list instance while replacing its contents.
        list.clear();
        list.addAll(arrayList);
    }
}
