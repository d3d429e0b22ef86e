/*
 * Holds the data of one page as a mutable bean: numeric and string identifiers, image and cover
 * references, catalog and template text, flags, sizes, canvas values, original and changed layer
 * lists, and a nested PageTemplate. The SerializedName keys bind each annotated field to a JSON
 * key for Gson. writeToParcel and the Parcel constructor carry a fixed subset of the same fields
 * through an Android Parcel, and this only works while both walk the fields in the same order.
 * clone starts from Object's field-by-field copy, then replaces each layer object and list with
 * copies made by the static copy helpers, recursing into the nested page. Apart from
 * setCatalogName, which also writes categoryName, the accessors read or replace one field and hand
 * out the stored objects themselves.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The three copy paths cover different fields. The parcel carries scalars, strings and the nested
 * page, but no layer objects or lists. clone carries every field, fileName included. A Gson
 * instance that only accepts Expose-annotated fields leaves out fileName, the one field here
 * without the annotation.
 */
public class PageTemplate implements Serializable, Cloneable, Parcelable {

    /**
     * Boxed so that absence is kept: writeToParcel marks null with a single 0 byte, and a value
     * with a 1 byte followed by the int, so jsonId = 7 goes out as 1 then 7, and null as 0 alone.
     */
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    //from server
    @Expose
    @SerializedName("page_id")
    private Integer pageIdFromServer;

    /**
     * One of three Integer ids written right after isTemplateNameActive at the head of the parcel,
     * in the order jsonId, pageIdFromServer, uniquePageId.
     */
    @Expose
    @SerializedName("unique_page_id")
    private Integer uniquePageId;

    /**
     * Image references are plain Strings; the parcel writes them with writeString, which records
     * null as well, so a null reference comes back null rather than empty.
     */
    @Expose
    @SerializedName("sample_image")
    private String sampleImg;

    @Expose
    @SerializedName("uploaded_sample_image")
    private String uploadedSampleImg;

    @Expose
    @SerializedName("webp_original_img")
    private String webpOriginalImg;

    @Expose
    @SerializedName("preview_webp_img")
    private String previewWebpImg;

    /**
     * Height is written before width for both the preview pair and the original preview pair, and
     * the reader keeps that order; clone never names these four fields, so they reach a copy only
     * through super.clone.
     */
    @Expose
    @SerializedName("preview_img_height")
    private Integer previewImgHeight;

    @Expose
    @SerializedName("preview_img_width")
    private Integer previewImgWidth;


    @Expose
    @SerializedName("original_preview_img_height")
    private Integer originalPreviewImgHeight;

    @Expose
    @SerializedName("original_preview_img_width")
    private Integer originalPreviewImgWidth;

    @Expose
    @SerializedName("after_image")
    private String afterImage;

    @Expose
    @SerializedName("webp_original_after_img")
    private String webpOriginalAfterImg;

    /**
     * Flags such as isFree, isFeatured and isPortrait are Integers rather than Booleans, so they
     * use the presence byte plus int form in the parcel, not the single 0, 1 or 2 byte used for
     * the Boolean flags.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    @Expose
    @SerializedName("is_portrait")
    private Integer isPortrait;

    /**
     * Primitive float with default 0; it cannot be null, so the parcel writes it bare with no
     * presence byte, height before width.
     */
    @Expose
    @SerializedName("height")
    private float height;

    @Expose
    @SerializedName("width")
    private float width;

    /**
     * Starts as an empty String rather than null, but setMultipleImages(null) or a parcel written
     * from a null value leaves it null.
     */
    @Expose
    @SerializedName("multiple_images")
    private String multipleImages = "";

    @Expose
    @SerializedName("pages_sequence")
    private String pagesSequence = "";

    @Expose
    @SerializedName("total_pages")
    private Integer totalPages;

    @Expose
    @SerializedName("content_type")
    private Integer contentType;

    @Expose
    @SerializedName("cover_webp_img")
    private String coverImg;


    @Expose
    @SerializedName("cover_color")
    private String coverColor;

    /**
     * Parcelled with presence bytes, coverHeight before coverWidth, and both before catalogId.
     */
    @Expose
    @SerializedName("original_cover_img_height")
    private Integer coverHeight;

    @Expose
    @SerializedName("original_cover_img_width")
    private Integer coverWidth;

    @Expose
    @SerializedName("catalog_name")
    private String catalogName;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    /**
     * Defaults to -1 and keeps that value through a parcel round trip, because any non-null value,
     * -1 included, is written after a presence byte; only an explicit null comes back as null.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId = -1;

    @Expose
    @SerializedName("template_name")
    private String templateName;

    /**
     * Gson uses the SerializedName key, so the capitalized field name does not appear in the JSON;
     * the parcel writes it right after templateName.
     */
    @Expose
    @SerializedName("template_description")
    private String TemplateDescription;


    /**
     * Empty by default like webpName; both go into the parcel as strings between
     * TemplateDescription and versionCode, with prefixUploadSmpl between them.
     */
    @Expose
    @SerializedName("prefix_url")
    private String prefixUrl = "";


    @Expose
    @SerializedName("prefix_upload_smpl")
    private String prefixUploadSmpl;

    @Expose
    @SerializedName("webp_name")
    private String webpName = "";

