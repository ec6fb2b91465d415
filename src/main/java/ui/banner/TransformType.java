/*
 * Pairs each transform name with an int code; Empty carries -1.
 */
package ui.banner;

public enum TransformType {
    Empty(-1),
    Depth(1),
    Zoom(2);

    private int value;

    TransformType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
