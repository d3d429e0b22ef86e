package unnamed;

import java.util.ArrayList;

/**
 * The result of loading a screen's content: the loaded items, or an error. CallbackRouter
 * implements it for the sticker catalogue.
 */
public interface ContentLoader {
    void onItemsLoaded(ArrayList items);

    void onError();
}
