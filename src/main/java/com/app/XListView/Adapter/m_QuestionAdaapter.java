package com.app.XListView.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.dsqxs.R;

import java.util.ArrayList;

/**
 * 我的问题: one m_questions_item row per question, showing it in m_questionTitle. The adapter
 * shares the caller's list, so changes to it show after notifyDataSetChanged().
 */
public class m_QuestionAdaapter extends ArrayAdapter<String> {

	public m_QuestionAdaapter(ArrayList<String> arrayList, Context context) {
		super(context, R.layout.m_questions_item, R.id.m_questionTitle, arrayList);
	}
}
