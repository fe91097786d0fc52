// Stand-in for the DJX short-drama SDK (not served by any registry): the user of an SDK login.
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
