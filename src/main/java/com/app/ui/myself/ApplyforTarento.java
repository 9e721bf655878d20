/*
 * Shows a head image fetched from a fixed web address with Volley, plus a back button that closes
 * the page. ViewInit queues the request after setContentView, and Volley delivers the response on
 * the main thread, where it sets the image.
 */
package com.app.ui.myself;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.app.babyknow.BaseActivity;
import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

/**
 * 申请达人
 *
 */
public class ApplyforTarento extends BaseActivity {
    private ImageView applyforBack,headImage;
    private String headImageUrl = "https://ss0.baidu.com/-4o3dSag_xI4khGko9WTAnF6hhy/image/h%3D200/sign=ad33f81b868ba61ec0eecf2f713597cc/43a7d933c895d143b14d1af277f082025aaf0723.jpg";
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applyfortarento);
        ViewInit();
    }

    private void ViewInit() {
        requestQueue = Volley.newRequestQueue(this);
        headImage = (ImageView) findViewById(R.id.headImage);
        // A max width and height of 0 keep the decoded bitmap at full size; RGB_565 uses two bytes
        // per pixel instead of four.
        ImageRequest imageRequest = new ImageRequest(headImageUrl, new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                headImage.setImageBitmap(response);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the image keeps whatever the layout set, and only a log line is
                // written.
                MyLog.Log_i("加载图片失败--" + error.getMessage());

            }
        });
        requestQueue.add(imageRequest);
        applyforBack = (ImageView) findViewById(R.id.applyforBack);
        applyforBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


    }

}
