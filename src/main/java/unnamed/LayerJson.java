package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model for one layer move from one position to another; the list field can nest further
 * moves.
 */
public class LayerJson implements Serializable, Cloneable {

    // Declare variables
    @Expose
    @SerializedName("from_position")
    private Integer fromPosition;
    @Expose
    @SerializedName("to_position")
    private Integer toPosition;
    @Expose
    @SerializedName("status")
    private Integer status = null;
    @Expose
    @SerializedName("layer_position_list")
    private ArrayList<LayerJson> layerPositionList = null;

    // Parameterized constructor
    public LayerJson(Integer from, Integer to) {
        this.fromPosition = from;
        this.toPosition = to;
    }
    // Default constructor
    public LayerJson() {
    }

    // getter method for fromPosition
    public Integer getFromPosition() {
        return fromPosition;
    }
    // getter method for toPosition
    public Integer getToPosition() {
        return toPosition;
    }

    // Setter method for fromPosition
    public void setFromPosition(Integer fromPosition) {
        this.fromPosition = fromPosition;
    }
    // Setter method for toPosition
    public void setToPosition(Integer toPosition) {
        this.toPosition = toPosition;
    }

    // Method to convert object data to string
    @Override
    public String toString() {
        // Returns a string representation of the object
        return "LayerJson{" +
                "fromPosition=" + fromPosition +
                ", toPosition=" + toPosition +
                ", status=" + status +
                ", layerPositionList=" + layerPositionList +
                '}';
    }
    // Method to set the from and to positions from another object
    public void setAllValues(LayerJson from) {
        setFromPosition(from.getFromPosition());
        setToPosition(from.getToPosition());
    }

    // Method to clone the object data
    @Override
    public LayerJson clone() throws CloneNotSupportedException {
        LayerJson cloned = (LayerJson) super.clone();
        cloned.fromPosition = fromPosition;
        cloned.toPosition = toPosition;
        cloned.status = status;
        cloned.layerPositionList = layerPositionList;

        return cloned;
    }
    // Getter method for status
    public Integer getStatus() {
        return status;
    }
    // setter method for status
    public void setStatus(Integer status) {
        this.status = status;
    }
    // Getter method for layerPositionList
    public ArrayList<LayerJson> getLayerPositionList() {
        return layerPositionList;
    }
    // Setter method for layerPositionList
    public void setLayerPositionList(ArrayList<LayerJson> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }
}
