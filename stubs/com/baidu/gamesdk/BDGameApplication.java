// Stand-in for the platform game SDK, which no registry serves: the application base class.
package com.baidu.gamesdk;

import android.app.Application;

public class BDGameApplication extends Application {
}
