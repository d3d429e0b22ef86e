/*
 * Two interpolation kinds, EXPONENTIAL and LINEAR, with no data or behaviour of their own.
 */
package unnamed;

public enum InterpolationType
{
    EXPONENTIAL,
    LINEAR;

    InterpolationType() {}
}
