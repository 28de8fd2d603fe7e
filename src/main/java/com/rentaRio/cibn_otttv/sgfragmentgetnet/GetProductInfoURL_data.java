/*
 * Serializable holder pairing one product-detail object with a list of relation entries. Each
 * setter stores the given reference as is, and each getter returns that same reference, so callers
 * share the one list.
 */
package com.rentaRio.cibn_otttv.sgfragmentgetnet;

import java.io.Serializable;
import java.util.List;

public class GetProductInfoURL_data implements Serializable{
	/**
	 * Null until setRelations is called, because no empty-list default is created.
	 */
	private List<GetProductInfoURL_data_relations> relations;

	private GetProductInfoURL_data_productInfo productDetail;

	public List<GetProductInfoURL_data_relations> getRelations() {
		return relations;
	}

	public void setRelations(List<GetProductInfoURL_data_relations> relations) {
		this.relations = relations;
	}

	public GetProductInfoURL_data_productInfo getProductDetail() {
		return productDetail;
	}

	public void setProductDetail(GetProductInfoURL_data_productInfo productDetail) {
		this.productDetail = productDetail;
	}

}
