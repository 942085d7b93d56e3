/*
 * Holds the fragment, inflater, container, saved Bundle and join point, in that order, and calls
 * onCreateViewBody when FragmentInjection proceeds, returning its View as the result; run's own
 * args are ignored.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ((TextureSupportMapFragment) state[0]).onCreateViewBody((LayoutInflater) state[1], (ViewGroup) state[2],
                (Bundle) state[3], (JoinPoint) state[4]);
    }
}
