package com.vellalin.listener;

/** 
 * 描述: 游戏退出监听器
 * 类名: ExitGameListener
 * 包: com.vellalin.listener
 */
public interface ExitGameListener {

	/**
	 * 描述： 第三方退出成功
	 */
	public void onThdExit();
	
	/**
	 * 描述： 无第三方退出时退出成功
	 */
	public void onNoThdExit();
	
	/**
	 * 描述： 第三方退出游戏失败
	 * 参数说明：退出失败的原因
	 */
	public void onThdExitFail(String message);
}
