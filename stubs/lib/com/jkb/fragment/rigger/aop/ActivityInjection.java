/*
 * Stand-in for FragmentRigger's activity aspect (not served here). The woven activities hand each
 * constructor and lifecycle body to it; it runs the body and keeps Rigger's bookkeeping.
 */
package com.jkb.fragment.rigger.aop;

import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.ProceedingJoinPoint;

public class ActivityInjection {
    private static final ActivityInjection INSTANCE = new ActivityInjection();

    public static ActivityInjection aspectOf() {
        return INSTANCE;
    }

    public Object constructProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onCreateProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onResumeProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onPauseProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = joinPoint.proceed();
        Rigger.release(joinPoint.getThis());
        return result;
    }

    /** The top fragment may take the press; otherwise the stack pops, and a last page leaves. */
    public Object onBackPressedProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        if (Rigger.getRigger(joinPoint.getThis()).onBackPressed()) {
            return null;
        }
        return joinPoint.proceed();
    }
}
