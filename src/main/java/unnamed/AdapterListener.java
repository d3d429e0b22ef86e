package unnamed;

/**
 * The template and design list tap listener under the name the lists' hosts create it by: the
 * same kinds and targets as TemplateItemListener.
 */
public class AdapterListener extends TemplateItemListener {
    public AdapterListener(Object target, int kind) {
        super(target, kind);
    }
}
