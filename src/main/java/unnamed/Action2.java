package unnamed;

/**
 * A zero-argument action.
 */
public interface Action2 {

	/**
	 * Called when the action is to be performed.
	 */
	void perform();

}
