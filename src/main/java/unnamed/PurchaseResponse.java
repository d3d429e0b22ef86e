/*
 * Gson-mapped purchase record. Each field is @Expose'd and bound to a JSON key, and the getters,
 * setters and toString only read or write those fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PurchaseResponse implements Serializable {
    @Expose
    @SerializedName("orderId")
    private String orderID;
    @Expose
    @SerializedName("productId")
    private String purchaseID;
    @Expose
    @SerializedName("purchaseTime")
    private long purchaseTime;
    /**
     * Read from the JSON key p_state rather than the field name, so renaming the field keeps the
     * mapping but changing the annotation breaks it.
     */
    @Expose
    @SerializedName("p_state")
    private String purchaseState;
    /**
     * Kept as a string, like acknowledged, so numeric or boolean JSON values arrive as text.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("acknowledged")
    private String acknowledged;

    /**
     * Every string starts empty and purchaseTime at 0, so a JSON object that lacks a key keeps
     * these defaults rather than null.
     */
    public PurchaseResponse() {
        this.orderID = "";
        this.purchaseID = "";
        this.purchaseState = "";
        this.quantity = "";
        this.acknowledged = "";
    }

    public String getAcknowledged() {
        return acknowledged;
    }


    public String getOrderID() {
        return orderID;
    }

    public String getPurchaseID() {
        return purchaseID;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getQuantity() {
        return quantity;
    }


    public void setAcknowledged(String acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPurchaseID(String purchaseID) {
        this.purchaseID = purchaseID;
    }

    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilderSbapp = new StringBuilder("PurchaseResponse{");
        stringBuilderSbapp.append("orderID='").append(this.orderID);
        stringBuilderSbapp.append("', purchaseID='").append(this.purchaseID);
        // purchaseTime is quoted like the strings even though it is a long, e.g. purchaseTime='0'.
        stringBuilderSbapp.append("', purchaseTime='").append(this.purchaseTime);
        stringBuilderSbapp.append("', purchaseState='").append(this.purchaseState);
        stringBuilderSbapp.append("', quantity='").append(this.quantity);
        stringBuilderSbapp.append("', acknowledged='").append(this.acknowledged).append("'}");
        return stringBuilderSbapp.toString();
    }
}
