/*
 * Declares a single no-argument callback method, onCancel.
 */
package unnamed;

public interface OnCancelListener 
{
	void onCancel();
}