    /**
     * Primitive int defaulting to 3; the parcel writes it bare, followed by lastUpdatedPlatform
     * and srcPageIndex, both also bare ints.
     */
    @Expose
    @SerializedName("version_code")
    private int versionCode = 3;


    @Expose
    @SerializedName("save_file_path")
    private String saveFilePath;

    /**
     * Integer defaulting to 0; since that default is non-null, a fresh page writes the 1 presence
     * byte and the int for it.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    @Expose
    @SerializedName("reEdit_Id")
    private Integer reEdit_Id;

    /**
     * Non-null default String; the two-argument constructor replaces it, and the Parcel
     * constructor restores whatever was written, null included.
     */
    @Expose
    @SerializedName("name")
    private String name = "PlanWiz";

    /**
     * The Boolean flags here are boxed and can be null; writeToParcel packs each into one byte so
     * that null, true and false all survive the trip.
     */
    @Expose
    @SerializedName("is_favorite")
    private Boolean isFavorite = false;

    @Expose
    @SerializedName("is_edit_saved")
    private Boolean isEditSaved = true;

    @Expose
    @SerializedName("is_cyo")
    private Boolean isCYO = false;

    /**
     * No initializer, so it is null until set; clone copies it through FrameJson.clone only when
     * it is present.
     */
    @Expose
    @SerializedName("frame_json")
    private FrameJson frameJson;


    /**
     * Starts as a fresh BackgroundJson, but setBackgroundJson(null) is accepted, and clone then
     * leaves the copy's field null too.
     */
    @Expose
    @SerializedName("background_json")
    private BackgroundJson backgroundJson = new BackgroundJson();

    /**
     * Null until set, but clone replaces a null list with a new empty one through copyTextLayers,
     * so a clone never has null here; the same holds for stickerJson, svgStickerJson, plannerJson
     * and pdfJson.
     */
    @Expose
    @SerializedName("text_json")
    private ArrayList<TextJson> textJson = null;

    @Expose
    @SerializedName("sticker_json")
    private ArrayList<StickerJson> stickerJson = null;

    @Expose
    @SerializedName("svg_json")
    private ArrayList<SvgSticker> svgStickerJson = null;

    @Expose
    @SerializedName("planner_json")
    private ArrayList<PlannerSticker> plannerJson = null;

    @Expose
    @SerializedName("pdf_page_json")
    private ArrayList<PdfJson> pdfJson = null;


    /**
     * Null until set; clone copies it with BackgroundJson.clone only when it is present.
     */
    @Expose
    @SerializedName("changed_background_json")
    private BackgroundJson changedBackgroundJson;

    /**
     * The changed lists start as empty ArrayLists rather than null, unlike the original layer
     * lists above; their setters accept null, which clone turns back into an empty list.
     */
    @Expose
    @SerializedName("changed_text_json_list")
    private ArrayList<TextJson> changedTextJsonList = new ArrayList<>();

    @Expose
    @SerializedName("changed_sticker_json_list")
    private ArrayList<StickerJson> changedStickerJsonList = new ArrayList<>();

    @Expose
    @SerializedName("changed_svg_json_list")
    private ArrayList<SvgSticker> changedSVGStickerJsonList = new ArrayList<>();

    @Expose
    @SerializedName("changed_planner_json_list")
    private ArrayList<PlannerSticker> changedPlannerJsonList = new ArrayList<>();

    @Expose
    @SerializedName("changed_pdf_json_list")
    private ArrayList<PdfJson> changedPdfJsonList = new ArrayList<>();

    /**
     * Null until set; clone copies it with LayerJson.clone when present.
     */
    @Expose
    @SerializedName("changed_layer_json")
    private LayerJson changedLayerJson;

    /**
     * Boxed and defaulting to true; its accessors are getPreviewOriginal and setPreviewOriginall.
     */
    @Expose
    @SerializedName("is_preview_original")
    private Boolean isPreviewOriginal = true;

    /**
     * Boxed Float with a 0f default; the parcel writes a presence byte and then the float, for
     * width, height and density in that order.
     */
    @Expose
    @SerializedName("canvas_width")
    private Float canvasWidth = 0f;

    @Expose
    @SerializedName("canvas_height")
    private Float canvasHeight = 0f;

    @Expose
    @SerializedName("canvas_density")
    private Float canvasDensity = 0f;

    /**
     * A nested page of the same type: writeToParcel writes it with writeParcelable and clone calls
     * its clone, so each nesting level is copied in turn down the chain.
     */
    @Expose
    @SerializedName("changed_multi_component")
    private PageTemplate changedMultiComponent = null;

    /**
     * Null until set; parcelled after the nested page with a presence byte, changedHeight before
     * changedWidth.
     */
    @Expose
    @SerializedName("changed_height")
    private Float changedHeight;

    @Expose
    @SerializedName("changed_width")
    private Float changedWidth;

    /**
     * Parcelled with a presence byte after isInFocus, just before pageId.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Primitive flag; unlike the Boolean fields it is parcelled as 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("isInFocus")
    private boolean isInFocus = false;

    @Expose
    @SerializedName("isSizeInPx")
    private boolean isSizeInPx = false;

    /**
     * Written to the parcel as strings right after the three ids, in the order pageGroupId,
     * hyperlinkId, smplUploadId, mainUUID.
     */
    @Expose
    @SerializedName("hyperlink_id")
    private String hyperlinkId;

    @Expose
    @SerializedName("smpl_upload_id")
    private String smplUploadId;

