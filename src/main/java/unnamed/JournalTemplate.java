/*
 * Holds one journal template as a Gson-mapped record, where each @Expose field is read and written
 * under its @SerializedName key and three PageDesign lists carry the pages. Two pairs of fields
 * mirror each other: setCoverColor and setTemplateName write both members of a pair, and the
 * matching getters fall back to the second member when the first is null or empty. setAllValue
 * copies the exposed fields from another instance through getters and setters, sharing its lists
 * and map. clone gives the copy its own page lists and upload map. Most other members are plain
 * accessors.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JournalTemplate implements Serializable, Cloneable {
    /**
     * Boxed, so it stays null when the no-argument constructor is used; the int constructor always
     * sets it.
     */
    @Expose
    @SerializedName(value = "reEdit_Id")
    private Integer reEdit_Id;
    /**
     * The three PageDesign lists start null. clone turns a null list into an empty one, while the
     * setters and setAllValue store the given reference as is.
     */
    @Expose
    @SerializedName(value = "pageDataArrayList")
    private ArrayList<PageDesign> pageDataArrayList = null;
    @Expose
    @SerializedName(value = "jsonListObjArrayList")
    private ArrayList<PageDesign> jsonListObjArrayList= null;
    @Expose
    @SerializedName(value = "defaultJloList")
    private ArrayList<PageDesign> defaultJloList = null;

    @Expose
    @SerializedName(value = "is_show_last_edit_dialog")
    private boolean isShowLastEditDialog = false;

    /**
     * A boxed Boolean, so setSelected(null) stores null and isSelected() hands that null back to
     * the caller.
     */
    @Expose
    @SerializedName(value = "is_selected")
    private Boolean isSelected = false;

    /**
     * Boxed; it starts at 0, but setIsOffline(null) leaves it null.
     */
    @Expose
    @SerializedName(value = "is_offline")
    private Integer isOffline = 0;

    /**
     * Starts as "png" on every constructed instance until a setter or a JSON value replaces it.
     */
    @SerializedName("export_type")
    @Expose
    private String exportType = "png";

    /**
     * Boxes the given id; every other field keeps its initializer value.
     */
    public JournalTemplate(int reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    /**
     * Leaves reEdit_Id null and every other field at its initializer, for example exportType
     * "png", isOffline 0 and oldCardUserImages "".
     */
    public JournalTemplate() {
    }

    /**
     * Declared after the constructors, but field initializers run in textual order before any
     * constructor body, so this false applies to both constructors.
     */
    @Expose
    @SerializedName(value = "isTemplateLocked")
    private boolean isTemplateLocked = false;
    @Expose
    @SerializedName(value = "is_fit_to_page_zoom")
    private boolean isFitToPageZoom = false;

    @Expose
    @SerializedName(value = "journal_type")
    private int journalType;

    /**
     * Stored under the JSON key svg_desc_data. clone and setAllValue both share this object rather
     * than copying it.
     */
    @Expose
    @SerializedName(value = "svg_desc_data")
    private QuotesConfig rootDec;
    @Expose
    @SerializedName(value = "cover_webp_img")
    private String coverImg;

    @Expose
    @SerializedName(value = "last_updated_platform")
    private int lastUpdatedPlatform = 1;


    /**
     * Paired with coverImgColor: setCoverColor writes both fields, and getCoverColor reads
     * coverImgColor when this one is null or empty.
     */
    @Expose
    @SerializedName(value = "cover_color")
    private String coverColor;

    @Expose
    @SerializedName(value = "design_id")
    private String designId;
    @Expose
    @SerializedName(value = "created_at")
    private String createdTime;
    @Expose
    @SerializedName(value = "updated_at")
    private String updatedTime;
    @Expose
    @SerializedName(value = "sample_image")
    public String sampleImage;
    @Expose
    @SerializedName(value = "multiple_images")
    public String multipleImages;
    @Expose
    @SerializedName(value = "pages_sequence")
    public String pagesSequence;

    /**
     * Paired with designName in the same way that coverColor is paired with coverImgColor.
     */
    @Expose
    @SerializedName(value = "template_name")
    private String templateName;
    @Expose
    @SerializedName(value = "design_name")
    private String designName;

    /**
     * Package-private with no initializer, so it is null until it is set.
     */
    @Expose
    @SerializedName(value = "syncFailed")
    Integer syncFailed;

    /**
     * Fallback for getCoverColor. After JSON parsing it can differ from coverColor, because each
     * field has its own key.
     */
    @Expose
    @SerializedName(value = "cover_img_color")
    private String coverImgColor;

    public UploadStatus uploadStatus = UploadStatus.DEFAULT;

    @Expose
    @SerializedName(value = "user_images")
    String userImages;


    /**
     * Starts as an empty string, unlike userImages, which starts null.
     */
    @Expose
    @SerializedName(value = "oldCard_user_images")
    String oldCardUserImages = "";

    /**
     * Public field, also returned by getTotalPages. Nothing in this class ties it to the size of
     * the page lists.
     */
    @Expose
    @SerializedName(value = "total_pages")
    public int totalPages;

    /**
     * Keeps insertion order. clone gives the copy its own LinkedHashMap, while setAllValue shares
     * the source's map.
     */
    @Expose
    @SerializedName(value = "map_of_curr_uploaded_file")
    LinkedHashMap<String, String> mapOfCurrUploadedFile;


    @Expose
    @SerializedName(value = "unique_id")
    String uniqueID;

    @Expose
    @SerializedName(value = "folder_link_id")
    private String folderLinkId;

    @Expose
    @SerializedName(value = "planner_id_string")
    private String planner_id_string;
    @Expose
    @SerializedName(value = "exported_pdf_file")
    private String exportedPdfFile;

    /**
     * A long with no initializer, so it is 0 until set.
     */
    @Expose
    @SerializedName(value = "download_date")
    private long downloadDate;

    @Expose
    @SerializedName(value = "year_start_date")
    private String yearStartDate;

    @Expose
    @SerializedName(value = "year_end_date")
    private String yearEndDate;

    @Expose
    @SerializedName(value = "is_template_name_active")
    private Integer isTemplateNameActive;

    @Expose
    @SerializedName(value = "is_owner")
    private Integer isOwner;
    @Expose
    @SerializedName(value = "user_uuid")
    private String user_uuid;

    /**
     * Returns the stored list itself, so changes made through it alter this template.
     */
    public ArrayList<PageDesign> getPageDataArrayList() {
        return pageDataArrayList;
    }

    public void setPageDataArrayList(ArrayList<PageDesign> pageDataArrayList) {
        this.pageDataArrayList = pageDataArrayList;
    }

    public ArrayList<PageDesign> getJsonListObjArrayList() {
        return jsonListObjArrayList;
    }

    public void setJsonListObjArrayList(ArrayList<PageDesign> jsonListObjArrayList) {
        this.jsonListObjArrayList = jsonListObjArrayList;
    }

    public ArrayList<PageDesign> getDefaultJloList() {
        return defaultJloList;
    }

    public void setDefaultJloList(ArrayList<PageDesign> defaultJloList) {
        this.defaultJloList = defaultJloList;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public boolean isTemplateLocked() {
        return isTemplateLocked;
    }

    public void setTemplateLocked(boolean templateLocked) {
        isTemplateLocked = templateLocked;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }


    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        isShowLastEditDialog = showLastEditDialog;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public int getJournalType() {
        return journalType;
    }

    public void setJournalType(int journalType) {
        this.journalType = journalType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Falls back when coverColor is null or empty. For example, coverColor "" with coverImgColor
     * "red" returns "red"; if both are empty, the empty coverImgColor is returned.
     */
    public String getCoverColor() {
        return coverColor != null && !coverColor.isEmpty() ? coverColor : coverImgColor;
    }

    /**
     * Writing both fields keeps getCoverColor consistent. setCoverColor(null) clears both, so the
     * getter then returns null.
     */
    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
        coverImgColor = coverColor;
    }

    /**
     * Uses the same fallback as getCoverColor: templateName null with designName "Weekly" returns
     * "Weekly".
     */
    public String getTemplateName() {
        return templateName != null && !templateName.isEmpty() ? templateName : designName;
    }

    /**
     * Also overwrites designName, so any separate value that came from JSON is lost after this
     * call.
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
        this.designName = templateName;
    }


    public boolean isFitToPageZoom() {
        return isFitToPageZoom;
    }

    public void setFitToPageZoom(boolean fitToPageZoom) {
        isFitToPageZoom = fitToPageZoom;
    }

    public int getLastUpdatedPlatform() {
        return lastUpdatedPlatform;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    public QuotesConfig getRootDec() {
        return rootDec;
    }

    public void setRootDec(QuotesConfig rootDec) {
        this.rootDec = rootDec;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public Integer getSyncFailed() {
        return syncFailed;
    }

    public void setSyncFailed(Integer syncFailed) {
        this.syncFailed = syncFailed;
    }

    public String getUserImages() {
        return userImages;
    }

    public void setUserImages(String userImages) {
        this.userImages = userImages;
    }

    public String getOldCardUserImages() {
        return oldCardUserImages;
    }

    public void setOldCardUserImages(String oldCardUserImages) {
        this.oldCardUserImages = oldCardUserImages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public LinkedHashMap<String, String> getMapOfCurrUploadedFile() {
        return mapOfCurrUploadedFile;
    }

    public void setMapOfCurrUploadedFile(LinkedHashMap<String, String> mapOfCurrUploadedFile) {
        this.mapOfCurrUploadedFile = mapOfCurrUploadedFile;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getFolderLinkId() {
        return folderLinkId;
    }

    public void setFolderLinkId(String folderLinkId) {
        this.folderLinkId = folderLinkId;
    }

    public String getPlanner_id_string() {
        return planner_id_string;
    }

    public void setPlanner_id_string(String planner_id_string) {
        this.planner_id_string = planner_id_string;
    }

    public String getExportedPdfFile() {
        return exportedPdfFile;
    }

    public void setExportedPdfFile(String exportedPdfFile) {
        this.exportedPdfFile = exportedPdfFile;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public String getYearStartDate() {
        return yearStartDate;
    }

    public void setYearStartDate(String yearStartDate) {
        this.yearStartDate = yearStartDate;
    }

    public String getYearEndDate() {
        return yearEndDate;
    }

    public void setYearEndDate(String yearEndDate) {
        this.yearEndDate = yearEndDate;
    }

    public Integer getTemplateNameActive() {
        return isTemplateNameActive;
    }
    public void setTemplateNameActive(Integer templateNameActive) {
        isTemplateNameActive = templateNameActive;
    }
    public Integer getIsOwner() {
        return isOwner;
    }
    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }
    public String getUser_uuid() {
        return user_uuid;
    }
    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
    /**
     * Copies through getters and setters, so the lists and the map are shared with jsonListObj
     * rather than copied, and uploadStatus keeps its current value. Because getCoverColor and
     * getTemplateName return resolved values, a source with coverColor null and coverImgColor
     * "red" leaves both cover fields here set to "red". jsonListObj must not be null, or the first
     * getter call throws NullPointerException.
     */
    public void setAllValue(JournalTemplate jsonListObj) {
        this.setJsonListObjArrayList(jsonListObj.getJsonListObjArrayList());
        this.setDefaultJloList(jsonListObj.getDefaultJloList());
        this.setPageDataArrayList(jsonListObj.getPageDataArrayList());
        this.setReEdit_Id(jsonListObj.getReEdit_Id());
        this.setTemplateLocked(jsonListObj.isTemplateLocked());
        this.setIsOffline(jsonListObj.getIsOffline());
        this.setExportType(jsonListObj.getExportType());
        this.setShowLastEditDialog(jsonListObj.getShowLastEditDialog());
        this.setSelected(jsonListObj.isSelected());
        this.setJournalType(jsonListObj.getJournalType());
        this.setTemplateName(jsonListObj.getTemplateName());
        this.setCoverImg(jsonListObj.getCoverImg());
        this.setCoverColor(jsonListObj.getCoverColor());
        this.setFitToPageZoom(jsonListObj.isFitToPageZoom());
        this.setLastUpdatedPlatform(jsonListObj.getLastUpdatedPlatform());
        this.setDesignId(jsonListObj.getDesignId());
        this.setCreatedTime(jsonListObj.getCreatedTime());
        this.setUpdatedTime(jsonListObj.getUpdatedTime());
        this.setSampleImage(jsonListObj.getSampleImage());
        this.setMultipleImages(jsonListObj.getMultipleImages());
        this.setPagesSequence(jsonListObj.getPagesSequence());
        this.setTotalPages(jsonListObj.getTotalPages());
        this.setSyncFailed(jsonListObj.getSyncFailed());
        this.setUserImages(jsonListObj.getUserImages());
        this.setOldCardUserImages(jsonListObj.getOldCardUserImages());
        this.setMapOfCurrUploadedFile(jsonListObj.getMapOfCurrUploadedFile());
        this.setUniqueID(jsonListObj.getUniqueID());
        this.setFolderLinkId(jsonListObj.getFolderLinkId());
        this.setPlanner_id_string(jsonListObj.getPlanner_id_string());
        this.setExportedPdfFile(jsonListObj.getExportedPdfFile());
        this.setDownloadDate(jsonListObj.getDownloadDate());
        this.setYearStartDate(jsonListObj.getYearStartDate());
        this.setYearEndDate(jsonListObj.getYearEndDate());
        this.setRootDec(jsonListObj.getRootDec());
        this.setTemplateNameActive(jsonListObj.getTemplateNameActive());
        this.setIsOwner(jsonListObj.getIsOwner());
        this.setUser_uuid(jsonListObj.getUser_uuid());
    }

    /**
     * The text starts with MultiPageJsonList and prints the page lists through
     * PageDesign.toString. It leaves out coverImg, coverColor, isFitToPageZoom, rootDec,
     * totalPages and isTemplateNameActive.
     */
    @Override
    public String toString() {
        return "MultiPageJsonList{" + "jsonListObjArrayList=" + jsonListObjArrayList + ", pageDataArrayList=" + pageDataArrayList + ", defaultJloList=" + defaultJloList + ", reEdit_Id=" + reEdit_Id + ", isTemplateLocked=" + isTemplateLocked + ", isShowLastEditDialog=" + isShowLastEditDialog + ", isSelected=" + isSelected + ", isOffline=" + isOffline + ", exportType=" + exportType + ", journalType=" + journalType + ", lastUpdatedPlatform=" + lastUpdatedPlatform + ", designId=" + designId + ", createdTime=" + createdTime + ", updatedTime=" + updatedTime + ", sampleImage=" + sampleImage + ", multipleImages=" + multipleImages + ", pagesSequence=" + pagesSequence + ", templateName=" + templateName + ", designName=" + designName + ", syncFailed=" + syncFailed + ", uploadStatus=" + uploadStatus+ ", coverImgColor=" + coverImgColor + ", userImages=" + userImages + ", oldCardUserImages=" + oldCardUserImages + ", mapOfCurrUploadedFile=" + mapOfCurrUploadedFile + ", uniqueID=" + uniqueID + ", folderLinkId=" + folderLinkId + ", planner_id_string=" + planner_id_string + ", exportedPdfFile=" + exportedPdfFile + ", downloadDate=" + downloadDate + ", yearStartDate=" + yearStartDate + ", yearEndDate" + yearEndDate + ", isOwner"+isOwner+ ", user_uuid"+user_uuid+'}';

    }
    /**
     * super.clone copies every field by reference. The steps that follow replace the page lists
     * and the upload map with the copy's own, so adding, removing or replacing entries on the
     * clone does not change this instance. rootDec, uploadStatus and the other objects stay
     * shared.
     */
    @Override
    public JournalTemplate clone() {

        try {
            JournalTemplate cloned = (JournalTemplate) super.clone();

            // A null source list becomes an empty list here, so the clone never holds null in
            // these two fields.
            cloned.jsonListObjArrayList = copyJsonListObjArrayList(this.jsonListObjArrayList);
            cloned.defaultJloList = copyJsonListObjArrayList(this.defaultJloList);


            // Same loop as copyJsonListObjArrayList: a page whose clone throws
            // CloneNotSupportedException is printed and dropped, so the copy can hold fewer pages
            // than the source.
            ArrayList<PageDesign> clonePageItem = new ArrayList<PageDesign>();
            if (pageDataArrayList != null) {
                for (PageDesign item : pageDataArrayList) {
                    try {
                        clonePageItem.add(item.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            cloned.pageDataArrayList = clonePageItem;

           // These assignments set the same values super.clone already copied. lastUpdatedPlatform
           // is not listed here and is carried over by super.clone alone.
           cloned.reEdit_Id = this.reEdit_Id;
           cloned.isTemplateLocked = this.isTemplateLocked;
           cloned.isShowLastEditDialog = this.isShowLastEditDialog;
           cloned.isSelected = this.isSelected;
           cloned.isOffline = this.isOffline;
           cloned.exportType = this.exportType;
           cloned.journalType = this.journalType;
           cloned.coverImg = this.coverImg;
           cloned.coverColor = this.coverColor;
           cloned.coverImgColor = this.coverImgColor;
           cloned.templateName = this.templateName;
           cloned.designName = this.designName;
           cloned.isFitToPageZoom = this.isFitToPageZoom;
           cloned.designId = this.designId;
           cloned.createdTime = this.createdTime;
           cloned.updatedTime = this.updatedTime;
           cloned.sampleImage = this.sampleImage;
           cloned.multipleImages = this.multipleImages;
           cloned.pagesSequence = this.pagesSequence;
           cloned.totalPages = this.totalPages;
           cloned.syncFailed = this.syncFailed;
           cloned.uploadStatus = this.uploadStatus;
           cloned.userImages = this.userImages;
           cloned.oldCardUserImages = this.oldCardUserImages;
           cloned.uniqueID = this.uniqueID;
           cloned.folderLinkId = this.folderLinkId;
           cloned.planner_id_string = this.planner_id_string;
           cloned.exportedPdfFile = this.exportedPdfFile;
           cloned.downloadDate = this.downloadDate;
           cloned.yearStartDate = this.yearStartDate;
           cloned.yearEndDate = this.yearEndDate;
           cloned.rootDec = this.rootDec;
           cloned.isTemplateNameActive = this.isTemplateNameActive;
           cloned.isOwner = this.isOwner;
           cloned.user_uuid = this.user_uuid;

            // Creates a new LinkedHashMap with the same entries in the same order; a null map
            // stays null.
            if (this.mapOfCurrUploadedFile != null) {
                cloned.mapOfCurrUploadedFile = new LinkedHashMap<>(this.mapOfCurrUploadedFile);
            } else {
                cloned.mapOfCurrUploadedFile = null;
            }

            return cloned;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for a class that does not implement Cloneable, and
            // this class implements it. Wrapping the exception lets clone omit a throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * clone uses this for jsonListObjArrayList and defaultJloList. It always returns a new list,
     * empty for null input, and skips pages whose clone throws.
     */
    public ArrayList<PageDesign> copyJsonListObjArrayList(ArrayList<PageDesign> jsonListObj) {
        ArrayList<PageDesign> clonedList = new ArrayList<PageDesign>();
        if (jsonListObj != null) {
            for (PageDesign a : jsonListObj) {
                try {
                    clonedList.add(a.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return clonedList;
    }
}
