/*
 * Builds the article footer: a titled grid of teaser cards whose count is the product of the
 * column and row counts taken from integer resources. init creates the empty cards at once, using
 * services from the hosting activity's object graph; if there is no graph, the grid stays empty.
 * fillFooter pairs the articles with cards by index, hides unused cards, and binds each card so
 * that a click posts the article's id on the event bus. All Rx subscriptions are collected in one
 * container. hide and show toggle the footer as a whole.
 */
package com.solrodor.news.ui.article.fragment.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.solrodor.library.FlavorConfig;
import com.solrodor.library.ObjectGraph;
import com.solrodor.news.base.ArticleActivity;
import com.solrodor.news.ui.event.NextArticlesClickedEvent;
import com.solrodor.news.ui.view.teaser.TeaserCardFactory;
import com.solrodor.news.ui.view.teaser.TeaserCardViewFactory;
import com.solrodor.news.utils.image.ImageConfig;
import com.reachplc.model.ArticleUi;
import com.reachplc.shared.EventBusProvider;
import com.reachplc.shared.utils.ContextUtils;
import com.reachplc.shared.utils.OptionalView;
import com.tmg.irishmirror.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;
import ui.teaser.card.TeaserCardView;

public class ArticleFooterView extends LinearLayout implements FooterView {

  private TeaserCardFactory teaserCardFactory;
  /**
   * Every subscription made in this class is added here through addDisposable.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @BindView(R.id.footer_title) TextView title;
  @BindView(R.id.footer_teasers_container) GridLayout teasersContainer;
  @BindInt(R.integer.article_footer_columns) int footerColumns;
  @BindInt(R.integer.article_footer_rows) int footerRows;

  /**
   * The number of grid cells; for example, 2 columns and 3 rows give 6. fillFooter rejects more
   * articles than this.
   */
  private int teaserCount;

  public ArticleFooterView(Context context) {
    super(context);
    init();
  }

  private void init() {
    setOrientation(VERTICAL);
    setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    View root = LayoutInflater.from(getContext()).inflate(R.layout.article_footer, this);
    // Binding has to come before the grid setup below, because footerColumns and footerRows stay
    // zero until it runs.
    ButterKnife.bind(this, root);

    teasersContainer.setUseDefaultMargins(true);
    teasersContainer.setColumnCount(footerColumns);
    teasersContainer.setRowCount(footerRows);
    teaserCount = footerColumns * footerRows;

    // Without a graph no teaser cards are made, and a later fillFooter returns at its empty-grid
    // check.
    ObjectGraph graph = getObjectGraph();
    if (graph == null) {
      Timber.d("Oops, I got no ObjectGraph, the footer will remain empty.");
      return;
    }

    FlavorConfig flavorConfig = graph.get(FlavorConfig.class);
    ImageConfig imageConfig = graph.get(ImageConfig.class);

    teaserCardFactory = new TeaserCardFactory.Default(flavorConfig.getTeaserConfig(), flavorConfig.getTeaserOptions(), false, imageConfig);

    loadTeasers();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A pager measures a restored page at width 0 before it places it. The grid, measured narrower
    // than its margins, drops its width limit for good, so it is measured only at a real width.
    if (MeasureSpec.getSize(widthMeasureSpec) == 0) {
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private void addTeaserView(TeaserCardView teaserView) {
    GridLayout.LayoutParams teaserLayoutParams = new GridLayout.LayoutParams();
    // Integer.MIN_VALUE is GridLayout.UNDEFINED, so each card takes the next free cell, with a
    // weight of 1 in each direction.
    teaserLayoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1f);
    teaserLayoutParams.rowSpec = GridLayout.spec(Integer.MIN_VALUE, 1f);
    // A zero width combined with the weight makes the grid share the spare width evenly, so all
    // columns get the same width.
    teaserLayoutParams.width = 0;
    teaserLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);

    teasersContainer.addView(teaserView, teaserLayoutParams);
  }

  private void addDisposable(Disposable d) {
    disposables.add(d);
  }

  private ObjectGraph getObjectGraph() {
    // Returns null when no activity is found or the activity is finishing; the activity must be an
    // ArticleActivity or the cast throws.
    ArticleActivity activity = (ArticleActivity) ContextUtils.getActivity(this);
    if (activity != null && !activity.isFinishing()) {
      return activity.getObjectGraph();
    }
    return null;
  }

