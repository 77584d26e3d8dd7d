/*
 * Empty package-private abstract root of the array helper class chain, holding no state.
 */
package app.arrays;

abstract class ArrayBase {
}
