package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
    private transient PageSaveSteps page;
    private transient PageTemplate entry;

    /** The undo of entry, the newest entry of the page's history (PageFragment.pages). */
    public DeviceInfo3(int kind, PageSaveSteps page, PageTemplate entry) {
        this.kind = kind;
        this.page = page;
        this.entry = entry;
    }

    /**
     * Kind 24: builds the entry that reverses the undone one and leaves it with the page, whose
     * worker callback shows it on the main thread (ProgressBarHelper kind 24).
     */
    @Override
    public void execute() {
        if (kind == 24 && page != null) {
            page.keepUndoEntry(buildUndoEntry(entry));
        }
    }

    /**
     * Builds the entry that reverses a recorded history entry. PageFragment.recordChange copies
     * the page data before it applies the change, so an entry's full lists hold the page as it
     * stood before its change and its change lists hold the change. The reversing entry is a copy
     * of that earlier page whose change lists undo the change, in the statuses displayCard
     * replays: an item the entry added (status 1) is removed again (status 3, by id); an item it
     * removed (3) is added back from the earlier page (1); an item it changed (any other status)
     * takes its earlier record under the same status. A changed background goes back to the
     * earlier background. Each reversed record keeps the re-edited flag of the record it reverses,
     * as displayCard reads it. Returns null without an entry or when the copy fails.
     */
    static PageTemplate buildUndoEntry(PageTemplate entry) {
        if (entry == null) {
            return null;
        }
        PageTemplate previous = entry;
        PageTemplate undo;
        try {
            undo = previous.clone();
        } catch (Throwable t) {
            return null;
        }
        undo.setChangedBackgroundJson(entry.getChangedBackgroundJson() != null ? previous.getBackgroundJson() : null);
        undo.setChangedLayerJson(null);
        undo.setChangedMultiComponent(null);
        undo.setChangedStickerJsonList(reverseChanges(entry.getChangedStickerJsonList(), previous.getStickerJson(),
                StickerJson::getId, StickerJson::getStatus, StickerJson::setStatus, StickerJson::getReEdited,
                StickerJson::setReEdited, StickerJson::clone));
        undo.setChangedTextJsonList(reverseChanges(entry.getChangedTextJsonList(), previous.getTextJson(),
                TextJson::getId, TextJson::getStatus, TextJson::setStatus, TextJson::getReEdited,
                TextJson::setReEdited, TextJson::clone));
        undo.setChangedSVGStickerJsonList(reverseChanges(entry.getChangedSVGStickerJsonList(), previous.getSvgStickerJson(),
                SvgSticker::getId, SvgSticker::getStatus, SvgSticker::setStatus, SvgSticker::getReEdited,
                SvgSticker::setReEdited, SvgSticker::clone));
        undo.setChangedPlannerJsonList(reverseChanges(entry.getChangedPlannerJsonList(), previous.getPlannerJson(),
                PlannerSticker::getId, PlannerSticker::getStatus, PlannerSticker::setStatus, PlannerSticker::getReEdited,
                PlannerSticker::setReEdited, PlannerSticker::clone));
        undo.setChangedPdfJsonList(reverseChanges(entry.getChangedPdfPageJsonList(), previous.getPdfJson(),
                PdfJson::getId, pdf -> Integer.valueOf(pdf.getStatus()), (pdf, status) -> pdf.setStatus(status.intValue()),
                PdfJson::getReEdited, PdfJson::setReEdited, PdfJson::clone));
        return undo;
    }

    /** A record's copy, as the record classes' clone() gives it. */
    interface RecordCopier<T> {
        T copy(T record) throws CloneNotSupportedException;
    }

    /**
     * The reversed change list of one record kind (buildUndoEntry): null when the entry changed
     * nothing of that kind. Records whose copy fails, or whose earlier record is not in the earlier
     * page, are left out.
     */
    static <T> ArrayList<T> reverseChanges(List<T> changed, List<T> before,
            java.util.function.Function<T, Integer> idOf, java.util.function.Function<T, Integer> statusOf,
            java.util.function.BiConsumer<T, Integer> setStatus, java.util.function.Function<T, Boolean> reEditedOf,
            java.util.function.BiConsumer<T, Boolean> setReEdited, RecordCopier<T> copier) {
        if (changed == null || changed.isEmpty()) {
            return null;
        }
        ArrayList<T> reversed = new ArrayList<>();
        for (T record : changed) {
            if (record == null || statusOf.apply(record) == null) {
                continue;
            }
            int status = statusOf.apply(record).intValue();
            T source = null;
            if (status == 1) {
                source = record;
            } else if (before != null && idOf.apply(record) != null) {
                for (T old : before) {
                    if (old != null && idOf.apply(record).equals(idOf.apply(old))) {
                        source = old;
                        break;
                    }
                }
            }
            if (source == null) {
                continue;
            }
            try {
                T copy = copier.copy(source);
                setStatus.accept(copy, Integer.valueOf(status == 1 ? 3 : status == 3 ? 1 : status));
                setReEdited.accept(copy, reEditedOf.apply(record));
                reversed.add(copy);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return reversed;
    }
}
