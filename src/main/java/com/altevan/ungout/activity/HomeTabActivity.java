/*
 * Main screen with four tab fragments switched by a radio group. On create it tints the status and
 * navigation bars on API 19 and up, starts analytics and an update check, builds the tabs and
 * registers a broadcast receiver. It then opens whatever a push message asked for, and onNewIntent
 * does the same for later pushes; openTarget either starts a detail screen or checks a tab. Back
 * must be pressed twice within two seconds to quit, which kills the process. On resume it logs in
 * again in the background from the stored login when the session has no user.
 */
package com.altevan.ungout.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.altevan.ungout.R;
import com.altevan.ungout.activity.fma.FoodsInfoActivity;
import com.altevan.ungout.activity.fmb.RecipeInfoActivity;
import com.altevan.ungout.activity.fmb.RecipeListFoodsActivity;
import com.altevan.ungout.activity.fmc.BbsIndexActivity;
import com.altevan.ungout.activity.fmc.BbsInfoActivity;
import com.altevan.ungout.activity.fmc.FeedDetailActivity;
import com.altevan.ungout.activity.fmd.MyFeedReceivedCommActivity;
import com.altevan.ungout.activity.fmd.MyFeedReceivedZanActivity;
import com.altevan.ungout.activity.web.SimpleWebViewActivity;
import com.altevan.ungout.adapter.FragmentTabAdapter;
import com.altevan.ungout.bean.LoginInfo;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.util.SystemBarTintHelper;
import com.altevan.ungout.util.UpdateChecker;
import com.altevan.ungout.util.UserSession;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeTabActivity extends BaseFragmentActivity {

	
    RadioGroup tabGroup;
    
        
    /** 
     * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent) 
     * 第一次按BACK时Toast提醒,2秒内再次按下BACK则退出 
     */  
    @Override  
    public boolean dispatchKeyEvent(KeyEvent event){  
        // Only the key-down half of a back press is handled here; the key-up and all other keys go
        // through the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK  
               && event.getAction() == KeyEvent.ACTION_DOWN) {  
           
            // The first press sets isExit and clears it 2 seconds later, so only a second press
            // inside that window reaches the else branch.
            if(!isExit)  
            {  
                isExit = true;  
                // 利用Toast消息提示用户再按一次退出  
                Toast.makeText(getApplicationContext(), "再按一次返回键退出别痛风",  Toast.LENGTH_SHORT).show();  
                // 利用handler延迟发送更改状态信息  
                new Handler().postDelayed(new Runnable()   
                {    
                    @Override  
                    public void run()   
                    {    
                        isExit = false;  
                    }    
                }, 2000);  
            }  
            else  
            {  
                Log.i("HomeTabActivity", "退出_tab");
                // 杀进程  
                MobclickAgent.onKillProcess(this);
                HomeTabActivity.this.finish();    
                android.os.Process.killProcess(android.os.Process.myPid());  
            }  
        
            // Returning without calling super keeps the normal back handling, which would finish
            // the activity, from running on any back key-down.
            return false;  
        }  
        return super.dispatchKeyEvent(event); 
    }  
    boolean isExit;
    

	private String pushType;
    private String pushId;
    private String pushUrl;
       
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

	        // 19 is Android 4.4, the first level with FLAG_TRANSLUCENT_STATUS.
	        if (Build.VERSION.SDK_INT >=  19) {
	            // for android 4.4
				Window window = getWindow();
				// Translucent status bar
				window.setFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				// set tint enable
				SystemBarTintHelper tintManager = new SystemBarTintHelper(this);
				// 激活状态栏设置
				tintManager.enableStatusBarTint();
				tintManager.enableNavigationBarTint();
	        }
		setContentView(R.layout.activity_home_tab);
		rootLayout =(RelativeLayout) this.findViewById(R.id.rootLayout);
		
		//begin 处理推送消息
		   pushType = getIntent().getStringExtra("BTFType");
		   // The three extras are null when the activity is started without a push, and openTarget
		   // then does nothing.
		   pushId = getIntent().getStringExtra("BTFID");
		   pushUrl = getIntent().getStringExtra("BTFUrl");
	        //end 处理推送消息
		
		try {
		// Exceptions from analytics setup and the update check are swallowed, so the tabs below
		// are still built.
		MobclickAgent.setDebugMode(true); //友盟调调式
		AnalyticsConfig.enableEncrypt(true); //友盟数据加密
		
		// 检测版本更新
		UpdateChecker checker = new UpdateChecker(HomeTabActivity.this);
		checker.checkUpdate();
		} catch (Exception e) {}
		
		// The order of these adds gives each fragment its index: 0 foods, 1 category, 2 feed and 3
		// mine, the indices that openTarget and TabChangedListener use.
		fragments.add(new FoodsFragment());
		fragments.add(new CategoryFragment());
        fragments.add(new FeedFragment());
        fragments.add(new MineFragment());
		
        tabGroup  = (RadioGroup) this.findViewById(R.id.tabGroup);
        
        tabAdapter = new FragmentTabAdapter(this, fragments, tabGroup);
        tabAdapter.setOnTabChangedListener(new TabChangedListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.altevan.ungout.change_homepage");
        // Registered here and unregistered in onDestroy. From Android 13 a receiver of the app's
        // own broadcasts must say it is not exported (targeting 14 it is refused otherwise).
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(homepageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(homepageReceiver, intentFilter);
        }
	
        // Called after tabGroup is looked up, so the feedlist and categorylist cases can check a
        // tab.
        openTarget(pushType, pushId, pushUrl);
        
       
    }
	


	/**
	 * Picks the target from type; for example, type "recipe" with id "12" starts
	 * RecipeInfoActivity with extra Recipe_ID set to "12". An empty or unknown type starts
	 * nothing, and neither does a type whose required id or url is empty.
	 */
	private void  openTarget(String type ,String id,String url){
        if (!TextUtils.isEmpty(type)) {
        	if ("fruit".equals(type)) {
				if (!TextUtils.isEmpty(id)) {
					Intent intent = new Intent(HomeTabActivity.this, FoodsInfoActivity.class);
					intent.putExtra("FOODS_ID", id);
					startActivity(intent);
				}
			}else if ("article".equals(type)) {
				// An article opens by id when one is present, and by url only when the id is
				// empty.
				if (!TextUtils.isEmpty(id)) {
					Intent intent = new Intent(HomeTabActivity.this, BbsInfoActivity.class);
					intent.putExtra("BBS_ID", id);
					startActivity(intent);
				}else if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(HomeTabActivity.this, BbsInfoActivity.class);
					intent.putExtra("BBS_URL", url);
					startActivity(intent);
				}
			}else if ("recipe".equals(type)) {
				if (!TextUtils.isEmpty(id)) {
					Intent intent = new Intent(HomeTabActivity.this, RecipeInfoActivity.class);
					intent.putExtra("Recipe_ID", id);
					startActivity(intent);
				}
			}else if ("category".equals(type)) {
				if (!TextUtils.isEmpty(id)) {
					Intent intent = new Intent(HomeTabActivity.this, RecipeListFoodsActivity.class);
					intent.putExtra("Recipe_ID", id);
					startActivity(intent);
				}
				
			}else if ("feed".equals(type)) {
				if (!TextUtils.isEmpty(id)) {
					Intent intent = new Intent(HomeTabActivity.this, FeedDetailActivity.class);
					intent.putExtra("feed_id", id);
					startActivity(intent);
				}
			}else if ("web".equals(type)) {
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(HomeTabActivity.this, SimpleWebViewActivity.class);
					intent.putExtra("SIMPLE_URL", url);
					startActivity(intent);
				}
				
			}else if ("bbsComment".equals(type)) {
				// 如果已登陆  跳转到 评论我的页面
				if(UserSession.currentUser != null){
					AppUtils.startActivity(this,MyFeedReceivedCommActivity.class);
				}
			}else if ("bbsLike".equals(type)) {
				// 如果已登陆  跳转到 赞我的页面
				if(UserSession.currentUser != null){
					AppUtils.startActivity(this,MyFeedReceivedZanActivity.class);
				}
			}else if ("articlelist".equals(type)) {
				AppUtils.startActivity(this,BbsIndexActivity.class);
			}else if ("feedlist".equals(type)) {
				if(tabGroup!= null){
					// Checking the radio button switches to the tab at that child index of the
					// group (2 here, 1 below) instead of starting a screen.
					RadioButton tab = (RadioButton) tabGroup.getChildAt(2);
					tab.setChecked(true);	
				}
			}else if ("categorylist".equals(type)) {
				if(tabGroup!= null){
					RadioButton tab = (RadioButton) tabGroup.getChildAt(1);
					tab.setChecked(true);	
					}
			}else if ("fruitlist".equals(type)) {
			}
			
			}
	}
	


	public FragmentTabAdapter tabAdapter;
    public List fragments = new ArrayList();


	protected void onDestroy() {
		super.onDestroy();
		try {
		// Set to null after unregistering so that a later pass skips it; any exception from
		// unregistering is swallowed.
		if(homepageReceiver != null){
	        this.unregisterReceiver(homepageReceiver);
	        homepageReceiver = null;
		}
		} catch (Exception e) {
		}
	}


	//begin 处理推送消息
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		   // A push delivered to the running activity replaces the stored extras and is routed the
		   // same way as in onCreate.
		   pushType = intent.getStringExtra("BTFType");
		   pushId = intent.getStringExtra("BTFID");
		   pushUrl = intent.getStringExtra("BTFUrl");
		   
		   openTarget(pushType, pushId, pushUrl);
	}
	
	  //end 处理推送消息
	
    private BroadcastReceiver homepageReceiver = new BroadcastReceiver() {  
        public void onReceive(Context context, Intent intent) { 

        }   
    };
    
    Handler handler = new Handler(){
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {
			case 300:
				break;

			default:
				break;
			}
        }  
    };


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// With no user in the session, the stored login info is read, and a non-empty url starts
		// the login on a new thread so the call does not block the main thread.
		if(UserSession.currentUser == null){
			LoginInfo user =UserSession.getLoginInfo(this);
			final String udid = user.getUdid();
			final String uuid =user.getUuid();
			final String url = user.getUrl();
			if(!TextUtils.isEmpty(url)){
				//异步登录
				new Thread(new Runnable(){
					public void run() {
						UserSession.login(url,udid,uuid,HomeTabActivity.this);
					}}).start();
			}
		}
		
	}


	public static RelativeLayout rootLayout;
	

	/** Switching to the mine tab (index 3) re-reads the login, which another screen may have changed. */
	static final class TabChangedListener implements FragmentTabAdapter.OnTabChangedListener {
		private final HomeTabActivity activity;

		TabChangedListener(HomeTabActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTabChanged(int index) {
			if (index == 3) {
				UserSession.sync(activity);
			}
		}
	}
}
