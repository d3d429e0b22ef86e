/*
 * Handles a picker's activity result in one of two modes chosen by the type given at construction:
 * type 0 imports one or more SVG files as pages of a new multi-page design, and any other type
 * reads one picked JSON file as a whole design. Both paths check that the owner's activity is
 * still alive, lock navigation, and pass the resulting MultiPageJsonList to
 * GsonProvider.processTemplate with a TemplateLoadCallback whose last argument is 1 for SVG and 0
 * for JSON. When no SVG file yields a page, control falls through to the code after the switch,
 * which calls NavigationUtils.clickLocked and logs an error.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

/**
 * Bound to one TemplateCallback and one mode; both are fixed at construction and read on every
 * result.
 */
public final class ActivityResultHandler2 implements DialogClickListener2 {
   public final int type;
   public final TemplateCallback owner;

   public ActivityResultHandler2(TemplateCallback composer, int i) {
      this.type = i;
      this.owner = composer;
   }

   @Override
   public final void onActivityResult(Object object) {
      int i = this.type;
      final TemplateCallback composer = this.owner;
      switch (i) {
         default:
            ActivityResult activityResult = (ActivityResult) object;
            int initialOption = TemplateCallback.INITIAL_OPTION;
            int resultCode = activityResult.getResultCode();
            Intent data = activityResult.getData();
            // -1 is Activity.RESULT_OK; a cancelled picker or a result without a URI ends here
            // silently, with nothing logged.
            if (resultCode != -1 || data == null || data.getData() == null) {
               return;
            }

            Uri fileUri = data.getData();
            String readTextFromUri = ResourceLoader.readTextFromUri(composer.activity, fileUri);
            // The text is read before the liveness check, so a dead activity and an unreadable
            // file both log the same message and stop before parsing.
            if (!AppUtils.isActivityAlive(composer.activity) || readTextFromUri == null) {
               ErrorLogger.logError(composer.activity, "INVALID File Picked !!!");
               return;
            }

            MultiPageJsonList design;
            // Any exception from Gson is caught here, before navigation is locked, and reported
            // with the same invalid-file message.
            try {
               design = GsonProvider.getGson().fromJson(readTextFromUri, MultiPageJsonList.class);
            } catch (Exception e) {
               ErrorLogger.logError(composer.activity, "INVALID File Picked !!!");
               return;
            }

            NavigationUtils.lockNavigation(composer.activity);

            GsonProvider.processTemplate(design, new TemplateLoadCallback(composer, design, 0));
            // Returning here keeps the JSON path away from the SVG error handling after the
            // switch.
            return;
         case 0:
            ActivityResult svgResult = (ActivityResult) object;
            int svgInitialOption = TemplateCallback.INITIAL_OPTION;
            Intent resultIntent = svgResult.getData();
            if (svgResult.getResultCode() != -1 || resultIntent == null) {
               return;
            }

            ArrayList list = new ArrayList();
            // Multi-select pickers return their URIs in ClipData, and a single pick arrives as the
            // intent's data; ClipData wins when both are set.
            if (resultIntent.getClipData() != null) {
               ClipData clipData = resultIntent.getClipData();
               for (int index = 0; index < clipData.getItemCount(); index++) {
                  list.add(clipData.getItemAt(index).getUri());
               }
            } else if (resultIntent.getData() != null) {
               list.add(resultIntent.getData());
            }
            // An empty list means nothing was picked, so the handler returns without the error
            // message.
            if (list.isEmpty()) {
               return;
            }

            if (!AppUtils.isActivityAlive(composer.activity)) {
               return;
            }

            NavigationUtils.lockNavigation(composer.activity);
            Context appContext = composer.activity;

            ArrayList<PageDesign> pageItems = new ArrayList<>();

            Iterator iterator = list.iterator();
            // Each URI is handled inside its own try, so a failing file only prints its stack
            // trace and is skipped while the rest still become pages.
            while (true) {
               if (iterator.hasNext()) {
                  Uri svgUri = (Uri) iterator.next();
                  try {
                     InputStream stream = appContext.getContentResolver().openInputStream(svgUri);
                     GifDrawableType stickerSVG;
                     // This first stream is used only for parsing and is closed even when parsing
                     // throws; the copy further down opens the URI a second time.
                     try {
                        stickerSVG = GifDrawableType.fromStream(stream);
                     } finally {
                        stream.close();
                     }

                     float width = stickerSVG.getDocumentWidth();
                     float height = stickerSVG.getDocumentHeight();

                     // A width that is NaN or not positive falls back to the viewBox width, then
                     // to 1200; e.g. a file with no width but a 500 by 700 viewBox gets width 500,
                     // and a file with neither gets 1200.
                     if (!Float.isNaN(width) && width > 0f) {
                     } else {
                        if (stickerSVG.getViewBox() != null) {
                            width = stickerSVG.getViewBox().width();
                        }
                        if (width <= 0f) {
                            width = 1200f;
                        }
                     }
                     // Height uses the same fallback, ending at 1600.
                     if (Float.isNaN(height) || height <= 0f) {
                        if (stickerSVG.getViewBox() != null) {
                            height = stickerSVG.getViewBox().height();
                        }
                        if (height <= 0f) {
                            height = 1600f;
                        }
                     }

                     /* ---- extract original filename ---- */
                     String fileName = null;

                     // Only content URIs are queried for OpenableColumns.DISPLAY_NAME; other
                     // schemes go straight to the generated name.
                     if (svgUri != null && "content".equals(svgUri.getScheme())) {
                        Cursor cursor = appContext.getContentResolver()
                                .query(svgUri, null, null, null, null);

                        try {
                           if (cursor != null && cursor.moveToFirst()) {
                              int idx =
                                      cursor.getColumnIndex(
                                              android.provider.OpenableColumns.DISPLAY_NAME);
                              if (idx != -1) {
                                 fileName = cursor.getString(idx);
                              }
                           }
                        } finally {
                           if (cursor != null) cursor.close();
                        }
                     }

                     // When the provider gives no name, a name of svg_ plus the current
                     // milliseconds is used; otherwise a name such as a/b/icon.svg is cut to
                     // icon.svg.
                     if (fileName == null) {
                        fileName = "svg_" + System.currentTimeMillis() + ".svg";
                     } else {
                        // keep only the last path segment so the copy stays inside the files dir
                        fileName = new File(fileName).getName();
                     }

                     // Each copy gets a unique prefix, so an earlier copy with the same display name is kept.
                     File svgFile = new File(appContext.getFilesDir(), UUID.randomUUID() + "_" + fileName);

                     // Append is false, so the file is written fresh; the loop copies 1024-byte
                     // chunks until read returns 0 or -1.
                     FileOutputStream out = new FileOutputStream(svgFile, false);
                     byte[] buffer = new byte[1024];

                     InputStream duplicateStream =
                             appContext.getContentResolver().openInputStream(svgUri);
                     int length;
                     while ((length = duplicateStream.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                     }

                     duplicateStream.close();
                     out.close();

                     // The element refers to the private copy through FileUtils.toFileUri, not to
                     // the picked URI.
                     String localSvgPath = svgFile.getAbsolutePath();
                     String svgRef = FileUtils.toFileUri(appContext, localSvgPath);

                     // The single element fills its page: it sits at 0,0 with the page's width and
                     // height as both its size and document size, unrotated, fully opaque and
                     // locked.
                     PlannerJson elementJson = new PlannerJson();
                     elementJson.setLeft(0f);
                     elementJson.setTop(0f);
                     elementJson.setWidth(width);
                     elementJson.setHeight(height);
                     elementJson.setDocWidth(width);
                     elementJson.setDocHeight(height);
                     elementJson.setAngle(0d);
                     elementJson.setStickerLock(true);
                     elementJson.setOpacity(100);
                     elementJson.setStickerIndex(-1);
                     elementJson.setSvgUrl(svgRef);

                     PageDesign page = new PageDesign();

                     // The id is the decimal string of a random UUID's hashCode, so it can be
                     // negative, e.g. "-1840211377".
                     int pageId = UUID.randomUUID().hashCode();
                     page.setPageId(String.valueOf(pageId));
                     page.setWidth(width);
                     page.setHeight(height);
                     page.setIsEditSaved(false);
                     page.setPreviewOriginall(false);
                     page.setIsOffline(1);
                     page.setIsFree(1);
                     page.setSizeInPx(true);
                     page.setIsCYO(true);

                     FrameJson frame = new FrameJson();
                     page.setFrameJson(frame);
                     ArrayList<PlannerJson> elementList = new ArrayList<>();
                     elementList.add(elementJson);
                     page.setPlannerJson(elementList);

                     pageItems.add(page);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  continue;
               }
               // Only files that succeeded became pages; if there is at least one, they are
               // wrapped in a design named AIO_SVG_ plus the current milliseconds, processed, and
               // the handler returns.
               if (!pageItems.isEmpty()) {
                  MultiPageJsonList svgDesign = new MultiPageJsonList();
                  svgDesign.setTemplateName("AIO_SVG_" + System.currentTimeMillis());
                  svgDesign.setJsonListObjArrayList(pageItems);
                  GsonProvider.processTemplate(svgDesign, new TemplateLoadCallback(composer, svgDesign, 1));
                  return;
               }
               // Every file failed, so control leaves the loop and then the switch to reach the
               // shared error handling below.
               break;
            }
            break;
      }

      // Reached only from the SVG path when no page could be built; navigation was locked before
      // the loop.
      NavigationUtils.clickLocked();
      ErrorLogger.logError(composer.activity, "INVALID SVG Files Picked !!!");
   }
}
