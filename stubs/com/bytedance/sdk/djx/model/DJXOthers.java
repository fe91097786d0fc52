// Stand-in for the DJX short-drama SDK (not served by any registry): extra data of an SDK answer.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
