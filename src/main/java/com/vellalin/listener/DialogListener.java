package com.vellalin.listener;

import android.os.Bundle;

import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;

/** 
 * 描述: 登录与切换账号监听器
 * 类名: DialogListener
 * 包: com.vellalin.listener
 */
public interface DialogListener {

	/**
	 * 描述： 完成回调，参数为 mg_prefix_ 开头的用户信息
	 */
	public void onComplete(Bundle values);

	/**
	 * 描述： 蘑菇内部错误
	 */
	public void onVellalinError(VellalinError e);

	/**
	 * 描述： 渠道SDK错误
	 */
	public void onError(DialogError e);

	/**
	 * 描述： 取消
	 */
	public void onCannel();
}
