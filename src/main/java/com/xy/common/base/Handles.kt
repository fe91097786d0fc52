/*
 * Marker interfaces with no members, so an implementation has no required methods.
 */
package com.xy.common.base

/** Hooks an app may hand to XBaseConfig; the tree only stores them. */
interface IExtendDataHandle

interface IUploadLog

interface IErrorHandle
