/*
 * Backs Volley's ImageLoader with an in-memory LruCache keyed by image URL. Each get and put
 * writes a log line and then hands off to the cache, which evicts the least recently used bitmaps
 * once their total size passes the limit.
 */
package com.app.Volle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache{

	private Context context;  
	private LruCache<String, Bitmap> mCache;    
	  
   public BitmapCache(Context context) {  
       this.context = context;  
       // Budget in bytes: 10 * 1024 * 1024 = 10,485,760, measured by sizeOf below.
       int maxSize = 10 * 1024 * 1024;      
       mCache = new LruCache<String, Bitmap>(maxSize) {  
           @Override  
           protected int sizeOf(String key, Bitmap bitmap) {  
                // Counts a bitmap's pixel bytes, so the limit is in bytes rather than entries;
                // e.g. 100 rows of 400 bytes costs 40,000.
                return bitmap.getRowBytes() * bitmap.getHeight();  
           }  
       };  
   }  
	@Override
	public Bitmap getBitmap(String url) {
		Log.i("volley", "从缓存中得到图片");
        return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		Log.i("volley", "将图片放入缓存中");
		  mCache.put(url, bitmap); 

	}

}
