/*
 * Package-private contract for the account and lifecycle side of an SDK adapter: login, logout,
 * account switching, sending game user info, exiting, and Activity-style start, resume, pause,
 * stop and destroy calls. It also has setters for listeners tied to login, account switching and
 * logout. MGBaseAbstract gives empty defaults for the lifecycle calls, mgAntiAddiction and
 * mgOther.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.bean.UserInfo;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ExitGameListener;
import com.vellalin.listener.ServiceListener;

interface MGBaseInterface {

	public void mgLogin(final Context context);

	public void mgSendGameInfo(final Context context, UserInfo userInfo);

	public void mgSwitchAccount(final Context context);

	public void mgLogout(final Context context);

	public void mgUserInfo();

	public void mgExitGame(Context context, ExitGameListener exitListener);

	public void mgStart(Context context);

	public void mgResume(Context context);

	public void mgPause(Context context);

	public void mgStop(Context context);

	public void mgDestroy(Context context);

	public void setMgLoginListener(DialogListener loginListener);

	public void setMgSwitchAccountListener(DialogListener switchListener);

	public void setMgLogoutListener(ServiceListener logoutListener);

	public void mgAntiAddiction(final String qihooUserId,
			final String accessToken);

	public void mgOther(final Context context,
			final DialogListener listener);

}
