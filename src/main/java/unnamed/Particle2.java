/*
 * Holds one particle's state. The values fixed at construction cover appearance, lifespan,
 * damping, rotation speed and speed cap, and the non-final fields are meant to change during
 * updates. The constructor fills the mutable fields with fixed starting values, so every particle
 * begins alive and fully opaque.
 */
package unnamed;

public final class Particle2 {
	public float rotation;
	public float rotationWidth;
	public int tick;
	public final Vector2 location;
	public final int color;
	public final float size;
	public final float density;
	public final Shape shape;
	public long lifespan;
	public final boolean fadeOut;
	public final Vector2 acceleration;
	public final Vector2 originalAcceleration;
	public final float damping;
	public final float rotationSpeed;
	public final float maxSpeed;
	public float width;
	public float lifeRemaining;
	public final Vector2 gravity;
	public int alpha;
	public boolean alive;

	public Particle2(Vector2 location, int color, float size, float density, Shape shape, long lifespan, boolean fadeOut, Vector2 originalAcceleration, float damping, float rotationSpeed, float maxSpeed) {
		// Current acceleration starts at zero, separate from the originalAcceleration the caller
		// passes.
		Vector2 initialAcceleration = new Vector2(0.0f, 0.0f);
		Preconditions.checkNotNullParameter(shape, "shape");
		this.location = location;
		this.color = color;
		this.size = size;
		this.density = density;
		this.shape = shape;
		this.lifespan = lifespan;
		this.fadeOut = fadeOut;
		this.acceleration = initialAcceleration;
		this.originalAcceleration = originalAcceleration;
		this.damping = damping;
		this.rotationSpeed = rotationSpeed;
		this.maxSpeed = maxSpeed;
		// Width starts equal to size, while rotation and rotationWidth start at 0.
		this.width = size;
		// Starts at 60 for every particle, whatever lifespan was passed.
		this.lifeRemaining = 60.0f;
		// A constant pull of 0.02 along positive y, the same for each particle.
		this.gravity = new Vector2(0.0f, 0.02f);
		// 255 is the largest 8-bit alpha, so particles start fully opaque.
		this.alpha = 255;
		this.alive = true;
	}
}
