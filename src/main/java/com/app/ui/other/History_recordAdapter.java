/*
 * Binds history entries to rows of a list, each row being one inflated item layout with four text
 * views that show an entry's four text values. The base class owns the row list and routes getView
 * to mygetView here. A HoldView is built once per inflated row and kept as the row's tag, so a
 * recycled row skips the findViewById lookups.
 */
package com.app.ui.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.util.tools.MyLog;
import com.example.dsqxs.R;

public class History_recordAdapter extends RecordGTZAdapter<History_recordEntiy> {

	private LayoutInflater inflater;

	public History_recordAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View mygetView(int position, View convertView, ViewGroup parent) {
       History_recordEntiy entiy = null;
       HoldView holdView = null;
       // A null convertView means the list has no recycled row to reuse, so a row is inflated and
       // its holder attached. Otherwise the holder stored in the tag is reused.
       if(convertView == null){
    	   convertView = inflater.inflate(R.layout.history_recordfragment_item, null);
    	   holdView = new HoldView(convertView);
    	   convertView.setTag(holdView);
       }else{
    	   holdView = (HoldView) convertView.getTag();
       }
       entiy = arrayList.get(position);
       MyLog.Log_i(entiy.getText1());
       holdView.history_recordFragmentItem1.setText(entiy.getText1());
       holdView.history_recordFragmentItem2.setText(entiy.getText2());
       holdView.history_recordFragmentItem3.setText(entiy.getText3());
       holdView.history_recordFragmentItem4.setText(entiy.getText4());
       
		return convertView;
	}
    
	class HoldView{
		private TextView history_recordFragmentItem1;
		private TextView history_recordFragmentItem2;
		private TextView history_recordFragmentItem3;
		private TextView history_recordFragmentItem4;
		
		public HoldView(View v) {
			this.history_recordFragmentItem1 = (TextView) v.findViewById(R.id.history_recordFragmentItem1);
			this.history_recordFragmentItem2 = (TextView) v.findViewById(R.id.history_recordFragmentItem2);
			this.history_recordFragmentItem3 = (TextView) v.findViewById(R.id.history_recordFragmentItem3);
			this.history_recordFragmentItem4 = (TextView) v.findViewById(R.id.history_recordFragmentItem4);
		}
		
	}

}
