/*
 * Manual driver rather than an assertion test: it launches the app, taps each listed button and
 * prints the alerts each tap added, waiting up to five seconds per tap.
 */
package com.vellalin.demo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the sample app as a device would and taps the buttons named in -Dclicks (comma
 * separated, in order), printing the buttons on screen and each alert that a tap brings:
 * mvn -q test -Dtest=DemoLauncher -Dclicks=登录,个人信息
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {

	@Test
	public void launch() throws Exception {
		DemoActivity activity = DemoHarness.launch();
		System.out.println("buttons: " + String.join(", ", DemoHarness.buttons(activity)));
		for (String text : System.getProperty("clicks", "").split(",")) {
			if (text.isEmpty()) {
				continue;
			}
			// Only alerts beyond this count are printed for the tap; a timeout prints nothing and
			// moves on.
			int shown = DemoHarness.alerts().size();
			System.out.println("tap " + text);
			DemoHarness.tap(activity, text);
			DemoHarness.runUntil(() -> DemoHarness.alerts().size() > shown, 5000);
			List<String> alerts = DemoHarness.alerts();
			for (String message : alerts.subList(shown, alerts.size())) {
				System.out.println("alert: " + message);
			}
		}
	}
}
