package unnamed;

public class ElementInfo {
    @ConfigField
    @JsonName("elementID")
    private int elementId;

    @ConfigField
    @JsonName("name")
    private String name;

    @ConfigField
    @JsonName("image")
    private String image;

    @ConfigField
    @JsonName("bg_color")
    private String backgroundColor;

    @ConfigField
    @JsonName("event_name")
    private String eventName;

    public final int getElementId() {
        return this.elementId;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }
}
