/*
 * Contract for saving a user's config (province, city and area codes, tenant) and for paging the
 * stored rows, which come back as UmAddressReDomain.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUconfigDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

public interface UmUconfigService {

    HtmlJsonReBean saveConfig(UmUconfigDomain umUconfigDomain);

    SupQueryResult<UmAddressReDomain> queryConfigPage(Map<String, Object> param);
}
