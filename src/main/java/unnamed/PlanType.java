/*
 * Lists three plan kinds: offer plan, base plan and one-time plan.
 */
package unnamed;

public enum PlanType
{
	OFFER_PLAN,
	BASE_PLAN,
	ONE_TIME,
}
