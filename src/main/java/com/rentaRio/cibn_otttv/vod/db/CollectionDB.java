/*
 * Stores favourites (CollectionInfo) and viewing records (LookedRecond) as two tables in one
 * FinalDb database file. Each record is matched by its id, quoted into a where clause through
 * escapeSql. Adding runs a lookup first, then either saves or updates. Listing returns rows in
 * reverse query order. Paging loads every row and slices out one page.
 */
package com.rentaRio.cibn_otttv.vod.db;

import android.content.Context;

import com.rentaRio.cibn_otttv.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class CollectionDB {
	private FinalDb dbcollct;

	public CollectionDB(Context context) {
		// Both record types share this database file.
		dbcollct = FinalDb.create(context, "cibncoll.db");
	}

	// Doubles single quotes so the value cannot end the SQL string literal
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 采集的信息
	 * 
	 * @param collectionInfo
	 */
	public void addCollectionInfo(CollectionInfo collectionInfo) {
		// Upsert by id: a lookup decides between save and update.
		String where = "id=" + "'" + escapeSql(collectionInfo.getId()) + "'";
		Logger.d("cibn", "where=" + where);
		List<CollectionInfo> lst = dbcollct.findAllByWhere(CollectionInfo.class, where);

		if (lst.size() == 0) {
			dbcollct.save(collectionInfo);
		} else {
			dbcollct.update(collectionInfo, where);
		}
	}

	/**
	 * 根据内容ID查询采集的回顾信息
	 * 
	 * @param id
	 * @return
	 */
	public List<CollectionInfo> queryCollectionInfoById(String id) {
		String where = "id=" + "'" + escapeSql(id) + "'";
		Logger.d("cibn", "查询CollectionInfo条件=" + where);
		return dbcollct.findAllByWhere(CollectionInfo.class, where);
	}

	/**
	 * 查询全部采集信息
	 * 
	 * @return
	 */
	public List<CollectionInfo> queryAllCollectionInfo() {
		// The loop runs from the last index down, so the result is the reverse of the query order;
		// with 3 rows the order is 2, 1, 0.
		int count = dbcollct.findAllByWhere(CollectionInfo.class, "").size();
		List<CollectionInfo> all = new ArrayList<CollectionInfo>();
		for (int i = count - 1; i >= 0; i--) {
			all.add(dbcollct.findAllByWhere(CollectionInfo.class, "").get(i));
		}

		return all;
	}

	/**
	 * 总页数
	 * 
	 */
	public int getCountPages(int shownum) {
		int count = dbcollct.findAllByWhere(CollectionInfo.class, "").size();
		return count % shownum == 0 ? (count / shownum) : (count / shownum + 1);
	}

	/**
	 * currentpage starts at 0. With shownum 3 and currentpage 2, i runs over 6..8; with 7 rows
	 * only index 6 passes the count check, so the last page can be short. A page past the end
	 * yields an empty list.
	 */
	public List<CollectionInfo> queryByshownumAndpagenum(int shownum, int currentpage) {
		int count = dbcollct.findAllByWhere(CollectionInfo.class, "").size();
		List<CollectionInfo> all = dbcollct.findAllByWhere(CollectionInfo.class, "");
		List<CollectionInfo> backlist = new ArrayList<>();
		for (int i = shownum * currentpage; i < (currentpage + 1) * shownum; i++) {
			if (i < count) {

				backlist.add(all.get(i));
			}
		}
		return backlist;
	}

	/**
	 * 根据投稿ID查询是否已经收藏
	 * 
	 * @param collectionInfoId
	 * @return
	 */
	public Boolean queryWhetherCollectedById(String collectionInfoId) {
		// Boolean wrapper holding false unless a matching row exists.
		Boolean res = false;
		String where = "id=" + "'" + escapeSql(collectionInfoId) + "'";
		List<CollectionInfo> collectionInfos = dbcollct.findAllByWhere(CollectionInfo.class, where);
		// The null check guards against the query returning null before size is read.
		if (collectionInfos != null && collectionInfos.size() > 0) {
			res = true;
		}
		return res;
	}

	/**
	 * 根据id删除某条记录
	 * 
	 * @param id
	 */
	public void deleteByid(String id) {
		String where = "id=" + "'" + escapeSql(id) + "'";
		dbcollct.deleteByWhere(CollectionInfo.class, where);
	}

	/**
	 * 删除全部收藏节目记录
	 */
	public void deleteAll() {
		dbcollct.deleteByWhere(CollectionInfo.class, "");
	}

	/**
	 * 添加收藏的回顾信息
	 * 
	 * @param lookedrecond
	 */
	public void addCollectionInfo(LookedRecond lookedrecond) {
		String where = "id=" + "'" + escapeSql(lookedrecond.getId()) + "'";
		Logger.d("cibn", "where=" + where);
		List<LookedRecond> lst = dbcollct.findAllByWhere(LookedRecond.class, where);

		if (lst.size() == 0) {
			dbcollct.save(lookedrecond);
		} else {
			dbcollct.update(lookedrecond, where);
		}

	}

	/**
	 * 根据内容ID查询采集的回顾信息
	 * 
	 * @param id
	 * @return
	 */
	public List<LookedRecond> queryLookedRecondById(String id) {
		String where = "id=" + "'" + escapeSql(id) + "'";
		Logger.d("cibn", "查询CollectionInfo条件=" + where);
		return dbcollct.findAllByWhere(LookedRecond.class, where);
	}

	/**
	 * 查询全部采集信息
	 * 
	 * @return
	 */
	public List<LookedRecond> queryAllLookedRecondInfo() {


		int count = dbcollct.findAllByWhere(LookedRecond.class, "").size();

		List<LookedRecond> all = new ArrayList<LookedRecond>();
		// Same reverse ordering as queryAllCollectionInfo, applied to viewing records.
		for (int i = count - 1; i >= 0; i--) {
			all.add(dbcollct.findAllByWhere(LookedRecond.class, "").get(i));
		}
		
		return all;
	}

	/**
	 * 总页数
	 * 
	 */
	public int getRecondCountPages(int shownum) {

		int count = dbcollct.findAllByWhere(LookedRecond.class, "").size();

		return count % shownum == 0 ? (count / shownum) : (count / shownum + 1);
	}

	/**
	 * Zero-based page slice of viewing records, taken in query order rather than the reversed
	 * order of queryAllLookedRecondInfo.
	 */
	public List<LookedRecond> queryByRecondnumAndpagenum(int shownum, int currentpage) {
		int count = dbcollct.findAllByWhere(LookedRecond.class, "").size();
		List<LookedRecond> all = dbcollct.findAllByWhere(LookedRecond.class, "");
		List<LookedRecond> backlist = new ArrayList<>();
		for (int i = shownum * currentpage; i < (currentpage + 1) * shownum; i++) {
			if (i < count) {

				backlist.add(all.get(i));
			}
		}
		return backlist;
	}

	/**
	 * 根据投稿ID查询是否已经收藏
	 * 
	 * @param collectionInfoId
	 * @return
	 */
	public Boolean queryWhetherRecondById(String collectionInfoId) {
		// True only when at least one viewing record has this id.
		Boolean res = false;
		String where = "id=" + "'" + escapeSql(collectionInfoId) + "'";
		List<LookedRecond> collectionInfos = dbcollct.findAllByWhere(LookedRecond.class, where);
		if (collectionInfos != null && collectionInfos.size() > 0) {
			res = true;
		}
		return res;
	}

	/**
	 * 根据id删除某条记录
	 * 
	 * @param id
	 */
	public void deleteRecondByid(String id) {
		// Removes all viewing records whose id matches.
		String where = "id=" + "'" + escapeSql(id) + "'";
		dbcollct.deleteByWhere(LookedRecond.class, where);
	}

	/**
	 * 删除全部收藏回顾记录
	 */
	public void deleteRecondAll() {
		dbcollct.deleteByWhere(LookedRecond.class, "");
	}
}
