package unnamed;

/**
 * The remote testimonial texts ("ask_testimonial": the titles, descriptions and buttons of the
 * app-open, exit and purchase-success dialogs) as the purchase-success sheet reads them: the same
 * JSON as {@link DialogStrings}, under the name that sheet uses.
 */
public class TestimonialConfig extends DialogStrings {
}
