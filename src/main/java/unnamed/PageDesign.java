/*
 * Holds one page design as a mutable bean: identifiers, image and cover references, sizes, catalog
 * and template labels, flags, and the page content. That content is a background, a frame and
 * lists of text, sticker, SVG, planner and PDF items, plus a parallel set of changed* lists,
 * layer, background and sizes, and a nested PageDesign in changedMultiComponent. Gson maps the
 * annotated fields to and from JSON keys. writeToParcel and the Parcel constructor move a subset
 * of the fields across Android parcels in one fixed order. clone builds a copy whose nested
 * objects and lists are cloned through the static helpers. Every constructor first applies the
 * same defaults, so each instance starts with a new background, null content lists and empty
 * changed* lists, whichever constructor built it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BackgroundJson;
import unnamed.FrameJson;
import unnamed.LayerJson;
import unnamed.PlannerJson;
import unnamed.Sticker2;
import unnamed.SvgStickerJson;
import unnamed.TextSticker;

/**
 * Cloneable is what lets super.clone inside clone copy the fields instead of throwing
 * CloneNotSupportedException. Parcelable pairs writeToParcel with the Parcel constructor and the
 * static CREATOR field, and Serializable allows plain Java serialization of the whole object
 * graph.
 */
public class PageDesign implements Serializable, Cloneable, Parcelable {
    /**
     * Android looks up a static field with exactly this name when it rebuilds a Parcelable from a
     * Parcel. The argument 13 is passed to ParcelableCreator as it stands.
     */
    public static final Creator<PageDesign> CREATOR = new ParcelableCreator(13);
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;
    @Expose
    @SerializedName("page_id")
    private Integer pageIdFromServer;
    @Expose
    @SerializedName("unique_page_id")
    private Integer uniquePageId;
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
    @SerializedName("after_image")
    private String afterImage;
    @Expose
    @SerializedName("webp_original_after_img")
    private String webpOriginalAfterImg;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    @Expose
    @SerializedName("is_portrait")
    private Integer isPortrait;
    @Expose
    @SerializedName("height")
    private float height;
    @Expose
    @SerializedName("width")
    private float width;
    /**
     * multipleImages and pagesSequence start as empty strings from their declarations, and no
     * constructor reassigns them. A parcel round trip keeps whatever was written, including null,
     * because writeString and readString carry null through.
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
    @Expose
    @SerializedName("original_cover_img_height")
    private Integer coverHeight;
    @Expose
    @SerializedName("original_cover_img_width")
    private Integer coverWidth;
    /**
     * The -1 default is set only at the declaration, not in the constructors. The Parcel
     * constructor replaces it with null when the presence byte is 0, so a parcelled copy can hold
     * null where a fresh one holds -1.
     */
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId = -1;
    @Expose
    @SerializedName("catalog_name")
    private String catalogName;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    @Expose
    @SerializedName("template_name")
    private String templateName;
    @Expose
    @SerializedName("template_description")
    private String TemplateDescription;
    @Expose
    @SerializedName("prefix_url")
    private String prefixUrl = "";
    @Expose
    @SerializedName("webp_name")
    private String webpName = "";
    /**
     * versionCode is a primitive int defaulting to 3. writeToParcel writes it without a presence
     * byte, and it can never be null.
     */
    @Expose
    @SerializedName("version_code")
    private int versionCode = 3;
    /**
     * The declaration leaves lastUpdatedPlatform at 0, but each constructor sets it to 1. Only
     * JSON or setLastUpdatedPlatform change it after construction.
     */
    @Expose
    @SerializedName("last_updated_platform")
    private int lastUpdatedPlatform;
    /**
     * srcPageIndex is also set to -1 by each constructor. It is a primitive, so parcels carry it
     * as a plain int.
     */
    @Expose
    @SerializedName("src_page_index")
    private int srcPageIndex;
    @Expose
    @SerializedName("save_file_path")
    private String saveFilePath;
    @Expose
    @SerializedName("reEdit_Id")
    private Integer reEdit_Id;
    /**
     * isOffline is boxed. Constructors set it to 0, but the Parcel constructor or setIsOffline can
     * leave it null, so callers that unbox it must handle null.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;
    /**
     * Every constructor resets name to "PlanWiz". PageDesign(Integer, String) then overwrites it
     * with its argument.
     */
    @Expose
    @SerializedName("name")
    private String name = "PlanWiz";
    @Expose
    @SerializedName("frame_json")
    private FrameJson frameJson;
    /**
     * isFavorite, isEditSaved, isCYO and isPreviewOriginal are boxed Booleans, so they have three
     * states. The parcel keeps all three using the byte codes in writeToParcel. isInFocus,
     * isSizeInPx and isChanged are primitives with only two states.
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
    @Expose
    @SerializedName("background_json")
    private BackgroundJson backgroundJson;
    /**
     * textJson, stickerJson, svgStickerJson, plannerJson and pdfJson start as null in every
     * constructor. clone turns a null list into an empty one, so on a copy these getters never
     * return null.
     */
    @Expose
    @SerializedName("text_json")
    private ArrayList<TextSticker> textJson;
    @Expose
    @SerializedName("sticker_json")
    private ArrayList<Sticker2> stickerJson;
    @Expose
    @SerializedName("svg_json")
    private ArrayList<SvgStickerJson> svgStickerJson;
    @Expose
    @SerializedName("planner_json")
    private ArrayList<PlannerJson> plannerJson;
    @Expose
    @SerializedName("pdf_page_json")
    private ArrayList<PdfJson> pdfJson;
    @Expose
    @SerializedName("bundle_images")
    private String bundleImages;
    /**
     * Unlike backgroundJson, changedBackgroundJson is not created by the constructors and stays
     * null until set.
     */
    @Expose
    @SerializedName("changed_background_json")
    private BackgroundJson changedBackgroundJson;
    /**
     * The changed* lists are created both here and again in every constructor, so they start
     * non-null and empty for any constructor.
     */
    @Expose
    @SerializedName("changed_text_json_list")
    private ArrayList<TextSticker> changedTextJsonList = new ArrayList<>();
    @Expose
    @SerializedName("changed_sticker_json_list")
    private ArrayList<Sticker2> changedStickerJsonList = new ArrayList<>();
    @Expose
    @SerializedName("changed_svg_json_list")
    private ArrayList<SvgStickerJson> changedSVGStickerJsonList = new ArrayList<>();
    @Expose
    @SerializedName("changed_planner_json_list")
    private ArrayList<PlannerJson> changedPlannerJsonList = new ArrayList<>();
    @Expose
    @SerializedName("changed_pdf_json_list")
    private ArrayList<PdfJson> changedPdfJsonList = new ArrayList<>();
    @Expose
    @SerializedName("changed_layer_json")
    private LayerJson changedLayerJson;
    @Expose
    @SerializedName("is_preview_original")
    private Boolean isPreviewOriginal = true;
    @Expose
    @SerializedName("prefix_upload_smpl")
    private String prefixUploadSmpl;
    /**
     * The canvas sizes are boxed Floats that start at 0f. The Parcel constructor sets them to null
     * when their presence byte is 0.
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
     * changedMultiComponent is another PageDesign. clone, writeToParcel and toString each recurse
     * into it, so a chain of these must end in null. A page that reaches itself through this field
     * would recurse without end in all three.
     */
    @Expose
    @SerializedName("changed_multi_component")
    private PageDesign changedMultiComponent = null;
    /**
     * changedHeight and changedWidth have no default and stay null until set. Parcels carry them
     * with a presence byte.
     */
    @Expose
    @SerializedName("changed_height")
    private Float changedHeight;
    @Expose
    @SerializedName("changed_width")
    private Float changedWidth;
    @Expose
    @SerializedName("isInFocus")
    private boolean isInFocus = false;
    @Expose
    @SerializedName("isSizeInPx")
    private boolean isSizeInPx = false;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("page_group_id")
    private String pageGroupId;
    @Expose
    @SerializedName("hyperlink_id")
    private String hyperlinkId;
    @Expose
    @SerializedName("smpl_upload_id")
    private String smplUploadId;
    /**
     * isChanged is a primitive written to the parcel as 1 or 2 and read back by comparing with 1.
     */
    @Expose
    @SerializedName("isChanged")
    private boolean isChanged = false;
    @Expose
    @SerializedName("main_uuid")
    private String mainUUID;
    /**
     * This field is named pageId but maps to the JSON key "calender_event_identifier". The key
     * "page_id" maps to pageIdFromServer instead, so the two must not be confused when matching
     * server payloads.
     */
    @Expose
    @SerializedName("calender_event_identifier")
    private String pageId;
    @Expose
    @SerializedName("is_template_name_active")
    private Integer isTemplateNameActive;
    @Expose
    @SerializedName("preview_webp_img")
    private String previewWebpImg;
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

