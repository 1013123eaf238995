package com.evrimex.example;

import org.junit.Test;

/**
 * Starts the app as Android would, with GameApp as its application: the launcher's splash, the
 * game's activity, and a tap on its rewarded-ad button, printing the log. Run: see README.md.
 */
public class ExampleGame extends AppTestBase {

    @Test
    public void run() {
        GameActivity game = launchGame();
        System.out.println("game activity open: " + game);
        game.watchAd.performClick();
        idle(20);
    }
}
