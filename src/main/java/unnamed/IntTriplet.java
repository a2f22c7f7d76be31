/*
 * Exposes three int values through the first, second and third accessors.
 */
package unnamed;

public interface IntTriplet {
    int first();

    int second();

    int third();
}