    /**
     * Gson uses this no-argument constructor when one exists, so JSON parsing starts from these
     * defaults and only overwrites keys that are present in the input.
     */
    public PageDesign() {
        isOffline = 0;
        name = "PlanWiz";
        isFavorite = false;
        isEditSaved = true;
        isCYO = false;
        // backgroundJson is the only content object created eagerly. frameJson and the content
        // lists stay null.
        backgroundJson = new BackgroundJson();
        // Null here, not empty, which is why clone and other code must cope with a missing list.
        textJson = null;
        stickerJson = null;
        svgStickerJson = null;
        plannerJson = null;
        pdfJson = null;
        changedTextJsonList = new ArrayList<>();
        changedStickerJsonList = new ArrayList<>();
        changedSVGStickerJsonList = new ArrayList<>();
        changedPlannerJsonList = new ArrayList<>();
        changedPdfJsonList = new ArrayList<>();
        isPreviewOriginal = true;
        canvasWidth = 0f;
        canvasHeight = 0f;
        canvasDensity = 0f;
        changedMultiComponent = null;
        isInFocus = false;
        isSizeInPx = false;
        isChanged = false;
        lastUpdatedPlatform = 1;
        srcPageIndex = -1;
    }

    /**
     * Applies the same defaults as the other constructors, then reads fields in exactly the order
     * writeToParcel writes them. Any field added to one method must be added at the same position
     * in the other, or every later read shifts onto the wrong bytes. Fields that writeToParcel
     * does not write keep the defaults set here: frameJson, backgroundJson as a new object, the
     * content and changed* lists, changedBackgroundJson, changedLayerJson, bundleImages and
     * isSizeInPx.
     */
    public PageDesign(Parcel in) {
        isOffline = 0;
        name = "PlanWiz";
        isFavorite = false;
        isEditSaved = true;
        isCYO = false;
        backgroundJson = new BackgroundJson();
        textJson = null;
        stickerJson = null;
        svgStickerJson = null;
        plannerJson = null;
        pdfJson = null;
        changedTextJsonList = new ArrayList<>();
        changedStickerJsonList = new ArrayList<>();
        changedSVGStickerJsonList = new ArrayList<>();
        changedPlannerJsonList = new ArrayList<>();
        changedPdfJsonList = new ArrayList<>();
        isPreviewOriginal = true;
        canvasWidth = 0f;
        canvasHeight = 0f;
        canvasDensity = 0f;
        changedMultiComponent = null;
        isInFocus = false;
        isSizeInPx = false;
        isChanged = false;
        lastUpdatedPlatform = 1;
        srcPageIndex = -1;
        // Each nullable number is preceded by a presence byte: 0 means null and no value follows;
        // anything else means an int follows. For example, isTemplateNameActive = 5 is written as
        // byte 1 then int 5, and read back as 5.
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
        // Strings have no presence byte, because readString returns null for a null written by
        // writeString.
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
        // height and width are primitive floats, written and read without presence bytes.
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
        // Reading 0 here gives null, overriding the -1 default set at the declaration.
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
        // versionCode, lastUpdatedPlatform and srcPageIndex are primitives, read straight in the
        // same order writeToParcel writes them.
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
        name = in.readString();
        // Decodes the three-state byte. A false written as 2 is not 0, and 2 == 1 is false, so it
        // reads back as false; 0 reads back as null.
        byte tmpIsFavorite = in.readByte();
        isFavorite = tmpIsFavorite == 0 ? null : tmpIsFavorite == 1;
        // isChanged sits between isFavorite and isEditSaved in the stream, matching the writer.
        // Its byte 2 reads back as false.
        isChanged = in.readByte() == 1;
        byte tmpIsEditSaved = in.readByte();
        isEditSaved = tmpIsEditSaved == 0 ? null : tmpIsEditSaved == 1;
        byte tmpIsCYO = in.readByte();
        isCYO = tmpIsCYO == 0 ? null : tmpIsCYO == 1;
        byte tmpIsPreviewOriginal = in.readByte();
        isPreviewOriginal = tmpIsPreviewOriginal == 0 ? null : tmpIsPreviewOriginal == 1;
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
        // Reads the nested page with this class's loader. A null written by writeParcelable comes
        // back as null.
        changedMultiComponent = in.readParcelable(PageDesign.class.getClassLoader());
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
        // isInFocus uses the codes 1 and 0, unlike the 1 and 2 of the other booleans, so the test
        // here is != 0 rather than == 1.
        isInFocus = in.readByte() != 0;
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        // pageId is the last value in the stream, matching the final write in writeToParcel.
        pageId = in.readString();
    }

