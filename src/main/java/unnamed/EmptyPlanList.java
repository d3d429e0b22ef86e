/*
 * A CommonUtils subclass that adds no fields or methods.
 */
package unnamed;

public final class EmptyPlanList extends CommonUtils
{
	public EmptyPlanList()
	{
	}
}
