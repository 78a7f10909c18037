/*
 * Public fields with no accessors; counts and the liked flag are text, so readers compare or parse
 * strings, and an unset field stays null.
 */
package com.altevan.ungout.bean;

import java.util.List;

/**
 * 旧论坛界面的一条评论：评论人、内容、时间、图片、回复数、赞数和本人是否赞过（"1" 为赞过）
 */
public class CommentInfo {

    public String id;
    public String userId;
    public String userName;
    public String userHead;
    public String content;
    public String time;
    public List<ImageInfo> images;
    public String replyCount;
    public String likeCount;
    public String liked;
}
