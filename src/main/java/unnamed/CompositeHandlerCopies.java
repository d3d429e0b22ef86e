package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * CompositeHandler's copies of library internals that R8 had merged into it: Glide's resource
 * recycler constructor (its Handler callback), androidx's first-strong text-direction check,
 * kotlinx's JSON string builder appendChar and appcompat's toolbar menu-presenter callbacks.
 * Moved here unchanged: they read members the served libraries keep private, and only those
 * libraries' own code (or the library copies that stay out, such as ResourceEngine) calls them.
 * They sit in a nested class of the holder's name, with its fields, so they still parse. This
 * file stays on left-out.txt.
 */
final class CompositeHandlerCopies {
    static class CompositeHandler implements MenuCallback {
	public Object target;
	public boolean flag;
	public int mode;

	public boolean isFlagSet() {
		return this.flag;
	}

	/**
	 * Mode 7 leaves target null; every other mode gets a main-looper Handler, which recycleLater
	 * relies on.
	 */
	public CompositeHandler(int mode) {
		this.mode = mode;
		switch (mode) {
			case 7:
				return;
			default:
				this.target = new Handler(Looper.getMainLooper(), new MessageCallback());
				return;
		}
	}

	/**
	 * Returns true for right-to-left, false for left-to-right, and the flag when the first count
	 * characters decide nothing.
	 */
	public boolean checkTextDirection(int count, CharSequence charSequence) {
		// count may not exceed the text length; for example length 3 with count 4 throws.
		if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
			throw new IllegalArgumentException();
		}
		Logger3 logger = (Logger3) this.target;
		if (logger == null) {
			return isFlagSet();
		}
		logger.getClass();
		// 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
		int result = 2;
		// Stops at the first character with a strong direction, so later characters are ignored.
		for (int index = 0; index < count && result == 2; index++) {
			byte directionality = Character.getDirectionality(charSequence.charAt(index));
			CompositeHandler defaultHandler = Constants.defaultHandler;
			// Directionality 0 is left-to-right; 1 and 2 are right-to-left and Arabic letters.
			if (directionality != 0) {
				if (directionality == 1 || directionality == 2) {
					result = 0;
				} else {
					switch (directionality) {
						// 14 and 15 are left-to-right embedding and override; 16 and 17 are their
						// right-to-left counterparts.
						case 14:
						case 15:
							result = 1;
							break;
						case 16:
						case 17:
							result = 0;
							break;
						default:
							result = 2;
							break;
					}
				}
			} else {
				result = 1;
			}
		}
		if (result == 0) {
			return true;
		}
		return result != 1 ? isFlagSet() : false;
	}

	/**
	 * Grows the buffer first so the write at the old size is always in bounds.
	 */
	public void appendChar(char c) {
		JsonStringBuilder jsonStringBuilder = (JsonStringBuilder) this.target;
		jsonStringBuilder.ensureCapacity(jsonStringBuilder.size, 1);
		char[] chars = (char[]) jsonStringBuilder.buffer;
		int position = jsonStringBuilder.size;
		jsonStringBuilder.size = position + 1;
		chars[position] = c;
	}

	@Override
	public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
		ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) target;
		// 108 is the feature id passed with the action bar panel events.
		toolbarMenuHost.windowCallback.onMenuOpened(108, menu);
		return true;
	}

	@Override
	public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
		ToolbarMenuHost toolbarMenuHost = (ToolbarMenuHost) target;
		// The flag guards against re-entry, because dismissing popups can call back into this
		// method.
		if (flag) {
			return;
		}
		flag = true;
		toolbarMenuHost.toolbarWrapper.toolbar.dismissPopupMenus();
		toolbarMenuHost.windowCallback.onPanelClosed(108, menu);
		flag = false;
	}
    }
}
