package unnamed;

/**
 * The add-link sheet's page callback (AddLinkFragment.mPageCallback): receives a page template
 * chosen as a new page to link to. The editor's PageTemplateConsumer is the one it holds.
 */
public interface LinkPageCallback extends ConsumerCallback {
}
