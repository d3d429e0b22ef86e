/*
 * One callback object that serves many listener interfaces, with its behavior chosen by the type
 * code set at construction. The int constructor takes that code directly, while the Context,
 * TextSticker and int-array/animator constructors fix it at 20, 14 and 27. Switches on the type
 * decide which tag onCancel logs under and whether download progress is logged. It also transcodes
 * parsed SVG documents into PictureDrawables for Glide. A static helper reads purchased catalog
 * ids from the local database.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.zxing.EncodeHintType;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Pdf417Writer implements OnCancelListener, OnFailureListener,
        OnCompleteListener, DownloadCallback, PermissionRequestErrorListener, ResultListener2,
        WordsListener, IndexedCallback, StartListener, TagsListener, ResultTransformer, FileProgressCallback,
        com.bumptech.glide.load.resource.transcode.ResourceTranscoder {

    public static final int MODE_NONE = 0;

    /**
     * Returns the catalog_id of each tbl_purchase_items row whose item_type is 2, in cursor order.
     * The list comes back empty when the database or cursor is null or when no row matches.
     */
    public static ArrayList loadPurchasedCatalogIds() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase();
        if (writableDatabase != null) {
            // The integer is turned into a string, so the query text ends in item_type=2 and no
            // selection arguments are passed.
            Cursor rawQuery = writableDatabase.rawQuery("SELECT catalog_id FROM tbl_purchase_items WHERE item_type="
                    + String.valueOf(Integer.valueOf(2)), null);
            if (rawQuery != null) {
                // moveToFirst fails on an empty result, which skips the loop but still reaches the
                // close below.
                if (rawQuery.moveToFirst()) {
                    do {
                        arrayList.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("catalog_id"))));
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            }
            String.valueOf(arrayList.size());
        }
        return arrayList;
    }

    private void onPermissionErrorA(DexterError dexterError) {
    }

    private void onPermissionErrorB(DexterError dexterError) {
    }

    private void onPermissionErrorC(DexterError dexterError) {
    }

    @Override
    public final void onCancel() {
        // Type 2 logs the cancel under the GuestLoginFragment tag, and every other type uses the
        // tag that FontSearchFragment exposes.
        switch (this.type) {
            case 2:
                Logger2.log(GuestLoginFragment.TAG, " PRDownloader onCancel");
                return;
            default:
                Logger2.log(FontSearchFragment.access$1000(), " PRDownloader onCancel");
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        int duration = ScrollAnimator.DEFAULT_DURATION;
    }

    @Override
    public final void onError(DexterError dexterError) {
        int type = this.type;
    }

    @Override
    public final void onFailure(Exception exc) {
        int duration = ScrollAnimator.DEFAULT_DURATION;
        exc.getMessage();
    }

    @Override
    public final void onDownloadProgress(DownloadProgress downloadProgress) {
        // Type 0 logs the progress under the font config tag, type 8 returns at once, and any
        // other type leaves nothing logged.
        switch (this.type) {
            case 0:
                Logger2.log("ObFontConfigManager", " PRDownloader onProgress " + downloadProgress);
                return;
            case 8:
                return;
            default:
                int mode = PagesFromBookDialog.MODE_DEFAULT;
                Objects.toString(downloadProgress);
                return;
        }
    }

    @Override
    public final void onEvent(int event, Object value) {
        // Events 6, 7 and 8 carry a Throwable, so a value of another type makes this cast throw
        // ClassCastException, while a null passes.
        if (event == 6 || event == 7 || event == 8) {
            Throwable error = (Throwable) value;
        }
    }

    @Override
    public final void onResult(OnboardingPhaseList onboardingModel) {
        int state = PW_IntroActivity.introState;
    }

    @Override
    public final void onError() {
        switch (this.type) {
            case 7:
                boolean pending = PW_BusinessCardMainActivity.isMainFragmentsPending;
                return;
            default:
                int state = PW_IntroActivity.introState;
                return;
        }
    }

    private final void onDownloadProgressIgnored(DownloadProgress downloadProgress) {
    }

    @Override
    public final void onWordsLoaded(WordsModel wordsModel) {
        boolean pending = PW_BusinessCardMainActivity.isMainFragmentsPending;
    }

    @Override
    public final void onStartOrResume() {
        Logger2.log(StartupTags.TAG, " PRDownloader onStartOrResume");
    }

    @Override
    public final void onTagsUpdated(String str, ArrayList arrayList) {
    }

    @Override
    public final void onError(String str) {
    }

    /**
     * Set once in a constructor, this code chooses the branch that each switch-based callback
     * takes.
     */
    public final int type;

    /**
     * For example, new Pdf417Writer(0) logs download progress and logs cancels under the
     * FontSearchFragment tag, while a type of 2 moves cancels to the GuestLoginFragment tag.
     */
    public Pdf417Writer(int type) {
        this.type = type;
    }

    /**
     * Kind 29, the transcoder MyAppGlideModule registers from GifDrawableType (the SVG document
     * its decoder parsed) to PictureDrawable: the document's picture at its own size, as the
     * body kept in Pdf417WriterCopies draws it.
     */
    @Override
    public final com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options options) {
        // The cast needs the decoded value to be a GifDrawableType, and the PictureDrawable is
        // returned in a SimpleResource with no pooling.
        return new com.bumptech.glide.load.resource.SimpleResource<>(new PictureDrawable(((GifDrawableType) resource.get()).renderPicture()));
    }

    /**
     * Type 20 matches no case in any switch here, so this object takes every default branch.
     */
    public Pdf417Writer(Context context) {
        this.type = 20;
        context.getContentResolver();
        Object obj = RowExistenceChecker.timestampFormat;
        context.getContentResolver();
    }

    /**
     * The sticker is not stored, and only type 14 is kept.
     */
    public Pdf417Writer(TextSticker textSticker) {
        this.type = 14;
    }

    /**
     * Neither argument is kept, and the object records only type 27.
     */
    public Pdf417Writer(int[] values, ValueAnimator duration) {
        this.type = 27;
    }

    /**
     * Progress of a download that has this object as its progress listener, as
     * onDownloadProgress takes it from the older downloader: type 0 (the font config's download)
     * logs it, type 8 (the template preview's file download) and the rest ignore it.
     */
    @Override
    public final void onResult6(ProgressEvent progress) {
        // Uses the same tag and message as type 0 in onDownloadProgress, so both progress paths
        // log alike.
        if (this.type == 0) {
            Logger2.log("ObFontConfigManager", " PRDownloader onProgress " + progress);
        }
    }
}
