// Stand-in for the laser platform's wh service: goods spray codes and lines, in memory.
package cn.com.qj.bff.service.wh.impl;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfReDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoReDomain;
import cn.com.qj.bff.service.MemoryTable;
import cn.com.qj.bff.service.wh.WhGoodsnoService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class WhGoodsnoServiceImpl implements WhGoodsnoService {
    private final MemoryTable<WhGoodsnoReDomain> goodsnoTable = new MemoryTable<>(WhGoodsnoReDomain.class,
            "goodsnoId", "goodsnoCode", "whGoodsnoConfDomainList", "whGoodsnoConfDomainListStr");
    private final MemoryTable<WhGoodsnoConfReDomain> goodsnoConfTable = new MemoryTable<>(WhGoodsnoConfReDomain.class,
            "goodsnoConfId", null);

    @Override
    public HtmlJsonReBean saveGoodsno(WhGoodsnoDomain whGoodsnoDomain) {
        return new HtmlJsonReBean(goodsnoTable.insert(whGoodsnoDomain).getGoodsnoCode());
    }

    @Override
    public WhGoodsnoReDomain getGoodsno(Integer goodsnoId) {
        return goodsnoTable.get(goodsnoId);
    }

    @Override
    public HtmlJsonReBean updateGoodsno(WhGoodsnoDomain whGoodsnoDomain) {
        return changed(goodsnoTable.update(whGoodsnoDomain.getGoodsnoId(), whGoodsnoDomain));
    }

    @Override
    public HtmlJsonReBean deleteGoodsno(Integer goodsnoId) {
        return changed(goodsnoTable.delete(goodsnoId));
    }

    @Override
    public SupQueryResult<WhGoodsnoReDomain> queryGoodsnoPage(Map<String, Object> param) {
        return goodsnoTable.query(param);
    }

    @Override
    public HtmlJsonReBean updateGoodsnoState(Integer goodsnoId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return changed(goodsnoTable.updateState(goodsnoId, dataState, oldDataState));
    }

    @Override
    public HtmlJsonReBean saveGoodsnoConf(WhGoodsnoConfDomain whGoodsnoConfDomain) {
        return new HtmlJsonReBean(goodsnoConfTable.insert(whGoodsnoConfDomain).getGoodsnoConfId());
    }

    @Override
    public HtmlJsonReBean saveGoodsnoConfBatch(List<WhGoodsnoConfDomain> whGoodsnoConfDomainList) {
        whGoodsnoConfDomainList.forEach(goodsnoConfTable::insert);
        return new HtmlJsonReBean();
    }

    @Override
    public WhGoodsnoConfReDomain getGoodsnoConf(Integer goodsnoConfId) {
        return goodsnoConfTable.get(goodsnoConfId);
    }

    @Override
    public HtmlJsonReBean updateGoodsnoConf(WhGoodsnoConfDomain whGoodsnoConfDomain) {
        return changed(goodsnoConfTable.update(whGoodsnoConfDomain.getGoodsnoConfId(), whGoodsnoConfDomain));
    }

    @Override
    public HtmlJsonReBean deleteGoodsnoConf(Integer goodsnoConfId) {
        return changed(goodsnoConfTable.delete(goodsnoConfId));
    }

    @Override
    public SupQueryResult<WhGoodsnoConfReDomain> queryGoodsnoConfPage(Map<String, Object> param) {
        return goodsnoConfTable.query(param);
    }

    @Override
    public HtmlJsonReBean updateGoodsnoConfState(Integer goodsnoConfId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return changed(goodsnoConfTable.updateState(goodsnoConfId, dataState, oldDataState));
    }

    private static HtmlJsonReBean changed(boolean changed) {
        return changed ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no row changed");
    }
}
