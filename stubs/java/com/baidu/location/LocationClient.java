// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient), which no registry
// reachable here serves. Only what this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports where the device is. There is no positioning service here: the place comes from the
 * system properties location.province, location.city and location.district. start() reports it
 * once to every registered listener, on the main thread; with none of the properties set (or
 * without setIsNeedAddress(true)) the report has no address (all its fields null).
 */
public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = new BDLocation(mOption.isNeedAddress() ? readAddress() : null);
            for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    /**
     * The context is taken for the real SDK's service binding; nothing here needs it.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option != null ? option : new LocationClientOption();
    }

    /**
     * Starts locating; the report follows on the main thread.
     */
    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    /**
     * Stops locating; a report not yet delivered is dropped.
     */
    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private static Address readAddress() {
        String province = System.getProperty("location.province");
        String city = System.getProperty("location.city");
        String district = System.getProperty("location.district");
        return new Address(province, city, district);
    }
}
