package unnamed;

import java.util.ArrayList;

/**
 * Receives loaded feed content: a list of image items, or a word list. CallbackAdapter implements
 * it for the collection and word screens.
 */
public interface ItemListener extends WordsCallback {
    void onImagesLoaded(ArrayList feedItems);

    void onWordsLoaded(WordsModel wordsModel);
}
