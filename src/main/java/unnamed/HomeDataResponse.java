package unnamed;

/**
 * The save and rename answers (saveDesign, updateDesign, renameDesign) under the name those
 * requests give Gson: the same body as DesignSaveResponse, whose data is the saved design.
 */
public class HomeDataResponse extends DesignSaveResponse {
}
