/*
 * Stand-in for the maker's model library (no registry serves it): one stored article as the
 * screens show it. It travels in Intents and fragment arguments, so it is Parcelable.
 */
package com.reachplc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArticleUi implements Parcelable {
    private final String articleId;
    private final String url;
    private final String title;
    private final Taco topic;
    private final List<Author> authors;
    private final List<Content> contents;

    public ArticleUi(String articleId, String url, String title, Taco topic, List<Author> authors,
            List<Content> contents) {
        this.articleId = articleId;
        this.url = url;
        this.title = title;
        this.topic = topic;
        this.authors = authors;
        this.contents = contents;
    }

    @SuppressWarnings("unchecked")
    private ArticleUi(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), (Taco) in.readSerializable(),
                (List<Author>) in.readSerializable(), (List<Content>) in.readSerializable());
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Taco getTopic() {
        return topic;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    public List<Content> getContents() {
        return contents;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeSerializable(topic);
        dest.writeSerializable(new ArrayList<>(authors));
        dest.writeSerializable(new ArrayList<>(contents));
    }

    public static final Creator<ArticleUi> CREATOR = new Creator<ArticleUi>() {
        @Override public ArticleUi createFromParcel(Parcel in) {
            return new ArticleUi(in);
        }

        @Override public ArticleUi[] newArray(int size) {
            return new ArticleUi[size];
        }
    };
}
