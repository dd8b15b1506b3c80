/*
 * Contract for a paged SKU query that takes a parameter map and answers a page of SKU rows.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

public interface RsSkuService {

    SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> param);
}
