package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the font library tells its host (the Application, set as FontConfigManager's listener):
 * a locked font was tapped, a new session token came, a font was picked, or a request failed.
 */
public interface TokenReceiver {
    void onPremiumItemClick(AppCompatActivity activity, String catalogId, String name);

    void onTokenRefreshed(String token);

    void onFontSelected(FontItem font, String fontFilePath);

    void onError(int errorCode, String errorType, String errorMessage);
}
