/*
 * Tells Android's SQLiteOpenHelper which database file and schema version to use, and creates both
 * tables the first time that file is opened; SQLHelper reaches the database only through it.
 */
package com.example.dsqxs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLdata extends SQLiteOpenHelper {

	//使用默认数据库名和版本的构造函数
	public SQLdata(Context context) {
		// Version 1. Raising it makes SQLiteOpenHelper call onUpgrade, which is empty, so existing
		// databases would keep their old tables.
		this(context, "baobaozd.db", null, 1);
	}
	//有参的构造函数
	public SQLdata(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		
	}

	//系统建表函数，只有在创建数据库时调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建Today_to_remind表
		String strtable="create table Today_to_remind(" +
				"startDate VARCHAR(30)," +
				"title VARCHAR(120)," +
				"isPay VARCHAR(30)," +
				"eDate VARCHAR(30)," +
				"trType VARCHAR(20)," +
				"trDateType VARCHAR(20)," +
				"endDate VARCHAR(30)," +
				"sDate VARCHAR(30)," +
				"first VARCHAR(120)," +
				"dateName VARCHAR(120)," +
				"trId VARCHAR(20)," +
				"tixing_riqi VARCHAR(40)," +
				"tixing_shijian VARCHAR(40)," +
				"is_gouxuan VARCHAR(30));";
		// Neither table has a primary key, so several rows may share a trId; SQLite does not
		// enforce the VARCHAR lengths.
		db.execSQL(strtable);
		//创建Time_to_remind表
		String strtable2="create table Time_to_remind(" +
				"trId VARCHAR(20)," +
				"tixing_riqi VARCHAR(40)," +
				"tixing_shijian1 VARCHAR(40)," +
				"tixing_shijian2 VARCHAR(40)," +
				"is_gouxuan VARCHAR(30));";
		// Time_to_remind is created with the same transaction-free call; both tables exist once
		// onCreate returns.
		db.execSQL(strtable2);
	}

	
	//系统更新函数,在版本号发生变化的时候调用
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}

}