    /**
     * Primitive flag written in the same byte form as the Boolean fields, so the writer puts out 1
     * or 2 and never 0.
     */
    @Expose
    @SerializedName("isChanged")
    private boolean isChanged = false;

    /**
     * The field name differs from its JSON key, which comes from SerializedName; in the parcel it
     * is the last value written and read.
     */
    @Expose
    @SerializedName("calender_event_identifier")
    private String pageId;

    /**
     * Plain int defaulting to 1, parcelled bare right after versionCode.
     */
    @Expose
    @SerializedName("last_updated_platform")
    private int lastUpdatedPlatform = 1;

    /**
     * Defaults to -1 and is parcelled as a bare int, so -1 survives a round trip.
     */
    @Expose
    @SerializedName("src_page_index")
    private int srcPageIndex = -1;

    @Expose
    @SerializedName("main_uuid")
    private String mainUUID;

    @Expose
    @SerializedName("page_group_id")
    private String pageGroupId;

    /**
     * The first value in the parcel; accessed through getTemplateNameActive and
     * setTemplateNameActive.
     */
    @Expose
    @SerializedName("is_template_name_active")
    private Integer isTemplateNameActive;

    @Expose
    @SerializedName("bundle_images")
    private String bundleImages;

    /**
     * Leaves every field at its initializer, so the layer lists start null and the changed lists
     * start empty.
     */
    public PageTemplate() {
    }


