/*
 * Holds one planner template record that Gson reads from and writes to JSON, with every field
 * marked Expose. The getters and setters read and replace fields directly, with no checks and no
 * copying, so a list passed in or handed out is the same object the template holds. Gson builds
 * objects through the implicit public no-argument constructor, so the field initializers run
 * first. A key that is absent from the JSON therefore keeps the initial value written here, while
 * a key that is present overwrites it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a populated instance also needs FeatureInfo and AuthorDetails to be
 * Serializable, otherwise it throws NotSerializableException. Each field maps to the key in its
 * SerializedName annotation.
 */
public class PlannerTemplate implements Serializable {

    /**
     * This field is a primitive, so when is_hidden is missing the template reads as not hidden
     * (false).
     */
    @Expose
    @SerializedName("is_hidden")
    private boolean isHidden;

    /**
     * name, catalog_name and category_name start with these defaults, which survive only when the
     * key is absent. For these object fields, an explicit JSON null replaces the default with
     * null.
     */
    @Expose
    @SerializedName("name")
    private String name = "Example Studio";

    @Expose
    @SerializedName("catalog_name")
    private String catalogName = "Marketplace";

    @Expose
    @SerializedName("category_name")
    private String categoryName = "Marketplace";

    @Expose
    @SerializedName("cover_webp_img")
    private String coverImg;

    @Expose
    @SerializedName("sample_image")
    private String sampleImage;

    /**
     * multiple_images and pages_sequence start as empty strings rather than null, so a missing key
     * reads as empty text and can be tested without a null check.
     */
    @Expose
    @SerializedName("multiple_images")
    private String multipleImages = "";

    /**
     * is_for_pro_user has no default, so it stays null when the key is absent. Unboxing
     * getIsForProUser into an int would then throw NullPointerException. Among the Integer flags,
     * only is_purchased starts at 0.
     */
    @Expose
    @SerializedName("is_for_pro_user")
    private Integer isForProUser;

    @Expose
    @SerializedName("purchase_id")
    private String purchaseId;

    @Expose
    @SerializedName("is_purchased")
    private Integer isPurchased = 0;

    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    @Expose
    @SerializedName("pages_sequence")
    private String pagesSequence = "";

    /**
     * Both lists start as null, not as empty lists, and an absent key leaves them null, so callers
     * must check before iterating.
     */
    @Expose
    @SerializedName("overview")
    private List<FeatureInfo> overview = null;

    @Expose
    @SerializedName("preview_images")
    private List<String> previewImages = null;



    /**
     * Both preview dimensions are primitive floats and read as 0f when the JSON omits them. A
     * width-to-height ratio built from them would then give Infinity or NaN rather than throwing.
     */
    @Expose
    @SerializedName("preview_image_width")
    private float previewWidth;

    @Expose
    @SerializedName("preview_image_height")
    private float previewHeight;

    /**
     * authorDetails is null when the JSON has no author_details object.
     */
    @Expose
    @SerializedName("author_details")
    private AuthorDetails authorDetails;

    /**
     * The capitalised field is reached only through getTemplateDescription and
     * setTemplateDescription, and its JSON key is template_description.
     */
    @Expose
    @SerializedName("template_description")
    private String TemplateDescription;

    @Expose
    @SerializedName("offer_limited_duration")
    private String offerLimitedDuration;

    /**
     * offerDiscount is null when the key is absent, and the same goes for offerLimitedDuration
     * above, so unboxing the discount needs a null check.
     */
    @Expose
    @SerializedName("offer_discount")
    private Integer offerDiscount;

    @Expose
    @SerializedName("template_name")
    private String templateName;

    /**
     * Like is_for_pro_user, is_free has no default and is null when the JSON omits it.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;



    public AuthorDetails getAuthorDetails() {
        return authorDetails;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Integer getIsForProUser() {
        return isForProUser;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsPurchased() {
        return isPurchased;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public String getName() {
        return name;
    }

    public Integer getOfferDiscount() {
        return offerDiscount;
    }

    public String getOfferLimitedDuration() {
        return offerLimitedDuration;
    }

    /**
     * Returns the held list itself, or null, so any change a caller makes to it shows in this
     * template.
     */
    public List<FeatureInfo> getOverview() {
        return overview;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public float getPreviewHeight() {
        return previewHeight;
    }

    public List<String> getPreviewImages() {
        return previewImages;
    }

    public float getPreviewWidth() {
        return previewWidth;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setAuthorDetails(AuthorDetails authorDetails) {
        this.authorDetails = authorDetails;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setIsForProUser(Integer isForProUser) {
        this.isForProUser = isForProUser;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsPurchased(Integer isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferDiscount(Integer offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public void setOfferLimitedDuration(String offerLimitedDuration) {
        this.offerLimitedDuration = offerLimitedDuration;
    }

    /**
     * Stores the caller's list without copying, so later changes made through that reference show
     * here.
     */
    public void setOverview(List<FeatureInfo> overview) {
        this.overview = overview;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public void setPreviewHeight(float previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewImages(List<String> previewImages) {
        this.previewImages = previewImages;
    }

    public void setPreviewWidth(float previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setTemplateDescription(String templateDescription) {
        TemplateDescription = templateDescription;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
