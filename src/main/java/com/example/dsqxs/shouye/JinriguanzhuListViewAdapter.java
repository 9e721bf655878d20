/*
 * Binds a list of string maps to rows of the jinriguanzhulistadapter layout. Each row shows the
 * arTitle, arSectitle and caName values, plus a cover image loaded through RemoteImageHelper. The
 * constructor keeps the caller's list object itself, so MyPagerAdapter can add entries from its
 * worker result and call notifyDataSetChanged to refresh the rows.
 */
package com.example.dsqxs.shouye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dsqxs.R;
import com.example.dsqxs.RemoteImageHelper;

import java.util.List;
import java.util.Map;

public class JinriguanzhuListViewAdapter extends BaseAdapter {
	Context context;
	LayoutInflater mInflater;
	List<Map<String, String>> list;
	/**
	 * One helper instance serves every row, so all cover loads go through it.
	 */
	RemoteImageHelper lazyImageHelper = new RemoteImageHelper();

	public JinriguanzhuListViewAdapter(Context context,
			List<Map<String, String>>list) {
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the slot and not the item if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("--------beiyun-list----------"+list);
		// A new row is inflated on each call, replacing convertView, so each row starts with the
		// layout's default image visibility.
		convertView = mInflater.inflate(R.layout.jinriguanzhulistadapter, null);
		LinearLayout layout=(LinearLayout) convertView.findViewById(R.id.jinriguanzhuadaper);
		TextView biaotiTextView=(TextView) convertView.findViewById(R.id.jinriguanzhubiaoti);
		TextView neirongTextView=(TextView) convertView.findViewById(R.id.jinriguanzhuneirong);
		ImageView tupianImageView=(ImageView) convertView.findViewById(R.id.jinriguanzhutupian);
		TextView jiaobiaoTextView=(TextView) convertView.findViewById(R.id.jinriguanzhujiaobiao);
		// Appending "" turns a missing title or subtitle into the literal text null.
		biaotiTextView.setText(list.get(position).get("arTitle")+"");
		neirongTextView.setText(list.get(position).get("arSectitle")+"");
		jiaobiaoTextView.setText(list.get(position).get("caName"));
		String tupianString = list.get(position).get("cover");
		// A cover of "-1" marks an item with no picture, and the image view is removed from
		// layout; any other value is passed to loadImage as the image source.
		if(tupianString.equals("-1")){
			tupianImageView.setVisibility(View.GONE);
		}else{
			// The row's own map is stored as the image view's tag before the load is started.
			tupianImageView.setTag(getItem(position));
			lazyImageHelper.loadImage(tupianImageView, tupianString, false);
		}
		return convertView;
	}
}
