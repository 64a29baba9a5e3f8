/*
 * A vertical card that inflates its own layout into itself, finds its image, label and headline
 * views once, and fills them from a Teaser whenever bind is called.
 */
package ui.teaser.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.news.ui.view.teaser.TeaserCardFactory;
import com.tmg.irishmirror.R;

/** A card that teases an article: its image, label and headline. */
public class TeaserCardView extends LinearLayout {
    private final ImageView image;
    private final TextView label;
    private final TextView headline;

    public TeaserCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The layout is inflated with this card as its parent, so the finds below search the
        // card's own children.
        LayoutInflater.from(context).inflate(R.layout.teaser_card, this);
        image = findViewById(R.id.teaser_card_image);
        label = findViewById(R.id.teaser_card_label);
        headline = findViewById(R.id.teaser_card_headline);
    }

    /**
     * Every view is set on each call, so when a card is bound again nothing carries over from the
     * previous teaser.
     */
    public void bind(TeaserCardFactory.Teaser teaser) {
        image.setImageResource(teaser.image);
        label.setText(teaser.label);
        // A null label clears the text and also removes the view, so it takes up no space.
        label.setVisibility(teaser.label == null ? View.GONE : View.VISIBLE);
        headline.setMaxLines(teaser.headlineLines);
        headline.setText(teaser.headline);
    }
}
