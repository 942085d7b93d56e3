/*
 * Stand-in for FragmentRigger's fragment aspect (not served here). The woven fragments hand each
 * constructor and lifecycle body to it; it runs the body and keeps Rigger's bookkeeping.
 */
package com.jkb.fragment.rigger.aop;

import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentInjection {
    private static final FragmentInjection INSTANCE = new FragmentInjection();

    public static FragmentInjection aspectOf() {
        return INSTANCE;
    }

    public Object constructProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onAttachProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onCreateProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onCreateViewProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onResumeProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    /**
     * The fragment stack is not saved here, so it is not rebuilt after recreation, unlike
     * FragmentRigger's aspect, which saves it.
     */
    public Object onSaveInstanceStateProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onDetachProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public Object onDestroyProcess(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = joinPoint.proceed();
        Rigger.release(joinPoint.getThis());
        return result;
    }
}
