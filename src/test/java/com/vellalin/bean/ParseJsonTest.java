/*
 * Pins how MgInfo and Order parse server JSON: null or empty input gives null, and a parse that
 * hits a missing or bad field stops there, keeping only what it read before.
 */
package com.vellalin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseJsonTest {

	/**
	 * The res_info block of a successful answer, appended to each sample so the response code
	 * reads 000 whenever parsing gets that far.
	 */
	private static final String OK = "\"res_info\":{\"response_code\":\"000\",\"response_msg\":\"ok\"}";

	@Test
	public void mgInfoKeepsWhatItReadBeforeAnError() {
		assertNull(MgInfo.parseJson(null));
		assertNull(MgInfo.parseJson(""));
		MgInfo full = MgInfo.parseJson("{\"head\":{\"game_code\":\"7\"},\"body\":{\"game_user_name\":\"n\","
				+ "\"game_user_nickname\":\"k\",\"mid\":\"9\",\"qiHu_data\":{\"status\":\"ok\",\"qihu_user_id\":\"q\","
				+ "\"data\":{\"access_token\":\"t\",\"expires_in\":60,\"scope\":\"s\",\"refresh_token\":\"r\"}}}," + OK + "}");
		assertEquals(Arrays.asList("7", "n", "k", "9", "q", "000", "ok"), Arrays.asList(full.getGame_code(), full.getGame_user_name(),
				full.getGame_user_nickname(), full.getMid(), full.getQihooUserId(), full.getResponse_code(), full.getResponse_msg()));
		assertNotNull(full.getTokenInfo());
		// Parsing stops at the missing field after game_user_name, so res_info is never reached
		// and the response code stays null.
		MgInfo noMid = MgInfo.parseJson("{\"body\":{\"game_user_name\":\"n\"}," + OK + "}");
		assertEquals(Arrays.asList(null, "n", null, null), Arrays.asList(noMid.getGame_code(), noMid.getGame_user_name(), noMid.getMid(),
				noMid.getResponse_code()));
		// A status other than ok gives no token info, yet parsing goes on to res_info, so the code
		// is 000.
		MgInfo notOk = MgInfo.parseJson("{\"body\":{\"mid\":\"9\",\"qiHu_data\":{\"status\":\"no\",\"qihu_user_id\":\"q\","
				+ "\"data\":{}}}," + OK + "}");
		assertNull(notOk.getTokenInfo());
		assertEquals("000", notOk.getResponse_code());
		// With status ok but no data, the qihu user id is kept and the missing data stops the
		// parse before res_info.
		MgInfo noData = MgInfo.parseJson("{\"body\":{\"mid\":\"9\",\"qiHu_data\":{\"status\":\"ok\",\"qihu_user_id\":\"q\"}},"
				+ OK + "}");
		assertEquals(Arrays.asList("q", null), Arrays.asList(noData.getQihooUserId(), noData.getResponse_code()));
	}

	@Test
	public void orderReadsTheResponseFirstAndKeepsWhatItReadBeforeAnError() {
		assertNull(Order.parseJson(null));
		assertNull(Order.parseJson(""));
		// Amount 12.9 comes back as the int 12; orderNumber and accessKey also fill sepInfo;
		// payment_no and submitTime surface as transOrder and submitDate.
		Order full = Order.parseJson("{\"body\":{\"order_id\":\"o\",\"rate\":\"r\",\"notifyUri\":\"u\",\"productName\":\"p\","
				+ "\"productId\":\"i\",\"eif\":\"e\",\"amount\":\"12.9\",\"sign\":\"s\",\"orderNumber\":\"n\",\"accessKey\":\"a\","
				+ "\"payment_no\":\"t\",\"submitTime\":\"d\"}," + OK + "}");
		assertEquals(Arrays.asList("o", "r", "u", "p", "i", "e", "s", "t", "d", "000", "ok"), Arrays.asList(full.getOrder_id(),
				full.getRate(), full.getNotifyUri(), full.getProductName(), full.getProductId(), full.getEif(),
				full.getSign(), full.getTransOrder(), full.getSubmitDate(), full.getResponse_code(), full.getResponse_msg()));
		assertEquals(12, full.getAmount());
		Map<String, Object> sepInfo = new HashMap<>();
		sepInfo.put("orderNumber", "n");
		sepInfo.put("accessKey", "a");
		assertEquals(sepInfo, full.getSepInfo());
		// sepInfo holds only the keys present: accessKey alone gives a one-entry map.
		assertEquals(Collections.singletonMap("accessKey", "a"),
				Order.parseJson("{\"body\":{\"accessKey\":\"a\"}," + OK + "}").getSepInfo());
		Order noBody = Order.parseJson("{\"body\":null," + OK + "}");
		assertEquals(Arrays.asList(null, "000"), Arrays.asList(noBody.getOrder_id(), noBody.getResponse_code()));
		// Amount x fails: order_id, read earlier, survives; submitTime, read later, stays null;
		// the code is still 000.
		Order badAmount = Order.parseJson("{\"body\":{\"order_id\":\"o\",\"amount\":\"x\",\"submitTime\":\"d\"}," + OK + "}");
		assertEquals(Arrays.asList("o", null, "000"), Arrays.asList(badAmount.getOrder_id(), badAmount.getSubmitDate(),
				badAmount.getResponse_code()));
		// No res_info: nothing is read, not even the order id present in body, since the response
		// is read first.
		Order noResInfo = Order.parseJson("{\"body\":{\"order_id\":\"o\"}}");
		assertEquals(Arrays.asList(null, null), Arrays.asList(noResInfo.getOrder_id(), noResInfo.getResponse_code()));
	}
}