    /**
     * Same defaults as the no-argument constructor, plus jsonId, which may be null.
     */
    public PageDesign(Integer jsonID) {
        isOffline = 0;
        name = "PlanWiz";
        isFavorite = false;
        isEditSaved = true;
        isCYO = false;
        backgroundJson = new BackgroundJson();
        textJson = null;
        stickerJson = null;
        svgStickerJson = null;
        plannerJson = null;
        pdfJson = null;
        changedTextJsonList = new ArrayList<>();
        changedStickerJsonList = new ArrayList<>();
        changedSVGStickerJsonList = new ArrayList<>();
        changedPlannerJsonList = new ArrayList<>();
        changedPdfJsonList = new ArrayList<>();
        isPreviewOriginal = true;
        canvasWidth = 0f;
        canvasHeight = 0f;
        canvasDensity = 0f;
        changedMultiComponent = null;
        isInFocus = false;
        isSizeInPx = false;
        isChanged = false;
        lastUpdatedPlatform = 1;
        srcPageIndex = -1;
        this.jsonId = jsonID;
    }

    /**
     * The default name is assigned first and then replaced by the argument. Passing null therefore
     * leaves name null rather than "PlanWiz".
     */
    public PageDesign(Integer jsonID, String name) {
        isOffline = 0;
        this.name = "PlanWiz";
        isFavorite = false;
        isEditSaved = true;
        isCYO = false;
        backgroundJson = new BackgroundJson();
        textJson = null;
        stickerJson = null;
        svgStickerJson = null;
        plannerJson = null;
        pdfJson = null;
        changedTextJsonList = new ArrayList<>();
        changedStickerJsonList = new ArrayList<>();
        changedSVGStickerJsonList = new ArrayList<>();
        changedPlannerJsonList = new ArrayList<>();
        changedPdfJsonList = new ArrayList<>();
        isPreviewOriginal = true;
        canvasWidth = 0f;
        canvasHeight = 0f;
        canvasDensity = 0f;
        changedMultiComponent = null;
        isInFocus = false;
        isSizeInPx = false;
        isChanged = false;
        lastUpdatedPlatform = 1;
        srcPageIndex = -1;
        this.jsonId = jsonID;
        this.name = name;
    }

