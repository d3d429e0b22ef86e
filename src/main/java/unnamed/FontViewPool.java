package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view pool the downloaded-fonts list shares with its cards' inner font lists.
 */
public class FontViewPool extends RecyclerView.RecycledViewPool {
}
