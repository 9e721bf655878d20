/*
 * Shows a category's articles grouped under pinned section headers and opens an article's detail
 * screen on tap. onCreate reads the "cId" and "chakan" extras and sets up a PinnedHeaderListView
 * with JinRiguanzhuAdapter over an empty list. It then starts a worker thread that runs fetchData
 * and hands the result to the UI thread, which appends the rows and redraws. fetchData flattens
 * the server's groups into ItemEntity rows in order, giving each row its group's title, and the
 * adapter draws a header wherever that title changes.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.babyknow.StartActivity;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.PinnedHeaderListView;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JinRiguanzhu extends Activity implements View.OnClickListener {

    List<Map<String, String>> list;
    /**
     * cIdString is a field because both fetchData and the click listener send it on.
     */
    String cIdString;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinriguanzhu);

        Intent intent=getIntent();
        // cIdString must be set before fetchData runs, because the request sends it as "cId".
        cIdString=intent.getStringExtra("cId");
        // biaotiString is null when the extra is absent. The title view then shows empty text, and
        // the click listener falls back to the row's group title.
        final String biaotiString=intent.getStringExtra("chakan");
        
        TextView jinriguanzhuchakanTextView=(TextView)findViewById(R.id.jinriguanzhuchakan);
        jinriguanzhuchakanTextView.setText(biaotiString);
        
        ImageView fanhuiImageView=(ImageView)findViewById(R.id.jinriguanzhufanhui);
        fanhuiImageView.setOnClickListener(this);
        
        PinnedHeaderListView listView = (PinnedHeaderListView) findViewById(R.id.jinriguanzhulist);
        // The list is fetched once, on a worker thread started below, and is not refreshed later.
        final List<ItemEntity> data = new ArrayList<ItemEntity>();
        // The pinned header is inflated with listView as parent but not attached, so its layout
        // params suit the list.
        View HeaderView = getLayoutInflater().inflate(R.layout.shengtifayuadapter, listView, false);
        listView.setPinnedHeader(HeaderView);

        final JinRiguanzhuAdapter customAdapter = new JinRiguanzhuAdapter(getApplication(), data);
        listView.setAdapter(customAdapter);
        // 在子线程里请求网络，取到后交给界面线程刷新列表
        new Thread() {
            @Override
            public void run() {
                // fetchData blocks on the network, which is why it runs on this thread; data is
                // only changed on the UI thread, inside runOnUiThread.
                final List<ItemEntity> got = fetchData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.addAll(got);
                        customAdapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
        listView.setOnScrollListener(customAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
                
                Intent intent=new Intent();
                intent.putExtra("arId",data.get(position).getarId());
                intent.putExtra("cId",cIdString);
                // Without "chakan" (opened from a home tile), the row's own category title.
                intent.putExtra("biaoti",biaotiString != null ? biaotiString : data.get(position).getTitle());
                intent.putExtra("author",data.get(position).getauthor());
                intent.putExtra("clickNum",data.get(position).getclickNum());
                intent.setClass(JinRiguanzhu.this, WenZhangxiangqing.class);
                startActivity(intent);      
                
            }
        });
    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.jinriguanzhufanhui:
            finish();
            break;

        default:
            break;
        }
        
    }
    
    
    /**
     * 从网络获取数据创建列表
     */
    private List<ItemEntity> fetchData() {
        List<ItemEntity> data = new ArrayList<ItemEntity>();
        // pregnancy comes from the "user" preferences and is sent as an empty string if it was
        // never saved.
        SharedPreferences sp=this.getSharedPreferences("user", MODE_PRIVATE);
        String urlString=MyPort.CFMN_Port + "/ar/haveCoverAll";
        
        Map<String, String> params =new HashMap<String, String>();
        params.put("xinXi1", StartActivity.xinxin);
        params.put("xinXi2", StartActivity.endData);
        params.put("pregnancy", sp.getString("pregnancy",""));
        params.put("cId", cIdString);
        params.put("hcVersion", "1");
        params.put("mobileOS", "1");
        params.put("version", StartActivity.ruanjianbangben);
        try {
            String json=HttpUtil.postRequest1(urlString,params);
            System.out.println(   "======aaaa===" + json);
            JSONObject jsonObject = new JSONObject(json);
            // The hcVersion value is not kept, but reading it throws when the key is missing,
            // which skips every group.
            jsonObject.getString("hcVersion");
           
            JSONArray jsonArray = jsonObject.getJSONArray("main");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Each element of "main" is a group: "first" is its title and "list" holds its
                // articles. Example: group A with two articles and group B with one give rows A,
                // A, B, so the adapter shows headers at rows 0 and 2.
                String diyi=jsonObject1.getString("first");
               
                JSONArray array=jsonObject1.getJSONArray("list");
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject2=array.getJSONObject(j);
                    String arId=jsonObject2.getString("arId");
                    String arTitle=jsonObject2.getString("arTitle");
                    String secound=jsonObject2.getString("secound");
                    String corverPic=jsonObject2.getString("corverPic");
                    String author=jsonObject2.getString("author");
                    String clickNum=jsonObject2.getString("clickNum");
                    
                  // The group title becomes the entity's title and the article's arTitle its
                  // content; the adapter's header logic compares the former.
                  ItemEntity itemEntity1=new ItemEntity(diyi, arTitle, secound, corverPic, author, arId, clickNum);
                  data.add(itemEntity1);
                  
                }
                
            }
            
        } catch (Exception e) {
           // On a failure, the rows parsed before it are still returned.
           e.printStackTrace();
        }
        return data;

    }

    /**
     * 实体类，列表项实体
     * 
     */
    public class ItemEntity {
        /**
         * mTitle holds the group title shared by every article of a group, while mContent holds
         * the article's own title.
         */
        private String mTitle;// 小标题
        private String mContent;// 内容
        private String secound;//二级标题
        private String tupianString;//图片
        private String author;//作者
        private String arId;//文章id
        String clickNum;//阅读数
        
        public ItemEntity(String pTitle, String pContent,String secound,String tupiansString,String author,String arId,String clickNum) {
            this.mTitle = pTitle;
            this.mContent = pContent;
            this.secound=secound;
            this.tupianString=tupiansString;
            this.author=author;
            this.clickNum=clickNum;
            this.arId=arId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }
        public String getsecound() {
            return secound;
        }
        public String gettupiansString() {
            return tupianString;
        }
        public String getauthor() {
            return author;
        }
        public String getarId() {
            return arId;
        }
        public String getclickNum() {
            return clickNum;
        }
    }
}
