// Stand-in for the host plug-in SDK's activity callbacks (the host program serves it; no registry does).
package com.jalretro.sxpluginsdk;

import android.content.Intent;

public interface ISXActivity {
    void registerSXPluginActivity();
    void removeSXPluginActivity();
    void onActivityStart();
    void onActivityResume();
    void onActivityPause();
    void onActivityStop();
    void onActivityDestroy();
    boolean onActivityBackPressed();
    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
