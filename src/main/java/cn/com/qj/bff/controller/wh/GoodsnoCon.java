/*
 * Spring MVC endpoints for goods spray codes (goodsno) and their child configuration rows, backed
 * by WhGoodsnoService, with RsSkuService used only to decorate config query results. A header and
 * its config rows are linked by goodsnoCode plus tenantCode. Saving a header takes the code from
 * the service reply and stamps it on each child, and updating a header deletes every existing
 * child for that code and tenant before saving the submitted ones. Reading a header attaches its
 * children. Children arrive either as a bound list or as a JSON string, and the bound list wins
 * when both are present.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoConfReDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoDomain;
import cn.com.qj.bff.domain.wh.WhGoodsnoReDomain;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.wh.WhGoodsnoService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/wh/goodsno",name = "商品喷码")
public class GoodsnoCon extends SpringmvcController {
    /**
     * Prefix joined with the method name to build each error log tag, e.g.
     * "wh.goodsno.con.saveGoodsno".
     */
    private static String CODE = "wh.goodsno.con";

    @Autowired
    private WhGoodsnoService whGoodsnoService;

    /**
     * Used only by queryGoodsnoConfPage to look up SKU details for config rows.
     */
    @Autowired
    private RsSkuService rsSkuService;

    @Override
    protected String getContext() {
        return "goodsno";
    }

    @RequestMapping(value = "saveGoodsno.json", name = "增加商品喷码")
    @ResponseBody
    public HtmlJsonReBean saveGoodsno(HttpServletRequest request, WhGoodsnoDomain whGoodsnoDomain) {
        if (null == whGoodsnoDomain) {
            logger.error(CODE+".saveGoodsno", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The tenant is set on the header first so the children below can copy it from there.
        whGoodsnoDomain.setTenantCode(getTenantCode(request));
        // A failed header save returns here, so no config rows are written without a stored
        // header.
        HtmlJsonReBean reBean = whGoodsnoService.saveGoodsno(whGoodsnoDomain);
        if (!reBean.isSuccess()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "saveGoodsno error");
        }
        // Starts as the header reply so that, when no children are supplied, the final check sees
        // the already successful header result and returns it.
        HtmlJsonReBean confReBean = reBean;
        if (ListUtil.isNotEmpty(whGoodsnoDomain.getWhGoodsnoConfDomainList())) {
            whGoodsnoDomain.getWhGoodsnoConfDomainList().stream().forEach(g -> {
                // The header save reply's data object is taken as the new goodsnoCode; this code
                // is what ties each child to its header.
                g.setGoodsnoCode(reBean.getDataObj().toString());
                g.setTenantCode(whGoodsnoDomain.getTenantCode());
            });
            confReBean = whGoodsnoService.saveGoodsnoConfBatch(whGoodsnoDomain.getWhGoodsnoConfDomainList());
        }else if (StringUtils.isNotBlank(whGoodsnoDomain.getWhGoodsnoConfDomainListStr())) {
            List<WhGoodsnoConfDomain> whGoodsnoConfDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(whGoodsnoDomain.getWhGoodsnoConfDomainListStr(), WhGoodsnoConfDomain.class);
            whGoodsnoConfDomains.stream().forEach(g -> {
                g.setGoodsnoCode(reBean.getDataObj().toString());
                g.setTenantCode(whGoodsnoDomain.getTenantCode());
            });
            confReBean = whGoodsnoService.saveGoodsnoConfBatch(whGoodsnoConfDomains);
        }

        // Returns the header reply, whose data object carries the new code, unless the child batch
        // failed; in that case the batch reply is returned and the stored header is not undone
        // here.
        return confReBean.isSuccess() ? reBean : confReBean;
    }


    @RequestMapping(value = "getGoodsno.json", name = "获取商品喷码信息")
    @ResponseBody
    public WhGoodsnoReDomain getGoodsno(Integer goodsnoId) {
        // A blank id yields a null body rather than an error reply.
        if (StringUtils.isBlank(goodsnoId)) {
            logger.error(CODE + ".getGoodsno", "param is null");
            return null;
        }
        // Children are looked up by the stored header's code and tenant, not by the id, and are
        // attached only when at least one is found.
        WhGoodsnoReDomain reDomain = whGoodsnoService.getGoodsno(goodsnoId);
        Map<String, Object> param = new HashMap<>();
        param.put("goodsnoCode", reDomain.getGoodsnoCode());
        param.put("tenantCode", reDomain.getTenantCode());
        SupQueryResult<WhGoodsnoConfReDomain> result = whGoodsnoService.queryGoodsnoConfPage(param);
        if (result != null && ListUtil.isNotEmpty(result.getList())) {
            reDomain.setWhGoodsnoConfReDomainList(result.getList());
        }
        return reDomain;
    }


    @RequestMapping(value = "updateGoodsno.json", name = "更新商品喷码")
    @ResponseBody
    public HtmlJsonReBean updateGoodsno(HttpServletRequest request, WhGoodsnoDomain whGoodsnoDomain) {
        if (null == whGoodsnoDomain) {
            logger.error(CODE+".updateGoodsno", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        HtmlJsonReBean htmlJsonReBean;
        // The tenant is taken from the request and overrides any value sent by the client.
        whGoodsnoDomain.setTenantCode(getTenantCode(request));
        htmlJsonReBean = whGoodsnoService.updateGoodsno(whGoodsnoDomain);
        if (!htmlJsonReBean.isSuccess()) {
            logger.error(CODE + ".updateGoodsno", "数据更新失败");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error");
        }

        // Replacement step: every existing config row for this code and tenant is deleted one by
        // one, and then the submitted rows are saved. The goodsnoCode used is the one sent in the
        // request body, not one read back from storage.
        Map<String, Object> param = new HashMap<>();
        param.put("goodsnoCode", whGoodsnoDomain.getGoodsnoCode());
        param.put("tenantCode", whGoodsnoDomain.getTenantCode());
        SupQueryResult<WhGoodsnoConfReDomain> result = whGoodsnoService.queryGoodsnoConfPage(param);
        if (result != null && ListUtil.isNotEmpty(result.getList())) {
            result.getList().stream().forEach(g -> {
                whGoodsnoService.deleteGoodsnoConf(g.getGoodsnoConfId());
            });

        }


        // If neither a list nor a JSON string is supplied, the deletions above still happen and
        // the header update reply is returned, leaving the code with no config rows.
        if (ListUtil.isNotEmpty(whGoodsnoDomain.getWhGoodsnoConfDomainList())) {
            whGoodsnoDomain.getWhGoodsnoConfDomainList().stream().forEach(g -> {
                g.setGoodsnoCode(whGoodsnoDomain.getGoodsnoCode());
                g.setTenantCode(whGoodsnoDomain.getTenantCode());
            });
            htmlJsonReBean = whGoodsnoService.saveGoodsnoConfBatch(whGoodsnoDomain.getWhGoodsnoConfDomainList());

        } else if (StringUtils.isNotBlank(whGoodsnoDomain.getWhGoodsnoConfDomainListStr())) {
            List<WhGoodsnoConfDomain> whGoodsnoConfDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(whGoodsnoDomain.getWhGoodsnoConfDomainListStr(), WhGoodsnoConfDomain.class);
            whGoodsnoConfDomains.stream().forEach(g -> {
                g.setGoodsnoCode(whGoodsnoDomain.getGoodsnoCode());
                g.setTenantCode(whGoodsnoDomain.getTenantCode());
            });
            htmlJsonReBean = whGoodsnoService.saveGoodsnoConfBatch(whGoodsnoConfDomains);

        }

        // Holds the batch save reply when children were sent; otherwise it holds the header update
        // reply.
        return htmlJsonReBean;
    }

    @RequestMapping(value = "deleteGoodsno.json", name = "删除商品喷码")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsno(Integer goodsnoId) {
        if (StringUtils.isBlank(goodsnoId)) {
            logger.error(CODE+".deleteGoodsno", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return whGoodsnoService.deleteGoodsno(goodsnoId);
    }


    /**
     * Same pass-through as the other paged queries: order and fuzzy are added only to a non-null
     * parameter map.
     */
    @RequestMapping(value = "queryGoodsnoPage.json", name = "查询商品喷码分页列表")
    @ResponseBody
    public SupQueryResult<WhGoodsnoReDomain> queryGoodsnoPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return whGoodsnoService.queryGoodsnoPage(param);
    }

    @RequestMapping(value = "updateGoodsnoState.json", name = "更新商品喷码状态")
    @ResponseBody
    public HtmlJsonReBean updateGoodsnoState(String goodsnoId, Integer dataState, Integer oldDataState) {
        // The id arrives as text and is converted with Integer.valueOf, so a non-numeric value
        // throws NumberFormatException instead of producing an error reply.
        if (StringUtils.isBlank(goodsnoId)) {
            logger.error(CODE+".updateGoodsnoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return whGoodsnoService.updateGoodsnoState(Integer.valueOf(goodsnoId), dataState, oldDataState, null);
    }



    @RequestMapping(value = "saveGoodsnoConf.json", name = "增加商品喷码")
    @ResponseBody
    public HtmlJsonReBean saveGoodsnoConf(HttpServletRequest request, WhGoodsnoConfDomain whGoodsnoConfDomain) {
        if (null == whGoodsnoConfDomain) {
            logger.error(CODE + ".saveGoodsnoConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is filled in here; the row's goodsnoCode must come with the submitted
        // fields.
        whGoodsnoConfDomain.setTenantCode(getTenantCode(request));
        return whGoodsnoService.saveGoodsnoConf(whGoodsnoConfDomain);
    }


    @RequestMapping(value = "saveGoodsnoConfBatch.json", name = "批量增加商品喷码")
    @ResponseBody
    public HtmlJsonReBean saveGoodsnoConfBatch(HttpServletRequest request, String whGoodsnoConfDomain) {
        if (StringUtils.isBlank(whGoodsnoConfDomain)) {
            logger.error(CODE + ".saveGoodsnoConfBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The whole parameter is a JSON array of config rows; a result that is null or empty is
        // rejected with ERRORCODE.
        List<WhGoodsnoConfDomain> whGoodsnoConfDomainList = JsonUtil.buildNormalBinder().getJsonToList(whGoodsnoConfDomain, WhGoodsnoConfDomain.class);
        if (ListUtil.isEmpty(whGoodsnoConfDomainList)) {
            logger.error(CODE + ".whGoodsnoConfDomainList", "param is whGoodsnoConfDomain" + whGoodsnoConfDomain);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");

        }
        // Only the tenant is stamped on each row; goodsnoCode and the other fields must already be
        // present in the JSON.
        whGoodsnoConfDomainList.forEach(g -> g.setTenantCode(getTenantCode(request)));
        return whGoodsnoService.saveGoodsnoConfBatch(whGoodsnoConfDomainList);
    }


    @RequestMapping(value = "getGoodsnoConf.json", name = "获取商品喷码信息")
    @ResponseBody
    public WhGoodsnoConfReDomain getGoodsnoConf(Integer goodsnoConfId) {
        // A blank id yields a null body rather than an error reply.
        if (StringUtils.isBlank(goodsnoConfId)) {
            logger.error(CODE + ".getGoodsnoConf", "param is null");
            return null;
        }
        return whGoodsnoService.getGoodsnoConf(goodsnoConfId);
    }


    @RequestMapping(value = "updateGoodsnoConf.json", name = "更新商品喷码")
    @ResponseBody
    public HtmlJsonReBean updateGoodsnoConf(HttpServletRequest request, WhGoodsnoConfDomain whGoodsnoConfDomain) {
        if (null == whGoodsnoConfDomain) {
            logger.error(CODE + ".updateGoodsnoConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from the request overwrites the submitted value before the update.
        whGoodsnoConfDomain.setTenantCode(getTenantCode(request));
        return whGoodsnoService.updateGoodsnoConf(whGoodsnoConfDomain);
    }

    @RequestMapping(value = "deleteGoodsnoConf.json", name = "删除商品喷码")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsnoConf(Integer goodsnoConfId) {
        if (StringUtils.isBlank(goodsnoConfId)) {
            logger.error(CODE + ".deleteGoodsnoConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return whGoodsnoService.deleteGoodsnoConf(goodsnoConfId);
    }


    @RequestMapping(value = "queryGoodsnoConfPage.json", name = "查询商品喷码分页列表")
    @ResponseBody
    public SupQueryResult<WhGoodsnoConfReDomain> queryGoodsnoConfPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        // Each returned config row is decorated with SKU data, found by its tenant and its
        // goodsnoConfOp value used as goodsNo. All matches are attached, and the first match
        // supplies goodsName, skuName, skuBarcode and goodsShowno; rows with no matching SKU are
        // returned unchanged.
        SupQueryResult<WhGoodsnoConfReDomain> whGoodsnoConfReDomainSupQueryResult = whGoodsnoService.queryGoodsnoConfPage(param);
        if (ListUtil.isNotEmpty(whGoodsnoConfReDomainSupQueryResult.getList())) {
            // One map is reused for every row, and both keys are overwritten on each pass, so no
            // value carries over from the previous row.
            Map<String, Object> skuParam = new HashMap<>();
            for (WhGoodsnoConfReDomain whGoodsnoConfReDomain : whGoodsnoConfReDomainSupQueryResult.getList()) {
                skuParam.put("tenantCode", whGoodsnoConfReDomain.getTenantCode());
                skuParam.put("goodsNo", whGoodsnoConfReDomain.getGoodsnoConfOp());
                // One SKU query runs per config row, so a page of 20 rows issues 20 further
                // queries.
                SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuParam);
                if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                    whGoodsnoConfReDomain.setRsSkuReDomainList(rsSkuReDomainSupQueryResult.getList());
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    whGoodsnoConfReDomain.setGoodsName(rsSkuReDomain.getGoodsName());
                    whGoodsnoConfReDomain.setSkuName(rsSkuReDomain.getSkuName());
                    whGoodsnoConfReDomain.setSkuBarcode(rsSkuReDomain.getSkuBarcode());
                    whGoodsnoConfReDomain.setGoodsShowno(rsSkuReDomain.getGoodsShowno());


                }

            }


        }


        return whGoodsnoConfReDomainSupQueryResult;
    }

    @RequestMapping(value = "updateGoodsnoConfState.json", name = "更新商品喷码状态")
    @ResponseBody
    public HtmlJsonReBean updateGoodsnoConfState(String goodsnoConfId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsnoConfId)) {
            logger.error(CODE + ".updateGoodsnoConfState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id is converted with Integer.valueOf, so non-numeric text throws rather than
        // returning an error reply; the last argument is passed as null.
        return whGoodsnoService.updateGoodsnoConfState(Integer.valueOf(goodsnoConfId), dataState, oldDataState, null);
    }


    @RequestMapping(value = "deleteGoodsnoConfBatch.json", name = "批量删除商品喷码")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsnoConfBatch(String goodsnoConfIdStr) {
        if (StringUtils.isBlank(goodsnoConfIdStr)) {
            logger.error(CODE+".deleteGoodsnoConfBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Ids are split on commas only, so "3,5" deletes 3 and then 5, while "3, 5" throws in
        // Integer.parseInt on " 5" after 3 has already been deleted.
        String[] idStr = goodsnoConfIdStr.split(",");
        for (String id : idStr) {
            whGoodsnoService.deleteGoodsnoConf(Integer.parseInt(id));
        }

        // The replies of the individual deletes are not inspected; a default reply is returned
        // once the loop finishes.
        return new HtmlJsonReBean();
    }



}