    /**
     * Sets only jsonId; name and every other field keep their initializers.
     */
    public PageTemplate(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * Sets jsonId and replaces the default name.
     */
    public PageTemplate(Integer jsonId, String name) {
        this.jsonId = jsonId;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change in order, type or
     * presence byte on one side must be mirrored on the other, or every later field is read from
     * the wrong offset. Fields that are never written, such as frameJson, backgroundJson, the
     * layer lists, changedBackgroundJson, changedLayerJson, isSizeInPx and bundleImages, keep
     * their initializer values here. backgroundJson gets a new empty BackgroundJson, the changed
     * lists are empty, and bundleImages is null.
     */
    public PageTemplate(Parcel in) {
        // Each boxed number is read as a presence byte and then, only when that byte is non-zero,
        // the value; a written 0 means no int follows, so reading one here would shift every later
        // field.
        if (in.readByte() == 0) {
            isTemplateNameActive = null;
        } else {
            isTemplateNameActive = in.readInt();
        }
        if (in.readByte() == 0) {
            jsonId = null;
        } else {
            jsonId = in.readInt();
        }
        if (in.readByte() == 0) {
            pageIdFromServer = null;
        } else {
            pageIdFromServer = in.readInt();
        }
        if (in.readByte() == 0) {
            uniquePageId = null;
        } else {
            uniquePageId = in.readInt();
        }
        // Strings need no presence byte because readString returns null for a string written as
        // null.
        pageGroupId = in.readString();
        hyperlinkId = in.readString();
        smplUploadId = in.readString();
        mainUUID = in.readString();
        sampleImg = in.readString();
        uploadedSampleImg = in.readString();
        webpOriginalImg = in.readString();
        previewWebpImg = in.readString();
        if (in.readByte() == 0) {
            previewImgHeight = null;
        } else {
            previewImgHeight = in.readInt();
        }
        if (in.readByte() == 0) {
            previewImgWidth = null;
        } else {
            previewImgWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            originalPreviewImgHeight = null;
        } else {
            originalPreviewImgHeight = in.readInt();
        }
        if (in.readByte() == 0) {
            originalPreviewImgWidth = null;
        } else {
            originalPreviewImgWidth = in.readInt();
        }
        afterImage = in.readString();
        webpOriginalAfterImg = in.readString();
        if (in.readByte() == 0) {
            isFree = null;
        } else {
            isFree = in.readInt();
        }
        if (in.readByte() == 0) {
            isFeatured = null;
        } else {
            isFeatured = in.readInt();
        }
        if (in.readByte() == 0) {
            isPortrait = null;
        } else {
            isPortrait = in.readInt();
        }
        // Primitive floats come straight from the stream, matching the bare writeFloat calls.
        height = in.readFloat();
        width = in.readFloat();
        multipleImages = in.readString();
        pagesSequence = in.readString();
        if (in.readByte() == 0) {
            totalPages = null;
        } else {
            totalPages = in.readInt();
        }
        if (in.readByte() == 0) {
            contentType = null;
        } else {
            contentType = in.readInt();
        }
        coverImg = in.readString();
        coverColor = in.readString();
        if (in.readByte() == 0) {
            coverHeight = null;
        } else {
            coverHeight = in.readInt();
        }
        if (in.readByte() == 0) {
            coverWidth = null;
        } else {
            coverWidth = in.readInt();
        }
        // A null read here overrides the -1 initializer, since field initializers run before this
        // constructor body.
        if (in.readByte() == 0) {
            catalogId = null;
        } else {
            catalogId = in.readInt();
        }
        catalogName = in.readString();
        categoryName = in.readString();
        templateName = in.readString();
        TemplateDescription = in.readString();
        prefixUrl = in.readString();
        prefixUploadSmpl = in.readString();
        webpName = in.readString();
        // Three bare ints in the writer's order: versionCode, lastUpdatedPlatform, srcPageIndex.
        versionCode = in.readInt();
        lastUpdatedPlatform = in.readInt();
        srcPageIndex = in.readInt();
        saveFilePath = in.readString();
        if (in.readByte() == 0) {
            isOffline = null;
        } else {
            isOffline = in.readInt();
        }
        if (in.readByte() == 0) {
            reEdit_Id = null;
        } else {
            reEdit_Id = in.readInt();
        }
        // Overwrites the default name with the written one, which may be null.
        name = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte favoriteByte = in.readByte();
        isFavorite = favoriteByte == 0 ? null : favoriteByte == 1;
        // Only 1 counts as true here; the writer uses 2 for false, and any other byte also reads
        // as false.
        isChanged = in.readByte() == 1;
        byte editSavedByte = in.readByte();
        isEditSaved = editSavedByte == 0 ? null : editSavedByte == 1;
        byte cyoByte = in.readByte();
        isCYO = cyoByte == 0 ? null : cyoByte == 1;
        byte previewOriginalByte = in.readByte();
        isPreviewOriginal = previewOriginalByte == 0 ? null : previewOriginalByte == 1;
        // A 0 presence byte leaves canvasWidth null instead of the 0f initializer; the same holds
        // for canvasHeight and canvasDensity.
        if (in.readByte() == 0) {
            canvasWidth = null;
        } else {
            canvasWidth = in.readFloat();
        }
        if (in.readByte() == 0) {
            canvasHeight = null;
        } else {
            canvasHeight = in.readFloat();
        }
        if (in.readByte() == 0) {
            canvasDensity = null;
        } else {
            canvasDensity = in.readFloat();
        }
        // Reads the nested page using this class's loader so the Parcel can find PageTemplate and
        // its CREATOR; it yields null when null was written, and otherwise recurses one level per
        // nested page.
        changedMultiComponent = (PageTemplate) in.readParcelable(PageTemplate.class.getClassLoader());
        if (in.readByte() == 0) {
            changedHeight = null;
        } else {
            changedHeight = in.readFloat();
        }
        if (in.readByte() == 0) {
            changedWidth = null;
        } else {
            changedWidth = in.readFloat();
        }
        // Any non-zero byte means true, matching the 1 or 0 the writer uses for isInFocus.
        isInFocus = in.readByte() != 0;
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // The last read, which must match the last write in writeToParcel.
        pageId = in.readString();
    }

    /**
     * Android finds this static field by its exact name when it unparcels a PageTemplate,
     * including the nested one read by readParcelable above, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<PageTemplate> CREATOR = new ParcelableCreator(20);

    /**
     * 0 says the parcelled data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored object, so changes made through it alter this page; clone gives an
     * independent copy.
     */
    public BackgroundJson getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    /**
     * Null until set, unlike backgroundJson.
     */
    public BackgroundJson getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public String getBundleImages() {
        return bundleImages;
    }

    public void setBundleImages(String bundleImages) {
        this.bundleImages = bundleImages;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public LayerJson getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerJson changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public String getUploadedSampleImg() {
        return uploadedSampleImg;
    }

    public void setUploadedSampleImg(String uploadedSampleImg) {
        this.uploadedSampleImg = uploadedSampleImg;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }


    public String getWebpOriginalImg() {
        return webpOriginalImg;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }

    public String getPreviewWebpImg() {
        return previewWebpImg;
    }

    public void setPreviewWebpImg(String previewWebpImg) {
        this.previewWebpImg = previewWebpImg;
    }

    public Integer getPreviewImgHeight() {
        return previewImgHeight;
    }

    public void setPreviewImgHeight(Integer previewImgHeight) {
        this.previewImgHeight = previewImgHeight;
    }

    public Integer getPreviewImgWidth() {
        return previewImgWidth;
    }

    public void setPreviewImgWidth(Integer previewImgWidth) {
        this.previewImgWidth = previewImgWidth;
    }

    public String getAfterImage() {
        return afterImage;
    }

    public void setAfterImage(String afterImage) {
        this.afterImage = afterImage;
    }

    public String getWebpOriginalAfterImg() {
        return webpOriginalAfterImg;
    }

    public void setWebpOriginalAfterImg(String webpOriginalAfterImg) {
        this.webpOriginalAfterImg = webpOriginalAfterImg;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsPortrait() {
        return isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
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

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCoverColor() {
        return coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    public String getCatalogName() {
        return catalogName;
    }

    /**
     * Also copies the value into categoryName, so after setCatalogName(x) both getters return x;
     * only a later setCategoryName call makes them differ.
     */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        categoryName = catalogName;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Reads isTemplateNameActive; the Integer may be null, and the parcel keeps a null as null.
     */
    public Integer getTemplateNameActive() {
        return isTemplateNameActive;
    }

    public void setTemplateNameActive(Integer templateNameActive) {
        isTemplateNameActive = templateNameActive;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.TemplateDescription = templateDescription;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public String getPrefixUploadSmpl() {
        return prefixUploadSmpl;
    }

    public void setPrefixUploadSmpl(String prefixUploadSmpl) {
        this.prefixUploadSmpl = prefixUploadSmpl;
    }


    public String getWebpName() {
        return webpName;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    /** The local file the page's JSON is saved in. */
    private String fileName;

    /**
     * fileName has no Expose or SerializedName annotation and no parcel slot: clone keeps it only
     * through super.clone, and it comes back null after a parcel round trip.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, which can be null, so unboxing it directly in a condition would
     * throw NullPointerException.
     */
    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Primitive, so never null, unlike the boxed flags around it.
     */
    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    /**
     * Defaults to true and can be set to null, which the parcel's byte form keeps.
     */
    public Boolean getIsEditSaved() {
        return isEditSaved;
    }

    public void setIsEditSaved(Boolean isEditSaved) {
        this.isEditSaved = isEditSaved;
    }

    public Boolean getIsCYO() {
        return isCYO;
    }

    public void setIsCYO(Boolean CYO) {
        isCYO = CYO;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    /**
     * Null until a list is set or the page is cloned; compare getChangedTextJsonList, whose list
     * starts empty.
     */
    public ArrayList<TextJson> getTextJson() {
        return textJson;
    }

    public void setTextJson(ArrayList<TextJson> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<SvgSticker> getSvgStickerJson() {
        return svgStickerJson;
    }

    public void setSvgStickerJson(ArrayList<SvgSticker> svgStickerJson) {
        this.svgStickerJson = svgStickerJson;
    }

    public ArrayList<PlannerSticker> getPlannerJson() {
        return plannerJson;
    }

    public void setPlannerJson(ArrayList<PlannerSticker> plannerJson) {
        this.plannerJson = plannerJson;
    }


    /**
     * Paired with the setter setPreviewOriginall below.
     */
    public Boolean getPreviewOriginal() {
        return isPreviewOriginal;
    }

    public boolean isInFocus() {
        return isInFocus;
    }

    public void setInFocus(boolean inFocus) {
        isInFocus = inFocus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Sets isPreviewOriginal; getPreviewOriginal reads it back.
     */
    public void setPreviewOriginall(Boolean previewOriginal) {
        isPreviewOriginal = previewOriginal;
    }

    public Float getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(Float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public Float getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(Float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Float getCanvasDensity() {
        return canvasDensity;
    }

    public void setCanvasDensity(Float canvasDensity) {
        this.canvasDensity = canvasDensity;
    }

    public Integer getUniquePageId() {
        return uniquePageId;
    }

    public void setUniquePageId(Integer uniquePageId) {
        this.uniquePageId = uniquePageId;
    }

    public Integer getPageIdFromServer() {
        return pageIdFromServer;
    }

    public void setPageIdFromServer(Integer pageIdFromServer) {
        this.pageIdFromServer = pageIdFromServer;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getLastUpdatedPlatform() {
        return lastUpdatedPlatform;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    /**
     * Declared as List but returns the stored ArrayList itself, so adding through it changes this
     * page; the matching setter takes an ArrayList.
     */
    public List<TextJson> getChangedTextJsonList() {
        return changedTextJsonList;
    }

    public void setChangedTextJsonList(ArrayList<TextJson> changedTextJsonList) {
        this.changedTextJsonList = changedTextJsonList;
    }

    public List<StickerJson> getChangedStickerJsonList() {
        return changedStickerJsonList;
    }

    public void setChangedStickerJsonList(ArrayList<StickerJson> changedStickerJsonList) {
        this.changedStickerJsonList = changedStickerJsonList;
    }

    public ArrayList<SvgSticker> getChangedSVGStickerJsonList() {
        return changedSVGStickerJsonList;
    }

    public void setChangedSVGStickerJsonList(ArrayList<SvgSticker> changedSVGStickerJsonList) {
        this.changedSVGStickerJsonList = changedSVGStickerJsonList;
    }


    /**
     * Returns the nested page itself, not a copy; writeToParcel and clone both descend into it.
     */
    public PageTemplate getChangedMultiComponent() {
        return changedMultiComponent;
    }

    public void setChangedMultiComponent(PageTemplate changedMultiComponent) {
        this.changedMultiComponent = changedMultiComponent;
    }

    public Float getChangedHeight() {
        return changedHeight;
    }

    public void setChangedHeight(Float changedHeight) {
        this.changedHeight = changedHeight;
    }

    public Float getChangedWidth() {
        return changedWidth;
    }

    public void setChangedWidth(Float changedWidth) {
        this.changedWidth = changedWidth;
    }

    public ArrayList<PdfJson> getPdfJson() {
        return pdfJson;
    }

    public void setPdfJson(ArrayList<PdfJson> pdfJson) {
        this.pdfJson = pdfJson;
    }

    public String getHyperlinkId() {
        return hyperlinkId;
    }

    public void setHyperlinkId(String hyperlinkId) {
        this.hyperlinkId = hyperlinkId;
    }

    public String getSmplUploadId() {
        return smplUploadId;
    }

    public void setSmplUploadId(String smplUploadId) {
        this.smplUploadId = smplUploadId;
    }

    public ArrayList<PlannerSticker> getChangedPlannerJsonList() {
        return changedPlannerJsonList;
    }

    public void setChangedPlannerJsonList(ArrayList<PlannerSticker> changedPlannerJsonList) {
        this.changedPlannerJsonList = changedPlannerJsonList;
    }

    /**
     * Reads changedPdfJsonList; its setter is setChangedPdfJsonList.
     */
    public ArrayList<PdfJson> getChangedPdfPageJsonList() {
        return changedPdfJsonList;
    }

    public void setChangedPdfJsonList(ArrayList<PdfJson> changedPdfJsonList) {
        this.changedPdfJsonList = changedPdfJsonList;
    }

    public boolean isSizeInPx() {
        return isSizeInPx;
    }

    public void setSizeInPx(boolean sizeInPx) {
        isSizeInPx = sizeInPx;
    }

    public void setMainUUID(String mainUUID) {
        this.mainUUID = mainUUID;
    }

    public String getMainUUID() {
        return mainUUID;
    }


    public String getPageGroupId() {
        return pageGroupId;
    }

    public void setPageGroupId(String pageGroupId) {
        this.pageGroupId = pageGroupId;
    }


    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSrcPageIndex() {
        return srcPageIndex;
    }

    public void setSrcPageIndex(int srcPageIndex) {
        this.srcPageIndex = srcPageIndex;
    }

    public Integer getOriginalPreviewImgHeight() {
        return originalPreviewImgHeight;
    }

    public void setOriginalPreviewImgHeight(Integer originalPreviewImgHeight) {
        this.originalPreviewImgHeight = originalPreviewImgHeight;
    }

    public Integer getOriginalPreviewImgWidth() {
        return originalPreviewImgWidth;
    }

    public void setOriginalPreviewImgWidth(Integer originalPreviewImgWidth) {
        this.originalPreviewImgWidth = originalPreviewImgWidth;
    }


    /**
     * Joins the fields with string concatenation, so null fields print as null, and nested
     * objects, lists and changedMultiComponent print through their own toString, which makes the
     * text grow with each nesting level.
     */
    @Override
    public String toString() {
        return "JsonListObj{" +
                "jsonId=" + jsonId +
                ", pageIdFromServer='" + pageIdFromServer +
                ", uniquePageId='" + uniquePageId +
                ", sampleImg='" + sampleImg + '\'' +
                ", webpOriginalImg='" + webpOriginalImg + '\'' +
                ", afterImage='" + afterImage + '\'' +
                ", webpOriginalAfterImg='" + webpOriginalAfterImg + '\'' +
                ", isFree=" + isFree +
                ", isFeatured=" + isFeatured +
                ", isPortrait=" + isPortrait +
                ", height=" + height +
                ", width=" + width +
                ", multipleImages='" + multipleImages + '\'' +
                ", pagesSequence='" + pagesSequence + '\'' +
                ", totalPages=" + totalPages +
                ", contentType=" + contentType +
                ", coverImg='" + coverImg + '\'' +
                ", coverColor='" + coverColor + '\'' +
                ", coverHeight=" + coverHeight +
                ", coverWidth=" + coverWidth +
                ", catalogName='" + catalogName + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", templateName='" + templateName + '\'' +
                ", TemplateDescription='" + TemplateDescription + '\'' +
                ", prefixUrl='" + prefixUrl + '\'' +
                ", prefixUploadSmpl='" + prefixUploadSmpl +
                ", webpName='" + webpName + '\'' +
                ", versionCode=" + versionCode +
                ", saveFilePath='" + saveFilePath + '\'' +
                ", isOffline=" + isOffline +
                ", reEdit_Id=" + reEdit_Id +
                ", name='" + name + '\'' +
                ", isFavorite=" + isFavorite +
                ", isEditSaved=" + isEditSaved +
                ", isCYO=" + isCYO +
                ", frameJson=" + frameJson +
                ", backgroundJson=" + backgroundJson +
                ", textJson=" + textJson +
                ", stickerJson=" + stickerJson +
                ", svgStickerJson=" + svgStickerJson +
                ", plannerJson=" + plannerJson +
                ", changedBackgroundJson=" + changedBackgroundJson +
                ", changedTextJsonList=" + changedTextJsonList +
                ", changedStickerJsonList=" + changedStickerJsonList +
                ", changedSVGStickerJsonList=" + changedSVGStickerJsonList +
                ", changedPlannerJson=" + changedPlannerJsonList +
                ", changedLayerJson=" + changedLayerJson +
                ", isPreviewOriginal=" + isPreviewOriginal +
                ", canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", canvasDensity=" + canvasDensity +
                ", changedMultiComponent=" + changedMultiComponent +
                ", changedHeight=" + changedHeight +
                ", changedWidth=" + changedWidth +
                ", status=" + status +
                ", hyperlinkId=" + hyperlinkId +
                ", smplUploadId=" + smplUploadId +
                ", mainUUID=" + mainUUID +
                ", pageId=" + pageId +
                ", pdfJson=" + pdfJson +
                ", changedPdfPageJsonList=" + changedPdfJsonList +
                ", isChanged" + isChanged +
                ", srcPageIndex" + srcPageIndex +
                ", pageGroupId" + pageGroupId +
                '}';
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, and passes flags on to
     * the nested page's writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed number form: byte 0 alone for null, or byte 1 then the value; for
        // isTemplateNameActive = 2 the stream gets 1, then 2.
        if (isTemplateNameActive == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isTemplateNameActive);
        }
        if (jsonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(jsonId);
        }
        if (pageIdFromServer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pageIdFromServer);
        }
        if (uniquePageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(uniquePageId);
        }
        // writeString records null itself, so strings need no presence byte.
        dest.writeString(pageGroupId);
        dest.writeString(hyperlinkId);
        dest.writeString(smplUploadId);
        dest.writeString(mainUUID);
        dest.writeString(sampleImg);
        dest.writeString(uploadedSampleImg);
        dest.writeString(webpOriginalImg);
        dest.writeString(previewWebpImg);
        if (previewImgHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(previewImgHeight);
        }
        if (previewImgWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(previewImgWidth);
        }
        if (originalPreviewImgHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(originalPreviewImgHeight);
        }
        if (originalPreviewImgWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(originalPreviewImgWidth);
        }
        dest.writeString(afterImage);
        dest.writeString(webpOriginalAfterImg);
        if (isFree == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isFree);
        }
        if (isFeatured == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isFeatured);
        }
        if (isPortrait == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPortrait);
        }
        // Primitive floats go out bare, with no presence byte.
        dest.writeFloat(height);
        dest.writeFloat(width);
        dest.writeString(multipleImages);
        dest.writeString(pagesSequence);
        if (totalPages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalPages);
        }
        if (contentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(contentType);
        }
        dest.writeString(coverImg);
        dest.writeString(coverColor);
        if (coverHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverHeight);
        }
        if (coverWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverWidth);
        }
        // catalogId is written like the other boxed ints, so the default -1 goes out as 1 then -1.
        if (catalogId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(catalogId);
        }
        dest.writeString(catalogName);
        dest.writeString(categoryName);
        dest.writeString(templateName);
        dest.writeString(TemplateDescription);
        dest.writeString(prefixUrl);
        dest.writeString(prefixUploadSmpl);
        dest.writeString(webpName);
        // Bare ints, in the order the reader expects: versionCode, lastUpdatedPlatform,
        // srcPageIndex.
        dest.writeInt(versionCode);
        dest.writeInt(lastUpdatedPlatform);
        dest.writeInt(srcPageIndex);
        dest.writeString(saveFilePath);
        if (isOffline == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isOffline);
        }
        if (reEdit_Id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reEdit_Id);
        }
        dest.writeString(name);
        // Each Boolean flag becomes one byte: isFavorite = false writes 2, true writes 1, null
        // writes 0.
        dest.writeByte((byte) (isFavorite == null ? 0 : isFavorite ? 1 : 2));
        // isChanged is primitive, so it writes only 1 or 2 in the same scheme.
        dest.writeByte((byte) (isChanged ? 1 : 2));
        dest.writeByte((byte) (isEditSaved == null ? 0 : isEditSaved ? 1 : 2));
        dest.writeByte((byte) (isCYO == null ? 0 : isCYO ? 1 : 2));
        dest.writeByte((byte) (isPreviewOriginal == null ? 0 : isPreviewOriginal ? 1 : 2));
        // Boxed Floats use the presence byte form, with writeFloat for the value.
        if (canvasWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(canvasWidth);
        }
        if (canvasHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(canvasHeight);
        }
        if (canvasDensity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(canvasDensity);
        }
        // Writes the nested page through Parcelable, which calls its writeToParcel in turn; a null
        // page is recorded so that readParcelable returns null.
        dest.writeParcelable(changedMultiComponent, flags);
        if (changedHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(changedHeight);
        }
        if (changedWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(changedWidth);
        }
        // Written as 1 or 0; the reader tests for non-zero.
        dest.writeByte((byte) (isInFocus ? 1 : 0));
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // pageId is the final value, so a field added after it must also be read after pageId.
        dest.writeString(pageId);
    }


    /**
     * Returns a new list of clones and never null. A null list gives an empty one. An element
     * whose clone throws CloneNotSupportedException is dropped after its stack trace is printed,
     * so the copy can be shorter. A null element makes item.clone() throw NullPointerException out
     * of the method.
     */
    public static ArrayList<StickerJson> copyStickerLayers(ArrayList<StickerJson> list) {

        ArrayList<StickerJson> arrayList = new ArrayList<>();

        if (list != null) {
            for (StickerJson item : list) {
                try {
                    arrayList.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return arrayList;
    }

    /**
     * Same pattern as copyStickerLayers for TextJson elements: null input gives an empty list, and
     * elements whose clone fails are left out.
     */
    public static ArrayList<TextJson> copyTextLayers(ArrayList<TextJson> list) {
        ArrayList<TextJson> arrayList = new ArrayList<>();

        if (list != null) {
            for (TextJson item : list) {
                try {
                    arrayList.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return arrayList;
    }

    /**
     * Same pattern as copyStickerLayers for SvgSticker elements.
     */
    public static ArrayList<SvgSticker> copySvgStickerLayers(ArrayList<SvgSticker> list) {
        ArrayList<SvgSticker> arrayList = new ArrayList<>();

        if (list != null) {
            for (SvgSticker item : list) {
                try {
                    arrayList.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return arrayList;
    }


    /**
     * Same pattern as copyStickerLayers for PlannerSticker elements.
     */
    public static ArrayList<PlannerSticker> copyPlannerLayers(ArrayList<PlannerSticker> list) {

        ArrayList<PlannerSticker> arrayList = new ArrayList<>();

        if (list != null) {
            for (PlannerSticker item : list) {
                try {
                    arrayList.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return arrayList;
    }

    /**
     * Same pattern as copyStickerLayers for PdfJson elements.
     */
    public static ArrayList<PdfJson> copyPdfPageLayers(ArrayList<PdfJson> list) {
        ArrayList<PdfJson> arrayList = new ArrayList<>();

        if (list != null) {
            for (PdfJson item : list) {
                try {
                    // The result of clone() is cast back to PdfJson before it is added to the
                    // typed list.
                    arrayList.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        return arrayList;
    }

    /**
     * Builds a copy that shares no layer objects with this page; unlike in the list helpers, a
     * CloneNotSupportedException from frameJson, a background, changedLayerJson or the nested page
     * is not caught and leaves this method.
     */
    @Override
    public PageTemplate clone() throws CloneNotSupportedException {

        // Object.clone first copies every field by reference, including fields the lines below
        // never name, such as previewWebpImg, the preview sizes, saveFilePath and fileName.
        PageTemplate pageTemplate = (PageTemplate) super.clone();

        // These assignments store the same values super.clone already copied; Strings and boxed
        // numbers cannot change in place, so sharing them does not link the two pages.
        pageTemplate.jsonId = jsonId;
        pageTemplate.pageIdFromServer = pageIdFromServer;
        pageTemplate.uniquePageId = uniquePageId;
        pageTemplate.sampleImg = sampleImg;
        pageTemplate.uploadedSampleImg = uploadedSampleImg;
        pageTemplate.webpOriginalImg = webpOriginalImg;
        pageTemplate.isFree = isFree;
        pageTemplate.isFeatured = isFeatured;
        pageTemplate.isPortrait = isPortrait;
        pageTemplate.height = height;
        pageTemplate.width = width;
        pageTemplate.pagesSequence = pagesSequence;
        pageTemplate.totalPages = totalPages;
        pageTemplate.contentType = contentType;
        pageTemplate.coverImg = coverImg;
        pageTemplate.coverHeight = coverHeight;
        pageTemplate.coverWidth = coverWidth;
        pageTemplate.multipleImages = multipleImages;
        pageTemplate.templateName = templateName;
        pageTemplate.catalogName = catalogName;
        pageTemplate.catalogId = catalogId;
        pageTemplate.categoryName = categoryName;
        pageTemplate.TemplateDescription = TemplateDescription;
        pageTemplate.webpName = webpName;
        pageTemplate.versionCode = versionCode;
        pageTemplate.prefixUrl = prefixUrl;
        pageTemplate.isPreviewOriginal = isPreviewOriginal;
        pageTemplate.canvasWidth = canvasWidth;
        pageTemplate.canvasHeight = canvasHeight;
        pageTemplate.canvasDensity = canvasDensity;
        pageTemplate.pageId = pageId;
        pageTemplate.status = status;
        pageTemplate.coverColor = coverColor;
        pageTemplate.changedHeight = changedHeight;
        pageTemplate.changedWidth = changedWidth;
        pageTemplate.isInFocus = isInFocus;
        pageTemplate.isSizeInPx = isSizeInPx;
        pageTemplate.hyperlinkId = hyperlinkId;
        pageTemplate.smplUploadId = smplUploadId;
        pageTemplate.isChanged = isChanged;
        pageTemplate.mainUUID = mainUUID;
        pageTemplate.prefixUploadSmpl = prefixUploadSmpl;
        pageTemplate.srcPageIndex = srcPageIndex;
        pageTemplate.pageGroupId = pageGroupId;
        pageTemplate.isTemplateNameActive = isTemplateNameActive;
        pageTemplate.bundleImages = bundleImages;

        // frameJson gets its own copy when present; a null stays null.
        if (frameJson != null) {
            pageTemplate.frameJson = frameJson.clone();
        } else {
            pageTemplate.frameJson = null;
        }


        // A null background stays null in the copy rather than getting the fresh BackgroundJson
        // that the initializer gives a new page.
        if (backgroundJson != null) {
            pageTemplate.backgroundJson = backgroundJson.clone();
        } else {
            pageTemplate.backgroundJson = null;
        }

        // Each list is rebuilt element by element, so a null original list becomes an empty list
        // in the copy.
        pageTemplate.textJson = copyTextLayers(textJson);
        pageTemplate.stickerJson = copyStickerLayers(stickerJson);
        pageTemplate.svgStickerJson = copySvgStickerLayers(svgStickerJson);
        pageTemplate.plannerJson = copyPlannerLayers(plannerJson);
        pageTemplate.pdfJson = copyPdfPageLayers(pdfJson);

        // The changed lists get the same treatment, so edits to the copy's layers do not reach
        // this page's layer objects.
        pageTemplate.changedTextJsonList = copyTextLayers(changedTextJsonList);
        pageTemplate.changedStickerJsonList = copyStickerLayers(changedStickerJsonList);
        pageTemplate.changedSVGStickerJsonList = copySvgStickerLayers(changedSVGStickerJsonList);
        pageTemplate.changedPlannerJsonList = copyPlannerLayers(changedPlannerJsonList);
        pageTemplate.changedPdfJsonList = copyPdfPageLayers(changedPdfJsonList);

        // Copied with BackgroundJson.clone only when present.
        if (changedBackgroundJson != null) {
            pageTemplate.changedBackgroundJson = changedBackgroundJson.clone();
        } else {
            pageTemplate.changedBackgroundJson = null;
        }

        if (changedLayerJson != null) {
            pageTemplate.changedLayerJson = changedLayerJson.clone();
        } else {
            pageTemplate.changedLayerJson = null;
        }

        // Recurses into the nested page, so a chain of nested pages is copied level by level.
        if (changedMultiComponent != null) {
            pageTemplate.changedMultiComponent = changedMultiComponent.clone();
        } else {
            pageTemplate.changedMultiComponent = null;
        }

        // The returned page holds its own layer lists and nested objects, while Strings and
        // numbers stay shared.
        return pageTemplate;

    }
}
