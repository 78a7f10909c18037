package com.altevan.ungout.model.entity;

/**
 *客户端错误
 */
public class CustomException extends RuntimeException{
}
