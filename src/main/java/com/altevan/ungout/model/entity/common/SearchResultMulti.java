/*
 * Represents one row of a search result list for a multi-type adapter: getItemType returns the
 * type the caller supplied, and each constructor overload sets just one payload field. Nothing
 * ties the type number to the payload, so getFeed or getQaCollection returns null whenever a
 * different overload built the row.
 */
package com.altevan.ungout.model.entity.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.model.entity.bbs.Feed;
import com.altevan.ungout.model.entity.homepage.QACollection;

public class SearchResultMulti implements MultiItemEntity {

    public static final int TYPE_QA = 1;
    public static final int TYPE_QA_END = 2;
    public static final int TYPE_QA_NULL = 3;
    public static final int TYPE_BBS = 4;
    private int itemType;
    private QACollection qaCollection;
    private QAend qAend;
    private QAnull qAnull;
    private Feed feed;


    /**
     * Passing a bare null as the second argument does not compile, because it matches all four
     * overloads; cast it to the intended payload type instead.
     */
    public SearchResultMulti(int itemType, QACollection qaCollection) {
        this.itemType = itemType;
        this.qaCollection = qaCollection;
    }
    public SearchResultMulti(int itemType, QAend qAend) {
        this.itemType = itemType;
        this.qAend = qAend;
    }
    public SearchResultMulti(int itemType, QAnull qAnull) {
        this.itemType = itemType;
        this.qAnull = qAnull;
    }


    public SearchResultMulti(int itemType, Feed feed) {
        this.itemType = itemType;
        this.feed = feed;
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public QACollection getQaCollection() {
        return qaCollection;
    }

    public void setQaCollection(QACollection qaCollection) {
        this.qaCollection = qaCollection;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class QAend{

    }
    public static class  QAnull{

    }

}
