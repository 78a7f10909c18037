/*
 * Turns a WebView's rendering into a bitmap. It either saves the fully captured page as a JPEG
 * file and shows a toast with the result, or returns a bitmap of the visible width and the full
 * scaled content height.
 */
package com.altevan.ungout.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class WebViewUtils 
{
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public static void saveWebViewAsJpeg(WebView webView , String imgPath , Context context)
	{
		// The minimum width is raised before capture. capturePicture records the whole content,
		// and the bitmap is sized to that picture.
		webView.setMinimumWidth(2480);
		//初始化屏幕截图
		Picture picture = webView.capturePicture() ;
		//为Bitmap创建画布
		Bitmap myBitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(myBitmap);
		picture.draw(canvas);
		File imgFile = new File(imgPath);
		// An existing file is deleted first. The JPEG is written at quality 100, and any exception
		// shows the failure toast.
		if (imgFile.exists())
		{ 
			imgFile.delete();
		}
		try 
		{  
            FileOutputStream out = new FileOutputStream(imgFile.getAbsoluteFile());  
            if (out != null) 
            {  
            	myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
              
                   // 关闭输出流
                   out.close();
                   Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show(); ;
              }  
         } catch (Exception e) 
         {  
        	 e.printStackTrace();
        	 Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
         } 
	}
	
	/**
	 * 获取webivew的bitmap
	 */
	public static Bitmap captureWebViewBitmap(WebView wv)
	{
		float scale = wv.getScale() ;
		int width = wv.getWidth() ;
		// getContentHeight is in CSS pixels, so it is multiplied by the scale: 1000 at scale 2.0
		// gives a bitmap 2000 pixels tall. RGB_565 stores no alpha and uses 2 bytes per pixel.
		int height = (int) (wv.getContentHeight() * scale) ;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		wv.draw(canvas);
		
		return bitmap ;
	}
}
