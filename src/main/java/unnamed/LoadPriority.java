/*
 * Four load priorities declared from LOW to IMMEDIATE; ordinal() follows this order.
 */
package unnamed;

public enum LoadPriority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
