/*
 * Declares an empty interface with no methods, so implementers gain no behaviour.
 */
package api.marker;

public interface Marker {
}
