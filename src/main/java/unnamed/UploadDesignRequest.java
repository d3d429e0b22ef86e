/*
 * Serializable payload for uploading a design, mapped field by field to snake_case JSON keys
 * through Gson's SerializedName. Expose marks each field for Gson setups that include only exposed
 * fields. Every accessor is a plain get or set with no checks or copies, so callers own any maps
 * or strings they pass in. Paging data travels as strings, in pages_sequence, user_images and
 * deleted_images_list, next to a map of per-page requests in multiple_images.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class UploadDesignRequest implements Serializable {

    @Expose
    @SerializedName("sample_image")
    private String sampleImg;

    @Expose
    @SerializedName("pages_sequence")
    private String pageSequence;


    /**
     * Per-page entries keyed by string, serialized as a JSON object under multiple_images.
     */
    @Expose
    @SerializedName("multiple_images")
    private HashMap<String, DesignRequestPage> multipleImages;

    @Expose
    @SerializedName("design_name")
    private String designName;

    @Expose
    @SerializedName("json_data")
    private String json_data;


    @Expose
    @SerializedName("design_id")
    private String designId;
    @Expose
    @SerializedName("user_images")
    private String userImages;

    @Expose
    @SerializedName("export_type")
    private String exportType;

    /**
     * The Integer flags stay null until set, and Gson's default settings leave null fields out of
     * the output.
     */
    @Expose
    @SerializedName("is_json_encryption_enable")
    private Integer isJsonEncryptionEnable;

    @Expose
    @SerializedName("is_template_name_active")
    private Integer isTemplateNameActive;

    @Expose
    @SerializedName("cover_webp_img")
    private String coverWebpImg;

    @Expose
    @SerializedName("cover_img_color")
    private String coverImgColor;

    @Expose
    @SerializedName("folder_link_id")
    private String folder_link_id;

    @Expose
    @SerializedName("unique_id")
    private String unique_id;

    @Expose
    @SerializedName("deleted_images_list")
    private String deletedImagesList;

    /**
     * A primitive int defaults to 0, so journal_type is written even when never set.
     */
    @Expose
    @SerializedName("journal_type")
    private int journalType;

    /**
     * No-argument constructor used to build the request before filling it through setters; Gson
     * can also create it this way.
     */
    public UploadDesignRequest() {
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public String getPageSequence() {
        return pageSequence;
    }

    public void setPageSequence(String pageSequence) {
        this.pageSequence = pageSequence;
    }


    public HashMap<String, DesignRequestPage> getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(HashMap<String, DesignRequestPage> multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getDesignName() {
        return designName;
    }

    public void setDesignName(String designName) {
        this.designName = designName;
    }


    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getUserImages() {
        return userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }


    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public Integer getIsJsonEncryptionEnable() {
        return isJsonEncryptionEnable;
    }

    public void setIsJsonEncryptionEnable(Integer isJsonEncryptionEnable) {
        this.isJsonEncryptionEnable = isJsonEncryptionEnable;
    }

    public String getCoverWebpImg() {
        return coverWebpImg;
    }

    public void setCoverWebpImg(String coverWebpImg) {
        this.coverWebpImg = coverWebpImg;
    }

    public String getCoverImgColor() {
        return coverImgColor;
    }

    public void setCoverImgColor(String coverImgColor) {
        this.coverImgColor = coverImgColor;
    }

    public String getFolder_link_id() {
        return folder_link_id;
    }

    public void setFolder_link_id(String folder_link_id) {
        this.folder_link_id = folder_link_id;
    }

    /**
     * The accessor names drop the "is" prefix, but the JSON key is still is_template_name_active.
     */
    public Integer getTemplateNameActive() {
        return isTemplateNameActive;
    }

    public void setTemplateNameActive(Integer templateNameActive) {
        isTemplateNameActive = templateNameActive;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getDeletedImagesList() {
        return deletedImagesList;
    }

    public void setDeletedImagesList(String deletedImagesList) {
        this.deletedImagesList = deletedImagesList;
    }

    public int getJournalType() {
        return journalType;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }

    /**
     * Lists every field except isTemplateNameActive and deletedImagesList, and prints json_data in
     * full.
     */
    @Override
    public String toString() {
        return "UploadDesignRequest{" +
                "sampleImg='" + sampleImg + '\'' +
                ", pageSequence='" + pageSequence + '\'' +
                ", multipleImages=" + multipleImages +
                ", designName='" + designName + '\'' +
                ", json_data='" + json_data + '\'' +
                ", designId='" + designId + '\'' +
                ", userImages='" + userImages + '\'' +
                ", exportType='" + exportType + '\'' +
                ", isJsonEncryptionEnable=" + isJsonEncryptionEnable +
                ", coverWebpImg=" + coverWebpImg +
                ", coverImgColor=" + coverImgColor +
                ", folder_link_id=" + folder_link_id +
                ", unique_id=" + unique_id +
                ", journalType=" + journalType +
                '}';
    }
}
