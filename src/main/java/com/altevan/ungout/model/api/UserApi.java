package com.altevan.ungout.model.api;

/**
 * Retrofit 接口（ApiManager.getUserApi），方法随各功能的调用者加入
 */
public interface UserApi {
}
