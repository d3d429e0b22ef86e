/*
 * Holds one template entry as Gson reads it from JSON, with each field bound to a snake_case key
 * by @SerializedName and exposed through plain getters and setters. Fields with initializers keep
 * those values when their key is missing, because Gson builds the object through the implicit
 * no-arg constructor. Being Serializable, instances can also go through Java serialization, which
 * needs any non-null AuthorDetails and FeatureInfo values to be serializable too.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TemplateModel implements Serializable {
    @SerializedName("template_name")
    @Expose
    private String templateName;

    @SerializedName("author_details")
    @Expose
    private AuthorDetails authorDetails;

    /**
     * Integer fields stay null when their key is absent, so code comparing them has to allow for
     * null; of the Integer fields only isPurchased has a starting value, 0.
     */
    @SerializedName("is_for_pro_user")
    @Expose
    private Integer isForProUser;

    @SerializedName("offer_limited_duration")
    @Expose
    private String offerLimitedDuration;

    /**
     * The list is built from the JSON array as given; a missing key leaves it null rather than
     * empty.
     */
    @SerializedName("overview")
    @Expose
    private List<FeatureInfo> overview;

    @SerializedName("preview_images")
    @Expose
    private List<String> previewImages;

    /**
     * The field name starts with a capital T but still maps to template_description; it is reached
     * through getTemplateDescription and setTemplateDescription.
     */
    @SerializedName("template_description")
    @Expose
    private String TemplateDescription;

    /**
     * As a primitive boolean, this reads as false when is_hidden is absent.
     */
    @SerializedName("is_hidden")
    @Expose
    private boolean isHidden;

    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    @SerializedName("is_purchased")
    @Expose
    private Integer isPurchased = 0;

    @SerializedName("purchase_id")
    @Expose
    private String purchaseId;

    @SerializedName("cover_webp_img")
    @Expose
    private String coverImg;

    /**
     * multipleImages and pagesSequence start as empty strings, so an absent key leaves "" here
     * rather than null.
     */
    @SerializedName("multiple_images")
    @Expose
    private String multipleImages = "";

    @SerializedName("json_id")
    @Expose
    private Integer jsonId;

    /**
     * Both preview sizes are primitive floats that default to 0 when absent, so a template with
     * neither key reports width 0 and height 0, and a ratio taken from them is 0f/0f, which is NaN
     * in Java.
     */
    @SerializedName("preview_image_height")
    @Expose
    private float previewHeight;

    @SerializedName("preview_image_width")
    @Expose
    private float previewWidth;

    @SerializedName("offer_discount")
    @Expose
    private Integer offerDiscount;

    @SerializedName("sample_image")
    @Expose
    private String sampleImage;

    @SerializedName("pages_sequence")
    @Expose
    private String pagesSequence = "";

    /**
     * name, catalogName and categoryName start with fixed non-empty values, which remain whenever
     * the JSON omits these keys.
     */
    @SerializedName("name")
    @Expose
    private String name = "NoteCraft";

    @SerializedName("catalog_name")
    @Expose
    private String catalogName = "Marketplace";

    @SerializedName("category_name")
    @Expose
    private String categoryName = "Marketplace";

    public AuthorDetails getAuthorDetails() {
        return authorDetails;
    }

    public void setAuthorDetails(AuthorDetails authorDetails) {
        this.authorDetails = authorDetails;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Integer getIsForProUser() {
        return isForProUser;
    }

    public void setIsForProUser(Integer isForProUser) {
        this.isForProUser = isForProUser;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    /**
     * Returns 0 for a new object or one read from JSON without is_purchased, unless setIsPurchased
     * was given null.
     */
    public Integer getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(Integer isPurchased) {
        this.isPurchased = isPurchased;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(Integer offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public String getOfferLimitedDuration() {
        return offerLimitedDuration;
    }

    public void setOfferLimitedDuration(String offerLimitedDuration) {
        this.offerLimitedDuration = offerLimitedDuration;
    }

    public List<FeatureInfo> getOverview() {
        return overview;
    }

    public void setOverview(List<FeatureInfo> overview) {
        this.overview = overview;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public float getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(float previewHeight) {
        this.previewHeight = previewHeight;
    }

    public List<String> getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(List<String> previewImages) {
        this.previewImages = previewImages;
    }

    public float getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(float previewWidth) {
        this.previewWidth = previewWidth;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    /**
     * Assigns the capitalized field directly; the parameter's name differs in its first letter, so
     * no this. prefix is needed.
     */
    public void setTemplateDescription(String templateDescription) {
        TemplateDescription = templateDescription;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * The isHidden and setHidden pair follows the bean naming for a boolean, but the JSON key
     * stays is_hidden because Gson reads the field, not these methods.
     */
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
