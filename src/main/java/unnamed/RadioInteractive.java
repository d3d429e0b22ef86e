/*
 * Gson-mapped model of a radio choice, holding an id, main and sub indices, the checked option and
 * a list of rectangles. Each field is marked @Expose and is written under its serialized name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RadioInteractive implements Serializable, Cloneable
{
    @Expose
    @SerializedName("checkedIndex")
    public int checkedIndex;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("mainIndex")
    public Integer mainIndex;
    @Expose
    @SerializedName("rectList")
    public ArrayList<SerializableRect> rectList;
    @Expose
    @SerializedName("subIndex")
    public int subIndex;
    
    public RadioInteractive() {
        // -1 marks that no option is checked yet.
        this.checkedIndex = -1;
    }
    
    public RadioInteractive(final String id, final int mainIndex) {
        this.checkedIndex = -1;
        this.id = id;
        this.mainIndex = mainIndex;
    }
    
    @Override
    public RadioInteractive clone() throws CloneNotSupportedException {
        final RadioInteractive radioInteractive = (RadioInteractive)super.clone();
        radioInteractive.mainIndex = this.mainIndex;
        radioInteractive.id = this.id;
        radioInteractive.subIndex = this.subIndex;
        radioInteractive.checkedIndex = this.checkedIndex;
        final ArrayList<SerializableRect> rectList = this.rectList;
        // A null source list becomes an empty list in the clone. If a rectangle clone fails, the
        // error is printed and the copies made so far are kept.
        final ArrayList<SerializableRect> list = new ArrayList<SerializableRect>();
        if (rectList != null) {
            try {
                if (!rectList.isEmpty()) {
                    for (final SerializableRect rect : rectList) {
                        list.add(rect.clone());
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        radioInteractive.rectList = list;
        return radioInteractive;
    }
}
