package unnamed;

/**
 * The content search's answer (ImageSearchResponse) under the name the content list reads its
 * rows by: ContentResponse.ImageItem is the answer's ImageItem.
 */
public class ContentResponse extends ImageSearchResponse {
}
