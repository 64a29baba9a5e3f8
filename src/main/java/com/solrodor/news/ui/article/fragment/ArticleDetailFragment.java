/*
 * Reads the article from its arguments once the view exists, gets the presenter-side callbacks
 * from the hosting activity, and then builds the author line, the headline, one paragraph view per
 * content item and the footer. The paragraph views are created only once. Each emitted text style
 * rebinds them in place by index and sends their links to the host. The page reports itself
 * through onArticleShown, either when its view is built while it is visible or when it later
 * becomes visible. The style subscription lasts from onViewCreated to onDestroyView.
 */
package com.solrodor.news.ui.article.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Content;
import com.solrodor.news.ui.article.fragment.callbacks.ArticleDetailCallbacks;
import com.solrodor.news.ui.article.fragment.footer.ArticleFooterView;
import com.solrodor.news.ui.article.fragment.paragraph.ParagraphContentTypeView;
import com.tmg.irishmirror.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * An article page: the authors, the headline, the body paragraphs in the chosen text style and a
 * footer of the topic's other articles. The screen's presenter answers its callbacks.
 */
public class ArticleDetailFragment extends Fragment {
    public static final String TAG = "ArticleDetailFragment";
    /**
     * Bundle key under which newInstance stores the article and onViewCreated reads it back.
     */
    private static final String ARG_ARTICLE = "article";

    private ArticleUi article;
    private ArticleDetailCallbacks.Host host;
    private ArticleDetailCallbacks callbacks;
    private TextView authorsView;
    private Disposable textStyles;

    /**
     * Arguments survive recreation, so a restored page gets its article back without its caller.
     */
    public static ArticleDetailFragment newInstance(ArticleUi article) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ARTICLE, article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_detail, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        article = requireArguments().getParcelable(ARG_ARTICLE);
        // Asked here, not in onAttach: a restored page attaches before its screen's presenter exists.
        host = (ArticleDetailCallbacks.Host) requireActivity();
        // Callbacks stay null until this point, so the public methods that use them check first
        // that the view exists.
        callbacks = host.getArticleDetailCallbacks();

        authorsView = view.findViewById(R.id.article_detail_authors);
        // With no authors the row is hidden but still wired, and setFollowState then writes an
        // empty name list.
        if (article.getAuthors().isEmpty()) {
            view.findViewById(R.id.article_detail_author_row).setVisibility(View.GONE);
        }
        view.findViewById(R.id.article_detail_author_row).setOnClickListener(
                v -> callbacks.onAuthorsClicked(article.getAuthors()));
        // authorsView was set just above, so this call draws the author line now and asks the
        // presenter for the follow state.
        setFollowState(null);
        ((TextView) view.findViewById(R.id.article_detail_headline)).setText(article.getTitle());

        LinearLayout paragraphs = view.findViewById(R.id.article_detail_paragraphs);
        List<Content> contents = article.getContents();
        // Child i of the container stays paired with contents.get(i). The container must start
        // empty for getChildAt below to line up.
        for (int i = 0; i < contents.size(); i++) {
            ParagraphContentTypeView paragraph = new ParagraphContentTypeView(requireContext());
            paragraph.setMovementMethod(LinkMovementMethod.getInstance());
            paragraphs.addView(paragraph);
        }
        // The callbacks' observable gives the current style first, so the paragraphs are filled at
        // once and refilled on each later change.
        textStyles = callbacks.getTextStyles().subscribe(style -> {
            for (int i = 0; i < contents.size(); i++) {
                ParagraphContentTypeView paragraph = (ParagraphContentTypeView) paragraphs.getChildAt(i);
                paragraph.bindContent(contents.get(i).getHtml(), style);
                // Binding replaces the text, so the link spans must be rewritten after every bind.
                sendLinksToHost((Spannable) paragraph.getText());
            }
        });

        ArticleFooterView footer = new ArticleFooterView(requireActivity());
        ((ViewGroup) view.findViewById(R.id.article_detail_content)).addView(footer);
        callbacks.fillFooter(article, footer);

        // Only a page already marked visible reports now. Other pages report through
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            callbacks.onArticleShown(article);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped, because callbacks are still null,
        // and onViewCreated reports instead.
        if (isVisibleToUser && getView() != null) {
            setFollowState(null);
            callbacks.onArticleShown(article);
        }
    }

    /** A tap on a link goes to the screen, which opens it. */
    private void sendLinksToHost(Spannable text) {
        // getSpans returns an array, so removing spans inside the loop does not disturb it. Each
        // replacement keeps the link's range and flags, and passes the URL to the host marked as a
        // user tap.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                    host.onLinkOpened(link.getURL(), true);
                }
            }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
            text.removeSpan(link);
        }
    }

    @Override public void onDestroyView() {
        // Stops style emissions from rebinding paragraph views that belong to the destroyed view.
        textStyles.dispose();
        super.onDestroyView();
    }

    /** Shows whether the authors are followed; null asks the presenter. */
    public void setFollowState(Boolean following) {
        // Before onViewCreated there is no author line to update.
        if (authorsView == null) {
            return;
        }
        boolean followed = following != null
                ? following : callbacks.isFollowingAny(article.getAuthors());
        List<String> names = new ArrayList<>();
        for (Author author : article.getAuthors()) {
            names.add(author.getName());
        }
        // Names are joined with a comma and a space. For example, authors Ann and Bo give "Ann,
        // Bo" inside the chosen string.
        authorsView.setText(getString(
                followed ? R.string.article_authors_following : R.string.article_authors,
                TextUtils.join(", ", names)));
    }
}
