package com.vellalin.common;

import com.vellalin.bean.UserInfo;

import java.io.Serializable;

 /** 
 * 描述: 支付业务数据接收
 * 类名: PaymentTO
 * 包: com.vellalin.common
 */
public class PaymentTO implements Serializable{
	
	/**
	 * Fixed so serialized PaymentTO data stays readable by this class; changing it makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5037138857416079835L;
	
	public String uid;//用户编号
	public String usn;//用户名
	public String gid;//游戏编号
	public String sid;//区号
	public String eif;//扩展数据
	public String timestamp;//时间戳
	public String channelcode;//充值渠道
	public String nickname;//用户昵称
	public String produceId;//商品id
	public String produceName;//商品名称
	public String fixedmoney;//固定金额
	public String count;//数量
	public String paymoney;//支付金额
	public String adcode;
	public String bakurl;
	
	public UserInfo userInfo;//用户角色信息
}
