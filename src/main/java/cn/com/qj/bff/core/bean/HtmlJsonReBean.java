/*
 * JSON answer of the web jobs. The data constructor leaves success true, and the code-and-message
 * constructor sets it false; the shown code uses ERRORCODE as that code.
 */
package cn.com.qj.bff.core.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class HtmlJsonReBean {
    public static final String ERRORCODE = "error";

    private boolean success = true;
    private String errorCode;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
