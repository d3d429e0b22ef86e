package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * androidx's insets listener under the name the code uses: applies the system-bar insets
 * (as padding, usually) and returns what is left for the children.
 */
public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
}
