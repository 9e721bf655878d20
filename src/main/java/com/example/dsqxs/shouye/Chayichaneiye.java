/*
 * Runs a search screen. The keyboard's search action posts the typed text to /search/search and
 * fills a list with the result rows; scrolling to the footer then loads further pages, one at a
 * time, from /search/search2. The first response also carries an "arrId" array, kept in array.
 * Each entry from index 1 on is sent back as "val" for one later page, and pageIndex points at the
 * next entry to send. listData is shared with ChayichaAdapter, so both loaders append to it before
 * the adapter is told to redraw.
 */
package com.example.dsqxs.shouye;

import com.app.util.tools.MyPort;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.babyknow.StartActivity;
import com.app.util.tools.HttpUtil;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chayichaneiye extends Activity implements AbsListView.OnScrollListener {

	private boolean isEdit = true;
	EditText editText;
	/**
	 * temp holds the whole text after the latest change; afterTextChanged reads its length to
	 * enforce the 15-character limit.
	 */
	private CharSequence temp;
	private int selectionStart;
	private int selectionEnd;

	/**
	 * pageIndex is the next entry of array to request; it starts at 1 and each new search resets
	 * it to 1.
	 */
	int pageIndex = 1;
	JSONArray array;
	private ListView listView;
	private View moreView;
	private int lastItem;
	/**
	 * count is the number of data rows, which is also the footer's position; onScrollStateChanged
	 * compares lastItem with it.
	 */
	private int count;
	private ArrayList<HashMap<String, String>> listData;
	public ChayichaAdapter adapter;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// array stays null until a search response has been parsed, so a message that
				// arrives before that does nothing.
				if (array != null) {
					int length = array.length();
					// Paging stops when arrId has a single entry or when every entry has been
					// requested. Example: with an arrId of length 3, two messages load entries 1
					// and 2, moving pageIndex to 2 and then 3. On the third message length equals
					// pageIndex, so the footer is removed.
					if (length == 1) {
						Toast.makeText(Chayichaneiye.this, "没有有更多数据！", 3000)
								.show();
						// With the footer gone, the last position is count - 1, so the check in
						// onScrollStateChanged can no longer match until a new search adds the
						// footer back.
						listView.removeFooterView(moreView);
						break;
					}
					if (length == pageIndex) {
						Toast.makeText(Chayichaneiye.this, "没有有更多数据！", 3000)
								.show();
						listView.removeFooterView(moreView);
						break;

					}
					loadMoreData();
					adapter.notifyDataSetChanged();
					// The footer is hidden once the new rows are in place; onScrollStateChanged
					// shows it again the next time the bottom is reached.
					moreView.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.chayichaneiye);

		editText = (EditText) findViewById(R.id.cycnyedit);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = editText.getSelectionStart();
				selectionEnd = editText.getSelectionEnd();
				// When the text grows past 15 characters, the character just before the cursor is
				// deleted, the text is set back into the field and a toast warns.
				if (temp.length() > 15) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					editText.setText(s);
					editText.setSelection(tempSelection);
					Toast.makeText(Chayichaneiye.this, "输入字数不能超过15个", Toast.LENGTH_LONG).show();
				}
			}
		});

		// 软键盘监听
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					listView.setVisibility(View.VISIBLE);

					// Old results are cleared first, so a new search does not append to the
					// previous one; its pages start again, under the footer.
					listData.clear();
					pageIndex = 1;
					// The footer may have been removed when the previous search ran out of pages,
					// so it is added back only when absent and never twice.
					if (listView.getFooterViewsCount() == 0) {
						listView.addFooterView(moreView);
					}
					// 释放软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

					// prepareData returns only after the response has been parsed into listData,
					// so notifyDataSetChanged sees the new rows.
					prepareData();
					adapter.notifyDataSetChanged();
					return true;
				}
				return false;
			}
		});

		// 搜索到的listview
		listView = (ListView) findViewById(R.id.cyclist);
		// 上拉加载
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		listData = new ArrayList<HashMap<String, String>>();

		// The list stays hidden until the first search. The footer is added before setAdapter so
		// that the ListView wraps the adapter with it, as older ListView versions require.
		listView.setVisibility(View.GONE);
		adapter = new ChayichaAdapter(this, listData);

		listView.addFooterView(moreView);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(this);

		TextView quxiao = (TextView) findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void prepareData() {

		Map<String, String> params = new HashMap<String, String>();

		// val is the typed text; xinXi1 and xinXi2 come from static fields of StartActivity and
		// are sent with both requests in this file.
		params.put("val", editText.getText() + "");
		params.put("xinXi1", StartActivity.xinxin);
		params.put("xinXi2", StartActivity.endData);

		try {
			String json = HttpUtil
					.postRequest(
							MyPort.CFMN_Port + "/search/search",
							params);

			System.out.println("===========789654===" + json);
			JSONObject jsonobject = new JSONObject(json);

			// A missing key or field makes getJSONArray or getString throw, and the catch keeps
			// any rows added before the failure.
			array = jsonobject.getJSONArray("arrId");

			JSONArray jsonarray = jsonobject.getJSONArray("main");

			for (int i = 0; i < jsonarray.length(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject jsonobject1 = jsonarray.getJSONObject(i);

				String arTitle = jsonobject1.getString("arTitle");
				String author = jsonobject1.getString("author");
				String arId = jsonobject1.getString("arId");
				String cover = jsonobject1.getString("cover");
				String caName = jsonobject1.getString("caName");
				String arSectitle = jsonobject1.getString("arSectitle");
				String clickNum = jsonobject1.getString("clickNum");
				String cId = jsonobject1.getString("cId");
				String mainType = jsonobject1.getString("mainType");
				String isVideo = jsonobject1.getString("isVideo");
				

				map.put("arTitle", arTitle);
				map.put("author", author);
				map.put("arId", arId);
				map.put("cover", cover);
				map.put("caName", caName);
				map.put("arSectitle", arSectitle);
				map.put("clickNum", clickNum);
				map.put("cId", cId);
				map.put("mainType", mainType);
				map.put("isVideo", isVideo);
				

				listData.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// count is set even after a failure, so it always matches the rows actually in listData.
		count = listData.size();
	}

	private void loadMoreData() {

		Map<String, String> params = new HashMap<String, String>();
		// i starts from the adapter's old row count and only bounds the loop, while b indexes the
		// new page from 0 and is the index used to read.
		count = adapter.getCount();
		try {
			// Entry pageIndex of arrId is this page's key; the handler's length check keeps
			// pageIndex inside the array.
			params.put("val", array.getString(pageIndex) + "");
			params.put("xinXi1", StartActivity.xinxin);
			params.put("xinXi2", StartActivity.endData);
			String json = HttpUtil.postRequest(
					MyPort.CFMN_Port + "/search/search2", params);
			System.out.println("===========789654===" + json);
			JSONObject jsonobject = new JSONObject(json);
			JSONArray jsonarray1 = jsonobject.getJSONArray("main");
			for (int i = count, b = 0; i < count + jsonarray1.length(); i++, b++) {
				HashMap<String, String> map = new HashMap<String, String>();

				JSONObject jsonobject1 = jsonarray1.getJSONObject(b);

				String arTitle = jsonobject1.getString("arTitle");
				String author = jsonobject1.getString("author");
				String arId = jsonobject1.getString("arId");
				String cover = jsonobject1.getString("cover");
				String caName = jsonobject1.getString("caName");
				String arSectitle = jsonobject1.getString("arSectitle");
				String clickNum = jsonobject1.getString("clickNum");
				String cId = jsonobject1.getString("cId");
				String mainType = jsonobject1.getString("mainType");
				String isVideo = jsonobject1.getString("isVideo");

				map.put("arTitle", arTitle);
				map.put("author", author);
				map.put("arId", arId);
				map.put("cover", cover);
				map.put("caName", caName);
				map.put("arSectitle", arSectitle);
				map.put("clickNum", clickNum);
				map.put("cId", cId);
				map.put("mainType", mainType);
				map.put("isVideo", isVideo);
				

				listData.add(map);
			}
			System.out.println("========aaaaa==" + listData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		count = listData.size();
		// pageIndex advances even when the request fails, so a failed page is not requested again.
		pageIndex++;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// lastItem is the adapter position of the bottom visible row, counting the footer.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: 10 results fill rows 0 to 9 and the footer is row 10. Coming to rest with row
		// 10 visible sends message 0, three seconds later, while the footer shows.
		if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
			moreView.setVisibility(View.VISIBLE);
			// 延时发送，不让界面线程睡眠
			if (!mHandler.hasMessages(0)) {
				mHandler.sendEmptyMessageDelayed(0, 3000);
			}
		}
	}

}
