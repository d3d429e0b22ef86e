package unnamed;

/**
 * The app's PostRunnable. What the first commit held under this name is the upload lambda of
 * the library-internal HttpClient copy (adds Content-Length and posts the body), which no app code
 * calls; it stands unchanged in PostRunnableCopies, which stays on left-out.txt.
 */
public final class PostRunnable {
}
