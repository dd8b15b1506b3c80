// Stand-in for the laser platform's um service: service ranges, in memory.
package cn.com.qj.bff.service.um.impl;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUconfigDomain;
import cn.com.qj.bff.service.MemoryTable;
import cn.com.qj.bff.service.um.UmUconfigService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UmUconfigServiceImpl implements UmUconfigService {
    private final MemoryTable<UmAddressReDomain> addressTable = new MemoryTable<>(UmAddressReDomain.class, "addressId", null);

    @Override
    public HtmlJsonReBean saveConfig(UmUconfigDomain umUconfigDomain) {
        return new HtmlJsonReBean(addressTable.insert(umUconfigDomain).getAddressId());
    }

    @Override
    public SupQueryResult<UmAddressReDomain> queryConfigPage(Map<String, Object> param) {
        return addressTable.query(param);
    }
}
