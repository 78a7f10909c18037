/*
 * Wraps each row of a QAHome-based list for a multi-type adapter: the caller passes one of seven
 * type constants with the constructor whose second argument is that row's payload, and getItemType
 * returns the stored type. Each constructor stores one payload and leaves the others null, so a
 * reader should fetch only the payload its type names. Search, Line, Div and NoMoreContent are
 * empty markers whose rows carry nothing but their type.
 */
package com.altevan.ungout.model.entity.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QAHomeMulti implements MultiItemEntity {

    /**
     * Values 0 to 6 are distinct within this class; the same numbers mean different rows in
     * NewHomePageMulti.
     */
    public static final int TYPE_SEARCH = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_COLUMN = 2;
    public static final int TYPE_QA = 3;
    public static final int TYPE_DIV = 4;
    public static final int TYPE_LINE = 5;
    public static final int TYPE_NO_MORE_CONTENT = 6;

    /**
     * Set only by the constructors; with no setter, a row's type cannot change after construction,
     * though its payload fields can still be replaced through setters.
     */
    private int itemType;
    private Search search;
    private Title title;
    private List<QAHome.QaColumnBean> listColumn;
    private QAHome.FeedQaBean qaBean;
    private Div div;
    private Line line;
    private NoMoreContent noMoreContent;

    public QAHomeMulti(int itemType, Line line) {
        this.itemType = itemType;
        this.line = line;
    }

    public QAHomeMulti(int itemType, NoMoreContent noMoreContent) {
        this.itemType = itemType;
        this.noMoreContent = noMoreContent;
    }

    public QAHomeMulti(int itemType, Div div) {
        this.itemType = itemType;
        this.div = div;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public List<QAHome.QaColumnBean> getListColumn() {
        return listColumn;
    }

    public void setListColumn(List<QAHome.QaColumnBean> listColumn) {
        this.listColumn = listColumn;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public QAHome.FeedQaBean getQaBean() {
        return qaBean;
    }

    public void setQaBean(QAHome.FeedQaBean qaBean) {
        this.qaBean = qaBean;
    }

    public Div getDiv() {
        return div;
    }

    public void setDiv(Div div) {
        this.div = div;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public NoMoreContent getNoMoreContent() {
        return noMoreContent;
    }

    public void setNoMoreContent(NoMoreContent noMoreContent) {
        this.noMoreContent = noMoreContent;
    }

    public QAHomeMulti(int itemType, Search search) {
        this.itemType = itemType;
        this.search = search;
    }

    public QAHomeMulti(int itemType, QAHome.FeedQaBean qaBean) {
        this.itemType = itemType;
        this.qaBean = qaBean;
    }

    public QAHomeMulti(int itemType, Title title) {
        this.itemType = itemType;
        this.title = title;
    }

    /**
     * Constructors differ only in the type of the second parameter, so a bare null argument is
     * ambiguous and fails to compile.
     */
    public QAHomeMulti(int itemType, List<QAHome.QaColumnBean> listColumn) {
        this.itemType = itemType;
        this.listColumn = listColumn;
    }

    public static class NoMoreContent {
    }

    public static class Line {
    }

    /**
     * The only nested class here that carries data: a single string read through getTitle.
     */
    public static class Title {
        String title;

        public Title(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Search {
    }

    public static class Div {

    }


}
