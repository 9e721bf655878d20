/*
 * Binds search-result rows to a list view. Each row is a HashMap whose "arTitle", "arSectitle" and
 * "caName" values fill three text views. Its "cover" value is either "-1", which hides the
 * picture, or an image URL that Volley's ImageLoader fetches through a BitmapCache. The list is
 * held by reference, so the owner adds rows to it and then calls notifyDataSetChanged to have them
 * drawn.
 */
package com.example.dsqxs.shouye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.app.Volle.util.BitmapCache;
import com.example.dsqxs.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChayichaAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, String>> list;
	LayoutInflater minflater;

	private ImageLoader imageLoader;
	private RequestQueue requestQueue;

	public ChayichaAdapter(Context context,
			ArrayList<HashMap<String, String>> list) {
		this.context = context;
		this.list = list;
		minflater = LayoutInflater.from(context);
		// Each adapter instance builds its own Volley request queue and image loader, which every
		// row's NetworkImageView then shares.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(context));
	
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

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag; only a freshly inflated row
		// gets a new one.
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.chayichaadapter, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title = (TextView) convertView
				.findViewById(R.id.chayichaaradpterTitle);
		holder.neirong = (TextView) convertView
				.findViewById(R.id.chayichaadaptertext);
		
		holder.xiaobiaoti = (TextView) convertView.findViewById(R.id.chayichaadptercaName);
		NetworkImageView tupian = (NetworkImageView) convertView
				.findViewById(R.id.chayichaadaptertupian);

		String  tupian1= list.get(position).get("cover");
		// "-1" is compared as text, exactly as the server sent it. A view recycled from a row that
		// had a picture must be set back to VISIBLE, which the else branch does before loading the
		// URL.
		if(tupian1.equals("-1")){
			tupian.setVisibility(View.GONE);
		}else{
			tupian.setVisibility(View.VISIBLE);
			tupian.setImageUrl(tupian1, imageLoader);	
		}
		holder.title.setText(""+list.get(position).get("arTitle"));
		holder.neirong.setText(""+ list.get(position).get("arSectitle"));
		
		holder.xiaobiaoti.setText(""+list.get(position).get("caName"));
		
		return convertView;
	}

	static class ViewHolder {
		public TextView title;
		public TextView neirong;
		public TextView xiaobiaoti;
		
	}

}
