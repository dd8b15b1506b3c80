/*
 * Drives the web jobs end to end through MockMvc against the full application context and checks
 * only the JSON each job answers. Each request goes out as a GET to /web/<job>.json carrying one
 * mock session, so a login signs in the later calls of the same test. The context is built once,
 * so rows saved by one test stay visible to the others, and the checks rely on each test using its
 * own codes and names. Fields are read from the answers with JsonPath, and most checks rest on the
 * success flag.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class QjBffApplicationTest {
    @Autowired
    private MockMvc mvc;

    /**
     * JUnit creates a new instance for each test method by default, so each test starts with a
     * fresh session and sign-ins do not carry between tests.
     */
    private final MockHttpSession session = new MockHttpSession();

    /**
     * params alternate name and value, e.g. call("login", "userCode", "S1") sends userCode=S1; an
     * odd count throws on the missing value.
     */
    private String call(String job, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get("/web/" + job + ".json").session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request).andReturn().getResponse().getContentAsString();
    }

    private String wh(String job, String... params) throws Exception {
        return call("wh/goodsno/" + job, params);
    }

    private static Object at(String json, String path) {
        return JsonPath.read(json, path);
    }

    /**
     * JsonPath gives the flag as a Boolean, so assertEquals compares it with a boxed true or
     * false.
     */
    private static Object ok(String json) {
        return at(json, "$.success");
    }

    @Test
    void saveUconfigNeedsSignedInUser() throws Exception {
        // Without a login the save is expected to fail.
        assertEquals(false, ok(call("um/config/saveUconfig", "userCode", "S1")));
        call("login", "userCode", "S1");
        assertEquals(true, ok(call("um/config/saveUconfig", "userCode", "S1", "cityCode", "440100")));
        // Exactly one S1 row is expected, so the refused save must not have stored one; the row
        // carries a tenant code though the request sent none.
        assertEquals(List.of("00000000"), at(call("um/config/queryUconfigPage", "userCode", "S1"), "$.list[*].tenantCode"));
    }

    @Test
    void queryUconfigPageFiltersAndPages() throws Exception {
        // Signed in as Q1, the loop stores rows for three other user codes.
        call("login", "userCode", "Q1");
        for (String city : new String[] {"330100", "330200", "340100"}) {
            call("um/config/saveUconfig", "userCode", "Q" + city, "cityCode", city);
        }
        // cityCode 33 is expected to match 330100 and 330200 but not 340100, a partial match; page
        // 2 at one row per page is the second match in save order.
        String page = call("um/config/queryUconfigPage", "cityCode", "33", "page", "2", "rows", "1");
        assertEquals(2, at(page, "$.total"));
        assertEquals(List.of("Q330200"), at(page, "$.list[*].userCode"));
    }

    /**
     * Finds a record's id by querying its code and taking the first row; the code arrives as a
     * save answer's dataObj, hence Object.
     */
    private String goodsnoId(Object goodsnoCode) throws Exception {
        return at(wh("queryGoodsnoPage", "goodsnoCode", (String) goodsnoCode), "$.list[0].goodsnoId").toString();
    }

    @Test
    void getGoodsnoShowsTheLinesSavedAndUpdateGoodsnoReplacesThem() throws Exception {
        // The lines go in as a JSON array string, and with no code sent, dataObj is expected to be
        // the new record's code.
        Object code = at(wh("saveGoodsno", "whGoodsnoConfDomainListStr", "[{\"goodsnoConfOp\":\"G1001\"},{\"goodsnoConfOp\":\"G2001\"}]"), "$.dataObj");
        String id = goodsnoId(code);
        // Lines are expected back in the order they were saved.
        assertEquals(List.of("G1001", "G2001"), at(wh("getGoodsno", "goodsnoId", id), "$.whGoodsnoConfReDomainList[*].goodsnoConfOp"));
        // Here lines bind by index as whGoodsnoConfDomainList[0]; the checks after expect them to
        // replace the saved lines, not add to them.
        assertEquals(true, ok(wh("updateGoodsno", "goodsnoId", id, "goodsnoCode", (String) code, "goodsnoNo", "B2",
                "whGoodsnoConfDomainList[0].goodsnoConfOp", "G2001")));
        String goodsno = wh("getGoodsno", "goodsnoId", id);
        assertEquals("B2", at(goodsno, "$.goodsnoNo"));
        assertEquals(List.of("G2001"), at(goodsno, "$.whGoodsnoConfReDomainList[*].goodsnoConfOp"));
        // An id that matches no record is expected to fail.
        assertEquals(false, ok(wh("updateGoodsno", "goodsnoId", "0")));
    }

    @Test
    void queryGoodsnoPageThenChangeStateAndDelete() throws Exception {
        wh("saveGoodsno", "goodsnoNo", "PAGE-1");
        wh("saveGoodsno", "goodsnoNo", "PAGE-2");
        // Both saved numbers contain PAGE-, so total is 2, and page 2 at one row per page holds
        // the second save.
        String page = wh("queryGoodsnoPage", "goodsnoNo", "PAGE-", "page", "2", "rows", "1");
        assertEquals(2, at(page, "$.total"));
        String id = at(page, "$.list[0].goodsnoId").toString();
        // A new record is expected to be in state 0, so claiming old state 1 fails and old state 0
        // succeeds.
        assertEquals(false, ok(wh("updateGoodsnoState", "goodsnoId", id, "dataState", "1", "oldDataState", "1")));
        assertEquals(true, ok(wh("updateGoodsnoState", "goodsnoId", id, "dataState", "1", "oldDataState", "0")));
        assertEquals(true, ok(wh("deleteGoodsno", "goodsnoId", id)));
    }

    @Test
    void goodsnoConfJobs() throws Exception {
        // This save's dataObj is expected to be the new line's id.
        String id = at(wh("saveGoodsnoConf", "goodsnoCode", "C1", "goodsnoConfOp", "G2001"), "$.dataObj").toString();
        assertEquals(true, ok(wh("updateGoodsnoConf", "goodsnoConfId", id, "goodsnoConfOp", "G1001")));
        assertEquals("G1001", at(wh("getGoodsnoConf", "goodsnoConfId", id), "$.goodsnoConfOp"));
        assertEquals(true, ok(wh("updateGoodsnoConfState", "goodsnoConfId", id, "dataState", "1", "oldDataState", "0")));
        // Filters on the code and on the state just set.
        String page = wh("queryGoodsnoConfPage", "goodsnoCode", "C1", "dataState", "1");
        // Exactly one line is expected, with a SKU name filled in although the save sent none.
        assertEquals(List.of("Green tea 500 ml"), at(page, "$.list[*].skuName"));
        assertEquals(true, ok(wh("deleteGoodsnoConf", "goodsnoConfId", id)));
    }

    @Test
    void saveAndDeleteGoodsnoConfBatch() throws Exception {
        // Malformed JSON is expected to answer a failure.
        assertEquals(false, ok(wh("saveGoodsnoConfBatch", "whGoodsnoConfDomain", "[x")));
        // Two lines for D1, the second with no op.
        wh("saveGoodsnoConfBatch", "whGoodsnoConfDomain", "[{\"goodsnoCode\":\"D1\",\"goodsnoConfOp\":\"G2001\"},{\"goodsnoCode\":\"D1\"}]");
        String page = wh("queryGoodsnoConfPage", "goodsnoCode", "D1");
        List<?> ids = (List<?>) at(page, "$.list[*].goodsnoConfId");
        // The ids go as one comma-separated string; the empty page that follows shows both were
        // deleted.
        wh("deleteGoodsnoConfBatch", "goodsnoConfIdStr", ids.get(0) + "," + ids.get(1));
        assertEquals(0, at(wh("queryGoodsnoConfPage", "goodsnoCode", "D1"), "$.total"));
    }

    @Test
    void blankIdsAnswerTheErrorBean() throws Exception {
        // Pairs of a job and the id parameter it reads, walked two at a time; each job gets an
        // empty id and is expected to answer the error bean.
        String[] jobs = {"deleteGoodsno", "goodsnoId", "updateGoodsnoState", "goodsnoId", "deleteGoodsnoConf", "goodsnoConfId",
                "updateGoodsnoConfState", "goodsnoConfId", "deleteGoodsnoConfBatch", "goodsnoConfIdStr"};
        for (int i = 0; i < jobs.length; i += 2) {
            assertEquals(false, ok(wh(jobs[i], jobs[i + 1], "")));
        }
        // The get jobs answer an empty body instead, which JsonPath cannot read, so the text is
        // compared directly.
        assertEquals("", wh("getGoodsno", "goodsnoId", ""));
        assertEquals("", wh("getGoodsnoConf", "goodsnoConfId", ""));
    }
}
