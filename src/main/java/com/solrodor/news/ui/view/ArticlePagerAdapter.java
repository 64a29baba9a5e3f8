/*
 * Feeds a ViewPager one detail page per article, in list order, and records the fragment the pager
 * last made primary so callers can reach the page on screen. FragmentStatePagerAdapter asks
 * getItem for a page whenever it has no fragment for that position, and it may drop and later
 * rebuild off-screen pages. The recorded fragment is the only page this class keeps a handle to.
 */
package com.solrodor.news.ui.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.reachplc.model.ArticleUi;
import com.solrodor.news.ui.article.fragment.ArticleDetailFragment;

import java.util.List;

/** One ArticleDetailFragment page per article. */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held as passed, not copied, and read on every getItem and getCount; after changing the list
     * the pager must be told through notifyDataSetChanged.
     */
    private final List<ArticleUi> articles;
    private Fragment primaryFragment;

    public ArticlePagerAdapter(FragmentManager fragmentManager, List<ArticleUi> articles) {
        super(fragmentManager);
        this.articles = articles;
    }

    /**
     * Builds a new fragment on every call; a position outside the list throws from List.get.
     */
    @Override public Fragment getItem(int position) {
        return ArticleDetailFragment.newInstance(articles.get(position));
    }

    @Override public int getCount() {
        return articles.size();
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Set first: the page that becomes visible below asks for the page on screen.
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /** The page on screen, or null before the pager has laid it out. */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }
}
