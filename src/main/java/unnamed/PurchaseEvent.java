package unnamed;

/**
 * The purchase event a purchase sheet holds in its purchaseEvent field and posts for the
 * background tracker once a purchase is known: app, user, device and purchase details, filled
 * through the setters (PurchaseFragment2.fillPurchaseEvent); unset values stay at their defaults.
 */
public class PurchaseEvent {
    public int appId;
    public int userId;
    public String country;
    public String language;
    public String purchasePlan;
    public String purchaseDate;
    public int totalDesigns;
    public String deviceType;
    public String appVersion;
    public String deviceUuid;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPurchasePlan(String purchasePlan) {
        this.purchasePlan = purchasePlan;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setTotalDesigns(int totalDesigns) {
        this.totalDesigns = totalDesigns;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
