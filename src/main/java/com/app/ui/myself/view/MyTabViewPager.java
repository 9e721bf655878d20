/*
 * A horizontal tab strip over a ViewPager, with a sliding underline under the selected tab. The
 * constructors inflate the layout and find the header row, the underline image and the pager. inti
 * must then run before any tab click or page change, because it creates the title views, the
 * underline size and the pager listener. From there, both a tab click and a pager swipe lead to
 * setChange, which recolours the titles, moves the pager and slides the underline. On a page
 * change the supplied listener is also told the new index. For example, with screenW 1080 each tab
 * is (1080-200)/2 = 440 px wide and the underline is 440+50 = 490 px wide.
 */
package com.app.ui.myself.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;

/**
 *自定义新闻自容器
 */

@SuppressLint("ResourceAsColor")
public class MyTabViewPager extends LinearLayout {
	private Context context;
	private LinearLayout pagerTop;//标准头部布局
	private ViewPager viewPager;//标准viewpager布局
	private ImageView image_line;//下划线布局
	private TextView text[];//游览条的text
	private int Wban;//标准新闻审表条动画
	private int titleWidth;//定义标题的长度
	/**
	 * inti sets this to 50 again, so changing the initial value here alone has no effect.
	 */
	private int underlinePadding=50;//定义下划线的固定padding
	private MyTabViewPagerlinter linter;//定义监听器
	public MyTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	public MyTabViewPager(Context context) {
		super(context);
		this.context=context;
		initView();
	}	
	//加载布局
	private void initView() {
		/**
		 * 加载布局　
		 * */
		inflate(context,R.layout.mytabviewpager, this);
		/*
		 * 找到布局控件
		 * */
		pagerTop=(LinearLayout) findViewById(R.id.ll_top);
		image_line=(ImageView) findViewById(R.id.image_line);
		viewPager=(ViewPager) findViewById(R.id.MyViewPager);
	}
	/**
	 *初始化所有内容　
	 *@param topTitle :标准所有标题头部一栏的内容
	 * */
	public void inti(String[] topTitle,int screenW,PagerAdapter pagerAdapter,MyTabViewPagerlinter listener){
		// Every title array element gets one tab; an empty array builds no tabs, and a later
		// setChange call would then index past the end of text.
		linter=listener;
		text=new TextView[topTitle.length];
		// Each tab takes half of the screen width after 200 px are held back; this same width is
		// the step the underline moves per tab.
		titleWidth=(screenW-200)/2;
		underlinePadding=50;
		LayoutInflater inflater=LayoutInflater.from(context);
		// One LayoutParams object is shared by every tab, so weight and gravity set in the loop
		// apply to all of them alike.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
		for (int i = 0; i < topTitle.length; i++) {
			LinearLayout linear=(LinearLayout) inflater.inflate(R.layout.top, null);//不加根节点
			TextView top_text=(TextView)linear.findViewById(R.id.top_text);
			// Only the first tab starts highlighted, matching linePosition's starting value of 0.
			if (i==0) {
				top_text.setTextColor(context.getResources().getColor(R.color.fense));
			}
			top_text.setText(topTitle[i]);
			top_text.setTextSize(16);
			text[i]=top_text;
			params.weight=1;
			params.gravity=Gravity.CENTER;
			linear.setLayoutParams(params);
			pagerTop.addView(linear);
		//设置点击动作
			linear.setOnClickListener(new myOnClick(i));
		}
		//初始化下划线的布局
		FrameLayout.LayoutParams lineParams=new FrameLayout.LayoutParams(titleWidth+underlinePadding, LayoutParams.WRAP_CONTENT);
		lineParams.gravity=Gravity.BOTTOM;
		image_line.setPadding(underlinePadding, 0, 0, 0);
		image_line.setLayoutParams(lineParams);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this.listener);
	}
	//设置下划线位置和下划线的动画
	private ViewPager.OnPageChangeListener listener=new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			setChange(position);
			linter.chang(position);
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}; 
	// 下划线所在的标签
	private int linePosition=0;
	/**
	 * The position must be a valid index into text; otherwise text[position] throws. oldPosition
	 * is read before linePosition is overwritten, so the animation starts from the previous tab.
	 */
	public void setChange(int position){
		// The pager has already moved when this is reached from onPageSelected, so the line's
		// own position is the one it slides from.
		int oldPosition=linePosition;//获得以前的
		linePosition=position;
		Log.i("aaa", oldPosition+"");
		// All titles are greyed first and then only the chosen one is set pink, so exactly one tab
		// stays highlighted.
		for (int i = 0; i < text.length; i++) {
			text[i].setTextColor(context.getResources().getColor(R.color.hui));
		}
		text[position].setTextColor(context.getResources().getColor(R.color.fense));
		viewPager.setCurrentItem(position);
		// Traced with titleWidth 440 and padding 50: moving from tab 1 to tab 0 animates from 440
		// to 0, while moving from tab 0 to tab 1 animates from 0 to 440+2*50 = 540. Only non-zero
		// targets get the extra 2*padding offset.
		if (position==0) {
			Underline underline=new Underline(titleWidth*oldPosition, titleWidth*position, 0, 0);
			image_line.startAnimation(underline);
			Log.i("aaa", "000");
		}else{
			//控制下划线的动画
			Underline underline=new Underline(titleWidth*oldPosition, titleWidth*position+underlinePadding*2, 0, 0);
			image_line.startAnimation(underline);
			Log.i("aaa", "111");
		}
	}
	private boolean ifOne=false;
	/**
	 * Each tab gets its own listener that holds its index, so one click maps straight to setChange
	 * for that tab.
	 */
	public class myOnClick implements OnClickListener{
		private int id;
		
		public myOnClick(int id) {
			this.id=id;
		}
		@Override
		public void onClick(View v) {
			setChange(id);
			ifOne=false;
		}
		
	}
	//监听改变标签效果
	public interface MyTabViewPagerlinter{
		void chang(int i);
	}
	//下划线动画的自定义
	public class Underline extends TranslateAnimation{

		public Underline(float fromXDelta, float toXDelta, float fromYDelta,
				float toYDelta) {
			super(fromXDelta, toXDelta, fromYDelta, toYDelta);
			// A 50 ms linear slide, and fillAfter keeps the underline at its end offset instead of
			// snapping back to its layout position.
			this.setDuration(50);
			this.setInterpolator(context,android.R.anim.linear_interpolator);
			this.setFillAfter(true);//设置停止的位置
			this.setFillEnabled(true);
		}	
	}
}
