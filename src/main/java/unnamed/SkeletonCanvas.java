package unnamed;

/**
 * The recording canvas a whole view is drawn into when its shapes can't be read from its
 * background and drawable: the skeleton builder reads the shapes it gathered from getItems().
 */
public class SkeletonCanvas extends PictureCanvas {
}
