package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player's activity, which the Unity engine ships and which is not
 * rebuilt here. It is a plain Activity: GameActivity only needs its lifecycle.
 */
public class UnityPlayerActivity extends Activity {
}
