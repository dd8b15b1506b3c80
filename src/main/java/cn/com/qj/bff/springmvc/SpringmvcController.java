/*
 * Base of the web controllers: finds the signed-in UserSession in the HTTP session and flattens
 * request parameters into a map stamped with the configured tenant code.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvcController {
    /**
     * getClass() runs on the instance, so the logger is named after the concrete controller.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${bff.tenantCode}")
    private String tenantCode;

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // false stops a visitor without a session from having one created; such a visitor gets
        // null.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.SESSION_KEY);
    }

    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Only the first value of a repeated name is kept, e.g. a=1&a=2 gives a=1.
        request.getParameterMap().forEach((name, values) -> param.put(name, values[0]));
        // This put runs after the copy, so a tenantCode sent in the request is overwritten by the
        // configured one.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }
}
