package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceInfo3 implements Serializable, BackgroundJob {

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
     * Latitude and longitude are stored as strings in whatever format the producer wrote. Parse
     * them before doing any arithmetic.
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
     * The only numeric field. As an Integer rather than an int, a missing key stays null instead
     * of 0, so unboxing it without a check throws.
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
     * Getters and setters do no validation and accept null.
     */
    public String getDeviceCarrier() {
        return this.deviceCarrier;
    }

    public String getDeviceCountryCode() {
        return this.deviceCountryCode;
    }

    public String getDeviceDefaultTimeZone() {
        return this.deviceDefaultTimeZone;
    }

    public String getDeviceLanguage() {
        return this.deviceLanguage;
    }

    public String getDeviceLatitude() {
        return this.deviceLatitude;
    }

    public String getDeviceLocalCode() {
        return this.deviceLocalCode;
    }

    public String getDeviceLongitude() {
        return this.deviceLongitude;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getDeviceOsVersion() {
        return this.deviceOsVersion;
    }

    public Integer getDevicePlatform() {
        return this.devicePlatform;
    }

    public String getDeviceResolution() {
        return this.deviceResolution;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public String getDeviceVendorName() {
        return this.deviceVendorName;
    }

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

    /** The app's device-info singleton (AppContext), reached through this name by many callers. */
    public static AppContext getInstance() {
        return AppContext.getInstance();
    }

    /** The device language code (AppContext.getLanguage), as a paywall reads it here. */
    public static String getLanguage() {
        return AppContext.getLanguage();
    }

    public DeviceInfo3() {
    }

    /*
     * The page-level undo's background job (kind 24; PlannerEditorFragment's undo button hands it
     * to a BackgroundWorker): the fields below are transient, so they never reach the device
     * record's JSON or serialized form.
     */
    private transient int kind;
    private transient PageFragment page;
    private transient PageTemplate entry;
    private transient PageTemplate previous;

    /**
     * The undo of entry, the newest entry of the page's history (pages). The entry below it is
     * taken here, on the main thread, since the undo button takes the newest entry off pages as
     * soon as the worker has started.
     */
    public DeviceInfo3(int kind, PageFragment page, PageTemplate entry) {
        this.kind = kind;
        this.page = page;
        this.entry = entry;
        ArrayList<PageTemplate> pages = page.pages;
        int index = pages != null ? pages.lastIndexOf(entry) : -1;
        this.previous = index > 0 ? pages.get(index - 1) : null;
    }

    /**
     * Kind 24: builds the entry that reverses the undone one (PageFragment.buildUndoEntry) and
     * leaves it on the page for the worker's callback to show on the main thread.
     */
    @Override
    public void execute() {
        if (kind == 24 && page != null) {
            page.undoEntry = PageFragment.buildUndoEntry(entry, previous);
        }
    }
}
