package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;

@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends BaseFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
   
    public View anchorView;
    public ActionMode actionMode;
    public float canvasWidth;
    public float canvasHeight;

    public PW_MyCardViewForEditor cardView;

    public ImageView previewImage;



    public boolean isSaved;
    public int dayOffset;
    public View rootView;
    public Activity activity12;
    public EditText textEditor;

   
    public ImageView imageView2;
    public PW_ScalableImageView scalableImageView;
    public PW_StickerView stickerView;
    public Bitmap bitmapCache1;
    public PageDesign currentPage3;
    public EditorFragment editorCallback2;
    public JournalTemplate svgCache;
    public int brushType;


    public int lastStickerId;
    public boolean isEditing3;
    public boolean hintShown;

    public int retryCount;

    
    public ImageLoader imageLoader;
    public PW_ZoomLayout zoomLayout;
    public boolean isAttached;
    public PageDesign currentPage1;

   
    public long assetId;
    public int pageIndex2;

    public final ArrayList pendingStickers;


    public Calendar calendar;
    public boolean hasFixedReminder;
    public StickerEventBridge dataModel;
    public boolean hasFrame;
    public BackgroundJson backgroundJson;


    public final int defaultHeight;

    public final Handler mainHandler3;

    public final Handler mainHandler4;

    public final void applyPageData(PageDesign pageData)
    {
        float originalW;
        float originalH;
        int id;
        float originalW_Safe;
        float originalH_Safe;
        float x;
        float y;

        JsonUtils.toJsonOrString(pageData);


        if (pageData.getBackgroundJson() != null) {



            BackgroundJson bgJson = pageData.getBackgroundJson();
            BackgroundJson currentBgJson = this.backgroundJson;
            if (currentBgJson != null) {
                currentBgJson.setAllValues(bgJson);
            }

            // Remember the current background color and gradient
            ViewUtils.backgroundColor = bgJson.getBackgroundColor();
            ViewUtils.gradientColor = bgJson.getObGradientColor();

            // Background image; relative paths get the resource base URL when the page is online
            if (bgJson.getBackgroundImage() != null && !bgJson.getBackgroundImage().isEmpty()) {
                boolean isExternalUrl = true;
                if (bgJson.getBackgroundImage().startsWith("http://") ||
                        bgJson.getBackgroundImage().startsWith("https://") ||
                        bgJson.getBackgroundImage().startsWith("file://")) {
                    isExternalUrl = true;
                } else {
                    isExternalUrl = false;
                }

                if (isExternalUrl) {
                    loadBackground(scalableImageView, bgJson.getBackgroundImage(), pageData);
                } else {
                    if (pageData.getIsOffline() == 0) {
                        // Online resource
                        loadBackground(scalableImageView, AppConstants.resourceBaseUrl + bgJson.getBackgroundImage(), pageData);
                    } else {
                        // Offline resource: path used as is
                        loadBackground(scalableImageView, bgJson.getBackgroundImage(), pageData);
                    }
                }
            } else if (bgJson.getObGradientColor() != null) {
                // Gradient background
                scalableImageView.setImageBitmap(null);

                ColorGradientSource grad = bgJson.getObGradientColor();
                if (grad.getColorList() != null && grad.getColorList().length >= 2) {
                    if (grad.getGradientType() == 0) {
                        GradientBuilder g = GradientBuilder.linear();
                        g.angle(grad.getAngle());
                        g.colors(AppUtils2.parseColorArray(grad.getColorList()));
                        g.applyTo(scalableImageView);

                    } else if (grad.getGradientType() == 1) {
                        if (grad.getGradientRadius() <= 0.0f) {
                            grad.setGradientRadius(100.0f);
                        }
                        float gradRadius = canvasWidth > canvasHeight ? canvasHeight : canvasWidth;
                        gradRadius = (grad.getGradientRadius() * gradRadius) / 100.0f;

                        GradientBuilder g = GradientBuilder.radial(gradRadius);
                        g.colors(AppUtils2.parseColorArray(grad.getColorList()));
                        g.applyTo(scalableImageView);
                    } else if (grad.getGradientType() == 2) {
                        GradientBuilder g = GradientBuilder.sweep();
                        g.angle(grad.getAngle());
                        g.colors(AppUtils2.parseColorArray(grad.getColorList()));
                        g.applyTo(scalableImageView);
                    }
                }
            } else {
                // Flat color fallback
                if (bgJson.getBackgroundColor() != null && !bgJson.getBackgroundColor().isEmpty()) {
                    scalableImageView.setImageBitmap(null);
                    scalableImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(bgJson.getBackgroundColor())));
                } else {
                    // Pure transparent color
                    scalableImageView.setImageBitmap(null);
                    scalableImageView.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Apply background style
            applyBackgroundStyle(bgJson);

            // Apply styleable fields
            applyStyleSettings(null, null, bgJson, null, null, null);
        }


        if (pageData.getStickerJson() != null && !pageData.getStickerJson().isEmpty()) {
            Iterator<Sticker2> it = pageData.getStickerJson().iterator();
            while (it.hasNext()) {
                Sticker2 stickerData = it.next();
                if (stickerData != null) {
                    try {
                        if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty()) {
                            if (!isAdded()) {
                                continue;
                            }
                            float w = stickerData.getWidth();
                            float h = stickerData.getHeight();
                            float x2 = stickerData.getXPos();
                            float y2 = stickerData.getYPos();
                            originalW = x2;
                            originalH = y2;
                            double angle = stickerData.getAngle();
                            if (stickerData.getId() != null) {
                                id = stickerData.getId();
                            } else {
                                id = UUID.randomUUID().hashCode();
                            }
                            stickerData.setId(id);
                            originalW_Safe = w;
                            originalH_Safe = h;
                            x = originalW;
                            y = originalH;

                            if (stickerData.getStickerImage().startsWith("file://")) {
                                try {
                                    Bitmap baseBitmap = stickerData.getStickerImage().contains("android_asset") ? AppCompatCallback1.decodeAssetBitmap(activity12, stickerData.getStickerImage()) : BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", ""));
                                    Bitmap bitmap = Bitmap.createBitmap(baseBitmap);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        BitmapDrawable bd = new BitmapDrawable(activity12.getResources(), bitmap);
                                        ImageSticker sticker = new ImageSticker(bd, originalW_Safe, originalH_Safe);
                                        sticker.setUrl(stickerData.getStickerImage());
                                        sticker.setAlpha(stickerData.getOpacity());
                                        sticker.setIsFree(stickerData.getIsFree());
                                        sticker.setIndex(stickerData.getStickerIndex());
                                        sticker.setStickerVisible(stickerData.getStickerVisible());
                                        sticker.setStickerLock(stickerData.getStickerLock());
                                        sticker.setDrawingSticker(stickerData.isDrawingSticker());
                                        stickerView.restoreSnapshotSticker(sticker, stickerData, id);
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            } else if (stickerData.getStickerImage().startsWith("content://") ||
                                    stickerData.getStickerImage().startsWith("http://") ||
                                    stickerData.getStickerImage().startsWith("https://")) {
                                imageLoader.loadAsDrawable(stickerData.getStickerImage(), new StickerLoadCallback4(this, originalW_Safe, originalH_Safe, stickerData, id, x, y, angle, 0), new ImageTarget(25), LoadPriority2.IMMEDIATE);
                            } else if (pageData.getIsOffline() == 0) {
                                imageLoader.loadAsDrawable(AppConstants.resourceBaseUrl + stickerData.getStickerImage(), new StickerLoadCallback4(this, originalW_Safe, originalH_Safe, stickerData, id, x, y, angle, 1), new ImageTarget(26), LoadPriority2.IMMEDIATE);
                            } else {
                                ImageSticker sticker2 = new ImageSticker(Drawable.createFromStream(activity12.getAssets().open(stickerData.getStickerImage()), null), originalW_Safe, originalH_Safe);
                                sticker2.setUrl(stickerData.getStickerImage());
                                sticker2.setUploadedImg(stickerData.getUploadedImg());
                                sticker2.setAlpha(stickerData.getOpacity());
                                sticker2.setIsFree(stickerData.getIsFree());
                                sticker2.setIndex(stickerData.getStickerIndex());
                                sticker2.setStickerVisible(stickerData.getStickerVisible());
                                sticker2.setStickerLock(stickerData.getStickerLock());
                                sticker2.setDrawingSticker(stickerData.isDrawingSticker());
                                stickerView.restoreSnapshotSticker(sticker2, stickerData, id);
                            }
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        }
        if (pageData.getTextJson() != null && !pageData.getTextJson().isEmpty()) {
            Iterator<TextSticker> it2 = pageData.getTextJson().iterator();
            while (it2.hasNext()) {
                TextSticker textSticker = it2.next();
                if (textSticker != null && textSticker.getText() != null && textSticker.getText().length() > 0) {

                    int id2 = textSticker.getId() != null ? textSticker.getId().intValue() : UUID.randomUUID().hashCode();
                    textSticker.setId(id2);
                    if (textSticker.getUniqueIdForReminder() == null || textSticker.getUniqueIdForReminder().isEmpty()) {
                        textSticker.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                    }


                    if (textSticker.getReEdited()) {
                        TextSticker2 textSticker2 = createTextSticker(textSticker);
                        if (textSticker.getStickerIndex() != null) {
                            textSticker2.setIndex(textSticker.getStickerIndex().intValue());
                        }
                        if (textSticker.getStickerVisible() != null) {
                            textSticker2.setStickerVisible(textSticker.getStickerVisible());
                        }
                        if (textSticker.getStickerLock() != null) {
                            textSticker2.setStickerLock(textSticker.getStickerLock());
                        }

                        float xPos = textSticker.getXPos().floatValue();
                        float yPos = textSticker.getYPos().floatValue();

                        double ang2 = textSticker.getAngle().doubleValue();
                        String uniqueIdForReminder = textSticker.getUniqueIdForReminder();
                        stickerView.restoreTextStickerFromData(textSticker2, textSticker, id2, uniqueIdForReminder);


                    } else {
                        float defaultTextSize = textSticker.getSize();
                        textSticker.setStartTextColor(textSticker.getColor());
                        textSticker.setStartFontPath(textSticker.getFontName());
                        TextSticker2 sticker22 = createTextSticker(textSticker);

                        sticker22.setIndex(textSticker.getStickerIndex());
                        sticker22.setStickerVisible(textSticker.getStickerVisible());
                        sticker22.setStickerLock(textSticker.getStickerLock());

                        float xPos = textSticker.getXPos().floatValue();
                        float yPos = textSticker.getYPos().floatValue();
                        double ang2 = textSticker.getAngle().doubleValue();
                        stickerView.restoreTextStickerPosition(sticker22, textSticker, id2, textSticker.getUniqueIdForReminder());

                    }
                }
            }
        }




        if (pageData.getSvgStickerJson() != null && !pageData.getSvgStickerJson().isEmpty()) {
            Iterator<SvgStickerJson> it4 = pageData.getSvgStickerJson().iterator();
            while (it4.hasNext()) {
                SvgStickerJson svgSticker = it4.next();
                if (svgSticker != null && svgSticker.getStickerImage() != null && !svgSticker.getStickerImage().isEmpty() && svgSticker.getWidth() != null && svgSticker.getHeight() != null && svgSticker.getxPos_Left() != null && svgSticker.getyPos_Top() != null && svgSticker.getAngle() != null) {
                    float w2 = svgSticker.getWidth();
                    float h2 = svgSticker.getHeight();
                    float x3 = svgSticker.getxPos_Left();
                    float y3 = svgSticker.getyPos_Top();
                    double angle2 = svgSticker.getAngle();
                    int id3 = svgSticker.getId() != null ? svgSticker.getId().intValue() : UUID.randomUUID().hashCode();
                    svgSticker.setId(Integer.valueOf(id3));
                    if (svgSticker.getStickerImage().startsWith("file://") || (svgSticker.getStickerImage().startsWith("http://") || svgSticker.getStickerImage().startsWith("https://")) || svgSticker.getStickerImage().startsWith("content://")) {
                        float w3 = w2;
                        float h3 = h2;
                        float x4 = x3;
                        float y4 = y3;
                        imageLoader.loadAsGifDrawable(svgSticker.getStickerImage(), new ImageLoadOptions4(this, 21), new StickerDrawTask2(this, w3, h3, svgSticker, id3, x4, y4, angle2), LoadPriority2.IMMEDIATE);
                    }
                }
            }
        }

        if (pageData.getPlannerJson() != null && !pageData.getPlannerJson().isEmpty()) {
            Iterator<PlannerJson> it5 = pageData.getPlannerJson().iterator();
            while (it5.hasNext()) {
                PlannerJson plannerJsonObj = it5.next();
                JsonUtils.toJsonOrString(plannerJsonObj);
                if (plannerJsonObj != null) {
                    try {
                        if (plannerJsonObj.getWidth() != null && plannerJsonObj.getHeight() != null && plannerJsonObj.getLeft() != null && plannerJsonObj.getTop() != null) {
                            float w4 = plannerJsonObj.getWidth().floatValue();
                            float h4 = plannerJsonObj.getHeight().floatValue();
                            float x5 = plannerJsonObj.getLeft().floatValue();
                            float y5 = plannerJsonObj.getTop().floatValue();
                            double angle3 = ((double) plannerJsonObj.getAngle().floatValue());
                            boolean reeditted = plannerJsonObj.getReEdited() != null && plannerJsonObj.getReEdited().booleanValue();
                            Integer plannerId = plannerJsonObj.getId();
                            if (plannerJsonObj.getSvgUrl() != null && (plannerJsonObj.getSvgUrl().startsWith("file://") || plannerJsonObj.getSvgUrl().startsWith("http://") || plannerJsonObj.getSvgUrl().startsWith("https://") || ErrorDialogHelper.isLoadablePath(activity12, plannerJsonObj.getSvgUrl()))) {
                                SvgPlannerUtils.renderPlannerAsync(activity12, plannerJsonObj, plannerJsonObj.getSvgColors(), w4, h4, plannerJsonObj.getSvgUrl(), assetId, svgCache, new SvgStickerCallback(this, w4, h4, plannerJsonObj, plannerId, reeditted, x5, y5, angle3));
                            } else {

                                if (plannerId != null) {
                                    this.lastStickerId = plannerId.intValue();
                                } else {
                                    this.lastStickerId = UUID.randomUUID().hashCode();
                                }
                                plannerJsonObj.setId(Integer.valueOf(this.lastStickerId));
                                if (plannerJsonObj.getUniqueIdForReminder() == null || plannerJsonObj.getUniqueIdForReminder().isEmpty()) {
                                    plannerJsonObj.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
                                }
                                String uniqueIdForReminder2 = plannerJsonObj.getUniqueIdForReminder();
                                if (AppUtils2.isContextAlive(activity12)) {
                                    PlannerStickerView plannerItem = createStickerView(plannerJsonObj, this.dataModel, this.lastStickerId, uniqueIdForReminder2);
                                    plannerItem.applyLayout(w4, h4, x5, y5, (float) angle3, null);
                                    stickerView.addCalendarSticker(plannerItem, false);
                                }

                            }
                        }
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
            }
        }
    }



    public final void saveThumbnail(int pageIndex) {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (this.previewImage != null && this.stickerView != null && pageIndex >= 0) {
            this.previewImage.setVisibility(View.GONE);
            try {
                prepareForCapture();
                PW_StickerView currentStickerView = this.stickerView;
                if (currentStickerView != null) {
                    currentStickerView.resetIconsAndInvalidate();
                }
                if (this.cardView != null) {
                    PageDesign currentPage = this.currentPage3;
                    if (currentPage != null && currentPage.getWidth() > 0.0f && this.currentPage3.getHeight() > 0.0f) {
                        bringStickersToFront();
                        PW_MyCardViewForEditor card = this.cardView;
                        Bitmap createBitmap = Bitmap.createBitmap((int) this.currentPage3.getWidth(), (int) this.currentPage3.getHeight(), Bitmap.Config.ARGB_8888);
                        this.bitmapCache1 = createBitmap;
                        Canvas canvas = new Canvas();
                        canvas.setBitmap(createBitmap);
                        // Scale the on-screen card to the page's full size
                        canvas.scale(this.currentPage3.getWidth() / card.getWidth(), this.currentPage3.getHeight() / card.getHeight());
                        card.draw(canvas);
                        exportPreviewImage(this.bitmapCache1, pageIndex);
                        setLayerTypeForViews(false);
                    }
                }
            } catch (Throwable th) {
                if (this.previewImage != null) {
                    this.previewImage.setVisibility(View.VISIBLE);
                }
                setLayerTypeForViews(false);
                th.printStackTrace();
            }
        }
    }




    @Override
    public final void onFinish() {
        EditorFragment editorFragment = this.editorCallback2;
        if (editorFragment != null) {
            editorFragment.exiting = true;
        }
    }


    @Override
    public final void onHidden() {
        StickerView handlingView;
        PW_IconAndBorderView iconAndBorderView;
        PW_StickerView currentStickerView = this.stickerView;
        if (currentStickerView != null && (handlingView = currentStickerView.getHandlingView()) != null) {
            if (!handlingView.isSelectable()) {
                this.hintShown = false;
                PW_StickerView targetStickerView = this.stickerView;
                if (targetStickerView != null) {
                    StickerView stickerView = targetStickerView.handlingView;
                    if (stickerView != null && !stickerView.isLockedForTouch()) {
                        View view = targetStickerView.handlingView;
                        view.setY(view.getY() + 2.0f);
                        StickerView view2 = targetStickerView.handlingView;
                        view2.moved = true;
                        view2.applyBoundsConstraints(false);
                        if (!(targetStickerView.iconAndBorderView == null || (iconAndBorderView = targetStickerView.iconAndBorderView) == null)) {
                            iconAndBorderView.hideAllIcons();
                            targetStickerView.iconAndBorderView.invalidate();
                        }
                        targetStickerView.handlingView.invalidate();
                    }
                }
            } else if (this.anchorView != null) {
                PW_StickerView selectedStickerView = this.stickerView;
                positionItemOnScreen(selectedStickerView.getHandlingView());
                ActionMode actionMode2 = this.actionMode;
                if (actionMode2 != null) {
                    actionMode2.finish();
                    this.actionMode = null;
                }
                this.actionMode = this.anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
            }
        }
    }


    public final void applyBulletSymbol(String bullet) {
        if (ViewUtils.textEditingEnabled && this.textEditor != null) {
            AlignmentUtils.currentHint = bullet;
            int start = this.textEditor.getSelectionEnd();
            if (this.textEditor.getText() != null) {
                if (bullet.isEmpty()) {
                    AlignmentUtils.clearSpans(this.textEditor);
                    Editable editable = this.textEditor.getText();
                    boolean removed = false;
                    // Remove a leading zero-width space
                    if (editable.length() > 0 && editable.charAt(0) == '\u200B') {
                        editable.delete(0, 1);
                        removed = true;
                    }
                    if (removed && start != 0) {
                        start--;
                    }
                    this.textEditor.setSelection(start);
                    return;
                }
                AlignmentUtils.applyLineSpans(this.textEditor, bullet);
                AlignmentUtils.applySpansToText(this.textEditor, bullet);
                this.textEditor.requestFocus();
                this.textEditor.post(new ScheduledRefreshTask(this, 5));
            }
        } else if (!(this.stickerView == null || !(this.stickerView.getHandlingView() instanceof TextStickerView))) {
            TextStickerView view = (TextStickerView) this.stickerView.getHandlingView();
            view.textSticker.setSymbolBullet(bullet);
            if (view.editText != null) {
                AlignmentUtils.currentHint = bullet;
                int start2 = view.editText.getSelectionEnd();
                if (view.editText.getText() != null) {
                    if (bullet.equals("")) {
                        AlignmentUtils.clearSpans(view.editText);
                        Editable editable2 = view.editText.getText();
                        boolean removed2 = false;
                        // Remove a leading zero-width space
                        if (editable2.length() > 0 && editable2.charAt(0) == '\u200B') {
                            editable2.delete(0, 1);
                            removed2 = true;
                        }
                        if (removed2 && start2 != 0) {
                            start2--;
                        }
                        view.editText.setSelection(start2);
                        return;
                    }
                    view.editText.post(new FocusRunnable(this, view.editText, start2));
                }
            }
        }
    }
}
