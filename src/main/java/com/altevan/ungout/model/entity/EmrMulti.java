/*
 * Wraps one row of a multi-type list for the adapter library's MultiItemEntity interface; each
 * instance holds an integer row type, a span width and a single payload. The constructor overload
 * is chosen by the static type of the third argument, and it decides which payload field is
 * filled; every other payload field stays null. The row type is passed separately and is not
 * checked against the payload, so callers must pair them, e.g. TYPE_MENU with an EmrMenu. Small
 * nested classes supply payloads for rows that have no server bean.
 */
package com.altevan.ungout.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altevan.ungout.model.entity.file.Emr;

import java.util.Map;

/**
 * 多样式的样式id
 */
public class EmrMulti implements MultiItemEntity {

    /**
     * Row type codes 1 to 13, all distinct; getItemType returns one of them, and the adapter picks
     * the row layout from that value.
     */
    public static final int TYPE_MENU = 1;  //菜单
    public static final int TYPE_BASE = 2;  //其他设置
    public static final int TYPE_UA = 3;    //UA记录表
    public static final int TYPE_SECONDARY_TITLE = 4;//二级目录标题
    public static final int TYPE_UA_MONTH = 5;        //UA按月记录
    public static final int TYPE_SIGN_HISTROY = 6;  //服药记录
    public static final int TYPE_PILL = 7;          //用药提醒
    public static final int TYPE_CHECK = 8;         //体检报告
    public static final int TYPE_CHECK_FALSE=9;  //指标异常提示
    public static final int TYPE_SHARE = 10; //健档分享：我的二维码
    public static final int TYPE_ITEM_DIV = 11;    //分隔竖线,如果要分割的话
    public static final int TYPE_ITEM_LINE = 12;    //头部，上部分的线，表示该目录分组的开始
    public static final int TYPE_NO_DATA = 13;

    /**
     * Span widths: 12, 6, 4, 3 and 2 all divide 12, so rows of one width tile a 12-unit row
     * exactly. For example, count3 fits four items per row, and count12 fills a row alone.
     */
    public static final int count12 = 12; //12列
    public static final int count3 = 3; //3列
    public static final int count4 = 4; //4列
    public static final int count6 = 6; //6列
    public static final int count2 = 2; //2列


    /**
     * Set only at construction; there is no setter, so a row cannot change its type later.
     */
    private int itemType;
    /**
     * Width this row takes in the grid, normally one of the count constants; unlike itemType, it
     * can be changed through setSpantCount.
     */
    private int spantCount;
    private EmrMenu emrMenu;
    private EmrBase emrBase;
    private Emr.UABean uaBean;
    private Emr.UABean.UALastListBean uaMonthBean;
    private EmrSecondaryTitle secondaryTitle;
    private EmrShare emrShare;
    private Map<String,String> signHistory; //服药记录
    private Emr.UserPillBean userPillBean;
    private EmrCheckState emrCheckState;    //体检报告是否正常状态
    private Emr.ChecklistBean.FalseListBean falseListBean;
    private ItemDiv itemDiv;
    private ItemLine itemLine;
    private Nodata nodata;

