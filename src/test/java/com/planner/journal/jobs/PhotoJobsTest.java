package com.planner.journal.jobs;

import static com.planner.journal.jobs.EditorJobsTest.idle;
import static com.planner.journal.jobs.EditorJobsTest.openSaved;
import static com.planner.journal.tools.MainLooperWait.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import android.view.ViewGroup;
import com.yalantis.ucrop.UCropActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import unnamed.PageFragment;
import unnamed.PlannerEditorFragment;
import unnamed.StickerView;

/** The editor's photo jobs: a photo from the device's picker onto the page, its crop, a scanned page. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoJobsTest {

    /** A picture as a device's picker hands it over: a content Uri the content resolver opens. */
    static Uri devicePhoto(Activity a, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /**
     * The editor's Add image → Choose photo, answered by the picker with a 200 x 100 photo: the
     * photo opens in the crop screen, where the user picks the square ratio and taps Crop; the
     * square crop is on the page as an image sticker.
     */
    @Test
    public void photo_aPickedPhotoIsCroppedAndAddedToThePage() throws Exception {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        int before = page.stickerView.getAllSticker().size();
        UserTap.tap(ed.getView().findViewById(R.id.btnAddImage));
        idle(500);
        UserTap.tap(ed.popupWindow.getContentView().findViewById(R.id.btnChoosePhoto));
        idle(500);
        ShadowActivity editor = shadowOf(ed.getActivity());
        ShadowActivity.IntentForResult picker = editor.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        editor.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(devicePhoto(ed.getActivity(), 200, 100)));
        idle(500);
        ShadowActivity.IntentForResult crop = editor.getNextStartedActivityForResult();
        assertNotNull("the crop screen opens", crop);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        waitFor("the photo in the crop screen", () -> cropScreen.findViewById(com.yalantis.ucrop.R.id.image_view_crop).getWidth() > 0);
        UserTap.tap(((ViewGroup) cropScreen.findViewById(com.yalantis.ucrop.R.id.layout_aspect_ratio)).getChildAt(0));
        idle(500);
        UserTap.tap(cropScreen.findViewById(com.yalantis.ucrop.R.id.menu_crop));
        waitFor("the crop", cropScreen::isFinishing);
        editor.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        waitFor("the photo on the page", () -> page.stickerView.getAllSticker().size() > before);
        StickerView photo = page.stickerView.getAllSticker().get(page.stickerView.getAllSticker().size() - 1);
        android.graphics.drawable.Drawable image = ((unnamed.WashiSticker) photo.sticker).getDrawable();
        assertEquals("the square crop", image.getIntrinsicWidth(), image.getIntrinsicHeight());
    }

    /**
     * The editor's Add image → Scan document: the user allows the camera, the scanner (its
     * stand-in, the device's camera capture) takes the page, and the scanned page is on the page
     * as an image sticker, from its copy in the app's ScannedDocuments folder.
     */
    @Test
    public void scan_aScannedPageIsAddedToThePage() throws Exception {
        PlannerEditorFragment ed = openSaved(1);
        PageFragment page = (PageFragment) ed.pagerAdapter.getFragmentAt(1);
        int before = page.stickerView.getAllSticker().size();
        shadowOf(ed.getActivity().getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        UserTap.tap(ed.getView().findViewById(R.id.btnAddImage));
        idle(500);
        UserTap.tap(ed.popupWindow.getContentView().findViewById(R.id.btnScanDocument));
        idle(1000);
        ShadowActivity editor = shadowOf(ed.getActivity());
        ShadowActivity.IntentSenderRequest scan = editor.getLastIntentSenderRequest();
        assertNotNull("the scanner starts", scan);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(ed.getActivity().getApplication()).getNextStartedActivity().getAction());
        Bitmap picture = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFFFF0);
        editor.callOnActivityResult(scan.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitFor("the scanned page on the page", () -> page.stickerView.getAllSticker().size() > before);
        StickerView scanned = page.stickerView.getAllSticker().get(page.stickerView.getAllSticker().size() - 1);
        assertTrue(((unnamed.WashiSticker) scanned.sticker).getUrl(), ((unnamed.WashiSticker) scanned.sticker).getUrl().contains("ScannedDocuments_"));
    }
}
