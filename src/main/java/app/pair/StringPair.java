/*
 * Holds two strings given at construction and returns them through getters.
 */
package app.pair;

public class StringPair {

    String first;
    String second;

    public StringPair(String first, String second) {

        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

}
