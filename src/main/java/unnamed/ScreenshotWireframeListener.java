/*
 * Callback contract receiving each new wireframe or screenshot with its stats.
 */
package unnamed;

public interface ScreenshotWireframeListener {
    void onNewWireframe(Wireframe wireframe, WireframeStats wireframeStats);

    void onNewScreenshot(Screenshot screenshot, ScreenshotStats screenshotStats);
}
