/*
 * Single-method callback that receives the Order a pay request produced.
 */
package com.vellalin.listener;

import com.vellalin.bean.Order;

/** 
 * 描述: 下单结果监听器，在主线程回调
 * 类名: PayInfoListener
 * 包: com.vellalin.listener
 */
public interface PayInfoListener {

	public void onGotPayInfo(Order order);
}
