// Stand-in for the host plug-in SDK's ad helpers (the host program serves it; no registry does).
package com.jalretro.sxpluginsdk;

import android.view.Gravity;

public class SXPluginAdsUtils {
    /** Position codes: 0 top, 1 bottom, 2 top left, 3 top right, 4 bottom left, 5 bottom right, else centre. */
    public static int getLayoutGravityForPositionCode(int positionCode) {
        switch (positionCode) {
            case 0: return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 1: return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 2: return Gravity.TOP | Gravity.LEFT;
            case 3: return Gravity.TOP | Gravity.RIGHT;
            case 4: return Gravity.BOTTOM | Gravity.LEFT;
            case 5: return Gravity.BOTTOM | Gravity.RIGHT;
            default: return Gravity.CENTER;
        }
    }
}