    /**
     * Each constructor takes the span and type first and one payload last. Passing a bare null as
     * the payload does not compile, because several overloads match, so cast it to the intended
     * type.
     */
    public EmrMulti(int spantCount, int itemType, ItemDiv itemDiv) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.itemDiv = itemDiv;
    }

    public EmrMulti(int spantCount, int itemType, ItemLine itemLine) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.itemLine = itemLine;
    }

    public EmrMulti(int spantCount, int itemType, EmrMenu emrMenu) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.emrMenu = emrMenu;
    }

    public EmrMulti(int spantCount, int itemType, EmrBase emrBase) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.emrBase = emrBase;
    }

    /**
     * The UA summary bean and the per-month bean have separate overloads, so a month row and the
     * summary row differ by payload field as well as by type.
     */
    public EmrMulti(int spantCount, int itemType, Emr.UABean uaBean) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.uaBean = uaBean;
    }

    public EmrMulti(int spantCount, int itemType, EmrSecondaryTitle secondaryTitle) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.secondaryTitle = secondaryTitle;
    }

    public EmrMulti(int spantCount, int itemType, Emr.UABean.UALastListBean uaMonthBean) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.uaMonthBean = uaMonthBean;
    }

    /**
     * Stores the caller's map itself, so later changes to that map show up in this row.
     */
    public EmrMulti(int spantCount, int itemType, Map<String, String> signHistory) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.signHistory = signHistory;
    }

    public EmrMulti(int spantCount, int itemType, Emr.UserPillBean userPillBean) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.userPillBean = userPillBean;
    }

    public EmrMulti(int spantCount, int itemType, EmrCheckState emrCheckState) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.emrCheckState = emrCheckState;
    }

    public EmrMulti(int spantCount, int itemType, Emr.ChecklistBean.FalseListBean falseListBean) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.falseListBean = falseListBean;
    }

    public EmrMulti(int spantCount, int itemType, EmrShare emrShare) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.emrShare = emrShare;
    }


    /**
     * The Nodata instance carries nothing; this overload exists so an empty-state row still has a
     * distinct payload type.
     */
    public EmrMulti(int spantCount, int itemType, Nodata nodata) {
        this.spantCount = spantCount;
        this.itemType = itemType;
        this.nodata = nodata;
    }

    public int getSpantCount() {
        return spantCount;
    }

    public void setSpantCount(int spantCount) {
        this.spantCount = spantCount;
    }

    public EmrMenu getEmrMenu() {
        return emrMenu;
    }

    public void setEmrMenu(EmrMenu emrMenu) {
        this.emrMenu = emrMenu;
    }

    public EmrBase getEmrBase() {
        return emrBase;
    }

    public void setEmrBase(EmrBase emrBase) {
        this.emrBase = emrBase;
    }

    public Emr.UABean getUaBean() {
        return uaBean;
    }

    public void setUaBean(Emr.UABean uaBean) {
        this.uaBean = uaBean;
    }

    public EmrSecondaryTitle getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSecondaryTitle(EmrSecondaryTitle secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public Emr.UABean.UALastListBean getUaMonthBean() {
        return uaMonthBean;
    }

    public void setUaMonthBean(Emr.UABean.UALastListBean uaMonthBean) {
        this.uaMonthBean = uaMonthBean;
    }

    public Map<String, String> getSignHistory() {
        return signHistory;
    }

    public void setSignHistory(Map<String, String> signHistory) {
        this.signHistory = signHistory;
    }

    public Emr.UserPillBean getUserPillBean() {
        return userPillBean;
    }

    public void setUserPillBean(Emr.UserPillBean userPillBean) {
        this.userPillBean = userPillBean;
    }

    public EmrCheckState getEmrCheckState() {
        return emrCheckState;
    }

    public void setEmrCheckState(EmrCheckState emrCheckState) {
        this.emrCheckState = emrCheckState;
    }

    public Emr.ChecklistBean.FalseListBean getFalseListBean() {
        return falseListBean;
    }

    public void setFalseListBean(Emr.ChecklistBean.FalseListBean falseListBean) {
        this.falseListBean = falseListBean;
    }

    /**
     * Returns the type given at construction; this is the value the adapter reads to choose the
     * row's view.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Menu cell payload: a title plus an opration string, both stored as given.
     */
    public static class EmrMenu {
        String title;
        String opration;

        public EmrMenu(String title, String opration) {
            this.title = title;
            this.opration = opration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOpration() {
            return opration;
        }

        public void setOpration(String opration) {
            this.opration = opration;
        }
    }

    /**
     * Title and content pair for a settings-style row.
     */
    public static class EmrBase {
        String title;
        String content;

        public EmrBase(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds only the text of a group heading row.
     */
    public static class EmrSecondaryTitle {
        String title;

        public EmrSecondaryTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /*体检的类.*/
    public static class EmrCheckState {
        /**
         * Date and content are held as given; type holds the overall result code and itemNum the
         * count of judged items, both supplied by the caller.
         */
        String date;
        String content;
        int type;           //综合判定结果
        /**
         * Expanded or collapsed state; it is mutable through setUnfold, so the same row object can
         * be toggled without rebuilding the list.
         */
        boolean unfold;
        int itemNum;        //判定项

        public EmrCheckState(String date, String content, int type, boolean unfold, int itemNum) {
            this.date = date;
            this.content = content;
            this.type = type;
            this.unfold = unfold;
            this.itemNum = itemNum;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isUnfold() {
            return unfold;
        }

        public void setUnfold(boolean unfold) {
            this.unfold = unfold;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }
    }

    /*健档分享的类.*/
    public static class EmrShare {
        /**
         * Text for the record-sharing row, stored as given.
         */
        String share;

        public EmrShare(String share) {
            this.share = share;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }
    }

    /*分隔线*/
    public static class ItemDiv{
        /**
         * These marker classes have no fields; their only role is to select a constructor
         * overload.
         */
        public ItemDiv() {}
    }

    /*该项分组的头部一条flag*/
    public static class ItemLine{
        public ItemLine() {}
    }

    /* 空记录*/
    public static class  Nodata{
        public Nodata() {
        }
    }
}
