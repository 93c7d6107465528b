// Stand-in for the swipe-card layout manager library (com.mcxtzhang.layoutmanager.swipecard), which no
// registry here serves: the settings of the card stack, shared by every OverLayCardLayoutManager.
package com.mcxtzhang.layoutmanager.swipecard;

import android.content.Context;

public class CardConfig {
    /** How many cards of the stack are laid out. */
    public static int MAX_SHOW_COUNT;
    /** How much smaller each card is than the one above it. */
    public static float SCALE_GAP;
    /** How far (px) each card sits below the one above it. */
    public static int TRANS_Y_GAP;

    /** Sets the defaults: three cards, each 5 % smaller and 15 dp lower than the one above. */
    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 3;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) (15 * context.getResources().getDisplayMetrics().density);
    }
}
