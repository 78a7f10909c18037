/*
 * Shows a page in a web view using the title, URL and share-image path taken from the starting
 * intent, and onPrepare shares that same title, URL and image with an empty description.
 */
package com.altevan.ungout.activity.fmb;

import android.os.Bundle;
import android.webkit.WebView;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.web.BaseWebViewActivity;
import com.altevan.ungout.util.ShareHelper;
import com.altevan.ungout.view.TitleLayout;

/**
 * 广告页 不登录不评论
 */
public class RecipeAdInfoActivity extends BaseWebViewActivity {

    private TitleLayout titleLayout;
    private String title2;// 标题
    private String imagePath;// 分享缩略图



    /**
     * 分享当前页面
     **/
    @Override
    public final void onPrepare() {
        // 广告 文章分享
        new ShareHelper(this, title2, "",
                url, imagePath).share();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_ad_info);

        // The inherited url field is set here, before loadUrl is called at the end of onCreate and
        // before any share uses it.
        this.title2 = this.getIntent().getStringExtra("Recipe_title");
        this.url = this.getIntent().getStringExtra("Recipe_url");
        this.imagePath = this.getIntent().getStringExtra("Recipe_imgpath");

        // 初始化标题栏
        titleLayout = (TitleLayout) this.findViewById(R.id.title_layout);
        titleLayout.setTitle(title2);
        this.initTitle(titleLayout);

        // 初始化web
        this.webView = (WebView) this.findViewById(R.id.article_wv);
        // webView must be assigned before the three base-class calls that follow it.
        this.initWebView();
        this.addJsInterface();
        this.loadUrl();
    }


}