    /**
     * Builds a new list of clones from a raw list, returning an empty list for null input. Each
     * element is cast to Sticker2. A different element type throws ClassCastException out of the
     * method, and a null element throws NullPointerException at clone. An element whose clone
     * throws CloneNotSupportedException is logged and left out, so the result can be shorter than
     * the input.
     */
    public static ArrayList cloneStickers(ArrayList list) {
        ArrayList textList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    textList.add(((Sticker2) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return textList;
    }

    /**
     * Same loop as cloneStickers, with each element cast to SvgStickerJson. Null input also gives
     * an empty list.
     */
    public static ArrayList cloneSvgStickers(ArrayList list) {
        ArrayList textList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    textList.add(((SvgStickerJson) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return textList;
    }

    /**
     * Same loop for TextSticker elements. clone applies it to both textJson and
     * changedTextJsonList.
     */
    public static ArrayList cloneTextItems(ArrayList list) {
        ArrayList textList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    textList.add(((TextSticker) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return textList;
    }

    /**
     * Same loop for PlannerJson elements. An element that fails to clone is skipped rather than
     * copied by reference.
     */
    public static ArrayList clonePlannerItems(ArrayList list) {
        ArrayList plannerList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    plannerList.add(((PlannerJson) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return plannerList;
    }

    /**
     * Same loop for PdfJson elements. Null input again yields an empty list, never null.
     */
    public static ArrayList clonePdfPages(ArrayList list) {
        ArrayList pdfList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                try {
                    pdfList.add(((PdfJson) it.next()).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return pdfList;
    }

    /**
     * super.clone already copies every field by reference, including ones not reassigned below,
     * such as afterImage, saveFilePath and name. The explicit assignments of strings and boxed
     * numbers keep those same references, and since those values are immutable, sharing them
     * affects neither side. What makes the copy independent is the section below, which replaces
     * nested objects and lists with clones.
     */
    @Override
    public PageDesign clone() throws CloneNotSupportedException {
        PageDesign clone = (PageDesign) super.clone();
        clone.jsonId = this.jsonId;
        clone.pageIdFromServer = this.pageIdFromServer;
        clone.uniquePageId = this.uniquePageId;
        clone.sampleImg = this.sampleImg;
        clone.uploadedSampleImg = this.uploadedSampleImg;
        clone.webpOriginalImg = this.webpOriginalImg;
        clone.isFree = this.isFree;
        clone.isFeatured = this.isFeatured;
        clone.isPortrait = this.isPortrait;
        clone.height = this.height;
        clone.width = this.width;
        clone.pagesSequence = this.pagesSequence;
        clone.totalPages = this.totalPages;
        clone.contentType = this.contentType;
        clone.coverImg = this.coverImg;
        clone.coverHeight = this.coverHeight;
        clone.coverWidth = this.coverWidth;
        clone.multipleImages = this.multipleImages;
        clone.templateName = this.templateName;
        clone.catalogName = this.catalogName;
        clone.catalogId = this.catalogId;
        clone.categoryName = this.categoryName;
        clone.TemplateDescription = this.TemplateDescription;
        clone.webpName = this.webpName;
        clone.versionCode = this.versionCode;
        clone.prefixUrl = this.prefixUrl;
        clone.isPreviewOriginal = this.isPreviewOriginal;
        clone.canvasWidth = this.canvasWidth;
        clone.canvasHeight = this.canvasHeight;
        clone.canvasDensity = this.canvasDensity;
        clone.pageId = this.pageId;
        clone.status = this.status;
        clone.coverColor = this.coverColor;
        clone.changedHeight = this.changedHeight;
        clone.changedWidth = this.changedWidth;
        clone.isInFocus = this.isInFocus;
        clone.isSizeInPx = this.isSizeInPx;
        clone.hyperlinkId = this.hyperlinkId;
        clone.smplUploadId = this.smplUploadId;
        clone.isChanged = this.isChanged;
        clone.mainUUID = this.mainUUID;
        clone.prefixUploadSmpl = this.prefixUploadSmpl;
        clone.srcPageIndex = this.srcPageIndex;
        clone.pageGroupId = this.pageGroupId;
        clone.isTemplateNameActive = this.isTemplateNameActive;
        clone.bundleImages = this.bundleImages;
        // A null frame stays null on the copy. Otherwise the copy gets its own FrameJson from that
        // type's clone.
        if (this.frameJson != null) {
            clone.frameJson = this.frameJson.clone();
        } else {
            clone.frameJson = null;
        }
        if (this.backgroundJson != null) {
            clone.backgroundJson = this.backgroundJson.clone();
        } else {
            clone.backgroundJson = null;
        }
        // Each list is rebuilt through the static helpers, so adding or removing items on the copy
        // leaves the original's lists untouched. A null original list becomes an empty list here.
        // For example, a null textJson gives a copy whose getTextJson().size() is 0.
        clone.textJson = cloneTextItems(this.textJson);
        clone.stickerJson = cloneStickers(this.stickerJson);
        clone.svgStickerJson = cloneSvgStickers(this.svgStickerJson);
        clone.plannerJson = clonePlannerItems(this.plannerJson);
        clone.pdfJson = clonePdfPages(this.pdfJson);
        clone.changedTextJsonList = cloneTextItems(this.changedTextJsonList);
        clone.changedStickerJsonList = cloneStickers(this.changedStickerJsonList);
        clone.changedSVGStickerJsonList = cloneSvgStickers(this.changedSVGStickerJsonList);
        clone.changedPlannerJsonList = clonePlannerItems(this.changedPlannerJsonList);
        clone.changedPdfJsonList = clonePdfPages(this.changedPdfJsonList);
        // changedBackgroundJson and changedLayerJson follow the same rule as frameJson: null stays
        // null, otherwise the nested object is cloned.
        if (this.changedBackgroundJson != null) {
            clone.changedBackgroundJson = this.changedBackgroundJson.clone();
        } else {
            clone.changedBackgroundJson = null;
        }
        if (this.changedLayerJson != null) {
            clone.changedLayerJson = this.changedLayerJson.clone();
        } else {
            clone.changedLayerJson = null;
        }
        // Recurses into the nested page, which in turn clones its own lists and nested page.
        if (this.changedMultiComponent != null) {
            clone.changedMultiComponent = this.changedMultiComponent.clone();
        } else {
            clone.changedMultiComponent = null;
        }
        return clone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing this class writes is a file descriptor.
        return 0;
    }

    public String getAfterImage() {
        return this.afterImage;
    }

    public void setAfterImage(String afterImage) {
        this.afterImage = afterImage;
    }

    public BackgroundJson getBackgroundJson() {
        return this.backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public String getBundleImages() {
        return this.bundleImages;
    }

    public void setBundleImages(String bundleImages) {
        this.bundleImages = bundleImages;
    }

    public Float getCanvasDensity() {
        return this.canvasDensity;
    }

    public void setCanvasDensity(Float canvasDensity) {
        this.canvasDensity = canvasDensity;
    }

    public Float getCanvasHeight() {
        return this.canvasHeight;
    }

    public void setCanvasHeight(Float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Float getCanvasWidth() {
        return this.canvasWidth;
    }

    public void setCanvasWidth(Float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public Integer getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    /**
     * Setting the catalog name also overwrites categoryName. To keep the two different, call
     * setCategoryName after this setter; calling it before loses the value.
     */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        this.categoryName = catalogName;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * isChanged is only stored here. Nothing in this class sets it on its own when content
     * changes.
     */
    public boolean isChanged() {
        return this.isChanged;
    }

    public void setChanged(boolean changed) {
        this.isChanged = changed;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return this.changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public Float getChangedHeight() {
        return this.changedHeight;
    }

    public void setChangedHeight(Float changedHeight) {
        this.changedHeight = changedHeight;
    }

    public LayerJson getChangedLayerJson() {
        return this.changedLayerJson;
    }

    public void setChangedLayerJson(LayerJson changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    /**
     * This getter and the list getters return the internal objects themselves, not copies. Callers
     * that mutate them change this page, and clone is the way to get an independent copy.
     */
    public PageDesign getChangedMultiComponent() {
        return this.changedMultiComponent;
    }

    public void setChangedMultiComponent(PageDesign changedMultiComponent) {
        this.changedMultiComponent = changedMultiComponent;
    }

    /**
     * The getter and setter names differ, but both use the single changedPdfJsonList field.
     */
    public ArrayList<PdfJson> getChangedPdfPageJsonList() {
        return this.changedPdfJsonList;
    }

    public void setChangedPdfJsonList(ArrayList<PdfJson> changedPdfJsonList) {
        this.changedPdfJsonList = changedPdfJsonList;
    }

    public ArrayList<PlannerJson> getChangedPlannerJsonList() {
        return this.changedPlannerJsonList;
    }

    public void setChangedPlannerJsonList(ArrayList<PlannerJson> changedPlannerJsonList) {
        this.changedPlannerJsonList = changedPlannerJsonList;
    }

    public ArrayList<SvgStickerJson> getChangedSVGStickerJsonList() {
        return this.changedSVGStickerJsonList;
    }

    public void setChangedSVGStickerJsonList(ArrayList<SvgStickerJson> changedSVGStickerJsonList) {
        this.changedSVGStickerJsonList = changedSVGStickerJsonList;
    }

    /**
     * Returns the same ArrayList typed as a List. Changes made through it land in
     * changedStickerJsonList.
     */
    public List<Sticker2> getChangedStickerJsonList() {
        return this.changedStickerJsonList;
    }

    public void setChangedStickerJsonList(ArrayList<Sticker2> arrayList) {
        this.changedStickerJsonList = arrayList;
    }

    public List<TextSticker> getChangedTextJsonList() {
        return this.changedTextJsonList;
    }

    public void setChangedTextJsonList(ArrayList<TextSticker> arrayList) {
        this.changedTextJsonList = arrayList;
    }

    public Float getChangedWidth() {
        return this.changedWidth;
    }

    public void setChangedWidth(Float changedWidth) {
        this.changedWidth = changedWidth;
    }

    public Integer getContentType() {
        return this.contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getCoverColor() {
        return this.coverColor;
    }

    public void setCoverColor(String coverColor) {
        this.coverColor = coverColor;
    }

    public Integer getCoverHeight() {
        return this.coverHeight;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public Integer getCoverWidth() {
        return this.coverWidth;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    /**
     * Can return null after setFavorite(null) or a parcel that carried null. Unboxing the result
     * directly would then throw NullPointerException.
     */
    public Boolean getFavorite() {
        return this.isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        this.isFavorite = favorite;
    }

    public FrameJson getFrameJson() {
        return this.frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getHyperlinkId() {
        return this.hyperlinkId;
    }

    public void setHyperlinkId(String hyperlinkId) {
        this.hyperlinkId = hyperlinkId;
    }

    public boolean isInFocus() {
        return this.isInFocus;
    }

    public void setInFocus(boolean inFocus) {
        this.isInFocus = inFocus;
    }

    /**
     * Like getFavorite, this can return null, because isCYO is boxed and the parcel preserves
     * null.
     */
    public Boolean getIsCYO() {
        return this.isCYO;
    }

    public void setIsCYO(Boolean isCYO) {
        this.isCYO = isCYO;
    }

    public Boolean getIsEditSaved() {
        return this.isEditSaved;
    }

    public void setIsEditSaved(Boolean isEditSaved) {
        this.isEditSaved = isEditSaved;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsOffline() {
        return this.isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getIsPortrait() {
        return this.isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public Integer getJsonId() {
        return this.jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public int getLastUpdatedPlatform() {
        return this.lastUpdatedPlatform;
    }

    public void setLastUpdatedPlatform(int lastUpdatedPlatform) {
        this.lastUpdatedPlatform = lastUpdatedPlatform;
    }

    public String getMainUUID() {
        return this.mainUUID;
    }

    public void setMainUUID(String mainUUID) {
        this.mainUUID = mainUUID;
    }

    public String getMultipleImages() {
        return this.multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    /**
     * After PageDesign(Integer, String) with a null argument, this returns null instead of the
     * default name.
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOriginalPreviewImgHeight() {
        return this.originalPreviewImgHeight;
    }

    public void setOriginalPreviewImgHeight(Integer originalPreviewImgHeight) {
        this.originalPreviewImgHeight = originalPreviewImgHeight;
    }

    public Integer getOriginalPreviewImgWidth() {
        return this.originalPreviewImgWidth;
    }

    public void setOriginalPreviewImgWidth(Integer originalPreviewImgWidth) {
        this.originalPreviewImgWidth = originalPreviewImgWidth;
    }

    public String getPageGroupId() {
        return this.pageGroupId;
    }

    public void setPageGroupId(String pageGroupId) {
        this.pageGroupId = pageGroupId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getPageIdFromServer() {
        return this.pageIdFromServer;
    }

    public void setPageIdFromServer(Integer pageIdFromServer) {
        this.pageIdFromServer = pageIdFromServer;
    }

    public String getPagesSequence() {
        return this.pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public ArrayList<PdfJson> getPdfJson() {
        return this.pdfJson;
    }

    public void setPdfJson(ArrayList<PdfJson> pdfJson) {
        this.pdfJson = pdfJson;
    }

    public ArrayList<PlannerJson> getPlannerJson() {
        return this.plannerJson;
    }

    public void setPlannerJson(ArrayList<PlannerJson> plannerJson) {
        this.plannerJson = plannerJson;
    }

    public String getPrefixUploadSmpl() {
        return this.prefixUploadSmpl;
    }

    public void setPrefixUploadSmpl(String prefixUploadSmpl) {
        this.prefixUploadSmpl = prefixUploadSmpl;
    }

    public String getPrefixUrl() {
        return this.prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public Integer getPreviewImgHeight() {
        return this.previewImgHeight;
    }

    public void setPreviewImgHeight(Integer previewImgHeight) {
        this.previewImgHeight = previewImgHeight;
    }

    public Integer getPreviewImgWidth() {
        return this.previewImgWidth;
    }

    public void setPreviewImgWidth(Integer previewImgWidth) {
        this.previewImgWidth = previewImgWidth;
    }

    /**
     * Pairs with setPreviewOriginall below. Both read and write isPreviewOriginal.
     */
    public Boolean getPreviewOriginal() {
        return this.isPreviewOriginal;
    }

    public void setPreviewOriginall(Boolean previewOriginall) {
        this.isPreviewOriginal = previewOriginall;
    }

    public String getPreviewWebpImg() {
        return this.previewWebpImg;
    }

    public void setPreviewWebpImg(String previewWebpImg) {
        this.previewWebpImg = previewWebpImg;
    }

    public Integer getReEdit_Id() {
        return this.reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public String getSampleImg() {
        return this.sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public String getSaveFilePath() {
        return this.saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public boolean isSizeInPx() {
        return this.isSizeInPx;
    }

    public void setSizeInPx(boolean sizeInPx) {
        this.isSizeInPx = sizeInPx;
    }

    public String getSmplUploadId() {
        return this.smplUploadId;
    }

    public void setSmplUploadId(String smplUploadId) {
        this.smplUploadId = smplUploadId;
    }

    public int getSrcPageIndex() {
        return this.srcPageIndex;
    }

    /**
     * Constructors leave this at -1 until it is set here or filled from JSON or a parcel.
     */
    public void setSrcPageIndex(int srcPageIndex) {
        this.srcPageIndex = srcPageIndex;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Null after construction until set or parsed from JSON. Callers iterating it must check for
     * null, unlike the changed* lists.
     */
    public ArrayList<Sticker2> getStickerJson() {
        return this.stickerJson;
    }

    public void setStickerJson(ArrayList<Sticker2> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<SvgStickerJson> getSvgStickerJson() {
        return this.svgStickerJson;
    }

    public void setSvgStickerJson(ArrayList<SvgStickerJson> svgStickerJson) {
        this.svgStickerJson = svgStickerJson;
    }

    public String getTemplateDescription() {
        return this.TemplateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.TemplateDescription = templateDescription;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Integer getTemplateNameActive() {
        return this.isTemplateNameActive;
    }

    public void setTemplateNameActive(Integer templateNameActive) {
        this.isTemplateNameActive = templateNameActive;
    }

    public ArrayList<TextSticker> getTextJson() {
        return this.textJson;
    }

    public void setTextJson(ArrayList<TextSticker> textJson) {
        this.textJson = textJson;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getUniquePageId() {
        return this.uniquePageId;
    }

    public void setUniquePageId(Integer uniquePageId) {
        this.uniquePageId = uniquePageId;
    }

    public String getUploadedSampleImg() {
        return this.uploadedSampleImg;
    }

    public void setUploadedSampleImg(String uploadedSampleImg) {
        this.uploadedSampleImg = uploadedSampleImg;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getWebpName() {
        return this.webpName;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    public String getWebpOriginalAfterImg() {
        return this.webpOriginalAfterImg;
    }

    public void setWebpOriginalAfterImg(String webpOriginalAfterImg) {
        this.webpOriginalAfterImg = webpOriginalAfterImg;
    }

    public String getWebpOriginalImg() {
        return this.webpOriginalImg;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a debug string headed "JsonListObj" that includes the nested objects' and lists'
        // own toString output. It recurses into changedMultiComponent. Fields such as
        // uploadedSampleImg, bundleImages, the preview image fields, lastUpdatedPlatform and
        // isSizeInPx are not part of the output.
        return "JsonListObj{jsonId=" + this.jsonId + ", pageIdFromServer='" + this.pageIdFromServer + ", uniquePageId='" + this.uniquePageId + ", sampleImg='" + this.sampleImg + "', webpOriginalImg='" + this.webpOriginalImg + "', afterImage='" + this.afterImage + "', webpOriginalAfterImg='" + this.webpOriginalAfterImg + "', isFree=" + this.isFree + ", isFeatured=" + this.isFeatured + ", isPortrait=" + this.isPortrait + ", height=" + this.height + ", width=" + this.width + ", multipleImages='" + this.multipleImages + "', pagesSequence='" + this.pagesSequence + "', totalPages=" + this.totalPages + ", contentType=" + this.contentType + ", coverImg='" + this.coverImg + "', coverColor='" + this.coverColor + "', coverHeight=" + this.coverHeight + ", coverWidth=" + this.coverWidth + ", catalogName='" + this.catalogName + "', catalogId='" + this.catalogId + "', templateName='" + this.templateName + "', TemplateDescription='" + this.TemplateDescription + "', prefixUrl='" + this.prefixUrl + "', prefixUploadSmpl='" + this.prefixUploadSmpl + ", webpName='" + this.webpName + "', versionCode=" + this.versionCode + ", saveFilePath='" + this.saveFilePath + "', isOffline=" + this.isOffline + ", reEdit_Id=" + this.reEdit_Id + ", name='" + this.name + "', isFavorite=" + this.isFavorite + ", isEditSaved=" + this.isEditSaved + ", isCYO=" + this.isCYO + ", frameJson=" + this.frameJson + ", backgroundJson=" + this.backgroundJson + ", textJson=" + this.textJson + ", stickerJson=" + this.stickerJson + ", svgStickerJson=" + this.svgStickerJson + ", plannerJson=" + this.plannerJson + ", changedBackgroundJson=" + this.changedBackgroundJson + ", changedTextJsonList=" + this.changedTextJsonList + ", changedStickerJsonList=" + this.changedStickerJsonList + ", changedSVGStickerJsonList=" + this.changedSVGStickerJsonList + ", changedPlannerJson=" + this.changedPlannerJsonList + ", changedLayerJson=" + this.changedLayerJson + ", isPreviewOriginal=" + this.isPreviewOriginal + ", canvasWidth=" + this.canvasWidth + ", canvasHeight=" + this.canvasHeight + ", canvasDensity=" + this.canvasDensity + ", changedMultiComponent=" + this.changedMultiComponent + ", changedHeight=" + this.changedHeight + ", changedWidth=" + this.changedWidth + ", status=" + this.status + ", hyperlinkId=" + this.hyperlinkId + ", smplUploadId=" + this.smplUploadId + ", mainUUID=" + this.mainUUID + ", pageId=" + this.pageId + ", pdfJson=" + this.pdfJson + ", changedPdfPageJsonList=" + this.changedPdfJsonList + ", isChanged" + this.isChanged + ", srcPageIndex" + this.srcPageIndex + ", pageGroupId" + this.pageGroupId + '}';
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them, so both methods must
     * change together. The content lists, frameJson, backgroundJson, changedBackgroundJson,
     * changedLayerJson, bundleImages and isSizeInPx are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Integer is written as a presence byte, 0 for null or 1 for present, followed
        // by the int only when present. The reader relies on this to know whether an int follows.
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
        // writeString accepts null on its own, so strings are written with no presence byte.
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
        // Primitive floats go out directly; the reader takes them in the same position with
        // readFloat.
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
        // catalogId shares the presence-byte scheme, so a null set through setCatalogId survives
        // the round trip as null.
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
        // These three primitives go out as plain ints, directly after webpName, as the reader
        // expects.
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
        // Nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isFavorite == null ? 0 : isFavorite ? 1 : 2));
        // isChanged is a primitive but uses the same 1/2 codes as the nullable booleans around it,
        // so the reader compares with 1.
        dest.writeByte((byte) (isChanged ? 1 : 2));
        dest.writeByte((byte) (isEditSaved == null ? 0 : isEditSaved ? 1 : 2));
        dest.writeByte((byte) (isCYO == null ? 0 : isCYO ? 1 : 2));
        dest.writeByte((byte) (isPreviewOriginal == null ? 0 : isPreviewOriginal ? 1 : 2));
        // The canvas sizes use a presence byte followed by a float, mirroring the Integer scheme.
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
        // The nested page is written recursively through its own writeToParcel. A null reference
        // is written as a null marker that readParcelable turns back into null.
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
        // isInFocus uses 1 and 0, and the reader tests for != 0.
        dest.writeByte((byte) (isInFocus ? 1 : 0));
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // pageId is the final value written; the reader stops after reading it.
        dest.writeString(pageId);
    }
}
