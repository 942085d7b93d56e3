/*
 * Holds the fragment and its join point in state. When run, it passes them to
 * LoginPwdFragment.initBody and returns null.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//切面放行后执行LoginPwdFragment构造函数原本的内容
public class LoginPwdFragment$AjcClosure1 extends AroundClosure {
  public LoginPwdFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LoginPwdFragment.initBody((LoginPwdFragment) state[0], (JoinPoint)state[1]);
    return null;
  }
}
