/*
 * Stand-in for FragmentRigger's swipe-back aspect (not served here). No screen uses swipe-back, so
 * each advice only runs the woven body.
 */
package com.jkb.fragment.swiper.aop;

import org.aspectj.lang.ProceedingJoinPoint;

public class SwipeInjection {
    private static final SwipeInjection INSTANCE = new SwipeInjection();

    public static SwipeInjection aspectOf() {
        return INSTANCE;
    }

    public Object onCreateProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
