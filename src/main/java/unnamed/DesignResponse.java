/*
 * Holds a server response whose "data" key is read into a DesignData object of strings and Integer
 * codes, next to whatever BaseResponse declares. Gson's @SerializedName ties each field to its
 * snake_case JSON key, so renaming a Java field changes nothing on the wire, but editing an
 * annotation value breaks the mapping. Every getter and setter only reads or writes its own field,
 * with no checks or conversion.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignResponse extends BaseResponse implements Serializable {

    /**
     * Stays null until setData runs or the parsed JSON contains a "data" key.
     */
    @Expose
    @SerializedName("data")
    private DesignData data;
    public DesignData getData() {
        return data;
    }

    public void setData(DesignData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to its enclosing
     * DesignResponse. Because both classes implement Serializable, Java serialization of a
     * DesignData also writes that outer object.
     */
    public class DesignData implements Serializable {

        /**
         * Timestamps are kept as the raw strings received; nothing here parses them or applies a
         * time zone.
         */
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("design_id")
        private String designId;


        @Expose
        @SerializedName("folder_link_id")
        private String folderLinkId;
        /**
         * The flag fields and journalType are boxed Integers, so each is null when the key was
         * absent or never set. Unboxing them without a null check throws NullPointerException.
         */
        @Expose
        @SerializedName("is_json_encryption_enable")
        private Integer isJsonEncryptionEnable;
        @Expose
        @SerializedName("is_owner")
        private Integer isOwner;
        @Expose
        @SerializedName("is_template_name_active")
        private Integer isTemplateNameActive;
        @Expose
        @SerializedName("journal_type")
        private Integer journalType;
        /**
         * Kept as an opaque string; no method in this class parses or validates it.
         */
        @Expose
        @SerializedName("json_data")
        private String jsonData;
        @Expose
        @SerializedName("unique_id")
        private String uniqueId;
        @Expose
        @SerializedName("updated_at")

        private String updatedAt;

        /**
         * This is the only field whose Java name keeps the underscore of its JSON key, and its
         * accessors getUser_uuid and setUser_uuid follow the same spelling.
         */
        @Expose
        @SerializedName("user_uuid")
        private String user_uuid;

        /**
         * Starts as the empty string when the object is constructed; setPagesSequence replaces it.
         */
        @Expose
        @SerializedName("pages_sequence")
        private String pagesSequence = "";

        /**
         * Starts as "Untitled Design" when the object is constructed; setDesignName replaces it,
         * including with null.
         */
        @Expose
        @SerializedName("design_name")
        private String designName="Untitled Design";

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDesignId() {
            return designId;
        }
        public String getDesignName() {
            return designName;
        }

        public String getFolderLinkId() {
            return folderLinkId;
        }

        public Integer getIsJsonEncryptionEnable() {
            return isJsonEncryptionEnable;
        }

        public Integer getIsOwner() {
            return isOwner;
        }

        public Integer getIsTemplateNameActive() {
            return isTemplateNameActive;
        }

        public Integer getJournalType() {
            return journalType;
        }

        public String getJsonData() {
            return jsonData;
        }

        public String getPagesSequence() {
            return pagesSequence;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public void setFolderLinkId(String folderLinkId) {
            this.folderLinkId = folderLinkId;
        }

        public void setIsJsonEncryptionEnable(Integer isJsonEncryptionEnable) {
            this.isJsonEncryptionEnable = isJsonEncryptionEnable;
        }

        public void setIsOwner(Integer isOwner) {
            this.isOwner = isOwner;
        }

        public void setIsTemplateNameActive(Integer isTemplateNameActive) {
            this.isTemplateNameActive = isTemplateNameActive;
        }

        public void setJournalType(Integer journalType) {
            this.journalType = journalType;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public void setPagesSequence(String pagesSequence) {
            this.pagesSequence = pagesSequence;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        /**
         * Lists every field except isOwner and user_uuid. Only designId, jsonData, pagesSequence,
         * createdAt and updatedAt are wrapped in quotes, and jsonData is printed in full, however
         * long.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "designId='" + designId + '\'' +
                    ", jsonData='" + jsonData + '\'' +
                    ", pagesSequence='" + pagesSequence + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    ", isJsonEncryptionEnable=" + isJsonEncryptionEnable +
                    ", designName=" + designName +
                    ", folderLinkId=" + folderLinkId +
                    ", uniqueId=" + uniqueId +
                    ", journalType=" + journalType +
                    ", isTemplateNameActive=" + isTemplateNameActive +
                    '}';
        }
    }
}
