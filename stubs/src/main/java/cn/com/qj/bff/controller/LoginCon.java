// Stand-in for the laser platform's sign-in: a session for the user code given, no password.
package cn.com.qj.bff.controller;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/web")
public class LoginCon extends SpringmvcController {

    @Override
    protected String getContext() {
        return "login";
    }

    @RequestMapping("login.json")
    @ResponseBody
    public HtmlJsonReBean login(HttpServletRequest request, String userCode) {
        if (StringUtils.isBlank(userCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userCode is null");
        }
        UserSession userSession = new UserSession();
        userSession.setUserCode(userCode);
        userSession.setTenantCode(getTenantCode(request));
        request.getSession().setAttribute(UserSession.SESSION_KEY, userSession);
        return new HtmlJsonReBean(userSession);
    }
}
