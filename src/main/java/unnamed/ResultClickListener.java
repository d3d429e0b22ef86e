package unnamed;

/**
 * The AI result sheet's tap listener on its result cards (ResultAdapter.clickHandler): the
 * template lists' tap handling of {@link TemplateItemListener} for that sheet (kind 0).
 */
public final class ResultClickListener extends AdapterListener {
    public ResultClickListener(AiResultBottomSheet sheet, int kind) {
        super(sheet, kind);
    }
}
