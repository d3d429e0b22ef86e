package unnamed;

import android.view.View;

/**
 * PageStyleDialog's apply of "Use template" to a TemplateEditorHost, moved here unchanged: the
 * host's editor (its spread background, canvas view, pages panel and zoom layout) is another
 * version's editor that nothing in the tree constructs (no TemplateEditorHost or
 * CanvasAnimationTask exists), and the running editor opens the dialog with its page's
 * EditorEventHandler instead (PageStyleDialog.applyStyleToPage). This file stays on left-out.txt.
 */
final class PageStyleDialogOtherVersion {
    static final class PageStyleDialog extends BaseBottomSheetFragment {
        public static final int DEFAULT_VALUE = 0;
        public String templateType;
        public TemplateEditorHost editorHost;

        public final void useTemplate(float width, float height, boolean spread, int color) {
                    if (this.editorHost != null) {
                        // The grid style comes only from the templateType string ("Lined" 3, "Dot
                        // Grid" 1, "Grid" 2, else 0); this local hides the gridStyle field.
                        int gridStyle = DEFAULT_VALUE;
                        if(this.templateType != null){
                            switch (this.templateType){
                                case "Lined":
                                    gridStyle = 3;
                                    break;
                                case "Dot Grid":
                                    gridStyle = 1;
                                    break;
                                case "Grid":
                                    gridStyle = 2;
                                    break;
                            }
                        }
                        {
                            float spreadWidth = this.editorHost.editor.spreadWidth;
                            float spreadHeight = this.editorHost.editor.spreadHeight;

                            // A transparent color is stored as "#FFFFFF" in the page JSON, while
                            // the canvas still gets the raw value.
                            AppState.pageBackgroundColor = color == Color.TRANSPARENT ? "#FFFFFF" : AppUtils.toHexColor(color);
                            // Exact float match with the current spread size: the spread
                            // background is edited in place and the pages are refreshed. Otherwise
                            // the page changes size and the canvas needs a re-layout.
                            if(width == spreadWidth && height == spreadHeight){
                                this.editorHost.editor.spreadBackground.setBackgroundColor(AppState.pageBackgroundColor);
                                this.editorHost.editor.spreadBackground.setBackgroundIsSpread(spread);
                                this.editorHost.editor.spreadBackground.setBackgroundGridStyle(gridStyle);
                                this.editorHost.editor.spreadBackground.setObGradientColor(null);

                                this.editorHost.editor.canvasView.setBackgroundColor(color);

                                {
                                    this.editorHost.editor.applyBackground(this.editorHost.editor.spreadBackground);
                                }
                                this.editorHost.editor.currentPage.setIsEditSaved(false);
                                EdgeToEdgeHelper.hasUnsavedChanges = true;
                                AppState.isPageModified = true;
                                AppState.isBackgroundModified = true;
                                this.editorHost.editor.onEditorEvent(7, null);
                                this.editorHost.editor.updatePage(null, null, this.editorHost.editor.spreadBackground, null, null, null);

                                if(editorHost.editor.pagesPanel != null) {
                                    editorHost.editor.pagesPanel.updateAdjacentPageStates(editorHost.editor.currentPage);
                                }
                                this.editorHost.editor.refreshPages();
                            }
                            else {
                                this.editorHost.editor.currentPage.getBackgroundJson().setBackgroundColor(AppState.pageBackgroundColor);
                                this.editorHost.editor.currentPage.getBackgroundJson().setBackgroundIsSpread(spread);
                                this.editorHost.editor.currentPage.getBackgroundJson().setBackgroundGridStyle(gridStyle);
                                this.editorHost.editor.canvasView.setBackgroundColor(color);
                                {
                                    this.editorHost.editor.applyBackground(editorHost.editor.currentPage.getBackgroundJson());
                                }
                                this.editorHost.editor.currentPage.setIsEditSaved(false);
                                EdgeToEdgeHelper.hasUnsavedChanges = true;
                                AppState.isPageModified = true;
                                AppState.isBackgroundModified = true;
                                // Hides the zoom layout and snaps it to minimum zoom with a 1 ms
                                // animation. The new size is applied 100 ms later by
                                // CanvasAnimationTask.
                                this.editorHost.editor.zoomLayout.setVisibility(View.INVISIBLE);
                                this.editorHost.editor.zoomLayout.setZoomAnimationDuration(1);
                                this.editorHost.editor.zoomLayout.setScale(this.editorHost.editor.zoomLayout.getMinZoom());
                                this.editorHost.editor.zoomLayout.postDelayed(new CanvasAnimationTask(editorHost.editor, width, height), 100);
                            }
                            try {
                                if (isAdded()) {
                                    dismissAllowingStateLoss();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
        }
    }
}
