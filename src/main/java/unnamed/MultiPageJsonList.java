/*
 * Holds the saved state of one multi-page design as a Gson-mapped object: three lists of
 * PageTemplate pages plus cover, naming, export, sync, upload and ownership fields, each under the
 * JSON key in its @SerializedName. Two pairs of fields describe the same value under two keys,
 * cover color and template name. The getters return the first field of a pair and fall back to the
 * second when the first is null or empty, and the setters write both. clone() builds fresh copies
 * of the page lists and the uploaded-file map, while setAllValue copies another instance's
 * references as they are.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Gson uses the public no-arg constructor when it is present, so the field initializers below run
 * first and any key missing from the JSON keeps its default, such as exportType "png" or
 * lastUpdatedPlatform 1.
 */
public class MultiPageJsonList implements Serializable, Cloneable {

    /**
     * Starts null and stays null until a setter or JSON fills it; the setter stores the caller's
     * list itself, so later changes to that list show up here.
     */
    @Expose
    @SerializedName("jsonListObjArrayList")
    private ArrayList<PageTemplate> jsonListObjArrayList = null;

    /**
     * Third page list; clone() copies it element by element just like the other two, but with an
     * inline loop instead of copyJsonListObjArrayList.
     */
    @Expose
    @SerializedName("pageDataArrayList")
    private ArrayList<PageTemplate> pageDataArrayList = null;

    /**
     * Same element type as the other two lists; clone() and setAllValue treat all three the same
     * way.
     */
    @Expose
    @SerializedName("defaultJloList")
    private ArrayList<PageTemplate> defaultJloList = null;

    /**
     * Boxed, so it is null after the no-arg constructor unless JSON or setReEdit_Id supplies a
     * value; only the int constructor sets it at creation.
     */
    @Expose
    @SerializedName("reEdit_Id")
    private Integer reEdit_Id;

    @Expose
    @SerializedName("isTemplateLocked")
    private boolean isTemplateLocked = false;

    @Expose
    @SerializedName("is_show_last_edit_dialog")
    private boolean isShowLastEditDialog = false;

    /**
     * A Boolean rather than a boolean, so JSON null or setSelected(null) leaves it null and
     * isSelected() returns null.
     */
    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected = false;

    /**
     * Boxed with a default of 0; a JSON null replaces the default with null.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    @Expose
    @SerializedName("export_type")
    private String exportType = "png";

    @Expose
    @SerializedName("journal_type")
    private int journalType;

    /**
     * Fallback half of the cover-color pair, with no getter or setter of its own; it is written
     * only by setCoverColor, clone() and JSON, and read by getCoverColor when coverColor is null
     * or empty.
     */
    @Expose
    @SerializedName("cover_img_color")
    private String coverImgColor;

    /**
     * The field name differs from its JSON key "cover_webp_img", so a search for the key will not
     * find the field name.
     */
    @Expose
    @SerializedName("cover_webp_img")
    private String coverImg;

    @Expose
    @SerializedName("cover_color")
    private String coverColor;

    @Expose
    @SerializedName("template_name")
    private String templateName;

    /**
     * Fallback half of the template-name pair, read by getTemplateName when templateName is null
     * or empty and written together with it by setTemplateName.
     */
    @Expose
    @SerializedName("design_name")
    private String designName;

    @Expose
    @SerializedName("is_fit_to_page_zoom")
    private boolean isFitToPageZoom = false;

    @Expose
    @SerializedName("last_updated_platform")
    private int lastUpdatedPlatform = 1;

    @Expose
    @SerializedName("design_id")
    private String designId;

    @Expose
    @SerializedName("created_at")
    private String createdTime;

    @Expose
    @SerializedName("updated_at")
    private String updatedTime;

    /**
     * These public fields can be assigned directly, skipping their setters; the setters do nothing
     * more than assign, so either route leaves the same state.
     */
    @Expose
    @SerializedName("sample_image")
    public String sampleImage;

    @Expose
    @SerializedName("multiple_images")
    public String multipleImages;

    @Expose
    @SerializedName("pages_sequence")
    public String pagesSequence;

    /**
     * Nothing in this class derives this count from the page lists; it holds only what was set or
     * parsed.
     */
    @Expose
    @SerializedName("total_pages")
    public int totalPages;

