/*
 * A plain holder of tween values: start point, scale, velocity, alpha, and start and end objects.
 */
package unnamed;

public final class TweenState
{
	public float startX;
	public float startY;
	public float scale;
	public float velocity;
	public Object startValue;
	public Object endValue;
	public float alpha;
}
