/*
 * Spring MVC endpoints for user service-scope configuration. The save endpoint requires a
 * logged-in session, stamps the request's tenant code and then delegates to UmUconfigService. The
 * paged query passes the request parameters through with ordering and fuzzy matching switched on.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUconfigDomain;
import cn.com.qj.bff.service.um.UmUconfigService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/config",name = "用户服务范围")
public class UmuconfigCon extends SpringmvcController {
    /**
     * Prefix joined with the method name to build each error log tag, e.g.
     * "um.config.con.saveUconfig".
     */
    private static String CODE = "um.config.con";

    @Autowired
    private UmUconfigService umUconfigService;

    @Override
    protected String getContext() {
        return "config";
    }

    @RequestMapping(value = "saveUconfig.json", name = "增加用户服务范围")
    @ResponseBody
    public HtmlJsonReBean saveUconfig(HttpServletRequest request, UmUconfigDomain umUconfigDomain) {
        if (null == umUconfigDomain) {
            logger.error(CODE+".saveUconfig", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The session only gates the save; nothing is copied from it, and the tenant comes from
        // the request instead.
        UserSession userSession = getUserSession(request);
        if(null==userSession){
            logger.error(CODE+".saveUconfig", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        umUconfigDomain.setTenantCode(getTenantCode(request));

        return umUconfigService.saveConfig(umUconfigDomain);
    }


    @RequestMapping(value = "queryUconfigPage.json", name = "查询用户服务范围分页列表")
    @ResponseBody
    public SupQueryResult<UmAddressReDomain> queryUconfigPage(HttpServletRequest request) {
        // The two flags are added only when the assembled map is non-null; a null map goes to the
        // service unchanged.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return umUconfigService.queryConfigPage(param);
    }

}
