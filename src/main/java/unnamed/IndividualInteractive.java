package unnamed;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Individual (single-choice) element of a page's interactive data, kept in IndexHolder.individuals:
 * the element's id, the index it is linked to, and its selected index. Serialized with Gson.
 */
public class IndividualInteractive implements Serializable, Cloneable {
    @Expose
    public String id;
    @Expose
    public Integer mainIndex;
    @Expose
    public int sIndex;
    /** The element's tap area in SVG units; a tap inside it steps the selected index on. */
    @Expose
    public SerializableRect rect;

    @Override
    public IndividualInteractive clone() throws CloneNotSupportedException {
        return (IndividualInteractive) super.clone();
    }
}
