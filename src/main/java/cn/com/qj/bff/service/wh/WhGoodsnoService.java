/*
 * Declares the goodsno jobs: create, read, update, delete, paged query and state change, both for
 * goodsno records and for their conf lines, plus a batch save of lines. Writes answer an
 * HtmlJsonReBean whose success flag carries the outcome. Single reads give the wider Re domain
 * object, and queries give a SupQueryResult page built from a parameter map. State changes receive
 * the new and the previous dataState together with a map.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfReDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

public interface WhGoodsnoService {

    HtmlJsonReBean saveGoodsno(WhGoodsnoDomain whGoodsnoDomain);

    WhGoodsnoReDomain getGoodsno(Integer goodsnoId);

    HtmlJsonReBean updateGoodsno(WhGoodsnoDomain whGoodsnoDomain);

    HtmlJsonReBean deleteGoodsno(Integer goodsnoId);

    SupQueryResult<WhGoodsnoReDomain> queryGoodsnoPage(Map<String, Object> param);

    HtmlJsonReBean updateGoodsnoState(Integer goodsnoId, Integer dataState, Integer oldDataState, Map<String, Object> map);

    HtmlJsonReBean saveGoodsnoConf(WhGoodsnoConfDomain whGoodsnoConfDomain);

    HtmlJsonReBean saveGoodsnoConfBatch(List<WhGoodsnoConfDomain> whGoodsnoConfDomainList);

    WhGoodsnoConfReDomain getGoodsnoConf(Integer goodsnoConfId);

    HtmlJsonReBean updateGoodsnoConf(WhGoodsnoConfDomain whGoodsnoConfDomain);

    HtmlJsonReBean deleteGoodsnoConf(Integer goodsnoConfId);

    SupQueryResult<WhGoodsnoConfReDomain> queryGoodsnoConfPage(Map<String, Object> param);

    HtmlJsonReBean updateGoodsnoConfState(Integer goodsnoConfId, Integer dataState, Integer oldDataState, Map<String, Object> map);
}
