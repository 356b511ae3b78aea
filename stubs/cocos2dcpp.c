/*
 * Stand-in for libcocos2dcpp, the cocos2d-x engine's native game library (not rebuilt here).
 * It is empty: it only lets BurgerTycoon's System.loadLibrary("cocos2dcpp") succeed.
 */
