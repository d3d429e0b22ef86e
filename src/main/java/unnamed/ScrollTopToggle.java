package unnamed;

/**
 * The scroll-to-top control of a list: StaggeredScrollListener shows it once the list is scrolled
 * past its first rows and hides it again near the top.
 */
public interface ScrollTopToggle {
    /** Shows (true) or hides (false) the control. */
    void setVisible(boolean visible);
}
