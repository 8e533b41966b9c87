package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.VellalinError;

/** 
 * 描述: 服务操作接口
 * 类名: ServiceListener
 * 包: com.vellalin.listener
 */
public interface ServiceListener {
	
	/**
	 * 描述： 操作完成回调
	 * 参数说明：参数封装
	 */
	public void onComplete(Bundle values);

	/**
	 * 描述： 调用服务错误
	 * 参数说明：错误信息
	 */
	public void onVellalinError(VellalinError e);
	
	/**
	 * 描述： 渠道SDK错误
	 * 参数说明：渠道SDK错误
	 */
	public void onError(Error e);
	
	/**
	 * 描述： 取消
	 */
	public void onCannel();
}
