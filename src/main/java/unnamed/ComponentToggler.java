package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.work.Logger;

public abstract class ComponentToggler {
	static {
		Logger.tagWithPrefix("PackageManagerHelper");
	}

	/**
	 * Enable or disable a component.
	 *
	 * @param context       The context.
	 * @param componentCls  The class of the component to be enabled or disabled.
	 * @param componentMode Whether to enable or disable the component.
	 */
	public static void setComponentEnabled(Context context, Class<?> componentCls, boolean componentMode) {
		// Any exception is caught and dropped, so callers cannot tell whether the setting changed.
		try {
			PackageManager packageManager = context.getPackageManager();
			// DONT_KILL_APP keeps the app's process running when the component state changes.
			packageManager.setComponentEnabledSetting(
					new ComponentName(context, componentCls.getName()),
					componentMode
							? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
							: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP
			);
			Logger.get().getClass();
		} catch (final Exception e) {
			Logger.get().getClass();
		}
	}
}
