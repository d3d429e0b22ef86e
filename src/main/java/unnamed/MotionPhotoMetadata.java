/*
 * Immutable value holding five longs named for a motion photo: the still image's start position,
 * size and presentation timestamp in microseconds, and the video's start position and size.
 * equals, hashCode and toString all use exactly these five values.
 */
package unnamed;

public final class MotionPhotoMetadata implements MotionSpec {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, not merely a MotionSpec, so another implementation of that
        // interface never compares equal.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order photoStartPosition, photoSize,
        // photoPresentationTimestampUs, videoStartPosition, videoSize, starting from 527 (17·31),
        // so values that are equal under equals hash alike.
        return ColorInterpolator.hashLong(this.videoSize) + ((ColorInterpolator.hashLong(this.videoStartPosition) + ((ColorInterpolator.hashLong(this.photoPresentationTimestampUs) + ((ColorInterpolator.hashLong(this.photoSize) + ((ColorInterpolator.hashLong(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        long photoStartPosition = this.photoStartPosition;
        long photoSize = this.photoSize;
        long photoPresentationTimestampUs = this.photoPresentationTimestampUs;
        long videoStartPosition = this.videoStartPosition;
        long videoSize = this.videoSize;
        // The initial capacity of 225 leaves room for the fixed labels plus the five numbers.
        StringBuilder sb = new StringBuilder(225);
        sb.append("Motion photo metadata: photoStartPosition=");
        sb.append(photoStartPosition);
        sb.append(", photoSize=");
        sb.append(photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(videoStartPosition);
        sb.append(", videoSize=");
        sb.append(videoSize);
        return sb.toString();
    }
}
