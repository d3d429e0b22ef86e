/*
 * Six constants naming operations on a Lottie animation, such as setting progress.
 */
package unnamed;

public enum LottieCommand {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION,
}
