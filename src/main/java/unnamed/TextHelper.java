package unnamed;

/**
 * Kotlin's text functions of {@link StringSearchKt} under the name some callers use.
 */
public class TextHelper extends StringSearchKt {

    protected TextHelper() {
    }

    /** The sticker that made this helper and the one-slot text holder it shares with it. */
    public Object owner;
    public String[] holder;

    /** A helper a planner sticker keeps, with the one-slot text holder it shares. */
    public TextHelper(Object owner, String[] holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