    /**
     * Package-private and boxed, so it is null until set and can be written from the same package
     * without the setter.
     */
    @Expose
    @SerializedName("syncFailed")
    Integer syncFailed;

    public UploadStatus uploadStatus = UploadStatus.DEFAULT;

    @Expose
    @SerializedName("user_images")
    String userImages;

    @Expose
    @SerializedName("user_uuid")
    private String user_uuid;

    /**
     * Defaults to an empty string rather than null, so callers that read it before any assignment
     * get "".
     */
    @Expose
    @SerializedName("oldCard_user_images")
    String oldCardUserImages = "";

    /**
     * A LinkedHashMap keeps insertion order, and clone() preserves that order by copying it into a
     * new LinkedHashMap.
     */
    @Expose
    @SerializedName("map_of_curr_uploaded_file")
    LinkedHashMap<String,String> mapOfCurrUploadedFile;

    @Expose
    @SerializedName("unique_id")
    String uniqueID;

    @Expose
    @SerializedName("folder_link_id")
    private String folderLinkId;

    @Expose
    @SerializedName("planner_id_string")
    private String planner_id_string;

    @Expose
    @SerializedName("exported_pdf_file")
    private String exportedPdfFile;

    /**
     * A primitive long, so it reads 0 when the JSON has no such key.
     */
    @Expose
    @SerializedName("download_date")
    private long downloadDate;

    @Expose
    @SerializedName("year_start_date")
    private String yearStartDate;

    @Expose
    @SerializedName("year_end_date")
    private String yearEndDate;

    /**
     * Stored under the JSON key "svg_desc_data"; clone() and setAllValue both share the same
     * QuotesConfig instance rather than copying it.
     */
    @Expose
    @SerializedName("svg_desc_data")
    private QuotesConfig rootDec;

    @Expose
    @SerializedName("is_template_name_active")
    private Integer isTemplateNameActive;

    @Expose
    @SerializedName("is_owner")
    private Integer isOwner;

