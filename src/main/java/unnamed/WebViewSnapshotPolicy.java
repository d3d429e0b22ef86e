package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Snapshot policy for WebView instances: each is traversed with the web-view role, and page inputs
 * are masked when JavaScript is enabled.
 */
public final class WebViewSnapshotPolicy extends SkeletonBuilder {
    public final float density;
    public final Class webViewClass;

    @Override
    public Class getViewClass() {
        return this.webViewClass;
    }

    public WebViewSnapshotPolicy() {
        super();
        Resources systemResources = Resources.getSystem();
        // Density is read once, from the system resources, at construction.
        this.density = systemResources.getDisplayMetrics().density;
        this.webViewClass = WebView.class;
    }

    @Override
    public ProgressRole getRole(View v) {
        Preconditions.checkNotNullParameter(v, "view");
        return ProgressRole.WEB_VIEW;
    }

    @Override
    public TraversalAction getTraverseAction(View v) {
        Preconditions.checkNotNullParameter(v, "view");
        return TraversalAction.TRAVERSE;
    }

    /**
     * The base snapshot is taken first; masking is added only when it is not already marked
     * sensitive.
     */
    @Override
    public ViewSnapshot captureView(final View view, Rect layoutArea, Rect visibleArea, float offsetX, float offsetY, ExtractFunctionAdapter prepredicateAdapter, FragmentTypeResolver ftr) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(layoutArea, "viewRect");
        Preconditions.checkNotNullParameter(visibleArea, "clipRect");
        final ValueHolder2 snapshot = new ValueHolder2();

        ViewSnapshot captured = super.captureView(view, layoutArea, visibleArea, offsetX, offsetY, prepredicateAdapter, ftr);
        snapshot.element = captured;
        if (!captured.isSensitive && view instanceof WebView) {
            WebView webView = (WebView)view;

            boolean javascriptEnabled = webView.getSettings().getJavaScriptEnabled();

            // Without JavaScript the masking script cannot run, so the plain snapshot is returned.
            if (javascriptEnabled) {
                ArrayList hiddenRects = new ArrayList<>();
                ActionCallback2 callBack = new ActionCallback2(true);
                // The snapshot is swapped for a copy holding the empty hiddenRects list.
                // evaluateJavascript delivers its result later on the UI thread, so the returned
                // snapshot can still have no rectangles when this method returns.
                snapshot.element = ViewSnapshot.copy((ViewSnapshot) snapshot.element, null, null, hiddenRects, callBack, 15359);
                // The script collects rectangles for input elements other than buttons and
                // submits, excluding opted-out ones, plus elements carrying the hide class. It
                // gives id-less elements a generated unique id, and each rectangle is [left, top,
                // width, height].
                webView.evaluateJavascript("var uniqueId = function (elem, prefix = '__smartlook_') {\n  var id = elem.getAttribute('id');\n  if (id) return id;\n  var c = 0;\n  do {\n    id = prefix + c++;\n  } while (document.getElementById(id) !== null);\n  elem.setAttribute('id', id);\n  return id;\n};\n\nvar getHiddenRects = function () {\n  var rectanglesToOverlay = [];\n  var elementsToHide = Array.apply(null, document.querySelectorAll('input:not([type=\\\"button\\\"]):not([type=\\\"submit\\\"]):not(.smartlook-show)'));\n  elementsToHide = elementsToHide.filter(function (elem) {return elem.closest('.smartlook-show') == null});\n  elementsToHide = elementsToHide.concat(Array.apply(null,document.querySelectorAll('.smartlook-hide')));\n  try {\n    [].forEach.call(elementsToHide, function (elem, index) {\n      var rect = elem.getBoundingClientRect();\n      var id = uniqueId(elem);\n      rectanglesToOverlay.push({\n        id: id,\n        rect: [rect.left, rect.top, rect.width, rect.height],\n      });\n    });\n  } catch (e) {\n    console.log(e);\n  }\n  return rectanglesToOverlay;\n};\n\nvar rectanglesToOverlay = getHiddenRects();\nrectanglesToOverlay;",
                        new HiddenRectsCallback(hiddenRects, this, snapshot, callBack));

            }
        }
        return (ViewSnapshot)snapshot.element;
    }
}
