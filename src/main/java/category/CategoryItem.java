/*
 * Immutable pair set once by the constructor, with no checks on either value.
 */
package category;

import model.Category;

/**
 * One row of the category list: the category and the text of one of its quotes.
 */
public final class CategoryItem {
    public final Category category;
    public final String text;

    public CategoryItem(Category category, String text) {
        this.category = category;
        this.text = text;
    }
}
