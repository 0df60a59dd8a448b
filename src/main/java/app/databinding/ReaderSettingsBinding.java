/*
 * Holds every view of the reader settings panel in final fields that the constructor sets once and
 * never checks. Tab titles and panes are kept as separate fields so that each tab can be paired as
 * a title and its pane. ItemClickListener takes such a Pair of TextView and LinearLayout:
 * selecting a tab recolours its title and shows its pane, while the previous pane is hidden.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout_text_panel, the reader settings panel. Its six tabs are text colour,
 * font, text size, alignment and style, overlay opacity and background, each a title and a pane.
 * The two style toggles are the all-caps and underline buttons.
 */
public final class ReaderSettingsBinding {
    /**
     * root is the layout's outer view; panel is a separate RelativeLayout passed in beside it.
     */
    public final RelativeLayout root;
    public final RelativeLayout panel;
    /**
     * By name, the three background buttons match the IMAGE, GALLERY and COLOR pickers of
     * TextStyle.Action.
     */
    public final LinearLayout backgroundColorButton;
    public final LinearLayout backgroundGalleryButton;
    public final LinearLayout backgroundImageButton;
    public final LinearLayout sixthTabContent;
    /**
     * The two overlay buttons and overlayValueText belong to the overlay opacity setting of the
     * fifth tab.
     */
    public final AppCompatImageView overlayDecreaseButton;
    public final AppCompatImageView overlayIncreaseButton;
    public final LinearLayout fifthTabContent;
    /**
     * The titles are declared out of tab order (fourth, sixth, fifth, first, second, third), so
     * match them by name, not by their place in the field list or in the constructor.
     */
    public final TextView fourthTabTitle;
    public final TextView sixthTabTitle;
    public final TextView fifthTabTitle;
    public final TextView firstTabTitle;
    public final TextView secondTabTitle;
    public final RelativeLayout headerLayout;
    public final TextView thirdTabTitle;
    /**
     * These are image views, unlike the text size buttons; alignCenterButton matches TextStyle's
     * default alignment, ReaderControls.Alignment.CENTER.
     */
    public final AppCompatImageView allCapsButton;
    public final AppCompatImageView alignCenterButton;
    public final AppCompatImageView alignLeftButton;
    public final AppCompatImageView alignRightButton;
    public final LinearLayout fourthTabContent;
    public final AppCompatImageView underlineButton;
    public final LinearLayout firstTabContent;
    public final LinearLayout secondTabContent;
    public final LinearLayout thirdTabContent;
    /**
     * fontList and colorList are RecyclerViews, so the font and colour choices come from adapters
     * rather than from fixed child views.
     */
    public final RecyclerView fontList;
    public final TextView textSizeIncreaseButton;
    public final TextView overlayValueText;
    public final TextView textSizeDecreaseButton;
    /**
     * readersettingsTextSize is a TextView of its own, separate from the two size buttons.
     */
    public final TextView readersettingsTextSize;
    public final RecyclerView colorList;

    /**
     * The constructor takes thirty-one views in the field order above. With so many parameters of
     * the same type, swapping two arguments still compiles, so keep every call in step with this
     * order.
     */
    public ReaderSettingsBinding(RelativeLayout root, RelativeLayout panel, LinearLayout backgroundColorButton,
            LinearLayout backgroundGalleryButton, LinearLayout backgroundImageButton, LinearLayout sixthTabContent,
            AppCompatImageView overlayDecreaseButton, AppCompatImageView overlayIncreaseButton,
            LinearLayout fifthTabContent, TextView fourthTabTitle, TextView sixthTabTitle, TextView fifthTabTitle,
            TextView firstTabTitle, TextView secondTabTitle, RelativeLayout headerLayout, TextView thirdTabTitle,
            AppCompatImageView allCapsButton, AppCompatImageView alignCenterButton, AppCompatImageView alignLeftButton,
            AppCompatImageView alignRightButton, LinearLayout fourthTabContent, AppCompatImageView underlineButton,
            LinearLayout firstTabContent, LinearLayout secondTabContent, LinearLayout thirdTabContent,
            RecyclerView fontList, TextView textSizeIncreaseButton, TextView overlayValueText,
            TextView textSizeDecreaseButton, TextView readersettingsTextSize, RecyclerView colorList) {
        this.root = root;
        this.panel = panel;
        this.backgroundColorButton = backgroundColorButton;
        this.backgroundGalleryButton = backgroundGalleryButton;
        this.backgroundImageButton = backgroundImageButton;
        this.sixthTabContent = sixthTabContent;
        this.overlayDecreaseButton = overlayDecreaseButton;
        this.overlayIncreaseButton = overlayIncreaseButton;
        this.fifthTabContent = fifthTabContent;
        this.fourthTabTitle = fourthTabTitle;
        this.sixthTabTitle = sixthTabTitle;
        this.fifthTabTitle = fifthTabTitle;
        this.firstTabTitle = firstTabTitle;
        this.secondTabTitle = secondTabTitle;
        this.headerLayout = headerLayout;
        this.thirdTabTitle = thirdTabTitle;
        this.allCapsButton = allCapsButton;
        this.alignCenterButton = alignCenterButton;
        this.alignLeftButton = alignLeftButton;
        this.alignRightButton = alignRightButton;
        this.fourthTabContent = fourthTabContent;
        this.underlineButton = underlineButton;
        this.firstTabContent = firstTabContent;
        this.secondTabContent = secondTabContent;
        this.thirdTabContent = thirdTabContent;
        this.fontList = fontList;
        this.textSizeIncreaseButton = textSizeIncreaseButton;
        this.overlayValueText = overlayValueText;
        this.textSizeDecreaseButton = textSizeDecreaseButton;
        this.readersettingsTextSize = readersettingsTextSize;
        this.colorList = colorList;
    }
}
