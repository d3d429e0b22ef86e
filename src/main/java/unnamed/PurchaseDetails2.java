package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field names are part of the default Java serialized form, and no serialVersionUID is declared.
 * Renaming or adding fields therefore changes the serial version.
 */
public class PurchaseDetails2 implements Serializable {

    @Expose
    @SerializedName("purchaseTime")
    private long purchaseTime;

    @Expose
    @SerializedName("orderId")
    private String orderID = "";

    @Expose
    @SerializedName("productId")
    private String purchaseID = "";

    /**
     * The JSON key is "p_state", not the field name.
     */
    @Expose
    @SerializedName("p_state")
    private String purchaseState = "";

    /**
     * This is kept as a String. Gson's string adapter also reads a JSON number or boolean into it
     * as text.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity = "";

    @Expose
    @SerializedName("acknowledged")
    private String acknowledged = "";

    /**
     * @return the acknowledged
     */
    public String getAcknowledged() {
        return acknowledged;
    }

    /**
     * @return the orderID
     */
    public String getOrderID() {
        return orderID;
    }

    /**
     * @return the purchaseID
     */
    public String getPurchaseID() {
        return purchaseID;
    }

    /**
     * @return the purchaseState
     */
    public String getPurchaseState() {
        return purchaseState;
    }

    /**
     * @return the purchaseTime
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @param acknowledged the acknowledged to set
     */
    public void setAcknowledged(String acknowledged) {
        this.acknowledged = acknowledged;
    }

    /**
     * @param orderID the orderID to set
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * @param purchaseID the purchaseID to set
     */
    public void setPurchaseID(String purchaseID) {
        this.purchaseID = purchaseID;
    }

    /**
     * @param purchaseState the purchaseState to set
     */
    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    /**
     * @param purchaseTime the purchaseTime to set
     */
    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // The label says "PurchaseResponse", and purchaseTime is quoted even though it is a long.
        return "PurchaseResponse{" + "orderID='" + orderID + '\'' + ", purchaseID='" + purchaseID + '\''
                + ", purchaseTime='" + purchaseTime + '\'' + ", purchaseState='" + purchaseState + '\'' + ", quantity='"
                + quantity + '\'' + ", acknowledged='" + acknowledged + '\'' + '}';
    }
}
