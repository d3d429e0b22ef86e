package unnamed;

/**
 * The unique design name maker under the name the editor's journal conversion calls: generate
 * makes the name through TemplateSession (generateTemplateName, remembering it when asked) and
 * leaves it in result, where the caller reads it.
 */
public final class NameGenerator {
    private static NameGenerator instance;

    /** The last name generate made. */
    public Object result;

    public static synchronized NameGenerator getInstance() {
        if (instance == null) {
            instance = new NameGenerator();
        }
        return instance;
    }

    public void generate(String base, boolean remember) {
        result = TemplateSession.getInstance().generateTemplateName(base, remember);
    }
}
