package unnamed;

/**
 * Screen-level callbacks of the many-kind handler (NotificationHandler): open the screen its kind
 * stands for (after a sign-in or a paywall closes), take a result, and the no-op page and click
 * hooks some hosts call.
 */
public interface ScreenActionListener {
    void openScreenForKind();

    void onNoop();

    void onPageChanged(int from, int to);

    void onResult(Object result);
}
