/*
 * Untyped holder of three values set once; readers cast each value by its position, so a wrong
 * order fails only at the cast.
 */
package app.views;

/**
 * Three values held together: a picker's selector (its scope, selected-position flow and
 * selection callback) or a font card's views (root, highlighted card, text).
 */
public final class PagerViewBinding {
    public final Object first;
    public final Object second;
    public final Object third;

    public PagerViewBinding(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
