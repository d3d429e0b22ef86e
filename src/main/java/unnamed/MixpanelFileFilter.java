/*
 * Accepts only names starting with the Mixpanel MixpanelAPI_ prefix; the directory argument is
 * ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class MixpanelFileFilter implements FilenameFilter
{
	@Override
	public final boolean accept(File file, String name)
	{
		return name.startsWith("com.mixpanel.android.mpmetrics.MixpanelAPI_");
	}
}
