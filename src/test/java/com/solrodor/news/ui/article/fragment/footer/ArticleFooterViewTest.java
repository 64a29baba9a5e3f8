/*
 * Checks that a footer view built inside a running MainMirrorActivity shows one teaser card per
 * article passed to fillFooter, hides the cards left over, and throws when given more articles
 * than it has cards.
 */
package com.solrodor.news.ui.article.fragment.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;

import com.reachplc.model.ArticleUi;
import com.solrodor.news.TestArticles;
import com.solrodor.news.ui.topic.main.activity.MainMirrorActivity;
import com.tmg.irishmirror.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleFooterViewTest {

    @Test public void fillShowsOneCardPerArticleHidesTheRestAndRejectsTooMany() {
        ArticleFooterView footer = new ArticleFooterView(Robolectric.setupActivity(MainMirrorActivity.class));
        ViewGroup cards = footer.findViewById(R.id.footer_teasers_container);
        // The footer owns four cards, so four articles is the most fillFooter can take.
        assertEquals(4, footer.getTeaserCardsCount());

        ArticleUi article = TestArticles.article("n1", "Harbour bridge reopens after repairs", TestArticles.NEWS);
        // With one article only card 0 shows, and every later card, up to index 3, is gone.
        footer.fillFooter(Collections.singletonList(article));
        assertEquals(View.VISIBLE, cards.getChildAt(0).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(3).getVisibility());

        // A second call with three articles turns card 2 visible while card 3 stays gone, so each
        // call resets the cards.
        footer.fillFooter(Arrays.asList(article, article, article));
        assertEquals(View.VISIBLE, cards.getChildAt(2).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(3).getVisibility());

        // Five copies is one more than getTeaserCardsCount and must raise
        // IllegalArgumentException.
        List<ArticleUi> tooMany = Collections.nCopies(5, article);
        assertThrows(IllegalArgumentException.class, () -> footer.fillFooter(tooMany));
    }
}
