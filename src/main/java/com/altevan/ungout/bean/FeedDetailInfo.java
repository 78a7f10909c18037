/*
 * Public fields with no accessors; every count and every done-or-not flag is a string and the tags
 * list is kept by reference, so anything left unset by the filler stays null.
 */
package com.altevan.ungout.bean;

import java.util.List;

/**
 * 旧帖子详情界面的一个帖子：作者、标题、内容、图片、标签，和抱/踩/赞/收藏的次数与本人是否做过（"1" 为做过）
 */
public class FeedDetailInfo {

    public String id;
    public String userId;
    public String userName;
    public String userHead;
    public String addTime;
    public String title;
    public String content;
    public String photoUrl;
    public List<String> tags;
    public String hugCount;
    public String hugged;
    public String treadCount;
    public String treaded;
    public String likeCount;
    public String liked;
    public String favorited;
    public String replyCount;
}
