package unnamed;

/**
 * The action of one rule of the date/time text parser: an ItemGroup pairs it with the rule's
 * name and its pattern of token types (DateTimeRules builds the groups). No caller asks anything
 * of it beyond holding it, so it declares no members.
 */
public interface ItemCategory {
}
