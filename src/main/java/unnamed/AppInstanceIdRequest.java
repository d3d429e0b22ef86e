/*
 * Carries four values, three strings and an int, as a Gson-mapped request body with a no-argument
 * constructor and plain getters and setters. Because every field is marked with Expose, a Gson
 * configured to serialize only exposed fields still writes all four.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * Request body. Each field is written under the key given in its SerializedName annotation, not under the
 * Java name.
 */
public class AppInstanceIdRequest implements Serializable {

    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("app_instance_id")
    private String app_instance_id;

    @Expose
    @SerializedName("original_transaction_id")
    private String original_transaction_id;

    /**
     * Being a primitive, platform reads 0 until set and is always written, while a null string
     * field is left out by a default Gson that does not serialize nulls.
     */
    @Expose
    @SerializedName("platform")
    private int platform;

    public AppInstanceIdRequest() {
    }

    public String getApp_instance_id() {
        return app_instance_id;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getOriginal_transaction_id() {
        return original_transaction_id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setApp_instance_id(String app_instance_id) {
        this.app_instance_id = app_instance_id;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setOriginal_transaction_id(String original_transaction_id) {
        this.original_transaction_id = original_transaction_id;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Meant for logging; it prints the Java field names, not the serialized keys.
        return "AppInstanceIDRequest{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", app_instance_id='" + app_instance_id + '\'' +
                ", original_transaction_id='" + original_transaction_id + '\'' +
                ", platform=" + platform +
                '}';
    }
}
