/*
 * Holds one ProductPartOne and a list of more ProductPartOne objects of the same type; being
 * Serializable, it serializes both, which works because ProductPartOne is Serializable too.
 */
package com.rentaRio.cibn_otttv.domain;

import java.io.Serializable;
import java.util.List;

public class ProductPartTwo implements Serializable {

    //详情产品信息
    private ProductPartOne productDetail;
    //推荐产品(相关产品)
    private List<ProductPartOne> relations;

    public ProductPartOne getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductPartOne productDetail) {
        this.productDetail = productDetail;
    }

    public List<ProductPartOne> getRelations() {
        return relations;
    }

    public void setRelations(List<ProductPartOne> relations) {
        this.relations = relations;
    }
}
