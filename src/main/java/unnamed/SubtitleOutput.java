/*
 * ExoPlayer TextOutput that receives subtitle cue groups and ignores them.
 */
package unnamed;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

/**
 * @noinspection ALL
 */
public final class SubtitleOutput implements TextOutput {
    @Override
    public void onCues(CueGroup cueGroup) {
    }
}
