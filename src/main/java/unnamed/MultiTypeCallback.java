/*
 * Bundles several unrelated framework callbacks into one class so that a single instance can be
 * registered wherever any of them is expected. The mode passed to the constructor steers
 * fromBundle, where it picks which media type's creator rebuilds a Bundle. onResult and
 * onActivityResult also switch on the mode, but every branch in each of them does the same work.
 * The other methods ignore the mode: they turn a messaging event into bytes, build media
 * extractors, filter ID3 frames, lift a view above an inset, and record a finished API call in
 * preferences.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.DialogInterface;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditActivity;

import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MultiTypeCallback
implements Bundleable.Creator,
ChunkExtractor.Factory,
ProgressiveMediaExtractor.Factory,
Transformer,
Id3Decoder.FramePredicate,
ActivityResultCallback,
OnApplyWindowInsetsListener,
DialogResultListener,
Response.Listener
{
    // Selects which of the merged callbacks this instance performs.
    public final int mode;

    /**
     * The mode is stored once in a final field, so each instance keeps one role for its whole
     * lifetime.
     */
    public MultiTypeCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Turns the given event extension into a byte array via toByteArray; an argument of any other
     * type fails with ClassCastException.
     */
    @Override
    public Object apply(Object protoMessage) {
        return ((MessagingClientEventExtension)protoMessage).toByteArray();
    }

    /**
     * Builds a new MediaParserExtractorAdapter, bound to the caller's player id, on every call, so
     * each source gets its own extractor.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    /**
     * Hands every argument unchanged to the MediaParser-based chunk extractor factory and returns
     * whatever that factory builds.
     */
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean isLast, List<Format> sideloadedTextTrackFormats, TrackOutput timestampAdjustingOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(trackType, format, isLast, sideloadedTextTrackFormats, timestampAdjustingOutput, playerId);
    }

    /**
     * Accepts only COMM and MLLT frames. When majorVersion is 2, frame ids are three characters
     * long, so id3 is not checked. With majorVersion 2, the ids C, O, M pass whatever the fourth
     * value is; with majorVersion 3, C, O, M, T fails because id3 must be M.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    /**
     * Modes 0 to 3, 15, 17 to 20 and 22 each pick one creator; any other mode falls to the default
     * and rebuilds a StarRating. For example, mode 15 restores a PercentageRating, while mode 14
     * or 16 yields a StarRating.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            default: {
                return StarRating.CREATOR.fromBundle(bundle);
            }
            case 0: {
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            }
            case 1: {
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            }
            case 2: {
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            }
            case 3: {
                return MediaMetadata.CREATOR.fromBundle(bundle);
            }
            case 15: {
                return PercentageRating.CREATOR.fromBundle(bundle);
            }
            case 17: {
                return PlaybackException.CREATOR.fromBundle(bundle);
            }
            case 18: {
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            }
            case 19: {
                return Player.Commands.CREATOR.fromBundle(bundle);
            }
            case 20: {
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
            }
            case 22: {
                return Rating.CREATOR.fromBundle(bundle);
            }
        }
    }

    /**
     * Every mode ends in the same check, since case 13 simply drops out of the switch into
     * identical code. Only which == -1, the value of DialogInterface.BUTTON_POSITIVE, cancels the
     * dialog; a null dialog or any other button does nothing.
     */
    @Override
    public void onResult(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            default: {
                if (which != -1) {
                    return;
                }
                if (dialogInterface == null) return;
                dialogInterface.cancel();
                return;
            }
            case 13: 
        }
        if (which != -1) return;
        if (dialogInterface == null) return;
        dialogInterface.cancel();
    }

    @Override
    public void onActivityResult(Object object) {
        // Each branch casts the argument to ActivityResult before reading its code, so an argument
        // of another type throws ClassCastException in every mode.
        switch (this.mode) {
            default: {
                int resultCode = ((ActivityResult)object).getResultCode();
                return;
            }
            case 10: {
                int resultCode = ((ActivityResult)object).getResultCode();
                return;
            }
            case 9: {
                int resultCode = ((ActivityResult)object).getResultCode();
                return;
            }
            case 8: 
        }
        // Reads only the result code and acts on it in no mode.
        int resultCode = ((ActivityResult)object).getResultCode();
    }

    /**
     * The overlap of inset type 8 beyond inset type 2 is clamped at zero. With bottoms of 300 and
     * 48 the view moves up 252 pixels; with 0 and 48 the max gives 0 and the view sits at its
     * resting place.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Shift the view up by the part of inset type 8 that exceeds inset type 2.
        view.setTranslationY(-Math.max(0, windowInsets.getInsets(8).bottom - windowInsets.getInsets(2).bottom));
        // Returns the result of the view's own default inset handling, so the translation adds to
        // that handling rather than replacing it.
        return ViewCompat.onApplyWindowInsets(view, windowInsets);
    }

    // onComplete (the app-instance-id and start-up task roles, modes 16 and default) stands
    // unchanged in MultiTypeCallbackOtherVersion: nothing hands a MultiTypeCallback to a Task;
    // PlanWizApplication uses MultiRoleHandler (12, 19) for those.

    @Override
    public void onResponse(Object object) {
        // An argument that is not an ApiResponse throws ClassCastException here, before any flag
        // is written.
        ApiResponse response = (ApiResponse)object;
        // Marks the app instance id call as done and then clears its in-progress flag; each change
        // goes through the shared editor from AppPreferences and is saved with its own apply.
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor)appPreferences.editor).putBoolean("app_instance_id_api_called", true);
        ((SharedPreferences.Editor)appPreferences.editor).apply();
        AppPreferences appPreferences2 = AppPreferences.getInstance();
        ((SharedPreferences.Editor)appPreferences2.editor).putBoolean("app_instance_id_api_in_progress", false);
        ((SharedPreferences.Editor)appPreferences2.editor).apply();
    }
}
