/*
 * A standalone menu item that keeps its title, icon, tint, shortcuts and intent in plain fields.
 * Its checkable, checked, enabled and hidden states are packed into bits of flags. Most setters
 * return the item itself for chaining. Icon tint is reapplied whenever the icon, tint list or tint
 * mode changes, so these can be set in any order. Menu-bound features such as groups, submenus and
 * action views return fixed defaults or throw UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements MenuItemHandle {
    /**
     * Bit 1 is checkable, 2 checked, 8 hidden and 16 enabled; with flags at 0 the item is not
     * checkable, unchecked, disabled and visible.
     */
    public int flags;
    public CharSequence title;
    public CharSequence condensedTitle;
    public Intent intent;
    public char alphabeticShortcut;
    public char numericShortcut;
    public int alphabeticModifiers;
    public int numericModifiers;
    public Drawable icon;
    /**
     * Needed by setIcon(int) and setTitle(int), so it must be set before either is called.
     */
    public Context context;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;

    @Override
    public final char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    /**
     * Runs only once an icon exists and a tint list or mode has been given. mutate gives the
     * drawable its own state, so tinting it does not change other drawables that share the same
     * constant state.
     */
    public final void applyIconTint() {
        if (this.icon != null && (this.hasIconTint || this.hasIconTintMode)) {
            this.icon = this.icon;
            this.icon = this.icon.mutate();
            if (this.hasIconTint) {
                this.icon.setTintList(this.iconTintList);
            }
            if (this.hasIconTintMode) {
                this.icon.setTintMode(this.iconTintMode);
            }
        }
    }

    @Override
    public final int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    @Override
    public final CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final int getItemId() {
        // Every instance reports the same fixed id.
        return 16908332;
    }

    @Override
    public final char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public final int getNumericModifiers() {
        return this.numericModifiers;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        return this.condensedTitle != null ? this.condensedTitle : this.title;
    }

    @Override
    public final boolean isCheckable() {
        return (this.flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (this.flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        return (this.flags & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // Inverted bit: the item is visible while bit 8 is clear, so a new item starts visible.
        return (this.flags & 8) == 0;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c) {
        // Letter shortcuts are stored in lower case, so 'A' and 'a' become the same shortcut.
        this.alphabeticShortcut = Character.toLowerCase(c);
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char c, int i) {
        this.alphabeticShortcut = Character.toLowerCase(c);
        // KeyEvent.normalizeMetaState adds the generic modifier bit whenever a left or right
        // variant of that modifier is set.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean z) {
        // The mask -2 clears only bit 1, so flags 3 with setCheckable(false) becomes 2 and the
        // checked state is kept.
        this.flags = (this.flags & -2) | (z ? 1 : 0);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean z) {
        this.flags = (this.flags & -3) | (z ? 2 : 0);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence charSequence) {
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItemHandle setContentDescriptionHandle(CharSequence charSequence) {
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean z) {
        // Example: setEnabled(true) on flags 0 gives 16.
        this.flags = (this.flags & -17) | (z ? 16 : 0);
        return this;
    }

    @Override
    public final MenuItem setIcon(int i) {
        this.icon = ColorUtils.getDrawable(this.context, i);
        // Tint settings made before the icon existed are applied to the new drawable here.
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        this.iconTintList = colorStateList;
        // The flag records that a tint was requested, so applyIconTint applies it even when the
        // list passed is null.
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode mode) {
        this.iconTintMode = mode;
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        this.numericShortcut = c;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char c, int i) {
        this.numericShortcut = c;
        this.numericModifiers = KeyEvent.normalizeMetaState(i);
        return this;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2) {
        this.numericShortcut = c;
        this.alphabeticShortcut = Character.toLowerCase(c2);
        return this;
    }

    @Override
    public final MenuItem setShortcut(char c, char c2, int i, int i2) {
        this.numericShortcut = c;
        this.numericModifiers = KeyEvent.normalizeMetaState(i);
        this.alphabeticShortcut = Character.toLowerCase(c2);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(i2);
        return this;
    }

    @Override
    public final MenuItem setShowAsActionFlags(int i) {
        return this;
    }

    @Override
    public final MenuItem setTitle(int i) {
        // The string is resolved at once through the item's context.
        this.title = this.context.getResources().getString(i);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        this.title = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        this.condensedTitle = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence charSequence) {
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItemHandle setTooltipTextHandle(CharSequence charSequence) {
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean z) {
        // Hiding sets bit 8 and showing clears it; all other bits are kept.
        this.flags = (z ? 0 : 8) | (this.flags & -9);
        return this;
    }

    @Override
    public final void setShowAsAction(int i) {
    }

    @Override
    public final ActionProvider getActionProvider() {
        // Action providers and action views are not supported; this call and the setters for them
        // throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final androidx.core.view.ActionProvider getSupportSubMenu() {
        return null;
    }

    @Override
    public final MenuItemHandle setSupportAction(androidx.core.view.ActionProvider subMenuWrapper) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener onActionExpandListener) {
        throw new UnsupportedOperationException();
    }
}
