package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.view.PW_MyCardViewNew;

/**
 * The "add new page" row of the planner's page list (pw_add_new_planner_link): the row view and
 * its card, which the adapter looks up when it creates the row and sizes when it binds it.
 */
public class AddPageHolder extends RecyclerView.ViewHolder {
    public PW_MyCardViewNew cardView;

    public AddPageHolder(View view) {
        super(view);
    }
}
