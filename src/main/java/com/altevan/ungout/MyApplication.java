/*
 * Process-wide application object that keeps a static reference to itself, set in onCreate. It
 * holds a lazily created request queue that screens reach through getInstance().addToRequestQueue
 * and cancel by tag through cancelRequests. onCreate also sets up push messaging and keeps the
 * registration id in a static field when the agent is already registered.
 */
package com.altevan.ungout;

import android.app.Application;
import android.text.TextUtils;

import com.altevan.ungout.model.entity.Constants;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MyApplication extends Application  {

	private  RequestQueue   requestQueue;
	
	public static int activeRequests = 0;
	 
	static MyApplication instance;
	
	public static synchronized MyApplication getInstance(){
		return instance;
	}
	
	private RequestQueue getRequestQueue() {
        // Double-checked creation under the class lock builds the queue once, on first use.
        if (requestQueue == null) {
        	synchronized(MyApplication.class){
            if (requestQueue == null) {
					requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
          }
        }
        return requestQueue;
    }
 
    public final void addToRequestQueue(Request<?> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);
        // A null or empty tag becomes "VolleyPatterns", so all such requests can only be cancelled
        // together under that tag.
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
        getRequestQueue().start();
    }
    
    public final void cancelRequests(Object tag) {
        // Until the first request is added the queue does not exist, so there is nothing to
        // cancel.
        if (requestQueue != null) {
        	requestQueue.cancelAll(tag);
        }
    }
	
	 public PushAgent  pushAgent;
	
	 public static  String registrationId;
	    
	@Override
	public void onCreate() {
		super.onCreate();	
		 // Set first, so getInstance returns this object to any code that runs afterwards.
		 instance = this;
      
         //设置友盟push
  	  pushAgent = PushAgent.getInstance(this);
        // When the agent is not yet registered, registrationId keeps its earlier value, which is
        // null on a fresh start.
        if (pushAgent.isRegistered()) {
            registrationId = pushAgent.getRegistrationId();
        } 
    
	  pushAgent.enable(new PushRegisterCallback(this));
	  MiPushClient.registerPush(this, Constants.XIAOMI_APPID, Constants.XIAOMI_APPKEY);
      PushNotificationClickHandler notificationHandler = new PushNotificationClickHandler(this) ;
      pushAgent.setNotificationClickHandler(notificationHandler);
	}
	
}
