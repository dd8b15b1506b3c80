/*
 * Goodsno record whose lines are the wider conf type; equality includes the inherited fields.
 */
package cn.com.qj.bff.domain.wh;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WhGoodsnoReDomain extends WhGoodsnoDomain {
    private List<WhGoodsnoConfReDomain> whGoodsnoConfReDomainList;
}
