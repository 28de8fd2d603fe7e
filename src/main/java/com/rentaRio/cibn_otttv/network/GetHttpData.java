/*
 * Turns JSON response text from the server into the app's domain objects. Every method follows one
 * path: parse the envelope with org.json, require msg to equal "success", parse the data object,
 * then copy named header objects field by field and hand list arrays to fastjson's parseArray for
 * bean mapping. The methods are static, share no state and can be called in any order. Each one
 * returns null when msg is not "success" or when org.json reports malformed text or a missing key,
 * and logs the stack trace in the latter case.
 */
package com.rentaRio.cibn_otttv.network;

import com.alibaba.fastjson.JSON;
import com.rentaRio.cibn_otttv.domain.CateBeanInfo;
import com.rentaRio.cibn_otttv.domain.CatePageInfo;
import com.rentaRio.cibn_otttv.domain.CategoryInfo;
import com.rentaRio.cibn_otttv.domain.ColumnInfo;
import com.rentaRio.cibn_otttv.domain.ColumnProduct;
import com.rentaRio.cibn_otttv.domain.CommonInfo;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.Product;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.rentaRio.cibn_otttv.domain.Recond;
import com.rentaRio.cibn_otttv.domain.RecondInfo;
import com.rentaRio.cibn_otttv.domain.RecondPart;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;
import com.rentaRio.cibn_otttv.domain.TopicsInfo;
import com.rentaRio.cibn_otttv.domain.TopicsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHttpData {

	/**
	 * 产品分类 数据解析
	 */
	public static CateBeanInfo getShopCateInfo(String result){
		// Builds a CateBeanInfo from data.productCategorys.productCategoryList, mapped into
		// ShopCateInfo items, and from data.pageInfo, whose six string fields are copied into a
		// CatePageInfo.
		CateBeanInfo catebean=new CateBeanInfo();
		CatePageInfo cateinfo=new CatePageInfo();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				// getString throws JSONException when a key is absent, so a response lacking code,
				// msg or data jumps to the catch and the method returns null.
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				// Only the exact text "success" continues; any other msg falls through to the
				// final return null, which callers must treat as failure.
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析ShopCateInfo 相关信息
						String obj=object.getString("productCategorys");
						JSONObject cateobj=new JSONObject(obj);
						if (obj!=null) {
							String sc=cateobj.getString("productCategoryList");
							if (sc!=null) {
								// fastjson maps each array element onto ShopCateInfo by property
								// name; if the value is not a JSON array, fastjson throws its own
								// unchecked exception, which the org.json catch below does not
								// intercept, so it reaches the caller.
								catebean.setSclists(JSON.parseArray(sc, ShopCateInfo.class));
							}
						}
						//解析pageinfo中相关信息
						String pageinfo=object.getString("pageInfo");
						JSONObject infoobj=new JSONObject(pageinfo);
						if (obj!=null) {
							cateinfo.setAction(infoobj.getString("action"));
							cateinfo.setActionURL(infoobj.getString("actionURL"));
							cateinfo.setChildStyle(infoobj.getString("childStyle"));
							cateinfo.setDesc(infoobj.getString("desc"));
							cateinfo.setPic(infoobj.getString("pic"));
							cateinfo.setTitle(infoobj.getString("title"));
							catebean.setCateinfo(cateinfo);
						}
						return  catebean;
					}

				}

			}
		} catch (JSONException e) {
			// Parse failures are only logged; the caller sees null and cannot tell a parse error
			// from a non-success msg.
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * 普通分类列表 数据解析
	 */
	public static Product getProductInfo(String result){
		// Parses a category product page. pageInfo, productCategoryInfo and products.productList
		// must all be present. For example, data holding pageInfo and products but no
		// productCategoryInfo throws at that lookup, and the partly filled Product is dropped in
		// favour of null.
		Product product= new Product();
		  PageInfo pageinfo=new PageInfo();
		CategoryInfo info=new CategoryInfo();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析pageInfo 相关信息
						String obj=object.getString("pageInfo");
						JSONObject pageobj=new JSONObject(obj);
						if (obj!=null) {
							// Paging values are stored as the strings that getString returns; no
							// numeric conversion or range check happens here.
							pageinfo.setPageNumber(pageobj.getString("pageNumber"));
							pageinfo.setPageSize(pageobj.getString("pageSize"));
							pageinfo.setTotalNumber(pageobj.getString("totalNumber"));
							pageinfo.setTotalPage(pageobj.getString("totalPage"));
							product.setPageInfo(pageinfo);
						}
						//解析productCategoryInfo相关信息
						String infostr=object.getString("productCategoryInfo");
						JSONObject infoobj=new JSONObject(infostr);
						if (infostr!=null) {
							info.setId(infoobj.getString("id"));
							info.setImage(infoobj.getString("image"));
							info.setTitle(infoobj.getString("title"));
							info.setName(infoobj.getString("name"));
							product.setCategoryInfo(info);
						}

						//解析Product相关信息
						String pro=object.getString("products");
						JSONObject prodobj=new JSONObject(pro);
						if (pro!=null) {
							String sc=prodobj.getString("productList");
							if (sc!=null) {
								// The products list replaces any earlier list on the Product,
								// because a fresh Product is built on each call.
								product.setProductInfoList(JSON.parseArray(sc, ProductInfo.class));
							}
						}
						return product;
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 特殊分类列表 数据解析
	 */
	public static Product getColumnProductInfo(String result){
		// Same shape as getProductInfo, but reads productColumnInfo, which also carries a type
		// field, into a ColumnInfo on the Product.
		Product product= new Product();
		PageInfo pageinfo=new PageInfo();
		ColumnInfo info=new ColumnInfo();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析pageInfo 相关信息
						String obj=object.getString("pageInfo");
						JSONObject pageobj=new JSONObject(obj);
						if (obj!=null) {
							pageinfo.setPageNumber(pageobj.getString("pageNumber"));
							pageinfo.setPageSize(pageobj.getString("pageSize"));
							pageinfo.setTotalNumber(pageobj.getString("totalNumber"));
							pageinfo.setTotalPage(pageobj.getString("totalPage"));
							product.setPageInfo(pageinfo);
						}
						//解析productColumnInfo相关信息
						String infostr=object.getString("productColumnInfo");
						JSONObject infoobj=new JSONObject(infostr);
						if (infostr!=null) {
							info.setId(infoobj.getString("id"));
							info.setImage(infoobj.getString("image"));
							info.setType(infoobj.getString("type"));
							info.setTitle(infoobj.getString("title"));
							info.setName(infoobj.getString("name"));
							product.setColumnInfo(info);
						}

						//解析Product相关信息
						String pro=object.getString("products");
						JSONObject prodobj=new JSONObject(pro);
						if (pro!=null) {
							String sc=prodobj.getString("productList");
							if (sc!=null) {
								product.setProductInfoList(JSON.parseArray(sc, ProductInfo.class));
							}
						}
						return product;
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * 专题分类列表 数据解析
	 */
	public static Product getTopicProductInfo(String result){
		// Topic variant: the header comes from topicsInfo, which has theme in place of type, and
		// the items come from topicsProducts.topicsProductList, still mapped as ProductInfo.
		Product product= new Product();
		PageInfo pageinfo=new PageInfo();
		TopicsInfo info=new TopicsInfo();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析pageInfo 相关信息
						String obj=object.getString("pageInfo");
						JSONObject pageobj=new JSONObject(obj);
						if (obj!=null) {
							pageinfo.setPageNumber(pageobj.getString("pageNumber"));
							pageinfo.setPageSize(pageobj.getString("pageSize"));
							pageinfo.setTotalNumber(pageobj.getString("totalNumber"));
							pageinfo.setTotalPage(pageobj.getString("totalPage"));
							product.setPageInfo(pageinfo);
						}
						//解析topicsInfo相关信息
						String infostr=object.getString("topicsInfo");
						JSONObject infoobj=new JSONObject(infostr);
						if (infostr!=null) {
							info.setId(infoobj.getString("id"));
							info.setImage(infoobj.getString("image"));
							info.setTheme(infoobj.getString("theme"));
							info.setTitle(infoobj.getString("title"));
							info.setName(infoobj.getString("name"));
							product.setTopicsInfo(info);
						}
						//解析Product相关信息
						String pro=object.getString("topicsProducts");
						JSONObject prodobj=new JSONObject(pro);
						if (pro!=null) {
							String sc=prodobj.getString("topicsProductList");
							if (sc!=null) {
								product.setProductInfoList(JSON.parseArray(sc, ProductInfo.class));
							}
						}
						return product;
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static ColumnProduct getColumnInfo(String result){
		// Reads the same keys as getColumnProductInfo but packs the result into a ColumnProduct
		// through setProductColumnInfo and setProductList.
		ColumnProduct column=new ColumnProduct();
		PageInfo pageinfo=new PageInfo();
		ColumnInfo info=new ColumnInfo();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析pageInfo 相关信息
						String obj=object.getString("pageInfo");
						JSONObject pageobj=new JSONObject(obj);
						if (obj!=null) {
							pageinfo.setPageNumber(pageobj.getString("pageNumber"));
							pageinfo.setPageSize(pageobj.getString("pageSize"));
							pageinfo.setTotalNumber(pageobj.getString("totalNumber"));
							pageinfo.setTotalPage(pageobj.getString("totalPage"));
							column.setPageInfo(pageinfo);
						}
						//解析productColumnInfo相关信息
						String infostr=object.getString("productColumnInfo");
						JSONObject infoobj=new JSONObject(infostr);
						if (infostr!=null) {
							info.setId(infoobj.getString("id"));
							info.setImage(infoobj.getString("image"));
							info.setType(infoobj.getString("type"));
							info.setTitle(infoobj.getString("title"));
							info.setName(infoobj.getString("name"));
							column.setProductColumnInfo(info);
						}
						//解析Product相关信息
						String pro=object.getString("products");
						JSONObject prodobj=new JSONObject(pro);
						if (pro!=null) {
							String sc=prodobj.getString("productList");
							if (sc!=null) {
								column.setProductList(JSON.parseArray(sc, ProductInfo.class));
							}
						}
						return column;
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/***
	 * 获取 common 分类列表 
	 */
	public static List<CommonInfo> getCommonInfo(String result){
		// Returns the commons.commonList array as CommonInfo items with no wrapper object. It
		// returns null on a non-success msg or a missing key.
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析commons 相关信息
						String obj=object.getString("commons");
						JSONObject commonsobj=new JSONObject(obj);
						if (obj!=null) {
							String sc=commonsobj.getString("commonList");
							if (sc!=null) {
								return JSON.parseArray(sc, CommonInfo.class);
							}
						}
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/***
	 * 获取 topicslist 分类列表
	 */
	public static List<TopicsList> getTopicsList(String result){
		// Starts as an empty list so that a topicsList of exactly "[]" yields an empty, non-null
		// result without going through fastjson.
		List<TopicsList> sclist=new ArrayList<>();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析commons 相关信息
						String obj=object.getString("commons");
						JSONObject commonsobj=new JSONObject(obj);
						if (obj!=null) {
							String sc=commonsobj.getString("topicsList");
							// Writes the raw topicsList text to standard output before it is
							// parsed.
							System.out.println("为：" + sc);
							if (sc!=null) {
								// This is a literal string match, so "[ ]" with a space still goes
								// to parseArray and yields an empty list from there.
								if(!sc.equals("[]")){
									sclist=JSON.parseArray(sc, TopicsList.class);
								}
								// A non-success msg or a failed lookup skips this return and
								// yields null, not the empty list.
								return sclist;
							}
						}
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 获取 记录信息
	 */
	public static RecondPart getRecondInfo(String result){
		// Builds a RecondPart from the paging block and a Recond list.
		RecondInfo recondInfo= new RecondInfo();
		PageInfo pageinfo=new PageInfo();
		RecondPart part=new RecondPart();
		try {
			JSONObject jsonobject=new JSONObject(result);
			if (jsonobject!=null) {
				String coed=jsonobject.getString("code");
				String msg=jsonobject.getString("msg");
				String data=jsonobject.getString("data");
				if (msg != null && msg.equals("success")) {
					JSONObject object=new JSONObject(data);
					if (object!=null) {
						//解析pageInfo 相关信息
						String obj=object.getString("pageInfo");
						JSONObject pageobj=new JSONObject(obj);
						if (obj!=null) {
							pageinfo.setPageNumber(pageobj.getString("pageNumber"));
							pageinfo.setPageSize(pageobj.getString("pageSize"));
							pageinfo.setTotalNumber(pageobj.getString("totalNumber"));
							pageinfo.setTotalPage(pageobj.getString("totalPage"));
							part.setPageInfo(pageinfo);
						}
						//解析list相关信息
						String pro=object.getString("list");
						if (pro!=null) {
							part.setList(JSON.parseArray(pro, Recond.class));
						}
						return part;
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}



}
