/*
 * A Runnable that carries out one of several page-screen jobs on a shared host fragment, chosen by
 * an integer action code. The jobs are: refreshing undo/redo and reminders, showing or hiding a
 * progress bar, linking drawn sticker paths to the text fields they touch, fitting the page canvas
 * into its container with zoom limits, waiting out the zoom animation, and drawing the zoom layout
 * into a header bitmap. Action 4 posts action 6 onto the card view, and action 6 then schedules a
 * RepeatRunnable after the zoom animation. Every branch reads and writes the host's views and
 * fields, which Android allows only on the main thread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any code other than 0 to 7 falls through to the default branch,
     * which clears the host's hasChanges flag.
     */
    public final int action;
    public final PageFragment host;

    public ActionRunnable2(PageFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {

        // Fields are copied into locals once, so every branch works against the same host and
        // code.
        int action = this.action;
        PageFragment host = this.host;

        switch (action) {
            case 0: {
                String tag = host.TAG;
                host.updateUndoRedoButtons();
                // Reminders are recollected here without a path-linking pass, so existing links on
                // text fields are kept as they are.
                host.collectReminders(null);
                break;
            }
            case 1: {
                host.showDefaultProgressBarWithoutHide();
                break;
            }
            case 2: {
                host.hideDefaultProgressBar();
                break;
            }
            case 3: {

                // First stage of path linking: copy the path data of every visible path sticker
                // and turn it into page canvas coordinates.
                ArrayList<DrawingPathData> pathStickerData = new ArrayList<>();

                List<StickerView> layerViews = host.stickerView.getAllSticker();

                for (StickerView layerView : layerViews) {
                    if (layerView != null && layerView.sticker instanceof DrawingSticker) {
                        DrawingSticker stickerDrawable = (DrawingSticker) layerView.sticker;
                        // Starts empty so an invisible sticker yields no paths and is skipped by
                        // the check below.
                        List<DrawingPathData> paths = new ArrayList<>();
                        if (stickerDrawable.isStickerVisible()) {
                            paths = stickerDrawable.getPathDrawingData();
                        }

                        if (paths == null || paths.isEmpty()) {
                            continue;
                        }

                        // Обчислюємо центр стікера на canvas для правильної трансформації шляхів
                        float layerRot = layerView.getRotation();
                        // ВАЖЛИВО: Використовуємо getWidth() + getX() щоб отримати правильний центр
                        float layerW = layerView.getWidth() > 0 ? layerView.getWidth() : layerView.getLayoutParams().width;
                        float layerH = layerView.getHeight() > 0 ? layerView.getHeight() : layerView.getLayoutParams().height;
                        float layerCx = layerView.getX() + layerW / 2f;
                        float layerCy = layerView.getY() + layerH / 2f;

                        for (DrawingPathData pd : paths) {

                            if (pd == null) continue;
                            try {
                                // The clone is transformed rather than the sticker's own data, so
                                // the live sticker is not rotated twice. If cloning throws, the
                                // original path is added with no transform.
                                DrawingPathData cloned = pd.clone();
                                cloned.setStickerRotation(layerRot);

                                // Трансформуємо шлях в canvas coordinates
                                if (layerRot != 0f) {
                                    Matrix m = new Matrix();

                                    // Застосовуємо нашу трансформацію (поворот навколо центру стікера)
                                    m.postRotate(layerRot, layerCx, layerCy);

                                    cloned.transform(m);
                                }

                                pathStickerData.add(cloned);
                            } catch (Exception e) {
                                // Clone failed — keep the original path
                                e.printStackTrace();
                                pathStickerData.add(pd);
                            }
                        }
                    }
                }

                pathStickerData.size(); // всього шляхів

                // Only PlannerStickerView children that sit directly under stickerView count as
                // text stickers.
                ArrayList<PlannerStickerView> textStickers = new ArrayList<>();

                if (host.stickerView != null) {
                    for (int i = 0; i < host.stickerView.getChildCount(); i++) {
                        View child = host.stickerView.getChildAt(i);
                        if (child instanceof PlannerStickerView) {
                            PlannerStickerView hyperLinkTextView = (PlannerStickerView) child;
                            textStickers.add(hyperLinkTextView); // List<PlannerStickerView>
                        }
                    }
                }

                // When there are no text stickers, the rest of the linking is skipped and
                // collectReminders is not called at all.
                if (!textStickers.isEmpty()) {
                    // ФАЗА 0: кеш textBounds для всіх textStickers
                    textStickers.size();
                    for (PlannerStickerView layerView : textStickers) {

                        // The bounds cache is rebuilt from scratch, so repeated runs never stack
                        // duplicate entries. Child getX and getY are relative to the text sticker,
                        // so these rects are in its local coordinates.
                        ArrayList<EditTextBounds> targetList = layerView.textBounds;
                        ArrayList<PW_PlannerEditText> children = layerView.textFields;

                        PW_PlannerEditText[] allChildren = children.toArray(new PW_PlannerEditText[0]);

                        // Очищаємо targetList для поточного StickerView перед додаванням
                        // Важливо, щоб не додавати ті самі дані при повторному виклику
                        targetList.clear();

                        for (PW_PlannerEditText child : allChildren) {
                            // Hidden fields get no bounds entry, so no path can be matched to
                            // them.
                            if (child != null && child.getVisibility() == View.VISIBLE) {
                                float x = child.getX();
                                float y = child.getY();
                                int width = child.getWidth();
                                int height = child.getHeight();

                                RectF rect = new RectF(x, y, x + width, y + height);
                                targetList.add(new EditTextBounds(child, rect));
                            }
                        }
                        targetList.size();

                        // Очищаємо раніше прив'язані шляхи
                        for (PW_PlannerEditText child : children) {
                            // Every field's links are cleared, hidden ones included, so links left
                            // over from an earlier run disappear before the new assignment.
                            child.linkedPaths.clear();
                        }
                    }

                    if (pathStickerData.isEmpty()) {
                        host.collectReminders(null);
                    } else {
                        final int count = pathStickerData.size();
                        // bounds and hasBounds run parallel to pathStickerData by index.
                        final RectF[] bounds = new RectF[count];
                        final boolean[] hasBounds = new boolean[count];

                        for (int i = 0; i < count; i++) {
                            DrawingPathData pd = pathStickerData.get(i);
                            final RectF rectF = new RectF();

                            // Eraser paths, and paths whose bounds come out empty, never get
                            // hasBounds set. That keeps them out of matching, grouping and
                            // linking. A non-empty final rect is preferred; otherwise the bounds
                            // of the original path are computed.
                            if (pd != null && !pd.isEraserOn()) {
                                if (pd.getFinalRectF() != null && !pd.getFinalRectF().isEmpty()) {
                                    rectF.set(pd.getFinalRectF());
                                } else if (pd.getOriginalPath() != null) {
                                    pd.getOriginalPath().computeBounds(rectF, true);
                                }
                                if (!rectF.isEmpty()) hasBounds[i] = true;
                            }
                            bounds[i] = rectF;
                        }

                        // Збираємо всі текстові рамки
                        ArrayList<RectF> allTextBounds12 = new ArrayList<>();
                        ArrayList<PW_PlannerEditText> allChildren = new ArrayList<>();

                        // Each cached local rect is mapped through the text sticker view's own
                        // transform matrix. allTextBounds12 and allChildren stay parallel, so
                        // index j names both a rect and its field.
                        for (PlannerStickerView layerView : textStickers) {
                            Matrix lyTrans = layerView.getMatrix();
                            ArrayList<EditTextBounds> bb = layerView.textBounds;

                            for (EditTextBounds boxData : bb) {
                                RectF rectFForChild = new RectF(boxData.rect);
                                lyTrans.mapRect(rectFForChild);
                                allTextBounds12.add(rectFForChild);
                                allChildren.add(boxData.editText);
                            }
                        }

                        int textCount = allTextBounds12.size();

                        // Holds, for each path, the field chosen to own it; null means no field
                        // was found.
                        PW_PlannerEditText[] containingChild = new PW_PlannerEditText[count];

                        // 1. Основне призначення (всередині або Сусідство для CYO)
                        for (int i = 0; i < count; i++) {
                            if (!hasBounds[i]) continue;

                            RectF rectF = bounds[i];
                            float pAreaKC = rectF.width() * rectF.height();
                            float maxOverlapArea = 0f;

                            // позитивний пошук
                            for (int j = 0; j < textCount; j++) {
                                RectF textRect = allTextBounds12.get(j);

                                float interLeft = Math.max(rectF.left, textRect.left);
                                float interTop = Math.max(rectF.top, textRect.top);
                                float interRight = Math.min(rectF.right, textRect.right);
                                float interBottom = Math.min(rectF.bottom, textRect.bottom);

                                if (interLeft < interRight && interTop < interBottom) {
                                    float intersectArea = (interRight - interLeft) * (interBottom - interTop);
                                    if (intersectArea > maxOverlapArea) {
                                        maxOverlapArea = intersectArea;
                                        containingChild[i] = allChildren.get(j);
                                    }
                                }
                            }

                            // Якщо тематична рамка не знайдена, шукаємо найближчий бокс у СУСІДСТВІ (для власних творчих рамок)
                            if (containingChild[i] == null && host.pageData.getIsCYO()) {

                                float threshold = 10 * host.getResources().getDisplayMetrics().density; // 10dp Radius
                                float minDistance = Float.MAX_VALUE;

                                for (int j = 0; j < textCount; j++) {
                                    RectF textRect = allTextBounds12.get(j);
                                    float dx = 0;
                                    float dy = 0;

                                    // Compute distance between two rectangles
                                    if (rectF.right < textRect.left) dx = textRect.left - rectF.right;
                                    else if (rectF.left > textRect.right) dx = rectF.left - textRect.right;

                                    if (rectF.bottom < textRect.top) dy = textRect.top - rectF.bottom;
                                    else if (rectF.top > textRect.bottom) dy = rectF.top - textRect.bottom;

                                    float dist = (float) Math.hypot(dx, dy);

                                    if (dist < threshold && dist < minDistance) {
                                        minDistance = dist;
                                        containingChild[i] = allChildren.get(j);
                                    }
                                }

                                if (containingChild[i] != null) {
                                    PW_PlannerEditText child = containingChild[i];
                                    child.getId();
                                }
                            }
                        }

                        // 2. Групування (Об'єднання для однакових батьків)
                        float dp5 = 5 * host.getResources().getDisplayMetrics().density;

                        // RectF попередньо обчислюються для small loops
                        RectF[] expandedBounds = new RectF[count];
                        for (int i = 0; i < count; i++) {
                            if (hasBounds[i]) {
                                RectF b = bounds[i];
                                // Only rect i is grown. It is tested against the plain rect j, so
                                // two paths 4dp apart still join.
                                expandedBounds[i] = new RectF(b.left - dp5, b.top - dp5, b.right + dp5, b.bottom + dp5);
                            }
                        }

                        // DSU для графу
                        int[] parent = new int[count];
                        for (int i = 0; i < count; i++) parent[i] = i;

                        for (int i = 0; i < count; i++) {
                            if (!hasBounds[i]) continue;
                            // Only paths that already have a field start a union, and j must share
                            // that same field. So a path without a field stays alone, and a group
                            // never mixes two fields.
                            if (containingChild[i] == null) continue;

                            for (int j = i + 1; j < count; j++) {
                                if (!hasBounds[j]) continue;
                                // Group with i only if it shares the SAME best parent as the group
                                if (containingChild[j] != containingChild[i]) continue;

                                // spatial intersects
                                if (RectF.intersects(expandedBounds[i], bounds[j])) {
                                    int rootA = PageFragment.flagN(i, parent);
                                    int rootB = PageFragment.flagN(j, parent);
                                    if (rootA != rootB) {
                                        parent[rootA] = rootB;
                                    }
                                }
                            }
                        }

                        // 3. Призначення батьківського поля для кожної групи
                        HashMap<Integer, List<Integer>> groups = new HashMap<>();
                        for (int i = 0; i < count; i++) {
                            if (hasBounds[i]) {
                                groups.computeIfAbsent(PageFragment.flagN(i, parent), k -> new ArrayList<>()).add(i);
                            }
                        }

                        for (Map.Entry<Integer, List<Integer>> entry : groups.entrySet()) {
                            List<Integer> group = entry.getValue();
                            if (group.isEmpty()) continue;

                            // Assigning the first valid parent
                            PW_PlannerEditText parent1 = null;
                            for (int idx : group) {
                                if (containingChild[idx] != null) {
                                    parent1 = containingChild[idx];
                                    break;
                                }
                            }

                            if (parent1 != null) {
                                for (Integer idx : group) {
                                    DrawingPathData pd = pathStickerData.get(idx);
                                    // The path data added here is the same object held in
                                    // pathStickerData, which may be a rotated clone. Groups with
                                    // no field are linked to nothing.
                                    parent1.linkedPaths.add(pd);
                                }
                                group.size();
                                parent1.getId();
                            } else {
                                group.size();
                            }
                        }

                        host.collectReminders(null);
                    }
                }
                break;
            }
            case 4: {
                // Defensive: skip if the fragment or its views aren't ready yet.
                if (!AppUtils2.isContextAlive(host.activity) || !host.isAdded() || host.cardView == null) {
                    return;
                }

                // Page size in pixels, rounded, used as the unscaled size of the card.
                int milesliderWidth = Math.round(host.canvasWidth);
                int milesliderHeight = Math.round(host.canvasHeight);

                if (host.container != null) {
                    // The container is matched to the card view's current size before the scale is
                    // computed.
                    host.container.getLayoutParams().width = host.cardView.getWidth();
                    host.container.getLayoutParams().height = host.cardView.getHeight();
                    host.container.requestLayout();
                }

                float requiredScale;

                // Перевіряємо, який тип пристрою (планшет чи смартфон) для налаштування масштабу
                if (AppUtils2.isTablet(host.activity)) {

                    // Визначаємо орієнтацію екрана (ландшафт чи портрет)
                    if (host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        if (!EdgeToEdgeHelper.isEnabled) {
                            // Для планшетів у ландшафті спочатку масштабуємо відносно ВИСОТИ ----------------
                            requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;

                            // Якщо після масштабування ширина виходить за межі, знаходимо необхідний масштаб
                            if (host.containerLayout.getWidth() < host.cardView.getWidth() * requiredScale) {
                                requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;
                            }
                        } else {
                            if (milesliderWidth <= milesliderHeight) { //Для Планшета в Портретному режимі:

                                // До Висоти ----------------
                                requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;

                                // Якщо після масштабування ширина виходить за межі, знаходимо необхідний масштаб
                                if (host.containerLayout.getWidth() < host.cardView.getWidth() * requiredScale) {
                                    requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;
                                }
                            } else { //Для Планшета в Ландшафтному режимі:

                                // До Ширини ----------------
                                requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;

                                // Якщо після масштабування висота виходить за межі, знаходимо необхідний масштаб
                                if (host.containerLayout.getHeight() < host.cardView.getHeight() * requiredScale) {
                                    requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;
                                }
                            }
                        }


                    } else {

                        if (milesliderHeight <= milesliderWidth) { //Для Планшета в Портретному режимі:

                            // До Ширини ----------------
                            requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;

                        } else {
                            if (EdgeToEdgeHelper.isEnabled) { //Для Планшета в Ландшафтному режимі:

                                // До Ширини ----------------
                                requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;
                            } else { //Для Планшета в Портретному режимі:

                                // До Висоти ----------------
                                requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;
                            }
                        }
                    }
                } else {
                    // Масштаб до ширини
                    requiredScale = (1 * host.cardView.getWidth()) / (float) milesliderWidth;
                }

                float scaledHeight = requiredScale * milesliderHeight;
                float scaledWidth = requiredScale * milesliderWidth;

                // Negative values mean the scaled page is larger than containerLayout on that
                // axis.
                float differencx = host.containerLayout.getWidth() - scaledWidth;
                float differency = host.containerLayout.getHeight() - scaledHeight;


                // На планшеті з увімкненим EdgeToEdge масштаб не коригуємо
                if (AppUtils2.isTablet(host.activity)) {
                    // Tablets in edge-to-edge mode keep the scale chosen above, even if the page
                    // overflows.
                    if (EdgeToEdgeHelper.isEnabled) {

                    } else {

                        // Якщо після масштабування сторінка виходить за межі екрану, масштабуємо до ширини або висоти
                        if (differencx < -2) {
                            requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;

                        } else if (differency < -2) {

                            requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;

                        }
                    }
                } else {

                    // Якщо після масштабування сторінка виходить за межі екрану, масштабуємо до ширини або висоти
                    if (differencx < -2) {
                        requiredScale = (1 * host.containerLayout.getWidth()) / (float) milesliderWidth;

                    } else if (differency < -2) {

                        requiredScale = (1 * host.containerLayout.getHeight()) / (float) milesliderHeight;

                    }


                }

                // Maximum zoom is five times the fitted scale. Example: 0.5 gives a max of 2.5.
                // The fitted scale also becomes the minimum, so the user can never zoom out past
                // the fit.
                float maxScale = requiredScale / 0.2f;

                // Встановлюємо параметри масштабування для zoomLayout
                if (host.zoomLayout != null) {
                    host.zoomLayout.setMaxZoom(maxScale);

                    host.zoomLayout.setMinZoom(requiredScale);
                }


                // Встановлюємо масштабування для zoomLayout
                if (host.zoomLayout != null) {
                    host.zoomLayout.setScale(requiredScale);
                }


                // Оновлюємо LayoutParams для cardView після перевірок
                host.cardView.getLayoutParams().width = milesliderWidth;
                host.cardView.getLayoutParams().height = milesliderHeight;
                host.cardView.requestLayout();

                host.iconBorderView.setLH(host.cardView);
                float zoomedLayoutWidth = host.zoomLayout.getWidth();
                float zoomedLayoutHeight = host.zoomLayout.getHeight();

                int borderViewWidth;
                int borderViewHeight;

                // Перевіряємо, чи пристрій є планшетом
                if (AppUtils2.isTablet(host.activity)) {
                    // Для планшетів розмір зони масштабування переводимо в координати сторінки
                    borderViewWidth = Math.round(zoomedLayoutWidth / requiredScale);
                    borderViewHeight = Math.round(zoomedLayoutHeight / requiredScale);
                } else {
                    // Для смартфонів пропорційне масштабування відносно ширини
                    borderViewHeight = Math.round(zoomedLayoutHeight * milesliderWidth / zoomedLayoutWidth);
                    borderViewWidth = milesliderWidth;
                }

                host.iconBorderView.getLayoutParams().width = borderViewWidth;
                host.iconBorderView.getLayoutParams().height = borderViewHeight;

                host.iconBorderView.requestLayout();

                if (host.cardView != null &&
                        host.zoomLayout != null &&
                        host.listener2 != null
                ) {
                    // Action 6 is posted rather than run directly, so it runs after the layout
                    // requests above have been handled.
                    host.cardView.post(new ActionRunnable2(host, 6));
                }
                break;
            }
            case 5: {

                final float density = PageFragment.canvasDensity;

                break;
            }
            case 6: {

                if (host.zoomLayout != null &&
                        host.cardView != null &&
                        host.listener2 != null &&
                        host.canvasLayout != null) {

                    // Waits for the zoom animation duration, then hands this runnable to a
                    // RepeatRunnable with code 24.
                    host.zoomLayout.postDelayed(new RepeatRunnable(this, 24), host.zoomLayout.getZoomAnimationDuration());
                }
                break;
            }
            case 7: {
                if (host.zoomLayout != null) {
                    // Stickers are brought to the front first so they are drawn on top in the
                    // captured bitmap.
                    host.bringStickersToFront();

                    View view = host.zoomLayout;

                    Canvas mCanvas = new Canvas();

                    // The bitmap takes the container's size and replaces any earlier headerBitmap.
                    // Bitmap.createBitmap throws if the container's width or height is 0, so the
                    // container must already be laid out.
                    host.headerBitmap = Bitmap.createBitmap(host.container.getWidth(), host.container.getHeight(), Bitmap.Config.ARGB_8888);
                    mCanvas.setBitmap(host.headerBitmap);

                    mCanvas.scale((float) host.zoomLayout.getWidth() / view.getWidth(), (float) host.zoomLayout.getHeight() / view.getHeight());


                    //мальовка
                    view.draw(mCanvas);
                }
                break;
            }
            default: {
                host.hasChanges = false;
                break;
            }
        }
    }
}
