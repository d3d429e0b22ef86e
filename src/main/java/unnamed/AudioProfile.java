package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import com.google.common.collect.ImmutableSet;

/** Describes an audio format, its maximum channel count and its supported channel masks. */
public final class AudioProfile {

    /** Default profile for format 2, covering one to ten channels. */
    public static final AudioProfile DEFAULT;

    static {
        // On API 33 and above the profile lists masks for 1 to 10 channels. Below that,
        // channelMasks stays null and only the count 10 is set.
        AudioProfile audioProfile;
        if (Build.VERSION.SDK_INT >= 33) {
            IntSetBuilder intSetBuilder = new IntSetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                intSetBuilder.add(MediaUtil.channelCountToMask(i));
            }
            audioProfile = new AudioProfile(2, intSetBuilder.build());
        } else {
            audioProfile = new AudioProfile(2, 10);
        }
        DEFAULT = audioProfile;
    }

    /**
     * An <a href="https://developer.android.com/reference/android/media/AudioFormat?hl=en#encoding">audio
     * encoding</a>.
     */
    public final int format;

    /** The maximum number of audio channels. */
    public final int maxChannelCount;

    /**
     * The list of supported <a href="https://developer.android.com/reference/android/media/AudioFormat?hl=en#channelMask">channel masks</a>, or {@code null} if not set.
     */
    public final ImmutableSet channelMasks;

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        channelMasks = null;
    }

    /**
     * Creates a new instance with the given {@code format} and {@code channelMasks}; the maximum
     * channel count is the largest channel count among the masks.
     *
     * @param format The audio format.
     * @param channelMasks The list of supported channel masks.
     */
    public AudioProfile(int format, Set channelMasks) {
        this.format = format;
        this.channelMasks = ImmutableSet.copyOf(channelMasks);
        Iterator iterator = this.channelMasks.iterator();
        // An empty mask set gives a maximum channel count of 0.
        int maxChannels = 0;
        while (iterator.hasNext()) {
            // Each set bit in a mask is one channel. For example, stereo mask 12 (4 | 8) has a
            // bitCount of 2.
            maxChannels = Math.max(maxChannels, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        maxChannelCount = maxChannels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile)) {
            return false;
        }
        AudioProfile that = (AudioProfile) o;
        // A null mask set only equals null, so a profile built from masks never equals one built
        // from a count.
        return format == that.format && maxChannelCount == that.maxChannelCount && Objects.equals(channelMasks, that.channelMasks);
    }

    @Override
    public int hashCode() {
        int result = format;
        result = 31 * result + maxChannelCount;
        // A null mask set contributes 0, which keeps hashCode consistent with equals.
        result = 31 * result + (channelMasks == null ? 0 : channelMasks.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AudioProfile[" + "format=" + format + ", maxChannelCount=" + maxChannelCount + ", channelMasks=" + channelMasks + ']';
    }
}
