/*
 * Config input for one user: province, city and area codes, and tenant.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;

@Data
public class UmUconfigDomain {
    private String userCode;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String tenantCode;
}