    /**
     * Always returns a new list and never null: a null input yields an empty list, and otherwise
     * each element is replaced by its own clone in the same order.
     */
    public ArrayList<PageTemplate> copyJsonListObjArrayList(ArrayList<PageTemplate> jsonListObjArrayList) {
        ArrayList<PageTemplate> arrayList = new ArrayList<>();
        if (jsonListObjArrayList != null) {
            for (PageTemplate jsonListObj : jsonListObjArrayList) {
                try {
                    // The catch below compiles only because PageTemplate.clone() declares
                    // CloneNotSupportedException; a null element throws NullPointerException here,
                    // and that exception is not caught by this method.
                    arrayList.add(jsonListObj.clone());
                } catch (CloneNotSupportedException e) {
                    // The failing element is left out and the loop goes on, so the result can be
                    // shorter than the input, for example two of three pages if one clone throws.
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    public MultiPageJsonList() {
    }

    /**
     * The int is boxed into reEdit_Id; every other field keeps its initializer default.
     */
    public MultiPageJsonList(int reEditId) {
        reEdit_Id = reEditId;
    }

    public ArrayList<PageTemplate> getJsonListObjArrayList() {
        return jsonListObjArrayList;
    }

    public ArrayList<PageTemplate> getPageDataArrayList() {
        return pageDataArrayList;
    }

    public ArrayList<PageTemplate> getDefaultJloList() {
        return defaultJloList;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public boolean isTemplateLocked() {
        return isTemplateLocked;
    }

    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public String getExportType() {
        return exportType;
    }

    public int getJournalType() {
        return journalType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverColor() {
        // Example: with coverColor "" and coverImgColor "red" this returns "red"; with coverColor
        // "blue" it returns "blue" whatever coverImgColor holds.
        if (coverColor == null || coverColor.isEmpty())
            return coverImgColor;
        else
            return coverColor;
    }

    public String getTemplateName() {
        // Example: with templateName null and designName "Plan" this returns "Plan"; if both are
        // null, the result is null.
        if (templateName == null || templateName.isEmpty())
            return designName;
        else
            return templateName;
    }

    public boolean isFitToPageZoom() {
        return isFitToPageZoom;
    }

    public int getLastUpdatedPlatform() {
        return lastUpdatedPlatform;
    }

    public String getDesignId() {
        return designId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public Integer getSyncFailed() {
        return syncFailed;
    }

    public String getUserImages() {
        return userImages;
    }

    public String getOldCardUserImages() {
        return oldCardUserImages;
    }

    public LinkedHashMap<String, String> getMapOfCurrUploadedFile() {
        return mapOfCurrUploadedFile;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getFolderLinkId() {
        return folderLinkId;
    }

    public String getPlanner_id_string() {
        return planner_id_string;
    }

    public String getExportedPdfFile() {
        return exportedPdfFile;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public String getYearStartDate() {
        return yearStartDate;
    }

    public String getYearEndDate() {
        return yearEndDate;
    }

    public QuotesConfig getRootDec() {
        return rootDec;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Integer getTemplateNameActive() {
        return isTemplateNameActive;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public void setJsonListObjArrayList(ArrayList<PageTemplate> jsonListObjArrayList) {
        this.jsonListObjArrayList = jsonListObjArrayList;
    }

    public void setPageDataArrayList(ArrayList<PageTemplate> pageDataArrayList) {
        this.pageDataArrayList = pageDataArrayList;
    }

    public void setDefaultJloList(ArrayList<PageTemplate> defaultJloList) {
        this.defaultJloList = defaultJloList;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public void setTemplateLocked(boolean templateLocked) {
        isTemplateLocked = templateLocked;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        isShowLastEditDialog = showLastEditDialog;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCoverColor(String coverColor) {
        // Writing both fields keeps the pair equal, so getCoverColor returns this value whichever
        // branch it takes.
        this.coverColor = coverColor;
        this.coverImgColor = coverColor;
    }

    public void setTemplateName(String templateName) {
        // Both halves of the pair get the same value, so a later getTemplateName returns it even
        // when the value is empty, through the designName branch.
        this.templateName = templateName;
        this.designName = templateName;
    }

    public void setFitToPageZoom(boolean fitToPageZoom) {
        isFitToPageZoom = fitToPageZoom;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public void setSyncFailed(Integer syncFailed) {
        this.syncFailed = syncFailed;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public void setOldCardUserImages(String oldCardUserImages) {
        this.oldCardUserImages = oldCardUserImages;
    }

    public void setMapOfCurrUploadedFile(LinkedHashMap<String, String> mapOfCurrUploadedFile) {
        this.mapOfCurrUploadedFile = mapOfCurrUploadedFile;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setFolderLinkId(String folderLinkId) {
        this.folderLinkId = folderLinkId;
    }

    public void setPlanner_id_string(String planner_id_string) {
        this.planner_id_string = planner_id_string;
    }

    public void setExportedPdfFile(String exportedPdfFile) {
        this.exportedPdfFile = exportedPdfFile;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public void setYearStartDate(String yearStartDate) {
        this.yearStartDate = yearStartDate;
    }

    public void setYearEndDate(String yearEndDate) {
        this.yearEndDate = yearEndDate;
    }

    public void setRootDec(QuotesConfig rootDec) {
        this.rootDec = rootDec;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTemplateNameActive(Integer templateNameActive) {
        isTemplateNameActive = templateNameActive;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * Copies every field through the source's getters, so lists, the map and rootDec end up shared
     * with the source rather than copied, unlike clone(); uploadStatus is not copied and this
     * object keeps its own.
     */
    public void setAllValue(MultiPageJsonList multiPageJsonList) {
        this.setJsonListObjArrayList(multiPageJsonList.getJsonListObjArrayList());
        this.setDefaultJloList(multiPageJsonList.getDefaultJloList());
        this.setPageDataArrayList(multiPageJsonList.getPageDataArrayList());
        this.setReEdit_Id(multiPageJsonList.getReEdit_Id());
        this.setTemplateLocked(multiPageJsonList.isTemplateLocked());
        this.setIsOffline(multiPageJsonList.getIsOffline());
        this.setExportType(multiPageJsonList.getExportType());
        this.setShowLastEditDialog(multiPageJsonList.getShowLastEditDialog());
        this.setSelected(multiPageJsonList.isSelected());
        this.setJournalType(multiPageJsonList.getJournalType());
        // getTemplateName resolves the pair first, so a source with templateName "" and designName
        // "A" gives this object "A" in both fields; getCoverColor does the same two lines below.
        this.setTemplateName(multiPageJsonList.getTemplateName());
        this.setCoverImg(multiPageJsonList.getCoverImg());
        this.setCoverColor(multiPageJsonList.getCoverColor());
        this.setFitToPageZoom(multiPageJsonList.isFitToPageZoom());
        this.setLastUpdatedPlatform(multiPageJsonList.getLastUpdatedPlatform());
        this.setDesignId(multiPageJsonList.getDesignId());
        this.setCreatedTime(multiPageJsonList.getCreatedTime());
        this.setUpdatedTime(multiPageJsonList.getUpdatedTime());
        this.setSampleImage(multiPageJsonList.getSampleImage());
        this.setMultipleImages(multiPageJsonList.getMultipleImages());
        this.setPagesSequence(multiPageJsonList.getPagesSequence());
        this.setTotalPages(multiPageJsonList.getTotalPages());
        this.setSyncFailed(multiPageJsonList.getSyncFailed());
        this.setUserImages(multiPageJsonList.getUserImages());
        this.setOldCardUserImages(multiPageJsonList.getOldCardUserImages());
        // The same LinkedHashMap instance is stored here, so entries added through either object
        // are visible in both.
        this.setMapOfCurrUploadedFile(multiPageJsonList.getMapOfCurrUploadedFile());
        this.setUniqueID(multiPageJsonList.getUniqueID());
        this.setFolderLinkId(multiPageJsonList.getFolderLinkId());
        this.setPlanner_id_string(multiPageJsonList.getPlanner_id_string());
        this.setExportedPdfFile(multiPageJsonList.getExportedPdfFile());
        this.setDownloadDate(multiPageJsonList.getDownloadDate());
        this.setYearStartDate(multiPageJsonList.getYearStartDate());
        this.setYearEndDate(multiPageJsonList.getYearEndDate());
        this.setRootDec(multiPageJsonList.getRootDec());
        this.setTemplateNameActive(multiPageJsonList.getTemplateNameActive());
        this.setIsOwner(multiPageJsonList.getIsOwner());
        this.setUser_uuid(multiPageJsonList.getUser_uuid());
    }

    @Override
    public String toString() {
        // Prints each list through its elements' toString; coverImg, coverColor, isFitToPageZoom,
        // totalPages, rootDec and isTemplateNameActive are not included.
        return "MultiPageJsonList{" +
                "jsonListObjArrayList=" + jsonListObjArrayList +
                ", pageDataArrayList=" + pageDataArrayList +
                ", defaultJloList=" + defaultJloList +
                ", reEdit_Id=" + reEdit_Id +
                ", isTemplateLocked=" + isTemplateLocked +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", isSelected=" + isSelected +
                ", isOffline=" + isOffline +
                ", exportType=" + exportType +
                ", journalType=" + journalType +
                ", lastUpdatedPlatform=" + lastUpdatedPlatform +
                ", designId=" + designId +
                ", createdTime=" + createdTime +
                ", updatedTime=" + updatedTime +
                ", sampleImage=" + sampleImage +
                ", multipleImages=" + multipleImages +
                ", pagesSequence=" + pagesSequence +
                ", templateName=" + templateName +
                ", designName=" + designName +
                ", syncFailed=" + syncFailed +
                ", uploadStatus=" + uploadStatus +
                ", coverImgColor=" + coverImgColor +
                ", userImages=" + userImages +
                ", oldCardUserImages=" + oldCardUserImages +
                ", mapOfCurrUploadedFile=" + mapOfCurrUploadedFile +
                ", uniqueID=" + uniqueID +
                ", folderLinkId=" + folderLinkId +
                ", planner_id_string=" + planner_id_string +
                ", exportedPdfFile=" + exportedPdfFile +
                ", downloadDate=" + downloadDate +
                ", yearStartDate=" + yearStartDate +
                ", yearEndDate" + yearEndDate  +
                ", isOwner" +isOwner+
                ", user_uuid"+ user_uuid +
                '}';
    }

    @Override
    public MultiPageJsonList clone() {
        MultiPageJsonList multiPageJsonList = null;
        try {
            // super.clone() already copies every field shallowly, so the steps below only replace
            // the containers that must not be shared.
            multiPageJsonList = (MultiPageJsonList) super.clone();
            ArrayList<PageTemplate> jloList = new ArrayList<>();
            // A null source list becomes an empty list in the copy, so a clone never has a null
            // jsonListObjArrayList or defaultJloList.
            jloList = copyJsonListObjArrayList(this.jsonListObjArrayList);
            multiPageJsonList.jsonListObjArrayList = jloList;

            jloList = new ArrayList<>();
            jloList = copyJsonListObjArrayList(this.defaultJloList);
            multiPageJsonList.defaultJloList = jloList;

            // Same rules as copyJsonListObjArrayList: null gives an empty list, and an element
            // whose clone throws is skipped after its stack trace is printed.
            ArrayList<PageTemplate> pageDataArrayList = this.pageDataArrayList;
            ArrayList<PageTemplate> arrayList = new ArrayList<>();
            if (pageDataArrayList != null) {
                for (PageTemplate jsonListObj : pageDataArrayList) {
                    try {
                        arrayList.add(jsonListObj.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            multiPageJsonList.pageDataArrayList = arrayList;

            // These assignments store the same values super.clone() already copied, so the
            // strings, boxed numbers, uploadStatus and rootDec remain shared between the original
            // and the copy.
            multiPageJsonList.reEdit_Id = reEdit_Id;
            multiPageJsonList.isTemplateLocked = isTemplateLocked;
            multiPageJsonList.isShowLastEditDialog = isShowLastEditDialog;

            multiPageJsonList.isSelected = isSelected;
            multiPageJsonList.isOffline = isOffline;
            multiPageJsonList.exportType = exportType;
            multiPageJsonList.journalType = journalType;
            multiPageJsonList.coverImg = coverImg;
            multiPageJsonList.coverColor = coverColor;
            multiPageJsonList.coverImgColor = coverImgColor;
            multiPageJsonList.templateName = templateName;
            multiPageJsonList.designName = designName;
            multiPageJsonList.isFitToPageZoom = isFitToPageZoom;

            multiPageJsonList.designId = designId;
            multiPageJsonList.createdTime = createdTime;
            multiPageJsonList.updatedTime = updatedTime;
            multiPageJsonList.sampleImage = sampleImage;
            multiPageJsonList.multipleImages = multipleImages;
            multiPageJsonList.pagesSequence = pagesSequence;
            multiPageJsonList.totalPages = totalPages;
            multiPageJsonList.syncFailed = syncFailed;
            multiPageJsonList.uploadStatus = uploadStatus;

            multiPageJsonList.userImages = userImages;
            multiPageJsonList.oldCardUserImages = oldCardUserImages;
            multiPageJsonList.uniqueID = uniqueID;
            multiPageJsonList.folderLinkId = folderLinkId;
            multiPageJsonList.planner_id_string = planner_id_string;
            multiPageJsonList.exportedPdfFile = exportedPdfFile;
            multiPageJsonList.downloadDate = downloadDate;
            multiPageJsonList.yearStartDate = yearStartDate;
            multiPageJsonList.yearEndDate = yearEndDate;
            multiPageJsonList.rootDec = rootDec;
            multiPageJsonList.isTemplateNameActive = isTemplateNameActive;
            multiPageJsonList.isOwner = isOwner;
            multiPageJsonList.user_uuid = user_uuid;

            // The copy gets its own map with the same entries in the same order, but the String
            // keys and values are shared; a null map stays null, unlike the lists.
            if(mapOfCurrUploadedFile !=null) {
                multiPageJsonList.mapOfCurrUploadedFile = new LinkedHashMap<>(mapOfCurrUploadedFile);
            }else {
                multiPageJsonList.mapOfCurrUploadedFile = null;
            }
        } catch (Throwable e) {
            // Any throwable from the copying, such as a NullPointerException for a null page,
            // reaches the caller unwrapped; the method declares no checked exception.
            throw sneakyThrow(e);
        }

        return multiPageJsonList;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable
        // escapes unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /** isFitToPageZoom under the getter name that gives Kotlin callers the fitToPageZoom property. */
    public boolean getFitToPageZoom() {
        // Reads the same field as isFitToPageZoom(), so both getters always agree after
        // setFitToPageZoom.
        return isFitToPageZoom;
    }
}
