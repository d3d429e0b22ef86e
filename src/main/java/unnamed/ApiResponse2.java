package unnamed;

import java.util.List;

/**
 * Response envelope: each field maps to the JSON key in its annotation, and boxed types stay null
 * when unset.
 */
public class ApiResponse2 {
    @ConfigField
    @JsonKey("code")
    private Integer code;

    @ConfigField
    @JsonKey("message")
    private String message;

    @ConfigField
    @JsonKey("cause")
    private String cause;

    @ConfigField
    @JsonKey("data")
    private DesignData data;

    /**
     * Null until data is set.
     */
    public final DesignData getData() {
        return data;
    }

    /**
     * Viewer, ActiveEditor and DesignData are non-static inner classes, so each instance holds a
     * reference to an enclosing ApiResponse2 and cannot be created without one.
     */
    public class Viewer {
        @ConfigField
        @JsonKey("user_id")
        private Integer userId;

        @ConfigField
        @JsonKey("user_name")
        private String userName;

        @ConfigField
        @JsonKey("user_email")
        private String userEmail;

        @ConfigField
        @JsonKey("user_image")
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

    /**
     * Uses the same keys as Viewer.
     */
    public class ActiveEditor {
        @ConfigField
        @JsonKey("user_id")
        private Integer userId;

        @ConfigField
        @JsonKey("user_name")
        private String userName;

        @ConfigField
        @JsonKey("user_email")
        private String userEmail;

        @ConfigField
        @JsonKey("user_image")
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
        @ConfigField
        @JsonKey("design_id")
        private String designId;

        @ConfigField
        @JsonKey("can_edit")
        private Boolean canEdit;

        @ConfigField
        @JsonKey("is_locked")
        private Boolean isLocked;

        /**
         * is_shared is an Integer, while the other flags are Booleans.
         */
        @ConfigField
        @JsonKey("is_shared")
        private Integer isShared;

        @ConfigField
        @JsonKey("released")
        private Boolean released;

        @ConfigField
        @JsonKey("locked_by_user_id")
        private Integer lockedByUserId;

        @ConfigField
        @JsonKey("locked_by_name")
        private String lockedByName;

        @ConfigField
        @JsonKey("locked_by_email")
        private String lockedByEmail;

        @ConfigField
        @JsonKey("locked_by_image")
        private String lockedByImage;

        @ConfigField
        @JsonKey("active_editor")
        private ActiveEditor activeEditor;

        @ConfigField
        @JsonKey("viewers_count")
        private Integer viewersCount;

        @ConfigField
        @JsonKey("viewers_list")
        private List<Viewer> viewersList;

        @ConfigField
        @JsonKey("is_unlocked")
        private Boolean isUnlocked;

        public final Boolean getCanEdit() {
            return canEdit;
        }

        /**
         * Returns the list without its element type.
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
