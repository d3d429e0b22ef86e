/*
 * Serializable record whose fields are mapped to JSON keys by SerializedName and marked with
 * Expose. clone returns a copy that has its own list of cloned rects.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Pictogram implements Serializable, Cloneable {
    @Expose
    @SerializedName(
            "id"
    )
    public String id;

    /**
     * mainIndex is boxed from index; the no-argument constructor leaves mainIndex null.
     */
    public Pictogram(String id, int index) {
        this.id = id;
        this.mainIndex = Integer.valueOf(index);
    }

    public Pictogram() {
    }

    @Expose
    @SerializedName(
            "progressIndex"
    )
    public int progressIndex = -1;

    @Expose
    @SerializedName(
            "fillIndex"
    )
    public int fillIndex;
    @Expose
    @SerializedName(
            "rectList"
    )
    public ArrayList<SerializableRect> rectList;
    @Expose
    @SerializedName(
            "mainIndex"
    )
    public Integer mainIndex;
    public static final String TAG = "ObPictogram";

    @Override
    public Pictogram clone() throws CloneNotSupportedException {
        Pictogram pictogramNew;
        Pictogram pictogramToClone = this;
        // super.clone already copies every field shallowly; after that, only rectList is given a
        // new list, so the clone never shares that list with this object.
        pictogramNew = (Pictogram) super.clone();
        pictogramNew.mainIndex = pictogramToClone.mainIndex;
        pictogramNew.id = pictogramToClone.id;
        pictogramNew.progressIndex = pictogramToClone.progressIndex;
        pictogramNew.fillIndex = pictogramToClone.fillIndex;
        ArrayList<SerializableRect> rl = pictogramToClone.rectList;
        ArrayList<SerializableRect> rectListNew = new ArrayList<>();
        // A null or empty rectList becomes an empty list, never null. If cloning a rect throws,
        // the error is printed and the clone keeps the rects copied before it.
        try {
            if (rl != null) {
                if (!rl.isEmpty()) {
                    Iterator<SerializableRect> iter = rl.iterator();
                    while (iter.hasNext()) {
                        SerializableRect rect = iter.next();
                        SerializableRect rNew = rect.clone();
                        rectListNew.add(rNew);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        pictogramNew.rectList = rectListNew;
        return pictogramNew;
    }


}
