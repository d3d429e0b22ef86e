package unnamed;

/**
 * The result of the page-style sheet (LayoutStyleFactory) that PageTemplateConsumer opens for a
 * template chosen as a new page: the page the sheet builds is added to the editor
 * (PlannerEditorFragment.addPage) and the sheet that offered the template (the consumer's
 * listener) is closed.
 */
public final class PageTemplateSheetListener implements PlannerEditListener {
    public final PageTemplateConsumer consumer;
    public final LayoutStyleFactory sheet;

    public PageTemplateSheetListener(PageTemplateConsumer consumer, LayoutStyleFactory sheet) {
        this.consumer = consumer;
        this.sheet = sheet;
    }

    @Override
    public void onPageCreated(PageTemplate pageTemplate) {
        consumer.owningFragment.addPage(pageTemplate);
        if (consumer.listener != null && consumer.listener.isAdded()) {
            consumer.listener.dismissAllowingStateLoss();
        }
    }

    /** Not a result of the page-style sheet. */
    @Override
    public void onCoverTemplateChosen(PageTemplate selectedTemplate) {
    }

    /** Not a result of the page-style sheet. */
    @Override
    public void onProTemplateChosen(PageTemplate selectedTemplate) {
    }
}
