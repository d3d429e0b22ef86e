/*
 * Builds a system picker intent for openable content of the set MIME type, granting read access to
 * the returned URI, and passes it with c to the inherited d. It throws pf3 first when no callback
 * is set, and otherwise returns null.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class FilePickerRequest extends qf3 {
  public String mimeType;
  public et1 callback;
  public final String e() throws pf3 {
    if (callback == null) {
      throw new pf3("FilePickerCallback is null!!! Please set one");
    }
    Intent intent;
    intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType(mimeType);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    d(c, intent);
    return null;
  }
  public FilePickerRequest(Fragment fragment, int requestCode) {
    super(fragment, requestCode);
  }
}
