/*
 * Pairs three alignment names with int codes, read back through getValue.
 */
package ui.banner;

public enum TextAlignment {

    Left(1),
    Center(0),
    Right(2);

    private int value;

    TextAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
