package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

/**
 * The other editor version's listener forms of ColorPickerView.onTouchEvent, moved here unchanged
 * (only {@code this} reads the picker passed in): there the outside-touch listener is a
 * DelegateHolder and the colour listener a JsonDecoder, both leading to a StickerEditFragment.
 * The running editor builds the picker with a ColorPickerCallback (CallbackRunnable2 kind 21), so
 * this stays on left-out.txt.
 */
final class ColorPickerViewOtherVersion {

    private ColorPickerViewOtherVersion() {
    }

    /** A short tap outside the border: the other version's picker closes through its fragment. */
    static void onOutsideTap(ColorPickerView view) {
    ((StickerEditFragment) ((UiTaskRunnable) ((DelegateHolder) view.outsideTouchListener).target).payload).removeLoadingOverlay();
    }

    /** The release: the picked colour goes to the property the task argument names. */
    static void onColorPicked(ColorPickerView view, OnColorPickerListener onColorPickerListener) {
    int pickedColor = view.currentColor;
    UiTaskRunnable uiTaskRunnable = (UiTaskRunnable) ((JsonDecoder) onColorPickerListener).task;
    StickerEditFragment stickerEditFragment = (StickerEditFragment) uiTaskRunnable.payload;
    int taskArg = uiTaskRunnable.arg;
    // The task argument picks which editor property receives the color: 0 is text
    // color, 14 is applied through applyColor, 15 is the drawing brush, and 6 does
    // nothing.
    if (taskArg == 0) {
        ViewUtils.lastPickedColor = pickedColor;
        ((StickerEditFragment) uiTaskRunnable.payload).applyTextColor(pickedColor);
    } else if (taskArg != 6) {
        if (taskArg != 14) {
            if (taskArg == 15) {
                PW_ObDrawingDrawView pW_ObDrawingDrawView = stickerEditFragment.drawingView;
                if (pW_ObDrawingDrawView != null) {
                    pW_ObDrawingDrawView.setCurrentBrushColor(pickedColor);
                    BrushColorHolder.color = pickedColor;
                    stickerEditFragment.pageWidth = pickedColor;
                    // The brush color is saved to shared preferences so it is
                    // restored in later sessions; apply writes asynchronously.
                    AppPreferences instance = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) instance.editor).putInt("drawing_brush_color", pickedColor);
                    ((SharedPreferences.Editor) instance.editor).apply();
                    AnalyticsHelper2.getInstance().brushColor = stickerEditFragment.pageWidth;
                    if (AppUtils2.isContextAlive(stickerEditFragment.getActivity()) && stickerEditFragment.isAdded()) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = stickerEditFragment.getActivity().getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            StaticFilterHelper staticFilterHelper = (StaticFilterHelper) supportFragmentManager.findFragmentByTag(StaticFilterHelper.class.getName());
                            if (staticFilterHelper != null) {
                                staticFilterHelper.updateStickerColor();
                            }
                        }
                    }
                }
            }
        } else {
            stickerEditFragment.applyColor(pickedColor, false);
        }
    } else {
        AppConstants.checkedValue.getClass();
    }
    }

    /** A move over 100 ms into the gesture, once per gesture: the values captured are put back. */
    static void onLongMove(OnColorPickerListener onColorPickerListener2) {
    JsonDecoder jsonDecoder2 = (JsonDecoder) onColorPickerListener2;
    String hexColor = (String) jsonDecoder2.hexColor;
    UiTaskRunnable uiTaskRunnable2 = (UiTaskRunnable) jsonDecoder2.task;
    StickerEditFragment stickerEditFragment2 = (StickerEditFragment) uiTaskRunnable2.payload;
    int taskArg2 = uiTaskRunnable2.arg;
    if (taskArg2 == 0) {
        int textColor = jsonDecoder2.textColor;
        PW_StickerView pW_StickerView = stickerEditFragment2.stickerView;
        if (pW_StickerView != null) {
            Sticker currentSticker = pW_StickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker2) {
                if (textColor != -2) {
                    ((TextSticker2) currentSticker).setTextColor(textColor);
                }
                ((TextSticker2) currentSticker).resizeText();
                stickerEditFragment2.stickerView.postInvalidate();
            }
        }
    } else if (taskArg2 != 6) {
        if (taskArg2 == 14) {
            ArrayList arrayList = (ArrayList) jsonDecoder2.elements;
            stickerEditFragment2.alignmentChanged = true;
            Sticker currentSticker2 = stickerEditFragment2.stickerView.getCurrentSticker();
            if (currentSticker2 != null && currentSticker2.getSVG() != null && currentSticker2.getCurrentSVGColor() != null) {
                currentSticker2.getSVG().setDocumentWidth((float) currentSticker2.getWidth());
                currentSticker2.getSVG().setDocumentHeight((float) currentSticker2.getHeight());
                Picture picture = currentSticker2.getSVG().renderPicture(arrayList);
                currentSticker2.setDrawable(new PictureDrawable(picture), currentSticker2.getWidth(), currentSticker2.getHeight());
                stickerEditFragment2.stickerView.invalidate();
            }
        }
    } else if (hexColor == null || hexColor.isEmpty()) {
        ColorGradientSource colorGradientSource = (ColorGradientSource) jsonDecoder2.gradient;
        if (colorGradientSource != null) {
            if (!(colorGradientSource.getColorList() == null || colorGradientSource.getColorList().length < 2)) {
                if (colorGradientSource.getGradientType().intValue() == 0) {
                    GradientBuilder createLinear = GradientBuilder.createLinear();
                    createLinear.setAngle(colorGradientSource.getAngle());
                    createLinear.setColors(AppUtils2.parseColorArray(colorGradientSource.getColorList()));
                    createLinear.applyTo(stickerEditFragment2.scalableImageView);
                } else if (colorGradientSource.getGradientType().intValue() == 1 && stickerEditFragment2.scalableImageView != null) {
                    // A missing-or-nonpositive radius is given a default of
                    // 100, which is treated as a percentage of the canvas's
                    // shorter side.
                    if (colorGradientSource.getGradientRadius() <= 0.0f) {
                        colorGradientSource.setGradientRadius(Float.valueOf(100.0f));
                    }
                    if (colorGradientSource.getGradientRadius().floatValue() != 0.0f) {
                        float shortSide = stickerEditFragment2.canvasWidth;
                        float canvasHeight = stickerEditFragment2.canvasHeight;
                        if (shortSide > canvasHeight) {
                            shortSide = canvasHeight;
                        }
                        // For a 1080x1920 canvas and radius 50, the radial
                        // gradient radius is 50 * 1080 / 100 = 540.
                        float floatValue = (colorGradientSource.getGradientRadius().floatValue() * shortSide) / 100.0f;
                        GradientBuilder createRadial = GradientBuilder.createRadial(floatValue);
                        createRadial.setColors(AppUtils2.parseColorArray(colorGradientSource.getColorList()));
                        createRadial.applyTo(stickerEditFragment2.scalableImageView);
                    }
                } else if (colorGradientSource.getGradientType().intValue() == 2) {
                    GradientBuilder createSweep = GradientBuilder.createSweep();
                    createSweep.setAngle(colorGradientSource.getAngle());
                    createSweep.setColors(AppUtils2.parseColorArray(colorGradientSource.getColorList()));
                    createSweep.applyTo(stickerEditFragment2.scalableImageView);
                }
            }
        } else {
            Drawable drawable = (Drawable) jsonDecoder2.drawable;
            if (drawable != null) {
                stickerEditFragment2.scalableImageView.setImageDrawable(drawable);
            }
        }
    } else {
        stickerEditFragment2.scalableImageView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeHexColor(hexColor)));
    }
    }
}
