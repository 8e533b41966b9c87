/*
 * Base for platform SDK adapters, keeping the app id and key and giving empty default bodies for
 * the lifecycle, query, user-info, anti-addiction and other hooks. mgInit is the one abstract
 * method declared here, and the login, payment and toolbar calls from the interfaces are left to
 * subclasses. getInstance builds one shared adapter by reflection from a subclass class object,
 * and every later call returns that same object.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.bean.UserTokenInfo;
import com.vellalin.listener.DialogListener;

import java.lang.reflect.Constructor;

public abstract class MGBaseAbstract implements MGBaseInterface,
        MGPaymentInterface, MGToolbarInterface {

    protected MGBaseAbstract(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public abstract void mgInit(Context context, boolean isLandscape,
            MGCallbackListener mgCallbackListener);

    public void mgQueryAmount(Context context) {

    }

    public UserTokenInfo mgGetUserInfo() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @Override
    public void mgStart(Context context) {

    }

    @Override
    public void mgResume(Context context) {

    }

    @Override
    public void mgPause(Context context) {

    }

    @Override
    public void mgStop(Context context) {

    }

    @Override
    public void mgDestroy(Context context) {

    }

    @Override
    public void mgOther(Context context, final DialogListener listener) {

    }

    public void setMgTencentLoginWay(Object tencentLoginWay) {

    }

    @Override
    public void mgAntiAddiction(String qihooUserId, String accessToken) {

    }

    protected String appKey;

    // Creates the singleton once via the SDK class's (appId, appKey) constructor.
    public static MGBaseAbstract getInstance(Class<?> sdkClass,
            Context context,
            String appId,
            String appKey) {
        // Any reflection failure is rethrown as IllegalArgumentException wrapping the cause: no
        // public (String, String) constructor, a throwing constructor, or a class that does not
        // extend MGBaseAbstract (ClassCastException).
        try {
            if (vellalin == null) {
                Constructor<?> constructor = sdkClass.getConstructor(String.class,
                        String.class);
                vellalin = (MGBaseAbstract) constructor
                        .newInstance(appId, appKey);
            }
            // On calls after the first, the sdkClass, appId and appKey arguments are ignored.
            return vellalin;
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    e);
        }
    }

    /**
     * Stays null until the first successful getInstance and is never reset here.
     */
    private static MGBaseAbstract vellalin = null;

    protected String appId;

}
