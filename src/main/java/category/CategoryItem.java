package category;

import model.Author;

/**
 * One row of the category list: the category and the text of one of its quotes.
 */
public final class CategoryItem {
    public final Author category;
    public final String text;

    public CategoryItem(Author category, String text) {
        this.category = category;
        this.text = text;
    }
}
