/*
 * Argument-less callback, called once the report ends, success or failure alike.
 */
package com.vellalin.listener;

/** 
 * 描述: 游戏扩展数据发送完成监听器，在主线程回调
 * 类名: SendCpSidListener
 * 包: com.vellalin.listener
 */
public interface SendCpSidListener {

	public void onGotSendCpSid();
}
