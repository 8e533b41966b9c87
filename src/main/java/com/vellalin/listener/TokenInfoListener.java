/*
 * Single-method callback that receives the MgInfo a token exchange produced.
 */
package com.vellalin.listener;

import com.vellalin.bean.MgInfo;

/** 
 * 描述: 令牌交换结果监听器，在主线程回调
 * 类名: TokenInfoListener
 * 包: com.vellalin.listener
 */
public interface TokenInfoListener {

	public void onGotMgInfo(MgInfo mgInfo);
}
