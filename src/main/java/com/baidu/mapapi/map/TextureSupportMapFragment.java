/*
 * Hosts a TextureMapView inside a support Fragment and passes resume, pause and view destruction
 * on to it. Eight entry points, the public constructor plus onAttach, onCreate, onCreateView,
 * onResume, onSaveInstanceState, onDestroy and onDetach, each build a JoinPoint from a static
 * descriptor prepared once in preClinit, then check the runtime class for @Puppet. Without it the
 * matching Body method runs directly. With it the arguments are packed into a closure, and
 * FragmentInjection reaches the Body method only by proceeding that closure's join point. The Body
 * methods hold the real work, including creating mapView, which the later lifecycle calls depend
 * on.
 */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.FragmentInjection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TextureSupportMapFragment extends Fragment {
  private final static String TAG = TextureSupportMapFragment.class.getSimpleName();
  /**
   * Created in onCreateViewBody and null until then; getBaiduMap checks for null, while
   * onResumeBody, onPause and onDestroyView use it directly.
   */
  private TextureMapView mapView;
  /**
   * Set only by newInstance(BaiduMapOptions); it stays null when the public constructor is used
   * and is handed unchanged to TextureMapView.
   */
  private BaiduMapOptions options;

  public TextureSupportMapFragment() throws Throwable {
    // public default constructor
    JoinPoint jp = Factory.makeJP(jpConstructor, this, this);
    // Fragments annotated with @Puppet hand their lifecycle calls to FragmentInjection
    if (getClass().isAnnotationPresent(Puppet.class)) {
      FragmentInjection injection = FragmentInjection.aspectOf();
      Object[] state = {this, jp};
      // linkClosureAndJoinPoint returns a join point tied to this closure, so proceeding it calls
      // InitClosure.run and thus initBody; the state order must match the casts there.
      injection.constructProcess(new InitClosure(state).linkClosureAndJoinPoint(69648));
      return;
    }
    initBody(jp);
  }

  /**
   * Builds no join point and never consults FragmentInjection: it only stores the options, so
   * initBody is not reached on this path.
   */
  private TextureSupportMapFragment(BaiduMapOptions options) {
    this.options = options;
  }

  public static TextureSupportMapFragment newInstance() throws Throwable {
    return new TextureSupportMapFragment();
  }

  public static TextureSupportMapFragment newInstance(BaiduMapOptions options) {
    return new TextureSupportMapFragment(options);
  }

  /**
   * Null until onCreateViewBody has created the map view.
   */
  public BaiduMap getBaiduMap() {
    if (mapView == null) {
      return null;
    }
    return mapView.getMap();
  }

  public TextureMapView getMapView() {
    return mapView;
  }

  /**
   * Plain pass-through; this and the other overrides not described in preClinit get no join point
   * and are never routed to FragmentInjection.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    try {
      // A fresh JoinPoint is made on each call, pairing the static descriptor with this instance
      // and the live argument.
      JoinPoint jp = Factory.makeJP(jpOnAttach, this, this, activity);
      // getClass() is the runtime class, so a subclass carrying @Puppet is routed through the
      // injection even though this class has no such annotation.
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, activity, jp};
        injection.onAttachProcess(new OnAttachClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onAttachBody(activity, jp);
    } catch (Throwable undeclared) {
      // Lets any Throwable from the injection leave this method, which declares none, unchanged
      // rather than wrapped.
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      JoinPoint jp = Factory.makeJP(jpOnCreate, this, this, savedInstanceState);
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, savedInstanceState, jp};
        injection.onCreateProcess(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onCreateBody(savedInstanceState, jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      JoinPoint jp = Factory.makeJP(jpOnCreateView, this, this, new Object[]{inflater, container, savedInstanceState});
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, inflater, container, savedInstanceState, jp};
        // Whatever onCreateViewProcess returns is cast to View and becomes the fragment's view;
        // when it proceeds, that is the mapView returned by onCreateViewBody through the closure.
        return (View) injection.onCreateViewProcess(new OnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
      }
      return onCreateViewBody(inflater, container, savedInstanceState, jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onDestroy() {
    try {
      JoinPoint jp = Factory.makeJP(jpOnDestroy, this, this);
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, jp};
        injection.onDestroyProcess(new OnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onDestroyBody(jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mapView.onDestroy();
  }

  @Override
  public void onDetach() {
    try {
      JoinPoint jp = Factory.makeJP(jpOnDetach, this, this);
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, jp};
        injection.onDetachProcess(new OnDetachClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onDetachBody(jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause goes straight to mapView and is not routed through FragmentInjection.
    mapView.onPause();
  }

  @Override
  public void onResume() {
    try {
      JoinPoint jp = Factory.makeJP(jpOnResume, this, this);
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, jp};
        injection.onResumeProcess(new OnResumeClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onResumeBody(jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    try {
      JoinPoint jp = Factory.makeJP(jpOnSaveInstanceState, this, this, outState);
      if (getClass().isAnnotationPresent(Puppet.class)) {
        FragmentInjection injection = FragmentInjection.aspectOf();
        Object[] state = {this, outState, jp};
        injection.onSaveInstanceStateProcess(new OnSaveInstanceStateClosure(state).linkClosureAndJoinPoint(69648));
        return;
      }
      onSaveInstanceStateBody(outState, jp);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
  }

  ///////////////////////////////////////////////////
  // AspectJ 相关
  ///////////////////////////////////////////////////
  private static JoinPoint.StaticPart jpConstructor = null;
  private static JoinPoint.StaticPart jpOnAttach = null;
  private static JoinPoint.StaticPart jpOnCreate = null;
  private static JoinPoint.StaticPart jpOnCreateView = null;
  private static JoinPoint.StaticPart jpOnResume = null;
  private static JoinPoint.StaticPart jpOnSaveInstanceState = null;
  private static JoinPoint.StaticPart jpOnDestroy = null;
  private static JoinPoint.StaticPart jpOnDetach = null;

  static {
    // The static block comes after the eight "= null" initializers in textual order, so those run
    // first and preClinit's values stick; moving the block above them would reset every descriptor
    // to null.
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("<Unknown>", TextureSupportMapFragment.class);
    // Each descriptor pairs a join point kind with a signature built from strings: modifiers,
    // name, declaring type, parameter types, parameter names, exceptions and return type, with
    // multiple parameters joined by colons.
    jpConstructor = factory
            .makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.baidu.mapapi.map.TextureSupportMapFragment", "", "", ""), 0);
    jpOnAttach = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttach", "com.baidu.mapapi.map.TextureSupportMapFragment", "android.app.Activity", "arg0", "", "void"), 0);
    jpOnCreate = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.baidu.mapapi.map.TextureSupportMapFragment", "android.os.Bundle", "arg0", "", "void"), 0);
    jpOnCreateView = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.baidu.mapapi.map.TextureSupportMapFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "arg0:arg1:arg2", "", "android.view.View"), 0);
    jpOnResume = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.baidu.mapapi.map.TextureSupportMapFragment", "", "", "", "void"), 0);
    jpOnSaveInstanceState = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "com.baidu.mapapi.map.TextureSupportMapFragment", "android.os.Bundle", "arg0", "", "void"), 0);
    jpOnDestroy = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.baidu.mapapi.map.TextureSupportMapFragment", "", "", "", "void"), 0);
    jpOnDetach = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDetach", "com.baidu.mapapi.map.TextureSupportMapFragment", "", "", "", "void"), 0);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Package-private so the closures in this package can call it; reached either directly from the
   * constructor or through InitClosure, and does nothing.
   */
  void initBody(JoinPoint jp) {
  }

  void onCreateBody(Bundle bundle, JoinPoint jp) {
    super.onCreate(bundle);
  }

  void onAttachBody(Activity activity, JoinPoint jp) {
    super.onAttach(activity);
  }

  /**
   * Ignores the inflater, container and bundle and builds the view from the host activity and
   * options. Each call replaces mapView, so a recreated view supersedes the earlier one.
   */
  View onCreateViewBody(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, JoinPoint jp) {
    mapView = new TextureMapView(getActivity(), options);
    return mapView;
  }

  void onDestroyBody(JoinPoint jp) {
    super.onDestroy();
  }

  void onDetachBody(JoinPoint jp) {
    super.onDetach();
  }

  /**
   * Resumes the Fragment before the map view; relies on onCreateView having already set mapView.
   */
  void onResumeBody(JoinPoint jp) {
    super.onResume();
    mapView.onResume();
  }

  void onSaveInstanceStateBody(Bundle bundle, JoinPoint jp) {
    super.onSaveInstanceState(bundle);
  }

}
