/*
 * Multi-binder list adapter over an optional list, with load-more support mixed in.
 */
package com.net.common.base

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class BinderAdapter(var list: MutableList<Any>? = null) : BaseBinderAdapter(list), LoadMoreModule
