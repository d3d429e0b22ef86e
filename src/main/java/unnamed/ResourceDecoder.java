/*
 * Decoder contract: check a source with canDecode, then decode it into Glide LoadData.
 */
package unnamed;

public interface ResourceDecoder{
    boolean canDecode(Object source);
    com.bumptech.glide.load.model.ModelLoader.LoadData decode(Object source, int width, int height, com.bumptech.glide.load.Options options);
}
