// Stand-in for the Mimo ad SDK's ad types (an ad service; no registry serves it).
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_TEMPLATE, AD_REWARDED_VIDEO
}
