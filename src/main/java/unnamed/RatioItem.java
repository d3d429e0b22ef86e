package unnamed;

/**
 * One page-size card as RatioAdapter binds it: its number (-1 for the card built from a sample's
 * own size), label, ratio text, picture (none for the presets of custom_ratio.json) and size.
 * PageRatio, the preset the page sheets read, is one.
 */
public interface RatioItem {
    Integer getNo();

    String getName();

    String getRatio();

    String getImage();

    int getWidth();

    int getHeight();
}
