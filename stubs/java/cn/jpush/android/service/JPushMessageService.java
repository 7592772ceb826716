// Stand-in for the JPush SDK's cn.jpush.android.service.JPushMessageService (push service, not served here):
// the service the app extends to hear of its registration; nothing registers here, so onRegister is not called.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with the registration id once the push server gave one. */
    public void onRegister(Context context, String registrationId) {
    }
}
