/*
 * Constant binding-variable ids; _all, which is 0, is data binding's id for every variable.
 */
package com.xy.xframework;

/**
 * Binding variable ids, in the order of com.net.common.DataBinderMapperImpl.BrIdNames: the base
 * activities and fragments set their view model as variable viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
