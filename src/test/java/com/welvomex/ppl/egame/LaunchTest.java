/*
 * Follows a real launch from the package's launch intent. The intent must name ActivityStart,
 * which then starts AppActivity and finishes. AppActivity's onCreate registers the instance, shows
 * the GL view, and reports the sim type to the native side through the shadow.
 */
package com.welvomex.ppl.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.cpp.ActivityStart;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheGameAndCloses() {
		ShadowJniTestHelper.reset();
		// The launch intent comes from the manifest's launcher entry for the package.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welvomex.ppl.egame");
		assertEquals(ActivityStart.class.getName(), launch.getComponent().getClassName());

		ActivityStart start = Robolectric.buildActivity(ActivityStart.class, launch).setup().get();
		assertTrue(start.isFinishing());
		Intent game = shadowOf(start).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
		System.out.println("ActivityStart opened " + game.getComponent().getClassName() + " and finished");

		// The game is built from the exact intent that ActivityStart started.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, game).setup().get();
		assertSame(activity, AppActivity.instance);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Cocos2dxActivity sets a new Cocos2dxGLSurfaceView as the content, and that view stores
		// itself as the instance in its constructor.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		// onCreate passes String.valueOf(SmsInfo.simType), and the test expects that value to be
		// 4.
		assertEquals("4", ShadowJniTestHelper.simType);
	}
}
