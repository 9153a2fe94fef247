// Stand-in for MPAndroidChart 2.2.x (com.github.mikephil.charting.animation.Easing),
// which no registry reachable here serves. Only what this app calls.
package com.github.mikephil.charting.animation;

/**
 * Names of the easing curves a chart animation can take. This stand-in has no animation engine:
 * charts draw their final state at once.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
