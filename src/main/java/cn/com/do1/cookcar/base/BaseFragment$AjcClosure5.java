/*
 * Holds a fragment, its inflater, container, Bundle and onCreateView join point, in that slot
 * order. Unlike the other closures, run returns the View built by onCreateViewBody.
 */
package cn.com.do1.cookcar.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure5 extends AroundClosure {
    public BaseFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BaseFragment.onCreateViewBody((BaseFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
