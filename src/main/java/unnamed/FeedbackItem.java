package unnamed;

/**
 * One user review of the trust screen (name, title, text, country), read from the trust ratings
 * JSON. It is the paywall config's review item (the same four fields), built from the parsed
 * values.
 */
public class FeedbackItem extends PaywallConfig.ReviewItem {
    public FeedbackItem(String name, String title, String desc, String country) {
        setName(name);
        setTitle(title);
        setDesc(desc);
        setCountry(country);
    }
}
