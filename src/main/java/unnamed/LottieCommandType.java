/*
 * Names the kinds of Lottie animation commands, from setting animation to playback.
 */
package unnamed;

public enum LottieCommandType {
        SET_ANIMATION,
        SET_PROGRESS,
        SET_REPEAT_MODE,
        SET_REPEAT_COUNT,
        SET_IMAGE_ASSETS,
        PLAY_OPTION
    }
