package unnamed;

import com.airbnb.lottie.LottieComposition;

/**
 * A parsed animation (the animation library's composition: its layers, frames, images and
 * warnings), as the keyframe and shape parsers fill it and the composition cache hands it out.
 */
public class ImageAssetManager extends LottieComposition {
}