  private void loadTeasers() {
    final Context context = getContext();
    // Observable.range without a scheduler runs on the calling thread, so all cards are in the
    // grid before init returns; a count of 6 adds cards at indices 0 to 5.
    addDisposable(Observable.range(0, teaserCount)
      .map(integer -> TeaserCardViewFactory.create(context))
      .subscribe(this::addTeaserView, Timber::e));
  }

  @Override
  public void fillFooter(List<ArticleUi> articles) {
    // A list longer than the grid cannot be placed and throws.
    if (articles.size() > teaserCount) {
      throw new IllegalArgumentException("Dumb developer gave me too many articles: " + articles.size());
    }
    // A shorter list hides the unused cards, then binds the rest below.
    if (articles.size() < teaserCount) {
      Timber.i("That's ok, we're just gotta hide a few teaser cards.");
      hideMissingTeasers(articles);
      //Continuing execution so at least those containers get shown.
    }

    // The grid is empty when init found no object graph; the size checks above still run first.
    if (teasersContainer.getChildCount() == 0) {
      Timber.i("We have no views! #fillFooter probably failed, so let's pretend we don't exist");
      return;
    }

    // Article i is bound to the card at grid index i, so the order of the list sets the order of
    // the cards.
    addDisposable(Observable.range(0, articles.size())
      .map(integer -> buildTeaserEntry(articles, integer))
      .subscribe(this::bindTeaser, Timber::e));
  }

  private TeaserEntry createTeaserEntry(List<ArticleUi> articles, int index) {
    // Every child comes from addTeaserView, so the cast to TeaserCardView holds.
    return new TeaserEntry((TeaserCardView) teasersContainer.getChildAt(index), articles.get(index));
  }

  @Override
  public int getTeaserCardsCount() {
    return teaserCount;
  }

  /**
   * Finds which Teaser cards are missing and then hides them.
   *
   * @param articles articles passed, required to know how many cards are missing
   */
  private void hideMissingTeasers(List<ArticleUi> articles) {
    // range takes a start and a count: with 4 articles and 6 cards it emits 4 through 9, so cards
    // 4 and 5 are hidden, and getChildAt gives null for 6 through 9.
    addDisposable(Observable.range(articles.size(), teaserCount)
      .map(this::findTeaserOptional)
      .subscribe(this::hideIfPresent));
  }

  private OptionalView<View> findTeaserOptional(Integer integer) {
    return OptionalView.of(teasersContainer.getChildAt(integer));
  }

  private void hideIfPresent(OptionalView<View> viewOptional) {
    if (!viewOptional.isPresent()) {
      return;
    }
    hideView(viewOptional.get());
  }

  private static void hideView(View view) {
    view.setVisibility(GONE);
  }

  private static void showView(View view) {
    view.setVisibility(VISIBLE);
  }

  private TeaserEntry buildTeaserEntry(List list, Integer integer) throws Exception {
    return createTeaserEntry(list, integer);
  }

  private void bindTeaser(TeaserEntry teaserEntry) {
    TeaserCardView teaserView = teaserEntry.view;
    ArticleUi article = teaserEntry.article;
    // A null entry in the list hides its card instead of binding it.
    if (article == null) {
      hideView(teaserView);
      return;
    }
    // A card hidden by an earlier fill becomes visible again before it is bound.
    showView(teaserView);
    subscribeToClicks(teaserView, article);
    teaserView.bind(teaserCardFactory.createTeaser(article));
  }

  @Override
  public void hide() {
    // Hides the footer itself as well as its title and grid, so nothing is left visible if it is
    // shown again partly.
    hideView(this);
    hideView(title);
    hideView(teasersContainer);
  }

  @Override
  public void show() {
    showView(this);
    showView(title);
    showView(teasersContainer);
  }

  void publishNextArticle(String next) {
    EventBusProvider.INSTANCE.getEventBus().post(new NextArticlesClickedEvent(next));
  }

  private void subscribeToClicks(TeaserCardView teaser, ArticleUi article) {
    // A click on the card posts this article's id in a NextArticlesClickedEvent on the shared
    // event bus.
    addDisposable(RxView.clicks(teaser)
      .map(ignored -> article.getArticleId())
      .subscribe(this::publishNextArticle));
  }

  static class TeaserEntry {

    final TeaserCardView view;
    final ArticleUi article;

    TeaserEntry(TeaserCardView teaserView, ArticleUi article) {
      this.view = teaserView;
      this.article = article;
    }
  }
}
