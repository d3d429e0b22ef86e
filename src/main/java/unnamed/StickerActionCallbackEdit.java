package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Priority;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The full sticker menu (kind 0 of StickerActionCallback), written over the other version's sticker
 * editor, StickerEditFragment; no code constructs that kind. It stands apart from
 * StickerActionCallback, whose running kinds (1 and 2, opened by PageFragment and EditorRunnable)
 * build without it, and stays out of the build with StickerEditFragment.
 */
public final class StickerActionCallbackEdit extends ActionMode.Callback2 {

   public final int kind;
   public StickerView handlingView;
   public Object owner;

   @Override
   public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      try {
         switch (kind) {
            case 0: {
               StickerView view = this.handlingView;
               // Every copied or duplicated sticker gets index -1; the receiving side decides the
               // actual stacking position.
               Integer stickerIndex = -1;
               StickerEditFragment fragment = (StickerEditFragment) owner;
               PlannerEditorFragment editor = fragment.editorCallback2;
               // The action mode is finished before the item is handled, so the floating menu
               // disappears even if the action throws.
               if (mode != null) {
                  mode.finish();
               }

               int id = item.getItemId();
               String copiedPdfPath = null;
               ClipData clip = null;
               if (id == 2) {
                  fragment.notifyStickerOperation();
               } else if (id == 3) {
                  if (AppUtils2.isActivityAlive(fragment.activity12) && fragment.isAdded() && fragment.stickerView != null) {
                     ClipboardManager clipboard = (ClipboardManager) fragment.activity12.getSystemService(Context.CLIPBOARD_SERVICE);
                     StickerView newView = fragment.stickerView.getHandlingView();
                     if (clipboard != null && newView != null) {
                        Sticker currentSticker = fragment.stickerView.getCurrentSticker();
                        if (currentSticker instanceof ImageSticker) {
                           StickerJson imageSticker = fragment.stickerView.toStickerJson(currentSticker);
                           imageSticker.setStickerIndex(stickerIndex);
                           // An uploaded image that still points at the preview URL is cleared
                           // before copying, so the pasted sticker does not keep that reference.
                           if (imageSticker.getUploadedImg() != null && imageSticker.getUploadedImg().contains(AppConstants.previewUrl)) {
                              imageSticker.setUploadedImg("");
                           }

                           // Exactly one of the copy slots holds JSON after a copy and the others
                           // are emptied; paste depends on only one slot being filled to tell
                           // which sticker kind to create.
                           AppPreferences.getInstance().setCopiedSticker(GsonProvider.getGson().toJson(imageSticker));
                           AppPreferences.getInstance().setCopiedTextSticker("");
                           AppPreferences.getInstance().setCopiedSvgSticker("");
                           AppPreferences.getInstance().setCopiedPlanner("");
                           // Only text stickers put real text on the system clipboard; every other
                           // kind sets an empty clip, and the sticker data travels through the
                           // preferences instead.
                           clip = ClipData.newPlainText(null, "");
                        } else if (currentSticker instanceof StickerDrawable) {
                           StickerJson drawingSticker = fragment.stickerView.toStickerJson(currentSticker);
                           drawingSticker.setStickerIndex(stickerIndex);
                           AppPreferences.getInstance().setCopiedSticker(GsonProvider.getGson().toJson(drawingSticker));
                           AppPreferences.getInstance().setCopiedTextSticker("");
                           AppPreferences.getInstance().setCopiedSvgSticker("");
                           AppPreferences.getInstance().setCopiedPlanner("");
                           clip = ClipData.newPlainText(null, "");
                        } else if (currentSticker instanceof TextSticker2) {
                           PW_StickerView textStickerView = fragment.stickerView;
                           TextSticker2 ts = (TextSticker2) currentSticker;
                           textStickerView.getClass();
                           TextSticker textJson = PW_StickerView.toTextStickerData(ts);
                           textJson.setStickerIndex(stickerIndex);
                           textJson.setMultipleReminders(null);
                           AppPreferences.getInstance().setCopiedTextSticker(GsonProvider.getGson().toJson(textJson));
                           AppPreferences.getInstance().setCopiedSticker("");
                           AppPreferences.getInstance().setCopiedSvgSticker("");
                           AppPreferences.getInstance().setCopiedPlanner("");
                           clip = ClipData.newPlainText(null, textJson.getText());
                        } else if (currentSticker instanceof WashiSticker) {
                           SvgStickerJson deco = fragment.stickerView.buildDrawableStickerData((WashiSticker) currentSticker);
                           deco.setStickerIndex(stickerIndex);
                           AppPreferences.getInstance().setCopiedSvgSticker(GsonProvider.getGson().toJson(deco));
                           AppPreferences.getInstance().setCopiedTextSticker("");
                           AppPreferences.getInstance().setCopiedSticker("");
                           AppPreferences.getInstance().setCopiedPlanner("");
                           clip = ClipData.newPlainText(null, "");
                        } else if (newView instanceof PlannerStickerView) {
                           PW_StickerView plannerStickerView = fragment.stickerView;
                           PlannerStickerView planner = (PlannerStickerView) newView;
                           plannerStickerView.getClass();
                           PlannerJson page = PW_StickerView.toPlannerJson(planner);
                           page.setStickerIndex(stickerIndex);
                           if (page.getUploadedImg() != null && page.getUploadedImg().contains(AppConstants.previewUrl)) {
                              page.setUploadedImg("");
                           }

                           AppPreferences.getInstance().setCopiedPlanner(GsonProvider.getGson().toJson(page));
                           AppPreferences.getInstance().setCopiedTextSticker("");
                           AppPreferences.getInstance().setCopiedSvgSticker("");
                           AppPreferences.getInstance().setCopiedSticker("");
                           clip = ClipData.newPlainText(null, "");
                        } else if (newView instanceof PdfStickerView) {
                           PW_StickerView pdfStickerView = fragment.stickerView;
                           PdfStickerView pdf = (PdfStickerView) newView;
                           pdfStickerView.getClass();
                           PdfJson pdfJson = PW_StickerView.toStickerSaveData(pdf);
                           pdfJson.setStickerIndex(stickerIndex);
                           if (pdfJson.getUploadedImg() != null && pdfJson.getUploadedImg().contains(AppConstants.previewUrl)) {
                              pdfJson.setUploadedImg("");
                           }

                           AppPreferences prefs = AppPreferences.getInstance();
                           String pdfJsonText = GsonProvider.getGson().toJson(pdfJson);
                           ((SharedPreferences.Editor) prefs.editor).putString("copy_pdf", pdfJsonText);
                           ((SharedPreferences.Editor) prefs.editor).apply();
                           AppPreferences.getInstance().setCopiedPlanner("");
                           AppPreferences.getInstance().setCopiedTextSticker("");
                           AppPreferences.getInstance().setCopiedSvgSticker("");
                           AppPreferences.getInstance().setCopiedSticker("");
                           clip = ClipData.newPlainText(null, "");
                        }

                        // If the current sticker and the view match none of the branches, clip
                        // stays null and is still passed to setPrimaryClip.
                        clipboard.setPrimaryClip(clip);
                        PW_ScalableImageView scalableImageView = fragment.scalableImageView;
                        String message = fragment.getString(R.string.copy_sticker_msg);
                        AppUtils2.showToastOnUiThread(fragment.activity12, scalableImageView, message);
                     }
                  }
               } else if (id == 4) {
                  StickerEditFragment.pasteSticker(fragment);
               } else if (id == 5) {
                  // the duplicate is placed slightly below and to the right of the original
                  float offsetValue = StickerEditFragment.canvasDensity * 10.0F;
                  PW_StickerView stickerView = fragment.stickerView;
                  if (stickerView != null) {
                     StickerView selectedView = stickerView.getHandlingView();
                     if (selectedView != null && selectedView.isActionable()) {
                        Sticker current = fragment.stickerView.getCurrentSticker();
                        // Duplicating resets the alignment state and all six ViewUtils flags
                        // before the new sticker is added.
                        fragment.alignmentChanged = true;
                        ViewUtils.resetFlag1 = false;
                        ViewUtils.resetFlag2 = false;
                        ViewUtils.resetFlag3 = false;
                        ViewUtils.resetFlag4 = false;
                        ViewUtils.resetFlag5 = false;
                        ViewUtils.resetFlag6 = false;
                        if (current instanceof TextSticker2) {
                           PW_StickerView sourceView = fragment.stickerView;
                           if (sourceView != null) {
                              Sticker selected = sourceView.getCurrentSticker();
                              if (selected != null && selected instanceof TextSticker2) {
                                 // Each duplicate gets a fresh id taken from a random UUID hash;
                                 // it is stored on the fragment so the add calls and deferred
                                 // tasks below use the same id.
                                 fragment.lastStickerId = UUID.randomUUID().hashCode();
                                 String actionId = String.valueOf(System.currentTimeMillis());
                                 PW_StickerView converterView = fragment.stickerView;
                                 TextSticker2 selectedText = (TextSticker2) selected;
                                 converterView.getClass();
                                 TextSticker textJson = PW_StickerView.toTextStickerData(selectedText);
                                 textJson.setMultipleReminders(null);
                                 textJson.setXPos(textJson.getXPos() + offsetValue);
                                 textJson.setYPos(textJson.getYPos() + offsetValue);
                                 TextSticker2 copy = fragment.createTextSticker(textJson);
                                 PW_StickerView targetView = fragment.stickerView;
                                 int stickerId = fragment.lastStickerId;
                                 float px = textJson.getXPos();
                                 float py = textJson.getYPos();
                                 float currWidth = fragment.currentPage3.getWidth();
                                 float currHeight = fragment.currentPage3.getHeight();
                                 double angle = textJson.getAngle();
                                 targetView.viewWidth = currWidth;
                                 targetView.viewHeight = currHeight;
                                 // If the sticker view has not been laid out, its size is not
                                 // known yet, so the add is posted to run after layout with the
                                 // page size and position captured now.
                                 if (targetView.isLaidOut()) {
                                    targetView.addTextSticker(copy, textJson, stickerId, actionId);
                                 } else {
                                    targetView.post(new TextLayoutTask(targetView, copy, textJson, stickerId, actionId, px, py, currWidth, currHeight, angle, 2));
                                 }
                              }
                           }
                        } else if (current instanceof ImageSticker) {
                           PW_StickerView sourceView = fragment.stickerView;
                           if (sourceView != null) {
                              Sticker selected = sourceView.getCurrentSticker();
                              if (selected != null && selected instanceof ImageSticker) {
                                 StickerJson imageSticker = fragment.stickerView.toStickerJson(selected);
                                 imageSticker.setXPos(imageSticker.getXPos() + offsetValue);
                                 imageSticker.setYPos(imageSticker.getYPos() + offsetValue);

                                 try {
                                    // An image sticker with no drawable is skipped without adding
                                    // anything; errors during the copy are only logged.
                                    if (imageSticker.getDrawable() != null) {
                                       ImageSticker image = new ImageSticker(imageSticker.getDrawable(), imageSticker.getWidth().floatValue(), imageSticker.getHeight().floatValue());
                                       fragment.lastStickerId = UUID.randomUUID().hashCode();
                                       image.setUrl(imageSticker.getStickerImage());
                                       image.setUploadedImg(imageSticker.getUploadedImg());
                                       image.setStickerVisible(imageSticker.getStickerVisible());
                                       image.setStickerLock(imageSticker.getStickerLock());
                                       image.setDrawingSticker(imageSticker.isDrawingSticker());
                                       ((Sticker) image).setAlpha(imageSticker.getOpacity());
                                       image.setIsFree(imageSticker.getIsFree());
                                       image.setId(fragment.lastStickerId);
                                       if (imageSticker.getPathDrawingData() != null) {
                                          image.setPathDrawingData(imageSticker.getPathDrawingData());
                                       }

                                       image.toString();
                                       PW_StickerView targetView = fragment.stickerView;
                                       int stickerId = fragment.lastStickerId;
                                       float px = imageSticker.getXPos();
                                       float py = imageSticker.getYPos();
                                       float currWidth = fragment.currentPage3.getWidth();
                                       float currHeight = fragment.currentPage3.getHeight();
                                       float density = StickerEditFragment.canvasDensity;
                                       double angle = imageSticker.getAngle();
                                       targetView.viewWidth = currWidth;
                                       targetView.viewHeight = currHeight;
                                       if (targetView.isLaidOut()) {
                                          targetView.addSticker(image, imageSticker, stickerId);
                                       } else {
                                          targetView.post(new StickerDispatchTask(targetView, image, imageSticker, stickerId, px, py, currWidth, currHeight, density, angle));
                                       }
                                    }
                                 } catch (Throwable e) {
                                    e.printStackTrace();
                                 }
                              }
                           }
                        } else if (current instanceof StickerDrawable) {
                           PW_StickerView sourceView = fragment.stickerView;
                           if (sourceView != null) {
                              Sticker selected = sourceView.getCurrentSticker();
                              if (selected != null && selected instanceof StickerDrawable) {
                                 StickerJson drawingJson = fragment.stickerView.toStickerJson(selected);
                                 drawingJson.setXPos(drawingJson.getXPos() + offsetValue);
                                 drawingJson.setYPos(drawingJson.getYPos() + offsetValue);

                                 try {
                                    fragment.lastStickerId = UUID.randomUUID().hashCode();
                                    List<DrawingPathData> pathDrawingData = drawingJson.getPathDrawingData();
                                    ArrayList<DrawingPathData> movedPaths = new ArrayList<>();
                                    Matrix matrix = new Matrix();
                                    matrix.setTranslate(offsetValue, offsetValue);
                                    if (pathDrawingData != null) {
                                       for (DrawingPathData path : pathDrawingData) {
                                          // Each path is copied with the new sticker id and full
                                          // alpha, then shifted by the same offset as the sticker,
                                          // so the strokes move together with the frame.
                                          DrawingPathData copiedPath = StickerEditFragment.copyPathWithAlpha(path, fragment.lastStickerId, 1.0F);
                                          copiedPath.transform(matrix);
                                          movedPaths.add(copiedPath);
                                       }
                                    }

                                    StickerDrawable drawing = new StickerDrawable(movedPaths);
                                    drawing.setStickerWidthAndHeight(drawingJson.getWidth(), drawingJson.getHeight());
                                    drawing.setStickerVisible(drawingJson.getStickerVisible());
                                    drawing.setStickerLock(drawingJson.getStickerLock());
                                    drawing.setDrawingSticker(drawingJson.isDrawingSticker());
                                    drawing.setAlpha(drawingJson.getOpacity());
                                    drawing.setIsFree(drawingJson.getIsFree());
                                    drawing.setUrl(drawingJson.getStickerImage());
                                    // The JSON keeps the moved paths too, so the saved state
                                    // matches what is drawn.
                                    drawingJson.setPathDrawingData(movedPaths);
                                    PW_StickerView targetView = fragment.stickerView;
                                    int stickerId = fragment.lastStickerId;
                                    float px = drawingJson.getXPos();
                                    float py = drawingJson.getYPos();
                                    float currWidth = fragment.currentPage3.getWidth();
                                    float currHeight = fragment.currentPage3.getHeight();
                                    float density = StickerEditFragment.canvasDensity;
                                    double angle = drawingJson.getAngle();
                                    targetView.viewWidth = currWidth;
                                    targetView.viewHeight = currHeight;
                                    if (targetView.isLaidOut()) {
                                       targetView.addSticker(drawing, drawingJson, stickerId);
                                    } else {
                                       targetView.post(new StickerDispatchTask(targetView, drawing, drawingJson, stickerId, px, py, currWidth, currHeight, density, angle));
                                    }
                                 } catch (Throwable e) {
                                    e.printStackTrace();
                                 }
                              }
                           }
                        } else if (current instanceof WashiSticker) {
                           Sticker selected = fragment.stickerView.getCurrentSticker();
                           if (selected != null && selected instanceof WashiSticker) {
                              fragment.lastStickerId = UUID.randomUUID().hashCode();
                              SvgStickerJson svgJson = fragment.stickerView.buildDrawableStickerData((WashiSticker) selected);
                              svgJson.setxPos_Left(svgJson.getxPos_Left() + offsetValue);
                              svgJson.setyPos_Top(svgJson.getyPos_Top() + offsetValue);
                              int stickerId = fragment.lastStickerId;
                              float px = svgJson.getxPos_Left();
                              float py = svgJson.getyPos_Top();
                              // Only washi stickers whose image is a file, http, https or content
                              // URI are duplicated; the sticker is added from the load callback
                              // once the image arrives.
                              if (svgJson.getStickerImage().startsWith("file://") || svgJson.getStickerImage().startsWith("http://") || svgJson.getStickerImage().startsWith("https://") || svgJson.getStickerImage().startsWith("content://")) {
                                 float currWidth = svgJson.getWidth();
                                 float currHeight = svgJson.getHeight();
                                 float angle = svgJson.getAngle().floatValue();
                                 fragment.imageLoader.load(svgJson.getStickerImage(), new ProductCallback(fragment, 13), new SvgLoadCallback(fragment, currWidth, currHeight, svgJson, stickerId, px, py, angle), Priority.IMMEDIATE);
                              }
                           }
                        } else if (selectedView instanceof PlannerStickerView) {
                           fragment.lastStickerId = UUID.randomUUID().hashCode();
                           String actionId = String.valueOf(System.currentTimeMillis());
                           PW_StickerView converterView = fragment.stickerView;
                           PlannerStickerView planner = (PlannerStickerView) selectedView;
                           converterView.getClass();
                           PlannerJson plannerJson = PW_StickerView.toPlannerJson(planner);
                           plannerJson.setLeft(plannerJson.getLeft() + offsetValue);
                           plannerJson.setTop(plannerJson.getTop() + offsetValue);
                           plannerJson.setStickerIndex(stickerIndex);
                           // Planner duplicates are added through addSvgSticker with a timestamp
                           // action id.
                           fragment.addSvgSticker(plannerJson, fragment.lastStickerId, actionId, false);
                        } else if (selectedView instanceof PdfStickerView) {
                           fragment.lastStickerId = UUID.randomUUID().hashCode();
                           PW_StickerView converterView = fragment.stickerView;
                           PdfStickerView pdf = (PdfStickerView) selectedView;
                           converterView.getClass();
                           PdfJson pdfJson = PW_StickerView.toStickerSaveData(pdf);
                           pdfJson.setX(pdfJson.getX() + offsetValue);
                           pdfJson.setY(pdfJson.getY() + offsetValue);
                           pdfJson.setId(fragment.lastStickerId);
                           Context context = fragment.activity12;
                           String pdfPath = pdfJson.getPdfFile();
                           AtomicBoolean cancelled = PdfLinkHelper.cancelled;
                           Intrinsics.checkNotNullParameter(context, "context");
                           Intrinsics.checkNotNullParameter(pdfPath, "path");
                           "path ".concat(pdfPath);
                           File file = FileResolver.resolve(pdfPath);
                           // the duplicate gets its own copy of the PDF file
                           if (file.exists()) {
                              // The nanoTime suffix keeps copy names distinct when one page is
                              // duplicated several times.
                              File copy = new File(context.getFilesDir(), "page_copy_" + System.nanoTime() + ".pdf");
                              FileInputStream input = new FileInputStream(file);
                              try {
                                 FileOutputStream output = new FileOutputStream(copy);
                                 try {
                                    // The file is streamed in 1 KB chunks until read returns -1;
                                    // on failure, each stream is closed with the original error
                                    // attached and the error is rethrown.
                                    byte[] bytes = new byte[1024];
                                    while (true) {
                                       int bytesRead = input.read(bytes);
                                       if (bytesRead == -1) {
                                          break;
                                       }

                                       output.write(bytes, 0, bytesRead);
                                    }
                                    output.flush();
                                 } catch (Throwable e) {
                                    DimensionUtils2.closeFinally(output, e);
                                    throw e;
                                 }

                                 output.close();
                              } catch (Throwable e) {
                                 DimensionUtils2.closeFinally(input, e);
                                 throw e;
                              }

                              input.close();
                              copiedPdfPath = copy.getAbsolutePath();
                           }

                           pdfJson.setPdfFile(copiedPdfPath != null ? copiedPdfPath : pdfPath);
                           // Layer index -1 is given to the duplicate before normalization and
                           // adding.
                           pdfJson.setLayerIndex(-1);
                           pdfJson.setStickerIndex(stickerIndex);
                           JsonUtils.normalize(pdfJson);
                           fragment.addPdfSticker(pdfJson, true);
                        }
                     }
                  }
               } else if (id == 6) {
                  if (view != null) {
                     fragment.onStickerAdded(view);
                  }
               } else if (id == 7) {
                  fragment.showTextEditor();
               } else if (id == 8) {
                  if (view instanceof TextStickerView && AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                     StickerView reminderView = this.handlingView;
                     TextSticker2 textSticker = ((TextStickerView) reminderView).textSticker;
                     if (textSticker != null && editor != null) {
                        // The reminder sheet covers the whole text, from 0 to its length.
                        editor.showReminderSheet(null, textSticker, reminderView, 0, textSticker.getText().length());
                     }
                  }
               } else if (id == 10) {
                  if (view instanceof PlannerStickerView) {
                     // For link-capable views, item 10 toggles: if a link exists the selection is
                     // dropped, otherwise the add-link sheet opens. It must agree with the
                     // Add/Remove label chosen in onCreateActionMode.
                     if (PdfLinkHelper.hasAddedLink(((PlannerStickerView) view).hyperLinks)) {
                        fragment.deselectAll();
                     } else if (editor != null) {
                        editor.showAddLinkSheet(null, null, -1, -1);
                     }
                  } else if (view instanceof ImageSticker2) {
                     if (PdfLinkHelper.hasAddedLink(((ImageSticker2) view).selectedItems)) {
                        fragment.deselectAll();
                     } else if (editor != null) {
                        editor.showAddLinkSheet(null, null, -1, -1);
                     }
                  } else if (view instanceof DrawingStickerItem) {
                     if (PdfLinkHelper.hasAddedLink(((DrawingStickerItem) view).hyperLinks)) {
                        fragment.deselectAll();
                     } else if (editor != null) {
                        editor.showAddLinkSheet(null, null, -1, -1);
                     }
                  } else if (view instanceof FrameStickerView) {
                     if (PdfLinkHelper.hasAddedLink(((FrameStickerView) view).selectedItems)) {
                        fragment.deselectAll();
                     } else if (editor != null) {
                        editor.showAddLinkSheet(null, null, -1, -1);
                     }
                  } else if (view instanceof TextStickerView) {
                     TextSticker2 ts = ((TextStickerView) view).textSticker;
                     if (ts != null && ts.getText() != null) {
                        // For text, an existing link over the whole text is removed directly
                        // instead of just deselecting.
                        TextHighlight highlight = PdfLinkHelper.findLinkAt(ts.getHyperLinkArrayList(), 0, ts.getText().length());
                        if (highlight != null) {
                           fragment.removeHandlingItem(highlight, 0, ts.getText().length());
                        } else if (editor != null) {
                           editor.showAddLinkSheet(null, null, -1, -1);
                        }
                     }
                  }
               } else if (id == 11) {
                  fragment.reEditText();
               }

               return false;
            }
            default:
               return false;
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
      switch (kind) {
         case 0: {
            StickerEditFragment fragment = (StickerEditFragment) owner;
            // The menu is rebuilt from nothing each time; item ids here are the ones
            // onActionItemClicked switches on, so the two must change together.
            menu.clear();
            StickerView view = handlingView;
            if (view instanceof PlannerStickerView) {
               PlannerEditorFragment editor = fragment.multiPageEditor;
               // In edit mode a planner view offers only the link action.
               if (editor != null && editor.isEditMode) {
                  if (PdfLinkHelper.hasAddedLink(((PlannerStickerView) view).hyperLinks)) {
                     menu.add(0, 10, 0, "Remove Link");
                  } else {
                     menu.add(0, 10, 0, "Add Link");
                  }
               } else {
                  menu.add(0, 3, 0, "Copy");
                  if (StickerEditFragment.canPaste(fragment)) {
                     menu.add(0, 4, 0, "Paste");
                  }

                  menu.add(0, 5, 0, "Duplicate");
                  menu.add(0, 6, 0, "Delete");
                  if (PdfLinkHelper.hasAddedLink(((PlannerStickerView) view).hyperLinks)) {
                     menu.add(0, 10, 0, "Remove Link");
                  } else {
                     menu.add(0, 10, 0, "Add Link");
                  }
               }
            } else if (view instanceof PdfStickerView) {
               menu.add(0, 3, 0, "Copy");
               if (StickerEditFragment.canPaste(fragment)) {
                  menu.add(0, 4, 0, "Paste");
               }

               menu.add(0, 5, 0, "Duplicate");
               menu.add(0, 6, 0, "Delete");
            } else if (view instanceof TextStickerView) {
               menu.add(0, 7, 0, "Edit");
               menu.add(0, 3, 0, "Copy");
               if (StickerEditFragment.canPaste(fragment)) {
                  menu.add(0, 4, 0, "Paste");
               }

               menu.add(0, 5, 0, "Duplicate");
               menu.add(0, 6, 0, "Delete");
               PlannerEditorFragment editor = fragment.editorCallback2;
               if (editor != null) {
                  TextSticker2 textSticker = ((TextStickerView) view).textSticker;
                  // A view with no text sticker set gets the Create Reminder item.
                  if (textSticker != null && editor.hasReminderInRange(textSticker, 0, textSticker.getText().length())) {
                     menu.add(0, 8, 0, "Edit Reminder");
                  } else {
                     menu.add(0, 8, 0, "Create Reminder");
                  }
               } else {
                  menu.add(0, 8, 0, "Create Reminder");
               }

               TextSticker2 ts = ((TextStickerView) view).textSticker;
               if (ts != null && ts.getText() != null
                       && PdfLinkHelper.findLinkAt(ts.getHyperLinkArrayList(), 0, ts.getText().length()) != null) {
                  menu.add(0, 10, 0, "Remove Link");
               } else {
                  menu.add(0, 10, 0, "Add Link");
               }
            } else if (view instanceof ImageSticker2) {
               if (view.isDrawing()) {
                  menu.add(0, 11, 0, "Edit Drawing");
               } else {
                  Sticker sticker = ((ImageSticker2) view).sticker;
                  // Stickers of type 35 get no Replace item; a view with no sticker still does.
                  if (sticker == null || sticker.getStickerType() != 35) {
                     menu.add(0, 2, 0, "Replace");
                  }
               }

               menu.add(0, 3, 0, "Copy");
               if (StickerEditFragment.canPaste(fragment)) {
                  menu.add(0, 4, 0, "Paste");
               }

               menu.add(0, 5, 0, "Duplicate");
               menu.add(0, 6, 0, "Delete");
               if (PdfLinkHelper.hasAddedLink(((ImageSticker2) view).selectedItems)) {
                  menu.add(0, 10, 0, "Remove Link");
               } else {
                  menu.add(0, 10, 0, "Add Link");
               }
            } else if (view instanceof DrawingStickerItem) {
               menu.add(0, 11, 0, "Edit Drawing");
               menu.add(0, 3, 0, "Copy");
               if (StickerEditFragment.canPaste(fragment)) {
                  menu.add(0, 4, 0, "Paste");
               }

               menu.add(0, 5, 0, "Duplicate");
               menu.add(0, 6, 0, "Delete");
               if (PdfLinkHelper.hasAddedLink(((DrawingStickerItem) view).hyperLinks)) {
                  menu.add(0, 10, 0, "Remove Link");
               } else {
                  menu.add(0, 10, 0, "Add Link");
               }
            } else if (view instanceof FrameStickerView) {
               FrameStickerView groupView = (FrameStickerView) view;
               Sticker groupSticker = groupView.sticker;
               if (groupSticker == null || groupSticker.getStickerType() != 35) {
                  menu.add(0, 2, 0, "Replace");
               }

               menu.add(0, 3, 0, "Copy");
               if (StickerEditFragment.canPaste(fragment)) {
                  menu.add(0, 4, 0, "Paste");
               }

               menu.add(0, 5, 0, "Duplicate");
               menu.add(0, 6, 0, "Delete");
               if (PdfLinkHelper.hasAddedLink(groupView.selectedItems)) {
                  menu.add(0, 10, 0, "Remove Link");
               } else {
                  menu.add(0, 10, 0, "Add Link");
               }
            }

            return true;
         }
         default:
            return false;
      }
   }

   @Override
   public final void onDestroyActionMode(ActionMode mode) {
   }

   @Override
   public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
   }

   /**
    * Reads the handling view once, at construction, so later item clicks act on the view that was
    * selected when the menu opened, not on whatever is selected at click time. Throws if
    * fragment.stickerView is null.
    */
   public StickerActionCallbackEdit(StickerEditFragment fragment, int kind) {
   this.kind=kind;
      this.owner = fragment;
      this.handlingView = fragment.stickerView.getHandlingView();
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
