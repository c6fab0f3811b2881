/*
 * Declares one method, C, which returns a b parameterized with Object.
 */
package dagger.android;

public interface f_2 {
    b<Object> C();
}
