/*
 * Holds a payment order from a server reply. parseJson requires a "res_info" object for the
 * response code and message and reads an optional "body" object. Each body key that is present and
 * not JSON null is copied into its field. payment_no goes to transOrder, submitTime to submitDate,
 * and orderNumber and accessKey go into the sepInfo map, which is created only when one of them is
 * present.
 */
package com.vellalin.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
	private String response_code;
	private String response_msg;
	private String submitDate;
	private String productName;
	private String productId;
	private String order_id;
	private String transOrder;
	private String eif;
	/**
	 * Stays 0 when the body has no amount.
	 */
	private int amount;
	private String rate;
	private String notifyUri;
	private String sign;
	/**
	 * Null unless the body had orderNumber or accessKey.
	 */
	private Map<String, Object> sepInfo;

	public Map<String, Object> getSepInfo() {
		return sepInfo;
	}

	public void setSepInfo(Map<String, Object> sepInfo) {
		this.sepInfo = sepInfo;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getResponse_code() {
		return response_code;
	}

	public void setResponse_code(String response_code) {
		this.response_code = response_code;
	}

	public String getResponse_msg() {
		return response_msg;
	}

	public void setResponse_msg(String response_msg) {
		this.response_msg = response_msg;
	}

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}

	/**
	 * Returns null for null or empty input. On a JSONException it prints the trace and returns the
	 * object as filled so far.
	 */
	public static Order parseJson(String order) {
		Order o = null;
		if (!TextUtils.isEmpty(order)) {
			o = new Order();
			try {
				JSONObject json = new JSONObject(order);
				JSONObject body = null;
				// A missing or JSON-null body leaves every order field unset, so only the response
				// code and message can be filled.
				if (!json.isNull("body")) {
					body = json.getJSONObject("body");
				}
				// res_info is required. If it is missing, getJSONObject throws before any body
				// field is copied, and the returned Order has all fields null and amount 0.
				JSONObject res_info = json.getJSONObject("res_info");
				if (!res_info.isNull("response_code")) {
					o.setResponse_code(res_info.getString("response_code"));
				}
				if (!res_info.isNull("response_msg")) {
					o.setResponse_msg(res_info.getString("response_msg"));
				}
				if (body != null) {
					if (!body.isNull("order_id")) {
						o.setOrder_id(body.getString("order_id"));
					}
					if (!body.isNull("rate")) {
						o.setRate(body.getString("rate"));
					}
					if (!body.isNull("notifyUri")) {
						o.setNotifyUri(body.getString("notifyUri"));
					}
					if (!body.isNull("productName")) {
						o.setProductName(body.getString("productName"));
					}
					if (!body.isNull("productId")) {
						o.setProductId(body.getString("productId"));
					}

					if (!body.isNull("eif")) {
						o.setEif(body.getString("eif"));
					}

					if (!body.isNull("amount")) {
						o.setAmount(body.getInt("amount"));
					}

					if (!body.isNull("sign")) {
						o.setSign(body.getString("sign"));
					}

					// temp carries the map from the orderNumber step into the accessKey step, so
					// both keys end up in one map.
					Map<String, Object> temp = null;
					if (!body.isNull("orderNumber")) {
						// On a freshly built Order getSepInfo is null here, so this branch creates
						// the map.
						temp = o.getSepInfo();
						if (temp == null) {
							temp = new HashMap<String, Object>();
							o.setSepInfo(temp);
						}
						temp.put("orderNumber", body.getString("orderNumber"));
					}

					if (!body.isNull("accessKey")) {
						// temp is still null only when orderNumber was absent. For example, a body
						// with just accessKey gives sepInfo {accessKey=...}, and a body with both
						// keys gives one map with two entries.
						if (temp == null) {
							temp = o.getSepInfo();
							if (temp == null) {
								temp = new HashMap<String, Object>();
								o.setSepInfo(temp);
							}
						}
						temp.put("accessKey", body.getString("accessKey"));
					}

					if (!body.isNull("payment_no")) {
						// The JSON key payment_no is stored as transOrder.
						o.setTransOrder(body.getString("payment_no"));
					}
					// The JSON key submitTime is stored as submitDate.
					if (!body.isNull("submitTime")) {
						o.setSubmitDate(body.getString("submitTime"));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return o;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getEif() {
		return eif;
	}

	public void setEif(String eif) {
		this.eif = eif;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign() {
		return sign;
	}

	public String getTransOrder() {
		return transOrder;
	}

	public void setTransOrder(String transOrder) {
		this.transOrder = transOrder;
	}

}
