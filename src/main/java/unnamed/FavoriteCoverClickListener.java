package unnamed;

/**
 * The heart and the tap of a cover card in the favourite templates list (TemplateListAdapter's
 * listType 1): TemplateCardClickListener's cover-card forms, under the name the list uses.
 */
public final class FavoriteCoverClickListener extends TemplateCardClickListener {

    public FavoriteCoverClickListener(TemplateListAdapter templateAdapter, PageDesign item, CoverViewHolder3 coverHolder) {
        super(templateAdapter, item, coverHolder);
    }

    public FavoriteCoverClickListener(TemplateListAdapter templateAdapter, CoverViewHolder3 coverHolder, PageDesign item) {
        super(templateAdapter, coverHolder, item);
    }
}
