/*
 * Hosts three tabs (height, weight and head) whose fragments share one container. The tab views
 * switch the visible fragment through showFragment and move the indicator image under the chosen
 * tab. Each fragment is added once with tag "1", "2" or "3" and afterwards only hidden and shown,
 * so it keeps its view while another tab is open. The screen's ScrollView is published through a
 * static field so that a fragment can scroll it back to the top.
 */
package com.app.ui.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.dsqxs.R;

//--记录身高体重
public class RecordGTZActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView Record_HeightImage, Record_WeightImage, Record_HeadImage;

    private TextView Record_Height, Record_Weight, Record_Head;
    /**
     * sgString and tzString are read in onCreate from the "sgfw" and "tzfw" preferences, and hold
     * "0" when nothing is stored.
     */
    String sgString;
    String tzString;

    private FrameLayout record_gtz_FrameLayout;

    private Record_HeightFragment heightFragment;

    private Record_WeightFragment weightFragment;

    private Record_HeadFragment headFragment;

    private FragmentTransaction ft;

    /**
     * Set in ViewInit; showFragment starts every transaction from it, so it must be set before the
     * first showFragment call.
     */
    private FragmentManager fm;

    private ImageView commonBack;

    private TextView commonTitle;

    /**
     * Static so that Record_HeadFragment can scroll this screen back to the top. It holds the view
     * of the most recently created instance until that instance is destroyed.
     */
    public static ScrollView scrollView1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_gtz_activity);

        // Assigned before ViewInit, because showFragment(1) scrolls this view when the height
        // fragment was restored by the fragment manager.
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);

        SharedPreferences sgfw =  getSharedPreferences("sgfw", Context.MODE_PRIVATE);
        SharedPreferences tzfw =  getSharedPreferences("tzfw", Context.MODE_PRIVATE);
        sgString = sgfw.getString("sgfw","0");
        tzString = tzfw.getString("tzfw", "0");
        ViewInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 不再持有已关闭界面的视图
        if (scrollView1 == findViewById(R.id.scrollView1)) {
            scrollView1 = null;
        }
    }

    private void ViewInit() {
        commonBack = (ImageView) findViewById(R.id.commonBack);
        commonBack.setOnClickListener(this);
        commonTitle = (TextView) findViewById(R.id.commonTitle);
        commonTitle.setText("记录高体重");

        Record_Height = (TextView) findViewById(R.id.Record_Height);
        Record_Height.setOnClickListener(this);
        Record_HeightImage = (ImageView) findViewById(R.id.Record_HeightImage);
        // Only the height indicator starts visible, matching showFragment(1) at the end of
        // ViewInit.
        Record_HeightImage.setVisibility(View.VISIBLE);
        Record_Weight = (TextView) findViewById(R.id.Record_Weight);
        Record_Weight.setOnClickListener(this);
        Record_WeightImage = (ImageView) findViewById(R.id.Record_WeightImage);
        Record_WeightImage.setVisibility(View.GONE);
        Record_Head = (TextView) findViewById(R.id.Record_Head);
        Record_Head.setOnClickListener(this);
        Record_HeadImage = (ImageView) findViewById(R.id.Record_HeadImage);
        Record_HeadImage.setVisibility(View.GONE);

        fm = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the tabs' fragments: take them back
        heightFragment = (Record_HeightFragment) fm.findFragmentByTag("1");
        weightFragment = (Record_WeightFragment) fm.findFragmentByTag("2");
        headFragment = (Record_HeadFragment) fm.findFragmentByTag("3");
        // On a fresh start all three lookups return null and the height fragment is added. After
        // recreation the restored fragment is shown instead, so no second copy is added under the
        // same tag.
        showFragment(1);

    }

    private void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.record_gtz_FrameLayout, fragment);
        ft.commit();
    }

    /**
     * Every fragment this activity holds is hidden first, then the chosen one is shown, or created
     * and added with its tag if none exists yet. Index 1 is height, 2 weight and 3 head; any other
     * index hides all three and commits. The scroll to the top happens only when an existing
     * fragment is shown, not on first creation.
     */
    public void showFragment(int index) {
        FragmentTransaction ft = this.fm.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 1:
                if (this.heightFragment != null) {
                    ft.show(heightFragment);
                    scrollView1.smoothScrollTo(0,0);
                } else {
                    this.heightFragment = new Record_HeightFragment();
                    ft.add(R.id.record_gtz_FrameLayout, heightFragment, "1");
                }
                break;
            case 2:
                if (this.weightFragment != null) {
                    ft.show(weightFragment);
                    scrollView1.smoothScrollTo(0,0);
                } else {
                    this.weightFragment = new Record_WeightFragment();
                    ft.add(R.id.record_gtz_FrameLayout, weightFragment, "2");
                }
                break;
            case 3:
                if (this.headFragment != null) {
                    ft.show(headFragment);
                    scrollView1.smoothScrollTo(0,0);
                } else {
                    this.headFragment = new Record_HeadFragment();
                    ft.add(R.id.record_gtz_FrameLayout, headFragment, "3");
                }
                break;
            default:
                break;
        }
        ft.commit();
    }

    /**
     * Hiding joins the caller's transaction and takes effect only when that transaction is
     * committed.
     */
    public void hideFragments(FragmentTransaction ft) {

        if (heightFragment != null) {
            ft.hide(heightFragment);
        }
        if (weightFragment != null) {
            ft.hide(weightFragment);
        }
        if (headFragment != null) {
            ft.hide(headFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonBack:
                finish();
                break;
            case R.id.Record_Height:
                showFragment(1);
                Record_HeightImage.setVisibility(View.VISIBLE);
                Record_WeightImage.setVisibility(View.GONE);
                Record_HeadImage.setVisibility(View.GONE);
                break;
            case R.id.Record_Weight:
                showFragment(2);
                Record_HeightImage.setVisibility(View.GONE);
                Record_WeightImage.setVisibility(View.VISIBLE);
                Record_HeadImage.setVisibility(View.GONE);

                break;
            case R.id.Record_Head:
                showFragment(3);
                Record_HeightImage.setVisibility(View.GONE);
                Record_WeightImage.setVisibility(View.GONE);
                Record_HeadImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
