package unnamed;

import android.view.View;

/**
 * What a bounds check asks a list about its children: the child at an index and the start and end
 * edges of a child including its margins. PlannerHost implements it over a RecyclerView's layout
 * manager.
 */
public interface ViewInfoSource {
    View getChildAt(int i);

    int getDecoratedStartWithMargin(View view);

    int getDecoratedEndWithMargin(View view);
}
