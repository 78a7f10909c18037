package com.altevan.ungout.model.entity;

/**
 *标记 End
 */
public class End{}
