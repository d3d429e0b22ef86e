package unnamed;

/**
 * @noinspection ALL
 */
public interface ClickListener2 {
    void onClick();
}
