package unnamed;

/**
 * Adds nothing to BaseModel; it serves only as a concrete subclass.
 */
public class DefaultBaseModel extends BaseModel {

}
