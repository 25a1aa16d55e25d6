// Stands in for the game's native library (C++, not rebuilt): Robolectric hands it the calls to
// JniTestHelper's native methods, and it records what the game receives.
package com.welvomex.ppl.egame;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.JniTestHelper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniTestHelper.class)
public class ShadowJniTestHelper {
	public static String simType;
	public static final List<Integer> successes = new ArrayList<>();
	public static final List<Integer> fails = new ArrayList<>();

	@Implementation
	protected static void setSimType(String value) {
		simType = value;
	}

	@Implementation
	protected static void setSmsSuccess(int value) {
		successes.add(value);
	}

	@Implementation
	protected static void setSmsFail(int value) {
		fails.add(value);
	}

	public static void reset() {
		simType = null;
		successes.clear();
		fails.clear();
	}
}
