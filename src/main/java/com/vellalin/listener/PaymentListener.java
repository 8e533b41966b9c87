package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

 /** 
 * 描述: 支付操作接口
 * 类名: PaymentListener
 * 包: com.vellalin.listener
 */
public interface PaymentListener {
	
	/**
	 * 描述： 支付完成回调
	 * 参数说明：参数封装
	 */
	public void onComplete(Bundle values);

	/**
	 * 描述： 蘑菇内部错误
	 * 参数说明：错误信息
	 */
	public void onVellalinError(VellalinError e);
	
	/**
	 * 描述： 渠道SDK错误
	 * 参数说明：SDK错误
	 */
	public void onError(Error e);
	
	/**
	 * 描述： 取消
	 */
	public void onCannel();
}
