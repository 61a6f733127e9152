/*
 * Wraps every ContentProvider.onCreate. Once the app instance exists and the protocol is accepted,
 * each provider starts normally. Before that, only providers whose simple class name is on the
 * whitelist run their onCreate; the rest are skipped and false is returned.
 */
package com.pribero.tiyushe.application.aop;

import android.util.Log;

import com.pribero.tiyushe.application.TysApplication;
import com.pribero.tiyushe.util.SharedPreUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MyAspectJ {
    private static final String TAG = "AspectJ";
    /**
     * Compared with getSimpleName by exact match, so the package is ignored and a provider class
     * with any other simple name is blocked.
     */
    private static final String[] WHITE_PROVIDER = new String[]{"PicassoProvider", "FileProvider", "PictureFileProvider", "ShareSDKFileProvider"};


    @Pointcut("execution (* android.content.ContentProvider.onCreate(..))")
    public void providerPoint() {

    }


    // 未同意协议前只放行白名单中的ContentProvider
    @Around("providerPoint()")
    public Object beforeProvider(ProceedingJoinPoint joinPoint) throws Throwable {
        // The target is the ContentProvider instance whose onCreate is being run.
        Class<?> clazz = joinPoint.getTarget().getClass();
        String provider = clazz.getSimpleName();
        TysApplication app = TysApplication.getInstance();
        // If the instance is not set or consent is missing, the whitelist decides.
        if (app != null && SharedPreUtil.isAcceptProtocol(app)) {
            return joinPoint.proceed();
        }
        if (inWhite(provider)) {
            Log.d(TAG, "beforeProvider: 放行 " + clazz.getName());
            return joinPoint.proceed();
        } else {
            Log.d(TAG, "beforeProvider: 拦截 " + clazz.getName());
        }
        // The blocked provider's onCreate body never runs, and false becomes its return value.
        return false;
    }

    private boolean inWhite(String provider) {
        for (String s : WHITE_PROVIDER) {
            if (provider.equals(s)) {
                return true;
            }
        }
        return false;
    }
}
