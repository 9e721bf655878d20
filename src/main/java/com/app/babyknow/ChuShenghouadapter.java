/*
 * Backs the after-birth home pager, where each page shows one day worked out from the stored
 * birthday, plus reference and recorded body sizes and three lists. Positions run up to
 * Integer.MAX_VALUE and are folded onto the supplied views by a modulo, so the views are reused in
 * a cycle. instantiateItem points the shared view field at the page, works out its date and
 * dateStr, then calls inintimageview and inintList. Both read that field, so they must run inside
 * that call. Today's-focus rows are fetched on a worker thread and posted back to the list's UI
 * thread.
 */
package com.app.babyknow;

import com.app.util.tools.MyPort;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ui.other.RecordGTZActivity;
import com.app.util.tools.ChuShengDateUtil;
import com.app.util.tools.HttpUtil;
import com.app.util.tools.MyListView;
import com.app.util.tools.RiQishijian;
import com.example.dsqxs.No_data;
import com.example.dsqxs.R;
import com.example.dsqxs.shouye.JinRiguanzhu;
import com.example.dsqxs.shouye.JinriguanzhuListViewAdapter;
import com.example.dsqxs.shouye.MeiRitixingAdapter;
import com.example.dsqxs.shouye.MeiriretieAdapter;
import com.example.dsqxs.shouye.QuanButijian;
import com.example.dsqxs.shouye.QuanBuyimiao;
import com.example.dsqxs.shouye.ShenTifayu;
import com.example.dsqxs.shouye.TiJianxiangqing;
import com.example.dsqxs.shouye.WenZhangxiangqing;
import com.example.dsqxs.shouye.ZhongYaoTx;
import com.example.dsqxs.shouye.ZhuanJiazaixianxiangqing;
import com.example.dsqxs.tool.Shengaotizhong;
import com.example.dsqxs.tool.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChuShenghouadapter extends PagerAdapter implements View.OnClickListener{
	/**
	 * Used for preferences, starting activities and building the list adapters, so it must stay
	 * valid for every page that is built.
	 */
	private Context context;
	List<View> viewLists;
	boolean enabled = false;
	int index=0;
	int mCount;
	Intent intent;
	int yunzhou;
	int yuntian;
	String sgString;
	String tzString;
	/**
	 * The page being filled. instantiateItem sets it, and inintimageview and inintList read it, so
	 * it points at the right page only during that call.
	 */
	View view;
	List<Map<String, String>> list;
	List<Map<String, String>> meiriretieList;
	List<Map<String, String>> jinriguanzhuList;
	/**
	 * Second string from ChuShengDateUtil.format for the current page. It drives the reference
	 * size lookup and is copied into the today's-focus request.
	 */
	String dateStr;
	/**
	 * Position minus one of the last page instantiated at a position above zero. The today's-focus
	 * click handlers read it and pass it on.
	 */
	int weizhi;
	String xingbie;
	/**
	 * lists must be non-null because size() is called on it here, unlike setListViews, which maps
	 * null to a count of zero.
	 */
	public ChuShenghouadapter(List<View> lists, Context context)
	{
		viewLists = lists;
		mCount = viewLists.size();
		this.context = context;
		intent = new Intent();
	}

	/**
	 * A null list gives mCount zero, but the modulo in instantiateItem and destroyItem still needs
	 * a non-empty list.
	 */
	public void setListViews(List<View> listViews)
	{
		viewLists = listViews;

		mCount = listViews == null ? 0 : listViews.size();
	}

	// 销毁position位置的界面
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(viewLists.get(position % viewLists.size()));
	}

	// 获取指定界面
	@Override
	public Object instantiateItem(View container, int position) {

		((ViewGroup) container).addView(viewLists.get(position % viewLists.size()));
		
		// Position 0 leaves weizhi at its previous value, which starts at 0. Any later position
		// stores position - 1, so position 3 stores 2.
		if(position>0){
			 weizhi=position-1;
		}
		view = viewLists.get(position % viewLists.size());

			TextView tv = (TextView) view.findViewById(R.id.babysTimees);
		SharedPreferences sharedPreferences = context.getSharedPreferences("shijian", Context.MODE_PRIVATE);
			 String baobaoshengri =sharedPreferences.getString("baobaoshengri", "");

		System.out.println("=========position=="+position);
			 SharedPreferences sharedPreferences2 = context.getSharedPreferences("BabySex", Context.MODE_PRIVATE);
			 String sex =sharedPreferences2.getString("sex", "女");
			 
			// A missing sex defaults to 女 and so gives F. Any other stored value, including an
			// unexpected one, gives M.
			if (sex.equals("女")) {
				xingbie = "F";
			} else {
				xingbie = "M";
			}
			SharedPreferences sharedPreferences3= context.getSharedPreferences("XuanZeshengao",Context.MODE_PRIVATE);
			String shengaoString =sharedPreferences3.getString("H", "0");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			String riqi = formatter.format(curDate);
			// A missing or unparsable birthday counts as today, as the pager's opening page does
			// (ShouYeActivity).
			if (RiQishijian.getdata(baobaoshengri, 0) == null) {
				baobaoshengri = riqi;
			}
			// The page position is passed negated, so position 3 gives offset -3 and each page
			// asks RiQishijian for a different date from the same birthday.
			riqi = RiQishijian.getdata(baobaoshengri, -position);
			
			System.out.println("======riqi========="+riqi);

			// riqi is read as slash-separated parts, matching the yyyy/MM/dd formatter above. The
			// part between the first and last slash is the month, and the part after the last
			// slash is the day. parseInt drops leading zeros, so 03 becomes 3.
			int month = Integer.parseInt(riqi.substring(riqi.indexOf("/") + 1,riqi.lastIndexOf("/")));
			int day = Integer.parseInt(riqi.substring(riqi.lastIndexOf("/") + 1));
			Integer.parseInt(riqi.substring(0, riqi.indexOf("/")));

			String[] strs = null;
			try {
				// Returns two strings from birthday and page date. Index 0 is appended to the
				// header label, and index 1 becomes dateStr for the size tables and the network
				// request.
				strs = ChuShengDateUtil.format(baobaoshengri, riqi);
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			tv.setText(""+month+"月"+day+"日"+"      "+strs[0]);
			 // Only one key is used, so the header text of the page built last overwrites the ones
			 // stored before it.
			 SharedPreferences sharedPreferences4 = context.getSharedPreferences("shouyiriqi", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =sharedPreferences4.edit();
			editor.putString("shouyiriqizhi", tv.getText().toString());
			System.out.println("========777777=="+tv.getText().toString());
			editor.commit();
			dateStr=strs[1];
			inintimageview();
			inintList();
			TextView shengao = (TextView)view.findViewById(R.id.syycsshengao);
			TextView tizhongView= (TextView)view.findViewById(R.id.syycstizhong);
			// Looks up reference height, weight and head size for this sex and dateStr. Each is
			// saved to its own preference file (sgfw, tzfw, twfw), and height and weight are also
			// shown with units.
			sgString = Shengaotizhong.getTodayBabySize(xingbie, dateStr).get("shenGao");
			tzString = Shengaotizhong.getTodayBabySize(xingbie, dateStr).get("tiZhong");
			String twString = Shengaotizhong.getTodayBabySize(xingbie, dateStr).get("touWei");
			SharedPreferences sharedPreferences5 = context.getSharedPreferences("sgfw", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor2=sharedPreferences5.edit();
			editor2.putString("sgfw", sgString);
			editor2.commit();
			
			SharedPreferences sharedPreferences6 = context.getSharedPreferences("tzfw", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor3=sharedPreferences6.edit();
			editor3.putString("tzfw", tzString);
			editor3.commit();
			
			SharedPreferences sharedPreferences7 = context.getSharedPreferences("twfw", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor4=sharedPreferences7.edit();
			editor4.putString("twfw", twString);
			editor4.commit();
			shengao.setText(sgString+"cm");
			tizhongView.setText(tzString+"kg");
			
			// Beside the reference values the page shows the height stored under H and the weight
			// stored under tizhongzhi, each defaulting to 0 when nothing was recorded.
			TextView baobaoshengaovView= (TextView)view.findViewById(R.id.sybaobaoshengao);
			baobaoshengaovView.setText(shengaoString+"cm");
			SharedPreferences sharedPreferences9 = context.getSharedPreferences("TiZhong", Context.MODE_PRIVATE);
			String tizhongzhi =sharedPreferences9.getString("tizhongzhi", "0");
			System.out.println("==========555555======"+tizhongzhi);
			TextView tizhongTextView=(TextView)view.findViewById(R.id.sybaobaotizhong);
			
			tizhongTextView.setText(tizhongzhi+"kg");
		
		return view;
	}

	/**
	 * Integer.MAX_VALUE keeps the pager scrolling. Each position is folded back onto viewLists
	 * with a modulo, so mCount plays no part in the page count.
	 */
	@Override
	public int getCount() {

		return Integer.MAX_VALUE;
	}

	/**
	 * instantiateItem returns the page view itself as the key object, so identity comparison is
	 * enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
		super.restoreState(state, loader);
	}

	/**
	 * Returning null means the pager keeps no adapter state across a save and restore.
	 */
	@Override
	public Parcelable saveState() {

		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void setPrimaryItem(View container, int position, Object object) {

		super.setPrimaryItem(container, position, object);
	
	}
	/**
	 * Fills the three lists on the current page and always returns 0. The daily-reminder list
	 * starts empty, and tapping any row opens TiJianxiangqing whatever the row. The hot-post list
	 * gets three empty maps as rows.
	 */
	public int inintList(){
		
		
		ListView meiritixinglListView= (ListView)view.findViewById(R.id.meiritixinglist);
		list = getList();
		MeiRitixingAdapter adapter=new MeiRitixingAdapter(context, list);
		meiritixinglListView.setAdapter(adapter);
		Utility.setListViewHeightBasedOnChildren(meiritixinglListView);
		meiritixinglListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(context, TiJianxiangqing.class);
				context.startActivity(intent);
			}
		});
		
		/**
		 * 每日热帖
		 * */
		
		MyListView meiriretielisListView = (MyListView)view.findViewById(R.id.meiriretielist);
		meiriretieList = meiriretiegetList();
		MeiriretieAdapter adapter1 = new MeiriretieAdapter(context, meiriretieList);
		meiriretielisListView.setAdapter(adapter1);
		
		
		
		/**
		 * 今日关注
		 * */
		final MyListView jinriguanzhuListView= (MyListView)view.findViewById(R.id.shouyejinriguanzhulist);
		// Each page's item listener keeps that page's list; the field ends up with the last page built.
		final List<Map<String, String>> jinriguanzhuList = this.jinriguanzhuList = new ArrayList<Map<String, String>>();
		final JinriguanzhuListViewAdapter adapter2 =new JinriguanzhuListViewAdapter(context, jinriguanzhuList);
		jinriguanzhuListView.setAdapter(adapter2); 
		// 在子线程里请求本页的数据（日期取自本页），取到后交给界面线程刷新列表
		final String riqi = dateStr;
		new Thread() {
			@Override
			public void run() {
				// The request runs off the UI thread. Only the posted Runnable touches the list
				// and the adapter, so the data seen by the adapter changes on the UI thread.
				final List<Map<String, String>> got = jinriguanzhugetList(riqi);
				jinriguanzhuListView.post(new Runnable() {
					@Override
					public void run() {
						// The list object was captured before the thread started, so rows land in
						// this page's list even if a later page has reassigned the field.
						jinriguanzhuList.addAll(got);
						adapter2.notifyDataSetChanged();
					}
				});
			}
		}.start();
		jinriguanzhuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows are dispatched by mainType. "1" opens ShenTifayu with caName and cId, "2"
				// opens WenZhangxiangqing with the article fields, and any other value does
				// nothing. weizhi is read at click time, so it holds the value from the most
				// recently instantiated page.
				if (jinriguanzhuList.get(position).get("mainType").equals("1")) {
					intent = new Intent(context, ShenTifayu.class);
					intent.putExtra("biaoti", jinriguanzhuList.get(position).get("caName"));
					intent.putExtra("cId", jinriguanzhuList.get(position).get("cId"));
					// The key is spelled "postion", and the receiving screens must read it with
					// that spelling.
					intent.putExtra("postion", weizhi);
					
					context.startActivity(intent);
				}
				if (jinriguanzhuList.get(position).get("mainType").equals("2")) {
					intent = new Intent(context, WenZhangxiangqing.class);
					intent.putExtra("biaoti", jinriguanzhuList.get(position).get("caName"));
					intent.putExtra("arId", jinriguanzhuList.get(position).get("arId"));
					intent.putExtra("cId", jinriguanzhuList.get(position).get("cId"));
					
					intent.putExtra("clickNum", jinriguanzhuList.get(position).get("clickNum"));
					intent.putExtra("author", jinriguanzhuList.get(position).get("author"));
					intent.putExtra("postion", weizhi);
					context.startActivity(intent);
				}
			}
		});
		return 0;
	}
	
	
	/**
	 * 每日提醒
	 * */
	public List<Map<String,String>> getList(){
		// Each call builds a fresh empty list and also stores it in the list field.
		list=new ArrayList<Map<String,String>>();
		return list;
	}
	
	/**
	 * 每日热帖
	 * */
	public List<Map<String,String>> meiriretiegetList(){
		// Three empty rows, rebuilt on every call.
		meiriretieList=new ArrayList<Map<String,String>>();
		for (int i = 0; i < 3; i++) {
			Map<String, String> map =new HashMap<String, String>();
			meiriretieList.add(map);
		}
		return meiriretieList;
	}
	
	
	/**
	 * 今日关注
	 * */
	
	public List<Map<String,String>> jinriguanzhugetList(String dateStr){
		// Runs on a worker thread per page, for that page's date, and blocks until it returns.
		List<Map<String,String>> jinriguanzhuList=new ArrayList<Map<String,String>>();
		
		// Form fields for the request: pregnancy from the user preferences, this page's dateStr,
		// two empty date fields, the static StartActivity.xinxin, and endData from the zxy
		// preferences.
		String url = MyPort.CFMN_Port + "/homePage/index";

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"zxy", Context.MODE_PRIVATE);
		SharedPreferences sharedPreferences2=context.getSharedPreferences("user", Context.MODE_PRIVATE);
		Map<String, String> map = new HashMap<String, String>();
		map.put("pregnancy",sharedPreferences2.getString("pregnancy",""));
		map.put("dateStr",dateStr);
		map.put("babyDate","");
		map.put("ycDate", "");
		map.put("xinXi1", StartActivity.xinxin);
		map.put("xinXi2", sharedPreferences.getString("endData", ""));

		try {
			String result = HttpUtil.postRequest1(url, map);
			// A response containing errCode anywhere counts as a failure and yields an empty list.
			if (!result.contains("errCode")) {
				System.out.println("==========result9999=========="+result);
				JSONObject json = new JSONObject(result);
				JSONArray jinRiGuanZhu = json.getJSONArray("jinRiGuanZhu");

				// Each entry must carry all ten keys read below. getString throws on a missing
				// one, the catch swallows it, and entries added before it are kept, so a failure
				// on the third entry returns the first two.
				for (int i = 0; i < jinRiGuanZhu.length(); i++) {
					Map<String, String> map2 = new HashMap<String, String>();
					JSONObject jinriguanzhu = jinRiGuanZhu.getJSONObject(i);
					String arTitle = jinriguanzhu.getString("arTitle");
					String arId = jinriguanzhu.getString("arId");
					String cover = jinriguanzhu.getString("cover");
					String caName = jinriguanzhu.getString("caName");
					String clickNum = jinriguanzhu.getString("clickNum");
					String arSectitle = jinriguanzhu.getString("arSectitle");
					String cId = jinriguanzhu.getString("cId");
					String mainType = jinriguanzhu.getString("mainType");
					String isVideo = jinriguanzhu.getString("isVideo");
					String author = jinriguanzhu.getString("author");
					map2.put("arTitle", arTitle);
					map2.put("arId", arId);
					map2.put("cover", cover);
					map2.put("caName", caName);
					map2.put("arSectitle", arSectitle);
					map2.put("cId", cId);
					map2.put("mainType", mainType);
					map2.put("isVideo", isVideo);
					map2.put("clickNum", clickNum);
					map2.put("author", author);
					jinriguanzhuList.add(map2);
				}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		System.out.println("=====今日关注==========="+jinriguanzhuList);
		// Never returns null: after any failure the list is empty or partly filled.
		return jinriguanzhuList;
	}
	/**
	 * Shared handler for the controls registered in inintimageview, where each id opens its own
	 * screen. The vaccine and checkup schedules open QuanBuyimiao and QuanButijian with a = 5 and
	 * trType "4" or "3", and several entries lead to No_data.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yimiaoshijianbiao:
			intent = new Intent(context, QuanBuyimiao.class);
			intent.putExtra("a", 5);
			intent.putExtra("trType", "4");
			context.startActivity(intent);
			break;
		case R.id.shouyedangtian:
			intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
			break;
		case R.id.tijianshijianbiao:
			intent = new Intent(context, QuanButijian.class);
			intent.putExtra("a", 5);
			intent.putExtra("trType", "3");
			context.startActivity(intent);
			
			break;
		case R.id.jilushenggao:
			intent = new Intent(context, RecordGTZActivity.class);
			context.startActivity(intent);
			break;
		case R.id.nengbunengchi:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
			
		case R.id.nengbunengzuo:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.chushengmeiritixing:
			intent = new Intent(context, ZhongYaoTx.class);
			context.startActivity(intent);
			break;
		case R.id.jinriguanzhu:
			intent = new Intent(context, JinRiguanzhu.class);
			context.startActivity(intent);
			break;
		case R.id.shengao:
			intent = new Intent(context, RecordGTZActivity.class);
			context.startActivity(intent);
			break;
		case R.id.tizhong:
			intent = new Intent(context, RecordGTZActivity.class);
			context.startActivity(intent);
			break;
		case R.id.chakangengduo:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.mingyichakangengduo:
			intent = new Intent(context, No_data.class);
			context.startActivity(intent);
			break;
		case R.id.mingyizaixian:
			intent = new Intent(context, ZhuanJiazaixianxiangqing.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Registers this adapter as click listener on the current page's controls. Every id looked up
	 * here must exist in each page layout, since a missing one gives null and the
	 * setOnClickListener call fails.
	 */
	public void inintimageview(){
		LinearLayout nengbunengchiImageView = (LinearLayout)view.findViewById(R.id.nengbunengchi);
		nengbunengchiImageView.setOnClickListener(this);
		LinearLayout jinriguanzhuImageView =(LinearLayout)view.findViewById(R.id.jinriguanzhu);
		jinriguanzhuImageView.setOnClickListener(this);
		SharedPreferences sharedPreferences5 = context.getSharedPreferences("shijian", Context.MODE_PRIVATE);
		sharedPreferences5.getString("baobaoshengri", "");

		LinearLayout mingyizaixian =(LinearLayout)view.findViewById(R.id.mingyizaixian);
		mingyizaixian.setOnClickListener(this);
		LinearLayout chakangengduo =(LinearLayout)view.findViewById(R.id.chakangengduo);
		chakangengduo.setOnClickListener(this);
		LinearLayout yimiaoshijianbiao =(LinearLayout)view.findViewById(R.id.yimiaoshijianbiao);
		yimiaoshijianbiao.setOnClickListener(this);
		ImageView jilushenggao =(ImageView) view.findViewById(R.id.jilushenggao);
		jilushenggao.setOnClickListener(this);
		ImageView tijianshijianbiao =(ImageView) view.findViewById(R.id.tijianshijianbiao);
		tijianshijianbiao.setOnClickListener(this);
		LinearLayout shengaolLayout =(LinearLayout)view.findViewById(R.id.shengao);
		shengaolLayout.setOnClickListener(this);
		LinearLayout tizhongLayout =(LinearLayout)view.findViewById(R.id.tizhong);
		tizhongLayout.setOnClickListener(this);
		LinearLayout mingyichankanLayout =(LinearLayout)view.findViewById(R.id.mingyichakangengduo);
		mingyichankanLayout.setOnClickListener(this);
		LinearLayout meiriLayout =(LinearLayout)view.findViewById(R.id.chushengmeiritixing);
		meiriLayout.setOnClickListener(this);
		LinearLayout nengbunengzuo =(LinearLayout)view.findViewById(R.id.nengbunengzuo);
		nengbunengzuo.setOnClickListener(this);
	}
	

}
