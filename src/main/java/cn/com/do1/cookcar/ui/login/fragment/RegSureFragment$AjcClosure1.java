/*
 * Keeps the fragment and its join point as state, and when run applies the fragment's field setup
 * through init$_aroundBody0.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegSureFragment$AjcClosure1 extends AroundClosure { public RegSureFragment$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; RegSureFragment.init$_aroundBody0((RegSureFragment) state[0], (JoinPoint) state[1]); return null; } }
