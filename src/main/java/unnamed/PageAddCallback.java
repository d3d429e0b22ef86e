package unnamed;

/**
 * The callback an editor page add is handed (PlannerEditorFragment.addPageWithCallback): once the
 * new page is in place it is told that page's link ("planwiz://" + page id) through
 * ConsumerCallback.accept, as PageSelectionConsumer reports it.
 */
public interface PageAddCallback extends ConsumerCallback {
}
