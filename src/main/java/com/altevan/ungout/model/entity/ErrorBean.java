package com.altevan.ungout.model.entity;

/**
 *接口返回错误类
 */
public class ErrorBean {
}
