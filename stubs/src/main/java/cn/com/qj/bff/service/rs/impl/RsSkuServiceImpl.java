// Stand-in for the laser platform's rs service: the SKUs of rs-sku.json, in memory.
package cn.com.qj.bff.service.rs.impl;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.MemoryTable;
import cn.com.qj.bff.service.rs.RsSkuService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.io.IOException;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class RsSkuServiceImpl implements RsSkuService {
    private final MemoryTable<RsSkuReDomain> skuTable = new MemoryTable<>(RsSkuReDomain.class, "skuId", null);

    public RsSkuServiceImpl(@Value("${bff.tenantCode}") String tenantCode) throws IOException {
        for (RsSkuReDomain sku : new ObjectMapper().readValue(new ClassPathResource("rs-sku.json").getInputStream(), RsSkuReDomain[].class)) {
            sku.setTenantCode(tenantCode);
            skuTable.insert(sku);
        }
    }

    @Override
    public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> param) {
        return skuTable.query(param);
    }
}
