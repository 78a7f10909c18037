package com.altevan.ungout.model.entity;

/**
 *填充栏目的空list项，用于填充主题详情的 recyclerView
 */
public class CommentEmpty {
}
