package unnamed;

/**
 * One person in the editor's avatar row (the design's active editor or one of its viewers): id,
 * name, e-mail and profile image as the server sends them, and whether the avatar is drawn
 * highlighted (the active editor is).
 */
public class SuggestionItem {
    public final String id;
    public final String name;
    public final String email;
    public final String profileImage;
    public boolean selected;

    public SuggestionItem(String id, String name, String email, String profileImage) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.profileImage = profileImage;
    }

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /** The profile image's address, under the name the editor's avatar row reads. */
    public String getImageUrl() {
        return profileImage;
    }
}
