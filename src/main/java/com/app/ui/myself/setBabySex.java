/*
 * Screen for choosing the baby's sex, stored as "男" or "女" under the key "sex" in the private
 * "BabySex" SharedPreferences. onCreate reads the stored value, finds the views, and replays a
 * girl tap when the value is "女" so the girl option is drawn as selected. Each boy or girl tap
 * swaps the two images and text colours and commits the choice at once. The back button commits
 * the current choice again and closes the screen.
 */
package com.app.ui.myself;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.babyknow.BaseActivity;
import com.example.dsqxs.R;

public class setBabySex extends BaseActivity implements View.OnClickListener {
	private ImageView commonBack;
	private TextView commonTitle;
    private LinearLayout llBoy, llGirl;
    private ImageView imageBoy, imageGirl;
    private TextView imageBoyText, imageGirlText;
    /**
     * Holds the current choice, and onCreate overwrites it with the stored value before any tap.
     */
    private String UserSex = "男";
    private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setbaby_sex);
		
		// MODE_PRIVATE keeps the preferences file private to this app.
		preferences = getApplication().getSharedPreferences("BabySex",MODE_PRIVATE);
        editor = preferences.edit();
		// Each time the screen opens, the choice starts at the stored value ("男" when none is
		// stored), so going back without a tap keeps it.
		UserSex=preferences.getString("sex", "男");
		// The views must be found before the replayed tap below, because onClick writes to them.
		ViewInit();
		// Only "女" is replayed, and the replay also commits "女" again. For "男" or any other stored
		// string no selection images are set here, so the screen shows the layout's own drawables.
		if(UserSex.equals("女")){
			onClick(llGirl);
		}
		
		
	}

	private void ViewInit() {
        
		commonBack = (ImageView) findViewById(R.id.commonBack);
		commonBack.setOnClickListener(this);
		commonTitle = (TextView) findViewById(R.id.commonTitle);
		commonTitle.setText("设置宝宝性别");
		
		llBoy=(LinearLayout) findViewById(R.id.llBoy);
		imageBoy=(ImageView) findViewById(R.id.imageBoy);
		imageBoyText=(TextView) findViewById(R.id.imageBoytext);
		llBoy.setOnClickListener(this);
		
		llGirl=(LinearLayout) findViewById(R.id.llGirl);
		imageGirl=(ImageView) findViewById(R.id.imageGirl);
		imageGirlText=(TextView) findViewById(R.id.imageGirlText);
		llGirl.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonBack:
			// Saving on back keeps the stored value in step with UserSex, even though each tap
			// already committed it.
			editor.putString("sex", UserSex);
            editor.commit();
			finish();
			break;
			
		case R.id.llBoy:
			// With boy selected, the boy gets sz_baby_09 and the sexYes colour, and the girl gets
			// sz_baby_05 and sexNo.
			UserSex="男";
			imageBoy.setImageResource(R.drawable.sz_baby_09);
			imageBoyText.setTextColor(getResources().getColor(R.color.sexYes));
			imageGirl.setImageResource(R.drawable.sz_baby_05);
			imageGirlText.setTextColor(getResources().getColor(R.color.sexNo));
			// commit writes synchronously, so the choice is stored before this returns.
			editor.putString("sex", UserSex);
            editor.commit();
			break;
			
		case R.id.llGirl:
			// This mirrors the boy case, with sz_baby_10 for the girl and sz_baby_03 for the boy.
			UserSex="女";
			imageGirl.setImageResource(R.drawable.sz_baby_10);
			imageGirlText.setTextColor(getResources().getColor(R.color.sexYes));
			imageBoy.setImageResource(R.drawable.sz_baby_03);
			imageBoyText.setTextColor(getResources().getColor(R.color.sexNo));
			editor.putString("sex", UserSex);
            editor.commit();
			break;
			
		default:
			break;
		}

	}

}
