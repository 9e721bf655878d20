/*
 * Wraps the SQLite database opened by SQLdata with insert, query, count and update helpers for the
 * Today_to_remind and Time_to_remind tables. Rows travel as maps keyed by column name. The insert
 * methods take lists of such maps, and the query methods build one map per cursor row.
 * Time_to_remind rows are found by trId, and its update methods change one or two columns of every
 * row with that trId. Write methods close the database afterwards, while read methods close only
 * their cursor.
 */
package com.example.dsqxs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLHelper {

	/**
	 * Shared by every method here; each call obtains its database from it rather than keeping a
	 * database object in a field.
	 */
	private SQLdata helper;
	public SQLHelper(Context context) {
		helper= new SQLdata(context);
	}

	//往Today_to_remind表中添加数据
	public void savedata(List<Map<String,String>> list){
		// Eleven placeholders bind eleven columns in this exact order, so the array below must
		// keep the same order; tixing_riqi, tixing_shijian and is_gouxuan are not inserted and
		// stay null.
		String sql = "insert into Today_to_remind(startDate,title,isPay,eDate,trType,trDateType,endDate,sDate,first,dateName,trId) values(?,?,?,?,?,?,?,?,?,?,? );";
		SQLiteDatabase db =helper.getWritableDatabase();
		
		// One execSQL per map with no surrounding transaction, so each row is its own SQLite
		// statement; an empty list inserts nothing but still opens and closes the database.
		for (int i = 0; i < list.size(); i++) {
			db.execSQL(sql, new Object[]{list.get(i).get("startDate"),list.get(i).get("title"),
					list.get(i).get("isPay"),list.get(i).get("eDate"),list.get(i).get("trType"),
					list.get(i).get("trDateType"),list.get(i).get("endDate"),list.get(i).get("sDate"),
					list.get(i).get("first"),list.get(i).get("dateName"),list.get(i).get("trId")});
		}
		

		db.close();
	}
	
	//查询所有数据
	public List<Map<String,String>> finddata(){
		
		// No ORDER BY, so rows come back in whatever order SQLite scans them.
		String sql ="select * from Today_to_remind;";
		SQLiteDatabase db =helper.getReadableDatabase();
		Cursor c=db.rawQuery(sql, null);
		List<Map<String,String>> list=new ArrayList<Map<String,String>>();
		
		// moveToNext returns false at once on an empty table, so an empty list is returned.
		while(c.moveToNext()){

			Map<String,String> map=new HashMap<String, String>();
			
			String startDate=c.getString(c.getColumnIndex("startDate"));
			String title=c.getString(c.getColumnIndex("title"));
			String isPay=c.getString(c.getColumnIndex("isPay"));
			String eDate=c.getString(c.getColumnIndex("eDate"));
			String trType=c.getString(c.getColumnIndex("trType"));
			String trDateType=c.getString(c.getColumnIndex("trDateType"));
			String endDate=c.getString(c.getColumnIndex("endDate"));
			String sDate=c.getString(c.getColumnIndex("sDate"));
			String first=c.getString(c.getColumnIndex("first"));
			String dateName=c.getString(c.getColumnIndex("dateName"));
			String trId=c.getString(c.getColumnIndex("trId"));
			// savedata never fills these three columns, so they read as null unless something else
			// has written them.
			String tixing_riqi=c.getString(c.getColumnIndex("tixing_riqi"));
			String tixing_shijian=c.getString(c.getColumnIndex("tixing_shijian"));
			String is_gouxuan=c.getString(c.getColumnIndex("is_gouxuan"));
			
			map.put("startDate",startDate );
			map.put("title", title);
			map.put("isPay", isPay);
			map.put("eDate", eDate);
			map.put("trType", trType);
			map.put("trDateType", trDateType);
			map.put("endDate",endDate );
			map.put("sDate", sDate);
			map.put("first", first);
			map.put("dateName", dateName);
			map.put("trId", trId);
			map.put("tixing_riqi", tixing_riqi);
			map.put("tixing_shijian", tixing_shijian);
			map.put("is_gouxuan", is_gouxuan);
			
			list.add(map);
		}
		System.out.println("==========="+"list"+"====="+list);
		c.close();
		return list;
		
	}
	
	//根据表名查询数据库中某个表里面数据的条数
	public Long finddatagetCount(String tableName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // tableName is pasted into the SQL text, so it must be a bare table name such as
        // Time_to_remind, not a value.
        Cursor cursor = db.rawQuery("select count(*)from " + tableName
                + ";", null);  
        // count(*) always yields exactly one row, so moveToFirst always lands on it; an empty
        // table gives 0.
        cursor.moveToFirst();  
        Long count = cursor.getLong(0);
		cursor.close();
       
        return count;
    }
	
	//查询Today_to_remind中指定trType的所有数据
	public List<Map<String, Object>> find_quanbuxiangqing(String type) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Every row whose trType is type is returned, or an empty list if none match.
		String sql = "select * from Today_to_remind where trType=?;";
		System.out.println("=========="+"sql"+"======"+sql);
		SQLiteDatabase db = helper.getReadableDatabase();
        // String.valueOf on a null type gives the text "null", which then matches only rows whose
        // trType is that literal text.
        Cursor c =db.rawQuery(sql, new String[]{String.valueOf(type)});
        
        while(c.moveToNext()){
        	// Declared as Object maps, but every value put into them is a String or null read with
        	// getString.
        	Map<String, Object> map = new HashMap<String, Object>();
        	
        	String startDate=c.getString(c.getColumnIndex("startDate"));
			String title=c.getString(c.getColumnIndex("title"));
			String isPay=c.getString(c.getColumnIndex("isPay"));
			String eDate=c.getString(c.getColumnIndex("eDate"));
			String trType=c.getString(c.getColumnIndex("trType"));
			String trDateType=c.getString(c.getColumnIndex("trDateType"));
			String endDate=c.getString(c.getColumnIndex("endDate"));
			String sDate=c.getString(c.getColumnIndex("sDate"));
			String first=c.getString(c.getColumnIndex("first"));
			String dateName=c.getString(c.getColumnIndex("dateName"));
			String trId=c.getString(c.getColumnIndex("trId"));
			String tixing_riqi=c.getString(c.getColumnIndex("tixing_riqi"));
			String tixing_shijian=c.getString(c.getColumnIndex("tixing_shijian"));
			String is_gouxuan=c.getString(c.getColumnIndex("is_gouxuan"));
			
			map.put("startDate",startDate );
			map.put("title", title);
			map.put("isPay", isPay);
			map.put("eDate", eDate);
			map.put("trType", trType);
			map.put("trDateType", trDateType);
			map.put("endDate",endDate );
			map.put("sDate", sDate);
			map.put("first", first);
			map.put("dateName", dateName);
			map.put("trId", trId);
			map.put("tixing_riqi", tixing_riqi);
			map.put("tixing_shijian", tixing_shijian);
			map.put("is_gouxuan", is_gouxuan);
			
			list.add(map);
			
        }
        System.out.println("==========="+"list"+"====="+list);
		c.close();
		return list;
		
	}
	
	
	//查询Time_to_remind中所有trId,tixing_riqi,tixing_shijian1,tixing_shijian2,is_gouxuan
	public List<Map<String, Object>> find_riqi_shij_isgoux() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Only these five columns are selected, so the returned maps have exactly these five keys.
		String sql="select trId,tixing_riqi,tixing_shijian1,tixing_shijian2,is_gouxuan from Time_to_remind;";
		SQLiteDatabase db =helper.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		while(c.moveToNext()){
			Map<String, Object> map = new HashMap<String, Object>();
			
			String trId=c.getString(c.getColumnIndex("trId"));
			String tixing_riqi=c.getString(c.getColumnIndex("tixing_riqi"));
			String tixing_shijian1=c.getString(c.getColumnIndex("tixing_shijian1"));
			String tixing_shijian2=c.getString(c.getColumnIndex("tixing_shijian2"));
			String is_gouxuan=c.getString(c.getColumnIndex("is_gouxuan"));
			
			
			map.put("trId", trId);
			map.put("tixing_riqi", tixing_riqi);
			map.put("tixing_shijian1",tixing_shijian1);
			map.put("tixing_shijian2", tixing_shijian2);
			map.put("is_gouxuan", is_gouxuan);
			
			list.add(map);
		}
		
		System.out.println("=======333333333"+"===="+"list"+"====="+list);
		c.close();
		return list;
	}
	
	
	//查询Time_to_remind某一个字段对应的数据
	public String find_riqi_shij_isgoux2(String trId,String name) {
		String str2 = null;
		// name is pasted into the SQL as a column name, so it must be one of Time_to_remind's five
		// columns; trId is bound safely as a parameter.
		String sql="select "+name+" from Time_to_remind where trId=?;";
		System.out.println("========="+"sql"+"=========="+sql);
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[]{String.valueOf(trId)});
		// Every matching row overwrites str2, so the last row wins: with two rows for one trId,
		// the second one scanned is returned. No match leaves str2 null.
		while(c.moveToNext()){	
			str2 = c.getString(0);
			
		}
		System.out.println("=======333"+"查询单个数据"+"=="+"trId"+"=="+"str2"+"====="+trId+"======"+str2);
		c.close();
		return str2;
		
	}
	
	//修改tixing_shijian1,tixing_shijian2字段数据
	public void add_xiugai_tixing_shijian(String trId,String tixing_shijian1,String tixing_shijian2) {
		SQLiteDatabase db =helper.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		cv.put("tixing_shijian1", tixing_shijian1);
		cv.put("tixing_shijian2", tixing_shijian2);
		// Updates every row whose trId matches; if none match, nothing is inserted and the call
		// changes nothing.
		db.update("Time_to_remind",cv , "trId=?", new String[]{String.valueOf(trId)});
		
		db.close();
	}
	
	//设置提醒日期数据
	public void add_xiugai_tixing_riqi(String trId,String tixing_riqi) {
		String sql="update Time_to_remind set tixing_riqi='"+tixing_riqi+"' where trId='"+trId+"';";
		SQLiteDatabase db =helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("tixing_riqi", tixing_riqi);
		// Only the ContentValues update runs; a null trId is bound as the text "null" through
		// String.valueOf.
		db.update("Time_to_remind",cv , "trId=?", new String[]{String.valueOf(trId)});
		
		db.close();
	}

	//is_gouxuan字段修改数据
		public void add_xiugai_is_gouxuan(String trId,String is_gouxuan) {
			String sql="update Time_to_remind set is_gouxuan='"+is_gouxuan+"' where trId='"+trId+"';";
			SQLiteDatabase db =helper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			cv.put("is_gouxuan", is_gouxuan);
			// Same pattern as the two methods above: rows are matched by trId and only is_gouxuan
			// changes.
			db.update("Time_to_remind",cv , "trId=?", new String[]{String.valueOf(trId)});
			
			db.close();
		}

	//往Time_to_remind中添加trId字段，tixing_riqi字段,is_gouxuan字段
	public void add_Time_to_remind(List<Map<String, String>> list) {
		String sql="insert into Time_to_remind(trId,tixing_riqi,tixing_shijian1,tixing_shijian2,is_gouxuan)"+
		"values(?,?,?,?,?);";
		SQLiteDatabase db =helper.getWritableDatabase();
		
		for (int i = 0; i < list.size(); i++) {
			// Each new row takes its tixing_riqi from the map's startDate key and starts with the
			// fixed values "0", "08:00" and "f" for the last three columns. For example, {trId=7,
			// startDate=X} becomes the row (7, X, "0", "08:00", "f").
			db.execSQL(sql, new Object[]{list.get(i).get("trId"),list.get(i).get("startDate"),"0","08:00","f"});
		}
		
		System.out.println("======Time_to_remind"+"==数据已添加"+"========");
		db.close();
	}

}
