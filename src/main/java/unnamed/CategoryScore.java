package unnamed;

/**
 * How often the user picked a template category: the pick count and when it was last counted.
 * AppPreferences keeps one per category id, stored as JSON under "category_scores".
 */
public final class CategoryScore {
    public int count;
    public String updatedAt;
}
