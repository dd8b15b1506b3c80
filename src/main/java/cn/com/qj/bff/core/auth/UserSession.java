/*
 * Codes of the signed-in user and tenant, stored as an HTTP session attribute under SESSION_KEY.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserSession implements Serializable {
    public static final String SESSION_KEY = "userSession";

    private String userCode;
    private String tenantCode;
}
