/*
 * Static helpers that each set one field on an Android media metrics builder:
 * TrackChangeEvent.Builder for track details and PlaybackMetrics.Builder for the player name.
 * Every helper except setPlayerName discards the builder's return value, so callers cannot chain
 * through them.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsHelper {

	public static void setSampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
		builder.setSampleMimeType(sampleMimeType);
	}

	public static void setHeight(TrackChangeEvent.Builder builder, int height) {builder.setHeight(height);}

	public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
		builder.setCodecName(codecName);
	}

	public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
		builder.setChannelCount(channelCount);
	}

	public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
		// Only this helper returns the builder, so callers can keep chaining; the player name is a
		// fixed string.
		return builder.setPlayerName("ExoPlayerLib");
	}

	public static void setTrackStateDefault(TrackChangeEvent.Builder builder) {
		// State 0 here and 1 in setTrackStateActive match TrackChangeEvent's TRACK_STATE_OFF and
		// TRACK_STATE_ON constants.
		builder.setTrackState(0);
	}

	public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
		builder.setVideoFrameRate(videoFrameRate);
	}

	public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int audioSampleRate) {
		builder.setAudioSampleRate(audioSampleRate);
	}

	public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
		builder.setLanguage(language);
	}

	public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
		builder.setTrackState(1);
	}

	/**
	 * The value is passed straight to the builder, which takes TrackChangeEvent's
	 * TRACK_CHANGE_REASON constants.
	 */
	public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int trackChangeReason) {
		builder.setTrackChangeReason(trackChangeReason);
	}

	public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
		builder.setLanguageRegion(languageRegion);
	}

	public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
		builder.setBitrate(bitrate);
	}

	public static void setContainerMimeType(TrackChangeEvent.Builder builder, String containerMimeType) {
		builder.setContainerMimeType(containerMimeType);
	}

	public static void setWidth(TrackChangeEvent.Builder builder, int width) {
		builder.setWidth(width);
	}
}
