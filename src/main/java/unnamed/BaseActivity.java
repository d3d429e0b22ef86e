package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity that each screen builds on.
 */
public class BaseActivity extends AppCompatActivity {
}
