/*
 * SKU row as the SKU query returns it: id, goods fields, SKU name and barcode, tenant.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Data;

@Data
public class RsSkuReDomain {
    private Integer skuId;
    private String goodsNo;
    private String goodsName;
    private String skuName;
    private String skuBarcode;
    private String goodsShowno;
    private String tenantCode;
}
