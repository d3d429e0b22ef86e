package unnamed;

/**
 * One page of a template bundle, as the preview screen reads the bundle's image list
 * ("bundle_images_obj"): the page image record (name, webp name, size, page id), whose page id
 * gives the page's place in the bundle.
 */
public class TemplateInfo extends PageImage {
    /** The page's place in the bundle: its page id, 0 when the record has none. */
    public int getIndex() {
        Integer pageId = getPageId();
        return pageId == null ? 0 : pageId;
    }
}
