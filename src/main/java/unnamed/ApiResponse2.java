/*
 * Gson model of a server reply about a shared design, holding a status code, message and cause
 * plus a DesignData payload. The payload says whether the viewer can edit, who holds the lock, who
 * is the active editor and who else is viewing. When Gson is built with
 * excludeFieldsWithoutExposeAnnotation, only fields marked @Expose take part, and @SerializedName
 * maps each snake_case JSON key to its field. Viewer and ActiveEditor read the same four user
 * keys. DesignData nests one ActiveEditor and a list of Viewer objects. The outer class exposes
 * only the payload; code, message and cause have no getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApiResponse2 {
    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("cause")
    private String cause;

    @Expose
    @SerializedName("data")
    private DesignData data;

    /**
     * Null when the reply carried no "data" object, so callers must check it before reading edit
     * or lock state.
     */
    public final DesignData getData() {
        return data;
    }

    /**
     * One entry of "viewers_list"; each field stays null when its key is missing from the JSON.
     */
    public class Viewer {
        @Expose
        @SerializedName("user_id")
        private Integer userId;

        @Expose
        @SerializedName("user_name")
        private String userName;

        @Expose
        @SerializedName("user_email")
        private String userEmail;

        @Expose
        @SerializedName("user_image")
        private String userImage;

        public final Integer getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }

        public final String getUserImage() {
            return userImage;
        }

        public final String getUserEmail() {
            return userEmail;
        }
    }

    public class ActiveEditor {
        @Expose
        @SerializedName("user_id")
        private Integer userId;

        @Expose
        @SerializedName("user_name")
        private String userName;

        @Expose
        @SerializedName("user_email")
        private String userEmail;

        @Expose
        @SerializedName("user_image")
        private String userImage;

        public final String getUserImage() {
            return userImage;
        }

        public final String getUserEmail() {
            return userEmail;
        }

        public final Integer getUserId() {
            return userId;
        }

        public final String getUserName() {
            return userName;
        }
    }

    public class DesignData {
        @Expose
        @SerializedName("design_id")
        private String designId;

        @Expose
        @SerializedName("can_edit")
        private Boolean canEdit;

        @Expose
        @SerializedName("is_locked")
        private Boolean isLocked;

        /**
         * "is_shared" is read as a number, unlike can_edit, is_locked and released, which are
         * booleans.
         */
        @Expose
        @SerializedName("is_shared")
        private Integer isShared;

        @Expose
        @SerializedName("released")
        private Boolean released;

        /**
         * The four locked_by fields describe the lock holder as flat keys, while the active editor
         * comes as a nested object.
         */
        @Expose
        @SerializedName("locked_by_user_id")
        private Integer lockedByUserId;

        @Expose
        @SerializedName("locked_by_name")
        private String lockedByName;

        @Expose
        @SerializedName("locked_by_email")
        private String lockedByEmail;

        @Expose
        @SerializedName("locked_by_image")
        private String lockedByImage;

        @Expose
        @SerializedName("active_editor")
        private ActiveEditor activeEditor;

        @Expose
        @SerializedName("viewers_count")
        private Integer viewersCount;

        @Expose
        @SerializedName("viewers_list")
        private List<Viewer> viewersList;

        @Expose
        @SerializedName("is_unlocked")
        private Boolean isUnlocked;

        public final Boolean getCanEdit() {
            return canEdit;
        }

        /**
         * Raw List type; its elements are Viewer objects, as declared on the field.
         */
        public final List getViewersList() {
            return viewersList;
        }

        public final String getLockedByName() {
            return lockedByName;
        }

        public final ActiveEditor getActiveEditor() {
            return activeEditor;
        }
    }
}
