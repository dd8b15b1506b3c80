/*
 * Goodsno record as bound from a request; its lines come either as a list or as text in
 * whGoodsnoConfDomainListStr.
 */
package cn.com.qj.bff.domain.wh;

import java.util.List;

import lombok.Data;

@Data
public class WhGoodsnoDomain {
    private Integer goodsnoId;
    private String goodsnoCode;
    private String goodsnoNo;
    private Integer dataState;
    private String tenantCode;
    private List<WhGoodsnoConfDomain> whGoodsnoConfDomainList;
    private String whGoodsnoConfDomainListStr;
}
