/*
 * Conf line widened with SKU display fields and a list of SKU rows; equals and hashCode also
 * compare the inherited line fields.
 */
package cn.com.qj.bff.domain.wh;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WhGoodsnoConfReDomain extends WhGoodsnoConfDomain {
    private List<RsSkuReDomain> rsSkuReDomainList;
    private String goodsName;
    private String skuName;
    private String skuBarcode;
    private String goodsShowno;
}
