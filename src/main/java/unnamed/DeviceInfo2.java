/*
 * Serializable Gson model of a device, mapping each snake_case JSON key through @SerializedName
 * onto a private field with a plain getter and setter. Every field carries @Expose, so all of them
 * stay in the JSON when Gson is set to exclude fields without that annotation. Every value is text
 * except devicePlatform, which is an Integer. All fields are null until set or read from JSON. The
 * static getInstance returns the shared AppContext, not an instance of this class.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DeviceInfo2 implements Serializable {
    @Expose
    @SerializedName("device_carrier")
    private String deviceCarrier;

    @Expose
    @SerializedName("device_country_code")
    private String deviceCountryCode;

    @Expose
    @SerializedName("device_default_time_zone")
    private String deviceDefaultTimeZone;

    @Expose
    @SerializedName("device_language")
    private String deviceLanguage;

    /**
     * Coordinates are kept as strings, with no numeric parsing or range check here.
     */
    @Expose
    @SerializedName("device_latitude")
    private String deviceLatitude;

    @Expose
    @SerializedName("device_local_code")
    private String deviceLocalCode;

    @Expose
    @SerializedName("device_longitude")
    private String deviceLongitude;

    @Expose
    @SerializedName("device_model_name")
    private String deviceModelName;

    @Expose
    @SerializedName("device_os_version")
    private String deviceOsVersion;

    /**
     * Boxed, so a missing key stays null; callers that unbox it must check for null first.
     */
    @Expose
    @SerializedName("device_platform")
    private Integer devicePlatform;

    @Expose
    @SerializedName("device_resolution")
    private String deviceResolution;

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;

    @Expose
    @SerializedName("device_vendor_name")
    private String deviceVendorName;


    /**
     * Each getter returns the stored value as it is, null included.
     */
    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getDeviceCountryCode() {
        return deviceCountryCode;
    }

    public String getDeviceDefaultTimeZone() {
        return deviceDefaultTimeZone;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceLatitude() {
        return deviceLatitude;
    }

    public String getDeviceLocalCode() {
        return deviceLocalCode;
    }

    public String getDeviceLongitude() {
        return deviceLongitude;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public Integer getDevicePlatform() {
        return devicePlatform;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getDeviceVendorName() {
        return deviceVendorName;
    }


    /**
     * Setters assign without validation, and passing null clears the field.
     */
    public void setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }

    public void setDeviceCountryCode(String deviceCountryCode) {
        this.deviceCountryCode = deviceCountryCode;
    }

    public void setDeviceDefaultTimeZone(String deviceDefaultTimeZone) {
        this.deviceDefaultTimeZone = deviceDefaultTimeZone;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceLatitude(String deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public void setDeviceLocalCode(String deviceLocalCode) {
        this.deviceLocalCode = deviceLocalCode;
    }

    public void setDeviceLongitude(String deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDevicePlatform(Integer devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDeviceVendorName(String deviceVendorName) {
        this.deviceVendorName = deviceVendorName;
    }

    /** The app's device-info singleton (AppContext), as DeviceInfo3.getInstance hands it to callers. */
    public static AppContext getInstance() {
        return AppContext.getInstance();
    }
}
