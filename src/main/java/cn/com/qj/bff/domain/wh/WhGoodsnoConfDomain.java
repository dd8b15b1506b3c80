/*
 * One conf line of a goodsno record, linked to it by goodsnoCode, with a numeric state.
 */
package cn.com.qj.bff.domain.wh;

import lombok.Data;

@Data
public class WhGoodsnoConfDomain {
    private Integer goodsnoConfId;
    private String goodsnoCode;
    private String goodsnoConfOp;
    private Integer dataState;
    private String tenantCode;
}
