package unnamed;

import java.io.Serializable;

/**
 * A highlight span from startLocation to endLocation with optional underline and colour,
 * serialized under the keys given in rt5.
 */
public class TextHighlight implements Serializable, Cloneable {

    @rt5("linking_event_id")
    @ai1
    public String linkingEventId;

    @rt5("start_location")
    @ai1
    public int startLocation;

    @rt5("end_location")
    @ai1
    public int endLocation;

    @rt5("is_underline")
    @ai1
    public Boolean isUnderline;

    @rt5("color")
    @ai1
    public String color;


    /**
     * super.clone already copies every field, so the clone shares the same String and Boolean
     * references as the original.
     */
    @Override
    public TextHighlight clone() throws CloneNotSupportedException {

        TextHighlight textHighlightClone = (TextHighlight) super.clone();
        textHighlightClone.linkingEventId = linkingEventId;
        textHighlightClone.startLocation = startLocation;
        textHighlightClone.endLocation = endLocation;
        textHighlightClone.isUnderline = isUnderline;
        textHighlightClone.color = color;
        return textHighlightClone;
    }
}
