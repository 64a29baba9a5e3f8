/*
 * Stand-in for the maker's database library (no registry serves it): a real SQLite store of the
 * articles of each topic, in their list order. Authors and paragraphs are kept as JSON arrays.
 */
package com.reachplc.database.dbhelper.articles;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.reachplc.model.ArticleUi;
import com.reachplc.model.Author;
import com.reachplc.model.Content;
import com.reachplc.model.Taco;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class ArticleHelper extends SQLiteOpenHelper {
    private static final String COLUMNS =
            "article_id, url, title, taco_key, taco_name, authors, contents";

    public ArticleHelper(Context context) {
        super(context, "articles.db", null, 1);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE articles (article_id TEXT PRIMARY KEY, url TEXT, title TEXT,"
                + " taco_key TEXT NOT NULL, taco_name TEXT NOT NULL, position INTEGER NOT NULL,"
                + " authors TEXT NOT NULL, contents TEXT NOT NULL)");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /** Replaces the topic's stored articles with these, in this order. */
    public void saveArticles(Taco taco, List<ArticleUi> articles) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("articles", "taco_key = ?", new String[] {taco.getKey()});
            for (int i = 0; i < articles.size(); i++) {
                ArticleUi article = articles.get(i);
                ContentValues values = new ContentValues();
                values.put("article_id", article.getArticleId());
                values.put("url", article.getUrl());
                values.put("title", article.getTitle());
                values.put("taco_key", taco.getKey());
                values.put("taco_name", taco.getName());
                values.put("position", i);
                JSONArray authors = new JSONArray();
                for (Author author : article.getAuthors()) {
                    authors.put(author.getName()).put(author.getLink());
                }
                values.put("authors", authors.toString());
                JSONArray contents = new JSONArray();
                for (Content content : article.getContents()) {
                    contents.put(content.getHtml());
                }
                values.put("contents", contents.toString());
                db.insertWithOnConflict("articles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<ArticleUi> getArticles(String tacoKey) {
        return query("SELECT " + COLUMNS + " FROM articles WHERE taco_key = ? ORDER BY position",
                tacoKey);
    }

    /** The stored article with this id, or null. */
    public ArticleUi getArticle(String articleId) {
        List<ArticleUi> found =
                query("SELECT " + COLUMNS + " FROM articles WHERE article_id = ?", articleId);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<ArticleUi> query(String sql, String arg) {
        List<ArticleUi> articles = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[] {arg})) {
            while (cursor.moveToNext()) {
                JSONArray authorsJson = new JSONArray(cursor.getString(5));
                List<Author> authors = new ArrayList<>();
                for (int i = 0; i + 1 < authorsJson.length(); i += 2) {
                    authors.add(new Author(authorsJson.getString(i), authorsJson.getString(i + 1)));
                }
                JSONArray contentsJson = new JSONArray(cursor.getString(6));
                List<Content> contents = new ArrayList<>();
                for (int i = 0; i < contentsJson.length(); i++) {
                    contents.add(new Content(contentsJson.getString(i)));
                }
                articles.add(new ArticleUi(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), new Taco(cursor.getString(3), cursor.getString(4)),
                        authors, contents));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Corrupt article row", e);
        }
        return articles;
    }
}
